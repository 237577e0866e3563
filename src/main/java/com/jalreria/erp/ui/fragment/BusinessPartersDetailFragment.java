/*
 * Lists the client accounts that belong to one brand. The brand id and title come from the
 * fragment arguments that BusinessPartersFragment fills when a brand is tapped. One request sends
 * the id as brand_id. The reply, handled in onUploadFinish, replaces the list rows, or shows a
 * prompt when nothing comes back. The title also builds the screen name.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BusinessPartersDetailAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BusinessPartersClientsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌之下账户
 *
 */
public class BusinessPartersDetailFragment extends BaseFragment {
    private final static int HTTP_QUERY_BILL = 1;

    private MySwipeListView mListView;
    private BusinessPartersDetailAdapter mAdapter;
    private ArrayList<BusinessPartersClientsVO> mListData = new ArrayList<BusinessPartersClientsVO>();
    /**
     * Both stay null when the arguments lack them. bid is sent as brand_id.
     */
    String bid;
    String title;
    int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_business_parters_detail, container, false);

            // Arguments are read before query runs, because the request needs bid.
            Bundle data = getArguments();
            if (data != null) {
                bid = data.getString("bid");
                title = data.getString("title");
            }

            initViews();

            query(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 0));
        mAdapter = new BusinessPartersDetailAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);

    }

    @Override
    protected int getAction() {
        return 1394;
    }

    @Override
    protected String getName() {
        // With title "Acme" the name becomes "Acme用户". A null or empty title falls back to "合作伙伴".
        if(!TextUtils.isEmpty(title)) {
            return title + "用户";
        } else {
            return "合作伙伴";
        }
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
    public void onDestroy() {
        super.onDestroy();
    }

    private void query(boolean loadMore) {
        mHttpType = HTTP_QUERY_BILL;
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("brand_id", bid);
        mBaseFragmentActivity.request(request, UrlType.SYSTEM_DICTIONARY_BRAND_PATTERS_CLIENTS, "查询中...");
    }

    @Override
    public void onUploadFinish(String result) {
        // Parses only when the last request was this screen's query, then lets the base class
        // finish its handling.
        if (mHttpType == HTTP_QUERY_BILL) {
            httpQueryBillFinish(result);
        }
        super.onUploadFinish(result);
    }

    private void httpQueryBillFinish(String result) {
        // A TypeToken keeps the element type of the generic list for JSON parsing.
        java.lang.reflect.Type type = new TypeToken<List<BusinessPartersClientsVO>>() {
        }.getType();
        List<BusinessPartersClientsVO> list = JsonUtils.fromJson(result, type);

        // A non-empty result replaces all rows. A null or empty result keeps the current rows and
        // shows a "no users found" prompt.
        if (list != null && list.size() > 0) {
            mListData.clear();
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到用户");
        }
    }

}
