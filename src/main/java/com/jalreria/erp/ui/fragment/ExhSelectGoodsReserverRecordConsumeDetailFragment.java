/*
 * Shows the booking voucher for one booking id taken from the arguments. One request fetches it,
 * and the reply is flattened into a single mixed list in which each shop entry is followed by its
 * goods. Pull-down repeats the request, and pull-up only closes the gesture because paging is
 * never enabled. Tapping a goods picture opens the image viewer for that goods id, through a
 * method carrying the storage-write permission annotation.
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
import com.jalreria.erp.custom.adapter.ExhSelectGoodsReserverRecordConsumeDetailAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveExhInfoVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;

import java.io.File;
import java.util.ArrayList;

/**
 * Booking voucher (预约凭证) of one exhibition booking, opened by its id: each shop's header row
 * followed by the goods it booked.
 */
public class ExhSelectGoodsReserverRecordConsumeDetailFragment extends BaseHasWindowFragment implements
        ExhSelectGoodsReserverRecordConsumeDetailAdapter.IExhSelectGoodsReserverRecordConsumeDetailListener {

    private static final int HTTP_LIST = 1;

    PullToRefreshLayout mRelayout;
    private ExhSelectGoodsReserverRecordConsumeDetailAdapter mAdapter;
    private MySwipeListView mListView;

    // 列表数据源
    private ArrayList<BaseVO> mListData = new ArrayList<>();
    private int mHttpType;
    /**
     * Booking id from the "id" argument. It stays 0 when the argument is absent, and that 0 is
     * still sent.
     */
    long id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read on every onCreateView, before the once-only setup, so later refreshes use the
            // current arguments.
            id = bundle.getLong("id", 0);
        }

        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_exh_sg_record_shop_detail, container, false);
            initViews();
            queryList();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mRelayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        mRelayout.setPullUp(false);
        mRelayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                mRelayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the refresh animation first and then re-requests. The 10 ms post
                        // runs this after the gesture callback returns.
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        queryList();
                    }
                }, 10);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up is disabled and never re-enabled here, so this only closes the gesture
                // if it fires.
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        });
        mListView = (MySwipeListView) mView.findViewById(R.id.list);

        // A zero right width means rows get no swipe area.
        mListView.setRightViewWidth(0);
        mAdapter = new ExhSelectGoodsReserverRecordConsumeDetailAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected int getAction() {
        return 1351;
    }

    @Override
    protected String getName() {
        return "预约凭证";
    }

    @Override
    public void onUploadFinish(String json) {
        switch (mHttpType) {
            case HTTP_LIST:
                httpList(json);
                break;
        }
    }

    private void queryList() {
        mHttpType = HTTP_LIST;
        // Builds the path suffix passed with G3_ORDER_BOOK: the separator and then the id, e.g.
        // "/42" for id 42. The booking is named in the path while the params argument stays empty.
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator);
        sb.append(id);
        mBaseFragmentActivity.request("", "获取预约凭证...", UrlType.G3_ORDER_BOOK, sb);
    }

    private void httpList(String json) {
        // Cleared first, so an empty, unparsable or failed reply shows an empty voucher instead of
        // stale rows.
        mListData.clear();
        if (!TextUtils.isEmpty(json)) {
            ReserveExhInfoVO vo = JsonUtils.fromJson(json, ReserveExhInfoVO.class);
            if (null != vo && vo.isState() && null != vo.getData()) {
                ArrayList<ReserveExhInfoVO.MainListVO> rows = vo.getData().getList();
                if (null != rows) {
                    // Each shop's header row comes before its goods; a shop without goods keeps
                    // its header row.
                    for (ReserveExhInfoVO.MainListVO entity : rows) {
                        mListData.add(entity);
                        if (null != entity.getRows()) {
                            mListData.addAll(entity.getRows());
                        }
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureClick(ReserveQueryGoodsVO vo) {
        Bundle bundle = new Bundle();
        // The image viewer receives the tapped row's goods id with fromshop set.
        bundle.putString("goods_id", vo.getG_id());
        bundle.putBoolean("fromshop", true);
        openImageLookActivity(bundle);
    }

    /**
     * Carries the storage-write permission annotation. The body just starts ImageLookActivity with
     * the given extras.
     */
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
