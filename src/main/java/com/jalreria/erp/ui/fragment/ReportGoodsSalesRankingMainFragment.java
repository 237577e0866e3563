/*
 * Shows a sales ranking report. It requests ranking rows for the chosen dates, shop, display mode
 * and trade-in flag, sorts them from highest to lowest by weight or by money, numbers them and
 * lists them. The query conditions live in two overlay windows added through WindowManager: a
 * report window with pickers for a date preset, the display mode and the order type, and a date
 * window for a custom range. Picker choices come back through onAfterChoosePublic, keyed by the
 * codes 48, 69 and 70, and update the shared condition fields; confirming the report window sends
 * a new request. Tapping a row's shop or headquarters entry opens another fragment and passes the
 * same conditions in a Bundle.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportGoodsSaleRankingAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportGoodsSaleRankingVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The adapter calls back into onClickMyShop and onClickHeadquarters when a row's entries are
 * tapped.
 */
public class ReportGoodsSalesRankingMainFragment extends BaseHasWindowFragment implements ReportGoodsSaleRankingAdapter.IReportGoodsSaleRankingAdapterListener{

    /**
     * Stored in mHttpType before each request so onUploadFinish can tell which response it
     * received; this is the only request kind used here.
     */
    private static final int HTTP_GET_DATA = 1;
    private ListView mListView;
    private ReportGoodsSaleRankingAdapter mAdapter;
    private TextView mBtnTopOther;
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept across view recreation, so setup and the first request run only once per
        // fragment instance.
        if(null==mView) {
            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_report_goods_sales_ranking, container, false);
            // initData must run before initViews, because it sets shop and isHeadquarters, and the
            // adapter receives isHeadquarters when it is created.
            initData();
            initViews();
            // The first request runs after initWindowReport assigns the picker defaults, so it
            // uses the default keys of displayTypeVo and orderTypeVo.
            initWindowReport();
            // The date window is only built here; it is shown when the custom preset is picked.
            initWindowDate();
            getData(mConditionStartDate,mConditionEndDate,displayTypeVo.getKey(),orderTypeVo.getKey());
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews(){
        // The title-bar button belongs to the hosting activity; onResume gives it this fragment's
        // label and listener, and onPause clears it.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mListView = (ListView)mView.findViewById(R.id.sales_list);
        // The adapter gets the same mListData instance, so httpLists refills that list in place
        // and then calls notifyDataSetChanged.
        mAdapter = new ReportGoodsSaleRankingAdapter(mBaseFragmentActivity,mListData,this,isHeadquarters);
        mListView.setAdapter(mAdapter);
    }
    private String shop;
    private boolean isHeadquarters;
    private boolean queryByWeight;
    private void initData(){
        Calendar cd = Calendar.getInstance();
        // The default range covers all of today: the same yyyy-MM-dd string with 00:00:00 as the
        // start and 23:59:59 as the end.
        mConditionStartDate = format.format(cd.getTime())+" 00:00:00";
        mConditionEndDate = format.format(cd.getTime())+" 23:59:59";
        shop = SpCacheUtils.getShopId();
        // A shop id of "1" marks headquarters, which the adapter receives as a flag.
        if("1".equals(shop)){
            isHeadquarters = true;
        }
        if("1".equals(displayTypeVo.getKey())){
            queryByWeight = true;
        }
    }

    /**
     * type is sent as sMode (display key "0" for money or "1" for weight) and hasTrade as the
     * order key "Y" or "N"; the response arrives asynchronously in onUploadFinish.
     */
    private void getData(String dateStart,String dateEnd,String type,String hasTrade){
        mHttpType = HTTP_GET_DATA;
        HashMap<String,String> param = new HashMap<String,String>();
        param.put("sumType","C");
        param.put("class","");
        param.put("shop",shop);
        param.put("hasTrade",hasTrade);
        param.put("sMode",type);
        param.put("dStart",dateStart);
        param.put("dEnd",dateEnd);
        mBaseFragmentActivity.request(param,UrlType.BASE_REPORT_RANKING,"...");
    }

