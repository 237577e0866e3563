/*
 * Shows a monthly shop report as a web page in a WebView, with its filters in a panel added on top
 * of the activity through WindowManager. First creation builds the views, the filter panel, the
 * base class's grid and multi-select pickers, the report address and the hide-column choices, then
 * asks the server for the months that can be picked. Picker callbacks only store the chosen shop
 * id, month key and hidden-column keys in fields. Confirming closes the panel and requests a
 * temporary token; when the token arrives, loadUrl builds the query string from those fields and
 * the two checkboxes. mHttpType records which request was sent last, so onUploadFinish can tell
 * the month list from the token.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营月报
 */
public class ReportShopMonthlyFragment extends BaseHasWindowMoreFragment {
    /**
     * btnQuery is the activity's shared top-bar button; onResume shows it and onPause hides it.
     */
    private TextView btnQuery, mWMBtnConfrimNote;
    private WebView mWebView;

    private MyInputButton mibShop, mibTimeRange, mibSelect;
    private CheckBox cbGroup, cbRecount;
    /**
     * Base page address set by initUrl; loadUrl appends the query string to it.
     */
    private String url = "";

    private View mWMViewNote;
    private WindowManager mWindowManagerNote;
    private WindowManager.LayoutParams mWMParamsNote;

    /**
     * True while mWMViewNote is attached, which tells openOrCloseWindow whether to add or remove
     * it.
     */
    private boolean mIsWMShowNote = false;

    /**
     * Sent as searchMonth; set to the first month from the server, then replaced by any month
     * chosen in the picker.
     */
    private String searchMonth = "";

    /**
     * Starts as the cached shop id and is replaced only when a shop is picked in the grid.
     */
    private String mShopID;
    /**
     * Comma-joined keys of the columns to hide; while empty, hideId is left out of the URL.
     */
    private String hideId = "";

    /**
     * Passed back to the grid so it can mark the current shop; it may become null through
     * onAfterChooseShop.
     */
    private BaseSpinnerVO shopSpinnerVo = new BaseSpinnerVO();

    /**
     * Tag given with the hide-column list to setMoreSpinnerData and matched again in
     * onAfterChooseMore.
     */
    private static final int ADAPTER_TYPE_FILTER = 0x234;
    /**
     * Holds the last set of hide-column choices returned by the multi-select picker.
     */
    private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<>();

