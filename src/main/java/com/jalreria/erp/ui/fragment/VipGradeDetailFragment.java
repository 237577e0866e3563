/*
 * Builds a form for creating or editing a customer grade and sends it to the server. A VipGradeVO
 * argument puts the screen in edit mode. Loading then runs as a chain: the grade-list reply fills
 * the next-grade choices and starts the price-list request, and the price-list reply fills the
 * price choices and, in edit mode, writes the stored grade into the form. Expiry length and unit
 * are edited in a separate view added to the WindowManager, while the other pickers use inherited
 * helpers, with the onAfterChoose overrides storing each chosen value and showing its name. Every
 * reply reaches onUploadFinish and is routed by mHttpType, so only one request may be pending at a
 * time.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyEditTextMargin;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PriceTypeVO;
import com.jalreria.erp.vo.VipGradeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户级别设置-Fragment
 */
public class VipGradeDetailFragment extends BaseHasWindowFragment {

    /**
     * 网络请求类别
     */
    private int mHttpType;
    /**
     * 推荐人功能状态标记
     */
    private String function = "0";

    /**
     * 会员级别List
     */
    private ArrayList<VipGradeVO> mListVipGrade = new ArrayList<VipGradeVO>();
    /**
     * LIST传递,下一级别vo
     */
    private BaseSpinnerVO gradeSpinnerVo = new BaseSpinnerVO();
    /**
     * LIST传递,销售价格vo
     */
    private BaseSpinnerVO priceSpinnerVo = new BaseSpinnerVO();
    /**
     * LIST传递,有效期单位vo
     */
    private BaseSpinnerVO UnitSpinnerVo = new BaseSpinnerVO();
    /**
     * 顶部确定按钮
     */
    private TextView mBtnConfrim;

    /**
     * 会员级别名称
     */
    private MyEditText mTvName;
    /**
     * 级别有效期按钮
     */
    private MyInputButton mTvVality;
    /**
     * 级别弹出有效期编辑
     */
    private MyEditText mValid;
    /**
     * 级别弹出有效期单位
     */
    private MyInputButton mTerm;


    /**
     * 起始积分比-累计消费金额
     */
    private MyEditTextMargin mTvItgMoney;
    /**
     * 起始积分比-累计积分
     */
    private MyEditTextMargin mTvItgIntegral;
    /**
     * 累计积分-下一级所需
     */
    private MyEditText mTvAddIntegral;
    /**
     * 累计积分-下一级减少
     */
    private MyEditText mTvRedultIntegral;
    /**
     * 下一级别
     */
    private MyInputButton mObjectSpinnerNextGrade;
    /**
     * 初始累计金额
     */
    private MyEditText mTvInitMoney;
    /**
     * 初始累计积分
     */
    private MyEditText mTvInitIntegral;
    /**
     * 售出会员卡金额
     */
    private MyEditText mTvSaleCardMoney;
    /**
     * 推荐功能'开/关'按钮
     */
    private ToggleButton mTbFunction;
    /**
     * 推荐人积分
     */
    private MyEditText mTvRefereeIntegral;
    /**
     * 客户权益
     */
    private MyInputButton mTvVipRight;
    /**
     * 类型说明
     */
    private MyInputButton mTvTypeExplain;
    /**
     * 销售价格
     */
    private MyInputButton mTvSalePrice;
    /**
     * 有效期单位列表
     */
    private ArrayList<BaseSpinnerVO> mListSpinnerUnit;
    /**
     * WindowMangaer
     */
    private WindowManager mWindowManager;
    /**
     * WindowMangaer的视图
     */
    private View mWindowManagerView;
    /**
     * WindowMangaer的视图-返回按钮
     */
    private Button mWindowManagerBtnCancel;
    /**
     * WindowMangaer的视图-标题
     */
    private TextView mWindowManagerTvTitle;
    /**
     * WindowMangaer的视图-确定按钮
     */
    private TextView mWindowManagerBtnConfrim;
    /**
     * WindowMangaer的布局
     */
    private android.view.WindowManager.LayoutParams mWindowManagerParams;