    @Override
    public void onUploadFinish(String string) {
        if(mHttpType==HTTP_GET_DATA){
            httpLists(string);
        }
    }

    private ArrayList<ReportGoodsSaleRankingVO> mListData = new ArrayList<>();
    /**
     * Clears the list before checking the parse result, so a null parse leaves an empty list that
     * is still redrawn.
     */
    private void httpLists(String string){
        List<ReportGoodsSaleRankingVO> gList = (List<ReportGoodsSaleRankingVO>) JsonUtils.fromJson(string,new TypeToken<List<ReportGoodsSaleRankingVO>>(){}.getType());
        mListData.clear();
        // The adapter is told the current mode before the redraw, so it shows the column that
        // matches the sort.
        mAdapter.setCondition(queryByWeight);
        if(gList!=null){
            sortResut(gList);
            // Ranks are 1-based and follow the sorted order, e.g. the largest value gets "1".
            // Equal values get consecutive ranks in their response order, because Collections.sort
            // is stable.
            for(int i=0;i<gList.size();i++){
                ReportGoodsSaleRankingVO vo = gList.get(i);
                vo.setRanking(i+1+"");
            }
            mListData.addAll(gList);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void sortResut(List<ReportGoodsSaleRankingVO> gList) {
        // queryByWeight is set in onWindowReportClick before each confirmed request, so the sort
        // matches the sMode that was sent.
        if(this.queryByWeight){
            Collections.sort(gList,new SortByWeight());
        }else{
            Collections.sort(gList,new SortByMoney());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on every resume because onPause blanks the shared button for
        // other screens.
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBtnTopOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReport();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // mBtnTopOther is only assigned in initViews, hence the null check.
        if(null!=mBtnTopOther){
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    private MyInputButton mMibDisplayType;
    private MyInputButton mMibOrderType;
    /**
     * Builds the condition overlay and its pickers without showing it; openOrCloseWindowReport
     * adds and removes it.
     */
    protected void initWindowReport() {
        mWindowManagerReport = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsReport = new LayoutParams();
        // Copies the activity's full-screen state so the status bar stays hidden while the overlay
        // is shown.
        if(mBaseFragmentActivity.isFullScreen()){
            mWMParamsReport.flags |= LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsReport.format = PixelFormat.RGBA_8888;
        mWMViewReport = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_report_goods_sale_ranking, null);
        mWMBtnBackReport = (TextView)mWMViewReport.findViewById(R.id.btnTopBack);
        mWMBtnBackReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReport();
            }
        });
        // The back area and the left area close the window without sending a query.
        mWMViewReport.findViewById(R.id.layoutTopBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReport();
            }
        });
        mWMBtnConfrimReport = (TextView)mWMViewReport.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the window, then queries with the stored dates and the currently
                // selected display and order keys.
                openOrCloseWindowReport();
                onWindowReportClick(mConditionStartDate,mConditionEndDate,displayTypeVo.getKey(),orderTypeVo.getKey());
            }
        });

        mWMViewReport.findViewById(R.id.layoutLeft).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReport();
            }
        });

        // The ids 0 to 4 are the cases of the date switch in onAfterChoosePublic. Id 1 is
        // preselected to match the today range set in initData.
        dateSpinnerList.add(new BaseSpinnerVO(0,"昨天","0",""));
        dateSpinnerList.add(new BaseSpinnerVO(1,"今天","1",""));
        dateSpinnerList.add(new BaseSpinnerVO(2,"本周","2",""));
        dateSpinnerList.add(new BaseSpinnerVO(3,"本月","3",""));
        dateSpinnerList.add(new BaseSpinnerVO(4,"自定义","4",""));
        dateSpinnerList.get(1).setSelect(true);
        // Registers the date list under code 48; initWindowPublic with the same code shows it.
        setPublicSpinnerData(dateSpinnerList,48);
        bReportDate = (MyInputButton)mWMViewReport.findViewById(R.id.bDate);
        bReportDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initWindowPublic("查询日期",48);
            }
        });
        bReportDate.setInputValue("今天");

        ArrayList<BaseSpinnerVO> displayType = new ArrayList<>();
        BaseSpinnerVO vo1 = new BaseSpinnerVO();
        vo1.setKey("0");
        vo1.setName("按金额");
        vo1.setSelect(true);
        displayType.add(vo1);
        BaseSpinnerVO vo2 = new BaseSpinnerVO();
        vo2.setKey("1");
        vo2.setName("按金重");
        displayType.add(vo2);
        // Display defaults to the money key "0"; this assignment is what the first getData call
        // reads.
        this.displayTypeVo = vo1;

        ArrayList<BaseSpinnerVO> orderType = new ArrayList<>();
        BaseSpinnerVO ovo1 = new BaseSpinnerVO();
        ovo1.setKey("Y");
        ovo1.setName("计算换购");
        ovo1.setSelect(true);
        orderType.add(ovo1);
        BaseSpinnerVO ovo2 = new BaseSpinnerVO();
        ovo2.setKey("N");
        ovo2.setName("不计算换购");
        orderType.add(ovo2);
        // Order defaults to "Y"; the same key is sent as hasTrade.
        this.orderTypeVo = ovo1;
        setPublicSpinnerData(displayType,69);
        setPublicSpinnerData(orderType,70);
        mMibDisplayType = (MyInputButton)mWMViewReport.findViewById(R.id.mibDisplayType);
        mMibDisplayType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initWindowPublic("显示方式", 69);
            }
        });
        mMibOrderType = (MyInputButton)mWMViewReport.findViewById(R.id.mibOrderType);
        mMibOrderType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initWindowPublic("排序方式",70);
            }
        });
        // Labels are set from the chosen defaults so the buttons show the selection before the
        // user picks anything.
        mMibDisplayType.setInputValue(displayTypeVo.getName());
        mMibOrderType.setInputValue(orderTypeVo.getName());
    }

    /**
     * mIsWMShowReport records whether the view is attached. A failing removeView is only logged
     * and the flag still flips; addView is not wrapped.
     */
    protected void openOrCloseWindowReport() {
        if (mWindowManagerReport != null) {
            if (mIsWMShowReport) {
                try {
                    mWindowManagerReport.removeView(mWMViewReport);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerReport.addView(mWMViewReport,mWMParamsReport);
            }
            mIsWMShowReport = !mIsWMShowReport;
        }
    }
    private boolean mIsWMShowReport = false;
    private WindowManager mWindowManagerReport;
    private LayoutParams mWMParamsReport;
    private View mWMViewReport;
    private TextView mWMBtnBackReport;
    private TextView mWMBtnConfrimReport;
    /**
     * Filled once in initWindowReport, which runs only on the first onCreateView.
     */
    private ArrayList<BaseSpinnerVO> dateSpinnerList = new ArrayList<>();
    /**
     * Placeholders until initWindowReport replaces them with the default options.
     */
    private BaseSpinnerVO displayTypeVo = new BaseSpinnerVO();
    private BaseSpinnerVO orderTypeVo = new BaseSpinnerVO();
    private MyInputButton bReportDate;


    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO vo, int type) {
        if(type==48){
            // Starts from the current time; each case moves it and formats only the date part.
            Calendar cd = Calendar.getInstance(Locale.CHINA);
            switch (vo.getId()){
                case 0:
                    bReportDate.setInputValue("昨天");
                    // Moves back one day, so both bounds use yesterday's date.
                    cd.add(Calendar.DATE, -1);
                    mConditionStartDate = format.format(cd.getTime()) + " 00:00:00";
                    mConditionEndDate = format.format(cd.getTime())+" 23:59:59";
                    LogUtil.printGlobalLog(mConditionStartDate);
                    LogUtil.printGlobalLog(mConditionEndDate);
                    break;
                case 1:
                    bReportDate.setInputValue("今天");
                    mConditionStartDate = format.format(cd.getTime())+" 00:00:00";
                    mConditionEndDate = format.format(cd.getTime())+" 23:59:59";
                    LogUtil.printGlobalLog(mConditionStartDate);
                    LogUtil.printGlobalLog(mConditionEndDate);
                    break;
                case 2:
                    bReportDate.setInputValue("本周");
                    // With the CHINA locale the week starts on Sunday. Setting SUNDAY therefore
                    // lands on the Sunday before this Monday, and adding one week moves the end to
                    // the Sunday after it, so the range runs Monday through Sunday. A Sunday is
                    // first moved back to Saturday so it stays in the week that it ends.
                    if(cd.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
                        cd.add(Calendar.DATE,-1);
                    }
                    cd.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
                    mConditionStartDate = format.format(cd.getTime())+" 00:00:00";
                    cd.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
                    cd.add(Calendar.WEEK_OF_YEAR,1);
                    mConditionEndDate = format.format(cd.getTime())+" 23:59:59";
                    LogUtil.printGlobalLog(mConditionStartDate);
                    LogUtil.printGlobalLog(mConditionEndDate);
                    break;
                case 3:
                    bReportDate.setInputValue("本月");
                    // Adding zero months leaves the date unchanged; the range then runs from day 1
                    // to the month's real last day, e.g. 29 for February in a leap year.
                    cd.add(Calendar.MONTH,0);
                    cd.set(Calendar.DAY_OF_MONTH,1);
                    mConditionStartDate = format.format(cd.getTime())+" 00:00:00";
                    cd.set(Calendar.DAY_OF_MONTH,cd.getActualMaximum(Calendar.DAY_OF_MONTH));
                    mConditionEndDate = format.format(cd.getTime())+" 23:59:59";
                    LogUtil.printGlobalLog(mConditionStartDate);
                    LogUtil.printGlobalLog(mConditionEndDate);
                    break;
                case 4:
                    // The custom case only opens the date window; the dates and label are set when
                    // that window is confirmed.
                    openOrCloseWindowDate();
                    break;
            }
        }else if(type==69){
            // The selected option is stored; queryByWeight changes only when the report window is
            // confirmed.
            this.displayTypeVo = vo;
            mMibDisplayType.setInputValue(vo.getName());
        }else if(type==70){
            this.orderTypeVo = vo;
            mMibOrderType.setInputValue(vo.getName());
        }
    }

