/*
 * Downloads reference data from the server each time the service starts, copies it into the local
 * database and in-memory cache, then stops itself. onCreate fills mHashMap with one request
 * descriptor per step and starts MyThread, which works through the steps in the numeric order of
 * the MODE_DOWN_ constants. For each step the thread builds that step's request body and down()
 * posts it. uploadFinish() then sends the response to a handler for that table, chosen by the same
 * mCurrentDownInfo value, so the index must not advance until the response is handled. When no
 * steps are left the thread calls stopSelf, and onDestroy may then start the picture upload
 * services.
 */
package com.jalreria.erp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.HttpUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DeEncryptUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.GoodsStyleVO;
import com.jalreria.erp.vo.PrintTplVO;
import com.jalreria.erp.vo.QueryBaseVO;
import com.jalreria.erp.vo.QueryBaseWhereVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;
import com.jalreria.erp.vo.db.GoodsClassVO;
import com.jalreria.erp.vo.db.GoodsClearVO;
import com.jalreria.erp.vo.db.GoodsColorVO;
import com.jalreria.erp.vo.db.GoodsCutVO;
import com.jalreria.erp.vo.db.GoodsShapeVO;
import com.jalreria.erp.vo.request.RequestVO;
import com.jalreria.erp.vo.response.BaseResponseRightVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载基础数据
 */
public class DownBaseInfoService extends Service {

	/**
	 * Step keys into mHashMap. The worker runs them in ascending order and stops at the first
	 * number with no entry, so a new step needs the next consecutive value, a map entry, a request
	 * branch in run() and a case in uploadFinish.
	 */
	static final private int MODE_DOWN_EMPLOYEE = 0;
	static final private int MODE_DOWN_QUALITY = 1;
	static final private int MODE_DOWN_STYLE = 2;
	static final private int MODE_DOWN_POSES = 3;
	static final private int MODE_DOWN_BRAND = 4;
	static final private int MODE_DOWN_DEPOT = 5;
	static final private int MODE_DOWN_CLASSES = 6;
	static final private int MODE_DOWN_SHOP = 7;
	static final private int MODE_DOWN_GOODSCOLOR = 8;
	static final private int MODE_DOWN_GOODSCLEAR = 9;
	static final private int MODE_DOWN_GOODSSHAPE = 10;
	static final private int MODE_DOWN_GOODSCUT = 11;
	static final private int MODE_DOWN_PRINTTPL = 12;
	static final private int MODE_DOWN_SEARCH_CONDTION = 13;
	/**
	 * Index of the step currently being requested and handled. onCreate sets it to 0, after that
	 * only MyThread writes it, and uploadFinish reads it to pick the handler.
	 */
	private int mCurrentDownInfo;
	/**
	 * Set from the needDown extra in onStart. When false, onDestroy starts the picture upload
	 * services once the download has finished.
	 */
	private boolean mNeedDown = false;

	private DBManager mDBManager;
	private CacheStaticUtil mCacheStaticUtil;

	private MyThread mMyThread;

	/*
	 * 按照顺序进行下载
	 */
	private HashMap<Integer, LoginDownInfo> mHashMap = new HashMap<Integer, LoginDownInfo>();

	/**
	 * Request descriptor for one step: the endpoint type, fixed at creation, and the request body.
	 * run() sets the body just before down(), and it stays null for steps that set none.
	 */
	class LoginDownInfo {
		private UrlType urlType;
		private Object obj;

		public LoginDownInfo(UrlType urlType) {
			super();
			this.urlType = urlType;
		}

		public UrlType getUrlType() {
			return urlType;
		}

		public Object getObj() {
			return obj;
		}

