/*
 * Shows a member consumption report page in a WebView and drives it from a filter panel that
 * floats above the activity as a WindowManager overlay. On creation the fragment builds the
 * WebView, the filter overlay, and the price-range and member-grade popups, then requests the
 * member grade list so the grade popup has entries. Shop, brand and class choices come back
 * through the base class callbacks onAfterChooseShop and onAfterChooseMoreGrid, while grade and
 * price choices are stored by this fragment's own popups; all of them wait in fields until the
 * query is confirmed. Confirming validates the date and time fields, builds the start and end
 * timestamps and requests a temporary token. The shared field mHttpType tells onUploadFinish which
 * response has arrived, and the token response triggers loadUrl, which packs every filter into the
 * report URL's query string.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.WindowManagerMoreSpinner2Adapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipGradeVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 客户消费
 *
 */

public class ReportMemberConsumptionFragment extends BaseHasWindowMoreFragment {

    /**
     * Displays the server-rendered report; each confirmed query replaces its page through loadUrl.
     */
    private WebView mWebView;
    //报表地址
    private String url = "";

    /**
     * Back buttons of the brand, class and grade multi-select popups; each one toggles only its
     * own popup.
     */
    private Button mWMBtnBackBrand, mWMBtnBackClass, mWMBtnBackGrade;
    //    商品品牌弹窗
    private WindowManager mWindowManagerBrand;
    /**
     * Overlay view, title, list and confirm button of the brand popup built by
     * initWindowBrandMore; the class and grade groups below follow the same layout.
     */
    private View mWMViewBrand;
    private TextView mWMTvTitleBrand;
    private ListView mWMListViewBrand;
    private TextView mWMBtnConfrimBrand;
    private WindowManager.LayoutParams mWMParamsBrand;
    //    商品分类弹窗
    private WindowManager mWindowManagerClass;
    private View mWMViewClass;
    private TextView mWMTvTitleClass;
    private ListView mWMListViewClass;
    private TextView mWMBtnConfrimClass;
    private WindowManager.LayoutParams mWMParamsClass;

    //    终端会员类型
    private WindowManager mWindowManagerGrade;
    /**
     * Grade popup parts; unlike brand and class, its list is filled from the server response
     * rather than from the local cache.
     */
    private View mWMViewGrade;
    private TextView mWMTvTitleGrade;
    private ListView mWMListViewGrade;
    private TextView mWMBtnConfrimGrade;
    private WindowManager.LayoutParams mWMParamsGrade;
    //选中的门店，默认为当前门店
    private BaseSpinnerVO shopSpinnerVO;
    /**
     * Current brand selection; loadUrl turns its keys into the comma-separated brandId parameter,
     * and an empty list sends the parameter with no value.
     */
    private ArrayList<BaseSpinnerVO> brandSpinnerVO = new ArrayList<BaseSpinnerVO>();
    /**
     * Current class selection, sent by loadUrl as classeId.
     */
    private ArrayList<BaseSpinnerVO> classSpinnerVO = new ArrayList<BaseSpinnerVO>();
    /**
     * Current member grade selection, sent by loadUrl as mTypeId.
     */
    private ArrayList<BaseSpinnerVO> gradeSpinnerVO = new ArrayList<BaseSpinnerVO>();

    private static final int ADAPTER_TYPE_FILTER = 564;
    /**
     * 要显示的view
     */
    private MyInputButton mibShop, mibBrand, mibClass, mibGrade, mibConsumption;
    /**
     * Report start and end timestamps, built only when the filter is confirmed, so they are set
     * before the token request that leads to loadUrl.
     */
    private String sTime, eTime;
    /**
     * Date pickers, both defaulted to today when the filter overlay is built.
     */
    private MyDateView tvStartDate, tvEndDate;
    private MyTimeView tvStartTime, tvEndTime;
    private TextView btnQuery;
    /**
     * Layout parameters, view and window manager of the main filter overlay; the whole view is
     * added or removed by openOrCloseWindow.
     */
    private WindowManager.LayoutParams mWMParams;
    private View mWMView;
    private WindowManager mWindowManager;
    //    标志，弹窗是否显示
    private boolean mIsWMShowNote = false;


