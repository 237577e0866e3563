/*
 * Shows detail rows passed in under the "list" argument, with no request of its own; init copies
 * them into mListData, refreshes the adapter and recomputes totals. The title joins the brand,
 * depot and class names, and the top button and all click handlers do nothing.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.ui.common.BaseHandOverCheckFragment;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.RetailHandOverCheckVO;

import java.util.ArrayList;

public class RetailHandOverCheckStyleFragment extends BaseHandOverCheckFragment {
	private String mDepotName;
	private String mBrandName;
	private String mClassName;

	ArrayList<RetailHandOverCheckVO> tempList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle b = getArguments();
		if (b != null) {
			mDepotName = b.getString("depotName");
			mBrandName = b.getString("brandName");
			mClassName = b.getString("className");
			// The class view puts an ArrayList here, so the unchecked cast matches what it sends;
			// a missing list stays null and init shows nothing.
			tempList = (ArrayList<RetailHandOverCheckVO>) b.getSerializable("list");
		}
		if (TextUtils.isEmpty(mBrandName)) {
			mBrandName = "";
		}
		if (TextUtils.isEmpty(mDepotName)) {
			mDepotName = "";
		}
		if (TextUtils.isEmpty(mClassName)) {
			mClassName = "";
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		mBtnTopOther.setVisibility(View.GONE);
	}

	@Override
	public void onClickButtonTopOther() {
		
	}

	@Override
	public void onGridViewWindowAdapterClick(BaseSpinnerVO vo) {
		
	}

	@Override
	protected String getName() {
		// Missing names were set to "" above, so brand "A", no depot and class "C" give "AC(样式)".
		return mBrandName + mDepotName + mClassName + "(样式)";
	}

	@Override
	public void onListViewItemClick(RetailHandOverCheckVO vo) {
		
	}

	@Override
	public void init() {
		mListData.clear();
		if (tempList != null) {
			mListData.addAll(tempList);
		}
		mAdapter.notifyDataSetChanged();
		setTotal();
	}

	@Override
	protected int getAction() {
		return 562;
	}
	
	@Override
	public int getCheckType() {
		return 4;
	}
}
