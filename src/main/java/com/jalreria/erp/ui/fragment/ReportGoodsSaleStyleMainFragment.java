/*
 * Shows a style-category report for one shop over a date range: a list of rows plus totals for
 * count, weight and money. On each resume it queries the current month so far for the shop id
 * cached by SpCacheUtils. Choosing a depot and dates in the inherited report window calls
 * onAfterChooseReportDepot, which queries again for that depot. getData records the request kind
 * in mHttpType before sending through the host activity, and onUploadFinish uses that field to
 * route the reply to httpLists, which refills the adapter's list and recomputes the totals shown
 * in the header.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportGoodsSaleStyleMainAdapter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportGoodsInStockMainVO;
import com.jalreria.erp.vo.SupplierVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 款式分类明细报表
 */
public class ReportGoodsSaleStyleMainFragment extends BaseHasWindowFragment implements ReportGoodsSaleStyleMainAdapter.IReportGoodsOutStockMainAdapterListener {

    /**
     * Request kind stored in mHttpType so onUploadFinish can tell which handler owns a reply; this
     * screen sends only this one kind.
     */
    private static final int HTTP_GET_DATA = 1;

    private TextView mBtnTopOther;

    /**
     * Header container; the total, date and column-title views are looked up inside it rather than
     * in mView.
     */
    private View viewReport;

    private TextView mTvTotalMoney;//总金额
    private TextView mTvTotalWeight;//总重量
    private TextView mTvTotalNumber;//总个数

    private TextView mTvStartTime;
    private TextView mTvEndTime;

    private TextView mTvTitleNumber;//个数
    private TextView mTvTitleWeight;//重量
    private TextView mTvTitleMoney;//金额

    private TextView mTvTitle;

    /**
     * Backing list shared with mAdapter; httpLists clears and refills this same instance, so the
     * adapter keeps seeing it and must not be handed a new list.
     */
    private ArrayList<ReportGoodsInStockMainVO> mListData = new ArrayList<>();

    private ListView mListView;
    private ReportGoodsSaleStyleMainAdapter mAdapter;

