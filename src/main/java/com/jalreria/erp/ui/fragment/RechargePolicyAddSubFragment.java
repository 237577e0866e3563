/*
 * A form for creating or editing one recharge policy entry: its name, its customer grades, a mode
 * (points, benefit or gifted amount), a sub-type within that mode, and the tiers of amounts for
 * that sub-type. onCreateView takes the entry and the list of existing entries from the arguments,
 * builds every widget once and fills them from mainVO through initDatas. Picking a mode or a
 * sub-type writes into mainVO and calls initViewState, which rebuilds the sub-type list and shows
 * only the matching layout. Customer grades are fetched on the first tap through the activity's
 * request call, and the reply arrives in onUploadFinish. The activity's top button, shown in
 * onResume when permission allows, runs saveData: it reads the widgets into a new VO, validates
 * the chosen sub-type and builds its description, rejects grade overlap with same-mode entries in
 * the list, then hands the VO back and closes.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.RechargePolicySubVO;
import com.jalreria.erp.vo.VipGradeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses BaseHasWindowMoreFragment and plugs into its hooks. onAfterChooseNote receives the
 * name typed in the note window, and onAfterChooseMoreGrid receives the grades picked in the
 * multi-select grid. onUploadFinish and onUploadFinishError receive replies to requests sent
 * through mBaseFragmentActivity. The recharge_type values 0 to 5 used throughout also name the VO
 * field groups: type 0 fills recharge_type_0_*, type 1 fills recharge_type_1_*, and so on up to
 * type 5.
 */
public class RechargePolicyAddSubFragment extends BaseHasWindowMoreFragment{

	// 积分
	public static final int POLICY_TYPE_INTEGRAL = 1;
	// 优惠
	public static final int POLICY_TYPE_BENEFIT = 2;
	// 赠送
	public static final int POLICY_TYPE_GIFT_AMOUNT = 3;

	/** 请求 */
	private static final int HTTP_DOWN_VIPGRADE = 4; // 请求数据类型：获取会员等级
	/** 数据 */
	private static final int SPINNER_TYPE_CUSTOMER_GRADE = 1; //会员等级

	/**
	 * Tapping it opens the note window. The text comes back through onAfterChooseNote, which is
	 * the only place its value is set after initDatas.
	 */
	private MyInputButton mEtPolicyName; // 填写政策名称
	/**
	 * Records which request is in flight so that onUploadFinish and onUploadFinishError can route
	 * the reply. HTTP_DOWN_VIPGRADE is the only value this class assigns.
	 */
	private int mHttpType;
	/**
	 * Mode picker whose item ids and keys are POLICY_TYPE_INTEGRAL, POLICY_TYPE_BENEFIT and
	 * POLICY_TYPE_GIFT_AMOUNT. The mode listener reads the selected key, while saveData reads the
	 * selected id.
	 */
	private MyListButton tvPolicyType; // 政策类型
	/**
	 * Shows the comma-joined names of selectGrade. It is for display only: saveData takes the
	 * grade ids from selectGrade, not from this text.
	 */
	private MyInputButton tvCustomerGrade; // 客户级别
	/**
	 * Sub-type picker whose items are rebuilt by initPolicySubType for the current mode. Its
	 * selected id becomes recharge_type.
	 */
	private MyListButton tvPromotionPolicy; // 促销政策

	/** 积分 */
	private LinearLayout ly_Integral; // 积分选项
	/**
	 * Visible when recharge_type is 1. Its two fields map to recharge_type_1_to, kept as text, and
	 * recharge_type_1_give, stored as an int.
	 */
	private LinearLayout ly_Integral_normal; // 积分通用型
	private MyTypefaceEditText ly_Integral_normal_et1; // 充值每
	private MyTypefaceEditText ly_Integral_normal_et2; // 赠送**积分
	/**
	 * Visible when recharge_type is 0. The three rows below map to recharge_type_0_to1..3 and
	 * recharge_type_0_give1..3, and a row left fully blank is allowed.
	 */
	private LinearLayout ly_Integral_full; // 满赠送
	private MyTypefaceEditText ly_Integral_full1_et1; // 充值满**
	private MyTypefaceEditText ly_Integral_full1_et2; // 赠送**积分
	private MyTypefaceEditText ly_Integral_full2_et1; // 充值满**
	private MyTypefaceEditText ly_Integral_full2_et2; // 赠送**积分
	private MyTypefaceEditText ly_Integral_full3_et1; // 充值满**
	private MyTypefaceEditText ly_Integral_full3_et2; // 赠送**积分
	/**
	 * Per-row focus markers. Both fields of a row toggle the same marker, so tvFullFocus2 serves
	 * both full2_et1 and full2_et2.
	 */
	private TextView tvNormalFocus1,tvFullFocus1,tvFullFocus2,tvFullFocus3;

	/** 优惠 */
	private LinearLayout ly_benefit; // 优惠选项
	/**
	 * Visible when recharge_type is 3. Its single field becomes recharge_type_3_give, a percentage
	 * that saveData checks lies in (0, 100].
	 */
	private LinearLayout ly_discount; // 充值折扣
	private MyTypefaceEditText ly_discount_et; // 充值折扣
	/**
	 * Visible when recharge_type is 4. Three threshold/reduction rows map to
	 * recharge_type_4_to1..3 and recharge_type_4_give1..3.
	 */
	private LinearLayout ly_benefit_full_reduction; // 充值满减
	private MyTypefaceEditText ly_benefit_full_reduction1_et1; // 满**
	private MyTypefaceEditText ly_benefit_full_reduction1_et2; // 减**
	private MyTypefaceEditText ly_benefit_full_reduction2_et1; // 满**
	private MyTypefaceEditText ly_benefit_full_reduction2_et2; // 减**
	private MyTypefaceEditText ly_benefit_full_reduction3_et1; // 满**
	private MyTypefaceEditText ly_benefit_full_reduction3_et2; // 减**
	/**
	 * Visible when recharge_type is 2. Four rows of start, end and rate fields map to
	 * recharge_type_2_tostart, toend and give, with suffixes 1 to 4.
	 */
	private LinearLayout ly_discount_range; // 按区间折扣
	private MyTypefaceEditText ly_discount_range1_et1;
	private MyTypefaceEditText ly_discount_range1_et2;
	private MyTypefaceEditText ly_discount_range1_et3;
	private MyTypefaceEditText ly_discount_range2_et1;
	private MyTypefaceEditText ly_discount_range2_et2;
	private MyTypefaceEditText ly_discount_range2_et3;
	private MyTypefaceEditText ly_discount_range3_et1;
	private MyTypefaceEditText ly_discount_range3_et2;
	private MyTypefaceEditText ly_discount_range3_et3;
	private MyTypefaceEditText ly_discount_range4_et1;
	private MyTypefaceEditText ly_discount_range4_et2;
	private MyTypefaceEditText ly_discount_range4_et3;
	/**
	 * tvMoneyFocus1..3 mark the full-reduction rows, tvDiscountFocus marks the single discount
	 * field, and tvRangeFocus1..4 mark the range rows.
	 */
	private TextView tvMoneyFocus1,tvMoneyFocus2,tvMoneyFocus3,tvDiscountFocus,tvRangeFocus1,tvRangeFocus2,tvRangeFocus3,tvRangeFocus4;

	/** 赠送 */
	private LinearLayout ly_gift_amount; // 赠送选择
	/**
	 * These three rows are shown in gift-amount mode and map to recharge_type_5_to1..3 and
	 * recharge_type_5_give1..3. There is no sub-layout switch because mode 3 offers only type 5.
	 */
	private MyTypefaceEditText ly_gift_amount1_et1; // 充值满**
	private MyTypefaceEditText ly_gift_amount1_et2; // 赠送**金额
	private MyTypefaceEditText ly_gift_amount2_et1; // 充值满**
	private MyTypefaceEditText ly_gift_amount2_et2; // 赠送**金额
	private MyTypefaceEditText ly_gift_amount3_et1; // 充值满**
	private MyTypefaceEditText ly_gift_amount3_et2; // 赠送**金额
	private TextView tvGiftAmountFocus1,tvGiftAmountFocus2,tvGiftAmountFocus3;

