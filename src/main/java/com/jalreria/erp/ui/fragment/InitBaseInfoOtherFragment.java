/*
 * Runs a two-page setup step inside one fragment, a brand page and a price-tag page, then posts
 * all choices in one save request. Both pages share one list view whose backing list mListData is
 * refilled from a per-page cache (mListBrand, mListPriceTag) once that page's data has loaded.
 * mCurrentMode drives everything: changePage shows the page for it, the top button moves it
 * forward until it reaches MODE_SAVE and calls onSave, closeFragment moves it back, and
 * onUploadFinish parses each reply by the mode current when the reply arrives. The fragment starts
 * on the price-tag page, so the brand page is reached only by going back from it.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.InitBaseInfoOtherAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.InitBaseInfoOtherVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InitBaseInfoOtherFragment extends BaseFragment
		implements InitBaseInfoOtherAdapter.IInitBaseInfoOtherAdapterListener {
	private TextView mBtnTopOther;
	private TextView mTvTitle;
	private ListView mListView;
	private InitBaseInfoOtherAdapter mAdapter;
	private String mToken = "";
	private int mCompanyId = 0;
	private String mMaterialIds = "";
	private ArrayList<String> brandId;
	private ArrayList<String> brandName;

	private String mName = "";
	private static final int MODE_BRAND = 0;
	/**
	 * Indexed by mode (MODE_BRAND, MODE_PRICETAG); set once that page's reply is handled, so
	 * returning to the page reuses its cache instead of requesting again.
	 */
	private Boolean[] mIsInit = { false, false }; // 是否已初始化data

	private static final int MODE_PRICETAG = 1;
	private static final int MODE_SAVE = 2;
	private int mCurrentMode; // 当前页面

	private ArrayList<InitBaseInfoOtherVO> mListData = new ArrayList<InitBaseInfoOtherVO>();
	private ArrayList<InitBaseInfoOtherVO> mListBrand = new ArrayList<InitBaseInfoOtherVO>();
	private ArrayList<InitBaseInfoOtherVO> mListPriceTag = new ArrayList<InitBaseInfoOtherVO>();

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
		if (mView == null) {
			// request params
			Bundle bundle = getArguments();
			if (bundle != null) {
				mToken = bundle.getString("token");
				mCompanyId = bundle.getInt("companyId");
				mMaterialIds = bundle.getString("materialId");
				brandId = bundle.getStringArrayList("brandId");
				brandName = bundle.getStringArrayList("brandName");
			}

			mView = pInflater.inflate(R.layout.fragment_branch_main, pContainer, false);

			initViews();

			// http
			mCurrentMode = MODE_PRICETAG;
			// Must follow initViews, since changePage writes to the top button and notifies the
			// adapter.
			changePage();
		}

		super.onCreateView(pInflater, pContainer, pSavedInstanceState);

		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mTvTitle = mBaseFragmentActivity.getTopTitleTextView();
		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new InitBaseInfoOtherAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * The top button label is set first, then either the cached list is copied into mListData or
	 * the page's request is sent; the title changes right away, before any reply.
	 */
	private void changePage() {
		if (mCurrentMode == MODE_PRICETAG) {
			mBtnTopOther.setText("保存");
		} else {
			mBtnTopOther.setText("下一步");
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", mToken);
		switch (mCurrentMode) {
		case MODE_BRAND: // 品牌
			mName = "初始化品牌";
			// http
			if (mIsInit[MODE_BRAND]) {
				mListData.clear();
				mListData.addAll(mListBrand);
				mAdapter.notifyDataSetChanged();
			} else {
				mBaseFragmentActivity.request(params, UrlType.INIT_BASEINFO_BRAND, "...");
			}
			break;
		case MODE_PRICETAG: // 价格标签
			mName = "初始化价格标签";
			// http
			if (mIsInit[MODE_PRICETAG]) {
				mListData.clear();
				mListData.addAll(mListPriceTag);
				mAdapter.notifyDataSetChanged();
			} else {
				mBaseFragmentActivity.request(params, UrlType.INIT_BASEINFO_PRICETAG, "...");
			}
			break;
		}
		if (mTvTitle != null) {
			mTvTitle.setText(mName);
		}

	}

	@Override
	public void closeFragment() {
		// Steps back one page instead of leaving: from the price-tag page it goes to brands, and
		// from MODE_SAVE it returns to the price-tag page. Only the brand page closes the
		// fragment.
		if (mCurrentMode != MODE_BRAND) {
			mCurrentMode--;
			changePage();
		} else {
			super.closeFragment();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mBtnTopOther != null) {
			// This label replaces the one changePage set during onCreateView, since onResume runs
			// after it.
			mBtnTopOther.setText("完成");
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mCurrentMode == MODE_BRAND) {
						boolean isChoose = false;
						// Checks the fetched brand list, whose choices onSave sends once it has
						// been loaded.
						for (InitBaseInfoOtherVO vo : mListBrand) {
							if (vo.isChoose()) {
								isChoose = true;
								break;
							}
						}
						if (!isChoose) {
							mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择品牌");
							return;
						}
					}
					// Moves forward one page. Values at or past MODE_SAVE are clamped to it, so
					// from the price-tag page the tap saves instead of showing another page, and
					// onUploadFinish then treats the reply as the save result.
					mCurrentMode++;
					if (mCurrentMode >= MODE_SAVE) {
						mCurrentMode = MODE_SAVE;
						onSave();
					} else {
						changePage();
					}
				}
			});
		}
	}

	private void onSave() {
		// Values are mixed, plain strings plus a nested map for brands, hence Object values; the
		// company id is sent as a string.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", mToken);
		params.put("group_id", mCompanyId + "");
		params.put("mgroup_id", mMaterialIds);

		// 品牌
		HashMap<String, String> brandData = new HashMap<String, String>();
		// When the brand page was loaded, the chosen brands are sent. Otherwise brandId and
		// brandName are parallel lists from the arguments and must be the same length.
		// Each id maps to the name at the same index, and a duplicate id keeps the last name.
		if (mIsInit[MODE_BRAND]) {
			for (InitBaseInfoOtherVO vo : mListBrand) {
				if (vo.isChoose()) {
					brandData.put(vo.getId(), vo.getName());
				}
			}
		} else {
			for (int i = 0; i < brandId.size(); i++) {
				brandData.put(brandId.get(i), brandName.get(i));
			}
		}
		params.put("brand", brandData);

		// 价格标签
		String priceTag = "";
		// Joins chosen price-tag ids with commas and trims the last one, e.g. ids 4 and 9 give
		// "4,9"; with none chosen, or the list never loaded, it stays empty.
		for (InitBaseInfoOtherVO vo : mListPriceTag) {
			if (vo.isChoose()) {
				priceTag += vo.getId() + ",";
			}
		}
		priceTag = TextUtils.isEmpty(priceTag) ? priceTag : priceTag.substring(0, priceTag.length() - 1);
		params.put("priceTag", priceTag);

		// http
		mBaseFragmentActivity.request(params, UrlType.INIT_BASEINFO_SAVE, "...");
	}

	@Override
	public void onPause() {
		super.onPause();

		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getAction() {
		return 647;
	}

	@Override
	protected String getName() {
		return mName;
	}

	@Override
	public void onChoose(InitBaseInfoOtherVO pVo) {
		pVo.setChoose(!pVo.isChoose());
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onUploadFinish(String pResult) {
		switch (mCurrentMode) {
		case MODE_BRAND:
			// 品牌
			httpBrand(pResult);
			break;
		case MODE_PRICETAG:
			// 价格标签
			httpPriceTag(pResult);
			break;
		case MODE_SAVE:
			// 保存
			httpSave(pResult);
			break;
		}
	}

	private void httpSave(String pResult) {
		HashMap<String, Object> result = JsonUtils.fromJson(pResult, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		// A missing reply or a "state" that is missing or not a boolean counts as failure. Gson
		// reads JSON booleans as Boolean.
		boolean state = result != null && Boolean.TRUE.equals(result.get("state"));
		if (!state) {
			// The server's msg is shown when present; an empty or missing one falls back to a
			// fixed failure text.
			String msg = result == null ? null : (String) result.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "基础资料初始化失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		} else {
			// On success the prompt's click closes the whole host activity, ending the setup flow.
			mPromptUtil.showPrompts(mBaseFragmentActivity, "初始化基础资料成功", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mBaseFragmentActivity.closeActivity();
				}
			});
		}
	}

	private void httpBrand(String pResult) {
		// Expects an object whose data field holds the brand list.
		HttpBrandVO vo = JsonUtils.fromJson(pResult, HttpBrandVO.class);
		// Marked loaded even when vo or its data is null, so later visits show the empty cache
		// without asking again.
		mIsInit[MODE_BRAND] = true;
		mListBrand.clear();
		if (vo != null && vo.getData() != null) {
			for (BrandVO saveVO : vo.getData()) {
				InitBaseInfoOtherVO _vo = new InitBaseInfoOtherVO();
				_vo.setName(saveVO.getBrand_name());
				_vo.setMode(MODE_BRAND);
				// Ids are kept as strings, the form onSave puts into the brand map as keys.
				_vo.setId(saveVO.getBrand_id() + "");
				mListBrand.add(_vo);
			}
		}
		// The shared list is replaced only after the cache is rebuilt, keeping the two in step.
		mListData.clear();
		mListData.addAll(mListBrand);
		mAdapter.notifyDataSetChanged();
	}

	private void httpPriceTag(String pResult) {
		// Unlike the brand reply, this one is parsed as a bare list.
		List<ClsPriceTagVO> list = JsonUtils.fromJson(pResult, new TypeToken<List<ClsPriceTagVO>>() {
		}.getType());
		// As in httpBrand, the page counts as loaded even when list is null.
		mIsInit[MODE_PRICETAG] = true;
		mListPriceTag.clear();
		if (list != null) {
			for (ClsPriceTagVO saveVO : list) {
				InitBaseInfoOtherVO _vo = new InitBaseInfoOtherVO();
				_vo.setMode(MODE_PRICETAG);
				_vo.setId(saveVO.getId() + "");
				_vo.setName(saveVO.getTagName());
				mListPriceTag.add(_vo);
			}
		}
		mListData.clear();
		mListData.addAll(mListPriceTag);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Shape of one price-tag entry in the reply; only id and tagName reach the shown list.
	 */
	private class ClsPriceTagVO { // 标签价格
		private int id;
		private String name; // 标签标识
		private String tagName; // 标签名

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTagName() {
			return tagName;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}
	}

	/**
	 * Wrapper of the brand reply; only data is read.
	 */
	private class HttpBrandVO {
		private String header;
		private ArrayList<BrandVO> data;

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public ArrayList<BrandVO> getData() {
			return data;
		}

		public void setData(ArrayList<BrandVO> data) {
			this.data = data;
		}

	}

	/**
	 * One brand entry; its field names are the keys the parser maps from.
	 */
	private class BrandVO {
		private int brand_id;
		private String brand_name;

		public int getBrand_id() {
			return brand_id;
		}

		public void setBrand_id(int brand_id) {
			this.brand_id = brand_id;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

	}

}
