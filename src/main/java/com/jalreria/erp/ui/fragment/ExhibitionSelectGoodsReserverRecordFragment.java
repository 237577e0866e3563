/*
 * Shows booking records in two tabs that share one list view and one pull-to-refresh layout:
 * customer bookings from ORDER_BOOKS, and replenish orders from EXH_ORDER for the current
 * employee. Each tab keeps its own rows, adapter and paging counters, and index chooses which tab
 * pull-down and pull-up act on. A request sets mHttpType, and onUploadFinish uses it to call the
 * matching parser, which also swaps the list view to that tab's adapter. Tapping a row opens a
 * detail screen chosen by the row's type.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhSelectGoodsReserverShopRecordAdapter;
import com.jalreria.erp.custom.adapter.ExhibitionSelectGoodsReserverRecordAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsOrderVO;
import com.jalreria.erp.vo.ExhReserverListResponseVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预订记录：顾客预订单（全部状态）与门店补货申请单两个页签，由预订中心（1340）的“记录”按钮进入。
 */
public class ExhibitionSelectGoodsReserverRecordFragment extends BaseFragment {

    /**
     * Four distinct request tags, one plain and one load-more for each tab.
     */
    private static final int HTTP_QUERY_CONSUME = 9;
    private static final int HTTP_QUERY_CONSUME_MORE = 10;
    private static final int HTTP_QUERY_SHOP = 11;
    private static final int HTTP_QUERY_SHOP_MORE = 12;

    /**
     * Set just before each request; onUploadFinish routes the reply by it.
     */
    private int mHttpType;

    private PullToRefreshLayout ptrl;
    private MySwipeListView mListView;
    private ExhibitionSelectGoodsReserverRecordAdapter mAdapterConsume;
    private ExhSelectGoodsReserverShopRecordAdapter mAdapterShop;
    /**
     * Each tab keeps its own rows, each shared with its own adapter, so switching tabs never mixes
     * them.
     */
    private ArrayList<BaseVO> mListDataConsume = new ArrayList<>();
    private ArrayList<BaseVO> mListDataShop = new ArrayList<>();

    private MyTypefaceTextView t1;
    private MyTypefaceTextView t2;
    private View line1;
    private View line2;
    /** 0: 顾客预订, 1: 门店申请 */
    private int index = 0;
    /**
     * Paging state is kept separately per tab. A positive per_page from a reply replaces the
     * matching 50.
     */
    private int mPageConsume = 1;
    private int mPerPageConsume = 50;
    private int mPageShop = 1;
    private int mPerPageShop = 50;

    @Override
    protected int getAction() {
        return 1342;
    }

