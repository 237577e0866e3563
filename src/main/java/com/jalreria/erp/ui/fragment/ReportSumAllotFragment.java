/*
 * Lists allocation summary rows from one of two queries, chosen by the fragment arguments: a
 * shop_id plus mode map request for transfer in/out details, or a goodsId path request for
 * receiving/shipping summary details. Each response replaces the shared mListData and refreshes
 * the adapter. When the adapter reports a tapped row through onclick, the row's usual flag picks
 * the target: "0" opens the exception screen (action 840) with the allot and hand ids, and
 * anything else opens action 569 with a read-only AllocationRecordVO.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportSumAllotAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.AllocationRecordVO;
import com.jalreria.erp.vo.AllocationSumVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportSumAllotFragment extends BaseFragment implements ReportSumAllotAdapter.ReportSumAllotAdapterListener {

    private ListView mListView;
    private ArrayList<AllocationSumVO> mListData = new ArrayList<AllocationSumVO>();
    private ReportSumAllotAdapter mAdapter;

    private String goodsId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup and the request run only on the first call, because mView is kept across view
        // recreation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_sum_allot_detail, container, false);

            // Arguments are required here. shop_id takes precedence over goodsId, and when neither
            // key is present no request is sent.
            Bundle intent = getArguments();
            // initViews runs before either request, so the adapter already exists when
            // onUploadFinish fills the list.
            initViews();
            if (intent.containsKey("shop_id")) {
                String shopId = intent.getString("shop_id");
                String mode = intent.getString("mode");
                initData(shopId, mode);
            } else if (intent.containsKey("goodsId")) {
                goodsId = intent.getString("goodsId");
                initData();
            }

        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new ReportSumAllotAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //收货发货汇总 明细
    private void initData() {
        UrlType urlType = UrlType.REPORT_SELL_HAND_ALLOT;
        StringBuffer parms = new StringBuffer();
        // The goods id becomes a path segment: with Android's "/" separator, goodsId "G1" gives
        // "/G1", and the request body is an empty string.
        parms.append(File.separator).append(goodsId);
        mBaseFragmentActivity.request("", urlType, "数据获取中...", parms);
    }

    //调拨出/入库明细
    private void initData(String shopId, String mode) {
        UrlType urlType = UrlType.REPORT_SALESREPORTBYTIME_ALLOTDETAIL;
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shopId);
        map.put("mode", mode);
        mBaseFragmentActivity.request(map, urlType, "数据获取中...");
    }

    @Override
    public void onUploadFinish(String response) {
        // A null parse result clears the list instead of keeping the previous rows.
        List<AllocationSumVO> objList = (List<AllocationSumVO>) JsonUtils.fromJson(response, new TypeToken<List<AllocationSumVO>>() {}.getType());
        mListData.clear();
        if (objList != null) {
            mListData.addAll(objList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onclick(AllocationSumVO item) {
        //1.异常: 收货发货异常 查看详情
        //2.正常: 调拨单 只读详情
        if ("0".equals(item.getUsual())) {
            Bundle args = new Bundle();
            // allot_id and hand_id are the keys ReportSumAllotErrorFragment reads, and 840 is that
            // fragment's action code.
            args.putSerializable("allot_id", item.getAllot_id());
            args.putSerializable("hand_id", item.getHand_id());
            startNewFragment(840, args);
        } else {
            // Copies the summary into bill fields. The in side's user name becomes the receiver
            // name, and the out side's user name becomes the employee name.
            AllocationRecordVO recordVO = new AllocationRecordVO();
            recordVO.setBill_id(item.getAllot_id());
            recordVO.setBill_shop_out(item.getBill_shop_out());
            recordVO.setBill_shop_out_name(item.getShop_name_out());
            recordVO.setBill_shop_in(item.getBill_shop_in());
            recordVO.setBill_shop_in_name(item.getShop_name_in());
            recordVO.setBill_code(item.getBill_code());
            recordVO.setBill_time2(item.getBill_time2());
            recordVO.setBill_time3(item.getBill_time3());
            recordVO.setBill_receiver(item.getBill_receiver());
            recordVO.setBill_emplee(item.getBill_emplee());
            recordVO.setBill_receiver_name(item.getUser_name_in());
            recordVO.setBill_emplee_name(item.getUser_name_out());
            // bill_audit is fixed to "D" for every row opened from here, and onlyView marks the
            // target as view-only.
            recordVO.setBill_audit("D");

            Bundle args = new Bundle();
            args.putSerializable("obj", recordVO);
            args.putBoolean("onlyView", true);
            startNewFragment(569, args);
        }
    }

    @Override
    protected int getAction() {
        return 839;
    }

    @Override
    protected String getName() {
        return "收货发货明细";
    }
}