		public void setObj(Object obj) {
			this.obj = obj;
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		mCacheStaticUtil = CacheStaticUtil.getInstall();
		mDBManager = DBManager.getInstall();

		mHashMap.clear();

		// Several steps share one endpoint type (DOWN_BASEINFO or GET_BASE_INFO) and are told
		// apart only by the body run() attaches: a table query or a dType value.
		mHashMap.put(MODE_DOWN_EMPLOYEE, new LoginDownInfo(UrlType.DOWN_EMPLOYEE));
		mHashMap.put(MODE_DOWN_QUALITY, new LoginDownInfo(UrlType.DOWN_BASEINFO));
		mHashMap.put(MODE_DOWN_STYLE, new LoginDownInfo(UrlType.DOWN_BASEINFO));
		mHashMap.put(MODE_DOWN_POSES, new LoginDownInfo(UrlType.DOWN_POSES));

		mHashMap.put(MODE_DOWN_BRAND, new LoginDownInfo(UrlType.DOWN_BASEINFO));
		mHashMap.put(MODE_DOWN_DEPOT, new LoginDownInfo(UrlType.DOWN_BASEINFO));
		mHashMap.put(MODE_DOWN_CLASSES, new LoginDownInfo(UrlType.DOWN_BASEINFO));
		mHashMap.put(MODE_DOWN_SHOP, new LoginDownInfo(UrlType.DOWN_BASEINFO));

		mHashMap.put(MODE_DOWN_GOODSCOLOR, new LoginDownInfo(UrlType.GET_BASE_INFO));
		mHashMap.put(MODE_DOWN_GOODSCLEAR, new LoginDownInfo(UrlType.GET_BASE_INFO));
		mHashMap.put(MODE_DOWN_GOODSSHAPE, new LoginDownInfo(UrlType.GET_BASE_INFO));
		mHashMap.put(MODE_DOWN_GOODSCUT, new LoginDownInfo(UrlType.GET_BASE_INFO));
		mHashMap.put(MODE_DOWN_PRINTTPL, new LoginDownInfo(UrlType.BRACODE_PRINT_TPL));

		mHashMap.put(MODE_DOWN_SEARCH_CONDTION, new LoginDownInfo(UrlType.DOWN_SEARCH_CONDITION));

		mCurrentDownInfo = MODE_DOWN_EMPLOYEE;
		// Every step runs on this worker thread, and onCreate returns without waiting for it.
		mMyThread = new MyThread();
		mMyThread.mIsRun = true;
		mMyThread.start();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// A null intent makes getBooleanExtra throw; the catch then leaves mNeedDown at its
		// previous value.
		try {
			mNeedDown = intent.getBooleanExtra("needDown", false);
		} catch (Exception e) {

		}
	}

	@Override
	public void onDestroy() {
		// Runs after the worker's stopSelf or any other stop. The three upload services start only
		// when the service was not started with needDown true.
		if (!mNeedDown) {
			startService(new Intent(this, UpPickingMarkPictureService.class));
			startService(new Intent(this, UpPickingTakePictureService.class));
			startService(new Intent(this, UpCreateGoodsPictureService.class));
		}
		super.onDestroy();
	}

	class MyThread extends Thread {

		public boolean mIsRun = true;

