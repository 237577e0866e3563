/*
 * Collects the conditions for a new stocktake bill (shop, depot, brand, material, style, one or
 * more goods classes, and online or offline mode), sends them to the server, then opens the bill.
 * Each picker button fills a single-choice or multi-choice grid window from the base class with
 * cached data and a type code. The base class reports the pick back through onWindowGrid2MoreClick
 * or onAfterChooseMoreGrid, which store the chosen VO in a field and show its name. Choosing a
 * shop rebuilds the depot options and clears the depot choice. upData reads the stored fields and
 * sets mHttpType before the request, so onUploadFinish can pass the reply to httpAddBill.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DbCheckMainVO;
import com.jalreria.erp.vo.db.DepotVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新增盘点单
 * 
 */
public class CheckChooseConditionFragment extends BaseHasWindowMoreFragment {

	/**
	 * Type codes are handed to the grid windows and come back in the callbacks, telling which
	 * field a choice belongs to, so they only need to be distinct.
	 */
	private static final int CHOOSE_TYPE_QUALITY = 1;
	private static final int CHOOSE_TYPE_STYLE = 3;
	private static final int CHOOSE_TYPE_CLASSES = 4;
	private static final int CHOOSE_TYPE_BRAND = 5;
	private static final int CHOOSE_TYPE_DEPOT = 6;
	private static final int CHOOSE_TYPE_SHOP = 7;
	private RadioGroup mRgOwner;
	private RadioButton mRbOffline;
	private RadioButton mRbOnline;
	private LinearLayout mLayoutShop;

	private MyInputButton mBtnBrand;
	private MyInputButton mBtnColor;
	private MyInputButton mBtnQuality;
	private MyInputButton mBtnStyle;
	private MyInputButton mBtnDepot;
	private MyInputButton mBtnClasses;
	private MyInputButton mBtnShop;

	/**
	 * Single-choice selections: null means nothing is chosen, and upData then sends "0" for that
	 * field.
	 */
	private BaseSpinnerVO mBrandVO;
	private BaseSpinnerVO mQualityVO;
	private BaseSpinnerVO mStyleVO;
	private BaseSpinnerVO mDepotVO;
	/**
	 * Multi-choice goods classes. upData refuses to send while this list is empty.
	 */
	private ArrayList<BaseSpinnerVO> mClassSelectList = new ArrayList<BaseSpinnerVO>();
	private TextView mBtnStartCheck;
	private TextView mBtnTopLeft;

	/**
	 * Records which request is in flight so onUploadFinish knows how to handle the reply. Only
	 * HTTP_ADD_BILL is ever set.
	 */
	private int mHttpType;// 1=新增盘点单
	private static final int HTTP_ADD_BILL = 1;
	/**
	 * Depot options for the current mShopVO. initDepotList rebuilds them, and a shop change clears
	 * them.
	 */
	private ArrayList<BaseSpinnerVO> mListDepot = new ArrayList<BaseSpinnerVO>();
	private ArrayList<BaseSpinnerVO> mListShop = new ArrayList<BaseSpinnerVO>();
	/**
	 * The shop is the only single choice upData requires. Without it the request is blocked with a
	 * prompt.
	 */
	private BaseSpinnerVO mShopVO;

