/*
 * A screen that lists sale bills and lets the user query them in one of two ways: by a bill code
 * typed or scanned into mEtBody, or by a filter popup holding shop, seller, seller role, bill
 * type, and a date and time range. The popup is a view added to and removed from the WindowManager
 * directly, and mIsWMShowReportSaleShop tracks whether it is attached. Every request goes through
 * the activity's request method after mHttpType is set, so onUploadFinish can route the reply to
 * the matching handler. Query results refill mListData and update the bill count and money total.
 * Row actions open a detail or cancellation screen, or start the base class's print flow with the
 * chosen bill id.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SaleDocumentsAdapter;
import com.jalreria.erp.custom.adapter.SaleDocumentsBaseAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.SaleDocumentsVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 销售单据查询
 */
public class SaleDocumentsFragment extends BasePrintFragment implements SaleDocumentsBaseAdapter.ISaleDocumentsListener {
    /**
     * Stored in mHttpType before each request and used as case labels in onUploadFinish, so they
     * must stay distinct from the other labels in that switch or the code will not compile.
     */
    private static final int HTTP_QUERY_BILL = 1;// 查询单据
    private static final int HTTP_GET_RECEIVER = 21;

    /**
     * Built over mListData; httpQueryBillFinish changes that same list in place and then calls
     * notifyDataSetChanged, so mListData is never reassigned.
     */
    private SaleDocumentsAdapter mAdapter;
    private MySwipeListView mListView;
    private Button mBtnScan;
    private EditText mEtBody;
    /**
     * This is the host activity's top button, not a view from this fragment's layout, so onResume
     * sets its text and listener again on every resume.
     */
    private TextView mBtnConfrim;

    private WindowManager mWindowManagerReportSaleShop;
    private WindowManager.LayoutParams mWMParamsReportSaleShop;// 悬浮框属性
    private View mWMViewReportSaleShop;// 悬浮框View
    private TextView mWMBtnConfrimReportSaleShop;
    /**
     * Must match whether mWMViewReportSaleShop is attached; openOrCloseWindow flips it after each
     * add or remove attempt.
     */
    private boolean mIsWMShowReportSaleShop = false;// 记录悬浮窗口是否显示

    private LinearLayout mLayoutShop;// 分销门店布局（有可能隐藏）
    private MyInputButton mSelectSaleShop; // 查询门店的选择框
    MyTitleTextView tvHandNum; // 单据数
    MyTitleTextView tvHandMoney; // 单据金额合计

    private MyInputButton mSelectEmployee; // 营业员的选择框
    private MyInputButton mEmployeeRole;//员工角色
    private MyInputButton mMibGoodsType;//单据类型

    /**
     * The shop filter whose key query sends as "shopId"; it starts as the cached shop and is
     * replaced in onAfterChooseShop.
     */
    private BaseSpinnerVO saleShopSpinnerVo;
    /**
     * The cached shop id captured in initWindow; onAfterChooseShop compares it with the chosen
     * shop to decide between the local employee list and a network fetch.
     */
    private String shopId; // 当前店铺的id

    private BaseSpinnerVO mRoleSpinnerVo;
    private BaseSpinnerVO mibGoodsTypeVo;
    /**
     * Read from the fragment arguments and passed unchanged to the detail screen in onSaleDetail;
     * it stays null when no arguments were given.
     */
    private String tpl_id;//打印模板id，传给详情页

    private MyDateView dvStartDateSaleShop;// 开始日期
    private MyDateView dvEndDateSaleShop;// 结束日期
    private MyTimeView tvStartTimeSaleShop;// 开始时间
    private MyTimeView tvEndTimeSaleShop;// 结束时间
    private BaseSpinnerVO mEmployeeSpinnerVo;// 员工