	/**
	 * The activity's top-right button, fetched once in initViews. onResume turns it into this
	 * form's save button, and onPause blanks and hides it again.
	 */
	private TextView mBtnTopOther;
	/**
	 * Working policy state: either the getCopy() result of the passed entry, or a fresh entry with
	 * mode 1 and type 1. The mode and sub-type listeners write into it, and initViewState reads
	 * it. saveData builds a separate VO and takes only cont_id and content from here.
	 */
	private RechargePolicySubVO mainVO;
	/**
	 * Existing entries passed in under "list". saveData compares against them for same-mode grade
	 * overlap and never changes them. It defaults to an empty list, in which case the check finds
	 * no conflict.
	 */
	ArrayList<RechargePolicySubVO> mListData;
	/**
	 * True when an "obj" argument was given. Only getName reads it, to choose the title.
	 */
	private boolean mIsEdit = false;
	/**
	 * Becomes true after the first grade-list reply, so later taps on the grade field reuse
	 * mlistVipGrade instead of sending a new request.
	 */
	private boolean loadGrade = false;
	/**
	 * Choices for the grade grid, rebuilt by httpVipGrade. The first item is "全部" with an empty
	 * key, followed by one item per returned grade.
	 */
	private ArrayList<BaseSpinnerVO> mlistVipGrade = new ArrayList<BaseSpinnerVO>();

	/**
	 * Current grade selection: each item's key is a grade id and its name is the label.
	 * generaGrade joins these into level_id and level_name, and initDataCustomerGrade seeds the
	 * list from the edited entry.
	 */
	private ArrayList<BaseSpinnerVO> selectGrade = new ArrayList<BaseSpinnerVO>();