	@Override
	public View onCreateView(LayoutInflater inflaterT, ViewGroup group,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once; later calls return the kept mView, so earlier
		// selections stay on screen.
		if (mView == null) {
			mView = inflaterT.inflate(R.layout.fragment_check_choose_condition,
					group, false);
			initViews();
			initWindowGrid();
			initWindowMoreGrid();
		}

		super.onCreateView(inflaterT, group, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mRgOwner = (RadioGroup) mView.findViewById(R.id.rgTypeOwner);
		mRbOffline = (RadioButton) mView.findViewById(R.id.rbOffline);
		mRbOnline = (RadioButton) mView.findViewById(R.id.rbOnline);

		mRgOwner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked button gets white text and the other gets the #00adef accent colour.
				switch (checkedId) {
				case R.id.rbOnline:
					mRbOffline.setTextColor(Color.parseColor("#00adef"));
					mRbOnline.setTextColor(Color.WHITE);
					break;
				case R.id.rbOffline:
					mRbOffline.setTextColor(Color.WHITE);
					mRbOnline.setTextColor(Color.parseColor("#00adef"));
					break;
				}
			}
		});

		mLayoutShop = (LinearLayout) mView.findViewById(R.id.layoutShop);
		String userShopId = SpCacheUtils.getShopId();
		// A cached shop id of "1" shows the shop picker. Any other id hides it and preselects the
		// user's own shop and its depots. If that shop is not found in the cache, mShopVO stays
		// null and upData will prompt.
		if (userShopId.equals("1")) {
			mLayoutShop.setVisibility(View.VISIBLE);
		} else {
			mLayoutShop.setVisibility(View.GONE);
			ShopVO shopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils
					.getShopId());
			if (shopVO != null) {
				mShopVO = new BaseSpinnerVO(0,
						shopVO.getShop_name(), shopVO.getShop_id(), "");
				initDepotList(mShopVO);
			}
		}
		mBtnDepot = (MyInputButton) mView.findViewById(R.id.spinnerDepot);
		mBtnDepot
				.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {
					@Override
					public void onMyInputButtonClick(String inputValue) {
						// Resets the select flag on every depot option before showing the list,
						// leaving the current choice to be passed separately through
						// setGridSelectedData.
						for (BaseSpinnerVO vo : mListDepot) {
							vo.setSelect(false);
						}
						setWindowGridData(mListDepot);
						setGridSelectedData(mDepotVO);
						openOrCloseWindowGrid("商品仓库", CHOOSE_TYPE_DEPOT);
					}
				});

		mBtnBrand = (MyInputButton) mView.findViewById(R.id.spinnerBrand);
		mBtnBrand
				.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {
					@Override
					public void onMyInputButtonClick(String inputValue) {
						setWindowGridData(mCacheStaticUtil
								.getAllGoodsBrandSpinnerData());
						setGridSelectedData(mBrandVO);
						openOrCloseWindowGrid("商品品牌", CHOOSE_TYPE_BRAND);
					}
				});

		// Fills mListShop before the shop button's handler can hand it to the grid window.
		initShopList();
		mBtnShop = (MyInputButton) mView.findViewById(R.id.spinnerShop);
		mBtnShop.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {
			@Override
			public void onMyInputButtonClick(String inputValue) {
				for (BaseSpinnerVO vo : mListShop) {
					vo.setSelect(false);
				}
				setWindowGridData(mListShop);
				setGridSelectedData(mShopVO);
				openOrCloseWindowGrid("分销门店", CHOOSE_TYPE_SHOP);
			}
		});

		// These top-bar buttons belong to the activity, so their look and click handler are set in
		// onResume rather than here.
		mBtnStartCheck = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopLeft = mBaseFragmentActivity.getTopOtherButton2();
		mBtnClasses = (MyInputButton) mView.findViewById(R.id.btnClasses);
		// Classes use the multi-choice window with CHOOSE_TYPE_CLASSES, and the current list is
		// passed as the preselection.
		mBtnClasses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMoreGridData(
						mCacheStaticUtil.getAllGoodsClassSpinnerData(),
						CHOOSE_TYPE_CLASSES);
				setMoreSelectedGridData(mClassSelectList);
				openOrCloseWindowMoreGrid("商品分类");
			}
		});

		mBtnQuality = (MyInputButton) mView.findViewById(R.id.btnQuality);
		mBtnQuality.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil.getAllGoodsQualityUsed());
				setGridSelectedData(mQualityVO);
				openOrCloseWindowGrid("商品材质", CHOOSE_TYPE_QUALITY);
			}
		});

		mBtnStyle = (MyInputButton) mView.findViewById(R.id.btnStyle);
		mBtnStyle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWindowGridData(mCacheStaticUtil.getAllGoodsStyleUsed());
				setGridSelectedData(mStyleVO);
				openOrCloseWindowGrid("商品样式", CHOOSE_TYPE_STYLE);
			}
		});
	}

	@Override
	protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> chooseList,
			int type) {
		// Copies the choice and shows the names joined by commas with the trailing comma removed.
		// For example, names A and B give "A,B", and an empty choice gives "".
		switch (type) {
		case CHOOSE_TYPE_CLASSES:// 商品分类
			mClassSelectList.clear();
			mClassSelectList.addAll(chooseList);
			StringBuffer sb = new StringBuffer();
			for (BaseSpinnerVO vo : mClassSelectList) {
				sb.append(vo.getName());
				sb.append(",");
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			mBtnClasses.setInputValue(sb.toString());
			break;
		}
	}

	/**
	 * For shop id "1" the options are every cached shop; otherwise they are only the user's own
	 * shop, if the cache has it. An empty shop id leaves the list empty.
	 */
	private void initShopList() {
		mListShop.clear();
		String userShopId = SpCacheUtils.getShopId();
		if (!TextUtils.isEmpty(userShopId)) {
			if (userShopId.equals("1")) {
				for (ShopVO shopVO : mCacheStaticUtil.getShop()) {
					BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(
							0,
							shopVO.getShop_name(), shopVO.getShop_id(), "");
					mListShop.add(baseSpinnerVO);
				}
			} else {
				ShopVO shopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils
						.getShopId());
				if (shopVO != null) {
					BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(
							0,
							shopVO.getShop_name(), shopVO.getShop_id(), "");
					mListShop.add(baseSpinnerVO);
				}
			}
		}
	}

	/**
	 * Turns the given shop's cached depots into spinner options keyed by depot id. A null list
	 * from the cache leaves no options.
	 */
	private void initDepotList(BaseSpinnerVO shopSpinnerVO) {
		mListDepot.clear();
		String shopId = shopSpinnerVO.getKey();
		ArrayList<DepotVO> listDepot = mCacheStaticUtil
				.getDepotByShopId(shopId);
		ArrayList<BaseSpinnerVO> selectList = new ArrayList<BaseSpinnerVO>();
		if (listDepot != null) {
			for (DepotVO vo : listDepot) {
				BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(
						0, vo.getDepot_name(),
						vo.getDepot_id(), "");
				mListDepot.add(baseSpinnerVO);
			}
		}
		if (selectList.size() > 0) {
			BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(
					0, "", "", "");
			mListDepot.add(baseSpinnerVO);
		}
	}

	@Override
	public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
		// Closes the single-choice window (null title, type 0) before applying the picked entry.
		openOrCloseWindowGrid(null, 0);
		switch (type) {
		case CHOOSE_TYPE_QUALITY:
			// Tapping the entry whose key matches the current choice clears it; any other entry
			// replaces it. For example, with material key 5 chosen, tapping 5 again sets null and
			// blank text, while tapping 8 selects 8. The same toggle applies to style, brand and
			// depot below.
			if (mQualityVO != null && mQualityVO.getKey().equals(vo.getKey())) {
				mQualityVO = null;
				mBtnQuality.setInputValue("");
			} else {
				mQualityVO = vo;
				mBtnQuality.setInputValue(vo.getName());
			}
			break;
		case CHOOSE_TYPE_STYLE:
			if (mStyleVO != null && mStyleVO.getKey().equals(vo.getKey())) {
				mStyleVO = null;
				mBtnStyle.setInputValue("");
			} else {
				mStyleVO = vo;
				mBtnStyle.setInputValue(vo.getName());
			}
			break;
		case CHOOSE_TYPE_BRAND:
			if (mBrandVO != null && mBrandVO.getKey().equals(vo.getKey())) {
				mBrandVO = null;
				mBtnBrand.setInputValue("");
			} else {
				mBrandVO = vo;
				mBtnBrand.setInputValue(vo.getName());
			}
			break;
		case CHOOSE_TYPE_DEPOT:
			if (mDepotVO != null && mDepotVO.getKey().equals(vo.getKey())) {
				mDepotVO = null;
				mBtnDepot.setInputValue("");
			} else {
				mDepotVO = vo;
				mBtnDepot.setInputValue(vo.getName());
			}
			break;
		// Depots belong to a shop, so when a shop is already set, any shop tap first drops the
		// depot choice and its options. Tapping the same shop deselects it and leaves no depots.
		// Otherwise the new shop is stored and its depots are loaded.
		case CHOOSE_TYPE_SHOP:
			if (mShopVO != null) {
				mDepotVO = null;
				mBtnDepot.setInputValue("");
				mListDepot.clear();
				if (mShopVO.getKey().equals(vo.getKey())) {
					mShopVO = null;
					mBtnShop.setInputValue("");
					break;
				}
			}
			mShopVO = vo;
			mBtnShop.setInputValue(vo.getName());
			initDepotList(vo);
			break;
		}
	}

	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> chooseList,
			int type) {
		// Only the classes window is handled, and it reuses onAfterChooseMore.
		switch (type) {
		case CHOOSE_TYPE_CLASSES:// 商品分类
			onAfterChooseMore(chooseList, type);
			break;
		default:
			break;
		}
	}

	@Override
	protected int getAction() {
		return 570;
	}

	@Override
	protected String getName() {
		return "新增盘点单";
	}

	@Override
	public void onResume() {
		// The top buttons are shared with the activity, so they are set again on every resume: the
		// left one is hidden and the other becomes the start button that calls upData.
		super.onResume();
		if (mBtnTopLeft != null)
			mBtnTopLeft.setVisibility(View.GONE);
		if (mBtnStartCheck != null) {
			mBtnStartCheck.setVisibility(View.VISIBLE);
			mBtnStartCheck.setText("开始盘点");
			mBtnStartCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					upData();
				}
			});
		}
	}

	private void upData() {
		// Checks come in order, shop first and classes second, each stopping with a prompt before
		// any request is made.
		if (mShopVO == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择分销门店");
			return;
		}
		// Depot, brand, material and style each default to "0" when not chosen.
		String depotId = "0";
		if (mDepotVO != null) {
			depotId = mDepotVO.getKey();
		}
		// 商品品牌
		String brandId = "0";
		if (mBrandVO != null) {
			brandId = mBrandVO.getKey();
		}
		// 商品材质
		String qualityId = "0";
		if (mQualityVO != null) {
			qualityId = mQualityVO.getKey();
		}
		// 商品样式
		String styleId = "0";
		if (mStyleVO != null) {
			styleId = mStyleVO.getKey();
		}

		// 商品分类
		StringBuilder sb = new StringBuilder();
		if (mClassSelectList.size() == 0) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择盘点分类");
			return;
		}
		// Class keys are joined by commas, for example keys 3 and 7 give "3,7". The list is
		// non-empty here, so the trailing comma always exists to delete.
		for (BaseSpinnerVO vo : mClassSelectList) {
			sb.append(vo.getKey());
			sb.append(",");
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("depot", depotId);
		map.put("class", sb.toString());
		map.put("brand", brandId);
		map.put("material", qualityId);
		map.put("variety", styleId);
		map.put("shop", mShopVO.getKey());
		// Sends "0" when the online button is checked and "1" otherwise.
		map.put("is_offline", mRbOnline.isChecked() ? "0" : "1");
		// Set before the request so the reply is routed to httpAddBill.
		mHttpType = HTTP_ADD_BILL;
		mBaseFragmentActivity.request(map, UrlType.CHECK_CHOOSE_CONDITON,
				"盘点单生成中。。。");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the choose flags kept in the shared cache for class, style, colour and material
		// when this screen is destroyed.
		mCacheStaticUtil.removeGoodsClassChooseFlag();
		mCacheStaticUtil.removeGoodsStyleChooseFlag();
		mCacheStaticUtil.removeGoodsColorChooseFlag();
		mCacheStaticUtil.removeGoodsQualityChooseFlag();
	}

	@Override
	public void onUploadFinish(String result) {
		// Replies are dispatched by mHttpType; any other value is ignored.
		switch (mHttpType) {
		case HTTP_ADD_BILL:
			httpAddBill(result);
			break;
		}
	}

	private void httpAddBill(String result) {
		ResponseAddBillVO vo = JsonUtils.fromJson(result,
				ResponseAddBillVO.class);
		if (vo.isState()) {
			DbCheckMainVO bill = vo.getData();
			int isOffline = 0;
			if (bill != null) {
				// The bill's is_offline value goes through formatDoubleKeep0 and then parseInt. A
				// non-zero result marks an offline bill, which is stored in the local database
				// first.
				isOffline = OtherUtil.parseInt(OtherUtil
						.formatDoubleKeep0(bill.getIs_offline()));
				// 离线盘点，保存
				if (isOffline != 0) {
					mDBManager.insert(DbCheckMainVO.class, bill);
				}
			}
			// On success this screen is closed and, if a bill came back, a new fragment is opened
			// with the bill under key "obj": 1356 when isOffline is 0, 1326 otherwise. With no
			// bill, the screen only closes.
			OtherUtil.setUpdateCheckMain(false);
			closeFragment();
			if (bill != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("obj", bill);
				if (isOffline == 0) {
					startNewFragment(1356, bundle);
				} else {
					startNewFragment(1326, bundle);
				}
			}
		} else {
			String otherMsg = vo.getMsg();
			// The server's message is shown, or a default failure text when it is empty.
			if (TextUtils.isEmpty(otherMsg)) {
				otherMsg = "新开盘点单失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, otherMsg);
		}
	}

	/**
	 * Reply body that JsonUtils.fromJson maps onto a success flag, a message and the created bill.
	 */
	class ResponseAddBillVO {
		private boolean state;
		private String msg;
		private DbCheckMainVO data;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public DbCheckMainVO getData() {
			return data;
		}

		public void setData(DbCheckMainVO data) {
			this.data = data;
		}
	}

}