		@Override
		public void run() {
			super.run();
			while (mIsRun) {
				try {
					Thread.sleep(20);
					// Once mCurrentDownInfo passes the last key (13), this lookup returns null and
					// the loop ends, which leads to stopSelf below.
					LoginDownInfo info = mHashMap.get(mCurrentDownInfo);
					if (info == null) {

						mIsRun = false;
						continue;
					}
					if (mCurrentDownInfo == MODE_DOWN_EMPLOYEE) {
						if (needDown(EmployeeVO.class, "user")) {
							Map<String, Object> params = new HashMap<String, Object>();
							// The employee request is limited to the shop id held in SpCacheUtils.
							params.put("shop",  SpCacheUtils.getShopId());
							info.setObj(params);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_QUALITY) {
						if (needDown(GoodsQualityVO.class, "goods_quality")) {
							QueryBaseVO queryBaseVO = new QueryBaseVO();
							// Steps sent to DOWN_BASEINFO carry a QueryBaseVO that names the
							// server table and the comma-separated columns to return.
							queryBaseVO.setTable("base_class_material");
							queryBaseVO.setFields("material_id,material_name, material_type, material_aliases, material_old");
							info.setObj(queryBaseVO);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_STYLE) {
						if (needDown(GoodsStyleVO.class, "goods_style")) {
							QueryBaseVO queryBaseVO = new QueryBaseVO();
							queryBaseVO.setTable("base_class_variety");
							queryBaseVO.setFields("variety_id,variety_name, variety_type, variety_letter, variety_aliases, variety_old");
							info.setObj(queryBaseVO);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_BRAND) {
						if (needDown(GoodsBrandVO.class, "brand")) {
							QueryBaseVO queryBaseVO = new QueryBaseVO();
							queryBaseVO.setTable("base_brand");
							queryBaseVO.setFields("brand_id,brand_name, brand_code");
							info.setObj(queryBaseVO);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_DEPOT) {
						if (needDown(DepotVO.class, "depot")) {
							QueryBaseVO queryBaseVO = new QueryBaseVO();
							queryBaseVO.setTable("base_depot");
							queryBaseVO.setFields("depot_id,depot_name, depot_code, depot_shop");
							info.setObj(queryBaseVO);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_CLASSES) {
						if (needDown(GoodsClassVO.class, "goods_classe")) {
							QueryBaseVO queryBaseVO = new QueryBaseVO();
							queryBaseVO.setTable("base_classe");
							queryBaseVO.setFields("classe_id,classe_name, classe_code, classe_old, enabled");

							// For classes, only rows whose enabled column equals 1 are requested.
							QueryBaseWhereVO where = new QueryBaseWhereVO();
							where.setName("enabled");
							where.setOperate("=");
							where.setValue("1");
							queryBaseVO.setWhere(new QueryBaseWhereVO[] { where });
							info.setObj(queryBaseVO);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_SHOP) {
						if (needDown(ShopVO.class, "shop")) {
							QueryBaseVO queryBaseVO = new QueryBaseVO();
							queryBaseVO.setTable("base_shop");
							queryBaseVO.setFields("shop_id,shop_name, shop_code");
							info.setObj(queryBaseVO);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_GOODSCOLOR) {
						if (needDown(GoodsColorVO.class, "goods_color")) {
							Map<String, Object> params = new HashMap<String, Object>();
							// The four GET_BASE_INFO steps differ only in this dType value: color,
							// clear, shape or cut.
							params.put("dType", "color");

							info.setObj(params);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_GOODSCLEAR) {
						if (needDown(GoodsClearVO.class, "goods_clear")) {
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("dType", "clear");

							info.setObj(params);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_GOODSSHAPE) {
						if (needDown(GoodsShapeVO.class, "goods_shape")) {
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("dType", "shape");

							info.setObj(params);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_GOODSCUT) {
						if (needDown(GoodsCutVO.class, "goods_cut")) {
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("dType", "cut");

							info.setObj(params);
							down(info);
						}
					} else if (mCurrentDownInfo == MODE_DOWN_PRINTTPL) {
						if (needDown(PrintTplVO.class, "printtpl")) {

							Map<String, Object> params = new HashMap<String, Object>();
							params.put("type", "2");

							info.setObj(params);
							down(info);
						}
					} else {
						// Steps with no branch here (POSES and SEARCH_CONDTION) post with a null
						// body. uploadFinish has no case for SEARCH_CONDTION, so that response is
						// fetched but not stored.
						down(info);
					}
					// The step advances only after down() and its handler return. An exception
					// thrown anywhere above skips this line and is swallowed, so the same step is
					// requested again on the next pass.
					mCurrentDownInfo++;
				} catch (Exception e) {
				}
			}
			DownBaseInfoService.this.stopSelf();
		}

		private void down(LoginDownInfo info) {
			// The step's body is wrapped in RequestVO and serialized without null fields. When
			// SpCacheUtils.isDataDec() is true, the JSON is encrypted before sending.
			RequestVO requestVO = new RequestVO(info.getObj());
			String input = JsonUtils.toJsonIgnoreNull(requestVO);
			// 加密
			if (SpCacheUtils.isDataDec()) {
				input = DeEncryptUtil.encrypt(input);
			}

			// upFile returns the response Message directly, so the handler finishes before run()
			// advances the step.
			uploadFinish(HttpUtil.upFile(UrlManager.getUrl(info.getUrlType()), input, null));
		}

		/**
		 * A null message, an empty body, a status other than 200 or a body that does not parse to
		 * a response leaves the local table and cache unchanged for this step.
		 */
		private void uploadFinish(Message msg) {
			if (msg == null) {
				return;
			}

			String result = (String) msg.obj;
			if (TextUtils.isEmpty(result)) {
				return;
			}

			if (msg.what == 200) {
				BaseResponseRightVO responseRightVO;
				try {
					responseRightVO = JsonUtils.fromJson(result, BaseResponseRightVO.class);
				} catch (JsonParseException e) {
					return;
				}
				if (responseRightVO == null) {
					return;
				}
				Object data = responseRightVO.getData();
				if (data != null) {
					// The data payload is serialized back to JSON so that each handler can parse
					// it into its own type. mCurrentDownInfo still holds the step that sent this
					// request when the case is chosen.
					String json = JsonUtils.toJsonIgnoreNull(data);
					switch (mCurrentDownInfo) {
					case MODE_DOWN_EMPLOYEE:
						downEmployee(json);
						break;
					case MODE_DOWN_QUALITY:
						downGoodsQuality(json);
						break;
					case MODE_DOWN_STYLE:
						downGoodsStyle(json);
						break;
					case MODE_DOWN_POSES:
						downPoses(json);
						break;
					case MODE_DOWN_BRAND:
						downBrand(json);
						break;
					case MODE_DOWN_DEPOT:
						downDepot(json);
						break;
					case MODE_DOWN_CLASSES:
						downGoodsClasse(json);
						break;
					case MODE_DOWN_SHOP:
						downShop(json);
						break;
					case MODE_DOWN_GOODSCOLOR:
						downGoodsColor(json);
						break;
					case MODE_DOWN_GOODSCLEAR:
						downGoodsClear(json);
						break;
					case MODE_DOWN_GOODSSHAPE:
						downGoodsShape(json);
						break;
					case MODE_DOWN_GOODSCUT:
						downGoodsCut(json);
						break;
					case MODE_DOWN_PRINTTPL:
						downPrintTpl(json);
						break;
					}
				}
			}
		}

		/*---------------下载员工列表 -----------------*/
		private void downEmployee(String json) {
			List<EmployeeVO> list = JsonUtils.fromJson(json, new TypeToken<List<EmployeeVO>>() {
			}.getType());

			// The table is emptied before the null check. A payload that parses to null therefore
			// leaves no employee rows, while the memory cache keeps its old list.
			mDBManager.deleteAll(EmployeeVO.class, "user_id");
			if (list != null) {
				// When a list is present, the chosen search-condition state is cleared and the
				// employee cache is replaced to match the new rows.
				mCacheStaticUtil.clearChooseStateSearchConditionValue();
				mDBManager.insert(EmployeeVO.class, list);
				// 清空内存
				mCacheStaticUtil.clearEmployee();
				mCacheStaticUtil.addEmployee(list);
			}

		}

		/*---------------下载材质列表 -----------------*/
		private void downGoodsQuality(String json) {
			List<GoodsQualityVO> list = JsonUtils.fromJson(json, new TypeToken<List<GoodsQualityVO>>() {
			}.getType());

			// A null parse becomes an empty list, so the table and both caches end up empty rather
			// than holding old rows.
			if (list == null) {
				list = new ArrayList<GoodsQualityVO>();
			}

			mDBManager.deleteAll(GoodsQualityVO.class, "material_id");

			mCacheStaticUtil.clearGoodsQuality();
			// The color cache is cleared here too because it is refilled from the quality list
			// below.
			mCacheStaticUtil.clearGoodsColor();

			mDBManager.insert(GoodsQualityVO.class, list);
			mCacheStaticUtil.addGoodsQuality(list);

			// 颜色 material_type == 1
			List<GoodsQualityVO> colorList = new ArrayList<GoodsQualityVO>();
			// Only materials with material_type 1 go to the color cache. For example, types 1, 0,
			// 1 put the first and third entries there, while all three go to the quality table and
			// cache.
			for (GoodsQualityVO vo : list) {
				if (vo.getMaterial_type() == 1) {
					colorList.add(vo);
				}
			}
			mCacheStaticUtil.addGoodsColor(colorList);
		}

		/*---------------下载款式列表 -----------------*/
		private void downGoodsStyle(String json) {
			List<GoodsStyleVO> list = JsonUtils.fromJson(json, new TypeToken<List<GoodsStyleVO>>() {
			}.getType());
			if (list == null) {
				list = new ArrayList<GoodsStyleVO>();
			}
			// A non-empty variety_aliases replaces variety_name before storage, so the table and
			// cache hold the alias as the name. An empty or null alias keeps the server's name.
			for (GoodsStyleVO vo : list) {
				String aliases = vo.getVariety_aliases();
				if (!TextUtils.isEmpty(aliases)) {
					vo.setVariety_name(aliases);
				}
			}

			mDBManager.deleteAll(GoodsStyleVO.class, "variety_id");

			mCacheStaticUtil.clearGoodsStyle();

			mDBManager.insert(GoodsStyleVO.class, list);
			mCacheStaticUtil.addGoodsStyle(list);
		}

		/**
		 * Returns true for any class and catalog, so every step with a branch in run() downloads
		 * on each service start.
		 */
		private boolean needDown(Class<?> clazz, String catalog) {
			return true;
		}

	}

	private void downPrintTpl(String json) {
		List<PrintTplVO> list = JsonUtils.fromJson(json, new TypeToken<List<PrintTplVO>>() {
		}.getType());
		if (list == null) {
			list = new ArrayList<PrintTplVO>();
		}

		// Deleting and then inserting makes this a full replacement of the table. The cache is
		// cleared and refilled with the same list, so memory matches the stored rows.
		mDBManager.deleteAll(PrintTplVO.class, "template_id");
		mCacheStaticUtil.clearPrintTplVO();
		mDBManager.insert(PrintTplVO.class, list);
		mCacheStaticUtil.addPrintTplVO(list);
	}

	private void downBrand(String json) {
		List<GoodsBrandVO> list = JsonUtils.fromJson(json, new TypeToken<List<GoodsBrandVO>>() {
		}.getType());

		mDBManager.deleteAll(GoodsBrandVO.class, "brand_id");

		mCacheStaticUtil.clearGoodsBrand();

		mDBManager.insert(GoodsBrandVO.class, list);
		mCacheStaticUtil.addGoodsBrand(list);
	}

	private void downDepot(String json) {
		List<DepotVO> list = JsonUtils.fromJson(json, new TypeToken<List<DepotVO>>() {
		}.getType());

		mDBManager.deleteAll(DepotVO.class, "depot_id");

		mCacheStaticUtil.clearDepot();

		mDBManager.insert(DepotVO.class, list);
		mCacheStaticUtil.addDepot(list);
	}

	private void downGoodsClasse(String json) {
		List<GoodsClassVO> list = JsonUtils.fromJson(json, new TypeToken<List<GoodsClassVO>>() {
		}.getType());

		mDBManager.deleteAll(GoodsClassVO.class, "classe_id");

		mCacheStaticUtil.clearGoodsClass();

		mDBManager.insert(GoodsClassVO.class, list);
		mCacheStaticUtil.addGoodsClass(list);
	}

	/**
	 * Gson target for the color step's GET_BASE_INFO payload: a header string plus a data list.
	 * The clear, shape and cut classes below serve the same role for their steps.
	 */
	public class ResponseGoodsColor {
		private String header;
		private ArrayList<GoodsColorVO> data;

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public ArrayList<GoodsColorVO> getData() {
			return data;
		}

		public void setData(ArrayList<GoodsColorVO> data) {
			this.data = data;
		}

	}

	class ResponseGoodsClear {
		private String header;
		private ArrayList<GoodsClearVO> data;

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public ArrayList<GoodsClearVO> getData() {
			return data;
		}

		public void setData(ArrayList<GoodsClearVO> data) {
			this.data = data;
		}
	}

	class ResponseGoodsShape {
		private String header;
		private ArrayList<GoodsShapeVO> data;

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public ArrayList<GoodsShapeVO> getData() {
			return data;
		}

		public void setData(ArrayList<GoodsShapeVO> data) {
			this.data = data;
		}

	}

	class ResponseGoodsCut {
		private String header;
		private ArrayList<GoodsCutVO> data;

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public ArrayList<GoodsCutVO> getData() {
			return data;
		}

		public void setData(ArrayList<GoodsCutVO> data) {
			this.data = data;
		}

	}

	private void downShop(String json) {
		List<ShopVO> list = JsonUtils.fromJson(json, new TypeToken<List<ShopVO>>() {
		}.getType());

		mDBManager.deleteAll(ShopVO.class, "shop_id");

		mCacheStaticUtil.clearShop();

		mDBManager.insert(ShopVO.class, list);
		mCacheStaticUtil.addShop(list);
	}

	private void downGoodsColor(String json) {
		ResponseGoodsColor responseVO = JsonUtils.fromJson(json, ResponseGoodsColor.class);
		if (null == responseVO) {
			return;
		}
		ArrayList<GoodsColorVO> list = responseVO.getData();
		// A payload without a data list returns before deleting, so the stored colors and their
		// cache are kept. The clear, shape and cut handlers behave the same way.
		if (list == null) {
			return;
		}
		mDBManager.deleteAll(GoodsColorVO.class, "id");

		mCacheStaticUtil.clearColor();

		mDBManager.insert(GoodsColorVO.class, list);
		mCacheStaticUtil.addColor(list);
	}

	private void downGoodsClear(String json) {
		ResponseGoodsClear responseVO = JsonUtils.fromJson(json, ResponseGoodsClear.class);
		if (null == responseVO) {
			return;
		}
		ArrayList<GoodsClearVO> list = responseVO.getData();
		if (list == null) {
			return;
		}

		mDBManager.deleteAll(GoodsClearVO.class, "id");

		mCacheStaticUtil.clearClear();

		mDBManager.insert(GoodsClearVO.class, list);
		mCacheStaticUtil.addClear(list);
	}

	private void downGoodsShape(String json) {
		ResponseGoodsShape responseVO = JsonUtils.fromJson(json, ResponseGoodsShape.class);
		if (null == responseVO) {
			return;
		}
		ArrayList<GoodsShapeVO> list = responseVO.getData();
		if (list == null) {
			return;
		}
		mDBManager.deleteAll(GoodsShapeVO.class, "id");

		mCacheStaticUtil.clearShape();

		mDBManager.insert(GoodsShapeVO.class, list);
		mCacheStaticUtil.addShape(list);
	}

	private void downGoodsCut(String json) {
		ResponseGoodsCut responseVO = JsonUtils.fromJson(json, ResponseGoodsCut.class);
		if (null == responseVO) {
			return;
		}
		ArrayList<GoodsCutVO> list = responseVO.getData();
		if (list == null) {
			return;
		}
		mDBManager.deleteAll(GoodsCutVO.class, "id");

		mCacheStaticUtil.clearCut();

		mDBManager.insert(GoodsCutVO.class, list);
		mCacheStaticUtil.addCut(list);
	}

	private void downPoses(String json) {
		// Positions are not written to the database. The raw JSON is kept through
		// SpCacheUtils.setPoses.
		SpCacheUtils.setPoses(json);
	}

}
