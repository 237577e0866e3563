/*
 * Shows a shop's sales report on three swipeable pages: weight, number and other. Each page is a
 * brand → class → style drill-down list, and a shared header shows the totals. A query overlay
 * added through WindowManager collects shop, date and time range. Confirming it stores the range
 * and requests data for the current page; the other pages load lazily the first time they are
 * selected afterwards. Each JSON response is routed by pagerNumber to setWeightDataValue,
 * setNumberDataValue or setOtherDataValue, which group the flat rows, sum them upward and show
 * only brand rows. Row clicks from the three adapters expand brands or classes, and after each
 * load or click the pager is resized to the list and scrolled to the top.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.ReportWShopSaleNumberAdapter;
import com.jalreria.erp.custom.adapter.ReportWShopSaleSeikoAdapter;
import com.jalreria.erp.custom.adapter.ReportWShopSaleWeightAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.VerticalScrollView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseReportSalesTypeVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The three listener interfaces are the adapters' row-click callbacks. Each adapter is built with
 * this fragment as its listener in initNumberView, initWeightView and initOtherView.
 * onItemSaleNumberClick, onItemSaleWeightClick and onItemSaleSeikoClick handle the rows of the
 * matching page.
 */
public class ReportGoodsWShopSaleFragment extends BaseHasWindowFragment
        implements ReportWShopSaleNumberAdapter.IReportSaleNumberAdapterListener, ReportWShopSaleWeightAdapter.IReportSaleWeightAdapterListener, ReportWShopSaleSeikoAdapter.IReportSaleSeikoAdapterListener  {

    /**
     * These values equal the sMode codes that getData sends for the number, weight and other
     * pages. They differ from the pager indices, where weight is 0 and number is 1.
     */
    private static final int NUMBER = 0;
    private static final int WEIGHT = 1;
    private static final int SEIKO = 2;
    private RadioGroup rgGroup;
    private RadioButton mRbWeight, mRbNumber, mRbOther;

    private VerticalScrollView scrollview;

    private TextView mBtnTopOther;
    private View mLayoutTopTime;
    private TextView mTvTotalMoney, mTvTotalWeight, mTvTotalNumber, mTvStartTime, mTvEndTime;
    private TextView mTvTitleNumber, mTvTitleWeight, mTvTitleMoney;

    /**
     * The three page views are separate inflations of one list layout, held in pager order weight,
     * number, other. mViewReport is the shared header with the totals and the time range.
     */
    private View mViewWeght, mViewNumber, mViewOther, mViewReport;
    private ViewPager mViewPager;
    /**
     * Copies of the last response list for each page. The data setters iterate these copies rather
     * than the list passed in.
     */
    private ArrayList<BaseReportSalesTypeVO> mListDataTotalWeight = new ArrayList<>();
    private ArrayList<BaseReportSalesTypeVO> mListDataTotalNumber = new ArrayList<>();
    private ArrayList<BaseReportSalesTypeVO> mListDataTotalOther = new ArrayList<>();
    protected SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    private MyNormalPagerAdapter mPageAdapter;

    /**
     * Weight page state. mWeightListData is the list its adapter displays and is rebuilt on every
     * click. mWeightListBrand holds one generated brand row per brandId, mapWeightClass maps a
     * brandId to its generated class rows, and mapWeightStyle maps a style key to the server rows
     * with that key. The two sets only detect brands and class keys already seen.
     */
    private ListView mListViewWeight;
    private ArrayList<BaseReportSalesTypeVO> mWeightListData = new ArrayList<>();
    private ArrayList<BaseReportSalesTypeVO> mWeightListBrand = new ArrayList<>();
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapWeightClass = new HashMap<>();
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapWeightStyle = new HashMap<>();
    private Set<String> setWeightBrand = new HashSet<>();
    private Set<String> setWeightClass = new HashSet<>();
    /**
     * Number page state, laid out exactly like the weight fields above and filled by
     * setNumberDataValue.
     */
    private ListView mListViewNumber;
    private ArrayList<BaseReportSalesTypeVO> mNumberListData = new ArrayList<>();
    private ArrayList<BaseReportSalesTypeVO> mNumberListBrand = new ArrayList<>();
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapNumberClass = new HashMap<>();
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapNumberStyle = new HashMap<>();
    private Set<String> setNumberBrand = new HashSet<>();
    private Set<String> setNumberClass = new HashSet<>();
    /**
     * Other page state, with the same layout. Its adapter is the Seiko adapter, and
     * onItemSaleSeikoClick handles its clicks.
     */
    private ListView mListViewOther;
    private ArrayList<BaseReportSalesTypeVO> mOtherListData = new ArrayList<>();
    private ArrayList<BaseReportSalesTypeVO> mOtherListBrand = new ArrayList<>();
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapOtherClass = new HashMap<>();
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapOtherStyle = new HashMap<>();
    private Set<String> setOtherBrand = new HashSet<>();
    private Set<String> setOtherClass = new HashSet<>();

    private ReportWShopSaleWeightAdapter mAdapterWeight;
    private ReportWShopSaleNumberAdapter mAdapterNumber;
    private ReportWShopSaleSeikoAdapter mAdapterOther;

    /**
     * Per-page header totals. Each data setter recomputes them, and onPageSelected writes a page's
     * totals into the header when that page becomes current, because all three pages share one
     * header.
     */
    private double numberTotalMoney, numberTotalNumber, numberTotalWeight;
    private double weightTotalMoney, weightTotalNumber, weightTotalWeight;
    private double otherTotalMoney, otherTotalNumber, otherTotalWeight;
    /**
     * Index of the current page. onPageSelected sets it, httpLists reads it to decide which page a
     * response fills, and onAfterChooseReport reads it to pick the sMode.
     */
    protected int pagerNumber = 0;
    /**
     * Lazy-load flags. When a flag is true, selecting that page requests its data once and clears
     * the flag. onAfterChooseReport sets all three back to true, so a new query reloads each page
     * on its next selection.
     */
    private boolean isWeightLoad = true;
    private boolean isNumberLoad = true;
    private boolean isOtherLoad = true;
    /**
     * Whether mWMViewReportDepot is currently added to the window manager;
     * openOrCloseWindowReportDepot flips it on each call.
     */
    private boolean mIsWMShowReportDepot = false;
    private WindowManager mWindowManagerReportDepot;
    private WindowManager.LayoutParams mWMParamsReportDepot;
    private View mWMViewReportDepot;
    private TextView mWMBtnConfrimReportDepot, mWMBtnBackReportDepot;
    private View viewTop;
    private MyInputButton ibShop;
    /**
     * Shop chosen in the overlay. Its key only becomes shop_id when the query is confirmed, so
     * picking a shop alone sends no request.
     */
    private BaseSpinnerVO shopVO;
    private String shop_id;
    private MyDateView dvStartTime, dvEndTime;
    private MyTimeView tStartTime, tEndTime;
    /**
     * Time-of-day strings as read from the time pickers, for example "00:00" and "23:59". Request
     * bounds append ":00" and ":59" to them.
     */
    private String startTime, endTime;

    private static final int HTTP_GET_LISTS = 2;
    private static final int HTTP_GET_DATA = 1;
    /**
     * getData sets this to HTTP_GET_DATA, and onUploadFinish parses a response only while it holds
     * that value.
     */
    private int mHttpType;

    /**
     * Query dates in the yyyy-MM-dd form of format. initViews sets both to today, and the
     * overlay's dates replace them on confirm.
     */
    private String firstDay, endDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView and initViews runs only on first creation, so
        // recreating the view keeps its lists, totals and listeners.
        if (mView == null) {
            mView = inflater.inflate(R.layout.base_fragment_report_main, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        scrollview = mView.findViewById(R.id.scrollview);
        rgGroup = mView.findViewById(R.id.rgGroup);
        mRbWeight = mView.findViewById(R.id.rbWeight);
        mRbNumber = mView.findViewById(R.id.rbNumber);
        mRbOther = mView.findViewById(R.id.rbOther);

        // Maps each radio id to its pager index. onPageSelected checks the matching button back,
        // so either control keeps the other in step.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbWeight) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rbNumber) {
                    mViewPager.setCurrentItem(1);
                } else if (checkedId == R.id.rbOther) {
                    mViewPager.setCurrentItem(2);
                }
            }
        });
        mViewReport = mView.findViewById(R.id.viewReport);
        mLayoutTopTime = mViewReport.findViewById(R.id.layoutTopTime);
        mTvTotalMoney = mViewReport.findViewById(R.id.tvMoney);
        mTvTotalWeight = mViewReport.findViewById(R.id.tvWeight);
        mTvTotalNumber = mViewReport.findViewById(R.id.tvNumber);
        mTvStartTime = mViewReport.findViewById(R.id.tvStartTime);
        mTvEndTime = mViewReport.findViewById(R.id.tvEndTime);

        mTvTitleNumber = mViewReport.findViewById(R.id.tvTitleNumber);
        mTvTitleWeight = mViewReport.findViewById(R.id.tvTitleWeight);
        mTvTitleMoney = mViewReport.findViewById(R.id.tvTitleMoney);

        mViewPager = mView.findViewById(R.id.viewPager);

        // Each page is its own inflation of the same layout, so each has a separate base_list
        // ListView, found by initWeightView, initNumberView and initOtherView.
        mViewWeght = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main, null);
        mViewNumber = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main, null);
        mViewOther = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main, null);
        ArrayList<View> listView = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();

        listView.add(mViewWeght);
        listView.add(mViewNumber);
        listView.add(mViewOther);

        // The title list stays empty. Page order follows listView: weight, number, other.
        mPageAdapter = new MyNormalPagerAdapter(listView, listTitle);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page copies that page's stored totals into the shared header and
                // resizes the pager to that page's list. It then starts the page's lazy load
                // through changeStyleWeight, changeStyleNumber or changeStyleOther. Here weight is
                // formatted with formatDoubleKeep3 and number and money with formatDoubleKeep0.
                if (position == 0) {
                    mRbWeight.setChecked(true);
                    pagerNumber = 0;
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(weightTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(weightTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(weightTotalMoney)));
                    resizePagerToList(mListViewWeight);
                    changeStyleWeight();
                } else if (position == 1) {
                    mRbNumber.setChecked(true);
                    pagerNumber = 1;
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(numberTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(numberTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(numberTotalMoney)));
                    resizePagerToList(mListViewNumber);
                    changeStyleNumber();
                } else if (position == 2) {
                    mRbOther.setChecked(true);
                    pagerNumber = 2;
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(otherTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(otherTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(otherTotalMoney)));
                    resizePagerToList(mListViewOther);
                    changeStyleOther();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The list views and adapters must exist before any data setter runs, because each setter
        // notifies its adapter and measures its ListView.
        initWeightView();
        initNumberView();
        initOtherView();

        // Fixed header titles for the weight total, number total and received amount fields.
        setWeightTitleValue("重量合计");
        setNumberTitleValue("数量合计");
        setMoneyTitleValue("实收金额");

        // This must run before the time labels below, because it assigns startTime and endTime
        // from the pickers. Without it the labels would show the word null after the date.
        initWindowReportDepot();

        // The first request uses the cached shop, today's date, full-day bounds and mode 1. The
        // weight page receives it, because pagerNumber starts at 0 and httpLists routes by it.
        shop_id = SpCacheUtils.getShopId();
        Calendar instance = Calendar.getInstance();
        firstDay = format.format(instance.getTime());
        endDay = format.format(instance.getTime());
        getData(1, firstDay + " 00:00:00", endDay + " 23:59:59");

        setStartTimeValue(firstDay + " " + startTime);
        setEndTimeValue(endDay + " " + endTime);
    }


    /**
     * The number setter and click handler later change mNumberListData in place and then call
     * notifyDataSetChanged on this adapter.
     */
    private void initNumberView() {
        mListViewNumber = mViewNumber.findViewById(R.id.base_list);
        mAdapterNumber = new ReportWShopSaleNumberAdapter(mBaseFragmentActivity, mNumberListData, this);
        mListViewNumber.setAdapter(mAdapterNumber);
    }

    /**
     * Weight page binding. setWeightDataValue and onItemSaleWeightClick refill mWeightListData and
     * notify this adapter.
     */
    private void initWeightView() {
        mListViewWeight = mViewWeght.findViewById(R.id.base_list);
        mAdapterWeight = new ReportWShopSaleWeightAdapter(mBaseFragmentActivity, mWeightListData, this);
        mListViewWeight.setAdapter(mAdapterWeight);
    }

    /**
     * Other page binding. setOtherDataValue and onItemSaleSeikoClick refill mOtherListData and
     * notify this adapter.
     */
    private void initOtherView() {
        mListViewOther = mViewOther.findViewById(R.id.base_list);
        mAdapterOther = new ReportWShopSaleSeikoAdapter(mBaseFragmentActivity, mOtherListData, this);
        mListViewOther.setAdapter(mAdapterOther);
    }

    /**
     * Each header setter ignores calls made before initViews has found its TextView. It makes the
     * view visible before setting the text, so a field that was hidden or gone shows again once it
     * gets a value.
     */
    public void setStartTimeValue(String text) {
        if (mTvStartTime != null) {
            if (mTvStartTime.getVisibility() != View.VISIBLE) {
                mTvStartTime.setVisibility(View.VISIBLE);
            }
            mTvStartTime.setText(text);
        }
    }

    public void setEndTimeValue(String text) {
        if (mTvEndTime != null) {
            if (mTvEndTime.getVisibility() != View.VISIBLE) {
                mTvEndTime.setVisibility(View.VISIBLE);
            }
            mTvEndTime.setText(text);
        }
    }


    public void setNumberTitleValue(String value) {
        if (mTvTitleNumber != null) {
            if (mTvTitleNumber.getVisibility() != View.VISIBLE) {
                mTvTitleNumber.setVisibility(View.VISIBLE);
            }
            mTvTitleNumber.setText(value);
        }
    }

    public void setNumberValue(String value) {
        if (mTvTotalNumber != null) {
            if (mTvTotalNumber.getVisibility() != View.VISIBLE) {
                mTvTotalNumber.setVisibility(View.VISIBLE);
            }
            mTvTotalNumber.setText(value);
        }
    }

    public void setWeightTitleValue(String value) {
        if (mTvTitleWeight != null) {
            if (mTvTitleWeight.getVisibility() != View.VISIBLE) {
                mTvTitleWeight.setVisibility(View.VISIBLE);
            }
            mTvTitleWeight.setText(value);
        }
    }

    public void setWeightValue(String value) {
        // A zero weight formatted to three decimals reads "0.000" and is shown as "0". Other
        // values pass through unchanged, for example "12.500" stays "12.500".
        if ("0.000".equals(value)) {
            value = "0";
        }
        if (mTvTotalWeight != null) {
            if (mTvTotalWeight.getVisibility() != View.VISIBLE) {
                mTvTotalWeight.setVisibility(View.VISIBLE);
            }
            mTvTotalWeight.setText(value);
        }
    }

    public void setMoneyTitleValue(String value) {
        if (mTvTitleMoney != null) {
            if (mTvTitleMoney.getVisibility() != View.VISIBLE) {
                mTvTitleMoney.setVisibility(View.VISIBLE);
            }
            mTvTitleMoney.setText(value);
        }
    }

    public void setMoneyValue(String value) {
        if (mTvTotalMoney != null) {
            if (mTvTotalMoney.getVisibility() != View.VISIBLE) {
                mTvTotalMoney.setVisibility(View.VISIBLE);
            }
            mTvTotalMoney.setText(value);
        }
    }

    /**
     * This builds a three-level tree from the flat server rows. Brand rows are new objects of type
     * 1 in mWeightListBrand. Class rows are new objects of type 2, keyed by brandId in
     * mapWeightClass. The server rows themselves become type 3 style rows, keyed by getStyleKey,
     * which joins brandId and classId with a separator. Only brand rows are shown at first.
     */
    public void setWeightDataValue(List<BaseReportSalesTypeVO> list) {
        // Every structure and total is cleared first. A null list therefore leaves the page empty
        // with zero totals, but the header labels are rewritten only for a non-null list, so they
        // keep their previous text.
        mListDataTotalWeight.clear();
        mWeightListData.clear();
        mWeightListBrand.clear();
        mapWeightClass.clear();
        mapWeightStyle.clear();
        setWeightClass.clear();
        setWeightBrand.clear();
        weightTotalMoney = 0;
        weightTotalNumber = 0;
        weightTotalWeight = 0;

        if (list != null) {
            mListDataTotalWeight.addAll(list);

            // The first pass walks the rows once. It creates brand rows in first-seen order and
            // class rows in first-seen order within each brand, and it groups the server rows by
            // style key.
            for (BaseReportSalesTypeVO vo : mListDataTotalWeight) {
                //统算品牌
                if (!setWeightBrand.contains(vo.getBrandId())) {
                    setWeightBrand.add(vo.getBrandId());
                    BaseReportSalesTypeVO v = new BaseReportSalesTypeVO();
                    v.setBrandId(vo.getBrandId());
                    v.setBrandName(vo.getBrandName());
                    v.setType(1);
                    mWeightListBrand.add(v);
                }

                //统算品类
                if (mapWeightClass.containsKey(vo.getBrandId())) {
                    if (!setWeightClass.contains(vo.getStyleKey())) {
                        setWeightClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO v = new BaseReportSalesTypeVO();
                        v.setBrandId(vo.getBrandId());
                        v.setBrandName(vo.getBrandName());
                        v.setClassId(vo.getClassId());
                        v.setClassName(vo.getClassName());
                        v.setType(2);
                        mapWeightClass.get(vo.getBrandId()).add(v);
                    }
                } else {
                    ArrayList<BaseReportSalesTypeVO> listClass = new ArrayList<>();
                    if (!setWeightClass.contains(vo.getStyleKey())) {
                        setWeightClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO v = new BaseReportSalesTypeVO();
                        v.setBrandId(vo.getBrandId());
                        v.setBrandName(vo.getBrandName());
                        v.setClassId(vo.getClassId());
                        v.setClassName(vo.getClassName());
                        v.setType(2);
                        listClass.add(v);
                    }
                    mapWeightClass.put(vo.getBrandId(), listClass);
                }

                //统算款号
                if (mapWeightStyle.containsKey(vo.getStyleKey())) {
                    vo.setType(3);
                    mapWeightStyle.get(vo.getStyleKey()).add(vo);
                } else {
                    vo.setType(3);
                    ArrayList<BaseReportSalesTypeVO> list1 = new ArrayList<>();
                    list1.add(vo);
                    mapWeightStyle.put(vo.getStyleKey(), list1);
                }
            }

            //统算品牌下合计
            int weightNumberSum;
            double weightMoneySum;
            double weightWeightSum;
            double weightSeikoSum;
            double weightOMoneySum;
            double weightSMoneySum;
            for (BaseReportSalesTypeVO v : mWeightListBrand) {
                ArrayList<BaseReportSalesTypeVO> listClass = mapWeightClass.get(v.getBrandId());
                if (listClass != null) {
                    weightNumberSum = 0;
                    weightMoneySum = 0;
                    weightWeightSum = 0;
                    weightSeikoSum = 0;
                    weightOMoneySum = 0;
                    weightSMoneySum = 0;
                    // A style group is fetched with the class row's own getStyleKey, so that key
                    // must equal the one its server rows produced, or the class sums stay zero.
                    for (BaseReportSalesTypeVO vc : listClass) {//每个系列下
                        ArrayList<BaseReportSalesTypeVO> listStyle = mapWeightStyle.get(vc.getStyleKey());
                        int numberStyleSum = 0;
                        double moneyStyleSum = 0;
                        double weightStyleSum = 0;
                        double seikoStyleSum = 0;
                        double oMoneyStyleSum = 0;
                        double sMoneyStyleSum = 0;
                        if (listStyle != null) {
                            for (BaseReportSalesTypeVO vs : listStyle) {//每个系列下款号
                                // Each field passes through an OtherUtil formatter and then
                                // stringToDouble, so a value that does not parse adds 0. Number is
                                // summed as an int: the cast applies to the running total plus the
                                // parsed value, so 3 + 2.0 gives 5 and 3 + 1.7 gives 4.
                                weightStyleSum = weightStyleSum + stringToDouble(OtherUtil.formatDoubleKeep3(vs.getWeight()));
                                numberStyleSum = (int) (numberStyleSum + stringToDouble(OtherUtil.formatDoubleKeep0(vs.getNumber())));
                                moneyStyleSum = moneyStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getPrice()));
                                oMoneyStyleSum = oMoneyStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getoMoney()));
                                seikoStyleSum = seikoStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getSeiko()));
                                sMoneyStyleSum = sMoneyStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getsMoney()));
                            }
                        }
                        // Sums are stored back as strings by concatenation. A double sum of 12.5
                        // becomes "12.5" and 0 becomes "0.0", while the int count 5 becomes "5".
                        vc.setWeight(weightStyleSum + "");
                        vc.setNumber(numberStyleSum + "");
                        vc.setPrice(moneyStyleSum + "");

                        vc.setoMoney(oMoneyStyleSum + "");
                        vc.setSeiko(seikoStyleSum + "");
                        vc.setsMoney(sMoneyStyleSum + "");

                        weightNumberSum += numberStyleSum;
                        weightMoneySum += moneyStyleSum;
                        weightWeightSum += weightStyleSum;
                        weightSeikoSum += seikoStyleSum;
                        weightOMoneySum += oMoneyStyleSum;
                        weightSMoneySum += sMoneyStyleSum;
                    }

                } else {
                    weightNumberSum = 0;
                    weightMoneySum = 0;
                    weightWeightSum = 0;
                    weightSeikoSum = 0;
                    weightOMoneySum = 0;
                    weightSMoneySum = 0;
                }

                // Only these three totals are kept for the header; the seiko, oMoney and sMoney
                // sums exist only on the brand and class rows.
                weightTotalMoney += weightMoneySum;
                weightTotalNumber += weightNumberSum;
                weightTotalWeight += weightWeightSum;
                v.setWeight(weightWeightSum + "");
                v.setNumber(weightNumberSum + "");
                v.setPrice(weightMoneySum + "");

                v.setoMoney(weightOMoneySum + "");
                v.setSeiko(weightSeikoSum + "");
                v.setsMoney(weightSMoneySum + "");
            }

            // Here weight is formatted with formatDoubleKeep3, number with formatDoubleKeep0 and
            // money with formatDoubleKeep2.
            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(weightTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(weightTotalNumber)));
            setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(weightTotalMoney)));
            mWeightListData.addAll(mWeightListBrand);
        }

        if (mAdapterWeight != null) {
            // The weight page passes "1", the same string as its sMode value. The number and other
            // setters pass "0" and "2".
            mAdapterWeight.setQuery("1");
            mAdapterWeight.notifyDataSetChanged();
        }
        // After the adapter is notified, OtherUtil.setListViewHeight sets the list's layout height
        // and the pager copies it. These are the same steps as in resizePagerToList.
        OtherUtil.setListViewHeight(mListViewWeight);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = mListViewWeight.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
        scrollviewPost();
    }

    /**
     * Posting defers the scroll to the UI queue, so it runs after the layout requested by the
     * height change. The scroll view then moves smoothly back to the top.
     */
    private void scrollviewPost() {
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Number counterpart of setWeightDataValue. It makes the same two passes with the same key
     * rules and summing, filling the mNumber and mapNumber structures and the numberTotal fields.
     */
    public void setNumberDataValue(List<BaseReportSalesTypeVO> list) {
        mNumberListBrand.clear();
        mNumberListData.clear();
        mListDataTotalNumber.clear();
        mapNumberClass.clear();
        mapNumberStyle.clear();
        setNumberClass.clear();
        setNumberBrand.clear();
        numberTotalMoney = 0;
        numberTotalNumber = 0;
        numberTotalWeight = 0;

        // A null list skips grouping and the header update, but the page is still cleared, the
        // adapter notified and the pager resized.
        if (list != null) {
            mListDataTotalNumber.addAll(list);

            // Brand rows keep first-seen order. Class rows are deduplicated by style key across
            // all brands, and each server row is tagged type 3 and placed in its style group.
            for (BaseReportSalesTypeVO vo : mListDataTotalNumber) {
                //统算品牌
                if (!setNumberBrand.contains(vo.getBrandId())) {
                    setNumberBrand.add(vo.getBrandId());
                    BaseReportSalesTypeVO v = new BaseReportSalesTypeVO();
                    v.setBrandId(vo.getBrandId());
                    v.setBrandName(vo.getBrandName());
                    v.setType(1);
                    mNumberListBrand.add(v);
                }

                //统算品类
                if (mapNumberClass.containsKey(vo.getBrandId())) {
                    if (!setNumberClass.contains(vo.getStyleKey())) {
                        setNumberClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO v = new BaseReportSalesTypeVO();
                        v.setBrandId(vo.getBrandId());
                        v.setBrandName(vo.getBrandName());
                        v.setClassId(vo.getClassId());
                        v.setClassName(vo.getClassName());
                        v.setType(2);
                        mapNumberClass.get(vo.getBrandId()).add(v);
                    }
                } else {
                    ArrayList<BaseReportSalesTypeVO> listClass = new ArrayList<>();
                    if (!setNumberClass.contains(vo.getStyleKey())) {
                        setNumberClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO v = new BaseReportSalesTypeVO();
                        v.setBrandId(vo.getBrandId());
                        v.setBrandName(vo.getBrandName());
                        v.setClassId(vo.getClassId());
                        v.setClassName(vo.getClassName());
                        v.setType(2);
                        listClass.add(v);
                    }
                    mapNumberClass.put(vo.getBrandId(), listClass);
                }

                //统算款号
                if (mapNumberStyle.containsKey(vo.getStyleKey())) {
                    vo.setType(3);
                    mapNumberStyle.get(vo.getStyleKey()).add(vo);
                } else {
                    vo.setType(3);
                    ArrayList<BaseReportSalesTypeVO> list1 = new ArrayList<>();
                    list1.add(vo);
                    mapNumberStyle.put(vo.getStyleKey(), list1);
                }
            }

            //统算品牌下合计
            int numberNumberSum;
            double numberMoneySum;
            double numberWeightSum;
            double numberSeikoSum;
            double numberOMoneySum;
            double numberSMoneySum;
            // Brand and class sums are built as on the weight page. A brand without a class list
            // gets all-zero sums written as "0" and "0.0" strings.
            for (BaseReportSalesTypeVO v : mNumberListBrand) {
                ArrayList<BaseReportSalesTypeVO> listClass = mapNumberClass.get(v.getBrandId());
                if (listClass != null) {
                    numberNumberSum = 0;
                    numberMoneySum = 0;
                    numberWeightSum = 0;
                    numberSeikoSum = 0;
                    numberOMoneySum = 0;
                    numberSMoneySum = 0;
                    for (BaseReportSalesTypeVO vc : listClass) {//每个系列下
                        ArrayList<BaseReportSalesTypeVO> listStyle = mapNumberStyle.get(vc.getStyleKey());
                        int numberStyleSum = 0;
                        double moneyStyleSum = 0;
                        double weightStyleSum = 0;
                        double seikoStyleSum = 0;
                        double oMoneyStyleSum = 0;
                        double sMoneyStyleSum = 0;
                        if (listStyle != null) {
                            for (BaseReportSalesTypeVO vs : listStyle) {//每个系列下款号
                                weightStyleSum = weightStyleSum + stringToDouble(OtherUtil.formatDoubleKeep3(vs.getWeight()));
                                // The count uses the same int truncation of running total plus
                                // parsed value as the weight page.
                                numberStyleSum = (int) (numberStyleSum + stringToDouble(OtherUtil.formatDoubleKeep0(vs.getNumber())));
                                moneyStyleSum = moneyStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getPrice()));
                                oMoneyStyleSum = oMoneyStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getoMoney()));
                                seikoStyleSum = seikoStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getSeiko()));
                                sMoneyStyleSum = sMoneyStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getsMoney()));
                            }
                        }
                        vc.setWeight(weightStyleSum + "");
                        vc.setNumber(numberStyleSum + "");
                        vc.setPrice(moneyStyleSum + "");

                        vc.setoMoney(oMoneyStyleSum + "");
                        vc.setSeiko(seikoStyleSum + "");
                        vc.setsMoney(sMoneyStyleSum + "");

                        numberNumberSum += numberStyleSum;
                        numberMoneySum += moneyStyleSum;
                        numberWeightSum += weightStyleSum;
                        numberSeikoSum += seikoStyleSum;
                        numberOMoneySum += oMoneyStyleSum;
                        numberSMoneySum += sMoneyStyleSum;
                    }

                } else {
                    numberNumberSum = 0;
                    numberMoneySum = 0;
                    numberWeightSum = 0;
                    numberSeikoSum = 0;
                    numberOMoneySum = 0;
                    numberSMoneySum = 0;
                }

                numberTotalMoney += numberMoneySum;
                numberTotalNumber += numberNumberSum;
                numberTotalWeight += numberWeightSum;
                v.setWeight(numberWeightSum + "");
                v.setNumber(numberNumberSum + "");
                v.setPrice(numberMoneySum + "");

                v.setoMoney(numberOMoneySum + "");
                v.setSeiko(numberSeikoSum + "");
                v.setsMoney(numberSMoneySum + "");
            }

            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(numberTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(numberTotalNumber)));
            setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(numberTotalMoney)));

            // After a load only brand rows are visible; onItemSaleNumberClick inserts classes and
            // styles.
            mNumberListData.addAll(mNumberListBrand);
        }

        if (mAdapterNumber != null) {
            // "0" is the number page's sMode value, handed to the adapter before it redraws.
            mAdapterNumber.setQuery("0");
            mAdapterNumber.notifyDataSetChanged();
        }

        OtherUtil.setListViewHeight(mListViewNumber);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = mListViewNumber.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
        scrollviewPost();
    }

    /**
     * Other-page counterpart of setWeightDataValue with the same passes and sums. The only
     * difference is that empty style names get a fixed label during grouping.
     */
    public void setOtherDataValue(List<BaseReportSalesTypeVO> list) {
        mOtherListData.clear();
        mOtherListBrand.clear();
        mListDataTotalOther.clear();
        mapOtherClass.clear();
        mapOtherStyle.clear();
        setOtherClass.clear();
        setOtherBrand.clear();
        otherTotalMoney = 0;
        otherTotalNumber = 0;
        otherTotalWeight = 0;

        if (list != null) {
            mListDataTotalOther.addAll(list);

            for (BaseReportSalesTypeVO vo : mListDataTotalOther) {
                //统算品牌
                if (!setOtherBrand.contains(vo.getBrandId())) {
                    setOtherBrand.add(vo.getBrandId());
                    BaseReportSalesTypeVO v = new BaseReportSalesTypeVO();
                    v.setBrandId(vo.getBrandId());
                    v.setBrandName(vo.getBrandName());
                    v.setType(1);
                    mOtherListBrand.add(v);
                }

                //统算品类
                if (mapOtherClass.containsKey(vo.getBrandId())) {
                    if (!setOtherClass.contains(vo.getStyleKey())) {
                        setOtherClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO v = new BaseReportSalesTypeVO();
                        v.setBrandId(vo.getBrandId());
                        v.setBrandName(vo.getBrandName());
                        v.setClassId(vo.getClassId());
                        v.setClassName(vo.getClassName());
                        v.setType(2);
                        mapOtherClass.get(vo.getBrandId()).add(v);
                    }
                } else {
                    ArrayList<BaseReportSalesTypeVO> listClass = new ArrayList<>();
                    if (!setOtherClass.contains(vo.getStyleKey())) {
                        setOtherClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO v = new BaseReportSalesTypeVO();
                        v.setBrandId(vo.getBrandId());
                        v.setBrandName(vo.getBrandName());
                        v.setClassId(vo.getClassId());
                        v.setClassName(vo.getClassName());
                        v.setType(2);
                        listClass.add(v);
                    }
                    mapOtherClass.put(vo.getBrandId(), listClass);
                }

                //统算款号
                if (mapOtherStyle.containsKey(vo.getStyleKey())) {
                    // TextUtils.isEmpty treats null and "" alike. The fixed label is written onto
                    // the server row itself, so the adapter shows it for unnamed styles.
                    if (TextUtils.isEmpty(vo.getStyleName())) {
                        vo.setStyleName("其他");
                    }
                    vo.setType(3);
                    mapOtherStyle.get(vo.getStyleKey()).add(vo);
                } else {
                    if (TextUtils.isEmpty(vo.getStyleName())) {
                        vo.setStyleName("其他");
                    }
                    vo.setType(3);
                    ArrayList<BaseReportSalesTypeVO> list1 = new ArrayList<>();
                    list1.add(vo);
                    mapOtherStyle.put(vo.getStyleKey(), list1);
                }
            }

            //统算品牌下合计
            int otherNumberSum;
            double otherMoneySum;
            double otherWeightSum;
            double otherSeikoSum;
            double otherOMoneySum;
            double otherSMoneySum;
            // The brand and class sums and the otherTotal fields follow the same rules as the
            // weight page, including the int count.
            for (BaseReportSalesTypeVO v : mOtherListBrand) {
                ArrayList<BaseReportSalesTypeVO> listClass = mapOtherClass.get(v.getBrandId());
                if (listClass != null) {
                    otherNumberSum = 0;
                    otherMoneySum = 0;
                    otherWeightSum = 0;
                    otherSeikoSum = 0;
                    otherOMoneySum = 0;
                    otherSMoneySum = 0;
                    for (BaseReportSalesTypeVO vc : listClass) {//每个系列下
                        ArrayList<BaseReportSalesTypeVO> listStyle = mapOtherStyle.get(vc.getStyleKey());
                        int numberStyleSum = 0;
                        double moneyStyleSum = 0;
                        double weightStyleSum = 0;
                        double seikoStyleSum = 0;
                        double oMoneyStyleSum = 0;
                        double sMoneyStyleSum = 0;
                        if (listStyle != null) {
                            for (BaseReportSalesTypeVO vs : listStyle) {//每个系列下款号
                                weightStyleSum = weightStyleSum + stringToDouble(OtherUtil.formatDoubleKeep3(vs.getWeight()));
                                numberStyleSum = (int) (numberStyleSum + stringToDouble(OtherUtil.formatDoubleKeep0(vs.getNumber())));
                                moneyStyleSum = moneyStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getPrice()));
                                oMoneyStyleSum = oMoneyStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getoMoney()));
                                seikoStyleSum = seikoStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getSeiko()));
                                sMoneyStyleSum = sMoneyStyleSum + stringToDouble(OtherUtil.formatDoubleKeep2(vs.getsMoney()));
                            }
                        }
                        vc.setWeight(weightStyleSum + "");
                        vc.setNumber(numberStyleSum + "");
                        vc.setPrice(moneyStyleSum + "");

                        vc.setoMoney(oMoneyStyleSum + "");
                        vc.setSeiko(seikoStyleSum + "");
                        vc.setsMoney(sMoneyStyleSum + "");

                        otherNumberSum += numberStyleSum;
                        otherMoneySum += moneyStyleSum;
                        otherWeightSum += weightStyleSum;
                        otherSeikoSum += seikoStyleSum;
                        otherOMoneySum += oMoneyStyleSum;
                        otherSMoneySum += sMoneyStyleSum;
                    }

                } else {
                    otherNumberSum = 0;
                    otherMoneySum = 0;
                    otherWeightSum = 0;
                    otherSeikoSum = 0;
                    otherOMoneySum = 0;
                    otherSMoneySum = 0;
                }

                otherTotalMoney += otherMoneySum;
                otherTotalNumber += otherNumberSum;
                otherTotalWeight += otherWeightSum;
                v.setWeight(otherWeightSum + "");
                v.setNumber(otherNumberSum + "");
                v.setPrice(otherMoneySum + "");

                v.setoMoney(otherOMoneySum + "");
                v.setSeiko(otherSeikoSum + "");
                v.setsMoney(otherSMoneySum + "");
            }

            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(otherTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(otherTotalNumber)));
            setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(otherTotalMoney)));

            mOtherListData.addAll(mOtherListBrand);
        }

        if (mAdapterOther != null) {
            // "2" is the other page's sMode value, handed to the adapter before it redraws.
            mAdapterOther.setQuery("2");
            mAdapterOther.notifyDataSetChanged();
        }

        OtherUtil.setListViewHeight(mListViewOther);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = mListViewOther.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
        scrollviewPost();
    }

    @Override
    public void onItemSaleWeightClick(BaseReportSalesTypeVO vo) {
        // The type tells which level was clicked, as tagged by setWeightDataValue: 1 for a brand
        // row, 2 for a class row and 3 for a server style row.
        switch (vo.getType()) {
            case 1:
                // The visible list is rebuilt from the brand rows each time, so any classes or
                // styles shown before disappear. brandPos1 is then a valid index in both
                // mWeightListBrand and mWeightListData.
                mWeightListData.clear();

                mWeightListData.addAll(mWeightListBrand);
                int brandPos1 = getWeightBrandPos(vo);

                // If the clicked row is not open, every brand flag is cleared and the brand at
                // brandPos1 is opened with its classes. If it is open, that brand is just marked
                // closed and only brand rows remain. Example: with brands A and B and A open,
                // clicking B shows A, B and B's classes, and clicking B again shows A and B.
                if (!vo.isExpand()) {
                    repeatWeightBrandData();
                    BaseReportSalesTypeVO v = mWeightListData.get(brandPos1);
                    v.setExpand(true);
                    ArrayList<BaseReportSalesTypeVO> list = mapWeightClass.get(v.getBrandId());

                    if (list != null) {
                        // Class rows go right after their brand. For example, brands A, B, C with
                        // B at index 1 and classes x, y give A, B, x, y, C.
                        mWeightListData.addAll(brandPos1 + 1, list);
                    }

                } else {
                    mWeightListData.get(brandPos1).setExpand(false);
                }

                mAdapterWeight.notifyDataSetChanged();
                break;

            // On a class click, all brand flags are reset and the brand list is shown again. The
            // owning brand row is marked with the class's name and its summed price, number and
            // weight, and that class's style rows follow it; the class list itself is not shown.
            case 2:
                mWeightListData.clear();
                repeatWeightBrandData();
                mWeightListData.addAll(mWeightListBrand);

                int brandPos = getWeightBrandPos(vo);
                // The brand is found from the class row's brandId, so the clicked class must
                // belong to a brand in mWeightListBrand.
                BaseReportSalesTypeVO v = mWeightListData.get(brandPos);
                v.setBrandHasSub(true);
                v.setBrandSubName(vo.getClassName());
                v.setBrandSubPrice(vo.getPrice());
                v.setBrandSubNumber(vo.getNumber());
                v.setBrandSubWeight(vo.getWeight());

                // The lookup key must be built the same way as in setWeightDataValue, with
                // getStyleKey.
                ArrayList<BaseReportSalesTypeVO> list = mapWeightStyle.get(vo.getStyleKey());

                if (list != null) {
                    mWeightListData.addAll(brandPos + 1, list);
                }

                mAdapterWeight.notifyDataSetChanged();
                break;

            // Style clicks change no list here. They go to onAfterStyleWeight, which does nothing
            // in this class and can be overridden, and the resize below still runs.
            case 3:
                onAfterStyleWeight(vo);
                break;
        }
        // Every branch ends with the same resize and scroll to top, because the number of visible
        // rows may have changed.
        OtherUtil.setListViewHeight(mListViewWeight);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = mListViewWeight.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
        scrollviewPost();
    }


    @Override
    public void onItemSaleSeikoClick(BaseReportSalesTypeVO vo) {
        // Same drill-down as onItemSaleWeightClick, applied to mOtherListData, mOtherListBrand and
        // the mapOther maps.
        switch (vo.getType()) {
            case 1:
                mOtherListData.clear();

                mOtherListData.addAll(mOtherListBrand);
                int brandPos1 = getOtherBrandPos(vo);

                // Opening clears all other-page brand flags first, so at most one brand shows its
                // classes; closing leaves only brand rows.
                if (!vo.isExpand()) {
                    repeatOtherBrandData();
                    BaseReportSalesTypeVO v = mOtherListData.get(brandPos1);
                    v.setExpand(true);
                    ArrayList<BaseReportSalesTypeVO> list = mapOtherClass.get(v.getBrandId());

                    if (list != null) {
                        mOtherListData.addAll(brandPos1 + 1, list);
                    }

                } else {
                    mOtherListData.get(brandPos1).setExpand(false);
                }

                mAdapterOther.notifyDataSetChanged();
                break;

            case 2:
                mOtherListData.clear();
                // The flags are reset before the brand rows are added back, so only the class's
                // own brand shows the class summary and style rows.
                repeatOtherBrandData();
                mOtherListData.addAll(mOtherListBrand);

                int brandPos = getOtherBrandPos(vo);
                BaseReportSalesTypeVO v = mOtherListData.get(brandPos);
                v.setBrandHasSub(true);
                v.setBrandSubName(vo.getClassName());
                v.setBrandSubPrice(vo.getPrice());
                v.setBrandSubNumber(vo.getNumber());
                v.setBrandSubWeight(vo.getWeight());

                ArrayList<BaseReportSalesTypeVO> list = mapOtherStyle.get(vo.getStyleKey());

                if (list != null) {
                    mOtherListData.addAll(brandPos + 1, list);
                }

                mAdapterOther.notifyDataSetChanged();
                break;

            case 3:
                // Style rows of the other page go to the onAfterStyleOther hook.
                onAfterStyleOther(vo);
                break;
        }
        OtherUtil.setListViewHeight(mListViewOther);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = mListViewOther.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
        scrollviewPost();
    }

    @Override
    public void onItemSaleNumberClick(BaseReportSalesTypeVO vo) {
        // Same drill-down as onItemSaleWeightClick, applied to the number page's list, brand rows
        // and maps.
        switch (vo.getType()) {
            case 1:
                mNumberListData.clear();

                mNumberListData.addAll(mNumberListBrand);
                int brandPos1 = getNumberBrandPos(vo);

                if (!vo.isExpand()) {
                    repeatNumberBrandData();
                    BaseReportSalesTypeVO v = mNumberListData.get(brandPos1);
                    v.setExpand(true);
                    ArrayList<BaseReportSalesTypeVO> list = mapNumberClass.get(v.getBrandId());

                    if (list != null) {
                        mNumberListData.addAll(brandPos1 + 1, list);
                    }

                } else {
                    mNumberListData.get(brandPos1).setExpand(false);
                }

                mAdapterNumber.notifyDataSetChanged();
                break;

            case 2:
                mNumberListData.clear();
                // A class click shows every brand row, with the owning brand carrying the class
                // summary and followed by that class's style rows.
                repeatNumberBrandData();
                mNumberListData.addAll(mNumberListBrand);

                int brandPos = getNumberBrandPos(vo);
                BaseReportSalesTypeVO v = mNumberListData.get(brandPos);
                v.setBrandHasSub(true);
                v.setBrandSubName(vo.getClassName());
                v.setBrandSubNumber(vo.getNumber());
                v.setBrandSubPrice(vo.getPrice());
                v.setBrandSubWeight(vo.getWeight());

                ArrayList<BaseReportSalesTypeVO> list = mapNumberStyle.get(vo.getStyleKey());

                if (list != null) {
                    mNumberListData.addAll(brandPos + 1, list);
                }

                mAdapterNumber.notifyDataSetChanged();
                break;

            case 3:
                // Style rows of the number page go to the onAfterStyleNumber hook.
                onAfterStyleNumber(vo);
                break;
        }
        OtherUtil.setListViewHeight(mListViewNumber);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = mListViewNumber.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
        scrollviewPost();
    }

    /**
     * 点击数量的款号
     */
    protected void onAfterStyleNumber(BaseReportSalesTypeVO vo) {
        //选择款号之后的操作
    }

    /**
     * 点击重量的款号
     */
    protected void onAfterStyleWeight(BaseReportSalesTypeVO vo) {
        //选择款号之后的操作
    }

    /**
     * 点击其他的款号
     */
    protected void onAfterStyleOther(BaseReportSalesTypeVO vo) {
        //选择款号之后的操作
    }

    /**
     * 重量的标题位置
     */
    private int getWeightBrandPos(BaseReportSalesTypeVO data) {
        // A linear search by brandId that returns the first match. Brand rows with a null id never
        // match, and -1 means no match. Example: brands A, B, C searched for B return 1.
        int pos = -1;
        for (int i = 0, len = mWeightListBrand.size(); i < len; i++) {
            if (mWeightListBrand.get(i) != null && mWeightListBrand.get(i).getBrandId() != null && mWeightListBrand.get(i).getBrandId().equals(data.getBrandId())) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    /**
     * 重置重量的品牌展开状态
     */
    private void repeatWeightBrandData() {
        // Clears the open flag and the class-summary flag on every weight brand row; the click
        // handler sets them again on one brand at most.
        for (BaseReportSalesTypeVO v : mWeightListBrand) {
            v.setExpand(false);
            v.setBrandHasSub(false);
        }
    }

    /**
     * 数量的标题位置
     */
    private int getNumberBrandPos(BaseReportSalesTypeVO data) {
        // Same search over mNumberListBrand; a -1 result leaves no valid index for the caller's
        // get.
        int pos = -1;
        for (int i = 0, len = mNumberListBrand.size(); i < len; i++) {
            if (mNumberListBrand.get(i) != null && mNumberListBrand.get(i).getBrandId() != null && mNumberListBrand.get(i).getBrandId().equals(data.getBrandId())) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    /**
     * 重置数量的品牌展开状态
     */
    private void repeatNumberBrandData() {
        // Clears both flags on every number brand row before a brand is opened or marked with a
        // class.
        for (BaseReportSalesTypeVO v : mNumberListBrand) {
            v.setExpand(false);
            v.setBrandHasSub(false);
        }
    }

    /**
     * 其他的标题位置
     */
    private int getOtherBrandPos(BaseReportSalesTypeVO data) {
        // Same search over mOtherListBrand, returning the first index whose brandId equals the
        // clicked row's.
        int pos = -1;
        for (int i = 0, len = mOtherListBrand.size(); i < len; i++) {
            if (mOtherListBrand.get(i) != null && mOtherListBrand.get(i).getBrandId() != null && mOtherListBrand.get(i).getBrandId().equals(data.getBrandId())) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    /**
     * 重置其他的品牌展开状态
     */
    private void repeatOtherBrandData() {
        // Clears both flags on every other-page brand row before a brand is opened or marked with
        // a class.
        for (BaseReportSalesTypeVO v : mOtherListBrand) {
            v.setExpand(false);
            v.setBrandHasSub(false);
        }
    }

    /**
     * Used by onPageSelected. It does the same height copy as the data setters and click handlers
     * but without scrolling to the top.
     */
    private void resizePagerToList(ListView listView) {
        OtherUtil.setListViewHeight(listView);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = listView.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
    }

    /**
     * Any parse failure, including a null string, returns 0.0 instead of throwing. For example,
     * "12.50" gives 12.5 and "abc" gives 0.0.
     */
    public double stringToDouble(String s) {
        double d = 0.0d;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * Shows or hides the date-range row in the header. mLayoutTopTime is set only by initViews, so
     * this must be called after onCreateView.
     */
    public void isHideTime(boolean isHide) {
        if (isHide) {
            mLayoutTopTime.setVisibility(View.GONE);
        } else {
            mLayoutTopTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the activity's shared top button gets the query label and a listener
        // that opens or closes the overlay; onPause clears its text and hides it.
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBtnTopOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportDepot();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String json) {
        // Only a response tagged HTTP_GET_DATA is parsed, and getData always sets that tag before
        // requesting.
        if (mHttpType == HTTP_GET_DATA) {
            httpLists(json);
        }
    }

    private void httpLists(String json) {
        // The response goes to whichever page pagerNumber names when it arrives. A null list,
        // however produced, clears that page.
        List<BaseReportSalesTypeVO> lists = (List<BaseReportSalesTypeVO>) JsonUtils.fromJson(json, new TypeToken<List<BaseReportSalesTypeVO>>() {
        }.getType());
        if (pagerNumber == 0) {
            setWeightDataValue(lists);
        } else if (pagerNumber == 1) {
            setNumberDataValue(lists);
        } else if (pagerNumber == 2) {
            setOtherDataValue(lists);
        }
    }


    @Override
    protected int getAction() {
        return 193;
    }

    @Override
    protected String getName() {
        return "网销统计";
    }

    /**
     * Loads the weight page once per query with mode 1. The bounds add ":00" and ":59", so "00:00"
     * and "23:59" become "yyyy-MM-dd 00:00:00" and "yyyy-MM-dd 23:59:59". initViews loads weight
     * data without clearing isWeightLoad, so the first return to page 0 requests it again.
     */
    protected void changeStyleWeight(){
        if (isWeightLoad) {
            getData(1, firstDay + " " + startTime + ":00", endDay + " " + endTime + ":59");
            isWeightLoad = false;
        }
    }

    /**
     * Loads the number page once per query with mode 0, using the same bounds as
     * changeStyleWeight.
     */
    protected void changeStyleNumber(){
        if (isNumberLoad) {
            getData(0, firstDay + " " + startTime + ":00", endDay + " " + endTime + ":59");
            isNumberLoad = false;
        }
    }

    /**
     * Loads the other page once per query with mode 2, using the same bounds as changeStyleWeight.
     */
    protected void changeStyleOther(){
        if (isOtherLoad) {
            getData(2, firstDay + " " + startTime + ":00", endDay + " " + endTime + ":59");
            isOtherLoad = false;
        }
    }

    /**
     * Builds the query overlay once, keeps it detached until openOrCloseWindowReportDepot adds it,
     * and sets the picker defaults that initViews then reads back through startTime and endTime.
     */
    protected void initWindowReportDepot() {
        mWindowManagerReportDepot = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsReportDepot = new WindowManager.LayoutParams();
        // The overlay copies the activity's full-screen mode so the status bar stays hidden while
        // it is shown.
        if (mBaseFragmentActivity.isFullScreen()) {//全屏：隐藏状态栏
            mWMParamsReportDepot.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsReportDepot.format = PixelFormat.RGBA_8888;
        mWMViewReportDepot = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_report_wshop_sale, null);
        mWMBtnBackReportDepot = mWMViewReportDepot.findViewById(R.id.btnTopBack);
        mWMBtnBackReportDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportDepot();
            }
        });
        // The back button, the back layout and the left area all only close the overlay without
        // querying.
        mWMViewReportDepot.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportDepot();
            }
        });
        mWMBtnConfrimReportDepot = mWMViewReportDepot.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReportDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay closes first. The shop, dates and times are read from the pickers at
                // click time and passed to onAfterChooseReport, which starts the request.
                openOrCloseWindowReportDepot();
                onAfterChooseReport(shopVO, dvStartTime.getInputValue(), dvEndTime.getInputValue(), tStartTime.getInputValue(), tEndTime.getInputValue());
            }
        });
        mWMViewReportDepot.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportDepot();
            }
        });

        viewTop = mWMViewReportDepot.findViewById(R.id.viewTop);
        ibShop = mWMViewReportDepot.findViewById(R.id.bShop);
        ibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop list is rebuilt from the cached shops on each click, the current choice
                // is preselected, and the grid's result arrives through onAfterChooseShop.
                ArrayList<ShopVO> shops = mCacheStaticUtil.getShop();
                ArrayList<BaseSpinnerVO> list = new ArrayList<>();

                for (ShopVO sVO : shops) {
                    BaseSpinnerVO svo = new BaseSpinnerVO();
                    svo.setKey(sVO.getShop_id());
                    svo.setName(sVO.getShop_name());
                    list.add(svo);
                }

                setWindowGridData(list);
                setGridSelectedData(shopVO);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });
        // The default choice is the cached shop. The shop button and the view above it are hidden
        // unless the cached shop id equals "1".
        shopVO = new BaseSpinnerVO();
        shopVO.setKey(SpCacheUtils.getShopId());
        shopVO.setName(SpCacheUtils.getShopName());
        if (!"1".equals(SpCacheUtils.getShopId())) {
            ibShop.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
        }
        ibShop.setInputValue(SpCacheUtils.getShopName());

        dvStartTime = mWMViewReportDepot.findViewById(R.id.dvStartTime);
        dvEndTime = mWMViewReportDepot.findViewById(R.id.dvEndTime);

        tStartTime = mWMViewReportDepot.findViewById(R.id.tStartTime);
        tEndTime = mWMViewReportDepot.findViewById(R.id.tEndTime);

        Calendar instance = Calendar.getInstance();
        // These locals shadow the fields of the same name; initViews sets the fields separately.
        String firstDay = format.format(instance.getTime());
        String endDay = format.format(instance.getTime());

        dvStartTime.setInputValue(firstDay);
        dvEndTime.setInputValue(endDay);

        // The pickers default to the full day, and startTime and endTime are then read back from
        // them, so the first labels show 00:00 and 23:59.
        tStartTime.setInputValue("00:00");
        tEndTime.setInputValue("23:59");

        startTime = tStartTime.getInputValue();
        endTime = tEndTime.getInputValue();
    }

    /**
     * Toggles the overlay and does nothing before initWindowReportDepot has run. A removeView
     * failure is logged, and the flag still flips.
     */
    protected void openOrCloseWindowReportDepot() {
        if (mWindowManagerReportDepot != null) {
            if (mIsWMShowReportDepot) {
                try {
                    mWindowManagerReportDepot.removeView(mWMViewReportDepot);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerReportDepot.addView(mWMViewReportDepot, mWMParamsReportDepot);
            }
            mIsWMShowReportDepot = !mIsWMShowReportDepot;
        }
    }

    /**
     * Each request marks mHttpType first, so onUploadFinish accepts the reply. The map carries the
     * shop id, mode and the two date-time bounds.
     */
    private void getData(int sMode, String dStart, String dEnd) {
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<>();
        map.put("shop", shop_id);
        map.put("sMode", sMode + "");
        map.put("dStart", dStart);
        map.put("dEnd", dEnd);
        mBaseFragmentActivity.request(map, UrlType.BASE_REPORT_WSHOP_SELL, "........");
    }

    /**
     * Resets all lazy flags, stores the new dates and times, refreshes the header labels and
     * immediately requests only the current page. The other pages load when next selected.
     */
    private void onAfterChooseReport(BaseSpinnerVO vo, String firstDay, String endDay, String startTime, String endTime) {
        isWeightLoad = true;
        isNumberLoad = true;
        isOtherLoad = true;
        this.firstDay = firstDay;
        this.endDay = endDay;
        this.startTime = startTime;
        this.endTime = endTime;
        setStartTimeValue(this.firstDay + " " + startTime);
        setEndTimeValue(this.endDay + " " + endTime);

        // 页面顺序为重量、数量、其他，对应的查询模式为 1、0、2
        int sMode = 1;
        if (pagerNumber == 0) {
            sMode = 1;
        } else if (pagerNumber == 1) {
            sMode = 0;
        } else if (pagerNumber == 2) {
            sMode = 2;
        }
        // shop_id is replaced before the request, so this load and the later lazy loads all use
        // the chosen shop.
        shop_id = vo.getKey();
        getData(sMode, this.firstDay + " " + this.startTime + ":00", this.endDay + " " + this.endTime + ":59");
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        this.shopVO = vo;
        ibShop.setInputValue(vo.getName());
    }
}
