/*
 * Registers either a company or an employee through two form pages in a pager, with the starting
 * page picked by the "isCompany" argument. On first view creation it downloads the shop, branch
 * and job lists as a chain, where each result handler starts the next download, and it asks once
 * for the device location to prefill the company address. Every network reply arrives in
 * onUploadFinish, which picks a parser by mHttpType, so each request sets that shared field just
 * before it is sent and a reply is routed by whichever type was set last. A successful
 * verification-code request starts a 60-second Timer whose ticks are posted to mHandler to count
 * down the resend label. The toolbar submit button installed in onResume runs either the company
 * or the employee registration.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListAddressButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyNoScrollViewPager;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.WebActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BranchVO;
import com.jalreria.erp.vo.JobVO;
import com.jalreria.erp.vo.QueryBaseVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.AreaVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterFragment extends BaseHasWindowFragment implements AMapLocationListener{

	/**
	 * Request-type tags kept in mHttpType and switched on by onUploadFinish. Values 1-3 are the
	 * startup download chain, 4-5 are the two registrations and 6-7 are the two verification-code
	 * requests.
	 */
	private static final int HTTP_DOWN_SHOP=1;
	private static final int HTTP_DOWN_BRANCH=2;
	private static final int HTTP_DOWN_JOB=3;
	
	private static final int HTTP_REGISTER=4;
    private static final int HTTP_REGISTER_EMPLOYEE=5;//员工注册
	private static final int HTTP_VARIFYCODE=6;
	private static final int HTTP_VARIFYCODE_EMP=7;

	/**
	 * Drives the resend countdown. Every restart first cancels this Timer and builds a new one,
	 * because a cancelled java.util.Timer throws IllegalStateException when asked to schedule
	 * again.
	 */
	private Timer mTimer=new Timer();
	/**
	 * Seconds left on the countdown. timerTask resets it to 60 and mHandler takes one off per
	 * tick.
	 */
	private int mTimeSecond=60;
	private RadioGroup rgGroup;
	private MyNoScrollViewPager mViewPager;
	private MyNormalPagerAdapter mPageAdapter;
	private TextView mTvVarifyCode;
	private TextView mTvVerification;
	private TextView eTvVarifyCode;
	private TextView eTvVerification;
	private MyEditText mEtPhone;
	private MyEditText mEtPsd;
	private MyEditText eEtPsd;
	private MyEditText mEtOkPsd;
	private MyEditText mEtVerification;
	private MyEditText eEtVerification;
	private MyEditText mEtCompanyName;
	private MyEditText mEtCompanyRegistEmployee;
	private MyListAddressButton mEtCompanyAddress;
	private MyEditText mEtCompanyAddressDetail;
	private CheckBox mCbConfrim;
	private TextView mTvConfrim;
	private CheckBox eCbConfrim;
	private TextView eTvConfrim;
	private MyListButton mMibSex;
	private MyInputButton eEtShop;
	private MyEditText eEtName;
	private MyEditText eEtPhone;
	private MyInputButton eEtBranch;
	private MyInputButton eEtJob;
	private MyEditText eEtCompanyCode;
	private MyEditText eEtOkPsd;

	private TextView mBtnTopOther;
	private View mViewCompanyRegister;
	private View mViewEmployeeRegister;

	/**
	 * Picker selections set by the onAfterChoose callbacks. They stay null until the user picks an
	 * entry, and the employee code request and registration send their keys, not their names.
	 */
	private BaseSpinnerVO mShopVO;
	private BaseSpinnerVO mJobVO;
	private BaseSpinnerVO mBranchVO;
	
	/**
	 * Created in initLocate and released and nulled in destroyLocation.
	 */
	public AMapLocationClient locationClient=null;
	public AMapLocationClientOption locationOption=null;

	/**
	 * Type of the most recent request. All requests share it, so a new request changes how a reply
	 * that is still pending gets parsed.
	 */
	private int mHttpType;
	
	/**
	 * Shop picker entries, rebuilt by httpDownShop and handed to the grid window each time the
	 * shop field is tapped.
	 */
	ArrayList<BaseSpinnerVO> listShop=new  ArrayList<>();
	
	@Override
	protected int getAction(){
		return 512;
	}
	
	/**
	 * Taken from the "isCompany" argument and false when no arguments are given. It chooses the
	 * first page shown, the title returned by getName and the form that submit validates.
	 */
	private boolean isCompany=false;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // mView is kept while the fragment instance lives, so inflation, the first download and
        // the location request run only once even if the view is created again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_register, container, false);
            Bundle bundle=getArguments();
            if(bundle!=null){
            	isCompany=bundle.getBoolean("isCompany");
            }
            initViews();
            // Starts the download chain shop, then branch, then job, and sets mHttpType to
            // HTTP_DOWN_SHOP.
            downShop();
            initWindowJob("所在职位");
            initWindowBranch("所在部门");
        }
        // The base class is called after mView exists, so it sees the inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }
	
	private void initViews(){
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		rgGroup=(RadioGroup) mView.findViewById(R.id.rgGroup);
		mViewPager=(MyNoScrollViewPager) mView.findViewById(R.id.viewPager);

		// Pages are added in a fixed order: index 0 is the company form and index 1 is the
		// employee form. httpVarifyCode and mHandler treat current item 0 as the company page.
		mViewCompanyRegister = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_register_company_1, null);
		mViewEmployeeRegister = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_employee_register, null);
		ArrayList<View> mListViews = new ArrayList<>();
		ArrayList<String> mListTitles = new ArrayList<>();
		mListViews.add(mViewCompanyRegister);
		mListViews.add(mViewEmployeeRegister);
		mPageAdapter = new MyNormalPagerAdapter(mListViews, mListTitles);
		mViewPager.setAdapter(mPageAdapter);
		if(isCompany){
			mViewPager.setCurrentItem(0);
		}else{
			// On the employee path a missing cached company code only shows a prompt. The employee
			// page still opens, and its company code field can be filled by hand.
			if(TextUtils.isEmpty(SpCacheUtils.getCompanyCode())){
				mPromptUtil.showPrompts(mBaseFragmentActivity, "请先设置企业号");
			}
			mViewPager.setCurrentItem(1);
		}
		
		// Both view lookups search inside the pages inflated above, so they must run after that
		// inflation.
		initCompanyViews();
		initEmployeeViews();

		initWindowGrid();
		// Runs last and opens a progress dialog that stays up until the location callback arrives.
		initLocate();
	}
	
	private void initCompanyViews(){
		mEtCompanyName=(MyEditText) mViewCompanyRegister.findViewById(R.id.etCompanyCode);
		mEtCompanyRegistEmployee=(MyEditText) mViewCompanyRegister.findViewById(R.id.etRegisteEmployee);
		mEtCompanyAddress=(MyListAddressButton) mViewCompanyRegister.findViewById(R.id.ibCompanyAddress);
		mEtCompanyAddressDetail=(MyEditText) mViewCompanyRegister.findViewById(R.id.etAddressDetail);
		mEtPhone=(MyEditText) mViewCompanyRegister.findViewById(R.id.etPhone);
		mEtPsd=(MyEditText) mViewCompanyRegister.findViewById(R.id.etPsd);
		mEtOkPsd=(MyEditText) mViewCompanyRegister.findViewById(R.id.etOkPsd);
		mEtVerification=(MyEditText) mViewCompanyRegister.findViewById(R.id.etVerification);
		mTvVerification=(TextView) mViewCompanyRegister.findViewById(R.id.tvVerification);
		mTvVarifyCode=(TextView) mViewCompanyRegister.findViewById(R.id.tvVerifyCode);

		// Only provinces, meaning areas with parent id 0, are loaded up front. City and district
		// lists are filled as provinces and cities are chosen, for example by setDefaultProvince
		// and setDefaultCity.
		mEtCompanyAddress.setProvinceData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, 0));
		// The listener reads mCbConfrim, which is assigned a few lines below. That works because
		// the click can only happen after initCompanyViews has returned.
		mTvVerification.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!mCbConfrim.isChecked()){
					mPromptUtil.showPrompts(mBaseFragmentActivity,"很抱歉你不同意我公司使用条款及免责声明,不能获取验证码");
					return;
				}
				onVaterifyCode(true);
			}
		});
		
		mCbConfrim=(CheckBox) mViewCompanyRegister.findViewById(R.id.cbConfrim);
		mTvConfrim=(TextView) mViewCompanyRegister.findViewById(R.id.tvConfrim);

		mTvConfrim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mBaseFragmentActivity,WebActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initEmployeeViews(){
		eEtCompanyCode=(MyEditText) mViewEmployeeRegister.findViewById(R.id.etCompanyCode);
		// Prefills the cached company code, which httpRegister or empLoyeeRegister may have saved
		// earlier.
		eEtCompanyCode.setInputValue(SpCacheUtils.getCompanyCode());
		eEtName=(MyEditText) mViewEmployeeRegister.findViewById(R.id.etName);
		eEtPhone=(MyEditText) mViewEmployeeRegister.findViewById(R.id.etPhone);
		eEtPsd=(MyEditText) mViewEmployeeRegister.findViewById(R.id.etPsd);
		eEtOkPsd=(MyEditText) mViewEmployeeRegister.findViewById(R.id.etOkPsd);
		eEtVerification=(MyEditText) mViewEmployeeRegister.findViewById(R.id.etVerification);
		eTvVarifyCode=(TextView) mViewEmployeeRegister.findViewById(R.id.tvVerifyCode);
		eTvVerification=(TextView) mViewEmployeeRegister.findViewById(R.id.tvVerification);
		// Same consent gate as the company page, but it checks this page's own checkbox and
		// requests the employee code.
		eTvVerification.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!eCbConfrim.isChecked()){
					mPromptUtil.showPrompts(mBaseFragmentActivity,"很抱歉你不同意我公司使用条款及免责声明,不能获取验证码");
					return;
				}
				onVaterifyCode(false);
			}
		});
		eEtBranch=(MyInputButton) mViewEmployeeRegister.findViewById(R.id.etBranch);
		eEtShop=(MyInputButton) mViewEmployeeRegister.findViewById(R.id.etShop);
		eEtJob=(MyInputButton) mViewEmployeeRegister.findViewById(R.id.etJob);

		eEtBranch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowBranch();
			}
		});

		eEtShop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The grid window is shared, so every open reloads it with the shop list and marks
				// the current selection before it is shown.
				setWindowGridData(listShop);
				setGridSelectedData(mShopVO);
				openOrCloseWindowGrid("所在门店", 3);
			}
		});

		eEtJob.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowJob();
			}
		});

		eCbConfrim=(CheckBox) mViewEmployeeRegister.findViewById(R.id.cbConfrim);
		eTvConfrim=(TextView) mViewEmployeeRegister.findViewById(R.id.tvConfrim);

		eTvConfrim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mBaseFragmentActivity,WebActivity.class);
				startActivity(intent);
			}
		});

		// The sex list is built locally with keys "0" and "1". The registration sends the key of
		// the selected entry.
		mMibSex=(MyListButton) mViewEmployeeRegister.findViewById(R.id.mibSex);
		ArrayList<BaseSpinnerVO> listSex=new ArrayList<>();
		BaseSpinnerVO spinner1=new BaseSpinnerVO();
		spinner1.setKey("0");
		spinner1.setName("男");
		listSex.add(spinner1);
		spinner1=new BaseSpinnerVO();
		spinner1.setKey("1");
		spinner1.setName("女");
		listSex.add(spinner1);
		mMibSex.setData(listSex);
	}
	
	private void initLocate(){
		// setOnceLocation(true) asks for a single fix, so onLocationChanged is expected once, and
		// it closes the progress dialog opened below.
		locationClient=new AMapLocationClient(mBaseFragmentActivity);
		locationOption=mBaseFragmentActivity.getDefaultOption();
		locationOption.setOnceLocation(true);
		locationClient.setLocationOption(locationOption);
		// 设置定位监听
		locationClient.setLocationListener(this);
		locationClient.startLocation();
		mPromptUtil.showProgressDialog(mBaseFragmentActivity, "定位中...");
	}

	/**
	 * Takes the phone number from the page chosen by the flag. The company code is posted as form
	 * pairs holding only the mobile number. The employee code is sent as a map with the mobile
	 * number and the selected shop's key, so a shop must be picked first.
	 */
	private void onVaterifyCode(boolean isCompany){
		String phone;
		if(isCompany){
			phone=mEtPhone.getInputValue();
		}else{
			phone=eEtPhone.getInputValue();
		}

		if(TextUtils.isEmpty(phone)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
			return;
		}
		ArrayList<NameValuePair> list=new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("mobile", phone));
		mBaseFragmentActivity.setIsHandleError(false);
		if(isCompany){
			mHttpType=HTTP_VARIFYCODE;
			mBaseFragmentActivity.requestPost(UrlType.REGISTER_COMPANY_VERIFTCODE, list, true, "验证码获取中。。。");
		}else{
			if(mShopVO == null){
				mPromptUtil.showPrompts(mBaseFragmentActivity,"请选择门店");
				return;
			}
			mHttpType=HTTP_VARIFYCODE_EMP;
			HashMap<String, Object> map = new HashMap<>();
			map.put("mobile", phone);
			map.put("shop", mShopVO.getKey());
			mBaseFragmentActivity.request(map, UrlType.REGISTER_EMPLOYEE_VERIFTCODE, "验证码获取中。。。");
		}

	}
	/**
	 * Unknown types fall through the switch and the reply is ignored.
	 */
	@Override
	public void onUploadFinish(String result) {
		switch (mHttpType) {
		case HTTP_VARIFYCODE:
			httpVarifyCode(result);
			break;
		case HTTP_VARIFYCODE_EMP:
			httpVarifyCodeEmp(result);
			break;
		case HTTP_REGISTER:
			httpRegister(result);
			break;
		case HTTP_REGISTER_EMPLOYEE:
			httpEmployeeRegister(result);
			break;
		case HTTP_DOWN_SHOP:
			httpDownShop(result);
			break;
		case HTTP_DOWN_BRANCH:
			httpDownBranch(result);
			break;
		case HTTP_DOWN_JOB:
			httpDownJob(result);
			break;
		}
	}
	/**
	 * A failure message is shown only for company registration. Failures of other request types
	 * show nothing here.
	 */
	@Override
	public void onUploadFinishError() {
		if(mHttpType==HTTP_REGISTER){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "注册失败");
		}
	}
	
	/**
	 * Expects a JSON object with a boolean "state" and an optional "msg". On success it swaps the
	 * button for the countdown label and restarts the timer. Otherwise it shows the server
	 * message, or a default text when that message is empty.
	 */
	public void httpVarifyCodeEmp(String result){
		HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
		boolean state = (boolean) map.get("state");
		String msg = (String) map.get("msg");
		if(map!=null){
			if(state){
				eTvVerification.setVisibility(View.GONE);
				eTvVarifyCode.setVisibility(View.VISIBLE);
				// Cancelling the old timer first stops two timers from ticking together. Both
				// would decrement the shared mTimeSecond, so the label would drop two seconds each
				// second.
				try {
					if(mTimer!=null){
						mTimer.cancel();
					}
					mTimer=new Timer();
					timerTask();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}else{
				if(TextUtils.isEmpty(msg))
					msg = "获取验证码失败";
				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		}
	}
	
	/**
	 * Checks the fields in this order: company code, shop, branch, job, name, phone, code. The
	 * first empty one shows a prompt and stops. The company code is cached as soon as it is
	 * non-empty, even if a later check fails.
	 */
	private void empLoyeeRegister(){
		String companyCode = eEtCompanyCode.getInputValue();
		if(TextUtils.isEmpty(companyCode)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入企业号");
			return;
		}else{
			SpCacheUtils.setCompanyCode(companyCode);
		}
		String shopId = eEtShop.getInputValue();
		if(TextUtils.isEmpty(shopId)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
			return;
		}
		String branch = eEtBranch.getInputValue();
		if(TextUtils.isEmpty(branch)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "部门不能为空");
			return;
		}
		String job = eEtJob.getInputValue();
		if(TextUtils.isEmpty(job)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "职位不能为空");
			return;
		}
		String name = eEtName.getInputValue();
		if(TextUtils.isEmpty(name)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "姓名不能为空");
			return;
		}
		String phone = eEtPhone.getInputValue();
		if(TextUtils.isEmpty(phone)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "手机号不能为空");
			return;
		}
		String verifyCode = eEtVerification.getInputValue();
		if(TextUtils.isEmpty(verifyCode)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入验证码");
			return;
		}
		// A blank password or confirmation falls back to the phone number. With both blank the
		// password becomes the phone and the match passes. With only the password "abc" filled,
		// "abc" is compared with the phone and the check fails.
		String psd = eEtPsd.getInputValue();
		if(TextUtils.isEmpty(psd)){
			psd = phone;
		}
		String okPsd = eEtOkPsd.getInputValue();
		if(TextUtils.isEmpty(okPsd)){
			okPsd = phone;
		}
		if (!psd.equals(okPsd)) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "密码与确认密码不一致");
			return;
		}

		// Sends the keys of the picked shop, branch and job rather than the displayed text, and
		// sends the SMS code under "token".
		mHttpType = HTTP_REGISTER_EMPLOYEE;
		HashMap<String, Object> map = new HashMap<>();
		map.put("user_shop", mShopVO.getKey());
		map.put("user_branch", mBranchVO.getKey());
		map.put("user_role", mJobVO.getKey());
		map.put("user_name", name);
		map.put("user_tel", phone);
		map.put("user_pwd",psd);
		map.put("user_sex", mMibSex.getInputValue().getKey());
		map.put("token", verifyCode);
		mBaseFragmentActivity.request(map, UrlType.REGISTER_USER, "用户信息保存中。。。");
	}

	/**
	 * Validates name, employee, phone, password, confirmation and code, in that order, and stops
	 * at the first gap. The address parts are not checked and are sent as they are.
	 */
	private void onRegister(){
		String companyName=mEtCompanyName.getInputValue();
		if(TextUtils.isEmpty(companyName)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入企业名称");
			return;
		}
		String companyRegister=mEtCompanyRegistEmployee.getInputValue();
		if(TextUtils.isEmpty(companyRegister)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入注册员工");
			return;
		}
		String phone=mEtPhone.getInputValue();
		if(TextUtils.isEmpty(phone)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
			return;
		}
		String psd=mEtPsd.getInputValue();
		if(TextUtils.isEmpty(psd)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入密码");
			return;
		}
		
		String okPsd=mEtOkPsd.getInputValue();
		if(TextUtils.isEmpty(okPsd)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入确认密码");
			return;
		}
		
		if(!psd.equals(okPsd)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "密码与确认密码不以一致");
			return;
		}
		
		String verification=mEtVerification.getInputValue();
		if(TextUtils.isEmpty(verification)){
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入验证码");
			return;
		}
		mHttpType=HTTP_REGISTER;
		ArrayList<NameValuePair> list=new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("userName", companyRegister));
		list.add(new BasicNameValuePair("mobile", phone));
		list.add(new BasicNameValuePair("verify_code", verification));
		list.add(new BasicNameValuePair("password", psd));
		list.add(new BasicNameValuePair("password_confirmation", okPsd));
		list.add(new BasicNameValuePair("product_id", "1"));
		list.add(new BasicNameValuePair("companyName", companyName));
		// Concatenating with "" turns a null area name into the text "null" instead of a null
		// value.
		list.add(new BasicNameValuePair("provice", mEtCompanyAddress.getProvinceValue().getName()+""));
		list.add(new BasicNameValuePair("city", mEtCompanyAddress.getCityValue().getName()+""));
		list.add(new BasicNameValuePair("country",mEtCompanyAddress.getDistrictValue().getName()+""));
		list.add(new BasicNameValuePair("address", mEtCompanyAddressDetail.getInputValue()));
		mBaseFragmentActivity.requestPost(UrlType.REGISTER_COMPANY_SUBMIT, list, true, "验证码获取中。。。");
	}

	/**
	 * Expects "state" and "msg" like the employee code reply. On success the dialog's button
	 * closes the activity and returns the entered phone as the "phone" extra. On failure it plays
	 * the warning sound and shows the message, or a default.
	 */
	private void httpEmployeeRegister(String result){
		HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
		boolean state = (boolean) map.get("state");
		String msg = (String) map.get("msg");
		if(state){
			if(TextUtils.isEmpty(msg)){
				msg = "注册成功,请等待审核...";
			}
			mPromptUtil.showDialog(mBaseFragmentActivity, msg, new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					Intent intent = new Intent();
					intent.putExtra("phone", eEtPhone.getInputValue());
					mBaseFragmentActivity.closeActivity(intent);
				}
			});
		}else{
			mSoundUtils.warn();
			if(TextUtils.isEmpty(msg))
				msg = "注册失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	/**
	 * Shows the countdown on whichever page is current, whatever the reply says. Debug builds copy
	 * "data" into the code field when "state" is true. Other builds read "error" and a "message"
	 * list and join the list with dots, so ["a","b"] becomes "a.b.". Parse failures are caught,
	 * and the timer restarts at the end.
	 */
	private void httpVarifyCode(String result){
		if(mViewPager.getCurrentItem()==0){
			mTvVerification.setVisibility(View.GONE);
			mTvVarifyCode.setVisibility(View.VISIBLE);
		}else{
			eTvVerification.setVisibility(View.GONE);
			eTvVarifyCode.setVisibility(View.VISIBLE);
		}
		if(GlobalUtil.DEBUG){
			Type jsonType=new TypeToken<HashMap<String, Object>>(){}.getType();
			try {
				HashMap<String, Object> map=JsonUtils.fromJson(result, jsonType);
				boolean state=(boolean) map.get("state");
				String data=""+map.get("data");
				if(state){
					if(!TextUtils.isEmpty(data)){
						if(mViewPager.getCurrentItem()==0)
							mEtVerification.setInputValue(data);
						else
							eEtVerification.setInputValue(data);
					}
				}
			} catch (Exception e) {}
		}else{
			Type jsonType=new TypeToken<HashMap<String, Object>>(){}.getType();
			try {
				HashMap<String, Object> map=JsonUtils.fromJson(result, jsonType);

				boolean error=(boolean) map.get("error");
				Type jsonType2=new TypeToken<List<String>>(){}.getType();
				// "message" is turned back into text with toString and parsed a second time as a
				// list of strings.
				List<String> list=JsonUtils.fromJson(map.get("message").toString(), jsonType2);
				String msg="";
				if(error){
					if(list.size()!=0){
						for (String str : list) {
							msg+=str+".";
						}
						mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
					}
				}
			} catch (Exception e) {
				LogUtil.printGlobalLog("解析公司注册验证码出错");
			}
		}
		try {
			if(mTimer!=null){
				mTimer.cancel();
			}
			mTimer=new Timer();
			timerTask();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The no-argument Handler is bound to the looper of the thread that builds the fragment. The
	 * Timer thread only posts messages, and the view changes happen in this method. From 60, the
	 * first tick shows 59s, and the 60th tick, about 59 seconds later, reaches 0, restores the
	 * button and cancels the timer.
	 */
	public Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mTimeSecond--;
			if(mTimeSecond<=0){
				if(mViewPager.getCurrentItem()==0){
					mTvVerification.setVisibility(View.VISIBLE);
					mTvVarifyCode.setVisibility(View.GONE);
				}else{
					eTvVerification.setVisibility(View.VISIBLE);
					eTvVarifyCode.setVisibility(View.GONE);
				}
				try {
					mTimer.cancel();
					mTimer=null;
				} catch (Exception e) {}
			}else {
				if(mViewPager.getCurrentItem()==0)
					mTvVarifyCode.setText("倒计时:"+mTimeSecond+"s");
				else
					eTvVarifyCode.setText("倒计时:"+mTimeSecond+"s");
			}
		}
	};
	
	/**
	 * mTimer must be a new, not yet cancelled Timer. Both callers create one just before calling.
	 * The first tick fires at once, then one tick every 1000 ms.
	 */
	public void timerTask(){
		mTimeSecond=60;
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
			}
		}, 0, 1000);
	}
	
	/**
	 * Reads "domain" from the reply and caches it as the company code, which initEmployeeViews
	 * prefills next time the employee form is built. Confirming the success dialog closes the
	 * activity with no result data.
	 */
	private void httpRegister(String result){
		HashMap<String, String> map=JsonUtils.fromJson(result, new TypeToken<HashMap<String, String>>(){}.getType());
		String domian=map.get("domain").toString();
		SpCacheUtils.setCompanyCode(domian);
		mPromptUtil.showDialog(mBaseFragmentActivity, "公司注册成功", new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPromptUtil.closeDialog();
				mBaseFragmentActivity.closeActivity();
			}
		});

	}

	/**
	 * The toolbar button belongs to the activity, so each resume installs the submit listener
	 * again. The form is chosen by isCompany, not by the current pager page, and the consent
	 * checkbox of that form must be ticked first.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(mBtnTopOther!=null){
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("提交");
			mBtnTopOther.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(isCompany){
						if(!mCbConfrim.isChecked()){
							mPromptUtil.showPrompts(mBaseFragmentActivity,"很抱歉你不同意我公司使用条款及免责声明,不能注册");
							return;
						}
						onRegister();
					}else{
						if(!eCbConfrim.isChecked()){
							mPromptUtil.showPrompts(mBaseFragmentActivity,"很抱歉你不同意我公司使用条款及免责声明,不能注册");
							return;
						}
						empLoyeeRegister();
					}
				}
			});
		}
	}
	
	/**
	 * Clears and hides the shared button so other screens of the activity don't inherit this
	 * submit action.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(mBtnTopOther!=null){
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	protected String getName() {
		if(isCompany){
			return "公司注册";
		}else{
			return "员工注册";
		}
	}
	
	/**
	 * Called by the base class after a branch is picked. A null pick clears mBranchVO but leaves
	 * the shown text unchanged, and the same holds for the job and shop callbacks below.
	 */
	@Override
	protected void onAfterChooseBranch(BaseSpinnerVO data) {
		mBranchVO = data ;
		if(data != null){
			eEtBranch.setInputValue(data.getName());
		}
	}
	
	@Override
	protected void onAfterChooseJob(BaseSpinnerVO data) {
		mJobVO = data;
		if(data != null){
			eEtJob.setInputValue(data.getName());
		}
	}
	
	@Override
	protected void onAfterChooseShop(BaseSpinnerVO data) {
		mShopVO = data;
		if(data != null){
			eEtShop.setInputValue(data.getName());
		}
	}
	//下载所有分销商
	private void httpDownShop(String result) {
		listShop.clear();
		List<ShopVO> shopVOs = JsonUtils.fromJson(result, new TypeToken<List<ShopVO>>() {}.getType());
		if (shopVOs != null) {
			BaseSpinnerVO spinner;
			for (ShopVO shopVO : shopVOs) {
				spinner = new BaseSpinnerVO();
				spinner.setKey(shopVO.getShop_id());
				spinner.setName(shopVO.getShop_name());
				listShop.add(spinner);
			}
		}
		downBranch();
	}
	
	//下载机构
	private void httpDownBranch(String result) {
		
		// The branch picker data is replaced only when parsing succeeds. downJob runs either way.
		List<BranchVO> list = JsonUtils.fromJson(result, new TypeToken<List<BranchVO>>(){}.getType());

		if (list != null) {
			BaseSpinnerVO typeSpinnerVO = null;
			ArrayList<BaseSpinnerVO> listData = new  ArrayList<>();
			for (BranchVO camper : list) {
				typeSpinnerVO = new BaseSpinnerVO();
				typeSpinnerVO.setKey(camper.getBranch_id());
				typeSpinnerVO.setName(camper.getBranch_name());
				listData.add(typeSpinnerVO);
			}
			setBranchSpinnerData(listData);
		}
		
		downJob();
	}
	
	//下载职务
	private void httpDownJob(String result) {
		
		// Last step of the chain, so nothing is started afterwards.
		List<JobVO> shopList=JsonUtils.fromJson(result, new TypeToken<List<JobVO>>(){}.getType());
		if (shopList != null) {
			BaseSpinnerVO spinner = null;
			ArrayList<BaseSpinnerVO> listData = new  ArrayList<>();
			for (JobVO shopVO : shopList) {
				spinner = new BaseSpinnerVO();
				spinner.setKey(shopVO.getRoleId());
				spinner.setName(shopVO.getRoleName());
				listData.add(spinner);
			}
			setJobSpinnerData(listData);
		}
	}
	
	/**
	 * Asks the base-info endpoint for the listed fields of one table and passes a label built from
	 * File.separator and "shop". downBranch and downJob follow the same pattern.
	 */
	private void downShop() {
		mHttpType = HTTP_DOWN_SHOP;
		QueryBaseVO vo = new QueryBaseVO();
		vo.setTable("base_shop");
		vo.setFields("shop_id,shop_name");
		StringBuffer log = new StringBuffer().append(File.separator).append("shop");
		mBaseFragmentActivity.request(vo, UrlType.DOWN_BASEINFO_FETCH, "分销商下载..." ,log);
	}
	
	private void downBranch(){
		mHttpType = HTTP_DOWN_BRANCH;
		QueryBaseVO vo = new QueryBaseVO();
		vo.setTable("base_branch");
		vo.setFields("branch_id,branch_name");
		StringBuffer log = new StringBuffer().append(File.separator).append("branch");
		mBaseFragmentActivity.request(vo, UrlType.DOWN_BASEINFO_FETCH, "机构下载...",log);
	}
	
	private void downJob(){
		mHttpType = HTTP_DOWN_JOB;
		QueryBaseVO vo = new QueryBaseVO();
		vo.setTable("ps_role");
		vo.setFields("roleId,roleName");
		StringBuffer log = new StringBuffer().append(File.separator).append("role");
		mBaseFragmentActivity.request(vo, UrlType.DOWN_BASEINFO_FETCH, "职位下载...",log);
	}

	/**
	 * Closes the "locating" dialog first, whatever the outcome.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		mPromptUtil.closeProgressDialog();
		// A failed location, or a null one, leaves the address fields for manual input.
		if(location!=null && location.getErrorCode()==AMapLocation.LOCATION_SUCCESS){
			mEtCompanyAddressDetail.setInputValue(location.getStreet());
			//设置默认的省市区
			setDefaultProvince(location.getProvince());
			// The order matters: a matched province loads the city list, and a matched city loads
			// the district list. A later step can match only if the earlier one did.
			setDefaultCity(location.getCity());
			setDefaultDistrict(location.getDistrict());
		}else{
			mPromptUtil.showPrompts(mBaseFragmentActivity,"定位失败,请输入公司地址");
		}
	}

	/**
	 * Picks the first province whose name starts with the located value, so "Guang" would take
	 * whichever of "Guangdong" or "Guangxi" comes first. It sets the province id, loads that
	 * province's cities, and does nothing on an empty value or no match.
	 */
	private void setDefaultProvince(String value) {
		if(TextUtils.isEmpty(value)){
			return;
		}
		ArrayList<AreaVO> list=(ArrayList<AreaVO>) mEtCompanyAddress.getProvinceData();
		if(list!=null){
			for(AreaVO vo:list){
				if(!TextUtils.isEmpty(vo.getName())){
					if(vo.getName().startsWith(value)){
						mEtCompanyAddress.setInputProvinceId(""+vo.getId());
						mEtCompanyAddress.setCityData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, vo.getId()));
						return;
					}
				}
			}
		}
	}
	/**
	 * Same prefix match against the city list loaded by setDefaultProvince. A hit sets the city id
	 * and loads that city's districts.
	 */
	private void setDefaultCity(String value) {
		if(TextUtils.isEmpty(value)){
			return;
		}
		ArrayList<AreaVO> list=(ArrayList<AreaVO>) mEtCompanyAddress.getCityData();
		if(list!=null){
			for(AreaVO vo:list){
				if(!TextUtils.isEmpty(vo.getName())){
					if(vo.getName().startsWith(value)){
						mEtCompanyAddress.setInputCityId(""+vo.getId());
						mEtCompanyAddress.setDistrictData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, vo.getId()));
						return;
					}
				}
			}
		}
	}
	/**
	 * Matches against the district list loaded by setDefaultCity and sets only the district id.
	 */
	private void setDefaultDistrict(String value) {
		if(TextUtils.isEmpty(value)){
			return;
		}
		ArrayList<AreaVO> list=(ArrayList<AreaVO>) mEtCompanyAddress.getDistrictData();
		if(list!=null){
			for(AreaVO vo:list){
				if(!TextUtils.isEmpty(vo.getName())){
					if(vo.getName().startsWith(value)){
						mEtCompanyAddress.setInputDistrictId(""+vo.getId());
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Releases the location client when the fragment itself is destroyed, not when its view is.
	 */
	@Override
    public void onDestroy()
    {
        super.onDestroy();
        destroyLocation();
    }
	/**
	 * Nulling the client makes a second call skip the release.
	 */
	private void destroyLocation() {
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}
}
