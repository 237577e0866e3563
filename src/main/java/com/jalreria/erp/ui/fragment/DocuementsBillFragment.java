/*
 * Runs the checkout screen that settles a sale bill. The screen first loads the bill from the
 * server: a plain retail bill, a deposit order (mOrderVO), or a destroy bill (both destroy ids
 * set). It then builds the payment form: main and assistant advisors, whole-bill discount, split
 * tenders, member card and points, and a promotions overlay. Every server reply arrives in
 * onUploadFinish, which picks its handler from mHttpType, so each request sets mHttpType just
 * before it is sent. Saving always goes through upData, which may stop for a card password, a
 * discount authorization, a payment-flow choice or a QR payment, and is called again once that
 * step finishes. A successful save clears the retail counters and the cached member, then either
 * prints or closes.
 */
package com.jalreria.erp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ApplePaymentAdapter;
import com.jalreria.erp.custom.adapter.DocumentMemoWindowAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyCheckBoxView;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyEditTextMargin;
import com.jalreria.erp.custom.view.MyGridViewDialog;
import com.jalreria.erp.custom.view.MyGridViewDialog.OnSelectListener;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyPopupGridView2;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.QRCodeUtil;
import com.jalreria.erp.utils.ToastUtil;
import com.jalreria.erp.vo.ApplePaymentVO;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.PingPPVO;
import com.jalreria.erp.vo.SalePromotionVO;
import com.jalreria.erp.vo.ShopMemoVO;
import com.jalreria.erp.vo.TradeOffMainGoldVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.response.ResponseDocumentVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fields such as mView, mHttpType, mCacheStaticUtil, mPromptUtil, mPrintBillId and mPrintTplId are
 * not declared here, so they come from the BasePrintFragment chain, which also runs the print flow
 * that printBill starts.
 */
public class DocuementsBillFragment extends BasePrintFragment {
    /**
     * Bill returned by a successful save; the print-end handler reads isNeedClose from it and
     * generalQualityPram reads is_book, so it must be set before printBill runs.
     */
    private ResponseDocumentVO.BillVO mPrintEndBillVO;
    private String mPrintMsg;// 打印数据成功支付提示消息
    /**
     * Non-null only when the arguments carry "obj"; it switches the first query to the order
     * endpoint and makes upData send bill_id with depositMode "Y".
     */
    private ResponsePreSaleOrSaleSurveyVO mOrderVO = null;
    /**
     * Total before deductions, set from bill_smoney and from trade-off money in onResume; the
     * calculations read the total back from tvReceiveMoney text rather than from this field.
     */
    private double mReceiveMoney = 0;
    /**
     * Defaults to true when the argument is absent; together with zero retail pieces and no order
     * or destroy ids, it makes onCreateView refuse to open the bill.
     */
    private boolean mIsRetail = true;//标记是否是从零售进入

    /**
     * Index of the chosen template in the template list, handed back to the dialog so it reopens
     * with the same item highlighted.
     */
    private int selectPositionPrint;

    /**
     * mainEmployeeVO is the main advisor, or null for none, in which case upData falls back to the
     * logged-in employee id; mPrintVO is the print template used by printBill.
     */
    private BaseSpinnerVO mainEmployeeVO, mPrintVO;
    /**
     * When true, closeFragment also closes the hosting activity.
     */
    private boolean mCloseTwo = false; //是否要关闭两个页面
    /**
     * Set in onResume from the cached trade-off flag; with mIsBuyBack and mIsChangeMoney it
     * decides which cached print template to use.
     */
    private boolean mIsTradeOff = false;
    private boolean mIsBuyBack = false;
    private boolean mIsChangeMoney = false;
    /**
     * Trade-off lines copied from the cache in onResume and sent as wholesaleTrade when
     * mIsTradeOff is true.
     */
    private ArrayList<TradeOffMainGoldVO> mTrades = new ArrayList<>();
    /**
     * Read in setViewsValue to enable the whole-bill discount field when the cashier layout shows;
     * forced false for order and destroy bills and when the bill already carries bill_free.
     */
    private boolean mOpenAllDiscount = false;
    //私有变量
    private static final int HTTP_QUERY = 1, HTTP_SAVE = 2, HTTP_HAND_BILL = 3, HTTP_ORDER_QUERY = 4, HTTP_DESTORY_QUERY = 5,
            HTTP_REQUERY = 6, HTTP_LIST_MEMO = 7, HTTP_AUTORIZE = 8, HTTP_APPLY_PAY = 9, HTTP_PAY_STATUS = 10, HTTP_PAY_CANCEL = 11, HTTP_PAY_LIST = 12, HTTP_REFRESH_INTEGRE = 13;
    /**
     * Destroy mode needs both mDestoryBillId and mDestoryId to be non-empty; one alone leaves the
     * fragment on the plain retail path.
     */
    private String mDestoryBillId;
    private String mDestoryId;
    /**
     * Confirm button inside the promotions overlay; it only closes the overlay, because selections
     * are applied as each checkbox changes.
     */
    private Button btnConfirm;

    /**
     * Fills mWindowListAllSell once per fragment with the shop's employees whose user_state is
     * "1". Each entry keeps user_id as the key and user_name as the label. An employee whose state
     * throws, for example a null state, is skipped by the empty catch rather than aborting the
     * loop.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<EmployeeVO> allEmployee = mCacheStaticUtil.getEmployeeByShopId(SpCacheUtils.getShopId());
        for (EmployeeVO employeeVO : allEmployee) {
            try {
                //离职员工不展示
                if (employeeVO.getUser_state().equals("1")) {//正常
                    mWindowListAllSell.add(new BaseSpinnerVO(0, employeeVO.getUser_name(), employeeVO.getUser_id(), ""));
                }
            }catch (Exception e){
            }
        }
    }

    /**
     * Reads the arguments on every call, but inflates the layout and starts the first query only
     * while mView is null, so a recreated view keeps the existing form and does not query again.
     * The query branch picks order, destroy or plain retail, and its reply handler builds the rest
     * of the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderVO = (ResponsePreSaleOrSaleSurveyVO) bundle.getSerializable("obj");
            mIsRetail = bundle.getBoolean("isRetail", true);
            mCloseTwo = bundle.getBoolean("closeTwo", false);
            mIsBuyBack = bundle.getBoolean("isBuyBack", false);
            mIsChangeMoney = bundle.getBoolean("isChangeMoney", false);
            mDestoryBillId = bundle.getString("destoryBillId");
            mDestoryId = bundle.getString("desotryId");
            fromHomeRetail = bundle.getBoolean("fromHomeRetail", false);
        }
        if (mView == null) {
            mOpenAllDiscount = SpCacheUtils.getDocumentAllDiscount() == 1;
            mView = inflater.inflate(R.layout.fragment_docuement_bill, container, false);
            // Refuses to open when no retail piece has been entered, the screen came from retail,
            // and it is neither an order nor a destroy bill; the dialog's button closes the
            // fragment.
            if (mCacheStaticUtil.getRetailOrReturnPiece() < 1 && mIsRetail && mOrderVO == null && TextUtils.isEmpty(mDestoryBillId) && TextUtils.isEmpty(mDestoryId)) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "没有发生业务,不能下单", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
            } else {
                // Order takes precedence over destroy; the order query sends the order's bill id
                // and its deposit so the reply can carry deposit money, erase and member data.
                if (mOrderVO != null) {
                    mOpenAllDiscount = false;
                    mHttpType = HTTP_ORDER_QUERY;
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("bill", mOrderVO.getBill_id());
                    params.put("deposit", mOrderVO.getBill_deposit());
                    mBaseFragmentActivity.request(params, UrlType.DOCUMENTS_ORDER_QUERY, "单据查询中...");
                } else if (!TextUtils.isEmpty(mDestoryBillId) && !TextUtils.isEmpty(mDestoryId)) {
                    mOpenAllDiscount = false;
                    isDestoryBill = true;
                    mHttpType = HTTP_DESTORY_QUERY;
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("bill", mDestoryBillId);
                    params.put("destory", mDestoryId);
                    mBaseFragmentActivity.request(params, UrlType.DOCUMENTS_DESTORY_QUERY, "单据查询中...");
                } else {
                    // Plain retail sends no parameters; the server answers with the bill built
                    // from the pending retail lines, handled by queryFinish.
                    mHttpType = HTTP_QUERY;
                    mBaseFragmentActivity.request("", UrlType.DOCUMENTS_BILL_QUERY, "单据查询中...");
                }
            }
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    //===============================================================权限弹框===============================================================================
    private static final String PSW = "#$赵明#$";//默认口令
    /**
     * Widgets of the password/deposit overlay built by initWindow; mIsWindowVipPsw chooses which
     * of its two sections openOrCloseWindow shows.
     */
    private EditText mWindowEtPsw;
    private EditText mWindowEtOrderMoney;
    private MyDateView mWindowDateTime;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private RelativeLayout mWMLayoutVipPsw;
    private LinearLayout mWMLayoutOrder;
    private TextView mWindowTvTitle;
    private Button mWindowBtnConfrim;
    private Button mWindowBtnCancel;
    private View mWindowManagerView;
    /**
     * Password dialog opened by upData when points or stored-value money are used and the password
     * argument still equals PSW.
     */
    private MyAlertEditTextDialog myDialog;
    /**
     * Card password typed by the user; null until then. httpPayStatus and the payment-flow list
     * resubmit with it, or with the PSW literal when it is null.
     */
    private String mPassword;//密码
    private boolean mIsWindowVipPsw = true;
    private MyGridViewDialog dialogPrintTemplate;

