/*
 * Shows the line items of one stock-check bill, whose id comes from the "billId" argument,
 * together with totals for count, weight and money. When the view is first created it requests the
 * first page of details. When that reply arrives, httpList fills the list and then sends a second
 * request for the summary. Both replies come back through onUploadFinish, which uses the shared
 * mHttpType field to pick the parser. Pulling up asks for the next page from the current list
 * size, and tapping a row's picture opens an image viewer for that goods item.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CheckRecordDetailAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.CheckRecordDetailVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckRecordDetailFragment extends BaseFragment implements CheckRecordDetailAdapter.ICheckRecordDetailAdapterListener {
    private static final int HTTP_LIST = 1;
    private static final int HTTP_LOAD_MORE = 2;
    private static final int HTTP_LIST_SUMMARY = 17;
    /**
     * Records which request was sent last. It must be set before each request call, because
     * onUploadFinish reads it to decide how to parse the reply; only one outstanding request can
     * be told apart at a time.
     */
    private int mHttpType;

    private ArrayList<CheckRecordDetailVO> mListData = new ArrayList<CheckRecordDetailVO>();
    private ListView mListView;
    private CheckRecordDetailAdapter mAdapter;

    private PullToRefreshLayout ptrl;
    private MyTitleTextView mTvTitleTotalNum, mTvTitleTotalWeight, mTvTitleTotalMoney;

    /**
     * Starts empty and is replaced by the "billId" argument. It is appended to each request path
     * after File.separator.
     */
    private String mBillId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBillId = bundle.getString("billId");
        }
        // The view and the first request are created only while mView is null, so a later
        // onCreateView returns the same view without fetching again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_check_record_detail, container, false);
            initViews();
            mHttpType = HTTP_LIST;
            // On Android, File.separator is "/", so a bill id of "B100" produces the postfix
            // "/B100".
            StringBuffer sbPostfix = new StringBuffer().append(File.separator).append(mBillId);
            Map<String, String> postMap = new HashMap<>();
            // A start of "0" asks for the first page. Every detail and summary request here sends
            // showAll as "Y".
            postMap.put("start", "0");
            postMap.put("showAll", "Y");
            mBaseFragmentActivity.request(postMap, UrlType.CHECK_RECORD_DETAIL, "...", sbPostfix);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = mView.findViewById(R.id.list);
        mAdapter = new CheckRecordDetailAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        mTvTitleTotalNum = mView.findViewById(R.id.tvTotalNum);
        mTvTitleTotalWeight = mView.findViewById(R.id.tvTotalWeight);
        mTvTitleTotalMoney = mView.findViewById(R.id.tvTotalMoney);

        ptrl = mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 100);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The type is set before the request so that the reply is routed to
                        // httpLoadMore, which appends instead of replacing.
                        mHttpType = HTTP_LOAD_MORE;
                        StringBuffer sbPostfix = new StringBuffer().append(File.separator).append(mBillId);
                        Map<String, String> postMap = new HashMap<>();
                        // The offset is the number of rows already shown, so after 200 rows the
                        // request sends start "200".
                        postMap.put("start", mListData.size() + "");
                        postMap.put("showAll", "Y");
                        mBaseFragmentActivity.request(postMap, UrlType.CHECK_RECORD_DETAIL, "...", sbPostfix);

                        // The load-more indicator is closed right after the request is sent, not
                        // when its reply arrives.
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

        });
    }

    @Override
    public void onUploadFinish(String json) {
        // Any other value of mHttpType leaves the reply unhandled.
        switch (mHttpType) {
            case HTTP_LIST:
                httpList(json);
                break;
            case HTTP_LOAD_MORE:
                httpLoadMore(json);
                break;
            case HTTP_LIST_SUMMARY:
                httpListSummary(json);
                break;
        }
    }

    /**
     * Replaces the whole list. If parsing yields null, the list is left empty and the pull-up
     * setting is not changed.
     */
    private void httpList(String json) {

        Type type = new TypeToken<List<CheckRecordDetailVO>>() {
        }.getType();
        List<CheckRecordDetailVO> list = JsonUtils.fromJson(json, type);

        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
            // A full page of 200 rows may mean more remain, so pull-up is enabled. A reply of 150
            // rows disables it.
            if (list.size() >= 200) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();


        // The summary request is sent only after the list reply has been handled, even when that
        // reply was null. This way mHttpType is not overwritten while the list request is still
        // pending.
        mHttpType = HTTP_LIST_SUMMARY;
        StringBuffer sbPostfix = new StringBuffer().append(File.separator).append(mBillId);
        Map<String, String> postMap = new HashMap<>();
        postMap.put("start", "0");
        postMap.put("showAll", "Y");
        mBaseFragmentActivity.request(postMap, UrlType.CHECK_RECORD_DETAIL_SUMMARY, "...", sbPostfix);
    }

    /**
     * A null result leaves the header totals as they were. Otherwise each total gets its unit: "件"
     * after the count, "g" after the weight, and "￥" before the money.
     */
    private void httpListSummary(String json) {

        CheckDetailSummaryVo vo = JsonUtils.fromJson(json, CheckDetailSummaryVo.class);

        if (vo != null) {
            mTvTitleTotalNum.setInputValue(vo.getNumber() + "件");
            mTvTitleTotalWeight.setInputValue(vo.getWeight() + "g");
            mTvTitleTotalMoney.setInputValue("￥" + vo.getMoney());
        }

    }

    /**
     * 仅用来返回合计对象
     */
    private class CheckDetailSummaryVo {
        /**
         * The fields hold the raw strings from the summary reply. Each getter passes its field
         * through a different OtherUtil formatter every time it is read.
         */
        private String number;
        private String weight;
        private String money;

        public String getNumber() {
            return OtherUtil.formatDoubleKeep0(number);
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getWeight() {
            return OtherUtil.formatDoubleKeep3(weight);
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getMoney() {
            return OtherUtil.formatDoubleKeep2(money);
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Appends to the existing rows without clearing them, then applies the same 200-row page rule
     * as httpList.
     */
    private void httpLoadMore(String json) {
        Type type = new TypeToken<List<CheckRecordDetailVO>>() {
        }.getType();
        List<CheckRecordDetailVO> list = JsonUtils.fromJson(json, type);

        if (list != null) {
            mListData.addAll(list);
            if (list.size() >= 200) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getAction() {
        // 575 is also the action number that CheckRecordFragment passes to startNewFragment to
        // open this screen.
        return 575;
    }

    @Override
    protected String getName() {
        return "盘点历史记录详情";
    }

    @Override
    public void onLookPicture(CheckRecordDetailVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", vo.getGoods_id());
        if ("P".equals(vo.getGoods_type()) || "M".equals(vo.getGoods_type())) {
            bundle.putBoolean("goodsNew", true);
        } else {
            bundle.putBoolean("goodsNew", false);
        }
        openImageLookActivity(bundle);
    }

    /**
     * The NeedPermission annotation marks write-external-storage as required for opening the image
     * viewer.
     */
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