    /**
     * Produces zero-padded year-month-day text, the form used to prefill both date views in
     * initWindow.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    // /////////////////////////////////////////////选择器数据////////////////////////////////////////////
    protected ArrayList<BaseSpinnerVO> listReceive = new ArrayList<>();

    protected ArrayList<BaseSpinnerVO> listShop = new ArrayList<>();
    protected ArrayList<BaseSpinnerVO> listType = new ArrayList<>();//单据类型

    /**
     * Backing list for mAdapter and the only source for the count and total shown above the list.
     */
    private ArrayList<SaleDocumentsVO> mListData = new ArrayList<>();// 数据源

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and set up only once; later calls return the cached mView with its
        // filter values and results unchanged.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sale_documents, container, false);
            Bundle data = getArguments();
            if (data != null) {
                tpl_id = data.getString("tpl_id");
            }
            initViews();
            // 店铺id为"1"时显示查询门店的选择器
            boolean isWMShowReportSaleShop = "1".equals(SpCacheUtils.getShopId());
            initWindowGrid(); // 初始化选择器
            initWindow(isWMShowReportSaleShop); // 初始化弹窗的视图
            // Runs a filter query with the defaults from initWindow: today from 00:00 to 23:59,
            // the cached shop and employee, role "1", and bill type "0". It has to come after
            // initWindow because query reads the date views and spinner fields set there.
            query(false);
        }
        // The base class's onCreateView runs on every call, even when the cached view is reused.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();

        mBtnScan = (Button) mView.findViewById(R.id.btnScan);
        mBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });

        mEtBody = (EditText) mView.findViewById(R.id.etBody);
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key. Only
                // ACTION_UP is checked, so one key press triggers a single query instead of two.
                // Returning true consumes every editor action, including ones that do not trigger
                // a query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP)) {
                    query(true);
                }
                return true;
            }
        });
        tvHandNum = (MyTitleTextView) mView.findViewById(R.id.tvHandNum);
        tvHandMoney = (MyTitleTextView) mView.findViewById(R.id.tvHandMoney);

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The swipe area is 100dp converted to pixels, and the adapter receives the same width so
        // the revealed row buttons match it.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 100));
        mAdapter = new SaleDocumentsAdapter(mBaseFragmentActivity, mListData, this, mListView.getRightViewWidth());
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 初始化查询弹窗
     *
     * @param isWMShowReportSaleShop 是否显示门店选择
     */
    protected void initWindow(boolean isWMShowReportSaleShop) {

        // 获取WindowManager
        mWindowManagerReportSaleShop = (WindowManager) mBaseFragmentActivity
                .getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWMParamsReportSaleShop = new WindowManager.LayoutParams();
        // The popup copies the host's full-screen flag so that showing it does not change the
        // screen mode.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsReportSaleShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsReportSaleShop.format = PixelFormat.RGBA_8888;

        mWMViewReportSaleShop = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window_sale_documents, null);
        mWMViewReportSaleShop.findViewById(R.id.layoutTopBack).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭弹窗
                        openOrCloseWindow();
                    }
                });

        mWMBtnConfrimReportSaleShop = (TextView) mWMViewReportSaleShop.findViewById(R.id.btnTopOther);

        // Confirm closes the popup and then runs a filter query with byBillCode false, so any text
        // in mEtBody is ignored.
        mWMBtnConfrimReportSaleShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
                query(false);
            }
        });
        mWMViewReportSaleShop.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 关闭弹窗
                openOrCloseWindow();
            }
        });

        // 选择门店
        mSelectSaleShop = (MyInputButton) mWMViewReportSaleShop.findViewById(R.id.selectShop);
        mLayoutShop = (LinearLayout) mWMViewReportSaleShop.findViewById(R.id.layoutShop);
        if (isWMShowReportSaleShop) {
            mSelectSaleShop.setVisibility(View.VISIBLE);
            mLayoutShop.setVisibility(View.VISIBLE);
        } else {
            mSelectSaleShop.setVisibility(View.GONE);
            mLayoutShop.setVisibility(View.GONE);
        }
        // Converts the cached shops into selector entries; a null or empty cache leaves listShop
        // empty.
        List<ShopVO> shopVos = mCacheStaticUtil.getShop();
        shopId = SpCacheUtils.getShopId();
        List<BaseSpinnerVO> shopSpinnerVos = new ArrayList<BaseSpinnerVO>();
        if (shopVos != null && shopVos.size() > 0) {
            for (ShopVO shopVO : shopVos) {
                BaseSpinnerVO newSpinnerVo = new BaseSpinnerVO();
                newSpinnerVo.setKey(shopVO.getShop_id());
                newSpinnerVo.setName(shopVO.getShop_name());
                shopSpinnerVos.add(newSpinnerVo);
            }
        }
        // The selected shop starts as the cached shop id and name, whether or not that shop
        // appears in listShop.
        mSelectSaleShop.setInputValue(SpCacheUtils.getShopName());
        saleShopSpinnerVo = new BaseSpinnerVO();
        saleShopSpinnerVo.setKey(shopId);
        saleShopSpinnerVo.setName(SpCacheUtils.getShopName());
        // Entries are appended, not replaced; this is safe here only because initWindow runs once
        // per inflated view.
        listShop.addAll(shopSpinnerVos);
        mSelectSaleShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shallow clone of listShop is handed to the grid, so only the list object is
                // new and the entries are shared.
                setWindowGridData((ArrayList<BaseSpinnerVO>) listShop.clone());
                setGridSelectedData(saleShopSpinnerVo);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });

        // 选择员工
        mEmployeeSpinnerVo = new BaseSpinnerVO();
        mEmployeeSpinnerVo.setKey(SpCacheUtils.getEmployeeId());
        mEmployeeSpinnerVo.setName(SpCacheUtils.getEmployeeName());
        initLocalEmployee();
        mSelectEmployee = (MyInputButton) mWMViewReportSaleShop.findViewById(R.id.selectEmployee);
        mSelectEmployee.setInputValue(SpCacheUtils.getEmployeeName());
        mSelectEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData((ArrayList<BaseSpinnerVO>) listReceive.clone());
                setGridSelectedData(mEmployeeSpinnerVo);
                openOrCloseWindowGrid("查询员工", 53);
            }
        });

        //员工角色
        final ArrayList<BaseSpinnerVO> empRoleList = new ArrayList<>();
        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("0");
        baseSpinnerVO.setName("全部");
        empRoleList.add(baseSpinnerVO);

        baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("1");
        baseSpinnerVO.setName("主顾问");
        empRoleList.add(baseSpinnerVO);
        // The default role filter is the "主顾问" entry with key "1", not "全部".
        mRoleSpinnerVo = baseSpinnerVO;

        baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("2");
        baseSpinnerVO.setName("辅顾问");
        empRoleList.add(baseSpinnerVO);

        mEmployeeRole = (MyInputButton) mWMViewReportSaleShop.findViewById(R.id.employeeRole);
        mEmployeeRole.setInputValue(mRoleSpinnerVo.getName());
        mEmployeeRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other selectors, the role list is passed without cloning.
                setWindowGridData(empRoleList);
                setGridSelectedData(mRoleSpinnerVo);
                openOrCloseWindowGrid("员工角色", 152);
            }
        });

        //单据类型
        final ArrayList<BaseSpinnerVO> list = new ArrayList<>();
        BaseSpinnerVO newSpinnerVo = new BaseSpinnerVO();
        newSpinnerVo.setKey("0");
        newSpinnerVo.setName("全部");
        // "全部" is flagged selected, and mibGoodsTypeVo is set to it below, so the default bill
        // type key is "0".
        newSpinnerVo.setSelect(true);
        list.add(newSpinnerVo);
        newSpinnerVo = new BaseSpinnerVO();
        newSpinnerVo.setKey("1");
        newSpinnerVo.setName("消单");
        list.add(newSpinnerVo);
        newSpinnerVo = new BaseSpinnerVO();
        newSpinnerVo.setKey("2");
        newSpinnerVo.setName("退货");
        list.add(newSpinnerVo);
        newSpinnerVo = new BaseSpinnerVO();
        newSpinnerVo.setKey("3");
        newSpinnerVo.setName("换购");
        list.add(newSpinnerVo);
        newSpinnerVo = new BaseSpinnerVO();
        newSpinnerVo.setKey("4");
        newSpinnerVo.setName("回购");
        list.add(newSpinnerVo);
        newSpinnerVo = new BaseSpinnerVO();
        newSpinnerVo.setKey("5");
        newSpinnerVo.setName("新购");
        list.add(newSpinnerVo);
        newSpinnerVo = new BaseSpinnerVO();
        newSpinnerVo.setKey("99");
        newSpinnerVo.setName("其它");
        list.add(newSpinnerVo);
        mibGoodsTypeVo = list.get(0);
        listType.addAll(list);
        mMibGoodsType = (MyInputButton) mWMViewReportSaleShop
                .findViewById(R.id.mibGoodsType);
        mMibGoodsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 73 is passed to both calls and is the id that onAfterChoosePublic
                // checks before it updates the bill type.
                setPublicSpinnerData((ArrayList<BaseSpinnerVO>) listType.clone(), 73);
                initWindowPublic("单据类型", 73);
            }
        });
        mMibGoodsType.setInputValue(mibGoodsTypeVo.getName());

        // 选择日期
        Calendar calendar = Calendar.getInstance();
        // 时间选择控件
        String nowDate = format.format(calendar.getTime());
        dvStartDateSaleShop = (MyDateView) mWMViewReportSaleShop.findViewById(R.id.dvStartTime);
        dvStartDateSaleShop.setInputValue(nowDate);
        dvEndDateSaleShop = (MyDateView) mWMViewReportSaleShop.findViewById(R.id.dvEndTime);
        dvEndDateSaleShop.setInputValue(nowDate);
        tvStartTimeSaleShop = (MyTimeView) mWMViewReportSaleShop.findViewById(R.id.tvStartTime);
        tvStartTimeSaleShop.setInputValue("00:00");
        tvEndTimeSaleShop = (MyTimeView) mWMViewReportSaleShop.findViewById(R.id.tvEndTime);
        tvEndTimeSaleShop.setInputValue("23:59");
    }

    /**
     * Does nothing if the WindowManager is null. A failed removal is only logged, and the flag
     * still flips. If addView throws, the exception propagates and the flag keeps its old value.
     */
    protected void openOrCloseWindow() {
        if (mWindowManagerReportSaleShop != null) {
            if (mIsWMShowReportSaleShop) {
                try {
                    mWindowManagerReportSaleShop.removeView(mWMViewReportSaleShop);
                } catch (Exception ex) {
                    LogUtil.printGlobalLog(ex.getMessage());
                }
            } else {
                mWindowManagerReportSaleShop.addView(mWMViewReportSaleShop, mWMParamsReportSaleShop);
            }
            mIsWMShowReportSaleShop = !mIsWMShowReportSaleShop;
        }
    }

    /**
     * 初始化本地员工信息
     */
    private void initLocalEmployee() {
        // Builds the seller list from the cached employees of shopId; a null result leaves only
        // the "全部员工" entry.
        ArrayList<EmployeeVO> listEmp = mBaseFragmentActivity.mCacheStaticUtil
                .getEmployeeByShopId(shopId);// 获取员工
        List<BaseSpinnerVO> empSpinnerVos = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO newSpinnerVo = new BaseSpinnerVO();
        newSpinnerVo.setKey("");
        newSpinnerVo.setName("全部员工");
        empSpinnerVos.add(newSpinnerVo);
        if (listEmp != null) {
            for (EmployeeVO employeeVO : listEmp) {
                BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
                spinnerVo.setKey(employeeVO.getUser_id());
                spinnerVo.setName(employeeVO.getUser_name());
                empSpinnerVos.add(spinnerVo);
            }
        }
        listReceive.clear();
        listReceive.addAll(empSpinnerVos);
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        // Selecting a shop resets the seller to a new BaseSpinnerVO with no key set and shows
        // "全部员工". Until a network reply arrives, listReceive still holds the previous shop's
        // employees.
        saleShopSpinnerVo = vo;
        mSelectSaleShop.setInputValue(vo.getName());
        mEmployeeSpinnerVo = new BaseSpinnerVO();
        mSelectEmployee.setInputValue("全部员工");
        // 查询人员列表
        if (!TextUtils.isEmpty(shopId) && shopId.equals(vo.getKey())) {
            initLocalEmployee();
        } else {
            httpReceiver(vo);
        }
    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
        mEmployeeSpinnerVo = vo;
        mSelectEmployee.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO vo, int id) {
        // Only the bill type selector, id 73, is handled here; any other id is ignored.
        if (id == 73) {
            mibGoodsTypeVo = vo;
            mMibGoodsType.setInputValue(vo.getName());
        }
    }

    /**
     * 根据分销门店查询员工
     *
     * @param vo 分销门店
     */
    private void httpReceiver(BaseSpinnerVO vo) {
        // Setting mHttpType before the request lets onUploadFinish route the reply to
        // httpGetReceiver.
        mHttpType = HTTP_GET_RECEIVER;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("shop", vo.getKey());
        mBaseFragmentActivity.request(map, UrlType.DOWN_EMPLOYEE, "...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relabels the shared top button and binds it to the popup each time, because the activity
        // owns that button.
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void scanResult(String result) {
        // A scan result fills the code field and runs a bill-code query straight away.
        mEtBody.setText(result);
        query(true);
    }

    @Override
    public void onScan(String code) {
        // Same path as scanResult: the code replaces the field text and a bill-code query runs.
        mEtBody.setText(code);
        query(true);
    }

    /**
     * 查询
     */
    private void query(boolean byBillCode) {
        String billCode = mEtBody.getText().toString();
        // An empty code is rejected only for bill-code queries, with a warning sound and a prompt.
        // A filter query never reads the field.
        if (TextUtils.isEmpty(billCode) && byBillCode) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
            return;
        }
        mHttpType = HTTP_QUERY_BILL;
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (byBillCode) {
            map.put("billCode", billCode);
        } else {
            // The filter query sends the shop key, the date and time bounds as shown in the views,
            // the seller key, the bill type key, and the role key.
            map.put("shopId", saleShopSpinnerVo.getKey());
            map.put("dEnd", dvEndDateSaleShop.getInputValue());
            map.put("dStart", dvStartDateSaleShop.getInputValue());
            // A null seller is sent as an empty sellerId, the same value as the "全部员工" entry.
            if (mEmployeeSpinnerVo != null) {
                map.put("sellerId", mEmployeeSpinnerVo.getKey());
            } else {
                map.put("sellerId", "");
            }
            map.put("tEnd", tvEndTimeSaleShop.getInputValue());
            map.put("tStart", tvStartTimeSaleShop.getInputValue());
            map.put("type", mibGoodsTypeVo.getKey());
            map.put("sellerType", mRoleSpinnerVo.getKey());
        }
        // Both query modes use the same endpoint and differ only in the parameters sent.
        mBaseFragmentActivity.request(map, UrlType.VIP_CONSUMPTION_RECORDS, "查询中...");
    }

    @Override
    public void onUploadFinish(String response) {
        // Routes on mHttpType, set by the method that sent the request. The base class's
        // onUploadFinish runs after every reply, whichever case matched.
        switch (mHttpType) {
            case HTTP_GET_RECEIVER:
                // 销售门店下面的员工
                httpGetReceiver(response);
                break;
            case HTTP_QUERY_BILL:
                httpQueryBillFinish(response);
                break;

            // These results come from the print flow in the base class, started through
            // printNewMethod.
            case HTTP_GET_PRINT:
                httpPrint(response);
                break;

            case HTTP_REQUEST_PRINT:
                httpRequestPrint(response);
                break;
        }
        super.onUploadFinish(response);
    }

    private void httpQueryBillFinish(String response) {
        // The code field is cleared and the keyboard hidden after every query reply, including
        // filter queries.
        mEtBody.setText("");
        mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
        Type type = new TypeToken<List<SaleDocumentsVO>>() {
        }.getType();
        // If the reply parses to null or an empty list, the table is cleared, no success sound
        // plays, and the count and total drop to zero.
        List<SaleDocumentsVO> list = JsonUtils.fromJson(response, type);
        mListData.clear();
        if (list != null && list.size() > 0) {
            mSoundUtils.success();
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // Shows the row count followed by "单，", so three bills read "3单，".
        tvHandNum.setInputValue(mListData.size() + "单，");
        double num = 0;
        for (SaleDocumentsVO documentsVO : mListData) {
            // Adds up bill_money through OtherUtil.parseDouble. For example, bills of "12.5" and
            // "7.5" give num = 20.0, which is passed as text to formatDoubleKeep2 and shown after
            // "￥".
            num = num + OtherUtil.parseDouble(documentsVO.getBill_money());
        }
        tvHandMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep2(num + ""));
    }

    /**
     * 获取营业员信息后的处理
     *
     * @param response 营业员列表
     */
    private void httpGetReceiver(String response) {
        // Mirrors initLocalEmployee but uses the fetched employees and marks the "全部员工" entry
        // selected. It replaces listReceive for later seller selections.
        Type type = new TypeToken<List<EmployeeVO>>() {
        }.getType();
        List<EmployeeVO> list = JsonUtils.fromJson(response, type);
        List<BaseSpinnerVO> listEmp = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO newSpinnerVo = new BaseSpinnerVO();
        newSpinnerVo.setKey("");
        newSpinnerVo.setName("全部员工");
        newSpinnerVo.setSelect(true);
        listEmp.add(newSpinnerVo);
        if (list != null) {
            for (EmployeeVO employeeVO : list) {
                BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
                spinnerVo.setKey(employeeVO.getUser_id());
                spinnerVo.setName(employeeVO.getUser_name());
                listEmp.add(spinnerVo);
            }
        }
        listReceive.clear();
        listReceive.addAll(listEmp);
    }

    @Override
    public void onSaleDetail(SaleDocumentsVO vo) {
        // A null row does nothing. Otherwise the bill and tpl_id are bundled for screen 663.
        if (vo != null) {
            Bundle data = new Bundle();
            data.putSerializable("SaleDocumentsVO", vo);
            data.putSerializable("tpl_id", tpl_id);
            startNewFragment(663, data);
        }
    }

    /**
     * 打印小票
     *
     * @param vo 要打印的单据
     */
    @Override
    public void onPrintBill(SaleDocumentsVO vo) {
        // generalQualityPram reads mPrintBillId, so the id must be stored before printNewMethod
        // starts the print flow.
        mPrintBillId = vo.getBill_id();
        printNewMethod();
    }

    @Override
    protected void generalQualityPram(HashMap<String, Object> map1, HashMap<String, Object> curType) {
        // Fills the print request with the stored bill id, codeType "0", and method "sell".
        map1.put("code", mPrintBillId);//单据ID
        map1.put("codeType",  "0");
        curType.put("method","sell");
    }

    /**
     * 消单
     *
     * @param vo 要消单的单据
     */
    @Override
    public void onDestoryBill(SaleDocumentsVO vo) {
        Bundle data = new Bundle();
        // Only the bill code is passed to screen 555; the rest of the row is not sent.
        data.putString("bill_code", vo.getBill_code());
        startNewFragment(555, data);
    }

    @Override
    protected void onAfterChooseOther(BaseSpinnerVO vo) {
        // Role choices come back through this callback and replace the role filter that query
        // sends as "sellerType".
        mRoleSpinnerVo = vo;
        mEmployeeRole.setInputValue(vo.getName());
    }

    @Override
    protected int getAction() {
        return 149;
    }

    @Override
    protected String getName() {
        return "销售单据";
    }
}
