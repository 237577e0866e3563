/*
 * Shows a customer recharge report in a WebView, filtered by shop, employee, customer grade and a
 * date range chosen in an overlay window. One field, mHttpType, records the request last sent, and
 * onUploadFinish routes every response by it: the grade list asked for at creation, the employee
 * list for the chosen shop, and a temporary token. The top query button toggles the overlay.
 * Confirming closes it and asks for a token, and only when the token arrives is the report URL
 * built from the comma-joined filter ids and loaded. Choices made in the inherited multi-choice
 * grid come back through onAfterChooseMoreGrid, which rewrites the id strings and the labels.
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
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipGradeVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeRecordPolicyFragment extends BaseHasWindowMoreFragment {
    /**
     * Request codes stored in mHttpType before each request so onUploadFinish knows how to parse
     * the reply; the field holds only the latest code, so a reply is always read by the branch set
     * last.
     */
    private static final int HTTP_TEMP_TOKEN = 2;
    private static final int HTTP_DOWN_VIPGRADE = 3;
    private static final int HTTP_SHOP_EMPLOYEE = 5;
    private TextView btnQuery;
    private int mHttpType;
    private WebView mWebView;
    /**
     * Base report address from initUrl; loadUrl appends the query string to it on every load
     * without changing this field.
     */
    private String url = "";
    private WindowManager mWindowManagerNote;
    private WindowManager.LayoutParams mWMParamsNote;
    /**
     * True while the overlay view is attached to the WindowManager; openOrCloseWindow decides
     * between addView and removeView from it.
     */
    private boolean mIsWMShowNote = false;
    private View mWMViewNote;
    private MyInputButton mibShop, mibEmployee, mibGrade;
    private MyDateView mTvStart, mTvEnd;
    /**
     * Last confirmed selections per grid, handed back to the grid to preselect items when it
     * reopens.
     */
    private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mChooseEmployee = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mChooseGrade = new ArrayList<>();
    private TextView mWMBtnConfrimNote;
    /**
     * Set only when a user click triggers the employee request, so that httpShopEmployee opens the
     * grid when the reply arrives.
     */
    private boolean isEmployeeOnclick = false;//是否员工点击
    /**
     * Comma-joined keys of the chosen items, sent as the report filters; choosing shops keyed 2
     * and 5 gives shopId "2,5", while choosing only the "全部" item (key "") leaves it empty.
     */
    private String shopId = "", employeeId = "", gradeId = "";
    /**
     * Grade options, filled by httpDownVipGradeFinish with "全部" first; empty until that reply
     * arrives.
     */
    private ArrayList<BaseSpinnerVO> mlistVipGrade = new ArrayList<>();
    /**
     * Employee options cache; while it is non-empty, clicks reuse it instead of reloading.
     */
    private ArrayList<BaseSpinnerVO> empSpinnerList = new ArrayList<>();

    @Override
    protected int getAction() {
        return 214;
    }

    @Override
    protected String getName() {
        return "客户充值记录";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView survives view recreation, so setup and the grade-list request run only the first
        // time; mHttpType is set before the request so the reply reaches httpDownVipGradeFinish.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_web, container, false);

            initViews();
            initWindow();
            initWindowMoreGrid();// 初始化即将显示的五宫格窗口

            initUrl();
            mHttpType = HTTP_DOWN_VIPGRADE;
            mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST, "");
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onPause() {
        // The query button belongs to the hosting activity, so it is hidden while this fragment is
        // paused and shown again, with its label reset, on resume.
        btnQuery.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onResume() {
        btnQuery.setVisibility(View.VISIBLE);
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        super.onResume();
    }

    private void initViews() {
        // Reuses the activity's top button as the trigger that opens and closes the filter
        // overlay.
        btnQuery = mBaseFragmentActivity.getTopOtherButton();
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });

        mWebView = (WebView) mView.findViewById(R.id.web);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 4.4及以上版本使用软件渲染
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 on, the WebView is switched to a software layer.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String tempUrl = url;
                LogUtil.printGlobalLog("asdf:" + tempUrl);

                // 在当前WebView中加载跳转的url
                view.loadUrl(tempUrl);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A progress dialog is shown for each page start and closed in onPageFinished, so
                // redirects show and close it again.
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
     * Builds the overlay once; FLAG_FULLSCREEN is set only when the activity itself is full
     * screen.
     */
    protected void initWindow() {
        // 获取WindowManager
        mWindowManagerNote = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsNote = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsNote.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        mWMParamsNote.format = PixelFormat.RGBA_8888;

        mWMViewNote = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_recharge_record_policy, null);
        // The back button and the left area both just toggle, which closes the overlay while it is
        // shown.
        View btnCancel = mWMViewNote.findViewById(R.id.layoutTopBack);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });

        View layoutLeft = mWMViewNote.findViewById(R.id.layoutLeft);
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });

        mWMBtnConfrimNote = (TextView) mWMViewNote.findViewById(R.id.btnTopOther);
        mWMBtnConfrimNote.setText("确定");
        mWMBtnConfrimNote.setVisibility(View.VISIBLE);
        // Closing comes first, then a token request; the report loads only later, from the token
        // reply.
        mWMBtnConfrimNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();// 关闭窗口
                initToken();// 获取临时token后加载报表
            }
        });

        mibShop = (MyInputButton) mWMViewNote.findViewById(R.id.mibShop);
        mibEmployee = (MyInputButton) mWMViewNote.findViewById(R.id.mibEmployee);
        mibGrade = (MyInputButton) mWMViewNote.findViewById(R.id.mibGrade);
        // Only the user whose cached shop id is "1" gets the shop picker shown; every other user
        // has shopId fixed to their own shop, and the picker keeps the visibility the layout gives
        // it.
        if ("1".equals(SpCacheUtils.getShopId())) {
            mibShop.setVisibility(View.VISIBLE);
        } else {
            shopId = SpCacheUtils.getShopId();
        }

        mibShop.setInputValue("全部");
        mibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilt on every click from the cached shops, with "全部" and an empty key first;
                // grid type 3 selects the shop branch in onAfterChooseMoreGrid.
                ArrayList<BaseSpinnerVO> mlistShops = new ArrayList<>();
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey("");
                vo.setName("全部");
                mlistShops.add(vo);
                for (ShopVO shopVO : mCacheStaticUtil.getShop()) {
                    BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, shopVO.getShop_name(), shopVO.getShop_id(), "");
                    mlistShops.add(baseSpinnerVO);
                }
                setMoreGridData(mlistShops, 3);//设置五宫格数据
                setMoreSelectedGridData(mChooseShop);//设置五宫格选中项
                openOrCloseWindowMoreGrid("分销门店");//弹出窗口
            }
        });

        mibEmployee.setInputValue("全部");
        mibEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For shop "1" the employee list comes from the server for the current shopId on
                // first click, and the grid opens from the reply; once filled, the list is shown
                // directly.
                if ("1".equals(SpCacheUtils.getShopId())) {
                    if (empSpinnerList.size() == 0) {
                        isEmployeeOnclick = true;
                        mHttpType = HTTP_SHOP_EMPLOYEE;
                        HashMap<String, String> httpParams = new HashMap<>();
                        // The request carries the MD5 of a fixed string as __token, plus the
                        // current shop filter.
                        httpParams.put("__token", OtherUtil.md5("TOKEN_SECRET_PLACEHOLDER"));
                        httpParams.put("shop", shopId);
                        mBaseFragmentActivity.request(httpParams, UrlType.HTTP_SHOP_EMPLOYEE, "...");
                    } else {
                        setMoreGridData(empSpinnerList, 24);//设置五宫格数据
                        setMoreSelectedGridData(mChooseEmployee);//设置五宫格选中项
                        openOrCloseWindowMoreGrid("充值员工");//弹出窗口
                    }
                } else {
                    // Other users build the list once from locally cached employees, with "全部"
                    // first, and open the grid at once.
                    if (empSpinnerList.size() == 0) {
                        ArrayList<EmployeeVO> armlistEmployee = mCacheStaticUtil.getEmployee();
                        BaseSpinnerVO vo = new BaseSpinnerVO();
                        vo.setKey("");
                        vo.setName("全部");
                        empSpinnerList.add(vo);
                        for (EmployeeVO employeeVO : armlistEmployee) {
                            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                            baseSpinnerVO.setKey(employeeVO.getUser_id());
                            baseSpinnerVO.setName(employeeVO.getUser_name());
                            empSpinnerList.add(baseSpinnerVO);
                        }
                        setMoreGridData(empSpinnerList, 24);//设置五宫格数据
                        setMoreSelectedGridData(mChooseEmployee);//设置五宫格选中项
                        openOrCloseWindowMoreGrid("充值员工");//弹出窗口
                    } else {
                        setMoreGridData(empSpinnerList, 24);//设置五宫格数据
                        setMoreSelectedGridData(mChooseEmployee);//设置五宫格选中项
                        openOrCloseWindowMoreGrid("充值员工");//弹出窗口
                    }

                }
            }
        });

        mibGrade.setInputValue("全部");
        mibGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grid type 54 selects the grade branch; before the grade reply arrives the list
                // is empty.
                setMoreGridData(mlistVipGrade, 54);//设置五宫格数据
                setMoreSelectedGridData(mChooseGrade);//设置五宫格选中项
                openOrCloseWindowMoreGrid("客户级别");//弹出窗口
            }
        });

        // Date views read by loadUrl when the report is built.
        mTvStart = (MyDateView) mWMViewNote.findViewById(R.id.tvStart);
        mTvEnd = (MyDateView) mWMViewNote.findViewById(R.id.tvEnd);
    }

    /**
     * 打开或关闭窗口
     */
    private void openOrCloseWindow() {
        // Does nothing until initWindow has set the WindowManager; a failing removeView is only
        // logged.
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

            // Flipped even if removeView threw, so the flag always follows each call, not the real
            // attach state.
            mIsWMShowNote = !mIsWMShowNote;
        }
    }

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> listChoose, int moreGridType) {
        // Each branch copies the selection and joins names and keys with commas; selecting shops A
        // and B keyed 2 and 5 gives label "A,B" and shopId "2,5", the trailing comma trimmed only
        // when something was chosen, while an empty selection gives an empty label and id.
        switch (moreGridType) {
            case 3://分销门店
                mChooseShop.clear();
                mChooseShop.addAll(listChoose);
                shopId = "";
                String strShop = "";
                for (BaseSpinnerVO baseSpinnerVO : mChooseShop) {
                    strShop += baseSpinnerVO.getName() + ",";
                    shopId += baseSpinnerVO.getKey() + ",";
                }
                if (!TextUtils.isEmpty(strShop)) {
                    strShop = strShop.substring(0, strShop.length() - 1);
                    shopId = shopId.substring(0, shopId.length() - 1);
                }
                mibShop.setInputValue(strShop);
                //选中门店后需要重新获得员工选项
                mChooseEmployee.clear();
                employeeId = "";
                mibEmployee.setInputValue("");
                mHttpType = HTTP_SHOP_EMPLOYEE;
                HashMap<String, String> httpParams = new HashMap<>();
                httpParams.put("__token", OtherUtil.md5("TOKEN_SECRET_PLACEHOLDER"));
                httpParams.put("shop", shopId);
                mBaseFragmentActivity.request(httpParams, UrlType.HTTP_SHOP_EMPLOYEE, "...");
                break;
            // Same joining as the shop branch, producing employeeId for the userID parameter.
            case 24://员工
                mChooseEmployee.clear();
                mChooseEmployee.addAll(listChoose);
                employeeId = "";
                String strEmployee = "";
                for (BaseSpinnerVO baseSpinnerVO : mChooseEmployee) {
                    strEmployee += baseSpinnerVO.getName() + ",";
                    employeeId += baseSpinnerVO.getKey() + ",";
                }
                if (!TextUtils.isEmpty(strEmployee)) {
                    strEmployee = strEmployee.substring(0, strEmployee.length() - 1);
                    employeeId = employeeId.substring(0, employeeId.length() - 1);
                }
                mibEmployee.setInputValue(strEmployee);
                break;
            // Same joining, producing gradeId for the level parameter.
            case 54: //用户等级
                mChooseGrade.clear();
                mChooseGrade.addAll(listChoose);
                gradeId = "";
                String strSort = "";
                for (BaseSpinnerVO baseSpinnerVO : mChooseGrade) {
                    strSort += baseSpinnerVO.getName() + ",";
                    gradeId += baseSpinnerVO.getKey() + ",";
                }
                if (!TextUtils.isEmpty(strSort)) {
                    strSort = strSort.substring(0, strSort.length() - 1);
                    gradeId = gradeId.substring(0, gradeId.length() - 1);
                }
                mibGrade.setInputValue(strSort);
                break;
        }
    }

    /**
     * 初始化Token
     */
    private void initToken() {
        // The token reply is routed to loadUrl through this code.
        mHttpType = HTTP_TEMP_TOKEN;
        mBaseFragmentActivity.request("", UrlType.LOGIN_TEMP_TOKEN, "");
    }

    @Override
    public void onUploadFinish(String result) {
        // Dispatches on the code set by the last request, not on anything in the reply itself.
        switch (mHttpType) {
            case HTTP_TEMP_TOKEN:
                if (!TextUtils.isEmpty(result)) {
                    // Quotes are stripped from the token reply; an empty reply leaves the current
                    // page as is.
                    String token = result.replace("\"", "");
                    loadUrl(token);
                }
                break;
            case HTTP_SHOP_EMPLOYEE:
                httpShopEmployee(result);
                break;
            case HTTP_DOWN_VIPGRADE:
                httpDownVipGradeFinish(result);
                break;
        }
    }


    private void httpShopEmployee(String result) {
        // Cleared before parsing, so a failed or null parse leaves only the "全部" item.
        empSpinnerList.clear();
        List<EmployeeVO> armlistEmployee = (List<EmployeeVO>) JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey("");
        vo.setName("全部");
        empSpinnerList.add(vo);
        if (armlistEmployee != null) {
            for (EmployeeVO employeeVO : armlistEmployee) {
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                baseSpinnerVO.setKey(employeeVO.getUser_id());
                baseSpinnerVO.setName(employeeVO.getUser_name());
                empSpinnerList.add(baseSpinnerVO);
            }
        }
        // Opens the grid only for a click-triggered request and resets the flag, so a later
        // refresh after a shop change stays silent.
        if (isEmployeeOnclick) {
            setMoreGridData(empSpinnerList, 24);//设置五宫格数据
            setMoreSelectedGridData(mChooseEmployee);//设置五宫格选中项
            openOrCloseWindowMoreGrid("充值员工");//弹出窗口
            isEmployeeOnclick = false;
        }
    }

    private void httpDownVipGradeFinish(String result) {
        // A null parse keeps the previous grade list; on success the list is rebuilt with "全部"
        // first and passed to the inherited setGradeSpinnerData.
        List<VipGradeVO> listGrade = (List<VipGradeVO>) JsonUtils.fromJson(result, new TypeToken<List<VipGradeVO>>() {
        }.getType());
        if (listGrade != null) {
            mlistVipGrade.clear();
            BaseSpinnerVO vo = new BaseSpinnerVO(0, "全部", "", "");
            mlistVipGrade.add(vo);
            for (VipGradeVO vipGradeVO : listGrade) {
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                baseSpinnerVO.setKey(vipGradeVO.getTypeId());
                baseSpinnerVO.setName(vipGradeVO.getTypeName());
                mlistVipGrade.add(baseSpinnerVO);
            }
            setGradeSpinnerData(mlistVipGrade);
        }
    }

    /**
     * 初始化加载的url
     */
    private void initUrl() {
        // Built from UrlManager's host over plain http; query parameters are added in loadUrl.
        url = "http://" + UrlManager.getHost() + "/report/recharge.php";
    }

    private void loadUrl(String token) {
        // Values are appended as they are, so shopId "2,5", an empty employeeId and the two date
        // strings give "?shop=2,5&userID=&level=…"; showSearchBox=N is always appended, and
        // auth-user comes from the cached employee id.
        String tempUrl = url + "?shop=" + shopId+"&userID=" + employeeId + "&level="
                + gradeId + "&startDate=" + mTvStart.getInputValue() + "&endDate=" + mTvEnd.getInputValue()
                + "&auth-token=" + token + "&auth-user=" + SpCacheUtils.getEmployeeId() +"&showSearchBox=N";
        // 日志中不输出token
        LogUtil.printGlobalLog("tempUrl:" + url);
        // Only the base address is logged above, so the token stays out of the log.
        mWebView.loadUrl(tempUrl);
    }
}
