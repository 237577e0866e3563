/*
 * Lists orders in four pages of a non-swiping ViewPager (to send, to pick up, paid, closed),
 * filled by one request bounded by a date and time range that a floating filter window edits. A
 * swipe action on an order opens a memo dialog and posts a status change, after which the orders
 * are fetched again so the order moves to its new page. A second floating window lets the user
 * choose one print template before a print is started. Every request first stores an id in
 * mHttpType, and onUploadFinish uses that shared field to route the reply, so only the most recent
 * request's id is remembered. onCreateView must build the views and the filter window before
 * onResume runs its first query, because that query reads the default range the filter window
 * sets.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BarcodePrintWindowAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.OrderManagement1Adapter;
import com.jalreria.erp.custom.adapter.OrderManagement2Adapter;
import com.jalreria.erp.custom.adapter.OrderManagement3Adapter;
import com.jalreria.erp.custom.adapter.OrderManagement4Adapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyNoScrollViewPager;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BarcodePrintWindowVO;
import com.jalreria.erp.vo.OrderVO;
import com.jalreria.erp.vo.PrintTplVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the item listener for all four order adapters and for the template list adapter, so each
 * adapter calls back into this fragment for details and selection.
 */
public class OrderManagementFragment extends BasePrintFragment implements
        OrderManagement1Adapter.IOrderSendListener,OrderManagement2Adapter.IOrderPickListener,
