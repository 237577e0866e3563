/*
 * Lists labor fees for a shop, grouped under header rows, and lets the user filter, open or
 * swipe-delete them. getLaborList asks the server for the whole list of one shop. httpLaborList
 * moves the rows whose fees are not both zero into allDataList, and query then filters that cache
 * by the brand, material and shop picked in the popup filter. getData rebuilds mListDataLabor with
 * a header row before each brand-and-material group. Choosing a shop refetches from the server,
 * while other choices only refilter the cache. mHttpType, set before each request, tells
 * onUploadFinish which parser to run, and a successful delete reloads the list.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.SetGoldAndLaborLaborAdapter;
import com.jalreria.erp.custom.view.MyPopupSubGridView;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.SetGoldAndLaborLaborVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工费信息
 */
public class SetLaborMainFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener {
	private MySwipeListView mListViewLabor;// 工费

	private SetGoldAndLaborLaborAdapter mAdapterLabor;

	private MyPopupSubGridView mSpFilter;
	private TextView mBtnTopOther;

	private static final int HTTP_LABOR_LIST = 1;// 工费获取
	private static final int HTTP_LABOR_DELETE = 2; // 工费删除

	private int mHttpType;// HTTP类型

	/**
	 * Rows shown by the adapter, header rows included; the positions passed to onRightClick index
	 * into this list.
	 */
	private ArrayList<SetGoldAndLaborLaborVO> mListDataLabor = new ArrayList<SetGoldAndLaborLaborVO>();
	/**
	 * Scratch buffer that getData uses to build one group; it is cleared after each group is
	 * copied into mListDataLabor.
	 */
	private ArrayList<SetGoldAndLaborLaborVO> mOtherListBrand = new ArrayList<SetGoldAndLaborLaborVO>();
	/**
	 * The nonzero rows of the last list response for the current shop; query filters from here
	 * without a new request.
	 */
	private List<SetGoldAndLaborLaborVO> allDataList = new ArrayList<SetGoldAndLaborLaborVO>();

	private static final String TAG = "SetLaborMainFragment";

	private PullToRefreshLayout ptrl;
	private LinearLayout llContent;

	// 记录筛选内容
	private String mConditionShop = ""; // 店面
	private String mConditionBrand = ""; // 品牌
	private String mConditionQuality = "";// 材质

	private boolean mInit = true;
    /**
     * Set when the shop column is chosen so that the listener refetches instead of refiltering,
     * then reset right after.
     */
    private boolean isShop = false;
	/**
	 * True when the cached shop id is "1"; the main shop gets a leading shop column, which moves
	 * brand and material one column to the right.
	 */
	private boolean isMainShop = false;

	/**
	 * Distinct group keys (brand name plus new material name) in first-seen order.
	 */
	private ArrayList<String> setOtherTitle = new ArrayList<String>();

	public SetLaborMainFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_set_gold_and_labor_page_new,
					container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// 判断当前是否是总店，

		String shopId = SpCacheUtils.getShopId();

		if ("1".equals(shopId)) {
			isMainShop = true;// 总店
		} else {
			isMainShop = false;// 门店
		}


		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mSpFilter = (MyPopupSubGridView) mView.findViewById(R.id.myspFilter);

		llContent = (LinearLayout) mView.findViewById(R.id.ll_content);

