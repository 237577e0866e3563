/*
 * Lists one showroom's goods as a paged grid, using the showroom id passed as "id". The first page
 * is requested when the view is first built, pull-down reloads from page 1, and pull-up appends
 * the next page. mHttpType records which kind of request is outstanding, so the reply either
 * replaces or extends mListData, which the grid adapter reads directly. Tapping a tile opens the
 * goods detail screen 1336.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhSelectGoodsFocusAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.ExhSelectGoodsVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关注展厅的款式：展厅选货（198）中点击一个展厅后，以 "id" 传入该展厅，分页列出其全部款式。
 */
public class ExhibitionSelectGoodsFocusFragment extends BaseFragment {

    private static final int HTTP_QUERY = 9;
    private static final int HTTP_QUERY_MORE = 10;

    /**
     * Set just before each request; onUploadFinish routes the reply by it.
     */
    private int mHttpType;

    /**
     * Sent as c_id with every query, and null when no arguments were given.
     */
    private String mExhibitionId;
    private PullToRefreshLayout ptrl;
    private ExhSelectGoodsFocusAdapter mAdapter;
    /**
     * Shared with the grid adapter. It holds ExhGoodsInfoVO rows under the BaseVO type, and the
     * click handler casts them back.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<>();

    private int mPage = 1;
    private int mPerPage = 50;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read on each onCreateView, so later refreshes use the current arguments even though
            // the first query runs only once.
            mExhibitionId = bundle.getString("id");
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_exh_select_goods_focus, container, false);
            initViews();
            query(false);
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
                // Refresh runs after 1 ms and load-more after 500 ms. Either way, the finish call
                // reports success before the reply arrives.
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        query(false);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 1);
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

        GridView gridView = (GridView) mView.findViewById(R.id.gridview);
        mAdapter = new ExhSelectGoodsFocusAdapter(mBaseFragmentActivity, mListData);
        gridView.setAdapter(mAdapter);
        // The cast in the handler holds because httpQuery adds only ExhGoodsInfoVO rows to
        // mListData. The position indexes that same list the adapter was built on.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same flags as a goods tile of the showroom list (198).
                ExhGoodsInfoVO vo = (ExhGoodsInfoVO) mListData.get(position);
                Bundle b = new Bundle();
                b.putBoolean("headquarters", true);
                b.putBoolean("fromShop", false);
                b.putString("goods_id", vo.getId());
                startNewFragment(1336, b);
            }
        });
    }

    private void query(boolean isMore) {
        if (isMore) {
            mHttpType = HTTP_QUERY_MORE;
            int size = mListData.size();
            // The next page comes from the rows held: 150 rows at 50 per page gives page 4. A
            // count that is not a multiple keeps the previous mPage.
            if (size % mPerPage == 0) {
                mPage = size / mPerPage + 1;
            }
        } else {
            mHttpType = HTTP_QUERY;
            mPage = 1;
        }
        // c_id names the showroom (company) whose styles are listed, as in countMVS.
        HashMap<String, Object> params = new HashMap<>();
        params.put("c_id", mExhibitionId);
        params.put("page", mPage);
        mBaseFragmentActivity.request(params, "查询中...", UrlType.EXH_STY_STOCK_LIST);
    }

    @Override
    public void onUploadFinish(String data) {
        super.onUploadFinish(data);
        switch (mHttpType) {
            case HTTP_QUERY:
                httpQuery(data, false);
                break;
            case HTTP_QUERY_MORE:
                httpQuery(data, true);
                break;
        }
    }

    private void httpQuery(String data, boolean isMore) {
        if (!isMore) {
            // Only a first-page reply clears the grid. A load-more reply is appended to, even when
            // it failed.
            mListData.clear();
        }
        ExhSelectGoodsVO vo = JsonUtils.fromJson(data, ExhSelectGoodsVO.class);
        if (vo != null && vo.isState()) {
            ExhSelectGoodsVO.ExhSelectGoodsDataVO dataVO = vo.getData();
            if (dataVO != null) {
                if (dataVO.getPer_page() > 0) {
                    mPerPage = dataVO.getPer_page();
                }
                ArrayList<ExhGoodsInfoVO> list = dataVO.getData();
                // Compared against the reply's own per_page rather than mPerPage: 50 rows of
                // per_page 50 keeps pull-up on, and 20 turns it off.
                ptrl.setPullUp(list != null && list.size() == dataVO.getPer_page());
                if (list != null) {
                    mListData.addAll(list);
                }
                // Reaching the reported total also ends paging, e.g. a second full page making 100
                // of total 100.
                if (mListData.size() == dataVO.getTotal()) {
                    ptrl.setPullUp(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mListData.size() == 0) {
            // The toast appears whenever the grid ends up empty, also after a failed reply.
            mBaseFragmentActivity.showToast("无款式商品");
        }
    }

    @Override
    public void onUploadFinishError() {
    }

    @Override
    protected int getAction() {
        return 1338;
    }

    @Override
    protected String getName() {
        return "展厅款式";
    }
}
