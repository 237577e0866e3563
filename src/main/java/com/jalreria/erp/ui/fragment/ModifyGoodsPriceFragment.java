/*
 * Shows one sale line of goods for price bargaining, lets the user edit its discount fields, and
 * saves the result to the server. Goods come in the fragment arguments, or arrive later from a
 * query by line id; init then picks one of four layouts from mType and mIsSaleWeight, and each
 * layout has its own cal...LastPrice method. On save, updateOrAddData runs the hasNeed...Authorize
 * check that matches the layout, copies the edited fields into mRetailGoodsInfoVO and posts it
 * with ADD or UPDATE. When a check fails, it posts an authorization request first, and a
 * successful answer calls updateOrAddData again. Every request sets mHttpType beforehand so that
 * onUploadFinish can route the reply. The cancelGold, cancelSeiko and cancelSale flags are set
 * from the promotion popup and decide which base prices the edits use.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SalePromotionAdapter;
import com.jalreria.erp.custom.adapter.SignUserAdapter;
import com.jalreria.erp.custom.adapter.VStoneAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyEditText.IMyEditTextValueChangeListener;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.AuthInfoPlanVO;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsVstoneVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.response.ResponseModifyGoodsVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.jalreria.erp.util.permission.PermissionAspect;
import java.lang.annotation.Annotation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 商品议价界面
 */
public class ModifyGoodsPriceFragment extends BaseFragment {

    /**
     * Request kinds kept in mHttpType; onUploadFinish switches on the last value set, so only the
     * most recent request's kind is known when a reply arrives.
     */
    private static final int HTTP_QUERY = 1;// 查询
    private static final int HTTP_UPDATE = 2;// 更新
    private static final int HTTP_ADD = 3;// 增加
    private static final int HTTP_REFLUSH = 4;// 刷卡后重新计算
    private static final int HTTP_GET_SEARCH_GOODS = 5;// 获取扫码商品
    private static final int HTTP_AUTORIZE = 6;
    private static final int HTTP_SIGNE_USER = 7;
    /**
     * Sale line id; for query and update it is appended to the URL after File.separator, giving
     * for example "/123" when the line is "123".
     */
    private String mGoodsLine; // 商品流水
    /**
     * Goods record being edited; every save writes the edited values back into it and sends it
     * under the "goods" key, and calPrecision also writes its rounding difference into it.
     */
    private RetailGoodsInfoVO mRetailGoodsInfoVO; // 商品明细
    /**
     * Kind of the request in flight; it is set right before each request call and read by
     * onUploadFinish.
     */
    private int mHttpType;
    /**
     * One of the GOODS_TYPE_* constants, chosen in setViewValues; it picks the layout, the price
     * calculator, the authorization check and the fields written on save.
     */
    private int mType; // 商品类型 0:成品; 1:金镶钻; 2:镶嵌品; 3:批发
    private MyTypefaceTextView tvTitle;
    /**
     * Labour total from the most recent calculation; updateOrAddData stores it as
     * goods_seiko_money, so it reflects whichever calculator ran last.
     */
    private double mTotalSeiko = 0;
    private Drawable drawableRed, drawableGreen, drawableYellow;
    /**
     * True when goods_sale_mode is anything other than "0"; picks the by-weight layout over the
     * by-piece one for finished and material goods.
     */
    private boolean mIsSaleWeight = false;// 是否是计重
    /**
     * True for a line that is new (goods passed in arguments), which is saved with ADD and blocks
     * card payment in prePayCard; false for a line loaded by id, which is saved with UPDATE.
     */
    private boolean mIsAdd = false;
    private boolean mIsBuyBackGoods = false;
    /**
     * When set, closeFragment also closes the hosting activity.
     */
    boolean fromHomeRetail;

    // 成品 商品议价、镶嵌品商品议价
    private LinearLayout mLayoutSaleWeight, mLayoutSalePiece, mLayoutGoldAndStone;
    private ImageView mIvSalePiece, mIvGoldAndStone, mIvSaleWeight;
    private LinearLayout mLayoutSaleWeightWeight, mLayoutSaleWeightNum;// 计重重量，计重数量
    private LinearLayout mLayoutSaleWeightColor;
    private MyEditText mTvSaleWeightWeight, mTvSaleWeightNum;
    private MyTitleTextView mTvSaleWeightName;// 商品名称(条码)
    private MyTitleTextView mDrawLayoutSaleWeightGoldPrice;// 金价
    private MyTitleTextView mTvSaleWeightGoldWeight;// 金重
    private MyTitleTextView mDrawLayoutSaleWeightSeikoPrice;// 工费
    private MyTitleTextView mTvSaleWeightCertificateNo;// 证书号
    private MyTitleTextView mTvSaleWeightColor;// 颜色
    private MyTitleTextView mTvSaleWeightClean;// 净度
    private MyTitleTextView mTvSaleWeightDiscountMoney;// 折后金额
    private MyEditText mTvSaleWeightGoldDiscountPrice;// 金价折后单价
    private MyEditText mTvSaleWeightSeikoDiscountPrice;// 工费折后单价
    private MyEditText mTvSaleWeightFree;
    private MyTitleTextView mTvSalePieceName;// 商品名称(条码)
    private MyEditText mTvSalePieceNum;// 销售数量
    private MyTitleTextView mDrawLayoutSalePieceMoney;// 单价
    private MyTitleTextView mTvSalePiecePieceWeight, mTvSalePieceStoneWeight, mTvSalePieceVStoneWeight;// 净重颗粒，石重,副石重
    private MyTitleTextView mTvSalePieceCertificateNo, mTvSalePieceColor, mTvSalePieceClean;
    private MyTitleTextView mTvSalePieceDiscountMoney;// 折后金额
    private MyEditText mTvSalePieceDiscountRadio;// 折率
    private MyEditText mTvSalePieceFree;// 优惠分摊
    private MyEditText mTvSalePieceGoodsCurrentPrice;
    private LinearLayout mllSalePieceStoneWeight, mllSalePieceStoneCer, mllSalePieceColor;
    private MyEditText mTvGoldAndStoneStoneDiscountPrice;// 石折
    private MyTitleTextView mTvGoldAndStoneName;// 商品名称(条码)
    private MyTitleTextView mDrawLayoutGoldAndStoneGoldPrice;// 金价
    private MyTitleTextView mTvGoldAndStoneGoldWeight;// 金重
    private MyTitleTextView mDrawLayoutGoldAndStoneSeikoPrice;// 工费
    private MyTitleTextView mTvGoldAndStoneGoodsWeight;// 商品重量
    private MyTitleTextView mDrawLayoutGoldAndStoneStonePrice;// 石价
    private MyTitleTextView mTvGoldAndStoneCertificateNo;// 证书号
    private MyTitleTextView mTvGoldAndStoneColor;// 颜色
    private MyTitleTextView mTvGoldAndStoneClean;// 净度
    private MyEditText mTvGoldAndStoneStoneDiscountRadio;// 石折率
    private MyEditText mTvGoldAndStoneSeikoDiscountPrice;// 工费折后单价
    private MyEditText mTvGoldAndStoneGoldDiscountPrice;// 金价折后单价
    private MyTitleTextView mTvGoldAndStoneDiscountMoney;// 折后金额
    private MyEditText mTvGoldAndStoneFree;// 优惠分摊
    // 批发
    private MyTitleTextView mTvNameWhole;
    private MyTitleTextView mDrawLineLayoutGoldPriceWhole;
    private MyTitleTextView mTvGoldWeightWhole;
    private MyTitleTextView mTvGoldAndLossWeightWhole;
    private MyTitleTextView mTvGoldAndLossRadioWhole;
    private MyTitleTextView mDrawLineLayoutSeikoPriceWhole;
    private MyTitleTextView mTvGoodsWeightWhole;
    private MyTitleTextView mDrawLineLayoutStonePriceWhole;
    private MyTitleTextView mTvCertificateNoWhole;
    private MyTitleTextView mDrawLineLayoutInlayFeeWhole;
    private MyTitleTextView mTvCertificateMoneyWhole;
    private MyTitleTextView mTvColorWhole;
    private MyTitleTextView mTvCleanWhole;
    private MyTitleTextView mTvMainWeightWhole;
    private MyTitleTextView mTvMouldCostWhole;
    private MyEditText mTvGlodLossRadioWhole;
    private MyEditText mTvStoneDiscountPriceWhole;
    private MyEditText mTvInlayFeeWhole;
    private MyEditText mTvGoldDiscountPriceWhole;
    private MyEditText mTvModeFeeWholesale;
    private MyEditText mTvFreeWhole;
    /**
     * Promotion unit price (goods_price_p) for piece sales; it is the base of the discount ratio
     * unless cancelSale switches the base to goods_price_o.
     */
    private double mSalePieceGoodsPriceP = 0; // 成品
    /**
     * Base gold weight, taken from goods_gold_weight, or from goods_weights when that is zero or
     * below.
     */
    private double mSaleWeightGoldSourceWeight = 0;// 原重
    /**
     * Base weight grossed up by the loss rate; the by-weight finished calculation multiplies both
     * gold and per-gram labour by it.
     */
    private double mSaleWeightGoldWeight = 0;// 金重
    private double mSaleWeightGoldPriceO = 0;// 金价金额
    private double mSaleWeightGoldPriceP = 0;// 金价石价
    private double mSaleWeightSeikoPriceO = 0;// 工费金额
    private double mSaleWeightSeikoPriceP = 0;// 工费石价
    private MyTitleTextView mTvGoodsDiscountPriceWhole;// 商品折后单价
    private ListView mListViewWhole;
    /**
     * Discount thresholds seeded from the goods in init and replaced by httpAuthorize; an empty or
     * "0" mDisPolUser turns every authorization check off, and "-1" turns off the metal or labour
     * threshold.
     */
    private String mDisPolStoneRadio;
    private String mDisPolUser;
    private String mDisPolMetalVal;
    private String mDisPolMoneyRadio;
    private String mDisPolSeikoVal;
    /**
     * Values measured by the last hasNeed...Authorize call that found a breach; the authorization
     * dialog sends them as disMetal, disSeiko, disStone and disMoney.
     */
    private String mDisPolMetalValTmp;
    private String mDisPolSeikoValTmp;
    private String mDisPolStoneRadioTmp;
    private String mDisPolMoneyRadioTmp;
    private VStoneAdapter mVStoneAdapter;
    /**
     * Wholesale gold weight after the loss-rate gross-up, rounded to three decimals; the gold
     * price and per-gram labour in calWholeSaleLastPrice both multiply it.
     */
    double mWholeSaleGoldWeight = 0;// 金和净重
    /**
     * Wholesale fee parts cached from the goods; certificate, mould and inlay fees are added as
     * fixed terms in calWholeSaleLastPrice, and mould and inlay change when their fields are
     * edited.
     */
    double mWholeSaleStonePriceP = 0;// 批发的石价
    double mWholeSaleCer = 0;
    double mWholeSaleLabor = 0;
    double mWholeSaleVStone = 0;
    double mWholeSaleInserPrice = 0;
    private ImageView mIvWhole;
    /**
     * Password typed in the authorization dialog; after a successful authorization it is copied
     * into the goods together with the new thresholds.
     */
    private String mDisPolUserPwd;
    private Button mWindowAuthorizeBtnCancel;
    private Button mWindowAuthorizeBtnConfrim;
    private EditText mWindowAuthorizeEtAccount;
    private EditText mWindowAuthorizeEtPassword;
    private Button mVstoneBtnCancel;
    private Button mVstoneBtnConfrim;
    private EditText mVstoneEtAccount;
    private EditText mVstoneEtPassword;
    /**
     * The authorization dialog is built once and reused; the side stone dialog is rebuilt for each
     * row because it is set to null whenever it closes.
     */
    private Dialog authorizeDialog;
    private Dialog vstoneDialog;

    /**
     * Side stone rows shown in the wholesale list; the adapter reads this same list, and
     * calWholeSaleLastPrice sums each row's money.
     */
    private ArrayList<GoodsVstoneVO> mListDataVstone = new ArrayList<>();// 副石列表数据
    /**
     * Gold-and-stone gold weight after the loss-rate gross-up; both gold price and per-gram labour
     * multiply it.
     */
    double mGoldAndStoneGoldWeight = 0;// 金和净重
    /**
     * Gold-and-stone promotion stone price (goods_price_p); it is the base of the stone discount
     * ratio unless cancelSale is set.
     */
    double mGoldAndStoneStonePriceP = 0;// 金镶钻的石价
    private Button mWMBtnBackSignUser;
    private TextView mWMTvTitleSignUser;
    private ListView mWMListViewSignUser;
    private View mWMViewSignUser;
    /**
     * Sign-user overlay; the adapter reads mWMListDataSignUser, and mIsWMShowSignUser records
     * whether the view is currently added to the window manager.
     */
    private SignUserAdapter mWindowAdapterSignUser;// 签单人员 adapter
    private WindowManager mWindowManagerSignUser;
    private WindowManager.LayoutParams mWMParamsSignUser;
    private ArrayList<EmployeeVO> mWMListDataSignUser = new ArrayList<>();
    private boolean mIsWMShowSignUser = false;

    /**
     * Promotion overlay; the list holds the single row set by setSalePromotion, and
     * mIsWMShowSalePromotion tracks whether it is shown.
     */
    private WindowManager mWindowManagerSalePromotion;
    private WindowManager.LayoutParams mWMParamsSalePromotion;
    private boolean mIsWMShowSalePromotion = false;
    private View mWMViewSalePromotion;
    private ArrayList<BaseSpinnerVO> mWMListDataSalePromotion = new ArrayList<>();
    private ListView mWMListViewSalePromotion;
    private SalePromotionAdapter mWindowAdapterSalePromotion;
    /**
     * Set when the user deselects the gold, labour or sale promotion in the popup; edits then use
     * the original (_o) prices, and at save the promotion flag is cleared and the promotion price
     * reset to the original.
     */
    private boolean cancelGold;
    private boolean cancelSeiko;
    private boolean cancelSale;
    /**
     * True only for a save started from the sign-bill flow; updateOrAddData then skips validation
     * and write-back and adds the sign keys to the request.
     */
    private boolean isSignBill;//是否签单
    /**
     * Values of mType; the wholesale flag decides first, then goods_type "M" gives material, and
     * "P" gives gold-and-stone or finished depending on IsGoldAndStone.
     */
    private static final int GOODS_TYPE_FINISH = 0;
    private static final int GOODS_TYPE_GOLDANDSTONE = 1;
    private static final int GOODS_TYPE_MATERIAL = 2;
    private static final int GOODS_TYPE_WHOLESALE = 3;
    /**
     * Unit suffix shown after labour prices: per piece for goods_seiko_mode "0", per gram for "1",
     * empty otherwise.
     */
    private String sekioUnit;
    /**
     * Chosen sign user id and the requested sale amount; both are sent with need_sign "Y" when the
     * sign-bill save runs.
     */
    private String signUser;//申请用户
    private String applyMoney;//申请销售金额

    /**
     * Reads the arguments and inflates the view once. It then either builds the screen right away
     * from the passed goods, or queries the line and builds the screen in queryFinish.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Line id defaults to "" so the emptiness checks below work when the argument is
            // missing.
            mGoodsLine = bundle.getString("goodsLine", "");
            mRetailGoodsInfoVO = (RetailGoodsInfoVO) bundle
                    .getSerializable("obj");
            mIsBuyBackGoods = bundle.getBoolean("isBuyBackGoods");
            fromHomeRetail = bundle.getBoolean("fromHomeRetail");

        }

        // With neither a goods record nor a line id there is nothing to edit; the dialog's button
        // closes the prompt and the fragment.
        if (mRetailGoodsInfoVO == null && TextUtils.isEmpty(mGoodsLine)) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "未能获取商品信息",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPromptUtil.closeDialog();
                            closeFragment();
                        }
                    });
        }

        // mView survives view recreation, so the query and the layout setup run only on the first
        // creation; after that the populated view is returned as is.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_modify_goods_price,
                    container, false);
            // Round badge backgrounds for the promotion markers: red for the sale price, green for
            // labour and yellow for gold.
            drawableRed = OtherUtil.createRoundCornerShapeDrawable(Color
                    .parseColor("#f05d4b"));
            drawableGreen = OtherUtil.createRoundCornerShapeDrawable(Color
                    .parseColor("#58bd32"));
            drawableYellow = OtherUtil.createRoundCornerShapeDrawable(Color
                    .parseColor("#f8a900"));
            // Only a line id was given, so the goods are fetched; init runs later in queryFinish
            // when the reply arrives.
            if (mRetailGoodsInfoVO == null && !TextUtils.isEmpty(mGoodsLine)) {
                mIsAdd = false;
                mHttpType = HTTP_QUERY;
                StringBuffer urlStr = new StringBuffer().append(File.separator)
                        .append(mGoodsLine);
                mBaseFragmentActivity.request("",
                        UrlType.MODIFY_RETAIL_GOODS_QUERY, "获取商品信息...",
                        urlStr);

            } else {
                // Goods were passed in, so this is a new line that will be posted with ADD.
                mIsAdd = true;
                init();
            }
        }
        // The base class is called after mView is ready and its result is ignored; the cached
        // mView is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Copies the authorization thresholds from the goods, then builds the sign-user overlay, the
     * layout for the goods type and the promotion overlay. The promotion listeners installed by
     * setViewValues only act on a click, after initWindowSalePromotion has run.
     */
    private void init() {

        if (mRetailGoodsInfoVO != null) {
            mDisPolStoneRadio = mRetailGoodsInfoVO.getDisPolStoneVal();
            mDisPolMetalVal = mRetailGoodsInfoVO.getDisPolMetalVal();
            mDisPolSeikoVal = mRetailGoodsInfoVO.getDisPolSeikoVal();
            mDisPolMoneyRadio = mRetailGoodsInfoVO.getDisPolMoneyVal();
            mDisPolUser = mRetailGoodsInfoVO.getDisPolUser();
            mDisPolUserPwd = mRetailGoodsInfoVO.getDisPolUserPwd();
        }

        initWindowSignUser();
        setViewValues();
        initWindowSalePromotion();

    }

