/*
 * Shows one employee's sales for the last twelve months as a line chart, with a list of ranking
 * rows below it and an overlay window for choosing a shop and an employee. onResume, or confirming
 * the overlay, starts a chain of RANK_SUMMARY requests for the chosen employee: charts, then
 * company, platform, member and brand. Each reply handler sends the next request, and mHttpType
 * records which reply is due. A failed step still moves the chain on, with empty placeholder rows
 * where needed, and only the brand step ends it. initViews and initWindow run from onCreateView
 * before any request, because getData reads the default employee that initWindow sets.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.RankingPersonalAdapter;
import com.jalreria.erp.custom.view.LineView;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.RankingBrandVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RankingPersonalFragment extends BaseHasWindowFragment implements RankingPersonalAdapter.IPersonalRankingAdapterListener {
    /**
     * Rows of the ranking list, shared with the adapter; httpCompany empties it, and the later
     * handlers append in the order company, platform, member, then brands.
     */
    private ArrayList<RankingBrandVO> mListData = new ArrayList<>();
    ScrollView scrollview;
    MyTypefaceTextView tvStyle, tvQuality, tvTime;
    LineView lineView;
    private RankingPersonalAdapter mAdapter;
    private MySwipeListView mListView;
    /**
     * Month keys of the chart's twelve columns, built in initViews as year, dash and two-digit
     * month, oldest first; httpCharts matches reply months against these strings exactly.
     */
    ArrayList<String> mMothList = new ArrayList<>();
    /**
     * Choices for the employee picker: at first the cached employees, then, after a shop is
     * chosen, that shop's employees from httpShopEmployee.
     */
    ArrayList<BaseSpinnerVO> listSpinnerEmployee = new ArrayList<>();
    /**
     * Choices for the shop picker, filled only when the cached shop id is "1"; for any other shop
     * it stays empty.
     */
    ArrayList<BaseSpinnerVO> spinnerShopList = new ArrayList<>();
    /**
     * Employee whose rankings are requested; initWindow sets it to the cached employee, and
     * getData sends its key as the uid parameter, so it must not be null when a request starts.
     */
    private BaseSpinnerVO mEmployeeSpinnerVo;
    /**
     * Which ranking reply is expected next; it is set just before each ranking request and read by
     * both onUploadFinish and onUploadFinishError.
     */
    private int mHttpType;
    private static final int HTTP_DOWN_CHARTS = 274;
    private static final int HTTP_DOWN_COMPANY = 275;
    private static final int HTTP_DOWN_PLATFORM = 276;
    private static final int HTTP_DOWN_MEMBER = 277;
    private static final int HTTP_DOWN_BRAND = 278;
    /**
     * Request type for a shop's employee list; these replies arrive through the two-argument
     * onUploadFinish and do not touch mHttpType.
     */
    private static final int HTTP_SHOP_EMPLOYEE = 4;
    private TextView topButton;
    /**
     * Whether the filter overlay is currently added to the window manager; openOrCloseWindow flips
     * it on each call.
     */
    private boolean mIsWMShowReportSaleShop;
    private WindowManager.LayoutParams mWMParamsReportSaleShop;
    private WindowManager mWindowManagerReportSaleShop;
    private View mWMViewReportSaleShop;
    private TextView mWMBtnConfrimReportSaleShop;
    private MyInputButton mSelectSaleShop, mSelectEmployee;
    /**
     * Grid type that onWindowGrid2MoreClick handles in this class; the shop grid is opened with
     * type 3 instead.
     */
    private static final int TYPE_EMPLOYEE = 0x1203;
    /**
     * Shop chosen in the overlay; the confirm button will not proceed while this is null.
     */
    private BaseSpinnerVO saleShopSpinnerVo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept in a field, so the views, the overlay and the picker grid are built only
        // on the first call, and later calls return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_ranking_personal, container, false);

            initViews();
            initWindow();
            initWindowGrid();
        }
        // The base class's return value is not used; this method always returns mView.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        topButton = mBaseFragmentActivity.getTopOtherButton();
        scrollview = (ScrollView) mView.findViewById(R.id.scrollview);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);

        // The adapter gets this fragment as its listener, so taps on a row come back through
        // onDetail.
        mAdapter = new RankingPersonalAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
        tvStyle = (MyTypefaceTextView) mView.findViewById(R.id.tvStyle);
        tvQuality = (MyTypefaceTextView) mView.findViewById(R.id.tvQuality);
        // Both labels open action 1373 and differ only in the isStyle flag they pass.
        tvStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putBoolean("isStyle", true);
                startNewFragment(1373, args);
            }
        });
        tvQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putBoolean("isStyle", false);
                startNewFragment(1373, args);
            }
        });

        tvTime = (MyTypefaceTextView) mView.findViewById(R.id.tvTime);
        lineView = (LineView) mView.findViewById(R.id.line_view);
        lineView.setColorArray(new int[]{Color.parseColor("#00adef"), Color.parseColor("#9C27B0"), Color.parseColor("#2196F3"), Color.parseColor("#009688")});
        lineView.setShowPopup(1);
        ArrayList<String> bottomText = new ArrayList<>();
        String[] mMonthText = new String[12];
        // 获取当前月的日期
        Calendar cale = Calendar.getInstance();
        // Setting day 1 stops the month arithmetic from overflowing a short month, such as the
        // 31st moved into a 30-day month. The calendar is then moved one month ahead, so the first
        // step back in the loop lands on the current month.
        cale.set(Calendar.DAY_OF_MONTH, 1);
        cale.set(Calendar.MONTH, cale.get(Calendar.MONTH) + 1);
        int startYear = cale.get(Calendar.YEAR);
        String yearMorh;
        // Each pass steps back one month and fills the label slots from the end. With current
        // month 3, pass 0 writes "03月" to slot 11, pass 2 writes "01月" to slot 9, pass 3 writes
        // "12月" of the previous year to slot 8, and pass 11 writes "04月" to slot 0.
        for (int i = 0; i < 12; i++) {
            cale.set(Calendar.MONTH, cale.get(Calendar.MONTH) - 1);
            int month = cale.get(Calendar.MONTH) + 1;
            if (month < 10) {
                mMonthText[11 - i] = "0" + month + "月";
                yearMorh = cale.get(Calendar.YEAR) + "-0" + month;
            } else {
                mMonthText[11 - i] = month + "月";
                yearMorh = cale.get(Calendar.YEAR) + "-" + month;
            }
            // Inserting at the front keeps the keys oldest first, in the same order as the labels.
            mMothList.add(0, yearMorh);
        }
        // After the loop the calendar sits on the oldest column, so when the years differ that
        // year is shown first, then startYear.
        int endYear = cale.get(Calendar.YEAR);
        if (startYear == endYear) {
            tvTime.setText(startYear + "年");
        } else {
            tvTime.setText(endYear + "年" + "/" + startYear + "年");
        }
        for (int i = 0; i < 12; i++) {
            bottomText.add(mMonthText[i]);
        }
        lineView.setBottomTextList(bottomText);
        randomSet();
    }

    /**
     * 赋值
     */
    private void randomSet() {
        // One series of twelve zeros, one per column, gives the chart values to draw before
        // httpCharts replaces them.
        ArrayList<ArrayList<Integer>> dataList = new ArrayList<>();
        ArrayList<Integer> dataSecond = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            dataSecond.add(0);
        }
        dataList.add(dataSecond);
        lineView.setDataList(dataList);//数据

    }


    /**
     * Starts the ranking chain at its first step. The flag decides whether a progress indicator
     * shows; in this class it is hidden only when the brand step finishes.
     */
    private void getData(boolean isShowProgress) {
        if (isShowProgress) {
            showProgress();
        }
        // The type must be set before the request so the reply handlers know which step answered.
        mHttpType = HTTP_DOWN_CHARTS;
        getData("charts");
    }

    private void getDataCompany() {
        mHttpType = HTTP_DOWN_COMPANY;
        getData("company");
    }

    private void getDataPlatform() {
        mHttpType = HTTP_DOWN_PLATFORM;
        getData("platform");
    }

    private void getDataMember() {
        mHttpType = HTTP_DOWN_MEMBER;
        getData("member");
    }

    private void getDataBrand() {
        mHttpType = HTTP_DOWN_BRAND;
        getData("brand");
    }


    /**
     * Every step sends the same RANK_SUMMARY request and varies only the type value.
     */
    private void getData(String type) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", mEmployeeSpinnerVo.getKey());
        params.put("type", type);
        mBaseFragmentActivity.request(params, "", UrlType.RANK_SUMMARY);
    }

    @Override
    public void onUploadFinish(String content) {
        // One field tracks which ranking reply is pending, so only one ranking request may be in
        // flight at a time; the shop's employees come back by their own type to the method below.
        switch (mHttpType) {
            case HTTP_DOWN_CHARTS:
                httpCharts(content);
                break;
            case HTTP_DOWN_COMPANY:
                httpCompany(content);
                break;
            case HTTP_DOWN_PLATFORM:
                httpPlatform(content);
                break;
            case HTTP_DOWN_MEMBER:
                httpMember(content);
                break;
            case HTTP_DOWN_BRAND:
                httpBrand(content);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadFinish(String content, int requestType) {
        // Only the employee-list type is handled; other typed replies are ignored here.
        if (requestType == HTTP_SHOP_EMPLOYEE) {
            httpShopEmployee(content);
        }
    }

    @Override
    public void onUploadFinishError() {
        // A chart failure goes straight to the company request. Company, platform and member
        // failures pass a reply with state false to their handlers, which adds an empty row and
        // sends the next request. A brand failure only hides the progress.
        switch (mHttpType) {
            case HTTP_DOWN_CHARTS:
                getDataCompany();
                break;
            case HTTP_DOWN_COMPANY:
                httpCompany("{\"state\":false,\"data\":{}}");
                break;
            case HTTP_DOWN_PLATFORM:
                httpPlatform("{\"state\":false,\"data\":{}}");
                break;
            case HTTP_DOWN_MEMBER:
                httpMember("{\"state\":false,\"data\":{}}");
                break;
            case HTTP_DOWN_BRAND:
                hideProgress();
                break;
            default:
                break;
        }
    }

    private void httpCharts(String content) {
        String msg;
        // A null parse result or an empty data list leaves the chart as it was; the company
        // request follows in every case.
        ResponseCharts result = JsonUtils.fromJson(content, ResponseCharts.class);
        if (result != null) {
            if (result.isState()) {
                ArrayList<ChartsVO> mListData = result.getData();
                if (mListData != null && mListData.size() > 0) {
                    ArrayList<Integer> dataSecond = new ArrayList<>();
                    String monthStr, tp2;
                    // Each of the twelve month keys takes the money of the first reply entry with
                    // an equal month string, or 0. For example, if the reply covers only two of
                    // the months, the other ten columns are 0.
                    Iterator<String> it1 = mMothList.iterator();
                    while (it1.hasNext()) {
                        String t1 = it1.next();
                        // 没有对应月份的数据时记为0
                        tp2 = "0";
                        Iterator<ChartsVO> it2 = mListData.iterator();
                        while (it2.hasNext()) {
                            ChartsVO s2 = it2.next();
                            monthStr = s2.getMonth();
                            if (t1.equals(monthStr)) {
                                tp2 = s2.getMoney();
                                break;
                            }
                        }
                        // Money strings must be whole numbers, since Integer.parseInt reads them.
                        dataSecond.add(Integer.parseInt(tp2));
                    }


                    ArrayList<ArrayList<Integer>> dataList = new ArrayList<>();
                    dataList.add(dataSecond);
                    lineView.setDataList(dataList);//数据
                }
            } else {
                msg = result.getMessage();
                // An empty server message is replaced by a fixed chart-failure text before the
                // toast.
                if (TextUtils.isEmpty(msg)) {
                    msg = "获取图表信息失败";
                }
                mBaseFragmentActivity.showToast(msg);
            }
        }
        getDataCompany();
    }

    private void httpCompany(String content) {
        // A null parse result, state false or missing data each yield an empty row, so the list
        // always begins with a company row.
        RankingBrandVO company = null;
        ResponseRanking mListData = JsonUtils.fromJson(content, ResponseRanking.class);
        if (mListData != null) {
            if (mListData.isState()) {
                company = mListData.getData();
                if (company == null) {
                    company = new RankingBrandVO();
                }
            } else {
                company = new RankingBrandVO();
            }
        } else {
            company = new RankingBrandVO();
        }
        // The negative ids -1, -2 and -3 mark the rows added by httpCompany, httpPlatform and
        // httpMember; brand rows keep the ids from their reply.
        company.setBid("-1");
        company.setB_title("公司排名");
        // Clearing here, at the first list step of the chain, drops the rows of any earlier load
        // before new ones are appended.
        this.mListData.clear();
        this.mListData.add(company);
        mAdapter.notifyDataSetChanged();
        getDataPlatform();
    }


    private void httpPlatform(String content) {
        RankingBrandVO branch = null;
        ResponseRanking result = JsonUtils.fromJson(content, ResponseRanking.class);
        if (result != null) {
            if (result.isState()) {
                branch = result.getData();
                if (branch == null) {
                    branch = new RankingBrandVO();
                }
            } else {
                branch = new RankingBrandVO();
            }
        } else {
            branch = new RankingBrandVO();
        }
        branch.setBid("-2");
        branch.setB_title("全网排名");
        mListData.add(branch);
        mAdapter.notifyDataSetChanged();
        // OtherUtil recalculates the list's height after each appended row; httpMember and
        // httpBrand do the same.
        OtherUtil.setListViewHeight(mListView);
        getDataMember();
    }

    private void httpMember(String content) {
        RankingBrandVO platform = null;
        ResponseRanking result = JsonUtils.fromJson(content, ResponseRanking.class);
        if (result != null) {
            if (result.isState()) {
                platform = result.getData();
                if (platform == null) {
                    platform = new RankingBrandVO();
                }
            } else {
                platform = new RankingBrandVO();
            }
        } else {
            platform = new RankingBrandVO();
        }
        platform.setBid("-3");
        platform.setB_title("新增会员排名");
        mListData.add(platform);
        mAdapter.notifyDataSetChanged();
        OtherUtil.setListViewHeight(mListView);
        getDataBrand();
    }

    private void httpBrand(String content) {
        ResponseBrand result = JsonUtils.fromJson(content, ResponseBrand.class);
        // A failed or empty brand reply leaves the list with only the three fixed rows.
        if (result != null && result.isState()) {
            ArrayList<RankingBrandVO> mListData = result.getData();
            if (mListData != null && mListData.size() > 0) {
                for (RankingBrandVO re : mListData) {
                    // Brand titles get the same suffix as the fixed rows' titles.
                    re.setB_title(re.getB_title() + "排名");
                    this.mListData.add(re);
                }
                mAdapter.notifyDataSetChanged();
                OtherUtil.setListViewHeight(mListView);
                // The scroll to the top is posted with a 10 ms delay instead of run at once, so it
                // comes after the list has been notified and resized.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_UP);
                    }
                }, 10);
            }
        }
        // Reached on every brand reply, successful or not, which ends the progress shown by
        // getData(true).
        hideProgress();
    }

    private void httpShopEmployee(String content) {
        // Replaces the employee choices with the chosen shop's list. mEmployeeSpinnerVo keeps its
        // earlier value, but onAfterChooseShop has already cleared its shown text.
        listSpinnerEmployee.clear();
        Type typeOfT = new TypeToken<List<EmployeeVO>>() {
        }.getType();
        List<EmployeeVO> list = (List<EmployeeVO>) JsonUtils.fromJson(content, typeOfT);
        for (EmployeeVO vo : list) {
            BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
            spinnerVO.setKey(vo.getUser_id());
            spinnerVO.setName(vo.getUser_name());
            listSpinnerEmployee.add(spinnerVO);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        long shopId = OtherUtil.parseLong(SpCacheUtils.getShopId());
        // The query button is set up here only when the cached shop id parses to 1 or less; the
        // ranking load below runs in every case.
        if (topButton != null && shopId <= 1) {
            mBaseFragmentActivity.setTopOtherButtonValue("查询");
            topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOrCloseWindow();
                }
            });
        }
        // Each resume reloads the rankings without a progress indicator.
        getData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The top button is taken from the activity, so it is hidden and emptied when this
        // fragment pauses.
        if (topButton != null) {
            topButton.setVisibility(View.GONE);
            topButton.setText("");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reply shape for the company, platform and member steps: a state flag, one ranking row as
     * data, and a failure message.
     */
    class ResponseRanking {
        boolean state;//获取成功:true,获取失败:false
        RankingBrandVO data;
        String message;//获取失败的提示

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public RankingBrandVO getData() {
            return data;
        }

        public void setData(RankingBrandVO data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Reply shape for the brand step, whose data is a list of ranking rows.
     */
    class ResponseBrand {
        boolean state;//获取成功:true,获取失败:false
        ArrayList<RankingBrandVO> data;
        String message;//获取失败的提示

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<RankingBrandVO> getData() {
            return data;
        }

        public void setData(ArrayList<RankingBrandVO> data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Reply shape for the chart step, whose data is a list of month and money entries.
     */
    class ResponseCharts {
        boolean state;//获取成功:true,获取失败:false
        ArrayList<ChartsVO> data;
        String message;//获取失败的提示

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<ChartsVO> getData() {
            return data;
        }

        public void setData(ArrayList<ChartsVO> data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    /**
     * One chart point: month is compared with the keys in mMothList, and money is parsed as an
     * integer.
     */
    class ChartsVO {
        String month;
        String money;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }


    @Override
    public void onDetail(RankingBrandVO re) {
        // The detail screen opens only when an employee is set; it receives the tapped row and
        // that employee's key.
        Bundle args = new Bundle();
        args.putSerializable("obj", re);
        if(mEmployeeSpinnerVo!=null) {
            args.putString("employee_id", mEmployeeSpinnerVo.getKey());
            startNewFragment(1371, args);
        }
    }

    /**
     * Builds the filter overlay: its layout params, its close and confirm buttons, and the shop
     * and employee pickers with their starting selections. It must run before getData, because it
     * sets mEmployeeSpinnerVo.
     */
    protected void initWindow() {
        mWindowManagerReportSaleShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsReportSaleShop = new WindowManager.LayoutParams();
        // The overlay is full screen only when the activity is.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsReportSaleShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsReportSaleShop.format = PixelFormat.RGBA_8888;

        mWMViewReportSaleShop = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_personal_ranking, null);
        (mWMViewReportSaleShop.findViewById(R.id.layoutTopBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });
        mWMBtnConfrimReportSaleShop = (TextView) mWMViewReportSaleShop.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReportSaleShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Confirm checks the shop first, then the employee. The text check catches a shop
                // change that cleared the employee field while mEmployeeSpinnerVo still holds the
                // earlier choice.
                if (null == saleShopSpinnerVo) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择门店");
                    return;
                }

                if (null == mEmployeeSpinnerVo || TextUtils.isEmpty(mSelectEmployee.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择员工");
                    return;
                }
                openOrCloseWindow();
                // Closes the overlay, then reloads the whole chain with a progress indicator.
                getData(true);

            }
        });
        //添加拦截事件
        mWMViewReportSaleShop.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });

        //筛选门店
        mSelectSaleShop = (MyInputButton) mWMViewReportSaleShop.findViewById(R.id.selectShop);
        ArrayList<ShopVO> shopAll = mCacheStaticUtil.getShop();
        // A cached shop id of exactly "1" lists every cached shop and preselects the one whose id
        // equals it. Any other id fixes the selection to the user's own shop and leaves the shop
        // list empty.
        if("1".equals(SpCacheUtils.getShopId())) {

            for (ShopVO vo : shopAll) {
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey(vo.getShop_id());
                spinnerVO.setName(vo.getShop_name());
                spinnerShopList.add(spinnerVO);
                if (vo.getShop_id().equals(SpCacheUtils.getShopId())) {
                    saleShopSpinnerVo = new BaseSpinnerVO();
                    saleShopSpinnerVo.setKey(vo.getShop_id());
                    saleShopSpinnerVo.setName(vo.getShop_name());
                    mSelectSaleShop.setInputValue(vo.getShop_name());
                }
            }
        }else{
            saleShopSpinnerVo = new BaseSpinnerVO();
            saleShopSpinnerVo.setKey(SpCacheUtils.getShopId());
            saleShopSpinnerVo.setName(SpCacheUtils.getShopName());
        }
        // The shop grid is opened with type 3, which onWindowGrid2MoreClick passes on to the base
        // class.
        mSelectSaleShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setWindowGridData(spinnerShopList);
                setGridSelectedData(saleShopSpinnerVo);
                openOrCloseWindowGrid("查询门店", 3);
            }
        });

        //筛选员工
        ArrayList<EmployeeVO> employeeList = mCacheStaticUtil.getEmployee();
        BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
        for (EmployeeVO vo : employeeList) {
            spinnerVO = new BaseSpinnerVO();
            spinnerVO.setKey(vo.getUser_id());
            spinnerVO.setName(vo.getUser_name());
            listSpinnerEmployee.add(spinnerVO);
        }
        // The first load requests rankings for the cached employee, whose name is also shown in
        // the picker.
        mEmployeeSpinnerVo = new BaseSpinnerVO();
        mEmployeeSpinnerVo.setKey(SpCacheUtils.getEmployeeId());
        mEmployeeSpinnerVo.setName(SpCacheUtils.getEmployeeName());
        mSelectEmployee = (MyInputButton) mWMViewReportSaleShop.findViewById(R.id.selectEmployee);
        mSelectEmployee.setInputValue(SpCacheUtils.getEmployeeName());
        mSelectEmployee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setWindowGridData(listSpinnerEmployee);
                setGridSelectedData(mEmployeeSpinnerVo);
                openOrCloseWindowGrid("员工", TYPE_EMPLOYEE);
            }
        });

    }

    /**
     * Toggles the overlay. The flag flips after a removal even if removeView throws, since the
     * exception is only logged, so the next call tries to add the view again.
     */
    protected void openOrCloseWindow() {
        if (null != mWindowManagerReportSaleShop) {
            if (mIsWMShowReportSaleShop) {
                try {
                    mWindowManagerReportSaleShop.removeView(mWMViewReportSaleShop);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerReportSaleShop.addView(mWMViewReportSaleShop, mWMParamsReportSaleShop);
            }
            mIsWMShowReportSaleShop = !mIsWMShowReportSaleShop;
        }
    }

    /**
     * A new shop clears the employee text and loads that shop's employees; the reply goes to
     * httpShopEmployee by its own request type, leaving mHttpType to a ranking reply on its way.
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO saleShopSpinnerVo) {
        this.saleShopSpinnerVo = saleShopSpinnerVo;
        mSelectSaleShop.setInputValue(saleShopSpinnerVo.getName());
        mSelectEmployee.setInputValue("");
        Map<String, String> params = new HashMap<String, String>();
        params.put("__token", OtherUtil.md5("YOUR_TOKEN_SECRET"));
        params.put("shop", saleShopSpinnerVo.getKey());
        mBaseFragmentActivity.request(params, UrlType.HTTP_SHOP_EMPLOYEE, "...", HTTP_SHOP_EMPLOYEE);
    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO employeeSpinnerVo) {
        // Choosing an employee only updates the selection and its text; nothing is requested until
        // confirm.
        mEmployeeSpinnerVo = employeeSpinnerVo;
        mSelectEmployee.setInputValue(mEmployeeSpinnerVo.getName());
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO obj, int curType) {
        // Employee picks are handled here: the grid is closed by calling openOrCloseWindowGrid
        // with null and 0, and then the choice is applied. Other types, such as the shop grid's 3,
        // go to the base class.
        if (curType == TYPE_EMPLOYEE) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseEmployee(obj);
        } else {
            super.onWindowGrid2MoreClick(obj, curType);
        }
    }

    @Override
    protected int getAction() {
        return 1370;
    }

    @Override
    protected String getName() {
        return "排名";
    }
}
