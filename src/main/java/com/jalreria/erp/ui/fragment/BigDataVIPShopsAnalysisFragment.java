/*
 * Shows a ranking of shops by member statistics for a chosen period. Each period tab sends one
 * request for a list of per-shop records. The records fill a KPI table that scrolls both ways and
 * two bar charts. getData records the pending request type and sends it. onUploadFinish parses the
 * JSON into mListData, which the adapter shares, then draws the new-member chart before the
 * three-series consumption chart, because both charts read shop names from shopNames and only the
 * first chart fills it. Empty or failed responses swap both charts for placeholders, and row taps,
 * header buttons and the activity's top button open other screens through startNewFragment.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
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
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BigDataVipShopsAnalysisVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 会员大数据分析 门店排名
 */
public class BigDataVIPShopsAnalysisFragment extends BaseFragment implements BigDataVIPShopsAnalysisKPIAdapter.IBigDataVIPShopsAnalysisKPIListener {
    /**
     * Tag stored in mHttpType before the request is sent; both upload callbacks act only when
     * mHttpType equals this value.
     */
    private static final int HTTP_GET_DATA = 0x0112;
    /**
     * http请求当前任务
     */
    private int mHttpType;
    private View mViewTop;
    private BigDataVIPShopsAnalysisKPIAdapter mAdapter;
    /**
     * The adapter is built with this same list instance, so it is cleared and refilled in place
     * and never reassigned; assigning a new list would leave the adapter holding the old rows.
     */
    private ArrayList<BigDataVipShopsAnalysisVO> mListData = new ArrayList<>();
    private MyHVListView mListView;
    TextView mTopBtn;
    TextView tvName, tvMoMGrowth, tvVIPNumber, tvRateCard, tvRepurchasingRate, tvTotalPoints, tvAddPoints, tvUsePoints, tvRechargeAmount, tvRechargeBalance, tvMemberConsumptionRatio, tvTwoConsumerShare;
    private BarChart chartAddVips, chartVipsConsume;
    ScrollView scrollView;
    RelativeLayout layoutVipsNone, layoutVipsConsumeNone;
    LinearLayout layoutWeek, layoutMonth, layoutSeason, layoutYear;
    MyTypefaceTextView tvWeek, tvMonth, tvSeason, tvYear;
    /**
     * Maps a bar's x index (its 0-based position in the latest response) to that shop's name;
     * rebuilt in setAddVipsData and read by the x-axis formatters of both charts.
     */
    HashMap<Integer, String> shopNames = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only while mView is null; later calls return the cached view
        // without a new request, so the shown period and data are kept.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_big_data_vip_shops_analysis, container, false);
            initViews();
            // First load uses period code "0", the same code the week tab sends.
            getData("0");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // This button comes from the host activity rather than this fragment's layout, so onResume
        // and onPause set it up and clear it.
        mTopBtn = mBaseFragmentActivity.getTopOtherButton();
        mView.findViewById(R.id.tvKPI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewFragment(1414);
            }
        });
        mView.findViewById(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because the button opens the first row's shop and mListData is empty
                // before the first response and after an empty one.
                if (mListData.size() > 0) {
                    Bundle args = new Bundle();
                    args.putString("shop_id", mListData.get(0).getShop_id());
                    startNewFragment(1413, args);
                }
            }
        });
        scrollView = (ScrollView) mView.findViewById(R.id.scrollView);
        layoutVipsNone = (RelativeLayout) mView.findViewById(R.id.layoutVipsNone);
        layoutVipsConsumeNone = (RelativeLayout) mView.findViewById(R.id.layoutVipsConsumeNone);
        chartAddVips = (BarChart) mView.findViewById(R.id.chartAddVips);
        // Blank until setAddVipsChart replaces it with a message, so the chart shows no
        // placeholder text before any data has loaded.
        chartAddVips.setNoDataText("");
        chartVipsConsume = (BarChart) mView.findViewById(R.id.chartVipsConsume);
        chartVipsConsume.setNoDataText("");
        layoutWeek = (LinearLayout) mView.findViewById(R.id.layoutWeek);
        layoutMonth = (LinearLayout) mView.findViewById(R.id.layoutMonth);
        layoutSeason = (LinearLayout) mView.findViewById(R.id.layoutSeason);
        layoutYear = (LinearLayout) mView.findViewById(R.id.layoutYear);
        tvWeek = (MyTypefaceTextView) mView.findViewById(R.id.tvWeek);
        tvMonth = (MyTypefaceTextView) mView.findViewById(R.id.tvMonth);
        tvSeason = (MyTypefaceTextView) mView.findViewById(R.id.tvSeason);
        tvYear = (MyTypefaceTextView) mView.findViewById(R.id.tvYear);
        // Each period tab shows only its own indicator and requests its type code: week "0", month
        // "1", season "2", year "3"; the code is the only parameter getData sends.
        layoutWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWeek.setVisibility(View.VISIBLE);
                tvMonth.setVisibility(View.GONE);
                tvSeason.setVisibility(View.GONE);
                tvYear.setVisibility(View.GONE);
                getData("0");
            }
        });
        layoutMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWeek.setVisibility(View.GONE);
                tvMonth.setVisibility(View.VISIBLE);
                tvSeason.setVisibility(View.GONE);
                tvYear.setVisibility(View.GONE);
                getData("1");
            }
        });
        layoutSeason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWeek.setVisibility(View.GONE);
                tvMonth.setVisibility(View.GONE);
                tvSeason.setVisibility(View.VISIBLE);
                tvYear.setVisibility(View.GONE);
                getData("2");
            }
        });
        layoutYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWeek.setVisibility(View.GONE);
                tvMonth.setVisibility(View.GONE);
                tvSeason.setVisibility(View.GONE);
                tvYear.setVisibility(View.VISIBLE);
                getData("3");
            }
        });
        // Header row above the list; its cells are labeled and bolded below and the row's head
        // view is handed to the list view.
        mViewTop = mView.findViewById(R.id.viewTop);
        mViewTop.setBackgroundColor(Color.parseColor("#258bf7"));
        tvName = (TextView) mViewTop.findViewById(R.id.tvName);
        tvMoMGrowth = (TextView) mViewTop.findViewById(R.id.tvMoMGrowth);
        tvVIPNumber = (TextView) mViewTop.findViewById(R.id.tvVIPNumber);
        tvRateCard = (TextView) mViewTop.findViewById(R.id.tvRateCard);
        tvRepurchasingRate = (TextView) mViewTop.findViewById(R.id.tvRepurchasingRate);
        tvTotalPoints = (TextView) mViewTop.findViewById(R.id.tvTotalPoints);
        tvAddPoints = (TextView) mViewTop.findViewById(R.id.tvAddPoints);
        tvUsePoints = (TextView) mViewTop.findViewById(R.id.tvUsePoints);
        tvRechargeAmount = (TextView) mViewTop.findViewById(R.id.tvRechargeAmount);
        tvRechargeBalance = (TextView) mViewTop.findViewById(R.id.tvRechargeBalance);
        tvMemberConsumptionRatio = (TextView) mViewTop.findViewById(R.id.tvMemberConsumptionRatio);
        tvTwoConsumerShare = (TextView) mViewTop.findViewById(R.id.tvTwoConsumerShare);
        tvName.setText("门店");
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
        mListView.mListHead = (LinearLayout) mViewTop.findViewById(R.id.head);
        // Passing this as the listener routes row taps to onDetail.
        mAdapter = new BigDataVIPShopsAnalysisKPIAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Applies the fixed look of the new-member chart; setAddVipsData calls it on every load, so
     * each setting is reapplied rather than set once.
     */
    private void setAddVipsChart(BarChart chart) {
        //不可缩放
        chart.setScaleEnabled(false);
        // 不绘制柱状阴影
        chart.setDrawBarShadow(false);
        //是否显示背景色
        chart.setDrawGridBackground(false);
        //关闭双指同比缩放
        chart.setPinchZoom(false);
        //隐藏右侧坐标轴
        chart.getAxisRight().setEnabled(false);
        // 创建一个气泡视图
        MyMarkerView mv = new MyMarkerView(chart.getContext(), R.layout.custom_marker_view);
        // The marker is tied to its chart so the popup is kept within the chart bounds.
        mv.setChartView(chart);
        chart.setMarker(mv); // For bounds control
        // 图例
        Legend l = chart.getLegend();
        //水平居中
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //显示在底部
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //横向排列，不绘制在表里面
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        //沿x轴方向
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        //指定如何绘制每个Legend形式
        l.setForm(Legend.LegendForm.SQUARE);
        //指定如何绘制每个Legend形式的大小
        l.setFormSize(0);
        l.setTextSize(16f);
        l.setYOffset(-2);
        // y轴固定0刻度
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Bottom of the axis is pinned at 0; the top is set per load in setAddVipsData.
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.parseColor("#919191"));
        chart.setNoDataText("很抱歉，没有相应的数据进行分析.");

        chart.setDescription(null);
    }

    /**
     * Draws one bar per shop with its member count (vips), in response order, and records each bar
     * index's shop name for the axis labels. Each getVips value must be a numeric string, as
     * Float.parseFloat throws on anything else.
     */
    private void setAddVipsData(List<BigDataVipShopsAnalysisVO> addPeople) {
        setAddVipsChart(chartAddVips);
        ArrayList<BarEntry> vals = new ArrayList<>();
        // Cleared first so names left from an earlier, longer response don't label indexes with no
        // bar.
        shopNames.clear();
        //Y轴最大值
        float maxY = 0;
        for (int i = 0; i < addPeople.size(); i++) {
            BigDataVipShopsAnalysisVO data = addPeople.get(i);
            float vips = Float.parseFloat(data.getVips());
            if (maxY < vips) {
                maxY = vips;
            }
            vals.add(new BarEntry(i, vips));
            shopNames.put(i, data.getShop_name());
        }
        float max;
        // The digit count of the integer part, minus one, picks the rounding step. For maxY 1234
        // the string "1234" gives length 3, top 100, top1 12, yushu 2, and max (5-2+12)*100 =
        // 1500. A value already on a step still moves up one full step: 1500 gives 2000. Values
        // from 100 to 999 use steps of 50, so 123 gives 150.
        int length = String.valueOf((int) Math.floor(maxY)).length();
        length = length - 1;
        // 向上取整到5的倍数作为y轴最大值
        if (length > 1) {
            int top = (int) Math.pow(10, length - 1);
            int top1 = (int) Math.floor(maxY / top);
            int yushu = top1 % 5;
            max = (5 - yushu + top1) * top;
        } else {
            // Maxima under 100 round to the next multiple of 5, always strictly above: 37 gives
            // 5-2+37 = 40, 40 gives 45, and 0 gives 5.
            max = 5 - (maxY % 5) + maxY;
        }
        chartAddVips.getAxisLeft().setAxisMaximum(max);
        //x轴
        final XAxis xAxis = chartAddVips.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#919191"));
        // Granularity 1 keeps x labels on whole indexes, so each label lines up with one bar and
        // one shopNames key.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Indexes with no entry in shopNames, outside the current data, get an empty
                // label.
                int index = (int) value;
                if (shopNames.containsKey(index)) {
                    return shopNames.get(index);
                }
                return "";
            }
        });
        /**
         * 数据集
         */
        final BarDataSet vipSet = new BarDataSet(vals, "");
        vipSet.setColor(Color.parseColor("#2d83ea"));
        vipSet.setDrawValues(false);
        BarData data = new BarData(vipSet);
        chartAddVips.setData(data);
        // At most four shops are in view at once; the remaining bars are reached by dragging
        // sideways, since scaling is off.
        chartAddVips.setVisibleXRangeMaximum(4f);
        chartAddVips.animateX(1800);
        chartAddVips.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume because onPause blanks and hides this shared button.
        mTopBtn.setText("会员分布");
        mTopBtn.setVisibility(View.VISIBLE);
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewFragment(1415);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the text and visibility are reset; the click listener stays attached until the next
        // onResume replaces it.
        mTopBtn.setText("");
        mTopBtn.setVisibility(View.GONE);
    }

    /**
     * Records which request is pending and sends the period code with a progress message. The
     * result comes back through onUploadFinish or onUploadFinishError, both of which check
     * mHttpType.
     */
    private void getData(String type) {
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        mBaseFragmentActivity.request(params, UrlType.CHARTS_VIP_ADD_PEOPLE, "数据获取中...");
    }

    @Override
    public void onUploadFinish(String json) {
        if (mHttpType == HTTP_GET_DATA) {
            // fromJson may yield null, which the code checks below; in that case the table is just
            // emptied.
            List<BigDataVipShopsAnalysisVO> shopDetailVOs = JsonUtils.fromJson(json, new TypeToken<List<BigDataVipShopsAnalysisVO>>() {
            }.getType());
            mListData.clear();
            if (shopDetailVOs != null) {
                mListData.addAll(shopDetailVOs);
            }
            // The table and the list height are refreshed before the chart branch, so the table
            // shows the new period even when the charts fall back to placeholders.
            mAdapter.notifyDataSetChanged();
            OtherUtil.setListViewHeight(mListView);
            // The non-empty check also keeps setThreeBarChart from passing empty lists to
            // Collections.max, which throws on them.
            if (!TextUtils.isEmpty(json) && shopDetailVOs != null && shopDetailVOs.size() != 0) {
                chartAddVips.setVisibility(View.VISIBLE);
                layoutVipsNone.setVisibility(View.GONE);
                chartVipsConsume.setVisibility(View.VISIBLE);
                layoutVipsConsumeNone.setVisibility(View.GONE);
                // Order matters: setAddVipsData refills shopNames, which the consumption chart's
                // x-axis labels read.
                setAddVipsData(shopDetailVOs);
                setThreeBarChart(shopDetailVOs);
            } else {
                chartAddVips.setVisibility(View.GONE);
                layoutVipsNone.setVisibility(View.VISIBLE);
                chartVipsConsume.setVisibility(View.GONE);
                layoutVipsConsumeNone.setVisibility(View.VISIBLE);
            }
            // Scrolls to the top 200 ms later, after the list and charts have been updated with
            // the new data.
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
        // On failure only the charts switch to placeholders; mListData and the table keep the
        // previous rows.
        if (mHttpType == HTTP_GET_DATA) {
            chartAddVips.setVisibility(View.GONE);
            layoutVipsNone.setVisibility(View.VISIBLE);
            chartVipsConsume.setVisibility(View.GONE);
            layoutVipsConsumeNone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetail(BigDataVipShopsAnalysisVO data) {
        Bundle args = new Bundle();
        args.putString("shop_id", data.getShop_id());
        startNewFragment(1413, args);
    }

    /**
     * Converts each shop's three money fields into units of ten thousand, the 万 suffix shown on
     * the y labels, and plots them as grouped bars at x indexes 0 to n-1. For example, a new_money
     * of "125000" becomes 12.5. Every field must parse as a float.
     */
    void setThreeBarChart(List<BigDataVipShopsAnalysisVO> orderAnalysis) {
        List<Integer> indexs = new ArrayList<>();
        List<Float> newMoneys = new ArrayList<>();
        List<Float> moneys = new ArrayList<>();
        List<Float> twoMoneys = new ArrayList<>();
        int size = orderAnalysis.size();
        for (int i = 0; i < size; i++) {
            indexs.add(i);
            BigDataVipShopsAnalysisVO data = orderAnalysis.get(i);
            newMoneys.add(Float.parseFloat(data.getNew_money()) / 10000);
            moneys.add(Float.parseFloat(data.getMoney()) / 10000);
            twoMoneys.add(Float.parseFloat(data.getTwo_money()) / 10000);
        }

        setThreeBarChart(chartVipsConsume, indexs, newMoneys, moneys, twoMoneys, "新售金额", "会员消费", "二次消费");
    }

    /**
     * Configures the consumption chart and its y scale, then delegates the bars to
     * setThreeBarChartData. The three value lists must be non-empty and match indexs in length:
     * Collections.max throws on an empty list, and the data loop reads each list by position.
     */
    public void setThreeBarChart(BarChart barChart, List<Integer> indexs, List<Float> oneDatas, List<Float> twoDatas, List<Float> threeDatas, String name0, String name1, String name2) {
        barChart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        // 底部额外偏移
        barChart.setExtraBottomOffset(10);
        barChart.setExtraTopOffset(30);

        // 气泡显示
        MyMarkerView mv = new MyMarkerView(barChart.getContext(), R.layout.custom_marker_view);
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(indexs.size());
        // Centered labels sit mid-group; since each group is one x unit wide starting at 0, shop
        // i's label is drawn at i+0.5, and the formatter truncates that back to i.
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#919191"));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (shopNames.containsKey(index)) {
                    return shopNames.get(index);
                }
                return "";
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.parseColor("#919191"));
        //最大值
        Float builtMax = Collections.max(oneDatas);
        Float receivedMax = Collections.max(twoDatas);
        Float monitorMax = Collections.max(threeDatas);
        if (!(builtMax > receivedMax)) {
            builtMax = receivedMax;
        }
        if (!(builtMax > monitorMax)) {
            builtMax = monitorMax;
        }
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values are already in ten-thousands and the cast truncates, so a tick at 3.75
                // prints as "3万".
                return String.valueOf((int) (value)) + "万";
            }
        });
        // Same rounding as the member chart, applied to 万 values: a maximum of 12.5 gives length
        // 1, so 5 - 2.5 + 12.5 = 15, and 1234.0 gives top 100 and an axis maximum of 1500.
        int length = String.valueOf((int) Math.floor(builtMax)).length();
        length = length - 1;
        // 向上取整到5的倍数作为y轴最大值
        if (length > 1) {
            int top = (int) Math.pow(10, length - 1);
            int top1 = (int) Math.floor(builtMax / top);
            int yushu = top1 % 5;
            builtMax = (float) ((5 - yushu + top1) * top);
        } else {
            builtMax = 5 - (builtMax % 5) + builtMax;
        }
        leftAxis.setLabelCount(5);
        leftAxis.setAxisMaximum(builtMax);
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend l = barChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(10f);
        l.setTextColor(Color.parseColor("#919191"));
        setThreeBarChartData(barChart, indexs, oneDatas, twoDatas, threeDatas, name0, name1, name2);
        // Three shop groups are in view at a time, each group spanning one x unit.
        barChart.setVisibleXRangeMaximum(3f);
        barChart.animateX(1500);
        barChart.invalidate();
    }

    /**
     * Builds one entry list per series. The first time, it creates three data sets with the given
     * names and colors; later it reuses the chart's existing sets and only replaces their values.
     * On reuse the names passed in are not applied, and the first call's labels and colors stay.
     */
    private void setThreeBarChartData(BarChart barChart, List<Integer> indexs, List<Float> oneDatas, List<Float> twoDatas, List<Float> threeDatas, String name0, String name1, String name2) {
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        int size = indexs.size();
        for (int i = 0; i < size; i++) {
            yVals1.add(new BarEntry(indexs.get(i), oneDatas.get(i)));
            yVals2.add(new BarEntry(indexs.get(i), twoDatas.get(i)));
            yVals3.add(new BarEntry(indexs.get(i), threeDatas.get(i)));
        }
        BarDataSet set1, set2, set3;
        // True from the second load on: only this method sets data on this chart, and it always
        // adds three sets, so indexes 0 to 2 exist.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) barChart.getData().getDataSetByIndex(2);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);
            // After setValues, both the data object and the chart are notified so their cached
            // value ranges are recalculated.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, name0);
            set2 = new BarDataSet(yVals2, name1);
            set3 = new BarDataSet(yVals3, name2);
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
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            barChart.setData(data);
        }
        //柱状宽度
        barChart.getBarData().setBarWidth(0.27f);
        // With bar width 0.27, bar space 0.03 and group space 0.1, a group spans 3×(0.27+0.03)+0.1
        // = 1.0 x unit, so the x range runs from the first index to the first index plus n, e.g. 0
        // to 5 for five shops.
        barChart.getXAxis().setAxisMinimum(indexs.get(0));
        barChart.getXAxis().setAxisMaximum(indexs.size() * barChart.getBarData().getGroupWidth(0.1f, 0.03f) + indexs.get(0));
        // Places the three bars of each index side by side, starting at the first index; it runs
        // after the width is set because group width depends on bar width.
        barChart.groupBars(indexs.get(0), 0.1f, 0.03f);
    }

    @Override
    protected int getAction() {
        // Fixed action code this fragment reports through BaseFragment's getAction hook.
        return 1411;
    }

    @Override
    protected String getName() {
        return "会员大数据分析";
    }
}
