/*
 * Loads one shop's monthly member figures and shows them three ways: a scrollable KPI table, a bar
 * chart of member counts per month, and a grouped three-bar chart of sales amounts in units of ten
 * thousand. getData sends the request for a shop id, and onUploadFinish parses the JSON list into
 * mListData for the adapter and then draws both charts. The two charts share the shopNames map of
 * month labels, so the member chart must be drawn before the grouped chart. When the cached shop
 * id is "1", a top button opens a shop picker, and each pick requests that shop's data again.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BigDataVIPShopsAnalysisKPIAdapter;
import com.jalreria.erp.custom.view.MyHVListView;
import com.jalreria.erp.custom.view.MyMarkerView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BigDataVipShopsAnalysisVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the table adapter's listener, so tapping a row reaches onDetail.
 */
public class BigDataVIPShopAnalysisDetailFragment extends BaseHasWindowFragment implements BigDataVIPShopsAnalysisKPIAdapter.IBigDataVIPShopsAnalysisKPIListener {
    private MyHVListView mListView;
    private BigDataVIPShopsAnalysisKPIAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private ArrayList<BigDataVipShopsAnalysisVO> mListData = new ArrayList<>();

    RelativeLayout layoutVipsNone;
    RelativeLayout layoutVipsConsumeNone;
    ScrollView scrollView;

    private BarChart chartAddVips;
    private BarChart chartVipsConsume;

    MyTypefaceTextView tvKPI;

    TextView tvName;
    TextView tvMoMGrowth;
    TextView tvVIPNumber;
    TextView tvRateCard;
    TextView tvRepurchasingRate;
    TextView tvTotalPoints;
    TextView tvAddPoints;
    TextView tvUsePoints;
    TextView tvRechargeAmount;
    TextView tvRechargeBalance;
    TextView tvMemberConsumptionRatio;
    TextView tvTwoConsumerShare;

    private static final int HTTP_GET_DATA = 0x112;

    /**
     * Records which request is in flight; the result and error handlers act only when it equals
     * HTTP_GET_DATA.
     */
    private int mHttpType;

    private static final int WINDOW_TYPE_SHOP = 0x001;

    TextView mTopBtn;