    /**
     * 请求的网络类型.<br>
     * 可能同时有多个网络请求，要针对每一个请求做出相应处理
     */
    private int mHttpType;
    /**
     * Tag set before the member grade list request so onUploadFinish routes its response to
     * httpDownVipGradeFinish.
     */
    private static final int HTTP_DOWN_VIPGRADE = 1;

    /**
     * Tag set before the temporary token request; its response ends in loadUrl.
     */
    private static final int HTTP_TEMP_TOKEN = 2;
    private Button mWMBtnCancelInput, mWMBtnConfrimInput;
    /**
     * The two inputs of the price popup; their text becomes startPrice and endPrice when the popup
     * is confirmed.
     */
    private EditText mWMEtStartWeight, mWMEtEndWeight;
    private TextView mWMBtnConfrim;
    /**
     * Tracks whether the price popup is attached, so openOrCloseWindowInput knows whether to add
     * or remove it.
     */
    private boolean mIsWindowMangerShowInput = false;
    private WindowManager.LayoutParams mWindowManagerParamsInput;
    /**
     * Consumption bounds sent as startConsume and endConsume; an empty string sends the parameter
     * with no value.
     */
    private String startPrice = "", endPrice = "";
    private WindowManager mWindowManagerInput;
    private View mWindowManagerViewInput;

    /**
     * Backing list for the brand popup adapter, filled once from the cached brand list.
     */
    private ArrayList<BaseSpinnerVO> mWMListDataBrand = new ArrayList<BaseSpinnerVO>();
    private WindowManagerMoreSpinner2Adapter mWindowAdapterBrand;
    //    弹窗是否显示
    private boolean mIsWMShowBrand = false;

    /**
     * Backing list for the class popup adapter, filled once from the cached class list.
     */
    private ArrayList<BaseSpinnerVO> mWMListDataClass = new ArrayList<BaseSpinnerVO>();
    private WindowManagerMoreSpinner2Adapter mWindowAdapterClass;
    //    弹窗是否显示
    private boolean mIsWMShowClass = false;

    /**
     * Backing list for the grade popup adapter; httpDownVipGradeFinish clears and refills it in
     * place, so the adapter keeps the same list reference.
     */
    private ArrayList<BaseSpinnerVO> mWMListDataGrade = new ArrayList<BaseSpinnerVO>();
    private WindowManagerMoreSpinner2Adapter mWindowAdapterGrade;
    //    弹窗是否显示
    private boolean mIsWMShowGrade = false;