    @Override
    protected String getName() {
        return "预订记录";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_exhibition_select_goods_reserver, container, false);
            initViews();
            // Opens on the customer tab, which matches index 0 and the adapter set first in
            // initViews.
            initListConsume(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The refresh is marked finished before the query, and index picks which
                        // tab reloads from page 1.
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        if (index == 0) {
                            initListConsume(false);
                        } else {
                            initListShop(false);
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Appends the next page of whichever tab is active when the 500 ms delay
                        // ends.
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        if (index == 0) {
                            initListConsume(true);
                        } else {
                            initListShop(true);
                        }
                    }
                }, 500);
            }
        });

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        mListView.setRightViewWidth(0);
        mAdapterConsume = new ExhibitionSelectGoodsReserverRecordAdapter(mBaseFragmentActivity, mListDataConsume);
        mAdapterShop = new ExhSelectGoodsReserverShopRecordAdapter(mBaseFragmentActivity, mListDataShop);
        // The customer adapter is shown first. Later replies swap adapters in httpQueryConsume and
        // httpQueryShop.
        mListView.setAdapter(mAdapterConsume);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's class chooses the target, not the active tab. A booking opens 1351
                // with its id as "bid", an order opens 1350 with its id as "id", and any other
                // item does nothing.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ExhReserverListResponseVO.ExhReserveListVO) {
                    // 预订单明细
                    Bundle data = new Bundle();
                    data.putLong("bid", ((ExhReserverListResponseVO.ExhReserveListVO) item).getId());
                    startNewFragment(1351, data);
                } else if (item instanceof ExhGoodsOrderVO) {
                    // 申请单明细
                    Bundle data = new Bundle();
                    data.putString("id", ((ExhGoodsOrderVO) item).getId());
                    startNewFragment(1350, data);
                }
            }
        });

        t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        line1 = mView.findViewById(R.id.lineSubject1);
        line2 = mView.findViewById(R.id.lineSubject2);
        t1.setText("顾客预订");
        t2.setText("门店申请");
        t1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // index changes at once, but the rows shown change only when the reply arrives and
                // swaps the adapter. Until then, the previous tab's rows stay visible.
                index = 0;
                t1.setTextColor(getResources().getColor(R.color.date_button_bg));
                t2.setTextColor(getResources().getColor(R.color.black));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                initListConsume(false);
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
                initListShop(false);
            }
        });
    }

    private void initListConsume(boolean isLoadmore) {
        if (isLoadmore) {
            int count = mListDataConsume.size();
            if (count % mPerPageConsume == 0) {
                // Example: 100 customer rows at 50 per page asks for page 3. With 90 rows,
                // mPageConsume keeps its previous value.
                mPageConsume = (count / mPerPageConsume) + 1;
            }
            mHttpType = HTTP_QUERY_CONSUME_MORE;
        } else {
            mPageConsume = 1;
            mHttpType = HTTP_QUERY_CONSUME;
        }
        // No status filter: the record list holds completed and open bookings alike.
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", mPageConsume);
        mBaseFragmentActivity.request(data, "...", UrlType.ORDER_BOOKS);
    }

    private void initListShop(boolean isLoadmore) {
        if (isLoadmore) {
            int count = mListDataShop.size();
            if (count % mPerPageShop == 0) {
                mPageShop = (count / mPerPageShop) + 1;
            }
            mHttpType = HTTP_QUERY_SHOP_MORE;
        } else {
            mPageShop = 1;
            mHttpType = HTTP_QUERY_SHOP;
        }
        // The orders this employee submitted from the booking centre (s_uid there too).
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", mPageShop);
        data.put("s_uid", SpCacheUtils.getEmployeeId());
        mBaseFragmentActivity.request(data, "...", UrlType.EXH_ORDER);
    }

    @Override
    public void onUploadFinish(String result) {
        // Routing follows the last request sent. If the tab changes before a reply comes back,
        // mHttpType already names the newer request.
        super.onUploadFinish(result);
        switch (mHttpType) {
            case HTTP_QUERY_CONSUME:
                httpQueryConsume(result, false);
                break;
            case HTTP_QUERY_CONSUME_MORE:
                httpQueryConsume(result, true);
                break;
            case HTTP_QUERY_SHOP:
                httpQueryShop(result, false);
                break;
            case HTTP_QUERY_SHOP_MORE:
                httpQueryShop(result, true);
                break;
        }
    }

    private void httpQueryConsume(String result, boolean isLoadmore) {
        // Swapping the adapter here, and not on tab click, keeps the visible list in step with the
        // reply just parsed.
        if (mListView.getAdapter() != mAdapterConsume) {
            mListView.setAdapter(mAdapterConsume);
        }
        if (!isLoadmore) {
            // Only a first-page reply clears the customer rows. Load-more replies append.
            mListDataConsume.clear();
        }
        ExhReserverListResponseVO responseVO = JsonUtils.fromJson(result, ExhReserverListResponseVO.class);
        if (responseVO != null && responseVO.isState()) {
            ExhReserverListResponseVO.ExhReserveListDataVO data = responseVO.getData();
            if (data != null) {
                if (data.getPer_page() > 0) {
                    mPerPageConsume = data.getPer_page();
                }
                ArrayList<ExhReserverListResponseVO.ExhReserveListVO> list = data.getData();
                if (list != null) {
                    // Pull-up is re-decided only when the page has rows; 50 rows at per_page 50
                    // allow another load. A null page leaves the previous setting, which the total
                    // check below may still clear.
                    ptrl.setPullUp(list.size() == mPerPageConsume);
                    mListDataConsume.addAll(list);
                }
                // Paging also stops when the held rows equal total, including 0 of 0.
                if (mListDataConsume.size() == data.getTotal()) {
                    ptrl.setPullUp(false);
                }
            }
        }
        mAdapterConsume.notifyDataSetChanged();
    }

    private void httpQueryShop(String result, boolean isLoadmore) {
        // Same swap for the shop tab. The pull-up state set below is shared with the customer tab,
        // since both use ptrl.
        if (mListView.getAdapter() != mAdapterShop) {
            mListView.setAdapter(mAdapterShop);
        }
        if (!isLoadmore) {
            mListDataShop.clear();
        }
        ExhOrderListResponseVO responseVO = JsonUtils.fromJson(result, ExhOrderListResponseVO.class);
        if (responseVO != null && responseVO.isState()) {
            ExhOrderListDataVO data = responseVO.getData();
            if (data != null) {
                if (data.getPer_page() > 0) {
                    mPerPageShop = data.getPer_page();
                }
                ArrayList<ExhGoodsOrderVO> list = data.getData();
                if (list != null) {
                    // Same full-page rule: 50 of 50 keeps pull-up on, and fewer ends it.
                    ptrl.setPullUp(list.size() == mPerPageShop);
                    mListDataShop.addAll(list);
                }
                if (mListDataShop.size() == data.getTotal()) {
                    ptrl.setPullUp(false);
                }
            }
        }
        mAdapterShop.notifyDataSetChanged();
    }

    @Override
    public void onUploadFinishError() {
    }

    /**
     * Shape of the paged EXH_ORDER reply: a success flag and one page of orders.
     */
    static class ExhOrderListResponseVO {
        private boolean state;
        private ExhOrderListDataVO data;

        public boolean isState() {
            return state;
        }

        public ExhOrderListDataVO getData() {
            return data;
        }
    }

    /**
     * per_page, total and data feed the shop tab's paging in httpQueryShop.
     */
    static class ExhOrderListDataVO {
        private int per_page;
        private int total;
        private ArrayList<ExhGoodsOrderVO> data;

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public ArrayList<ExhGoodsOrderVO> getData() {
            return data;
        }
    }
}
