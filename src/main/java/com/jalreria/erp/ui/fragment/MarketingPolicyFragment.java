/*
 * Shows the list of sales policies. Each time the fragment resumes it asks the hosting activity
 * for the policy list. The activity then calls onUploadFinish with the JSON reply. httpGetLists
 * either refills the list behind the adapter or shows the server's message. mHttpType records
 * which request is pending so the reply is routed, and the list request is the only one this class
 * sends.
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
import com.jalreria.erp.custom.adapter.MarketingPolicyAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.MarketingPolicyResponseVO;
import com.jalreria.erp.vo.MarketingPolicyVO;

import java.util.ArrayList;

/**
 * 销售政策
 */
public class MarketingPolicyFragment extends BaseFragment {

	/**
	 * Request kinds that can be stored in mHttpType; HTTP_GET_LISTS is the only one this class
	 * assigns.
	 */
	private static final int HTTP_GET_LISTS = 1;
	private static final int HTTP_DEL = 2;
	private static final int HTTP_ENABLE = 3;
	private static final int HTTP_DISABLE = 4;

	private TextView mBtnTopOther;
	/** 列表 */
	private ListView mListView;
	/** 列表数据 */
	private ArrayList<MarketingPolicyVO> mListData = new ArrayList<MarketingPolicyVO>();
	/** 适配器 */
	private MarketingPolicyAdapter mAdapter;

	private int mHttpType;

	private MarketingPolicyVO mDelVO;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and kept in mView, so a re-created view reuses the same
		// ListView, adapter and data.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_marketing_policy,
					container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mListView = (ListView) mView.findViewById(R.id.list);
		// The adapter is built on mListData itself, so httpGetLists must change that same list in
		// place instead of assigning a new one.
		mAdapter = new MarketingPolicyAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set before the request so onUploadFinish parses the reply as a list; this runs on every
		// resume, so returning to the screen reloads the data.
		mHttpType = HTTP_GET_LISTS;
		mBaseFragmentActivity.request("", UrlType.BASE_POLICY_LIST,
				"销售政策数据获取中...");
	}

	@Override
	public void onUploadFinish(String result) {
		if (mHttpType == HTTP_GET_LISTS)
			httpGetLists(result);
	}

	/**
	 * 全部政策
	 * 
	 * @param result
	 */
	private void httpGetLists(String result) {
		MarketingPolicyResponseVO response = (MarketingPolicyResponseVO) JsonUtils.fromJson(result,
				new TypeToken<MarketingPolicyResponseVO>() {
				}.getType());
		if (response.isState()) {
			ArrayList<MarketingPolicyVO> list = response.getData();
			// Cleared even when data is null, so a successful reply without data leaves the list
			// empty rather than stale.
			mListData.clear();
			if (list != null) {
				mListData.addAll(list);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			String msg = response.getMsg();
			// Falls back to a fixed message when the server's msg is null or empty.
			if (TextUtils.isEmpty(msg))
				msg = "获取销售政策失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	protected int getAction() {
		return 67;
	}

	@Override
	protected String getName() {
		return "促销政策";
	}

}