	/**
	 * Resolves the working entry before building views, because initDatas reads mainVO. A new
	 * entry starts as mode 1, type 1, which are the first items of the lists that initPolicyType
	 * and initIntegeral build. If mView is already set, the layout is neither inflated nor
	 * refilled, and the existing view is returned as it stands.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle mBundle = this.getArguments();
		if (mBundle != null) {
			mainVO = (RechargePolicySubVO) mBundle.getSerializable("obj");
			mListData = (ArrayList<RechargePolicySubVO>) mBundle.getSerializable("list");
			if(mainVO!=null){
				// From here on the form works on the object returned by getCopy, not on the
				// argument as read from the bundle.
				mainVO = mainVO.getCopy();
			}
		}
		if(mListData == null){
			mListData = new ArrayList<>();
		}
		if (mainVO != null) {
			// Only a passed-in entry marks edit mode, and this affects the title alone.
			mIsEdit = true;
		} else {
			mainVO = new RechargePolicySubVO();
			mainVO.setRecharge_mode(1);
			mainVO.setRecharge_type(POLICY_TYPE_INTEGRAL);
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_recharge_policy_add_sub, container, false);
			// Order matters. initViews binds every widget and installs the listeners. initDatas
			// then writes into those widgets and calls initPolicySubType, which needs
			// tvPromotionPolicy to be bound.
			initViews();
			initWindowMoreGrid();
			initDatas();
		}
		// The base class call runs once the view is ready. Its return value is ignored and mView
		// is returned instead.
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * Binds the header widgets and their listeners, then the three mode sections, and finally the
	 * mode picker.
	 */
	private void initViews(){

		// Taken from the host activity. It may be null, which onResume and onPause both check.
		mBtnTopOther=mBaseFragmentActivity.getTopOtherButton();
		mEtPolicyName = (MyInputButton) mView.findViewById(R.id.etPolicyName);
		tvPolicyType = (MyListButton) mView.findViewById(R.id.tvPolicyType);
		tvCustomerGrade = (MyInputButton) mView.findViewById(R.id.tvCustomerGrade);
		tvPromotionPolicy = (MyListButton) mView.findViewById(R.id.tvPromotionPolicy);
		tvPromotionPolicy.setMyListButtonListener(new MyListButton.MyListButtonListener() {
			
			@Override
			public void onSelected() {
				// Stores the chosen sub-type id directly into mainVO, then initViewState rebuilds
				// the list and switches the visible sub-layout. For example, picking 满额减 (id 4) in
				// mode 2 shows ly_benefit_full_reduction and hides the discount and range layouts.
				mainVO.setRecharge_type((int)tvPromotionPolicy.getInputValue().getId());
				initViewState();
			}
		});
		
		
		mEtPolicyName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the note window seeded with the current name. onAfterChooseNote ignores
				// the type 0 passed here and always writes into mEtPolicyName.
				initWindowNote("政策名称", mEtPolicyName.getInputValue(), 0);
			}
		});
		
		this.tvCustomerGrade.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The grid is opened here only when grades are cached. Otherwise httpVipGrade
				// opens it after the reply, so a single tap is enough in both cases.
				if(loadGrade){
					setMoreGridTitle("客户级别");
					setMoreGridData(mlistVipGrade,SPINNER_TYPE_CUSTOMER_GRADE);
					setMoreSelectedGridData(selectGrade);
					openOrCloseWindowMoreGrid();
				}else{
					//请求会员等级信息
					mHttpType = HTTP_DOWN_VIPGRADE;
					mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST, "数据获取中...");
				}
			}
		});

		// Widgets for all three modes are bound up front and only shown or hidden later. Values
		// typed under one mode therefore stay in their fields after switching to another mode.
		initIntegeralView();
		initBenefitView();
		initGiftAmountView();
		// initPolicyType runs last here because its listener calls initViewState, which needs the
		// layouts bound above.
		initPolicyType();

	}

	/**
	 * Binds the points-mode widgets and gives every field the same focus behaviour. On focus gain,
	 * the text takes the fixed highlight color and the row marker is shown. On focus loss, the
	 * text returns to R.color.blue1 and the marker is hidden.
	 */
	private void initIntegeralView(){
		ly_Integral = (LinearLayout) mView.findViewById(R.id.ly_Integral); // 积分选项
		ly_Integral_normal = (LinearLayout) mView.findViewById(R.id.ly_Integral_normal); // 积分通用型
		ly_Integral_normal_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_Integral_normal_et1); // 充值每
		ly_Integral_normal_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_Integral_normal_et2); // 赠送**积分

		// Bound to the id tvMultiple1Focus1. It is the single marker for both fields of the
		// per-amount row.
		tvNormalFocus1 = (TextView)mView.findViewById(R.id.tvMultiple1Focus1);

		ly_Integral_normal_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_Integral_normal_et1.setTextColor(Color.parseColor("#F18C48"));
					tvNormalFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_Integral_normal_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvNormalFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_Integral_normal_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_Integral_normal_et2.setTextColor(Color.parseColor("#F18C48"));
					tvNormalFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_Integral_normal_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvNormalFocus1.setVisibility(View.GONE);
				}
			}

		});

		// Rows 1 to 3 below each pair a threshold field with a points field and share one marker
		// per row.
		ly_Integral_full = (LinearLayout) mView.findViewById(R.id.ly_Integral_full); // 满赠送
		ly_Integral_full1_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_Integral_full1_et1); // 充值满**
		ly_Integral_full1_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_Integral_full1_et2); // 赠送**积分

		tvFullFocus1 = (TextView)mView.findViewById(R.id.tvFullFocus1);
		tvFullFocus2 = (TextView)mView.findViewById(R.id.tvFullFocus2);
		tvFullFocus3 = (TextView)mView.findViewById(R.id.tvFullFocus3);

		ly_Integral_full1_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_Integral_full1_et1.setTextColor(Color.parseColor("#F18C48"));
					tvFullFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_Integral_full1_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvFullFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_Integral_full1_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_Integral_full1_et2.setTextColor(Color.parseColor("#F18C48"));
					tvFullFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_Integral_full1_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvFullFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_Integral_full2_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_Integral_full2_et1); // 充值满**
		ly_Integral_full2_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_Integral_full2_et2); // 赠送**积分

		ly_Integral_full2_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_Integral_full2_et1.setTextColor(Color.parseColor("#F18C48"));
					tvFullFocus2.setVisibility(View.VISIBLE);
				}else{
					ly_Integral_full2_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvFullFocus2.setVisibility(View.GONE);
				}
			}

		});

		ly_Integral_full2_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_Integral_full2_et2.setTextColor(Color.parseColor("#F18C48"));
					tvFullFocus2.setVisibility(View.VISIBLE);
				}else{
					ly_Integral_full2_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvFullFocus2.setVisibility(View.GONE);
				}
			}

		});

		ly_Integral_full3_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_Integral_full3_et1); // 充值满**
		ly_Integral_full3_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_Integral_full3_et2); // 赠送**积分

		ly_Integral_full3_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Here the marker is toggled before the color is set, which gives the same end
					// state as the other rows.
					tvFullFocus3.setVisibility(View.VISIBLE);
					ly_Integral_full3_et1.setTextColor(Color.parseColor("#F18C48"));
				}else{
					tvFullFocus3.setVisibility(View.GONE);
					ly_Integral_full3_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
				}
			}

		});

		ly_Integral_full3_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					tvFullFocus3.setVisibility(View.VISIBLE);
					ly_Integral_full3_et2.setTextColor(Color.parseColor("#F18C48"));
				}else{
					tvFullFocus3.setVisibility(View.GONE);
					ly_Integral_full3_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
				}
			}

		});
	}

	/**
	 * Binds the benefit-mode widgets with the same focus coloring as the points rows, then
	 * delegates to the full-reduction and range-discount setup.
	 */
	private void initBenefitView(){
		ly_benefit = (LinearLayout) mView.findViewById(R.id.ly_benefit);

		ly_discount = (LinearLayout) mView.findViewById(R.id.ly_discount); // 充值折扣
		ly_discount_et = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_et);
		tvDiscountFocus = (TextView)mView.findViewById(R.id.tvDiscountFocus);

		ly_discount_et.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_et.setTextColor(Color.parseColor("#F18C48"));
					tvDiscountFocus.setVisibility(View.VISIBLE);
				}else{
					ly_discount_et.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvDiscountFocus.setVisibility(View.GONE);
				}
			}

		});
		
		initFullReduction();
		initDiscountRange();
	}

	/**
	 * Binds three threshold/reduction rows. Each pair shares the tvMoneyFocus marker with the same
	 * row number.
	 */
	private void initFullReduction(){
		ly_benefit_full_reduction = (LinearLayout) mView.findViewById(R.id.ly_benefit_full_reduction); // 充值满减
		ly_benefit_full_reduction1_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_benefit_full_reduction1_et1); // 满**
		ly_benefit_full_reduction1_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_benefit_full_reduction1_et2); // 减**

		tvMoneyFocus1 = (TextView)mView.findViewById(R.id.tvMoneyFocus1);
		tvMoneyFocus2 = (TextView)mView.findViewById(R.id.tvMoneyFocus2);
		tvMoneyFocus3 = (TextView)mView.findViewById(R.id.tvMoneyFocus3);

		ly_benefit_full_reduction1_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_benefit_full_reduction1_et1.setTextColor(Color.parseColor("#F18C48"));
					tvMoneyFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_benefit_full_reduction1_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvMoneyFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_benefit_full_reduction1_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_benefit_full_reduction1_et2.setTextColor(Color.parseColor("#F18C48"));
					tvMoneyFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_benefit_full_reduction1_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvMoneyFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_benefit_full_reduction2_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_benefit_full_reduction2_et1); // 满**
		ly_benefit_full_reduction2_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_benefit_full_reduction2_et2); // 减**

		ly_benefit_full_reduction2_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_benefit_full_reduction2_et1.setTextColor(Color.parseColor("#F18C48"));
					tvMoneyFocus2.setVisibility(View.VISIBLE);
				}else{
					ly_benefit_full_reduction2_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvMoneyFocus2.setVisibility(View.GONE);
				}
			}

		});

		ly_benefit_full_reduction2_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_benefit_full_reduction2_et2.setTextColor(Color.parseColor("#F18C48"));
					tvMoneyFocus2.setVisibility(View.VISIBLE);
				}else{
					ly_benefit_full_reduction2_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvMoneyFocus2.setVisibility(View.GONE);
				}
			}

		});

		ly_benefit_full_reduction3_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_benefit_full_reduction3_et1); // 满**
		ly_benefit_full_reduction3_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_benefit_full_reduction3_et2); // 减**

		ly_benefit_full_reduction3_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_benefit_full_reduction3_et1.setTextColor(Color.parseColor("#F18C48"));
					tvMoneyFocus3.setVisibility(View.VISIBLE);
				}else{
					ly_benefit_full_reduction3_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvMoneyFocus3.setVisibility(View.GONE);
				}
			}

		});

		ly_benefit_full_reduction3_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_benefit_full_reduction3_et2.setTextColor(Color.parseColor("#F18C48"));
					tvMoneyFocus3.setVisibility(View.VISIBLE);
				}else{
					ly_benefit_full_reduction3_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvMoneyFocus3.setVisibility(View.GONE);
				}
			}

		});
	}

	/**
	 * Binds four rows of start, end and rate fields. All three fields of a row toggle the same
	 * tvRangeFocus marker.
	 */
	private void initDiscountRange(){
		ly_discount_range = (LinearLayout) mView.findViewById(R.id.ly_discount_range); // 按区间折扣
		ly_discount_range1_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range1_et1);
		ly_discount_range1_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range1_et2);
		ly_discount_range1_et3 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range1_et3);

		tvRangeFocus1 = (TextView)mView.findViewById(R.id.tvRangeFocus1);

		ly_discount_range1_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range1_et1.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range1_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range1_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range1_et2.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range1_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range1_et3.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range1_et3.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range1_et3.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range2_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range2_et1);
		ly_discount_range2_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range2_et2);
		ly_discount_range2_et3 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range2_et3);

		tvRangeFocus2 = (TextView)mView.findViewById(R.id.tvRangeFocus2);

		ly_discount_range2_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range2_et1.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus2.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range2_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus2.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range2_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range2_et2.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus2.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range2_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus2.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range2_et3.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range2_et3.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus2.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range2_et3.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus2.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range3_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range3_et1);
		ly_discount_range3_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range3_et2);
		ly_discount_range3_et3 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range3_et3);

		tvRangeFocus3 = (TextView)mView.findViewById(R.id.tvRangeFocus3);

		ly_discount_range3_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range3_et1.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus3.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range3_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus3.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range3_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range3_et2.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus3.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range3_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus3.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range3_et3.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range3_et3.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus3.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range3_et3.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus3.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range4_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range4_et1);
		ly_discount_range4_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range4_et2);
		ly_discount_range4_et3 = (MyTypefaceEditText) mView.findViewById(R.id.ly_discount_range4_et3);

		tvRangeFocus4 = (TextView)mView.findViewById(R.id.tvRangeFocus4);

		ly_discount_range4_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range4_et1.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus4.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range4_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus4.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range4_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range4_et2.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus4.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range4_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus4.setVisibility(View.GONE);
				}
			}

		});

		ly_discount_range4_et3.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_discount_range4_et3.setTextColor(Color.parseColor("#F18C48"));
					tvRangeFocus4.setVisibility(View.VISIBLE);
				}else{
					ly_discount_range4_et3.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvRangeFocus4.setVisibility(View.GONE);
				}
			}

		});
	}

	/**
	 * Binds three threshold/gift rows for mode 3, each pair sharing one tvGiftAmountFocus marker.
	 */
	private void initGiftAmountView(){
		ly_gift_amount = (LinearLayout) mView.findViewById(R.id.ly_gift_amount); // 赠送选择
		ly_gift_amount1_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_gift_amount1_et1); // 充值满**
		ly_gift_amount1_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_gift_amount1_et2); // 赠送**金额

		tvGiftAmountFocus1 = (TextView)mView.findViewById(R.id.tvGiftAmountFocus1);
		ly_gift_amount1_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_gift_amount1_et1.setTextColor(Color.parseColor("#F18C48"));
					tvGiftAmountFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_gift_amount1_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvGiftAmountFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_gift_amount1_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_gift_amount1_et2.setTextColor(Color.parseColor("#F18C48"));
					tvGiftAmountFocus1.setVisibility(View.VISIBLE);
				}else{
					ly_gift_amount1_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvGiftAmountFocus1.setVisibility(View.GONE);
				}
			}

		});

		ly_gift_amount2_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_gift_amount2_et1); // 充值满**
		ly_gift_amount2_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_gift_amount2_et2); // 赠送**金额

		tvGiftAmountFocus2 = (TextView)mView.findViewById(R.id.tvGiftAmountFocus2);
		ly_gift_amount2_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_gift_amount2_et1.setTextColor(Color.parseColor("#F18C48"));
					tvGiftAmountFocus2.setVisibility(View.VISIBLE);
				}else{
					ly_gift_amount2_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvGiftAmountFocus2.setVisibility(View.GONE);
				}
			}

		});

		ly_gift_amount2_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_gift_amount2_et2.setTextColor(Color.parseColor("#F18C48"));
					tvGiftAmountFocus2.setVisibility(View.VISIBLE);
				}else{
					ly_gift_amount2_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvGiftAmountFocus2.setVisibility(View.GONE);
				}
			}

		});

		ly_gift_amount3_et1 = (MyTypefaceEditText) mView.findViewById(R.id.ly_gift_amount3_et1); // 充值满**
		ly_gift_amount3_et2 = (MyTypefaceEditText) mView.findViewById(R.id.ly_gift_amount3_et2); // 赠送**金额

		tvGiftAmountFocus3 = (TextView)mView.findViewById(R.id.tvGiftAmountFocus3);
		ly_gift_amount3_et1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_gift_amount3_et1.setTextColor(Color.parseColor("#F18C48"));
					tvGiftAmountFocus3.setVisibility(View.VISIBLE);
				}else{
					ly_gift_amount3_et1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvGiftAmountFocus3.setVisibility(View.GONE);
				}
			}

		});

		ly_gift_amount3_et2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					ly_gift_amount3_et2.setTextColor(Color.parseColor("#F18C48"));
					tvGiftAmountFocus3.setVisibility(View.VISIBLE);
				}else{
					ly_gift_amount3_et2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
					tvGiftAmountFocus3.setVisibility(View.GONE);
				}
			}

		});
	}

	/**
	 * Receives the text from the note window opened by the policy name field. The type argument is
	 * not checked, so any note result lands in the name.
	 */
	@Override
	protected void onAfterChooseNote(String str,int type) {
		mEtPolicyName.setInputValue(str);
	}

	/**
	 * Only results tagged SPINNER_TYPE_CUSTOMER_GRADE are applied. The pick replaces selectGrade
	 * entirely, and the names are joined with commas with the trailing comma cut: items A and B
	 * give "A,B". An empty pick clears the field.
	 */
	@Override
	protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list,int type) {
		if(type == SPINNER_TYPE_CUSTOMER_GRADE){
			this.selectGrade.clear();
			this.selectGrade.addAll(list);
			StringBuffer tempStr = new StringBuffer();
			for(BaseSpinnerVO vo:list){
				tempStr.append(vo.getName());
				tempStr.append(",");
			}
			
			if(tempStr.length() > 0){
				this.tvCustomerGrade.setInputValue(tempStr.substring(0, tempStr.length() - 1));
			}else{
				this.tvCustomerGrade.setInputValue("");
			}
		}
	}

	/**
	 * 初始化政策类型
	 */
	private void initPolicyType(){
		// Each mode item uses the mode constant as both its id and its key. The listener reads the
		// key while saveData reads the id, so the two must stay equal.
		BaseSpinnerVO itemPolicyType1 = new BaseSpinnerVO(POLICY_TYPE_INTEGRAL, "积分", POLICY_TYPE_INTEGRAL+"", "");
		BaseSpinnerVO itemPolicyType2 = new BaseSpinnerVO(POLICY_TYPE_BENEFIT, "优惠", POLICY_TYPE_BENEFIT+"", "");
		BaseSpinnerVO itemPolicyType3 = new BaseSpinnerVO(POLICY_TYPE_GIFT_AMOUNT, "赠送", POLICY_TYPE_GIFT_AMOUNT+"", "");
		ArrayList<BaseSpinnerVO> temp = new ArrayList<>();
		temp.add(itemPolicyType1);
		temp.add(itemPolicyType2);
		temp.add(itemPolicyType3);
		tvPolicyType.setData(temp);
		tvPolicyType.setMyListButtonListener(new MyListButton.MyListButtonListener(){

			@Override
			public void onSelected() {
				// Changing the mode resets recharge_type to the first type of the new mode's list,
				// so initPolicySubType selects a type that exists in that list.
				int mode = OtherUtil.parseInt(tvPolicyType.getInputValue().getKey());
				// Only a real mode change resets the type, so re-selecting the current mode keeps
				// the chosen sub-type. The values 3, 5 and 1 are the first ids of the lists built
				// by initBenefit, initGiftAmount and initIntegeral.
				if(mode != mainVO.getRecharge_mode()){
					if(POLICY_TYPE_BENEFIT == mode){
						mainVO.setRecharge_type(3);
					}else if(POLICY_TYPE_GIFT_AMOUNT == mode){
						mainVO.setRecharge_type(5);
					}else{
						mainVO.setRecharge_type(1);
					}
				}
				// The mode is stored even when unchanged. initViewState then rebuilds the sub-type
				// list for it and switches the layouts.
				mainVO.setRecharge_mode(mode);
				initViewState();
			}
			
		});
	}

	/**
	 *  根据政策类型初始化促销政策选项
	 */
	private void initPolicySubType(){
		// A mode outside 1 to 3 leaves the previous sub-type list in place.
		if(POLICY_TYPE_INTEGRAL == mainVO.getRecharge_mode()){
			initIntegeral();
		}else if(POLICY_TYPE_BENEFIT == mainVO.getRecharge_mode()){
			initBenefit();
		}else if(POLICY_TYPE_GIFT_AMOUNT == mainVO.getRecharge_mode()){
			initGiftAmount();
		}
		// Runs after setData so that the id is selected within the current mode's list. The id is
		// passed as text, so type 4 becomes "4".
		tvPromotionPolicy.setInputId(mainVO.getRecharge_type()+"");
	}

	/**
	 * 初始化积分政策
	 */
	private void initIntegeral(){
		// Ids 1 (per-amount) and 0 (threshold) match the ly_Integral_normal and ly_Integral_full
		// branches in initViewState. Id 1 comes first, matching the reset value used by the mode
		// listener.
		BaseSpinnerVO itemPolicyType1 = new BaseSpinnerVO(1, "通用型","1", "");
		BaseSpinnerVO itemPolicyType2 = new BaseSpinnerVO(0, "满额送","0", "");
		ArrayList<BaseSpinnerVO> temp = new ArrayList<>();
		temp.add(itemPolicyType1);
		temp.add(itemPolicyType2);
		tvPromotionPolicy.setData(temp);
	}
	
	/**
	 * 初始化优惠政策
	 */
	private void initBenefit(){
		// The first entry is id 3, the value the mode listener assigns when switching into mode 2.
		// Ids 3, 4 and 2 select the discount, full-reduction and range layouts respectively.
		BaseSpinnerVO itemPolicyType1 = new BaseSpinnerVO(3, "折扣型","3", "");
		BaseSpinnerVO itemPolicyType2 = new BaseSpinnerVO(4, "满额减","4", "");
		BaseSpinnerVO itemPolicyType3 = new BaseSpinnerVO(2, "区间折","2", "");
		ArrayList<BaseSpinnerVO> temp = new ArrayList<>();
		temp.add(itemPolicyType1);
		temp.add(itemPolicyType2);
		temp.add(itemPolicyType3);
		tvPromotionPolicy.setData(temp);
	}
	
	/**
	 * 初始化赠送金额政策
	 */
	private void initGiftAmount(){
		// Mode 3 has this one sub-type, id 5, so initViewState shows ly_gift_amount without
		// checking the type.
		BaseSpinnerVO itemPolicyType1 = new BaseSpinnerVO(5, "满额送","5", "");
		ArrayList<BaseSpinnerVO> temp = new ArrayList<>();
		temp.add(itemPolicyType1);
		tvPromotionPolicy.setData(temp);
	}

	/**
	 * 数据显示
	 */
	private void initDatas(){
		// Grades and the sub-type list are filled first so the pickers show the entry's values.
		// Then the layouts for the stored mode and type are shown, and only that type's fields are
		// filled from mainVO; other types' fields stay empty.
		initDataCustomerGrade();
		initPolicySubType();
		mEtPolicyName.setInputValue(mainVO.getCont_name());
		tvPolicyType.setInputId(mainVO.getRecharge_mode()+"");

		if (POLICY_TYPE_BENEFIT == mainVO.getRecharge_mode()) {
			ly_Integral.setVisibility(View.GONE);
			ly_benefit.setVisibility(View.VISIBLE);
			ly_gift_amount.setVisibility(View.GONE);
			// POLICY_TYPE_GIFT_AMOUNT is compared with recharge_type here for its value 3, the
			// discount sub-type id, not as a mode. Likewise, POLICY_TYPE_BENEFIT below stands for
			// id 2, the range sub-type.
			if(POLICY_TYPE_GIFT_AMOUNT == mainVO.getRecharge_type()){
				ly_discount.setVisibility(View.VISIBLE);
				ly_discount_range.setVisibility(View.GONE);
				ly_benefit_full_reduction.setVisibility(View.GONE);
				// The discount text is written only when present, so an empty value leaves the
				// field as inflated.
				if (!TextUtils.isEmpty(mainVO.getRecharge_type_3_give())) {
					ly_discount_et.setText(mainVO.getRecharge_type_3_give());
				}
			}else if(4 == mainVO.getRecharge_type()){
				ly_discount.setVisibility(View.GONE);
				ly_discount_range.setVisibility(View.GONE);
				ly_benefit_full_reduction.setVisibility(View.VISIBLE);
				ly_benefit_full_reduction1_et1.setText(mainVO.getRecharge_type_4_to1());
				ly_benefit_full_reduction1_et2.setText(mainVO.getRecharge_type_4_give1());
				ly_benefit_full_reduction2_et1.setText(mainVO.getRecharge_type_4_to2());
				ly_benefit_full_reduction2_et2.setText(mainVO.getRecharge_type_4_give2());
				ly_benefit_full_reduction3_et1.setText(mainVO.getRecharge_type_4_to3());
				ly_benefit_full_reduction3_et2.setText(mainVO.getRecharge_type_4_give3());
			}else if(POLICY_TYPE_BENEFIT == mainVO.getRecharge_type()){
				ly_discount.setVisibility(View.GONE);
				ly_discount_range.setVisibility(View.VISIBLE);
				ly_benefit_full_reduction.setVisibility(View.GONE);
				ly_discount_range1_et1.setText(mainVO.getRecharge_type_2_tostart1());
				ly_discount_range1_et2.setText(mainVO.getRecharge_type_2_toend1());
				ly_discount_range1_et3.setText(mainVO.getRecharge_type_2_give1());
				ly_discount_range2_et1.setText(mainVO.getRecharge_type_2_tostart2());
				ly_discount_range2_et2.setText(mainVO.getRecharge_type_2_toend2());
				ly_discount_range2_et3.setText(mainVO.getRecharge_type_2_give2());
				ly_discount_range3_et1.setText(mainVO.getRecharge_type_2_tostart3());
				ly_discount_range3_et2.setText(mainVO.getRecharge_type_2_toend3());
				ly_discount_range3_et3.setText(mainVO.getRecharge_type_2_give3());
				ly_discount_range4_et1.setText(mainVO.getRecharge_type_2_tostart4());
				ly_discount_range4_et2.setText(mainVO.getRecharge_type_2_toend4());
				ly_discount_range4_et3.setText(mainVO.getRecharge_type_2_give4());
			}
		}
		else if (POLICY_TYPE_GIFT_AMOUNT == mainVO.getRecharge_mode()) {
			ly_Integral.setVisibility(View.GONE);
			ly_benefit.setVisibility(View.GONE);
			ly_gift_amount.setVisibility(View.VISIBLE);
			ly_gift_amount1_et1.setText(mainVO.getRecharge_type_5_to1());
			ly_gift_amount1_et2.setText(mainVO.getRecharge_type_5_give1());
			ly_gift_amount2_et1.setText(mainVO.getRecharge_type_5_to2());
			ly_gift_amount2_et2.setText(mainVO.getRecharge_type_5_give2());
			ly_gift_amount3_et1.setText(mainVO.getRecharge_type_5_to3());
			ly_gift_amount3_et2.setText(mainVO.getRecharge_type_5_give3());
		}
		else if (POLICY_TYPE_INTEGRAL == mainVO.getRecharge_mode()) {
			ly_Integral.setVisibility(View.VISIBLE);
			ly_benefit.setVisibility(View.GONE);
			ly_gift_amount.setVisibility(View.GONE);
			if(1 == mainVO.getRecharge_type()){
				ly_Integral_normal.setVisibility(View.VISIBLE);
				ly_Integral_full.setVisibility(View.GONE);
				ly_Integral_normal_et1.setText(mainVO.getRecharge_type_1_to());
				// Points are stored as ints, and a value of 0 or less is not written, so 0 shows
				// as a blank field rather than "0".
				if(mainVO.getRecharge_type_1_give()>0){
					ly_Integral_normal_et2.setText(mainVO.getRecharge_type_1_give()+"");
				}
			}else if(mainVO.getRecharge_type() == 0){
				ly_Integral_normal.setVisibility(View.GONE);
				ly_Integral_full.setVisibility(View.VISIBLE);
				ly_Integral_full1_et1.setText(mainVO.getRecharge_type_0_to1());
				// Each threshold row follows the same rule: the threshold text is always written,
				// but points appear only when above 0.
				if(mainVO.getRecharge_type_0_give1()>0){
					ly_Integral_full1_et2.setText(mainVO.getRecharge_type_0_give1()+"");
				}
				ly_Integral_full2_et1.setText(mainVO.getRecharge_type_0_to2());
				if(mainVO.getRecharge_type_0_give2()>0){
					ly_Integral_full2_et2.setText(mainVO.getRecharge_type_0_give2()+"");
				}
				ly_Integral_full3_et1.setText(mainVO.getRecharge_type_0_to3());
				if(mainVO.getRecharge_type_0_give3()>0){
					ly_Integral_full3_et2.setText(mainVO.getRecharge_type_0_give3()+"");
				}
			}
		}
	}

	/**
	 *  初始化显示样式
	 */
	private void initViewState(){
		// Called after each mode or sub-type pick. It only rebuilds the sub-type list and switches
		// visibility; field text is left alone, so values typed before a switch are still there
		// when switching back. A recharge_type that matches none of the branches leaves the
		// sub-layouts as they were.
		initPolicySubType();
		if (POLICY_TYPE_BENEFIT == mainVO.getRecharge_mode()) {
			ly_Integral.setVisibility(View.GONE);
			ly_benefit.setVisibility(View.VISIBLE);
			ly_gift_amount.setVisibility(View.GONE);
			if(POLICY_TYPE_GIFT_AMOUNT == mainVO.getRecharge_type()){
				ly_discount.setVisibility(View.VISIBLE);
				ly_benefit_full_reduction.setVisibility(View.GONE);
				ly_discount_range.setVisibility(View.GONE);
			}else if(4 == mainVO.getRecharge_type()){
				ly_discount.setVisibility(View.GONE);
				ly_benefit_full_reduction.setVisibility(View.VISIBLE);
				ly_discount_range.setVisibility(View.GONE);
			}else if(POLICY_TYPE_BENEFIT == mainVO.getRecharge_type()){
				ly_discount.setVisibility(View.GONE);
				ly_benefit_full_reduction.setVisibility(View.GONE);
				ly_discount_range.setVisibility(View.VISIBLE);
			}
		}
		else if (POLICY_TYPE_INTEGRAL == mainVO.getRecharge_mode()) {
			ly_Integral.setVisibility(View.VISIBLE);
			ly_benefit.setVisibility(View.GONE);
			ly_gift_amount.setVisibility(View.GONE);
			if(1 == mainVO.getRecharge_type()){
				ly_Integral_normal.setVisibility(View.VISIBLE);
				ly_Integral_full.setVisibility(View.GONE);
			}else if(mainVO.getRecharge_type() == 0){
				ly_Integral_normal.setVisibility(View.GONE);
				ly_Integral_full.setVisibility(View.VISIBLE);
			}
		}
		else if (POLICY_TYPE_GIFT_AMOUNT == mainVO.getRecharge_mode()) {
			ly_Integral.setVisibility(View.GONE);
			ly_benefit.setVisibility(View.GONE);
			ly_gift_amount.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 提交检查
	 */
	private void saveData(){
		// The result is a fresh VO built from the widgets. From mainVO, only cont_id (empty for a
		// new entry) and content are carried over, and content is replaced by whichever type check
		// runs.
		RechargePolicySubVO vo = new RechargePolicySubVO();
		vo.setCont_id(mainVO.getCont_id());

		vo.setCont_name(mEtPolicyName.getInputValue());
		vo.setContent(mainVO.getContent());
		// The name is checked after it is stored. An empty name stops the save with a prompt.
		if(TextUtils.isEmpty(mEtPolicyName.getInputValue())){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "未填写政策内容");
			return;
		}

		// Mode and type come from the two pickers' selected ids, not from mainVO, though the
		// listeners keep the two in step.
		vo.setRecharge_mode((int)tvPolicyType.getInputValue().getId());
		vo.setRecharge_type((int)tvPromotionPolicy.getInputValue().getId());
		
		// Sets level_id and level_name from selectGrade before the duplicate check below, which
		// reads them.
		generaGrade(vo);

		if(POLICY_TYPE_BENEFIT == vo.getRecharge_mode()){
			vo.setRecharge_type((int)tvPromotionPolicy.getInputValue().getId());
			if(POLICY_TYPE_GIFT_AMOUNT == vo.getRecharge_type()){
				vo.setRecharge_type_3_give(ly_discount_et.getText().toString());
				if(TextUtils.isEmpty(vo.getRecharge_type_3_give())){
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写优惠政策");
					return;
				}else{
					// The discount is taken as a percentage in (0, 100]. "95" passes and gives the
					// content "充值折扣95%", while "0" or "120" are refused with a prompt.
					double backTemp = OtherUtil.parseDouble(vo.getRecharge_type_3_give());
					if(backTemp <= 0){
						mPromptUtil.showPrompts(mBaseFragmentActivity, "商品折扣不能为小于等于零");
						return;
					}else if(backTemp>100){
						mPromptUtil.showPrompts(mBaseFragmentActivity, "商品折扣不能为大于100");
						return;
					}
				}

				vo.setContent("充值折扣"+vo.getRecharge_type_3_give()+"%");
			}else if(4 == vo.getRecharge_type()){
				// Each check method copies its fields into vo, builds vo's content text, and
				// returns false after showing its own prompt. A false result ends the save before
				// the duplicate check.
				if(!checkFullReduction(vo)){
					return;
				}
			}else if(POLICY_TYPE_BENEFIT == vo.getRecharge_type()){
				if(!checkDiscountRange(vo)){
					return;
				}
			}
		}
		else if (POLICY_TYPE_GIFT_AMOUNT == vo.getRecharge_mode()) {
			if(5 == vo.getRecharge_type()){
				if(!checkGoldPriceFullMoney(vo)){
					return;
				}
			}
		}
		else if (POLICY_TYPE_INTEGRAL == vo.getRecharge_mode()) {
			if(1 == vo.getRecharge_type()){
				if(!checkIntegralMult(vo)){
					return;
				}
			}else if(vo.getRecharge_type() == 0){
				if(!checkIntegralFull(vo)){
					return;
				}
			}
		}
		
		// Logs the built VO as JSON, omitting null fields, before the duplicate check runs.
		LogUtil.printGlobalLog(">>>>>>>>"+JsonUtils.toJsonIgnoreNull(vo));
		
		// levelIds stays null when no grade ids are set. The loops below then rely only on the
		// empty-level rule.
		String[] levelIds = null;
		if(!TextUtils.isEmpty(vo.getLevel_id())){
			levelIds = vo.getLevel_id().split(",");
		}

		// 同一政策类型下客户级别有重叠即视为已存在
		boolean checkSubPolicy = true;
		// A new policy (empty cont_id) conflicts with any listed policy of the same recharge_mode
		// whose grades overlap. An edited policy skips the entry that has its own cont_id. Grade
		// overlap compares each id of the comma-joined level_id exactly. An empty level_id on
		// either side means all grades, so it always overlaps.
		if(TextUtils.isEmpty(vo.getCont_id())){
			for(RechargePolicySubVO sub:mListData){
				// checkLevel starts false for each listed entry. It turns true on the first shared
				// id, or when either side has no level ids.
				boolean checkLevel = false;
				if(levelIds != null){
					for(String levelId:levelIds){
						// The test is an exact id match. See the rule above the duplicate check.
						if(hasLevelId(sub.getLevel_id(), levelId)){
							checkLevel = true;
							break;
						}
					}
				}
				if(TextUtils.isEmpty(vo.getLevel_id())){
					checkLevel = true;
				}else if(TextUtils.isEmpty(sub.getLevel_id())){
					checkLevel = true;
				}
				
				// Example: vo level_id "1,2" and a listed entry of the same mode with "2,5"
				// conflict on id 2. "12" against "1,2" does not conflict, since ids are compared
				// whole.
				if(sub.getRecharge_mode() == vo.getRecharge_mode() && checkLevel){
					checkSubPolicy = false;
					break;
				}
			}
		}else{
			for(RechargePolicySubVO sub:mListData){
				boolean checkLevel = false;
				if(levelIds != null){
					for(String levelId:levelIds){
						if(hasLevelId(sub.getLevel_id(), levelId)){
							checkLevel = true;
							break;
						}
					}
				}
				if(TextUtils.isEmpty(vo.getLevel_id())){
					checkLevel = true;
				}else if(TextUtils.isEmpty(sub.getLevel_id())){
					checkLevel = true;
				}
				
				// The cont_id test skips the listed entry being edited, if the list includes it,
				// so saving an entry with its own grades does not report itself as a duplicate.
				if(sub.getRecharge_mode() == vo.getRecharge_mode() && checkLevel && !vo.getCont_id().equals(sub.getCont_id())){
					checkSubPolicy = false;
					break;
				}
			}
		}
		if(!checkSubPolicy){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "充值政策已存在！");
			return;
		}


		// Passes vo back through setFragmentObj and closes. mainVO and mListData are not updated
		// here.
		setFragmentObj(vo);
		closeFragment();
	}

	/**
	 * Joins the keys and names of selectGrade in parallel and drops the trailing commas: keys "2"
	 * and "5" with names A and B give level_id "2,5" and level_name "A,B". Selecting only 全部
	 * (empty key) gives "," trimmed to level_id "", which the duplicate check treats as all
	 * grades. With nothing selected, vo's level fields are left unset.
	 */
	private void generaGrade(RechargePolicySubVO vo){
		if(selectGrade.size() > 0){
			StringBuffer tempLevelId = new StringBuffer();
			StringBuffer tempLevelName = new StringBuffer();
			for(BaseSpinnerVO temp:selectGrade){
				tempLevelId.append(temp.getKey());
				tempLevelId.append(",");
				tempLevelName.append(temp.getName());
				tempLevelName.append(",");
			}
			vo.setLevel_id(tempLevelId.subSequence(0, tempLevelId.length()-1).toString());
			vo.setLevel_name(tempLevelName.subSequence(0, tempLevelName.length()-1).toString());
		}
	}

	/**
	 * Splits a comma-joined id list and tests for an exact element match: "1,12" contains "12" but
	 * not "2". An empty or null list contains nothing.
	 */
	private boolean hasLevelId(String levelIdStr, String levelId){
		if(TextUtils.isEmpty(levelIdStr)){
			return false;
		}
		for(String id:levelIdStr.split(",")){
			if(id.equals(levelId)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查充值满减
	 */
	private boolean checkFullReduction(RechargePolicySubVO vo){

		// All six fields are copied before validation, so vo holds the raw texts even for rows
		// left blank.
		vo.setRecharge_type_4_to1(ly_benefit_full_reduction1_et1.getText().toString());
		vo.setRecharge_type_4_give1(ly_benefit_full_reduction1_et2.getText().toString());
		vo.setRecharge_type_4_to2(ly_benefit_full_reduction2_et1.getText().toString());
		vo.setRecharge_type_4_give2(ly_benefit_full_reduction2_et2.getText().toString());
		vo.setRecharge_type_4_to3(ly_benefit_full_reduction3_et1.getText().toString());
		vo.setRecharge_type_4_give3(ly_benefit_full_reduction3_et2.getText().toString());

		boolean cond1 = TextUtils.isEmpty(vo.getRecharge_type_4_to1());
		boolean cond2 = TextUtils.isEmpty(vo.getRecharge_type_4_give1());
		boolean cond3 = TextUtils.isEmpty(vo.getRecharge_type_4_to2());
		boolean cond4 = TextUtils.isEmpty(vo.getRecharge_type_4_give2());
		boolean cond5 = TextUtils.isEmpty(vo.getRecharge_type_4_to3());
		boolean cond6 = TextUtils.isEmpty(vo.getRecharge_type_4_give3());

		// 至少需要填写完整一组
		if(!((!cond1&&!cond2)||(!cond3&&!cond4)||(!cond5&&!cond6))){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写销售政策");
			return false;
		}

		// Each complete row adds its text in row order. Rows 1 and 3 filled with 100/10 and 500/60
		// give "充值满100元，减10元;充值满500元，减60元"; row 3 ends without a separator.
		StringBuffer sbBuff = new StringBuffer();
		if(!cond1&&!cond2){
			sbBuff.append("充值满");
			sbBuff.append(vo.getRecharge_type_4_to1());
			sbBuff.append("元，减");
			sbBuff.append(vo.getRecharge_type_4_give1());
			sbBuff.append("元;");
		}
		if(!cond3&&!cond4){
			sbBuff.append("充值满");
			sbBuff.append(vo.getRecharge_type_4_to2());
			sbBuff.append("元，减");
			sbBuff.append(vo.getRecharge_type_4_give2());
			sbBuff.append("元;");
		}
		if(!cond5&&!cond6){
			sbBuff.append("充值满");
			sbBuff.append(vo.getRecharge_type_4_to3());
			sbBuff.append("元，减");
			sbBuff.append(vo.getRecharge_type_4_give3());
			sbBuff.append("元");
		}

		// Trims the separator left behind when row 3 is not filled.
		if(sbBuff.toString().endsWith(";")){
			vo.setContent(sbBuff.toString().substring(0, sbBuff.length()-1));
		}else{
			vo.setContent(sbBuff.toString());
		}

		// A row with only one of its two fields filled is refused, even though content has already
		// been built. The values are not parsed, so any non-empty text passes.
		if((!cond1&&cond2)||(!cond3&&cond4)||(!cond5&&cond6)||(cond1&&!cond2)||(cond3&&!cond4)||(cond5&&!cond6)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写销售政策");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Checks the range-discount rows. A row passes when its start, end and rate are all filled or
	 * all empty, and at least one row must be complete. Each complete row adds "充值S元到E元R%" to
	 * content.
	 */
	private boolean checkDiscountRange(RechargePolicySubVO vo){
		
		vo.setRecharge_type_2_tostart1(ly_discount_range1_et1.getText().toString());
		vo.setRecharge_type_2_toend1(ly_discount_range1_et2.getText().toString());
		vo.setRecharge_type_2_give1(ly_discount_range1_et3.getText().toString());
		vo.setRecharge_type_2_tostart2(ly_discount_range2_et1.getText().toString());
		vo.setRecharge_type_2_toend2(ly_discount_range2_et2.getText().toString());
		vo.setRecharge_type_2_give2(ly_discount_range2_et3.getText().toString());
		vo.setRecharge_type_2_tostart3(ly_discount_range3_et1.getText().toString());
		vo.setRecharge_type_2_toend3(ly_discount_range3_et2.getText().toString());
		vo.setRecharge_type_2_give3(ly_discount_range3_et3.getText().toString());
		vo.setRecharge_type_2_tostart4(ly_discount_range4_et1.getText().toString());
		vo.setRecharge_type_2_toend4(ly_discount_range4_et2.getText().toString());
		vo.setRecharge_type_2_give4(ly_discount_range4_et3.getText().toString());

		// cond1-4 test the starts, cond7-10 the ends and cond13-16 the rates of rows 1 to 4.
		boolean cond1 = TextUtils.isEmpty(vo.getRecharge_type_2_tostart1());
		boolean cond2 = TextUtils.isEmpty(vo.getRecharge_type_2_tostart2());
		boolean cond3 = TextUtils.isEmpty(vo.getRecharge_type_2_tostart3());
		boolean cond4 = TextUtils.isEmpty(vo.getRecharge_type_2_tostart4());
		
		boolean cond7 = TextUtils.isEmpty(vo.getRecharge_type_2_toend1());
		boolean cond8 = TextUtils.isEmpty(vo.getRecharge_type_2_toend2());
		boolean cond9 = TextUtils.isEmpty(vo.getRecharge_type_2_toend3());
		boolean cond10 = TextUtils.isEmpty(vo.getRecharge_type_2_toend4());
		
		boolean cond13 = TextUtils.isEmpty(vo.getRecharge_type_2_give1());
		boolean cond14 = TextUtils.isEmpty(vo.getRecharge_type_2_give2());
		boolean cond15 = TextUtils.isEmpty(vo.getRecharge_type_2_give3());
		boolean cond16 = TextUtils.isEmpty(vo.getRecharge_type_2_give4());

		// 至少需要填写完整一组
		if(!((!cond1&&!cond7&&!cond13)||(!cond2&&!cond8&&!cond14)||(!cond3&&!cond9&&!cond15)||(!cond4&&!cond10&&!cond16))){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写销售政策");
			return false;
		}

		StringBuffer sbBuff = new StringBuffer();
		// check1 to check4 record, per row, whether the row is complete or fully blank. They are
		// acted on only after content is built.
		boolean check1 = true;
		boolean check2 = true;
		boolean check3 = true;
		boolean check4 = true;
		if(!cond1&&!cond7&&!cond13){
			sbBuff.append("充值");
			sbBuff.append(vo.getRecharge_type_2_tostart1());
			sbBuff.append("元到");
			sbBuff.append(vo.getRecharge_type_2_toend1());
			sbBuff.append("元");
			sbBuff.append(vo.getRecharge_type_2_give1());
			sbBuff.append("%;");
			check1 = true;
		}else{
			// Example: start 100 and end 500 with no rate makes check1 false, so the save is
			// refused below.
			if(cond1&&cond7&&cond13){
				check1 = true;
			}else{
				check1 = false;
			}
		}
		if(!cond2&&!cond8&&!cond14){
			sbBuff.append("充值");
			sbBuff.append(vo.getRecharge_type_2_tostart2());
			sbBuff.append("元到");
			sbBuff.append(vo.getRecharge_type_2_toend2());
			sbBuff.append("元");
			sbBuff.append(vo.getRecharge_type_2_give2());
			sbBuff.append("%;");
			check2 = true;
		}else{
			if(cond2&&cond8&&cond14){
				check2 = true;
			}else{
				check2 = false;
			}
		}
		if(!cond3&&!cond9&&!cond15){
			sbBuff.append("充值");
			sbBuff.append(vo.getRecharge_type_2_tostart3());
			sbBuff.append("元到");
			sbBuff.append(vo.getRecharge_type_2_toend3());
			sbBuff.append("元");
			sbBuff.append(vo.getRecharge_type_2_give3());
			sbBuff.append("%;");
			check3 = true;
		}else{
			if(cond3&&cond9&&cond15){
				check3 = true;
			}else{
				check3 = false;
			}
		}
		if(!cond4&&!cond10&&!cond16){
			sbBuff.append("充值");
			sbBuff.append(vo.getRecharge_type_2_tostart4());
			sbBuff.append("元到");
			sbBuff.append(vo.getRecharge_type_2_toend4());
			sbBuff.append("元");
			sbBuff.append(vo.getRecharge_type_2_give4());
			sbBuff.append("%");
			check4 = true;
		}else{
			if(cond4&&cond10&&cond16){
				check4 = true;
			}else{
				check4 = false;
			}
		}
		
		

		// This trims the ";" left when the last filled row is not row 4. For example, rows 1 and 2
		// filled give "充值100元到500元95%;充值500元到1000元90%".
		if(sbBuff.toString().endsWith(";")){
			vo.setContent(sbBuff.toString().substring(0, sbBuff.length()-1));
		}else{
			vo.setContent(sbBuff.toString());
		}

		// No numeric check is made here: start, end and rate are kept as the text entered, with no
		// test that start is below end.
		if(!check1||!check2||!check3||!check4){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写销售政策");
			return false;
		}

		return true;
	}

	/**
	 * 检查按充值满赠送金额
	 */
	private boolean checkGoldPriceFullMoney(RechargePolicySubVO vo){

		// Applies the same rules as checkFullReduction, for mode 3 type 5: at least one
		// threshold/gift pair must be complete, no pair may be half filled, and each complete row
		// is written as "充值满X元，送Y元".
		vo.setRecharge_type_5_to1(ly_gift_amount1_et1.getText().toString());
		vo.setRecharge_type_5_give1(ly_gift_amount1_et2.getText().toString());
		vo.setRecharge_type_5_to2(ly_gift_amount2_et1.getText().toString());
		vo.setRecharge_type_5_give2(ly_gift_amount2_et2.getText().toString());
		vo.setRecharge_type_5_to3(ly_gift_amount3_et1.getText().toString());
		vo.setRecharge_type_5_give3(ly_gift_amount3_et2.getText().toString());

		boolean cond1 = TextUtils.isEmpty(vo.getRecharge_type_5_to1());
		boolean cond2 = TextUtils.isEmpty(vo.getRecharge_type_5_give1());
		boolean cond3 = TextUtils.isEmpty(vo.getRecharge_type_5_to2());
		boolean cond4 = TextUtils.isEmpty(vo.getRecharge_type_5_give2());
		boolean cond5 = TextUtils.isEmpty(vo.getRecharge_type_5_to3());
		boolean cond6 = TextUtils.isEmpty(vo.getRecharge_type_5_give3());

		// 至少需要填写完整一组
		if(!((!cond1&&!cond2)||(!cond3&&!cond4)||(!cond5&&!cond6))){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写优惠政策");
			return false;
		}

		StringBuffer sbBuff = new StringBuffer();
		if(!cond1&&!cond2){
			sbBuff.append("充值满");
			sbBuff.append(vo.getRecharge_type_5_to1());
			sbBuff.append("元，送");
			sbBuff.append(vo.getRecharge_type_5_give1());
			sbBuff.append("元;");
		}
		if(!cond3&&!cond4){
			sbBuff.append("充值满");
			sbBuff.append(vo.getRecharge_type_5_to2());
			sbBuff.append("元，送");
			sbBuff.append(vo.getRecharge_type_5_give2());
			sbBuff.append("元;");
		}
		if(!cond5&&!cond6){
			sbBuff.append("充值满");
			sbBuff.append(vo.getRecharge_type_5_to3());
			sbBuff.append("元，送");
			sbBuff.append(vo.getRecharge_type_5_give3());
			sbBuff.append("元");
		}

		if(sbBuff.toString().endsWith(";")){
			vo.setContent(sbBuff.toString().substring(0, sbBuff.length()-1));
		}else{
			vo.setContent(sbBuff.toString());
		}

		// Partial rows are refused only after content is set. The values stay unparsed text.
		if((!cond1&&cond2)||(!cond3&&cond4)||(!cond5&&cond6)||(cond1&&!cond2)||(cond3&&!cond4)||(cond5&&!cond6)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写销售政策");
			return false;
		}

		return true;
	}

	/**
	 * 检查按充值每多少元赠送积分
	 */
	private boolean checkIntegralMult(RechargePolicySubVO vo){
		// Only the threshold is stored as text. The points value is an int parsed from the second
		// field below.
		vo.setRecharge_type_1_to(ly_Integral_normal_et1.getText().toString());
		boolean cond1 = TextUtils.isEmpty(vo.getRecharge_type_1_to());
		boolean cond2 = TextUtils.isEmpty(ly_Integral_normal_et2.getText().toString());
		String strGive = ly_Integral_normal_et2.getText().toString();
		// Both fields are required for this sub-type, since it has a single row.
		if((cond1||cond2)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写优惠政策");
			return false;
		}
		if(!TextUtils.isEmpty(strGive)){
			// OtherUtil.parseInt turns the points text into the int stored in
			// recharge_type_1_give.
			vo.setRecharge_type_1_give(OtherUtil.parseInt(strGive));
		}

		// Example: "100" and "5" give the content "充值每100元，积5分".
		StringBuffer sbBuff = new StringBuffer();
		if(!cond1&&!cond2){
			sbBuff.append("充值每");
			sbBuff.append(vo.getRecharge_type_1_to());
			sbBuff.append("元，积");
			sbBuff.append(vo.getRecharge_type_1_give());
			sbBuff.append("分");
		}

		vo.setContent(sbBuff.toString());

		// The zero test compares the threshold text with "0" exactly, and the points must be above
		// 0. Failing either refuses the save.
		if(("0".equals(vo.getRecharge_type_1_to()))||vo.getRecharge_type_1_give()<=0){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写优惠政策");
			return false;
		}

		return true;
	}
	
	/**
	 * 检查按充值满赠送积分
	 */
	private boolean checkIntegralFull(RechargePolicySubVO vo){

		// The thresholds are stored as text. The points fields are read as text only for the
		// emptiness tests and are stored later as ints.
		vo.setRecharge_type_0_to1(ly_Integral_full1_et1.getText().toString());
		vo.setRecharge_type_0_to2(ly_Integral_full2_et1.getText().toString());
		vo.setRecharge_type_0_to3(ly_Integral_full3_et1.getText().toString());

		boolean cond1 = TextUtils.isEmpty(vo.getRecharge_type_0_to1());
		boolean cond2 = TextUtils.isEmpty(ly_Integral_full1_et2.getText().toString());
		boolean cond3 = TextUtils.isEmpty(vo.getRecharge_type_0_to2());
		boolean cond4 = TextUtils.isEmpty(ly_Integral_full2_et2.getText().toString());
		boolean cond5 = TextUtils.isEmpty(vo.getRecharge_type_0_to3());
		boolean cond6 = TextUtils.isEmpty(ly_Integral_full3_et2.getText().toString());

		// 至少需要填写完整一组
		if(!((!cond1&&!cond2)||(!cond3&&!cond4)||(!cond5&&!cond6))){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写优惠政策");
			return false;
		}

		// The points of all three rows are parsed, including rows left blank. Only complete rows
		// are range-checked and written to content.
		vo.setRecharge_type_0_give1(OtherUtil.parseInt(ly_Integral_full1_et2.getText().toString()));
		vo.setRecharge_type_0_give2(OtherUtil.parseInt(ly_Integral_full2_et2.getText().toString()));
		vo.setRecharge_type_0_give3(OtherUtil.parseInt(ly_Integral_full3_et2.getText().toString()));

		StringBuffer sbBuff = new StringBuffer();
		if(!cond1&&!cond2){
			sbBuff.append("充值满");
			sbBuff.append(vo.getRecharge_type_0_to1());
			sbBuff.append("元，积分");
			sbBuff.append(vo.getRecharge_type_0_give1());
			sbBuff.append("分;");
			// A complete row with threshold "0", or with points of 0 or less, stops the check at
			// once, before later rows are looked at. Example: "200" and "20" in row 1 add
			// "充值满200元，积分20分;".
			if(("0".equals(vo.getRecharge_type_0_to1()))||vo.getRecharge_type_0_give1()<=0){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写优惠政策");
				return false;
			}
		}
		if(!cond3&&!cond4){
			sbBuff.append("充值满");
			sbBuff.append(vo.getRecharge_type_0_to2());
			sbBuff.append("元，积分");
			sbBuff.append(vo.getRecharge_type_0_give2());
			sbBuff.append("分;");
			if(("0".equals(vo.getRecharge_type_0_to2()))||vo.getRecharge_type_0_give2()<=0){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写优惠政策");
				return false;
			}
		}
		if(!cond5&&!cond6){
			sbBuff.append("充值满");
			sbBuff.append(vo.getRecharge_type_0_to3());
			sbBuff.append("元，积分");
			sbBuff.append(vo.getRecharge_type_0_give3());
			sbBuff.append("分");
			if(("0".equals(vo.getRecharge_type_0_to3()))||vo.getRecharge_type_0_give3()<=0){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写优惠政策");
				return false;
			}
		}


		if(sbBuff.toString().endsWith(";")){
			vo.setContent(sbBuff.toString().substring(0, sbBuff.length()-1));
		}else{
			vo.setContent(sbBuff.toString());
		}

		// As in the other tier checks, a row with only one field filled is refused last.
		if((!cond1&&cond2)||(!cond3&&cond4)||(!cond5&&cond6)
				||(cond1&&!cond2)||(cond3&&!cond4)||(cond5&&!cond6)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请完整填写销售政策");
			return false;
		}

		return true;
	}

	/**
	 * Title for the fragment, chosen by whether an entry was passed in.
	 */
	@Override
	protected String getName() {
		if(!mIsEdit){
			return "新增充值政策";
		}else{
			return "编辑充值政策";
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The save button appears only when mBtnTopOther exists and
		// mCacheStaticUtil.hasAuthorize(528) is true. Otherwise the form can be filled in but not
		// saved.
		if(mBtnTopOther!=null&&mCacheStaticUtil.hasAuthorize(528)){
			mBtnTopOther.setText("保存");
			mBtnTopOther.setVisibility(View.VISIBLE);
			// A new listener is set on each resume, replacing the previous one on the same button.
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					saveData();
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The button belongs to the activity, so it is blanked and hidden here. This stops it from
		// carrying this form's save action to other screens.
		if(mBtnTopOther!=null){
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getAction(){
		return 1372;
	}

	@Override
	public void onUploadFinish(String resultStr) {
		// Only the grade-list request is routed. A reply with any other mHttpType is ignored.
		if(mHttpType == HTTP_DOWN_VIPGRADE){
			httpVipGrade(resultStr);
		}
	}

	@Override
	public void onUploadFinishError() {
		// A failed grade request shows a dialog whose button closes both the dialog and this
		// fragment.
		if(mHttpType == HTTP_DOWN_VIPGRADE){
			showCloseDialog();
		}
	}

	private void httpVipGrade(String result){
		mlistVipGrade.clear();
		// 全部 goes first with key "", so picking it yields an empty level_id, which is read as all
		// grades.
		BaseSpinnerVO tempAll = new BaseSpinnerVO(0, "全部", "", "");
		mlistVipGrade.add(tempAll);
		// A null parse result leaves 全部 as the only choice. Each returned grade becomes an item
		// with its typeId as key and its typeName as name.
		List<VipGradeVO> listTemp = (List<VipGradeVO>) JsonUtils.fromJson(result,
				new TypeToken<List<VipGradeVO>>() {
				}.getType());
		if(listTemp!=null){
			BaseSpinnerVO tempItem ;
			for(VipGradeVO temp:listTemp){
				tempItem = new BaseSpinnerVO();
				tempItem.setKey(temp.getTypeId());
				tempItem.setName(temp.getTypeName());
				mlistVipGrade.add(tempItem);
			}
		}
		// Marks the list as cached and opens the grid at once with the current selectGrade marked,
		// completing the tap that triggered the request.
		loadGrade = true;
		setMoreGridTitle("客户级别");
		setMoreGridData(mlistVipGrade,SPINNER_TYPE_CUSTOMER_GRADE);
		setMoreSelectedGridData(selectGrade);
		openOrCloseWindowMoreGrid();
	}

	/**
	 * Used only when the grade request fails. It closes the whole fragment, so any unsaved input
	 * is discarded.
	 */
	private void showCloseDialog(){
		mPromptUtil.showDialog(mBaseFragmentActivity, "获取详情失败", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				closeFragment();
			}
		});
	}

	/**
	 * 初始化客户等级
	 */
	private void initDataCustomerGrade(){
		// Rebuilds selectGrade from the entry's parallel comma lists. Example: level_id "2,5" and
		// level_name "A,B" give items (0, A, key "2") and (1, B, key "5"), with the index used as
		// id. If the counts differ, nothing is added and the field keeps its inflated text.
		if(!TextUtils.isEmpty(mainVO.getLevel_id())){
			String[] levelIds = mainVO.getLevel_id().split(",");
			String[] levelNames = mainVO.getLevel_name().split(",");
			if(levelIds != null && levelNames != null && levelNames.length == levelIds.length){
				for(int k = 0;k < levelIds.length;k++){
					BaseSpinnerVO item = new BaseSpinnerVO(k, levelNames[k], levelIds[k], "");
					selectGrade.add(item);
				}
				this.tvCustomerGrade.setInputValue(mainVO.getLevel_name());
			}
		}else{
			// No level ids means all grades, shown as the 全部 item with an empty key. generaGrade
			// then produces an empty level_id again.
			selectGrade.add(new BaseSpinnerVO(0, "全部", "", ""));
			this.tvCustomerGrade.setInputValue("全部");
		}
	}
}
