/*
 * Lists the goods-selection records of the logged-in employee page by page, asking the server with
 * only the page number and the employee id. query picks first page or next page and sets
 * mHttpType; onUploadFinish then sends the reply to httpQuery, which replaces or appends rows,
 * controls pull-up loading, and shows the summed item count of all loaded records in tvApply. The
 * adapter calls back into this fragment for row taps, which open goods detail, and picture taps,
 * which open the image viewer.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ShopSelectGoodsRecordAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.ExhSelectGoodsRecordVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 门店选货记录
 */
public class ShopSelectGoodsRecordFragment extends BaseHasWindowFragment implements ShopSelectGoodsRecordAdapter.IShopSelectGoodsRecordAdapterListener {
    /**
     * Stored in mHttpType so that onUploadFinish knows whether a reply replaces or extends the
     * list.
     */
    private final static int HTTP_QUERY = 9;
    private final static int HTTP_QUERY_MORE = 10;

    private PullToRefreshLayout ptrl;
    private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
    private ShopSelectGoodsRecordAdapter mAdapter;
    private boolean mInit = false;
    private int mPage = 1;
    private int mPerPage = 50;

    private MySwipeListView mListView;
    MyTitleTextView tvApply;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_select_goods_record, container,
                    false);

            initViews();
            // The first page is loaded only when the view is first created; a reused mView keeps
            // its rows.
            query(false);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews() {
        this.ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        this.ptrl.setPullUp(false);
        this.ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout)
            {
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        query(false);

                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 1);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout)
            {
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        query(true);

                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 500);
            }
        });

        tvApply = (MyTitleTextView) mView.findViewById(R.id.tvApply);

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // A right view width of 0 means the rows offer no swipe action.
        mListView.setRightViewWidth(0);

        // The fragment itself is the adapter's listener, so row and picture taps arrive in
        // onItemClick and onPictureClick.
        mAdapter = new ShopSelectGoodsRecordAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(ExhGoodsRecordVO vo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromShop", true);
        bundle.putString("goods_id", vo.getId());
        // Opens goods detail (fragment 1336) the same way the shop selection list does.
        startNewFragment(1336, bundle);
    }

    @Override
    public void onPictureClick(ExhGoodsRecordVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", vo.getId());
        bundle.putBoolean("fromshop", true);
        openImageLookActivity(bundle);
    }

    // Woven by PermissionAspect: runs only once the storage permission is granted
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Unlike the shop selection list, a fresh map is built on every call, so page and u_id are the
     * only parameters. The next page is derived only when the row count is a multiple of mPerPage;
     * for example, 50 rows at 50 per page requests page 2.
     */
    private void query(boolean flag) {
        if (flag == true) {
            mHttpType = HTTP_QUERY_MORE;
            int size = mListData.size();
            if (size % mPerPage == 0) {
                mPage = size / mPerPage + 1;
            }
        } else {
            mHttpType = HTTP_QUERY;
            mPage = 1;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        map.put("u_id", SpCacheUtils.getEmployeeId());
        // The reply arrives through onUploadFinish, and mHttpType set above decides how it is
        // handled.
        mBaseFragmentActivity.request(map, "...", UrlType.EXH_STY_REPLENISH_APPLY_LIST);
    }

    @Override
    public void onUploadFinish(String json) {
        super.onUploadFinish(json);

        switch (mHttpType) {
            case HTTP_QUERY:
                httpQuery(json, false);
                break;
            case HTTP_QUERY_MORE:
                httpQuery(json, true);
                break;
            default:
                break;
        }
    }

    private void httpQuery(String json, boolean query_more) {
        // A first-page reply clears the rows first, so a refresh that fails shows an empty list.
        if (query_more == false) {
            mListData.clear();
        }

        if (!TextUtils.isEmpty(json)) {
            ExhSelectGoodsRecordVO vo = JsonUtils.fromJson(json, ExhSelectGoodsRecordVO.class);
            if (vo != null && vo.isState()) {
                ExhSelectGoodsRecordVO.ExhSelectGoodsRecordDataVO voData = vo.getData();
                if (voData != null) {
                    if (voData.getPer_page() > 0) {
                        mPerPage = voData.getPer_page();
                    }

                    ArrayList<ExhGoodsRecordVO> listData = voData.getData();

                    // Pull-up turns on only for a full page, then turns off once the rows reach
                    // total, so paging stops at the last page.
                    if (listData != null && listData.size() == voData.getPer_page()) {
                        ptrl.setPullUp(true);
                    } else {
                        ptrl.setPullUp(false);
                    }

                    if (listData != null) {
                        mListData.addAll(listData);
                    }

                    if (mListData.size() == voData.getTotal()) {
                        ptrl.setPullUp(false);
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        if (mListData.size() == 0) {
            mBaseFragmentActivity.showToast("没有商品");
        }

        // The count is summed over all loaded records, not just the latest page; records with
        // numbers 2 and 3 show "5件", and a refresh recomputes it from page 1.
        int i = 0;
        for (BaseVO base : mListData) {
            ExhGoodsRecordVO recordVO = (ExhGoodsRecordVO) base;
            i += recordVO.getNumber();
        }

        tvApply.setInputValue(i + "件");
    }

    @Override
    public void onUploadFinishError() {
        // Only first-page failures show a prompt; a failed load-more leaves the list and the count
        // unchanged.
        switch (mHttpType) {
            case HTTP_QUERY:
                mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getAction() {
        // Action code and display name reported to the base class.
        return 1337;
    }

    @Override
    protected String getName() {
        return "选货记录";
    }
}
