/*
 * Shows the follow-up history of one member. On first view creation it reads the memberId
 * argument, sends one request to MEMBER_FEEDBACK_MEMBER_HISTORY, and replaces the list rows with
 * the reply.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.GoodMemberRecordAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.MemberFeedbackVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodMemberRecordFragment extends BaseFragment {

	private static final int HTTP_GET_MEMBER_FEEDBACK = 1;


	private int mHttpType;

	private String memberId;//客户id

	private ListView mListView;

	private GoodMemberRecordAdapter mAdapter;

	private ArrayList<MemberFeedbackVO> mListData=new ArrayList<MemberFeedbackVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    if(mView==null){
	        mView = inflater.inflate(R.layout.fragment_good_member_record, container,
	                false);
	        // memberId must be read before initViews, which sends it in the request; with no
	        // arguments it stays null.
	        Bundle bundle = getArguments();
		    if (bundle != null) {
		       	memberId = bundle.getString("memberId");
		    }
	        initViews();
	    }
	    super.onCreateView(inflater, container, savedInstanceState);
	    return mView;
	}

	private void initViews() {
		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new GoodMemberRecordAdapter(mBaseFragmentActivity,mListData);
		mListView.setAdapter(mAdapter);

		// The request is sent from view setup, so it runs once per fragment instance because mView
		// is reused.
		mHttpType = HTTP_GET_MEMBER_FEEDBACK;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        mBaseFragmentActivity.request(params, UrlType.MEMBER_FEEDBACK_MEMBER_HISTORY, "回访记录删除");
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onUploadFinish(String value) {
		// Replies are handled only when mHttpType is HTTP_GET_MEMBER_FEEDBACK, the one kind this
		// fragment sets.
		switch (mHttpType) {
			case HTTP_GET_MEMBER_FEEDBACK:
				httpMemberFeedback(value);
				break;
		}
	}

	private void httpMemberFeedback(String String) {
        List<MemberFeedbackVO> list = JsonUtils.fromJson(String,
                new TypeToken<List<MemberFeedbackVO>>() {
                }.getType());
        // Each reply replaces the rows; a null parse result leaves the list empty.
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
	}
	

	@Override
	protected String getName() {
		return "回访记录";
	}

	@Override
	protected int getAction() {
		// 1320 is the action value GoodMemberFragment.onClick passes to startNewFragment along
		// with memberId.
		return 1320;
	}

}
