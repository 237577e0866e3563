/*
 * Shows a paged list of goods hand-over records for one shop and time range, and lets each row be
 * printed. onCreateView builds the list and a floating filter window, then runs the first query.
 * Every request goes through mBaseFragmentActivity.request after mHttpType is set, and
 * onUploadFinish dispatches the reply by that single field, so a reply is read as whichever
 * request type was set last. After the first list reply the print template is fetched once; a
 * row's print button then sets mPrintTplId and mHandId before the base class's printNewQuality
 * reads them back through generalQualityPram.
 */
package com.jalreria.erp.ui.fragment;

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
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HandOverGoodsAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.pullToRefresh.PullableListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.HandOverHistoryVO;
import com.jalreria.erp.vo.ShopVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交接单
 */
public class HandOverGoodsFragment extends BasePrintFragment {

    /**
     * Request tags kept in mHttpType; they must differ from the base class's HTTP_GET_PRINT and
     * HTTP_REQUEST_PRINT, since duplicate case labels in onUploadFinish would not compile.
     */
    private final static int HTTP_LIST = 1;
    private final static int HTTP_LOAD_MORE = 2;
    private final static int HTTP_TPL_STOCK = 3;


    private HandOverGoodsAdapter mAdapter;
    /**
     * Backs the adapter, and its size is the offset sent when loading the next page.
     */
    private ArrayList<HandOverHistoryVO> mListData = new ArrayList<>();
    private PullToRefreshLayout ptrl;
    private PullableListView mListView;

    private TextView mBtnTopOther;

    private LinearLayout mLayoutSelectShop;
    private BaseSpinnerVO shopSpinnerVo;
    private MyInputButton mSelectShop;

    /**
     * Filled asynchronously, and only when the cached shop id is "1"; otherwise it stays empty.
     */
    ArrayList<BaseSpinnerVO> listShopAll = new ArrayList<>();

    private MyDateView dvStartTimeShop;
    private MyDateView dvEndTimeShop;

    private MyTimeView mTvtStart;
    private MyTimeView mTvtEnd;

    // 日期
    private String date;

    /**
     * Hand id of the row being printed; set just before printNewQuality and read in
     * generalQualityPram.
     */
    private String mHandId = "";

    // 最近一次查询使用的门店
    private String mQueryShopId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mView is kept across view recreation, so the list, the window and the first query are
        // built only once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_hand_over_history, container, false);
            initViews();


            // Must run before the query below, because it creates the date and time views whose
            // values form the query range.
            initWindowReportShop();

            // 窗口列表
            initWindowGrid();

