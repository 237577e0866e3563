/*
 * Shows an employee performance report as a web page in a WebView, with its query options set in
 * an overlay window added through the WindowManager. The host activity's top button opens and
 * closes the overlay. The overlay's confirm button checks the ratio and the date order, closes the
 * overlay and asks for a temporary token. When the token reply reaches onUploadFinish, loadUrl
 * builds the query string from the overlay's widgets and the current shop id, then loads it. Shop
 * choice goes through the inherited grid window and returns through onAfterChooseShop.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 员工业绩
 */

public class ReportEmployeeMonthlyFragment extends BaseHasWindowFragment {

    private WebView mWebView;
    /**
     * Base report address, set by initUrl when the view is first built; loadUrl appends the whole
     * query string to it.
     */
    private String url = "";

    private MyInputButton mibShop;

    /**
     * The start and end dates are joined with the two time pickers below to form the startTime and
     * endTime parameters.
     */
    private MyDateView dvStartTime, dvEndTime;
    private MyTimeView tvStartTimeSaleShop, tvEndTimeSaleShop;

    /**
     * Sent as shopId. It starts as the cached shop and is replaced each time a non-null shop is
     * chosen in the grid.
     */
    private String mShopID;
    /**
     * Formats today's date for the default range, so the date part of startTime and endTime has
     * the form yyyy-MM-dd.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * This top bar button belongs to the host activity, not to this layout, so onResume and
     * onPause show and hide it.
     */
    private TextView btnQuery;
    private TextView mWMBtnConfrimNote;
    private View mWMViewNote;
    private WindowManager.LayoutParams mWMParamsNote;
    private WindowManager mWindowManagerNote;
    /**
     * True while the overlay is attached. openOrCloseWindow flips it after every add or remove, so
     * it must match what the WindowManager really holds.
     */
    private boolean mIsWMShowNote = false;

    private RadioButton mRbStandard, mRbComplex;//标准版，复杂版
    private EditText etPercent;//系数
    private CheckBox cbGroup, cbApartDiscount;//是否分组,是否特价扣水

    private static final int HTTP_TEMP_TOKEN = 2;
    /**
     * Records which request is pending, so onUploadFinish acts only on the token reply.
     */
    private int mHttpType;

