/*
 * Shows a customer-count list that arrives whole in the fragment arguments; nothing is fetched.
 * onCreateView copies the "obj" list into the adapter's backing list and reads the shop name that
 * getName puts in front of the title.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportVipClassCountAdapter;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.vo.ReportMemberClassCountVO;

import java.util.ArrayList;

/**
 * 客户统计明细
 */
public class ReportGoodsVipCountDetailFragment extends BaseFragment {

	private Button mBtnTopOther;

	private ListView mListView;

	private ReportVipClassCountAdapter mAdapter;

	private ArrayList<ReportMemberClassCountVO> mListData = new ArrayList<>();

	private ArrayList<ReportMemberClassCountVO> listVo;
	private String shopName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated only once, but the arguments are read again and the adapter rebuilt
		// on each call. Clearing before addAll stops repeated calls from duplicating rows.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_vip_count_detail, container, false);
		}
		Bundle bundle = getArguments();
		if (bundle != null) {
			listVo = (ArrayList<ReportMemberClassCountVO>) bundle.getSerializable("obj");
			if (listVo != null) {
				mListData.clear();
				mListData.addAll(listVo);
			}
			// Defaults to an empty name, so without a shop name the title is just "客户情况".
			shopName = bundle.getString("shopName", "");
		}
		initViews();
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mListView = (ListView) mView.findViewById(R.id.list);

		mAdapter = new ReportVipClassCountAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected String getName() {
		return shopName + "客户情况";
	}

	@Override
	protected int getAction() {
		return 801;
	}
}
