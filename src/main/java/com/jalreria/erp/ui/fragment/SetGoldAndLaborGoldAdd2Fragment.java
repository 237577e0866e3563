/*
 * Takes the shop, quality, brand and price-tag selections passed in the fragment arguments and
 * builds one price row for each quality × brand × tag combination. Each row gets an editable sell
 * price and buy-back price, and the top "保存" button posts every row, together with the shop keys,
 * in one batch-add request. The edit listeners write straight into the PriceVO objects held in
 * mListPrice, so onSave sends whatever the user last typed. The response comes back through
 * onUploadFinish, which picks its handler by mHttpType. On success the handler stores true as the
 * fragment result and closes this screen.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设置金价/工费（批量设置/添加价格）
 */
public class SetGoldAndLaborGoldAdd2Fragment extends BaseFragment {

	/**
	 * Request kind codes, set into mHttpType just before a request so onUploadFinish knows how to
	 * read the response.
	 */
	private static final int HTTP_ADD = 2;
	private static final int HTTP_UPDATE = 3;

	private int mHttpType;

	/**
	 * Container that httpPrices appends one row view to for each PriceVO.
	 */
	private LinearLayout mLayoutMore;

	private TextView mBtnTopOther;

	/**
	 * Rows that onSave sends as "prices"; each element is the same object its row view's listeners
	 * write into.
	 */
	private ArrayList<PriceVO> mListPrice = new ArrayList<PriceVO>();
	private BaseSpinnerVO mQualitySpinnerVo = new BaseSpinnerVO();
	private BaseSpinnerVO mBrandSpinnerVO = new BaseSpinnerVO();

	@Override
	protected int getAction() {
		// The first-step fragment opens this screen by passing 601 to startNewFragment.
		return 601;
	}

	@Override
	protected String getName() {
		return "批量设置";
	}