    /**
     * The currently chosen shop, passed to the grid so the current choice is marked as selected.
     */
    private BaseSpinnerVO shopSpinnerVo = new BaseSpinnerVO();
    private LinearLayout mLayoutCompute;
    private RadioGroup mRgOwner;
    private RadioButton mRbAverage;
    private RadioButton mRbCompute;
    private RadioGroup mRgReportType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and overlay are built only once and reused when the fragment's view is created
        // again, so listeners are not attached twice. initUrl must run before the first loadUrl.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_web, container, false);
            initViews();
            initWindow();
            initWindowGrid();
            initUrl();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        btnQuery = mBaseFragmentActivity.getTopOtherButton();
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mWebView = (WebView) mView.findViewById(R.id.web);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient() {

            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.printGlobalLog("asdf:" + url);
                view.loadUrl(url);
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page load, including links followed inside the WebView, shows the progress
                // dialog. onPageFinished closes it.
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
     * Builds the overlay once. The LayoutParams default constructor gives a full-size application
     * window, and the fullscreen flag follows the host activity.
     */
    protected void initWindow() {
        mWindowManagerNote = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsNote = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsNote.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        // Uses an RGBA pixel format so that any translucent parts of the overlay layout are drawn
        // with alpha.
        mWMParamsNote.format = PixelFormat.RGBA_8888;

        LayoutInflater factory = LayoutInflater.from(mBaseFragmentActivity);
        mWMViewNote = factory.inflate(R.layout.fragment_window_report_employee_monthly, null);//视图

        // Tapping the title bar or the left area closes the overlay, because it is open whenever
        // these views can be tapped.
        View viewTitleBar = mWMViewNote.findViewById(R.id.layoutTopBack);
        viewTitleBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        View viewLeft = mWMViewNote.findViewById(R.id.layoutLeft);
        viewLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mWMBtnConfrimNote = (TextView) mWMViewNote.findViewById(R.id.btnTopOther);
        mWMBtnConfrimNote.setText("确定");
        mWMBtnConfrimNote.setVisibility(View.VISIBLE);
        mWMBtnConfrimNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ratio is accepted from 0 to 100 inclusive: for example 12.5 passes and 120
                // is rejected. The check runs whichever allocation mode is selected.
                double ratio = OtherUtil.parseDouble(etPercent.getText().toString());
                if (ratio < 0 || ratio > 100) {
                    mBaseFragmentActivity.showToast("比例超过范围");
                    return;
                }
                //日期
                long dis = DateUtils.getTwoDayDis(dvStartTime.getInputValue(), dvEndTime.getInputValue());
                // A positive result from getTwoDayDis is treated as the start date falling after
                // the end date. Zero, meaning the same day, is allowed.
                if (dis > 0) {
                    mBaseFragmentActivity.showToast("开始时间不能大于结束时间");
                    return;
                }

                // The overlay closes first. The page itself loads only later, when the token reply
                // arrives.
                openOrCloseWindow();
                initToken();
            }
        });

        dvStartTime = (MyDateView) mWMViewNote.findViewById(R.id.dvStartTime);
        dvEndTime = (MyDateView) mWMViewNote.findViewById(R.id.dvEndTime);
        // Both dates default to today. With the 00:00 and 23:59 default times, the first query
        // covers the whole current day.
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        String startDate = format.format(ca.getTime());
        String endDate = format.format(ca.getTime());
        dvStartTime.setInputValue(startDate);
        dvEndTime.setInputValue(endDate);

        tvStartTimeSaleShop = (MyTimeView) mWMViewNote.findViewById(R.id.tvStartTime);
        tvStartTimeSaleShop.setInputValue("00:00");
        tvEndTimeSaleShop = (MyTimeView) mWMViewNote.findViewById(R.id.tvEndTime);
        tvEndTimeSaleShop.setInputValue("23:59");

        mibShop = (MyInputButton) mWMViewNote.findViewById(R.id.mibShop);
        cbGroup = (CheckBox) mWMViewNote.findViewById(R.id.cbGroup);
        cbApartDiscount = (CheckBox) mWMViewNote.findViewById(R.id.cbApartDiscount);

        mShopID = SpCacheUtils.getShopId();
        shopSpinnerVo.setKey(mShopID);
        shopSpinnerVo.setName(SpCacheUtils.getShopName());
        // The shop picker is made visible only when the cached shop id is "1". Otherwise it keeps
        // its layout visibility, and the cached shop is used.
        if ("1".equals(mShopID)) {
            mibShop.setVisibility(View.VISIBLE);
        }
        mibShop.setInputValue(SpCacheUtils.getShopName());
        mibShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rebuilds the choices on each tap from the cached shop list, using the shop name
                // and shop id for each entry.
                ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
                List<ShopVO> shopVOs = mCacheStaticUtil.getShop();
                for (ShopVO shopVO : shopVOs) {
                    list.add(new BaseSpinnerVO(0, shopVO.getShop_name(), shopVO.getShop_id(), ""));
                }
                setWindowGridData(list);
                setGridSelectedData(shopSpinnerVo);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });

        mLayoutCompute = (LinearLayout) mWMViewNote.findViewById(R.id.layout_Compute);
        mRgOwner = (RadioGroup) mWMViewNote.findViewById(R.id.rgType);
        mRbAverage = (RadioButton) mWMViewNote.findViewById(R.id.rbAverage);
        mRbCompute = (RadioButton) mWMViewNote.findViewById(R.id.rbCompute);
        // The text colours swap to show which option is active. The computation section is visible
        // only while rbCompute is checked.
        mRgOwner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                switch (i) {
                    case R.id.rbAverage:
                        mRbAverage.setTextColor(Color.WHITE);
                        mRbCompute.setTextColor(Color.parseColor("#00adef"));
                        mLayoutCompute.setVisibility(View.GONE);
                        break;
                    case R.id.rbCompute:
                        mRbAverage.setTextColor(Color.parseColor("#00adef"));
                        mRbCompute.setTextColor(Color.WHITE);
                        mLayoutCompute.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        mRgReportType = (RadioGroup) mWMViewNote.findViewById(R.id.rgReportType);
        mRbStandard = (RadioButton) mWMViewNote.findViewById(R.id.rbStandard);
        mRbComplex = (RadioButton) mWMViewNote.findViewById(R.id.rbComplex);
        // This listener only changes colours. loadUrl reads mRbStandard directly to decide the
        // standard parameter.
        mRgReportType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                switch (i) {
                    case R.id.rbStandard:
                        mRbStandard.setTextColor(Color.WHITE);
                        mRbComplex.setTextColor(Color.parseColor("#00adef"));
                        break;
                    case R.id.rbComplex://复杂版
                        mRbStandard.setTextColor(Color.parseColor("#00adef"));
                        mRbComplex.setTextColor(Color.WHITE);
                        break;
                }
            }
        });

        etPercent = (EditText) mWMViewNote.findViewById(R.id.etPercent);
    }


    /**
     * Flips the overlay between attached and detached. If removeView throws, the error is logged
     * and the flag still flips. Nothing happens when there is no WindowManager.
     */
    private void openOrCloseWindow() {
        if (mWindowManagerNote != null) {
            if (mIsWMShowNote) {
                try {
                    mWindowManagerNote.removeView(mWMViewNote);
                } catch (Exception e) {
                    com.jalreria.erp.utils.LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerNote.addView(mWMViewNote, mWMParamsNote);
            }
            mIsWMShowNote = !mIsWMShowNote;
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO shopSpinnerVo) {
        // The selection is stored even when it is null. mShopID and the label change only for a
        // non-null shop, so a null choice keeps the previous id.
        this.shopSpinnerVo = shopSpinnerVo;
        if (shopSpinnerVo != null) {
            mShopID = shopSpinnerVo.getKey();
            mibShop.setInputValue(shopSpinnerVo.getName());
        }
    }

    /**
     * 获取Token
     */
    private void initToken() {
        // The request type is set before the request is sent, so the reply is routed to loadUrl.
        mHttpType = HTTP_TEMP_TOKEN;
        mBaseFragmentActivity.request("", UrlType.LOGIN_TEMP_TOKEN);
    }

    @Override
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_TEMP_TOKEN) {
            if (!TextUtils.isEmpty(result)) {
                // Double quotes are removed from the reply: for example "\"abc\"" becomes abc. An
                // empty reply loads nothing.
                result = result.replace("\"", "");
                loadUrl(result);
            }
        }
    }

    private void initUrl() {
        // The host is read once, when the view is built.
        url = "http://" + UrlManager.getHost() + "/report/employee_achievement.php";
    }

    private void loadUrl(String token) {
        // Each checkbox is sent as "1" when checked and "0" otherwise.
        boolean group = cbGroup.isChecked();//是否按类别分组
        String isGroup = group ? "1" : "0";
        boolean contain = cbApartDiscount.isChecked();//是否特价扣水
        String isContain = contain ? "1" : "0";

        // Example: shop 5 with grouping checked and the discount box unchecked gives
        // ?shopId=5&groupBrand=1&repurchase=0&auth-token=TOKEN&auth-user=EMPLOYEE&showSearchBox=N.
        String urlStart = url + "?shopId=" + mShopID + "&groupBrand=" + isGroup + "&repurchase=" + isContain + "&auth-token=" + token + "&auth-user=" + SpCacheUtils.getEmployeeId() + "&showSearchBox=N";
        if (!TextUtils.isEmpty(dvStartTime.getInputValue())) {
            // The date, a space, the time and ":00" give yyyy-MM-dd HH:mm:ss. The end time gets
            // ":59" instead, so 23:59 becomes 23:59:59 and the last minute is included. An empty
            // date leaves out its parameter.
            String startTime = dvStartTime.getInputValue() + " " + tvStartTimeSaleShop.getInputValue() + ":00";
            urlStart = urlStart + "&startTime=" + startTime;
        }

        if (!TextUtils.isEmpty(dvEndTime.getInputValue())) {
            String endTime = dvEndTime.getInputValue() + " " + tvEndTimeSaleShop.getInputValue() + ":59";
            urlStart = urlStart + "&endTime=" + endTime;
        }
        boolean standard = mRbStandard.isChecked();//标准版

        // standard is 1 while the standard option is checked and 0 for the complex option.
        String isStandard = standard ? "1" : "0";
        String sStandard = "&standard=" + isStandard;
        urlStart = urlStart + sStandard;
        boolean isAverage = mRbAverage.isChecked();
        String sAverage;
        // When rbAverage is checked, the URL gets average=0 and no ratio. Otherwise it gets
        // average=1 and ratio, where ratio is the field's raw text and not the value parsed for
        // the range check.
        if (isAverage) {
            sAverage = "&average=0";
            urlStart = urlStart + sAverage;
        } else {
            sAverage = "&average=1";
            String sRatio = "&ratio=" + etPercent.getText().toString();//系数
            urlStart = urlStart + sAverage + sRatio;
        }
        // the token is masked so it does not end up in the log
        LogUtil.d(ReportEmployeeMonthlyFragment.class.getName(), "url:" + urlStart.replace("&auth-token=" + token, "&auth-token=***"));
        mWebView.loadUrl(urlStart);
    }

    @Override
    public void onPause() {
        // The button belongs to the activity, so it is hidden while this fragment is paused. On
        // resume it is shown again and given its query label.
        btnQuery.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onResume() {
        btnQuery.setVisibility(View.VISIBLE);
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        super.onResume();
    }

    @Override
    protected int getAction() {
        return 153;
    }

    @Override
    protected String getName() {
        return "员工业绩";
    }

}
