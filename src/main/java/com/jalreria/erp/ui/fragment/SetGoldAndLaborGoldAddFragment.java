/*
 * First step of batch price setting: the user picks shops, qualities, brands and price tags
 * through multi-select pop-ups from BaseHasWindowMoreFragment. "下一步" then passes those choices as
 * serializable arguments to action 601. initViews fills the option lists: shops and
 * qualities/brands from the cache, and price tags from a server request answered through
 * onUploadFinish. The pop-ups report back through the onAfterChoose callbacks, which replace the
 * stored selection and show the names comma-joined. When the next step finishes with a true
 * result, onCreateView clears it and closes this fragment too.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PriceLabelVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置金价/工费（批量设置/1 选择商品）
 */
public class SetGoldAndLaborGoldAddFragment extends BaseHasWindowMoreFragment {

	/**
	 * TYPE_SHOP and TYPE_LABEL tell which list the shared grid pop-up is showing, so
	 * onAfterChooseMoreGrid can route its result.
	 */
	private static final int HTTP_DOWN_PRICES = 1;
	private static final int TYPE_SHOP = 4608;
	private static final int TYPE_LABEL = 4609;

	private int mHttpType;

	// topbar
	private TextView mBtnTopOther;

	private MyInputButton mSpinnerGoldShop;
	private MyInputButton mSpinnerQuality;
	private MyInputButton mSpinnerBrand;
	private MyInputButton mSpinnerGoldPrice;

	/**
	 * Full brand options, kept as a field so onAfterChooseBrandMore can compare the chosen count
	 * against it.
	 */
	private ArrayList<BaseSpinnerVO> brandSpinnerList = new ArrayList<BaseSpinnerVO>();
	/**
	 * mShopListAll holds the shop options and mShopList the chosen shops.
	 */
	private ArrayList<BaseSpinnerVO> mShopListAll = new ArrayList<BaseSpinnerVO>();
	private ArrayList<BaseSpinnerVO> mShopList = new ArrayList<BaseSpinnerVO>();
	private ArrayList<BaseSpinnerVO> mQualityList = new ArrayList<BaseSpinnerVO>();
	private ArrayList<BaseSpinnerVO> mBrandList = new ArrayList<BaseSpinnerVO>();
	/**
	 * priceSpinnerList holds tag options from the server; mChoosePrice holds the chosen tags.
	 */
	private ArrayList<BaseSpinnerVO> priceSpinnerList = new ArrayList<BaseSpinnerVO>();
	private ArrayList<BaseSpinnerVO> mChoosePrice = new ArrayList<BaseSpinnerVO>();

	@Override
	protected int getAction() {
		// Action code for this step; the next step is opened with 601.
		return 599;
	}

	@Override
	protected String getName() {
		return "设置牌价";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// SetGoldAndLaborGoldAdd2Fragment sets true after a successful save; clearing it before
		// closing keeps it from closing a later screen.
		Object obj = getFragmentObj();
		if (obj != null && obj instanceof Boolean) {
			if ((Boolean) obj) {
				setFragmentObj(null);
				closeFragment();
			}
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_set_gold_and_labor_gold_add,
					container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews(){
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mSpinnerGoldShop = (MyInputButton) mView
				.findViewById(R.id.spinnerGoldShop);
		mSpinnerGoldShop.setSingleLine();
		mSpinnerGoldShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same grid pop-up serves shops and tags; the type argument decides which
				// callback handles the choice.
				setMoreGridData(mShopListAll, TYPE_SHOP);
				setMoreSelectedGridData(mShopList);// 选中界面的时候选中数据的显示
				openOrCloseWindowMoreGrid("改价门店");// 此方法是直接点击就开关的效果。
			}
		});
		// For any shop id other than "1", the picker is hidden and the current shop preselected,
		// so the "门店不能为空" check still passes.
		if (!"1".equals(SpCacheUtils.getShopId())) {
			mSpinnerGoldShop.setVisibility(View.GONE);
			BaseSpinnerVO bs=new BaseSpinnerVO();
			bs.setKey(SpCacheUtils.getShopId());
			bs.setName(SpCacheUtils.getShopName());
			mShopList.add(bs);
		}

