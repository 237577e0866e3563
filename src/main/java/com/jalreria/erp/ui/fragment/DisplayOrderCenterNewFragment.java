/*
 * Loads the showroom's orders for the selected tab from EXH_ORDER, one page at a time, into a
 * pull-to-refresh list, and opens an order's detail screen on tap. Before each request, query sets
 * mHttpType and the page number. onUploadFinish then routes the reply to httpQuery. httpQuery
 * replaces or extends mListData and uses the page size and total to decide whether pull-up stays
 * on. The list reloads from page one on every onResume and on every tab tap.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.OrderStateNewAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.DisplayOrderStateNewVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单中心：展厅收到的订货单，分“待处理”（status 0）与“已处理”（status 1）两个页签；
 * 点击一张单据进入订单详情（1335）。
 */
public class DisplayOrderCenterNewFragment extends BaseFragment implements OrderStateNewAdapter.IOrderNewAdapterListener {

    /**
     * Values of mHttpType: a fresh load versus a page appended to the list.
     */
    private static final int HTTP_QUERY = 9;
    private static final int HTTP_QUERY_MORE = 10;

    /**
     * Set just before each request; onUploadFinish routes the reply by it.
     */
    private int mHttpType;

    private PullToRefreshLayout ptrl;
    private MySwipeListView mListView;
    private OrderStateNewAdapter mAdapter;
    private ArrayList<DisplayOrderStateNewVO> mListData = new ArrayList<>();

    private MyTypefaceTextView t1;
    private MyTypefaceTextView t2;
    private View line1;
    private View line2;
    /** 0: 待处理, 1: 已处理 */
    private int index = 0;
    private int mPage = 1;
    /**
     * Page size used to work out page numbers. It is replaced by the server's per_page whenever
     * that is positive.
     */
    private int mPerPage = 50;

    @Override
    protected int getAction() {
        return 1333;
    }

    @Override
    protected String getName() {
        return "订单中心";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_exhibition_select_goods_reserver, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so an order handled in the detail screen changes tab.
        query(false);
    }

    private void initViews() {
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Both handlers wait 500 ms, then send the request and close the indicator right
                // away, without waiting for the reply.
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

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // Width 0 gives orders no swipe action.
        mListView.setRightViewWidth(0);
        mAdapter = new OrderStateNewAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        line1 = mView.findViewById(R.id.lineSubject1);
        line2 = mView.findViewById(R.id.lineSubject2);
        t1.setText("待处理");
        t2.setText("已处理");
        // Each tab sets index, moves the highlight and underline, and reloads page one.
        t1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                index = 0;
                t1.setTextColor(getResources().getColor(R.color.date_button_bg));
                t2.setTextColor(getResources().getColor(R.color.black));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                query(false);
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                index = 1;
                t2.setTextColor(getResources().getColor(R.color.date_button_bg));
                t1.setTextColor(getResources().getColor(R.color.black));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                query(false);
            }
        });
    }

    /**
     * For load-more, the page number comes from the rows already held, not from a counter. For
     * example, 100 rows with mPerPage 50 gives page 3. With 120 rows the count is not a multiple
     * of 50, so mPage keeps its previous value.
     */
    private void query(boolean isMore) {
        if (isMore) {
            mHttpType = HTTP_QUERY_MORE;
            int size = mListData.size();
            if (size % mPerPage == 0) {
                mPage = size / mPerPage + 1;
            }
        } else {
            mHttpType = HTTP_QUERY;
            mPage = 1;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        params.put("status", index);
        mBaseFragmentActivity.request(params, "查询中...", UrlType.EXH_ORDER);
    }

    @Override
    public void onUploadFinish(String result) {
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

    /**
     * For example, with per_page 50 and total 120, the first page of 50 turns pull-up on. The
     * third page of 20 turns it off through the size check. If a full last page brings the count
     * to total, the total check turns off the pull-up that the size check turned on.
     */
    private void httpQuery(String result, boolean isMore) {
        if (!isMore) {
            mListData.clear();
        }
        // A null or failed reply changes nothing else; a fresh load leaves the list empty after
        // the clear above.
        OrderListResponseVO responseVO = JsonUtils.fromJson(result, OrderListResponseVO.class);
        if (responseVO != null && responseVO.isState()) {
            OrderListDataVO data = responseVO.getData();
            if (data != null) {
                if (data.getPer_page() > 0) {
                    mPerPage = data.getPer_page();
                }
                ArrayList<DisplayOrderStateNewVO> list = data.getData();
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
    }

    /**
     * Failures leave the list as it was. For a fresh load it has not been cleared yet, because
     * clearing happens only in httpQuery.
     */
    @Override
    public void onUploadFinishError() {
    }

    @Override
    public void onImageClick(DisplayOrderStateNewVO vo) {
        openDetail(vo);
    }

    @Override
    public void onItemClick(DisplayOrderStateNewVO vo) {
        openDetail(vo);
    }

    /**
     * The detail screen handles an order only when it comes from the "待处理" tab; isHandle true
     * opens a handled one for viewing.
     */
    private void openDetail(DisplayOrderStateNewVO vo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", vo);
        bundle.putBoolean("isHandle", index == 1);
        startNewFragment(1335, bundle);
    }

    /**
     * Shape of the paged EXH_ORDER reply: a success flag and one page of orders.
     */
    static class OrderListResponseVO {
        /**
         * Mirrors the reply's top level: the success flag and the page object.
         */
        private boolean state;
        private OrderListDataVO data;

        public boolean isState() {
            return state;
        }

        public OrderListDataVO getData() {
            return data;
        }
    }

    static class OrderListDataVO {
        /**
         * per_page is the page size the server used, and httpQuery adopts it when it is positive.
         * total is the order count across all pages.
         */
        private int per_page;
        private int total;
        private ArrayList<DisplayOrderStateNewVO> data;

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public ArrayList<DisplayOrderStateNewVO> getData() {
            return data;
        }
    }
}
