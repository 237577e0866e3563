/*
 * Shows a table of service-goods totals fetched from the server, using one of two requests chosen
 * by the fragment arguments. The view is inflated and set up only once, and the header and adapter
 * are built before the request is sent. The response arrives in onUploadFinish, which parses it as
 * a JSON list and refills the list the adapter already holds in place.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportServiceGoodsAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ServiceGoodsSumVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务商品统计
 */
public class ReportServiceGoodsFragment extends BaseFragment {
    /**
     * The adapter keeps this same list instance, so rows are cleared and added in place; assigning
     * a new list here would leave the adapter showing the old rows.
     */
    private ArrayList<ServiceGoodsSumVO> mListData = new ArrayList<>();
    private ReportServiceGoodsAdapter mAdapter;

    private ListView mListView;
    private View mViewTop;
    private TextView mTvTitleName, mTvTitleNumber, mTvTitleMoney;

    /**
     * Filled only when the arguments carry "goodsId" instead of "shop_id", and read by the
     * no-argument initData.
     */
    private String cashier, goodsId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView survives view recreation, so inflation, header setup and the request all run only
        // the first time; later calls return the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_service_goods_detail, container, false);

            Bundle bundle = getArguments();

            // Runs before either request so that mAdapter exists by the time onUploadFinish calls
            // notifyDataSetChanged.
            initViews();

            // "shop_id" wins when both keys are present; with neither key no request is sent and
            // the table stays empty.
            if (bundle.containsKey("shop_id")) {
                initData(bundle.getString("shop_id"), bundle.getString("mode"));
            } else if (bundle.containsKey("goodsId")) {
                goodsId = bundle.getString("goodsId");
                cashier = bundle.getString("cashier");
                initData();
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * The header reuses the three cells inside viewTop, giving them fixed captions, dark text and
     * the table background.
     */
    private void initViews() {
        mViewTop = mView.findViewById(R.id.viewTop);
        mTvTitleName = (TextView) mViewTop.findViewById(R.id.tvName);
        mTvTitleNumber = (TextView) mViewTop.findViewById(R.id.tvNumber);
        mTvTitleMoney = (TextView) mViewTop.findViewById(R.id.tvMoney);
        mTvTitleName.setText("统计项目");
        mTvTitleNumber.setText("销售单数");
        mTvTitleMoney.setText("实收金额");
        mTvTitleName.setTextColor(Color.parseColor("#333333"));
        mTvTitleNumber.setTextColor(Color.parseColor("#333333"));
        mTvTitleMoney.setTextColor(Color.parseColor("#333333"));
        mTvTitleName.setBackgroundResource(R.drawable.table_bg);
        mTvTitleNumber.setBackgroundResource(R.drawable.table_bg);
        mTvTitleMoney.setBackgroundResource(R.drawable.table_bg);
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new ReportServiceGoodsAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // For example, goodsId "42" gives "/42", since File.separator is "/" on Android; it is
        // passed to request as its extra url argument.
        StringBuffer url = new StringBuffer().append(File.separator).append(goodsId);
        HashMap<String, String> params = new HashMap<>();
        params.put("cashier", cashier);
        mBaseFragmentActivity.request(params, UrlType.REPORT_SELL_HAND_SERVICE, "数据获取中...", url);
    }

    private void initData(String shop_id, String mode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shop_id);
        params.put("mode", mode);
        mBaseFragmentActivity.request(params, UrlType.REPORT_SALESREPORTBYTIME_SERVICEDETAIL, "数据获取中...");
    }

    @Override
    public void onUploadFinish(String response) {
        List<ServiceGoodsSumVO> list = (List<ServiceGoodsSumVO>) JsonUtils
                .fromJson(response, new TypeToken<List<ServiceGoodsSumVO>>() {
                }.getType());
        // Clearing before the null check means a response that does not parse leaves an empty
        // table rather than stale rows.
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getAction() {
        return 837;
    }

    @Override
    protected String getName() {
        return "服务商品明细";
    }
}
