/*
 * Builds and edits a loss-report bill. The user picks shop, depot, employee and memo, then scans
 * or types a code to find goods and confirms quantity or weight in an overlay. Each goods line is
 * saved to the server on its own, and the bill header is saved, audited or unaudited separately.
 * Server calls go through mBaseFragmentActivity.request, most with a path built from billType, and
 * each reply reaches a handler chosen by onUploadFinish from the mHttpType value set just before
 * the request. Loading is a chain (bill, then goods list, then the shop's employees), while
 * isCreate and isAudit decide the top button and whether pickers and row deletion are enabled.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ReportLossAddAdapter;
import com.jalreria.erp.custom.adapter.ReportLossRepeatAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReportOverFlowBillVO;
import com.jalreria.erp.vo.ReportOverFlowGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报损单
 */
public class ReportLossAddFragment extends BaseZxingFragment implements ReportLossAddAdapter.ReportLossAddAdapterListener, ReportLossRepeatAdapter.IReportLossWindowAdapterListener {
    /**
     * Request codes stored in mHttpType before each request. onUploadFinish switches on them, so a
     * reply is handled by whichever request was started last.
     */
    private static final int HTTP_QUERY_GOODS = 2;
    private static final int HTTP_DELETE = 3;
    private static final int HTTP_QUERY_GOODS_LIST = 4;
    private static final int HTTP_GET_RECEIVER = 5;

    private static final int HTTP_LOAD_BILL = 6;
    private static final int HTTP_BILL_AUDIT = 7;
    private static final int HTTP_BILL_UNAUDIT = 8;
    private static final int HTTP_GOODS_SAVE = 9;
    private static final int HTTP_BILL_SAVE = 10;

    private Button mBtnCancel;
    private Button mBtnConfrim;
    private MyTypefaceButton mBtnScan;
    private TextView mBtnTopOther;
    private TextView mBtnTopOther2;

    private RelativeLayout layoutScan;
    private EditText mEtBody;
    private MyTypefaceTextView tvTotalNumber;
    private MyTypefaceTextView tvTotalWeight;
    private MyTypefaceTextView tvTotalMoney;

    private MySwipeListView mListView;
    private ReportLossAddAdapter mAdapter;

    private MyInputButton selectShop;
    private MyInputButton selectDepot;
    private MyInputButton selectEmployee;
    private MyInputButton selectMemo;

    /**
     * Option lists given to the grid picker. mListDepot is refilled from the cache for the chosen
     * shop, and mListEmployee from the cache or the server. mListData holds the goods rows that
     * back mAdapter and the totals.
     */
    private ArrayList<BaseSpinnerVO> mListDepot = new ArrayList<BaseSpinnerVO>();
    private ArrayList<BaseSpinnerVO> mListEmployee = new ArrayList<BaseSpinnerVO>();
    private ArrayList<ReportOverFlowGoodsVO> mListData = new ArrayList<ReportOverFlowGoodsVO>();

    /**
     * Row chosen for deletion, kept here because the delete reply handler removes it from
     * mListData once the server agrees.
     */
    private ReportOverFlowGoodsVO mDelVO;
    private BaseSpinnerVO spinnerShop;
    private BaseSpinnerVO spinnerDepot;
    private BaseSpinnerVO spinnerEmployee;

    /**
     * Bill id sent in paths and bodies. It is set from the arguments and replaced by the id in a
     * successful save reply.
     */
    private String billId;
    private ReportOverFlowBillVO billVO;
    /**
     * First path segment of every DEPOT_ALTERATION request in this class, e.g. "/S/goods/search".
     */
    private String billType = "S";
    /**
     * isCreate is true only when the fragment got no arguments, and it is cleared when the user
     * audits right after saving. isAudit follows the loaded bill and the audit and unaudit
     * replies.
     */
    private boolean isCreate = true;
    private boolean isAudit = false;

    private String memo;

    /**
     * Overlay for one goods item. mIsWindowMangerShow records whether the view is attached, so
     * that add and remove calls stay paired.
     */
    private WindowManager mWindowManager;
    private LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    private boolean mIsWindowMangerShow = false;
    private TextView mTvInfo;
    MyTitleTextView tvName;
    MyTitleTextView tvBarcode;
    MyTitleTextView tvWeight;
    MyTitleTextView tvGoldWeight;
    MyTitleTextView tvStoneWeight;
    MyTitleTextView tvPrice;
    private MyTypefaceTextView mTvTitle1;
    private MyTypefaceTextView mTvTitle2;
    private EditText mTvEditText1;
    private EditText mTvEditText2;
    private LinearLayout mLayoutEdt1;
    private LinearLayout mLayoutEdt2;

    /**
     * Item shown in the goods overlay. Its goods_id is what the confirm button saves and what the
     * name tap opens images for.
     */
    private RetailGoodsInfoVO goodsDetailVO;

    /**
     * Overlay that lists several matching goods. Its adapter shares mWindowListDataRepeat, so that
     * list is refilled and notified before the overlay opens.
     */
    private WindowManager mWindowManagerRepeat;
    private LayoutParams mWindowManagerParamsRepeat;
    private View mWindowManagerViewRepeat;
    private TextView mWindowManagerTvTitleRepeat;
    private Button mWindowManagerBtnConfrimRepeat;
    private Button mWindowManagerBtnBackRepeat;
    private ListView mWindowManagerListViewRepeat;

