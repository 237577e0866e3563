/*
 * Shows a shop's shift hand-over records for a date-time range, with a bill count and money total
 * above the list. The view is built once, and its first query uses the user's own shop for today
 * from 00:00:00 to 23:59:59. A filter window added through WindowManager holds the shop, date and
 * time inputs, and its confirm button runs a fresh query. Each request records its kind in
 * mHttpType so that onUploadFinish can route the reply. A fresh list reply then triggers the
 * summary request with the same shop and range. The fields shop, dStart and dEnd remember the last
 * query so that load-more and the summary reuse the same filter.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HandOverHistoryAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.HandOverHistoryVO;
import com.jalreria.erp.vo.ShopVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandOverHistoryFragment extends BaseHasWindowFragment implements HandOverHistoryAdapter.IHandOverHistoryAdapterListener {
    /**
     * Request kinds stored in mHttpType; onUploadFinish switches on these values to choose the
     * parser for a reply.
     */
    private static final int HTTP_LIST = 1;
    private static final int HTTP_LOAD_MORE = 2;
    private static final int HTTP_SUMMARY = 3;

    private ListView mListView;
    /**
     * Backing list shared with mAdapter: a fresh query clears it, load-more appends to it, and its
     * size is the paging offset.
     */
    private ArrayList<HandOverHistoryVO> mListData = new ArrayList<>();
    private HandOverHistoryAdapter mAdapter;
    private PullToRefreshLayout ptrl;

    /**
     * One field for every request kind, so a reply is read as whatever kind was sent most
     * recently.
     */
    private int mHttpType;

    private TextView mBtnTopOther;

    private LinearLayout mLayoutSelectShop;
    private MyInputButton mSelectShop;
    private BaseSpinnerVO shopSpinnerVo;
    private MyDateView dvStartTimeShop;
    private MyDateView dvEndTimeShop;
    private MyTimeView mTvtStart;
    private MyTimeView mTvtEnd;
    /**
     * Today's date, used as the default start and end date in the filter window.
     */
    private String date;
    /**
     * Parameters of the last query, kept for load-more and for querySummary so the totals match
     * the list.
     */
    private String shop;
    private String dStart;
    private String dEnd;
    /**
     * Options for the shop picker, filled asynchronously from the shop cache only when the shop
     * picker is shown.
     */
    ArrayList<BaseSpinnerVO> listShopAll = new ArrayList<>();

    private boolean mIsWMShowReportShop = false;//弹出框显示状态
    private WindowManager mWindowManagerReportShop;//窗体管理器
    private WindowManager.LayoutParams mWMParamsReportShop;//窗体参数
    private View mWMViewReportShop;//窗体布局
    private TextView mWMBtnBackReportShop;
    private TextView mWMTvTitleReportShop;
    private TextView mWMBtnConfrimReportShop;

    MyTitleTextView tvHandNum;
    MyTitleTextView tvHandMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and queried only once, so returning to this fragment reuses mView
        // and keeps the loaded list.
        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_hand_over_history, container, false);
            initViews();

            initWindowReportShop();
            initWindowGrid();

            // Must run after initWindowReportShop, because the date and time inputs read here are
            // created there. The time views hold hours and minutes, so appending ":00" and ":59"
            // makes the range run from today 00:00:00 to today 23:59:59.
            query(SpCacheUtils.getShopId(),dvStartTimeShop.getInputValue()+" "+mTvtStart.getInputValue() + ":00",
                    dvEndTimeShop.getInputValue()+" "+mTvtEnd.getInputValue() + ":59",
                    false);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Builds the list request and stores its parameters. Load-more sends the current row count as
     * the offset (for example, 40 loaded rows send start "40"), while a fresh query sends "0".
     */
    private void query(String shopId, String dStart, String dEnd, boolean isLoadMore){
        Map<String, String> req = new HashMap<>();
        if (isLoadMore){
            mHttpType = HTTP_LOAD_MORE;
            req.put("start",""+mListData.size());
        }else{
            mHttpType = HTTP_LIST;
            req.put("start","0");
        }
        this.shop = shopId;
        this.dStart = dStart;
        this.dEnd = dEnd;
        req.put("shop", shopId);
        req.put("dStart", dStart);
        req.put("dEnd", dEnd);
        mBaseFragmentActivity.request(req, UrlType.RETAIL_HAND_OVER_RECORD, "...");
    }

    /**
     * The summary request reuses the stored filter of the last list query, so its totals describe
     * the same records.
     */
    private void querySummary(){
        mHttpType = HTTP_SUMMARY;
        Map<String, String> req = new HashMap<>();
        req.put("shop", this.shop);
        req.put("dStart", this.dStart);
        req.put("dEnd", this.dEnd);
        mBaseFragmentActivity.request(req, UrlType.RETAIL_HAND_OVER_SUMMARY, "...");
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        tvHandNum = mView.findViewById(R.id.tvHandNum);
        tvHandMoney = mView.findViewById(R.id.tvHandMoney);
        mListView = mView.findViewById(R.id.list);
        mAdapter = new HandOverHistoryAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout)mView.findViewById(R.id.refresh_view);
        // Pull-down only ends the refresh animation after one second and does not reload. Pull-up
        // waits one second, then queries the next page with the stored filter.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // 沿用上次查询的门店和时间段继续加载
                        query(shop, dStart, dEnd, true);

                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets up the activity's shared top button on each resume so that it shows the query label
        // and toggles this fragment's filter window.
        if (mBtnTopOther != null){
            mBtnTopOther.setText("查询");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindowReportShop();
                }
            });
        }
    }



    @Override
    public void onUploadFinish(String json) {
        // Routes the reply by the kind of the last request; an unknown kind is ignored.
        switch (mHttpType){
            case HTTP_LIST:
                httpList(json, false);
                break;
            case HTTP_LOAD_MORE:
                httpList(json, true);
                break;
            case HTTP_SUMMARY:
                httpSummary(json);
                break;
        }
    }

    /**
     * A blank bill count is shown as "0". The getters format the raw strings, with the count at
     * zero decimals and the money at two, prefixed with the yuan sign.
     */
    private void httpSummary(String json) {
        SummaryVO vo = JsonUtils.fromJson(json, SummaryVO.class);
        if (vo != null){
            String nums = vo.getBillTotals();
            if (TextUtils.isEmpty(nums))
                nums = "0";
            tvHandNum.setInputValue(nums+"单，");
            tvHandMoney.setInputValue("￥" + vo.getAccountTotals());
        }
    }

    /**
     * A reply that parses to null leaves the list unchanged, apart from the clear on a fresh
     * query. A page of 20 or more rows keeps pull-up enabled; for example, 7 rows mean the last
     * page, so pull-up is turned off.
     */
    private void httpList(String json, boolean isLoadMore){
        Type type = new TypeToken<List<HandOverHistoryVO>>(){}.getType();
        List<HandOverHistoryVO> list = (List<HandOverHistoryVO>) JsonUtils.fromJson(json, type);

        if (!isLoadMore){
            mListData.clear();
        }
        if (list != null){
            mListData.addAll(list);
            if (list.size()>=20){
                ptrl.setPullUp(true);
            }else{
                ptrl.setPullUp(false);
            }

        }

        mAdapter.notifyDataSetChanged();

        // The summary is requested only after a fresh list reply, so the two requests never
        // overlap on mHttpType.
        if (!isLoadMore){
            querySummary();
        }
    }

    @Override
    public void onClick(HandOverHistoryVO vo) {
        Bundle data = new Bundle();
        data.putString("handId", vo.getHand_id());
        startNewFragment(1025, data);
    }

    protected void initWindowReportShop(){
        // Reset here so the confirm button falls back to the user's own shop until a shop is loaded
        // or chosen.
        shopSpinnerVo = null;
        // The filter window is a separate view added to the window manager, with RGBA_8888 pixels.
        // It copies the activity's full-screen flag.
        mWindowManagerReportShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsReportShop = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen())
            mWMParamsReportShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWMParamsReportShop.format = PixelFormat.RGBA_8888;
        mWMViewReportShop = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_hand_over_shop, null);
        mWMBtnBackReportShop = (TextView) mWMViewReportShop.findViewById(R.id.btnTopBack);
        // The back button, the top back area and the left area all call the toggle, and since the
        // window is open when they are tapped, they close it.
        mWMBtnBackReportShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
            }
        });
        mWMViewReportShop.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
            }
        });
        mWMBtnConfrimReportShop = (TextView) mWMViewReportShop.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReportShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no shop chosen, the query falls back to the user's own shop id.
                if (shopSpinnerVo == null) {
                    shopSpinnerVo = new BaseSpinnerVO();
                    shopSpinnerVo.setKey(SpCacheUtils.getShopId());
                }

                // After a confirm, the window is closed and the list reloads from offset 0.
                query(shopSpinnerVo.getKey(), dvStartTimeShop.getInputValue()+" "+mTvtStart.getInputValue() + ":00",
                        dvEndTimeShop.getInputValue()+" "+mTvtEnd.getInputValue() + ":59", false);
                openOrCloseWindowReportShop();
            }
        });
        mWMViewReportShop.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
            }
        });

        mLayoutSelectShop = mWMViewReportShop.findViewById(R.id.layoutSelectShop);
        mSelectShop = (MyInputButton) mWMViewReportShop.findViewById(R.id.selectShop);
        // The shop picker is shown only to users whose cached shop id is "1". For everyone else it
        // stays hidden, and confirm always queries their own shop.
        if (TextUtils.isEmpty(SpCacheUtils.getShopId()) || !SpCacheUtils.getShopId().equals("1")){
            //门店编号不为1时隐藏门店选择
            mLayoutSelectShop.setVisibility(View.GONE);
        }else {
            // Reads the shop cache on the io thread and builds the spinner items on the main
            // thread. The user's own shop is marked selected, becomes shopSpinnerVo, and is shown
            // in the picker.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .map(o -> {
                        List<ShopVO> list = mCacheStaticUtil.getShop();
                        return list;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((list) -> {
                        if (list != null) {
                            for (ShopVO vo : list) {
                                BaseSpinnerVO temp = new BaseSpinnerVO();
                                temp.setKey(vo.getShop_id());
                                temp.setName(vo.getShop_name());
                                listShopAll.add(temp);
                                if (vo.getShop_id().equals(SpCacheUtils.getShopId())) {
                                    temp.setSelect(true);
                                    shopSpinnerVo = new BaseSpinnerVO();
                                    shopSpinnerVo.setKey(vo.getShop_id());
                                    shopSpinnerVo.setName(vo.getShop_name());
                                    mSelectShop.setInputValue(vo.getShop_name());
                                }
                            }
                        }
                    });

            mLayoutSelectShop.setVisibility(View.VISIBLE);
        }
        // Opens the base class's grid picker with all shops, with the current choice highlighted.
        // The chosen shop comes back through onAfterChooseShop.
        mSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listShopAll);
                setGridSelectedData(shopSpinnerVo);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });

        dvStartTimeShop = (MyDateView) mWMViewReportShop.findViewById(R.id.dvStartTime);
        dvEndTimeShop = (MyDateView) mWMViewReportShop.findViewById(R.id.dvEndTime);
        // Defaults the filter to the whole of today, from 00:00 to 23:59.
        date = DateUtils.getCurrentSimpleDate();
        dvStartTimeShop.setInputValue(date);
        dvEndTimeShop.setInputValue(date);
        mTvtStart = (MyTimeView) mWMViewReportShop.findViewById(R.id.tvtStart);
        mTvtStart.setInputValue("00:00");
        mTvtEnd = (MyTimeView) mWMViewReportShop.findViewById(R.id.tvtEnd);
        mTvtEnd.setInputValue("23:59");
    }

    @Override
    protected void openOrCloseWindowReportShop(){
        if (mWindowManagerReportShop != null){
            if (mIsWMShowReportShop){
                try{
                    mWindowManagerReportShop.removeView(mWMViewReportShop);
                }catch(Exception e){
                    LogUtil.printGlobalLog(e.getMessage());
                }

            }else{
                mWindowManagerReportShop.addView(mWMViewReportShop, mWMParamsReportShop);
            }
            mIsWMShowReportShop = !mIsWMShowReportShop;
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        this.shopSpinnerVo = vo;
        mSelectShop.setInputValue(vo.getName());
    }

    @Override
    protected int getAction() {
        return 152;
    }

    @Override
    protected String getName() {
        return "交班明细";
    }

    /**
     * Summary reply parsed by JsonUtils; the raw strings are formatted only when read through the
     * getters.
     */
    class SummaryVO{
        String billTotals; //交班单数
        String accountTotals;//金额合计

        public String getBillTotals() {
            return OtherUtil.formatDoubleKeep0(billTotals);
        }

        public void setBillTotals(String billTotals) {
            this.billTotals = billTotals;
        }

        public String getAccountTotals() {
            return OtherUtil.formatDoubleKeep2(accountTotals);
        }

        public void setAccountTotals(String accountTotals) {
            this.accountTotals = accountTotals;
        }
    }
}
