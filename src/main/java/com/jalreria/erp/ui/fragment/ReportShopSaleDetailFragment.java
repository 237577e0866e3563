/*
 * Shows a sales-detail report page in a WebView, with a filter panel added directly to the window
 * manager as an overlay. The top query button opens and closes that overlay. Its confirm button
 * closes it and requests a temporary token, and onUploadFinish turns the token into a report URL
 * built from the chosen dates, times, shop, depot, employee, brand and class. Each picker fills
 * the shared grid window from a list, and each choice comes back through an onAfterChoose callback
 * that stores the entry in a field later read by loadUrl. Choosing a shop other than the user's
 * own resets the depot and employee choices and fetches that shop's employees over the network.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportShopSaleDetailFragment extends BaseHasWindowMoreFragment {
    /**
     * Values for mHttpType; onUploadFinish switches on them to decide how to treat a response.
     */
    private static final int HTTP_TEMP_TOKEN = 2;
    private static final int HTTP_GET_RECEIVER = 21;

    /**
     * Only the most recently started request type is kept, so a result is always read as belonging
     * to the last request sent.
     */
    private int mHttpType;

    private WebView mWebView;
    private TextView btnQuery;

    //阴影窗体
    private TextView mWMBtnConfrimNote;

    private View mWMViewNote;

    private WindowManager mWindowManagerNote;
    private WindowManager.LayoutParams mWMParamsNote;
    /**
     * Tracks whether mWMViewNote is currently added to the window manager; openOrCloseWindow flips
     * it after each add or remove.
     */
    private boolean mIsWMShowNote = false;

    // 商品品牌
    private MyInputButton mSelectGoodsBrand;
    private BaseSpinnerVO mGoodsBrandVO;

    // 商品分类
    private MyInputButton mSelectGoodsClass;
    private BaseSpinnerVO mGoodsClassVO;

    //选择门店
    private MyInputButton mSelectSaleShop;
    //查询时间段
    private MyDateView dvStartDateSaleShop;
    private MyDateView dvEndDateSaleShop;
    private MyTimeView tvStartTimeSaleShop;
    private MyTimeView tvEndTimeSaleShop;
    private String mShopID;
    private LinearLayout mLayoutShop;
    //选择商品仓库
    private MyInputButton mSelectDepot;
    /**
     * Starts as an empty entry and is reset the same way whenever the shop changes, so loadUrl
     * always appends a depotId parameter.
     */
    private BaseSpinnerVO mShopDepotVo = new BaseSpinnerVO();
    private ArrayList<BaseSpinnerVO> listDepot = new ArrayList<BaseSpinnerVO>();

    //选择员工
    private MyInputButton mSelectEmployee;
    private BaseSpinnerVO mEmployeeSpinnerVo;
    protected ArrayList<BaseSpinnerVO> listReceive = new ArrayList<BaseSpinnerVO>();

    // 选择门店
    protected ArrayList<BaseSpinnerVO> listShop = new ArrayList<BaseSpinnerVO>();
    /**
     * Set in initWindow to the user's own shop and replaced by each shop choice, so loadUrl
     * normally takes shopId from here rather than from mShopID.
     */
    private BaseSpinnerVO saleShopSpinnerVo;


    /**
     * Base report address without query string; filled once by initUrl when the view is first
     * created.
     */
    private String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept across view recreation, so the setup calls run only once per fragment
        // instance while the base onCreateView still runs every time.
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
        // The query button belongs to the hosting activity, not to this fragment's layout, which
        // is why onPause and onResume change its visibility.
        btnQuery = mBaseFragmentActivity.getTopOtherButton();
        btnQuery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mWebView = (WebView) mView.findViewById(R.id.web);
        WebSettings webSettings = mWebView.getSettings();
        //让webview能够使用js
        webSettings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // From API 19 upward the WebView is drawn on a software layer instead of the default
        // hardware path.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);

        // Every link is loaded inside this WebView rather than handed to another app, and a
        // progress dialog covers each page load from start to finish.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.printGlobalLog("asdf:" + url);
                view.loadUrl(url);
                return true;
            }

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
     * Builds the filter overlay once and sets every picker to its default: the user's shop, all
     * depots, the current employee, today's date for both ends, and 00:00 to 23:59 for the time
     * range.
     */
    protected void initWindow() {
        mWindowManagerNote = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsNote = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsNote.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsNote.format = PixelFormat.RGBA_8888;

        mWMViewNote = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_report_shop_sale_detail, null);

        View topBack = mWMViewNote.findViewById(R.id.layoutTopBack);
        topBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        View layoutLeft = mWMViewNote.findViewById(R.id.layoutLeft);
        layoutLeft.setOnClickListener(new View.OnClickListener() {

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
                // Closes the overlay before sending the token request; the report only loads once
                // the token reply reaches onUploadFinish.
                openOrCloseWindow();
                initToken();
            }
        });
        mShopID = SpCacheUtils.getShopId();
        mSelectSaleShop = (MyInputButton) mWMViewNote.findViewById(R.id.selectShop);
        mLayoutShop = (LinearLayout) mWMViewNote.findViewById(R.id.layoutShop);
        // When the pickers are hidden, saleShopSpinnerVo still holds the user's own shop, so the
        // report stays limited to that shop.
        if ("1".equals(mShopID)) {  //总部能够选择所有门店
            mSelectSaleShop.setVisibility(View.VISIBLE);
            mLayoutShop.setVisibility(View.VISIBLE);
        } else {
            mSelectSaleShop.setVisibility(View.GONE);
            mLayoutShop.setVisibility(View.GONE);
        }
        mSelectSaleShop.setInputValue(SpCacheUtils.getShopName());
        saleShopSpinnerVo = new BaseSpinnerVO(0, SpCacheUtils.getShopName(), SpCacheUtils.getShopId(), "");
        mSelectSaleShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<ShopVO> shop = mCacheStaticUtil.getShop();
                ArrayList<BaseSpinnerVO> dataList = new ArrayList<BaseSpinnerVO>();

                for (ShopVO vo : shop) {
                    BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                    baseSpinnerVO.setKey(vo.getShop_id());
                    baseSpinnerVO.setName(vo.getShop_name());
                    dataList.add(baseSpinnerVO);
                }

                setWindowGridData(dataList);
                setGridSelectedData(saleShopSpinnerVo);
                openOrCloseWindowGrid("查询门店", 3);
            }
        });
        mSelectDepot = (MyInputButton) mWMViewNote.findViewById(R.id.selectDepot);
        mSelectDepot.setInputValue("全部仓库");
        mSelectDepot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes a shallow copy, so the grid gets its own list object while the entries
                // are shared with listDepot.
                setWindowGridData((ArrayList<BaseSpinnerVO>) listDepot.clone());
                setGridSelectedData(mShopDepotVo);
                openOrCloseWindowGrid("商品仓库", 33);
            }
        });
        // Must run after mSelectDepot is set up, because the depot button's handler reads
        // listDepot when clicked.
        initLocalDepot(mShopID);
        mSelectGoodsBrand = (MyInputButton) mWMViewNote.findViewById(R.id.mibGoodsBrand);
        mSelectGoodsBrand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 初始化品牌
                setWindowGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
                setGridSelectedData(mGoodsBrandVO);
                openOrCloseWindowGrid("商品品牌", 7);
            }
        });

        mSelectGoodsClass = (MyInputButton) mWMViewNote.findViewById(R.id.mibGoodsClass);
        mSelectGoodsClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsClassSpinnerData());
                setGridSelectedData(mGoodsClassVO);
                openOrCloseWindowGrid("商品分类", 5);
            }
        });

        mSelectEmployee = (MyInputButton) mWMViewNote.findViewById(R.id.selectEmployee);
        mSelectEmployee.setInputValue(SpCacheUtils.getEmployeeName());
        mSelectEmployee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setWindowGridData((ArrayList<BaseSpinnerVO>) listReceive.clone());

                setGridSelectedData(mEmployeeSpinnerVo);
                openOrCloseWindowGrid("查询员工", 53);
            }
        });
        // initLocalEmployee sets mEmployeeSpinnerVo to the all-employees entry, and the next
        // statement replaces it with the logged-in employee, so the default filter is that
        // employee.
        initLocalEmployee();

        mEmployeeSpinnerVo = new BaseSpinnerVO(0, SpCacheUtils.getEmployeeName(), SpCacheUtils.getEmployeeId(), "");
        String salesVoDate = DateUtils.getCurrentSimpleDate();
        dvStartDateSaleShop = (MyDateView) mWMViewNote.findViewById(R.id.dvStartTime);
        dvStartDateSaleShop.setInputValue(salesVoDate);
        dvEndDateSaleShop= (MyDateView) mWMViewNote.findViewById(R.id.dvEndTime);
        dvEndDateSaleShop.setInputValue(salesVoDate);

        tvStartTimeSaleShop = (MyTimeView) mWMViewNote.findViewById(R.id.tvStartTime);
        tvStartTimeSaleShop.setInputValue("00:00");
        tvEndTimeSaleShop = (MyTimeView) mWMViewNote.findViewById(R.id.tvEndTime);
        tvEndTimeSaleShop.setInputValue("23:59");
    }

    /**
     * A failed removeView is only logged, and the flag still flips, so the next call tries
     * addView. addView has no such guard.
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

    @Override
    protected int getAction() {
        return 170;
    }

    @Override
    protected String getName() {
        return "销售明细";
    }

    /**
     * Rebuilds listDepot in place with an all-depots entry keyed by an empty string first, then
     * one entry per cached depot of the given shop. A null lookup leaves only the all-depots
     * entry.
     */
    private void initLocalDepot(String shopId) {
        ArrayList<DepotVO> listDepotTemp = mCacheStaticUtil.getDepotByShopId(shopId);
        ArrayList<BaseSpinnerVO> listTempDepot = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO baseSpinnerVo = new BaseSpinnerVO();
        baseSpinnerVo.setKey("");
        baseSpinnerVo.setName("全部仓库");
        listTempDepot.add(baseSpinnerVo);
        if (listDepotTemp != null) {
            for (DepotVO vo : listDepotTemp) {
                BaseSpinnerVO spinner = new BaseSpinnerVO();
                spinner.setKey(vo.getDepot_id());
                spinner.setName(vo.getDepot_name());
                listTempDepot.add(spinner);
            }
        }
        // Clearing and refilling, rather than replacing the field, keeps the same list object that
        // the depot button clones.
        listDepot.clear();
        listDepot.addAll(listTempDepot);
    }

    /**
     * Same pattern as initLocalDepot, but for the cached employees of the user's own shop
     * (mShopID). It also resets mEmployeeSpinnerVo to the all-employees entry.
     */
    private void initLocalEmployee() {
        ArrayList<EmployeeVO> listEmployeeTemp = mBaseFragmentActivity.mCacheStaticUtil.getEmployeeByShopId(mShopID);

        ArrayList<BaseSpinnerVO> listTempDepot = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO baseSpinnerVo = new BaseSpinnerVO();
        baseSpinnerVo.setKey("");
        baseSpinnerVo.setName("全部员工");
        listTempDepot.add(baseSpinnerVo);
        mEmployeeSpinnerVo = baseSpinnerVo;
        if (listEmployeeTemp != null) {
            for (EmployeeVO vo : listEmployeeTemp) {
                BaseSpinnerVO spinner = new BaseSpinnerVO();
                spinner.setKey(vo.getUser_id());
                spinner.setName(vo.getUser_name());
                listTempDepot.add(spinner);
            }
        }
        listReceive.clear();
        listReceive.addAll(listTempDepot);
    }

    /**
     * 获取接收人信息
     *
     * @param vo 选中的门店
     */
    private void httpReceiver(BaseSpinnerVO vo) {
        // Set before the request so onUploadFinish parses the reply as an employee list.
        mHttpType = HTTP_GET_RECEIVER;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shop", vo.getKey());
        mBaseFragmentActivity.request(params, UrlType.DOWN_EMPLOYEE, "...");

    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        if (vo != null) {
            mSelectSaleShop.setInputValue(vo.getName());
            saleShopSpinnerVo = new BaseSpinnerVO();
            saleShopSpinnerVo.setKey(vo.getKey());
            saleShopSpinnerVo.setName(vo.getName());
            // A blank entry rather than null, so loadUrl still appends depotId, using whatever key
            // a fresh BaseSpinnerVO carries.
            mShopDepotVo = new BaseSpinnerVO();
            initLocalDepot(vo.getKey());
            mEmployeeSpinnerVo = new BaseSpinnerVO();
            mSelectDepot.setInputValue("全部仓库");
            mSelectEmployee.setInputValue("全部员工");
            if (TextUtils.isEmpty(mShopID) || !mShopID.equals(vo.getKey())) {
                httpReceiver(vo);
            } else {
                initLocalEmployee();
            }
        }
    }

    @Override
    protected void onAfterChooseDepot(BaseSpinnerVO vo) {
        this.mShopDepotVo = vo;
        mSelectDepot.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
        this.mEmployeeSpinnerVo = vo;
        mSelectEmployee.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO vo) {
        mGoodsBrandVO = vo;
        mSelectGoodsBrand.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseClass(BaseSpinnerVO vo) {
        mGoodsClassVO = vo;
        mSelectGoodsClass.setInputValue(vo.getName());
    }

    private void initToken() {

        mHttpType = HTTP_TEMP_TOKEN;
        mBaseFragmentActivity.request("", UrlType.LOGIN_TEMP_TOKEN);
    }

    /**
     * The result is used according to mHttpType, so overlapping requests cannot both be handled
     * correctly.
     */
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_GET_RECEIVER:
                httpGetReceiver(result);
                break;
            case HTTP_TEMP_TOKEN: {
                if (!TextUtils.isEmpty(result)) {
                    // Strips every double quote, so a reply of "abc" wrapped in quotes becomes the
                    // token abc. An empty reply loads nothing.
                    result = result.replace("\"", "");
                    loadUrl(result);
                }
                break;
            }
        }
    }

    private void initUrl() {
        // Built from the host at creation time; a host changed later is not picked up by this
        // fragment.
        url = "http://" + UrlManager.getHost() + "/report/goods_sale_detail.php";
    }

    private void loadUrl(String token) {
        // Date and time are joined with a space and given zero seconds, so a start time of 00:00
        // becomes 00:00:00 after the date.
        String startDate = dvStartDateSaleShop.getInputValue() + " " + tvStartTimeSaleShop.getInputValue() + ":00";
        String endDate = dvEndDateSaleShop.getInputValue() + " " + tvEndTimeSaleShop.getInputValue() + ":00";

        // Parameter values are joined without encoding, so the space in each date-time goes into
        // the URL as it stands.
        String urlTemp = url + "?startTime=" + startDate + "&endTime=" + endDate + "&auth-token=" + token + "&auth-user=" + SpCacheUtils.getEmployeeId() + "&showSearchBox=N";
        if (saleShopSpinnerVo != null) {
            urlTemp += "&shopId=" + saleShopSpinnerVo.getKey();
        } else {
            urlTemp += "&shopId=" + mShopID;
        }

        if (mShopDepotVo != null) {
            urlTemp += "&depotId=" + mShopDepotVo.getKey();
        }
        if (mEmployeeSpinnerVo != null) {
            urlTemp += "&memberId=" + mEmployeeSpinnerVo.getKey();
        }
        // Brand and class start as null and are left out of the URL until the user picks one.
        if (mGoodsBrandVO != null) {
            urlTemp += "&brandId=" + mGoodsBrandVO.getKey();
        }
        if (mGoodsClassVO != null) {
            urlTemp += "&classId=" + mGoodsClassVO.getKey();
        }
        mWebView.loadUrl(urlTemp);
    }

    /**
     * Rebuilds listReceive from the JSON reply with a preselected all-employees entry first. A
     * null parse leaves only that entry. mEmployeeSpinnerVo is not touched here.
     */
    private void httpGetReceiver(String json) {

        List<EmployeeVO> list = (List<EmployeeVO>) JsonUtils.fromJson(json, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        ArrayList<BaseSpinnerVO> listTempReceiver = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO base = new BaseSpinnerVO();
        base.setKey("");
        base.setName("全部员工");
        base.setSelect(true);
        listTempReceiver.add(base);
        mSelectEmployee.setInputValue(base.getName());
        if (list != null) {
            for (EmployeeVO vo : list) {
                BaseSpinnerVO spinner = new BaseSpinnerVO();
                spinner.setKey(vo.getUser_id());
                spinner.setName(vo.getUser_name());
                listTempReceiver.add(spinner);
            }
        }
        listReceive.clear();
        listReceive.addAll(listTempReceiver);
    }

}