    /**
     * Builds everything only the first time, while mView is null, so returning to the fragment
     * reuses the same WebView, overlays and selections. The grade popup must be created before the
     * grade list request because the response writes into its adapter, and initUrl must run before
     * any query reaches loadUrl.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_web, container, false);
            initViews();
            initWindow();

            initWindowInput();
            initWindowMoreGrid();
            initWindowGradeMore();
            initWindowGrid();
            initUrl();
            // The tag is set before sending because onUploadFinish reads it when the response
            // arrives.
            mHttpType = HTTP_DOWN_VIPGRADE;
            mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Wires the activity's shared top button to open the filter overlay and prepares the WebView
     * that shows the report.
     */
    private void initViews() {
        btnQuery = mBaseFragmentActivity.getTopOtherButton();
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });
        mWebView = (WebView) mView.findViewById(R.id.web);
        //设置支持js
        mWebView.getSettings().setJavaScriptEnabled(true);
        //滚动条样式
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= 19) {
            //使用软件渲染
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings settings = mWebView.getSettings();
        //允许访问文件
        settings.setAllowFileAccess(true);
        //设置WebView可触摸放大缩小
        settings.setBuiltInZoomControls(true);
        // Keeps navigation inside this WebView and covers each page load with a progress dialog.
        mWebView.setWebViewClient(new WebViewClient() {
            // Each navigation the WebView asks about is logged and loaded in this same WebView;
            // returning true tells the WebView the load has been handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.printGlobalLog("asdf:" + url);


                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at the start of each load and closed in onPageFinished, so each start is
                // paired with a finish.
                PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "...");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PromptUtil.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Builds the main filter overlay with defaults: the logged-in shop, today's date for both
     * ends, and a 00:00 to 23:59 time range, so a query with no changes covers the whole current
     * day.
     */
    protected void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        // Matches the overlay to the activity so the status bar stays hidden while the overlay is
        // shown in full-screen mode.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // Gives the overlay surface a pixel format with an alpha channel.
        mWMParams.format = PixelFormat.RGBA_8888;
        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        mWMView = inflater.inflate(R.layout.fragment_window_report_member_consumption, null);

        // Both the top back area and the layoutLeft view close the overlay without running a
        // query.
        mWMView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });

        mWMView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });

        mWMBtnConfrim = (TextView) mWMView.findViewById(R.id.btnTopOther);
        mWMBtnConfrim.setText("确定");
        mWMBtnConfrim.setVisibility(View.VISIBLE);

        // Checks the shop and then the four date and time fields in order, showing a prompt and
        // stopping at the first one missing; the overlay stays open until every check passes.
        mWMBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopSpinnerVO == null) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "请选择门店", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPromptUtil.closeDialog();
                        }
                    });
                    return;
                }

                if (TextUtils.isEmpty(tvStartDate.getInputValue())) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "请选择起始日期", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPromptUtil.closeDialog();
                        }
                    });
                    return;
                }

                if (TextUtils.isEmpty(tvStartTime.getInputValue())) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "请选择起始时间", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPromptUtil.closeDialog();
                        }
                    });
                    return;
                }

                if (TextUtils.isEmpty(tvEndDate.getInputValue())) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "请选择截止日期", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPromptUtil.closeDialog();
                        }
                    });
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getInputValue())) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "请选择截止时间", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPromptUtil.closeDialog();
                        }
                    });
                    return;
                }
                openOrCloseWindow();
                // Seconds are appended so the range covers whole minutes: a start time of 08:30
                // becomes yyyy-MM-dd 08:30:00 and an end time of 23:59 becomes yyyy-MM-dd
                // 23:59:59.
                sTime = tvStartDate.getInputValue() + " " + tvStartTime.getInputValue() + ":00";
                eTime = tvEndDate.getInputValue() + " " + tvEndTime.getInputValue() + ":59";

                // The report itself is loaded only after the token response arrives in
                // onUploadFinish.
                initToken();
            }
        });
        mibShop = (MyInputButton) mWMView.findViewById(R.id.mibShop);
        // Builds the shop list from the cached shops on every tap, keyed by shop id, marks the
        // current choice and opens the base class single-choice grid; the result comes back
        // through onAfterChooseShop.
        mibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<BaseSpinnerVO> mList = new ArrayList<BaseSpinnerVO>();
                for (ShopVO shopVO : mCacheStaticUtil.getShop()) {
                    mList.add(new BaseSpinnerVO(0, shopVO.getShop_name(), shopVO.getShop_id(), ""));
                }
                setWindowGridData(mList);
                setGridSelectedData(shopSpinnerVO);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });
        // The default selection is the logged-in shop, so the shop check on confirm passes even
        // when the picker is hidden.
        shopSpinnerVO = new BaseSpinnerVO();
        shopSpinnerVO.setKey(SpCacheUtils.getShopId());
        shopSpinnerVO.setName(SpCacheUtils.getShopName());
        mibShop.setInputValue(shopSpinnerVO.getName());
        // The shop picker is shown only when the logged-in shop id is "1"; for any other shop the
        // report stays on the default shop. Putting the literal first keeps a null shop id from
        // throwing.
        if (!"1".equals(SpCacheUtils.getShopId())) {
            mibShop.setVisibility(View.GONE);
        }

        mibBrand = (MyInputButton) mWMView.findViewById(R.id.mibBrand);
        // The 7 passed to setMoreGridData is the type that onAfterChooseMoreGrid matches to store
        // the brand selection; the current selection is marked before the grid opens.
        mibBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<BaseSpinnerVO> brand = mCacheStaticUtil.getAllGoodsBrandSpinnerData();
                setMoreGridData(brand, 7);
                setMoreSelectedGridData(brandSpinnerVO);
                openOrCloseWindowMoreGrid("商品品牌");
            }
        });
        mibClass = (MyInputButton) mWMView.findViewById(R.id.mibClass);
        // Same flow as the brand picker but with type 5, which onAfterChooseMoreGrid stores as the
        // class selection.
        mibClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<BaseSpinnerVO> brand = mCacheStaticUtil.getAllGoodsClassSpinnerData();
                setMoreGridData(brand, 5);
                setMoreSelectedGridData(classSpinnerVO);
                openOrCloseWindowMoreGrid("商品分类");
            }
        });
        mibGrade = (MyInputButton) mWMView.findViewById(R.id.mibGrade);
        // Grades use this fragment's own popup because their list comes from the server response
        // rather than the cache.
        mibGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowGradeMore();
            }
        });
        mibConsumption = (MyInputButton) mWMView.findViewById(R.id.mibConsumption);
        mibConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowInput();
            }
        });


        tvStartDate = (MyDateView) mWMView.findViewById(R.id.tvStartDate);
        tvEndDate = (MyDateView) mWMView.findViewById(R.id.tvEndDate);
        // Both dates start at today in yyyy-MM-dd form, the form that sTime and eTime are built
        // on.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String beforeDate = mSimpleDateFormat.format(cal.getTime());
        beforeDate = mSimpleDateFormat.format(cal.getTime());
        tvStartDate.setInputValue(beforeDate);
        tvEndDate.setInputValue(beforeDate);
        tvStartTime = (MyTimeView) mWMView.findViewById(R.id.tvStartTime);
        tvEndTime = (MyTimeView) mWMView.findViewById(R.id.tvEndTime);
        tvStartTime.setInputValue("00:00");
        tvEndTime.setInputValue("23:59");
    }

    /**
     * 隐藏或显示弹窗，菜单
     */
    private void openOrCloseWindow() {
        // Toggles on the flag rather than on the view's real state: it adds the overlay when the
        // flag is false and removes it when true, then flips the flag. A failed removal is only
        // logged and the flag still flips, so the next call tries to add the view again.
        if (mWindowManager != null) {
            if (mIsWMShowNote) {
                try {
                    mWindowManager.removeView(mWMView);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManager.addView(mWMView, mWMParams);
            }
            mIsWMShowNote = !mIsWMShowNote;
        }
    }

    /**
     * Builds the price range popup; its confirm button closes the popup, then stores the entered
     * bounds and shows them on the consumption field.
     */
    private void initWindowInput() {
        mWindowManagerInput = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsInput = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsInput.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsInput.format = PixelFormat.RGBA_8888;
        LayoutInflater inflaterInput = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerViewInput = inflaterInput.inflate(R.layout.custom_window_search_input_money, null);
        mWMBtnCancelInput = (Button) mWindowManagerViewInput.findViewById(R.id.btnBack);
        mWMBtnCancelInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowInput();
            }
        });
        mWMBtnConfrimInput = (Button) mWindowManagerViewInput.findViewById(R.id.btnConfrim);
        mWMBtnConfrimInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before validation, so when both inputs are empty the prompt
                // appears with the popup already gone and the previous bounds are left unchanged.
                openOrCloseWindowInput();
                if (TextUtils.isEmpty(mWMEtStartWeight.getText().toString()) && TextUtils.isEmpty(mWMEtEndWeight.getText().toString())) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "请输入价格区间", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPromptUtil.closeDialog();
                        }
                    });
                    return;
                }
                // An empty bound is shown as 0 but sent as an empty string: start 100 with no end
                // shows "100 ~ 0 元" with startPrice "100" and endPrice ""; start 50 and end 200
                // shows "50 ~ 200 元".
                if (!TextUtils.isEmpty(mWMEtStartWeight.getText().toString()) && TextUtils.isEmpty(mWMEtEndWeight.getText().toString())) {
                    mibConsumption.setInputValue(mWMEtStartWeight.getText().toString() + " ~ 0 元");
                    startPrice = mWMEtStartWeight.getText().toString();
                    endPrice = mWMEtEndWeight.getText().toString();
                    return;
                } else if (TextUtils.isEmpty(mWMEtStartWeight.getText().toString()) && !TextUtils.isEmpty(mWMEtEndWeight.getText().toString())) {
                    mibConsumption.setInputValue("0 ~ " + mWMEtEndWeight.getText().toString() + " 元");
                    startPrice = mWMEtStartWeight.getText().toString();
                    endPrice = mWMEtEndWeight.getText().toString();
                    return;
                } else {
                    mibConsumption.setInputValue(mWMEtStartWeight.getText().toString() + " ~ " + mWMEtEndWeight.getText().toString() + " 元");
                    startPrice = mWMEtStartWeight.getText().toString();
                    endPrice = mWMEtEndWeight.getText().toString();
                }
            }
        });

        mWMEtStartWeight = (EditText) mWindowManagerViewInput.findViewById(R.id.etPriceStart);
        mWMEtEndWeight = (EditText) mWindowManagerViewInput.findViewById(R.id.etPriceEnd);
    }

    /**
     * Same add-or-remove toggle as the main overlay, keyed on mIsWindowMangerShowInput.
     */
    private void openOrCloseWindowInput() {
        if (mWindowManagerInput != null) {
            if (mIsWindowMangerShowInput) {
                mWindowManagerInput.removeView(mWindowManagerViewInput);
            } else {
                mWindowManagerInput.addView(mWindowManagerViewInput, mWindowManagerParamsInput);
            }
            mIsWindowMangerShowInput = !mIsWindowMangerShowInput;
        }
    }

    /**
     * Callback from the base class shop grid; stores the chosen shop for loadUrl and shows its
     * name.
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        shopSpinnerVO = vo;
        mibShop.setInputValue(vo.getName());
    }

    /**
     * Sets the tag before the request so the token response is routed to loadUrl.
     */
    private void initToken() {
        mHttpType = HTTP_TEMP_TOKEN;
        mBaseFragmentActivity.request("", UrlType.LOGIN_TEMP_TOKEN);
    }

    /**
     * Single entry point for all responses; mHttpType holds the tag of the latest request, so each
     * request must set it before sending.
     */
    @Override
    public void onUploadFinish(String json) {
        switch (mHttpType) {
            case HTTP_DOWN_VIPGRADE:
                httpDownVipGradeFinish(json);
                break;
            case HTTP_TEMP_TOKEN:
                // A null or empty token response loads nothing and leaves the current page in
                // place. Otherwise every double quote is removed, so a JSON string such as "abc"
                // becomes abc.
                if (!TextUtils.isEmpty(json)) {
                    String token = json.replace("\"", "");
                    loadUrl(token);
                }
                break;
        }
    }

    private void initUrl() {
        // The report page path on the host from UrlManager; loadUrl appends the query string to
        // it.
        url = "http://" + UrlManager.getHost() + "/report/member_consumption.php";
    }

    /**
     * 加载跟新url
     */
    private void loadUrl(String token) {
        // Each multi-select list is joined by key with a comma after every item and the last comma
        // cut: keys 3 and 8 give "3,8," and then "3,8"; an empty list stays "" and its parameter
        // goes out empty.
        String shopId = "";
        if (shopSpinnerVO != null) {
            shopId = shopSpinnerVO.getKey();
        }
        String brandId = "";
        for (BaseSpinnerVO vo : brandSpinnerVO) {
            brandId += vo.getKey() + ",";
        }
        if (!TextUtils.isEmpty(brandId)) {
            brandId = brandId.substring(0, brandId.length() - 1);
        }

        String calssId = "";
        for (BaseSpinnerVO vo : classSpinnerVO) {
            calssId += vo.getKey() + ",";
        }
        if (!TextUtils.isEmpty(calssId)) {
            calssId = calssId.substring(0, calssId.length() - 1);
        }

        String gradeTypeId = "";
        for (BaseSpinnerVO vo : gradeSpinnerVO) {
            gradeTypeId += vo.getKey() + ",";
        }
        if (!TextUtils.isEmpty(gradeTypeId)) {
            gradeTypeId = gradeTypeId.substring(0, gradeTypeId.length() - 1);
        }

        // Values are appended as they are; the employee id goes out as auth-user beside the token,
        // and showSearchBox=N is passed to the page.
        String fullUrl = url + "?shopId=" + shopId + "&brandId=" + brandId + "&classeId=" + calssId + "&mTypeId=" + gradeTypeId + "&startConsume=" + startPrice
                + "&endConsume=" + endPrice + "&startTime=" + sTime + "&endTime=" + eTime
                + "&auth-token=" + token + "&auth-user=" + SpCacheUtils.getEmployeeId() + "&showSearchBox=N";

        // 日志中隐藏令牌
        LogUtil.printGlobalLog(fullUrl.replace("&auth-token=" + token, "&auth-token=***"));
        mWebView.loadUrl(fullUrl);
    }

    /**
     * Parses the response as a list of VipGradeVO and maps typeId and typeName to key and name for
     * the grade popup. The backing list is cleared first, so a null parse leaves the popup empty;
     * the adapter is notified only when parsing returned a list. initWindowGradeMore must have
     * created the adapter before this runs.
     */
    private void httpDownVipGradeFinish(String json) {
        List<VipGradeVO> list = (List<VipGradeVO>) JsonUtils.fromJson(json, new TypeToken<List<VipGradeVO>>() {
        }.getType());
        mWMListDataGrade.clear();
        if (list != null) {
            for (VipGradeVO vo : list) {
                BaseSpinnerVO item = new BaseSpinnerVO();
                item.setKey(vo.getTypeId());
                item.setName(vo.getTypeName());
                mWMListDataGrade.add(item);
            }
            mWindowAdapterGrade.notifyDataSetChanged();
        }
    }

    /**
     * The top button belongs to the activity and is shared, so it is hidden when this fragment
     * pauses and shown again, labelled 查询, on resume.
     */
    @Override
    public void onPause() {
        btnQuery.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onResume() {
        btnQuery.setVisibility(View.VISIBLE);
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        super.onResume();
    }


    /**
     * Builds a brand multi-select popup from the cached brand list; its confirm button replaces
     * brandSpinnerVO with the adapter's selected items and shows their names on mibBrand.
     */
    @Override
    protected void initWindowBrandMore() {
        mWindowManagerBrand = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsBrand = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsBrand.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsBrand.format = PixelFormat.RGBA_8888;
        LayoutInflater inflaterBrand = LayoutInflater.from(mBaseFragmentActivity);
        mWMViewBrand = inflaterBrand.inflate(R.layout.fragment_window_manager_base_more, null);
        mWMBtnBackBrand = (Button) mWMViewBrand.findViewById(R.id.btnTopBack);
        mWMBtnBackBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowBrandMore();
            }
        });
        mWMViewBrand.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowBrandMore();
            }
        });

        mWMBtnConfrimBrand = (TextView) mWMViewBrand.findViewById(R.id.btnTopOther);
        mWMBtnConfrimBrand.setVisibility(View.VISIBLE);
        mWMBtnConfrimBrand.setText("确定");
        mWMBtnConfrimBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowBrandMore();
                brandSpinnerVO = mWindowAdapterBrand.getSelectedListData();
                // Names are joined the same way loadUrl joins keys: a comma after each one, with
                // the last comma removed.
                String str = "";
                for (BaseSpinnerVO vo : brandSpinnerVO) {
                    str += vo.getName() + ",";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(0, str.length() - 1);
                }

                mibBrand.setInputValue(str);
            }
        });

        mWMTvTitleBrand = (TextView) mWMViewBrand.findViewById(R.id.tvTitle);
        mWMTvTitleBrand.setText("商品品牌");
        mWMListViewBrand = (ListView) mWMViewBrand.findViewById(R.id.windowManagerListView);
        ArrayList<BaseSpinnerVO> mLists1 = mCacheStaticUtil.getAllGoodsBrandSpinnerData();
        mWMListDataBrand.addAll(mLists1);
        mWindowAdapterBrand = new WindowManagerMoreSpinner2Adapter(mBaseFragmentActivity, mWMListDataBrand);
        mWMListViewBrand.setAdapter(mWindowAdapterBrand);
    }

    /**
     * Toggle for the brand popup, using the same scheme as openOrCloseWindow with mIsWMShowBrand
     * as the flag.
     */
    protected void openOrCloseWindowBrandMore() {
        if (mWindowManagerBrand != null) {
            if (mIsWMShowBrand) {
                try {
                    mWindowManagerBrand.removeView(mWMViewBrand);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerBrand.addView(mWMViewBrand, mWMParamsBrand);
            }
            mIsWMShowBrand = !mIsWMShowBrand;
        }
    }

    /**
     * Class counterpart of initWindowBrandMore, filled from the cached class list and writing
     * classSpinnerVO and mibClass on confirm.
     */
    protected void initWindowClassMore() {
        mWindowManagerClass = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsClass = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsClass.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsClass.format = PixelFormat.RGBA_8888;
        LayoutInflater inflaterClass = LayoutInflater.from(mBaseFragmentActivity);
        mWMViewClass = inflaterClass.inflate(R.layout.fragment_window_manager_base_more, null);
        mWMBtnBackClass = (Button) mWMViewClass.findViewById(R.id.btnTopBack);
        mWMBtnBackClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowClassMore();
            }
        });
        mWMViewClass.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowClassMore();
            }
        });

        mWMBtnConfrimClass = (TextView) mWMViewClass.findViewById(R.id.btnTopOther);
        mWMBtnConfrimClass.setVisibility(View.VISIBLE);
        mWMBtnConfrimClass.setText("确定");
        mWMBtnConfrimClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowClassMore();
                classSpinnerVO = mWindowAdapterClass.getSelectedListData();
                String str = "";
                for (BaseSpinnerVO vo : classSpinnerVO) {
                    str += vo.getName() + ",";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(0, str.length() - 1);
                }

                mibClass.setInputValue(str);
            }
        });

        mWMTvTitleClass = (TextView) mWMViewClass.findViewById(R.id.tvTitle);
        mWMTvTitleClass.setText("商品分类");
        mWMListViewClass = (ListView) mWMViewClass.findViewById(R.id.windowManagerListView);
        ArrayList<BaseSpinnerVO> mLists1 = mCacheStaticUtil.getAllGoodsClassSpinnerData();
        mWMListDataClass.addAll(mLists1);
        mWindowAdapterClass = new WindowManagerMoreSpinner2Adapter(mBaseFragmentActivity, mWMListDataClass);
        mWMListViewClass.setAdapter(mWindowAdapterClass);
    }

    /**
     * Toggle for the class popup, keyed on mIsWMShowClass.
     */
    protected void openOrCloseWindowClassMore() {
        if (mWindowManagerClass != null) {
            if (mIsWMShowClass) {
                try {
                    mWindowManagerClass.removeView(mWMViewClass);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerClass.addView(mWMViewClass, mWMParamsClass);
            }
            mIsWMShowClass = !mIsWMShowClass;
        }
    }

    /**
     * Builds the grade popup with an empty list that httpDownVipGradeFinish fills after the grade
     * request returns. Confirm stores the selection in gradeSpinnerVO for loadUrl's mTypeId and
     * shows the names on mibGrade.
     */
    protected void initWindowGradeMore() {
        mWindowManagerGrade = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsGrade = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsGrade.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsGrade.format = PixelFormat.RGBA_8888;
        LayoutInflater inflaterGrade = LayoutInflater.from(mBaseFragmentActivity);
        mWMViewGrade = inflaterGrade.inflate(R.layout.fragment_window_manager_base_more, null);
        mWMBtnBackGrade = (Button) mWMViewGrade.findViewById(R.id.btnTopBack);
        mWMBtnBackGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowGradeMore();
            }
        });
        mWMViewGrade.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowGradeMore();
            }
        });

        mWMBtnConfrimGrade = (TextView) mWMViewGrade.findViewById(R.id.btnTopOther);
        mWMBtnConfrimGrade.setVisibility(View.VISIBLE);
        mWMBtnConfrimGrade.setText("确定");
        mWMBtnConfrimGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowGradeMore();
                gradeSpinnerVO = mWindowAdapterGrade.getSelectedListData();
                String str = "";
                for (BaseSpinnerVO vo : gradeSpinnerVO) {
                    str += vo.getName() + ",";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(0, str.length() - 1);
                }

                mibGrade.setInputValue(str);
            }
        });

        mWMTvTitleGrade = (TextView) mWMViewGrade.findViewById(R.id.tvTitle);
        mWMTvTitleGrade.setText("客户级别");
        mWMListViewGrade = (ListView) mWMViewGrade.findViewById(R.id.windowManagerListView);

        mWindowAdapterGrade = new WindowManagerMoreSpinner2Adapter(mBaseFragmentActivity, mWMListDataGrade);
        mWMListViewGrade.setAdapter(mWindowAdapterGrade);
    }

    /**
     * Toggle for the grade popup, keyed on mIsWMShowGrade.
     */
    protected void openOrCloseWindowGradeMore() {
        if (mWindowManagerGrade != null) {
            if (mIsWMShowGrade) {
                try {
                    mWindowManagerGrade.removeView(mWMViewGrade);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerGrade.addView(mWMViewGrade, mWMParamsGrade);
            }
            mIsWMShowGrade = !mIsWMShowGrade;
        }
    }

    /**
     * Receives the base class multi-select result; the type matches the number given to
     * setMoreGridData, 7 for brand and 5 for class, and any other type is ignored. The selection
     * list is cleared and refilled from final_list, then the names are shown comma-joined.
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> final_list, int mFruitType) {
        switch (mFruitType) {
            case 7://商品品牌多选
                brandSpinnerVO.clear();
                brandSpinnerVO.addAll(final_list);
                String str = "";
                for (BaseSpinnerVO vo : brandSpinnerVO) {
                    str += vo.getName() + ",";
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(0, str.length() - 1);
                }

                mibBrand.setInputValue(str);
                break;
            case 5://商品分类多选
                classSpinnerVO.clear();
                classSpinnerVO.addAll(final_list);
                String str1 = "";
                for (BaseSpinnerVO vo : classSpinnerVO) {
                    str1 += vo.getName() + ",";
                }
                if (!TextUtils.isEmpty(str1)) {
                    str1 = str1.substring(0, str1.length() - 1);
                }

                mibClass.setInputValue(str1);
                break;
        }
    }

    @Override
    protected int getAction() {
        return 171;
    }

    /**
     * Title text for this report, 客户消费 (customer consumption).
     */
    @Override
    protected String getName() {
        return "客户消费";
    }
}