    private ReportLossRepeatAdapter mWindowAdapterRepeat;
    private boolean mIsWindowMangerShowRepeat = false;
    private ArrayList<BaseVO> mWindowListDataRepeat = new ArrayList<BaseVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments mean an existing bill: the id comes from them and isCreate is cleared. Without
        // arguments the id is "0", which is not empty, so loadBill still sends "/S/load/0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            isCreate = false;
            billId = bundle.getString("billId");
        } else {
            billId = "0";
        }

        // Views, overlays and the first load are set up only while mView is null. A later call
        // with mView already set reuses the view without reloading.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_loss_add, container, false);

            // initViews runs before loadBill because the pickers it finds are the ones the load
            // reply fills in.
            initViews();
            initWindowGrid();
            loadBill();

            initWindowGoodsDetail();
            initWindowRepeat();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void loadBill() {
        // The path is separator, billType, "load", separator and id, so billId "42" gives
        // "/S/load/42" on Android.
        if (!TextUtils.isEmpty(billId)) {
            mHttpType = HTTP_LOAD_BILL;

            StringBuffer extraUrl = new StringBuffer();
            extraUrl.append(File.separator).append(billType).append(File.separator).append("load").append(File.separator).append(billId);
            mBaseFragmentActivity.request("", UrlType.DEPOT_ALTERATION, "...", extraUrl);
        }
    }

    /**
     * Reloads the whole goods list of the bill. The reply replaces mListData and recomputes the
     * totals. This runs after a load and after each goods save.
     */
    private void queryGoods() {
        mHttpType = HTTP_QUERY_GOODS_LIST;
        StringBuffer extraUrl = new StringBuffer();
        extraUrl.append(File.separator).append(billType).append(File.separator).append("goods/lists");
        mBaseFragmentActivity.request("", UrlType.DEPOT_ALTERATION, "", extraUrl);
    }


    private void auditBill() {
        // An audit with no goods rows is refused, and the prompt's button also closes the
        // fragment.
        if (mListData.size() == 0) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "没有商品，无法审核", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closePrompt();
                    closeFragment();
                }
            });
            return;
        }

        mHttpType = HTTP_BILL_AUDIT;

        StringBuffer extraUrl = new StringBuffer();
        extraUrl.append(File.separator).append(billType).append(File.separator).append("bill/audit");

        HashMap<String, String> data = new HashMap<String, String>();
        // bill_id is the current billId, so right after a save it is the id taken from the save
        // reply.
        data.put("bill_id", billId);

        mBaseFragmentActivity.request(data, UrlType.DEPOT_ALTERATION, "...", extraUrl);
    }

    private void unAuditBill() {
        mHttpType = HTTP_BILL_UNAUDIT;

        StringBuffer extraUrl = new StringBuffer();
        extraUrl.append(File.separator).append(billType).append(File.separator).append("bill/unaudit");

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("bill_id", billId);

        mBaseFragmentActivity.request(data, UrlType.DEPOT_ALTERATION, "...", extraUrl);
    }

    /**
     * Sends one goods line. Quantity and weight go only when their input rows are visible, which
     * setValueGoodsDetail allows only for goods type "M"; other goods are sent with goods_id
     * alone. The goods map is nested inside data, next to shop and depot keys that are added only
     * when chosen.
     */
    private void saveGoods(String goodsId) {
        mHttpType = HTTP_GOODS_SAVE;

        StringBuffer extraUrl = new StringBuffer();
        extraUrl.append(File.separator).append(billType).append(File.separator).append("goods/save");

        HashMap<String, Object> data = new HashMap<String, Object>();
        HashMap<String, String> goods = new HashMap<String, String>();
        goods.put("goods_id", goodsId);
        if (mLayoutEdt1.getVisibility() == View.VISIBLE) {
            goods.put("operate_number", mTvEditText1.getText().toString());
        }
        if (mLayoutEdt2.getVisibility() == View.VISIBLE) {
            goods.put("operate_weights", mTvEditText2.getText().toString());
        }
        data.put("goods", goods);
        if (spinnerShop != null) {
            data.put("shop", spinnerShop.getKey());
        }
        if (spinnerDepot != null) {
            data.put("depot", spinnerDepot.getKey());
        }

        mBaseFragmentActivity.request(data, UrlType.DEPOT_ALTERATION, "...", extraUrl);
    }

    /**
     * Checks the header, then saves it. Shop and depot are required and stop with a prompt.
     * Employee is optional, so bill_emplee is sent as "" when none is chosen. The bill is saved
     * with bill_audit "N", and any audit is a separate call started from the save reply.
     */
    private void saveBill() {
        mHttpType = HTTP_BILL_SAVE;

        HashMap<String, String> data = new HashMap<String, String>();
        if (spinnerShop != null) {
            data.put("shop_name", spinnerShop.getName());
            data.put("bill_shop", spinnerShop.getKey());
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择报损单位");
            return;
        }

        if (spinnerDepot != null) {
            data.put("depot_name", spinnerDepot.getName());
            data.put("bill_depot", spinnerDepot.getKey());
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择报损仓库");
            return;
        }

        String emplee = "";
        if (spinnerEmployee != null) {
            emplee = spinnerEmployee.getKey();
            data.put("emplee_name", spinnerEmployee.getName());
        }
        data.put("bill_emplee", emplee);
        // billVO is set only after a load reply. Without it, a bill that was already saved once
        // sends the id from the save reply, and a new bill is saved without bill_id and bill_code.
        if (billVO != null) {
            data.put("bill_id", billVO.getBill_id());
            data.put("bill_code", billVO.getBill_code());
        } else if (!TextUtils.isEmpty(billId) && !"0".equals(billId)) {
            data.put("bill_id", billId);
        }
        data.put("bill_audit", "N");
        // memo stays null unless the note window or a loaded bill has set it.
        data.put("bill_memo", memo);
        data.put("bill_type", billType);


        StringBuffer extraUrl = new StringBuffer();
        extraUrl.append(File.separator).append(billType).append(File.separator).append("bill/save");

        mBaseFragmentActivity.request(data, UrlType.DEPOT_ALTERATION, "...", extraUrl);
    }

    /**
     * Finds the main views and wires up the scan button, typed search and swipe-to-delete on the
     * goods list.
     */
    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();

        layoutScan = (RelativeLayout) mView.findViewById(R.id.layoutScan);
        mBtnScan = (MyTypefaceButton) mView.findViewById(R.id.btnScan);
        mBtnScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });

        mEtBody = (EditText) mView.findViewById(R.id.etBody);
        // Search runs on the IME search action or on an Enter key release. Returning true marks
        // every editor action as handled, including those that do not search.
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP)) {
                    query(true);
                }
                return true;
            }
        });

        tvTotalNumber = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalNumber);
        tvTotalWeight = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalWeight);
        tvTotalMoney = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalMoney);

        mListView = (MySwipeListView) mView.findViewById(R.id.list);

        // The same pixel width goes to the list and the adapter, so the swiped-open area matches
        // the hidden delete view.
        int rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        // 设置右侧hiddenView的大小
        mListView.setRightViewWidth(rightWidth);
        mAdapter = new ReportLossAddAdapter(mBaseFragmentActivity, mListData, rightWidth, new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, final int position) {
                // Deletion asks for confirmation, then sends a server delete for the row's
                // goods_id. The row stays in the list until httpDelete sees a successful reply;
                // position is the row swiped when the dialog opened.
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        mDelVO = mListData.get(position);
                        mHttpType = HTTP_DELETE;

                        StringBuffer extraUrl = new StringBuffer();
                        extraUrl.append(File.separator).append(billType).append(File.separator).append("goods/delete").append(File.separator).append(mDelVO.getGoods_id());

                        mBaseFragmentActivity.request("", UrlType.DEPOT_ALTERATION, "...", extraUrl);
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        }, this);
        mListView.setAdapter(mAdapter);
        mAdapter.setListView(mListView);

        initViewSpinner();
    }

    private void initViewSpinner() {
        selectShop = (MyInputButton) mView.findViewById(R.id.selectShop);
        // When the cached shop id equals "1", the shop picker is shown and a shop must be chosen.
        // For any other value the shop is fixed to the cached one, the picker is hidden, and
        // depots and employees are filled from the cache straight away.
        if ("1".equals(SpCacheUtils.getShopId())) {
            selectShop.setVisibility(View.VISIBLE);
        } else {
            spinnerShop = new BaseSpinnerVO();
            spinnerShop.setKey(SpCacheUtils.getShopId());
            spinnerShop.setName(SpCacheUtils.getShopName());
            selectShop.setVisibility(View.GONE);

            initDataDepet(spinnerShop);
            initEmployee();
        }
        selectShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop options are rebuilt from the cache on each tap. An empty cache gives an
                // empty grid.
                ArrayList<BaseSpinnerVO> listShop = new ArrayList<BaseSpinnerVO>();

                ArrayList<ShopVO> shopAll = mCacheStaticUtil.getShop();
                if (shopAll != null) {
                    for (ShopVO depot : shopAll) {
                        BaseSpinnerVO vo = new BaseSpinnerVO();
                        vo.setKey(depot.getShop_id());
                        vo.setName(depot.getShop_name());
                        listShop.add(vo);
                    }
                }

                // The last argument of openOrCloseWindowGrid is the grid type. Type 0 comes back
                // through onWindowGrid2MoreClick below, and other types are left to the base
                // class.
                setWindowGridData(listShop);
                setGridSelectedData(spinnerShop);
                openOrCloseWindowGrid("报损单位", 3);
            }
        });

        selectDepot = (MyInputButton) mView.findViewById(R.id.selectDepot);
        selectDepot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mListDepot);
                setGridSelectedData(spinnerDepot);
                openOrCloseWindowGrid("报损仓库", 33);
            }
        });

        selectEmployee = (MyInputButton) mView.findViewById(R.id.selectEmployee);
        selectEmployee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mListEmployee);
                setGridSelectedData(spinnerEmployee);
                openOrCloseWindowGrid("经办员工", 0);
            }
        });

        selectMemo = (MyInputButton) mView.findViewById(R.id.selectMemo);
        selectMemo.setSingleLine();
        selectMemo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initWindowNote("报损备注", memo, 1);
            }
        });
    }

    /**
     * Refills mListDepot in place, because the grid is handed this same list object when it opens.
     * A shop with no cached depots gives an empty list.
     */
    protected void initDataDepet(BaseSpinnerVO spinnerShop) {
        String shopId = spinnerShop.getKey();

        ArrayList<DepotVO> listDepot = mCacheStaticUtil.getDepotByShopId(shopId);
        ArrayList<BaseSpinnerVO> listBaseSpinnerVO = new ArrayList<BaseSpinnerVO>();
        if (listDepot != null) {
            for (DepotVO depot : listDepot) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(depot.getDepot_id());
                vo.setName(depot.getDepot_name());
                listBaseSpinnerVO.add(vo);
            }
        }
        mListDepot.clear();
        mListDepot.addAll(listBaseSpinnerVO);
    }

    /**
     * Builds the employee options with an extra first entry whose key is empty, so choosing it
     * sends an empty employee key. A later httpGetReceiver replaces this list without that entry.
     */
    private void initEmployee() {
        ArrayList<EmployeeVO> employee = mCacheStaticUtil.getEmployee();
        ArrayList<BaseSpinnerVO> makeEmployee = new ArrayList<BaseSpinnerVO>();

        BaseSpinnerVO vo0 = new BaseSpinnerVO();
        vo0.setKey("");
        vo0.setName("全部员工");
        makeEmployee.add(vo0);
        for (EmployeeVO depot : employee) {
            BaseSpinnerVO vo = new BaseSpinnerVO();
            vo.setKey(depot.getUser_id());
            vo.setName(depot.getUser_name());
            makeEmployee.add(vo);
        }
        mListEmployee.clear();
        mListEmployee.addAll(makeEmployee);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top buttons belong to the activity, so they are set again on each resume, and also
        // after load, audit and unaudit.
        initTopButton();
    }

    /**
     * Chooses the single top action and shows the scan bar only when that action is Save. A new
     * bill with the save permission gets Save. An unaudited bill with the audit permission gets
     * Save if the save permission is also held, otherwise Audit; for example, 124 alone on a new
     * bill shows Audit. An audited bill with the unaudit permission gets Unaudit. An existing
     * unaudited bill with only 123 falls through to no button.
     */
    private void initTopButton() {
        if (mBtnTopOther2 != null) {
            mBtnTopOther2.setVisibility(View.GONE);
        }
        if (mBtnTopOther != null) {
            if (mCacheStaticUtil.hasAuthorize(123) && isCreate) {  //保存
                layoutScan.setVisibility(View.VISIBLE);
                mBtnTopOther.setVisibility(View.VISIBLE);
                mBtnTopOther.setText("保存");
                mBtnTopOther.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveBill();
                    }
                });
            } else if (mCacheStaticUtil.hasAuthorize(124) && !isAudit) {//审核
                mBtnTopOther.setVisibility(View.VISIBLE);
                if (mCacheStaticUtil.hasAuthorize(123)) {
                    layoutScan.setVisibility(View.VISIBLE);
                    mBtnTopOther.setText("保存");
                    mBtnTopOther.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveBill();
                        }
                    });
                } else {
                    layoutScan.setVisibility(View.GONE);
                    mBtnTopOther.setText("审核");
                    mBtnTopOther.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            auditBill();
                        }
                    });
                }

            } else if (mCacheStaticUtil.hasAuthorize(125) && isAudit) {//反审
                mBtnTopOther.setVisibility(View.VISIBLE);
                layoutScan.setVisibility(View.GONE);
                mBtnTopOther.setText("反审");
                mBtnTopOther.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unAuditBill();
                    }
                });
            } else {
                mBtnTopOther.setVisibility(View.GONE);
                layoutScan.setVisibility(View.GONE);
            }
        }
        // The title comes from getName, so it follows the current isCreate and isAudit.
        mBaseFragmentActivity.setInfoValue(getName());
    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
        spinnerEmployee = vo;
        selectEmployee.setInputValue(vo.getName());
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
        // Type 0 is the employee grid: the grid is closed and the choice stored here. Any other
        // type is passed to the base class.
        if (type == 0) {
            openOrCloseWindowGrid(null, 0);

            spinnerEmployee = vo;
            selectEmployee.setInputValue(vo.getName());
        } else {
            super.onWindowGrid2MoreClick(vo, type);
        }
    }

    @Override
    protected void onAfterChooseDepot(BaseSpinnerVO vo) {
        spinnerDepot = vo;
        selectDepot.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        // Choosing a different shop clears depot and employee, because those lists belong to the
        // old shop. Going from key "A" to "B" clears both, while choosing "A" again keeps them.
        // Depots then come from the cache, and employees from the server for the new shop.
        if (spinnerShop == null || !spinnerShop.getKey().equals(vo.getKey())) {
            spinnerDepot = null;
            spinnerEmployee = null;

            selectDepot.setInputValue("");
            selectEmployee.setInputValue("");
        }

        spinnerShop = vo;
        selectShop.setInputValue(vo.getName());
        initDataDepet(vo);
        httpReceiver(vo);
    }

    /**
     * Asks the server for the shop's employees, and the reply lands in httpGetReceiver. Like every
     * request here it overwrites mHttpType, so its reply is routed correctly only when no other
     * reply is still pending.
     */
    private void httpReceiver(BaseSpinnerVO vo) {
        mHttpType = HTTP_GET_RECEIVER;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shop", vo.getKey());
        mBaseFragmentActivity.request(params, UrlType.DOWN_EMPLOYEE, "");
    }

    @Override
    public void onAfterChooseNote(String value, int type) {
        memo = value;
        selectMemo.setInputValue(value);
    }

    @Override
    public void scanResult(String barcode) {
        // Both scan callbacks put the code into the input and run the same search as pressing
        // search.
        mEtBody.setText(barcode);
        query(true);
    }

    @Override
    public void onScan(String barcode) {
        mEtBody.setText(barcode);
        query(true);
    }

    private void query(boolean checked) {
        String body = mEtBody.getText().toString();
        // An empty input stops the search only when checked is true, and every caller here passes
        // true. A shop and a depot are required; the employee key is added only when one is
        // chosen.
        if (TextUtils.isEmpty(body) && checked) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
            return;
        }
        mHttpType = HTTP_QUERY_GOODS;

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("query", body);
        if (spinnerShop != null) {
            data.put("shop", spinnerShop.getKey());
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择报损单位");
            return;
        }
        if (spinnerDepot != null) {
            data.put("depot", spinnerDepot.getKey());
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择报损仓库");
            return;
        }
        if (spinnerEmployee != null) {
            data.put("employee", spinnerEmployee.getKey());
        }

        StringBuffer extraUrl = new StringBuffer();
        extraUrl.append(File.separator).append(billType).append(File.separator).append("goods/search");

        mBaseFragmentActivity.request(data, UrlType.DEPOT_ALTERATION, "查询中...", extraUrl);
    }

    @Override
    protected String getName() {
        // New bills get the create title, audited bills the read-only title, and the rest the edit
        // title.
        if (isCreate) {
            return "新增报损单";
        } else {
            if (isAudit) {
                return "查看报损单";
            } else {
                return "编辑报损单";
            }
        }
    }

    @Override
    public void onUploadFinish(final String json) {
        // Routes the reply by mHttpType. super.onUploadFinish runs after the handler for every
        // reply, including codes with no case here.
        switch (mHttpType) {
            case HTTP_QUERY_GOODS_LIST:
                httpGoodsList(json);
                break;
            case HTTP_DELETE:
                httpDelete(json);
                break;
            case HTTP_GET_RECEIVER:
                httpGetReceiver(json);
                break;
            case HTTP_QUERY_GOODS:
                httpQueryGoods(json);
                break;
            case HTTP_LOAD_BILL:
                httpLoadBill(json);
                break;
            case HTTP_BILL_AUDIT:
                httpAudit(json);
                break;
            case HTTP_BILL_UNAUDIT:
                httpUnAudit(json);
                break;
            case HTTP_GOODS_SAVE:
                httpSaveGoods(json);
                break;
            case HTTP_BILL_SAVE:
                httpSaveBill(json);
                break;
            default:
                break;
        }
        super.onUploadFinish(json);
    }

    /**
     * On success the reply's data becomes billId, so a following audit targets the saved bill.
     * With the audit permission the user can audit at once; that path clears isCreate first, so
     * initTopButton leaves the new-bill branch. Otherwise the fragment closes. A failed save shows
     * the server message, or a default text when it is empty.
     */
    private void httpSaveBill(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map != null) {
            boolean state = (boolean) map.get("state");
            if (state) {
                billId = (String) map.get("data");
                if (mCacheStaticUtil.hasAuthorize(124)) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "是否马上审核？", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            isCreate = false;
                            initTopButton();
                            auditBill();
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            closeFragment();
                        }
                    });
                } else {
                    closeFragment();
                }
            } else {
                String msg = (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "保存单据失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * A saved goods line is not added locally. The full list is requested again, so rows and
     * totals come from the server.
     */
    private void httpSaveGoods(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map != null) {
            boolean state = (boolean) map.get("state");
            if (state) {
                queryGoods();
            } else {
                String msg = (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "保存商品失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * The input is cleared first, so the next scan starts empty whatever the outcome. A successful
     * reply with data fills and opens the goods overlay. A failed reply is parsed again in the
     * error shape: if it is marked multiple and has rows, those rows fill the choice overlay,
     * otherwise the server message or the not-found text is shown.
     */
    private void httpQueryGoods(String json) {
        mEtBody.setText("");
        if (TextUtils.isEmpty(json)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "查询不到此商品");
            return;
        }
        ResponseGoodsDetailVO response = JsonUtils.fromJson(json, ResponseGoodsDetailVO.class);
        if (response != null) {
            if (response.isState()) {
                RetailGoodsInfoVO vo = response.getData();
                if (vo != null) {
                    setValueGoodsDetail(vo);
                    openOrCloseWindowGoodsDetail();
                } else {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "查询不到此商品");
                }
            } else {
                ResponseErrorGoodsDetailVO errorGoodsDetailVO = JsonUtils.fromJson(json, ResponseErrorGoodsDetailVO.class);
                boolean hasShowWindow = false;
                if (errorGoodsDetailVO != null) {
                    ErrorGoodsVO errorGoodsVO = errorGoodsDetailVO.getData();
                    if (errorGoodsVO != null && errorGoodsVO.isMultiple() && errorGoodsVO.getRows() != null && errorGoodsVO.getRows().size() > 0) {
                        hasShowWindow = true;
                        mWindowListDataRepeat.clear();
                        mWindowListDataRepeat.addAll(errorGoodsVO.getRows());
                        mWindowAdapterRepeat.notifyDataSetChanged();

                        openOrCloseWindowRepeat();
                    }
                }
                if (!hasShowWindow) {
                    String msg = response.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "查询不到此商品";
                    }
                    mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
                }

            }
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "查询不到此商品");
        }
    }

    /**
     * A successful unaudit clears isAudit, unlocks the pickers and row deletion, and redraws the
     * top button. A failure shows the server message or a default text.
     */
    private void httpUnAudit(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map != null) {
            boolean state = (boolean) map.get("state");
            if (state) {
                isAudit = false;
                editView(true);
                initTopButton();
            } else {
                String msg = (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "反审失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * A successful audit sets isAudit, locks the pickers and row deletion, and redraws the top
     * button, which can then offer Unaudit.
     */
    private void httpAudit(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map != null) {
            boolean state = (boolean) map.get("state");
            if (state) {
                isAudit = true;
                editView(false);
                initTopButton();
            } else {
                String msg = (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "审核失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * An empty reply shows a prompt whose button closes the fragment. Each bill field is applied
     * only when non-empty, so missing fields keep the values set in initViewSpinner. Setting the
     * shop also reloads its depots from the cache, and a bill_audit of "Y" in any case makes the
     * screen read-only.
     */
    private void httpLoadBill(String json) {
        if (TextUtils.isEmpty(json)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "获取详情失败", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closePrompt();
                    closeFragment();
                }
            });
            return;
        }

        billVO = JsonUtils.fromJson(json, ReportOverFlowBillVO.class);
        if (billVO != null) {
            if (!TextUtils.isEmpty(billVO.getBill_shop())) {
                spinnerShop = new BaseSpinnerVO();
                spinnerShop.setKey(billVO.getBill_shop());
                spinnerShop.setName(billVO.getShop_name());
                selectShop.setInputValue(billVO.getShop_name());

                initDataDepet(spinnerShop);
            }

            if (!TextUtils.isEmpty(billVO.getBill_depot())) {
                spinnerDepot = new BaseSpinnerVO();
                spinnerDepot.setKey(billVO.getBill_depot());
                spinnerDepot.setName(billVO.getDepot_name());
                selectDepot.setInputValue(billVO.getDepot_name());
            }

            if (!TextUtils.isEmpty(billVO.getBill_emplee())) {
                spinnerEmployee = new BaseSpinnerVO();
                spinnerEmployee.setKey(billVO.getBill_emplee());
                spinnerEmployee.setName(billVO.getBill_emplee_name());
                selectEmployee.setInputValue(billVO.getBill_emplee_name());
            }

            if (!TextUtils.isEmpty(billVO.getBill_memo())) {
                memo = billVO.getBill_memo();
                selectMemo.setInputValue(billVO.getBill_memo());
            }

            if ("Y".equalsIgnoreCase(billVO.getBill_audit())) {
                isAudit = true;
                editView(false);
            } else {
                isAudit = false;
            }
        }

        // The top button is redrawn because isAudit may have changed. Requesting the goods list
        // then continues the load chain.
        initTopButton();
        queryGoods();
    }

    /**
     * Enables or disables the four pickers and swipe deletion together, so the screen is either
     * fully editable or read-only.
     */
    private void editView(boolean edit) {
        selectShop.setEnable(edit);
        selectDepot.setEnable(edit);
        selectEmployee.setEnable(edit);
        selectMemo.setEnable(edit);

        mAdapter.setDelRight(edit);
    }

    /**
     * Replaces the employee options with the server's list, leaving it empty when parsing gives
     * null. Unlike initEmployee, no empty-key entry is added.
     */
    private void httpGetReceiver(String json) {
        List<EmployeeVO> listData = JsonUtils.fromJson(json, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        ArrayList<BaseSpinnerVO> listBaseSpinnerVO = new ArrayList<BaseSpinnerVO>();
        if (listData != null) {
            for (EmployeeVO depot : listData) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(depot.getUser_id());
                vo.setName(depot.getUser_name());
                listBaseSpinnerVO.add(vo);
            }
        }
        mListEmployee.clear();
        mListEmployee.addAll(listBaseSpinnerVO);
    }

    private void httpDelete(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // mDelVO was taken from mListData at the swiped position, so remove(Object) finds that
        // same row.
        if (map != null) {
            boolean state = (boolean) map.get("state");
            if (state) {
                // The row is removed locally only after the server confirms the delete, and the
                // totals are recalculated.
                mListData.remove(mDelVO);
                mAdapter.notifyDataSetChanged();
                updateTotals();
            } else {
                String msg = (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "删除失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * Sums quantity, weight and price over all rows. For example, numbers "1" and "2", weights
     * "1.5" and "2.25", and prices "100" and "50.5" give 3, 3.75 and 150.5 before formatting. An
     * empty list gives zeros.
     */
    private void updateTotals() {
        double totalNum = 0;
        double totalWeight = 0;
        double totalMoney = 0;
        for (ReportOverFlowGoodsVO vo : mListData) {
            totalNum = totalNum + OtherUtil.parseDouble(vo.getGoods_number());
            totalWeight = totalWeight + OtherUtil.parseDouble(vo.getGoods_weights());
            totalMoney = totalMoney + OtherUtil.parseDouble(vo.getPriceValueOffer());
        }
        tvTotalNumber.setText(OtherUtil.formatDoubleKeep0(totalNum + "") + "件");
        tvTotalWeight.setText(OtherUtil.formatDoubleKeep3(totalWeight + "") + "g");
        tvTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2(totalMoney + ""));
    }

    /**
     * Replaces every row with the server list, which is empty when parsing gives null. It then
     * refreshes totals and, when a shop is known, fetches that shop's employees as the last step
     * of the load chain.
     */
    private void httpGoodsList(String json) {
        List<ReportOverFlowGoodsVO> listData = JsonUtils.fromJson(json, new TypeToken<List<ReportOverFlowGoodsVO>>() {
        }.getType());
        mListData.clear();
        if (listData != null) {
            mListData.addAll(listData);
        }
        mAdapter.notifyDataSetChanged();

        // 初始化总数量，总重量，总金额
        updateTotals();

        if (spinnerShop != null) {
            httpReceiver(spinnerShop);
        }
    }

    /**
     * 初始化window - 查询结果
     */
    private void initWindowGoodsDetail() {
        // The overlay is built once and reused. It copies the fullscreen flag when the activity is
        // fullscreen, so showing it does not bring back the status bar.
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParams = new LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_report_overflow_goods_detail, null);

        View viewInclude = mWindowManagerView.findViewById(R.id.viewInclude);
        RelativeLayout.LayoutParams viewIncludeParams = (RelativeLayout.LayoutParams) viewInclude.getLayoutParams();
        // Each side margin is a tenth of the display width, e.g. 108 px per side on a 1080 px
        // display, which leaves 80% for the panel.
        int width = mWindowManager.getDefaultDisplay().getWidth() / 10;
        viewIncludeParams.leftMargin = width;
        viewIncludeParams.rightMargin = width;
        viewInclude.setLayoutParams(viewIncludeParams);

        mTvInfo = (TextView) mWindowManagerView.findViewById(R.id.tvInfo);
        tvName = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvName);
        tvName.setPromotionImageView(R.drawable.set_user_report);
        tvBarcode = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBarcode);
        tvWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvWeight);
        tvGoldWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvGoldWeight);
        tvStoneWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvStoneWeight);
        tvPrice = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvPrice);
        mTvTitle1 = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvTitle1);
        mTvTitle2 = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvTitle2);
        mTvEditText1 = (EditText) mWindowManagerView.findViewById(R.id.tvEditText1);
        mTvEditText2 = (EditText) mWindowManagerView.findViewById(R.id.tvEditText2);

        mLayoutEdt1 = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutEdt1);
        mLayoutEdt2 = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutEdt2);

        mTvInfo.setText("报损处理");
        mTvTitle1.setText("报损数量");
        mTvTitle2.setText("报损重量");

        // Tapping the name opens the image viewer for the item shown. Before any item has been
        // shown the tap does nothing.
        tvName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsDetailVO != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goodsDetailVO.getGoods_id());
                    bundle.putBoolean("goodsNew", true);

                    openImageLookActivity(bundle);
                }
            }
        });
        mBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mBtnCancel = (Button) mWindowManagerView.findViewById(R.id.btnCancel);
        mBtnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowGoodsDetail();
            }
        });
        // Quantity and weight are required only when their rows are visible. The overlay closes
        // before the save is sent, and a successful save reloads the goods list.
        mBtnConfrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLayoutEdt1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mTvEditText1.getText().toString())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入数量");
                    return;
                }
                if (mLayoutEdt2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mTvEditText2.getText().toString())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入重量");
                    return;
                }

                openOrCloseWindowGoodsDetail();
                if (goodsDetailVO != null) {
                    saveGoods(goodsDetailVO.getGoods_id());
                }
            }
        });
    }

    /**
     * Toggles the goods overlay and flips the flag only when a WindowManager exists. A close is
     * always a removeView of the same view that was added.
     */
    private void openOrCloseWindowGoodsDetail() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }

            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    /**
     * Stores the item for the confirm and name taps, then fills the fields, showing each weight as
     * its value followed by its unit text. The price keeps its earlier text when the new item has
     * none. Only goods type "M", in any case, show the quantity and weight inputs.
     */
    private void setValueGoodsDetail(RetailGoodsInfoVO vo) {
        goodsDetailVO = vo;

        tvName.setInputValue(vo.getGoods_name());
        tvBarcode.setInputValue(vo.getGoods_bar());
        tvWeight.setInputValue(vo.getGoods_weight() + vo.getGoods_weight_unit());
        tvGoldWeight.setInputValue(vo.getGoods_gold_weight() + vo.getGoods_gold_weight_unit());
        tvStoneWeight.setInputValue(vo.getGoods_stone_weight() + vo.getGoods_stone_weight_unit());
        if (!TextUtils.isEmpty(vo.getPriceValueOffer())) {
            tvPrice.setInputValue("￥" + vo.getPriceValueOffer());
        }

        if ("M".equalsIgnoreCase(vo.getGoods_type())) {
            mLayoutEdt1.setVisibility(View.VISIBLE);
            mLayoutEdt2.setVisibility(View.VISIBLE);
        } else {
            mLayoutEdt1.setVisibility(View.GONE);
            mLayoutEdt2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLookPicture(ReportOverFlowGoodsVO vo) {
        // Opens the same image viewer as the overlay's name tap, but for a row already in the
        // list.
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", vo.getGoods_id());
        bundle.putBoolean("goodsNew", true);

        openImageLookActivity(bundle);
    }

    /**
     * Annotated as needing storage write permission. The bundle carries goods_id and goodsNew into
     * ImageLookActivity.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shape of a goods search reply: state, msg, and the single matched item in data.
     */
    private class ResponseGoodsDetailVO {
        private boolean state;
        private String msg;
        private RetailGoodsInfoVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public RetailGoodsInfoVO getData() {
            return data;
        }

        public void setData(RetailGoodsInfoVO data) {
            this.data = data;
        }
    }

    /**
     * Shape of a failed search reply, read from the same JSON text: data holds the multiple flag
     * and the matching rows.
     */
    private class ResponseErrorGoodsDetailVO {
        ErrorGoodsVO data;

        public ErrorGoodsVO getData() {
            return data;
        }

        public void setData(ErrorGoodsVO data) {
            this.data = data;
        }
    }

    private class ErrorGoodsVO {
        boolean multiple;
        /**
         * Rows are RetailGoodsInfoVO, which is why onReportWindowClick can cast the tapped BaseVO
         * back to that type.
         */
        ArrayList<RetailGoodsInfoVO> rows;

        public boolean isMultiple() {
            return multiple;
        }

        public void setMultiple(boolean multiple) {
            this.multiple = multiple;
        }

        public ArrayList<RetailGoodsInfoVO> getRows() {
            return rows;
        }

        public void setRows(ArrayList<RetailGoodsInfoVO> rows) {
            this.rows = rows;
        }
    }

    @Override
    protected int getAction() {
        return 1323;
    }

    // 重复弹出框
    private void initWindowRepeat() {
        // Builds the choice overlay once. The back header closes it, and its confirm button is
        // hidden because tapping a row is the choice.
        mWindowManagerRepeat = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParamsRepeat = new LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsRepeat.flags = LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsRepeat.format = PixelFormat.RGBA_8888;
        mWindowManagerViewRepeat = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        View back = mWindowManagerViewRepeat.findViewById(R.id.layoutTopBack);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowRepeat();
            }
        });
        mWindowManagerBtnConfrimRepeat = (Button) mWindowManagerViewRepeat.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitleRepeat = (TextView) mWindowManagerViewRepeat.findViewById(R.id.tvTitle);
        mWindowManagerTvTitleRepeat.setText("请选择商品");
        mWindowManagerBtnConfrimRepeat.setVisibility(View.GONE);

        mWindowManagerListViewRepeat = (ListView) mWindowManagerViewRepeat.findViewById(R.id.list);
        mWindowAdapterRepeat = new ReportLossRepeatAdapter(mBaseFragmentActivity, mWindowListDataRepeat, this);
        mWindowManagerListViewRepeat.setAdapter(mWindowAdapterRepeat);
    }

    /**
     * Same toggle pattern as the goods overlay, using its own shown flag for the choice overlay.
     */
    private void openOrCloseWindowRepeat() {
        if (mWindowManagerRepeat != null) {
            if (mIsWindowMangerShowRepeat) {
                mWindowManagerRepeat.removeView(mWindowManagerViewRepeat);
            } else {
                mWindowManagerRepeat.addView(mWindowManagerViewRepeat, mWindowManagerParamsRepeat);
            }

            mIsWindowMangerShowRepeat = !mIsWindowMangerShowRepeat;
        }
    }

    @Override
    public void onReportWindowClick(BaseVO vo) {
        // Closes the choice overlay, then fills and opens the goods overlay for the tapped row, so
        // the flow continues as for a single match.
        openOrCloseWindowRepeat();

        setValueGoodsDetail((RetailGoodsInfoVO) vo);
        openOrCloseWindowGoodsDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
