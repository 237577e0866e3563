/*
 * Shows member distribution statistics as charts and lets the user edit the rules that bucket
 * members for the value, points and recommendation pies. Data loads through one chain of requests:
 * each onUploadFinish or onUploadFinishError branch renders its chart, or the matching empty
 * layout, and then issues the next request. Every request in that chain reads the shared shop_id.
 * Three onlyUpdate flags cut the chain short after a rule save, so that only the affected chart
 * reloads. Two WindowManager overlays hold the rule editors, and text watchers gated by focus keep
 * adjacent tier bounds equal in the second one.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyMarkerView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function: 大数据——会员分布Fragment
 */
public class BigDataVIPDistributionFragment extends BaseHasWindowMoreFragment implements View.OnFocusChangeListener {

    ScrollView scrollView;

    /**
     * The activity's shared top button. This fragment takes it over to open the shop filter: it
     * labels and shows the button in onResume and clears it in onPause.
     */
    TextView mTopBtn;
    RelativeLayout mViewInclude;

    // 门店筛选
    private ArrayList<BaseSpinnerVO> spinnerListShop = new ArrayList<>();
    /**
     * Shops chosen in the filter. The list is handed to the grid each time it opens and replaced
     * in onAfterChooseMoreGrid. For shop "1" it starts with a single entry whose key is empty,
     * matching the empty shop_id sent by the first load.
     */
    private ArrayList<BaseSpinnerVO> selectedListShop = new ArrayList<>();

    /**
     * State for the value-rule overlay. mIsWindowMangerShow records whether mWindowManagerView is
     * currently added, because openOrCloseWindowSet toggles on this flag rather than querying the
     * view.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    private boolean mIsWindowMangerShow = false;

    // 高低消费分布
    MyTypefaceTextView tvSetValueRule;
    PieChart chartValue;
    RelativeLayout layoutValueNone;
    MyTypefaceEditText etSetValue1, etSetValue2;

    // 积分分布
    MyTypefaceTextView tvSetIntegrateRule;
    PieChart chartIntegrate;
    RelativeLayout layoutIntegrateNone;

    // 推荐次数分布
    MyTypefaceTextView tvSetRecommendRule;
    PieChart chartRecommend;
    RelativeLayout layoutRecommendNone;

    // 会员感兴趣——爱好/材料/款式
    private BarChart chartHobbiesInterests, chartMaterialPreference, chartStylePreference;
    RelativeLayout layoutHobbiesInterestsNone, layoutMaterialPreferenceNone, layoutStylePreferenceNone;

    // 会员生日/纪念日分布
    PieChart chartBirthday, chartMemorialday;
    RelativeLayout layoutBirthdayNone, layoutMemorialdayNone;

    // 会员年龄分布
    PieChart chartAge;
    RelativeLayout layoutAgeNone;

    /**
     * Maps bar index to category name for each interest chart. setBarChartData clears and refills
     * the map for its type, and the x-axis formatter reads it back at draw time.
     */
    HashMap<Integer, String> hobbyNames = new HashMap<>();
    HashMap<Integer, String> materialNames = new HashMap<>();
    HashMap<Integer, String> styleNames = new HashMap<>();

    /**
     * Comma-joined shop keys of the current filter. getDistribution sets it, and every later
     * request in the load chain and each refresh after a rule save reuses it.
     */
    String shop_id;

    /**
     * Request codes handed to request and echoed back as httpType. OTHERS 1..3 feed the hobby,
     * material and style bars. DATE 1..2 feed the birthday and memorial-day pies, and INTEGRAL
     * 1..2 the points and recommendation pies. RULE 0..2 fetch and SET 0..2 save the value, points
     * and recommendation rules.
     */
    private static final int HTTP_GET_OTHERS_DISTRIBUTION_1 = 0x100;
    private static final int HTTP_GET_OTHERS_DISTRIBUTION_2 = 0x101;
    private static final int HTTP_GET_OTHERS_DISTRIBUTION_3 = 0x102;
    private static final int HTTP_GET_DATE_DISTRIBUTION_1 = 0x103;
    private static final int HTTP_GET_DATE_DISTRIBUTION_2 = 0x104;
    private static final int HTTP_GET_AGE_DISTRIBUTION = 0x105;
    private static final int HTTP_GET_WORTH_DISTRIBUTION = 0x106;
    private static final int HTTP_GET_INTEGRAL_DISTRIBUTION_1 = 0x107;
    private static final int HTTP_GET_INTEGRAL_DISTRIBUTION_2 = 0x108;
    private static final int HTTP_SET_INTEGRAL_DISTRIBUTION = 0x109;
    private static final int HTTP_GET_RULE_LIST_0 = 0x10a;
    private static final int HTTP_GET_RULE_LIST_1 = 0x10b;
    private static final int HTTP_GET_RULE_LIST_2 = 0x10c;
    private static final int HTTP_SET_RULE_LIST_0 = 0x10d;
    private static final int HTTP_SET_RULE_LIST_1 = 0x10e;
    private static final int HTTP_SET_RULE_LIST_2 = 0x10f;
    /**
     * Code of the most recently issued request. onUploadFinishError gets no request code and
     * switches on this field, so every method that calls request sets it first.
     */
    private int mHttpType;

    /**
     * Last fetched rule per chart. ruleVOValue is only fetched when the value-rule button is
     * pressed, and it is cleared after a save. ruleVOIntegral and ruleVORecommend are fetched
     * inside the load chain; they supply the pie legend ranges and the values prefilled into the
     * dialog.
     */
    RuleVO ruleVOValue, ruleVOIntegral, ruleVORecommend;

    /**
     * State for the second overlay, which the points rule and the recommendation rule share.
     * mIsWindowMangerShowSet tracks whether mWindowManagerViewSet is added.
     */
    private WindowManager mWindowManagerSet;
    private WindowManager.LayoutParams mWindowManagerParamsSet;
    private View mWindowManagerViewSet;
    private boolean mIsWindowMangerShowSet = false;

    RelativeLayout mViewIncludeSet;
    /**
     * Tier captions and bound inputs of the shared dialog. openOrCloseWindowSetIngegral relabels
     * and refills them for whichever rule is being opened.
     */
    MyTypefaceTextView tvSet_1, tvSet_2, tvSet_3, tvSet_4;
    MyTypefaceEditText etSet_1_s, etSet_1_e, etSet_2_s, etSet_2_e, etSet_3_s, etSet_3_e, etSet_4_s, etSet_4_e;
    MyTypefaceTextView tvDescription;

    /**
     * Which rule the shared dialog edits: true for points, false for recommendations. It is set by
     * the button that opened the dialog and read on confirm, because the confirm handler calls
     * openOrCloseWindowSetIngegral(false) only to close it.
     */
    boolean setIntegral;
    /**
     * When one of these is true, the matching distribution response ends the chain instead of
     * continuing it, and the flag is reset there. Each is set only after a successful save of its
     * rule.
     */
    boolean onlyUpdateValue;
    boolean onlyUpdateIntegral;
    boolean onlyUpdateRecommend;

    /**
     * Copy switches for the paired tier fields. A field's watcher copies its text into its partner
     * only while the field's own flag is on. onFocusChange turns on the flag of the focused field
     * and turns off its partner's flag.
     */
    private boolean watchEtSet_1_e, watchEtSet_2_s, watchEtSet_2_e, watchEtSet_3_s, watchEtSet_3_e, watchEtSet_4_s;

    @Override
    protected int getAction() {
        return 1415;
    }

    @Override
    protected String getName() {
        return "会员分布";
    }