    /**
     * Each time the fragment resumes, it relabels the shared top button as save and points it at a
     * normal save; the sign button is shown again when the goods allow it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBaseFragmentActivity.setTopOtherButtonValue("保存");
        mBaseFragmentActivity.getTopOtherButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clears the flag a sign-bill save may have left set, so this save runs
                        // the full validation and write-back.
                        isSignBill = false;
                        updateOrAddData();
                    }
                });
        // For a line still being queried the goods are null here, so nothing shows; queryFinish
        // calls this again once the goods arrive.
        showSignBillBtn();
    }

    /**
     * Shows the second top button as a sign-bill action only when the cached plan has use_sign 1
     * and the goods are not a return (back mode "1"); a tap sets isSignBill and asks for an
     * amount.
     */
    private void showSignBillBtn() {
        if (mRetailGoodsInfoVO != null) {
            AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
            if (authInfo != null) {
                AuthInfoPlanVO plan = authInfo.getPlan();
                if (plan != null) {
                    if (1 == plan.getUse_sign()) {
                        if (!"1".equals(mRetailGoodsInfoVO.getGoods_back_mode())) {
                            mBaseFragmentActivity.setTopOtherButton2Value("签单");
                            mBaseFragmentActivity.getTopOtherButton2().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isSignBill = true;
                                    showSignBillDialog();
                                }
                            });
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the button texts are cleared; the click listeners stay attached until the next
        // fragment sets its own.
        mBaseFragmentActivity.getTopOtherButton().setText("");
        mBaseFragmentActivity.getTopOtherButton2().setText("");
    }


    /**
     * Besides the base close, a fragment opened from the retail home also closes its activity.
     */
    @Override
    public void closeFragment() {
        super.closeFragment();
        if (fromHomeRetail) {
            mBaseFragmentActivity.closeActivity();

        }
    }

    /**
     * Asks for the sale amount wanted for the sign request. An empty entry shows a prompt and
     * leaves the dialog open. Otherwise the amount goes to applyMoney and the sign-user list is
     * requested with the original and the requested money; httpSigner shows the users, and picking
     * one triggers the sign-bill save.
     */
    private void showSignBillDialog() {
        MyAlertEditTextDialog dialog = new MyAlertEditTextDialog(
                mBaseFragmentActivity, true);
        dialog.setMessage("签单申请");
        dialog.setHint("请输入您要申请的销售金额");
        dialog.setIsNumber();
        dialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = dialog.getEditTextMessage();
                if (TextUtils.isEmpty(content)) {
                    PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "销售金额不能为空");
                } else {
                    applyMoney = content;
                    dialog.dismiss();
                    // Set before the request so that onUploadFinish hands the reply to httpSigner.
                    mHttpType = HTTP_SIGNE_USER;
                    Map<String, Object> map = new HashMap<>();
                    map.put("origin_money", mRetailGoodsInfoVO.getGoods_money_o());
                    map.put("sign_money", content);
                    mBaseFragmentActivity.request(map, UrlType.SELLER_SIGN_APPLY_USERS,
                            "...");
                }

            }
        });
        dialog.show();
    }

    // 授权dialog
    protected void initAuthorize() {
        if (authorizeDialog == null) {
            authorizeDialog = new Dialog(mBaseFragmentActivity);
            authorizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Clearing these flags lets the dialog's text fields take focus and the soft keyboard;
            // the soft input mode shows the keyboard when the dialog opens.
            authorizeDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            authorizeDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // Transparent window background, so only the inflated layout's own background is
            // drawn.
            authorizeDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(0x00000000));
            authorizeDialog
                    .setContentView(R.layout.fragment_window_authorize);

            mWindowAuthorizeBtnConfrim = (MyTypefaceButton) authorizeDialog
                    .findViewById(R.id.btnConfrim);
            mWindowAuthorizeBtnConfrim.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String account = mWindowAuthorizeEtAccount.getText().toString();
                    // The account is required; the password is sent even when empty.
                    if (TextUtils.isEmpty(account)) {
                        mSoundUtils.warn();
                        mBaseFragmentActivity.showToast("请输入授权手机");
                        return;
                    }
                    // Set before the request so that onUploadFinish hands the reply to
                    // httpAuthorize.
                    mHttpType = HTTP_AUTORIZE;
                    Map<String, Object> map = new HashMap<>();
                    map.put("mobile", account);
                    map.put("pwd", mWindowAuthorizeEtPassword.getText().toString());
                    map.put("goods", mRetailGoodsInfoVO.getGoods_id());
                    map.put("disStone", mDisPolStoneRadioTmp);
                    map.put("disMetal", mDisPolMetalValTmp);
                    map.put("disSeiko", mDisPolSeikoValTmp);
                    map.put("disMoney", mDisPolMoneyRadioTmp);

                    // Kept so that httpAuthorize can store it into the goods once authorization
                    // succeeds.
                    mDisPolUserPwd = mWindowAuthorizeEtPassword.getText().toString();
                    mBaseFragmentActivity.request(map,
                            UrlType.MODIFY_GOODS_PRICE_AUTHORIZE, "授权核对中...");
                }
            });
            mWindowAuthorizeBtnCancel = (MyTypefaceButton) authorizeDialog
                    .findViewById(R.id.btnCancel);
            mWindowAuthorizeBtnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    authorizeDialog.dismiss();
                }
            });
            mWindowAuthorizeEtAccount = (EditText) authorizeDialog
                    .findViewById(R.id.etAccount);
            mWindowAuthorizeEtPassword = (EditText) authorizeDialog
                    .findViewById(R.id.etPassword);

        }
        authorizeDialog.show();
    }

    // vstonedialog
    protected void initVstoneDialog(final GoodsVstoneVO vo) {
        if (vstoneDialog == null) {
            vstoneDialog = new Dialog(mBaseFragmentActivity);
            vstoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            vstoneDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            vstoneDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            vstoneDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(0x00000000));
            vstoneDialog
                    .setContentView(R.layout.fragment_window_authorize);
            // Cancelling drops the dialog, so the next row tap builds a new one whose confirm
            // listener holds that row's vo instead of the first one.
            vstoneDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    vstoneDialog = null;
                }
            });
            tvTitle = (MyTypefaceTextView) vstoneDialog
                    .findViewById(R.id.tvTitle);
            tvTitle.setText("请输入副石价和镶嵌费");
            mVstoneBtnConfrim = (MyTypefaceButton) vstoneDialog
                    .findViewById(R.id.btnConfrim);
            mVstoneBtnConfrim.setText("确定");
            mVstoneBtnConfrim.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stone price is required; the inlay fee may be left empty.
                    if (TextUtils.isEmpty(mVstoneEtAccount.getText().toString())) {
                        mSoundUtils.warn();
                        mBaseFragmentActivity.showToast("请输入副石价");
                        return;
                    }
                    vo.setLabor(mVstoneEtPassword.getText().toString());
                    vo.setPrice(mVstoneEtAccount.getText().toString());

                    // 更新总金额
                    double mGoldAndStonePriceP = 0;
                    double mGoldAndStoneLaborP = 0;
                    double mGoldAndStoneNum = 0;

                    // Mode "1" prices the stone by weight, any other mode by count; the inlay fee
                    // is always per piece. Example: mode "1", price 200, weight 0.5, fee 30,
                    // number 2 gives 200 × 0.5 + 30 × 2 = 160.
                    if (!TextUtils.isEmpty(vo.getMode())
                            && vo.getMode().equals("1")) {
                        mGoldAndStonePriceP = OtherUtil.parseDouble(vo
                                .getPrice());
                        mGoldAndStoneNum = OtherUtil
                                .parseDouble(vo.getWeight());
                    } else {
                        mGoldAndStonePriceP = OtherUtil.parseDouble(vo
                                .getPrice());
                        mGoldAndStoneNum = OtherUtil
                                .parseDouble(vo.getNumber());
                    }

                    mGoldAndStoneLaborP = OtherUtil.parseDouble(vo.getLabor())
                            * OtherUtil.parseDouble(vo.getNumber());

                    double money = mGoldAndStonePriceP
                            * mGoldAndStoneNum + mGoldAndStoneLaborP;
                    // Stored as text on the row; calWholeSaleLastPrice parses and sums it.
                    vo.setMoney("" + money);

                    mVStoneAdapter.notifyDataSetChanged();

                    // Passing true resets the wholesale discount share to "0" along with the
                    // total.
                    calWholeSaleLastPrice(true);

                    // Nulling after dismiss makes the next row tap build a dialog bound to that
                    // row.
                    vstoneDialog.dismiss();
                    vstoneDialog = null;
                }
            });
            mVstoneBtnCancel = (MyTypefaceButton) vstoneDialog
                    .findViewById(R.id.btnCancel);
            mVstoneBtnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    vstoneDialog.dismiss();
                    vstoneDialog = null;
                }
            });
            mVstoneEtAccount = (EditText) vstoneDialog
                    .findViewById(R.id.etAccount);
            mVstoneEtAccount.setHint("请输入副石价");
            // Prefills the current values and puts the cursor at the end of the text.
            mVstoneEtAccount.setText(vo.getPrice());
            if (!TextUtils.isEmpty(vo.getPrice())) {
                mVstoneEtAccount.setSelection(vo.getPrice().length());
            }
            mVstoneEtPassword = (EditText) vstoneDialog
                    .findViewById(R.id.etPassword);

            // Both fields accept decimal numbers only.
            mVstoneEtAccount
                    .setInputType(InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mVstoneEtPassword
                    .setInputType(InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mVstoneEtPassword.setHint("请输入镶嵌费");
            mVstoneEtPassword.setText(vo.getLabor());
            if (!TextUtils.isEmpty(vo.getLabor())) {
                mVstoneEtPassword.setSelection(vo.getLabor().length());
            }
            // Each watcher greys the confirm text while its own field is empty and turns it white
            // otherwise, so the colour follows whichever field changed last.
            mVstoneEtAccount.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (TextUtils.isEmpty(s.toString())) {
                        mVstoneBtnConfrim.setTextColor(Color
                                .parseColor("#b9b5b6"));
                    } else {
                        mVstoneBtnConfrim.setTextColor(Color.WHITE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mVstoneEtPassword.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (TextUtils.isEmpty(s.toString())) {
                        mVstoneBtnConfrim.setTextColor(Color
                                .parseColor("#b9b5b6"));
                    } else {
                        mVstoneBtnConfrim.setTextColor(Color.WHITE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
        vstoneDialog.show();
    }

    /**
     * Sets mType, the labour unit suffix and the layout for the goods. A wholesale flag of "1"
     * wins over goods_type; an empty or unknown goods_type returns early with no layout shown and
     * mType left as it was.
     */
    @SuppressWarnings("deprecation")
    private void setViewValues() {

        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_wholesale())
                && mRetailGoodsInfoVO.getGoods_wholesale().equals("1")) {
            mType = GOODS_TYPE_WHOLESALE; // 批发
        } else {
            String goodsType1 = mRetailGoodsInfoVO.getGoods_type();
            if (TextUtils.isEmpty(goodsType1))
                return;
            if (goodsType1.equals("M")) {
                mType = GOODS_TYPE_MATERIAL;
            } else if (goodsType1.equals("P")) {
                String IsGoldAndStone = mRetailGoodsInfoVO.getIsGoldAndStone();
                if (!TextUtils.isEmpty(IsGoldAndStone)
                        && IsGoldAndStone.equals("1")) {
                    mType = GOODS_TYPE_GOLDANDSTONE;
                } else {
                    mType = GOODS_TYPE_FINISH;
                }
            } else {
                return;
            }
        }
        // Runs after the type checks, so sekioUnit stays unset when the method returns early.
        if ("0".equals(mRetailGoodsInfoVO.getGoods_seiko_mode())) {
            sekioUnit = "元/件";
        } else if ("1".equals(mRetailGoodsInfoVO.getGoods_seiko_mode())) {
            sekioUnit = "元/g";
        } else {
            sekioUnit = "";
        }
        switch (mType) {
            case GOODS_TYPE_FINISH:
                // A sale mode of "0" means by piece; anything else, including empty, uses the
                // by-weight layout.
                String uniteType = mRetailGoodsInfoVO.getGoods_sale_mode();// 销售模式
                if (!TextUtils.isEmpty(uniteType) && uniteType.equals("0")) { // 按件
                    mIsSaleWeight = false;
                    initSalePiece(false);
                } else { // 按重量
                    mIsSaleWeight = true;
                    initSaleWeight(false);
                }
                break;
            case GOODS_TYPE_GOLDANDSTONE:
                initGoldAndStone();
                break;
            case GOODS_TYPE_MATERIAL:
                uniteType = mRetailGoodsInfoVO.getGoods_sale_mode();// 销售模式
                if (!TextUtils.isEmpty(uniteType) && uniteType.equals("0")) { // 按件
                    mIsSaleWeight = false;
                    initSalePiece(true);
                } else { // 按重量
                    mIsSaleWeight = true;
                    initSaleWeight(true);
                }

                break;
            case GOODS_TYPE_WHOLESALE:
                initWholeSale();
                break;
        }
    }

    /**
     * 计件
     */
    private void initSalePiece(boolean isMaterial) {
        // Sets up the by-piece layout, shared by finished goods and material goods (isMaterial).
        // Discount ratio, current price, quantity and discount share are linked: editing ratio or
        // price rewrites the other, and every change recomputes the discounted amount through
        // calSalePieceLastPrice.
        mSalePieceGoodsPriceP = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_price_p());
        mLayoutSalePiece = (LinearLayout) mView
                .findViewById(R.id.layoutSalePiece);
        mLayoutSalePiece.setVisibility(View.VISIBLE);
        mllSalePieceStoneWeight = (LinearLayout) mView.findViewById(R.id.llSalePieceStoneWeight);
        mllSalePieceStoneCer = (LinearLayout) mView.findViewById(R.id.llSalePieceStoneCer);
        mllSalePieceColor = (LinearLayout) mView.findViewById(R.id.llSalePieceColor);
        mTvSalePieceName = (MyTitleTextView) mView
                .findViewById(R.id.tvSalePieceName);
        mTvSalePieceNum = (MyEditText) mView.findViewById(R.id.tvSalePieceNum);
        mDrawLayoutSalePieceMoney = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutSalePieceGoldPrice);
        mIvSalePiece = (ImageView) mView.findViewById(R.id.ivSalePiece);
        // Material goods show and accept a quantity, which may be negative, and hide the stone
        // weight, certificate and colour rows.
        if (isMaterial) {
            mTvSalePieceNum.setVisibility(View.VISIBLE);
            mllSalePieceStoneWeight.setVisibility(View.GONE);
            mllSalePieceStoneCer.setVisibility(View.GONE);
            mllSalePieceColor.setVisibility(View.GONE);
            mTvSalePieceNum.setNegative(true);
        }
        // Shows the absolute goods number, so a stored -2 shows as 2 and 0 shows as 1; a negative
        // value typed later marks the line as a return on save.
        int goodsNum = Math.abs(OtherUtil.parseInt(mRetailGoodsInfoVO.getGoods_number()));
        if (goodsNum == 0) goodsNum = 1;
        mTvSalePieceNum.setInputValueNoTextChange("" + goodsNum);
        mTvSalePieceDiscountMoney = (MyTitleTextView) mView
                .findViewById(R.id.tvSalePieceGoodsDiscountPrice);
        mTvSalePiecePieceWeight = (MyTitleTextView) mView
                .findViewById(R.id.tvSalePieceGoodsWeight);
        mTvSalePieceStoneWeight = (MyTitleTextView) mView
                .findViewById(R.id.tvSalePieceStoneWeight);
        mTvSalePieceVStoneWeight = (MyTitleTextView) mView
                .findViewById(R.id.tvSalePieceVStoneWeight);
        mTvSalePieceCertificateNo = (MyTitleTextView) mView
                .findViewById(R.id.tvSalePieceCertificateNo);
        mTvSalePieceColor = (MyTitleTextView) mView
                .findViewById(R.id.tvSalePieceColor);
        mTvSalePieceClean = (MyTitleTextView) mView
                .findViewById(R.id.tvSalePieceClean);
        mTvSalePieceDiscountRadio = (MyEditText) mView
                .findViewById(R.id.tvSalePieceGoodsDiscountRadio);
        mTvSalePieceGoodsCurrentPrice = (MyEditText) mView.findViewById(R.id.tvSalePieceGoodsCurrentPrice);

        mTvSalePieceFree = (MyEditText) mView.findViewById(R.id.tvSalePieceFree);

        mTvSalePieceNum.setTextToHint(true);
        mTvSalePieceDiscountRadio.setTextToHint(true);
        mTvSalePieceGoodsCurrentPrice.setTextToHint(true);
        mTvSalePieceFree.setTextToHint(true);

        // When the cached sell mode is "1" the discount fields are set not to take focus;
        // otherwise they are made focusable.
        if ("1".equals(SpCacheUtils.getSellMode())) {
            mTvSalePieceDiscountRadio.setHasFocues(false);
            mTvSalePieceGoodsCurrentPrice.setHasFocues(false);
            mTvSalePieceFree.setHasFocues(false);
        } else {
            mTvSalePieceDiscountRadio.setFocusable(true);
            mTvSalePieceGoodsCurrentPrice.setFocusable(true);
            mTvSalePieceFree.setFocusable(true);
        }

        mTvSalePieceFree.setInputValueNoTextChange(mRetailGoodsInfoVO
                .getGoods_discount_share());
        // Title is the name followed by the bar code in brackets, for example "Ring(条码:A01)";
        // either part is left out when empty.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_name())) {
            stringBuffer.append(mRetailGoodsInfoVO.getGoods_name());
        }
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_bar())) {
            stringBuffer.append("(条码:");
            stringBuffer.append(mRetailGoodsInfoVO.getGoods_bar());
            stringBuffer.append(")");
        }
        mTvSalePieceName.setInputValue(stringBuffer.toString());
        mDrawLayoutSalePieceMoney.setInputValue("￥"
                + mRetailGoodsInfoVO.getGoods_price_o());
        // A price tag name from the goods replaces the default title of the unit price row.
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getPriceTagName())) {
            mDrawLayoutSalePieceMoney.setInputTitle(mRetailGoodsInfoVO
                    .getPriceTagName());
        }
        // A sale promotion is active when sp_sale is non-empty and not "0"; tapping the price row
        // opens the popup with one "sale" row, selected unless that promotion was cancelled.
        if (mRetailGoodsInfoVO.getSp_sale() != null
                && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_sale())
                && !"0".equals(mRetailGoodsInfoVO.getSp_sale())) {
            mDrawLayoutSalePieceMoney.setPromotionImageView(drawableRed, "促");
            mDrawLayoutSalePieceMoney.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mRetailGoodsInfoVO.getSp_sale_context(), "sale", "");
                    baseSpinnerVO.setSelect(!cancelSale);
                    setSalePromotion(baseSpinnerVO);
                    openOrCloseWindowSalePromotion();

                }
            });
        }
        // Material goods show their specification in the weight row; finished goods show the
        // weight with its unit.
        if (isMaterial) {
            mTvSalePiecePieceWeight.setInputTitle("规格:");
            mTvSalePiecePieceWeight.setInputValue(mRetailGoodsInfoVO
                    .getGoods_specification());
        } else {
            mTvSalePiecePieceWeight.setInputValue(mRetailGoodsInfoVO
                    .getGoods_weights()
                    + mRetailGoodsInfoVO.getGoods_weight_unit());
        }
        mTvSalePieceStoneWeight.setInputValue(mRetailGoodsInfoVO
                .getGoods_stone_weight()
                + mRetailGoodsInfoVO.getGoods_stone_weight_unit());
        mTvSalePieceVStoneWeight.setInputValue(mRetailGoodsInfoVO
                .getGoods_vstone_weight()
                + mRetailGoodsInfoVO.getGoods_vstone_weight_unit());
        mTvSalePieceCertificateNo.setInputValue(mRetailGoodsInfoVO
                .getQuality_certificateID());
        mTvSalePieceColor.setInputValue(mRetailGoodsInfoVO
                .getStone_physical_color());
        mTvSalePieceClean.setInputValue(mRetailGoodsInfoVO
                .getStone_physical_clarity());
        mTvSalePieceGoodsCurrentPrice.setInputValueNoTextChange(mRetailGoodsInfoVO.getGoods_price_c());
        // With no stored ratio, it is derived from the current price against the promotion price,
        // for example 80 × 100 / 100 gives "80.00"; a zero promotion price gives "100".
        String discount = mRetailGoodsInfoVO.getGoods_discount();// 折率
        if (TextUtils.isEmpty(discount)) {
            double sourcePrice = OtherUtil.parseDouble(mRetailGoodsInfoVO
                    .getGoods_price_c());
            if (mSalePieceGoodsPriceP == 0) {
                discount = "100";
            } else {
                discount = ""
                        + OtherUtil.formatDoubleKeep2(""
                        + (sourcePrice * 100 / mSalePieceGoodsPriceP));
            }
        }
        mTvSalePieceDiscountRadio.setInputValueNoTextChange(OtherUtil
                .formatDoubleKeep2(discount));
        // Starts from the server amount rounded by calPrecision; the calculation at the end of the
        // method replaces it with the locally computed value.
        mTvSalePieceDiscountMoney.setInputValue(OtherUtil
                .formatDoubleKeep2(calPrecision(OtherUtil
                        .parseDouble(mRetailGoodsInfoVO.getGoods_money_c()))));

        // Ratio to price: base × ratio / 100, where the base is the original price once the sale
        // promotion is cancelled and the promotion price otherwise. Example: base 200 and ratio 90
        // give 180.00.
        mTvSalePieceDiscountRadio
                .setValueChangeListener(new IMyEditTextValueChangeListener() {
                    @Override
                    public void myEditTextValueChange(String input) {
                        double radio = OtherUtil
                                .parseDouble(mTvSalePieceDiscountRadio
                                        .getInputValue());
                        double tmpPrice = cancelSale ? OtherUtil
                                .parseDouble(mRetailGoodsInfoVO.getGoods_price_o()) : mSalePieceGoodsPriceP;
                        double price = tmpPrice * radio / 100;
                        mTvSalePieceGoodsCurrentPrice.setInputValueNoTextChange(OtherUtil
                                .formatDoubleKeep2("" + price));

                        calSalePieceLastPrice(true);
                    }
                });

        // Price to ratio, the inverse of the ratio listener: price × 100 / base, for example 150
        // against 200 gives 75.00; a zero base leaves the ratio at 0.
        mTvSalePieceGoodsCurrentPrice.setValueChangeListener(new IMyEditTextValueChangeListener() {

            @Override
            public void myEditTextValueChange(String input) {
                double price = OtherUtil.parseDouble(mTvSalePieceGoodsCurrentPrice.getInputValue());
                double radio = 0;
                if (cancelSale) {
                    double tmpPrice = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_price_o());
                    if (tmpPrice != 0) {
                        radio = price * 100 / tmpPrice;
                    }

                } else {
                    if (mSalePieceGoodsPriceP != 0) {
                        radio = price * 100 / mSalePieceGoodsPriceP;
                    }

                }

                mTvSalePieceDiscountRadio.setInputValueNoTextChange(OtherUtil
                        .formatDoubleKeep2("" + radio));

                calSalePieceLastPrice(true);
            }
        });

        mTvSalePieceNum
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calSalePieceLastPrice(true);
                    }
                });

        mTvSalePieceFree
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calSalePieceLastPrice(false);
                    }
                });
        mIvSalePiece.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadPicture();
            }
        });
        mView.findViewById(R.id.SalePiece).setVisibility(View.VISIBLE);

        // Recomputes the amount from the seeded fields, so the shown total follows local rules
        // rather than goods_money_c.
        calSalePieceLastPrice(true);
    }

    /**
     * A back mode of "1" marks a return; the calculators negate their amounts for it.
     */
    private boolean isReturnGoods() {
        boolean isReturn = false;
        if (mRetailGoodsInfoVO != null) {
            String backMode = mRetailGoodsInfoVO.getGoods_back_mode();
            if (!TextUtils.isEmpty(backMode) && backMode.equals("1")) {
                isReturn = true;
            }
        }
        return isReturn;
    }

    /**
     * Finished goods: unit price minus discount share, with no quantity term. Material goods:
     * price × quantity minus share, for example 50 × 3 − 10 = 140. A return then flips the sign to
     * −140 before rounding through calPrecision.
     */
    private void calSalePieceLastPrice(boolean resetLabor) {
        double labor = OtherUtil.parseDouble(mTvSalePieceFree.getInputValue());// 优惠分摊
        double price = OtherUtil.parseDouble(mTvSalePieceGoodsCurrentPrice.getInputValue());

        double salePrice = 0;
        if (mType == GOODS_TYPE_MATERIAL) { // 镶嵌品
            double num = OtherUtil.parseDouble(mTvSalePieceNum.getInputValue());
            salePrice = price * num - labor;
        } else {// 成品
            salePrice = price - labor;
        }

        if (isReturnGoods()) {
            salePrice = -salePrice;
        }

        mTvSalePieceDiscountMoney.setInputValue(OtherUtil
                .formatDoubleKeep2("" + calPrecision(salePrice)));
    }

    /**
     * Sets up the by-weight layout for finished goods and material goods. It derives the
     * grossed-up gold weight, picks gold or stone prices from the material type, seeds the
     * editable unit prices and recomputes the amount through calSaleWeightLastPrice on every edit.
     */
    private void initSaleWeight(boolean isMaterial) {
        mSaleWeightGoldSourceWeight = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_gold_weight());// 基础金重
        double radix = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_gold_radix());// 基础金损耗率
        // Goods without a base gold weight fall back to their total weight.
        if (mSaleWeightGoldSourceWeight <= 0) {
            mSaleWeightGoldSourceWeight = OtherUtil
                    .parseDouble(mRetailGoodsInfoVO.getGoods_weights());
        }
        // Gross-up: weight × 100 / (100 − loss rate), for example 9.5 g at 5 % gives 10 g. A rate
        // of exactly 100 sets the weight to 0 instead of dividing by zero, and zero or a negative
        // rate keeps the base weight.
        if (radix > 0) {
            if (radix == 100) {
                mSaleWeightGoldWeight = 0;
            } else {
                mSaleWeightGoldWeight = mSaleWeightGoldSourceWeight * 100
                        / (100 - radix);
            }
        } else {
            mSaleWeightGoldWeight = mSaleWeightGoldSourceWeight;
        }
        mSaleWeightGoldPriceO = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_gold_o());
        mSaleWeightGoldPriceP = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_gold_p());

        // Unless the material type is "1", the goods are priced like stone, so the overall price
        // fields replace the gold prices.
        String goodsMaterialType = mRetailGoodsInfoVO.getGoods_material_type();
        if (TextUtils.isEmpty(goodsMaterialType) || !goodsMaterialType.equals("1")) {
            mSaleWeightGoldPriceO = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_price_o());
            mSaleWeightGoldPriceP = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_price_p());
        }

        mSaleWeightSeikoPriceO = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_seiko_price_o());
        mSaleWeightSeikoPriceP = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_seiko_price_p());

        mLayoutSaleWeight = (LinearLayout) mView
                .findViewById(R.id.layoutSaleWeight);
        mLayoutSaleWeight.setVisibility(View.VISIBLE);

        mLayoutSaleWeightWeight = (LinearLayout) mView.findViewById(R.id.layoutSaleWeightWeight);
        mLayoutSaleWeightNum = (LinearLayout) mView.findViewById(R.id.layoutSaleWeightNum);
        mLayoutSaleWeightColor = (LinearLayout) mView.findViewById(R.id.layoutSaleWeightColor);

        mTvSaleWeightWeight = (MyEditText) mView
                .findViewById(R.id.tvSaleWeightWeight);
        mTvSaleWeightNum = (MyEditText) mView.findViewById(R.id.tvSaleWeightNum);

        // Material goods also show editable weight and number rows; a number of 0 is shown as 1.
        if (isMaterial) {
            mLayoutSaleWeightWeight.setVisibility(View.VISIBLE);
            mLayoutSaleWeightNum.setVisibility(View.VISIBLE);
            mTvSaleWeightNum.setVisibility(View.VISIBLE);
            int num = OtherUtil.parseInt(mRetailGoodsInfoVO.getGoods_number());
            if (num == 0) num = 1;
            mTvSaleWeightNum.setInputValue("" + num);
            mLayoutSaleWeightColor.setVisibility(View.VISIBLE);
        }

        mTvSaleWeightName = (MyTitleTextView) mView
                .findViewById(R.id.tvSaleWeightName);
        mDrawLayoutSaleWeightGoldPrice = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutSaleWeightGoldPrice);
        mTvSaleWeightGoldWeight = (MyTitleTextView) mView
                .findViewById(R.id.tvSaleWeightGoldWeight);
        mDrawLayoutSaleWeightSeikoPrice = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutSaleWeightSeikoPrice);
        mTvSaleWeightCertificateNo = (MyTitleTextView) mView
                .findViewById(R.id.tvSaleWeightCertificateNo);
        mTvSaleWeightColor = (MyTitleTextView) mView
                .findViewById(R.id.tvSaleWeightColor);
        mTvSaleWeightClean = (MyTitleTextView) mView
                .findViewById(R.id.tvSaleWeightClean);
        mTvSaleWeightGoldDiscountPrice = (MyEditText) mView
                .findViewById(R.id.tvSaleWeightGoldDiscountPrice);
        mTvSaleWeightSeikoDiscountPrice = (MyEditText) mView
                .findViewById(R.id.tvSaleWeightSeikoDiscountPrice);
        mTvSaleWeightFree = (MyEditText) mView
                .findViewById(R.id.tvSaleWeightFree);
        mIvSaleWeight = (ImageView) mView.findViewById(R.id.ivSaleWeight);

        mTvSaleWeightWeight.setTextToHint(true);
        mTvSaleWeightNum.setTextToHint(true);
        mTvSaleWeightGoldDiscountPrice.setTextToHint(true);
        mTvSaleWeightSeikoDiscountPrice.setTextToHint(true);
        mTvSaleWeightFree.setTextToHint(true);

        // Sell mode "1" stops the price, weight, number and share fields from taking focus; any
        // other mode lets them.
        if ("1".equals(SpCacheUtils.getSellMode())) {
            mTvSaleWeightGoldDiscountPrice.setHasFocues(false);
            mTvSaleWeightSeikoDiscountPrice.setHasFocues(false);
            mTvSaleWeightWeight.setHasFocues(false);
            mTvSaleWeightNum.setHasFocues(false);
            mTvSaleWeightFree.setHasFocues(false);
        } else {
            mTvSaleWeightGoldDiscountPrice.setHasFocues(true);
            mTvSaleWeightSeikoDiscountPrice.setHasFocues(true);
            mTvSaleWeightWeight.setHasFocues(true);
            mTvSaleWeightNum.setHasFocues(true);
            mTvSaleWeightFree.setHasFocues(true);
        }

        // Weight and number may be entered as negative values; in the material by-weight save a
        // negative weight marks the line as a return.
        mTvSaleWeightWeight.setNegative(true);
        mTvSaleWeightNum.setNegative(true);

        // The weight field starts from the absolute goods weight with three decimals.
        double weight = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_weights());
        weight = Math.abs(weight);
        mTvSaleWeightWeight.setInputValueNoTextChange(OtherUtil.formatDoubleKeep3("" + weight));

        mTvSaleWeightDiscountMoney = (MyTitleTextView) mView
                .findViewById(R.id.tvSaleWeightGoodsDiscountPrice);

        mTvSaleWeightFree.setInputValueNoTextChange(mRetailGoodsInfoVO
                .getGoods_discount_share());
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_name())) {
            stringBuffer.append(mRetailGoodsInfoVO.getGoods_name());
        }
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_bar())) {
            stringBuffer.append("(条码:");
            stringBuffer.append(mRetailGoodsInfoVO.getGoods_bar());
            stringBuffer.append(")");
        }
        mTvSaleWeightName.setInputValue(stringBuffer.toString());
        mTvSaleWeightWeight.setUnit(mRetailGoodsInfoVO.getGoods_weight_unit());

        // Material type "1" shows the gold price and base gold weight; any other type relabels the
        // row as stone price and shows the goods weight.
        if (!TextUtils.isEmpty(goodsMaterialType) && goodsMaterialType.equals("1")) {
            mDrawLayoutSaleWeightGoldPrice.setInputValue("￥"
                    + mRetailGoodsInfoVO.getGoods_gold_o());
            mTvSaleWeightGoldWeight.setInputValue(
                    OtherUtil.formatDoubleKeep3(mSaleWeightGoldSourceWeight + "") + mRetailGoodsInfoVO.getGoods_gold_weight_unit());
        } else {
            mDrawLayoutSaleWeightGoldPrice.setInputTitle("石价:");
            mDrawLayoutSaleWeightGoldPrice.setInputValue("￥"
                    + mRetailGoodsInfoVO.getGoods_price_p());
            mTvSaleWeightGoldWeight.setInputValue(OtherUtil.formatDoubleKeep3(mRetailGoodsInfoVO
                    .getGoods_weight())
                    + mRetailGoodsInfoVO.getGoods_weight_unit());
        }

        mDrawLayoutSaleWeightSeikoPrice.setInputValue(mRetailGoodsInfoVO
                .getGoods_seiko_price_o() + sekioUnit);
        // Gold and labour promotions each get a badge and a popup row, keyed "gold" and "seiko";
        // the row starts selected unless that promotion was cancelled.
        if (mRetailGoodsInfoVO.getSp_gold() != null
                && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_gold())
                && !"0".equals(mRetailGoodsInfoVO.getSp_gold())) {
            mDrawLayoutSaleWeightGoldPrice.setPromotionImageView(drawableYellow, "促");
            mDrawLayoutSaleWeightGoldPrice.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mRetailGoodsInfoVO.getSp_gold_context(), "gold", "");
                    baseSpinnerVO.setSelect(!cancelGold);
                    setSalePromotion(baseSpinnerVO);
                    openOrCloseWindowSalePromotion();
                }
            });
        }
        if (mRetailGoodsInfoVO.getSp_seiko() != null
                && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_seiko())
                && !"0".equals(mRetailGoodsInfoVO.getSp_seiko())) {
            mDrawLayoutSaleWeightSeikoPrice.setPromotionImageView(drawableGreen, "促");
            mDrawLayoutSaleWeightSeikoPrice
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mRetailGoodsInfoVO.getSp_seiko_context(), "seiko", "");
                            baseSpinnerVO.setSelect(!cancelSeiko);
                            setSalePromotion(baseSpinnerVO);
                            openOrCloseWindowSalePromotion();
                        }
                    });
        }

        mTvSaleWeightCertificateNo.setInputValue(mRetailGoodsInfoVO
                .getQuality_certificateID());
        mTvSaleWeightColor.setInputValue(mRetailGoodsInfoVO
                .getStone_physical_color());
        mTvSaleWeightClean.setInputValue(mRetailGoodsInfoVO
                .getStone_physical_clarity());

        // The first editable price is the discounted gold price for material type "1", otherwise
        // it is retitled and holds the discounted stone price.
        if (!TextUtils.isEmpty(goodsMaterialType) && goodsMaterialType.equals("1")) {
            mTvSaleWeightGoldDiscountPrice.setInputValueNoTextChange(mRetailGoodsInfoVO.getGoods_gold_c());
        } else {
            mTvSaleWeightGoldDiscountPrice.setTitle("商品石价:");
            mTvSaleWeightGoldDiscountPrice.setInputValueNoTextChange(mRetailGoodsInfoVO.getGoods_price_c());
        }
        mTvSaleWeightSeikoDiscountPrice.setInputValueNoTextChange(mRetailGoodsInfoVO.getGoods_seiko_price_c());
        mTvSaleWeightDiscountMoney.setInputValue(OtherUtil
                .formatDoubleKeep2(calPrecision(OtherUtil
                        .parseDouble(mRetailGoodsInfoVO.getGoods_money_c()))));
        // Gold price, labour price and weight edits recompute with true, and the share edit with
        // false; calSaleWeightLastPrice does not read the flag.
        mTvSaleWeightGoldDiscountPrice
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calSaleWeightLastPrice(true);
                    }
                });
        mTvSaleWeightSeikoDiscountPrice
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calSaleWeightLastPrice(true);
                    }
                });
        mTvSaleWeightWeight
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calSaleWeightLastPrice(true);
                    }
                });

        mTvSaleWeightFree
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calSaleWeightLastPrice(false);
                    }
                });
        mIvSaleWeight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                loadPicture();
            }
        });
        mView.findViewById(R.id.SaleWeight).setVisibility(View.VISIBLE);

        calSaleWeightLastPrice(true);
    }

    /**
     * Material goods use the weight typed in the field. Labour per piece adds the labour price
     * once (price × weight + labour); labour per gram adds it per gram ((price + labour) ×
     * weight). The sign follows the typed weight, and this branch does not negate again for
     * returns.
     */
    private void calSaleWeightLastPrice(boolean resetLabor) {
        if (mRetailGoodsInfoVO == null)
            return;
        // Labour mode "0" means per piece; any other value, including empty, means per gram.
        int seikoUnitePiece = 0; // 1：工费按件
        String seikoUnit = mRetailGoodsInfoVO.getGoods_seiko_mode();
        if (!TextUtils.isEmpty(seikoUnit) && seikoUnit.equals("0")) {
            seikoUnitePiece = 1;
        }

        if (mType == GOODS_TYPE_MATERIAL) { // 镶嵌品
            double weight = OtherUtil.parseDouble(mTvSaleWeightWeight.getInputValue());
            mTotalSeiko = 0;
            double money;
            if (seikoUnitePiece != 0) {// 按件
                money = OtherUtil.parseDouble(mTvSaleWeightGoldDiscountPrice.getInputValue()) * weight
                        + OtherUtil.parseDouble(mTvSaleWeightSeikoDiscountPrice.getInputValue());
                mTotalSeiko = OtherUtil.parseDouble(mTvSaleWeightSeikoDiscountPrice.getInputValue());
            } else {
                money = (OtherUtil.parseDouble(mTvSaleWeightGoldDiscountPrice.getInputValue()) + OtherUtil
                        .parseDouble(mTvSaleWeightSeikoDiscountPrice.getInputValue())) * weight;
                mTotalSeiko = OtherUtil.parseDouble(mTvSaleWeightSeikoDiscountPrice
                        .getInputValue()) * weight;
            }
            double labor = OtherUtil.parseDouble(mTvSaleWeightFree
                    .getInputValue());// 优惠分摊
            money = money - labor;
            mTvSaleWeightDiscountMoney.setInputValue(OtherUtil
                    .formatDoubleKeep2("" + calPrecision(money)));
        } else {// 成品
            // Finished goods use the grossed-up weight, not the field. Example: 10 g × 400 = 4000,
            // plus per-gram labour 20 × 10 = 200, minus share 100 gives 4100, or −4100 for a
            // return.
            double money = mSaleWeightGoldWeight
                    * OtherUtil.parseDouble(mTvSaleWeightGoldDiscountPrice
                    .getInputValue());
            mTotalSeiko = 0;

            if (seikoUnitePiece != 0) {// 按件
                mTotalSeiko = OtherUtil.parseDouble(mTvSaleWeightSeikoDiscountPrice
                        .getInputValue());
            } else {// 按克
                mTotalSeiko = OtherUtil
                        .parseDouble(mTvSaleWeightSeikoDiscountPrice
                                .getInputValue())
                        * mSaleWeightGoldWeight;
            }

            double lastMoney = money + mTotalSeiko;

            double labor = OtherUtil.parseDouble(mTvSaleWeightFree
                    .getInputValue());// 优惠分摊
            lastMoney = lastMoney - labor;

            if (isReturnGoods()) {
                lastMoney = -lastMoney;
            }
            mTvSaleWeightDiscountMoney.setInputValue(OtherUtil
                    .formatDoubleKeep2("" + calPrecision(lastMoney)));
        }

    }

    /**
     * 批发
     */
    @SuppressWarnings("deprecation")
    private void initWholeSale() {
        // 石价 证书费 模费 副石费 镶嵌费
        mWholeSaleStonePriceP = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_price_p());
        // Fee parts of the wholesale total are cached here; certificate, mould and inlay fees are
        // added as fixed amounts, and the mould and inlay fields overwrite their cached values
        // when edited.
        mWholeSaleCer = OtherUtil
                .parseDouble(mRetailGoodsInfoVO.getGoods_cer());
        mWholeSaleLabor = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_labor());
        mWholeSaleVStone = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_vstone());
        mWholeSaleInserPrice = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_inlay());

        // Sets up the wholesale layout. Stone price, gold price, loss rate, inlay and mould fees
        // and the side stone rows all feed calWholeSaleLastPrice; the discount share is applied
        // only by its own listener.
        mView.findViewById(R.id.layoutGoldAndStoneWhole).setVisibility(
                View.VISIBLE);

        // 配石
        mListViewWhole = (ListView) mView.findViewById(R.id.listViewWhole);
        // The adapter shares mListDataVstone, so clearing and refilling the list and then
        // notifying is enough to show the goods' stones.
        mVStoneAdapter = new VStoneAdapter(mBaseFragmentActivity, mListDataVstone);
        mListViewWhole.setAdapter(mVStoneAdapter);
        ArrayList<GoodsVstoneVO> goodsStoneVOs = mRetailGoodsInfoVO
                .getStones();
        mListDataVstone.clear();
        if (goodsStoneVOs != null) {
            mListDataVstone.addAll(goodsStoneVOs);
        }
        mVStoneAdapter.notifyDataSetChanged();
        // Called after the rows are loaded, so it measures the filled list.
        OtherUtil.setListViewHeight(mListViewWhole);
        // Tapping a stone row opens the price and inlay dialog for that row.
        mListViewWhole.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                initVstoneDialog(mListDataVstone
                        .get(position));

            }
        });

        // 商品名称(条码)
        mTvNameWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneNameWhole);
        // 金价金额
        mDrawLineLayoutGoldPriceWhole = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutGoldAndStoneGoldPriceWhole);

        // 金重
        mTvGoldWeightWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneGoldWeightWhole);

        // 金和净重
        mTvGoldAndLossWeightWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneGoldAndLossWeightWhole);
        // 金耗率
        mTvGoldAndLossRadioWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneGoldAndLossRadioWhole);

        // 工费
        mDrawLineLayoutSeikoPriceWhole = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutGoldAndStoneSeikoPriceWhole);
        // 商品重量
        mTvGoodsWeightWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneGoodsWeightWhole);

        // 石价
        mDrawLineLayoutStonePriceWhole = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutGoldAndStoneStonePriceWhole);
        mTvCertificateNoWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneCertificateNoWhole);

        // 镶嵌费
        mDrawLineLayoutInlayFeeWhole = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutGoldAndStoneInlayFeeWhole);

        // 证书费
        mTvCertificateMoneyWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneCertificateMoneyWhole);
        // 颜色
        mTvColorWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneColorWhole);

        // 净度
        mTvCleanWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneCleanWhole);

        // 主石重量
        mTvMainWeightWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneMainWeightWhole);

        // 模费
        mTvMouldCostWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneMouldCostWhole);
        // 商品折后金额
        mTvGoodsDiscountPriceWhole = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneGoodsDiscountPriceWhole);

        // 金损耗率
        mTvGlodLossRadioWhole = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneStoneDiscountRadioWhole);

        // 石折
        mTvStoneDiscountPriceWhole = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneStoneDiscountPriceWhole);

        // 镶嵌费
        mTvInlayFeeWhole = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneSeikoDiscountPriceWhole);

        // 金折
        mTvGoldDiscountPriceWhole = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneGoldDiscountPriceWhole);

        // 模费
        mTvModeFeeWholesale = (MyEditText) mView
                .findViewById(R.id.tvModeFeeWholesale);

        // 优惠分摊
        mTvFreeWhole = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneFreeWhole);

        mTvGlodLossRadioWhole.setTextToHint(true);
        mTvStoneDiscountPriceWhole.setTextToHint(true);
        mTvInlayFeeWhole.setTextToHint(true);
        mTvGoldDiscountPriceWhole.setTextToHint(true);
        mTvModeFeeWholesale.setTextToHint(true);
        mTvFreeWhole.setTextToHint(true);

        mIvWhole = (ImageView) mView.findViewById(R.id.ivGoldAndStoneWhole);
        mIvWhole.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                loadPicture();
            }
        });

        // Sell mode "1" stops all six wholesale inputs from taking focus; any other mode lets
        // them.
        if ("1".equals(SpCacheUtils.getSellMode())) {
            mTvGlodLossRadioWhole.setHasFocues(false);
            mTvStoneDiscountPriceWhole.setHasFocues(false);
            mTvInlayFeeWhole.setHasFocues(false);
            mTvGoldDiscountPriceWhole.setHasFocues(false);
            mTvModeFeeWholesale.setHasFocues(false);
            mTvFreeWhole.setHasFocues(false);
        } else {
            mTvGlodLossRadioWhole.setHasFocues(true);
            mTvStoneDiscountPriceWhole.setHasFocues(true);
            mTvInlayFeeWhole.setHasFocues(true);
            mTvGoldDiscountPriceWhole.setHasFocues(true);
            mTvModeFeeWholesale.setHasFocues(true);
            mTvFreeWhole.setHasFocues(true);
        }

        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_name())) {
            stringBuffer.append(mRetailGoodsInfoVO.getGoods_name());
        }
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_bar())) {
            stringBuffer.append("(条码:");
            stringBuffer.append(mRetailGoodsInfoVO.getGoods_bar());
            stringBuffer.append(")");
        }
        mTvNameWhole.setInputValue(stringBuffer.toString());

        mDrawLineLayoutGoldPriceWhole.setInputValue("￥"
                + mRetailGoodsInfoVO.getGoods_gold_o());
        mTvGoldWeightWhole.setInputValue(mRetailGoodsInfoVO
                .getGoods_gold_weight()
                + mRetailGoodsInfoVO.getGoods_gold_weight_unit());
        // The displayed loss rate comes from goods_gold_radix_o; 100 is shown as 0.
        double goodsLossRadix = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_gold_radix_o());// 金损率

        if (goodsLossRadix == 100) {
            goodsLossRadix = 0;
        }

        mTvGoldAndLossRadioWhole.setInputValue(OtherUtil
                .formatDoubleKeep2(goodsLossRadix + "") + "%");

        // The base loss rate drives the gross-up; 100 is treated as 0 so 100 − rate never becomes
        // zero. Example: 10 g at 20 % gives 10 × 100 / 80 = 12.5 g.
        double sourceLossRadix = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_gold_radix());// 原金损率
        if (sourceLossRadix == 100) {
            sourceLossRadix = 0;
        }

        // The result is formatted to three decimals and parsed back, so later products use the
        // rounded weight.
        mWholeSaleGoldWeight = OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_gold_weight()) * 100 / (100 - sourceLossRadix);
        // 保留三位小数

        mWholeSaleGoldWeight = OtherUtil.parseDouble(OtherUtil
                .formatDoubleKeep3(mWholeSaleGoldWeight + ""));
        mTvGoldAndLossWeightWhole.setInputValue(OtherUtil
                .formatDoubleKeep3(mWholeSaleGoldWeight)
                        + mRetailGoodsInfoVO.getGoods_gold_weight_unit());

        // This layout shows the promotion labour price (_p), where the other layouts show the
        // original (_o).
        mDrawLineLayoutSeikoPriceWhole.setInputValue(mRetailGoodsInfoVO
                .getGoods_seiko_price_p() + sekioUnit);
        mTvGoodsWeightWhole.setInputValue(mRetailGoodsInfoVO.getGoods_weights()
                + mRetailGoodsInfoVO.getGoods_weights_unit());
        mDrawLineLayoutStonePriceWhole.setInputValue("￥"
                + mRetailGoodsInfoVO.getGoods_price_o());
        mTvCertificateNoWhole.setInputValue(mRetailGoodsInfoVO
                .getQuality_certificateID());
        mDrawLineLayoutInlayFeeWhole.setInputValue("￥"
                + mRetailGoodsInfoVO.getGoods_inlay_o());
        mTvCertificateMoneyWhole.setInputValue("￥"
                + mRetailGoodsInfoVO.getGoods_cer());

        mTvColorWhole.setInputValue(mRetailGoodsInfoVO
                .getStone_physical_color());
        mTvCleanWhole.setInputValue(mRetailGoodsInfoVO
                .getStone_physical_clarity());
        mTvMainWeightWhole.setInputValue(mRetailGoodsInfoVO
                .getGoods_stone_weight()
                + mRetailGoodsInfoVO.getGoods_stone_weight_unit());

        mTvMouldCostWhole.setInputValue("￥" + OtherUtil.formatDoubleKeep2(""
                + mRetailGoodsInfoVO.getGoods_labor_o()));// 模费

        // The editable loss rate starts from the base rate, after the 100 → 0 mapping.
        mTvGlodLossRadioWhole.setInputValueNoTextChange(OtherUtil
                .formatDoubleKeep2(sourceLossRadix + ""));

        // 更新商品促销
        if (mRetailGoodsInfoVO.getSp_gold() != null
                && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_gold())
                && !"0".equals(mRetailGoodsInfoVO.getSp_gold())) {
            // Gold, labour and sale promotions get badges and popup rows; the sale badge sits on
            // the stone price row.
            mDrawLineLayoutGoldPriceWhole.setPromotionImageView(drawableYellow, "促");
            mDrawLineLayoutGoldPriceWhole
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mRetailGoodsInfoVO.getSp_gold_context(), "gold", "");
                            baseSpinnerVO.setSelect(!cancelGold);
                            setSalePromotion(baseSpinnerVO);
                            openOrCloseWindowSalePromotion();

                        }
                    });
        }

        if (mRetailGoodsInfoVO.getSp_seiko() != null
                && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_seiko())
                && !"0".equals(mRetailGoodsInfoVO.getSp_seiko())) {
            mDrawLineLayoutSeikoPriceWhole.setPromotionImageView(drawableGreen, "促");
            mDrawLineLayoutSeikoPriceWhole
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mRetailGoodsInfoVO.getSp_seiko_context(), "seiko", "");
                            baseSpinnerVO.setSelect(!cancelSeiko);
                            setSalePromotion(baseSpinnerVO);
                            openOrCloseWindowSalePromotion();

                        }
                    });

        }

        if (mRetailGoodsInfoVO.getSp_sale() != null
                && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_sale())
                && !"0".equals(mRetailGoodsInfoVO.getSp_sale())) {
            mDrawLineLayoutStonePriceWhole.setPromotionImageView(drawableRed, "促");
            mDrawLineLayoutStonePriceWhole
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mRetailGoodsInfoVO.getSp_sale_context(), "sale", "");
                            baseSpinnerVO.setSelect(!cancelSale);
                            setSalePromotion(baseSpinnerVO);
                            openOrCloseWindowSalePromotion();

                        }
                    });
        }

        // 更新折率
        mTvFreeWhole.setInputValueNoTextChange(mRetailGoodsInfoVO
                .getGoods_discount_share());
        mTvStoneDiscountPriceWhole.setInputValueNoTextChange(mRetailGoodsInfoVO
                .getGoods_price_c());
        // Inlay and mould fee fields start from the cached fee values.
        mTvInlayFeeWhole.setInputValueNoTextChange(mWholeSaleInserPrice + "");
        mTvModeFeeWholesale.setInputValueNoTextChange(OtherUtil
                .formatDoubleKeep2(mWholeSaleLabor + ""));
        mTvGoldDiscountPriceWhole.setInputValueNoTextChange(mRetailGoodsInfoVO
                .getGoods_gold_c());

        // Starts from the server amount; the calculation at the end of the method replaces it.
        mTvGoodsDiscountPriceWhole.setInputValue(OtherUtil
                .formatDoubleKeep2(calPrecision(OtherUtil
                        .parseDouble(mRetailGoodsInfoVO.getGoods_money_c()))));

        mTvStoneDiscountPriceWhole
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calWholeSaleLastPrice(true);
                    }
                });

        // A loss rate of 100 or more shows a prompt and leaves the old weight and total unchanged;
        // otherwise the gold weight is grossed up again, rounded to three decimals, and the total
        // recomputed.
        mTvGlodLossRadioWhole
                .setValueChangeListener(new IMyEditTextValueChangeListener() {
                    @Override
                    public void myEditTextValueChange(String input) {
                        double goodsLossRadix = OtherUtil
                                .parseDouble(mTvGlodLossRadioWhole
                                        .getInputValue());

                        if (goodsLossRadix >= 100) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "金损耗率不能大于100%");
                            return;
                        }

                        mWholeSaleGoldWeight = OtherUtil
                                .parseDouble(mRetailGoodsInfoVO
                                        .getGoods_gold_weight())
                                * 100
                                / (100 - goodsLossRadix);
                        // 保留三位小数
                        mWholeSaleGoldWeight = OtherUtil
                                .parseDouble(OtherUtil
                                        .formatDoubleKeep3(mWholeSaleGoldWeight
                                                + ""));

                        calWholeSaleLastPrice(true);
                    }
                });

        // Inlay and mould edits update their cached fees first, since calWholeSaleLastPrice reads
        // the cached fields and not the inputs.
        mTvInlayFeeWhole
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        mWholeSaleInserPrice = OtherUtil
                                .parseDouble(mTvInlayFeeWhole.getInputValue());
                        calWholeSaleLastPrice(true);
                    }
                });

        mTvModeFeeWholesale
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        mWholeSaleLabor = OtherUtil
                                .parseDouble(mTvModeFeeWholesale
                                        .getInputValue());
                        calWholeSaleLastPrice(true);
                    }
                });

        mTvGoldDiscountPriceWhole
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calWholeSaleLastPrice(true);
                    }
                });

        // Recomputes without resetting the share, then subtracts the share from the shown total,
        // for example 1000 − 50 = 950. Every other wholesale edit passes true, which puts the
        // share back to "0".
        mTvFreeWhole
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calWholeSaleLastPrice(false);
                        double total = OtherUtil
                                .parseDouble(mTvGoodsDiscountPriceWhole
                                        .getInputValue());
                        double free = OtherUtil.parseDouble(mTvFreeWhole
                                .getInputValue());

                        total = total - free;
                        mTvGoodsDiscountPriceWhole.setInputValue(OtherUtil
                                .formatDoubleKeep2(calPrecision(total)));

                    }
                });

        mView.findViewById(R.id.GoldAndStoneWhole).setVisibility(View.VISIBLE);

        calWholeSaleLastPrice(true);
    }

    /**
     * Wholesale total = stone price + labour + gold price × gold weight + certificate + mould +
     * inlay + the side stone moneys; the share is not subtracted here. Example: 1000 + 20 × 5 +
     * 400 × 5 + 50 + 30 + 80 + 160 = 3420.
     */
    private void calWholeSaleLastPrice(boolean resetLabor) {
        double stonePrice = OtherUtil.parseDouble(mTvStoneDiscountPriceWhole
                .getInputValue());// 石折
        mTotalSeiko = 0;
        // Labour comes from goods_seiko_price_c, not from an input field; mode "0" takes it once,
        // any other mode multiplies it by the gold weight.
        String seikoUnitePiece = mRetailGoodsInfoVO.getGoods_seiko_mode();// 0：件
        // 1：克
        if (!TextUtils.isEmpty(seikoUnitePiece) && seikoUnitePiece.equals("0")) {// 按件
            mTotalSeiko = OtherUtil
                    .parseDouble(mRetailGoodsInfoVO.getGoods_seiko_price_c());
        } else {// 按克
            mTotalSeiko = OtherUtil
                    .parseDouble(mRetailGoodsInfoVO.getGoods_seiko_price_c())
                    * mWholeSaleGoldWeight;

        }
        // With true, the share field is zeroed so that the new total starts with no share.
        if (resetLabor) {
            mTvFreeWhole.setInputValueNoTextChange("0");
        }

        double totalVStonePrice = 0;// 副石的总价
        for (GoodsVstoneVO vo : mListDataVstone) {
            totalVStonePrice += OtherUtil.parseDouble(vo.getMoney());
        }

        double goldPrice = OtherUtil.parseDouble(mTvGoldDiscountPriceWhole
                .getInputValue()) * mWholeSaleGoldWeight;

        double wholeSalePrice = stonePrice + mTotalSeiko + goldPrice
                + mWholeSaleCer + mWholeSaleLabor + mWholeSaleInserPrice
                + totalVStonePrice;

        mTvGoodsDiscountPriceWhole.setInputValue(OtherUtil
                .formatDoubleKeep2(calPrecision(wholeSalePrice)));
    }

    /**
     * 金镶钻
     */
    @SuppressWarnings("deprecation")
    private void initGoldAndStone() {

        // Gross-up for gold-and-stone goods: a loss rate of 0 keeps the base gold weight, 100
        // gives 0, and any other rate gives weight × 100 / (100 − rate), for example 4.75 g at 5 %
        // gives 5 g.
        double caithr = OtherUtil
                .parseDouble(mRetailGoodsInfoVO.getGoods_gold_radix());
        if (caithr == 0) {
            // 金要取Goods_gold_weight， 即基础金重
            mGoldAndStoneGoldWeight = OtherUtil
                    .parseDouble(mRetailGoodsInfoVO.getGoods_gold_weight());
        } else if (caithr == 100) {
            mGoldAndStoneGoldWeight = 0;
        } else {
            // 金 要取Goods_gold_weight， 即基础金重*100/(100-基础金损耗率Benchmark_GoldLossRatio)
            mGoldAndStoneGoldWeight = OtherUtil
                    .parseDouble(mRetailGoodsInfoVO.getGoods_gold_weight()) * 100
                    / (100 - caithr);
        }
        mGoldAndStoneStonePriceP = OtherUtil
                .parseDouble(mRetailGoodsInfoVO.getGoods_price_p());

        // Sets up the gold-and-stone layout. The stone price and the stone ratio rewrite each
        // other, and every edit recomputes the amount through calGoldAndStoneLastPrice.
        mLayoutGoldAndStone = (LinearLayout) mView
                .findViewById(R.id.layoutGoldAndStone);
        mLayoutGoldAndStone.setVisibility(View.VISIBLE);
        mTvGoldAndStoneName = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneName);
        mDrawLayoutGoldAndStoneGoldPrice = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutGoldAndStoneGoldPrice);
        mTvGoldAndStoneGoldWeight = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneGoldWeight);
        mDrawLayoutGoldAndStoneSeikoPrice = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutGoldAndStoneSeikoPrice);
        mTvGoldAndStoneGoodsWeight = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneGoodsWeight);
        mDrawLayoutGoldAndStoneStonePrice = (MyTitleTextView) mView
                .findViewById(R.id.drawLineLayoutGoldAndStoneStonePrice);
        mTvGoldAndStoneCertificateNo = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneCertificateNo);
        mTvGoldAndStoneColor = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneColor);
        mTvGoldAndStoneClean = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneClean);

        mTvGoldAndStoneStoneDiscountPrice = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneStoneDiscountPrice);

        mTvGoldAndStoneStoneDiscountRadio = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneStoneDiscountRadio);

        mTvGoldAndStoneSeikoDiscountPrice = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneSeikoDiscountPrice);
        mTvGoldAndStoneGoldDiscountPrice = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneGoldDiscountPrice);

        mTvGoldAndStoneFree = (MyEditText) mView
                .findViewById(R.id.tvGoldAndStoneFree);

        mTvGoldAndStoneStoneDiscountPrice.setTextToHint(true);
        mTvGoldAndStoneStoneDiscountRadio.setTextToHint(true);
        mTvGoldAndStoneSeikoDiscountPrice.setTextToHint(true);
        mTvGoldAndStoneGoldDiscountPrice.setTextToHint(true);
        mTvGoldAndStoneFree.setTextToHint(true);

        mTvGoldAndStoneDiscountMoney = (MyTitleTextView) mView
                .findViewById(R.id.tvGoldAndStoneGoodsDiscountPrice);
        mIvGoldAndStone = (ImageView) mView.findViewById(R.id.ivGoldAndStone);

        // Sell mode "1" stops the five inputs from taking focus; any other mode lets them.
        if ("1".equals(SpCacheUtils.getSellMode())) {
            mTvGoldAndStoneStoneDiscountRadio.setHasFocues(false);
            mTvGoldAndStoneStoneDiscountPrice.setHasFocues(false);
            mTvGoldAndStoneSeikoDiscountPrice.setHasFocues(false);
            mTvGoldAndStoneGoldDiscountPrice.setHasFocues(false);
            mTvGoldAndStoneFree.setHasFocues(false);
        } else {
            mTvGoldAndStoneStoneDiscountRadio.setHasFocues(true);
            mTvGoldAndStoneStoneDiscountPrice.setHasFocues(true);
            mTvGoldAndStoneSeikoDiscountPrice.setHasFocues(true);
            mTvGoldAndStoneGoldDiscountPrice.setHasFocues(true);
            mTvGoldAndStoneFree.setHasFocues(true);
        }
        // 优惠分摊和折率初始化
        mTvGoldAndStoneFree.setInputValueNoTextChange(mRetailGoodsInfoVO
                .getGoods_discount_share());

        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_name())) {
            stringBuffer.append(mRetailGoodsInfoVO.getGoods_name());
        }
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_bar())) {
            stringBuffer.append("(条码:");
            stringBuffer.append(mRetailGoodsInfoVO.getGoods_bar());
            stringBuffer.append(")");
        }
        mTvGoldAndStoneName.setInputValue(stringBuffer.toString());
        // The gold price row is filled only when an original gold price exists.
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_gold_o())) {
            mDrawLayoutGoldAndStoneGoldPrice.setInputValue("￥"
                    + mRetailGoodsInfoVO.getGoods_gold_o());
        }

        // Gold, labour and sale promotions get badges and popup rows; the sale badge is on the
        // stone price row.
        if (mRetailGoodsInfoVO.getSp_gold() != null
                && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_gold())
                && !"0".equals(mRetailGoodsInfoVO.getSp_gold())) {
            mDrawLayoutGoldAndStoneGoldPrice.setPromotionImageView(drawableYellow, "促");
            mDrawLayoutGoldAndStoneGoldPrice
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mRetailGoodsInfoVO.getSp_gold_context(), "gold", "");
                            baseSpinnerVO.setSelect(!cancelGold);
                            setSalePromotion(baseSpinnerVO);
                            openOrCloseWindowSalePromotion();

                        }
                    });

        }
        mTvGoldAndStoneGoldWeight.setInputValue(mRetailGoodsInfoVO
                .getGoods_gold_weight()
                + mRetailGoodsInfoVO.getGoods_gold_weight_unit());
        mDrawLayoutGoldAndStoneSeikoPrice.setInputValue(mRetailGoodsInfoVO
                .getGoods_seiko_price_o() + sekioUnit);
        if (mRetailGoodsInfoVO.getSp_seiko() != null
                && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_seiko())
                && !"0".equals(mRetailGoodsInfoVO.getSp_seiko())) {
            mDrawLayoutGoldAndStoneSeikoPrice.setPromotionImageView(drawableGreen, "促");
            mDrawLayoutGoldAndStoneSeikoPrice
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mRetailGoodsInfoVO.getSp_seiko_context(), "seiko", "");
                            baseSpinnerVO.setSelect(!cancelSeiko);
                            setSalePromotion(baseSpinnerVO);
                            openOrCloseWindowSalePromotion();

                        }
                    });

        }

        mTvGoldAndStoneGoodsWeight.setInputValue(mRetailGoodsInfoVO
                .getGoods_weights()
                + mRetailGoodsInfoVO.getGoods_weights_unit());
        mDrawLayoutGoldAndStoneStonePrice.setInputValue("￥"
                + mRetailGoodsInfoVO.getGoods_price_o());
        if (mRetailGoodsInfoVO.getSp_sale() != null
                && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSp_sale())
                && !"0".equals(mRetailGoodsInfoVO.getSp_sale())) {
            mDrawLayoutGoldAndStoneStonePrice.setPromotionImageView(drawableRed, "促");
            mDrawLayoutGoldAndStoneStonePrice
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mRetailGoodsInfoVO.getSp_sale_context(), "sale", "");
                            baseSpinnerVO.setSelect(!cancelSale);
                            setSalePromotion(baseSpinnerVO);
                            openOrCloseWindowSalePromotion();

                        }
                    });

        }

        mTvGoldAndStoneCertificateNo.setInputValue(mRetailGoodsInfoVO
                .getQuality_certificateID());
        mTvGoldAndStoneColor.setInputValue(mRetailGoodsInfoVO
                .getStone_physical_color());
        mTvGoldAndStoneClean.setInputValue(mRetailGoodsInfoVO
                .getStone_physical_clarity());
        // 这里是石折和石折率
        mTvGoldAndStoneStoneDiscountPrice.setInputValueNoTextChange(mRetailGoodsInfoVO
                .getGoods_price_c());

        // With no stored ratio, it is derived as discounted stone price × 100 / promotion stone
        // price, or "100" when that price is zero.
        String discount = mRetailGoodsInfoVO.getGoods_discount();// 折率
        if (TextUtils.isEmpty(discount)) {
            double sourcePrice = OtherUtil.parseDouble(mRetailGoodsInfoVO
                    .getGoods_price_c());
            if (mGoldAndStoneStonePriceP == 0) {
                discount = "100";
            } else {
                discount = OtherUtil.formatDoubleKeep2(""
                        + sourcePrice * 100
                        / mGoldAndStoneStonePriceP);
            }
        }
        mTvGoldAndStoneStoneDiscountRadio
                .setInputValueNoTextChange(OtherUtil.formatDoubleKeep2(discount));

        mTvGoldAndStoneSeikoDiscountPrice.setInputValueNoTextChange(mRetailGoodsInfoVO
                .getGoods_seiko_price_c());
        mTvGoldAndStoneGoldDiscountPrice.setInputValueNoTextChange(mRetailGoodsInfoVO
                .getGoods_gold_c());

        // Starts from the server amount; the calculation at the end of the method replaces it.
        mTvGoldAndStoneDiscountMoney.setInputValue(OtherUtil
                .formatDoubleKeep2(calPrecision(OtherUtil
                        .parseDouble(mRetailGoodsInfoVO.getGoods_money_c()))));

        // Stone price to ratio, against the original price once the sale promotion is cancelled
        // and the promotion price otherwise; a zero base leaves the ratio at 0.
        mTvGoldAndStoneStoneDiscountPrice
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        double price = OtherUtil
                                .parseDouble(mTvGoldAndStoneStoneDiscountPrice
                                        .getInputValue());
                        double radio = 0;
                        if (cancelSale) {
                            double tmpPrice = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_price_o());
                            if (tmpPrice != 0) {
                                radio = price * 100 / tmpPrice;
                            }
                        } else {
                            if (mGoldAndStoneStonePriceP != 0) {
                                radio = price
                                        * 100
                                        / mGoldAndStoneStonePriceP;
                            }
                        }
                        mTvGoldAndStoneStoneDiscountRadio
                                .setInputValueNoTextChange(OtherUtil
                                        .formatDoubleKeep2("" + radio));

                        calGoldAndStoneLastPrice(true);
                    }
                });
        // Ratio to stone price, the inverse of the listener above: base × ratio / 100.
        mTvGoldAndStoneStoneDiscountRadio
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        double radio = OtherUtil
                                .parseDouble(mTvGoldAndStoneStoneDiscountRadio
                                        .getInputValue());
                        double tmpPrice = cancelSale ? OtherUtil
                                .parseDouble(mRetailGoodsInfoVO.getGoods_price_o()) : mGoldAndStoneStonePriceP;
                        double price = tmpPrice * radio / 100;
                        mTvGoldAndStoneStoneDiscountPrice
                                .setInputValueNoTextChange(OtherUtil
                                        .formatDoubleKeep2("" + price));

                        calGoldAndStoneLastPrice(true);
                    }
                });

        mTvGoldAndStoneSeikoDiscountPrice
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calGoldAndStoneLastPrice(true);
                    }
                });
        mTvGoldAndStoneGoldDiscountPrice
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calGoldAndStoneLastPrice(true);
                    }
                });

        mTvGoldAndStoneFree
                .setValueChangeListener(new IMyEditTextValueChangeListener() {

                    @Override
                    public void myEditTextValueChange(String input) {
                        calGoldAndStoneLastPrice(false);
                    }
                });
        mIvGoldAndStone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadPicture();
            }
        });
        mView.findViewById(R.id.GoldAndStone).setVisibility(View.VISIBLE);

        calGoldAndStoneLastPrice(true);

    }

    /**
     * Amount = stone price + labour + gold weight × gold price − share; labour mode "0" takes the
     * labour price once, any other mode multiplies it by the gold weight. Example: 1000 + 20 × 5 +
     * 5 × 400 − 100 = 3000, or −3000 for a return.
     */
    private void calGoldAndStoneLastPrice(boolean resetLabor) {
        // 更新金额
        double stonePrice = OtherUtil
                .parseDouble(mTvGoldAndStoneStoneDiscountPrice
                        .getInputValue());
        mTotalSeiko = 0;
        String seikoUnitePiece = mRetailGoodsInfoVO.getGoods_seiko_mode();// 0：件
        // 1：克
        if (!TextUtils.isEmpty(seikoUnitePiece) && seikoUnitePiece.equals("0")) {// 按件
            mTotalSeiko = OtherUtil
                    .parseDouble(mTvGoldAndStoneSeikoDiscountPrice
                            .getInputValue());
        } else {// 按克
            mTotalSeiko = OtherUtil
                    .parseDouble(mTvGoldAndStoneSeikoDiscountPrice
                            .getInputValue()) * mGoldAndStoneGoldWeight;
        }
        double goldPrice = mGoldAndStoneGoldWeight
                * OtherUtil.parseDouble(mTvGoldAndStoneGoldDiscountPrice
                .getInputValue());
        double lastMoney = stonePrice + mTotalSeiko + goldPrice;
        double labor = OtherUtil.parseDouble(mTvGoldAndStoneFree
                .getInputValue());// 优惠分摊
        lastMoney = lastMoney - labor;

        if (isReturnGoods()) {
            lastMoney = -lastMoney;
        }

        mTvGoldAndStoneDiscountMoney.setInputValue(OtherUtil
                .formatDoubleKeep2("" + calPrecision(lastMoney)));
    }

    /**
     * Decides whether saving a gold-and-stone line needs a supervisor. A breach on the stone
     * ratio, the labour cut, the gold cut or the overall money ratio stores the measured values in
     * the Tmp fields and opens the authorization dialog. Returns true only when the save must
     * stop.
     */
    private boolean hasNeedGoldAndStoneAuthorize() {
        if (TextUtils.isEmpty(mDisPolUser) || mDisPolUser.equals("0")) {
            // 不用授权
            return false;
        }
        // 判断折率授权
        double stoneRadio = OtherUtil
                .parseDouble(mTvGoldAndStoneStoneDiscountRadio
                        .getInputValue());

        // Labour and gold cuts are the promotion price minus the entered price, so a higher
        // entered price gives a negative cut.
        double seiko = OtherUtil
                .parseDouble(mRetailGoodsInfoVO.getGoods_seiko_price_p())
                - OtherUtil
                .parseDouble(mTvGoldAndStoneSeikoDiscountPrice
                        .getInputValue());

        double goldPrice = OtherUtil
                .parseDouble(mRetailGoodsInfoVO.getGoods_gold_p())
                - OtherUtil
                .parseDouble(mTvGoldAndStoneGoldDiscountPrice
                        .getInputValue());

        // The rounding difference stored by calPrecision is added back, so the ratio compares
        // against the unrounded amount.
        double discount = OtherUtil
                .parseDouble(mTvGoldAndStoneDiscountMoney.getInputValue())
                + OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_money_c_p());
        // 计算折扣率
        double radio = 0;
        // Money ratio = amount / (amount + share) × 100, for example 950 / (950 + 50) gives 95; a
        // zero denominator leaves it at 0.
        double free = discount
                + OtherUtil.parseDouble(mTvGoldAndStoneFree.getInputValue());
        if (free != 0) {
            radio = discount / free * 100;

        }

        // Any single breach is enough; the labour and metal thresholds are skipped when they are
        // "-1", while the stone and money thresholds are always compared.
        boolean needAuthorize = ((stoneRadio < OtherUtil
                .parseDouble(mDisPolStoneRadio))
                || (!"-1".equals(mDisPolSeikoVal) && ((seiko) > OtherUtil
                .parseDouble(mDisPolSeikoVal)))
                || (!"-1".equals(mDisPolMetalVal) && (goldPrice) > OtherUtil
                .parseDouble(mDisPolMetalVal)) || (radio < OtherUtil
                .parseDouble(mDisPolMoneyRadio)));

        if (!needAuthorize) {
            return false;
        }

        // The Tmp values are stored before the return check, so they hold the latest measurement
        // even when no dialog opens.
        mDisPolStoneRadioTmp = OtherUtil.formatDoubleKeep2(stoneRadio + "");
        mDisPolMetalValTmp = OtherUtil.formatDoubleKeep2(goldPrice + "");
        mDisPolSeikoValTmp = OtherUtil.formatDoubleKeep2(seiko + "");
        mDisPolMoneyRadioTmp = OtherUtil.formatDoubleKeep2(radio + "");

        // Return goods are never sent for authorization; the save continues.
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_back_mode()) && mRetailGoodsInfoVO.getGoods_back_mode().equals("1")) {
            return false;
        }
        initAuthorize();
        return true;
    }

    /**
     * Wholesale version of the check. Only the gold cut and the money ratio can require
     * authorization; the stone ratio and labour price are measured just to fill the Tmp fields
     * sent with the request.
     */
    private boolean hasNeedWholeSaleAuthorize() {
        if (TextUtils.isEmpty(mDisPolUser) || mDisPolUser.equals("0"))
            return false;

        // 判断石价折率授权
        String discount = mRetailGoodsInfoVO.getGoods_discount();// 折率
        // The stone ratio comes from the stored goods discount, or is derived from the current and
        // promotion stone prices, not from an input field.
        if (TextUtils.isEmpty(discount)) {
            double sourcePrice = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_price_c());
            if (mWholeSaleStonePriceP == 0) {
                discount = "100";
            } else {
                discount = OtherUtil.formatDoubleKeep2("" + sourcePrice * 100 / mWholeSaleStonePriceP);
            }
        }
        double stoneRadio = OtherUtil.parseDouble(discount);// 折率
        // Labour here is the promotion labour price itself, not a difference, because wholesale
        // labour has no input field.
        double seiko = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_seiko_price_p());
        double goldPrice = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_gold_p()) - OtherUtil.parseDouble(mTvGoldDiscountPriceWhole.getInputValue());
        // The amount is the shown total plus the stored rounding difference; the money ratio below
        // is built the same way as in the other checks.
        double discountMoney = OtherUtil.parseDouble(mTvGoodsDiscountPriceWhole.getInputValue()) + OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_money_c_p());
        // 计算折扣率
        double radio = 0;
        double free = discountMoney + OtherUtil.parseDouble(mTvFreeWhole.getInputValue());
        if (free != 0) {
            radio = discountMoney / free * 100;

        }

        boolean needAuthorize = ((goldPrice) > OtherUtil.parseDouble(mDisPolMetalVal) && !"-1".equals(mDisPolMetalVal))
                || (radio < OtherUtil.parseDouble(mDisPolMoneyRadio));

        if (!needAuthorize)
            return false;

        mDisPolStoneRadioTmp = OtherUtil.formatDoubleKeep2(stoneRadio + "");
        mDisPolMetalValTmp = OtherUtil.formatDoubleKeep2(goldPrice + "");
        mDisPolSeikoValTmp = OtherUtil.formatDoubleKeep2(seiko + "");
        mDisPolMoneyRadioTmp = OtherUtil.formatDoubleKeep2(radio + "");
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_back_mode()) && mRetailGoodsInfoVO.getGoods_back_mode().equals("1")) {
            return false;
        }
        initAuthorize();
        return true;
    }

    /**
     * By-piece version: the discount ratio against the stone threshold and the money ratio against
     * the money threshold; either breach needs authorization.
     */
    private boolean hasNeedSalePieceAuthorize() {
        if (TextUtils.isEmpty(mDisPolUser) || mDisPolUser.equals("0")) {
            return false;
        }

        // 判断石价折率授权
        double stoneRadio = OtherUtil
                .parseDouble(mTvSalePieceDiscountRadio.getInputValue());
        double discount = OtherUtil
                .parseDouble(mTvSalePieceDiscountMoney.getInputValue())
                + OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_money_c_p());

        // 计算折扣率
        double radio = 0;
        double free = discount
                + OtherUtil.parseDouble(mTvSalePieceFree.getInputValue());
        if (free != 0) {
            radio = discount / free * 100;

        }

        boolean needAutorize = ((stoneRadio < OtherUtil
                .parseDouble(mDisPolStoneRadio)) || ((radio < OtherUtil
                .parseDouble(mDisPolMoneyRadio))));

        if (!needAutorize) {
            return false;
        }

        // Only the stone and money Tmp values are set; the metal and labour ones keep whatever an
        // earlier check stored.
        mDisPolStoneRadioTmp = OtherUtil.formatDoubleKeep2(stoneRadio + "");
        mDisPolMoneyRadioTmp = OtherUtil.formatDoubleKeep2(radio + "");
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_back_mode()) && mRetailGoodsInfoVO.getGoods_back_mode().equals("1")) {
            return false;
        }
        initAuthorize();
        return true;
    }

    /**
     * By-weight version: the labour cut, the gold cut and the money ratio are compared, each cut
     * threshold skipped when it is "-1".
     */
    private boolean hasNeedSaleWeightAuthorize() {
        if (TextUtils.isEmpty(mDisPolUser) || mDisPolUser.equals("0"))
            return false;

        double seiko = OtherUtil
                .parseDouble(mRetailGoodsInfoVO.getGoods_seiko_price_p())
                - OtherUtil
                .parseDouble(mTvSaleWeightSeikoDiscountPrice
                        .getInputValue());

        double goldPrice = OtherUtil
                .parseDouble(mRetailGoodsInfoVO.getGoods_gold_p())
                - OtherUtil.parseDouble(mTvSaleWeightGoldDiscountPrice
                .getInputValue());
        double discount = OtherUtil
                .parseDouble(mTvSaleWeightDiscountMoney.getInputValue())
                + OtherUtil.parseDouble(mRetailGoodsInfoVO
                .getGoods_money_c_p());

        // 计算折扣率
        double radio = 0;
        double free = discount
                + OtherUtil.parseDouble(mTvSaleWeightFree.getInputValue());
        if (free != 0) {
            radio = discount / free * 100;

        }

        boolean needAutorize;

        needAutorize = ((seiko > OtherUtil.parseDouble(mDisPolSeikoVal)
                && !"-1".equals(mDisPolSeikoVal)) || (goldPrice > OtherUtil
                .parseDouble(mDisPolMetalVal) && !"-1"
                .equals(mDisPolMetalVal)) || (radio < OtherUtil
                .parseDouble(mDisPolMoneyRadio)));

        if (!needAutorize)
            return false;

        // By-weight sales have no stone ratio, so "100" is reported.
        mDisPolStoneRadioTmp = "100";
        mDisPolMetalValTmp = OtherUtil.formatDoubleKeep2(goldPrice + "");
        mDisPolSeikoValTmp = OtherUtil.formatDoubleKeep2(seiko + "");
        mDisPolMoneyRadioTmp = OtherUtil.formatDoubleKeep2(radio + "");
        if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getGoods_back_mode()) && mRetailGoodsInfoVO.getGoods_back_mode().equals("1")) {
            return false;
        }
        initAuthorize();
        return true;

    }

    /**
     * 更新数据或则添加数据
     */
    private void updateOrAddData() {
        // Saves the line. A normal save first checks authorization unless the goods already carry
        // a sign, copies the edited fields into the goods by type and rejects an amount below an
        // existing signed amount. Both kinds of save then apply the promotion cancellations and
        // post ADD or UPDATE with the goods.
        if (mRetailGoodsInfoVO == null)
            return;
        // A sign-bill save skips validation and write-back, so the goods go out as loaded, apart
        // from the promotion cancellations below.
        if (!isSignBill) {
            mRetailGoodsInfoVO.setGoods_seiko_money(mTotalSeiko + "");
            // Goods already signed have a sign id other than empty or "0" and a sign amount; they
            // skip authorization but must not go below that amount.
            boolean isSignBillGoods = false;
            if (!TextUtils.isEmpty(mRetailGoodsInfoVO.getSign_id()) && !"0".equals(mRetailGoodsInfoVO.getSign_id())
                    && !TextUtils.isEmpty(mRetailGoodsInfoVO.getSign_money())) {
                isSignBillGoods = true;
            }
            switch (mType) {
                case GOODS_TYPE_FINISH:
                    if (mIsSaleWeight) {// 计重
                        // When authorization is needed the dialog is already open, so the save
                        // stops here and httpAuthorize calls it again after success.
                        if (!isSignBillGoods && hasNeedSaleWeightAuthorize()) {
                            return;
                        }
                        // By-weight prices carry no ratio, so the stored discount is set to "100".
                        mRetailGoodsInfoVO.setGoods_discount("100");
                        mRetailGoodsInfoVO.setGoods_discount_share(OtherUtil
                                .formatNullToZero(mTvSaleWeightFree
                                        .getInputValue()));

                        mRetailGoodsInfoVO
                                .setGoods_gold_c(OtherUtil
                                        .formatNullToZero(mTvSaleWeightGoldDiscountPrice
                                                .getInputValue())); // 金际单价
                        mRetailGoodsInfoVO
                                .setGoods_seiko_price_c(OtherUtil
                                        .formatNullToZero(mTvSaleWeightSeikoDiscountPrice
                                                .getInputValue())); // 工费折后单价
                        mRetailGoodsInfoVO.setGoods_money_c(OtherUtil
                                .formatNullToZero(mTvSaleWeightDiscountMoney
                                        .getInputValue()));

                    } else {// 计件
                        if (!isSignBillGoods && hasNeedSalePieceAuthorize()) {
                            return;
                        }

                        mRetailGoodsInfoVO.setGoods_discount_share(OtherUtil
                                .formatNullToZero(mTvSalePieceFree
                                        .getInputValue()));
                        mRetailGoodsInfoVO
                                .setGoods_discount(OtherUtil
                                        .formatNullToZero(mTvSalePieceDiscountRadio
                                                .getInputValue()));// 商品折率
                        mRetailGoodsInfoVO.setGoods_money_c(OtherUtil
                                .formatNullToZero(mTvSalePieceDiscountMoney
                                        .getInputValue()));// 商品折后金额
                        // The current price is written as typed, without the null-to-zero
                        // conversion the other fields get.
                        mRetailGoodsInfoVO.setGoods_price_c(mTvSalePieceGoodsCurrentPrice
                                .getInputValue());// 商品单价
                    }
                    break;
                case GOODS_TYPE_GOLDANDSTONE:// 金镶钻
                    if (!isSignBillGoods && hasNeedGoldAndStoneAuthorize()) {
                        return;
                    }
                    mRetailGoodsInfoVO.setGoods_discount_share(OtherUtil
                            .formatNullToZero(mTvGoldAndStoneFree
                                    .getInputValue()));
                    mRetailGoodsInfoVO.setGoods_price_c(OtherUtil
                            .formatNullToZero(mTvGoldAndStoneStoneDiscountPrice
                                    .getInputValue())); // 商品石际单价
                    mRetailGoodsInfoVO
                            .setGoods_seiko_price_c(OtherUtil
                                    .formatNullToZero(mTvGoldAndStoneSeikoDiscountPrice
                                            .getInputValue())); // 工费折后单价
                    mRetailGoodsInfoVO
                            .setGoods_gold_c(OtherUtil
                                    .formatNullToZero(mTvGoldAndStoneGoldDiscountPrice
                                            .getInputValue())); // 金际单价
                    mRetailGoodsInfoVO.setGoods_money_c(OtherUtil
                            .formatNullToZero(mTvGoldAndStoneDiscountMoney
                                    .getInputValue()));
                    mRetailGoodsInfoVO
                            .setGoods_discount(OtherUtil
                                    .formatNullToZero(mTvGoldAndStoneStoneDiscountRadio
                                            .getInputValue()));// 石料折率
                    break;
                case GOODS_TYPE_MATERIAL:// 镶嵌品
                    if (mIsSaleWeight) { // 计重
                        if (!isSignBillGoods && hasNeedSaleWeightAuthorize()) {
                            return;
                        }
                        mRetailGoodsInfoVO.setGoods_discount("100");
                        mRetailGoodsInfoVO.setGoods_discount_share(OtherUtil
                                .formatNullToZero(mTvSaleWeightFree
                                        .getInputValue()));

                        mRetailGoodsInfoVO
                                .setGoods_gold_c(OtherUtil
                                        .formatNullToZero(mTvSaleWeightGoldDiscountPrice
                                                .getInputValue())); // 金际单价
                        mRetailGoodsInfoVO
                                .setGoods_seiko_price_c(OtherUtil
                                        .formatNullToZero(mTvSaleWeightSeikoDiscountPrice
                                                .getInputValue())); // 工费折后单价
                        // A negative weight turns the line into a return; nothing here sets the
                        // back mode back once it is "1".
                        double weight = OtherUtil.parseDouble(OtherUtil.formatNullToZero(mTvSaleWeightWeight.getInputValue()));
                        if (weight < 0) {
                            mRetailGoodsInfoVO.setGoods_back_mode("1");
                        }
                        int num = OtherUtil.parseInt(mTvSaleWeightNum.getInputValue());
                        mRetailGoodsInfoVO.setGoods_number(num + "");
                        mRetailGoodsInfoVO.setGoods_weights(weight + "");
                        mRetailGoodsInfoVO.setGoods_money_c(OtherUtil
                                .formatNullToZero(mTvSaleWeightDiscountMoney
                                        .getInputValue()));
                        // Original total = (gold_o + labour_o) × weight, each unit price rounded
                        // to two decimals first, for example (300 + 20) × 2 = 640.00; the
                        // promotion total below is built the same way from the _p prices.
                        double costMoneyO = OtherUtil.parseDouble(OtherUtil
                                .formatDoubleKeep2(mRetailGoodsInfoVO
                                        .getGoods_gold_o()))
                                * weight;
                        double costSeiko = OtherUtil
                                .parseDouble(OtherUtil
                                        .formatDoubleKeep2(mRetailGoodsInfoVO
                                                .getGoods_seiko_price_o()))
                                * weight;
                        mRetailGoodsInfoVO.setGoods_money_o(OtherUtil
                                .formatDoubleKeep2((costMoneyO + costSeiko)
                                        + ""));// 应收金额 =
                        // 金价金额+工费金额

                        double costMoneyP = OtherUtil.parseDouble(OtherUtil
                                .formatDoubleKeep2(mRetailGoodsInfoVO
                                        .getGoods_gold_p()))
                                * weight;
                        double seiko = OtherUtil
                                .parseDouble(OtherUtil
                                        .formatDoubleKeep2(mRetailGoodsInfoVO
                                                .getGoods_seiko_price_p()))
                                * weight;
                        mRetailGoodsInfoVO.setGoods_money_p(OtherUtil
                                .formatDoubleKeep2((costMoneyP + seiko) + ""));// 应收金额
                        // =
                        // 金价石价+工费石价

                    } else {// 计件
                        if (!isSignBillGoods && hasNeedSalePieceAuthorize()) {
                            return;
                        }
                        mRetailGoodsInfoVO.setGoods_discount_share(OtherUtil
                                .formatNullToZero(mTvSalePieceFree
                                        .getInputValue()));
                        mRetailGoodsInfoVO
                                .setGoods_discount(OtherUtil
                                        .formatNullToZero(mTvSalePieceDiscountRadio
                                                .getInputValue()));
                        // A negative quantity turns the line into a return; the quantity is stored
                        // as a decimal string.
                        double num = OtherUtil.parseDouble(mTvSalePieceNum.getInputValue());
                        if (num < 0) {
                            mRetailGoodsInfoVO.setGoods_back_mode("1");
                        }
                        mRetailGoodsInfoVO.setGoods_number(num + "");
                        mRetailGoodsInfoVO.setGoods_money_c(OtherUtil
                                .formatNullToZero(mTvSalePieceDiscountMoney
                                        .getInputValue()));

                        mRetailGoodsInfoVO
                                .setGoods_price_c(mTvSalePieceGoodsCurrentPrice
                                        .getInputValue());
                        // Original total = (price_o + labour_o) × quantity and promotion total =
                        // (price_p + labour_p) × quantity, each unit price rounded to two decimals
                        // first.
                        double costMoneyO = OtherUtil.parseDouble(OtherUtil
                                .formatDoubleKeep2(mRetailGoodsInfoVO
                                        .getGoods_price_o()))
                                * num;
                        double costSeiko = OtherUtil
                                .parseDouble(OtherUtil
                                        .formatDoubleKeep2(mRetailGoodsInfoVO
                                                .getGoods_seiko_price_o()))
                                * num;
                        mRetailGoodsInfoVO.setGoods_money_o(OtherUtil
                                .formatDoubleKeep2((costMoneyO + costSeiko)
                                        + ""));// 应收金额 =
                        // 金价金额+工费金额

                        double costMoneyP = OtherUtil.parseDouble(OtherUtil
                                .formatDoubleKeep2(mRetailGoodsInfoVO
                                        .getGoods_price_p()))
                                * num;
                        double seiko = OtherUtil
                                .parseDouble(OtherUtil
                                        .formatDoubleKeep2(mRetailGoodsInfoVO
                                                .getGoods_seiko_price_p()))
                                * num;
                        mRetailGoodsInfoVO.setGoods_money_p(OtherUtil
                                .formatDoubleKeep2((costMoneyP + seiko) + ""));// 应收金额
                        // =
                        // 金价石价+工费石价

                    }
                    break;
                case GOODS_TYPE_WHOLESALE:// 批发
                    // Wholesale saves the share, stone and gold prices, total, loss rate and inlay
                    // and mould fees; labour is not taken from an input.
                    if (!isSignBillGoods && hasNeedWholeSaleAuthorize()) {
                        return;
                    }

                    mRetailGoodsInfoVO.setGoods_discount_share(OtherUtil
                            .formatNullToZero(mTvFreeWhole.getInputValue()));
                    mRetailGoodsInfoVO.setGoods_price_c(OtherUtil
                            .formatNullToZero(mTvStoneDiscountPriceWhole
                                    .getInputValue()));// 商品石折
                    mRetailGoodsInfoVO
                            .setGoods_gold_c(OtherUtil
                                    .formatNullToZero(mTvGoldDiscountPriceWhole
                                            .getInputValue()));// 金际单价
                    mRetailGoodsInfoVO.setGoods_money_c(OtherUtil
                            .formatNullToZero(mTvGoodsDiscountPriceWhole
                                    .getInputValue()));// 商品折后金额
                    mRetailGoodsInfoVO.setGoods_gold_radix(OtherUtil
                            .formatNullToZero(mTvGlodLossRadioWhole
                                    .getInputValue()));// 金损耗
                    mRetailGoodsInfoVO.setGoods_inlay(OtherUtil
                            .formatNullToZero(mTvInlayFeeWhole.getInputValue()));// 镶嵌费
                    mRetailGoodsInfoVO.setGoods_labor(OtherUtil
                            .formatNullToZero(mTvModeFeeWholesale
                                    .getInputValue()));// 模费

                    break;
            }
            // A signed amount above zero sets a floor, for example sign 900 with a total of 880
            // shows a prompt and stops the save.
            if (isSignBillGoods) {
                double goodsMoneyC = OtherUtil.parseDouble(mRetailGoodsInfoVO.getSign_money());
                double goods_money_c = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_money_c());
                if (goodsMoneyC > 0) {
                    if (goods_money_c < goodsMoneyC) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "不能小于申请的销售金额");
                        return;
                    }
                }
            }
        }


        Map<String, Object> map = new HashMap<String, Object>();
        // Sign-bill requests carry the flag, the requested amount and the chosen sign user id.
        if (isSignBill) {
            map.put("need_sign", "Y");
            map.put("apply_money", applyMoney);
            map.put("sign_user", signUser);
        }
        // Cancelled promotions are applied on the goods itself: the promotion flag becomes "0" and
        // the promotion price takes the original value. Running this again gives the same result.
        if (cancelGold) {
            mRetailGoodsInfoVO.setSp_gold("0");
            mRetailGoodsInfoVO.setGoods_gold_p(mRetailGoodsInfoVO.getGoods_gold_o());
        }
        if (cancelSale) {
            mRetailGoodsInfoVO.setSp_sale("0");
            mRetailGoodsInfoVO.setGoods_price_p(mRetailGoodsInfoVO.getGoods_price_o());
        }
        if (cancelSeiko) {
            mRetailGoodsInfoVO.setSp_seiko("0");
            mRetailGoodsInfoVO.setGoods_seiko_price_p(mRetailGoodsInfoVO.getGoods_seiko_price_o());
        }
        // New lines post the goods to ADD; existing lines post to UPDATE with "/line id" appended.
        if (mIsAdd) {
            mHttpType = HTTP_ADD;
            map.put("goods", mRetailGoodsInfoVO);
            mBaseFragmentActivity.request(map,
                    UrlType.MODIFY_RETAIL_GOODS_ADD, "数据提交中...");
        } else {
            mHttpType = HTTP_UPDATE;
            StringBuffer urlStr = new StringBuffer().append(File.separator)
                    .append(mGoodsLine);
            map.put("goods", mRetailGoodsInfoVO);
            mBaseFragmentActivity.request(map,
                    UrlType.MODIFY_RETAIL_GOODS_UPDATE, "数据提交中...", urlStr);
        }

    }

    /**
     * Rounds an amount with the cached user's money precision and type. As a side effect it stores
     * rounded minus raw as goods_money_c_p, which the authorization checks add back; for example,
     * if 1234.6 were rounded to 1235, 0.4 would be stored. With no cached user it returns "" and
     * stores nothing.
     */
    private String calPrecision(double price) {
        AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
        if (authInfo != null) {
            AuthInfoUserVO user = authInfo.getUser();
            if (user != null) {
                int precision = OtherUtil.parseInt(user.getMoneyPrecision());
                int type = OtherUtil.parseInt(user.getMoneyPrecisionType());
                String string = OtherUtil.calPrecision(price + "", precision, type);
                double preSubReal = OtherUtil.parseDouble(string) - price;
                mRetailGoodsInfoVO.setGoods_money_c_p(preSubReal + "");
                return string;
            }
        }
        return "";
    }

    @Override
    protected int getAction() {
        return 537;
    }

    @Override
    protected String getName() {
        return "商品议价";
    }

    /**
     * Routes a reply by the kind recorded in mHttpType: query, update, add, refresh after card
     * payment, search, authorization or sign users.
     */
    @Override
    public void onUploadFinish(String retVal) {
        switch (mHttpType) {
            case HTTP_QUERY:
                queryFinish(retVal);
                break;
            case HTTP_UPDATE:
                updateFinish(retVal);
                break;
            case HTTP_ADD:
                addFinish(retVal);
                break;
            case HTTP_REFLUSH:
                queryReflush(retVal);
                break;
            case HTTP_GET_SEARCH_GOODS:
                getGoodsSearchFinish(retVal);
                break;
            case HTTP_AUTORIZE:
                httpAuthorize(retVal);
                break;
            case HTTP_SIGNE_USER:
                httpSigner(retVal);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void httpSigner(String retVal) {
        // The reply is a JSON list of employees; a non-empty list refills the adapter and toggles
        // the overlay, which opens it when it is hidden.
        ArrayList<EmployeeVO> signUserVOs = (ArrayList<EmployeeVO>) JsonUtils.fromJson(retVal, new TypeToken<ArrayList<EmployeeVO>>() {
        }.getType());
        if (signUserVOs != null && signUserVOs.size() > 0) {
            mWMListDataSignUser.clear();
            mWMListDataSignUser.addAll(signUserVOs);
            mWindowAdapterSignUser.notifyDataSetChanged();
            openOrCloseWindowSignUser();
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "无签单人员");
        }
    }

    /**
     * On success the authorization dialog closes, the granted thresholds (formatted to two
     * decimals by AuthorizeVO) replace the old ones in the fields and on the goods, and the save
     * runs again. If the new thresholds still fail, the dialog opens once more.
     */
    private void httpAuthorize(String retVal) {
        ResponseAuthorizeVO responseAuthorizeVO = (ResponseAuthorizeVO) JsonUtils
                .fromJson(retVal, ResponseAuthorizeVO.class);
        if (responseAuthorizeVO.isState()) {
            authorizeDialog.dismiss();
            AuthorizeVO vo = responseAuthorizeVO.getData();
            mDisPolStoneRadio = vo.getDisPolStoneVal();
            mDisPolUser = vo.getDisPolUser();
            mDisPolMetalVal = vo.getDisPolMetalVal();
            mDisPolMoneyRadio = vo.getDisPolMoneyVal();
            mDisPolSeikoVal = vo.getDisPolSeikoVal();
            mRetailGoodsInfoVO.setDisPolUser(mDisPolUser);
            mRetailGoodsInfoVO.setDisPolStoneVal(mDisPolStoneRadio);
            mRetailGoodsInfoVO.setDisPolMetalVal(mDisPolMetalVal);
            mRetailGoodsInfoVO.setDisPolMoneyVal(mDisPolMoneyRadio);
            mRetailGoodsInfoVO.setDisPolSeikoVal(mDisPolSeikoVal);
            mRetailGoodsInfoVO.setDisPolUserPwd(mDisPolUserPwd);

            updateOrAddData();

        } else {
            // Shows the server message, or a default saying the authorizer lacks permission.
            String lastMsg = responseAuthorizeVO.getMsg();
            if (TextUtils.isEmpty(lastMsg)) {
                lastMsg = "授权人权限不够,请重新授权";
            }
            mBaseFragmentActivity.showToast(lastMsg);
        }
    }

    /**
     * The card-payment refresh reply is not read; the line is queried again, and queryFinish
     * rebuilds the screen.
     */
    private void queryReflush(String retVal) {
        mHttpType = HTTP_QUERY;
        StringBuffer urlStr = new StringBuffer().append(File.separator)
                .append(mGoodsLine);
        mBaseFragmentActivity.request("", UrlType.MODIFY_RETAIL_GOODS_QUERY,
                "获取商品信息...", urlStr);
    }

    /**
     * A successful query replaces the goods and rebuilds the layout; the sign button is offered
     * when the extend flag is empty or "1".
     */
    private void queryFinish(String retVal) {
        ResponseModifyGoodsVO responseModifyGoodsVO = (ResponseModifyGoodsVO) JsonUtils
                .fromJson(retVal, ResponseModifyGoodsVO.class);
        if (responseModifyGoodsVO != null && responseModifyGoodsVO.getState()) {
            mRetailGoodsInfoVO = responseModifyGoodsVO.getData();
            init();
            if (TextUtils.isEmpty(responseModifyGoodsVO.getExtend()) || "1".equals(responseModifyGoodsVO.getExtend())) {
                showSignBillBtn();
            }
        }
    }

    private void getGoodsSearchFinish(String retVal) {
        ResponseGetGoodsVO responseGetGoodsVO = (ResponseGetGoodsVO) JsonUtils
                .fromJson(retVal, ResponseGetGoodsVO.class);
        // Here the state is the string "true", and the first goods in the list is used.
        if (responseGetGoodsVO != null
                && responseGetGoodsVO.getState().equals("true")) {
            ArrayList<RetailGoodsInfoVO> list = responseGetGoodsVO.getData();
            if (list != null && list.size() > 0) {
                mRetailGoodsInfoVO = list.get(0);
                init();
            }
        }
    }

    /**
     * Update and add replies share this handler: a true state closes the fragment, otherwise the
     * server message or a default failure text is shown.
     */
    @SuppressWarnings("unchecked")
    private void updateFinish(String retVal) {
        Map<String, Object> map = (Map<String, Object>) JsonUtils.fromJson(retVal,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        if ((Boolean) map.get("state")) {
            closeFragment();
        } else {
            String lastMsg = (String) map.get("msg");
            if (TextUtils.isEmpty(lastMsg)) {
                lastMsg = "操作失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, lastMsg);
        }
    }

    private void addFinish(String retVal) {
        updateFinish(retVal);
    }

    /**
     * After card payment an existing line stores the member and asks for a recalculation, whose
     * reply goes to queryReflush; a new line does nothing.
     */
    @Override
    public void onUpdateAfterPayCard(VipVO vipVOF, VipVO vipVOH) {
        if (!mIsAdd) {
            // 更新会员信息
            SpCacheUtils.setPayCardVip(vipVOH);
            mHttpType = HTTP_REFLUSH;
            mBaseFragmentActivity.request(
                    "",
                    UrlType.RETAIL_LISTS_AFTER_PAYCARD,
                    "正在重新计算刷卡后数据...");
        }
    }

    /**
     * Card payment goes ahead only for an existing line. For a new line it returns false and shows
     * a dialog whose confirm button closes the fragment, dropping the unsaved goods.
     */
    @Override
    public boolean prePayCard() {
        if (mIsAdd) {
            mPromptUtil.showDialog(mBaseFragmentActivity,
                    "当前商品未添加,如果确认要刷卡，将取消该商品", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            closeFragment();
                        }
                    }, new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                        }
                    });
        }
        return !mIsAdd;
    }

    /**
     * New goods of type "P" or "M" send goods_id with goodsNew true; old goods send old_id with
     * goodsNew false; any other goods open the viewer with an empty bundle.
     */
    private void loadPicture() {
        Bundle bundle = new Bundle();
        if ("P".equals(mRetailGoodsInfoVO.getGoods_type())
                || "M".equals(mRetailGoodsInfoVO.getGoods_type())) {
            bundle.putString("goods_id", mRetailGoodsInfoVO.getGoods_id());
            bundle.putBoolean("goodsNew", true);
        } else if (mRetailGoodsInfoVO instanceof OldGoodsVO) {
            bundle.putString("goods_id", ((OldGoodsVO) mRetailGoodsInfoVO).getOld_id());
            bundle.putBoolean("goodsNew", false);
        }

        openImageLookActivity(bundle);
    }

    /**
     * The cached NeedPermission annotation and the static join point part for
     * openImageLookActivity, used by the permission aspect.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // The join point part is built when the class loads, before any call to
        // openImageLookActivity.
        ajc$preClinit();
    }

    // Builds the join point description used by the permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("ModifyGoodsPriceFragment.java", ModifyGoodsPriceFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "openImageLookActivity", "com.jalreria.erp.ui.fragment.ModifyGoodsPriceFragment", "android.os.Bundle", "bundle", "", "void"), 2756);
    }

    /**
     * Body of openImageLookActivity, run by PermissionAspect through ModifyGoodsPriceFragment$AjcClosure1.
     */
    static final void openImageLookActivity_aroundBody0(ModifyGoodsPriceFragment fragment, Bundle bundle, JoinPoint joinPoint) {

        // Starts the image viewer with the prepared bundle.
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * Wraps the launch in an AspectJ join point and hands it to PermissionAspect with the storage
     * permission named in the annotation; the aspect decides whether the closure runs
     * openImageLookActivity_aroundBody0.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void openImageLookActivity(Bundle bundle) {
        try {
            // The closure receives the fragment, the bundle and the join point, which
            // openImageLookActivity_aroundBody0 takes as its arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ProceedingJoinPoint proceedingJoinPoint = new ModifyGoodsPriceFragment$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection once and then cached.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ModifyGoodsPriceFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, leaves this method unchanged through
            // ajc$rethrow.
            throw ajc$rethrow(throwable);
        }
    }

    // Lets a checked Throwable from the advice escape unchanged.
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        // Type erasure removes the cast to T, so the original Throwable is thrown as it is; the
        // declared RuntimeException return is never reached.
        throw (T) thrown;
    }

    /**
     * Shape of the goods search reply; its state is text and is compared with "true".
     */
    private class ResponseGetGoodsVO {
        private String state;
        private ArrayList<RetailGoodsInfoVO> data;

        public ResponseGetGoodsVO() {
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public ArrayList<RetailGoodsInfoVO> getData() {
            return data;
        }

        public void setData(ArrayList<RetailGoodsInfoVO> data) {
            this.data = data;
        }

    }

    /**
     * Shape of the authorization reply: a boolean state, an optional message and the granted
     * thresholds.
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
     * Granted thresholds; each numeric getter returns its raw value formatted to two decimals
     * through OtherUtil, while the user id is returned as is.
     */
    private class AuthorizeVO {
        private String disPolStoneVal;
        private String disPolMetalVal;// 金工
        private String disPolUser;
        private String disPolMoneyVal;
        private String disPolSeikoVal;

        public AuthorizeVO() {
        }

        public String getDisPolStoneVal() {
            return OtherUtil.formatDoubleKeep2(disPolStoneVal);
        }

        public void setDisPolStoneVal(String disPolStoneVal) {
            this.disPolStoneVal = disPolStoneVal;
        }

        public String getDisPolUser() {
            return disPolUser;
        }

        public void setDisPolUser(String disPolUser) {
            this.disPolUser = disPolUser;
        }

        public String getDisPolMetalVal() {
            return OtherUtil.formatDoubleKeep2(disPolMetalVal);
        }

        public void setDisPolMetalVal(String disPolMetalVal) {
            this.disPolMetalVal = disPolMetalVal;
        }

        public String getDisPolMoneyVal() {
            return OtherUtil.formatDoubleKeep2(disPolMoneyVal);
        }

        public void setDisPolMoneyVal(String disPolMoneyVal) {
            this.disPolMoneyVal = disPolMoneyVal;
        }

        public String getDisPolSeikoVal() {
            return OtherUtil.formatDoubleKeep2(disPolSeikoVal);
        }

        public void setDisPolSeikoVal(String disPolSeikoVal) {
            this.disPolSeikoVal = disPolSeikoVal;
        }

    }

    /*=============签单人员选择列表================*/
    protected void initWindowSignUser() {
        // Builds the sign-user overlay, which is added straight to the window manager rather than
        // shown as a dialog; the full-screen flag matches the activity, and RGBA_8888 allows a
        // translucent view.
        mWindowManagerSignUser = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWMParamsSignUser = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsSignUser.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsSignUser.format = PixelFormat.RGBA_8888;

        mWMViewSignUser = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window_manager_base, null);
        mWMBtnBackSignUser = (Button) mWMViewSignUser
                .findViewById(R.id.btnTopBack);

        // Both the back button and its surrounding layout toggle the overlay, which closes it
        // while it is shown.
        mWMBtnBackSignUser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowSignUser();
            }
        });
        mWMViewSignUser.findViewById(R.id.layoutTopBack).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindowSignUser();
                    }
                });

        mWMTvTitleSignUser = (TextView) mWMViewSignUser
                .findViewById(R.id.tvTitle);
        mWMTvTitleSignUser.setText("选择签单人");

        mWMListViewSignUser = (ListView) mWMViewSignUser
                .findViewById(R.id.windowManagerListView);
        mWindowAdapterSignUser = new SignUserAdapter(
                mBaseFragmentActivity, mWMListDataSignUser);
        mWMListViewSignUser.setAdapter(mWindowAdapterSignUser);

        mWMListViewSignUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the overlay, records the user id, then saves; the save reads signUser,
                // and isSignBill is still true from the sign button.
                openOrCloseWindowSignUser();
                signUser = mWMListDataSignUser.get(position).getUser_id();
                updateOrAddData();
            }
        });
    }


    /**
     * Toggles the overlay; a failed removal is only logged, and the shown flag flips either way.
     */
    protected void openOrCloseWindowSignUser() {
        if (mWindowManagerSignUser != null) {
            if (mIsWMShowSignUser) {
                try {
                    mWindowManagerSignUser.removeView(mWMViewSignUser);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerSignUser.addView(mWMViewSignUser, mWMParamsSignUser);
            }
            mIsWMShowSignUser = !mIsWMShowSignUser;
        }
    }

    /*=============促销============*/

    protected void initWindowSalePromotion() {
        // Builds the promotion overlay; a tap on the empty area closes it.
        mWindowManagerSalePromotion = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWMParamsSalePromotion = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsSalePromotion.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsSalePromotion.format = PixelFormat.RGBA_8888;

        mWMViewSalePromotion = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window_manager_sale_promotion, null);
        View spaceView = mWMViewSalePromotion.findViewById(R.id.spaceView);

        spaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowSalePromotion();
            }
        });

        mWMListViewSalePromotion = (ListView) mWMViewSalePromotion
                .findViewById(R.id.windowManagerListView);
        // Choosing a row applies the choice through calSalePromotion and then closes the overlay.
        mWindowAdapterSalePromotion = new SalePromotionAdapter(
                mBaseFragmentActivity, mWMListDataSalePromotion, new SalePromotionAdapter.ISalePromotionAdapterListener() {
            @Override
            public void onClick(BaseSpinnerVO vo) {
                calSalePromotion(vo);
                openOrCloseWindowSalePromotion();
            }
        });
        mWMListViewSalePromotion.setAdapter(mWindowAdapterSalePromotion);

    }

    protected void openOrCloseWindowSalePromotion() {
        if (mWindowManagerSalePromotion != null) {
            if (mIsWMShowSalePromotion) {
                try {
                    mWindowManagerSalePromotion.removeView(mWMViewSalePromotion);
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

    /**
     * The popup always holds a single row, the one for the promotion just tapped.
     */
    private void setSalePromotion(BaseSpinnerVO baseSpinnerVO) {
        mWMListDataSalePromotion.clear();
        mWMListDataSalePromotion.add(baseSpinnerVO);
        mWindowAdapterSalePromotion.notifyDataSetChanged();

    }

    /**
     * Applies a promotion choice for the current layout. Selected restores the promotion-based
     * values (_c) and clears the cancel flag; deselected switches to original values (_o) and sets
     * the flag. The base-price listeners and updateOrAddData read these flags.
     */
    private void calSalePromotion(BaseSpinnerVO vo) {
        if (vo != null) {
            switch (mType) {
                case GOODS_TYPE_FINISH://计件计重
                    if (mIsSaleWeight) {
                        calWeight(vo, true);
                    } else {
                        calPiece(vo);
                    }
                    break;
                case GOODS_TYPE_GOLDANDSTONE:
                    if (vo.isSelect()) {
                        // For gold-and-stone goods the total is first reset to the stored money_c
                        // or money_o, and then the single field for the chosen promotion is reset.
                        mTvGoldAndStoneDiscountMoney.setInputValue(OtherUtil.formatDoubleKeep2(calPrecision(OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_money_c()))));
                        if ("gold".equals(vo.getKey())) {
                            cancelGold = false;
                            mTvGoldAndStoneGoldDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_gold_c());
                        } else if ("seiko".equals(vo.getKey())) {
                            cancelSeiko = false;
                            mTvGoldAndStoneSeikoDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_seiko_price_c());
                        } else if ("sale".equals(vo.getKey())) {
                            cancelSale = false;
                            mTvGoldAndStoneStoneDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_price_c());
                            // Restoring the sale promotion also rebuilds the stone ratio, from the
                            // stored discount or from current over promotion stone price.
                            String discount = mRetailGoodsInfoVO.getGoods_discount();
                            if (TextUtils.isEmpty(discount)) {
                                double price = OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_price_c());
                                if (mGoldAndStoneStonePriceP == 0) {
                                    discount = "100";
                                } else {
                                    discount = OtherUtil.formatDoubleKeep2("" + price * 100 / mGoldAndStoneStonePriceP);
                                }
                            }
                            mTvGoldAndStoneStoneDiscountRadio.setInputValueNoTextChange(
                                    OtherUtil.formatDoubleKeep2(discount));
                        }
                    } else {

                        mTvGoldAndStoneDiscountMoney.setInputValue(OtherUtil.formatDoubleKeep2(calPrecision(OtherUtil.parseDouble(mRetailGoodsInfoVO.getGoods_money_o()))));
                        if ("gold".equals(vo.getKey())) {
                            cancelGold = true;
                            mTvGoldAndStoneGoldDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_gold_o());
                        } else if ("seiko".equals(vo.getKey())) {
                            cancelSeiko = true;
                            mTvGoldAndStoneSeikoDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_seiko_price_o());
                        } else if ("sale".equals(vo.getKey())) {
                            cancelSale = true;
                            mTvGoldAndStoneStoneDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_price_o());
                            String discount = mRetailGoodsInfoVO.getGoods_discount();
                            if (TextUtils.isEmpty(discount)) {
                                discount = "100";
                            }
                            // On cancel the ratio becomes the stored discount, or "100" when none
                            // is stored.
                            mTvGoldAndStoneStoneDiscountRadio.setInputValue(OtherUtil.formatDoubleKeep2(discount));
                        }
                    }
                    break;
                case GOODS_TYPE_MATERIAL:
                    if (mIsSaleWeight) {
                        calWeight(vo, false);
                    } else {
                        calPiece(vo);
                    }
                    break;
                case GOODS_TYPE_WHOLESALE:
                    if (vo.isSelect()) {
                        if ("gold".equals(vo.getKey())) {
                            cancelGold = false;
                            mTvGoldDiscountPriceWhole.setInputValue(mRetailGoodsInfoVO.getGoods_gold_c());
                        } else if ("seiko".equals(vo.getKey())) {
                            // Wholesale labour has no input field, so only the flag changes and
                            // the shown total stays as it is.
                            cancelSeiko = false;
                        } else if ("sale".equals(vo.getKey())) {
                            cancelSale = false;
                            mTvStoneDiscountPriceWhole.setInputValue(mRetailGoodsInfoVO.getGoods_price_c());
                        }
                    } else {
                        if ("gold".equals(vo.getKey())) {
                            cancelGold = true;
                            mTvGoldDiscountPriceWhole.setInputValue(mRetailGoodsInfoVO.getGoods_gold_o());
                        } else if ("seiko".equals(vo.getKey())) {
                            cancelSeiko = true;
                        } else if ("sale".equals(vo.getKey())) {
                            cancelSale = true;
                            mTvStoneDiscountPriceWhole.setInputValue(mRetailGoodsInfoVO.getGoods_price_o());
                        }
                    }
                    break;
            }

        }
    }

    /**
     * By-piece goods only carry a sale promotion; other keys are ignored. Cancelling shows the
     * original price with the stored ratio or "100"; restoring shows the current price with the
     * stored or derived ratio.
     */
    private void calPiece(BaseSpinnerVO vo) {
        if ("sale".equals(vo.getKey())) {
            if (!vo.isSelect()) {
                cancelSale = true;
                mTvSalePieceGoodsCurrentPrice.setInputValue(mRetailGoodsInfoVO.getGoods_price_o());
                String discount = mRetailGoodsInfoVO.getGoods_discount();
                if (TextUtils.isEmpty(discount)) {
                    discount = "100";
                }
                mTvSalePieceDiscountRadio.setInputValue(OtherUtil.formatDoubleKeep2(discount));
            } else {
                cancelSale = false;
                mTvSalePieceGoodsCurrentPrice.setInputValue(mRetailGoodsInfoVO.getGoods_price_c());
                String discount = mRetailGoodsInfoVO.getGoods_discount();// 折率
                if (TextUtils.isEmpty(discount)) {
                    double sourcePrice = OtherUtil.parseDouble(mRetailGoodsInfoVO
                            .getGoods_price_c());
                    if (mSalePieceGoodsPriceP == 0) {
                        discount = "100";
                    } else {
                        discount = ""
                                + OtherUtil.formatDoubleKeep2(""
                                + (sourcePrice * 100 / mSalePieceGoodsPriceP));
                    }
                }
                mTvSalePieceDiscountRadio.setInputValue(OtherUtil
                        .formatDoubleKeep2(discount));
            }
        }
    }

    /**
     * By-weight goods handle the gold and labour promotions. For material goods the gold field is
     * reset only when the material type is "1", because otherwise it holds a stone price; the
     * cancel flag is set either way.
     */
    private void calWeight(BaseSpinnerVO vo, boolean isFinish) {
        if ("gold".equals(vo.getKey())) {
            if (!vo.isSelect()) {
                cancelGold = true;
                if (isFinish) {
                    mTvSaleWeightGoldDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_gold_o());
                } else {
                    if ("1".equals(mRetailGoodsInfoVO.getGoods_material_type())) {
                        mTvSaleWeightGoldDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_gold_o());
                    }
                }
            } else {
                cancelGold = false;
                if (isFinish) {
                    mTvSaleWeightGoldDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_gold_c());
                } else {
                    if ("1".equals(mRetailGoodsInfoVO.getGoods_material_type())) {
                        mTvSaleWeightGoldDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_gold_c());
                    }
                }

            }

        } else if ("seiko".equals(vo.getKey())) {
            // The labour field is reset to the original or the discounted labour price for both
            // finished and material goods.
            if (!vo.isSelect()) {
                cancelSeiko = true;
                mTvSaleWeightSeikoDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_seiko_price_o());
            } else {
                cancelSeiko = false;
                mTvSaleWeightSeikoDiscountPrice.setInputValue(mRetailGoodsInfoVO.getGoods_seiko_price_c());
            }
        }
    }
}