OrderManagement3Adapter.IOrderSendedListener,OrderManagement4Adapter.IOrderCompletedListener
        ,BarcodePrintWindowAdapter.IBarcodePrintWindowAdapterListener{

    /**
     * Ids stored in mHttpType before a request so onUploadFinish can tell which reply arrived;
     * they share one switch with the inherited print ids, so their values must not repeat those
     * ids.
     */
    private static final int HTTP_ORDER_STATUS = 9;
    private static final int HTTP_HTTP_DELETE_UNPAID = 6;
    /**
     * Set only by initImageView as half the space left in one fifth of the screen width after the
     * cursor image width.
     */
    private int offset = 0;// 动画图片偏移量
    private static final int HTTP_QUERY_ORDERS = 1;
    private int bmpW;// 动画图片宽度
    private int currIndex;// 当前页卡编号
    /**
     * Last page chosen in onPageSelected; onResume returns the pager to it, and it starts at 0 so
     * the first visit opens the to-send page.
     */
    private int pager; // ViewPager的当前选中页
    private ImageView cursor;// 动画图片
    private MyNoScrollViewPager mViewPager;
    private MyNormalPagerAdapter mPageAdapter;
    private View mViewSend;
    private View mViewSended;
    private View mViewPick;
    private View mViewCompleted;
    private OrderManagement1Adapter mAdapterSend;
    private OrderManagement2Adapter mAdapterPick;
    private OrderManagement4Adapter mAdapterCompleted;
    private OrderManagement3Adapter mAdapterSended;
    private TextView mBtnSearch;
    private MyTypefaceTextView t1;
    private MyTypefaceTextView t2;
    private MyTypefaceTextView t3;
    private MyTypefaceTextView t4;
    private MySwipeListView mListViewSend;
    private MySwipeListView mListViewSended;
    private MySwipeListView mListViewPick;
    private MySwipeListView mListViewCompleted;
    private TextView mWMBtnBackReportShop;
    private TextView mWMBtnConfrimReportShop;
    private MyDateView dvStartDateSaleShop;// 开始日期
    private MyDateView dvEndDateSaleShop;// 结束日期
    private MyTimeView tvStartTimeSaleShop;// 开始时间
    private MyTimeView tvEndTimeSaleShop;// 结束时间

    /**
     * The four range strings are set to today 00:00 to 23:59 by initWindow and are replaced only
     * when the filter window is confirmed; queryOrders sends them unchanged.
     */
    private String dStart;//开始日期
    private String tStart;//开始时间

    private String dEnd;//结束日期
    private String tEnd;//结束时间
    private static final int HTTP_QUERY_TPL = 17;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so views, adapters and both floating windows are
        // built only on the first call and reused when the fragment's view is created again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_order_management, container, false);
            initViews();
            // initWindow must run before the first queryOrders in onResume, since it is what fills
            // dStart, tStart, dEnd and tEnd.
            initWindow();
            initWindowPrintTpl();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnSearch = mBaseFragmentActivity.getTopOtherButton();

        mViewPager = (MyNoScrollViewPager)mView.findViewById(R.id.viewPager);

        // All four pages use the same layout, and each init method below looks up its list in its
        // own page by the shared id employeeList.
        mViewSend = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_basic_unpaid_listview, null);
        mViewSended = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_basic_unpaid_listview, null);
        mViewPick = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_basic_unpaid_listview, null);
        mViewCompleted = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_basic_unpaid_listview, null);
        //将要分页显示的View装入数组中
        ArrayList<View> listViews = new ArrayList<View>();
        ArrayList<String> listViewTitle = new ArrayList<String>();
        // Page order fixes the indexes used everywhere else: 0 to send, 1 to pick up, 2 paid, 3
        // closed, matching tabs t1 to t4 and the cases in onPageSelected.
        listViews.add(mViewSend);
        listViews.add(mViewPick);
        listViews.add(mViewSended);
        listViews.add(mViewCompleted);
        //每个页面的Title数据
        mPageAdapter = new MyNormalPagerAdapter(listViews, listViewTitle);

        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Each list adapter is handed the matching field list, which queryAllOrders clears and
        // refills in place, so these lists must never be swapped for new instances.
        initSendViews();
        initPrepaidViews();
        initPickViews();
        initCompletedViews();
        initTextView();


    }

    /**
     * Sets the request id before the call so the reply reaches queryAllOrders; it is run on every
     * resume, after each filter confirmation and after each successful status change or delete.
     */
    private void queryOrders() {
        mHttpType = HTTP_QUERY_ORDERS;
        HashMap<String,Object> map = new HashMap<>();
        map.put("dStart", dStart);
        map.put("dEnd", dEnd);
        map.put("tStart",tStart);
        map.put("tEnd",tEnd);
        mBaseFragmentActivity.request(map, UrlType.GET_ORDERS, "订单获取中...");
    }


    /**
     * Places the tab cursor image centred in a fifth of the screen width; for example a 1080 pixel
     * screen and a 100 pixel image give (216 - 100) / 2 = 58 pixels of offset.
     */
    private void initImageView(){

        cursor = (ImageView)mView.findViewById(R.id.cursor);
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.viewpger_tab_button_bg).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        offset = (screenW / 5 - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        // 将动画图片偏移到初始位置
        cursor.setImageMatrix(matrix);

    }

    /**
     * Only the to-send page gets a 50dp right swipe area, labelled and coloured here; the other
     * pages are given a width of 0.
     */
    private void initSendViews(){
        mListViewSend = (MySwipeListView) mViewSend.findViewById(R.id.employeeList);
        mListViewSend.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
        mAdapterSend = new OrderManagement1Adapter(mBaseFragmentActivity, mListDataSend,
                new MySwipeAdapter.IOnItemRightClickListener() {
                    @Override
                    public void onRightClick(View v, final int position) {
                        // position indexes mListDataSend, the same list the adapter shows, so it
                        // matches the row tapped as long as the list was not refilled in between.
                        OrderVO vo = mListDataSend.get(position);
                        // Status "2" marks the order as sent; after the refetch queryAllOrders
                        // puts it on the paid page when delivery is "0" or on the pick-up page
                        // when delivery is "1".
                        changeOrderStatus("已发备注", vo.getId(), "2");
                    }
                }, this, OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
        mAdapterSend.setRightText("已发");
        mAdapterSend.setRightBackGroundColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
        mListViewSend.setAdapter(mAdapterSend);
    }
    private void initPrepaidViews(){
        mListViewSended = (MySwipeListView) mViewSended.findViewById(R.id.employeeList);
        mListViewSended.setRightViewWidth(0);
        mAdapterSended = new OrderManagement3Adapter(mBaseFragmentActivity, mListDataSended,
                new MySwipeAdapter.IOnItemRightClickListener() {
                    @Override
                    public void onRightClick(View v, final int position) {
                       OrderVO vo = mListDataSended.get(position);
                        // Status "1" sends the order back to the to-send page once the orders are
                        // fetched again.
                        changeOrderStatus("取消已付备注", vo.getId(), "1");
                    }
                }, this,0);
        mListViewSended.setAdapter(mAdapterSended);
    }
    private void initPickViews(){
        mListViewPick = (MySwipeListView) mViewPick.findViewById(R.id.employeeList);
        mListViewPick.setRightViewWidth(0);
        mAdapterPick = new OrderManagement2Adapter(mBaseFragmentActivity, mListDataPick,
                new MySwipeAdapter.IOnItemRightClickListener() {
                    @Override
                    public void onRightClick(View v, final int position) {
                        OrderVO vo = mListDataPick.get(position);
                        changeOrderStatus("取消自提备注", vo.getId(), "1");
                    }
                }, this,0);
        mListViewPick.setAdapter(mAdapterPick);
    }
    private void initCompletedViews(){
        mListViewCompleted = (MySwipeListView) mViewCompleted.findViewById(R.id.employeeList);
        mListViewCompleted.setRightViewWidth(0);
        // The closed page gets no swipe listener, so its orders cannot be moved back from this
        // screen.
        mAdapterCompleted = new OrderManagement4Adapter(mBaseFragmentActivity, mListDataCompleted,
                null, this,0);
        mListViewCompleted.setAdapter(mAdapterCompleted);
    }

    /**
     * The id and status are captured by the dialog listener, so nothing is sent until the user
     * confirms; the memo is sent exactly as typed, empty text included.
     */
    private void changeOrderStatus(String message, final String id, final String status){
        final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
        myDialog.setMessage(message);
        myDialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String text = myDialog.getEditTextMessage();
                // The dialog is dismissed before the request, and mHttpType is set just before it
                // so the reply reaches httpOrderStatus and not the last query's handler.
                myDialog.dismiss();
                mHttpType = HTTP_ORDER_STATUS;
                HashMap<String,Object>map = new HashMap<String, Object>();
                map.put("order_id", id);
                map.put("status", status);
                map.put("memo", text);
                mBaseFragmentActivity.request(map, UrlType.GET_ORDER_STATUS, "订单状态修改中...");
            }
        });
        myDialog.setAsMultEditView();
        myDialog.setHint("请输入" + message);
        myDialog.show();

    }

    /**窗口及其属性*/
    private View mWindowManagerViewPrintTpl;
    private TextView mWindowTvTitle;
    private Button mWindowBtnConfrimPrintTpl,mWindowBtnCancelPrintTpl;
    private ListView mWMListViewPrintTpl;


    private BarcodePrintWindowAdapter mWindowAdapterPrintTpl;
    private ArrayList<BarcodePrintWindowVO> mWMListDataPrintTpl = new ArrayList<>();
    private WindowManager mWindowManagerPrintTpl;
    private WindowManager.LayoutParams mWindowManagerParamsPrintTpl;
    private boolean mIsWindowMangerShowPrintTpl = false;
    /**
     * Copied into mPrintBillId when a template is confirmed, and generalQualityPram then sends
     * that value as the print code.
     */
    private String mPrintTpl = "";
    private void initWindowPrintTpl(){
        mWindowManagerPrintTpl = (WindowManager)mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsPrintTpl = new WindowManager.LayoutParams();
        // The floating window takes on the activity's full-screen flag so that showing it does not
        // bring back the status bar.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsPrintTpl.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsPrintTpl.format = PixelFormat.RGBA_8888;
        mWindowManagerViewPrintTpl = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        mWindowBtnConfrimPrintTpl = (Button) mWindowManagerViewPrintTpl.findViewById(R.id.btnConfrim);
        mWindowBtnConfrimPrintTpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = "";
                // onWindowClick keeps at most one row chosen, so the first chosen row found is the
                // only one.
                for (BarcodePrintWindowVO vo : mWMListDataPrintTpl) {
                    if (vo.isChoose()) {
                        result = vo.getId();
                        break;
                    }
                }
                // With nothing chosen the window stays open and a prompt asks for a template.
                if (TextUtils.isEmpty(result)) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择打印模板");
                    return;
                }

                // The window is closed before printing starts, then the bill id and template id
                // are set because printNewQuality reads them from the inherited fields.
                openOrCloseWindowPrintTpl();
                mPrintBillId = mPrintTpl;
                mPrintTplId = result;
                printNewQuality();


            }
        });
        mWindowTvTitle = ((TextView) mWindowManagerViewPrintTpl.findViewById(R.id.tvTitle));
        mWindowTvTitle.setText("请选择打印模板");
        mWindowManagerViewPrintTpl.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowPrintTpl();
            }
        });
        mWMListViewPrintTpl = ((ListView) mWindowManagerViewPrintTpl.findViewById(R.id.list));
        mWindowAdapterPrintTpl = new BarcodePrintWindowAdapter(mBaseFragmentActivity, mWMListDataPrintTpl, true, this);
        mWMListViewPrintTpl.setAdapter(mWindowAdapterPrintTpl);
        // The picker is first filled from cached templates with none chosen; httpTpl can later
        // replace these rows from a server reply.
        List<PrintTplVO> list = mCacheStaticUtil.getAllPrintTplVO();
        for(PrintTplVO v : list){
            BarcodePrintWindowVO vo = new BarcodePrintWindowVO();
            vo.setChoose(false);
            vo.setId(v.getTemplate_id());
            vo.setName(v.getTemplate_name());
            mWMListDataPrintTpl.add(vo);
        }

        mWindowAdapterPrintTpl.notifyDataSetChanged();

    }

    /**
     * Supplies the print request body: the bill code comes from mPrintBillId with code type "0",
     * and the header method is "sell".
     */
    @Override
    protected void generalQualityPram(HashMap<String, Object> mapPram, HashMap<String, Object> mapHead) {
        mapPram.put("code", mPrintBillId);
        mapPram.put("codeType", "0");
        mapHead.put("method", "sell");
    }



    /**
     * Toggles the picker: removes it when shown, adds it otherwise, and flips the flag only after
     * the call, so the flag stays in step with whether the view is attached.
     */
    private void openOrCloseWindowPrintTpl() {
        if (mWindowManagerPrintTpl != null) {
            if (mIsWindowMangerShowPrintTpl) {
                mWindowManagerPrintTpl.removeView(mWindowManagerViewPrintTpl);
            } else {
                mWindowManagerPrintTpl.addView(mWindowManagerViewPrintTpl, mWindowManagerParamsPrintTpl);
            }
            this.mIsWindowMangerShowPrintTpl = (!this.mIsWindowMangerShowPrintTpl);
        }
    }

    @Override
    public void onUploadFinish(String msg) {
        // The base class handles the reply first; then mHttpType, set by whichever request ran
        // last, picks the handler for this fragment.
        super.onUploadFinish(msg);
        switch (mHttpType) {
            case HTTP_QUERY_ORDERS:
                queryAllOrders(msg);
                break;
            case HTTP_HTTP_DELETE_UNPAID:
                httpDelete(msg);
                break;
            // HTTP_GET_PRINT and HTTP_REQUEST_PRINT are inherited ids whose handlers also live in
            // the base class.
            case HTTP_GET_PRINT:// 打印
                httpPrint(msg);
                break;
            case HTTP_REQUEST_PRINT:// 请求打印
                httpRequestPrint(msg);
                break;
            case HTTP_ORDER_STATUS:
                httpOrderStatus(msg);
                break;
            case HTTP_QUERY_TPL:
                httpTpl(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the template rows from the reply and opens the picker; the rows are cleared even
     * when parsing gives null, and in that case a prompt asks for templates to be configured on
     * the server.
     */
    private void httpTpl(String msg){
        List<TplVO> list = JsonUtils.fromJson(msg,new TypeToken<List<TplVO>>(){}.getType());
        mWMListDataPrintTpl.clear();
        if(list != null){
            for(TplVO v : list){
                BarcodePrintWindowVO vo = new BarcodePrintWindowVO();
                vo.setChoose(false);
                vo.setId(v.getTemplate_id());
                vo.setName(v.getTemplate_name());
                vo.setPrint(false);
                mWMListDataPrintTpl.add(vo);
            }

            mWindowAdapterPrintTpl.notifyDataSetChanged();
            // A non-null but empty list still opens the picker, just with no rows to choose.
            openOrCloseWindowPrintTpl();
        }else{

            mPromptUtil.showPrompts(mBaseFragmentActivity, "请先在后台配置打印模板");
        }
    }
    private void httpDelete(String msg){
        HashMap<String, Object> resultMap = JsonUtils.fromJson(msg, new TypeToken<HashMap<String, Object>>() { }.getType());
        // The reply must carry a boolean "state"; Gson parses a JSON true or false into a Boolean,
        // which is unboxed here.
        boolean state = (boolean) resultMap.get("state");
        if (state) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "删除成功");
            // A successful delete reloads all pages so the removed order disappears.
            this.queryOrders();
        } else {
            // A failed delete shows the server's message, or a default text when that message is
            // missing or empty.
            String prompt = (String) resultMap.get("msg");
            if (TextUtils.isEmpty(prompt)) {
                prompt = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, prompt);
        }
    }

    /**
     * Splits the reply into the four page lists by status and delivery: status "1" goes to send,
     * "2" goes to paid with delivery "0" or to pick up with delivery "1", and "3" goes to closed;
     * any other status, or a status "2" order with any other delivery value, is not shown.
     */
    private void queryAllOrders(String msg){
        List<OrderVO> list = JsonUtils.fromJson(msg, new TypeToken<List<OrderVO>>() { }.getType());
        // All four lists are cleared before the null check, so a reply that fails to parse leaves
        // every page empty.
        mListDataSend.clear();
        mListDataPick.clear();
        mListDataSended.clear();
        mListDataCompleted.clear();
        if (list != null) {
            for(int i = 0 ; i < list.size() ; i++){
                OrderVO vo = list.get(i);
                if("1".equals(vo.getStatus())){
                    mListDataSend.add(vo);
                }else if("2".equals(vo.getStatus())){
                    if("0".equals(vo.getDelivery())){
                        mListDataSended.add(vo);
                    }else if("1".equals(vo.getDelivery())){
                        mListDataPick.add(vo);
                }
                }else if("3".equals(vo.getStatus())){
                    mListDataCompleted.add(vo);
                }

            }


        }
        // Each adapter holds a reference to its list, so it is told to redraw after the in-place
        // refill.
        mAdapterSend.notifyDataSetChanged();
        mAdapterPick.notifyDataSetChanged();
        mAdapterSended.notifyDataSetChanged();
        mAdapterCompleted.notifyDataSetChanged();
    }

    private  ArrayList<OrderVO> mListDataSend = new ArrayList<>();
    private ArrayList<OrderVO> mListDataSended = new ArrayList<>();
    private  ArrayList<OrderVO> mListDataPick = new ArrayList<>();
    private ArrayList<OrderVO> mListDataCompleted = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Restores the page last selected, then reloads orders so every return to this screen
        // shows fresh data.
        mViewPager.setCurrentItem(pager);
        this.queryOrders();
        // The top button belongs to the activity and may be shared by other screens, so its text
        // and listener are set again on each resume.
        this.mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnSearch != null) {
            // Clearing the shared top button text on pause keeps the search label from showing on
            // the next screen.
            mBtnSearch.setText("");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getAction() {
        return 188;
    }

    @Override
    protected String getName() {
        return "订单管理";
    }

    /**
     * Each tab header is bound to the page index of the same number, 0 to 3, in the order the
     * pages were added.
     */
    private void initTextView(){
        t1 = (MyTypefaceTextView)mView.findViewById(R.id.tvSubject1);
        t2 = (MyTypefaceTextView)mView.findViewById(R.id.tvSubject2);
        t3 = (MyTypefaceTextView)mView.findViewById(R.id.tvSubject3);
        t4 = (MyTypefaceTextView)mView.findViewById(R.id.tvSubject4);
        t1.setOnClickListener(new MyOnClickListener(0));
        t2.setOnClickListener(new MyOnClickListener(1));
        t3.setOnClickListener(new MyOnClickListener(2));
        t4.setOnClickListener(new MyOnClickListener(3));
    }

    /**
     * Holds the page index it was built with and moves the pager there on click, which fires
     * onPageSelected to recolour the tabs.
     */
    public class MyOnClickListener implements View.OnClickListener{
        private int index = 0;

        public MyOnClickListener(int i){
            index = i;
        }
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        /**
         * Stores the page for onResume, then gives only the selected tab the highlight colour and
         * tab background while the other three go black with no background.
         */
        public void onPageSelected(int arg0) {
            pager = arg0;
            switch (arg0) {
                case 0://待发
                    t1.setTextColor(getResources().getColor(R.color.date_button_bg));
                    t2.setTextColor(getResources().getColor(R.color.black));
                    t3.setTextColor(getResources().getColor(R.color.black));
                    t4.setTextColor(getResources().getColor(R.color.black));
                    t1.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                    t2.setBackground(null);
                    t3.setBackground(null);
                    t4.setBackground(null);
                    break;
                case 1://待取
                    t2.setTextColor(getResources().getColor(R.color.date_button_bg));
                    t1.setTextColor(getResources().getColor(R.color.black));
                    t3.setTextColor(getResources().getColor(R.color.black));
                    t4.setTextColor(getResources().getColor(R.color.black));
                    t2.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                    t1.setBackground(null);
                    t3.setBackground(null);
                    t4.setBackground(null);
                    break;
                case 2://已付
                    t3.setTextColor(getResources().getColor(R.color.date_button_bg));
                    t1.setTextColor(getResources().getColor(R.color.black));
                    t2.setTextColor(getResources().getColor(R.color.black));
                    t4.setTextColor(getResources().getColor(R.color.black));
                    t3.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                    t1.setBackground(null);
                    t2.setBackground(null);
                    t4.setBackground(null);
                    break;
                case 3://已结单
                    t4.setTextColor(getResources().getColor(R.color.date_button_bg));
                    t1.setTextColor(getResources().getColor(R.color.black));
                    t2.setTextColor(getResources().getColor(R.color.black));
                    t3.setTextColor(getResources().getColor(R.color.black));
                    t4.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                    t1.setBackground(null);
                    t2.setBackground(null);
                    t3.setBackground(null);
                    break;

            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Gson fills this from the template reply by matching the field names template_id and
     * template_name.
     */
    private class TplVO{
        private String template_id;
        private String template_name;

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }
    }


    /**订单详情*/
    @Override
    public void onSendListener(OrderVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode",vo.getId());
        startNewFragment(663,bundle);

    }

    @Override
    public void onPickListener(OrderVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode",vo.getId());

        startNewFragment(663,bundle);

    }

    @Override
    public void onCompletedListener(OrderVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode",vo.getId());

        startNewFragment(663,bundle);

    }

    @Override
    public void onSendedListener(OrderVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode",vo.getId());
        startNewFragment(663,bundle);

    }


    /**修改订单状态*/
    private void httpOrderStatus(String msg){
        HashMap<String, Object> resultMap = JsonUtils.fromJson(msg, new TypeToken<HashMap<String, Object>>() { }.getType());
        boolean state = (boolean) resultMap.get("state");
        if (state) {
            this.queryOrders();
        } else {
            String prompt = (String) resultMap.get("msg");
            if (TextUtils.isEmpty(prompt)) {
                prompt = "修改状态失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, prompt);
        }
    }

    @Override
    public void onWindowClick(BarcodePrintWindowVO vo) {
        if (vo.isChoose()) {
            vo.setChoose(false);
        } else {
            for (BarcodePrintWindowVO printVo : mWMListDataPrintTpl) {
                printVo.setChoose(false);
            }
            vo.setChoose(true);
        }
        mWindowAdapterPrintTpl.notifyDataSetChanged();
    }
    /** 窗口 */
    private WindowManager mWindowManagerReportShop;
    /** 窗口属性 */
    private WindowManager.LayoutParams mWMParamsReportShop;
    /** 窗口的布局 */
    private View mWMViewReport;
    /** 窗口是否展示 */
    private boolean mIsWMShowReportShop = false;


    /**
     * Builds the filter window: the back button, top back area and left area only close it, while
     * the confirm button also reads the four pickers and runs a new query.
     */
    protected void initWindow(){
        // 获取windowManager
        mWindowManagerReportShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        mWMParamsReportShop = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsReportShop.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        mWMParamsReportShop.format = PixelFormat.RGBA_8888;

        mWMViewReport = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_order_management, null);

        mWMBtnBackReportShop = ((TextView) mWMViewReport.findViewById(R.id.btnTopBack));
        mWMBtnBackReportShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });


        mWMViewReport.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mWMBtnConfrimReportShop = ((TextView) mWMViewReport.findViewById(R.id.btnTopOther));
        mWMBtnConfrimReportShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is closed first, then all four range values are read from the pickers
                // and used for the query.
                openOrCloseWindow();
                dStart = dvStartDateSaleShop.getInputValue();
                tStart = tvStartTimeSaleShop.getInputValue();
                dEnd = dvEndDateSaleShop.getInputValue();
                tEnd = tvEndTimeSaleShop.getInputValue();
                queryOrders();
            }
        });


        mWMViewReport.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        // Both date pickers start on the current date and the times start at 00:00 and 23:59, so
        // the first query covers the whole of today.
        final String currentDate =  DateUtils.getCurrentSimpleDate();

        dvStartDateSaleShop = ((MyDateView) mWMViewReport.findViewById(R.id.dvStartTime));
        dvStartDateSaleShop.setInputValue(currentDate);

        dvEndDateSaleShop = ((MyDateView) mWMViewReport.findViewById(R.id.dvEndTime));
        dvEndDateSaleShop.setInputValue(currentDate);

        tvStartTimeSaleShop = ((MyTimeView) mWMViewReport.findViewById(R.id.tvStartTime));
        tvStartTimeSaleShop.setInputValue("00:00");

        tvEndTimeSaleShop = ((MyTimeView) mWMViewReport.findViewById(R.id.tvEndTime));
        tvEndTimeSaleShop.setInputValue("23:59");

        // Copying the defaults into the fields here is what gives the onResume query a range
        // before the user has opened the filter window.
        dStart = dvStartDateSaleShop.getInputValue();
        tStart = tvStartTimeSaleShop.getInputValue();
        dEnd = dvEndDateSaleShop.getInputValue();
        tEnd = tvEndTimeSaleShop.getInputValue();
    }

    /**
     * Toggles the filter window like openOrCloseWindowPrintTpl, but a failed removal is only
     * logged and the shown flag is still flipped to false.
     */
    protected void openOrCloseWindow() {
        if (mWindowManagerReportShop != null) {
            if (mIsWMShowReportShop) {
                try {
                    mWindowManagerReportShop.removeView(mWMViewReport);
                } catch (Exception exception) {
                    LogUtil.printGlobalLog(exception.getMessage());
                }
            } else {
                mWindowManagerReportShop.addView(mWMViewReport, mWMParamsReportShop);
            }
            this.mIsWMShowReportShop = (!this.mIsWMShowReportShop);
        }
    }
}