    /**
     * Builds the views, both dialogs and the first load only while mView is still null. Later
     * calls return the cached view without reloading. initViews and initWindowSet run before
     * getDistribution because the response handlers write into the charts and the value dialog's
     * EditTexts. The shop filter grid is prepared only when the cached shop id is "1".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_big_data_vip_distribution, container, false);

            initViews();
            if ("1".equals(SpCacheUtils.getShopId())) {
                initWindowMoreGrid();
            }

            initWindowSet();
            initWindowSetIngegral();

            // Starts the load chain with an empty shop filter, the same key as the initial entry
            // in selectedListShop.
            getDistribution("");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Binds the chart widgets, wires the three rule buttons, builds the shop choices for shop "1"
     * and applies the fixed chart styling. Every chart field used by the response handlers is
     * assigned here.
     */
    private void initViews() {
        mTopBtn = mBaseFragmentActivity.getTopOtherButton();
        // Opens the multi-select grid with the full shop list and the current selection. The
        // user's choice comes back through onAfterChooseMoreGrid.
        mTopBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setMoreGridData(spinnerListShop, 0);
                setMoreSelectedGridData(selectedListShop);
                openOrCloseWindowMoreGrid("查询门店");
            }
        });

        // Shop choices exist only for shop id "1". The loop skips that shop itself, and a
        // catch-all entry is put ahead of the cached shops.
        if ("1".equals(SpCacheUtils.getShopId())) {
            // 门店选择
            spinnerListShop.add(new BaseSpinnerVO(0, "全部门店", "", ""));
            for (ShopVO vo : mCacheStaticUtil.getShop()) {
                if ("1".equals(vo.getShop_id())) {
                    continue;
                }
                BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
                spinnerVo.setKey(vo.getShop_id());
                spinnerVo.setName(vo.getShop_name());
                spinnerListShop.add(spinnerVo);
            }
            BaseSpinnerVO vo = new BaseSpinnerVO();
            vo.setKey("");
            selectedListShop.add(vo);
        }

        scrollView = (ScrollView) mView.findViewById(R.id.scrollView);

        // 高低消费分布设置
        tvSetValueRule = (MyTypefaceTextView) mView.findViewById(R.id.tvSetValueRule);
        chartValue = (PieChart) mView.findViewById(R.id.chartValue);
        layoutValueNone = (RelativeLayout) mView.findViewById(R.id.layoutValueNone);
        chartValue.setNoDataText("");
        // The first press fetches rule 0, and the dialog is opened from that response handler.
        // Later presses, while ruleVOValue is still set, open the dialog directly with the fields
        // as they were left.
        tvSetValueRule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ruleVOValue == null) {
                    getRuleList(0);
                } else {
                    openOrCloseWindowSet();
                }
            }
        });

        // 积分分布设置
        tvSetIntegrateRule = (MyTypefaceTextView) mView.findViewById(R.id.tvSetIntegrateRule);
        chartIntegrate = (PieChart) mView.findViewById(R.id.chartIntegrate);
        layoutIntegrateNone = (RelativeLayout) mView.findViewById(R.id.layoutIntegrateNone);
        chartIntegrate.setNoDataText("");
        // The points and recommendation buttons share one dialog. setIntegral records which one
        // opened it for the later submit, and the argument selects the captions and the prefilled
        // values.
        tvSetIntegrateRule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setIntegral = true;
                openOrCloseWindowSetIngegral(true);
            }
        });

        // 推荐次数分布设置
        tvSetRecommendRule = (MyTypefaceTextView) mView.findViewById(R.id.tvSetRecommendRule);
        chartRecommend = (PieChart) mView.findViewById(R.id.chartRecommend);
        layoutRecommendNone = (RelativeLayout) mView.findViewById(R.id.layoutRecommendNone);
        chartRecommend.setNoDataText("");
        tvSetRecommendRule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setIntegral = false;
                openOrCloseWindowSetIngegral(false);
            }
        });

        // 会员感兴趣：爱好
        chartHobbiesInterests = (BarChart) mView.findViewById(R.id.chartHobbiesInterests);
        layoutHobbiesInterestsNone = (RelativeLayout) mView.findViewById(R.id.layoutHobbiesInterestsNone);
        chartHobbiesInterests.setNoDataText("");

        // 会员感兴趣：材料偏好
        chartMaterialPreference = (BarChart) mView.findViewById(R.id.chartMaterialPreference);
        layoutMaterialPreferenceNone = (RelativeLayout) mView.findViewById(R.id.layoutMaterialPreferenceNone);
        chartMaterialPreference.setNoDataText("");

        // 会员感兴趣：款式偏好
        chartStylePreference = (BarChart) mView.findViewById(R.id.chartStylePreference);
        layoutStylePreferenceNone = (RelativeLayout) mView.findViewById(R.id.layoutStylePreferenceNone);
        chartStylePreference.setNoDataText("");

        // 会员生日分布
        chartBirthday = (PieChart) mView.findViewById(R.id.chartBirthday);
        layoutBirthdayNone = (RelativeLayout) mView.findViewById(R.id.layoutBirthdayNone);
        chartBirthday.setNoDataText("");

        // 会员纪念日分布
        chartMemorialday = (PieChart) mView.findViewById(R.id.chartMemorialday);
        layoutMemorialdayNone = (RelativeLayout) mView.findViewById(R.id.layoutMemorialdayNone);
        chartMemorialday.setNoDataText("");

        // 会员年龄分布
        chartAge = (PieChart) mView.findViewById(R.id.chartAge);
        layoutAgeNone = (RelativeLayout) mView.findViewById(R.id.layoutAgeNone);
        chartAge.setNoDataText("");

        // Bar charts get their shared styling once here. Each chart's axis maximum, labels and
        // data are set per response in setBarChartData.
        initBarChart(chartHobbiesInterests);
        initBarChart(chartMaterialPreference);
        initBarChart(chartStylePreference);
        // Legend spacing is the screen width in dp minus a per-chart margin, divided by 2 or 3
        // with integer division. On a 360 dp screen, value and points get (360-140)/2 = 110.
        // Recommendations get (360-100)/2 = 130, birthday and memorial day get 250/3 = 83, and age
        // gets 130/3 = 43.
        DisplayMetrics dm = mBaseFragmentActivity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenWidthDp = OtherUtil.px2dip(mBaseFragmentActivity, screenWidth);
        initPieChart(chartValue, (screenWidthDp - 140) / 2);
        initPieChart(chartIntegrate, (screenWidthDp - 140) / 2);
        initPieChart(chartRecommend, (screenWidthDp - 100) / 2);
        initPieChart(chartBirthday, (screenWidthDp - 110) / 3);
        initPieChart(chartMemorialday, (screenWidthDp - 110) / 3);
        initPieChart(chartAge, (screenWidthDp - 230) / 3);
    }

    /**
     * Applies fixed, non-zoomable styling with no right axis. The left axis starts at 0 and shows
     * five labels with grid lines. A marker appears on tap, and the legend has a zero-size form.
     */
    private void initBarChart(BarChart barChart) {
        barChart.setScaleEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setPinchZoom(false);
        barChart.getAxisRight().setEnabled(false);

        MyMarkerView mv = new MyMarkerView(barChart.getContext(), R.layout.custom_marker_view);
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        Legend l = barChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(0);
        l.setTextSize(16f);
        l.setYOffset(-2f);

        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Only the minimum is fixed here. setBarChartData sets the maximum for each new data set.
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setDrawLabels(true);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setLabelCount(5);
        leftYAxis.setTextSize(10);
        leftYAxis.setTextColor(Color.parseColor("#919191"));

        barChart.setNoDataText("");
        barChart.setDescription(null);
    }

    /**
     * Plots one bar per item at x = list index and records index→name in the map chosen by type: 1
     * hobby, 2 material, 3 style. The x-axis formatter reads the names back from that map. Every
     * caller checks that datas is non-empty first. With any other type no map is touched and every
     * label is blank.
     */
    private void setBarChartData(BarChart barChart, List<OthersDataVO> datas, int type) {
        ArrayList<BarEntry> yVals = new ArrayList<>();
        if (type == 1) {
            hobbyNames.clear();
        } else if (type == 2) {
            materialNames.clear();
        } else if (type == 3) {
            styleNames.clear();
        }
        // maxY starts at 0 and ends as the largest people count, which drives the axis maximum
        // below.
        float maxY = 0;
        for (int i = 0; i < datas.size(); i++) {
            OthersDataVO vo = datas.get(i);
            float y = vo.getPeople();
            if (maxY < y) {
                maxY = y;
            }
            yVals.add(new BarEntry(i, y));
            if (type == 1) {
                hobbyNames.put(i, vo.getName());
            } else if (type == 2) {
                materialNames.put(i, vo.getName());
            } else if (type == 3) {
                styleNames.put(i, vo.getName());
            }
        }
        // Rounds the axis maximum up to a value above the tallest bar. Which branch applies
        // depends on the digit count of the integer part: one or two digits take the lower branch,
        // three or more the upper one.
        int maxYcount = (int) Math.floor(maxY);// 最大数取整
        String valueString = String.valueOf(maxYcount);// 取最大数的位数长度
        int countLenth = valueString.length() - 1;// 求出最大数的科学计数法的指数
        float yAxisMax = 0;
        if (countLenth > 1) {// 如果最大数大于等于100
            // Keeps the leading two digits and rounds them up to the next multiple of 5. For 1234:
            // base = 100, i = 12, 12 % 5 = 2, x = 3, giving (12 + 3) × 100 = 1500. For 250: base =
            // 10, i = 25, x = 5, giving 300.
            int base = (int) Math.pow(10, countLenth - 1);// 算出基数10/100/1000...
            int i = (int) Math.floor(maxY / base);// 将最大值除以基数，取下整（floor）
            int x = i % 5;
            x = 5 - x;// 最大数要与5的倍数对齐，需要进一步调整
            yAxisMax = (i + x) * base;// 纵轴最大值
        } else {
            // Takes the next multiple of 5 strictly above maxY. For 37: 37 % 5 = 2, 5 - 2 = 3,
            // giving 40. For 40 the result is 45, and for 0 it is 5.
            yAxisMax = maxY % 5;
            yAxisMax = 5 - yAxisMax;
            yAxisMax = yAxisMax + maxY;
        }
        barChart.getAxisLeft().setAxisMaximum(yAxisMax);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10);
        xAxis.setTextColor(Color.parseColor("#919191"));
        xAxis.setGranularity(1.0f);
        // Labels are looked up when the axis draws, so they come from the map as last filled for
        // this type. An x without an entry in the map gets an empty label. Granularity 1 keeps
        // ticks on whole indices.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int v = (int) value;
                switch (type) {
                    case 1:
                        return hobbyNames.containsKey(v) ? hobbyNames.get(v) : "";
                    case 2:
                        return materialNames.containsKey(v) ? materialNames.get(v) : "";
                    case 3:
                        return styleNames.containsKey(v) ? styleNames.get(v) : "";
                    default:
                        return "";
                }
            }
        });

        BarDataSet set1 = new BarDataSet(yVals, "");
        set1.setColor(Color.parseColor("#2d83ea"));
        set1.setDrawValues(false);

        BarData data = new BarData(set1);
        barChart.setData(data);

        // With more than 4 bars the viewport is stretched 10% horizontally. Otherwise an identity
        // scale is applied, which replaces any stretch left from an earlier, longer data set when
        // the same chart is refilled for another shop filter.
        Matrix m = new Matrix();
        if (datas.size() > 4) {
            m.postScale(1.1f, 1f);// 横坐标拉伸比例
        } else {
            m.postScale(1f, 1f);// 横坐标拉伸比例
        }
        barChart.getViewPortHandler().refresh(m, barChart, false);

        barChart.animateX(1800);
        barChart.invalidate();
    }

    /**
     * Sets up a plain pie with no hole, no slice labels, no center text and no rotation, plus a
     * centered, wrapping legend at the bottom. Percent conversion is off because the entries
     * already hold the server's ratios. Tapping a slice highlights it and shows the marker.
     */
    private void initPieChart(PieChart pieChart, float XEntrySpace) {
        Legend l = pieChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setFormSize(10);
        l.setXEntrySpace(XEntrySpace);
        l.setYEntrySpace(2);
        l.setWordWrapEnabled(true);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setTextColor(Color.parseColor("#919191"));
        l.setForm(Legend.LegendForm.SQUARE);

        pieChart.setUsePercentValues(false);
        pieChart.setDescription(null);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDrawSlicesUnderHole(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawHoleEnabled(false);
        MyMarkerView mv = new MyMarkerView(pieChart.getContext(), R.layout.custom_marker_view);
        mv.setChartView(pieChart);
        pieChart.setMarker(mv);
        pieChart.setHoleRadius(0f);// 中间圆空心大小
        pieChart.setDrawCenterText(false);

        pieChart.setNoDataText("");
        pieChart.setRotationAngle(0);// 初始旋转位置（0度为最右边）
        pieChart.setRotationEnabled(false);// 是否允许旋转
        pieChart.setHighlightPerTapEnabled(true);
    }

    /**
     * Fills the value, points and recommendation pies, which always get four entries, so each
     * slice takes one of the four colors in order. The value formatter returns "", so nothing is
     * drawn on the slices. Each entry's people count and ratio travel in its data object instead,
     * and the chart animates in.
     */
    private void setPieChart(PieChart pieChart, ArrayList<PieEntry> pieData) {
        PieDataSet dataSet = new PieDataSet(pieData, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(Color.parseColor("#1a88fb"));
        colors.add(Color.parseColor("#19dff2"));
        colors.add(Color.parseColor("#749cf4"));
        colors.add(Color.parseColor("#a5c2f6"));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        data.setValueTextSize(10);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.animateX(1800);
        pieChart.invalidate();
    }

    /**
     * Same as setPieChart but with six colors and no animation, for the month and age pies. The
     * chart library picks a color by slice index modulo the list size, so pies with more than six
     * slices reuse the colors in order.
     */
    private void setPieChart2(PieChart pieChart, ArrayList<PieEntry> pieData) {
        PieDataSet dataSet = new PieDataSet(pieData, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(Color.parseColor("#1a88fb"));
        colors.add(Color.parseColor("#19dff2"));
        colors.add(Color.parseColor("#749cf4"));
        colors.add(Color.parseColor("#a5c2f6"));
        colors.add(Color.parseColor("#55b6e6"));
        colors.add(Color.parseColor("#1ca8ec"));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        data.setValueTextSize(10);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    /**
     * The filter button is labelled and shown only for shop "1".
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("1".equals(SpCacheUtils.getShopId())) {
            mTopBtn.setText("查询");
            mTopBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears and hides the shared button so it does not stay visible with this fragment's label
     * after the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        mTopBtn.setText("");
        mTopBtn.setVisibility(View.GONE);
    }

    /**
     * Entry point of the load chain: stores the filter, then requests the value distribution.
     * Later requests read shop_id when they are issued, so a new filter set while a chain runs
     * changes the remaining steps too.
     */
    private void getDistribution(String shop_ids) {
        shop_id = shop_ids;
        getWorthDistribution(shop_id);
    }

    /**
     * State "1" selects the hobby request, "2" the material request, and any other value the style
     * request. The same state string is sent to the server.
     */
    private void getOthersDistribution(String shop_id, String state) {
        if ("1".equals(state)) {
            mHttpType = HTTP_GET_OTHERS_DISTRIBUTION_1;
        } else if ("2".equals(state)) {
            mHttpType = HTTP_GET_OTHERS_DISTRIBUTION_2;
        } else {
            mHttpType = HTTP_GET_OTHERS_DISTRIBUTION_3;
        }
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("shop_id", shop_id);
        requestParams.put("state", state);
        mBaseFragmentActivity.request(requestParams, UrlType.CHARTS_VIP_OTHERS_DISTRIBUTION, "数据获取中...", mHttpType);
    }

    /**
     * State "1" selects the birthday request; any other value selects the memorial-day request.
     */
    private void getDateDistribution(String shop_id, String state) {
        if ("1".equals(state)) {
            mHttpType = HTTP_GET_DATE_DISTRIBUTION_1;
        } else {
            mHttpType = HTTP_GET_DATE_DISTRIBUTION_2;
        }
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("shop_id", shop_id);
        requestParams.put("state", state);
        mBaseFragmentActivity.request(requestParams, UrlType.CHARTS_VIP_DATE_DISTRIBUTION, "数据获取中...", mHttpType);
    }

    /**
     * mHttpType is still set because the error handler needs it, even though the code is also
     * passed directly.
     */
    private void getAgeDistribution(String shop_id) {
        mHttpType = HTTP_GET_AGE_DISTRIBUTION;
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("shop_id", shop_id);
        mBaseFragmentActivity.request(requestParams, UrlType.CHARTS_VIP_AGE_DISTRIBUTION, "数据获取中...",
                HTTP_GET_AGE_DISTRIBUTION);
    }

    private void getWorthDistribution(String shop_id) {
        mHttpType = HTTP_GET_WORTH_DISTRIBUTION;
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("shop_id", shop_id);
        mBaseFragmentActivity.request(requestParams, UrlType.CHARTS_VIP_WORTH_DISTRIBUTION, "数据获取中...",
                HTTP_GET_WORTH_DISTRIBUTION);
    }

    /**
     * Type "1" selects points and any other value selects recommendations. The same type string is
     * sent to the server.
     */
    private void getIntegralDistribution(String shop_id, String type) {
        if ("1".equals(type)) {
            mHttpType = HTTP_GET_INTEGRAL_DISTRIBUTION_1;
        } else {
            mHttpType = HTTP_GET_INTEGRAL_DISTRIBUTION_2;
        }
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("shop_id", shop_id);
        requestParams.put("type", type);
        mBaseFragmentActivity.request(requestParams, UrlType.CHARTS_VIP_INTEGRAL_DISTRIBUTION, "数据获取中...",
                mHttpType);
    }

    /**
     * The rule type travels as a path suffix rather than a request parameter. The suffix is
     * File.separator followed by the digit, for example "/1" on Android. Any type other than 0 or
     * 1 becomes 2.
     */
    private void getRuleList(int type) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(File.separator);
        if (type == 0) {
            mHttpType = HTTP_GET_RULE_LIST_0;
            stringBuffer.append("0");
        } else if (type == 1) {
            mHttpType = HTTP_GET_RULE_LIST_1;
            stringBuffer.append("1");
        } else {
            mHttpType = HTTP_GET_RULE_LIST_2;
            stringBuffer.append("2");
        }

        mBaseFragmentActivity.request("", UrlType.CHARTS_VIP_RULE_LIST, "数据获取中...", stringBuffer, mHttpType);
    }

    /**
     * Sends one rule save. For type "0" only s1, e1 and type are sent. For other types e1, s2, e2,
     * s3, e3 and s4 are sent and s1 is left out. httpType is passed through so that the response
     * reaches the matching SET case.
     */
    private void setIntegralDistribution(String s1, String e1, String s2, String e2, String s3, String e3, String s4,
                                         String type, int httpType) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        if ("0".equals(type)) {
            requestParams.put("s1", s1);
        }
        requestParams.put("e1", e1);
        if (!"0".equals(type)) {
            requestParams.put("s2", s2);
            requestParams.put("e2", e2);
            requestParams.put("s3", s3);
            requestParams.put("e3", e3);
            requestParams.put("s4", s4);
        }
        requestParams.put("type", type);
        mBaseFragmentActivity.request(requestParams, UrlType.CHARTS_VIP_SET_RULE, "数据获取中...", httpType);
    }

    /**
     * Validates the two value-rule inputs and saves them as rule type 0. etSetValue1 is sent as s1
     * and etSetValue2 as e1, the same mapping the rule-0 response uses to fill them. A lone "."
     * counts as empty for the first field.
     */
    private void submitValueRule() {
        String e1 = etSetValue1.getText().toString();
        String e2 = etSetValue2.getText().toString();
        if (TextUtils.isEmpty(e1) || ".".equals(e1)) {
            mBaseFragmentActivity.showToast("高频系数设置不能为空");
            etSetValue1.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(e2)) {
            mBaseFragmentActivity.showToast("高消费系数设置不能为空");
            etSetValue2.requestFocus();
            return;
        }
        mHttpType = HTTP_SET_RULE_LIST_0;
        setIntegralDistribution(e1, e2, null, null, null, null, null, "0", HTTP_SET_RULE_LIST_0);
    }

    /**
     * Checks the tier bounds from top to bottom and stops at the first problem, showing a toast
     * and focusing that field. e1 must be present and not parse to 0; each middle tier needs both
     * bounds with end ≥ start; s4 must be present. Example: e1 1000, s2 1000, e2 5000, s3 5000, e3
     * 8000 and s4 8000 pass, but e2 800 against s2 1000 fails.
     */
    private void submitIntegral(boolean fromIntegral) {
        String e1 = etSet_1_e.getText().toString();
        String s2 = etSet_2_s.getText().toString();
        String e2 = etSet_2_e.getText().toString();
        String s3 = etSet_3_s.getText().toString();
        String e3 = etSet_3_e.getText().toString();
        String s4 = etSet_4_s.getText().toString();
        if (TextUtils.isEmpty(e1)) {
            mBaseFragmentActivity.showToast("一档结束值不能为空");
            etSet_1_e.requestFocus();
            return;
        }
        if (OtherUtil.parseInt(e1) == 0) {
            mBaseFragmentActivity.showToast("一档结束值必须大于0");
            etSet_1_e.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(s2)) {
            mBaseFragmentActivity.showToast("二档开始值不能为空");
            etSet_2_s.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(e2)) {
            mBaseFragmentActivity.showToast("二档结束值不能为空");
            etSet_2_e.requestFocus();
            return;
        }
        // Only each tier's own start and end are compared here. Equality between neighbouring
        // tiers comes from the text watchers that mirror the paired fields.
        if (OtherUtil.parseInt(e2) < OtherUtil.parseInt(s2)) {
            mBaseFragmentActivity.showToast("二档结束值不能小于开始值");
            etSet_2_e.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(s3)) {
            mBaseFragmentActivity.showToast("三档开始值不能为空");
            etSet_3_s.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(e3)) {
            mBaseFragmentActivity.showToast("三档结束值不能为空");
            etSet_3_e.requestFocus();
            return;
        }
        if (OtherUtil.parseInt(e3) < OtherUtil.parseInt(s3)) {
            mBaseFragmentActivity.showToast("三档结束值不能小于开始值");
            etSet_3_e.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(s4)) {
            mBaseFragmentActivity.showToast("四档积分不能为空");
            etSet_4_s.requestFocus();
            return;
        }
        // fromIntegral, passed from setIntegral, picks rule type "1" for points or "2" for
        // recommendations. The matching SET code is set in mHttpType too.
        if (fromIntegral) {
            mHttpType = HTTP_SET_RULE_LIST_1;
            setIntegralDistribution(null, e1, s2, e2, s3, e3, s4, "1", HTTP_SET_RULE_LIST_1);
        } else {
            mHttpType = HTTP_SET_RULE_LIST_2;
            setIntegralDistribution(null, e1, s2, e2, s3, e3, s4, "2", HTTP_SET_RULE_LIST_2);
        }
    }

    /**
     * Handles each response by its request code and, for load steps, issues the next request. The
     * order is: value → points rule → points → recommendation rule → recommendations → hobby →
     * material → style → birthday → memorial day → age. An empty body or JSON that parses to null
     * shows the chart's empty layout, and the chain still continues. Save responses reload only
     * the affected chart.
     */
    @Override
    public void onUploadFinish(String response, int httpType) {
        switch (httpType) {
            case HTTP_GET_OTHERS_DISTRIBUTION_1:
                if (TextUtils.isEmpty(response)) {
                    chartHobbiesInterests.setVisibility(View.GONE);
                    layoutHobbiesInterestsNone.setVisibility(View.VISIBLE);
                } else {
                    OthersVO vo = JsonUtils.fromJson(response, OthersVO.class);
                    if (vo == null) {
                        chartHobbiesInterests.setVisibility(View.GONE);
                        layoutHobbiesInterestsNone.setVisibility(View.VISIBLE);
                    } else {
                        // Long.parseLong needs total_people to be a numeric string. The bars are
                        // drawn only when the total is at least 1 and the data list is non-empty.
                        long people = Long.parseLong(vo.getTotal_people());
                        if (people < 1 || vo.getData() == null || vo.getData().size() == 0) {
                            chartHobbiesInterests.setVisibility(View.GONE);
                            layoutHobbiesInterestsNone.setVisibility(View.VISIBLE);
                        } else {
                            chartHobbiesInterests.setVisibility(View.VISIBLE);
                            layoutHobbiesInterestsNone.setVisibility(View.GONE);
                            setBarChartData(chartHobbiesInterests, vo.getData(), 1);
                        }
                    }
                }
                // Advances the chain whatever happened above, so an empty hobby result does not
                // stop the later charts.
                getOthersDistribution(shop_id, "2");
                break;
            case HTTP_GET_OTHERS_DISTRIBUTION_2:
                if (TextUtils.isEmpty(response)) {
                    chartMaterialPreference.setVisibility(View.GONE);
                    layoutMaterialPreferenceNone.setVisibility(View.VISIBLE);
                } else {
                    OthersVO vo = JsonUtils.fromJson(response, OthersVO.class);
                    if (vo == null) {
                        chartMaterialPreference.setVisibility(View.GONE);
                        layoutMaterialPreferenceNone.setVisibility(View.VISIBLE);
                    } else {
                        long people = Long.parseLong(vo.getTotal_people());
                        if (people < 1 || vo.getData() == null || vo.getData().size() == 0) {
                            chartMaterialPreference.setVisibility(View.GONE);
                            layoutMaterialPreferenceNone.setVisibility(View.VISIBLE);
                        } else {
                            chartMaterialPreference.setVisibility(View.VISIBLE);
                            layoutMaterialPreferenceNone.setVisibility(View.GONE);
                            setBarChartData(chartMaterialPreference, vo.getData(), 2);
                        }
                    }
                }
                // Next comes the style request, the third interest chart.
                getOthersDistribution(shop_id, "3");
                break;
            case HTTP_GET_OTHERS_DISTRIBUTION_3:
                if (TextUtils.isEmpty(response)) {
                    chartStylePreference.setVisibility(View.GONE);
                    layoutStylePreferenceNone.setVisibility(View.VISIBLE);
                } else {
                    OthersVO vo = JsonUtils.fromJson(response, OthersVO.class);
                    if (vo == null) {
                        chartStylePreference.setVisibility(View.GONE);
                        layoutStylePreferenceNone.setVisibility(View.VISIBLE);
                    } else {
                        long people = Long.parseLong(vo.getTotal_people());
                        if (people < 1 || vo.getData() == null || vo.getData().size() == 0) {
                            chartStylePreference.setVisibility(View.GONE);
                            layoutStylePreferenceNone.setVisibility(View.VISIBLE);
                        } else {
                            chartStylePreference.setVisibility(View.VISIBLE);
                            layoutStylePreferenceNone.setVisibility(View.GONE);
                            setBarChartData(chartStylePreference, vo.getData(), 3);
                        }
                    }
                }
                // The interest charts are done; the chain moves on to the birthday months.
                getDateDistribution(shop_id, "1");
                break;
            case HTTP_GET_DATE_DISTRIBUTION_1:
                if (TextUtils.isEmpty(response)) {
                    chartBirthday.setVisibility(View.GONE);
                    layoutBirthdayNone.setVisibility(View.VISIBLE);
                } else {
                    BirthdayVO vo = JsonUtils.fromJson(response, BirthdayVO.class);
                    if (vo == null) {
                        chartBirthday.setVisibility(View.GONE);
                        layoutBirthdayNone.setVisibility(View.VISIBLE);
                    } else {
                        // count_people is run through OtherUtil.formatDoubleKeep0 and
                        // OtherUtil.parseLong rather than Long.parseLong, unlike the other total
                        // checks.
                        long people = OtherUtil.parseLong((OtherUtil.formatDoubleKeep0(vo.getCount_people())));
                        if (people < 1 || vo.getData() == null || vo.getData().size() == 0) {
                            chartBirthday.setVisibility(View.GONE);
                            layoutBirthdayNone.setVisibility(View.VISIBLE);
                        } else {
                            chartBirthday.setVisibility(View.VISIBLE);
                            layoutBirthdayNone.setVisibility(View.GONE);
                            ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
                            // Months below 10 get a leading zero (3 gives "03月"), month 13 is
                            // labelled "其它", and others stay as they are (11 gives "11月"). Each
                            // entry's data pairs the head count with the ratio, for example
                            // "12人\n30.5%".
                            for (BirthdayDataVO dataVO : vo.getData()) {
                                float v = dataVO.getRatio();
                                PieEntry pieEntry = new PieEntry(v, dataVO.getMonth() + "月");
                                if (dataVO.getMonth() < 10) {
                                    pieEntry.setLabel("0" + dataVO.getMonth() + "月");
                                } else if (dataVO.getMonth() == 13) {
                                    pieEntry.setLabel("其它");
                                }
                                pieEntry.setData(dataVO.getPeople() + "人" + "\n" + v + "%");
                                pieEntries.add(pieEntry);
                            }
                            setPieChart2(chartBirthday, pieEntries);
                        }
                    }
                }
                // Next comes the memorial-day request.
                getDateDistribution(shop_id, "2");
                break;
            case HTTP_GET_DATE_DISTRIBUTION_2:
                if (TextUtils.isEmpty(response)) {
                    chartMemorialday.setVisibility(View.GONE);
                    layoutMemorialdayNone.setVisibility(View.VISIBLE);
                } else {
                    BirthdayVO vo = JsonUtils.fromJson(response, BirthdayVO.class);
                    if (vo == null) {
                        chartMemorialday.setVisibility(View.GONE);
                        layoutMemorialdayNone.setVisibility(View.VISIBLE);
                    } else {
                        long people = OtherUtil.parseLong((OtherUtil.formatDoubleKeep0(vo.getCount_people())));
                        if (people < 1 || vo.getData() == null || vo.getData().size() == 0) {
                            chartMemorialday.setVisibility(View.GONE);
                            layoutMemorialdayNone.setVisibility(View.VISIBLE);
                        } else {
                            chartMemorialday.setVisibility(View.VISIBLE);
                            layoutMemorialdayNone.setVisibility(View.GONE);
                            ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
                            for (BirthdayDataVO dataVO : vo.getData()) {
                                float v = dataVO.getRatio();
                                // Same labels as the birthday pie, except that month 13 has no
                                // special case here.
                                PieEntry pieEntry = new PieEntry(v, dataVO.getMonth() + "月");
                                if (dataVO.getMonth() < 10) {
                                    pieEntry.setLabel("0" + dataVO.getMonth() + "月");
                                }
                                pieEntry.setData(dataVO.getPeople() + "人" + "\n" + v + "%");
                                pieEntries.add(pieEntry);
                            }
                            setPieChart2(chartMemorialday, pieEntries);
                        }
                    }
                }
                // The age request is the last step of the chain.
                getAgeDistribution(shop_id);
                break;
            case HTTP_GET_AGE_DISTRIBUTION:
                if (TextUtils.isEmpty(response)) {
                    chartAge.setVisibility(View.GONE);
                    layoutAgeNone.setVisibility(View.VISIBLE);
                } else {
                    AgeVO vo = JsonUtils.fromJson(response, AgeVO.class);
                    if (vo == null) {
                        chartAge.setVisibility(View.GONE);
                        layoutAgeNone.setVisibility(View.VISIBLE);
                    } else {
                        long people = Long.parseLong(vo.getTotal_people());
                        if (people < 1 || vo.getData() == null || vo.getData().size() == 0) {
                            chartAge.setVisibility(View.GONE);
                            layoutAgeNone.setVisibility(View.VISIBLE);
                        } else {
                            chartAge.setVisibility(View.VISIBLE);
                            layoutAgeNone.setVisibility(View.GONE);
                            ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
                            // Age codes 1 to 6 map to fixed band labels. Any other code leaves the
                            // label empty, but the slice is still added.
                            for (AgeDataVO dataVO : vo.getData()) {
                                String name = "";
                                switch (dataVO.getAge()) {
                                    case 1:
                                        name = "20岁以下    ";
                                        break;
                                    case 2:
                                        name = "20～29岁    ";
                                        break;
                                    case 3:
                                        name = "30～39岁    ";
                                        break;
                                    case 4:
                                        name = "40～49岁以下";
                                        break;
                                    case 5:
                                        name = "50～59岁    ";
                                        break;
                                    case 6:
                                        name = "60岁以上    ";
                                        break;
                                }
                                float v = dataVO.getRatio();
                                PieEntry pieEntry = new PieEntry(v, name);
                                pieEntry.setData(dataVO.getPeople() + "人" + "\n" + v + "%");
                                pieEntries.add(pieEntry);
                            }
                            setPieChart2(chartAge, pieEntries);
                        }
                    }
                }
                // No further request: the load chain ends with the age chart.
                break;
            case HTTP_GET_WORTH_DISTRIBUTION:
                if (TextUtils.isEmpty(response)) {
                    chartValue.setVisibility(View.GONE);
                    layoutValueNone.setVisibility(View.VISIBLE);
                } else {
                    WorthVO vo = JsonUtils.fromJson(response, WorthVO.class);
                    if (vo == null) {
                        chartValue.setVisibility(View.GONE);
                        layoutValueNone.setVisibility(View.VISIBLE);
                    } else {
                        // The pie is hidden when all four ratios are 0 or when the total is below
                        // 1.
                        if ((vo.getG_g() == 0 && vo.getD_g() == 0 && vo.getG_d() == 0 && vo.getD_d() == 0)
                                || Long.parseLong(vo.getTotal_people()) < 1) {
                            chartValue.setVisibility(View.GONE);
                            layoutValueNone.setVisibility(View.VISIBLE);
                        } else {
                            chartValue.setVisibility(View.VISIBLE);
                            layoutValueNone.setVisibility(View.GONE);
                            ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
                            // Slices are added in the order g_g, d_g, g_d, d_d, which gives each
                            // one its color from setPieChart's four-color list.
                            PieEntry pe1 = new PieEntry(vo.getG_g(), "高频高消费");
                            PieEntry pe2 = new PieEntry(vo.getD_g(), "低频高消费");
                            PieEntry pe3 = new PieEntry(vo.getG_d(), "高频低消费");
                            PieEntry pe4 = new PieEntry(vo.getD_d(), "低频低消费");
                            pe1.setData(vo.getG_g_people() + "人" + "\n" + vo.getG_g() + "%");
                            pe2.setData(vo.getD_g_people() + "人" + "\n" + vo.getD_g() + "%");
                            pe3.setData(vo.getG_d_people() + "人" + "\n" + vo.getG_d() + "%");
                            pe4.setData(vo.getD_d_people() + "人" + "\n" + vo.getD_d() + "%");
                            pieEntries.add(pe1);
                            pieEntries.add(pe2);
                            pieEntries.add(pe3);
                            pieEntries.add(pe4);
                            setPieChart(chartValue, pieEntries);
                        }
                    }
                }
                // After a value-rule save only this chart reloads, so the chain stops and the flag
                // is reset. Otherwise the chain continues with the points rule.
                if (!onlyUpdateValue) {
                    getRuleList(1);
                } else {
                    onlyUpdateValue = false;
                }
                break;
            case HTTP_GET_INTEGRAL_DISTRIBUTION_1:
                if (TextUtils.isEmpty(response)) {
                    chartIntegrate.setVisibility(View.GONE);
                    layoutIntegrateNone.setVisibility(View.VISIBLE);
                } else {
                    IntegralVO vo = JsonUtils.fromJson(response, IntegralVO.class);
                    if (vo == null) {
                        chartIntegrate.setVisibility(View.GONE);
                        layoutIntegrateNone.setVisibility(View.VISIBLE);
                    } else {
                        if ((vo.getS1() == 0 && vo.getS2() == 0 && vo.getS3() == 0 && vo.getS4() == 0)
                                || Long.parseLong(vo.getTotal_people()) < 1) {
                            chartIntegrate.setVisibility(View.GONE);
                            layoutIntegrateNone.setVisibility(View.VISIBLE);
                        } else {
                            chartIntegrate.setVisibility(View.VISIBLE);
                            layoutIntegrateNone.setVisibility(View.GONE);
                            ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
                            // Legend labels are the rule's start～end ranges, with "～∞" after s4
                            // for the open top tier. If the rule fetch failed, the labels stay
                            // empty but the slices are still drawn.
                            String a1 = "", a2 = "", a3 = "", a4 = "";
                            if (ruleVOIntegral != null) {
                                a1 = ruleVOIntegral.getS1() + "～" + ruleVOIntegral.getE1();
                                a2 = ruleVOIntegral.getS2() + "～" + ruleVOIntegral.getE2();
                                a3 = ruleVOIntegral.getS3() + "～" + ruleVOIntegral.getE3();
                                a4 = ruleVOIntegral.getS4() + "～∞";
                            }
                            PieEntry pe1 = new PieEntry(vo.getS1(), a1);
                            PieEntry pe2 = new PieEntry(vo.getS2(), a2);
                            PieEntry pe3 = new PieEntry(vo.getS3(), a3);
                            PieEntry pe4 = new PieEntry(vo.getS4(), a4);
                            pe1.setData(vo.getS1_people() + "人" + "\n" + vo.getS1() + "%");
                            pe2.setData(vo.getS2_people() + "人" + "\n" + vo.getS2() + "%");
                            pe3.setData(vo.getS3_people() + "人" + "\n" + vo.getS3() + "%");
                            pe4.setData(vo.getS4_people() + "人" + "\n" + vo.getS4() + "%");
                            pieEntries.add(pe1);
                            pieEntries.add(pe2);
                            pieEntries.add(pe3);
                            pieEntries.add(pe4);
                            setPieChart(chartIntegrate, pieEntries);
                        }
                    }
                }
                // After a points save the chain stops here. Otherwise it moves on to the
                // recommendation rule.
                if (!onlyUpdateIntegral) {
                    getRuleList(2);
                } else {
                    onlyUpdateIntegral = false;
                }
                break;
            case HTTP_GET_INTEGRAL_DISTRIBUTION_2:
                if (TextUtils.isEmpty(response)) {
                    chartRecommend.setVisibility(View.GONE);
                    layoutRecommendNone.setVisibility(View.VISIBLE);
                } else {
                    IntegralVO vo = JsonUtils.fromJson(response, IntegralVO.class);
                    if (vo == null) {
                        chartRecommend.setVisibility(View.GONE);
                        layoutRecommendNone.setVisibility(View.VISIBLE);
                    } else {
                        if ((vo.getS1() == 0 && vo.getS2() == 0 && vo.getS3() == 0 && vo.getS4() == 0)
                                || Long.parseLong(vo.getTotal_people()) < 1) {
                            chartRecommend.setVisibility(View.GONE);
                            layoutRecommendNone.setVisibility(View.VISIBLE);
                        } else {
                            chartRecommend.setVisibility(View.VISIBLE);
                            layoutRecommendNone.setVisibility(View.GONE);
                            ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
                            String a1 = "", a2 = "", a3 = "", a4 = "";
                            if (ruleVORecommend != null) {
                                a1 = ruleVORecommend.getS1() + "～" + ruleVORecommend.getE1();
                                a2 = ruleVORecommend.getS2() + "～" + ruleVORecommend.getE2();
                                a3 = ruleVORecommend.getS3() + "～" + ruleVORecommend.getE3();
                                a4 = ruleVORecommend.getS4() + "～∞";
                            }
                            PieEntry pe1 = new PieEntry(vo.getS1(), a1);
                            PieEntry pe2 = new PieEntry(vo.getS2(), a2);
                            PieEntry pe3 = new PieEntry(vo.getS3(), a3);
                            PieEntry pe4 = new PieEntry(vo.getS4(), a4);
                            pe1.setData(vo.getS1_people() + "人" + "\n" + vo.getS1() + "%");
                            pe2.setData(vo.getS2_people() + "人" + "\n" + vo.getS2() + "%");
                            pe3.setData(vo.getS3_people() + "人" + "\n" + vo.getS3() + "%");
                            pe4.setData(vo.getS4_people() + "人" + "\n" + vo.getS4() + "%");
                            pieEntries.add(pe1);
                            pieEntries.add(pe2);
                            pieEntries.add(pe3);
                            pieEntries.add(pe4);
                            setPieChart(chartRecommend, pieEntries);
                        }
                    }
                }
                // After a recommendation save the chain stops here. Otherwise it moves on to the
                // interest charts.
                if (!onlyUpdateRecommend) {
                    getOthersDistribution(shop_id, "1");
                } else {
                    onlyUpdateRecommend = false;
                }
                break;
            // The dialog is filled and opened only when the rule arrives. On failure the dialog
            // stays closed and ruleVOValue stays null, so the next press retries the fetch.
            case HTTP_GET_RULE_LIST_0:
                if (TextUtils.isEmpty(response)) {
                    ruleVOValue = null;
                    mBaseFragmentActivity.showToast("获取会员价值规则失败");
                } else {
                    RuleVO vo = JsonUtils.fromJson(response, RuleVO.class);
                    if (vo == null) {
                        ruleVOValue = null;
                        mBaseFragmentActivity.showToast("获取会员价值规则失败");
                    } else {
                        ruleVOValue = vo;
                        etSetValue1.setText(vo.getS1());
                        etSetValue2.setText(ruleVOValue.getE1());

                        openOrCloseWindowSet();
                    }
                }
                break;
            // The points rule is kept for legend labels and for prefilling the dialog. On failure
            // it is only cleared and a toast is shown, and the points distribution is requested
            // either way.
            case HTTP_GET_RULE_LIST_1:
                if (TextUtils.isEmpty(response)) {
                    ruleVOIntegral = null;
                    mBaseFragmentActivity.showToast("获取积分规则失败");
                } else {
                    RuleVO vo = JsonUtils.fromJson(response, RuleVO.class);
                    if (vo == null) {
                        ruleVOIntegral = null;
                        mBaseFragmentActivity.showToast("获取积分规则失败");
                    } else {
                        ruleVOIntegral = vo;
                    }
                }
                getIntegralDistribution(shop_id, "1");
                break;
            // Same as the points rule, but for recommendations; the recommendation distribution
            // follows either way.
            case HTTP_GET_RULE_LIST_2:
                if (TextUtils.isEmpty(response)) {
                    mBaseFragmentActivity.showToast("获取推荐规则失败");
                    ruleVORecommend = null;
                } else {
                    RuleVO vo = JsonUtils.fromJson(response, RuleVO.class);
                    if (vo == null) {
                        mBaseFragmentActivity.showToast("获取推荐规则失败");
                        ruleVORecommend = null;
                    } else {
                        ruleVORecommend = vo;
                    }
                }
                getIntegralDistribution(shop_id, "2");
                break;
            // Clearing ruleVOValue makes the next press of the value-rule button fetch the saved
            // rule again.
            case HTTP_SET_RULE_LIST_0:
                ruleVOValue = null;
                // Exactly one onlyUpdate flag is set per successful save, matching the single chart
                // the follow-up request refreshes.
                onlyUpdateValue = false;
                onlyUpdateIntegral = false;
                onlyUpdateRecommend = false;
                if (TextUtils.isEmpty(response)) {
                    mBaseFragmentActivity.showToast("修改会员价值规则失败");
                } else {
                    // Save responses are read as a generic map. Success needs a "state" entry that
                    // is true. Otherwise the server's "msg" is shown, or the default text when
                    // "msg" is missing or empty.
                    HashMap<String, Object> backData = (HashMap<String, Object>) JsonUtils.fromJson(response,
                            new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                    if (backData == null) {
                        mBaseFragmentActivity.showToast("修改会员价值规则失败");
                    } else {
                        if (backData.containsKey("state") && (boolean) backData.get("state")) {
                            // The flag is raised before the request, so the worth response it
                            // triggers stops instead of restarting the whole chain.
                            onlyUpdateValue = true;
                            getWorthDistribution(shop_id);
                        } else {
                            String error = "修改会员价值规则失败";
                            if (backData.containsKey("msg")) {
                                error = (String) backData.get("msg");
                            }
                            if (TextUtils.isEmpty(error)) {
                                error = "修改会员价值规则失败";
                            }
                            mBaseFragmentActivity.showToast(error);
                        }
                    }
                }
                break;
            // A successful points save refetches the points rule first, so the legend shows the
            // new ranges. The RULE_LIST_1 case then requests the points distribution, where
            // onlyUpdateIntegral ends the chain.
            case HTTP_SET_RULE_LIST_1:
                onlyUpdateIntegral = false;
                onlyUpdateValue = false;
                onlyUpdateRecommend = false;
                if (TextUtils.isEmpty(response)) {
                    mBaseFragmentActivity.showToast("修改会员积分规则失败");
                } else {
                    HashMap<String, Object> backData = (HashMap<String, Object>) JsonUtils.fromJson(response,
                            new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                    if (backData == null) {
                        mBaseFragmentActivity.showToast("修改会员积分规则失败");
                    } else {
                        if (backData.containsKey("state") && (boolean) backData.get("state")) {
                            onlyUpdateIntegral = true;
                            getRuleList(1);
                        } else {
                            String error = "修改会员积分规则失败";
                            if (backData.containsKey("msg")) {
                                error = (String) backData.get("msg");
                            }
                            if (TextUtils.isEmpty(error)) {
                                error = "修改会员积分规则失败";
                            }
                            mBaseFragmentActivity.showToast(error);
                        }
                    }
                }
                break;
            // Same flow as the points save: the recommendation rule is refetched, then the
            // recommendation distribution is requested, and onlyUpdateRecommend ends the chain
            // there.
            case HTTP_SET_RULE_LIST_2:
                onlyUpdateRecommend = false;
                onlyUpdateValue = false;
                onlyUpdateIntegral = false;
                if (TextUtils.isEmpty(response)) {
                    mBaseFragmentActivity.showToast("修改会员推荐规则失败");
                } else {
                    HashMap<String, Object> backData = (HashMap<String, Object>) JsonUtils.fromJson(response,
                            new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                    if (backData == null) {
                        mBaseFragmentActivity.showToast("修改会员推荐规则失败");
                    } else {
                        if (backData.containsKey("state") && (boolean) backData.get("state")) {
                            onlyUpdateRecommend = true;
                            getRuleList(2);
                        } else {
                            String error = "修改会员推荐规则失败";
                            if (backData.containsKey("msg")) {
                                error = (String) backData.get("msg");
                            }
                            if (TextUtils.isEmpty(error)) {
                                error = "修改会员推荐规则失败";
                            }
                            mBaseFragmentActivity.showToast(error);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Failure counterpart of onUploadFinish, keyed by mHttpType. Load steps show their empty
     * layout and issue the next request. A failed rule fetch clears the stored rule and still
     * requests its distribution. Save codes have no case, so a failed save changes no chart.
     */
    @Override
    public void onUploadFinishError() {
        switch (mHttpType) {
            case HTTP_GET_OTHERS_DISTRIBUTION_1:
                chartHobbiesInterests.setVisibility(View.GONE);
                layoutHobbiesInterestsNone.setVisibility(View.VISIBLE);
                getOthersDistribution(shop_id, "2");
                break;
            case HTTP_GET_OTHERS_DISTRIBUTION_2:
                chartMaterialPreference.setVisibility(View.GONE);
                layoutMaterialPreferenceNone.setVisibility(View.VISIBLE);
                getOthersDistribution(shop_id, "3");
                break;
            case HTTP_GET_OTHERS_DISTRIBUTION_3:
                chartStylePreference.setVisibility(View.GONE);
                layoutStylePreferenceNone.setVisibility(View.VISIBLE);
                getDateDistribution(shop_id, "1");
                break;
            case HTTP_GET_DATE_DISTRIBUTION_1:
                chartBirthday.setVisibility(View.GONE);
                layoutBirthdayNone.setVisibility(View.VISIBLE);
                getDateDistribution(shop_id, "2");
                break;
            case HTTP_GET_DATE_DISTRIBUTION_2:
                chartMemorialday.setVisibility(View.GONE);
                layoutMemorialdayNone.setVisibility(View.VISIBLE);
                getAgeDistribution(shop_id);
                break;
            case HTTP_GET_AGE_DISTRIBUTION:
                chartAge.setVisibility(View.GONE);
                layoutAgeNone.setVisibility(View.VISIBLE);
                break;
            // Mirrors the success path: the chain continues unless this request was the refresh
            // after a value-rule save.
            case HTTP_GET_WORTH_DISTRIBUTION:
                chartValue.setVisibility(View.GONE);
                layoutValueNone.setVisibility(View.VISIBLE);
                if (!onlyUpdateValue) {
                    getRuleList(1);
                } else {
                    onlyUpdateValue = false;
                }
                break;
            case HTTP_GET_INTEGRAL_DISTRIBUTION_1:
                chartIntegrate.setVisibility(View.GONE);
                layoutIntegrateNone.setVisibility(View.VISIBLE);
                getRuleList(2);
                break;
            case HTTP_GET_INTEGRAL_DISTRIBUTION_2:
                chartRecommend.setVisibility(View.GONE);
                layoutRecommendNone.setVisibility(View.VISIBLE);
                getOthersDistribution(shop_id, "1");
                break;
            // The value dialog is not opened when its rule fails to load.
            case HTTP_GET_RULE_LIST_0:
                ruleVOValue = null;
                break;
            case HTTP_GET_RULE_LIST_1:
                ruleVOIntegral = null;
                getIntegralDistribution(shop_id, "1");
                break;
            case HTTP_GET_RULE_LIST_2:
                ruleVORecommend = null;
                getIntegralDistribution(shop_id, "2");
                break;
        }
    }

    /**
     * Stores the new selection and joins its keys with commas, trimming the trailing one: keys "3"
     * and "7" build "3,7," and send "3,7". A selection holding only the empty-key entry builds
     * ",", which becomes "" and reloads for that key.
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> listShop, int position) {
        selectedListShop.clear();
        selectedListShop.addAll(listShop);

        StringBuilder builderShop = new StringBuilder();
        for (BaseSpinnerVO vo : listShop) {
            builderShop.append(vo.getKey());
            builderShop.append(",");
        }
        // An empty selection leaves the builder empty and triggers no reload.
        if (builderShop.length() > 0) {
            getDistribution(builderShop.substring(0, builderShop.length() - 1));
        }
    }

    /********** 弹出框1 **********/

    private void initWindowSet() {
        // Prepares the value-rule overlay without showing it: a WindowManager, default layout
        // params (full screen when the activity is) and the inflated dialog view. Confirm closes
        // the overlay before validating, so a validation toast appears with the dialog already
        // closed.
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;// 设置图片格式

        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerView = inflater.inflate(R.layout.fragment_big_data_vip_distribution_set_value, null);

        View btnConfrim = mWindowManagerView.findViewById(R.id.btnConfrim);
        btnConfrim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowSet();
                submitValueRule();
            }
        });
        View btnCancel = mWindowManagerView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowSet();
            }
        });

        mViewInclude = (RelativeLayout) mWindowManagerView.findViewById(R.id.viewInclude);
        // layoutContent is declared further down but assigned here, from the value dialog.
        layoutContent = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutContent);

        etSetValue1 = (MyTypefaceEditText) mWindowManagerView.findViewById(R.id.etSetValue1);
        etSetValue2 = (MyTypefaceEditText) mWindowManagerView.findViewById(R.id.etSetValue2);
    }

    /**
     * Toggles the overlay on the tracked flag. The flag must match the real state, since
     * WindowManager throws when asked to add a view that is already added or remove one that is
     * not.
     */
    private void openOrCloseWindowSet() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    LinearLayout layoutContent;

    /********** 弹出框2 **********/

    private void initWindowSetIngegral() {
        // Same preparation for the shared points/recommendation overlay. Confirm closes it and
        // submits the rule that setIntegral names; the false argument is ignored when closing.
        mWindowManagerSet = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsSet = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsSet.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsSet.format = PixelFormat.RGBA_8888;// 设置图片格式

        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerViewSet = inflater.inflate(R.layout.fragment_big_data_vip_distribution_set_integral, null);

        View btnConfrim = mWindowManagerViewSet.findViewById(R.id.btnConfrim);
        btnConfrim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowSetIngegral(false);
                submitIntegral(setIntegral);
            }
        });
        View btnCancel = mWindowManagerViewSet.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowSetIngegral(false);
            }
        });

        mViewIncludeSet = (RelativeLayout) mWindowManagerViewSet.findViewById(R.id.viewInclude);
        tvDescription = (MyTypefaceTextView) mWindowManagerViewSet.findViewById(R.id.tvDescription);
        tvSet_1 = (MyTypefaceTextView) mWindowManagerViewSet.findViewById(R.id.tvSet_1);
        tvSet_2 = (MyTypefaceTextView) mWindowManagerViewSet.findViewById(R.id.tvSet_2);
        tvSet_3 = (MyTypefaceTextView) mWindowManagerViewSet.findViewById(R.id.tvSet_3);
        tvSet_4 = (MyTypefaceTextView) mWindowManagerViewSet.findViewById(R.id.tvSet_4);

        etSet_1_s = (MyTypefaceEditText) mWindowManagerViewSet.findViewById(R.id.etSet_1_s);

        etSet_1_e = (MyTypefaceEditText) mWindowManagerViewSet.findViewById(R.id.etSet_1_e);
        etSet_2_s = (MyTypefaceEditText) mWindowManagerViewSet.findViewById(R.id.etSet_2_s);
        etSet_2_e = (MyTypefaceEditText) mWindowManagerViewSet.findViewById(R.id.etSet_2_e);
        etSet_3_s = (MyTypefaceEditText) mWindowManagerViewSet.findViewById(R.id.etSet_3_s);
        etSet_3_e = (MyTypefaceEditText) mWindowManagerViewSet.findViewById(R.id.etSet_3_e);
        etSet_4_s = (MyTypefaceEditText) mWindowManagerViewSet.findViewById(R.id.etSet_4_s);
        etSet_4_e = (MyTypefaceEditText) mWindowManagerViewSet.findViewById(R.id.etSet_4_e);

        // The watchers and focus listeners are attached once, when the dialog is built.
        initValueListener();
    }

    /**
     * Links three tier boundaries in both directions: 1_e↔2_s, 2_e↔3_s and 3_e↔4_s. Typing 1000
     * into a focused etSet_1_e sets etSet_2_s to 1000. That setText fires etSet_2_s's watcher, but
     * its flag is off, so nothing is copied back.
     */
    private void initValueListener() {
        etSet_1_e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The partner's flag is cleared right before setText, so the partner's watcher,
                // triggered by this programmatic change, does not copy the text back.
                if (watchEtSet_1_e) {
                    watchEtSet_2_s = false;
                    etSet_2_s.setText(s == null ? "" : s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSet_2_s.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watchEtSet_2_s) {
                    watchEtSet_1_e = false;
                    etSet_1_e.setText(s == null ? "" : s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSet_2_e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watchEtSet_2_e) {
                    watchEtSet_3_s = false;
                    etSet_3_s.setText(s == null ? "" : s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSet_3_s.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watchEtSet_3_s) {
                    watchEtSet_2_e = false;
                    etSet_2_e.setText(s == null ? "" : s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSet_3_e.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watchEtSet_3_e) {
                    watchEtSet_4_s = false;
                    etSet_4_s.setText(s == null ? "" : s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSet_4_s.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watchEtSet_4_s) {
                    watchEtSet_3_e = false;
                    etSet_3_e.setText(s == null ? "" : s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus, not typing, decides which side of each pair drives the other; onFocusChange sets
        // the flags.
        etSet_1_e.setOnFocusChangeListener(this);
        etSet_2_s.setOnFocusChangeListener(this);
        etSet_2_e.setOnFocusChangeListener(this);
        etSet_3_s.setOnFocusChangeListener(this);
        etSet_3_e.setOnFocusChangeListener(this);
        etSet_4_s.setOnFocusChangeListener(this);
    }

    /**
     * Gaining focus turns on a field's own copy and turns off its partner's, so edits flow from
     * the focused field only. Losing focus turns off the field's own copy.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.etSet_1_e:
                if (hasFocus) {
                    watchEtSet_1_e = true;
                    watchEtSet_2_s = false;
                } else {
                    watchEtSet_1_e = false;
                }
                break;
            case R.id.etSet_2_s:
                if (hasFocus) {
                    watchEtSet_2_s = true;
                    watchEtSet_1_e = false;
                } else {
                    watchEtSet_2_s = false;
                }
                break;
            case R.id.etSet_2_e:
                if (hasFocus) {
                    watchEtSet_2_e = true;
                    watchEtSet_3_s = false;
                } else {
                    watchEtSet_2_e = false;
                }
                break;
            case R.id.etSet_3_s:
                if (hasFocus) {
                    watchEtSet_3_s = true;
                    watchEtSet_2_e = false;
                } else {
                    watchEtSet_3_s = false;
                }
                break;
            case R.id.etSet_3_e:
                if (hasFocus) {
                    watchEtSet_3_e = true;
                    watchEtSet_4_s = false;
                } else {
                    watchEtSet_3_e = false;
                }
                break;
            case R.id.etSet_4_s:
                if (hasFocus) {
                    watchEtSet_4_s = true;
                    watchEtSet_3_e = false;
                } else {
                    watchEtSet_4_s = false;
                }
                break;
        }
    }

    /**
     * When opening, isDisplay picks the points (true) or recommendation (false) captions and
     * description, and prefills the bounds when that rule was fetched. When closing, isDisplay is
     * ignored. Without a fetched rule the fields keep whatever they last held.
     */
    private void openOrCloseWindowSetIngegral(boolean isDisplay) {
        if (mWindowManagerSet != null) {
            if (mIsWindowMangerShowSet) {
                mWindowManagerSet.removeView(mWindowManagerViewSet);
            } else {
                if (isDisplay) {
                    tvSet_1.setText("一档积分：");
                    tvSet_2.setText("二档积分：");
                    tvSet_3.setText("三档积分：");
                    tvSet_4.setText("四档积分：");
                    if (ruleVOIntegral != null) {
                        etSet_1_e.setText(ruleVOIntegral.getE1());
                        etSet_2_s.setText(ruleVOIntegral.getS2());
                        etSet_2_e.setText(ruleVOIntegral.getE2());
                        etSet_3_s.setText(ruleVOIntegral.getS3());
                        etSet_3_e.setText(ruleVOIntegral.getE3());
                        etSet_4_s.setText(ruleVOIntegral.getS4());
                    }
                    tvDescription.setText("说明：\n       固定4档积分，积分必须连续（自动），第一档0分不可编辑，第四档∞不可编辑。逻辑：大于等于左边的值，小于右边的值。\n       例：大于等于0小于1000。");
                } else {
                    tvSet_1.setText("一档次数：");
                    tvSet_2.setText("二档次数：");
                    tvSet_3.setText("三档次数：");
                    tvSet_4.setText("四档次数：");
                    if (ruleVORecommend != null) {
                        etSet_1_e.setText(ruleVORecommend.getE1());
                        etSet_2_s.setText(ruleVORecommend.getS2());
                        etSet_2_e.setText(ruleVORecommend.getE2());
                        etSet_3_s.setText(ruleVORecommend.getS3());
                        etSet_3_e.setText(ruleVORecommend.getE3());
                        etSet_4_s.setText(ruleVORecommend.getS4());
                    }
                    tvDescription.setText("说明：\n       固定4档次数，次数必须连续（自动），第一档0次不可编辑，第四档∞不可编辑。逻辑：大于等于左边的值，小于右边的值。\n       例：大于等于0小于1。");
                }
                mWindowManagerSet.addView(mWindowManagerViewSet, mWindowManagerParamsSet);
            }
            mIsWindowMangerShowSet = !mIsWindowMangerShowSet;
        }
    }

    /** 会员价值、积分、推荐配置规则 */
    class RuleVO {

        /**
         * Rule bounds kept as strings: s1..s4 are tier starts and e1..e4 are ends. Each getter
         * returns the stored value passed through OtherUtil.formatDoubleKeep2. Rule 0 uses s1 and
         * e1 for the two value inputs.
         */
        String s1, e1, s2, e2, s3, e3, s4, e4;

        public String getS1() {
            return OtherUtil.formatDoubleKeep2(s1);
        }

        public void setS1(String s1) {
            this.s1 = s1;
        }

        public String getE1() {
            return OtherUtil.formatDoubleKeep2(e1);
        }

        public void setE1(String e1) {
            this.e1 = e1;
        }

        public String getS2() {
            return OtherUtil.formatDoubleKeep2(s2);
        }

        public void setS2(String s2) {
            this.s2 = s2;
        }

        public String getE2() {
            return OtherUtil.formatDoubleKeep2(e2);
        }

        public void setE2(String e2) {
            this.e2 = e2;
        }

        public String getS3() {
            return OtherUtil.formatDoubleKeep2(s3);
        }

        public void setS3(String s3) {
            this.s3 = s3;
        }

        public String getE3() {
            return OtherUtil.formatDoubleKeep2(e3);
        }

        public void setE3(String e3) {
            this.e3 = e3;
        }

        public String getS4() {
            return OtherUtil.formatDoubleKeep2(s4);
        }

        public void setS4(String s4) {
            this.s4 = s4;
        }

        public String getE4() {
            return OtherUtil.formatDoubleKeep2(e4);
        }

        public void setE4(String e4) {
            this.e4 = e4;
        }
    }

    /** 会员年龄分布 享用 */
    class AgeVO {

        /**
         * Total head count as a string, parsed with Long.parseLong by the age handler before
         * anything is drawn.
         */
        String total_people;

        ArrayList<AgeDataVO> data;

        public String getTotal_people() {
            return total_people;
        }

        public void setTotal_people(String total_people) {
            this.total_people = total_people;
        }

        public ArrayList<AgeDataVO> getData() {
            return data;
        }

        public void setData(ArrayList<AgeDataVO> data) {
            this.data = data;
        }
    }

    /** 会员年龄分布 享用 */
    class AgeDataVO {

        /**
         * age is a band code from 1 to 6 that the handler maps to a label. ratio becomes the slice
         * value, and people appears in the entry data.
         */
        int age;
        long people;
        float ratio;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public long getPeople() {
            return people;
        }

        public void setPeople(long people) {
            this.people = people;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    /** 会员生日纪念日分布 享用 */
    class BirthdayVO {

        /**
         * Total head count, parsed through OtherUtil before the month pie is drawn.
         */
        String count_people;

        ArrayList<BirthdayDataVO> data;

        public String getCount_people() {
            return count_people;
        }

        public void setCount_people(String count_people) {
            this.count_people = count_people;
        }

        public ArrayList<BirthdayDataVO> getData() {
            return data;
        }

        public void setData(ArrayList<BirthdayDataVO> data) {
            this.data = data;
        }
    }

    /** 会员生日纪念日分布 享用 */
    class BirthdayDataVO {

        /**
         * month is the slice's month. For birthdays the value 13 is shown as the "其它" slice.
         */
        int month;
        long people;
        float ratio;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public long getPeople() {
            return people;
        }

        public void setPeople(long people) {
            this.people = people;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    /** 会员积分分布、推荐次数分布 享用 */
    class IntegralVO {

        /**
         * Total head count as a string, checked with Long.parseLong before either four-tier pie is
         * drawn.
         */
        String total_people;

        /**
         * s1..s4 are the per-tier percentages used as slice values, and sN_people are the tier
         * head counts shown in each entry's data.
         */
        float s1;
        long s1_people;
        float s2;
        long s2_people;
        float s3;
        long s3_people;
        float s4;
        long s4_people;

        public float getS1() {
            return s1;
        }

        public void setS1(float s1) {
            this.s1 = s1;
        }

        public long getS1_people() {
            return s1_people;
        }

        public void setS1_people(long s1_people) {
            this.s1_people = s1_people;
        }

        public float getS2() {
            return s2;
        }

        public void setS2(float s2) {
            this.s2 = s2;
        }

        public long getS2_people() {
            return s2_people;
        }

        public void setS2_people(long s2_people) {
            this.s2_people = s2_people;
        }

        public float getS3() {
            return s3;
        }

        public void setS3(float s3) {
            this.s3 = s3;
        }

        public long getS3_people() {
            return s3_people;
        }

        public void setS3_people(long s3_people) {
            this.s3_people = s3_people;
        }

        public float getS4() {
            return s4;
        }

        public void setS4(float s4) {
            this.s4 = s4;
        }

        public long getS4_people() {
            return s4_people;
        }

        public void setS4_people(long s4_people) {
            this.s4_people = s4_people;
        }

        public String getTotal_people() {
            return total_people;
        }

        public void setTotal_people(String total_people) {
            this.total_people = total_people;
        }

    }

    /** 高低消费分布 享用 */
    class WorthVO {

        /**
         * The four ratios are the slice values and the four people counts go into each entry's
         * data. A pie is drawn only if some ratio is non-zero.
         */
        float g_g, g_d, d_g, d_d;
        long g_g_people, g_d_people, d_g_people, d_d_people;

        String total_people;

        public float getG_g() {
            return g_g;
        }

        public void setG_g(float g_g) {
            this.g_g = g_g;
        }

        public long getG_g_people() {
            return g_g_people;
        }

        public void setG_g_people(long g_g_people) {
            this.g_g_people = g_g_people;
        }

        public float getG_d() {
            return g_d;
        }

        public void setG_d(float g_d) {
            this.g_d = g_d;
        }

        public long getG_d_people() {
            return g_d_people;
        }

        public void setG_d_people(long g_d_people) {
            this.g_d_people = g_d_people;
        }

        public float getD_g() {
            return d_g;
        }

        public void setD_g(float d_g) {
            this.d_g = d_g;
        }

        public long getD_g_people() {
            return d_g_people;
        }

        public void setD_g_people(long d_g_people) {
            this.d_g_people = d_g_people;
        }

        public float getD_d() {
            return d_d;
        }

        public void setD_d(float d_d) {
            this.d_d = d_d;
        }

        public long getD_d_people() {
            return d_d_people;
        }

        public void setD_d_people(long d_d_people) {
            this.d_d_people = d_d_people;
        }

        public String getTotal_people() {
            return total_people;
        }

        public void setTotal_people(String total_people) {
            this.total_people = total_people;
        }

    }

    /** 会员感兴趣:爱好 材料 款式 享用 */
    class OthersVO {

        /**
         * Total head count as a string; below 1, the interest bar chart is replaced by its empty
         * layout.
         */
        String total_people;

        ArrayList<OthersDataVO> data;

        public String getTotal_people() {
            return total_people;
        }

        public void setTotal_people(String total_people) {
            this.total_people = total_people;
        }

        public ArrayList<OthersDataVO> getData() {
            return data;
        }

        public void setData(ArrayList<OthersDataVO> data) {
            this.data = data;
        }
    }

    /** 会员感兴趣:爱好 材料 款式 享用 */
    class OthersDataVO {

        /**
         * people becomes the bar height and the value behind the axis maximum, and name becomes
         * the x-axis label at the bar's index.
         */
        long people;
        String name;

        public long getPeople() {
            return people;
        }

        public void setPeople(long people) {
            this.people = people;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
