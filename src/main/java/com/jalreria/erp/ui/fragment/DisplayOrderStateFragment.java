/*
 * Lists the showroom's style replenish applications page by page and opens a style's detail screen
 * when a row or its picture is tapped. The first page is requested when the view is first built
 * and again on pull-down, and pull-up asks for the next page. Each request records its kind in
 * mHttpType. The single reply callback uses that kind to decide whether to replace or extend
 * mListData, which the adapter reads and redraws from.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.OrderStateAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.DisplayOrderStateVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单状态：展厅收到的款式补货申请（款号、价格/金重/石重区间、数量、申请人、备注），分页列出；
 * 点击一行查看该款式详情（1336）。
 */
public class DisplayOrderStateFragment extends BaseFragment implements OrderStateAdapter.IOrderAdapterListener {

    /**
     * Tags for the two request kinds. Only their being different matters, since mHttpType is
     * compared against them.
     */
    private static final int HTTP_QUERY = 9;
    private static final int HTTP_QUERY_MORE = 10;

    /**
     * Set just before each request; onUploadFinish routes the reply by it.
     */
    private int mHttpType;

    private PullToRefreshLayout ptrl;
    private OrderStateAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so rows are changed in place and notifyDataSetChanged
     * is called instead of handing over a new list.
     */
    private ArrayList<DisplayOrderStateVO> mListData = new ArrayList<>();
    private int mPage = 1;
    /**
     * Page size assumed until a reply reports its own per_page. It decides both the next page
     * number and whether pull-up stays enabled.
     */
    private int mPerPage = 50;

    @Override
    protected int getAction() {
        return 1334;
    }

    @Override
    protected String getName() {
        return "订单状态";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept when the view is recreated, so views are wired and the first page
        // requested only once. A later onCreateView returns the same tree without a new request.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_order_detail_main, container, false);
            initViews();
            query(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Pull-up starts disabled and is switched on by httpQuery only after a full page has
        // arrived.
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The 500 ms post delays the request until after the gesture callback. The finish
                // call reports success at once, before the reply comes back.
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        query(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        query(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 500);
            }
        });

        MySwipeListView listView = (MySwipeListView) mView.findViewById(R.id.list);
        // Rows are only viewed here: no swipe button.
        listView.setRightViewWidth(0);
        // The fragment itself is the listener, so row taps and picture taps both arrive in
        // onItemClick and onImageClick here.
        mAdapter = new OrderStateAdapter(mBaseFragmentActivity, mListData, 0, null, this);
        listView.setAdapter(mAdapter);
    }

    private void query(boolean isMore) {
        if (isMore) {
            mHttpType = HTTP_QUERY_MORE;
            int size = mListData.size();
            // The next page is derived from how many rows are held: 100 rows at 50 per page gives
            // 100 / 50 + 1 = page 3. If the count is not a multiple of the page size, mPage keeps
            // its previous value.
            if (size % mPerPage == 0) {
                mPage = size / mPerPage + 1;
            }
        } else {
            mHttpType = HTTP_QUERY;
            // A refresh always restarts from page 1. httpQuery clears the old rows when this reply
            // lands.
            mPage = 1;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        mBaseFragmentActivity.request(params, "查询中...", UrlType.EXH_STY_REPLENISH_APPLY_LIST);
    }

    @Override
    public void onUploadFinish(String result) {
        // Base handling runs first. The routing below depends only on the kind of the most recent
        // request.
        super.onUploadFinish(result);
        switch (mHttpType) {
            case HTTP_QUERY:
                httpQuery(result, false);
                break;
            case HTTP_QUERY_MORE:
                httpQuery(result, true);
                break;
        }
    }

    private void httpQuery(String result, boolean isMore) {
        if (!isMore) {
            // Cleared before parsing, so a failed or unparsable first-page reply leaves the list
            // empty and triggers the toast below.
            mListData.clear();
        }
        StateListResponseVO responseVO = JsonUtils.fromJson(result, StateListResponseVO.class);
        if (responseVO != null && responseVO.isState()) {
            StateListDataVO data = responseVO.getData();
            if (data != null) {
                if (data.getPer_page() > 0) {
                    mPerPage = data.getPer_page();
                }
                ArrayList<DisplayOrderStateVO> list = data.getData();
                // Pull-up stays on only for a full page. With mPerPage 50, a reply of 50 rows
                // allows another load and 37 rows ends it. The total check below also turns it off
                // when the last page happens to be full, e.g. 100 of total 100.
                ptrl.setPullUp(list != null && list.size() == mPerPage);
                if (list != null) {
                    mListData.addAll(list);
                }
                if (mListData.size() == data.getTotal()) {
                    ptrl.setPullUp(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mListData.size() == 0) {
            // Shown on every reply that leaves no rows, including a failed one.
            mBaseFragmentActivity.showToast("没有申请");
        }
    }

    @Override
    public void onUploadFinishError() {
    }

    @Override
    public void onImageClick(DisplayOrderStateVO vo) {
        openGoods(vo);
    }

    @Override
    public void onItemClick(DisplayOrderStateVO vo) {
        openGoods(vo);
    }

    /**
     * Both tap kinds open the same detail screen 1336 with the row's id and the fromReserver flag.
     */
    private void openGoods(DisplayOrderStateVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", vo.getId());
        bundle.putBoolean("fromReserver", true);
        startNewFragment(1336, bundle);
    }

    /**
     * Shape of the paged replenish-application reply: a success flag and one page of rows.
     */
    static class StateListResponseVO {
        private boolean state;
        private StateListDataVO data;

        public boolean isState() {
            return state;
        }

        public StateListDataVO getData() {
            return data;
        }
    }

    /**
     * per_page and total drive the paging checks in httpQuery, where a per_page of 0 or less is
     * ignored.
     */
    static class StateListDataVO {
        private int per_page;
        private int total;
        private ArrayList<DisplayOrderStateVO> data;

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public ArrayList<DisplayOrderStateVO> getData() {
            return data;
        }
    }
}
