/*
 * Shows the detail rows of one order chosen by the "id" argument as a flat list. A request to
 * EXH_ORDER with the id as path suffix is tagged in mHttpType, and onUploadFinish hands its reply
 * to httpListShop, which parses it into BaseMainVO and replaces or extends mListDataShop before
 * notifying the adapter. Pull-down only ends the refresh indicator; load-more asks again through
 * initListHandled.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhSelectGoodsReserverRecordShopDetailAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.DisplayOrderDetailVO;

import java.io.File;
import java.util.ArrayList;

public class ExhSelectGoodsReserverRecordShopDetailFragment extends BaseHasWindowFragment implements
        ExhSelectGoodsReserverRecordShopDetailAdapter.IExhSelectGoodsReserverRecordShopDetailListener {

    private static final int HTTP_LIST_HANDLED_MORE = 4;
    private static final int HTTP_LIST_HANDLED = 2;

    /**
     * Order id from the "id" argument; without one it stays null and the path suffix reads
     * "/null", as StringBuffer appends null as that text.
     */
    String orderId;
    MyTypefaceTextView tvName, tvPhone;
    PullToRefreshLayout mRelayout;
    private ExhSelectGoodsReserverRecordShopDetailAdapter mAdapterShop;
    private MySwipeListView mListView;

    // 页数
    private int mPageShop;
    //每页数据量
    private int mPerPage = 50;
    // 列表数据源
    private ArrayList<BaseVO> mListDataShop = new ArrayList<>();
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("id");
        }

        // Views and the first request happen only when no view was kept; a reused view keeps its
        // loaded list.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_exh_sg_record_shop_detail, container, false);
            initViews();
            initListHandled(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {

        mRelayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        mRelayout.setPullUp(false);
        mRelayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // Pull-down only marks the refresh finished after 10 ms without reloading; load-more
            // finishes after one second and then asks for the next page.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                mRelayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 10);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

                mRelayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        initListHandled(true);
                    }
                }, 1000);
            }
        });
        mListView = (MySwipeListView) mView.findViewById(R.id.list);

        mListView.setRightViewWidth(0);
        mAdapterShop = new ExhSelectGoodsReserverRecordShopDetailAdapter(mBaseFragmentActivity, mListDataShop, this);
        mListView.setAdapter(mAdapterShop);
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
    protected int getAction() {
        return 1350;
    }

    @Override
    protected String getName() {
        return "订单详情";
    }

    @Override
    public void onPictureClick(DisplayOrderDetailVO entity) {

    }

    @Override
    public void onUploadFinish(String json) {
        // Routes by the tag of the latest request; any other tag drops the reply.
        switch (mHttpType) {
            case HTTP_LIST_HANDLED:
                httpListShop(json, false);
                break;
            case HTTP_LIST_HANDLED_MORE:
                httpListShop(json, true);
                break;
        }
    }

    /**
     * A fresh load requests page 1; load-more advances only when the list size is a multiple of
     * mPerPage, e.g. 50 rows give page 2, while 30 keep the previous page number.
     */
    private void initListHandled(boolean more) {
        if (more) {
            int count = mListDataShop.size();
            if (count % mPerPage == 0) {
                mPageShop = count / mPerPage + 1;
            }
        } else {
            mPageShop = 1;
        }
        queryList(true, mPageShop);
    }

    private void queryList(boolean isShop, int page) {
        // Pages above 1 get the load-more tag so their reply is appended.
        mHttpType = isShop ? HTTP_LIST_HANDLED : HTTP_LIST_HANDLED;
        if (page > 1) {
            mHttpType = isShop ? HTTP_LIST_HANDLED_MORE : HTTP_LIST_HANDLED_MORE;
        }

        StringBuffer sb = new StringBuffer();
        // The order id becomes a path segment, e.g. id "A7" gives "/A7".
        sb.append(File.separator);
        sb.append(orderId);
        mBaseFragmentActivity.request("", "获取单据列表...", UrlType.EXH_ORDER, sb);

    }

    /**
     * A fresh load clears first, so a failed or empty reply leaves the list empty; only a reply
     * whose state is true adds its rows.
     */
    private void httpListShop(String json, boolean more) {
        if (!more) mListDataShop.clear();
        if (!TextUtils.isEmpty(json)) {
            BaseMainVO vo = JsonUtils.fromJson(json, BaseMainVO.class);
            if (null != vo && vo.isState()) {
                ArrayList<DisplayOrderDetailVO> rows = vo.getData();
                if (null != rows) {
                    mListDataShop.addAll(rows);
                }
            }
        }
        mAdapterShop.notifyDataSetChanged();
    }

    /**
     * Shape of the order reply: a success flag and the detail rows; a null row list is skipped by
     * httpListShop.
     */
    private class BaseMainVO {
        private boolean state;
        private ArrayList<DisplayOrderDetailVO> data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<DisplayOrderDetailVO> getData() {
            return data;
        }

        public void setData(ArrayList<DisplayOrderDetailVO> data) {
            this.data = data;
        }
    }
}
