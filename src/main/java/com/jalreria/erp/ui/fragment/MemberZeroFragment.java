/*
 * Lists the customers tied to one bill whose points are due to be cleared, fetched 100 rows at a
 * time. getData sends the bill id and a start offset. mHttpType tells onUploadFinish whether the
 * reply replaces the list on the first load or is appended on load-more. Pull-up loading is turned
 * on only after a reply with 100 or more rows. An empty or null first reply shows a dialog that
 * closes the screen.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MemberZeroAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.IntegralZero2MainVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待清零积分客户列表fragment
 */
public class MemberZeroFragment extends BaseHasWindowFragment {

    private static final int HTTP_LIST_MORE = 18; //加载更多
    private static final int HTTP_GET_LOG_LISTS = 16; // 获得积分清零列表
    private ListView mListView;
    private MemberZeroAdapter mAdapter;
    private ArrayList<IntegralZero2MainVO> mListData = new ArrayList<IntegralZero2MainVO>();
    private int mHttpType;
    /**
     * Keeps "" only when no arguments exist; arguments lacking "bill_id" make it null, since
     * Bundle.getString returns null for a missing key.
     */
    private String billId = ""; //单据id
    private boolean isDetail = false;

    private PullToRefreshLayout ptrl;
    /**
     * Row offset sent as "start", not a page number: 0 for the first load, then 100, 200 and so
     * on, one step of 100 per load-more.
     */
    private int pageNo = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_member_zero_main, container, false);
            // 通过Bundle获取数据
            Bundle bundle = getArguments();
            if (bundle != null) {
                billId = bundle.getString("bill_id");
                isDetail = bundle.getBoolean("detail");
            }
            initViews();
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    /**
     * <p>初始化视图
     */
    private void initViews() {
        // 客户列表
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new MemberZeroAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);

        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //加载数据
                        pageNo = pageNo + 100;
                        mHttpType = HTTP_LIST_MORE;
                        getData();
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        // The first load uses start=0 and a reply type that replaces the list.
        mHttpType = HTTP_GET_LOG_LISTS;
        getData();
    }

    //获取数据
    private void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bill_id", billId);
        map.put("start", pageNo + "");
        mBaseFragmentActivity.request(map, UrlType.MEMBER_CLEAR_GET_DETAIL, "");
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
        return 1301;
    }

    @Override
    protected String getName() {
        if (isDetail) {
            return "积分清零";
        }
        return "待清零客户";
    }

    /*=============================================================================
     * 接收消息
     *===========================================================================*/
    @Override
    public void onUploadFinish(String data) {
        switch (mHttpType) {
            case HTTP_GET_LOG_LISTS: { // 积分清零列表
                httpGetLists(data);
                break;
            }
            case HTTP_LIST_MORE: { // 积分清零列表
                httpGetListsMore(data);
                break;
            }

        }
    }

    /**
     * 积分清零列表
     *
     */
    private void httpGetLists(String data) {
        Type type = new TypeToken<List<IntegralZero2MainVO>>() {
        }.getType();
        List<IntegralZero2MainVO> listVO = JsonUtils.fromJson(data, type);
        // Clearing first makes the first load replace any earlier rows.
        mListData.clear();
        if (listVO != null) {
            // An empty list and a null parse both show the same dialog, and dismissing it closes
            // this fragment.
            if (listVO.size() == 0) {
                // 没查询到数据
                mPromptUtil.showDialog(mBaseFragmentActivity, "该条件下无积分大于零的客户", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
            } else {
                // A reply of 100 or more rows enables pull-up loading for the next offset; a
                // shorter one, for example 37 rows, disables it.
                if (listVO.size() >= 100) {
                    ptrl.setPullUp(true);
                } else {
                    ptrl.setPullUp(false);
                }
                // 查询到数据
                mListData.addAll(listVO);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // 没查询到数据
            mPromptUtil.showDialog(mBaseFragmentActivity, "该条件下无积分大于零的客户", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        }
    }

    /**
     * 积分清零列表
     *
     */
    private void httpGetListsMore(String data) {
        Type type = new TypeToken<List<IntegralZero2MainVO>>() {
        }.getType();
        List<IntegralZero2MainVO> listVO = JsonUtils.fromJson(data, type);
        // Unlike the first load, a null result here only shows a toast and keeps the rows already
        // shown; an empty list turns pull-up off and adds nothing.
        if (listVO != null) {
            if (listVO.size() >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(listVO);
        } else {
            // 没查询到数据
            mBaseFragmentActivity.showToast("没有查询到相关信息");
        }

        // The adapter is refreshed in both branches.
        mAdapter.notifyDataSetChanged();
    }

    //客户数量
    private class MemberCount {
        public String getData() {
            return num;
        }

        public void setData(String data) {
            this.num = data;
        }

        private String num;
    }
}
