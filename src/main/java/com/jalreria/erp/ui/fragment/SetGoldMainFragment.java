/*
 * Shows one shop's retail gold prices grouped under material headers, with a filter bar for shop,
 * brand and material, swipe-to-delete rows and a scrolling notice of market gold prices. onResume
 * calls getGoldList. The reply goes through onUploadFinish to httpGoldList, which keeps usable
 * retail rows in allDataList and then calls query to filter them. query passes the result to
 * getData, which rebuilds the adapter's list. After that, getGoldPriceAvg is requested, and its
 * reply fills the notice text. Every reply is routed by the single mHttpType field, so each
 * request sets that field just before calling request.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.SetGoldAndLaborGoldAdapter;
import com.jalreria.erp.custom.view.MyPopupSubGridView;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoldPriceLatestVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.SetGoldAndLaborGoldVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's right-click listener, so the delete button revealed by swiping a row
 * calls onRightClick with that row's position.
 */
public class SetGoldMainFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener {
	private static final String TAG = "SetGoldMainFragment";
	/**
	 * Request kinds stored in mHttpType; onUploadFinish switches on them to decide how to parse
	 * the reply.
	 */
	private static final int HTTP_GOLD_LIST = 1;
	private static final int HTTP_GOLD_DELETE = 2;
	private static final int HTTP_GOLD_PRICE_AVG = 3;
	private boolean mInit = true;

	/**
	 * Backing list handed to the adapter; getData clears and refills this same instance, so the
	 * adapter never needs a new list.
	 */
	private ArrayList<SetGoldAndLaborGoldVO> mListDataGold = new ArrayList<>();

	/**
	 * Scratch buffer holding one material group (header plus its rows) inside getData; it is
	 * emptied after each group is copied out.
	 */
	private ArrayList<SetGoldAndLaborGoldVO> mOtherListBrand = new ArrayList<>();

	private MyPopupSubGridView mSpFilter;

	/**
	 * 右上角按钮
	 */
	private TextView mBtnTopOther;
	private MySwipeListView mListViewGold;

	private SetGoldAndLaborGoldAdapter mAdapterGold;

	/**
	 * Filter keys; an empty brand or material key means "all" in query, while the shop key is
	 * always matched exactly.
	 */
	private String mConditionShop = "";
	private String mConditionBrand = "";
	private String mConditionQuality = "";

	private PullToRefreshLayout ptrl;
	/**
	 * One-shot flag set when the shop column changes, telling onSelect to fetch again instead of
	 * filtering locally; it is reset right after the fetch.
	 */
	private boolean isShop = false;
	/**
	 * True when the cached shop id is "1"; the filter bar then has shop, brand and material
	 * columns instead of only brand and material.
	 */
	private boolean isMainShop = false;
	/**
	 * 闪光显示公告的图标
	 */
	ImageView ivNoticeMsg;
	/**
	 * 滚动显示公告的文本
	 */
	MyTypefaceTextView tvGoldMessage;
	/**
	 * Guards building the frame animation, so onResume can call initAnam repeatedly without adding
	 * frames again.
	 */
	private boolean initAnam = false;

	/**
	 * Unfiltered retail rows from the last list reply; query always filters from this list, so a
	 * brand or material change needs no request.
	 */
	private List<SetGoldAndLaborGoldVO> allDataList = new ArrayList<>();

	private int mHttpType;

	/**
	 * Distinct material names in first-seen order, used by getData as group headers.
	 */
	private ArrayList<String> setOtherTitle = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and kept, so initViews and its listeners run only on first
		// creation, not when the view is recreated.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_set_gold_and_labor_page, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * Only the shop is sent; brand and material filtering happens locally in query once the reply
	 * arrives.
	 */
	private void getGoldList() {

		HashMap<String, String> params = new HashMap<>();
		params.put("shop", mConditionShop);
		mHttpType = HTTP_GOLD_LIST;
		mBaseFragmentActivity.request(params, UrlType.SET_GOLDANDLABOR_GOLD_LIST, "...");
	}

	/**
	 * 获取金价信息
	 */
	private void getGoldPriceAvg() {
		// Requests the market price summary that httpGoldPriceAvg turns into the scrolling notice
		// text.
		HashMap params = new HashMap<>();
		params.put("offset", "0");
		mHttpType = HTTP_GOLD_PRICE_AVG;
		mBaseFragmentActivity.request(params, "...", UrlType.GOLD_PRICE_AVG);
	}