		mSpFilter.setOnItemSelectListener(new MyPopupSubGridView.OnItemSelectListener() {
			@Override
			public void onSelect(int index, Object object) {
				BaseSpinnerVO temp = (BaseSpinnerVO) object;

				if (temp != null) {
					// Column meaning depends on isMainShop: for the main shop, 0 is shop, 1 is
					// brand and 2 is material; otherwise 0 is brand, 1 is material and 2 sets
					// nothing.
					switch (index) {
						case 0: {
							if (isMainShop) {
								LogUtils.e("0");
								LogUtils.e(temp.getKey() + "Y");
								mConditionShop = temp.getKey();// 店面
                                isShop = true;
							} else {
								LogUtils.e("0");
								LogUtils.e(temp.getKey() + "N");
								mConditionBrand = temp.getKey();// 品牌
							}
						}
						break;
						case 1:
							if (isMainShop) {
								LogUtils.e("1");
								LogUtils.e(temp.getKey() + "Y");
								mConditionBrand = temp.getKey();// 品牌
							} else {
								LogUtils.e("1");
								LogUtils.e(temp.getKey() + "N");
								mConditionQuality = temp.getKey();// 材质
							}
							break;
						case 2: {
							if (isMainShop) {
								LogUtils.e("2");
								LogUtils.e(temp.getKey() + "Y");
								mConditionQuality = temp.getKey();// 材质
							} else {
								LogUtils.e("2");
								LogUtils.e(temp.getKey() + "N");
							}
						}

						break;
					}

					// A shop change needs new server data because the list request is made per
					// shop; any other change only refilters allDataList locally.
					if (isShop) {
						getLaborList();
                        isShop = false;
					} else {
						query();
					}
				}
			}
		});

		// 数据初始化
		if (isMainShop) {
			mSpFilter.setViewTitle("门店,全部品牌,全部材质");
		} else {
			mSpFilter.setViewTitle("全部品牌,全部材质");
		}

		// 设置
		if (isMainShop) {
			ArrayList<Object> content = new ArrayList<Object>();
			BaseSpinnerVO item;

			// 门店

			ArrayList<ShopVO> lShops = mCacheStaticUtil.getShop();
			// mConditionShop is still "" here because it is set only at the end of initViews, so
			// selection stays 0 unless some shop id is empty.
			if (lShops != null) {
				int selection = 0;
				for (int i = 0; i < lShops.size(); i++) {
					ShopVO shop = lShops.get(i);

					item = new BaseSpinnerVO();
					item.setKey(shop.getShop_id());
					item.setName(shop.getShop_name());

					content.add(item);

					if (mConditionShop.equals(shop.getShop_id())) {
						selection = i;
					}
				}

				mSpFilter.setViewContent(0, content);
				mSpFilter.setSelection(0, selection);
			}
		}

		// 材质
		List<GoodsQualityVO> list = mCacheStaticUtil.getAllGoodsQuality();
		BaseSpinnerVO item;

		ArrayList<String> content_material_type = new ArrayList<String>();
		content_material_type.add("金属");
		content_material_type.add("宝石");

		ArrayList<Object> materialNameTwo2 = new ArrayList<Object>();
		ArrayList<Object> materialNameSecond = new ArrayList<Object>();
		//全部材质
		item = new BaseSpinnerVO();
		item.setKey("");
		item.setName("全部材质");
		materialNameTwo2.add(item);
		materialNameSecond.add(item);

		for (GoodsQualityVO vo : list) {
			item = new BaseSpinnerVO();
			item.setKey(vo.getMaterial_id());
			// The alias is shown when present, otherwise the material name.
			if (TextUtils.isEmpty(vo.getMaterial_aliases())) {
				item.setName(vo.getMaterial_name());
			} else {
				item.setName(vo.getMaterial_aliases());
			}

			//判断材质
			if (1 == vo.getMaterial_type()){
				materialNameTwo2.add(item);
			}else {
				materialNameSecond.add(item);
			}
		}

		// The material column is index 2 for the main shop and index 1 otherwise, matching the
		// titles set above.
		if (isMainShop) {
			mSpFilter.setViewTitleSub(2, content_material_type);
			mSpFilter.setViewContentSub(2, 0, materialNameTwo2);
			mSpFilter.setViewContentSub(2, 1, materialNameSecond);
		}else {
			mSpFilter.setViewTitleSub(1, content_material_type);
			mSpFilter.setViewContentSub(1, 0, materialNameTwo2);
			mSpFilter.setViewContentSub(1, 1, materialNameSecond);
		}

		// 品牌
		ArrayList<GoodsBrandVO> listBrand = mCacheStaticUtil.getGoodsBrand();
		ArrayList<Object> contentBrand = new ArrayList<Object>();
		// 全部品牌
		BaseSpinnerVO itemBrandAll = new BaseSpinnerVO();
		itemBrandAll.setKey("");
		itemBrandAll.setName("全部品牌");
		contentBrand.add(itemBrandAll);