	/**
	 * Selections from the previous step; a list stays empty when its argument key is absent, and
	 * emptiness changes how httpPrices combines them.
	 */
	private ArrayList<BaseSpinnerVO> mShopList = new ArrayList<BaseSpinnerVO>();
	private ArrayList<BaseSpinnerVO> mQualityList = new ArrayList<BaseSpinnerVO>();
	private ArrayList<BaseSpinnerVO> mBrandList = new ArrayList<BaseSpinnerVO>();
	private ArrayList<BaseSpinnerVO> mPriceList = new ArrayList<BaseSpinnerVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Arguments must be read before initViews, because httpPrices reads these lists to build
		// the rows.
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("shop")) {
				mShopList = (ArrayList<BaseSpinnerVO>) bundle.getSerializable("shop");
			}
			if (bundle.containsKey("quality")) {
				mQualityList = (ArrayList<BaseSpinnerVO>) bundle
						.getSerializable("quality");
			}
			if (bundle.containsKey("brand")) {
				mBrandList = (ArrayList<BaseSpinnerVO>) bundle
						.getSerializable("brand");
			}
			if (bundle.containsKey("price")) {
				mPriceList = (ArrayList<BaseSpinnerVO>) bundle
						.getSerializable("price");
			}
		}
		// The view is inflated and initViews runs only while mView is null, so rows are built once
		// per fragment instance.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_set_gold_and_labor_gold_add_2,
					container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		// The top button belongs to the host activity; onResume gives it this screen's label and
		// click handler.
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mLayoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);

		httpPrices();
	}

	/**
	 * Inflates one row with a null parent, shows the row name and current prices, and binds both
	 * inputs so every edit is stored back into priceVO at once.
	 */
	private View generalView(final PriceVO priceVO) {
		View v = LayoutInflater.from(mBaseFragmentActivity).inflate(
				R.layout.fragment_set_gold_and_labor_gold_add_more, null);

		TextView tvName = (TextView) v.findViewById(R.id.tvName);
		tvName.setText(priceVO.getName());
		
		MyEditText tvSellPrice = (MyEditText) v.findViewById(R.id.tvSellPrice);
		tvSellPrice.setInputValue(priceVO.getSell());
		tvSellPrice.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
				priceVO.setSell(OtherUtil.formatNullToZero(value));
			}
		});

		final MyEditText tvBackPrice = (MyEditText) v.findViewById(R.id.tvBackPrice);
		tvBackPrice.setInputValue(priceVO.getBack());
		tvBackPrice.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
			@Override
			public void myEditTextValueChange(String value) {
                priceVO.setBack(OtherUtil.formatNullToZero(tvBackPrice.getInputValue()));
			}
		});

		return v;
	}

	// 保存信息
	private void onSave() {
		// No rows exist when no quality was passed in, because httpPrices loops over qualities
		// outermost.
		if (mListPrice.size() == 0) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "没有价格数据,不能保存");
			return;
		}

		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		ArrayList<String> arrayList = new ArrayList<String>();
		// Only shop keys are sent; for example, two selected shops with keys "2" and "5" give
		// shops = ["2","5"].
		for (int i = 0; i < mShopList.size(); i++) {
			BaseSpinnerVO shop = mShopList.get(i);
			arrayList.add(shop.getKey());
		}
		hashMap.put("shops", arrayList);
		hashMap.put("prices", mListPrice);

		// Marks the pending request so the response reaches httpAddOrUpdate with addType true.
		mHttpType = HTTP_ADD;
		mBaseFragmentActivity.request(hashMap,
				UrlType.SET_GOLDANDLABOR_GOLD_BATCH_ADD, "...");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shared top button is relabelled and rebound on each resume, since the previous step
		// set it to its own "下一步" handler.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("保存");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSave();
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onUploadFinish(String response) {
		// Routes the server reply by the request kind recorded before sending.
		switch (mHttpType) {
		case HTTP_ADD:
			httpAddOrUpdate(response, true);

			break;

		case HTTP_UPDATE:
			httpAddOrUpdate(response, false);

			break;

		default:
			break;
		}
	}

	private void httpAddOrUpdate(String response, boolean addType) {
		// The reply is read as a generic map holding a boolean "state" and, on failure, an
		// optional "msg".
		java.lang.reflect.Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		HashMap<String, Object> hashMap = JsonUtils.fromJson(response, type);
		boolean succ = (Boolean) hashMap.get("state");
		if (succ) {
			// The true result is read by the first-step fragment in its onCreateView, which then
			// closes itself as well.
			setFragmentObj(true);
			closeFragment();
		} else {
			String msg = (String) hashMap.get("msg");
			// With no server message, a default is chosen by addType: add gives "新增失败", update
			// gives "更新失败".
			if (TextUtils.isEmpty(msg)) {
				if (addType) {
					msg = "新增失败";
				} else {
					msg = "更新失败";
				}
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	// 按材质、品牌、价格标签组合生成价格行
	private void httpPrices() {
		// Without brands, rows get bId "0". Names are brand + quality + tag, with absent parts
		// omitted. For example, 2 qualities, 3 brands and 2 tags give 2×3×2 = 12 rows, and 2
		// qualities with nothing else give 2 rows.
		ArrayList<PriceVO> mListPriceTemp = new ArrayList<SetGoldAndLaborGoldAdd2Fragment.PriceVO>();
		for (int i = 0; i < mQualityList.size(); i++) {
			BaseSpinnerVO quality = mQualityList.get(i);
			if (mBrandList.size() == 0) {
				if (mPriceList.size() == 0) {
					PriceVO priceVO = new PriceVO();
					String name = quality.getName();
					priceVO.setmId(quality.getKey());
					priceVO.setbId("0");
					priceVO.setName(name);
					mListPriceTemp.add(priceVO);

				} else {
					// Tags but no brands: one row per quality and tag, named quality then tag.
					for (int x = 0; x < mPriceList.size(); x++) {
						BaseSpinnerVO price = mPriceList.get(x);
						PriceVO priceVO = new PriceVO();
						String tagName = quality.getName() + price.getName();
						priceVO.setTagId(price.getKey());
						priceVO.setmId(quality.getKey());
						priceVO.setbId("0");
						priceVO.setName(tagName);
						mListPriceTemp.add(priceVO);
					}
				}

			} else {
				// With brands, the brand loop sits inside the quality loop, so rows are grouped by
				// quality first.
				for (int j = 0; j < mBrandList.size(); j++) {
					if (mPriceList.size() == 0) {
						PriceVO priceVO = new PriceVO();
						BaseSpinnerVO brand = mBrandList.get(j);
						String tagName = brand.getName() + quality.getName();
						priceVO.setmId(quality.getKey());
						priceVO.setbId(brand.getKey());
						priceVO.setName(tagName);
						mListPriceTemp.add(priceVO);
					} else {
						for (int x = 0; x < mPriceList.size(); x++) {
							BaseSpinnerVO price = mPriceList.get(x);
							PriceVO priceVO = new PriceVO();
							BaseSpinnerVO brand = mBrandList.get(j);
							String tagName = brand.getName() + quality.getName()
									+ price.getName();
							priceVO.setTagId(price.getKey());
							priceVO.setmId(quality.getKey());
							priceVO.setbId(brand.getKey());
							priceVO.setName(tagName);
							mListPriceTemp.add(priceVO);
						}
					}
				}

			}
		}
		// The existing list object is refilled rather than replaced, so onSave reads the same
		// instances the row views edit.
		mListPrice.clear();
		mListPrice.addAll(mListPriceTemp);
		for (PriceVO priceVO : mListPrice) {
			View view = generalView(priceVO);
			mLayoutMore.addView(view);
		}
	}

	/**
	 * One row of the batch request. sell and back start as empty strings, so a new row shows blank
	 * inputs until edited; tagId stays null when no tags were chosen.
	 */
	private class PriceVO {
		// 品牌id
		private String bId;
		// 材质id
		private String mId;
		// 名称
		private String name;
		// 标签id
		private String tagId;
		private String typeId;
		// 售价
		private String sell = "";
		// 回收价
		private String back = "";

		public PriceVO() {
		}

		public String getbId() {
			return bId;
		}

		public void setbId(String bId) {
			this.bId = bId;
		}

		public String getmId() {
			return mId;
		}

		public void setmId(String mId) {
			this.mId = mId;
		}

		public String getSell() {
			return sell;
		}

		public void setSell(String sell) {
			this.sell = sell;
		}

		public String getBack() {
			return back;
		}

		public void setBack(String back) {
			this.back = back;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTypeId() {
			return typeId;
		}

		public void setTypeId(String typeId) {
			this.typeId = typeId;
		}

		public String getTagId() {
			return tagId;
		}

		public void setTagId(String tagId) {
			this.tagId = tagId;
		}

	}

}