//    按日期查询

    private void onWindowReportClick(String dateStart,String dateEnd,String type,String hasTrade) {
        mConditionStartDate = dateStart;
        mConditionEndDate = dateEnd;
        // Set before getData so httpLists sorts by weight exactly when key "1" was requested.
        this.queryByWeight = "1".equals(type);
        getData(dateStart,dateEnd,type,hasTrade);
    }


    private MyDateView dvStartTime;
    private MyDateView dvEndTime;
    private WindowManager mWindowManagerReportDate;
    private LayoutParams mWMParamsReportDate;
    private View mWMViewReportDate;
    private TextView mWMBtnBackReportDate;
    private TextView mWMBtnConfrimReportDate;
    private boolean mIsWMShowReportDate = false;

    /**
     * Gives the custom range full-day bounds and shows both dates on the date button; the order of
     * start and end is not checked.
     */
    private void onWindowReportDateClick(String startDate,String endDate) {
        bReportDate.setInputValue(startDate+" - "+endDate);
        mConditionStartDate = startDate+" 00:00:00";
        mConditionEndDate = endDate+" 23:59:59";
    }

    private void initWindowDate() {
        mWindowManagerReportDate = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsReportDate = new LayoutParams();
        if(mBaseFragmentActivity.isFullScreen()){
            mWMParamsReportDate.flags |= LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsReportDate.format = PixelFormat.RGBA_8888;
        mWMViewReportDate = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_report_goods_sale_ranking_date, null);
        mWMBtnBackReportDate = (TextView)mWMViewReportDate.findViewById(R.id.btnTopBack);
        mWMBtnBackReportDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowDate();
            }
        });
        mWMViewReportDate.findViewById(R.id.layoutTopBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowDate();
            }
        });
        mWMBtnConfrimReportDate = (TextView)mWMViewReportDate.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReportDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowDate();
                // Applies the picked dates but sends no request; the report window still needs
                // confirming.
                onWindowReportDateClick(dvStartTime.getInputValue(),dvEndTime.getInputValue());
            }
        });
        mWMViewReportDate.findViewById(R.id.layoutLeft).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowDate();
            }
        });

        dvStartTime = (MyDateView)mWMViewReportDate.findViewById(R.id.dvStartTime);
        dvEndTime = (MyDateView)mWMViewReportDate.findViewById(R.id.dvEndTime);
        // Both pickers start on today's date.
        Calendar cd = Calendar.getInstance();
        String date = format.format(cd.getTime());
        dvStartTime.setInputValue(date);
        dvEndTime.setInputValue(date);
    }

    /**
     * Same toggle as openOrCloseWindowReport: removal errors are logged and the flag still flips.
     */
    protected void openOrCloseWindowDate() {
        if (mWindowManagerReportDate != null) {
            if (mIsWMShowReportDate) {
                try {
                    mWindowManagerReportDate.removeView(mWMViewReportDate);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerReportDate.addView(mWMViewReportDate,mWMParamsReportDate);
            }
            mIsWMShowReportDate = !mIsWMShowReportDate;
        }
    }

    //--jump
    @Override
    public void onClickMyShop(ReportGoodsSaleRankingVO obj) {
        // Passes the current conditions with sumType "U", the row's class and this fragment's own
        // shop to fragment 547.
        Bundle b = new Bundle();
        b.putString("sumType","U");
        b.putString("class",obj.getcId());
        b.putString("shop",shop);
        b.putString("hasTrade",orderTypeVo.getKey());
        b.putString("sMode",displayTypeVo.getKey());
        b.putString("dStart",mConditionStartDate);
        b.putString("dEnd",mConditionEndDate);
        startNewFragment(547,b);
    }

    @Override
    public void onClickHeadquarters(ReportGoodsSaleRankingVO obj) {
        Bundle b = new Bundle();
        // Like onClickMyShop, but uses sumType "S" and the row's own shop id, and opens fragment
        // 546.
        b.putString("sumType","S");
        b.putString("class",obj.getcId());
        b.putString("shop",obj.getsId());
        b.putString("hasTrade",orderTypeVo.getKey());
        b.putString("sMode",displayTypeVo.getKey());
        b.putString("dStart",mConditionStartDate);
        b.putString("dEnd",mConditionEndDate);
        startNewFragment(546,b);
    }


    /**
     * Full "yyyy-MM-dd HH:mm:ss" bounds, built by adding a time to a date formatted with format.
     */
    private String mConditionStartDate = "";
    private String mConditionEndDate = "";
    /**
     * Date-only pattern; callers add the time part.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected int getAction(){
        return 145;
    }
    @Override
    protected String getName(){
        return "销售排行";
    }

    /**
     * Sorts from highest to lowest because rv is compared against lv, e.g. weights "3.5" and "10"
     * put "10" first.
     */
    class SortByWeight implements Comparator<ReportGoodsSaleRankingVO>{

        @Override
        public int compare(ReportGoodsSaleRankingVO lhs, ReportGoodsSaleRankingVO rhs) {
            double lv = OtherUtil.parseDouble(lhs.getsWeight());
            double rv = OtherUtil.parseDouble(rhs.getsWeight());
            return Double.compare(rv, lv);
        }
    }

    /**
     * Same high-to-low order as SortByWeight, applied to the money strings.
     */
    class SortByMoney implements Comparator<ReportGoodsSaleRankingVO>{

        @Override
        public int compare(ReportGoodsSaleRankingVO lhs, ReportGoodsSaleRankingVO rhs) {
            double lv = OtherUtil.parseDouble(lhs.getsMoney());
            double rv = OtherUtil.parseDouble(rhs.getsMoney());
            return Double.compare(rv, lv);
        }
    }

}
