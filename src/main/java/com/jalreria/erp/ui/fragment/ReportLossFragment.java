/*
 * Lists loss-report bills fetched from the depot alteration service and lets the user filter them,
 * look one up by typed or scanned bill code, page further with pull-up, delete one by swiping, or
 * open one for detail. The query method builds its request parameters either from the bill code or
 * from the filter fields of a floating window. Each request stores its kind in the shared
 * mHttpType field, and onUploadFinish uses that field to send the response to the matching
 * handler. Filter state such as shop, depot, status, applicant, auditor and date-time range lives
 * in fields that the picker callbacks update. initWindow has to run before the first query,
 * because a filtered query reads the date and time views that initWindow creates.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ReportLossAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportOverFlowBillVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportLossFragment extends BaseZxingFragment implements ReportLossAdapter.IReportLossListener {

    private EditText mEtBody;
    private TextView mBtnConfrim;
    private TextView mBtnSearch;
    private Button mBtnScan;

    /**
     * Remembers whether the last query was by bill code, so the response handler knows whether to
     * play sounds and show the not-found prompt.
     */
    private boolean queryByBarcode;
    private MySwipeListView mListView;
    private ReportLossAdapter mAdapter;
    /**
     * Shared with the adapter, so changes become visible after notifyDataSetChanged. Its size also
     * serves as the paging offset sent as "start".
     */
    private ArrayList<ReportOverFlowBillVO> mListData = new ArrayList<>();
    private PullToRefreshLayout ptrl;
    /**
     * The bill waiting for deletion. httpDelete removes it from mListData when the server reports
     * success.
     */
    private ReportOverFlowBillVO mDelVO;

    /**
     * Used as a URL path segment. With File.separator this builds paths such as "/S/bills" and
     * "/S/bill/remove".
     */
    private String billType = "S";

    private MyListButton mBillType;

    private String mShopId;
    private String mDepotId;

    private static final int HTTP_QUERY_BILL = 1;
    private static final int HTTP_DELETE = 21;
    private View mWMViewReport;
    private TextView mWMBtnBackReportShop;
    private TextView mWMBtnConfrimReportShop;
    private WindowManager mWindowManagerReportShop;
    private WindowManager.LayoutParams mWMParamsReportShop;
    /**
     * True while mWMViewReport is attached to the window manager. openOrCloseWindow flips it.
     */
    private boolean mIsWMShowReportShop = false;
    private String tStart;
    private String tEnd;
    private String dStart;
    private String dEnd;
    private MyDateView dvStartDateSaleShop;
    private MyDateView dvEndDateSaleShop;
    private MyTimeView tvEndTimeSaleShop;
    private MyTimeView tvStartTimeSaleShop;

    private ArrayList<BaseSpinnerVO> mListDepot = new ArrayList<BaseSpinnerVO>();
    private MyInputButton ibDepot;
    private MyInputButton ibShop;

    private MyInputButton ibApplyEmployee;
    private MyInputButton ibAuditEmployee;

    /**
     * A null value leaves "user1" out of the query. The key "" comes from the "all employees"
     * picker entry and is sent as an empty string.
     */
    private BaseSpinnerVO applyEmployee;
    private BaseSpinnerVO auditEmployee;

    /**
     * Set by whichever employee picker was opened last, so onAfterChooseEmployee knows which
     * filter to fill.
     */
    private boolean clickApply;

    private ArrayList<BaseSpinnerVO> mListEmployee = new ArrayList<BaseSpinnerVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and then reused. The query below still runs on
        // every call, so returning to this screen reloads the first page with the current filters.
        if(null==mView){
            mView = inflater.inflate(R.layout.fragment_report_loss, container,false);
            initViews();
            initWindowGrid();
            initWindow();
        }
        query(false,false);

        super.onCreateView(inflater,container,savedInstanceState);
        return mView;
    }

    private static final int HTTP_GET_RECEIVER = 2;

    private void initViews() {
        // The top bar buttons belong to the hosting activity. Their labels and click handlers are
        // set in onResume.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
        mBtnSearch = mBaseFragmentActivity.getTopOtherButton2();
        mBtnScan = mView.findViewById(R.id.btnScan);
        mBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
        mEtBody = mView.findViewById(R.id.etBody);
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs a bill-code query on the IME search action or when Enter is released. It
                // returns true in every case, so all editor actions are consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP)) {
                    query(true,false);
                }
                return true;
            }
        });
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1);
            }
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        query(false,true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // Each row's swipe-revealed delete area is 50 dp wide.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity,50));

        mAdapter = new ReportLossAdapter(mBaseFragmentActivity,mListData,
                mListView.getRightViewWidth(),new MySwipeAdapter.IOnItemRightClickListener(){

            @Override
            public void onRightClick(View v, final int position) {
                mPromptUtil.showDialog(mBaseFragmentActivity , "是否删除该单据？",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // mDelVO and mHttpType are set before the request, so the response
                                // reaches httpDelete and the right row is removed.
                                mPromptUtil.closeDialog();
                                ReportOverFlowBillVO vo = mListData.get(position);
                                mDelVO = vo;
                                mHttpType = HTTP_DELETE;
                                StringBuffer sbUrl = new StringBuffer()
                                        .append(File.separator)
                                        .append(billType)
                                        .append(File.separator)
                                        .append("bill/remove");
                                HashMap<String,String> params = new HashMap<String,String>();
                                params.put("bill_id", mDelVO.getBill_id());
                                mBaseFragmentActivity.request(params, UrlType.DEPOT_ALTERATION, "...", sbUrl);
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                            }
                        }
                );
            }
        },this);
        mAdapter.setListView(mListView);

        mListView.setAdapter(mAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // With permission 127, the first top button opens screen 1323 to create a bill and the
        // second opens the filter window. Without it, the first button opens the filter and the
        // second button is not configured.
        if(mCacheStaticUtil.hasAuthorize(127)){

            mBaseFragmentActivity.setTopOtherButtonValue("新增");
            mBtnConfrim.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v){
                    startNewFragment(1323);
                }
            });

            mBaseFragmentActivity.setTopOtherButton2Value("查询");
            mBtnSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openOrCloseWindow();
                }
            });
        }else{
            mBaseFragmentActivity.setTopOtherButtonValue("查询");
            mBtnConfrim.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openOrCloseWindow();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void scanResult(String val) {
        mEtBody.setText(val);
        query(true,false);
    }


    @Override
    public void onScan(String val) {
        mEtBody.setText(val);
        query(true,false);
    }

    /**
     * Both kinds of request go to the same bills endpoint. A bill-code query sends only "billCode"
     * and ignores every filter. A filtered query sends the shop, depot, status, date-time range,
     * optional employees and the paging offset.
     */
    private void query(boolean queryByBarcode,boolean isLoadMore){
        this.queryByBarcode = queryByBarcode;
        String content = mEtBody.getText().toString();
        // An empty code only warns. It returns before the list or mHttpType change.
        if(TextUtils.isEmpty(content) && queryByBarcode){
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
            return;
        }
        // A fresh query clears the rows before the request, so the old results are gone even if
        // the request fails.
        if(!isLoadMore){
            mListData.clear();
        }
        mHttpType = HTTP_QUERY_BILL;
        HashMap<String,String> params = new HashMap<String,String>();

        if(queryByBarcode){
            params.put("billCode", content);
        }else{
            dEnd = dvEndDateSaleShop.getInputValue();
            // Time views hold "HH:mm". Appending seconds turns the defaults "00:00" and "23:59"
            // into "00:00:00" and "23:59:59", so the whole end minute is included.
            tEnd = tvEndTimeSaleShop.getInputValue()+":59";
            dStart = dvStartDateSaleShop.getInputValue();
            tStart = tvStartTimeSaleShop.getInputValue()+":00";
            params.put("tStart", tStart);
            params.put("tEnd", tEnd);
            params.put("dStart", dStart);
            params.put("dEnd", dEnd);
            params.put("shop", mShopId);
            params.put("depot", mDepotId);
            // The status picker's "all" entry sends "-1". The other entries send "N" for pending
            // or "Y" for audited.
            params.put("status", mBillType.getInputValue().getKey());

            // This is the offset of the next page. For example, after one page of 100 rows, a
            // load-more sends start=100. A fresh query sends 0 because the list was just cleared.
            params.put("start", "" + mListData.size());
            if(null!=applyEmployee){
                //制单人
                params.put("user1",applyEmployee.getKey());
            }

            if(null!=auditEmployee){
                params.put("user2",auditEmployee.getKey());
            }
        }
        StringBuffer sbUrl = new StringBuffer()
                .append(File.separator)
                .append(billType)
                .append(File.separator)
                .append("bills");
        mBaseFragmentActivity.request(params, UrlType.DEPOT_ALTERATION, "查询中...",sbUrl);
    }

    @Override
    public void onUploadFinish(String str) {
        // Only the last request kind is remembered. If a second request starts before the first
        // response arrives, the first response goes to the wrong handler.
        switch(mHttpType){
            case HTTP_QUERY_BILL:
                httpQueryBillFinish(str);
                break;
            case HTTP_DELETE:
                httpDelete(str);
                break;
            case HTTP_GET_RECEIVER:
                httpGetReceiver(str);
                break;
            default:
                break;
        }
        super.onUploadFinish(str);
    }

    private void httpDelete(String str) {

        // The response is a JSON object with a boolean "state" and an optional "msg". If it does
        // not parse to a map, nothing happens.
        HashMap<String,Object> map = (HashMap<String,Object>) JsonUtils.fromJson(str,new TypeToken<HashMap<String,Object>>(){
            }.getType());
        if(null!=map){
            boolean state = (boolean) map.get("state");
            if(state){
                // Removal matches mDelVO against the list by equals. The adapter is then refreshed
                // so the swiped row disappears.
                mListData.remove(mDelVO);
                mAdapter.notifyDataSetChanged();
            }else{
                String msg = (String) map.get("msg");
                // When the server gives no message, a generic delete-failed text is shown.
                if(TextUtils.isEmpty(msg)){
                    msg = "删除失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }

    }

    private void httpQueryBillFinish(String str) {
        // The input is cleared and the keyboard hidden after every query response, whether or not
        // anything was found.
        mEtBody.setText("");
        mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
        List<ReportOverFlowBillVO> list = (List<ReportOverFlowBillVO>) JsonUtils.fromJson(str,new TypeToken<List<ReportOverFlowBillVO>>(){}.getType());
        if(null!=list && !list.isEmpty()){
            // A page with at least 100 rows turns pull-up paging on, because more may exist. For
            // example, 100 rows enables it and 37 rows disables it. An empty response leaves the
            // previous setting as it was.
            if(list.size()>=100){
                ptrl.setPullUp(true);
            }else{
                ptrl.setPullUp(false);

            }
            if(queryByBarcode){
                mSoundUtils.success();
            }
            mListData.addAll(list);
        }else{
            if(queryByBarcode){
                mSoundUtils.warn();
                mPromptUtil.showPrompts(mBaseFragmentActivity, "没有查询到该单据");
            }
        }
        // This runs on empty results too, so a list cleared by query() is redrawn empty.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetail(ReportOverFlowBillVO vo) {
        if(null!=vo){
            Bundle bundle = new Bundle();
            bundle.putString("billId", vo.getBill_id());
            startNewFragment(1323, bundle);
        }
    }




//region  查询的window
    protected void initWindow() {
        // The filter panel is a separate view added straight to the WindowManager, not part of the
        // fragment layout. The fullscreen flag is copied from the activity so the panel matches
        // its mode.
        mWindowManagerReportShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        this.mWMParamsReportShop = new WindowManager.LayoutParams();
        if(mBaseFragmentActivity.isFullScreen()){
            mWMParamsReportShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsReportShop.format = PixelFormat.RGBA_8888;
        mWMViewReport = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.
                fragment_window_report_overflow, null);
        mWMBtnBackReportShop = (TextView) mWMViewReport.findViewById(R.id.btnTopBack);
        mWMBtnBackReportShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        // The back button, the top back area and the left area all just close the panel without
        // querying.
        mWMViewReport.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWMBtnConfrimReportShop = (TextView) mWMViewReport.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReportShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Confirm runs a fresh filtered query and then closes the panel.
               query(false,false);
                openOrCloseWindow();
            }
        });
        mWMViewReport.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        ibShop = mWMViewReport.findViewById(R.id.selectShop);
        ibDepot = mWMViewReport.findViewById(R.id.ibDepot);

        ibApplyEmployee = mWMViewReport.findViewById(R.id.ibApplyEmployee);
        ibAuditEmployee = mWMViewReport.findViewById(R.id.ibAuditEmployee);

        // The shop filter starts as the logged-in shop. Only when that shop id is "1" is the shop
        // picker visible, so other users stay on their own shop.
        mShopId = SpCacheUtils.getShopId();
        ibShop.setInputValue(SpCacheUtils.getShopName());

        if ("1".equals(SpCacheUtils.getShopId())) {
            ibShop.setVisibility(View.VISIBLE);
        } else {
            ibShop.setVisibility(View.GONE);
        }

        // Depots and employees are loaded from the local cache here. Choosing another shop reloads
        // both.
        initDataDepet(mShopId);

        initEmployee();

        ibShop.setTitle("报损单位");
        ibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the cached shops into picker items keyed by shop id. If there is no
                // cache, the grid opens empty.
                ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
                ArrayList<ShopVO> shopList = mCacheStaticUtil.getShop();
                if (shopList != null) {
                    for (ShopVO vo : shopList) {
                        BaseSpinnerVO item = new BaseSpinnerVO();
                        item.setKey(vo.getShop_id());
                        item.setName(vo.getShop_name());
                        list.add(item);
                    }
                }
                setWindowGridData(list);
                // Only the key of this placeholder item matters, so the grid highlights the
                // current shop.
                setGridSelectedData(new BaseSpinnerVO(0, "", mShopId, ""));
                openOrCloseWindowGrid("报损单位", 3);
            }
        });

        ibDepot.setTitle("报损仓库");
        ibDepot.setHint("请选择报损仓库");

        ibDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListDepot is passed by reference, so the grid always sees the depots last
                // loaded by initDataDepet.
                setWindowGridData(mListDepot);
                setGridSelectedData(new BaseSpinnerVO(0, "", mDepotId, ""));
                openOrCloseWindowGrid("报损仓库", 33);
            }
        });


        mBillType = (MyListButton) mWMViewReport.findViewById(R.id.billType);
        ArrayList<BaseSpinnerVO> listStatus = new ArrayList<BaseSpinnerVO>();
        // The status options are fixed here. The first one, "all", is preselected.
        BaseSpinnerVO alls = new BaseSpinnerVO();
        alls.setKey("-1");
        alls.setName("全部");
        listStatus.add(alls);

        BaseSpinnerVO vol = new BaseSpinnerVO();
        vol.setKey("N");
        vol.setName("待审");
        listStatus.add(vol);

        BaseSpinnerVO vo2 = new BaseSpinnerVO();
        vo2.setKey("Y");
        vo2.setName("已审");
        listStatus.add(vo2);

        mBillType.setData(listStatus);
        mBillType.setInputValue(listStatus.get(0));

        ibApplyEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickApply = true;
                // Selection flags on the shared employee items are cleared first, so the highlight
                // left by the other employee picker does not carry over.
                for (BaseSpinnerVO item : mListEmployee) {
                    item.setSelect(false);
                }
                setWindowGridData(mListEmployee);
                setGridSelectedData(applyEmployee);
                // Mask 0 and mask 1 match the cases in onWindowGrid2MoreClick that set the
                // applicant and the auditor.
                openOrCloseWindowGrid("制单员工", 0);
            }
        });

        ibAuditEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickApply = false;

                for (BaseSpinnerVO item : mListEmployee) {
                    item.setSelect(false);
                }
                setWindowGridData(mListEmployee);
                setGridSelectedData(auditEmployee);
                openOrCloseWindowGrid("审核员工", 1);
            }
        });


        // The default range is today from 00:00 to 23:59.
        String currentSimpleDate = DateUtils.getCurrentSimpleDate();
        dvStartDateSaleShop = (MyDateView) mWMViewReport.findViewById(R.id.dvStartTime);
        dvStartDateSaleShop.setInputValue(currentSimpleDate);
        dvEndDateSaleShop = (MyDateView) mWMViewReport.findViewById(R.id.dvEndTime);
        dvEndDateSaleShop.setInputValue(currentSimpleDate);
        tvStartTimeSaleShop = (MyTimeView) mWMViewReport.findViewById(R.id.tvStartTime);
        tvStartTimeSaleShop.setInputValue("00:00");
        tvEndTimeSaleShop = (MyTimeView) mWMViewReport.findViewById(R.id.tvEndTime);
        tvEndTimeSaleShop.setInputValue("23:59");


        //用户关联的员工
        applyEmployee = new BaseSpinnerVO();
        // Both employee filters start as the logged-in user's employee. A first query therefore
        // returns only bills that this employee both made and audited, until "all employees" is
        // picked.
        applyEmployee.setKey(SpCacheUtils.getEmployeeId());
        applyEmployee.setName(SpCacheUtils.getEmployeeName());

        auditEmployee = new BaseSpinnerVO();
        auditEmployee.setKey(SpCacheUtils.getEmployeeId());
        auditEmployee.setName(SpCacheUtils.getEmployeeName());
        ibApplyEmployee.setInputValue(applyEmployee.getName());
        ibAuditEmployee.setInputValue(auditEmployee.getName());
    }

    /**
     * Toggles the panel. This does nothing if initWindow has not run yet.
     */
    protected void openOrCloseWindow() {
        if (this.mWindowManagerReportShop == null){
            return;
        }
        if (this.mIsWMShowReportShop) {
            try {
                // An error while removing the view is only logged. The flag below flips anyway, so
                // the next call tries to add the view again.
                this.mWindowManagerReportShop.removeView(this.mWMViewReport);
            } catch (Exception e) {
                LogUtil.printGlobalLog(e.getMessage());
            }
        } else {
            this.mWindowManagerReportShop.addView(this.mWMViewReport, this.mWMParamsReportShop);
        }
        this.mIsWMShowReportShop = !mIsWMShowReportShop;
    }


    protected void initDataDepet(String shopId) {
        // Rebuilds mListDepot in place rather than replacing it, so views that already hold the
        // list see the new depots. If the shop has no cached depots, the list ends up empty.
        ArrayList<DepotVO> listDepot = mCacheStaticUtil.getDepotByShopId(shopId);
        ArrayList<BaseSpinnerVO> newListDepot = new ArrayList<BaseSpinnerVO>();
        if (listDepot != null) {
            for (DepotVO item : listDepot) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(item.getDepot_id());
                vo.setName(item.getDepot_name());
                newListDepot.add(vo);
            }
        }
        this.mListDepot.clear();
        this.mListDepot.addAll(newListDepot);
    }

    private void initEmployee() {
        // The list always starts with an "all employees" entry whose key is "", followed by one
        // item per cached employee.
        ArrayList<EmployeeVO> list = mCacheStaticUtil.getEmployee();
        ArrayList<BaseSpinnerVO> data = new ArrayList<BaseSpinnerVO>();

        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey("");
        vo.setName("全部员工");
        data.add(vo);
        for (EmployeeVO item : list) {
            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
            baseSpinnerVO.setKey(item.getUser_id());
            baseSpinnerVO.setName(item.getUser_name());
            data.add(baseSpinnerVO);
        }
        this.mListEmployee.clear();
        // Clearing and refilling in place keeps the list instance that the pickers pass to the
        // grid.
        this.mListEmployee.addAll(data);

    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO item) {
        // clickApply was set when the picker opened, so the chosen item goes to the applicant or
        // auditor filter that was opened.
        if (clickApply) {
            this.applyEmployee = item;
            ibApplyEmployee.setInputValue(item.getName());
        } else {
            this.auditEmployee = item;
            ibAuditEmployee.setInputValue(item.getName());
        }
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO item, int mask) {
        // Each case closes the grid before storing the item. Masks other than 0 and 1 are passed
        // to the parent handler unchanged.
        switch (mask) {

            case 0:
                openOrCloseWindowGrid(null,0);

                this.applyEmployee = item;

                ibApplyEmployee.setInputValue(item.getName());

                break;

            case 1:
                openOrCloseWindowGrid(null,0);
                this.auditEmployee = item;
                ibAuditEmployee.setInputValue(item.getName());

                break;

            default:
                super.onWindowGrid2MoreClick(item, mask);
                break;
        }
    }

    @Override
    protected void onAfterChooseDepot(BaseSpinnerVO item) {
        // The depot id is sent as "depot" on the next filtered query. A null id, as left after a
        // shop change, is sent as a null value.
        mDepotId = item.getKey();
        ibDepot.setInputValue(item.getName());
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO item) {
        String tShopId = item.getKey();
        // Switching to a different shop drops the depot and both employee filters, because they
        // belonged to the old shop. Picking the same shop again keeps them.
        if (mShopId == null || !mShopId.equals(tShopId)) {
            this.mDepotId = null;

            this.applyEmployee = null;
            this.auditEmployee = null;
            ibDepot.setInputValue("");
            ibApplyEmployee.setInputValue("");
            ibAuditEmployee.setInputValue("");
        }
        mShopId = item.getKey();
        ibShop.setInputValue(item.getName());
        initDataDepet(mShopId);
        // Depots come from the cache right away, while the new shop's employees arrive through the
        // HTTP_GET_RECEIVER response.
        httpReceiver(item);
    }

    private void httpReceiver(BaseSpinnerVO item) {
        // The type is set before the request so onUploadFinish routes the employee list to
        // httpGetReceiver.
        mHttpType = HTTP_GET_RECEIVER;
        HashMap<String, String> params = new HashMap<String, String>();
        String shopId = item.getKey();
        params.put("shop", shopId);
        mBaseFragmentActivity.request(params, UrlType.DOWN_EMPLOYEE, "...");
    }

    private void httpGetReceiver(String str) {
        List<EmployeeVO> tList = (List<EmployeeVO>) JsonUtils.fromJson(str,new TypeToken<List<EmployeeVO>>(){}.getType());
        ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();

        // If the response does not parse, the employee list becomes completely empty, with no "all
        // employees" entry. Otherwise it is rebuilt with that entry first, as initEmployee does.
        if (tList != null) {

            BaseSpinnerVO alls = new BaseSpinnerVO();
            alls.setKey("");
            alls.setName("全部员工");
            list.add(alls);

            for (EmployeeVO item : tList) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(item.getUser_id());
                vo.setName(item.getUser_name());
                list.add(vo);
            }
        }
        this.mListEmployee.clear();
        this.mListEmployee.addAll(list);
    }

//endregion
    @Override
    protected String getName() {
        return "报损单";
    }

    @Override
    protected int getAction() {
        return 51;
    }


}
