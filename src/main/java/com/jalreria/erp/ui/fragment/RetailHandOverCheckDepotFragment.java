/*
 * Lists per-depot hand-over check rows for the hand and brand taken from the fragment arguments.
 * init calls queryDepot, which sends the hand and brand ids as a request, and onUploadFinish
 * replaces mListData with the parsed JSON array. Tapping a row opens fragment 561 with the hand,
 * the brand and that row's depot, so the next view is scoped to a single depot. The top button's
 * popup menu closes this view and opens another.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHandOverCheckFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.RetailHandOverCheckVO;

import java.util.HashMap;
import java.util.List;

public class RetailHandOverCheckDepotFragment extends BaseHandOverCheckFragment {
	private String mHandId;
	private String mBrandId;
	private String mBrandName;
	private boolean showTopButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle b = getArguments();
		if (b != null) {
			mHandId = b.getString("hand");
			mBrandId = b.getString("brandId");
			mBrandName = b.getString("brandName");
			showTopButton = b.getBoolean("showTopButton", false);
		}
		// An absent brand id becomes "0" so the request always carries a brand value, and an
		// absent name becomes "" for the title.
		if (TextUtils.isEmpty(mBrandId)) {
			mBrandId = "0";
		}
		if (TextUtils.isEmpty(mBrandName)) {
			mBrandName = "";
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!showTopButton) {
			mBtnTopOther.setVisibility(View.GONE);
		} else {
			mBtnTopOther.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClickButtonTopOther() {
		openOrCloseWindow();
	}

	@Override
	public void onGridViewWindowAdapterClick(BaseSpinnerVO vo) {
		openOrCloseWindow();
		String key = vo.getKey();
		if (key.equals("1")) {
			closeFragment();
			Bundle b = new Bundle();
			b.putString("hand", mHandId);
			b.putBoolean("mIsBrandAndDepot", false);
			b.putBoolean("showTopButton", true);
			startNewFragment(591, b);
		} else if (key.equals("2")) {
			closeFragment();
			Bundle b = new Bundle();
			b.putString("hand", mHandId);
			b.putBoolean("mIsBrandAndDepot", true);
			b.putBoolean("showTopButton", true);
			startNewFragment(591, b);
		} else if (key.equals("4")) {
			closeFragment();
			Bundle b = new Bundle();
			b.putString("hand", mHandId);
			b.putBoolean("showTopButton", true);
			startNewFragment(561, b);
		}
		
	}

	@Override
	protected String getName() {
		return mBrandName + "(柜台)";
	}

	@Override
	public void onListViewItemClick(RetailHandOverCheckVO vo) {
		Bundle b = new Bundle();
		b.putString("hand", mHandId);
		b.putString("brandId", mBrandId);
		b.putString("brandName", mBrandName);
		// The depot id and name come from the tapped row, while hand and brand are passed on
		// unchanged.
		b.putString("depotId", vo.getDepot_id());
		b.putString("depotName", vo.getDepot_name());
		startNewFragment(561, b);
	}

	@Override
	public void init() {
		queryDepot();
	}

	private void queryDepot() {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("hand", mHandId);
		requestMap.put("brand", mBrandId);
		mBaseFragmentActivity.request(requestMap, UrlType.HAND_OVER_CHECK_DEPOT, "柜台数据获取中...");
	}

	@Override
	public void onUploadFinish(String result) {
		super.onUploadFinish(result);
		// Clearing before parsing means a reply that parses to null leaves an empty list, and the
		// adapter and totals are still refreshed.
		mListData.clear();
		List<RetailHandOverCheckVO> listVo = JsonUtils.fromJson(result, new TypeToken<List<RetailHandOverCheckVO>>(){}.getType());
		if (listVo != null) {
			mListData.addAll(listVo);
		}
		mAdapter.notifyDataSetChanged();
		setTotal();
	}

	@Override
	protected int getAction() {
		// 8961 is the code the class view's menu key "3" uses to open a view.
		return 8961;
	}
	
	@Override
	public int getCheckType() {
		return 2;
	}
}