    /**
     * Shop id from the fragment arguments; it is used for the first request and to preselect that
     * shop in the picker.
     */
    String shop_id ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments are read on every call, but they are used only on the first call, when mView
        // is still null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shop_id = bundle.getString("shop_id");
        }
        // The inflated view is kept across calls, so views are bound and data is fetched once, not
        // each time the view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_big_data_vip_shop_analysis_detail, container, false);
            initViews();
            // Only for cached shop id "1" is the shop picker window set up; the top button and
            // shop list follow the same check.
            if ("1".equals(SpCacheUtils.getShopId())) {
                initWindowGrid();
            }
            getData(shop_id);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    /**
     * Maps a bar's x index to its month string; filled by setAddVipsData and read by the x-axis
     * formatters of both charts.
     */
    private HashMap<Integer, String> shopNames = new HashMap<>();

    /**
     * Current picker selection; it starts with only its key set to shop_id and is replaced by
     * whatever the user picks.
     */
    private BaseSpinnerVO shopSpinnerVo;
    private ArrayList<BaseSpinnerVO> spinnerListShop = new ArrayList<>();

    private void initViews() {
        // The button belongs to the host activity, so onResume and onPause show and hide it for
        // this fragment.
        mTopBtn = mBaseFragmentActivity.getTopOtherButton();
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The grid is refilled and the current shop preselected on every click, before the
                // window opens with the shop window type.
                setWindowGridData(spinnerListShop);
                setGridSelectedData(shopSpinnerVo);
                openOrCloseWindowGrid("查询门店", WINDOW_TYPE_SHOP);
            }
        });
        tvKPI = (MyTypefaceTextView) mView.findViewById(R.id.tvKPI);
        tvKPI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewFragment(1414);
            }
        });


        scrollView = (ScrollView) mView.findViewById(R.id.scrollView);
        layoutVipsNone = (RelativeLayout) mView.findViewById(R.id.layoutVipsNone);
        layoutVipsConsumeNone = (RelativeLayout) mView.findViewById(R.id.layoutVipsConsumeNone);

        chartAddVips = (BarChart) mView.findViewById(R.id.chartAddVips);
        chartAddVips.setNoDataText("很抱歉，没有相应的数据进行分析.");

        chartVipsConsume = (BarChart) mView.findViewById(R.id.chartVipsConsume);
        chartVipsConsume.setNoDataText("很抱歉，没有相应的数据进行分析.");

        View viewTop = mView.findViewById(R.id.viewTop);
        viewTop.setBackgroundColor(Color.parseColor("#258bf7"));
        tvName = (TextView) viewTop.findViewById(R.id.tvName);
        tvMoMGrowth = (TextView) viewTop.findViewById(R.id.tvMoMGrowth);
        tvVIPNumber = (TextView) viewTop.findViewById(R.id.tvVIPNumber);
        tvRateCard = (TextView) viewTop.findViewById(R.id.tvRateCard);
        tvRepurchasingRate = (TextView) viewTop.findViewById(R.id.tvRepurchasingRate);
        tvTotalPoints = (TextView) viewTop.findViewById(R.id.tvTotalPoints);
        tvAddPoints = (TextView) viewTop.findViewById(R.id.tvAddPoints);
        tvUsePoints = (TextView) viewTop.findViewById(R.id.tvUsePoints);
        tvRechargeAmount = (TextView) viewTop.findViewById(R.id.tvRechargeAmount);
        tvRechargeBalance = (TextView) viewTop.findViewById(R.id.tvRechargeBalance);
        tvMemberConsumptionRatio = (TextView) viewTop.findViewById(R.id.tvMemberConsumptionRatio);
        tvTwoConsumerShare = (TextView) viewTop.findViewById(R.id.tvTwoConsumerShare);

        tvName.setText("月份");
        tvMoMGrowth.setText("环比增长");
        tvVIPNumber.setText("会员总数");
        tvRateCard.setText("开卡率");
        tvRepurchasingRate.setText("复购率");
        tvTotalPoints.setText("总积分");
        tvAddPoints.setText("新增积分");
        tvUsePoints.setText("使用积分");
        tvRechargeAmount.setText("充值金额");
        tvRechargeBalance.setText("充值余额");
        tvMemberConsumptionRatio.setText("会员消费占比");
        tvTwoConsumerShare.setText("二次消费占比");

        tvName.getPaint().setFakeBoldText(true);
        tvMoMGrowth.getPaint().setFakeBoldText(true);
        tvVIPNumber.getPaint().setFakeBoldText(true);
        tvRateCard.getPaint().setFakeBoldText(true);
        tvRepurchasingRate.getPaint().setFakeBoldText(true);
        tvTotalPoints.getPaint().setFakeBoldText(true);
        tvAddPoints.getPaint().setFakeBoldText(true);
        tvUsePoints.getPaint().setFakeBoldText(true);
        tvRechargeAmount.getPaint().setFakeBoldText(true);
        tvRechargeBalance.getPaint().setFakeBoldText(true);
        tvMemberConsumptionRatio.getPaint().setFakeBoldText(true);
        tvTwoConsumerShare.getPaint().setFakeBoldText(true);

        mListView = (MyHVListView) mView.findViewById(R.id.list);
        // Gives the list the header row from viewTop, so the column titles set above belong to the
        // same table as the rows.
        mListView.mListHead = (LinearLayout) viewTop.findViewById(R.id.head);

        mAdapter = new BigDataVIPShopsAnalysisKPIAdapter(mBaseFragmentActivity, mListData, this);
        mAdapter.setShowAsMonth(true);
        mListView.setAdapter(mAdapter);

        // Builds the picker entries from the cached shop list, pairing each shop id as key with
        // its shop name.
        if ("1".equals(SpCacheUtils.getShopId())) {
            for (ShopVO vo : mCacheStaticUtil.getShop()) {
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey(vo.getShop_id());
                spinnerVO.setName(vo.getShop_name());
                spinnerListShop.add(spinnerVO);
            }

            shopSpinnerVo = new BaseSpinnerVO();
            shopSpinnerVo.setKey(shop_id);
        }
    }

    /**
     * Applies the fixed look of the member chart: no zoom, no shadows, no right axis, and a marker
     * view for tapped bars. It runs on every data load.
     */
    private void setAddVipsChart(BarChart chart) {

        chart.setScaleEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(false);
        chart.getAxisRight().setEnabled(false);

        MyMarkerView mv = new MyMarkerView(chart.getContext(), R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        Legend l = chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        // A form size of 0 together with the empty data set label leaves the legend with nothing
        // visible to show.
        l.setFormSize(0);
        l.setTextSize(16);
        l.setYOffset(-2f);

    }

    /**
     * Turns each row's member count into one bar at x index j and records that row's month in
     * shopNames under the same index. The axis top is then rounded up as explained below.
     */
    private void setAddVipsData(List<BigDataVipShopsAnalysisVO> listData) {
        setAddVipsChart(chartAddVips);
        ArrayList<BarEntry> values = new ArrayList<>();
        shopNames.clear();
        float maxData = 0;
        for (int j = 0; j < listData.size(); j++) {
            BigDataVipShopsAnalysisVO vo = listData.get(j);
            // Every row's member count must be a numeric string; Float.parseFloat throws on
            // anything else, including null.
            float vips = Float.parseFloat(vo.getVips());

            if (maxData < vips) {
                maxData = vips;
            }

            values.add(new BarEntry(j, vips));
            shopNames.put(j, vo.getMonth());
        }
        float yOffset = 0;
        // 将最大值向上取整到5的倍数（按数量级）
        int integerLength = String.valueOf((int) Math.floor(maxData)).length() - 1;
        // When the maximum has three or more integer digits, it is rounded up on its second digit
        // to the next multiple of 5. For 1234, integerLength is 3, lead is 100 and leadIntegers is
        // 12, so the top is 100 × (12 + 3) = 1500. An exact multiple still moves up a full step:
        // 1500 gives 2000.
        if (integerLength > 1) {
            int lead = (int) Math.pow(10, integerLength - 1);
            int leadIntegers = (int) Math.floor(maxData / lead);
            yOffset = (float) (lead * (leadIntegers + (5 - leadIntegers % 5)));
        } else {
            // Below 100 the top is the next multiple of 5 above the maximum: 37 gives 40, 40 gives
            // 45, and 0 gives 5.
            yOffset = 5 - maxData % 5 + maxData;
        }

        YAxis leftAxis = chartAddVips.getAxisLeft();
        leftAxis.setAxisMaximum(yOffset);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(Color.parseColor("#919191"));

        chartAddVips.setNoDataText("很抱歉，没有相应的数据进行分析.");
        chartAddVips.setDescription(null);

        XAxis xAxis = chartAddVips.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10);
        xAxis.setTextColor(Color.parseColor("#919191"));
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float axis value is truncated to an index; positions without a month, such
                // as those outside the data, get no label.
                int position = (int) value;
                if (shopNames.containsKey(position)) {
                    return shopNames.get(position) + "月";
                }
                return "";
            }
        });
        BarDataSet dataSet = new BarDataSet(values, "");
        dataSet.setColor(Color.parseColor("#2d83ea"));
        // Bar values are hidden and are shown only through the marker view.
        dataSet.setDrawValues(false);

        BarData data = new BarData(dataSet);
        chartAddVips.setData(data);

        Matrix matrix = new Matrix();
        // The viewport is stretched so that about four bars fit on screen and the rest scroll; for
        // 12 months the x scale is 12 / 4 = 3.
        if (listData.size() > 4) {
            matrix.postScale((float) listData.size() / 4f, 1f);
        } else {
            matrix.postScale(1f, 1f);
        }
        // Replaces the touch matrix, so each reload starts at the same zoom and is not multiplied
        // onto the scale of an earlier load.
        chartAddVips.getViewPortHandler().refresh(matrix, chartAddVips, false);
        chartAddVips.animateX(1800);
        chartAddVips.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("1".equals(SpCacheUtils.getShopId())) {
            // Shows the shared top button only for cached shop id "1", with the same check used in
            // onCreateView.
            mTopBtn.setText("查询");
            mTopBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears and hides the activity's shared button so that other screens do not inherit it.
        mTopBtn.setText("");
        mTopBtn.setVisibility(View.GONE);
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
        // The window is closed before the selection is handled, whatever the type.
        openOrCloseWindowGrid(null, 0);
        switch (type) {
            case WINDOW_TYPE_SHOP:

                // The pick is stored first, so the next button click preselects this shop in the
                // grid.
                shopSpinnerVo = vo;
                getData(vo.getKey());

                break;
        }
    }



    private void getData(String key) {
        // Set before the request so that the result handlers can tell this reply apart.
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", key);
        mBaseFragmentActivity.request(map, UrlType.CHARTS_VIP_SHOP_RETAIL, "数据获取中...");
    }

    @Override
    public void onUploadFinish(String result) {

        // The JSON is expected to be an array of rows; JsonUtils may return null, which is handled
        // the same way as an empty list.
        if (mHttpType == HTTP_GET_DATA) {
            List<BigDataVipShopsAnalysisVO> listData = JsonUtils.fromJson(result, new TypeToken<List<BigDataVipShopsAnalysisVO>>() {
            }.getType());
            // The table is emptied even on a null parse, so rows from a previous shop never stay
            // next to a failed or empty result.
            mListData.clear();
            if (listData != null) {
                mListData.addAll(listData);
            }
            mAdapter.notifyDataSetChanged();
            // Called after notifyDataSetChanged so the height is worked out from the new rows.
            OtherUtil.setListViewHeight(mListView);

            // With no rows, both charts are swapped for their placeholder layouts. This also keeps
            // setThreeBarChart from reaching Collections.max or get(0) on empty lists.
            if (TextUtils.isEmpty(result) || listData == null || listData.size() == 0) {
                chartAddVips.setVisibility(View.GONE);
                layoutVipsNone.setVisibility(View.VISIBLE);

                chartVipsConsume.setVisibility(View.GONE);
                layoutVipsConsumeNone.setVisibility(View.VISIBLE);
            } else {
                chartAddVips.setVisibility(View.VISIBLE);
                layoutVipsNone.setVisibility(View.GONE);

                chartVipsConsume.setVisibility(View.VISIBLE);
                layoutVipsConsumeNone.setVisibility(View.GONE);

                // This order matters: setAddVipsData refills shopNames, which the grouped chart's
                // x-axis formatter reads.
                setAddVipsData(listData);// 第一张图
                setThreeBarChart(listData);// 第二张图
            }
            // The scroll to the top is delayed so it happens after the list height and charts have
            // been laid out again.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            }, 200);
        }
    }

    @Override
    public void onUploadFinishError() {
        // On failure only the charts are swapped for placeholders; the table keeps whatever rows
        // it last showed.
        if (mHttpType == HTTP_GET_DATA) {
            chartAddVips.setVisibility(View.GONE);
            layoutVipsNone.setVisibility(View.VISIBLE);
            chartVipsConsume.setVisibility(View.GONE);
            layoutVipsConsumeNone.setVisibility(View.VISIBLE);


        }
    }


    @Override
    public void onDetail(BigDataVipShopsAnalysisVO vo) {
        // Tapping a table row only shows the row's shop name as a toast.
        mBaseFragmentActivity.showToast(vo.getShop_name());
    }


    /**
     * Splits each row into three series, converting the new-sale, member and repeat amounts to
     * units of ten thousand, with x indexes 0 to n−1. For example, a money value of "125000"
     * becomes 12.5.
     */
    void setThreeBarChart(List<BigDataVipShopsAnalysisVO> listData) {
        List<Integer> xIndexList = new ArrayList<>();
        List<Float> yOneList = new ArrayList<>();
        List<Float> yTwoList = new ArrayList<>();
        List<Float> yThreeList = new ArrayList<>();
        // 从集合值绑定到视图集中（单位：万）
        for (int i = 0; i < listData.size(); i++) {
            xIndexList.add(i);

            BigDataVipShopsAnalysisVO vo = listData.get(i);
            float newMoney = Float.parseFloat(vo.getNew_money()) / 10000;
            yOneList.add(newMoney);

            float money = Float.parseFloat(vo.getMoney()) / 10000;
            yTwoList.add(money);

            float twoMoneyText = Float.parseFloat(vo.getTwo_money()) / 10000;
            yThreeList.add(twoMoneyText);
        }


        setThreeBarChart(chartVipsConsume, xIndexList, yOneList, yTwoList, yThreeList, "新售金额", "会员消费", "二次消费");

    }

    /**
     * Sets up the axes, the legend and a scroll scale for a grouped chart, using the largest value
     * of all three series for the y range. The bar data itself is left to setThreeBarChartData.
     */
    public void setThreeBarChart(BarChart barChart, List<Integer> xIndexList, List<Float> yOneList, List<Float> yTwoList, List<Float> yThreeList, String oneName, String twoName, String threeName) {
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);

        barChart.setExtraBottomOffset(10);
        barChart.setExtraTopOffset(30);

        MyMarkerView mv = new MyMarkerView(barChart.getContext(), R.layout.custom_marker_view);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        // 设置x轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // One label per group is requested, and centered labels place each month under the middle
        // of its three bars.
        xAxis.setLabelCount(xIndexList.size());
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10);
        xAxis.setTextColor(Color.parseColor("#919191"));
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int position = (int) value;
                if (shopNames.containsKey(position)) {
                    return shopNames.get(position) + "月";
                }
                return "";
            }
        });
        float yOffset = 0;
         // Step used by the rounding below 100, so the top becomes the next multiple of 5, as in
         // the member chart.
         float xOffset = 5;

        // 设置y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(Color.parseColor("#919191"));

        float yHighMaxValue;
        // Collections.max throws on an empty list, so all three lists must be non-empty here.
        Float oneMax = Collections.max(yOneList);
        Float twoMax = Collections.max(yTwoList);
        Float threeMax = Collections.max(yThreeList);

        if (oneMax > twoMax)
            yHighMaxValue = oneMax;
        else yHighMaxValue = twoMax;
        if (yHighMaxValue < threeMax) {
            yHighMaxValue = threeMax;
        }

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels drop the fraction: 12.7 (ten thousands) is shown as "12万".
                return String.valueOf((int) value) + "万";
            }
        });
        // 设置y轴上的最大值,xOffset,yOffset为补充值
        int integerLength = String.valueOf((int) Math.floor(yHighMaxValue)).length() - 1;

        // Same rounding as the member chart: for a largest value of 356.2, integerLength is 2,
        // lead is 10 and leadIntegers is 35, so the top is 10 × (35 + 5) = 400.
        if (integerLength > 1) {
            int lead = (int) Math.pow(10, integerLength - 1);
            int leadIntegers = (int) Math.floor(yHighMaxValue / lead);
            yOffset = (float) (lead * (leadIntegers + (5 - leadIntegers % 5)));
        } else {
            // For 7.3 the top is 7.3 + (5 − 2.3) = 10; for exactly 10 it becomes 15.
            yOffset = (yHighMaxValue + (xOffset - yHighMaxValue % xOffset));
        }
        leftAxis.setLabelCount(5);
        leftAxis.setAxisMaximum(yOffset);
        leftAxis.setAxisMinimum(0f);

        //得到右边y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        // 指定图注样式
        Legend mLegend = barChart.getLegend();
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setTextSize(10f);
        mLegend.setTextColor(Color.parseColor("#919191"));
        // 将数据对象封装到视图集中
        setThreeBarChartData(barChart, xIndexList, yOneList, yTwoList, yThreeList, oneName, twoName, threeName);

        Matrix matrix = new Matrix();
        // With more than three months the x scale is size / 3, so about three groups are visible
        // at once; 12 months gives a scale of 4.
        if (xIndexList.size() > 3) {
            matrix.postScale((float) xIndexList.size() / 3f, 1f);
        } else {
            matrix.postScale(1f, 1f);
        }
        barChart.getViewPortHandler().refresh(matrix, barChart, false);
        barChart.animateX(1500);
        barChart.invalidate();
    }


    /**
     * Builds one entry per month for each of the three series. It reuses the chart's existing data
     * sets when present and otherwise creates them, then lays the bars out side by side in groups
     * that start at the first x index.
     */
    private void setThreeBarChartData(BarChart barChart, List<Integer> xIndexList, List<Float> yOneList, List<Float> yTwoList, List<Float> yThreeList, String oneName, String twoName, String threeName) {
        ArrayList<BarEntry> yOneValues = new ArrayList<>();
        ArrayList<BarEntry> yTwoValues = new ArrayList<>();
        ArrayList<BarEntry> yThreeValues = new ArrayList<>();
        //封装数据值
        for (int i = 0; i < xIndexList.size(); i++) {
            yOneValues.add(new BarEntry(xIndexList.get(i), yOneList.get(i)));
            yTwoValues.add(new BarEntry(xIndexList.get(i), yTwoList.get(i)));
            yThreeValues.add(new BarEntry(xIndexList.get(i), yThreeList.get(i)));
        }
        BarData data;
        // 判断数据视图是否存在，若不存在，则重新封装
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            // The reuse branch expects three data sets on the chart. Only their values are
            // replaced, so the names and colors from the first build stay.
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            BarDataSet set3 = (BarDataSet) barChart.getData().getDataSetByIndex(2);

            set1.setValues(yOneValues);
            set2.setValues(yTwoValues);
            set3.setValues(yThreeValues);

            //通知更改状态
            barChart.getData().notifyDataChanged();
            // Both the data object and the chart must be told about the change so that the chart
            // recomputes its ranges.
            barChart.notifyDataSetChanged();

        } else {

            // 每组独立一条数据
            BarDataSet set1;
            BarDataSet set2;
            BarDataSet set3;

            // Each series gets its own data set, so each shows up as its own color and legend
            // entry.
            set1 = new BarDataSet(yOneValues, oneName);
            set2 = new BarDataSet(yTwoValues, twoName);
            set3 = new BarDataSet(yThreeValues, threeName);

            set1.setColor(Color.parseColor("#24cdec"));
            set2.setColor(Color.parseColor("#2d83ea"));
            set3.setColor(Color.parseColor("#749cf4"));

            set1.setDrawValues(false);
            set2.setDrawValues(false);
            set3.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);
            data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // This width is overwritten below by barWidth, which is the one in effect.
            data.setBarWidth(0.9f);

            barChart.setData(data);
        }
        // These sizes make one group exactly one x unit wide: (0.27 + 0.03) × 3 + 0.1 = 1.0, so
        // group i covers x from i to i + 1.
        float groupSpace = 0.1f;
        float barSpace = 0.03f;
        float barWidth = 0.27f;

        // 设置每条柱状的宽度
        barChart.getBarData().setBarWidth(barWidth);
        // (barWidth + barSpace) * 3 + groupSpace = 1.00 -> interval per "group"

        // 重设x轴起始点
        barChart.getXAxis().setAxisMinimum(xIndexList.get(0));
        // The x range spans n group widths from the first index; with 12 months and index 0 it
        // runs from 0 to 12.
        barChart.getXAxis().setAxisMaximum(xIndexList.get(0) + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * xIndexList.size());
        // groupBars moves the bars of each x index side by side within that index's group,
        // starting at the first index. It needs the width set above, and it must run after the
        // data is attached.
        barChart.groupBars(xIndexList.get(0), groupSpace, barSpace);
    }


    /**
     * Fixed code returned to the base class; it differs from the 1414 that a click on the KPI
     * title passes to startNewFragment.
     */
    @Override
    protected int getAction() {
        return 1413;
    }

    @Override
    protected String getName() {
        return "会员大数据分析";
    }
}