		// 无品牌
		BaseSpinnerVO itemSelect = new BaseSpinnerVO();
		itemSelect.setKey("0");
		itemSelect.setName("无品牌");
		contentBrand.add(itemSelect);

		for (GoodsBrandVO vo : listBrand) {
			item = new BaseSpinnerVO();
			item.setKey(vo.getBrand_id());
			item.setName(vo.getBrand_name());

			contentBrand.add(item);
		}

		if (isMainShop) {
			mSpFilter.setViewContent(1, contentBrand);
		} else {
			mSpFilter.setViewContent(0, contentBrand);
		}

		// 工费
		mListViewLabor = (MySwipeListView) mView.findViewById(R.id.list);

		mAdapterLabor = new SetGoldAndLaborLaborAdapter(
				mBaseFragmentActivity, mListDataLabor, this,
				OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
		mListViewLabor.setAdapter(mAdapterLabor);
		mAdapterLabor.setListView(mListViewLabor);

		mListViewLabor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				SetGoldAndLaborLaborVO vo = (SetGoldAndLaborLaborVO) parent
						.getItemAtPosition(position);

				// 分类标题行不跳转
				if (TextUtils.isEmpty(vo.getLabor_material_new())
						|| TextUtils.isEmpty(vo.getLabor_material_old()))
					return;

				Bundle bundle = new Bundle();

				bundle.putSerializable("obj", vo);
				// The detail screen receives the row and the current shop filter.
				bundle.putString("shop", mConditionShop);

				startNewFragment(610, bundle);
			}
		});

		// 下拉刷新
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						getLaborList();
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});

		// 初始化为当前店面
		mConditionShop = SpCacheUtils.getShopId();
	}

	/**
	 * 查询
	 */
	private void query() {

		// Each empty condition sets a pass-all flag. For example, shop "2", brand "" and material
		// "5" keep only rows with labor_shop "2" and labor_material_old "5", whatever their brand.
		String strShop = mConditionShop;
		boolean nShop = false;
		if (TextUtils.isEmpty(strShop)) {
			nShop = true;
			strShop = "";
		}

		String strBrand = mConditionBrand;
		boolean nBrand = false;
		if (TextUtils.isEmpty(strBrand)) {
			nBrand = true;
			strBrand = "";
		}

		String strQuality = mConditionQuality;
		boolean nQuality = false;
		if (TextUtils.isEmpty(strQuality)) {
			nQuality = true;
			strQuality = "";
		}

		//定义一个临时的存储区
		ArrayList<SetGoldAndLaborLaborVO> listTmp = new ArrayList<SetGoldAndLaborLaborVO>();
		for (SetGoldAndLaborLaborVO vo : allDataList) {
			// A row that throws while being compared is logged and left out, and the rest of the
			// loop continues.
			try {
				if ((nBrand || strBrand.equals(vo.getLabor_brand()))
						&& (nShop || strShop.equals(vo.getLabor_shop()))
						&& (nQuality || strQuality.equals(vo.getLabor_material_old()))) {
					listTmp.add(vo);
				}
			} catch (Exception e) {
				Log.d(TAG, "query: " + e.getMessage());
			}
		}

		//获取数据
		getData(listTmp);

		mAdapterLabor.notifyDataSetChanged();
	}

	/**
	 * 加载数据
	 */
	private void getData(List<SetGoldAndLaborLaborVO> listTmp) {
		// Layout example: rows A (brand X, Gold), B (Y, Gold) and C (X, Gold) give keys "XGold"
		// and "YGold", and the output is header XGold, A, C, then header YGold, B.
		SetGoldAndLaborLaborVO vo;
		String key;
		//每次调用该方法分类都清空
		setOtherTitle.clear();
		mListDataLabor.clear();

		for (SetGoldAndLaborLaborVO tempVo : listTmp) {
			key = tempVo.getBrand_name() + tempVo.getMaterial_name_new();
			if (!setOtherTitle.contains(key)) {
				setOtherTitle.add(key);
			}
		}

		//创建分类list
		for (int i = 0; i < setOtherTitle.size(); i++) {
			//获取当前类别
			key = setOtherTitle.get(i);
			// Header row: type 1 with the group key in material_name_new, and no labor fields set.
			vo = new SetGoldAndLaborLaborVO();
			vo.setMaterial_name_new(key);
			vo.setType(1);
			mOtherListBrand.add(vo);

			for (int j = 0; j < listTmp.size(); j++) {
				String key2 = listTmp.get(j).getBrand_name() + listTmp.get(j).getMaterial_name_new();
				if (key.equals(key2)) {
					mOtherListBrand.add(listTmp.get(j));
				}
			}

			mListDataLabor.addAll(mOtherListBrand);
			mOtherListBrand.clear();
		}

	}

	/**
	 * 获取工费列表
	 */
	private void getLaborList() {
		// The type must be set before sending, because onUploadFinish reads it when the response
		// arrives; the request filters only by shop.
		mHttpType = HTTP_LABOR_LIST;

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("shop", mConditionShop);

		mBaseFragmentActivity.request(param, UrlType.SET_GOLDANDLABOR_LABOR_LIST,
				"...");
	}

	@Override
	protected int getAction() {
		return 133;
	}

	@Override
	protected String getName() {
		return "换购工费";
	}

	@Override
	public void onUploadFinish(String json) {
		switch (mHttpType) {
			// 工费列表
			case HTTP_LABOR_LIST:
				httpLaborList(json);
				break;
			// 删除
			case HTTP_LABOR_DELETE:
				httpDelete(json);
				break;
			default:
				break;
		}
	}

	private void httpDelete(String json) {
		HashMap<String, Object> mapTmp = JsonUtils.fromJson(json,
				new TypeToken<HashMap<String, Object>>() {
				}.getType());

		// Success reloads the list from the server; failure shows the "msg" value, or a default
		// text when it is empty.
		boolean state = (boolean) mapTmp.get("state");
		if (state) {
			getLaborList();
		} else {
			String msg = (String) mapTmp.get("msg");

			if (TextUtils.isEmpty(msg))
				msg = "删除失败";

			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpLaborList(String json) {
		List<SetGoldAndLaborLaborVO> list = JsonUtils.fromJson(json,
				new TypeToken<List<SetGoldAndLaborLaborVO>>() {
				}.getType());

		// Cleared even when parsing yields null, so in that case query produces an empty list.
		allDataList.clear();

		if (list != null) {
			double inner;
			double outer;
			for (SetGoldAndLaborLaborVO vo : list) {
				inner = OtherUtil.parseDouble(vo.getLabor_inner());
				outer = OtherUtil.parseDouble(vo.getLabor_outer());

				// Rows whose inner and outer fees both parse to zero are kept out of the cache.
				if (inner == 0 && outer == 0)
					continue;

				allDataList.add(vo);
			}
		}

		query();

		mInit = false;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The top button comes from the host activity, so its text, visibility and click handler
		// are set again on every resume; the click closes the filter popup before opening the
		// settings screen.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("设置");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSpFilter.onPressBack();

					Bundle bundle = new Bundle();

					startNewFragment(600, bundle);
				}
			});
		}

		// 重新获取数据
		getLaborList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mSpFilter.onPressBack();
	}

	@Override
	public void onRightClick(View v, int position) {
		// position comes from the swipe adapter and indexes mListDataLabor, header rows included.
		final SetGoldAndLaborLaborVO vo = mListDataLabor.get(position);
		// 删除
		mPromptUtil.showDialog(mBaseFragmentActivity, "确定删除该条数据",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();

						// 删除接口
						mHttpType = HTTP_LABOR_DELETE;
						HashMap<String, String> mapParam = new HashMap<String, String>();
						mapParam.put("labor_brand", vo.getLabor_brand());
						mapParam.put("labor_material_old", vo.getLabor_material_old());
						mapParam.put("labor_material_new", vo.getLabor_material_new());
						mapParam.put("shop", mConditionShop);
						mBaseFragmentActivity.request(mapParam,
								UrlType.SET_GOLDANDLABOR_LABOR_DELETE, "...");
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
	}

}