            // Seconds are appended so the range covers whole minutes: start "00:00" becomes
            // "00:00:00" and end "23:59" becomes "23:59:59".
            query(SpCacheUtils.getShopId(), dvStartTimeShop.getInputValue() + " "
                    + mTvtStart.getInputValue() + ":00", dvEndTimeShop.getInputValue() + " "
                    + mTvtEnd.getInputValue() + ":59", false);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }


    /**
     * A fresh query starts at offset 0 and records its shop for later pages; a load-more query
     * uses the rows already held as the offset, e.g. 20 loaded rows send start "20".
     */
    private void query(String selectShopId, String dateStart, String dateEnd, boolean isLoadMore) {

        HashMap<String, Object> params = new HashMap<String, Object>();

        if (isLoadMore) {
            mHttpType = HTTP_LOAD_MORE;
            params.put("start", mListData.size() + "");
        } else {
            mHttpType = HTTP_LIST;
            mQueryShopId = selectShopId;
            params.put("start", "0");
        }

        // 分销门店
        params.put("shop", selectShopId);
        // 时间区间
        params.put("dStart", dateStart);
        params.put("dEnd", dateEnd);


        // The reply arrives in onUploadFinish and goes to httpList with the matching load-more
        // flag.
        mBaseFragmentActivity.request(params, UrlType.RETAIL_HAND_OVER_RECORD, "...");
    }

    /**
     * Asks for print templates; the reply goes to httpTplStock, which keeps the first template id.
     */
    private void queryStockTpl() {
        mHttpType = HTTP_TPL_STOCK;
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("type", "15");
        mBaseFragmentActivity.request(params, UrlType.BRACODE_PRINT_TPL, "...");

    }

    private void initViews() {

        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mListView = (PullableListView) mView.findViewById(R.id.list);

        mAdapter = new HandOverGoodsAdapter(mBaseFragmentActivity, mListData,
                new MySwipeAdapter.IOnItemRightClickListener() {
                    @Override
                    public void onRightClick(View v, int position) {
                        // mTplStock is still null if the template reply has not arrived yet, so
                        // the print then runs without a template id.
                        mPrintTplId = mTplStock;
                        mHandId = mListData.get(position).getHand_id();
                        printNewQuality();
                    }
                });
        // The swipe-out print button is 50dp wide, converted to pixels for the list.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50f));
        mAdapter.setRightText("打印");
        mAdapter.setRightBackGroundColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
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

                        // Load-more uses the shop of the last fresh query, so the next page comes
                        // from the same shop as the first page.
                        query(mQueryShopId, dvStartTimeShop.getInputValue() + " "
                                + mTvtStart.getInputValue() + ":00", dvEndTimeShop.getInputValue()
                                + " " + mTvtEnd.getInputValue() + ":59", true);

                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        // The shared layout's bottom area is not used by this screen.
        mView.findViewById(R.id.layoutBottom).setVisibility(View.GONE);
    }

    /**
     * Called by the base print flow to add this screen's hand id and print method to the request.
     */
    @Override
    protected void generalQualityPram(HashMap<String, Object> params, HashMap<String, Object> content) {
        params.put("hand", mHandId);
        content.put("method", "stockHand");
    }

    @Override
    public void onResume() {
        // The top button belongs to the host activity, so it is set to open the filter window on
        // resume and cleared again in onPause.
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("查询");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openOrCloseWindowReportShop();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }


    /**
     * Makes the template request happen only once, after the first list reply.
     */
    boolean loadTemplate;

    @Override
    public void onUploadFinish(String result) {
        // The base class handles the reply first, then this switch routes it by the current
        // request type.
        super.onUploadFinish(result);
        // HTTP_GET_PRINT and HTTP_REQUEST_PRINT are request types used by the print flow of the
        // base class; their replies go to its httpPrint and httpRequestPrint.
        switch (mHttpType) {
            case HTTP_LIST:
                httpList(result, false);
                break;
            case HTTP_LOAD_MORE:
                httpList(result, true);
                break;
            case HTTP_TPL_STOCK:
                httpTplStock(result);
                break;
            case HTTP_GET_PRINT:
                httpPrint(result);
                break;
            case HTTP_REQUEST_PRINT:
                httpRequestPrint(result);
                break;
        }
    }

    String mTplStock;

    /**
     * 解析出模板ID
     *
     * @param result
     */
    private void httpTplStock(String result) {

        // Only the first template is used; a null or empty reply leaves mTplStock unchanged.
        List<TplVO> listResult = JsonUtils.fromJson(result, new TypeToken<List<TplVO>>() {
        }.getType());

        if (listResult != null && listResult.size() > 0) {
            TplVO tplVO = listResult.get(0);
            mTplStock = tplVO.getTemplate_id();
        }
    }

    // 交接列表
    private void httpList(String result, boolean isLoadMore) {
        List<HandOverHistoryVO> listResult = JsonUtils.fromJson(result, new TypeToken<List<HandOverHistoryVO>>() {
        }.getType());
        // A fresh query replaces the list; a load-more appends to it.
        if (!isLoadMore) {
            mListData.clear();
        }
        if (listResult != null) {
            mListData.addAll(listResult);

            // A page of 20 or more rows enables pull-up for another page, fewer disables it; a
            // null reply leaves pull-up as it was.
            if (listResult.size() >= 20) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }

        mAdapter.notifyDataSetChanged();

        // Issued after the list reply so that mHttpType is not replaced while the list request is
        // still pending.
        if (!loadTemplate) {
            loadTemplate = true;
            queryStockTpl();
        }
    }

    private TextView mWMBtnBackReportShop;
    private View mWMViewReportShop;
    private WindowManager mWindowManagerReportShop;
    private WindowManager.LayoutParams mWMParamsReportShop;
    private TextView mWMTvTitleReportShop;
    private TextView mWMBtnConfrimReportShop;

    // 判断悬浮窗口是否已经被打开了
    private boolean mIsWMShowReportShop = false;

    /**
     * 门店
     */
    protected void initWindowReportShop() {

        // No shop is chosen at start; the confirm button then falls back to the cached shop id.
        shopSpinnerVo = null;

        mWindowManagerReportShop = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWMParamsReportShop = new WindowManager.LayoutParams();
        // Matches the host's full-screen mode so the floating window does not bring back the
        // status bar.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsReportShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsReportShop.format = PixelFormat.RGBA_8888;

        // Inflated without a parent because the view is added directly to the WindowManager.
        mWMViewReportShop = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window_manager_hand_over_shop, null);
        mWMBtnBackReportShop = (TextView) mWMViewReportShop.findViewById(R.id.btnTopBack);
        mWMBtnBackReportShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();

            }
        });
        mWMViewReportShop.findViewById(R.id.layoutTopBack).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openOrCloseWindowReportShop();

                    }
                });

        mWMBtnConfrimReportShop = (TextView) mWMViewReportShop.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReportShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no shop chosen, the query falls back to the user's own shop id.
                if (shopSpinnerVo == null) {
                    shopSpinnerVo = new BaseSpinnerVO();
                    shopSpinnerVo.setKey(SpCacheUtils.getShopId());
                }

                query(shopSpinnerVo.getKey(), dvStartTimeShop.getInputValue() + " "
                        + mTvtStart.getInputValue() + ":00", dvEndTimeShop.getInputValue() + " "
                        + mTvtEnd.getInputValue() + ":59", false);

                // Closing the window after the query returns the user to the list the reply will
                // fill.
                openOrCloseWindowReportShop();
            }
        });
        mWMViewReportShop.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowReportShop();
            }
        });

        mLayoutSelectShop = (LinearLayout) mWMViewReportShop.findViewById(R.id.layoutSelectShop);
        mSelectShop = (MyInputButton) mWMViewReportShop.findViewById(R.id.selectShop);

        // The shop picker is shown only when the cached shop id is "1"; the shop list is read on
        // an io thread and delivered on the main thread, where the views may be touched.
        if (!TextUtils.isEmpty(SpCacheUtils.getShopId()) && SpCacheUtils.getShopId().equals("1")) {


            Observable.just(1).subscribeOn(Schedulers.io()).map(new Function<Integer, List<ShopVO>>() {
                @Override
                public List<ShopVO> apply(Integer integer) throws Exception {
                    return mCacheStaticUtil.getShop();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ShopVO>>() {
                @Override
                public void accept(List<ShopVO> listResult) throws Exception {
                    if (listResult != null) {
                        for (ShopVO shopVO : listResult) {

                            BaseSpinnerVO temp = new BaseSpinnerVO();
                            temp.setKey(shopVO.getShop_id());
                            temp.setName(shopVO.getShop_name());
                            listShopAll.add(temp);

                            // The user's own shop is marked selected in the picker list and also
                            // becomes the default query shop.
                            if (shopVO.getShop_id().equals(SpCacheUtils.getShopId())) {

                                temp.setSelect(true);

                                shopSpinnerVo = new BaseSpinnerVO();
                                shopSpinnerVo.setKey(shopVO.getShop_id());
                                shopSpinnerVo.setName(shopVO.getShop_name());
                                mSelectShop.setInputValue(shopVO.getShop_name());
                            }
                        }
                    }

                }
            });


            mLayoutSelectShop.setVisibility(View.VISIBLE);
        } else {
            mLayoutSelectShop.setVisibility(View.GONE);
        }
        mSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the grid picker over the loaded shops with the current choice marked; the
                // picked shop comes back through onAfterChooseShop.
                setWindowGridData(listShopAll);
                setGridSelectedData(shopSpinnerVo);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });

        // 时间区间 控件
        dvStartTimeShop = (MyDateView) mWMViewReportShop.findViewById(R.id.dvStartTime);
        dvEndTimeShop = (MyDateView) mWMViewReportShop.findViewById(R.id.dvEndTime);

        // Both dates default to today, and the times to the whole day.
        date = DateUtils.getCurrentSimpleDate();

        dvStartTimeShop.setInputValue(date);
        dvEndTimeShop.setInputValue(date);

        mTvtStart = (MyTimeView) mWMViewReportShop.findViewById(R.id.tvtStart);
        mTvtStart.setInputValue("00:00");

        mTvtEnd = (MyTimeView) mWMViewReportShop.findViewById(R.id.tvtEnd);
        mTvtEnd.setInputValue("23:59");
    }

    /**
     * 弹窗
     */
    @Override
    protected void openOrCloseWindowReportShop() {
        // Toggles the filter window: a failed removeView is only logged, and the flag flips in
        // either case.
        if (mWindowManagerReportShop != null) {
            if (mIsWMShowReportShop) {
                try {
                    mWindowManagerReportShop.removeView(mWMViewReportShop);
                } catch (Exception exception) {
                    LogUtil.printGlobalLog(exception.getMessage());
                }

            } else {
                mWindowManagerReportShop.addView(mWMViewReportShop, mWMParamsReportShop);
            }
            mIsWMShowReportShop = !mIsWMShowReportShop;
        }
    }


    @Override
    protected void onAfterChooseShop(BaseSpinnerVO itemSpinnerVo) {
        // Only stores the choice and shows its name; the query runs when the confirm button is
        // pressed.
        shopSpinnerVo = itemSpinnerVo;
        mSelectShop.setInputValue(itemSpinnerVo.getName());
    }

    @Override
    public void printEnd() {

    }

    @Override
    protected int getAction() {
        // Value handed to the base class through getAction.
        return 216;
    }

    @Override
    protected String getName() {
        return "货品交接";
    }


    /**
     * 打印模板
     */
    private class TplVO {


        private String template_id;
        private String template_name;

        public TplVO() {
        }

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
}