    /**
     * Assigned just before each request, so the response is read as the type of whichever request
     * was sent last.
     */
    private int mHttpType;
    private static final int HTTP_INVENTORY_STATTIME = 0x01;
    private static final int HTTP_TEMP_TOKEN = 0x02;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_web, container, false);
            initViews();
            initWindow();
            initWindowGrid();
            initWindowMore();
            initUrl();
            initFilters();

            // Set before the month-list request so its response reaches the
            // HTTP_INVENTORY_STATTIME branch.
            mHttpType = HTTP_INVENTORY_STATTIME;
            mBaseFragmentActivity.request("", UrlType.REPORT_INVENTORY_STATTIME);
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
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 19
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings s = mWebView.getSettings();
        s.setAllowFileAccess(true);
        s.setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient() {

            // Every link opens in this same WebView rather than in another app; returning true
            // tells WebView the load has been handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.printGlobalLog("asdf:" + url);
                view.loadUrl(url);
                return true;
            }

            // The progress dialog opened here is closed in onPageFinished.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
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
     * Default LayoutParams fill the screen as an application window; the fullscreen flag is copied
     * only when the activity itself is fullscreen.
     */
    protected void initWindow() {
        mWindowManagerNote = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsNote = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsNote.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsNote.format = PixelFormat.RGBA_8888;
        // Inflated with no parent because the panel is attached straight to WindowManager rather
        // than placed in a view tree.
        mWMViewNote = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_report_shop_monthly, null);

        // The back area and the left area both just close the panel.
        mWMViewNote.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mWMViewNote.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mWMBtnConfrimNote = (TextView) mWMViewNote.findViewById(R.id.btnTopOther);
        mWMBtnConfrimNote.setText("确定");
        mWMBtnConfrimNote.setVisibility(View.VISIBLE);
        // The report loads only after the token response reaches onUploadFinish, not at this
        // click.
        mWMBtnConfrimNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
                initToken();
            }
        });

        mibShop = (MyInputButton) mWMViewNote.findViewById(R.id.mibShop);
        mibTimeRange = (MyInputButton) mWMViewNote.findViewById(R.id.mibTimeRange);
        mibSelect = (MyInputButton) mWMViewNote.findViewById(R.id.mibSelect);
        cbGroup = (CheckBox) mWMViewNote.findViewById(R.id.cbGroup);
        cbRecount = (CheckBox) mWMViewNote.findViewById(R.id.cbReCount);

        mShopID = SpCacheUtils.getShopId();
        // The shop picker is shown only when the cached shop id is "1"; otherwise the cached id is
        // used unless a shop gets picked.
        if ("1".equals(mShopID)) {
            mibShop.setVisibility(View.VISIBLE);
        }

        mibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid items are rebuilt from the cached shops on each click, with the shop
                // name as label and the shop id as key.
                ArrayList<BaseSpinnerVO> temp = new ArrayList<>();
                for (ShopVO vo : mCacheStaticUtil.getShop()) {
                    temp.add(new BaseSpinnerVO(0, vo.getShop_name(), vo.getShop_id(), ""));
                }
                setWindowGridData(temp);
                setGridSelectedData(shopSpinnerVo);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });

        mibTimeRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses type 72, the same tag under which the month list is stored and which
                // onAfterChoosePublic matches.
                initWindowPublic("统计月份", 72);
            }
        });

        mibSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowMore();
            }
        });
    }

    /**
     * The flag flips after each add or remove; if removeView throws, the error is only logged and
     * the flag still flips to closed.
     */
    private void openOrCloseWindow() {
        if (mWindowManagerNote != null) {
            if (mIsWMShowNote) {
                try {
                    mWindowManagerNote.removeView(mWMViewNote);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerNote.addView(mWMViewNote, mWMParamsNote);
            }
            mIsWMShowNote = !mIsWMShowNote;
        }
    }

    /**
     * Each key is a column id that can go into hideId; the entries for keys 7 and 17 are listed
     * only when authorization 410 is granted.
     */
    private void initFilters() {
        ArrayList<BaseSpinnerVO> temp = new ArrayList<>();
        temp.add(new BaseSpinnerVO(1, "上月结存", "1", ""));
        temp.add(new BaseSpinnerVO(2, "调入", "2", ""));
        temp.add(new BaseSpinnerVO(3, "调出", "3", ""));
        temp.add(new BaseSpinnerVO(4, "新品出售", "4", ""));
        temp.add(new BaseSpinnerVO(5, "新品换出", "5", ""));
        temp.add(new BaseSpinnerVO(6, "本月结存", "6", ""));
        if (mCacheStaticUtil.hasAuthorize(410)) {
            temp.add(new BaseSpinnerVO(7, "新品毛利", "7", ""));
        }
        temp.add(new BaseSpinnerVO(12, "旧品回收", "12", ""));
        temp.add(new BaseSpinnerVO(13, "旧品换入", "13", ""));
        temp.add(new BaseSpinnerVO(14, "旧品总合计", "14", ""));
        temp.add(new BaseSpinnerVO(15, "旧品交料", "15", ""));
        if (mCacheStaticUtil.hasAuthorize(410)) {
            temp.add(new BaseSpinnerVO(17, "旧品工费", "17", ""));
        }
        temp.add(new BaseSpinnerVO(24, "礼品本月赠送", "24", ""));
        temp.add(new BaseSpinnerVO(31, "服务上月销售", "31", ""));
        temp.add(new BaseSpinnerVO(32, "服务本月销售", "32", ""));
        setMoreSpinnerTitle("隐藏列名");
        setMoreSpinnerData(temp, ADAPTER_TYPE_FILTER);
    }

    //门店选择之后的回调
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        shopSpinnerVo = vo;
        if (vo != null) {
            mShopID = vo.getKey();
            mibShop.setInputValue(vo.getName());
        }
    }

    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO spinnerVo, int type) {
        super.onAfterChoosePublic(spinnerVo, type);
        switch (type) {
            case 72:
                // The key becomes searchMonth and the name is shown as the picker's label.
                searchMonth = spinnerVo.getKey();
                mibTimeRange.setInputValue(spinnerVo.getName());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> selectedData, int type) {
        // Names and keys are joined with commas, then the trailing comma is cut off; for example,
        // choosing keys "2" and "3" gives hideId "2,3". Choosing nothing leaves both strings
        // empty, so hideId is cleared.
        switch (type) {
            case ADAPTER_TYPE_FILTER:
                mChooseShop.clear();
                mChooseShop.addAll(selectedData);
                String temp = "";
                String id = "";
                for (BaseSpinnerVO vo : mChooseShop) {
                    temp += (vo.getName() + ",");
                    id += (vo.getKey() + ",");
                }
                // Names and keys are appended in pairs, so when temp is non-empty id is too, and
                // both substrings are safe.
                if (!TextUtils.isEmpty(temp)) {
                    temp = temp.substring(0, temp.length() - 1);
                    id = id.substring(0, id.length() - 1);
                }
                hideId = id;
                mibSelect.setInputValue(temp);
                break;
            default:
                break;
        }
    }

    //获取临时令牌的请求
    private void initToken() {
        mHttpType = HTTP_TEMP_TOKEN;
        mBaseFragmentActivity.request("", UrlType.LOGIN_TEMP_TOKEN);
    }

    @Override
    public void onUploadFinish(String response) {
        switch (mHttpType) {
            case HTTP_TEMP_TOKEN:
                // Deletes every double quote so a JSON string reply becomes a bare token; for
                // example "\"abc\"" becomes abc. An empty reply loads no page.
                if (!TextUtils.isEmpty(response)) {
                    response = response.replace("\"", "");
                    loadUrl(response);
                }
                break;
            case HTTP_INVENTORY_STATTIME:
                // Gson fills ResponseTime by its field names id and title; a reply that does not
                // parse leaves the month picker as it was.
                List<ResponseTime> list = (List<ResponseTime>) JsonUtils.fromJson(response, new TypeToken<List<ResponseTime>>() {
                }.getType());
                if (list != null) {
                    ArrayList<BaseSpinnerVO> temp = new ArrayList<>();
                    for (ResponseTime time : list) {
                        temp.add(new BaseSpinnerVO(0, time.getTitle(), time.getId(), ""));
                    }
                    setPublicSpinnerData(temp, 72);
                    // Preselects the first month so a report can be loaded before any month is
                    // picked.
                    if (temp.size() > 0) {
                        searchMonth = temp.get(0).getKey();
                        mibTimeRange.setInputValue(temp.get(0).getName());
                    }
                }
                break;
        }
    }

    private void initUrl() {
        // Runs once with the cached view, so the host is read when the fragment is first created.
        url = "http://" + UrlManager.getHost() + "/report/shop_achievement.php";
    }

    private void loadUrl(String authToken) {
        // Each checkbox becomes "1" when checked and "0" otherwise.
        String groupBrand = cbGroup.isChecked() ? "1" : "0";
        String reStats = cbRecount.isChecked() ? "1" : "0";
        String loadUrl;
        // For example, shop "5" with only groupBrand checked gives
        // ?shopId=5&groupBrand=1&reStats=0&searchMonth=… followed by the token and the employee
        // id.
        loadUrl = url + "?shopId=" + mShopID + "&groupBrand=" + groupBrand + "&reStats=" + reStats + "&searchMonth=" + searchMonth + "&auth-token=" + authToken + "&auth-user=" + SpCacheUtils.getEmployeeId();
        loadUrl += "&showSearchBox=N";
        if (!TextUtils.isEmpty(hideId)) {
            loadUrl += ("&hideId=" + hideId);
        }
        mWebView.loadUrl(loadUrl);
    }

    @Override
    public void onPause() {
        // Hides the shared top button so other screens do not show it while this fragment is
        // paused.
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
        return 155;
    }

    @Override
    protected String getName() {
        return "经营月报";
    }

    private class ResponseTime {
        String id;
        String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
