/*
 * Shows the detail rows for one promotion, chosen by the id and state passed in the arguments. On
 * first creation it sends one request with those values, fills mListData from the JSON reply and
 * refreshes the adapter. A divider line is shown only while rows exist. A row click passes the
 * same id and state on to fragment 1398, together with that row's client id.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeAdverPushDetailAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BrandsPushDetailVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 推广详情
 */
public class HomeAdvertisementPushDetailFragment extends BaseHasWindowFragment {
    private static final int HTTP_GET_LISTS = 33;

    long id;
    String state;

    private MySwipeListView mListView;
    private HomeAdverPushDetailAdapter mPushMsgAdapter;
    private ArrayList<BrandsPushDetailVO> mListData = new ArrayList<>();

    private int mHttpType;

    View mViewLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read on every call, but the request below is sent only when the view is
        // first made. If "state" is missing it stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id");
            state = bundle.getString("state");
        }
        if(mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_advertisement_push_detail, container, false);
            initViews();
            requestData();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mViewLine = mView.findViewById(R.id.viewLine);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        mPushMsgAdapter = new HomeAdverPushDetailAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mPushMsgAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This guard keeps mListData.get from running on a position past the end of the
                // data.
                if (position >= mListData.size()) return;
                Bundle args = new Bundle();
                // The click parameter named id shadows the field, so the qualified name is needed
                // to pass the fragment's id rather than the row id.
                args.putLong("id", HomeAdvertisementPushDetailFragment.this.id);
                args.putString("state", state);
                args.putString("c_id", mListData.get(position).getClient_id());
                startNewFragment(1398, args);
            }
        });
    }

    private void requestData() {
        mHttpType = HTTP_GET_LISTS;
        // Both values are sent as strings; for example, an id of 42 becomes "42".
        HashMap<String, String> maps = new HashMap<>();
        maps.put("state", state);
        maps.put("id", id + "");
        mBaseFragmentActivity.request(maps, UrlType.GOODS_B2B_DETAIL, "查询数据");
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
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_GET_LISTS) {
            httpGetLists(result);
        }
    }

    @Override
    public void onUploadFinishError() {
        // On failure the list is left as it is, and only the divider is hidden.
        if (mHttpType == HTTP_GET_LISTS) {
            mBaseFragmentActivity.showToast("获取推广详情失败");
            mViewLine.setVisibility(View.GONE);
        }
    }

    private void httpGetLists(String result) {
        // An empty or "[]" reply keeps the rows and divider state from before; only a toast is
        // shown.
        if(TextUtils.isEmpty(result) || "[]".equals(result)) {
            mBaseFragmentActivity.showToast("获取推广详情失败");
            return;
        }
        TypeToken<List<BrandsPushDetailVO>> typeToken = new TypeToken<List<BrandsPushDetailVO>>(){};
        List<BrandsPushDetailVO> list = JsonUtils.fromJson(result, typeToken.getType());
        mListData.clear();
        if(list != null){
            mListData.addAll(list);
        }
        mPushMsgAdapter.notifyDataSetChanged();
        // The divider follows the row count after refilling, so a parse result that comes back
        // null or empty hides it.
        if (mListData.size() > 0) {
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            mViewLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getAction() {
        return 1397;
    }

    @Override
    protected String getName() {
        return "推广详情";
    }
}
