/*
 * Shows the points-clearing records from MEMBER_CLEAR_GET_LISTS in pages of 100, using the "start"
 * offset. The first page is requested when the view is first created. Pulling up advances pageNo
 * by 100 and appends the next page. Pulling down only ends the refresh indicator and does not
 * reload. mHttpType tells onUploadFinish whether to replace the rows or append to them. Tapping a
 * row opens fragment 1301 with its bill id and a detail flag.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.IntegralZeroAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.IntegralZeroMainVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralZeroFragment extends BaseHasWindowFragment {

    /**
     * Tags stored in mHttpType: a first load replaces the rows, a load-more appends them.
     */
    private static final int HTTP_GET_LOG_LISTS = 1;
    private static final int HTTP_LIST_MORE     = 2;

    private ListView mListView;
    private PullToRefreshLayout ptrl;
    private IntegralZeroAdapter mAdapter;

    /**
     * Example: 0 for the first page; after two load-mores the request sends start=200.
     */
    private int pageNo = 0; //分页的起始位置

    private int mHttpType;
    /**
     * Shared with the adapter, so the handlers change this list and then call
     * notifyDataSetChanged.
     */
    private ArrayList<IntegralZeroMainVO> mListData = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is reused, so returning to this screen neither rebuilds the list nor requests
        // the first page again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_integral_zero_main, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new IntegralZeroAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's record comes from the adapter, which is backed by mListData.
                IntegralZeroMainVO vo = (IntegralZeroMainVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("bill_id", vo.getBill_id());
                bundle.putBoolean("detail", true);
                startNewFragment(1301, bundle);
            }
        });

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // A Handler message with zero delay runs the finish call on a later pass of the
                // current thread's looper rather than inside the callback itself.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The offset is advanced before the request, so each load-more asks for
                        // the next 100 records.
                        pageNo += 100;
                        mHttpType = HTTP_LIST_MORE;
                        HashMap<String, String> hashMap = new HashMap();
                        hashMap.put("start", "" + pageNo);
                        mBaseFragmentActivity.request(hashMap, UrlType.MEMBER_CLEAR_GET_LISTS, "加载数据");
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
        {
            // The first page is requested at offset 0 as soon as the views exist.
            mHttpType = HTTP_GET_LOG_LISTS;
            HashMap<String, String> hashMap = new HashMap();
            hashMap.put("start", "" + pageNo);
            mBaseFragmentActivity.request(hashMap, UrlType.MEMBER_CLEAR_GET_LISTS, "加载数据");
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
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_GET_LOG_LISTS) {//获取积分清零记录列表
            httpGetLists(result);
        } else if (mHttpType == HTTP_LIST_MORE) {
            httpGetListsMore(result);
        }
    }

    /**
     * Handles a first-page reply by replacing all rows.
     */
    private void httpGetLists(String result) {
        Type type = new TypeToken<List<IntegralZeroMainVO>>() {
        }.getType();
        List<IntegralZeroMainVO> mlistIntegral = (List<IntegralZeroMainVO>) JsonUtils.fromJson(result, type);
        mListData.clear();
        if (mlistIntegral != null) {//列表赋值
            // A full page of 100 means more may follow, so pull-up stays on; a shorter page, for
            // example 37 rows, turns it off.
            if (mlistIntegral.size() >= 100) {
                ptrl.setPullUp(true); //设置上拉加载更多功能
            } else {
                ptrl.setPullUp(false); //设置上拉加载更多功能
            }
            mListData.addAll(mlistIntegral);
        } else {
            // A null parse shows a toast and leaves the list empty, because it was already cleared
            // above.
            mBaseFragmentActivity.showToast("没有查询到相关信息");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same as httpGetLists except that the existing rows are kept and the new page is appended.
     */
    private void httpGetListsMore(String result) {
        Type type = new TypeToken<List<IntegralZeroMainVO>>() {
        }.getType();
        List<IntegralZeroMainVO> mlistIntegral = (List<IntegralZeroMainVO>) JsonUtils.fromJson(result, type);
        if (mlistIntegral != null) {//列表赋值
            if (mlistIntegral.size() >= 100) {
                ptrl.setPullUp(true); //设置上拉加载更多功能
            } else {
                ptrl.setPullUp(false); //设置上拉加载更多功能
            }
            mListData.addAll(mlistIntegral);
        } else {
            // On a null parse the rows already shown stay in place; only the toast appears.
            mBaseFragmentActivity.showToast("没有查询到相关信息");
        }
        // The adapter is refreshed in both branches, so the list redraws even when nothing was
        // added.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getAction() {
        return 1365;
    }

    @Override
    protected String getName() {
        return "积分清零记录";
    }
}