    private int mHttpType;
    /**
     * Year-month-day pattern used both for the start and end values sent with the request and for
     * the dates shown in the header.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getAction() {
        return 151;
    }

    @Override
    protected String getName() {
        return "今日旧料分类统计";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated and wired only on the first call; later calls reuse the kept
        // mView and the fields initViews set.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_goods_in_stock, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    @Override
    protected void onAfterChooseReportDepot(BaseSpinnerVO depotFrom, BaseSpinnerVO depotTo, String sDate, String eDate, int diffReport) {
        // A missing target depot stops here with a prompt, so no request is sent and the shown
        // dates stay as they were.
        if (depotTo == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
            return;
        }
        mTvStartTime.setText(sDate);
        mTvEndTime.setText(eDate);
        // The depot key is sent as the shop parameter; the shown dates are updated before the
        // reply arrives.
        getData(sDate, eDate, depotTo.getKey());
    }

    private void initViews() {
        // The top button belongs to the host activity, which is why onResume and onPause change
        // its label and visibility instead of this layout.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        viewReport = mView.findViewById(R.id.viewReport);
        mTvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        mTvTitle.setText("款式分类明细");

        mTvTotalMoney = (TextView) viewReport.findViewById(R.id.tvMoney);
        mTvTotalWeight = (TextView) viewReport.findViewById(R.id.tvWeight);
        mTvTotalNumber = (TextView) viewReport.findViewById(R.id.tvNumber);

        mTvStartTime = (TextView) viewReport.findViewById(R.id.tvStartTime);
        mTvEndTime = (TextView) viewReport.findViewById(R.id.tvEndTime);

        mTvTitleNumber = (TextView) viewReport.findViewById(R.id.tvTitleNumber);
        mTvTitleWeight = (TextView) viewReport.findViewById(R.id.tvTitleWeight);
        mTvTitleMoney = (TextView) viewReport.findViewById(R.id.tvTitleMoney);

        mTvTitleNumber.setText("款式数量(件)");
        mTvTitleWeight.setText("款式重量(g)");
        mTvTitleMoney.setText("款式金额(元)");

        mListView = (ListView) mView.findViewById(R.id.list);
        // The adapter reads mListData directly, so changes made in httpLists show only after
        // notifyDataSetChanged.
        mAdapter = new ReportGoodsSaleStyleMainAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }


    private void getData(String sDate, String eDate, String sDepot) {
        // Set before the request because the reply arrives later through onUploadFinish, which
        // checks this field to pick httpLists.
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shop", sDepot);
        map.put("start", sDate);
        map.put("end", eDate);

        // The shop, start and end values go out as request parameters; the result is not returned
        // here but delivered to onUploadFinish.
        mBaseFragmentActivity.request(map, UrlType.REPORT_GOODS_SALE_STYLE, "");
    }


    @Override
    public void onUploadFinish(String json) {
        // A reply received before getData has set mHttpType finds it at 0 and is ignored.
        if (mHttpType == HTTP_GET_DATA) {
            httpLists(json);
        }
    }

    private void httpGetListSuppliers(String json) {
        DownSupplierVO vo = JsonUtils.fromJson(json, DownSupplierVO.class);
        if (vo != null && vo.getData() != null) {
            ArrayList<SupplierVO> spinnerList = vo.getData();
            ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
            for (SupplierVO data : spinnerList) {
                BaseSpinnerVO _vo = new BaseSpinnerVO();
                _vo.setKey(data.getId());
                _vo.setName(data.getTitle());
                list.add(_vo);
            }

            setPublicSpinnerData(list, 34);
        } else {
            mBaseFragmentActivity.showToast("未找到对应的供应商");
        }
    }

    private void httpGetLists(String json) {
        DownSupplierVO vo = JsonUtils.fromJson(json, DownSupplierVO.class);
        if (vo != null && vo.getData() != null) {
            ArrayList<SupplierVO> spinnerList = vo.getData();
            ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
            for (SupplierVO data : spinnerList) {
                BaseSpinnerVO _vo = new BaseSpinnerVO();
                _vo.setKey(data.getId());
                _vo.setName(data.getTitle());
                list.add(_vo);
            }

            //本月第一天 - 今天
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            String sDate = format.format(cal.getTime()); // 本月第一天

            Calendar eCal = Calendar.getInstance();
            String eDate = format.format(eCal.getTime()); // 今天

            mTvStartTime.setText(sDate);
            mTvEndTime.setText(eDate);
            setPublicSpinnerData(list, 34);

        } else {
            mBaseFragmentActivity.showToast("未找到对应的供应商");
        }
    }

    /**
     * 详单查询 返回
     */
    private void httpLists(String json) {
        LogUtil.printGlobalLog(json);
        // The reply is parsed as a bare JSON array of rows; if parsing yields null, the list stays
        // empty and the totals come out as zero.
        List<ReportGoodsInStockMainVO> datas = JsonUtils.fromJson(json, new TypeToken<List<ReportGoodsInStockMainVO>>() {
        }.getType());
        // Clearing before the null check means a reply that parses to null also removes the
        // previous results.
        mListData.clear();
        if (datas != null) {
            mListData.addAll(datas);
        }
        mAdapter.notifyDataSetChanged();

        //合计计算
        double totalNumber = 0.00;
        double totalWeight = 0.00;
        double totalMoney = 0.00;
        for (ReportGoodsInStockMainVO vo : mListData) {
            totalNumber += OtherUtil.parseDouble(vo.getNumber());
            totalWeight += OtherUtil.parseDouble(vo.getWeights());
            totalMoney += OtherUtil.parseDouble(vo.getMoney());

        }
        // Each total is turned into a string with + "" because formatDoubleKeep0 is called with a
        // string.
        mTvTotalMoney.setText(OtherUtil.formatDoubleKeep0(totalMoney + ""));
        mTvTotalNumber.setText(OtherUtil.formatDoubleKeep0(totalNumber + ""));
        mTvTotalWeight.setText(OtherUtil.formatDoubleKeep0(totalWeight + ""));

    }

    private class DownSupplierVO {

        private String header;

        private ArrayList<SupplierVO> data;

        public DownSupplierVO() {
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public ArrayList<SupplierVO> getData() {
            return data;
        }

        public void setData(ArrayList<SupplierVO> data) {
            this.data = data;
        }
    }

    public void onResume() {
        super.onResume();
        // onPause blanks and hides this button, so each resume sets the label again.
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBtnTopOther.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            }
        });

        //本月第一天 - 今天
        Calendar cal = Calendar.getInstance();
        // Setting day 1 keeps the current year and month, so the range runs from the first of this
        // month to today; on the 17th, the start ends in -01 and the end in -17.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String sDate = format.format(cal.getTime()); // 本月第一天

        Calendar eCal = Calendar.getInstance();
        String eDate = format.format(eCal.getTime()); // 今天

        // The default shop comes from the cached shop id, not from the depot chooser, so each
        // resume resets the query to that shop.
        String sDepot = SpCacheUtils.getShopId();// 门店ID

        // Runs on every resume, so returning to this fragment repeats the query and replaces any
        // range chosen earlier in the depot window.
        getData(sDate, eDate, sDepot);
//        起始结束时间展示
        mTvStartTime.setText(sDate);
        mTvEndTime.setText(eDate);
    }

    public void onPause() {
        super.onPause();
        // mBtnTopOther is only assigned in initViews, hence the null check.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChoose(ReportGoodsInStockMainVO vo) {
    }

}