    /**
     * LIST传递,级别id
     */
    private String mTypeId;
    /**
     * 生日积分比
     */
    private MyEditText mTypeBirthdayRdx;
    /**
     * 积分方式
     */
    private MyInputButton mTvTypeItg;
    /**
     * 积分方式vo
     */
    private BaseSpinnerVO typeItgVO = new BaseSpinnerVO();
    /**
     * 是编辑还是新增
     */
    private boolean mIsEdit = false;

    /**
     * These four request codes are the values mHttpType takes while a request is in flight, and
     * onUploadFinish routes each reply by them. There is a single slot, so requests run one after
     * another: grade list, then price list, and later add or edit on save.
     */
    private static final int HTTP_PRICE_LIST = 1;
    private static final int HTTP_EDIT = 2;
    private static final int HTTP_ADD = 3;
    private static final int HTTP_VIPGRADE_LISTS = 4;
    /**
     * 编辑中的vip级别
     */
    private VipGradeVO gradeVo;
    /**
     * 是否展示WindowMangaer
     */
    private boolean mIsWindowMangerShow = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView is kept when the view is recreated, so reading the argument, the setup and the
        // grade-list request run only the first time; later calls just return the existing view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_vip_grade_detail, container,
                    false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // An "obj" argument holding a VipGradeVO switches the screen to edit mode; with no
                // bundle, or a null value, a new grade is created.
                gradeVo = (VipGradeVO) bundle.getSerializable("obj");
                if (gradeVo != null) {
                    mIsEdit = true;
                }
            }

            // The order matters: initViews sets UnitSpinnerVo before initWindow shows its name in
            // mTerm, and initWindow creates mValid and mTerm, which setViewsValue writes to once
            // the replies arrive.
            initViews();
            initWindow();//初始化有效期限窗口
            initWindowPrice();//销售价格
            initWindowGrade();//下一级
            initWindowUnit("期限单位");

            // The code is set before the request so that onUploadFinish hands the reply to
            // httpGradeListFinish, which starts the rest of the load chain.
            mHttpType = HTTP_VIPGRADE_LISTS;
            mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST, "");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();

        mTvName = (MyEditText) mView.findViewById(R.id.tvName);
        mTvVality = (MyInputButton) mView.findViewById(R.id.tvValidity);
        // Opens the expiry view built in initWindow; the summary text in this field is only
        // rewritten by that view's confirm button.
        mTvVality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mTvTypeExplain = (MyInputButton) mView
                .findViewById(R.id.tvTypeExplain);
        mTvTypeExplain.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Code 51 comes back through onAfterChooseNote and fills the type note field; the
                // current text is passed in as the starting value.
                initWindowNote("类型说明", mTvTypeExplain.getInputValue(),
                        51);
            }
        });
        mTvItgMoney = (MyEditTextMargin) mView.findViewById(R.id.tvItgMoney);
        mTvItgMoney.setFocuesColor();
        mTvItgIntegral = (MyEditTextMargin) mView
                .findViewById(R.id.tvItgIntegral);
        mTvItgIntegral.setFocuesColor();
        mTvAddIntegral = (MyEditText) mView.findViewById(R.id.tvAddIntegral);
        mTvRedultIntegral = (MyEditText) mView
                .findViewById(R.id.tvReduleIntegral);

        mTvInitMoney = (MyEditText) mView.findViewById(R.id.tvInitValue);
        mTvInitIntegral = (MyEditText) mView.findViewById(R.id.tvInitIntegral);
        mTvSaleCardMoney = (MyEditText) mView
                .findViewById(R.id.tvSaleCardMoney);
        mTvRefereeIntegral = (MyEditText) mView
                .findViewById(R.id.tvRefereeIntegral);
        mTvVipRight = (MyInputButton) mView.findViewById(R.id.tvVipRight);
        mTvVipRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Code 57 sends the edited text back to the customer rights field in
                // onAfterChooseNote.
                initWindowNote("客户权益", mTvVipRight.getInputValue(),
                        57);
            }
        });


        // Expiry unit choices come from the static cache; setViewsValue later matches a grade's
        // stored mode against their ids.
        mListSpinnerUnit = mCacheStaticUtil
                .getVipGradeDetailValiteUnit();
        setUnitSpinnerData(mListSpinnerUnit);
        // The fallback unit has id 0, which initWindow's confirm button and upData treat as no
        // expiry: only the name is shown and the value is sent as "0".
        if (UnitSpinnerVo == null) {
            UnitSpinnerVo = new BaseSpinnerVO();
            UnitSpinnerVo.setId(0);
            UnitSpinnerVo.setName("永久");
        }

        //下一级别
        mObjectSpinnerNextGrade = (MyInputButton) mView.findViewById(R.id.spinnerNextGrade);
        mObjectSpinnerNextGrade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowGrade("下一级别");
            }
        });
        //销售价格
        mTvSalePrice = (MyInputButton) mView.findViewById(R.id.tvSalePrice);
        mTvSalePrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPrice();
            }
        });


        //推荐人积分
        final View viewRefereeIntegral = mView
                .findViewById(R.id.viewRefereeIntegral);
        mTbFunction = (ToggleButton) mView.findViewById(R.id.tbFunction);
        mTbFunction
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // upData sends function as the use-recommend flag, and it also decides
                        // whether referee points are required; the referee input is shown only
                        // while the switch is on.
                        if (isChecked) {
                            function = "1";
                            viewRefereeIntegral.setVisibility(View.VISIBLE);
                        } else {
                            function = "0";
                            viewRefereeIntegral.setVisibility(View.GONE);
                        }
                    }
                });
        //生日积分比
        mTypeBirthdayRdx = (MyEditText) mView.findViewById(R.id.tvTypeBirthdayRdx);
        // Each choice's key, "0" to "3", matches a stored TypeItgOldMode value, and upData sends
        // the chosen key back unchanged.
        ArrayList<BaseSpinnerVO> listItgType = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO newAll = new BaseSpinnerVO(0, "新品金额全部积分", "0", "");
        BaseSpinnerVO newBig = new BaseSpinnerVO(1, "扣除旧料按积分最多计算", "1", "");
        BaseSpinnerVO newSma = new BaseSpinnerVO(2, "扣除旧料按积分最少计算", "2", "");
        BaseSpinnerVO oldPin = new BaseSpinnerVO(3, "新品平摊旧料金额", "3", "");

        listItgType.add(newAll);
        listItgType.add(newBig);
        listItgType.add(newSma);
        listItgType.add(oldPin);
        //编辑时按原级别的积分方式选中
        if (gradeVo != null) {
            LogUtil.printGlobalLog("积分比:" + gradeVo.getTypeItgOldMode());
            if ("0".equals(gradeVo.getTypeItgOldMode())) {
                typeItgVO = newAll;
            } else if ("1".equals(gradeVo.getTypeItgOldMode())) {
                typeItgVO = newBig;
            } else if ("2".equals(gradeVo.getTypeItgOldMode())) {
                typeItgVO = newSma;
            } else if ("3".equals(gradeVo.getTypeItgOldMode())) {
                typeItgVO = oldPin;
            }
        } else {
            typeItgVO = newAll;
        }

        mTvTypeItg = (MyInputButton) mView.findViewById(R.id.tvTypeItg);
        mTvTypeItg.setInputValue(typeItgVO.getName());
        // Request code 153 ties this list, the picker opened below and onAfterChoosePublic
        // together, so all three must use the same code.
        setPublicSpinnerData(listItgType, 153);
        mTvTypeItg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the current mode in the picker before opening it.
                setPublicSelectData(typeItgVO);
                initWindowPublic("积分方式", 153);
            }
        });


    }

    /**
     * 给下一级别设置Vo
     */
    private void setSpinnerNextGrade() {
        // Builds the next-grade choices from all grades. Example: grades with ids 1, 2 and 3,
        // while editing grade 2 whose next grade is 3, give choices 1 and 3 and preselect 3. When
        // adding, every grade is a choice and none is preselected.
        ArrayList<BaseSpinnerVO> listGrade = new ArrayList<BaseSpinnerVO>();
        for (VipGradeVO vo : mListVipGrade) {
            BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
            if (gradeVo != null) {
                // Skips the grade being edited so that it cannot become its own next grade.
                if (vo.getTypeId().equals(gradeVo.getTypeId()))
                    continue;
                if (vo.getTypeId().equals(gradeVo.getTypeUpdNext())) {
                    // Writes into the shared gradeSpinnerVo instance, whose key upData sends as
                    // TypeUpdNext.
                    gradeSpinnerVo.setKey(vo.getTypeId());
                    gradeSpinnerVo.setName(vo.getTypeName());
                }
            }
            spinnerVo.setKey(vo.getTypeId());
            spinnerVo.setName(vo.getTypeName());
            listGrade.add(spinnerVo);
        }
        setGradeSpinnerData(listGrade);
        mObjectSpinnerNextGrade.setInputValue(gradeSpinnerVo.getName());
        //销售价格列表通过请求获取
        mHttpType = HTTP_PRICE_LIST;
        mBaseFragmentActivity.request("", UrlType.SYSTEM_PRICE_LIST,
                "销售价格...");
    }

    /**
     * 若信息不为null,则设置各控件属性
     *
     * @param vo
     */
    private void setViewsValue(VipGradeVO vo) {
        // upData appends mTypeId to the update path; this is the only place it is set.
        mTypeId = vo.getTypeId();
        mTvName.setInputValue(vo.getTypeName());
        mTypeBirthdayRdx.setInputValue(OtherUtil.formatDoubleKeep2(vo.getTypeBirthdayRdx()));
        String mark = "";
        // Finds and selects the unit whose id equals the stored expiry mode; if none matches, mark
        // stays empty.
        for (int i = 0; i < mListSpinnerUnit.size(); i++) {
            BaseSpinnerVO vo2 = mListSpinnerUnit.get(i);
            // Both stored expiry fields must hold integer text, because Integer.parseInt throws
            // otherwise.
            if (vo2.getId() == Integer.parseInt(vo.getTypeExpiresMod())) {
                mark = vo2.getName();
                UnitSpinnerVo = vo2;
                break;
            }
        }
        String number = "";
        // A stored value of 0 means no length, so the field is left blank instead of showing 0.
        // Example: a value of "12" with a matched unit shows "12", two spaces, then the unit name,
        // the same format the expiry view's confirm button writes.
        if (Integer.parseInt(vo.getTypeExpiresVal()) == 0) {
            number = "";
        } else {
            number = vo.getTypeExpiresVal();
        }
        mTvVality.setInputValue(number + "  " + mark);
        mValid.setInputValue(number);
        mTerm.setInputValue(UnitSpinnerVo.getName());

        mTvItgMoney.setInputValue(OtherUtil.formatDoubleKeep0(vo
                .getTypeItgMoney()));
        mTvItgIntegral.setInputValue(OtherUtil.formatDoubleKeep0(vo
                .getTypeItgRadix()));

        mTvAddIntegral.setInputValue(vo.getTypeUpdItgNeed());
        mTvRedultIntegral.setInputValue(vo.getTypeUpdItgSubtract());
        mTvTypeExplain.setInputValue(vo.getTypeMemo());
        // priceSpinnerVo was set just before this by httpGetLists, the only caller, when a price
        // id matched.
        mTvSalePrice.setInputValue(priceSpinnerVo.getName());
        mTvInitMoney.setInputValue(OtherUtil.formatDoubleKeep0(vo
                .getTypeInitMoney()));
        mTvInitIntegral.setInputValue(OtherUtil.formatDoubleKeep0(vo
                .getTypeInitIntegral()));

        mTvSaleCardMoney.setInputValue(OtherUtil.formatDoubleKeep0(vo
                .getTypeSale()));
        mTvRefereeIntegral.setInputValue(OtherUtil.formatDoubleKeep0(vo
                .getTypeRecommendItg()));
        mTvVipRight.setInputValue(vo.getTypeLegal());
        // setChecked calls the toggle's listener only when the state changes, and that listener is
        // what updates function and the referee row.
        int flag = OtherUtil.parseInt(vo.getTypeUseRecommend());
        if (flag == 1) {
            mTbFunction.setChecked(true);
        } else {
            mTbFunction.setChecked(false);
        }

    }

    /**
     * 初始化
     */
    private void initWindow() {
        // The expiry editor is a view added straight to the WindowManager on top of the activity;
        // it copies the activity's fullscreen flag so it matches the screen below.
        mWindowManager = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new android.view.WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;

        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity)
                .inflate(R.layout.fragment_window_vip_valid_term, null);
        mWindowManagerBtnCancel = (Button) mWindowManagerView
                .findViewById(R.id.btnTopBack);
        mWindowManagerBtnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        // The whole top-left area closes the view, not only the cancel button; neither updates the
        // summary field.
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });
        mWindowManagerTvTitle = (TextView) mWindowManagerView
                .findViewById(R.id.tvTitle);
        mWindowManagerTvTitle.setText("有效期限");
        mWindowManagerBtnConfrim = (TextView) mWindowManagerView
                .findViewById(R.id.btnTopOther);
        mWindowManagerBtnConfrim.setText("确定");
        mWindowManagerBtnConfrim.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrim.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the view first, then writes the summary. Unit id 0 shows only the unit
                // name and drops any typed number; any other unit shows the number, two spaces,
                // then the unit name.
                openOrCloseWindow();
                if (UnitSpinnerVo.getId() == 0)
                    mTvVality.setInputValue(UnitSpinnerVo.getName());
                else
                    mTvVality.setInputValue(mValid.getInputValue() + "  "
                            + UnitSpinnerVo.getName());
            }

        });
        mValid = (MyEditText) mWindowManagerView.findViewById(R.id.valid);
        mTerm = (MyInputButton) mWindowManagerView.findViewById(R.id.term);
        // Shows the unit chosen in initViews; onAfterChooseUnit updates it when a new unit is
        // picked.
        mTerm.setInputValue(UnitSpinnerVo.getName());
        mTerm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowUnit();
            }
        });
    }

    /**
     * 打开或关闭WindowMangaer
     */
    private void openOrCloseWindow() {
        // Hides the keyboard so it does not stay open after the expiry view is added or removed.
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerView);

        if (mWindowManager != null) {
            // The flag tracks whether the view is attached, because addView and removeView must
            // alternate: WindowManager throws when a view is added twice or when a view that is
            // not attached is removed.
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    /**
     * 新建或者更新
     */
    private void upData() {
        // These checks run before the VO is built: a blank name, or an empty referee points field
        // while the referral switch is on, shows a prompt and sends nothing.
        String name = mTvName.getInputValue();

        if (TextUtils.isEmpty(name)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入级别名称");
            return;
        }
        String condition = function;
        if ("1".equals(condition)) {
            if (TextUtils.isEmpty(mTvRefereeIntegral.getInputValue())) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入推荐人积分");
                return;
            }
        }
        String itgMoneyString = mTvItgMoney.getInputValue();
        String itgIntegralString = mTvItgIntegral.getInputValue();
        VipGradeVO vo = new VipGradeVO();
        vo.setTypeName(name);
        // Permanent expiry (unit id 0) always sends the value "0", whatever the expiry view holds;
        // the unit id goes out as text in TypeExpiresMod.
        if (UnitSpinnerVo.getId() == 0) {
            vo.setTypeExpiresVal("0");
        } else {
            vo.setTypeExpiresVal(mValid.getInputValue());
        }
        vo.setTypeExpiresMod(UnitSpinnerVo.getId() + "");
        vo.setTypeItgMoney(OtherUtil.formatNullToZero(itgMoneyString));
        vo.setTypeItgRadix(OtherUtil.formatNullToZero(itgIntegralString));

        vo.setTypeUpdItgNeed(OtherUtil.formatNullToZero(mTvAddIntegral.getInputValue()));
        vo.setTypeUpdItgSubtract(OtherUtil.formatNullToZero(mTvRedultIntegral.getInputValue()));
        vo.setTypeUpdNext(gradeSpinnerVo.getKey());
        vo.setTypeInitMoney(OtherUtil.formatNullToZero(mTvInitMoney.getInputValue()));
        vo.setTypeInitIntegral(OtherUtil.formatNullToZero(mTvInitIntegral.getInputValue()));

        vo.setTypeSale(OtherUtil.formatNullToZero(mTvSaleCardMoney.getInputValue()));
        vo.setTypeRecommendItg(OtherUtil.formatNullToZero(mTvRefereeIntegral.getInputValue()));
        vo.setTypeUseRecommend(condition);
        vo.setTypeLegal(mTvVipRight.getInputValue());
        vo.setTypePriceId(priceSpinnerVo.getKey());
        vo.setTypeMemo(mTvTypeExplain.getInputValue());

        // Unlike the other numeric fields, the birthday ratio is sent exactly as typed, without
        // formatNullToZero.
        vo.setTypeBirthdayRdx(mTypeBirthdayRdx.getInputValue());
        vo.setTypeItgOldMode(typeItgVO.getKey());

        // Edit sends to the update URL with File.separator and mTypeId appended, while add posts
        // without an id. Both set mHttpType so that the reply reaches httpUpdateOrAddFinish with
        // the right flag.
        if (mIsEdit) {
            mHttpType = HTTP_EDIT;
            StringBuffer append = new StringBuffer().append(File.separator).append(mTypeId);
            mBaseFragmentActivity.request(vo,
                    UrlType.VIP_GRADE_UPDATE, "会员等级信息更新中...", append);
        } else {
            mHttpType = HTTP_ADD;// 新增向服务器提交数据,并根据返回的指定判断操作是否成功
            mBaseFragmentActivity.request(vo,
                    UrlType.VIP_GRADE_ADD, "会员等级信息新增中...");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The save button belongs to the activity's top bar, so its label, visibility and listener
        // are reset on every resume to act for this fragment.
        if (mBtnConfrim != null) {
            mBtnConfrim.setVisibility(View.VISIBLE);
            mBtnConfrim.setText("保存");
            mBtnConfrim.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    upData();
                }
            });
        }
    }

    @Override
    protected String getName() {
        // The title follows the mode chosen in onCreateView.
        if (mIsEdit) {
            return "编辑客户级别";
        } else {
            return "新增客户级别";
        }
    }

    @Override
    protected int getAction() {
        return 630;
    }

    @Override
    public void onUploadFinish(String content) {
        // Every reply arrives here, and mHttpType, set before each request, picks the handler;
        // unknown codes are ignored.
        switch (mHttpType) {
            case HTTP_PRICE_LIST:
                httpGetLists(content);
                break;
            case HTTP_ADD:
                httpUpdateOrAddFinish(false, content);
                break;
            case HTTP_EDIT:
                httpUpdateOrAddFinish(true, content);
                break;
            case HTTP_VIPGRADE_LISTS:
                httpGradeListFinish(content);
                break;
            default:
                break;
        }
    }

    /**
     * 价格列表
     *
     * @param content
     */
    private void httpGetLists(String content) {
        // Turns each price type into a choice keyed by price id; in edit mode, the one whose id
        // matches the grade's price id becomes priceSpinnerVo.
        List<PriceTypeVO> priceList = (List<PriceTypeVO>) JsonUtils.fromJson(content,
                new TypeToken<List<PriceTypeVO>>() {
                }.getType());
        ArrayList<BaseSpinnerVO> listPriceSpinner = new ArrayList<BaseSpinnerVO>();
        for (PriceTypeVO vo : priceList) {
            BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
            spinnerVo.setKey(vo.getPriceId());
            spinnerVo.setName(vo.getPriceName());
            //编辑时选中原级别的销售价格
            if (gradeVo != null && vo.getPriceId().equals(gradeVo.getTypePriceId())) {
                priceSpinnerVo = new BaseSpinnerVO();
                priceSpinnerVo.setKey(vo.getPriceId());
                priceSpinnerVo.setName(vo.getPriceName());
            }
            listPriceSpinner.add(spinnerVo);
        }

        setPriceSpinnerData(listPriceSpinner);
        // This is the last link of the load chain: both lists are ready, so an edited grade's
        // values, including the selected price and next grade, can now be shown.
        if (gradeVo != null) {
            setViewsValue(gradeVo);
        }
    }

    /**
     * 新增或修改结果
     *
     * @param isEdit
     * @param content
     */
    private void httpUpdateOrAddFinish(boolean isEdit, String content) {
        // The reply is a map whose "state" Boolean decides success, and success closes the screen.
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils
                .fromJson(content, new TypeToken<HashMap<String, Object>>() {
                }.getType());

        if ((Boolean) map.get("state")) {
            closeFragment();
        } else {
            String msg = (String) map.get("msg");
            // When "msg" is missing or empty, a generic edit or add failure message is shown
            // instead.
            if (TextUtils.isEmpty(msg)) {
                if (isEdit) {
                    msg = "修改失败";
                } else {
                    msg = "新增失败";
                }
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 会员级别列表
     *
     * @param content
     */
    private void httpGradeListFinish(String content) {
        List<VipGradeVO> list1 = (List<VipGradeVO>) JsonUtils.fromJson(content,
                new TypeToken<List<VipGradeVO>>() {
                }.getType());
        // Clearing first keeps a repeated load from duplicating grades; a null parse result leaves
        // the list empty, and the next-grade step still runs.
        mListVipGrade.clear();
        if (list1 != null) {
            mListVipGrade.addAll(list1);
        }
        setSpinnerNextGrade();
    }

    @Override
    protected void onAfterChooseGrade(BaseSpinnerVO vo) {
        // Replaces the shared instance instead of editing it; upData reads its key as the next
        // grade.
        this.gradeSpinnerVo = vo;
        mObjectSpinnerNextGrade.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChoosePrice(BaseSpinnerVO vo) {

        // upData sends this key as the price id.
        this.priceSpinnerVo = vo;
        mTvSalePrice.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseUnit(BaseSpinnerVO vo) {
        // Only the unit inside the expiry view changes here; the summary field updates when that
        // view's confirm button is pressed.
        UnitSpinnerVo = vo;
        mTerm.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseNote(String note, int action) {
        // Codes 51 and 57 are the ones passed to initWindowNote in initViews; any other code is
        // ignored.
        switch (action) {
            case 51:
                mTvTypeExplain.setInputValue(note);
                break;
            case 57:
                mTvVipRight.setInputValue(note);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO vo, int requestCode) {
        // Only code 153, the scoring-mode picker, is handled here.
        if (requestCode == 153) {
            this.typeItgVO = vo;
            mTvTypeItg.setInputValue(vo.getName());
        }
    }
}