    /**
     * Builds the password/deposit overlay for the WindowManager without attaching it. The content
     * keeps a tenth of the screen width as margin on each side: a 1080 px wide display gives 108
     * px left and right. Confirm stores the entered text and resubmits only while the overlay is
     * in password mode; cancel just toggles it away.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_input_vip_password, null);
        View viewInclude = mWindowManagerView.findViewById(R.id.viewInclude);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        int height = mWindowManager.getDefaultDisplay().getHeight();
        layoutParams.leftMargin = width / 10;
        layoutParams.rightMargin = width / 10;
        viewInclude.setLayoutParams(layoutParams);
        mWMLayoutVipPsw = (RelativeLayout) mWindowManagerView.findViewById(R.id.layoutVipPsw);
        mWMLayoutOrder = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutOrder);
        mWindowTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWindowBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsWindowVipPsw) {
                    String password = mWindowEtPsw.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        password = "";
                    }
                    mPassword = password;
                    upData(password);
                }
            }
        });
        mWindowBtnCancel = (Button) mWindowManagerView.findViewById(R.id.btnCancel);
        mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWindowEtPsw = (EditText) mWindowManagerView.findViewById(R.id.etPsw);
        mWindowEtOrderMoney = (EditText) mWindowManagerView.findViewById(R.id.etOrderMoney);
        mWindowDateTime = (MyDateView) mWindowManagerView.findViewById(R.id.myDateOrderTime);
    }

    private boolean mIsWindowMangerShow = false;

    /**
     * Toggles the overlay and flips mIsWindowMangerShow only when the manager exists, so show and
     * hide must alternate; removing a view that was never added would throw. Before showing, it
     * sets the title and visible section from mIsWindowVipPsw.
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                if (mIsWindowVipPsw) {
                    mWindowTvTitle.setText("请输入密码");
                    mWMLayoutOrder.setVisibility(View.GONE);
                    mWMLayoutVipPsw.setVisibility(View.VISIBLE);
                } else {
                    mWindowTvTitle.setText("请输入订金信息");
                    mWMLayoutOrder.setVisibility(View.VISIBLE);
                    mWMLayoutVipPsw.setVisibility(View.GONE);
                }
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    /**
     * Creates the password dialog once. Its confirm button saves the text into mPassword and calls
     * upData again; unless that text equals PSW, upData goes past the password check this time.
     */
    private void initWindowDialog() {
        if (myDialog == null) {
            myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
            myDialog.setMessage("请输入密码");
            myDialog.setConfrimButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPassword = myDialog.getEditTextMessage();
                    upData(mPassword);
                }
            });
        }
    }

    /**
     * Creates the template picker once from the cached template list; a pick stores its position
     * and value and shows the name on the template button.
     */
    private void initDialogPrintTemplate() {
        if (dialogPrintTemplate == null) {
            dialogPrintTemplate = new MyGridViewDialog(mBaseFragmentActivity);
            dialogPrintTemplate.setOnSelectListener(new OnSelectListener() {
                @Override
                public void onSelect(int position, Object selected) {
                    if (selected instanceof BaseSpinnerVO) {
                        selectPositionPrint = position;
                        BaseSpinnerVO printVO = (BaseSpinnerVO) selected;
                        mPrintVO = printVO;
                        mSpinnerPrintTpl.setInputValue(mPrintVO.getName());
                    }
                }
            });
            dialogPrintTemplate.setTitle("选择打印模板");
            dialogPrintTemplate.setdata(mCacheStaticUtil.getAllPrintTplBaseSpinnerVO());
        }
    }

    /**
     * Shows nothing until initDialogPrintTemplate has run, which happens in the query reply
     * handlers.
     */
    private void showDialogPrint() {
        if (dialogPrintTemplate != null) {
            dialogPrintTemplate.setSelectedPosition(selectPositionPrint);
            dialogPrintTemplate.show();
        }
    }
    //===============================================================权限弹框===============================================================================

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO clickVO, int parentPosition) {
        // Tapping the advisor that is already main clears the choice and restores the placeholder
        // text; any other tap replaces it. The grid closes first in both cases.
        openOrCloseWindowGrid(null, 0);
        if (mainEmployeeVO != null && mainEmployeeVO.getKey().equals(clickVO.getKey())) {// 相同 取消
            mainEmployeeVO = null;
            mTvSaleMain.setText("主顾问");
        } else {
            mainEmployeeVO = clickVO;

            mTvSaleMain.setText(clickVO.getName());
        }

    }

    /**
     * Replaces the assistant list with the picks and shows their names joined by commas: picks A
     * and B build "A,B," and the trailing comma is cut to give "A,B". An empty pick shows the
     * placeholder label.
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> allSelectVO, int parentPosition) {
        mListSaleAssistEmployeeSell.clear();
        mListSaleAssistEmployeeSell.addAll(allSelectVO);
        String content = "";
        for (BaseSpinnerVO baseSpinnerVO : mListSaleAssistEmployeeSell) {
            content += baseSpinnerVO.getName() + ",";
        }
        if (!TextUtils.isEmpty(content)) {
            content = content.substring(0, content.length() - 1);
        } else {
            content = "辅顾问";
        }

        mTvSaleAssits.setText(content);

    }

    //===============================================================备注弹框===============================================================================
    private EditText mWMEtMemo;
    /**
     * Memo overlay state: the preset memo list is fetched once (loadMemo), and the overlay is
     * toggled by openOrCloseWindowMemo with mIsWindowShowMemo tracking whether it is attached.
     */
    private WindowManager mWindowManagerMemo;
    private ListView mWMListViewMemo;
    private WindowManager.LayoutParams mWindowManagerParamsMemo;
    private DocumentMemoWindowAdapter mWMAdapterMemo;
    private View mWindowViewMemo;
    private Button mWindowBtnConfrimMemo;
    private ArrayList<ShopMemoVO> mWMListDataMemo = new ArrayList<>();
    private boolean mIsWindowShowMemo = false;

    /**
     * Builds the memo overlay. Tapping a preset appends it plus ";" to the text: "X;" followed by
     * preset "Y" becomes "X;Y;". The top area, the content area and confirm all copy the text to
     * mBtnMemo and close the overlay, so upData's bill_memo sees only copied text.
     */
    private void initWindowMemo() {
        mWindowManagerMemo = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsMemo = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsMemo.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsMemo.format = PixelFormat.RGBA_8888;
        mWindowViewMemo = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_document_memo, null);
        mWMListViewMemo = (ListView) mWindowViewMemo.findViewById(R.id.list);
        mWMAdapterMemo = new DocumentMemoWindowAdapter(mBaseFragmentActivity, mWMListDataMemo);
        mWMListViewMemo.setAdapter(mWMAdapterMemo);
        mWMListViewMemo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String content = mWMEtMemo.getText().toString() + mWMListDataMemo.get(position).getMemo() + ";";
                mWMEtMemo.setText(content);
                // Moves the cursor to the end of the appended text; any failure here is ignored so
                // the append itself stands.
                try {
                    mWMEtMemo.setSelection(content.length());
                } catch (Exception ignore) {
                }
            }
        });
        mWindowBtnConfrimMemo = (Button) mWindowViewMemo.findViewById(R.id.btnConfrim);
        View btnRemove = mWindowViewMemo.findViewById(R.id.tvRemove);
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before clearing only when there is text; "是" clears the field and "否" just
                // closes the prompt.
                if (!TextUtils.isEmpty(mWMEtMemo.getText().toString())) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "是否要清空输入内容？", "是", "否", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            mWMEtMemo.setText("");
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                        }
                    });
                }
            }
        });
        mWMEtMemo = (EditText) mWindowViewMemo.findViewById(R.id.etMemo);
        mWindowViewMemo.findViewById(R.id.viewTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnMemo.setInputValue(mWMEtMemo.getText().toString());
                openOrCloseWindowMemo();
            }
        });
        mWindowViewMemo.findViewById(R.id.viewContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnMemo.setInputValue(mWMEtMemo.getText().toString());
                openOrCloseWindowMemo();
            }
        });
        mWindowBtnConfrimMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnMemo.setInputValue(mWMEtMemo.getText().toString());
                openOrCloseWindowMemo();
            }
        });
    }

    /**
     * Same toggle pattern as openOrCloseWindow: the flag flips only when the manager exists, and
     * show and hide must alternate.
     */
    private void openOrCloseWindowMemo() {
        if (mWindowManagerMemo != null) {
            if (mIsWindowShowMemo) {
                mWindowManagerMemo.removeView(mWindowViewMemo);
            } else {
                mWindowManagerMemo.addView(mWindowViewMemo, mWindowManagerParamsMemo);
            }
            mIsWindowShowMemo = !mIsWindowShowMemo;
        }
    }
    //===============================================================备注弹框===============================================================================

    private boolean hasVip() {
        // A member counts as present only when the cached card member has a non-empty id other
        // than "0"; this gates the card and points inputs.
        VipVO vipVO = SpCacheUtils.getPayCardVip();// 缓存的会员卡数据
        if (vipVO != null) {
            String vipId = vipVO.getMemberId();
            if (!TextUtils.isEmpty(vipId) && !vipId.equals("0")) {
                return true;
            }
        }
        return false;
    }

    private View mWindowManagerViewPay;
    /**
     * mWindowListAllSell is every active shop employee from onCreate; mListSaleAssistEmployeeSell
     * holds the chosen assistants, whose keys upData joins into seller_assist.
     */
    private ArrayList<BaseSpinnerVO> mWindowListAllSell = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mListSaleAssistEmployeeSell = new ArrayList<>();
    private LinearLayout mLayoutSaleAssist, mLayoutCashier, mLayoutInteger, layoutHandMoney, layoutPay, layoutMore, layoutAlipay, layoutWX, layoutOtherPayWay;
    private RelativeLayout mBtnSaleMain, mBtnSaleAssits;
    private TextView mTvSaleMain, mTvSaleAssits, mBtnHandBill;
    private MyEditText mTvReallyMoney, mTvAllDiscount, mTvCardNo, mTvCardMoney, mTvCash, mTvVoucher, mEtPickCardMoney, mEtTransferAccounts, etAlipayAccounts, etWeChatAmount, mTvPay, mTvDeduction;
    private MyEditTextMargin mTvIntegerMoney;
    private MyInputButton mBtnMemo, mSpinnerPrintTpl, mTvDiscountAll;//备注
    private MyInputButton ibOtherPayWay;
    private Button mBtnConfrim;
    MyTypefaceTextView tvReceiveMoney;
    private MyPopupGridView2 mSpFilter;
    private MyTypefaceEditText mTvInteger;
    private CheckBox mCbHandMoney;

    /**
     * mIsWindowMangerShowPay tracks whether the QR overlay is attached; mIsWindowMangerPayClose is
     * set when the user backs out, and it stops status polling.
     */
    private boolean mIsWindowMangerShowPay = false;
    private boolean mIsWindowMangerPayClose = false;
    /**
     * Charge id from the payment apply reply or from a picked payment-flow record. upData treats
     * an empty value with a mobile channel as "apply for a charge first", and the status poll and
     * cancel calls send it.
     */
    private String pingpp_id;// 交易工单号

    /**
     * Finds and wires every form control. It runs only from queryFinish and httpOrderQuery, before
     * setViewsValue, which reads these views. At the end the optional tenders are hidden and the
     * cashier section is hidden without permission 276.
     */
    private void initViews() {
        //========================================================导购====================================================================
        mLayoutSaleAssist = (LinearLayout) mView.findViewById(R.id.layoutSaleAssist);
        mBtnSaleMain = (RelativeLayout) mView.findViewById(R.id.btnSaleMain);
        mTvSaleMain = (TextView) mView.findViewById(R.id.tvSaleMain);
        mBtnSaleMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Candidates for main advisor leave out everyone already chosen as assistant,
                // matched by key, so one employee cannot hold both roles.
                ArrayList<BaseSpinnerVO> cache = new ArrayList<>();
                boolean isInUse = false;
                for (BaseSpinnerVO baseSpinnerVO : mWindowListAllSell) {
                    isInUse = false;
                    for (BaseSpinnerVO vo : mListSaleAssistEmployeeSell) {
                        if (baseSpinnerVO.getKey().equals(vo.getKey())) {
                            isInUse = true;
                            break;
                        }
                    }
                    if (isInUse)
                        continue;
                    cache.add(baseSpinnerVO);
                }
                setWindowGridData(cache);

                setGridSelectedData(mainEmployeeVO);
                openOrCloseWindowGrid("主顾问", 0);
            }
        });

        // When the shop does not require picking a main advisor, the logged-in employee becomes
        // the default main advisor, if present in the active list.
        if (!SpCacheUtils.isDocumentMustChooseSeller()) {
            for (BaseSpinnerVO baseSpinnerVO : mWindowListAllSell) {
                if (baseSpinnerVO.getKey().equals(SpCacheUtils.getEmployeeId())) {
                    mainEmployeeVO = baseSpinnerVO;
                    mTvSaleMain.setText(baseSpinnerVO.getName());
                    break;
                }
            }
        }


        mBtnSaleAssits = (RelativeLayout) mView.findViewById(R.id.btnSaleAssits);
        mTvSaleAssits = (TextView) mView.findViewById(R.id.tvSaleAssits);
        mBtnSaleAssits.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 辅顾问数据中要剔除选中的主顾问
                ArrayList<BaseSpinnerVO> cache = new ArrayList<>();
                boolean isInUse = false;
                for (BaseSpinnerVO baseSpinnerVO : mWindowListAllSell) {
                    isInUse = false;
                    if (mainEmployeeVO != null) {
                        if (mainEmployeeVO.getKey().equals(baseSpinnerVO.getKey())) {
                            isInUse = true;
                        }
                    }
                    if (isInUse)
                        continue;
                    cache.add(baseSpinnerVO);
                }

                setMoreGridTitle("辅顾问");
                setMoreGridData(cache, 0);
                setMoreSelectedGridData(mListSaleAssistEmployeeSell);
                openOrCloseWindowMoreGrid();
            }
        });
        //========================================================导购====================================================================
        //========================================================搜索====================================================================
        mSpFilter = (MyPopupGridView2) mView.findViewById(R.id.myspFilter);
        // The filter popup mirrors the two advisor buttons: position 0 edits the main advisor and
        // position 1 the assistant list.
        mSpFilter.setChoiceMode(1, true);//只单选
        mSpFilter.setViewTitleLeftImg(R.drawable.login_user_img);
        mSpFilter.setOnItemSelectListener(new MyPopupGridView2.OnItemSelectListener() {
            @Override
            public void onSelect(int position, Object selected) {
                // Position 0 takes a single selection and ignores null, so the popup cannot clear
                // the main advisor; position 1 replaces the assistant list only when it receives a
                // list.
                if (position == 0) {
                    BaseSpinnerVO selectedVO = (BaseSpinnerVO) selected;
                    if (selectedVO != null) {
                        mainEmployeeVO = selectedVO;
                    }
                } else if (position == 1) {
                    if (selected instanceof ArrayList<?>) {
                        ArrayList<BaseSpinnerVO> cache = (ArrayList<BaseSpinnerVO>) selected;
                        mListSaleAssistEmployeeSell.clear();
                        mListSaleAssistEmployeeSell.addAll(cache);
                    }
                }
            }
        });
        mSpFilter.setOnButtonClickListener(new MyPopupGridView2.OnButtonClickListener() {
            @Override
            public void onClick(int position) {
                // Each tab's content is rebuilt when opened, with the same exclusions as the
                // buttons, so the candidates follow the other role's latest choice.
                if (position == 0) {
                    ArrayList<BaseSpinnerVO> cache = new ArrayList<>();
                    boolean isInUse = false;
                    for (BaseSpinnerVO baseSpinnerVO : mWindowListAllSell) {
                        isInUse = false;
                        for (BaseSpinnerVO vo : mListSaleAssistEmployeeSell) {
                            if (baseSpinnerVO.getKey().equals(vo.getKey())) {
                                isInUse = true;
                                break;
                            }
                        }
                        if (isInUse)
                            continue;
                        cache.add(baseSpinnerVO);
                    }
                    mSpFilter.setViewContent(position, cache);
                    mSpFilter.setSelection(position, mainEmployeeVO);
                } else if (position == 1) {
                    ArrayList<BaseSpinnerVO> cache = new ArrayList<>();
                    for (BaseSpinnerVO baseSpinnerVO : mWindowListAllSell) {
                        boolean isInUse = false;
                        if (mainEmployeeVO != null) {
                            if (mainEmployeeVO.getKey().equals(baseSpinnerVO.getKey())) {
                                isInUse = true;
                            }
                        }
                        if (isInUse)
                            continue;
                        cache.add(baseSpinnerVO);
                    }
                    mSpFilter.setViewContent(position, cache);
                    mSpFilter.setSelection(position, mListSaleAssistEmployeeSell);
                }
            }
        });
        // With a default main advisor, tab 0 is preloaded with every active employee and
        // preselected, so the popup shows the choice before it is opened.
        if (mainEmployeeVO != null) {
            ArrayList<BaseSpinnerVO> data = new ArrayList<>();
            for (BaseSpinnerVO baseSpinnerVO : mWindowListAllSell) {
                data.add(baseSpinnerVO);
            }
            mSpFilter.setViewContent(0, data);
            mSpFilter.setSelection(0, mainEmployeeVO);
        }
        mLayoutCashier = (LinearLayout) mView.findViewById(R.id.layoutCashier);
        //========================================================搜索====================================================================
        mTvAllDiscount = (MyEditText) mView.findViewById(R.id.etDiscountAll);
        // Any change to the whole-bill discount recomputes the amount received, then empties the
        // bank card, cash and mobile-pay fields so tenders are typed again against the new total.
        mTvAllDiscount.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String content) {
                double allDiscount = OtherUtil.parseDouble(mTvAllDiscount.getInputValue());
                //计算最大整单折扣
                double receiveMoney = OtherUtil.parseDouble(tvReceiveMoney.getText().toString());// 不能为负
                double sumIntegMoney = 0;
                double sumDeductionMoney = OtherUtil.parseDouble(mTvDeduction.getInputValue());
                double billAgio = OtherUtil.parseDouble(bill_agio);
                double max = (receiveMoney == 0 ? receiveMoney - sumIntegMoney : receiveMoney - sumIntegMoney - mWipeZero) - billAgio + sumDeductionMoney;
                if (max < 0 && Math.abs(max) < 0.01) {
                    max = 0;
                }

                setReallyMoney();
                calGiveChange();
                mTvCardMoney.setInputValueNoTextChange("");
                mTvCash.setInputValueNoTextChange("");
                mTvPay.setInputValueNoTextChange("");
            }
        });
        // Refreshes points data on the server only when the discount actually changed between
        // focus losses. On the first loss an empty mLastAllDiscount is seeded with the current
        // value, so for example "10" is stored, compared equal and nothing is sent.
        mTvAllDiscount.setFocusChangeListener(new MyEditText.IMyEditTextFocusChangeListener() {
            @Override
            public void myEditTextFocusChange(boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(mLastAllDiscount)) {
                        mLastAllDiscount = mTvAllDiscount.getInputValue();
                    }
                    if (mLastAllDiscount.equals(mTvAllDiscount.getInputValue())) {
                        return;
                    }
                    mLastAllDiscount = mTvAllDiscount.getInputValue();
                    //整单折扣改变通知服务器 刷新核对积分数据
                    refreshInteg();
                }
            }
        });
        mTvDiscountAll = (MyInputButton) mView.findViewById(R.id.mibDiscountAll);
        tvReceiveMoney = (MyTypefaceTextView) mView.findViewById(R.id.tvReceiveMoney);
        mTvReallyMoney = (MyEditText) mView.findViewById(R.id.etReallyMoney);
        // Editing the amount received works back to the discount. The cap is total minus erase
        // (skipped when the total is 0) minus promotion deduction plus other deduction, and values
        // within 0.01 below zero become 0. Total 1000, erase 0.5, deduction 50, other 0 give a cap
        // of 949.5. Entering 900 writes 49.50 into the discount field.
        mTvReallyMoney.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String content) {

                double reallyMoney = OtherUtil.parseDouble(mTvReallyMoney.getInputValue().replace("￥", ""));// 不能大于
                // 总不能为负
                double receiveMoney = OtherUtil.parseDouble(tvReceiveMoney.getText().toString());// 不能为负
                double sumIntegMoney = 0;
                double sumDeductionMoney = OtherUtil.parseDouble(mTvDeduction.getInputValue());
                double billAgio = OtherUtil.parseDouble(bill_agio);
                double max = (receiveMoney == 0 ? receiveMoney - sumIntegMoney : receiveMoney - sumIntegMoney - mWipeZero) - billAgio + sumDeductionMoney;
                if (max < 0 && Math.abs(max) < 0.01) {
                    max = 0;
                }
                // An amount above the cap shows a toast naming the cap and empties the field; a
                // negative amount is emptied silently. Both cases re-read the emptied field before
                // the discount is worked out.
                if (reallyMoney > max) {
                    mBaseFragmentActivity.showToast("实收金额不能大于" + max);
                    mTvReallyMoney.setInputValueNoTextChange("");
                    reallyMoney = OtherUtil.parseDouble(mTvReallyMoney.getInputValue().replace("￥", ""));// 不能大于
                }
                if (reallyMoney < 0) {
                    mTvReallyMoney.setInputValueNoTextChange("");
                    reallyMoney = OtherUtil.parseDouble(mTvReallyMoney.getInputValue().replace("￥", ""));// 不能大于
                }
                double discountAll = max - reallyMoney;
                mTvAllDiscount.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2("" + discountAll));
            }
        });
        mTvCardNo = (MyEditText) mView.findViewById(R.id.etCardNo);
        mSpinnerPrintTpl = (MyInputButton) mView.findViewById(R.id.spinnerPrintTpl);
        mSpinnerPrintTpl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPrint();
            }
        });
        // In non-little print mode, the template defaults to the cached key for this kind of bill,
        // and to the first template when no key matches. In little mode, setLittlePrintModel picks
        // it after the query.
        if (!SpCacheUtils.printByLittle()) {
            // 默认选中之前选择过的模板
            String print = "";
            // A buy-back or trade-off that changes money uses the sale template; a pure return
            // uses the trade template; ordinary retail uses the sale template.
            if (mIsBuyBack || mIsTradeOff) {// 退货或特卖
                if (mIsChangeMoney) {// 换钱
                    print = SpCacheUtils.getPrintSellBill();
                } else {// 纯退货
                    print = SpCacheUtils.getPrintTradeBill();
                }
            } else {// 零售
                print = SpCacheUtils.getPrintSellBill();
            }
            ArrayList<BaseSpinnerVO> allPrint = mCacheStaticUtil.getAllPrintTplBaseSpinnerVO();
            if (allPrint != null && allPrint.size() > 0) {
                if (!TextUtils.isEmpty(print)) {
                    for (int i = 0; i < allPrint.size(); i++) {
                        BaseSpinnerVO baseSpinnerVO = allPrint.get(i);
                        if (print.equals(baseSpinnerVO.getKey())) {
                            mPrintVO = baseSpinnerVO;
                            mSpinnerPrintTpl.setInputValue(baseSpinnerVO.getName());
                            selectPositionPrint = i;
                            break;
                        }
                    }
                }
                if (mPrintVO == null) {
                    mPrintVO = allPrint.get(0);
                    mSpinnerPrintTpl.setInputValue(mPrintVO.getName());
                    selectPositionPrint = 0;
                }
            }
        }
        mTvCardMoney = (MyEditText) mView.findViewById(R.id.etVipNo);
        mTvPay = (MyEditText) mView.findViewById(R.id.etPay);// 支付宝微信现金支付
        layoutPay = (LinearLayout) mView.findViewById(R.id.layoutPay);// 支付宝微信布局
        layoutAlipay = (LinearLayout) mView.findViewById(R.id.layoutAlipay);// 支付宝支付布局
        layoutWX = (LinearLayout) mView.findViewById(R.id.layoutWX);// 微信支付布局
        layoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);// 数据其他支付数据
        ibOtherPayWay = (MyInputButton) mView.findViewById(R.id.ibOtherPayWay);// 其他支付方式按钮
        layoutOtherPayWay = (LinearLayout) mView.findViewById(R.id.layoutOtherPayWay);// 其他类型支付方式布局
        mTvVoucher = (MyEditText) mView.findViewById(R.id.etVoucher);//代金券
        mTvDeduction = (MyEditText) mView.findViewById(R.id.etDeduction);// 其他抵扣
        // A negative other deduction only warns and leaves the amount received as it was; a valid
        // value recomputes it.
        mTvDeduction.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String text) {
                double deductionMoney = OtherUtil.parseDouble(mTvDeduction.getInputValue());
                if (deductionMoney < 0) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入正数");
                } else {
                    setReallyMoney();
                }
            }
        });
        mTvCash = (MyEditText) mView.findViewById(R.id.etCash);// 找零
        mLayoutInteger = (LinearLayout) mView.findViewById(R.id.layoutInteger);
        mLayoutDiscount = (LinearLayout) mView.findViewById(R.id.layoutDiscount);
        mTvInteger = (MyTypefaceEditText) mView.findViewById(R.id.etInteger);
        mTvIntegerMoney = (MyEditTextMargin) mView.findViewById(R.id.etIntegerMoney);
        mTvIntegerMoney.setHasFocues(false);
        mEtPickCardMoney = (MyEditText) mView.findViewById(R.id.etPickCardMoney);//提现
        mEtTransferAccounts = (MyEditText) mView.findViewById(R.id.etTransferAccounts);//转账
        etAlipayAccounts = (MyEditText) mView.findViewById(R.id.etAlipayAccounts);//支付宝转账
        etWeChatAmount = (MyEditText) mView.findViewById(R.id.etWeChatAmount);//微信转账
        mTvInteger.setHint(getHintString("请输入抵扣积分"));
        mTvReallyMoney.setTextToHint(true);
        mTvAllDiscount.setTextToHint(true);
        mTvCardNo.setTextToHint(true);
        mTvVoucher.setTextToHint(true);
        mTvDeduction.setTextToHint(true);
        mEtPickCardMoney.setTextToHint(true);
        mEtTransferAccounts.setTextToHint(true);
        etAlipayAccounts.setTextToHint(true);
        etWeChatAmount.setTextToHint(true);
        //===================================备注=======================================
        mBtnMemo = (MyInputButton) mView.findViewById(R.id.btnMemo);
        // The first tap fetches the shop's preset memos and opens the overlay from the reply;
        // later taps only toggle it. A failed fetch also sets loadMemo in onUploadFinishError, so
        // it is not retried.
        mBtnMemo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadMemo) {
                    mHttpType = HTTP_LIST_MEMO;
                    mBaseFragmentActivity.request("", UrlType.SYSTEM_DICTIONARY_SHOP_MEMO_LIST, "备注数据获取中...");
                } else {
                    openOrCloseWindowMemo();
                }
            }
        });
        mTvAllDiscount.setNegative(true);
        mTvCash.setNegative(true);
        mTvCardMoney.setNegative(true);
        mTvCardNo.setNegative(true);
        //===================================备注=======================================
        mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
        // Channel 0 means no immediate mobile charge; alipay and wx set 1 and 2, which applyPay,
        // upData and the QR title use.
        mBtnConfrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBill(0);
            }
        });
        layoutAlipay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the charge id makes upData apply for a new charge instead of saving
                // with an old one.
                pingpp_id = null;
                saveBill(1);
            }
        });
        layoutWX.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pingpp_id = null;
                saveBill(2);
            }
        });
        // Reveals the extra tenders hidden at the end of initViews; stored-value card, points and
        // credit appear only when a member is cached.
        ibOtherPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutMore.setVisibility(View.GONE);// 隐藏其他支付
                layoutOtherPayWay.setVisibility(View.VISIBLE); // 现金代金券……
                // 其他输入框
                mTvVoucher.setVisibility(View.VISIBLE);
                mEtPickCardMoney.setVisibility(View.VISIBLE);
                mEtTransferAccounts.setVisibility(View.VISIBLE);
                etAlipayAccounts.setVisibility(View.VISIBLE);
                etWeChatAmount.setVisibility(View.VISIBLE);
                if (hasVip()) {// 银、积分布局
                    mTvCardNo.setVisibility(View.VISIBLE);
                    mLayoutInteger.setVisibility(View.VISIBLE);
                    layoutHandMoney.setVisibility(View.VISIBLE);
                    mCbHandMoney.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping a cash field that holds less than 1 fills it with the rest of the amount
        // received after every other tender. For example, 500 received with 200 stored value and
        // 100 mobile gives 200. A zero remainder leaves the field as it is. Returning false leaves
        // the touch event unconsumed.
        mTvCash.setValueClickListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (OtherUtil.parseDouble(mTvCash.getInputValue()) < 1) {

                    double voucherMoney = OtherUtil
                            .parseDouble(mTvVoucher.getInputValue());
                    double cardNoMoney = OtherUtil.parseDouble(mTvCardNo.getInputValue());
                    double sellerMoney = OtherUtil.parseDouble(mTvCardMoney.getInputValue());
                    double integMoney = OtherUtil.parseDouble(mTvIntegerMoney.getInputValue()
                            .replace("抵扣", "").replace("元", ""));
                    double transferMomey = OtherUtil.parseDouble(mEtTransferAccounts.getInputValue());
                    double alipayMoney = OtherUtil.parseDouble(etAlipayAccounts.getInputValue());
                    double wxMoney = OtherUtil.parseDouble(etWeChatAmount.getInputValue());
                    double pickCardMoney = OtherUtil.parseDouble(mEtPickCardMoney.getInputValue());
                    double income = OtherUtil.parseDouble(mTvReallyMoney.getInputValue().replace(
                            "￥", ""));
                    double cashMoney = OtherUtil.parseDouble(mTvPay.getInputValue());
                    double change = income - voucherMoney - cardNoMoney
                            - sellerMoney - integMoney - pickCardMoney - transferMomey - wxMoney - alipayMoney - cashMoney;
                    if (change == 0) {
                        return false;
                    }
                    mTvCash.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2(""
                            + change));
                    mTvCash.changeTextToHint();
                }
                return false;
            }
        });
        // Same autofill for the mobile-pay field, subtracting cash in place of mobile pay.
        mTvPay.setValueClickListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (OtherUtil.parseDouble(mTvPay.getInputValue()) < 1) {

                    double voucherMoney = OtherUtil
                            .parseDouble(mTvVoucher.getInputValue());
                    double cardNoMoney = OtherUtil.parseDouble(mTvCardNo.getInputValue());
                    double sellerMoney = OtherUtil.parseDouble(mTvCardMoney.getInputValue());
                    double integMoney = OtherUtil.parseDouble(mTvIntegerMoney.getInputValue()
                            .replace("抵扣", "").replace("元", ""));
                    double transferMomey = OtherUtil.parseDouble(mEtTransferAccounts.getInputValue());
                    double alipayMoney = OtherUtil.parseDouble(etAlipayAccounts.getInputValue());
                    double wxMoney = OtherUtil.parseDouble(etWeChatAmount.getInputValue());
                    double pickCardMoney = OtherUtil.parseDouble(mEtPickCardMoney.getInputValue());
                    double income = OtherUtil.parseDouble(mTvReallyMoney.getInputValue().replace(
                            "￥", ""));
                    double cashMoney = OtherUtil.parseDouble(mTvCash.getInputValue());
                    double change = income - voucherMoney - cardNoMoney
                            - sellerMoney - integMoney - pickCardMoney - transferMomey - wxMoney - alipayMoney - cashMoney;
                    if (change == 0) {
                        return false;
                    }
                    mTvPay.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2(""
                            + change));
                    mTvPay.changeTextToHint();
                }
                return false;
            }
        });
        // A stored-value amount above the member balance opens a dialog, whose button writes the
        // balance back into the field; with no cached member there is no check.
        mTvCardNo.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String text) {
                // 校验储值卡余额
                final double current = OtherUtil.parseDouble(mTvCardNo.getInputValue());
                VipVO cacheVip = SpCacheUtils.getPayCardVip();
                if (cacheVip != null) {
                    final double vipMoney = OtherUtil.parseDouble(cacheVip.getMemberMoney());
                    if (current > vipMoney) {
                        mPromptUtil.showDialog(mBaseFragmentActivity,
                                "储值卡余额不足,现有余额为【" + vipMoney + "】", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPromptUtil.closeDialog();
                                        mTvCardNo.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2("" + vipMoney));
                                    }
                                });
                    }
                }
            }
        });
        // Same autofill for the bank-card field: whatever remains after cash, voucher, stored
        // value, points, cash-out, transfer, alipay, wx and mobile pay.
        mTvCardMoney.setValueClickListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (OtherUtil.parseDouble(mTvCardMoney.getInputValue()) < 1) {
                    double cashMoney = OtherUtil.parseDouble(mTvCash.getInputValue());
                    double voucherMoney = OtherUtil.parseDouble(mTvVoucher.getInputValue());
                    double cardNoMoney = OtherUtil.parseDouble(mTvCardNo.getInputValue());
                    double integMoney = OtherUtil.parseDouble(mTvIntegerMoney.getInputValue()
                            .replace("抵扣", "").replace("元", ""));
                    double income = OtherUtil.parseDouble(mTvReallyMoney.getInputValue().replace(
                            "￥", ""));
                    double pickCardMoney = OtherUtil.parseDouble(mEtPickCardMoney.getInputValue());
                    double transferMoney = OtherUtil.parseDouble(mEtTransferAccounts.getInputValue());
                    double alipayMoney = OtherUtil.parseDouble(etAlipayAccounts.getInputValue());
                    double wxMoney = OtherUtil.parseDouble(etWeChatAmount.getInputValue());
                    double payMoney = OtherUtil.parseDouble(mTvPay.getInputValue());

                    double change = income - cashMoney - voucherMoney - cardNoMoney
                            - integMoney - pickCardMoney - transferMoney - wxMoney - alipayMoney - payMoney;
                    if (change == 0) {
                        return false;
                    }
                    mTvCardMoney.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2("" + change));
                    mTvCardMoney.changeTextToHint();
                }
                return false;
            }
        });
        // Points over the member's balance open a dialog that resets the field to the balance and
        // skip the money update. Otherwise money is points times the cached ratio, rounded to
        // whole units: ratio 0.01 and 1500 points show 抵扣15元. Every reader strips 抵扣 and 元 to get
        // the number back.
        mTvInteger.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double integrate = OtherUtil.parseInt(mTvInteger.getText().toString());
                // 校验积分
                VipVO cacheVip = SpCacheUtils.getPayCardVip();
                if (cacheVip != null) {
                    final int vipInteger = OtherUtil.parseInt(cacheVip.getMemberIntegral());
                    if (vipInteger < integrate) {
                        mPromptUtil.showDialog(mBaseFragmentActivity,
                                "积分不足,现有积分【" + vipInteger + "】", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPromptUtil.closeDialog();
                                        mTvInteger.setText("" + vipInteger);
                                    }
                                });
                        return;
                    }
                }
                double ratio = OtherUtil.parseDouble(SpCacheUtils.getIntegerToMoneyRadio());
                mTvIntegerMoney.setInputValue("抵扣" + OtherUtil.formatDoubleKeep0("" + ratio * integrate) + "元");
            }
        });
        //收银员权限控制下单
        if (!mCacheStaticUtil.hasAuthorize(276)) {
            //没有收银员的权限
            mLayoutCashier.setVisibility(View.GONE);
            // Runs only without permission 276: the cashier tenders and the more-payments row are
            // hidden and the button reads 下单. upData then sends cashMode "N" unless this section
            // is visible.
            layoutMore.setVisibility(View.GONE);
            mBtnConfrim.setText("下单");
        }

        layoutHandMoney = (LinearLayout) mView.findViewById(R.id.layoutHandMoney);
        mCbHandMoney = (CheckBox) mView.findViewById(R.id.cbHandMoney);

        // Optional tenders start hidden; ibOtherPayWay reveals them, and hidden fields still take
        // part in the sums through their current values.
        mTvCardNo.setVisibility(View.GONE);
        mTvVoucher.setVisibility(View.GONE);
        mLayoutInteger.setVisibility(View.GONE);
        mEtPickCardMoney.setVisibility(View.GONE);
        mEtTransferAccounts.setVisibility(View.GONE);
        etAlipayAccounts.setVisibility(View.GONE);
        etWeChatAmount.setVisibility(View.GONE);
        layoutHandMoney.setVisibility(View.GONE);
        mCbHandMoney.setVisibility(View.GONE);

        setViewSize();
    }

    /**
     * Builds a 16 dip, normal-style hint; empty input returns null.
     */
    private SpannableString getHintString(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SpannableString hintMoney = new SpannableString(str);
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(16, true);
        hintMoney.setSpan(size, 0, hintMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan style = new StyleSpan(Typeface.NORMAL);
        hintMoney.setSpan(style, 0, hintMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return hintMoney;
    }

    /**
     * 设置MyEditText和MyButton控件大小
     */
    private void setViewSize() {
        // Applies bold body text and the shared hint color to the money fields, and the larger
        // bold style to the promotions button.
        mTvDiscountAll.setBodySize(21);
        mTvDiscountAll.setBodyFontAsBold(true);
        mSpinnerPrintTpl.setHintColor(mBaseFragmentActivity.getResources().getColor(
                R.color.myedittext_hint_color));
        mBtnMemo.setHintColor(mBaseFragmentActivity.getResources().getColor(
                R.color.myedittext_hint_color));
        setEditViewSize(mTvDeduction, mTvReallyMoney, mTvAllDiscount, mTvCash,
                mTvCardMoney, mTvPay, mTvCardNo, mTvVoucher, mEtPickCardMoney, etAlipayAccounts, etWeChatAmount);
    }

    /**
     * Applies the same bold body and hint color to each field passed.
     */
    private void setEditViewSize(MyEditText... views) {
        for (MyEditText editText : views) {
            editText.setBodyFontAsBold(true);
            editText.setHintColor(mBaseFragmentActivity.getResources().getColor(
                    R.color.myedittext_hint_color));
        }
    }

    private int cChannel;

    /**
     * Every save path starts here. It records the channel, arms the one-time
     * discount-authorization check, and submits with the PSW literal. That literal tells upData
     * that no card password has been typed yet.
     */
    private void saveBill(int payChannel) {
        cChannel = payChannel;
        needCheckAuth = true;
        upData("#$赵明#$");
    }

    private void upOrder() {
    }

    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO resultVO, int action) {
        if (action == 49) {// 选中了打印模板
            if (resultVO != null) {
                mPrintVO = resultVO;
                mSpinnerPrintTpl.setInputValue(mPrintVO.getName());
            }
        }
    }

    private void changePosSpinnerState() {
        OtherUtil.parseDouble(mTvCardNo.getInputValue());
    }

    /**
     * One-time flag: saveBill sets it and upData clears it before checking, so resubmissions after
     * password entry, payment or authorization do not ask for authorization again.
     */
    private boolean needCheckAuth = false;

    /**
     * Returns true and opens the authorization dialog when the discount goes past the server
     * limit. Base is total minus deduction minus erase. Rate is (base minus discount plus other
     * deduction) divided by (base plus other deduction) times 100. Total 1000 with a 100 discount
     * gives 90. Type "0" compares the rate: limit 95 above 90 asks. Other types compare the
     * amount: limit 50 below 100 asks. With no limit user or value it returns false.
     */
    private boolean checkNeedAuth() {
        if (billVo == null || TextUtils.isEmpty(billVo.getDisUser()) || TextUtils.isEmpty(billVo.getDisValue())) {
            return false;
        }
        double webDisValue = OtherUtil.parseDouble(billVo.getDisValue());// 取用的整单折扣
        double receiveMoney = OtherUtil.parseDouble(tvReceiveMoney.getText().toString());// 总金额
        double erase = OtherUtil.parseDouble(billVo.getBill_agio());// 优惠扣除
        double wipeZero = OtherUtil.parseDouble(billVo.getBill_erase());// 抹零
        double discountAll = OtherUtil.parseDouble(mTvAllDiscount.getInputValue());//整单折扣的输入值
        double deduction = OtherUtil.parseDouble(mTvDeduction.getInputValue());// 其他抵扣

        double sum = receiveMoney - erase - wipeZero;// 参与计算的本金
        double discount = sum - discountAll + deduction;//折后金额
        // When base plus other deduction is 0 the rate is NaN or infinite; NaN fails every
        // comparison, so a type "0" limit then never asks.
        discount = discount / (sum + deduction) * 100;// 折扣率 0~100

        if ("0".equals(billVo.getDisType())) {// 折扣率低于授权值
            if (webDisValue > discount) {
                initAuthorize(OtherUtil.formatDoubleKeep2("" + discountAll), OtherUtil.formatDoubleKeep2("" + discount));
                return true;
            }
        } else {// 金额 授权值小于输入值
            if (webDisValue < discountAll) {
                initAuthorize(OtherUtil.formatDoubleKeep2("" + discountAll), OtherUtil.formatDoubleKeep2("" + discount));
                return true;
            }
        }
        return false;
    }

    /**
     * The base class sees the reply first. The type constants must stay distinct from
     * HTTP_GET_PRINT and HTTP_REQUEST_PRINT because all share this switch, and a reply is read by
     * whichever type was set last.
     */
    @Override
    public void onUploadFinish(String content) {
        super.onUploadFinish(content);
        switch (mHttpType) {
            case HTTP_GET_PRINT:
                httpPrint(content);
                break;
            case HTTP_REQUEST_PRINT:
                httpRequestPrint(content);
                break;
            case HTTP_QUERY:
                queryFinish(content);
                break;
            case HTTP_SAVE:
                saveFinish(content);
                break;
            case HTTP_HAND_BILL:
                httpHandBill(content);
                break;
            case HTTP_ORDER_QUERY:
            case HTTP_DESTORY_QUERY:
                // Order and destroy replies share one handler; the flag tells them apart.
                httpOrderQuery(content, mHttpType == HTTP_ORDER_QUERY);
                break;
            case HTTP_REQUERY:
                reQueryFinish(content);
                break;
            case HTTP_LIST_MEMO:
                httpGetMemo(content);
                break;
            case HTTP_AUTORIZE:
                httpAuthorize(content);
                break;
            case HTTP_APPLY_PAY:
                httpApplyPay(content);
                break;
            case HTTP_PAY_STATUS:
                httpPayStatus(content);
                break;
            case HTTP_PAY_CANCEL:
                httpPayCancel(content);
                break;
            case HTTP_PAY_LIST:
                httpPayList(content);
                break;
            case HTTP_REFRESH_INTEGRE:
                httpRefreshInteg(content);
                break;

            default:
                break;
        }

    }

    @Override
    public void onUploadFinishError() {
        // Only the memo fetch has an error path: it marks memos as loaded and opens the overlay
        // with whatever presets exist, so the user can still type a memo.
        if (mHttpType == HTTP_LIST_MEMO) {
            loadMemo = true;
            openOrCloseWindowMemo();
        }
    }

    /**
     * Replaces only the points ("I") promotions with the server's fresh ones and leaves every
     * other type alone. It adds an "I" header, marks entries listed in sp_line as selected, and
     * then adds sub-type "0" and "1" groups. Rebuilding the views and calling calSalePromotion
     * brings bill_agio, sp_integral and the amount received up to date.
     */
    private void httpRefreshInteg(String content) {

        for (int index = mWMListDataSalePromotion.size() - 1; index >= 0; index--) {
            if ("I".equals(mWMListDataSalePromotion.get(index).getType())) {
                mWMListDataSalePromotion.remove(mWMListDataSalePromotion.get(index));
            }
        }
        ResponseDocumentVO.BillVO tmpBilVO = JsonUtils.fromJson(content,
                ResponseDocumentVO.BillVO.class);
        if (tmpBilVO != null) {
            ArrayList<SalePromotionVO> spList = tmpBilVO.getSp_list();
            if (spList != null && spList.size() > 0) {
                SalePromotionData title = new SalePromotionData();
                title.setType("I");
                mWMListDataSalePromotion.add(title);

                if (!TextUtils.isEmpty(tmpBilVO.getSp_line())) {
                    String[] line = tmpBilVO.getSp_line().split(",");
                    for (SalePromotionVO salePromotionVO : spList) {
                        for (String string : line) {
                            if (string.equals(salePromotionVO.getSp_line())) {
                                salePromotionVO.setSelect(true);
                                break;
                            }
                        }
                    }
                }

                ArrayList<SalePromotionVO> spListTypeI0 = new ArrayList<>();
                ArrayList<SalePromotionVO> spListTypeI1 = new ArrayList<>();

                for (SalePromotionVO salePromotionVO : spList) {
                    if ("0".equals(salePromotionVO.getSub_type())) {
                        spListTypeI0.add(salePromotionVO);
                    } else if ("1".equals(salePromotionVO.getSub_type())) {
                        spListTypeI1.add(salePromotionVO);
                    }
                }
                if (spListTypeI0.size() > 0) {
                    SalePromotionData subSp = new SalePromotionData();
                    subSp.setType("I");
                    subSp.setSub_type("0");
                    subSp.setSpList(spListTypeI0);
                    mWMListDataSalePromotion.add(subSp);
                }
                if (spListTypeI1.size() > 0) {
                    SalePromotionData subSp = new SalePromotionData();
                    subSp.setType("I");
                    subSp.setSub_type("1");
                    subSp.setSpList(spListTypeI1);
                    mWMListDataSalePromotion.add(subSp);
                }
            }
        }
        buildSalePromotionView();
        calSalePromotion();//刷新积分数据
    }

    /**
     * Replaces the payment-flow list and opens its overlay; a pick there resubmits the bill with
     * the record's charge id.
     */
    private void httpPayList(String content) {
        List<ApplePaymentVO> list = JsonUtils.fromJson(content, new TypeToken<List<ApplePaymentVO>>() {
        }.getType());
        mWindowListDataPayList.clear();
        mWindowListDataPayList.addAll(list);
        mWindowAdapterPayList.notifyDataSetChanged();
        openOrCloseWindowPayList();
    }

    private ApplePaymentAdapter mWindowAdapterPayList;
    private ArrayList<ApplePaymentVO> mWindowListDataPayList = new ArrayList<>();
    //支付流水
    private ListView mWindowManagerListViewPayList;
    private WindowManager mWindowManagerPayList;
    private WindowManager.LayoutParams mWindowManagerParamsPayList;
    private View mWindowManagerViewPayList;
    private TextView mWindowManagerTvTitlePayList;
    private Button mWindowManagerBtnConfrimPayList;
    private boolean mIsWindowMangerShowPayList = false;

    /**
     * A paid status closes the QR overlay and resubmits with the typed password or the PSW
     * literal. pingpp_id is now set, so upData goes on to save. An unpaid status polls again a
     * second later. An unparsable reply stops polling, and a cancelled payment ignores the
     * success.
     */
    private void httpPayStatus(String content) {
        ResponseApplyPay applyPay = JsonUtils.fromJson(content, ResponseApplyPay.class);
        if (applyPay != null) {
            if (applyPay.isState()) {// 支付成功
                if (!mIsWindowMangerPayClose) {// 未取消支付
                    openOrCloseWindowPay();
                    if (mPassword != null) {
                        upData(mPassword);
                    } else {
                        upData("#$赵明#$");
                    }
                }
            } else {// 支付失败
                checkPayStatus();// 键续查询
            }
        }
    }

    /**
     * A successful apply stores the charge id and renders the QR code in the background; the task
     * then opens the pay overlay and starts polling. A refused apply shows the server message or a
     * default.
     */
    private void httpApplyPay(String content) {
        ResponseApplyPay applyPay = JsonUtils.fromJson(content, ResponseApplyPay.class);
        if (applyPay != null) {
            if (applyPay.isState()) {//申请成功
                if (applyPay.getData() != null) {
                    if (!TextUtils.isEmpty(applyPay.getData().getQr())) {
                        new GeneratePictureTask(applyPay.getData().getQr()).execute();
                    }
                    if (!TextUtils.isEmpty(applyPay.getData().getId())) {
                        pingpp_id = applyPay.getData().getId();
                    }
                }
            } else {//申请失败
                String failStr = applyPay.getMsg();
                if (TextUtils.isEmpty(failStr)) {
                    failStr = "支付申请失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, failStr);
            }
        }
    }

    /**
     * Appends the presets and opens the overlay; because loadMemo is now true, later taps toggle
     * the overlay without fetching again.
     */
    private void httpGetMemo(String content) {
        loadMemo = true;
        List<ShopMemoVO> list = JsonUtils.fromJson(content, new TypeToken<List<ShopMemoVO>>() {
        }.getType());
        if (list != null) {

            mWMListDataMemo.addAll(list);
        }
        mWMAdapterMemo.notifyDataSetChanged();
        openOrCloseWindowMemo();
    }

    private boolean loadMemo = false;

    /**
     * Builds a fresh bill from the order reply: deposit money, erase, and bill_money as both total
     * and smoney. It caches the order's member as the card member and builds every view and
     * overlay before setViewsValue, which reads them.
     */
    private void httpOrderQuery(String content, boolean fromYD) {
        ResponseOrderQueryVO vo = JsonUtils.fromJson(content, ResponseOrderQueryVO.class);
        ResponseDocumentVO.BillVO docuVO = new ResponseDocumentVO().getNewBillVO();
        docuVO.setBill_deposit_money(vo.getBill_deposit_money());// 定金
        docuVO.setBill_erase(vo.getBill_erase());// 抹零
        docuVO.setBill_money(vo.getBill_money());// 总金额
        docuVO.setBill_smoney(vo.getBill_money());// 总金额
        SpCacheUtils.setPayCardVip(vo.getMember());// 保存会员卡
        initViews();
        initWindowGrid();
        initWindowMoreGrid();
        initWindowDialog();
        initDialogPrintTemplate();
        initWindowMemo();
        initWindowSalePromotion();
        initWindowPay();
        initWindowPayList();
        setViewsValue(docuVO);


    }

    /**
     * A successful hand-bill resets the cached retail piece count, sale money and amount received,
     * drops the cached member and closes. A failure shows the server message or a default.
     */
    private void httpHandBill(String content) {
        HashMap<String, Object> resultMap = JsonUtils.fromJson(content, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean isSuccess = (Boolean) resultMap.get("state");
        if (isSuccess) {// 开单成功
            mCacheStaticUtil.setRetailOrReturnPiece(0);// 清空数据
            mCacheStaticUtil.setRetailOrReturnSaleMoney(0);
            mCacheStaticUtil.setRetailOrReturnRellayMoney(0);
            // 销毁vip数据
            SpCacheUtils.clearPayCardVip();
            closeFragment();
        } else {// 开单失败
            String msg = (String) resultMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "挂单失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }


    /**
     * Last bill shown by setViewsValue; checkNeedAuth reads its limits and upData its erase.
     */
    private ResponseDocumentVO.BillVO billVo;

    /**
     * A successful first query builds every view and overlay and then fills them. initWindowPay
     * and initWindowPayList come after setViewsValue here, which works because setViewsValue does
     * not touch them. A failure leaves the form empty and shows a message.
     */
    private void queryFinish(String content) {
        ResponseDocumentVO responseDocumentVO = JsonUtils.fromJson(content,
                ResponseDocumentVO.class);
        LogUtil.printGlobalLog(content);
        if (responseDocumentVO.getState()) {
            initViews();
            initWindowDialog();
            initDialogPrintTemplate();
            initWindowGrid();
            initWindowMoreGrid();
            initWindowMemo();
            initWindowSalePromotion();
            setViewsValue(responseDocumentVO.getData());
            initWindowPay();
            initWindowPayList();
        } else {
            String msg = responseDocumentVO.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "单据获取失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Used after returning from trade-off data: it refills values into the existing views without
     * rebuilding them, so the promotions list keeps its entries.
     */
    private void reQueryFinish(String content) {
        ResponseDocumentVO responseDocumentVO = JsonUtils.fromJson(content,
                ResponseDocumentVO.class);
        if (responseDocumentVO.getState()) {
            setViewsValue(responseDocumentVO.getData());
            calGiveChange();
        } else {
            String msg = responseDocumentVO.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "单据获取失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private LinearLayout mLayoutDiscount;
    /**
     * Erase amount from bill_erase; setReallyMoney subtracts it only when the total is non-zero.
     */
    double mWipeZero = 0;// 抹零
    private boolean isDestoryBill = false;
    /**
     * Authorization result from httpAuthorize, sent with every save; all are null until an
     * authorization succeeds, and disPwd is taken from the dialog when it is confirmed.
     */
    private String disUser;
    private String disValue;
    private String disType;
    private String disPwd;
    /**
     * Mobile amount formatted to two decimals in upData; the QR overlay shows it as the amount
     * due.
     */
    private String payMoney;
    /**
     * Discount value at the last focus loss, used to send a points refresh only on a real change.
     */
    private String mLastAllDiscount;
    /**
     * Set when the shop allows whole-bill discount and the total is above 0; when false,
     * setViewsValue makes the amount received field not editable.
     */
    private boolean editReallyMoney = false;//是否编辑了实收
    /**
     * Promotion deduction as a two-decimal string, from the bill and later from calSalePromotion;
     * it is subtracted from the amount received and sent as bill_agio and agio.
     */
    private String bill_agio;// 优惠扣除
    /**
     * Points used by promotions; sent as sp_integral only when non-empty.
     */
    private String sp_integral;
    /**
     * Comma-separated ids of the selected promotions, sent only when non-empty.
     */
    private String sp_line;// 生效营销活动

    private boolean fromHomeRetail = false;

    /**
     * 设置单据值
     */
    private void setViewsValue(ResponseDocumentVO.BillVO billVO) {
        // Fills the form from a bill and keeps it in billVo. It reads erase and total, applies
        // bill_free, sets up promotions, then decides discount visibility. The discount shows only
        // when the shop enables it and the bill does not forbid it, and becomes editable only
        // under mOpenAllDiscount with the cashier section shown. It ends by recomputing the amount
        // received and, in little print mode, querying templates.
        if (billVO == null)
            return;
        billVo = billVO;
        if (isDestoryBill) {
            mLayoutSaleAssist.setVisibility(View.GONE);
            mTvPay.setVisibility(View.GONE);
            layoutPay.setVisibility(View.GONE);
        }
        mWipeZero = OtherUtil.parseDouble(billVO.getBill_erase());
        mReceiveMoney = OtherUtil.parseDouble(billVO.getBill_smoney());
        tvReceiveMoney.setText(billVO.getBill_smoney());

        double free = OtherUtil.parseDouble(billVO.getBill_free());
        // A bill that already has a discount pre-fills it and turns off editing through
        // mOpenAllDiscount.
        if (free > 0) {
            mOpenAllDiscount = false;// 不可编辑请求的单据整单折扣
            mLayoutDiscount.setVisibility(View.VISIBLE);
            mTvAllDiscount.setInputValueNoTextChange("" + free);//输入值
        }
        if (billVO.getBill_agio() == null && TextUtils.isEmpty(billVO.getBill_agio())) {
            mTvDiscountAll.setVisibility(View.GONE);
        }
        setSalePromotion(billVO);
        mTvDiscountAll.setRightImg(R.drawable.img_prom);
        mTvDiscountAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowSalePromotion();
            }
        });

        mLayoutDiscount.setVisibility(View.GONE);
        mTvAllDiscount.setVisibility(View.GONE);

        // The shop setting decides visibility after the reply; with a zero total the amount
        // received is locked.
        if (SpCacheUtils.getDocumentAllDiscount() == 1) {// 请求后展示当前状态
            double mReceiveMoney = OtherUtil.parseDouble(tvReceiveMoney.getText().toString());
            mLayoutDiscount.setVisibility(View.VISIBLE);
            mTvAllDiscount.setVisibility(View.VISIBLE);
            if (mReceiveMoney > 0) {
                editReallyMoney = true;
            } else {
                mTvReallyMoney.setHasFocues(false);
            }
        }
        // no_free overrides the shop setting and hides the discount again.
        if (billVO.isNo_free()) {// 不能使用整单折扣
            mLayoutDiscount.setVisibility(View.GONE);
            mTvAllDiscount.setVisibility(View.GONE);
        }
        if (!editReallyMoney) {//实收不可编辑
            mTvReallyMoney.setHasFocues(false);
        }

        if (mLayoutCashier.getVisibility() == View.VISIBLE) {
            if (mOpenAllDiscount) {
                mTvAllDiscount.setEnabled(true);
            } else {
                mTvAllDiscount.setEnabled(false);
            }
            hasVip();
        }
        if (billVO.isShowOtherDeduction()) {
            mTvDeduction.setVisibility(View.VISIBLE);
        }
        double deduction = OtherUtil.parseDouble(billVO.getBill_erase());
        setReallyMoney();

        // 小模板打印模式获取模板
        if (SpCacheUtils.printByLittle()) {
            // In little print mode templates come from the server; the reply reaches
            // setLittlePrintModel, which needs the picker built beforehand by
            // initDialogPrintTemplate.
            queryLittleModel(false);
        }
    }

    //计算实收
    private void setReallyMoney() {
        // Amount received = total minus discount minus erase minus promotion deduction plus other
        // deduction, where erase applies only to a non-zero total. Total 1000, discount 20, erase
        // 0.5, deduction 30, other 10 give 959.5. With total 0 the result is minus discount minus
        // deduction plus other. Values within 0.01 below zero show as 0.
        double receiveMoney = OtherUtil.parseDouble(tvReceiveMoney.getText().toString());// 不能为负
        double discountAll = OtherUtil.parseDouble(mTvAllDiscount.getInputValue());
        double deduction = OtherUtil.parseDouble(mTvDeduction.getInputValue());// 其他抵扣
        double billAgio = OtherUtil.parseDouble(bill_agio);
        if (receiveMoney != 0) {
            receiveMoney = receiveMoney - discountAll;
            discountAll = mWipeZero;
        }
        receiveMoney = receiveMoney - discountAll - billAgio;
        receiveMoney = receiveMoney + deduction;

        if (receiveMoney < 0 && Math.abs(receiveMoney) < 0.01)
            receiveMoney = 0;

        if (editReallyMoney) {
            mTvReallyMoney.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2("" + receiveMoney));
        } else {
            mTvReallyMoney.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2("" + receiveMoney));
        }
    }

    /**
     * 计算现金找零
     */
    private void calGiveChange() {
        double cashMoney = OtherUtil.parseDouble(mTvCash.getInputValue());
        double voucherMoney = OtherUtil.parseDouble(mTvVoucher.getInputValue());
        double cardNoMoney = OtherUtil.parseDouble(mTvCardNo.getInputValue());
        double sellerMoney = OtherUtil.parseDouble(mTvCardMoney.getInputValue());
        String integ = mTvIntegerMoney.getInputValue().replace("抵扣", "").replace("元", "");
        double integMoney = OtherUtil.parseDouble(integ);
        double reallyMoney = OtherUtil.parseDouble(mTvReallyMoney.getInputValue().replace("￥", ""));
        double zero = reallyMoney - cashMoney - voucherMoney - cardNoMoney
                - sellerMoney - integMoney;
        zero = -zero;
    }

    /**
     * While visible, the top-bar button acts as 挂单 (hand-bill), except for destroy bills; it
     * closes the filter popup before sending. Coming back from the trade-off screen, the cached
     * money plus erase becomes the total (800 plus 0.3 gives 800.30), the discount is reset and
     * the lines are copied. The cache is then cleared so the handoff is used once. Otherwise a
     * pending trade-off flag triggers a requery.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBtnHandBill == null) {
            mBtnHandBill = mBaseFragmentActivity.getTopOtherButton();
        }
        if (mBtnHandBill != null && !isDestoryBill) {// 销毁单不能挂单
            mBaseFragmentActivity.setTopOtherButtonValue("挂单");
            mBtnHandBill.setVisibility(View.VISIBLE);
            mBtnHandBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSpFilter != null) {
                        mSpFilter.onPressBack();
                    }
                    mHttpType = HTTP_HAND_BILL;
                    mBaseFragmentActivity.request("", UrlType.HAND_BILL, "挂单中...");
                }
            });
        }
        if (mCacheStaticUtil.getTradeOffFlag()) {
            mIsTradeOff = true;
            mCacheStaticUtil.setTradeOffFlag(false);
            mCacheStaticUtil.setIsInTradeOffFlag(false);
            mReceiveMoney = mCacheStaticUtil.getTradeOffMoney()
                    + mCacheStaticUtil.getTradeOffEraseMoney();
            tvReceiveMoney.setText(OtherUtil.formatDoubleKeep2(mReceiveMoney + ""));
            mTvAllDiscount.setInputValueNoTextChange("0");
            mTrades.clear();
            mTrades.addAll(mCacheStaticUtil.getTradeOffData());
            setReallyMoney();// 刷新实收款
            mCacheStaticUtil.setTradeOffData(null);
            mCacheStaticUtil.setTradeOffEraseMoney(0);
            mCacheStaticUtil.setTradeOffMoney(0);

            calGiveChange();// 计算找零
        } else {
            mIsTradeOff = false;
            boolean inTradeOffData = mCacheStaticUtil.getIsInTradeOffFlag();
            if (inTradeOffData) {
                mCacheStaticUtil.setIsInTradeOffFlag(false);
                mHttpType = HTTP_REQUERY;
                mBaseFragmentActivity.request("", UrlType.DOCUMENTS_BILL_QUERY, "单据查询中...");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The top-bar button belongs to the activity, so it is emptied and hidden when this
        // fragment pauses.
        if (mBtnHandBill != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("");
            mBtnHandBill.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the filter popup so it does not outlive the fragment.
        if (mSpFilter != null) {
            mSpFilter.onPressBack();
        }
    }

    /**
     * 刷新积分数据
     */
    private void refreshInteg() {
        // Sends the current discount, erase and promotion deduction so the server can recompute
        // the points promotions; httpRefreshInteg handles the reply. No loading text is passed.
        mHttpType = HTTP_REFRESH_INTEGRE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("free", mTvAllDiscount.getInputValue());
        params.put("erase", "" + mWipeZero);//抹零
        params.put("agio", bill_agio);//优惠扣除
        mBaseFragmentActivity.request(params, UrlType.SELLER_REFRESH_INTEGRAL, "");
    }

    /**
     * 弹出选择支付流水框
     */
    private void showPayListDialog(final double payment) {
        // Asks whether to bind an existing payment record. "是" requests unbound temporary records
        // for this amount, and the save continues only if one is picked in the list overlay. "否"
        // just closes, so nothing is saved.
        mPromptUtil.showDialog(mBaseFragmentActivity, "移动支付大于零，是否选流水？",
                "是", "否",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        mHttpType = HTTP_PAY_LIST;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("bindStatus", "N");
                        params.put("isTemp", "1");
                        params.put("money", "" + payment);
                        mBaseFragmentActivity.request(params, UrlType.PAY_PAY_LISTS, "流水获取中...");
                    }
                },
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
    }

    /**
     * 提交支付
     */
    private void applyPay(double payment) {
        // Requests a charge for the mobile amount on the chosen channel. upData calls it only when
        // the channel is above 0 and no charge id exists, so channel 0 never reaches here.
        mHttpType = HTTP_APPLY_PAY;
        HashMap<String, Object> record = new HashMap<>();
        record.put("amount", "" + payment);
        if (cChannel == 1) {
            record.put("channel", "alipay");
        } else if (cChannel == 2) {
            record.put("channel", "wx");
        }
        mBaseFragmentActivity.request(record, UrlType.CHARGE_PAY_APPLY, "申请支付中...");
    }

    /**
     * 提交数据
     *
     * @param password 会员卡密码
     */
    private void upData(String password) {
        // The whole save runs here and may stop early at any gate and be called again later.
        // Amount received 1000, stored value 300, mobile 200 and cash 500 leave 700 unpaid and 500
        // owed in cash. Cash matches to the cent, so the amount check passes.
        mHttpType = HTTP_SAVE;
        String mainId = "";
        if (mainEmployeeVO != null) {// 主顾问
            mainId = mainEmployeeVO.getKey();
        }
        // With no main advisor the save stops only if the shop requires one and this is not a
        // destroy bill; otherwise the logged-in employee id is used.
        if (TextUtils.isEmpty(mainId)) {
            if (SpCacheUtils.isDocumentMustChooseSeller()) {// 单据是否必选主顾问
                if (!isDestoryBill) {
                    // 销毁单主顾问不需要自动添加
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择主顾问");
                    return;
                }
            }
            if (TextUtils.isEmpty(mainId)) {
                mainId = SpCacheUtils.getEmployeeId();
            }
        }
        String assistId = "";// 辅顾问
        // Assistant keys joined by commas with the last comma cut; an empty list sends an empty
        // string.
        for (BaseSpinnerVO vo : mListSaleAssistEmployeeSell) {
            assistId += vo.getKey() + ",";
        }
        if (!TextUtils.isEmpty(assistId)) {
            assistId = assistId.substring(0, assistId.length() - 1);
        }
        String voucherMoney = mTvVoucher.getInputValue();// 代金券
        String cashMoney = mTvCash.getInputValue();// 现金
        final double cash = OtherUtil.parseDouble(cashMoney);
        final double voucher = OtherUtil.parseDouble(voucherMoney);
        final double cardNo = OtherUtil.parseDouble(mTvCardNo.getInputValue());
        final double cardMoney = OtherUtil.parseDouble(mTvCardMoney.getInputValue());//刷卡
        String integText = mTvIntegerMoney.getInputValue().replace("抵扣", "").replace("元", "");
        final double integ = OtherUtil.parseDouble(integText);
        final double transfer = OtherUtil.parseDouble(mEtTransferAccounts.getInputValue());//转账
        double alipay = OtherUtil.parseDouble(etAlipayAccounts.getInputValue());//支付宝
        double wxPay = OtherUtil.parseDouble(etWeChatAmount.getInputValue());//微信
        final double pick = OtherUtil.parseDouble(mEtPickCardMoney.getInputValue());//提现
        // What remains after every non-cash tender except mobile pay; taking mobile pay away from
        // it gives the cash expected.
        double paid = OtherUtil.parseDouble(mTvReallyMoney.getInputValue().replace("￥", "")) - voucher - cardNo - cardMoney - integ - pick - transfer - wxPay - alipay;
        double ydzf = OtherUtil.parseDouble(mTvPay.getInputValue());//移动支付
        double zeroChange = paid - ydzf;// 应收现金

        // Both amounts are compared in whole cents. Cash must match the remaining amount to the
        // cent, or the mismatch path below runs unless credit (cbHandMoney) is checked.
        boolean paidIsId = Math.round(zeroChange * 100) == Math.round(cash * 100);
        // An immediate mobile charge needs a positive mobile amount, except on destroy bills.
        if (cChannel > 0 && ydzf <= 0 && !isDestoryBill) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "移动支付金额必须大于0");
            return;
        }
        // A cash mismatch blocks only with permission 276 and credit unticked; the prompt says
        // whether too much or too little was taken.
        if (!paidIsId) {// 钱收的不相等
            if (mCacheStaticUtil.hasAuthorize(276)) {// 收银员权限
                if (!mCbHandMoney.isChecked()) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "钱收" + (cash > zeroChange ? "多" : "少") + "了，请重新输入");
                    return;
                }
            }
        }

        if (needCheckAuth) {
            needCheckAuth = false;
            // The authorization dialog takes over; a successful authorization calls upData again
            // with PSW.
            if (checkNeedAuth()) {
                return;
            }
        }

        Map<String, Object> billMap = new HashMap<String, Object>();
        billMap.put("seller_main", mainId);
        billMap.put("seller_assist", assistId);
        billMap.put("bill_type", mCacheStaticUtil.getBillType());
        billMap.put("bill_smoney", "" + OtherUtil.parseDouble(tvReceiveMoney.getText().toString()));
        billMap.put("bill_money", "" + OtherUtil.parseDouble(mTvReallyMoney.getInputValue().replace("￥", "")));
        billMap.put("cChannel", "" + cChannel);//支付渠道
        // Channel 0 with a mobile amount does not save directly. It asks to bind a payment record,
        // whose pick sets the channel and charge id and resubmits.
        if (cChannel == 0) {
            if (ydzf > 0) {
                showPayListDialog(ydzf);
                return;
            }
        } else if (cChannel == 1) {
            // For an immediate charge the mobile amount and charge id go into the channel's own
            // field.
            billMap.put("bill_alipay", "" + ydzf);
            billMap.put("pingpp_id", pingpp_id);// 第三方交易id
        } else if (cChannel == 2) {
            billMap.put("bill_wx", "" + ydzf);
            billMap.put("pingpp_id", pingpp_id);// 第三方交易id
        }
        payMoney = OtherUtil.formatDoubleKeep2("" + ydzf);
        // Without a loaded bill, erase is sent as "0" and no promotion data is added.
        if (billVo != null) {
            billMap.put("bill_erase", billVo.getBill_erase());
            if (!TextUtils.isEmpty(sp_line)) {
                billMap.put("sp_line", sp_line);//生效活动
            }
            billMap.put("bill_agio", bill_agio);// 优惠扣除
            if (!TextUtils.isEmpty(sp_integral)) {
                billMap.put("sp_integral", sp_integral);// 优惠扣除积分
            }
        } else {
            billMap.put("bill_erase", "" + "0");
        }
        billMap.put("bill_free", "" + OtherUtil.parseDouble(mTvAllDiscount.getInputValue()));// 其它优惠
        billMap.put("bill_memo", mBtnMemo.getInputValue());
        billMap.put("cashMode", "N");

        // An order id cached by an earlier order is reused as bill_deposit unless it is empty or
        // "0"; saveFinish clears it after any save reply.
        if (!TextUtils.isEmpty(SpCacheUtils.getBillDeposit())
                && !"0".equals(SpCacheUtils.getBillDeposit())) {
            LogUtil.printGlobalLog("订单单号：   "+SpCacheUtils.getBillDeposit());
            billMap.put("bill_deposit", SpCacheUtils.getBillDeposit());// 上一次下单单据id
        }

        // 是否上交数据
        if (mLayoutCashier.getVisibility() == View.VISIBLE || mCacheStaticUtil.hasAuthorize(276)) {
            billMap.put("cashMode", "Y");
            double hasVipMoney = OtherUtil.parseDouble(mTvCardNo.getInputValue());
            // Points or stored-value money with the password still equal to PSW open the password
            // dialog and stop. Its confirm calls upData with the typed text, and mPassword is
            // cleared so stale text is never reused.
            if (OtherUtil.parseInt(mTvInteger.getText().toString()) > 0 && password.equals(PSW)) {
                // 使用了积分，需要密码
                mIsWindowVipPsw = true;
                myDialog.setEditTextMessage("");
                mPassword = null;
                myDialog.show();
                return;
            }
            if (OtherUtil.parseDouble(mTvCardNo.getInputValue()) > 0 && password.equals(PSW)) {// 使用储值卡，需要密码
                mIsWindowVipPsw = true;
                myDialog.setEditTextMessage("");
                mPassword = null;
                myDialog.show();
                return;
            }
            billMap.put("bill_bank", "" + OtherUtil.parseDouble(mTvCardMoney.getInputValue()));
            billMap.put("bill_cash", "" + OtherUtil.parseDouble(mTvCash.getInputValue()));
            billMap.put("bill_ticket", "" + OtherUtil.parseDouble(mTvVoucher.getInputValue()));
            billMap.put("bill_card_money", "" + hasVipMoney);
            billMap.put("bill_jifen_money", "" + OtherUtil.parseDouble(integText));
            billMap.put("bill_jifen", "" + OtherUtil.parseDouble(mTvInteger.getText().toString()));//使用的积分数
            billMap.put("pickCardMoney", "" + OtherUtil.parseDouble(mEtPickCardMoney.getInputValue()));
            billMap.put("transferAccounts", "" + OtherUtil.parseDouble(mEtTransferAccounts.getInputValue()));
            // The alipay and wx transfer fields are sent only when they are not the immediate
            // channel; otherwise this put would overwrite the mobile amount stored above.
            if (cChannel != 1) {
                billMap.put("bill_alipay", "" + etAlipayAccounts.getInputValue());
            }
            if (cChannel != 2) {
                billMap.put("bill_wx", "" + etWeChatAmount.getInputValue());
            }
            // The typed card password, or the PSW literal when no points or stored value needed
            // one.
            billMap.put("bill_card_pwd", password);
        }
        // 如果立即付款，需先申请支付
        if (cChannel > 0 && TextUtils.isEmpty(pingpp_id)) {
            // An immediate charge must exist before saving: applyPay starts the QR flow, and
            // httpPayStatus calls upData again once paid.
            applyPay(ydzf);
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Other deduction goes with the request only while its field is visible, as setViewsValue
        // decides from the bill.
        if (mTvDeduction.getVisibility() == View.VISIBLE) {//其他抵扣
            map.put("other_deduction", mTvDeduction.getInputValue());
        }
        map.put("disUser", disUser);
        map.put("disValue", disValue);
        map.put("disType", disType);
        map.put("disPwd", disPwd);
        map.put("bill", billMap);
        map.put("buyOnCredit", mCbHandMoney.isChecked() ? "1" : "0");
        // When both order and destroy data exist, the destroy id is put last and overwrites
        // bill_id.
        if (mOrderVO != null) {// 疑似是定单的
            map.put("bill_id", mOrderVO.getBill_id());
            map.put("depositMode", "Y");
        }
        if (!TextUtils.isEmpty(mDestoryBillId) && !TextUtils.isEmpty(mDestoryId)) {// 疑似是销毁的
            map.put("bill_id", mDestoryId);
            map.put("destoryMode", "Y");
        }
        if (mIsTradeOff) {// 特卖
            map.put("wholesaleTrade", mTrades);
            map.put("wholesaleTradeMode", "Y");
        }
        mBaseFragmentActivity.request(map, UrlType.DOCUMENTS_BILL_SAVE,
                "单据提交中...");
    }

    /**
     * 权限
     */
    private Dialog authorizeDialog;
    /**
     * Controls of the authorization dialog, found when initAuthorize first creates it.
     */
    private EditText mWindowAuthorizeEtAccount, mWindowAuthorizeEtPassword;
    private CheckBox mWindowAuthorizeCbShowPsw;
    private Button mWindowAuthorizeBtnConfrim, mWindowAuthorizeBtnCancel;

    /**
     * Creates the authorization dialog on first use and shows it. Confirm needs an account; it
     * sends account, password, discount value and base to the authorize endpoint and keeps the
     * password for the save. Cancel only dismisses, which leaves the save stopped.
     */
    protected void initAuthorize(final String discount, final String max) {
        if (authorizeDialog == null) {
            authorizeDialog = new Dialog(mBaseFragmentActivity);
            authorizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Clearing these flags lets the dialog's text fields get focus and the soft keyboard,
            // which is then asked to show.
            authorizeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            authorizeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            authorizeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            authorizeDialog.setContentView(R.layout.fragment_window_authorize);
            mWindowAuthorizeBtnConfrim = (MyTypefaceButton) authorizeDialog.findViewById(R.id.btnConfrim);
            mWindowAuthorizeBtnConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String account = mWindowAuthorizeEtAccount.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        mSoundUtils.warn();
                        mBaseFragmentActivity.showToast("请输入授权手机");
                        return;
                    }
                    mHttpType = HTTP_AUTORIZE;
                    HashMap<String, Object> record = new HashMap<String, Object>();
                    record.put("disUser", account);
                    record.put("disPwd", mWindowAuthorizeEtPassword.getText().toString());
                    record.put("disValue", discount);
                    record.put("disRadix", max);
                    disPwd = mWindowAuthorizeEtPassword.getText().toString();
                    mBaseFragmentActivity.request(record, UrlType.MODIFY_DOCUEMENTS_BILL_AUTHORIZE, "授权核对中...");
                }
            });
            mWindowAuthorizeBtnCancel = (MyTypefaceButton) authorizeDialog.findViewById(R.id.btnCancel);
            mWindowAuthorizeBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authorizeDialog.dismiss();
                }
            });
            mWindowAuthorizeEtAccount = (EditText) authorizeDialog.findViewById(R.id.etAccount);
            mWindowAuthorizeEtPassword = (EditText) authorizeDialog.findViewById(R.id.etPassword);
            mWindowAuthorizeEtAccount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        authorizeDialog.show();
    }

    /**
     * A successful authorization closes the dialog, keeps the authorizer, limit and type for the
     * save, and resubmits with PSW. needCheckAuth is already false, so it does not ask again. A
     * refusal shows the server text or a default and leaves the dialog open.
     */
    private void httpAuthorize(String content) {
        ResponseAuthorizeVO authorizeVO = JsonUtils.fromJson(content, ResponseAuthorizeVO.class);
        if (authorizeVO.isState()) {
            authorizeDialog.dismiss();
            disUser = authorizeVO.getData().getDisUser();
            disValue = authorizeVO.getData().getDisValue();
            disType = authorizeVO.getData().getDisType();
            upData(PSW);
        } else {
            String msg = authorizeVO.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "授权人权限不够,请重新授权";
            }
            mBaseFragmentActivity.showToast(msg);
        }
    }

    @Override
    public void closeFragment() {
        // The password dialog is dismissed only when the overlay flag says something is shown.
        if (mIsWindowMangerShow) {//权限在关闭页面的时候隐藏
            if (myDialog != null) {
                myDialog.dismiss();
            }
        }

        // After the base close, coming from home retail or with closeTwo also closes the host
        // activity.
        super.closeFragment();
        //从零售过来的关闭fragment的时候关闭零售Activity
        if (fromHomeRetail) {
            mBaseFragmentActivity.closeActivity();
        } else if (mCloseTwo) {// 关两个fragment
            mBaseFragmentActivity.closeActivity();
        }
    }


    //=================================================================================================================================
    //营销活动
    protected void initWindowSalePromotion() {
        // Builds the promotions overlay for the WindowManager. Both blank areas and the confirm
        // button only toggle it, because choices are applied as checkboxes change. layoutScroll
        // and tvSum must exist before setSalePromotion runs.
        mWindowManagerSalePromotion = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWMParamsSalePromotion = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsSalePromotion.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsSalePromotion.format = PixelFormat.RGBA_8888;
        mWMViewSalePromotion = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window_sale_promotion, null);
        mWMViewSalePromotion.findViewById(R.id.spaceView).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindowSalePromotion();
                    }
                });
        mWMViewSalePromotion.findViewById(R.id.spaceView2).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindowSalePromotion();
                    }
                });
        layoutScroll = (LinearLayout) mWMViewSalePromotion.findViewById(R.id.layoutScroll);
        tvSum = (MyTitleTextView) mWMViewSalePromotion.findViewById(R.id.tvSum);
        btnConfirm = (Button) mWMViewSalePromotion.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowSalePromotion();
            }
        });
    }

    /**
     * Promotion rows in display order: header rows have an empty sub_type, and group rows carry a
     * sub_type and their promotions.
     */
    private WindowManager.LayoutParams mWMParamsSalePromotion;// 营销活动布局属性
    private View mWMViewSalePromotion;// 营销活动布局界面
    private WindowManager mWindowManagerSalePromotion;// 营销活动窗口管理者
    private boolean mIsWMShowSalePromotion = false;// 营销活动布局是否显示
    private ArrayList<SalePromotionData> mWMListDataSalePromotion = new ArrayList<>();

    protected void openOrCloseWindowSalePromotion() {
        if (mWindowManagerSalePromotion != null) {
            if (mIsWMShowSalePromotion) {
                // Removal is wrapped so a view that is no longer attached only logs; the flag is
                // still flipped.
                try {
                    mWindowManagerSalePromotion
                            .removeView(mWMViewSalePromotion);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerSalePromotion.addView(mWMViewSalePromotion,
                        mWMParamsSalePromotion);
            }
            mIsWMShowSalePromotion = !mIsWMShowSalePromotion;
        }
    }

    private LinearLayout layoutScroll;
    private MyTitleTextView tvSum;

    private void setSalePromotion(ResponseDocumentVO.BillVO billVO) {
        String[] line = null;
        if (!TextUtils.isEmpty(billVO.getSp_line()))
            line = billVO.getSp_line().split(",");

        ArrayList<SalePromotionVO> spList = billVO.getSp_list();
        if (spList != null) {
            if (mWMListDataSalePromotion.size() == 0) {
                HashMap<String, ArrayList<SalePromotionVO>> spMap = new HashMap<>();
                for (SalePromotionVO salePromotionVO : spList) {
                    if (spMap.containsKey(salePromotionVO.getType())) {
                        spMap.get(salePromotionVO.getType()).add(salePromotionVO);
                    } else {
                        ArrayList<SalePromotionVO> tmp = new ArrayList<>();
                        tmp.add(salePromotionVO);
                        spMap.put(salePromotionVO.getType(), tmp);
                    }
                }
                if (spMap.size() > 0) {
                    Set<String> set = spMap.keySet();
                    for (String key : set) {
                        ArrayList<SalePromotionVO> tmp = spMap.get(key);
                        SalePromotionData title = new SalePromotionData();
                        title.setType(key);
                        mWMListDataSalePromotion.add(title);
                        if (tmp != null) {
                            HashMap<String, ArrayList<SalePromotionVO>> spMap2 = new HashMap<>();
                            for (SalePromotionVO salePromotionVO : tmp) {
                                if (spMap2.containsKey(salePromotionVO
                                        .getSub_type())) {
                                    spMap2.get(salePromotionVO.getSub_type()).add(salePromotionVO);
                                } else {
                                    ArrayList<SalePromotionVO> tmp2 = new ArrayList<>();
                                    tmp2.add(salePromotionVO);
                                    spMap2.put(salePromotionVO.getSub_type(), tmp2);
                                }
                            }
                            if (spMap2.size() > 0) {
                                Set<String> set2 = spMap2.keySet();
                                for (String key2 : set2) {
                                    ArrayList<SalePromotionVO> tmp2 = spMap2
                                            .get(key2);

                                    // 勾选营销活动
                                    if (tmp2 != null && line != null) {
                                        // Each sp_line id marks at most one promotion in this
                                        // group, the first with a matching id.
                                        for (String string : line) {
                                            for (SalePromotionVO salePromotionVO : tmp2) {
                                                if (string.equals(salePromotionVO
                                                        .getSp_line())) {
                                                    salePromotionVO.setSelect(true);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    SalePromotionData subSp = new SalePromotionData();
                                    subSp.setType(key);
                                    subSp.setSub_type(key2);
                                    subSp.setSpList(tmp2);

                                    mWMListDataSalePromotion.add(subSp);
                                }
                            }
                        }
                    }
                }

                ArrayList<SalePromotionData> spListTypeM1 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeM2 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeM3 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeM4 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeM5 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeL = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeG = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeG1 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeG2 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeG3 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeI = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeI0 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeI1 = new ArrayList<>();
                ArrayList<SalePromotionData> spListTypeM = new ArrayList<>();
                for (SalePromotionData salePromotionVO : mWMListDataSalePromotion) {
                    if ("M".equals(salePromotionVO.getType())) {
                        if ("1".equals(salePromotionVO.getSub_type())) {
                            spListTypeM1.add(salePromotionVO);
                        } else if ("2".equals(salePromotionVO.getSub_type())) {
                            spListTypeM2.add(salePromotionVO);
                        } else if ("3".equals(salePromotionVO.getSub_type())) {
                            spListTypeM3.add(salePromotionVO);
                        } else if ("4".equals(salePromotionVO.getSub_type())) {
                            spListTypeM4.add(salePromotionVO);
                        } else if ("5".equals(salePromotionVO.getSub_type())) {
                            spListTypeM5.add(salePromotionVO);
                        } else {
                            spListTypeM.add(salePromotionVO);
                        }

                    } else if ("L".equals(salePromotionVO.getType())) {
                        spListTypeL.add(salePromotionVO);
                    } else if ("G".equals(salePromotionVO.getType())) {
                        if ("1".equals(salePromotionVO.getSub_type())) {
                            spListTypeG1.add(salePromotionVO);
                        } else if ("2".equals(salePromotionVO.getSub_type())) {
                            spListTypeG2.add(salePromotionVO);
                        } else if ("3".equals(salePromotionVO.getSub_type())) {
                            spListTypeG3.add(salePromotionVO);
                        } else {
                            spListTypeG.add(salePromotionVO);
                        }
                    } else if ("I".equals(salePromotionVO.getType())) {
                        if ("0".equals(salePromotionVO.getSub_type())) {
                            spListTypeI0.add(salePromotionVO);
                        } else if ("1".equals(salePromotionVO.getSub_type())) {
                            spListTypeI1.add(salePromotionVO);
                        } else {
                            spListTypeI.add(salePromotionVO);
                        }
                    }
                }

                mWMListDataSalePromotion.clear();
                if (spListTypeM1.size() > 0
                        || spListTypeM2.size() > 0
                        || spListTypeM3.size() > 0
                        || spListTypeM4.size() > 0
                        || spListTypeM5.size() > 0) {
                    mWMListDataSalePromotion.addAll(spListTypeM);
                }
                mWMListDataSalePromotion.addAll(spListTypeM1);
                mWMListDataSalePromotion.addAll(spListTypeM2);
                mWMListDataSalePromotion.addAll(spListTypeM3);
                mWMListDataSalePromotion.addAll(spListTypeM4);
                mWMListDataSalePromotion.addAll(spListTypeM5);
                mWMListDataSalePromotion.addAll(spListTypeL);

                if (spListTypeG1.size() > 0 || spListTypeG2.size() > 0
                        || spListTypeG3.size() > 0) {
                    mWMListDataSalePromotion.addAll(spListTypeG);
                }
                mWMListDataSalePromotion.addAll(spListTypeG1);
                mWMListDataSalePromotion.addAll(spListTypeG2);
                mWMListDataSalePromotion.addAll(spListTypeG3);

                if (spListTypeI0.size() > 0 || spListTypeI1.size() > 0) {
                    mWMListDataSalePromotion.addAll(spListTypeI);
                }
                mWMListDataSalePromotion.addAll(spListTypeI0);
                mWMListDataSalePromotion.addAll(spListTypeI1);
            }

        }
        // Summary text joins the deduction, prefixed with ￥, and the points, suffixed with 分,
        // using "/" when both are above 0; the promotions button shows it without ￥.
        sp_line = billVO.getSp_line();
        bill_agio = OtherUtil.formatDoubleKeep2(billVO.getBill_agio());
        sp_integral = OtherUtil.formatDoubleKeep1(billVO.getSp_integral());

        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(bill_agio)) {
            if (OtherUtil.parseDouble(bill_agio) > 0) {
                sb.append("￥" + bill_agio);
            }
        }
        if (!TextUtils.isEmpty(sp_integral)) {
            if (OtherUtil.parseDouble(sp_integral) > 0) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append("/");
                }
                sb.append(sp_integral + "分");
            }
        }
        mTvDiscountAll.setInputValue(sb.toString().replace("￥", ""));
        tvSum.setInputValue(sb.toString());
        buildSalePromotionView();
    }

    /**
     * 计算营销活动
     */
    private void calSalePromotion() {
        // Recomputes totals from the current choices. Selected points promotions add to points and
        // all others add to money. Their ids are joined into sp_line. Selecting a 50 money
        // promotion and a 200 points one gives bill_agio 50.00, sp_integral "200.0", and a summary
        // of ￥50.00/200.00分. With nothing selected, deduction and points reset to "0". It ends
        // with setReallyMoney so the amount received follows.
        sp_line = "";
        bill_agio = "0";
        sp_integral = "0";
        if (mWMListDataSalePromotion.size() > 0) {
            double money = 0;
            double integral = 0;
            for (SalePromotionData title : mWMListDataSalePromotion) {
                if (!TextUtils.isEmpty(title.getSub_type())) {
                    ArrayList<SalePromotionVO> spList = title.getSpList();
                    if (spList != null) {
                        for (SalePromotionVO salePromotionVO : spList) {
                            if (salePromotionVO.isSelect()) {
                                if ("I"
                                        .equalsIgnoreCase(salePromotionVO.getType())) {
                                    integral += OtherUtil
                                            .parseDouble(salePromotionVO
                                                    .getMoney());
                                } else {
                                    money += OtherUtil
                                            .parseDouble(salePromotionVO
                                                    .getMoney());
                                }
                                sp_line += salePromotionVO.getSp_line() + ",";
                            }
                        }
                    }
                }
            }
            if (sp_line.length() > 0) {
                sp_line = sp_line.substring(0, sp_line.length() - 1);
            }


            StringBuffer salePromotionSb = new StringBuffer();
            if (money > 0) {
                String tmp = OtherUtil.formatDoubleKeep2("" + money);
                salePromotionSb.append("￥" + tmp);
                bill_agio = tmp;
            }
            if (integral > 0) {
                if (money > 0) {
                    salePromotionSb.append("/");
                }
                salePromotionSb.append(OtherUtil.formatDoubleKeep2("" + integral)
                        + "分");
                sp_integral = integral + "";
            }
            tvSum.setInputValue(salePromotionSb.toString());

            if (TextUtils.isEmpty(salePromotionSb.toString())) {
                mTvDiscountAll.setInputValue("0");
            } else {
                mTvDiscountAll.setInputValue(salePromotionSb.toString().replace("￥", ""));
            }
        } else {
            tvSum.setInputValue("0");
            mTvDiscountAll.setInputValue("0");
        }
        setReallyMoney();
    }

    /**
     * 创建营销活动布局
     */
    private void buildSalePromotionView() {
        // Rebuilds the overlay from the rows: headers show the type name, and groups show the
        // sub-type name, one checkbox per promotion, and the chosen amount. Each checkbox's state
        // is set before its listener is attached, so building does not trigger recalculation.
        layoutScroll.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        for (SalePromotionData title : mWMListDataSalePromotion) {
            if (TextUtils.isEmpty(title.getSub_type())) {
                View v = inflater.inflate(R.layout.fragment_sale_promotion_item_title, null);
                MyTypefaceTextView tvTitle = (MyTypefaceTextView) v.findViewById(R.id.tvTitle);
                tvTitle.setText(title.getName());
                layoutScroll.addView(v);
            } else {
                ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_sale_promotion_item2, null);
                final MyTitleTextView tvName = (MyTitleTextView) v.findViewById(R.id.tvName);
                final MyTypefaceTextView tvMoney = (MyTypefaceTextView) v.findViewById(R.id.ckSelectAll);
                final LinearLayout mGridView = (LinearLayout) v.findViewById(R.id.mGridView);
                tvName.setInputValue(title.getSubTypeName());

                final ArrayList<SalePromotionVO> childList = title.getSpList();
                if (childList != null) {
                    for (final SalePromotionVO spVO : childList) {
                        View vChild = inflater.inflate(R.layout.fragment_sale_promotion_second_item, null);
                        MyCheckBoxView ckName = (MyCheckBoxView) vChild.findViewById(R.id.cbName);
                        ckName.setText(spVO.getContext());
                        ckName.setChecked(spVO.isSelect());
                        ckName.setOnCheckedChangeListener(new MyCheckBoxView.MyCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(boolean isChecked) {
                                // Checking one promotion clears the others in its group, so each
                                // group holds at most one choice; unchecking leaves the group
                                // empty.
                                if (isChecked) {// 选中的话，取消其他选中（互斥）
                                    for (SalePromotionVO salePromotionVO : childList) {
                                        salePromotionVO.setSelect(false);
                                    }
                                }
                                spVO.setSelect(isChecked);
                                // Resyncs every checkbox from the data. This relies on the grid's
                                // children matching childList one to one, each being a
                                // RelativeLayout with the checkbox first.
                                for (int index = 0; index < mGridView.getChildCount(); index++) {
                                    RelativeLayout rl = (RelativeLayout) mGridView.getChildAt(index);
                                    ((MyCheckBoxView) rl.getChildAt(0)).setChecked(childList.get(index).isSelect());
                                }

                                // Points choices are totalled locally. Other types ask the server
                                // for fresh points promotions, but only while the overlay is
                                // shown, and httpRefreshInteg then recomputes totals.
                                if ("I".equals(spVO.getType())) {
                                    calSalePromotion();
                                } else {
                                    if (mIsWMShowSalePromotion) {
                                        refreshInteg();//积分数据重新刷新
                                    }
                                }
                                if (spVO.isSelect()) {
                                    if ("I".equals(spVO.getType())) {
                                        tvMoney.setText(spVO.getMoney() + "分");
                                    } else {
                                        tvMoney.setText("￥" + spVO.getMoney());
                                    }
                                } else {
                                    tvMoney.setText("");
                                }
                            }
                        });
                        if (spVO.isSelect()) {
                            if ("I".equals(spVO.getType())) {
                                tvMoney.setText(spVO.getMoney() + "分");
                            } else {
                                tvMoney.setText("￥" + spVO.getMoney());
                            }
                        }
                        mGridView.addView(vChild);
                    }
                }

                layoutScroll.addView(v);
            }
        }
    }

    /**
     * 一秒后查询支付状态
     **/
    private void checkPayStatus() {
        // Polls the charge status one second later through the pay view. The cancel flag is
        // checked both before scheduling and when the task runs, so backing out during the delay
        // stops polling. The request passes no loading text.
        if (!mIsWindowMangerPayClose) {// 未取消支付
            mWindowManagerViewPay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsWindowMangerPayClose) {
                        return;
                    }
                    mHttpType = HTTP_PAY_STATUS;
                    HashMap<String, Object> record = new HashMap<>();
                    record.put("id", pingpp_id);
                    mBaseFragmentActivity.request(record, UrlType.CHARGE_PAY_STATUS);
                }
            }, 1000);
        }
    }

    /**
     * Gson shape of the apply and status replies: state, msg, and data holding the charge id and
     * QR content.
     */
    class ResponseApplyPay {
        boolean state;
        String msg;
        ResponseApply data;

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

        public ResponseApply getData() {
            return data;
        }

        public void setData(ResponseApply data) {
            this.data = data;
        }
    }

    /**
     * Charge data: id becomes pingpp_id and qr is the text encoded by GeneratePictureTask.
     */
    class ResponseApply {
        String id;
        String qr;
        boolean recheck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQr() {
            return qr;
        }

        public void setQr(String qr) {
            this.qr = qr;
        }

        public boolean isRecheck() {
            return recheck;
        }

        public void setRecheck(boolean recheck) {
            this.recheck = recheck;
        }
    }

    /**
     * 初始化顾客支付二维码扫描界面
     */
    private WindowManager mWindowManagerPay;
    /**
     * QR payment overlay widgets; img2codeWidth is the square side used both for the ImageView and
     * for the generated bitmap.
     */
    private WindowManager.LayoutParams mWindowManagerParamsPay;
    private MyTypefaceTextView tvMoney;
    private ImageView img2code;
    private int img2codeWidth;
    private TextView mWindowManagerTvTitlePay;

    /**
     * Builds the QR overlay. The content is square, the screen width minus 40 dp, and the QR side
     * is half the screen width. On a 1080 px display at density 2 the 80 px margin gives a 1000 px
     * square and a 540 px code. Back marks the payment cancelled before closing so polling stops,
     * then sends the cancel request.
     */
    private void initWindowPay() {
        mWindowManagerPay = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsPay = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsPay.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsPay.format = PixelFormat.RGBA_8888;

        mWindowManagerViewPay = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.custom_window_pay, null);
        tvMoney = (MyTypefaceTextView) mWindowManagerViewPay
                .findViewById(R.id.tvMoney);
        layoutContent = (RelativeLayout) mWindowManagerViewPay
                .findViewById(R.id.layoutContent);
        img2code = (ImageView) mWindowManagerViewPay.findViewById(R.id.img2code);
        LayoutParams params = layoutContent.getLayoutParams();
        int margin = OtherUtil.dip2px(mBaseFragmentActivity, 40);
        int width = mWindowManagerPay.getDefaultDisplay().getWidth() - margin;
        params.height = width;
        layoutContent.setLayoutParams(params);
        img2codeWidth = (width + margin) / 2;// 设置二维码图片宽高
        params = img2code.getLayoutParams();
        params.width = img2codeWidth;
        params.height = img2codeWidth;
        img2code.setLayoutParams(params);

        mWindowManagerViewPay.findViewById(R.id.layoutTopBack).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsWindowMangerPayClose = true;// 取消支付
                        openOrCloseWindowPay();
                        // 调用取消支付接口
                        mHttpType = HTTP_PAY_CANCEL;
                        HashMap<String, Object> record = new HashMap<>();
                        record.put("id", pingpp_id);
                        mBaseFragmentActivity.request(record, UrlType.CHARGE_PAY_CANCEL, "取消中...");
                    }
                });
        mWindowManagerTvTitlePay = (TextView) mWindowManagerViewPay.findViewById(R.id.tvTitle);
    }

    private void httpPayCancel(String content) {

    }

    /**
     * Opening sets the title from the channel, shows payMoney and resets the cancel flag, which
     * lets polling run again for a new charge.
     */
    private void openOrCloseWindowPay() {
        if (mWindowManagerPay != null) {
            if (mIsWindowMangerShowPay) {
                mWindowManagerPay
                        .removeView(mWindowManagerViewPay);
            } else {
                if (cChannel == 1) {
                    mWindowManagerTvTitlePay.setText("支付宝收钱");
                } else if (cChannel == 2) {
                    mWindowManagerTvTitlePay.setText("微信收钱");
                }
                tvMoney.setText(payMoney + "元");
                mIsWindowMangerPayClose = false;
                mWindowManagerPay.addView(mWindowManagerViewPay,
                        mWindowManagerParamsPay);
            }
            mIsWindowMangerShowPay = !mIsWindowMangerShowPay;
        }
    }

    private RelativeLayout layoutContent;

    /**
     * 生产二维码图片
     */
    private class GeneratePictureTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * QR text to encode, passed in from the apply reply.
         */
        private String url;

        public GeneratePictureTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress dialog on the UI thread while the bitmap is built.
            PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "正在合成二维码图片...");
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Encoding runs off the UI thread at the overlay's square size.
            return QRCodeUtil.createQRImage(url, img2codeWidth, img2codeWidth, null);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // On success the code is shown, the overlay opened and polling started; a null bitmap
            // only shows a prompt and leaves the charge unpolled.
            super.onPostExecute(result);
            PromptUtil.getInstance().closeProgressDialog();
            if (result != null) {
                img2code.setImageBitmap(result);
                openOrCloseWindowPay();
                checkPayStatus();
            } else {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "合成二维码图片失败");
            }
        }
    }

    /**
     * 支付流水
     */
    private void initWindowPayList() {
        // Builds the payment-flow overlay. A pick closes it and reads the record's channel data:
        // alipay_qr sets channel 1, wx_pub_qr sets 2, and other channels keep the current one. The
        // record's charge id is stored and the bill resubmitted with the typed password or PSW.
        // Records without channel data do nothing beyond closing.
        mWindowManagerPayList = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsPayList = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsPayList.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsPayList.format = PixelFormat.RGBA_8888;
        mWindowManagerViewPayList = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window, null);
        mWindowManagerViewPayList.findViewById(R.id.layoutTopBack).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindowPayList();
                    }
                });
        mWindowManagerBtnConfrimPayList = (Button) mWindowManagerViewPayList
                .findViewById(R.id.btnConfrim);
        mWindowManagerTvTitlePayList = (TextView) mWindowManagerViewPayList
                .findViewById(R.id.tvTitle);
        mWindowManagerTvTitlePayList.setText("请选择支付流水");

        mWindowManagerBtnConfrimPayList.setVisibility(View.GONE);
        mWindowManagerListViewPayList = (ListView) mWindowManagerViewPayList
                .findViewById(R.id.list);
        mWindowAdapterPayList = new ApplePaymentAdapter(
                mBaseFragmentActivity, mWindowListDataPayList);
        mWindowManagerListViewPayList.setAdapter(mWindowAdapterPayList);
        mWindowManagerListViewPayList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        openOrCloseWindowPayList();
                        ApplePaymentVO vo = mWindowListDataPayList.get(position);
                        if (vo != null && !TextUtils.isEmpty(vo.getPingpp_data())) {
                            PingPPVO pingpp = JsonUtils.fromJson(vo.getPingpp_data(),
                                    PingPPVO.class);
                            if (pingpp != null) {
                                if ("alipay_qr".equalsIgnoreCase(pingpp.getChannel())) {
                                    cChannel = 1;
                                } else if ("wx_pub_qr".equalsIgnoreCase(pingpp.getChannel())) {
                                    cChannel = 2;
                                }
                                pingpp_id = vo.getPingpp_id();
                                if (mPassword != null) {
                                    upData(mPassword);
                                } else {
                                    upData("#$赵明#$");
                                }
                            }
                        }

                    }
                });

    }

    /**
     * Same alternating toggle as the other overlays; the flag flips only when the manager exists.
     */
    private void openOrCloseWindowPayList() {
        if (mWindowManagerPayList != null) {
            if (mIsWindowMangerShowPayList) {
                mWindowManagerPayList
                        .removeView(mWindowManagerViewPayList);
            } else {

                mWindowManagerPayList.addView(mWindowManagerViewPayList,
                        mWindowManagerParamsPayList);
            }
            mIsWindowMangerShowPayList = !mIsWindowMangerShowPayList;
        }
    }

    @Override
    protected int getAction() {
        return 588;
    }

    @Override
    protected String getName() {
        return "下单";
    }

    @Override
    public boolean showPrintDialog() {
        // Returns false to the base print flow.
        return false;
    }

    /**
     * Loads the server's little-mode templates into the picker and selects the first one marked
     * selected. If no template was chosen before and none is marked, the first is used. An empty
     * list leaves the choice unset, and printBill then asks for a template.
     */
    @Override
    protected void setLittlePrintModel(ArrayList<BaseSpinnerVO> list) {
        dialogPrintTemplate.setdata(list);
        for (int i = 0; i < list.size(); i++) {
            BaseSpinnerVO vo = list.get(i);
            if (vo.isSelect()) {
                mPrintVO = vo;
                mSpinnerPrintTpl.setInputValue(mPrintVO.getName());
                selectPositionPrint = i;
                break;
            }
        }
        if (mPrintVO == null) {
            if (list.size() > 0) {
                mPrintVO = list.get(0);
                selectPositionPrint = 0;
                mSpinnerPrintTpl.setInputValue(mPrintVO.getName());
            }
        }
    }

    /**
     * 打印单据
     */
    private void printBill(String billId) {
        // Prints the saved bill with the chosen template. Little mode needs a template and stops
        // with a prompt otherwise. In normal mode, no template shows a toast and ends printing,
        // which closes the screen. A template with an empty key falls back to the cached key for
        // sale, change-money or return. The base printNewMethod does the printing.
        if (TextUtils.isEmpty(billId)) {
            return;
        }
        if (SpCacheUtils.printByLittle()) {
            if (mPrintVO == null) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择打印模板");
                return;
            }
            mPrintTplId = mPrintVO.getKey();
        } else {
            if (mPrintVO == null) {
                ToastUtil.getInstall().showToast("当前门店没有配置打印模板");
                printEnd();
                return;
            }
            mPrintTplId = mPrintVO.getKey();
            if (TextUtils.isEmpty(mPrintTplId)) {
                if (!mIsBuyBack && !mIsTradeOff) {// 零售
                    mPrintTplId = SpCacheUtils.getPrintSellBill();
                } else if (mIsChangeMoney) {// 换钱
                    mPrintTplId = SpCacheUtils.getPrintSellBill();
                } else {
                    mPrintTplId = SpCacheUtils.getPrintTradeBill();
                }
            }
        }
        mPrintBillId = billId;
        printNewMethod();
    }

    @Override
    public void printEnd() {
        // Closing is routed through the handler, so printEnd can be called from any thread and the
        // close runs on the handler's looper.
        mHandlerPrint.sendEmptyMessage(1);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the fragment. Message 1 shows the save message before closing when the bill needs
     * it, and otherwise closes at once.
     */
    private Handler mHandlerPrint = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mPrintEndBillVO != null && mPrintEndBillVO.isNeedClose()) {
                        mPromptUtil.showDialog(mBaseFragmentActivity, mPrintMsg, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                closeFragment();
                            }
                        });
                    } else {
                        closeFragment();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void cancelPrint() {
        // Cancelling print ends it the same way, so the fragment still closes.
        printEnd();
    }

    @Override
    protected void generalQualityPram(HashMap<String, Object> params, HashMap<String, Object> paramsPrint) {
        // Quality request for the printed bill. It reads mPrintEndBillVO without a null check;
        // saveFinish calls printBill only when that bill is non-null.
        params.put("code", mPrintBillId);
        params.put("codeType", "0");
        if (mPrintEndBillVO.isIs_book()) {
            params.put("is_book", "1");// 请求质检处理
        }
        paramsPrint.put("method", "sell");// 请求零售方式
    }

    private void saveFinish(String content) {
        // The cached deposit order id is cleared on every reply. On success the retail counters
        // and cached member are reset. Printing needs a returned bill, permission 276, and the
        // account's bill_by_print set to "1"; otherwise the screen closes. A failure marked
        // needClose clears the same data after its dialog; any other failure only shows the
        // message.
        ResponseDocumentVO responseDocumentVO = JsonUtils.fromJson(content, ResponseDocumentVO.class);
        String msg = responseDocumentVO.getMsg();
        // 上次使用的定单单号不需要了
        SpCacheUtils.setBillDeposit("");
        // 上交数据成功
        if (responseDocumentVO.getState()) { // 下单成功
            mPromptUtil.closeDialog();
            // The password dialog is built in the query handlers, so it exists once a save can be
            // sent.
            myDialog.dismiss();
            // 清空零售数据
            mCacheStaticUtil.setRetailOrReturnPiece(0);
            mCacheStaticUtil.setRetailOrReturnSaleMoney(0);
            mCacheStaticUtil.setRetailOrReturnRellayMoney(0);
            // 销毁vip数据
            SpCacheUtils.clearPayCardVip();

            mPrintEndBillVO = responseDocumentVO.getData();
            mPrintMsg = responseDocumentVO.getMsg();
            boolean isPrint = false;
            // 系统解决方案设置打印单据
            AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
            if (authInfo != null) {
                AuthInfoUserVO user = authInfo.getUser();
                if (user != null) {
                    if ("1".equals(user.getBill_by_print())) {
                        isPrint = true;
                    }
                }
            }
            if (mPrintEndBillVO != null && mCacheStaticUtil.hasAuthorize(276) && isPrint) {
                String billId = mPrintEndBillVO.getBill_id();
                printBill(billId);
            } else {
                closeFragment();
            }
        } else {// 下单失败
            ResponseDocumentVO.BillVO data = responseDocumentVO.getData();
            if (data != null && data.isNeedClose()) {
                mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();//先关闭弹窗
                        // 清空零售数据
                        mCacheStaticUtil.setRetailOrReturnPiece(0);
                        mCacheStaticUtil.setRetailOrReturnSaleMoney(0);
                        mCacheStaticUtil.setRetailOrReturnRellayMoney(0);
                        // 销毁vip数据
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

    /**
     * 支付成功修改vip数据
     *
     * @param oldVip 旧的vip数据(消费之前的vip数据）
     * @param newVip 新的vip数据（消费之后的vip数据）
     */
    @Override
    public void onUpdateAfterPayCard(VipVO oldVip, VipVO newVip) {
        // Caches the member after a card payment. With the cashier section shown, a member keeps
        // the points and stored-value inputs. Without one they are hidden and reset, with points
        // money written back as 抵扣0元 so readers still parse it.
        SpCacheUtils.setPayCardVip(newVip);
        if (mLayoutCashier.getVisibility() == View.VISIBLE) {// 收银员收银可见后再进行操作
            if (hasVip()) {// 有会员，显示一开始确定的可用
                mLayoutInteger.setVisibility(View.VISIBLE);
                mTvCardNo.setVisibility(View.VISIBLE);
            } else {// 非会员，隐藏，清空
                mLayoutInteger.setVisibility(View.GONE);
                mTvCardNo.setVisibility(View.GONE);
                mTvCardMoney.setInputValue("0");
                mTvInteger.setText("0");
                mTvIntegerMoney.setInputValue("抵扣0元");
            }
        }
    }

    /**
     * 授权实体类
     */
    private class AuthorizeVO {

        /**
         * Authorization data returned by the server: authorizer, limit type and limit value,
         * copied into the save fields.
         */
        private String disUser, disType;
        private String disValue;

        public AuthorizeVO() {
        }

        public String getDisUser() {
            return disUser;
        }

        public void setDisUser(String disUser) {
            this.disUser = disUser;
        }

        public String getDisValue() {
            return disValue;
        }

        public void setDisValue(String disValue) {
            this.disValue = disValue;
        }

        public String getDisType() {
            return disType;
        }

        public void setDisType(String disType) {
            this.disType = disType;
        }
    }

    /**
     * Gson shape of the authorization reply: state, msg and the authorization data.
     */
    private class ResponseAuthorizeVO {
        private boolean state;
        private String msg;
        private AuthorizeVO data;

        public ResponseAuthorizeVO() {
        }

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

        public AuthorizeVO getData() {
            return data;
        }

        public void setData(AuthorizeVO data) {
            this.data = data;
        }
    }

    /**
     * Gson shape of the order query reply. Money, erase and deposit feed a new bill; the member is
     * cached as the card member; bill_card is not read here.
     */
    private class ResponseOrderQueryVO {
        private String bill_money, bill_erase, bill_deposit_money, bill_card;
        private VipVO member;

        public ResponseOrderQueryVO() {
        }

        public String getBill_money() {
            return bill_money;
        }

        public void setBill_money(String bill_money) {
            this.bill_money = bill_money;
        }

        public String getBill_erase() {
            return bill_erase;
        }

        public void setBill_erase(String bill_erase) {
            this.bill_erase = bill_erase;
        }

        public String getBill_deposit_money() {
            return bill_deposit_money;
        }

        public void setBill_deposit_money(String bill_deposit_money) {
            this.bill_deposit_money = bill_deposit_money;
        }

        public String getBill_card() {
            return bill_card;
        }

        public void setBill_card(String bill_card) {
            this.bill_card = bill_card;
        }

        public VipVO getMember() {
            return member;
        }

        public void setMember(VipVO member) {
            this.member = member;
        }
    }

    /**
     * One promotion row: type alone marks a header, and type with sub_type marks a group holding
     * its promotions. buildSalePromotionView and calSalePromotion tell the two apart by an empty
     * sub_type.
     */
    public class SalePromotionData extends BaseVO {

        private String type;
        private String sub_type;
        private ArrayList<SalePromotionVO> spList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Type label with case ignored; an unknown type gives an empty label.
         */
        public String getName() {
            String name = "";
            if ("M".equalsIgnoreCase(type)) {
                name = "售价";
            } else if ("L".equalsIgnoreCase(type)) {
                name = "工费";
            } else if ("G".equalsIgnoreCase(type)) {
                name = "金价";
            } else if ("I".equalsIgnoreCase(type)) {
                name = "积分";
            }
            return name;
        }

        /**
         * Sub-type label for the type; an unknown pair gives an empty label, shown as is.
         */
        public String getSubTypeName() {
            String name = "";
            if ("M".equalsIgnoreCase(type)) {
                if ("1".equals(sub_type)) {
                    name = "满额减";
                } else if ("2".equals(sub_type)) {
                    name = "累计折";
                } else if ("3".equals(sub_type)) {
                    name = "买就送";
                } else if ("4".equals(sub_type)) {
                    name = "满送金";
                } else if ("5".equals(sub_type)) {
                    name = "每满减";
                }
            } else if ("L".equalsIgnoreCase(type)) {
                if ("1".equals(sub_type)) {
                    name = "范围型";
                }
            } else if ("G".equalsIgnoreCase(type)) {
                if ("1".equals(sub_type)) {
                    name = "范围型";
                } else if ("2".equals(sub_type)) {
                    name = "满额型";
                } else if ("3".equals(sub_type)) {
                    name = "满重型";
                }
            } else if ("I".equalsIgnoreCase(type)) {
                if ("0".equals(sub_type)) {
                    name = "倍率型";
                } else if ("1".equals(sub_type)) {
                    name = "满额送";
                }
            }
            return name;
        }

        public ArrayList<SalePromotionVO> getSpList() {
            return spList;
        }

        public void setSpList(ArrayList<SalePromotionVO> spList) {
            this.spList = spList;
        }

        public String getSub_type() {
            return sub_type;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

    }
}
