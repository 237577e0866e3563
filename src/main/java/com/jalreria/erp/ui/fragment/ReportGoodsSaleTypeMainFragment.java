/*
 * Shows a four-page sales report for a date, time and shop filter: sale out, return goods, buy
 * back and swap in. Each request fetches one report type, and each reply becomes a brand → class →
 * style drill-down list. Selecting a tab or page sets `type`; if that page is flagged for loading,
 * it calls `requestData`, which records the requesting page. `onUploadFinish` passes the reply to
 * `httpGetData`, which sends it to that page's set...DataValue method. That method rebuilds the
 * page's brand rows and grouping maps, adds totals upward and fills the header. Item clicks
 * rebuild the shown list from the brand rows and insert class or style rows under one brand.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BaseReportBuyBackAdapter;
import com.jalreria.erp.custom.adapter.BaseReportReturnGoodsAdapter;
import com.jalreria.erp.custom.adapter.BaseReportSaleOutAdapter;
import com.jalreria.erp.custom.adapter.BaseReportSwapInAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.view.VerticalScrollView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseReportSalesTypeVO;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 款式销售报表fragment
 */
public class ReportGoodsSaleTypeMainFragment extends BaseHasWindowFragment
        implements BaseReportSaleOutAdapter.IReportSaleOutAdapterListener,
        BaseReportReturnGoodsAdapter.IReportReturnGoodsAdapterListener,
        BaseReportBuyBackAdapter.IReportBuyBackAdapterListener,
        BaseReportSwapInAdapter.IReportSwapInAdapterListener {

    /**
     * One radio button per page; a checked change moves the ViewPager, and a page change checks
     * the matching button, so the tab and the page stay in step.
     */
    private RadioGroup rgGroup;
    private RadioButton mRbSaleOut;
    private RadioButton mRbReturnGoods;
    private RadioButton mRbBuyBack;
    private RadioButton mRbSwapIn;

    /**
     * The only request kind this fragment issues; `onUploadFinish` passes a reply on only while
     * `mHttpType` holds this value.
     */
    private static final int HTTP_GET_DATA = 1;

    private int mHttpType;

    /**
     * Header block that holds the time bar, the three total values and their titles; all header
     * views below are looked up inside it.
     */
    private View mViewReport;

    private View mLayoutTopTime;

    private TextView mTvTotalMoney;

    private TextView mTvTotalWeight;

    private TextView mTvTotalNumber;

    private TextView mTvTitleNumber;

    private TextView mTvTitleWeight;

    private TextView mTvTitleMoney;

    private TextView mTvStartTime;

    private TextView mTvEndTime;

    private ListView mListViewReturnGoods;

    private ListView mListViewSaleOut;

    private ListView mListViewBuyBack;
    private ListView mListViewSwapIn;

    private BaseReportReturnGoodsAdapter mAdapterReturnGoods;

    private BaseReportSaleOutAdapter mAdapterSaleOut;

    private BaseReportBuyBackAdapter mAdapterBuyBack;
    private BaseReportSwapInAdapter mAdapterSwapIn;

    private View mViewBuyBack;
    private View mViewReturnGoods;
    private View mViewSwapIn;

    /**
     * Per-page totals are kept in fields so that `onPageSelected` can show a page's header totals
     * again without rebuilding its data.
     */
    private double returnGoodsTotalNumber;
    private double returnGoodsTotalWeight;
    private double returnGoodsTotalMoney;
    private double buyBackTotalNumber;
    private double buyBackTotalWeight;
    private double buyBackTotalMoney;
    private double swapInTotalNumber;
    private double swapInTotalWeight;
    private double swapInTotalMoney;

    /**
     * Raw rows of the last reply for each page. The same objects are retagged as type 3 and reused
     * as style rows, so they are changed in place during a rebuild.
     */
    private ArrayList<BaseReportSalesTypeVO> mListDataTotalSaleOut = new ArrayList<BaseReportSalesTypeVO>();
    private ArrayList<BaseReportSalesTypeVO> mListDataTotalReturnGoods = new ArrayList<BaseReportSalesTypeVO>();
    private ArrayList<BaseReportSalesTypeVO> mListDataTotalBuyBack = new ArrayList<BaseReportSalesTypeVO>();
    private ArrayList<BaseReportSalesTypeVO> mListDataTotalSwapIn = new ArrayList<BaseReportSalesTypeVO>();

    /**
     * Formats today's date as yyyy-MM-dd for the default `dStart` and `dEnd`, which are sent to
     * the server unchanged.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The current filter. `dStart` and `dEnd` are dates, and `tStart` and `tEnd` are times that
     * already include seconds (HH:mm:ss), as the server receives them.
     */
    private String dStart;

    private String dEnd;

    private String tStart;

    private String tEnd;

    /**
     * The list the sale-out adapter was built with. Rebuilds and clicks clear and refill this same
     * object and then notify the adapter, so it must never be replaced by a new list.
     */
    private ArrayList<BaseReportSalesTypeVO> mSaleOutListData = new ArrayList<BaseReportSalesTypeVO>();

    /**
     * One synthetic type-1 row per distinct brand id, in first-seen order; its number, weight and
     * money fields are overwritten with the brand's sums.
     */
    private ArrayList<BaseReportSalesTypeVO> mSaleOutListBrand = new ArrayList<BaseReportSalesTypeVO>();

    /**
     * Brand id → that brand's class rows (type 2), each filled with the sums of its style rows;
     * used when a brand row is expanded.
     */
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapSaleOutClass = new HashMap<String, ArrayList<BaseReportSalesTypeVO>>();

    /**
     * Style key → the raw reply rows with that key (type 3); used both for summing class rows and
     * for listing styles under a clicked class.
     */
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapSaleOutStyle = new HashMap<String, ArrayList<BaseReportSalesTypeVO>>();

    /**
     * Brand ids already given a brand row; it keeps brand rows unique within one rebuild.
     */
    private Set<String> setSaleOutBrand = new HashSet<String>();

    /**
     * Style keys already given a class row across all brands of this page; a class row is created
     * only for a key's first appearance.
     */
    private Set<String> setSaleOutClass = new HashSet<String>();

    /**
     * Return-goods counterparts of the sale-out list, brand rows, maps and sets above, with the
     * same roles.
     */
    private ArrayList<BaseReportSalesTypeVO> mReturnGoodsListData = new ArrayList<BaseReportSalesTypeVO>();

    private ArrayList<BaseReportSalesTypeVO> mReturnGoodsListBrand = new ArrayList<BaseReportSalesTypeVO>();

    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapReturnGoodsClass = new HashMap<String, ArrayList<BaseReportSalesTypeVO>>();

    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapReturnGoodsStyle = new HashMap<String, ArrayList<BaseReportSalesTypeVO>>();

    private Set<String> setReturnGoodsBrand = new HashSet<String>();

    private Set<String> setReturnGoodsClass = new HashSet<String>();

    /**
     * Buy-back counterparts of the sale-out collections, with the same roles.
     */
    private ArrayList<BaseReportSalesTypeVO> mBuyBackListData = new ArrayList<BaseReportSalesTypeVO>();
    private ArrayList<BaseReportSalesTypeVO> mBuyBackListBrand = new ArrayList<BaseReportSalesTypeVO>();

    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapBuyBackClass = new HashMap<String, ArrayList<BaseReportSalesTypeVO>>();
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapBuyBackStyle = new HashMap<String, ArrayList<BaseReportSalesTypeVO>>();

    private Set<String> setBuyBackBrand = new HashSet<String>();
    private Set<String> setBuyBackClass = new HashSet<String>();

    /**
     * Swap-in display list and brand rows, with the same roles as the sale-out ones.
     */
    private ArrayList<BaseReportSalesTypeVO> mSwapInListData = new ArrayList<BaseReportSalesTypeVO>();

    private ArrayList<BaseReportSalesTypeVO> mSwapInListBrand = new ArrayList<BaseReportSalesTypeVO>();

    /**
     * Swap-in brand id → class rows, filled by `setSwapInDataValue` and read when a swap-in brand
     * row is expanded.
     */
    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapSwapInClass = new HashMap<String, ArrayList<BaseReportSalesTypeVO>>();

    private HashMap<String, ArrayList<BaseReportSalesTypeVO>> mapSwapInStyle = new HashMap<String, ArrayList<BaseReportSalesTypeVO>>();

    private Set<String> setSwapInBrand = new HashSet<String>();

    private Set<String> setSwapInClass = new HashSet<String>();

    /**
     * Inflated page container at index 1 of the pager; it hosts the return-goods list.
     */
    private View mViewSaleOut;

    /**
     * Index of the selected page: 0 sale out, 1 return goods, 2 buy back, 3 swap in. `requestData`
     * records it so that `httpGetData` knows which page a reply belongs to.
     */
    protected int pagerNumber = 0;

    private VerticalScrollView scrollview;

    private ViewPager mViewPager;

    private MyNormalPagerAdapter mPageAdapter;

    /**
     * Shop id sent as the shop parameter. It comes from the cache at first and later from the key
     * of the chosen sale item, or an empty string when none was chosen.
     */
    private String shop;

    /**
     * Query mode: "0" at start, then the chosen value. It is sent to the server as `sMode` and
     * given to each adapter through `setQuery` on every rebuild.
     */
    private String mode;

    private double saleOutTotalNumber;
    private double saleOutTotalWeight;
    private double saleOutTotalMoney;

    /**
     * Report type used as the request path segment ("sell", "back", "buy" or "trade"). It is set
     * by the `changeStyle` method of whichever page was selected last, so `onResume` and filter
     * changes request that page's report.
     */
    private String type;

    /**
     * True while a page needs fetching the next time it is selected. All four start true, and all
     * are raised again after a filter change.
     */
    private boolean isSaleLoad = true;
    private boolean isReturnLoad = true;
    private boolean isBuyLoad = true;
    private boolean isSwapLoad = true;

    private boolean isScroll = false;

    /**
     * Page that issued the latest request, and whether its reply is still due. -1 means no request
     * has been made yet.
     */
    private int mRequestPage = -1;
    private boolean mRequestPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        // The inflated view is cached in `mView`, so a recreated view reuses it and `initViews`
        // runs only once; otherwise every list, adapter and listener would be built again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_goods_sale_type,
                    container, false);
            initViews();

        }
        // The base class is called after `mView` exists, so whatever it does with the fragment's
        // view can find it.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        scrollview = (VerticalScrollView) mView.findViewById(R.id.scrollview);
        rgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
        mRbSaleOut = (RadioButton) mView.findViewById(R.id.rbSaleOut);
        mRbReturnGoods = (RadioButton) mView.findViewById(R.id.rbReturnGoods);
        mRbBuyBack = (RadioButton) mView.findViewById(R.id.rbBuyBack);
        mRbSwapIn = (RadioButton) mView.findViewById(R.id.rbSwapIn);
        // Tab selection only moves the pager; the data request for the page is started from
        // `onPageSelected` through the `changeStyle` methods.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbSaleOut) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rbReturnGoods) {
                    mViewPager.setCurrentItem(1);
                } else if (checkedId == R.id.rbBuyBack) {
                    mViewPager.setCurrentItem(2);
                } else if (checkedId == R.id.rbSwapIn) {
                    mViewPager.setCurrentItem(3);
                }
            }
        });
        mViewReport = mView.findViewById(R.id.viewReport);
        mLayoutTopTime = mViewReport.findViewById(R.id.layoutTopTime);
        mTvTotalMoney = (TextView) mViewReport.findViewById(R.id.tvMoney);
        mTvTotalWeight = (TextView) mViewReport.findViewById(R.id.tvWeight);
        mTvTotalNumber = (TextView) mViewReport.findViewById(R.id.tvNumber);
        mTvStartTime = (TextView) mViewReport.findViewById(R.id.tvStartTime);
        mTvEndTime = (TextView) mViewReport.findViewById(R.id.tvEndTime);
        mTvTitleNumber = (TextView) mViewReport.findViewById(R.id.tvTitleNumber);
        mTvTitleWeight = (TextView) mViewReport.findViewById(R.id.tvTitleWeight);
        mTvTitleMoney = (TextView) mViewReport.findViewById(R.id.tvTitleMoney);

        // The pager's height is set by hand from the current list's measured height, so the outer
        // scroll view can scroll the whole report.
        mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);

        // All four pages are inflated from one shared list layout; each page's ListView is then
        // found by the same id inside its own container.
        mViewReturnGoods = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.base_fragment_report_list_main, null);
        mViewSaleOut = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.base_fragment_report_list_main, null);
        mViewBuyBack = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.base_fragment_report_list_main, null);
        mViewSwapIn = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.base_fragment_report_list_main, null);
        // Page order here fixes the pager indexes. Index 0 is the `mViewReturnGoods` container,
        // which `initSaleOutView` fills with the sale-out list, and index 1 is `mViewSaleOut`,
        // which hosts the return-goods list. The titles list stays empty, so the pages have no
        // titles.
        ArrayList<View> listViews = new ArrayList<View>();
        ArrayList<String> listTitles = new ArrayList<String>();
        listViews.add(mViewReturnGoods);
        listViews.add(mViewSaleOut);
        listViews.add(mViewBuyBack);
        listViews.add(mViewSwapIn);
        mPageAdapter = new MyNormalPagerAdapter(listViews, listTitles);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                // Each branch shows that page's stored totals at once, then lets its `changeStyle`
                // method fetch data if the page is flagged, then fits the pager to that page's
                // list height.
                pagerNumber = position;
                if (position == 0) {
                    mRbSaleOut.setChecked(true);
                    // Weight is shown with three decimals and number and money with none. For
                    // example, a weight of 12.5 reaches `setWeightValue` as that helper's
                    // three-decimal text.
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(saleOutTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(saleOutTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(saleOutTotalMoney)));
                    changeStyleSaleOut();
                    resizeViewPagerHeight(mListViewSaleOut);
                } else if (position == 1) {
                    mRbReturnGoods.setChecked(true);
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(returnGoodsTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(returnGoodsTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(returnGoodsTotalMoney)));
                    changeStyleReturnGoods();
                    resizeViewPagerHeight(mListViewReturnGoods);
                } else if (position == 2) {
                    mRbBuyBack.setChecked(true);
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(buyBackTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(buyBackTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(buyBackTotalMoney)));
                    changeStyleBuyBack();
                    resizeViewPagerHeight(mListViewBuyBack);
                } else if (position == 3) {
                    mRbSwapIn.setChecked(true);
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(swapInTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(swapInTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(swapInTotalMoney)));
                    changeStyleSwapIn();
                    resizeViewPagerHeight(mListViewSwapIn);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // The header titles are set once; later updates change only the values, so the same titles
        // are shared by all four pages.
        setNumberTitleValue("数量合计");
        setWeightTitleValue("重量合计");
        setMoneyTitleValue("实收金额");

        // The four lists must be bound before any reply can arrive, because `httpGetData` and the
        // click handlers use them without null checks.
        initSaleOutView();

        initReturnGoodsView();

        initBuyBackView();

        initSwapInView();

        // The default filter covers today from 00:00:00 to 23:59:00. The header shows the same
        // range without seconds.
        Calendar calendar = Calendar.getInstance();
        String currentDate = format.format(calendar.getTime());
        dStart = currentDate;
        dEnd = currentDate;
        tStart = "00:00:00";
        tEnd = "23:59:00";
        setStartTimeValue(currentDate + " 00:00");
        setEndTimeValue(currentDate + " 23:59");
        // The start state matches page 0: mode "0" and report type "sell".
        mode = "0";
        type = "sell";

        // The flag given to the shop-selection window is true only when the cached shop id is
        // exactly "1".
        shop = SpCacheUtils.getShopId();
        if (("1").equals(shop)) {
            initWindowReportSaleShop(true);
        } else {
            initWindowReportSaleShop(false);

        }
    }

    private void initReturnGoodsView() {
        // The return-goods list lives in the `mViewSaleOut` container, which is page 1 of the
        // pager.
        mListViewReturnGoods = (ListView) mViewSaleOut.findViewById(R.id.base_list);
        // The adapter keeps the field list itself and this fragment as its click listener, so
        // later changes to `mReturnGoodsListData` show up after `notifyDataSetChanged`.
        mAdapterReturnGoods = new BaseReportReturnGoodsAdapter(mBaseFragmentActivity, mReturnGoodsListData, this);
        mListViewReturnGoods.setAdapter(mAdapterReturnGoods);
        mAdapterReturnGoods.notifyDataSetChanged();

    }

    private void initSaleOutView() {
        // The sale-out list lives in the `mViewReturnGoods` container, which is page 0 of the
        // pager.
        mListViewSaleOut = (ListView) mViewReturnGoods.findViewById(R.id.base_list);
        mAdapterSaleOut = new BaseReportSaleOutAdapter(mBaseFragmentActivity, mSaleOutListData, this);
        mListViewSaleOut.setAdapter(mAdapterSaleOut);
        mAdapterSaleOut.notifyDataSetChanged();
    }

    private void initBuyBackView() {
        // The buy-back and swap-in lists sit in their own containers, which are pages 2 and 3.
        mListViewBuyBack = (ListView) mViewBuyBack.findViewById(R.id.base_list);
        mAdapterBuyBack = new BaseReportBuyBackAdapter(mBaseFragmentActivity, mBuyBackListData, this);
        mListViewBuyBack.setAdapter(mAdapterBuyBack);
        mAdapterBuyBack.notifyDataSetChanged();
    }

    private void initSwapInView() {
        mListViewSwapIn = (ListView) mViewSwapIn.findViewById(R.id.base_list);
        mAdapterSwapIn = new BaseReportSwapInAdapter(mBaseFragmentActivity, mSwapInListData, this);
        mListViewSwapIn.setAdapter(mAdapterSwapIn);
        mAdapterSwapIn.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // The shared top button of the host activity is relabelled and rewired on each resume,
        // because `onPause` clears its text.
        super.onResume();
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBaseFragmentActivity.getTopOtherButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowReportSaleShop();
            }
        });
        // Each resume requests the current type again with the current filter, so the shown page
        // refreshes whenever the fragment comes back.
        requestData(dStart, dEnd, tStart, tEnd, shop, mode, type);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the label is cleared; the click listener set in `onResume` stays until another
        // screen replaces it.
        if (mBaseFragmentActivity.getTopOtherButton() != null) {
            mBaseFragmentActivity.getTopOtherButton().setText("");
        }
    }

    @Override
    public void onAfterChooseSaleShop(BaseSpinnerVO saleVo,
                                      BaseSpinnerVO shopVo, String dStart, String dEnd,
                                      String tStart, String tEnd, String orderOrDetail) {
        // With no sale item chosen, an empty key is used, so the shop parameter is sent as an
        // empty string rather than null.
        if (saleVo == null) {
            saleVo = new BaseSpinnerVO();
            saleVo.setKey("");
        }
        this.dStart = dStart;
        this.dEnd = dEnd;
        // The chosen times come without seconds, so ":00" is added. For example, 08:30 becomes
        // 08:30:00 for the request, while the header shows the date followed by 08:30.
        this.tStart = tStart + ":00";
        this.tEnd = tEnd + ":00";
        this.mode = orderOrDetail;
        this.shop = saleVo.getKey();
        // The report for the current type is requested with the new filter right away.
        requestData(this.dStart, this.dEnd, this.tStart, this.tEnd, this.shop, this.mode, type);
        setStartTimeValue(this.dStart + " " + tStart);
        setEndTimeValue(this.dEnd + " " + tEnd);
        // The flags are raised after the request, so every page, including the one just requested,
        // fetches again the next time it is selected.
        isSaleLoad = true;
        isReturnLoad = true;
        isBuyLoad = true;
        isSwapLoad = true;
    }

    @Override
    public void onUploadFinish(String result) {
        // Replies are ignored unless `mHttpType` marks a data request; `requestData` sets it
        // before each call.
        if (mHttpType == HTTP_GET_DATA) {
            httpGetData(result);
        }
    }

    private void requestData(String dStart, String dEnd, String tStart,
                             String tEnd, String shop, String mode, String type) {
        // Both the request kind and the requesting page must be recorded before the request is
        // sent, because the reply is matched only through these fields.
        mHttpType = HTTP_GET_DATA;
        // Replies go to whatever page `mRequestPage` names when they arrive. If an earlier page's
        // request is still pending when another page asks, that earlier page is flagged so its
        // next selection fetches again. For example: page 0 is waiting, the user opens page 1, and
        // page 0 is marked for reload.
        if (mRequestPending && mRequestPage != pagerNumber) {
            markPageForReload(mRequestPage);
        }
        mRequestPage = pagerNumber;
        mRequestPending = true;
        // Builds the path suffix from the report type, for example "/sell" for sale out or
        // "/trade" for swap in.
        StringBuffer where = new StringBuffer();
        where.append(File.separator).append(type);
        HashMap<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("shop", shop);
        reqParams.put("dStart", dStart);
        reqParams.put("dEnd", dEnd);
        reqParams.put("tStart", tStart);
        reqParams.put("tEnd", tEnd);
        reqParams.put("sMode", mode);
        // The host activity sends the request and shows the given progress text; the reply comes
        // back through `onUploadFinish`.
        mBaseFragmentActivity.request(reqParams, UrlType.BASE_REPORT_SELL,
                "销售统计查询中", where);
    }

    private void markPageForReload(int page) {
        // Maps a page index to its load flag; any index other than 0 to 3, such as the initial -1,
        // changes nothing.
        if (page == 0) {
            isSaleLoad = true;
        } else if (page == 1) {
            isReturnLoad = true;
        } else if (page == 2) {
            isBuyLoad = true;
        } else if (page == 3) {
            isSwapLoad = true;
        }
    }

    private void httpGetData(String result) {
        // 解析data
        List<BaseReportSalesTypeVO> info = (List<BaseReportSalesTypeVO>) JsonUtils.fromJson(result,
                new TypeToken<List<BaseReportSalesTypeVO>>() {
                }.getType());
        // The parsed result goes to the page that issued the latest request.
        // The request itself carries no page marker; only the type path segment tells the server
        // which report to return.
        int page = mRequestPage;
        // Pending is cleared before the data is handled, so a request issued during the rebuild is
        // not taken as the one still waiting.
        mRequestPending = false;
        // After filling the page, its list height is measured and copied to the pager. The pager
        // wraps only the page's rows, and the outer scroll view scrolls the rest.
        if (page == 0) {
            setSaleOutDataValue(info);
            OtherUtil.setListViewHeight(mListViewSaleOut);
            ViewGroup.LayoutParams viewParams = mViewPager.getLayoutParams();
            int height = mListViewSaleOut.getLayoutParams().height;
            viewParams.height = height;
            mViewPager.setLayoutParams(viewParams);
            scrollviewPost();
        } else if (page == 1) {
            setReturnGoodsDataValue(info);
            OtherUtil.setListViewHeight(mListViewReturnGoods);
            ViewGroup.LayoutParams viewParams = mViewPager.getLayoutParams();
            int height = mListViewReturnGoods.getLayoutParams().height;
            viewParams.height = height;
            mViewPager.setLayoutParams(viewParams);
            scrollviewPost();
        } else if (page == 2) {

            setBuyBackDataValue(info);
            OtherUtil.setListViewHeight(mListViewBuyBack);
            ViewGroup.LayoutParams viewParams = mViewPager.getLayoutParams();
            int height = mListViewBuyBack.getLayoutParams().height;
            viewParams.height = height;
            mViewPager.setLayoutParams(viewParams);
            scrollviewPost();
        } else if (page == 3) {
            setSwapInDataValue(info);

            OtherUtil.setListViewHeight(mListViewSwapIn);
            ViewGroup.LayoutParams viewParams = mViewPager.getLayoutParams();
            int height = mListViewSwapIn.getLayoutParams().height;
            viewParams.height = height;
            mViewPager.setLayoutParams(viewParams);
            scrollviewPost();
        }
    }

    /**
     * 设置起始时间的显示
     *
     * @param time
     */
    public void setStartTimeValue(String time) {
        // Each setter does nothing until `initViews` has bound its view, and makes a hidden view
        // visible before setting the text.
        if (mTvStartTime != null) {
            if (mTvStartTime.getVisibility() != View.VISIBLE) {
                mTvStartTime.setVisibility(View.VISIBLE);
            }
            mTvStartTime.setText(time);
        }
    }

    /**
     * 设置结束时间的显示
     *
     * @param time
     */
    public void setEndTimeValue(String time) {
        if (mTvEndTime != null) {
            if (mTvEndTime.getVisibility() != View.VISIBLE) {
                mTvEndTime.setVisibility(View.VISIBLE);
            }
            mTvEndTime.setText(time);
        }
    }

    /**
     * 设置数量标题的显示
     *
     * @param title
     */
    public void setNumberTitleValue(String title) {
        if (mTvTitleNumber != null) {
            if (mTvTitleNumber.getVisibility() != View.VISIBLE) {
                mTvTitleNumber.setVisibility(View.VISIBLE);
            }
            mTvTitleNumber.setText(title);
        }
    }

    /**
     * 设置数量合计的显示
     *
     * @param number
     */
    public void setNumberValue(String number) {
        if (mTvTotalNumber != null) {
            if (mTvTotalNumber.getVisibility() != View.VISIBLE) {
                mTvTotalNumber.setVisibility(View.VISIBLE);
            }
            mTvTotalNumber.setText(number);
        }
    }

    /**
     * 设置重量标题的显示
     *
     * @param title
     */
    public void setWeightTitleValue(String title) {
        if (mTvTitleWeight != null) {
            if (mTvTitleWeight.getVisibility() != View.VISIBLE) {
                mTvTitleWeight.setVisibility(View.VISIBLE);
            }
            mTvTitleWeight.setText(title);
        }
    }

    /**
     * 设置重量合计的显示，0.000 显示为 -
     *
     * @param weight
     */
    public void setWeightValue(String weight) {
        // A formatted weight of exactly "0.000" is shown as "-"; any other string, such as "0.0",
        // is shown as given.
        if ("0.000".equals(weight)) {
            weight = "-";
        }
        if (mTvTotalWeight != null) {
            if (mTvTotalWeight.getVisibility() != View.VISIBLE) {
                mTvTotalWeight.setVisibility(View.VISIBLE);
            }
            mTvTotalWeight.setText(weight);
        }
    }

    /**
     * 设置金额标题的显示
     *
     * @param title
     */
    public void setMoneyTitleValue(String title) {
        // A title that is exactly "0" is shown as "-", the same rule the money value uses.
        if ("0".equals(title)) {
            title = "-";
        }
        if (mTvTitleMoney != null) {
            if (mTvTitleMoney.getVisibility() != View.VISIBLE) {
                mTvTitleMoney.setVisibility(View.VISIBLE);
            }
            mTvTitleMoney.setText(title);
        }
    }

    /**
     * 设置金额合计的显示，0 显示为 -
     *
     * @param money
     */
    public void setMoneyValue(String money) {
        // A formatted money total of exactly "0" is shown as "-"; other zero forms, such as
        // "0.00", are shown unchanged.
        if ("0".equals(money)) {
            money = "-";
        }
        if (mTvTotalMoney != null) {
            if (mTvTotalMoney.getVisibility() != View.VISIBLE) {
                mTvTotalMoney.setVisibility(View.VISIBLE);
            }
            mTvTotalMoney.setText(money);
        }
    }

    /**
     * 设置销售出货列表数据
     *
     * @param info
     */
    public void setSaleOutDataValue(List<BaseReportSalesTypeVO> info) {
        // Every collection and total for this page is reset first, so a repeated reply replaces
        // the earlier data instead of adding to it.
        mListDataTotalSaleOut.clear();
        mSaleOutListData.clear();
        mSaleOutListBrand.clear();
        mapSaleOutClass.clear();
        mapSaleOutStyle.clear();
        setSaleOutClass.clear();
        setSaleOutBrand.clear();
        saleOutTotalNumber = 0;
        saleOutTotalWeight = 0;
        saleOutTotalMoney = 0;
        if (mListDataTotalSaleOut != null) {
            // First pass over the raw rows: it creates brand rows, creates class rows per brand
            // keyed by style key, and groups the raw rows by style key as type-3 style rows.
            mListDataTotalSaleOut.addAll(info);
            //1 如果之前没有该品牌，则新建一个品牌，并加入
            for (BaseReportSalesTypeVO vo : mListDataTotalSaleOut) {
                // A brand row is added only the first time its brand id appears, so the brand
                // order follows the reply order.
                if (!setSaleOutBrand.contains(vo.getBrandId())) {
                    setSaleOutBrand.add(vo.getBrandId());
                    BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                    item.setBrandId(vo.getBrandId());
                    item.setBrandName(vo.getBrandName());
                    item.setType(1);
                    mSaleOutListBrand.add(item);
                }
                //2 如果有该品牌，取出该品牌对应的类别
                if (mapSaleOutClass.containsKey(vo.getBrandId())) {
                    // A class row is created only for a style key's first appearance on this page;
                    // rows sharing a key add nothing more here.
                    if (!setSaleOutClass.contains(vo.getStyleKey())) {
                        setSaleOutClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                        item.setBrandId(vo.getBrandId());
                        item.setBrandName(vo.getBrandName());
                        item.setClassId(vo.getClassId());
                        item.setClassName(vo.getClassName());
                        item.setType(2);
                        mapSaleOutClass.get(vo.getBrandId()).add(item);
                    }
                } else {
                    // A brand seen for the first time always gets a map entry, even if its list
                    // stays empty because the style key was already used.
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<BaseReportSalesTypeVO>();
                    if (!setSaleOutClass.contains(vo.getStyleKey())) {
                        setSaleOutClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                        item.setBrandId(vo.getBrandId());
                        item.setBrandName(vo.getBrandName());
                        item.setClassId(vo.getClassId());
                        item.setClassName(vo.getClassName());
                        item.setType(2);
                        list.add(item);
                    }
                    mapSaleOutClass.put(vo.getBrandId(), list);
                }
                //3 如果有该品牌和类别，取出该品牌对应该类别的具体款式
                if (mapSaleOutStyle.containsKey(vo.getStyleKey())) {
                    // The reply row itself is tagged as a style row; the adapter and the click
                    // handler tell the three levels apart by this type.
                    vo.setType(3);
                    mapSaleOutStyle.get(vo.getStyleKey()).add(vo);
                } else {
                    vo.setType(3);
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<BaseReportSalesTypeVO>();
                    list.add(vo);
                    mapSaleOutStyle.put(vo.getStyleKey(), list);
                }
            }
            // Second pass: each class row gets the sums of its style rows, and each brand row gets
            // the sums of its class rows. For example, two styles with weights 1.2 and 0.8 give a
            // class weight of 2.0, and the brand adds up all its class weights.
            for (BaseReportSalesTypeVO vo : mSaleOutListBrand) {
                // 根据品牌 找到对应的类别
                double tempMooney = 0;
                double tempWeight = 0;
                double tempmWeight = 0;
                double tempSeiko = 0;
                double tempSmoney = 0;
                int tempNumber = 0;
                ArrayList<BaseReportSalesTypeVO> list1 = mapSaleOutClass
                        .get(vo.getBrandId());
                if (list1 != null) {
                    for (BaseReportSalesTypeVO vo1 : list1) {
                        // 根据类别找到对应的款式
                        ArrayList<BaseReportSalesTypeVO> list2 = mapSaleOutStyle
                                .get(vo1.getStyleKey());

                        // Class-level sums for one class row; the brand-level temp sums above add
                        // these up.
                        double goldNumber = 0;
                        int goldCount = 0;
                        double goldPrice = 0;
                        double goldMooney = 0;
                        double goldSeiko = 0;
                        double goldSmoney = 0;

                        // 计算出款式的合计，设置给类别
                        if (list2 != null) {
                            for (BaseReportSalesTypeVO vo2 : list2) {

                                // Each raw value is run through the formatter and parsed back, so
                                // rounding happens per row before adding, and any value the
                                // formatter leaves unparseable counts as 0.
                                goldNumber += stringToDouble(OtherUtil
                                        .formatDoubleKeep3(vo2.getWeight()));
                                // `goldCount` is an int, so the compound assignment truncates the
                                // running sum to an int at every step; for example, 0 + 2.0 stores
                                // 2.
                                goldCount += stringToDouble(OtherUtil
                                        .formatDoubleKeep0(vo2.getNumber()));

                                goldPrice += stringToDouble(OtherUtil
                                        .formatDoubleKeep0(vo2.getPrice()));
                                goldMooney += stringToDouble(OtherUtil
                                        .formatDoubleKeep0(vo2.getoMoney()));
                                goldSeiko += stringToDouble(OtherUtil
                                        .formatDoubleKeep2(vo2.getSeiko()));
                                goldSmoney += stringToDouble(OtherUtil
                                        .formatDoubleKeep2(vo2.getsMoney()));
                            }
                        }
                        // The class row's fields are replaced with the sums as plain strings, such
                        // as "2.0" or "3". Later formatting for display is up to the adapter.
                        vo1.setWeight(goldNumber + "");
                        vo1.setNumber(goldCount + "");
                        vo1.setPrice(goldPrice + "");
                        vo1.setoMoney(goldMooney + "");
                        vo1.setSeiko(goldSeiko + "");
                        vo1.setsMoney(goldSmoney + "");
                        // 计算出类别的参数，设置给品牌
                        tempNumber += goldCount;
                        tempWeight += goldNumber;
                        tempmWeight += goldMooney;
                        tempMooney += goldPrice;
                        tempSeiko += goldSeiko;
                        tempSmoney += goldSmoney;
                    }
                }
                // The header money total adds up the price sums, not the `oMoney` sums. Number and
                // weight come from the counts and weights.
                saleOutTotalMoney += tempMooney;
                saleOutTotalNumber += tempNumber;
                saleOutTotalWeight += tempWeight;
                vo.setWeight(tempWeight + "");
                vo.setNumber(tempNumber + "");
                vo.setPrice(tempMooney + "");
                // The brand's `oMoney` field receives the `oMoney` sums, which are kept in the
                // variable named `tempmWeight`.
                vo.setoMoney(tempmWeight + "");
                vo.setSeiko(tempSeiko + "");
                vo.setsMoney(tempSmoney + "");
            }
            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(saleOutTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(saleOutTotalNumber)));
            setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(saleOutTotalMoney)));
            // At first the list shows only the brand rows; class and style rows appear only after
            // a click.
            mSaleOutListData.addAll(mSaleOutListBrand);
        }
        // The list is shown again after its `changeStyle` method hid it, and the adapter gets the
        // current mode before it redraws.
        if (mAdapterSaleOut != null) {
            mListViewSaleOut.setVisibility(View.VISIBLE);
            mAdapterSaleOut.setQuery(mode);
            mAdapterSaleOut.notifyDataSetChanged();
        }
    }

    /**
     * 设置退货列表数据
     *
     * @param info
     */
    public void setReturnGoodsDataValue(List<BaseReportSalesTypeVO> info) {
        // Return-goods rebuild: same two passes and grouping as sale out, with different fields
        // summed.
        mReturnGoodsListBrand.clear();
        mReturnGoodsListData.clear();
        mListDataTotalReturnGoods.clear();
        mapReturnGoodsClass.clear();
        mapReturnGoodsStyle.clear();
        setReturnGoodsClass.clear();
        setReturnGoodsBrand.clear();
        returnGoodsTotalMoney = 0;
        returnGoodsTotalNumber = 0;
        returnGoodsTotalWeight = 0;
        if (mListDataTotalReturnGoods != null) {
            mListDataTotalReturnGoods.addAll(info);
            //1 如果之前没有该品牌，则新建一个品牌，并加入
            for (BaseReportSalesTypeVO vo : mListDataTotalReturnGoods) {
                if (!setReturnGoodsBrand.contains(vo.getBrandId())) {
                    setReturnGoodsBrand.add(vo.getBrandId());
                    BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                    item.setBrandId(vo.getBrandId());
                    item.setBrandName(vo.getBrandName());
                    item.setType(1);
                    mReturnGoodsListBrand.add(item);
                }
                //2 如果有该品牌，取出该品牌对应的类别
                if (mapReturnGoodsClass.containsKey(vo.getBrandId())) {
                    if (!setReturnGoodsClass.contains(vo.getStyleKey())) {
                        setReturnGoodsClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                        item.setBrandId(vo.getBrandId());
                        item.setBrandName(vo.getBrandName());
                        item.setClassId(vo.getClassId());
                        item.setClassName(vo.getClassName());
                        item.setType(2);
                        mapReturnGoodsClass.get(vo.getBrandId()).add(item);
                    }
                } else {
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<BaseReportSalesTypeVO>();
                    if (!setReturnGoodsClass.contains(vo.getStyleKey())) {
                        setReturnGoodsClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                        item.setBrandId(vo.getBrandId());
                        item.setBrandName(vo.getBrandName());
                        item.setClassId(vo.getClassId());
                        item.setClassName(vo.getClassName());
                        item.setType(2);
                        list.add(item);
                    }
                    mapReturnGoodsClass.put(vo.getBrandId(), list);
                }
                //3 如果有该品牌和类别，取出该品牌对应该类别的具体款式
                if (mapReturnGoodsStyle.containsKey(vo.getStyleKey())) {
                    vo.setType(3);
                    mapReturnGoodsStyle.get(vo.getStyleKey()).add(vo);
                } else {
                    vo.setType(3);
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<BaseReportSalesTypeVO>();
                    list.add(vo);
                    mapReturnGoodsStyle.put(vo.getStyleKey(), list);
                }
            }
            for (BaseReportSalesTypeVO vo : mReturnGoodsListBrand) {
                // 根据品牌 找到对应的类别
                double tempMooney = 0;
                double tempWeight = 0;
                double tempNumber = 0;
                double tempOmoney = 0;
                double tempSeiko = 0;
                ArrayList<BaseReportSalesTypeVO> list1 = mapReturnGoodsClass
                        .get(vo.getBrandId());
                if (list1 != null) {
                    for (BaseReportSalesTypeVO vo1 : list1) {
                        // 根据类别找到对应的款式
                        ArrayList<BaseReportSalesTypeVO> list2 = mapReturnGoodsStyle
                                .get(vo1.getStyleKey());

                        double goldNumber = 0;
                        double goldPrice = 0;
                        double goldMooney = 0;
                        double goldOmoney = 0;
                        double goldSeiko = 0;

                        // 计算出款式的合计，设置给类别
                        if (list2 != null) {
                            for (BaseReportSalesTypeVO vo2 : list2) {
                                // The summed fields are stored in variables whose names differ
                                // from the fields: weight goes in `goldNumber`, number in
                                // `goldPrice`, price in `goldMooney` and `oMoney` in `goldOmoney`,
                                // each written back to its own field below.
                                goldNumber += stringToDouble(OtherUtil.formatDoubleKeep3(vo2.getWeight()));
                                goldPrice += stringToDouble(OtherUtil.formatDoubleKeep0(vo2.getNumber()));
                                goldMooney += stringToDouble(OtherUtil.formatDoubleKeep0(vo2.getPrice()));
                                goldOmoney += stringToDouble(OtherUtil.formatDoubleKeep0(vo2.getoMoney()));
                                goldSeiko += stringToDouble(OtherUtil.formatDoubleKeep2(vo2.getSeiko()));
                            }
                        }
                        vo1.setWeight(goldNumber + "");
                        vo1.setNumber(goldPrice + "");
                        vo1.setPrice(goldMooney + "");
                        vo1.setoMoney(goldOmoney + "");
                        vo1.setSeiko(goldSeiko + "");

                        // 计算出类别的参数，设置给品牌
                        tempWeight += goldNumber;
                        tempNumber += goldPrice;
                        tempMooney += goldMooney;
                        tempOmoney += goldOmoney;
                        tempSeiko += goldSeiko;
                    }
                }
                // The header money for return goods is the sum of the price fields, and the number
                // is a double sum of the counts.
                returnGoodsTotalMoney += tempMooney;
                returnGoodsTotalNumber += tempNumber;
                returnGoodsTotalWeight += tempWeight;
                vo.setWeight(tempWeight + "");
                vo.setNumber(tempNumber + "");
                vo.setPrice(tempMooney + "");
                vo.setoMoney(tempOmoney + "");
                vo.setSeiko(tempSeiko + "");
            }
            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(returnGoodsTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(returnGoodsTotalNumber)));
            setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(returnGoodsTotalMoney)));
            mReturnGoodsListData.addAll(mReturnGoodsListBrand);
        }
        if (mAdapterReturnGoods != null) {
            mListViewReturnGoods.setVisibility(View.VISIBLE);
            mAdapterReturnGoods.setQuery(mode);
            mAdapterReturnGoods.notifyDataSetChanged();
        }
    }

    /**
     * 设置购退列表数据
     *
     * @param info
     */
    public void setBuyBackDataValue(List<BaseReportSalesTypeVO> info) {
        // Buy-back rebuild: same grouping as sale out. It also sums the `mWeight` and labor
        // fields, and most money sums are whole numbers.
        mBuyBackListData.clear();
        mBuyBackListBrand.clear();
        mListDataTotalBuyBack.clear();
        mapBuyBackClass.clear();
        mapBuyBackStyle.clear();
        setBuyBackClass.clear();
        setBuyBackBrand.clear();
        buyBackTotalMoney = 0;
        buyBackTotalNumber = 0;
        buyBackTotalWeight = 0;
        if (mListDataTotalBuyBack != null) {
            mListDataTotalBuyBack.addAll(info);
            //1 如果之前没有该品牌，则新建一个品牌，并加入
            for (BaseReportSalesTypeVO vo : mListDataTotalBuyBack) {
                if (!setBuyBackBrand.contains(vo.getBrandId())) {
                    setBuyBackBrand.add(vo.getBrandId());
                    BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                    item.setBrandId(vo.getBrandId());
                    item.setBrandName(vo.getBrandName());
                    item.setType(1);
                    mBuyBackListBrand.add(item);
                }
                //2 如果有该品牌，取出该品牌对应的类别
                if (mapBuyBackClass.containsKey(vo.getBrandId())) {
                    if (!setBuyBackClass.contains(vo.getStyleKey())) {
                        setBuyBackClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                        item.setBrandId(vo.getBrandId());
                        item.setBrandName(vo.getBrandName());
                        item.setClassId(vo.getClassId());
                        item.setClassName(vo.getClassName());
                        item.setType(2);
                        mapBuyBackClass.get(vo.getBrandId()).add(item);
                    }
                } else {
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<BaseReportSalesTypeVO>();
                    if (!setBuyBackClass.contains(vo.getStyleKey())) {
                        setBuyBackClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                        item.setBrandId(vo.getBrandId());
                        item.setBrandName(vo.getBrandName());
                        item.setClassId(vo.getClassId());
                        item.setClassName(vo.getClassName());
                        item.setType(2);
                        list.add(item);
                    }
                    mapBuyBackClass.put(vo.getBrandId(), list);
                }
                //3 如果有该品牌和类别，取出该品牌对应该类别的具体款式
                if (mapBuyBackStyle.containsKey(vo.getStyleKey())) {
                    vo.setType(3);
                    mapBuyBackStyle.get(vo.getStyleKey()).add(vo);
                } else {
                    vo.setType(3);
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<BaseReportSalesTypeVO>();
                    list.add(vo);
                    mapBuyBackStyle.put(vo.getStyleKey(), list);
                }
            }
            for (BaseReportSalesTypeVO vo : mBuyBackListBrand) {
                //根据品牌 找到对应的类别
                double tempWeight = 0;
                int tempNumber = 0;
                int tempPrice = 0;
                double tempmWeight = 0;
                double tempSmoney = 0;
                double tempLabor = 0;
                ArrayList<BaseReportSalesTypeVO> list1 = mapBuyBackClass.get(vo.getBrandId());
                if (list1 != null) {
                    for (BaseReportSalesTypeVO vo1 : list1) {
                        //根据类别找到对应的款式
                        ArrayList<BaseReportSalesTypeVO> list2 = mapBuyBackStyle.get(vo1.getStyleKey());

                        double goldNumber = 0;
                        int goldCount = 0;
                        // Price, `oMoney` and labor sums are ints, so each formatted value is
                        // truncated into the running int sum. For example, 0 + 150.0 stores 150.
                        int goldPrice = 0;
                        int goldMooney = 0;
                        double goldmWeight = 0;
                        int goldLabor = 0;

                        //计算出款式的合计，设置给类别
                        if (list2 != null) {
                            for (BaseReportSalesTypeVO vo2 : list2) {
                                goldNumber += stringToDouble(OtherUtil.formatDoubleKeep3(vo2.getWeight()));
                                goldmWeight += stringToDouble(OtherUtil.formatDoubleKeep3(vo2.getmWeight()));
                                goldCount += stringToDouble(OtherUtil.formatDoubleKeep0(vo2.getNumber()));

                                goldPrice += stringToDouble(OtherUtil.formatDoubleKeep0(vo2.getPrice()));
                                goldMooney += stringToDouble(OtherUtil.formatDoubleKeep0(vo2.getoMoney()));
                                goldLabor += stringToDouble(OtherUtil.formatDoubleKeep0(vo2.getLabor()));
                            }
                        }
                        vo1.setWeight(goldNumber + "");
                        vo1.setmWeight(goldmWeight + "");
                        vo1.setNumber(goldCount + "");
                        vo1.setPrice(goldPrice + "");
                        vo1.setoMoney(goldMooney + "");
                        vo1.setLabor(goldLabor + "");
                        //计算出类别的参数，设置给品牌
                        tempWeight += stringToDouble(OtherUtil.formatDoubleKeep3(vo1.getWeight()));
                        tempmWeight += stringToDouble(OtherUtil.formatDoubleKeep3(vo1.getmWeight()));
                        tempNumber += stringToDouble(OtherUtil.formatDoubleKeep0(vo1.getNumber()));
                        // `Math.round` is applied to each class value before adding, so for
                        // example two class prices of 10.4 give a brand price of 20, not 21.
                        tempPrice += Math.round(stringToDouble(vo1.getPrice()));
                        tempSmoney += Math.round(stringToDouble(vo1.getoMoney()));
                        tempLabor += Math.round(stringToDouble(vo1.getLabor()));
                    }
                }
                // The buy-back money total adds up the rounded class prices.
                buyBackTotalMoney += tempPrice;
                buyBackTotalNumber += tempNumber;
                buyBackTotalWeight += tempWeight;
                vo.setWeight(tempWeight + "");
                vo.setmWeight(tempmWeight + "");
                vo.setNumber(tempNumber + "");
                vo.setPrice(tempPrice + "");
                vo.setoMoney(tempSmoney + "");
                vo.setLabor(tempLabor + "");
            }
            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(buyBackTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(buyBackTotalNumber)));
            // The money total is rounded to a long again before formatting, so the text passed on
            // has no fractional part, for example "1250".
            setMoneyValue(OtherUtil.formatDoubleKeep0(String.valueOf(Math.round(buyBackTotalMoney))));
            mBuyBackListData.addAll(mBuyBackListBrand);
        }
        if (mAdapterBuyBack != null) {
            mListViewBuyBack.setVisibility(View.VISIBLE);
            mAdapterBuyBack.setQuery(mode);
            mAdapterBuyBack.notifyDataSetChanged();
        }
    }


    /**
     * 设置以货换货列表数据
     *
     * @param info
     */
    public void setSwapInDataValue(List<BaseReportSalesTypeVO> info) {
        // Swap-in rebuild: same grouping pattern, with two-decimal money fields and an extra
        // `oSMoney` sum.
        mSwapInListData.clear();
        mSwapInListBrand.clear();
        mListDataTotalSwapIn.clear();
        mapSwapInClass.clear();
        mapBuyBackStyle.clear();
        setSwapInClass.clear();
        setSwapInBrand.clear();
        swapInTotalMoney = 0;
        swapInTotalNumber = 0;
        swapInTotalWeight = 0;
        if (mListDataTotalSwapIn != null) {
            mListDataTotalSwapIn.addAll(info);
            //1 如果之前没有该品牌，则新建一个品牌，并加入
            for (BaseReportSalesTypeVO vo : mListDataTotalSwapIn) {
                if (!setSwapInBrand.contains(vo.getBrandId())) {
                    setSwapInBrand.add(vo.getBrandId());
                    BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                    item.setBrandId(vo.getBrandId());
                    item.setBrandName(vo.getBrandName());
                    item.setType(1);
                    mSwapInListBrand.add(item);
                }
                //2 如果有该品牌，取出该品牌对应的类别
                if (mapSwapInClass.containsKey(vo.getBrandId())) {
                    if (!setSwapInClass.contains(vo.getStyleKey())) {
                        setSwapInClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                        item.setBrandId(vo.getBrandId());
                        item.setBrandName(vo.getBrandName());
                        item.setClassId(vo.getClassId());
                        item.setClassName(vo.getClassName());
                        item.setType(2);
                        mapSwapInClass.get(vo.getBrandId()).add(item);
                    }
                } else {
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<BaseReportSalesTypeVO>();
                    if (!setSwapInClass.contains(vo.getStyleKey())) {
                        setSwapInClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO item = new BaseReportSalesTypeVO();
                        item.setBrandId(vo.getBrandId());
                        item.setBrandName(vo.getBrandName());
                        item.setClassId(vo.getClassId());
                        item.setClassName(vo.getClassName());
                        item.setType(2);
                        list.add(item);
                    }
                    mapSwapInClass.put(vo.getBrandId(), list);
                }
                //3 如果有该品牌和类别，取出该品牌对应该类别的具体款式
                if (mapBuyBackStyle.containsKey(vo.getStyleKey())) {
                    vo.setType(3);
                    mapBuyBackStyle.get(vo.getStyleKey()).add(vo);
                } else {
                    vo.setType(3);
                    ArrayList<BaseReportSalesTypeVO> list = new ArrayList<BaseReportSalesTypeVO>();
                    list.add(vo);
                    mapBuyBackStyle.put(vo.getStyleKey(), list);
                }
            }
            for (BaseReportSalesTypeVO vo : mSwapInListBrand) {
                //根据品牌 找到对应的类别
                double tempPrice = 0;
                double tempWeight = 0;
                double tempOmoney = 0;
                double tempOSmoney = 0;
                double tempLabor = 0;
                double tempmWeight = 0;
                int tempNumber = 0;

                ArrayList<BaseReportSalesTypeVO> list1 = mapSwapInClass.get(vo.getBrandId());
                if (list1 != null) {
                    for (BaseReportSalesTypeVO vo1 : list1) {
                        //根据类别找到对应的款式
                        ArrayList<BaseReportSalesTypeVO> list2 = mapBuyBackStyle.get(vo1.getStyleKey());

                        double goldNumber = 0;
                        int goldCount = 0;
                        double goldPrice = 0;
                        double goldOmoney = 0;
                        double goldmWeight = 0;
                        double goldLabor = 0;
                        double goldOSmoney = 0;

                        //计算出款式的合计，设置给类别
                        if (list2 != null) {
                            for (BaseReportSalesTypeVO vo2 : list2) {
                                goldNumber += stringToDouble(OtherUtil.formatDoubleKeep3(vo2.getWeight()));
                                goldmWeight += stringToDouble(OtherUtil.formatDoubleKeep3(vo2.getmWeight()));
                                goldCount += stringToDouble(OtherUtil.formatDoubleKeep0(vo2.getNumber()));

                                // Swap-in money fields keep two decimals per row, unlike the
                                // whole-number money of the other pages.
                                goldPrice += stringToDouble(OtherUtil.formatDoubleKeep2(vo2.getPrice()));
                                goldLabor += stringToDouble(OtherUtil.formatDoubleKeep2(vo2.getLabor()));
                                goldOSmoney += stringToDouble(OtherUtil.formatDoubleKeep2(vo2.getoSMoney()));
                                goldOmoney += stringToDouble(OtherUtil.formatDoubleKeep2(vo2.getoMoney()));
                            }
                        }
                        vo1.setWeight(goldNumber + "");
                        vo1.setNumber(goldCount + "");
                        vo1.setPrice(goldPrice + "");
                        vo1.setmWeight(goldmWeight + "");
                        vo1.setoMoney(goldOmoney + "");
                        vo1.setoSMoney(goldOSmoney + "");
                        vo1.setLabor(goldLabor + "");
                        //计算出类别的参数，设置给品牌
                        tempWeight += stringToDouble(OtherUtil.formatDoubleKeep3(vo1.getWeight()));
                        tempmWeight += stringToDouble(OtherUtil.formatDoubleKeep3(vo1.getmWeight()));
                        tempNumber += stringToDouble(OtherUtil.formatDoubleKeep0(vo1.getNumber()));
                        tempPrice += stringToDouble(OtherUtil.formatDoubleKeep2(vo1.getPrice()));
                        tempOmoney += stringToDouble(OtherUtil.formatDoubleKeep2(vo1.getoMoney()));
                        tempOSmoney += stringToDouble(OtherUtil.formatDoubleKeep2(vo1.getoSMoney()));
                        tempLabor += stringToDouble(OtherUtil.formatDoubleKeep2(vo1.getLabor()));
                    }
                }
                // The swap-in header money adds up the price sums, and `setMoneyValue` shows it
                // with two decimals.
                swapInTotalMoney += tempPrice;
                swapInTotalNumber += tempNumber;
                swapInTotalWeight += tempWeight;
                vo.setWeight(tempWeight + "");
                vo.setmWeight(tempmWeight + "");
                vo.setNumber(tempNumber + "");
                vo.setPrice(tempPrice + "");
                vo.setoMoney(tempOmoney + "");
                vo.setoSMoney(tempOSmoney + "");
                vo.setLabor(tempLabor + "");
            }
            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(swapInTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(swapInTotalNumber)));
            setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(swapInTotalMoney)));
            mSwapInListData.addAll(mSwapInListBrand);
        }
        if (mAdapterSwapIn != null) {
            mListViewSwapIn.setVisibility(View.VISIBLE);
            mAdapterSwapIn.setQuery(mode);
            mAdapterSwapIn.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSaleOutClick(BaseReportSalesTypeVO item) {

        // Row type decides the action: 1 brand, 2 class, 3 style. Style clicks go to the
        // `onAfterStyleSaleOut` hook.
        switch (item.getType()) {
            case 1:
                // The list is rebuilt from the brand rows alone, so rows opened earlier under any
                // brand disappear. After this, `pos` in the brand list is also `pos` in the shown
                // list.
                mSaleOutListData.clear();
                mSaleOutListData.addAll(mSaleOutListBrand);
                int pos = getWeightBrandPos(item);
                // The clicked row is the brand row object itself, so its expand flag tells whether
                // this click should collapse it.
                if (item.isExpand()) {
                    mSaleOutListData.get(pos).setExpand(false);
                } else {
                    // All brands are reset before this one is expanded, so only one brand is open
                    // at a time and no earlier class summary stays on any brand.
                    repeatSaleOutBrandData();
                    BaseReportSalesTypeVO vo = mSaleOutListData.get(pos);
                    vo.setExpand(true);
                    ArrayList<BaseReportSalesTypeVO> listData = mapSaleOutClass
                            .get(vo.getBrandId());
                    if (listData != null) {
                        // The brand's class rows are inserted right below it; `pos` is valid
                        // because the list holds only brand rows at this point.
                        mSaleOutListData.addAll(pos + 1, listData);
                    }
                }
                mAdapterSaleOut.notifyDataSetChanged();
                break;
            case 2:
                // Class click: the brand rows are reset and shown again. The parent brand row then
                // shows the clicked class's name and sums as its sub-line, and that class's style
                // rows are inserted below the brand.
                mSaleOutListData.clear();
                repeatSaleOutBrandData();
                mSaleOutListData.addAll(mSaleOutListBrand);
                // Class rows carry their brand id, so this finds the parent brand. If the id
                // matched no brand, -1 would be passed to `get` and throw.
                int weightBrandPos = getWeightBrandPos(item);
                BaseReportSalesTypeVO vo2 = mSaleOutListData.get(weightBrandPos);
                vo2.setBrandHasSub(true);
                vo2.setBrandSubName(item.getClassName());
                vo2.setBrandSubPrice(item.getPrice());
                vo2.setBrandSubNumber(item.getNumber());
                vo2.setBrandSubWeight(item.getWeight());
                vo2.setBrandSuboPrice(item.getoMoney());
                vo2.setBrandSubsMoney(item.getsMoney());
                ArrayList<BaseReportSalesTypeVO> mapData = mapSaleOutStyle.get(item.getStyleKey());
                if (mapData != null) {
                    mSaleOutListData.addAll(weightBrandPos + 1, mapData);
                }
                mAdapterSaleOut.notifyDataSetChanged();
                break;
            case 3:
                onAfterStyleSaleOut(item);
                break;

        }
        // Any click changes how many rows are shown, so the list is measured again and the pager
        // is resized to fit it.
        OtherUtil.setListViewHeight(mListViewSaleOut);
        ViewGroup.LayoutParams viewParams = mViewPager.getLayoutParams();
        int height = mListViewSaleOut.getLayoutParams().height;
        viewParams.height = height;
        mViewPager.setLayoutParams(viewParams);
        scrollviewPost();
    }

    /**
     * Copies the height already stored in the list's layout params; nothing is measured again, so
     * the value comes from the last rebuild or click on that page.
     */
    private void resizeViewPagerHeight(ListView listView) {
        ViewGroup.LayoutParams viewParams = mViewPager.getLayoutParams();
        int height = listView.getLayoutParams().height;
        viewParams.height = height;
        mViewPager.setLayoutParams(viewParams);
        scrollviewPost();
    }

    private void scrollviewPost() {
    }

    @Override
    public void onItemBuyBackClick(BaseReportSalesTypeVO item) {
        // On buy-back only brand rows toggle; clicks on other rows change nothing but still resize
        // the pager.
        switch (item.getType()) {
            case 1:
                mBuyBackListData.clear();
                mBuyBackListData.addAll(mBuyBackListBrand);
                int otherPos = getBuyBackBrandPos(item);
                if (item.isExpand()) {
                    mBuyBackListData.get(otherPos).setExpand(false);
                } else {
                    repeatOtherBrandData();
                    BaseReportSalesTypeVO vo = mBuyBackListData.get(otherPos);
                    vo.setExpand(true);
                    ArrayList<BaseReportSalesTypeVO> listData = mapBuyBackClass.get(vo.getBrandId());
                    if (listData != null) {
                        mBuyBackListData.addAll(otherPos + 1, listData);
                    }
                }
                mAdapterBuyBack.notifyDataSetChanged();
                break;
        }
        OtherUtil.setListViewHeight(mListViewBuyBack);
        ViewGroup.LayoutParams viewParams = mViewPager.getLayoutParams();
        int height = mListViewBuyBack.getLayoutParams().height;
        viewParams.height = height;
        mViewPager.setLayoutParams(viewParams);
        scrollviewPost();
    }

    @Override
    public void onItemReturnGoodsClick(BaseReportSalesTypeVO item) {
        // Return-goods clicks follow the sale-out rules, except that the brand sub-line for a
        // clicked class shows only its name, number, price and weight.
        switch (item.getType()) {
            case 1:
                mReturnGoodsListData.clear();
                mReturnGoodsListData.addAll(mReturnGoodsListBrand);
                int pos = getReturnGoodsBrandPos(item);
                if (item.isExpand()) {
                    mReturnGoodsListData.get(pos).setExpand(false);
                } else {
                    repeatReturnGoodsBrandData();
                    BaseReportSalesTypeVO vo = mReturnGoodsListData.get(pos);
                    vo.setExpand(true);
                    ArrayList<BaseReportSalesTypeVO> listData = mapReturnGoodsClass
                            .get(vo.getBrandId());
                    if (listData != null) {
                        mReturnGoodsListData.addAll(pos + 1, listData);
                    }
                }
                mAdapterReturnGoods.notifyDataSetChanged();
                break;
            case 2:
                mReturnGoodsListData.clear();
                repeatReturnGoodsBrandData();
                mReturnGoodsListData.addAll(mReturnGoodsListBrand);
                int weightBrandPos = getReturnGoodsBrandPos(item);
                BaseReportSalesTypeVO vo2 = mReturnGoodsListData.get(weightBrandPos);
                vo2.setBrandHasSub(true);
                vo2.setBrandSubName(item.getClassName());
                vo2.setBrandSubNumber(item.getNumber());
                vo2.setBrandSubPrice(item.getPrice());
                vo2.setBrandSubWeight(item.getWeight());
                ArrayList<BaseReportSalesTypeVO> mapData = mapReturnGoodsStyle.get(item.getStyleKey());
                if (mapData != null) {
                    mReturnGoodsListData.addAll(weightBrandPos + 1, mapData);
                }
                mAdapterReturnGoods.notifyDataSetChanged();
                break;
            // Style clicks go to `onAfterStyleReturnGoods`.
            case 3:
                onAfterStyleReturnGoods(item);
                break;
        }
        OtherUtil.setListViewHeight(mListViewReturnGoods);
        ViewGroup.LayoutParams viewParams = mViewPager.getLayoutParams();
        int height = mListViewReturnGoods.getLayoutParams().height;
        viewParams.height = height;
        mViewPager.setLayoutParams(viewParams);
        scrollviewPost();
    }

    @Override
    public void onItemSwapInClick(BaseReportSalesTypeVO item) {
        // On swap-in only brand rows toggle; other row types only resize the pager.
        switch (item.getType()) {
            case 1:
                mSwapInListData.clear();
                mSwapInListData.addAll(mSwapInListBrand);
                int pos = getSwapInBrandPos(item);
                if (item.isExpand()) {
                    mSwapInListData.get(pos).setExpand(false);
                } else {
                    repeatSwapInBrandData();
                    BaseReportSalesTypeVO vo = mSwapInListData.get(pos);
                    vo.setExpand(true);
                    ArrayList<BaseReportSalesTypeVO> listData = mapSwapInClass
                            .get(vo.getBrandId());
                    if (listData != null) {
                        mSwapInListData.addAll(pos + 1, listData);
                    }
                }
                mAdapterSwapIn.notifyDataSetChanged();
                break;

        }
        OtherUtil.setListViewHeight(mListViewSwapIn);
        ViewGroup.LayoutParams viewParams = mViewPager.getLayoutParams();
        int height = mListViewSwapIn.getLayoutParams().height;
        viewParams.height = height;
        mViewPager.setLayoutParams(viewParams);
        scrollviewPost();
    }


    /**
     * 获取销售对应的某个品牌在所有品牌列表中的位置
     *
     * @param item
     * @return
     */
    private int getWeightBrandPos(BaseReportSalesTypeVO item) {
        // A linear search by brand id over the brand rows. It returns the index that the click
        // handlers use in the rebuilt display list.
        int smallSize = mSaleOutListBrand.size();
        for (int i = 0; i < smallSize; i++) {
            if (mSaleOutListBrand.get(i).getBrandId()
                    .equals(item.getBrandId())) {
                return i;
            }
        }
        // -1 means no brand matched; callers use the result as an index without checking it.
        return -1;
    }

    /**
     * 将所有的品牌设置为未展开状态
     */
    private void repeatSaleOutBrandData() {
        // Clears both the expand state and the class sub-line on every sale-out brand row.
        for (BaseReportSalesTypeVO brandVo : mSaleOutListBrand) {
            brandVo.setExpand(false);
            brandVo.setBrandHasSub(false);
        }
    }

    /**
     * 获取退货某个品牌在所有品牌列表中的位置
     */
    private int getReturnGoodsBrandPos(BaseReportSalesTypeVO item) {
        // Same search as `getWeightBrandPos`, over the return-goods brand rows.
        int smallSize = mReturnGoodsListBrand.size();
        for (int i = 0; i < smallSize; i++) {
            if (mReturnGoodsListBrand.get(i).getBrandId()
                    .equals(item.getBrandId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 重定所有品牌的展开条件
     */
    private void repeatReturnGoodsBrandData() {
        for (BaseReportSalesTypeVO brandVo : mReturnGoodsListBrand) {
            brandVo.setExpand(false);
            brandVo.setBrandHasSub(false);
        }
    }

    /**
     * 获取购退某个品牌在所有品牌列表中的位置
     *
     * @param item
     * @return
     */
    private int getBuyBackBrandPos(BaseReportSalesTypeVO item) {
        // Same search over the buy-back brand rows. It compares ids with `equals`, so a brand row
        // with a null id would throw here.
        int smallSize = mBuyBackListBrand.size();
        for (int i = 0; i < smallSize; i++) {
            if (mBuyBackListBrand.get(i).getBrandId().equals(item.getBrandId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 重新设置购退品牌的展开条件
     */
    private void repeatOtherBrandData() {
        // Clears expand state and sub-line on every buy-back brand row before one is expanded.
        for (BaseReportSalesTypeVO brandVo : mBuyBackListBrand) {
            brandVo.setExpand(false);
            brandVo.setBrandHasSub(false);
        }
    }

    /**
     * 获取以货换货某个品牌在所有品牌列表中的位置
     *
     * @param item
     * @return
     */
    private int getSwapInBrandPos(BaseReportSalesTypeVO item) {
        // Same search over the swap-in brand rows.
        int smallSize = mSwapInListBrand.size();
        for (int i = 0; i < smallSize; i++) {
            if (mSwapInListBrand.get(i).getBrandId().equals(item.getBrandId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 重新设置以货换货品牌的展开条件
     */
    private void repeatSwapInBrandData() {
        // Clears expand state and sub-line on every swap-in brand row before one is expanded.
        for (BaseReportSalesTypeVO brandVo : mSwapInListBrand) {
            brandVo.setExpand(false);
            brandVo.setBrandHasSub(false);
        }
    }

    /**
     * 字符串转化成double类型，无法解析时返回0
     *
     * @param s
     * @return
     */
    public double stringToDouble(String s) {
        double price = 0;
        try {
            // Any parse failure gives 0; this includes null, since `parseDouble(null)` throws, and
            // text such as "abc". Blank fields therefore add nothing to the sums.
            price = Double.parseDouble(s);
        } catch (Exception e) {
            price = 0;
        }
        return price;
    }

    /**
     * 是否隐藏时间顶栏
     *
     * @param isHide
     */
    public void isHideTime(boolean isHide) {
        if (isHide) {// 若隐藏
            // GONE hides the time bar without keeping its space in the header.
            mLayoutTopTime.setVisibility(View.GONE);
        } else {
            mLayoutTopTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getAction() {
        return 141;
    }

    @Override
    protected String getName() {
        // Report name handed to the base class.
        return "销售统计";
    }

    /**
     * 款式销售 点击后的动作
     *
     * @param item
     */
    protected void onAfterStyleSaleOut(BaseReportSalesTypeVO item) {
    }

    protected void changeStyleSaleOut() {
        // `type` is set even when no fetch follows, so the next `onResume` or filter request asks
        // for this page's report.
        type = "sell";
        // Only a flagged page fetches. The list is hidden until `httpGetData` shows it again, and
        // the flag is cleared so later selections reuse the loaded data.
        if (isSaleLoad) {
            mListViewSaleOut.setVisibility(View.GONE);
            requestData(dStart, dEnd, tStart, tEnd, shop, mode, type);
            isSaleLoad = false;
        }
    }

    protected void changeStyleReturnGoods() {
        // The return-goods page requests type "back" and follows the same rules as
        // `changeStyleSaleOut`.
        type = "back";
        if (isReturnLoad) {
            mListViewReturnGoods.setVisibility(View.GONE);
            requestData(dStart, dEnd, tStart, tEnd, shop, mode, type);
            isReturnLoad = false;
        }
    }

    protected void changeStyleBuyBack() {
        // The buy-back page requests type "buy" and follows the same rules as
        // `changeStyleSaleOut`.
        type = "buy";
        if (isBuyLoad) {
            mListViewBuyBack.setVisibility(View.GONE);
            requestData(dStart, dEnd, tStart, tEnd, shop, mode, type);
            isBuyLoad = false;
        }
    }

    protected void changeStyleSwapIn() {
        // The swap-in page requests type "trade" and follows the same rules as
        // `changeStyleSaleOut`.
        type = "trade";
        if (isSwapLoad) {
            mListViewSwapIn.setVisibility(View.GONE);
            requestData(dStart, dEnd, tStart, tEnd, shop, mode, type);
            isSwapLoad = false;
        }
    }

    /**
     * 退货款式 点击后的动作
     *
     * @param item
     */
    protected void onAfterStyleReturnGoods(BaseReportSalesTypeVO item) {

    }

    /**
     * 其他款式 点击后的动作
     *
     * @param item
     */
    protected void onAfterStyleOther(BaseReportSalesTypeVO item) {

    }
}
