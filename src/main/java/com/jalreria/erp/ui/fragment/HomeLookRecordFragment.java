/*
 * Shows a read-only list of log entries fetched from the STY_BUY_APPLY_LOG endpoint for the g_id
 * and b_id values in the fragment arguments. A single request is sent when the view is first
 * created, and its reply, parsed into BaseGoodsVO, replaces the list contents. The list stays
 * hidden while the request runs and appears shortly after the rows are in place; the
 * pull-to-refresh callbacks only end their animations.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeLookRecordAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.HomeLookRecordVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @descr 更多申购记录界面
 */
public class HomeLookRecordFragment extends BaseFragment {
    private static final int HTTP_LIST = 18;
    private MySwipeListView mListView;
    HomeLookRecordAdapter mAdapter;
    private PullToRefreshLayout ptrl;
    /**
     * Set before the request; replies that arrive while it holds any other value are ignored.
     */
    private int mHttpType = 0;
    private ArrayList<BaseVO> mGoodsListData = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments are read again on every onCreateView, but the request below runs only when the
        // view is first created.
        if (bundle != null) {
            g_id= bundle.getString("g_id");
            b_id = bundle.getString("b_id");
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_look_record, container, false);
            initViews();
            initDataList();

        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = ((MySwipeListView) mView.findViewById(R.id.list));
        mAdapter = new HomeLookRecordAdapter(mBaseFragmentActivity,mGoodsListData);
        mListView.setAdapter(mAdapter);
        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        // Both callbacks only finish their animation after a short delay; no data is reloaded.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                    }
                }.sendEmptyMessageDelayed(0, 10);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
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
    public void onUploadFinish(String response) {
        // Only the list reply is handled; the base class onUploadFinish is not called here.
        if (mHttpType == HTTP_LIST) {
            listsFinish(response);
        }

    }
    /**
     * Stay null when no arguments were given, and are then sent as null values.
     */
    String g_id,b_id;
    private void initDataList() {
        mHttpType = HTTP_LIST;
        // Hidden until listsFinish has the rows in place.
        mListView.setVisibility(View.GONE);
        HashMap<String, Object> map = new HashMap<>();
        // A right-view width of 0 leaves no swipe area on the rows.
        mListView.setRightViewWidth(0);
        map.put("g_id", g_id);
        map.put("b_id", b_id);
        // This overload takes the loading text before the URL type.
        mBaseFragmentActivity.request(map, "单据获取中...", UrlType.STY_BUY_APPLY_LOG);
    }

    private void listsFinish(String response) {
        // A null reply or missing data leaves the list empty rather than keeping old rows.
        BaseGoodsVO baseGoodsVO = JsonUtils.fromJson(response, BaseGoodsVO.class);
        mGoodsListData.clear();
        if (baseGoodsVO!=null&&baseGoodsVO.getData()!=null) {
            mGoodsListData.addAll(baseGoodsVO.getData());
        }
        mAdapter.notifyDataSetChanged();
        // The scroll to the top and the reveal wait 5 ms on mHandler, after the adapter change has
        // been signalled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.setSelection(0);
                mListView.setVisibility(View.VISIBLE);
            }
        }, 5);
    }

    @Override
    protected int getAction() {
        return 1401;
    }

    @Override
    protected String getName() {
        return "更多申购记录";
    }

    /**
     * Shape of the reply: a state flag and the list of entries; only data is read in this
     * fragment.
     */
    private class BaseGoodsVO {
        private boolean state;
       ArrayList<HomeLookRecordVO> data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<HomeLookRecordVO> getData() {
            return data;
        }

        public void setData(ArrayList<HomeLookRecordVO> data) {
            this.data = data;
        }
    }
}
