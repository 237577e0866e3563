/*
 * Drives a reserve (deposit) bill screen: the user picks a main seller and assist sellers from the
 * shop's active employees, a pickup date, a deposit amount and a memo, then confirms. When the
 * view is first built, the current bill is queried, and its totals are kept for the save request.
 * Every request first sets mHttpType, and onUploadFinish routes each reply by that shared field.
 * So only one request should be in flight at a time. After a successful save, the base class print
 * flow runs when permission 276 is held; otherwise the screen closes. A print template chooser is
 * added to and removed from the WindowManager by hand, and a boolean tracks whether it is showing.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BarcodePrintWindowAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BarcodePrintWindowVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PrintTplVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.response.ResponseDocumentVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsReserveFragment extends BasePrintFragment implements BarcodePrintWindowAdapter.IBarcodePrintWindowAdapterListener {

    /**
     * Request type codes. One is stored in mHttpType just before each request, so that
     * onUploadFinish can send the reply to the matching handler.
     */
    private static final int HTTP_REQUERY = 1;//单据查询
    private static final int HTTP_AUTORIZE = 8;//权限
    private static final int HTTP_SAVE = 2;//单据保存
    private static final int HTTP_QUERY_TPL = 17;//模板

    private Button mBtnConfrim;

    private RelativeLayout mBtnSaleMain;
    private TextView mTvSaleMain;//主销售导购
    /**
     * The single chosen main seller; null means none is chosen. Its key is compared by equals
     * against other spinner entries.
     */
    private BaseSpinnerVO mainEmployeeVO;

    private RelativeLayout mBtnSaleAssits;
    private TextView mTvSaleAssits;//辅助销售导购

    private MyDateView mMibDate;
    private MyEditText mEdMoney;
    private MyInputButton mMibVipName;
    private MyInputButton mMibVipPhone;
    private MyInputButton mBtnMemo;

    /**
     * Filled once in onCreate and not changed later. It is the source list for both the main and
     * the assist seller pickers.
     */
    private ArrayList<BaseSpinnerVO> mWindowListAllSell = new ArrayList<>();//全部销售导购列表
    /**
     * Replaced as a whole each time the multi-select grid returns. upData reads it to build the
     * comma-joined assist id string.
     */
    private ArrayList<BaseSpinnerVO> mListSaleAssistEmployeeSell = new ArrayList<>();//辅助销售导购员对象列表

    private WindowManager mWindowManagerPrintTpl;
    private WindowManager.LayoutParams mWindowManagerParamsPrintTpl;
    private View mWindowManagerViewPrintTpl;
    private BarcodePrintWindowAdapter mWindowAdapterPrintTpl;
    private Button mWindowBtnConfrimPrintTpl;
    private TextView mWindowTvTitle;
    private ListView mWMListViewPrintTpl;
    private ArrayList<BarcodePrintWindowVO> mWMListDataPrintTpl = new ArrayList<>();
    /**
     * Shows whether the template view is currently attached to the WindowManager, so the toggle
     * knows whether to add it or remove it.
     */
    private boolean mIsWindowMangerShowPrintTpl = false;

    /**
     * Set only by a successful bill query. When it stays null, upData sends no bill money or
     * discount keys.
     */
    private ResponseDocumentVO.BillVO billVo;
    /**
     * Taken from a successful save reply and used as the bill id for printing.
     */
    private String billId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Employees whose state read or compare throws, for example a null state, are skipped
        // silently by the catch. Only the state "1" is kept.
        ArrayList<EmployeeVO> employees = mCacheStaticUtil.getEmployeeByShopId(SpCacheUtils.getShopId());
        for (EmployeeVO vo : employees) {
            try {
                String status = vo.getUser_state();
                if (status.equals("1")) {//可用员工页面显示
                    BaseSpinnerVO employeeBaseSpinnerVO = new BaseSpinnerVO(0, vo.getUser_name(), vo.getUser_id(), "");
                    mWindowListAllSell.add(employeeBaseSpinnerVO);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is reused when the view is recreated. So the views, the popup windows and the bill
        // query are set up only once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_goods_reserve, container, false);

            initViews();
            initWindowGrid();
            initWindowMoreGrid();

            initWindowPrintTpl();

            // Must be set before the request so that the reply reaches reQueryFinish.
            mHttpType = HTTP_REQUERY;
            mBaseFragmentActivity.request("", UrlType.DOCUMENTS_BILL_QUERY, "单据查询中...");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO e, int mIndex) {//主顾问单选
        openOrCloseWindowGrid(null, 0);
        if ((mainEmployeeVO != null) && mainEmployeeVO.getKey().equals(e.getKey())) {
            mainEmployeeVO = null;
            mTvSaleMain.setText("主顾问");
        } else {
            mainEmployeeVO = e;
            mTvSaleMain.setText(e.getName());
        }
    }

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> selectedDatas, int mIndex) {//辅助顾问多选
        // The label joins the names with commas and cuts the last comma, so names A and B give
        // "A,B,", then "A,B". An empty selection shows the placeholder instead.
        mListSaleAssistEmployeeSell.clear();
        mListSaleAssistEmployeeSell.addAll(selectedDatas);

        StringBuilder id = new StringBuilder();
        for (BaseSpinnerVO vo : mListSaleAssistEmployeeSell) {
            id.append(vo.getName()).append(",");
        }

        if (!TextUtils.isEmpty(id.toString())) {
            id = new StringBuilder(id.substring(0, id.length() - 1));
        } else {
            id = new StringBuilder("辅助顾问");
        }
        mTvSaleAssits.setText(id.toString());
    }

    private void initViews() {
        //售货人
        mBtnSaleMain = (RelativeLayout) mView.findViewById(R.id.btnSaleMain);
        mTvSaleMain = (TextView) mView.findViewById(R.id.tvSaleMain);
        mBtnSaleMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main seller choices are all active employees except those already chosen as
                // assists, so one person cannot hold both roles.
                ArrayList<BaseSpinnerVO> basedata = new ArrayList<>();//一个新的list
                for (BaseSpinnerVO vo : mWindowListAllSell) {
                    boolean isAdd = true;
                    for (BaseSpinnerVO voData : mListSaleAssistEmployeeSell) {
                        if (vo.getKey().equals(voData.getKey())) {
                            isAdd = false;
                            break;
                        }
                    }

                    if (isAdd) {
                        basedata.add(vo);
                    }
                }

                setWindowGridData(basedata);
                // Marks the current main seller so that the grid opens with it already selected.
                setGridSelectedData(mainEmployeeVO);
                openOrCloseWindowGrid("主顾问", 0);
            }
        });
        // When the setting requires a seller, the logged-in employee is chosen in advance, but
        // only if they appear in the active list.
        boolean isAllowModify = SpCacheUtils.isDocumentMustChooseSeller();
        if (isAllowModify) {
            for (BaseSpinnerVO vo : mWindowListAllSell) {
                if (vo.getKey().equals(SpCacheUtils.getEmployeeId())) {
                    vo.setSelect(true);
                    mainEmployeeVO = vo;
                    mTvSaleMain.setText(vo.getName());
                    break;
                }
            }
        }
        //辅助销售导购
        mBtnSaleAssits = (RelativeLayout) mView.findViewById(R.id.btnSaleAssits);
        mTvSaleAssits = (TextView) mView.findViewById(R.id.tvSaleAssits);
        mBtnSaleAssits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The assist choices leave out the current main seller, the mirror of the
                // exclusion in the main picker.
                ArrayList<BaseSpinnerVO> basedata = new ArrayList<>();
                for (BaseSpinnerVO vo : mWindowListAllSell) {
                    boolean isAdd = true;
                    if (mainEmployeeVO != null) {
                        if (mainEmployeeVO.getKey().equals(vo.getKey())) {
                            isAdd = false;
                        }
                    }

                    if (isAdd) {
                        basedata.add(vo);
                    }
                }

                setMoreGridTitle("辅助顾问");
                setMoreGridData(basedata, 0);
                setMoreSelectedGridData(mListSaleAssistEmployeeSell);
                openOrCloseWindowMoreGrid();
            }
        });
        // 确认
        mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
        mBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upData();
            }
        });

        // A member cached from a pay card fills in the read-only name and phone, when one exists.
        VipVO vipVo = SpCacheUtils.getPayCardVip();
        //会员名和电话
        mMibVipName = (MyInputButton) mView.findViewById(R.id.mibVipName);
        mMibVipPhone = (MyInputButton) mView.findViewById(R.id.mibVipPhone);
        mBtnMemo = (MyInputButton) mView.findViewById(R.id.btnMemo);
        mBtnMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 4 is how onAfterChooseNote knows that the returned note belongs in the memo
                // field.
                initWindowNote("预付备注", "", 4);
            }
        });

        mMibDate = (MyDateView) mView.findViewById(R.id.mibDate);
        mEdMoney = (MyEditText) mView.findViewById(R.id.edMoney);

        if (vipVo != null) {
            mMibVipName.setInputValue(vipVo.getMemberName());
            mMibVipPhone.setInputValue(vipVo.getMemberMobile());
        }
    }

    /**
     * Builds the template chooser but does not show it; openOrCloseWindowPrintTpl attaches it.
     */
    private void initWindowPrintTpl() {
        mWindowManagerPrintTpl = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsPrintTpl = new WindowManager.LayoutParams();
        boolean isFullScreen = mBaseFragmentActivity.isFullScreen();
        if (isFullScreen) {
            // Only in fullscreen are flags set, so the popup keeps the activity's fullscreen look;
            // otherwise the default flags are kept.
            mWindowManagerParamsPrintTpl.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsPrintTpl.format = PixelFormat.RGBA_8888;

        mWindowManagerViewPrintTpl = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);

        mWindowBtnConfrimPrintTpl = (Button) mWindowManagerViewPrintTpl.findViewById(R.id.btnConfrim);
        mWindowBtnConfrimPrintTpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Takes the first chosen template. onWindowClick keeps at most one chosen, so this
                // is the user's pick or stays empty.
                String tplId = "";
                for (BarcodePrintWindowVO e : mWMListDataPrintTpl) {
                    if (e.isChoose()) {
                        tplId = e.getId();
                        break;
                    }
                }

                if (TextUtils.isEmpty(tplId)) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择打印模板");
                } else {
                    // The window is closed before printing. mPrintBillId and mPrintTplId are the
                    // fields the base print flow reads.
                    openOrCloseWindowPrintTpl();

                    mPrintBillId = billId;
                    mPrintTplId = tplId;
                    printNewMethod();
                }

            }
        });

        mWindowTvTitle = (TextView) mWindowManagerViewPrintTpl.findViewById(R.id.tvTitle);
        mWindowTvTitle.setText("请选择打印模板");

        mWindowManagerViewPrintTpl.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Going back from the chooser abandons printing and also closes the whole activity
                // through closeFragment.
                openOrCloseWindowPrintTpl();

                closeFragment();
            }
        });

        mWMListViewPrintTpl = (ListView) mWindowManagerViewPrintTpl.findViewById(R.id.list);
        mWindowAdapterPrintTpl = new BarcodePrintWindowAdapter(mBaseFragmentActivity, mWMListDataPrintTpl, true, this);
        mWMListViewPrintTpl.setAdapter(mWindowAdapterPrintTpl);

        // The list starts with the cached templates; httpTpl replaces it with the server's list
        // when that reply arrives.
        ArrayList<PrintTplVO> tplVos = mCacheStaticUtil.getAllPrintTplVO();
        for (PrintTplVO vo : tplVos) {
            BarcodePrintWindowVO e = new BarcodePrintWindowVO();
            e.setChoose(false);
            e.setId(vo.getTemplate_id());
            e.setName(vo.getTemplate_name());
            mWMListDataPrintTpl.add(e);
        }

        mWindowAdapterPrintTpl.notifyDataSetChanged();
    }

    @Override
    protected void generalQualityPram(HashMap<String, Object> requestMap, HashMap<String, Object> signMap) {
        // Gives the base print request its parameters: the bill id as code, codeType "0", and the
        // signed method "sell".
        requestMap.put("code", mPrintBillId);
        requestMap.put("codeType", "0");
        signMap.put("method", "sell");
    }

    /**
     * 打开或者关闭打印模板窗口
     */
    private void openOrCloseWindowPrintTpl() {
        // Does nothing when the manager is null. The flag flips only after a successful add or
        // remove, so an exception leaves it unchanged.
        if (mWindowManagerPrintTpl != null) {
            if (!mIsWindowMangerShowPrintTpl) {
                mWindowManagerPrintTpl.addView(mWindowManagerViewPrintTpl, mWindowManagerParamsPrintTpl);
            } else {
                mWindowManagerPrintTpl.removeView(mWindowManagerViewPrintTpl);
            }
            mIsWindowMangerShowPrintTpl = !mIsWindowMangerShowPrintTpl;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onClick -- >>保存
     */
    private void upData() {
        // The main seller is the chosen key when there is one. If none is chosen and a seller is
        // required, the save stops with a prompt. Otherwise it falls back to the logged-in
        // employee's id.
        String mainSellId = (mainEmployeeVO != null ? mainEmployeeVO.getKey() : "");
        if (TextUtils.isEmpty(mainSellId)) {
            boolean isAllowModify = SpCacheUtils.isDocumentMustChooseSeller();
            if (isAllowModify) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择主顾问");
                return;
            } else {
                if (TextUtils.isEmpty(mainSellId)) {
                    mainSellId = SpCacheUtils.getEmployeeId();
                }
            }
        }

        //提货日期
        String dateStr = mMibDate.getInputValue();
        if (TextUtils.isEmpty(dateStr)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择提货时间");
            return;
        } else {
            // The distance is taken between the chosen date string and today's date formatted the
            // same way. A negative distance is rejected with the "earlier than today" prompt, and
            // zero (today) passes.
            long dis = DateUtils.getTwoDayDis(dateStr, DateUtils.formatDate(new Date()));
            if (dis < 0) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "提货时间不能小于今天");
                return;
            }
        }

        //辅助顾问
        String assistSellId = "";
        // Assist keys are comma-joined and the last comma is cut, so keys 12 and 15 give "12,15".
        // No assists give an empty string.
        for (BaseSpinnerVO e : mListSaleAssistEmployeeSell) {
            assistSellId += e.getKey() + ",";
        }
        if (!TextUtils.isEmpty(assistSellId)) {
            assistSellId = assistSellId.substring(0, assistSellId.length() - 1);
        }

        // Only emptiness is checked; the amount text is sent exactly as typed.
        if (TextUtils.isEmpty(mEdMoney.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入预订现金");
            return;
        }
        // Set before building the request so that the reply reaches saveFinish.
        mHttpType = HTTP_SAVE;

        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> mapContent = new HashMap<>();
        //销售人员
        mapContent.put("seller_main", mainSellId);
        mapContent.put("seller_assist", assistSellId);
        //收款方式
        mapContent.put("cashMode", "N");
        mapContent.put("bill_memo", mBtnMemo.getInputValue());

        // Copies the queried bill's totals and discount fields into the save, so the reserve keeps
        // the bill's pricing.
        if (billVo != null) {
            mapContent.put("bill_smoney", billVo.getBill_smoney());
            mapContent.put("bill_money", billVo.getBill_money());
            mapContent.put("disUser", billVo.getDisUser());
            mapContent.put("disValue", billVo.getDisValue());
            mapContent.put("disType", billVo.getDisType());
        }

        // The bill fields sit under "bill", while the deposit mode, amount and pickup time are
        // top-level keys of the request.
        map.put("bill", mapContent);
        map.put("depositMode", "Y");//收款方式
        map.put("depositMoney", mEdMoney.getInputValue());//金额
        map.put("pickTime", mMibDate.getInputValue());//提货时间

        mBaseFragmentActivity.request(map, UrlType.DOCUMENTS_BILL_SAVE, "单据提交中...");
    }

    @Override
    public void onUploadFinish(String data) {
        // The base class handles the reply first. Then mHttpType, set by whichever request was
        // sent last, picks the local handler.
        super.onUploadFinish(data);
        switch (mHttpType) {
            case HTTP_REQUERY:
                reQueryFinish(data);
                break;
            case HTTP_SAVE:
                saveFinish(data);
                break;
            case HTTP_QUERY_TPL:
                httpTpl(data);
                break;

            // These two are reply types used by the print flow in the base class.
            case HTTP_GET_PRINT:
                httpPrint(data);
                break;

            case HTTP_REQUEST_PRINT:
                httpRequestPrint(data);
                break;
        }
    }


    private void httpTpl(String data) {
        // A null parse result means no templates, and the user is told to configure them. A
        // non-null empty list still opens an empty chooser.
        List<TplVO> list = JsonUtils.fromJson(data, new TypeToken<List<TplVO>>() {
        }.getType());

        // Clears the old entries, including those loaded from the cache, so the chooser shows only
        // what the server returned.
        mWMListDataPrintTpl.clear();

        if (list != null) {
            for (TplVO vo : list) {
                BarcodePrintWindowVO e = new BarcodePrintWindowVO();
                e.setChoose(false);
                e.setId(vo.getTemplate_id());
                e.setName(vo.getTemplate_name());
                e.setPrint(false);
                mWMListDataPrintTpl.add(e);
            }

            mWindowAdapterPrintTpl.notifyDataSetChanged();

            // Opens the chooser only after the adapter is refreshed, so it appears with the new
            // entries.
            openOrCloseWindowPrintTpl();

        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请先在后台配置打印模板");
        }
    }

    /**
     * Gson target for one template entry; the field names match the JSON keys template_id and
     * template_name.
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

    /**
     * 单据查询
     *
     * @param data
     */
    private void reQueryFinish(String data) {
        // On success the bill is stored for later saves. On failure, the server message is shown,
        // or a default message when it is empty.
        ResponseDocumentVO vo = JsonUtils.fromJson(data, ResponseDocumentVO.class);
        if (vo.getState()) {
            billVo = vo.getData();
        } else {
            String msg = vo.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "单据获取失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * A successful save clears the cached retail piece and money counters and the pay-card member,
     * so the next sale starts empty. It then prints or closes.
     */
    private void saveFinish(String data) {
        ResponseDocumentVO vo = JsonUtils.fromJson(data, ResponseDocumentVO.class);
        String msg = vo.getMsg();
        if (vo.getState()) {
            mCacheStaticUtil.setRetailOrReturnPiece(0);
            mCacheStaticUtil.setRetailOrReturnSaleMoney(0);
            mCacheStaticUtil.setRetailOrReturnRellayMoney(0);
            SpCacheUtils.clearPayCardVip();

            ResponseDocumentVO.BillVO billVO = vo.getData();
            if (billVO != null) {
                // Printing right after the save happens only when permission 276 is held and the
                // reply holds a bill; every other success path closes the screen.
                boolean isSupportBulkPrinting = mCacheStaticUtil.hasAuthorize(276);
                if (isSupportBulkPrinting) {
                    billId = billVO.getBill_id();
                    mPrintBillId = billId;
                    printNewMethod();

                } else {
                    closeFragment();
                }
            } else {
                closeFragment();
            }
        } else {
            // A failed save whose bill is marked needsClose shows a dialog. Its confirm clears the
            // same caches as a success and closes the screen; other failures only show a prompt.
            ResponseDocumentVO.BillVO billVo = vo.getData();
            if ((billVo != null) && billVo.isNeedClose()) {
                mPromptUtil.showDialog(mBaseFragmentActivity, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();

                        mCacheStaticUtil.setRetailOrReturnPiece(0);
                        mCacheStaticUtil.setRetailOrReturnSaleMoney(0);
                        mCacheStaticUtil.setRetailOrReturnRellayMoney(0);
                        SpCacheUtils.clearPayCardVip();

                        closeFragment();
                    }

                });
            } else {
                if (TextUtils.isEmpty(msg)) {
                    msg = "单据保存失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    @Override
    public void printEnd() {
        closeFragment();
    }

    @Override
    public void closeFragment() {
        // Also finishes the host activity, so every close path here ends the whole activity, not
        // only this fragment.
        super.closeFragment();
        mBaseFragmentActivity.closeActivity();
    }

    @Override
    protected int getAction() {
        return 557;
    }

    @Override
    protected String getName() {
        return "预订";
    }

    @Override
    protected void onAfterChooseNote(String note, int flag) {
        // Only flag 4, the memo note opened from the memo button, is handled; other flags are
        // ignored.
        if (flag == 4) {
            mBtnMemo.setInputValue(note);
        }
    }

    @Override
    public void onWindowClick(BarcodePrintWindowVO vo) {
        // Single-select toggle: tapping the chosen template clears it, and tapping another clears
        // all entries and then chooses it. So confirm sees at most one choice.
        if (vo.isChoose()) {
            vo.setChoose(false);
        } else {
            for (BarcodePrintWindowVO e : mWMListDataPrintTpl) {
                e.setChoose(false);
            }
            vo.setChoose(true);
        }
        mWindowAdapterPrintTpl.notifyDataSetChanged();
    }
}