	private void initViews() {
		isMainShop = "1".equals(SpCacheUtils.getShopId());
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mView.findViewById(R.id.layoutNotice).setVisibility(View.VISIBLE);
		ivNoticeMsg = (ImageView) mView.findViewById(R.id.ivNoticeMsg);
		tvGoldMessage = (MyTypefaceTextView) mView.findViewById(R.id.tvGoldMessage);
		mView.findViewById(R.id.layoutNotice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startNewFragment(1374);
			}
		});

		mSpFilter = (MyPopupSubGridView) mView.findViewById(R.id.myspFilter);

		mSpFilter.setFocusable(true);

		mSpFilter.setOnItemSelectListener(new MyPopupSubGridView.OnItemSelectListener() {
			@Override
			public void onSelect(int titleIndex, Object object) {
				// The column index means different filters per layout: with the main shop, 0/1/2
				// are shop/brand/material; otherwise 0/1 are brand/material. For example, index 1
				// on a branch shop sets mConditionQuality.
				BaseSpinnerVO vo = (BaseSpinnerVO) object;
				if (vo != null) {
					switch (titleIndex) {
						case 0:// 门店（非总店时为品牌）
							if (isMainShop) {
								mConditionShop = vo.getKey();
								isShop = true;
							} else {
								mConditionBrand = vo.getKey();
							}
							break;
						case 1:
							if (isMainShop) {
								mConditionBrand = vo.getKey();
							} else {
								mConditionQuality = vo.getKey();
							}
							break;
						case 2:
							if (isMainShop) {
								mConditionQuality = vo.getKey();
							}
							break;

						default:
							break;
					}
					// Rows are fetched per shop, so a shop change needs a new request, while brand
					// and material changes only re-filter allDataList.
					if (isShop) {
						// 门店变化时重新获取数据
						getGoldList();
						isShop = false;
					} else {
						query();
					}
				}
			}
		});
		if (isMainShop) {
			mSpFilter.setViewTitle("门店,全部品牌,全部材质");
		} else {
			mSpFilter.setViewTitle("全部品牌,全部材质");
		}


		// The filter starts on the logged-in shop; this same id preselects the shop column and is
		// sent with list and delete requests.
		mConditionShop = SpCacheUtils.getShopId();


		if (isMainShop) {
			// Stays 0, the first shop, when the cached id is not in the shop list.
			int positionShop = 0;
			ArrayList<ShopVO> shopList = mCacheStaticUtil.getShop();
			if (shopList != null) {
				ArrayList<Object> listShop = new ArrayList<>();
				for (int i = 0; i < shopList.size(); i++) {
					ShopVO shopVO = shopList.get(i);
					Log.e("ShopVO", shopVO.getShop_name());
					BaseSpinnerVO vo = new BaseSpinnerVO();
					vo.setKey(shopVO.getShop_id());
					vo.setName(shopVO.getShop_name());
					listShop.add(vo);
					if (mConditionShop.equals(shopVO.getShop_id())) {
						positionShop = i;
					}
				}

				mSpFilter.setViewContent(0, listShop);
				mSpFilter.setSelection(0, positionShop);
			}
		}


		ArrayList<GoodsQualityVO> listQuality = mCacheStaticUtil.getAllGoodsQuality();
		ArrayList<Object> listQualityGold = new ArrayList<>();
		ArrayList<Object> listQualityStone = new ArrayList<>();
		// The same empty-key "all materials" entry heads both the metal and gem sub-lists, so
		// picking it in either tab clears the material filter.
		BaseSpinnerVO vo = new BaseSpinnerVO();
		vo.setKey("");
		vo.setName("全部材质");

		listQualityGold.add(vo);
		listQualityStone.add(vo);

		for (GoodsQualityVO qualityVO : listQuality) {
			vo = new BaseSpinnerVO();
			vo.setKey(qualityVO.getMaterial_id());
			if (TextUtils.isEmpty(qualityVO.getMaterial_aliases())) {
				vo.setName(qualityVO.getMaterial_name());
			} else {
				vo.setName(qualityVO.getMaterial_aliases());
			}
			// Material type 1 goes to the metal tab; every other type goes to the gem tab.
			if (qualityVO.getMaterial_type() == 1) {
				Log.e("listQualityGold", qualityVO.getMaterial_name());
				Log.e("listQualityGold", String.valueOf(qualityVO.getMaterial_aliases()));
				listQualityGold.add(vo);
			} else {
				Log.e("listQualityStone", qualityVO.getMaterial_name());
				Log.e("listQualityStone", String.valueOf(qualityVO.getMaterial_aliases()));
				listQualityStone.add(vo);
			}
		}
		ArrayList<String> listTitle = new ArrayList<>();
		listTitle.add("金属");
		listTitle.add("宝石");
		// The material column is index 2 when the shop column exists and index 1 otherwise,
		// matching the titles set above.
		if (isMainShop) {
			Log.e("isMainShop", "Y");
			mSpFilter.setViewTitleSub(2, listTitle);
			mSpFilter.setViewContentSub(2, 0, listQualityGold);
			mSpFilter.setViewContentSub(2, 1, listQualityStone);
		} else {
			Log.e("isMainShop", "N");
			mSpFilter.setViewTitleSub(1, listTitle);
			mSpFilter.setViewContentSub(1, 0, listQualityGold);
			mSpFilter.setViewContentSub(1, 1, listQualityStone);
		}

		// 设置品牌默认值
		ArrayList<GoodsBrandVO> listBrand = mCacheStaticUtil.getGoodsBrand();
		ArrayList<Object> list2 = new ArrayList<>();
		// Brand choices are ordered as: empty key for all brands, key "0" for no brand, then each
		// cached brand.
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("");
		vo2.setName("全部品牌");
		list2.add(vo2);

		// 无品牌选项
		vo2 = new BaseSpinnerVO();
		vo2.setKey("0");
		vo2.setName("无品牌");
		list2.add(vo2);

		for (GoodsBrandVO brandVO : listBrand) {
			vo2 = new BaseSpinnerVO();
			vo2.setKey(brandVO.getBrand_id());
			vo2.setName(brandVO.getBrand_name());
			list2.add(vo2);
		}


		if (isMainShop) {
			mSpFilter.setViewContent(1, list2);
		} else {
			mSpFilter.setViewContent(0, list2);
		}

		mListViewGold = ((MySwipeListView) mView.findViewById(R.id.list));
		// The adapter receives this fragment as its right-click listener, along with a 50dp size
		// converted to pixels.
		mAdapterGold = new SetGoldAndLaborGoldAdapter(mBaseFragmentActivity, mListDataGold, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
		mAdapterGold.setListView(mListViewGold);
		mListViewGold.setAdapter(mAdapterGold);

		mListViewGold.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				SetGoldAndLaborGoldVO vo = (SetGoldAndLaborGoldVO) adapterView.getItemAtPosition(i);
				// Header rows built in getData set only the material name and type, so this check
				// lets only real price rows open the detail screen.
				if (!TextUtils.isEmpty(vo.getBrand_name()) || !TextUtils.isEmpty(vo.getPrice_shop())) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("obj", vo);
					bundle.putString("shop", mConditionShop);
					startNewFragment(609, bundle);
				}
			}
		});

		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));

		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						getGoldList();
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

						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
	}

	/**
	 * Example: with brand "" and material "5", a row is kept only if its price_shop equals the
	 * shop key and its price_material is "5", whatever its brand.
	 */
	private void query() {


		String shop = mConditionShop;
		if (TextUtils.isEmpty(shop)) {
			shop = "";
		}
		String brand = mConditionBrand;
		boolean all_brand = false;
		if (TextUtils.isEmpty(brand)) {
			brand = "";
			all_brand = true;
		}
		String quality = mConditionQuality;
		boolean all_quality = false;
		if (TextUtils.isEmpty(quality)) {
			quality = "";
			all_quality = true;
		}
		ArrayList<SetGoldAndLaborGoldVO> listAll = new ArrayList<>();
		for (SetGoldAndLaborGoldVO serviceQuotationVO : allDataList) {
			try {
				if ((all_brand || brand.equals(serviceQuotationVO.getPrice_brand()))
						&& shop.equals(serviceQuotationVO.getPrice_shop())) {

					if (!all_quality && !quality.equals(serviceQuotationVO.getPrice_material())) {
						continue;
					}
					listAll.add(serviceQuotationVO);
				}
			} catch (Exception e) {
				Log.d(TAG, "query: " + e.getMessage());
			}
		}

		// getData mutates mListDataGold in place, so the adapter must be told explicitly that its
		// data changed.
		getData(listAll);
		mAdapterGold.notifyDataSetChanged();
	}

	/**
	 * 初始化滚动条
	 */
	private void initAnam() {

		// 这里是通过获取图片id来做的动画，所以必须用固定命名方式去命令你的图片，除非你自己用list去放置drawable，然后循环叠加。
		if (!initAnam) {
			initAnam = true;
			AnimationDrawable animFlash = new AnimationDrawable();// 帧动画
			for (int i = 1; i < 4; i++) {
				int resID = getResources().getIdentifier("anounce_" + i, "drawable", mBaseFragmentActivity.getPackageName());
				animFlash.addFrame(getResources().getDrawable(resID), 300);
			}
			animFlash.setOneShot(false);// repeat
			ivNoticeMsg.setImageDrawable(animFlash);

		}
		// The drawable is read back from the view, so later resumes restart the same looping
		// animation.
		AnimationDrawable animFlash = (AnimationDrawable) ivNoticeMsg.getDrawable();

		if (animFlash != null) {
			animFlash.start();
		}
		tvGoldMessage.requestFocus();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The top button is shared with the activity, so this fragment reclaims its text and click
		// handler on every resume.
		if (mBtnTopOther != null) {
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("设置");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Closes any open filter popup before leaving for the settings screen.
					mSpFilter.onPressBack();
					Bundle bundle = new Bundle();
					bundle.putString("shop", mConditionShop);
					startNewFragment(599, bundle);
				}
			});
		}

		// The list is fetched again on every resume, so changes made in other screens show up
		// here.
		getGoldList();

		initAnam();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mSpFilter.onPressBack();
	}

	/**
	 * Groups rows by material name in first-seen order. Example: rows [A gold, B silver, C gold]
	 * become [gold header, A, C, silver header, B]. Header rows are new objects with type 1.
	 */
	private void getData(List<SetGoldAndLaborGoldVO> listResult) {

		setOtherTitle.clear();
		mListDataGold.clear();
		for (SetGoldAndLaborGoldVO vo : listResult) {
			String material_name = vo.getMaterial_name();
			if (!setOtherTitle.contains(material_name)) {
				setOtherTitle.add(material_name);
			}
		}
		for (int m = 0; m < setOtherTitle.size(); m++) {
			String materialName = setOtherTitle.get(m);
			SetGoldAndLaborGoldVO oneOfOther = new SetGoldAndLaborGoldVO();
			oneOfOther.setMaterial_name(materialName);
			oneOfOther.setType(1);
			mOtherListBrand.add(oneOfOther);
			for (int k = 0; k < listResult.size(); k++) {
				String oneMT = materialName;
				if (oneMT.equals(listResult.get(k).getMaterial_name()))
					mOtherListBrand.add(listResult.get(k));
			}
			mListDataGold.addAll(mOtherListBrand);
			mOtherListBrand.clear();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops the notice animation while paused; initAnam restarts it on the next resume.
		AnimationDrawable animFlash = (AnimationDrawable) ivNoticeMsg.getDrawable();
		if (animFlash != null) {
			animFlash.stop();
		}
	}

	@Override
	protected int getAction() {

		return 58;
	}

	@Override
	protected String getName() {
		return "今日牌价";
	}

	@Override
	public void onUploadFinish(String json) {

		// Replies are matched to the last request type set, and any other value is ignored.
		switch (mHttpType) {

			case HTTP_GOLD_LIST:

				httpGoldList(json);
				break;
			case HTTP_GOLD_DELETE:
				httpDelete(json);
				break;
			case HTTP_GOLD_PRICE_AVG:
				httpGoldPriceAvg(json);
				break;
		}

	}

	/**
	 * At most ten prices are used, because index 10 breaks the loop. Each price adds three
	 * segments: city, province and national. For example, 12 prices yield 30 segments. If the
	 * price list is empty, the previous notice text stays.
	 */
	private void httpGoldPriceAvg(String json) {
		ResponseVO responseVO = JsonUtils.fromJson(json, ResponseVO.class);
		if (responseVO != null && responseVO.isState()) {
			ResponseDataVO data = responseVO.getData();
			if (data != null) {
				StringBuilder buffer = new StringBuilder();
				ArrayList<GoldPriceLatestVO> prices = data.getPrices();
				String province = data.getProvince();
				String city = data.getCity();
				if (prices != null && prices.size() > 0) {
					for (int i = 0; i < prices.size(); i++) {
						GoldPriceLatestVO priceLatestVO = prices.get(i);
						if (i > 9) {
							break;
						}
						buffer.append(city);
						buffer.append("：");
						buffer.append(priceLatestVO.getTitle());
						buffer.append(" ");
						buffer.append(priceLatestVO.getC_price());
						buffer.append("元/克; ");

						buffer.append(province);
						buffer.append("：");
						buffer.append(priceLatestVO.getTitle());
						buffer.append(" ");
						buffer.append(priceLatestVO.getP_price());
						buffer.append("元/克; ");

						buffer.append("全国");
						buffer.append("：");
						buffer.append(priceLatestVO.getTitle());
						buffer.append(" ");
						buffer.append(priceLatestVO.getG_price());
						buffer.append("元/克; ");
					}
					tvGoldMessage.setText(buffer.toString());
				}
			}
		}
	}

	private void httpDelete(String json) {
		Type type2 = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		// The delete reply is read as a loose map. On success the list is fetched again; otherwise
		// the server message, or a default text, is shown.
		HashMap<String, Object> map = JsonUtils.fromJson(json, type2);
		if ((Boolean) map.get("state")) {
			getGoldList();
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpGoldList(String json) {

		LogUtil.printGlobalLog(json);

		Type type = new TypeToken<List<SetGoldAndLaborGoldVO>>() {
		}.getType();

		// Cleared before parsing, so a reply that parses to null leaves the list empty and query
		// shows nothing.
		allDataList.clear();
		List<SetGoldAndLaborGoldVO> list = JsonUtils.fromJson(json, type);

		if (list != null) {
			for (SetGoldAndLaborGoldVO vo : list) {
				// Skips rows whose buy-back and sell prices both parse to zero. Of the rest, it
				// keeps only rows priced as "零售价" that have a material name, which getData needs
				// for grouping.
				if (OtherUtil.parseDouble(vo.getPrice_value_back()) == 0 && OtherUtil.parseDouble(vo.getPrice_value_sell()) == 0) {
					continue;
				}
				if ("零售价".equals(vo.getPrice_name()) && vo.getMaterial_name() != null) {
					allDataList.add(vo);
				}

			}
		}
		// The price summary is requested only after the list reply is handled, so mHttpType is not
		// replaced while the list request is still pending.
		query();
		mInit = false;
		getGoldPriceAvg();
	}

	@Override
	public void onRightClick(View v, final int position) {
		// The position indexes mListDataGold, which includes header rows. The delete identifies a
		// price by brand, material, type, tag and current shop.
		final SetGoldAndLaborGoldVO vo = mListDataGold.get(position);
		mPromptUtil.showDialog(mBaseFragmentActivity, "确定删除该条数据", new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				mPromptUtil.closeDialog();
				mHttpType = HTTP_GOLD_DELETE;
				HashMap params = new HashMap<>();
				params.put("price_brand", vo.getPrice_brand());
				params.put("price_material", vo.getPrice_material());
				params.put("price_type", vo.getPrice_type());
				params.put("price_tag", vo.getPrice_tag());
				params.put("shop", mConditionShop);
				mBaseFragmentActivity.request(params, UrlType.SET_GOLDANDLABOR_GOLD_DELETE, "...");
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPromptUtil.closeDialog();
			}
		});
	}

	/**
	 * JSON shape of the market price reply: a success flag and a data block.
	 */
	class ResponseVO {
		boolean state;
		ResponseDataVO data;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public ResponseDataVO getData() {
			return data;
		}

		public void setData(ResponseDataVO data) {
			this.data = data;
		}
	}

	/**
	 * Data block of the price reply: the city and province names used as notice labels, and the
	 * price list.
	 */
	class ResponseDataVO {
		String city;
		String province;
		ArrayList<GoldPriceLatestVO> prices;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public ArrayList<GoldPriceLatestVO> getPrices() {
			return prices;
		}

		public void setPrices(ArrayList<GoldPriceLatestVO> prices) {
			this.prices = prices;
		}
	}
}
