/*
 * Lists stock-check history bills filtered by shop and date range, and opens a bill's details. The
 * top "查询" button toggles the shop/date window that onCreateView sets up. Choosing values in that
 * window calls onAfterChooseReportDepot, which stores the filters and runs query. query records
 * the request type and sends start 0 for a new search, or the current list size for paging.
 * onUploadFinish clears the list only for a new search before appending, and selecting a row opens
 * action 575 with that row's bill id.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CheckRecordAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.CheckRecordVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckRecordFragment extends BaseHasWindowFragment implements CheckRecordAdapter.ICheckRecordAdapterListener {
    private static final int HTTP_LIST = 1;
    private static final int HTTP_LOAD_MORE = 2;
    /**
     * Set by query before each request so that onUploadFinish knows whether to replace the list or
     * append to it.
     */
    private int mHttpType;

    private ArrayList<CheckRecordVO> mListData = new ArrayList<CheckRecordVO>();
    private ListView mListView;
    private CheckRecordAdapter mAdapter;
    private PullToRefreshLayout ptrl;
    private TextView mBtnTopOther;
    private TextView mBtnTopOther2;
    /**
     * mShop starts as the cached shop id. mStartTime and mEndTime stay null until the window
     * reports a choice.
     */
    private String mShop;
    private String mStartTime;
    private String mEndTime;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_check_record, container, false);
            initViews();

            // Only when the cached shop id is "1" are the last two window flags passed as true.
            if ("1".equals(SpCacheUtils.getShopId())) {
                initWindowReportShop("", "分销门店", "分销门店", false, true, true);
            } else {
                initWindowReportShop("", "分销门店", "分销门店", false, false, false);
            }
            mShop = SpCacheUtils.getShopId();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        mListView = mView.findViewById(R.id.list);
        mAdapter = new CheckRecordAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        ptrl = mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Unlike the detail screen, pull-down here reruns the search from offset 0
                        // after a 1 s delay.
                        query(false);

                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        query(true);
                        // The load-more indicator is closed right after the request is sent,
                        // before any rows arrive.
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // These buttons belong to the host activity, so they are set up again on every resume: the
        // second is hidden, and the first is relabelled and pointed at this fragment's window.
        if (mBtnTopOther2 != null) {
            mBtnTopOther2.setVisibility(View.GONE);
        }
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("查询");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openOrCloseWindowReportShop();
                }
            });
        }
    }

    @Override
    public void onAfterChooseReportDepot(BaseSpinnerVO currDepot, BaseSpinnerVO currShop, String startYmd, String endYmd, int dateType) {
        // A null shop keeps the previous value.
        if (currShop != null) {
            mShop = currShop.getKey();
        }
        // A shop key of "-1" is turned into an empty string, so the request sends an empty shop
        // value.
        if (!TextUtils.isEmpty(mShop) && mShop.equals("-1")) {
            mShop = "";
        }
        mStartTime = startYmd;
        mEndTime = endYmd;
        query(false);
    }

    private void query(boolean isLoadMore) {
        if (isLoadMore) {
            mHttpType = HTTP_LOAD_MORE;
        } else {
            mHttpType = HTTP_LIST;
        }

        Map<String, String> postMap = new HashMap<>();
        // If query runs before any window choice, for example from a pull-down, the date entries
        // are null. HashMap accepts null values.
        postMap.put("shop", mShop);
        postMap.put("dStart", mStartTime);
        postMap.put("dEnd", mEndTime);
        if (isLoadMore) {
            // The next page starts at the rows already loaded, so 50 rows gives start "50".
            postMap.put("start", mListData.size() + "");
        } else {
            postMap.put("start", "0");
        }
        mBaseFragmentActivity.request(postMap, UrlType.CHECK_RECORD, "...");
    }

    @Override
    public void onUploadFinish(String json) {
        Type type = new TypeToken<List<CheckRecordVO>>() {
        }.getType();
        List<CheckRecordVO> list = JsonUtils.fromJson(json, type);
        // A new search replaces the rows, while a load-more reply appends to them.
        if (mHttpType == HTTP_LIST) {
            mListData.clear();
        }
        if (list != null) {
            mListData.addAll(list);
            // 50 is the page size used here: a full page enables pull-up, and a shorter one
            // disables it.
            if (list.size() >= 50) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowDetail(CheckRecordVO vo) {
        Bundle bundle = new Bundle();
        // "billId" is the key the detail fragment reads from its arguments.
        bundle.putString("billId", vo.getBill_id());
        startNewFragment(575, bundle);
    }

    @Override
    protected int getAction() {
        // 574 is this screen's action number; the detail screen it opens is 575.
        return 574;
    }

    @Override
    protected String getName() {
        return "盘点历史记录";
    }
}