		mSpinnerQuality = (MyInputButton) mView
				.findViewById(R.id.spinnerGoldStyle);
		mSpinnerQuality.setSingleLine();
		mSpinnerQuality.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowQualityMore(mBrandList.size());

			}
		});

		mSpinnerBrand = (MyInputButton) mView.findViewById(R.id.spinnerGoldBrand);
		mSpinnerBrand.setSingleLine();
		mSpinnerBrand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowBrandMore(mQualityList.size());
			}
		});
		
		initWindowQualityMore();
		initWindowBrandMore();
		initWindowMoreGrid();

		// shopVO is used only in the else branch below, for a shop id other than "1".
		ShopVO shopVO=mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
		//读取门店信息 start
		if (!TextUtils.isEmpty(SpCacheUtils.getShopId())&&SpCacheUtils.getShopId().equals("1")) {
			ArrayList<ShopVO> shopvos = mCacheStaticUtil.getShop();
			if (shopvos!=null) {
				for (ShopVO vo:shopvos){
					BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
					baseSpinnerVO.setKey(vo.getShop_id());
					baseSpinnerVO.setName(vo.getShop_name());
					mShopListAll.add(baseSpinnerVO);
				}
			}
		} else {
			BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
			if (shopVO!=null) {
				baseSpinnerVO.setKey(shopVO.getShop_id());
				baseSpinnerVO.setName(shopVO.getShop_name());
				mShopListAll.add(baseSpinnerVO);
			}

		}
		//读取门店信息 end

		ArrayList<BaseSpinnerVO> qualitySpinnerList = mCacheStaticUtil.getAllGoodsQualitySpinnerData();
		setQualityMoreSpinnerData(qualitySpinnerList);
		// 读取材质信息 end
		// 读取品牌信息 start
		brandSpinnerList.addAll(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
		setBrandMoreSpinnerData(brandSpinnerList);

		mSpinnerGoldPrice = (MyInputButton) mView.findViewById(R.id.spinnerGoldPrice);
		mSpinnerGoldPrice.setSingleLine();
		mSpinnerGoldPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMoreGridData(priceSpinnerList, TYPE_LABEL);
				setMoreSelectedGridData(mChoosePrice);// 选中界面的时候选中数据的显示
				openOrCloseWindowMoreGrid("价格标签");

			}
		});
		// Until this reply arrives, priceSpinnerList is empty and the tag picker has no options.
		mHttpType = HTTP_DOWN_PRICES;
		mBaseFragmentActivity.request("",
				UrlType.SET_PRICE_LABEL_LIST, "数据获取中...");
	}
	
	@Override
	public void onUploadFinish(String response) {
		switch (mHttpType) {
		case HTTP_DOWN_PRICES:
			httpDownPrices(response);
			break;


		default:
			break;
		}

	}

	private void httpDownPrices(String response) {
		// The list is cleared first, so a null parse result leaves no tag options rather than
		// stale ones.
		java.lang.reflect.Type type = new TypeToken<List<PriceLabelVO>>() {}.getType();
		List<PriceLabelVO> priceLabelVOs = JsonUtils.fromJson(response, type);
		priceSpinnerList.clear();
		if (priceLabelVOs!=null) {
			for (PriceLabelVO priceLabelVO:priceLabelVOs){
				BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
				baseSpinnerVO.setKey(priceLabelVO.getTagId());
				baseSpinnerVO.setName(priceLabelVO.getTagName());
				priceSpinnerList.add(baseSpinnerVO);
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("下一步");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Shop and quality are required; brand and tag lists may be empty, and the
					// next step then uses bId "0" or no tag.
					if (mShopList.size() == 0) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
						return;
					}
					if(mQualityList.size()==0){
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择材质");
						return ;
					}
					Bundle bundle = new Bundle();
					// These keys must match those read in
					// SetGoldAndLaborGoldAdd2Fragment.onCreateView.
					bundle.putSerializable("shop", mShopList);
					bundle.putSerializable("quality", mQualityList);
					bundle.putSerializable("brand", mBrandList);
					bundle.putSerializable("price", mChoosePrice);
					startNewFragment(601, bundle);
				}
			});
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onAfterChooseShopMore(ArrayList<BaseSpinnerVO> spinnerList) {
		// Takes the pop-up's list itself and shows names joined by commas, for example "A" and "B"
		// give "A,B".
		mShopList=spinnerList;
		StringBuilder builder=new StringBuilder();
		for (int i = 0; i < mShopList.size(); i++) {
			builder.append(mShopList.get(i).getName());
			if (i!=mShopList.size()-1){
				builder.append(",");
			}
		}
		mSpinnerGoldShop.setInputValue(builder.toString());
	}

	@Override
	protected void onAfterChooseQualityMore(ArrayList<BaseSpinnerVO> spinnerList) {
		mQualityList = spinnerList;
		StringBuilder builder=new StringBuilder();
		for (int i = 0; i < mQualityList.size(); i++) {
			builder.append(mQualityList.get(i).getName());
			if (i!=mQualityList.size()-1){
				builder.append(",");
			}
		}
		mSpinnerQuality.setInputValue(builder.toString());
	}

	@Override
	protected void onAfterChooseBrandMore(ArrayList<BaseSpinnerVO> spinnerList) {
		mBrandList=spinnerList;
		// Shows "全部品牌" when the chosen count is one less than the option list, for example 4
		// chosen out of 5 entries.
		if (brandSpinnerList.size()-1==mBrandList.size()){
			mSpinnerBrand.setInputValue("全部品牌");
		}else{
			StringBuilder builder=new StringBuilder();
			for (int i = 0; i < mBrandList.size(); i++) {
				builder.append(mBrandList.get(i).getName());
				if (i!=mBrandList.size()-1){
					builder.append(",");
				}
			}
			mSpinnerBrand.setInputValue(builder.toString());
		}

	}


	@Override
	protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> mChooselist, int type){
		if (type == TYPE_LABEL) {
			// Clear and addAll keep the same list object that the tag picker passes to
			// setMoreSelectedGridData for preselection.
			mChoosePrice.clear();
			mChoosePrice.addAll(mChooselist);
			StringBuilder builder = new StringBuilder();
			for (BaseSpinnerVO baseSpinnerVO : mChoosePrice) {
				// Each name gets a trailing comma that is trimmed below: "X,Y," becomes "X,Y", and
				// an empty selection stays "".
				builder.append(baseSpinnerVO.getName()).append(",");
			}
			final String name = builder.toString();
			if (!TextUtils.isEmpty(name)) {
				builder = new StringBuilder(name.substring(0, name.length() - 1));
			}
			mSpinnerGoldPrice.setInputValue(builder.toString());
		}

	}

	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> mDrawerList, int type) {
		// Routes the grid result by the type set when the pop-up was opened.
		switch (type) {

			case TYPE_SHOP:
				onAfterChooseShopMore(mDrawerList);
				break;

				case TYPE_LABEL:
					onAfterChooseMore(mDrawerList, type);
				break;

			default:
				break;
		}
	}
}
