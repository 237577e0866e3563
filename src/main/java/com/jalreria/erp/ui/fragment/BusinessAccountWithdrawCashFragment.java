/*
 * Lets a business account withdraw money to a bank card. It uses three overlay windows added
 * through WindowManager: a card picker, an add-card form and a bank picker. Each server call sets
 * mHttpType before calling mBaseFragmentActivity.request, and onUploadFinish or
 * onUploadFinishError switch on that one field to route the reply, so only the request type set
 * last is remembered. The target card is kept in defaultCardVO, shown by initCard and sent by
 * chargeApply. The add-card form can fill the card number by opening the OCR camera and
 * recognising the saved photo, but only once an OCR access token has arrived.
 */
package com.jalreria.erp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BusinessAccountSelectBankAdapter;
import com.jalreria.erp.custom.adapter.BusinessAccountSelectCardAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.SDFileUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.CardVO;
import com.jalreria.erp.vo.FeeCfgVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：提现
 */
public class BusinessAccountWithdrawCashFragment extends BaseHasWindowFragment
        implements BusinessAccountSelectCardAdapter.IBusinessAccountSelectCardListener,
        BusinessAccountSelectBankAdapter.IBusinessAccountSelectBankListener {
    private final static String TAG = "BusinessAccountWithdraw";
    /**
     * Request code for the CameraActivity launch; onActivityResult matches it before running bank
     * card recognition on the saved photo.
     */
    private static final int REQUEST_CODE_BANKCARD = 110;
    Button btnConfrim;
    RelativeLayout layoutBank;

    MyTypefaceTextView tvWithDrawFee;
    MyTypefaceTextView tvWithDrawMoneySign;
    MyTypefaceTextView tvWithDrawMoneyClear;
    MyTypefaceTextView tvWithDrawDes;
    private MyTypefaceEditText etMoney;
    private TextView ivBankLogo;
    MyTypefaceTextView tvBankName;
    MyTypefaceTextView tvBankDes;

    //window
    private View mWindowManagerView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private TextView mWindowManagerTvTitle;
    private TextView mWindowManagerBtnConfrim;
    private Button mWindowManagerBtnBack;
    private MySwipeListView mWindowManagerListView;
    private BusinessAccountSelectCardAdapter mWindowAdapter;
    //window
    private View mWindowManagerViewAdd;
    private WindowManager mWindowManagerAdd;
    private WindowManager.LayoutParams mWindowManagerParamsAdd;
    private TextView mWindowManagerTvTitleAdd;
    private Button mWindowManagerBtnBackAdd;
    MyTypefaceTextView tvScanBankCard;
    EditText etUserName;
    EditText etBankCard;
    private LinearLayout layoutSelectBank;
    private TextView tvSelectBankName;
    private Button mWindowManagerBtnConfrimAdd;
    //window
    private View mWindowManagerViewBank;
    private WindowManager mWindowManagerBank;
    private WindowManager.LayoutParams mWindowManagerParamsBank;
    private TextView mWindowManagerTvTitleBank;
    private Button mWindowManagerBtnConfrimBank;
    private MySwipeListView mWindowManagerListViewBank;
    private BusinessAccountSelectBankAdapter mWindowAdapterBank;
    /**
     * Rows of the bank picker. httpBankList turns each BankVO from the server into a CardVO
     * holding id, icon and open_bank, so the bank adapter and onSelectBank deal only in CardVO.
     */
    private ArrayList<BaseVO> mWindowListDataBank = new ArrayList<>();
    /**
     * True while mWindowManagerViewBank is attached. openOrCloseWindowBank reads it to choose
     * between removeView and addView, so it must stay in step with the real window state.
     */
    private boolean mIsWindowMangerShowBank = false;
    /**
     * Set after the first bank list response; the bank picker then reuses mWindowListDataBank
     * instead of requesting the list again.
     */
    boolean loadBankList = false;

    /**
     * Request type codes stored in mHttpType just before each request; both response callbacks
     * switch on them.
     */
    private static final int HTTP_CHARGE_WITHDRAW_CARD_LIST = 2;
    private static final int HTTP_CHARGE_WITHDRAW_CARD_DELETE = 3;
    private static final int HTTP_CHARGE_WITHDRAW_CARD_DEFAULT = 4;
    private static final int HTTP_CHARGE_WITHDRAW_BANKS = 5;
    private static final int HTTP_CHARGE_WITHDRAW_CARD_STORE = 6;
    private static final int HTTP_CHARGE_WITHDRAW_APPLY = 7;
    /**
     * Backing list of the card picker adapter; httpCardList clears and refills it on every card
     * list response.
     */
    private ArrayList<BaseVO> mWindowListData = new ArrayList<>();
    /**
     * Attached flags for the card picker and the add-card form, toggled only by their
     * openOrCloseWindow methods.
     */
    private boolean mIsWindowMangerShow = false;
    private boolean mIsWindowMangerShowAdd = false;
    /**
     * Card passed in through the "card" argument. When it is absent, onCreateView opens the card
     * picker at once.
     */
    CardVO cardVO;
    /**
     * Card the withdrawal is sent to. It is either a copy of the argument card or the card the
     * server confirmed as default. Null means no card is bound.
     */
    CardVO defaultCardVO;
    /**
     * Card named in the last delete request, compared with defaultCardVO when the delete reply
     * arrives.
     */
    CardVO deleteCardVO;
    /**
     * Card tapped in the picker. It becomes defaultCardVO only after the server accepts it as the
     * default.
     */
    CardVO tempCardVO;
    /**
     * Type of the request in flight. Each request method overwrites it, so the type of an earlier
     * request is lost if a later one starts before its reply.
     */
    private int mHttpType;
    private FeeCfgVO feecfgVO;
    /**
     * Available balance string from the "available" argument; chargeApply parses it as the upper
     * bound of the amount.
     */
    String availableMoney;

    /**
     * 获取Fragment对应的action编号
     */
    protected int getAction() {
        return 1419;
    }

    /**
     * 获取Fragment标题
     */
    protected String getName() {
        return "提现";
    }

    /**
     * Reads the arguments first, because initValues needs feecfgVO and cardVO. Views and windows
     * are built only while mView is null, so later calls return the cached view unchanged.
     * initWindow must run before openOrCloseWindow, which does nothing while mWindowManager is
     * null.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey("card")) {
                cardVO = (CardVO) b.getSerializable("card");
            }
            if (b.containsKey("feecfg")) {
                feecfgVO = (FeeCfgVO) b.getSerializable("feecfg");
            }
            if (b.containsKey("available")) {
                availableMoney = b.getString("available");
            }
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_business_account_withdraw_cash,
                    container, false);
            initViews();
            initWindow();
            // With no card handed in, the picker is shown and the bound cards are requested so the
            // user can pick a target card straight away.
            if (cardVO == null) {
                openOrCloseWindow();
                getCardList();
            }
            initWindowAdd();
            initAccessTokenWithAkSk();
            initWindowBank();
            initValues();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    /**
     * Binds the main form. The amount field's watcher and clear button are wired here, and so are
     * the card row, which reopens the picker, and the confirm button, which runs chargeApply.
     */
    private void initViews() {
        layoutBank = (RelativeLayout) mView.findViewById(R.id.layoutBank);
        ivBankLogo = (TextView) mView.findViewById(R.id.ivBankLogo);
        tvBankName = (MyTypefaceTextView) mView.findViewById(R.id.tvBankName);
        tvBankDes = (MyTypefaceTextView) mView.findViewById(R.id.tvBankDes);
        tvWithDrawFee = (MyTypefaceTextView) mView.findViewById(R.id.tvWithDrawFee);
        tvWithDrawMoneySign = (MyTypefaceTextView) mView.findViewById(R.id.tvWithDrawMoneySign);
        tvWithDrawMoneyClear = (MyTypefaceTextView) mView.findViewById(R.id.tvWithDrawMoneyClear);
        tvWithDrawDes = (MyTypefaceTextView) mView.findViewById(R.id.tvWithDrawDes);
        etMoney = (MyTypefaceEditText) mView.findViewById(R.id.etMoney);
        btnConfrim = (Button) mView.findViewById(R.id.btnConfrim);


        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int i, int i1, int i2) {
                // Empty text hides the currency sign and the clear button; INVISIBLE keeps their
                // space, so the layout does not shift while typing.
                if (TextUtils.isEmpty(chars.toString())) {
                    tvWithDrawMoneySign.setVisibility(View.INVISIBLE);
                    tvWithDrawMoneyClear.setVisibility(View.INVISIBLE);
                } else {
                    tvWithDrawMoneySign.setVisibility(View.VISIBLE);
                    tvWithDrawMoneyClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvWithDrawMoneyClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMoney.setText("");
            }
        });
        // Placeholder logo; initCard replaces it once a card is known.
        ivBankLogo.setBackgroundResource(R.drawable.alipay);

        layoutBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
                // The list is requested on every open, so cards changed elsewhere show up in the
                // picker.
                getCardList();
            }
        });
        btnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chargeApply();
            }
        });
    }

    /**
     * Writes the fee, minimum and maximum from feecfgVO into the labels, each passed through
     * formatDoubleKeep2 as text. It then copies six fields of the argument card into a new CardVO
     * used as the default card, and calls initCard to show it.
     */
    private void initValues() {
        if (null != feecfgVO) {
            String moneyFee = "提现金额(手续费：" +
                    OtherUtil.formatDoubleKeep2(feecfgVO.getWithdraw_fee() + "") + "元/笔)";
            tvWithDrawFee.setText(moneyFee);
            String withDrawDes = "最小提现" + OtherUtil.formatDoubleKeep2(feecfgVO.getWithdraw_min() + "") +
                    "，最大提现额度" + OtherUtil.formatDoubleKeep2(feecfgVO.getWithdraw_max() + "");
            tvWithDrawDes.setText(withDrawDes);
        }
        if (null != cardVO) {
            defaultCardVO = new CardVO();
            defaultCardVO.setBank_man(cardVO.getBank_man());
            defaultCardVO.setBank_no(cardVO.getBank_no());
            defaultCardVO.setIcon(cardVO.getIcon());
            defaultCardVO.setOpen_bank(cardVO.getOpen_bank());
            defaultCardVO.setOpen_bank_code(cardVO.getOpen_bank_code());
            defaultCardVO.setId(cardVO.getId());
        }
        initCard();
    }

    /**
     * Shows defaultCardVO or a "no card bound" prompt. The logo is looked up as a drawable named
     * after the lower-cased icon string in the app package. For example, icon "ABC" looks up
     * drawable "abc". An empty icon or a lookup exception falls back to bankdefaulticon_clear.
     */
    private void initCard() {
        if (null != defaultCardVO) {
            tvBankName.setText(defaultCardVO.getOpen_bank());
            String cardNo = "尾号 " + defaultCardVO.getBank_no() + " 储蓄卡";
            tvBankDes.setText(cardNo);
            String iconName = defaultCardVO.getIcon();
            if (!TextUtils.isEmpty(iconName)) {
                String className = mBaseFragmentActivity.getPackageName();
                Resources resources = getResources();
                try {
                    // getIdentifier returns 0 when no drawable has that name. In that case the
                    // logo set earlier is left as it was instead of being replaced.
                    int resId = resources.getIdentifier(iconName.toLowerCase(), "drawable", className);
                    if (resId != 0) {
                        ivBankLogo.setBackgroundResource(resId);
                    }
                } catch (Exception e) {
                    ivBankLogo.setBackgroundResource(R.drawable.bankdefaulticon_clear);
                }
            } else {
                ivBankLogo.setBackgroundResource(R.drawable.bankdefaulticon_clear);
            }
        } else {
            tvBankName.setText("没有绑定银行卡");
            tvBankDes.setText("请绑定默认的银行卡");
            ivBankLogo.setBackgroundResource(R.drawable.bankdefaulticon_clear);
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

    /**
     * Releases the OCR singleton whose token was requested in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OCR.getInstance().release();
    }

    /**
     * Overlay windows are not part of the fragment's view tree, so any still attached are removed
     * here. They go top first: bank picker, then add form, then card picker. The flags make sure
     * removeView is only called on windows that are attached.
     */
    @Override
    public void onDestroyView() {
        if (mIsWindowMangerShowBank) {
            openOrCloseWindowBank();
        }
        if (mIsWindowMangerShowAdd) {
            openOrCloseWindowAdd();
        }
        if (mIsWindowMangerShow) {
            openOrCloseWindow();
        }
        super.onDestroyView();
    }

    /**
     * Routes the raw reply by mHttpType. An unknown type is ignored.
     */
    @Override
    public void onUploadFinish(String response) {
        switch (mHttpType) {
            case HTTP_CHARGE_WITHDRAW_CARD_LIST:
                httpCardList(response);
                break;
            case HTTP_CHARGE_WITHDRAW_BANKS:
                httpBankList(response);
                break;
            case HTTP_CHARGE_WITHDRAW_CARD_DELETE:
                httpCardDelete(response);
                break;
            case HTTP_CHARGE_WITHDRAW_CARD_DEFAULT:
                httpCardDefault(response);
                break;
            case HTTP_CHARGE_WITHDRAW_CARD_STORE:
                httpCardStore(response);
                break;
            case HTTP_CHARGE_WITHDRAW_APPLY:
                httpWithDrawApply(response);
                break;
        }
    }

    /**
     * Shows a type-specific failure toast. The shown code leaves windows and fields as they were.
     */
    @Override
    public void onUploadFinishError() {
        switch (mHttpType) {
            case HTTP_CHARGE_WITHDRAW_CARD_LIST:
                mBaseFragmentActivity.showToast("获得企业已绑定银行卡失败");
                break;
            case HTTP_CHARGE_WITHDRAW_BANKS:
                mBaseFragmentActivity.showToast("获取银行列表失败");
                break;
            case HTTP_CHARGE_WITHDRAW_CARD_DELETE:
                mBaseFragmentActivity.showToast("删除银行卡失败");
                break;
            case HTTP_CHARGE_WITHDRAW_CARD_DEFAULT:
                mBaseFragmentActivity.showToast("设置默认银行卡失败");
                break;
            case HTTP_CHARGE_WITHDRAW_CARD_STORE:
                mBaseFragmentActivity.showToast("保存银行卡失败");
                break;
            case HTTP_CHARGE_WITHDRAW_APPLY:
                mBaseFragmentActivity.showToast("提现失败");
                break;
        }
    }

    /**
     * Requests the bound cards with an empty body; httpCardList handles the reply.
     */
    private void getCardList() {
        mHttpType = HTTP_CHARGE_WITHDRAW_CARD_LIST;
        mBaseFragmentActivity.request("", UrlType.CHARGE_WITHDRAW_CARD_LIST, "获得企业已绑定银行卡...");
    }

    private void getBankList() {
        mHttpType = HTTP_CHARGE_WITHDRAW_BANKS;
        mBaseFragmentActivity.request("", UrlType.CHARGE_WITHDRAW_BANKS, "获得银行列表...");
    }

    /**
     * Asks the server to make cardId the default. The UI keeps the old card until httpCardDefault
     * sees success.
     */
    void setDefaultCard(String cardId) {
        mHttpType = HTTP_CHARGE_WITHDRAW_CARD_DEFAULT;
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("id", cardId);
        mBaseFragmentActivity.request(data, UrlType.CHARGE_WITHDRAW_CARD_DEFAULT, "设置默认银行卡...");
    }


    /**
     * Swipe-revealed action of a picker row. The position indexes mWindowListData, the list the
     * adapter shows.
     */
    @Override
    public void onRightClick(View v, int position) {
        CardVO cardVO = (CardVO) mWindowListData.get(position);
        deleteCard(cardVO);
    }

    /**
     * deleteCardVO is stored before the request so httpCardDelete can tell whether the deleted
     * card was the default.
     */
    void deleteCard(CardVO cardVO) {
        deleteCardVO = cardVO;
        mHttpType = HTTP_CHARGE_WITHDRAW_CARD_DELETE;
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("id", cardVO.getId() + "");
        mBaseFragmentActivity.request(data, UrlType.CHARGE_WITHDRAW_CARD_DELETE, "删除银行卡...");
    }

    /**
     * Checks run in order: a card is chosen, the amount is not empty, the amount is within the
     * available balance, then it is within the fee config's min and max. The first failure shows a
     * toast and stops. For example, with available "100", min 10 and max 5000, an input of 150
     * fails the balance check and 5 fails the minimum.
     */
    void chargeApply() {
        if (null == defaultCardVO) {
            mBaseFragmentActivity.showToast("请设置提现银行卡");
            return;
        }

        String moneyText = etMoney.getText().toString();
        if (TextUtils.isEmpty(moneyText)) {
            mBaseFragmentActivity.showToast("请输入提现金额");
            return;
        }
        double money = OtherUtil.parseDouble(moneyText);
        double available = OtherUtil.parseDouble(availableMoney);
        // The balance check comes before the limits, so an amount over both the balance and the
        // maximum shows only the balance message.
        if (money > available) {
            mBaseFragmentActivity.showToast("提现金额不能大于可提现余额");
            return;
        }

        // Without a fee config, the min and max checks are skipped and only the balance bounds the
        // amount.
        if (null != feecfgVO) {
            double feeMin = feecfgVO.getWithdraw_min();
            double feeMax = feecfgVO.getWithdraw_max();
            if (money < feeMin) {
                mBaseFragmentActivity.showToast("提现金额不能小于最小提现");
                return;
            }
            if (money > feeMax) {
                mBaseFragmentActivity.showToast("提现金额不能大于最大提现");
                return;
            }
        }
        mHttpType = HTTP_CHARGE_WITHDRAW_APPLY;
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("bank_id", defaultCardVO.getId() + "");
        // The parsed double is sent as text, so an input of "100" goes out as "100.0".
        data.put("amount", money + "");
        mBaseFragmentActivity.request(data, UrlType.CHARGE_WITHDRAW_APPLY, "提现...");
    }

    /**
     * Validates the add-card form in order: bank type, holder name, card number. It then posts
     * them. The holder name and card number are sent as typed, without trimming.
     */
    void storeCard() {
        if (null == selectBankVO) {
            mBaseFragmentActivity.showToast("请选择银行类型");
            return;
        }
        String userName = etUserName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            mBaseFragmentActivity.showToast("请输入持卡人");
            return;
        }
        String bankCard = etBankCard.getText().toString();
        if (TextUtils.isEmpty(bankCard)) {
            mBaseFragmentActivity.showToast("请输入银行卡卡号");
            return;
        }
        mHttpType = HTTP_CHARGE_WITHDRAW_CARD_STORE;
        HashMap<String, String> data = new HashMap<String, String>();
        // selectBankVO is a CardVO built in httpBankList, so its id is the bank id from the bank
        // list and is sent as open_bank_code.
        data.put("open_bank_code", selectBankVO.getId() + "");
        data.put("bank_no", bankCard);
        data.put("bank_man", userName);
        mBaseFragmentActivity.request(data, UrlType.CHARGE_WITHDRAW_CARD_STORE, "保存银行卡...");
    }

    /**
     * Rebuilds the picker list from the JSON array. When a default card exists, the first card
     * with the same id is flagged is_def for the adapter. A null or empty parse leaves the list
     * empty, but the adapter is still notified so stale rows disappear.
     */
    private void httpCardList(String response) {
        Type type = new TypeToken<List<CardVO>>() {
        }.getType();
        mWindowListData.clear();
        ArrayList<CardVO> list = (ArrayList<CardVO>) JsonUtils.fromJson(response, type);
        if (list != null && list.size() > 0) {
            if (null != defaultCardVO) {
                for (CardVO bean : list) {
                    if (defaultCardVO.getId().equals(bean.getId())) {
                        bean.setIs_def(true);
                        break;
                    }
                }
            }
            mWindowListData.addAll(list);
        }
        mWindowAdapter.notifyDataSetChanged();
    }

    /**
     * Converts each BankVO into a CardVO row: title becomes open_bank, and id and icon are copied.
     */
    private void httpBankList(String response) {
        Type type = new TypeToken<List<BankVO>>() {
        }.getType();
        mWindowListDataBank.clear();
        ArrayList<BankVO> list = (ArrayList<BankVO>) JsonUtils.fromJson(response, type);
        if (list != null && list.size() > 0) {
            for (BankVO bean : list) {
                CardVO cardVO = new CardVO();
                cardVO.setId(bean.getId());
                cardVO.setIcon(bean.getIcon());
                cardVO.setOpen_bank(bean.getTitle());
                mWindowListDataBank.add(cardVO);
            }
        }
        mWindowAdapterBank.notifyDataSetChanged();
        // Set even when the reply held no banks, so the bank list is not requested again while
        // this fragment lives.
        loadBankList = true;
    }

    /**
     * Expects a JSON object whose "state" is a boolean; a reply without "state" is ignored. On
     * success the card list is refreshed, and if the deleted card was the default, the main form
     * is reset to "no card bound". On failure the server's "msg" is shown, or a fixed message if
     * it is missing.
     */
    private void httpCardDelete(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(response, type);
        if (data != null && data.containsKey("state")) {
            boolean state = (boolean) data.get("state");
            if (state) {
                // getCardList overwrites mHttpType, so the list reply that follows is routed to
                // httpCardList.
                getCardList();
                // deleteCardVO was set in deleteCard, so it names the card this reply is about.
                if (null != defaultCardVO && TextUtils.equals(deleteCardVO.getId(), defaultCardVO.getId())) {
                    defaultCardVO = null;
                    initCard();
                }
            } else {
                String msg = null;
                if (data.containsKey("msg")) {
                    msg = (String) data.get("msg");
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = "删除银行卡失败";
                }
                mBaseFragmentActivity.showToast(msg);
            }
        }
    }

    /**
     * On success the picked card becomes defaultCardVO and is shown; on failure the previous
     * default stays. The picker list is not reloaded here, so its is_def flags change only on the
     * next card list response.
     */
    private void httpCardDefault(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(response, type);
        if (data != null && data.containsKey("state")) {
            boolean state = (boolean) data.get("state");
            if (state) {
                defaultCardVO = tempCardVO;
                initCard();
            } else {
                String msg = null;
                if (data.containsKey("msg")) {
                    msg = (String) data.get("msg");
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = "设置默认银行卡失败";
                }
                mBaseFragmentActivity.showToast(msg);
            }
        }
    }

    /**
     * On success the add form closes and the card list is reloaded. The picker stays open beneath,
     * because the form was opened on top of it.
     */
    void httpCardStore(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(response, type);
        if (data != null && data.containsKey("state")) {
            boolean state = (boolean) data.get("state");
            if (state) {
                openOrCloseWindowAdd();
                getCardList();
            } else {
                String msg = null;
                if (data.containsKey("msg")) {
                    msg = (String) data.get("msg");
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = "添加银行卡失败";
                }
                mBaseFragmentActivity.showToast(msg);
            }
        }
    }

    /**
     * A successful apply closes the fragment; a failure keeps the form so the amount can be
     * changed and resent.
     */
    void httpWithDrawApply(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(response, type);
        if (data != null && data.containsKey("state")) {
            boolean state = (boolean) data.get("state");
            if (state) {
                closeFragment();
            } else {
                String msg = null;
                if (data.containsKey("msg")) {
                    msg = (String) data.get("msg");
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = "提现失败";
                }
                mBaseFragmentActivity.showToast(msg);
            }
        }
    }

    /**
     * Builds the card picker window once; openOrCloseWindow attaches or detaches it later. The
     * no-argument LayoutParams fill the screen, and FLAG_FULLSCREEN is copied only when the
     * activity is full screen, so the overlay matches the page beneath.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity)
                .inflate(R.layout.fragment_business_account_select_card, null);
        View layoutTopBack = mWindowManagerView.findViewById(R.id.layoutTopBack);
        layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWindowManagerBtnConfrim = (TextView) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWindowManagerTvTitle.setText("选择银行卡");
        mWindowManagerBtnConfrim.setText("新增");
        // The "add" button opens the add-card form over the picker. It clears the chosen bank, but
        // the holder and number fields keep their earlier text.
        mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowAdd();
                selectBankVO = null;
                tvSelectBankName.setText("");
            }
        });
        mWindowManagerListView = (MySwipeListView) mWindowManagerView
                .findViewById(R.id.list);
        // Width of the swipe-revealed delete area, 50dp converted to pixels.
        mWindowManagerListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mWindowAdapter = new BusinessAccountSelectCardAdapter(mBaseFragmentActivity, mWindowListData, this);
        mWindowManagerListView.setAdapter(mWindowAdapter);
    }

    /**
     * Toggles the picker by its flag. A call before initWindow does nothing and leaves the flag
     * unchanged.
     */
    private void openOrCloseWindow() {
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
     * Builds the add-card form window with the same parameters as the picker. Its save button runs
     * storeCard, the scan label starts the OCR camera, and the bank row opens the bank picker.
     */
    private void initWindowAdd() {
        mWindowManagerAdd = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsAdd = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsAdd.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsAdd.format = PixelFormat.RGBA_8888;
        mWindowManagerViewAdd = LayoutInflater.from(mBaseFragmentActivity)
                .inflate(R.layout.fragment_business_account_add_bank, null);
        View layoutTopBack = mWindowManagerViewAdd.findViewById(R.id.layoutTopBack);
        layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowAdd();
            }
        });
        mWindowManagerBtnConfrimAdd = (Button) mWindowManagerViewAdd.findViewById(R.id.btnConfrim);
        layoutSelectBank = (LinearLayout) mWindowManagerViewAdd.findViewById(R.id.layoutSelectBank);
        tvSelectBankName = (TextView) mWindowManagerViewAdd.findViewById(R.id.tvBankName);
        mWindowManagerTvTitleAdd = (TextView) mWindowManagerViewAdd.findViewById(R.id.tvTitle);
        tvScanBankCard = (MyTypefaceTextView) mWindowManagerViewAdd.findViewById(R.id.tvScanBankCard);
        etUserName = (EditText) mWindowManagerViewAdd.findViewById(R.id.etUserName);
        etBankCard = (EditText) mWindowManagerViewAdd.findViewById(R.id.etBankCard);
        mWindowManagerTvTitleAdd.setText("新增银行卡");
        mWindowManagerBtnConfrimAdd.setText("保存");
        mWindowManagerBtnConfrimAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeCard();
            }
        });

        tvScanBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning is refused until the OCR token callback has set hasGotToken.
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent = new Intent(mBaseFragmentActivity, CameraActivity.class);
                // CameraActivity writes the photo to this path, and onActivityResult reads the
                // same path back from SDFileUtil.getSaveFile.
                intent.putExtra("outputFilePath",
                        SDFileUtil.getSaveFile(mBaseFragmentActivity.getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "bankCard");
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
            }
        });
        layoutSelectBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBank();
                // The bank list is requested only until one response has loaded.
                if (!loadBankList) {
                    getBankList();
                }
            }
        });
    }

    private void openOrCloseWindowAdd() {
        if (mWindowManagerAdd != null) {
            if (mIsWindowMangerShowAdd) {
                mWindowManagerAdd.removeView(mWindowManagerViewAdd);
            } else {
                mWindowManagerAdd.addView(mWindowManagerViewAdd, mWindowManagerParamsAdd);
            }
            mIsWindowMangerShowAdd = !mIsWindowMangerShowAdd;
        }
    }

    /**
     * Builds the bank picker window. Its confirm button is hidden because tapping a row selects
     * the bank, and a right view width of 0 leaves no swipe action on bank rows.
     */
    private void initWindowBank() {
        mWindowManagerBank = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsBank = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsBank.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsBank.format = PixelFormat.RGBA_8888;
        mWindowManagerViewBank = LayoutInflater.from(mBaseFragmentActivity)
                .inflate(R.layout.fragment_business_account_select_bank, null);
        View layoutTopBack = mWindowManagerViewBank.findViewById(R.id.layoutTopBack);
        layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBank();
            }
        });
        mWindowManagerBtnConfrimBank = (Button) mWindowManagerViewBank.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitleBank = (TextView) mWindowManagerViewBank.findViewById(R.id.tvTitle);
        mWindowManagerTvTitleBank.setText("选择银行");
        mWindowManagerBtnConfrimBank.setVisibility(View.GONE);
        mWindowManagerListViewBank = (MySwipeListView) mWindowManagerViewBank
                .findViewById(R.id.list);
        mWindowManagerListViewBank.setRightViewWidth(0);
        mWindowAdapterBank = new BusinessAccountSelectBankAdapter(mBaseFragmentActivity, mWindowListDataBank, this);
        mWindowManagerListViewBank.setAdapter(mWindowAdapterBank);
    }

    /**
     * Toggles the bank picker by its flag; it is stacked above the add form when shown.
     */
    private void openOrCloseWindowBank() {
        if (mWindowManagerBank != null) {
            if (mIsWindowMangerShowBank) {
                mWindowManagerBank.removeView(mWindowManagerViewBank);
            } else {
                mWindowManagerBank.addView(mWindowManagerViewBank, mWindowManagerParamsBank);
            }
            mIsWindowMangerShowBank = !mIsWindowMangerShowBank;
        }
    }

    /**
     * Closes the bank picker and records the bank; storeCard sends its id as the bank code.
     */
    @Override
    public void onSelectBank(CardVO cardVO) {
        openOrCloseWindowBank();
        selectBankVO = cardVO;
        tvSelectBankName.setText(cardVO.getOpen_bank());
    }

    /**
     * Closes the picker and asks the server to make the card the default. The card is held in
     * tempCardVO until httpCardDefault confirms.
     */
    @Override
    public void onSelectCard(CardVO cardVO) {
        openOrCloseWindow();
        tempCardVO = cardVO;
        setDefaultCard(cardVO.getId() + "");
    }

    /**
     * Gson target for rows of the bank list reply; the field names have to match the JSON keys.
     */
    class BankVO {
        String icon;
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Bank chosen in the bank picker. It is cleared each time the add form is opened from the
     * picker.
     */
    CardVO selectBankVO;
    /**
     * Set only by the asynchronous OCR token callback; it stays false if token retrieval fails.
     */
    boolean hasGotToken = false;

    /**
     * Shows a toast while no token is held and returns the flag, so callers can just return on
     * false.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            mBaseFragmentActivity.showToast("token还未成功获取");
        }
        return hasGotToken;
    }

    /**
     * Asks the OCR SDK for an access token asynchronously. Success sets hasGotToken; failure is
     * only logged, so scanning stays disabled.
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogUtil.printGlobalLog("AK，SK方式获取token失败" + error.getMessage());
            }
        }, mBaseFragmentActivity.getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }


    /*扫描银行卡*/

    void recBankCard(String path) {
        // Sends the photo at path to bank card recognition. Only the card number is written into
        // etBankCard; type and issuing bank are only logged.
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(path));
        // The progress dialog is closed in both the success and error callbacks, so it never stays
        // on screen after recognition ends.
        mPromptUtil.showProgressDialog(mBaseFragmentActivity, "正在识别...", true, -1);
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                mPromptUtil.closeProgressDialog();
                StringBuilder sb = new StringBuilder();
                sb.append("银行卡识别==").append(String.format("卡号：%s\n类型：%s\n发卡行：%s",
                        result.getBankCardNumber(), result.getBankCardType().name(), result.getBankName()));
                Log.d(TAG, "onResult: " + sb.toString());
                etBankCard.setText(result.getBankCardNumber());
            }

            @Override
            public void onError(OCRError error) {
                mPromptUtil.closeProgressDialog();
                mPromptUtil.showPrompts(mBaseFragmentActivity, "识别银行卡错误,请重试");
            }
        });
    }

    /**
     * Starts recognition only for this request code with RESULT_OK; a cancelled camera leaves the
     * form untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 识别成功回调，银行卡识别
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            recBankCard(SDFileUtil.getSaveFile(mBaseFragmentActivity.getApplicationContext()).getAbsolutePath());
        }
    }
}
