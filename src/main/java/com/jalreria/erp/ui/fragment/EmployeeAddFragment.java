/*
 * Shows a form for adding a new employee or editing an existing one, and saves it through one
 * user-set request. An empty "userId" argument selects add mode; otherwise the employee record is
 * loaded and copied into the form. Each resume runs a chain of downloads: shops, then branches,
 * then jobs, then cashiers for the argument "shopId", and in edit mode the employee record last.
 * Each step starts the next from its response handler. Every request records its kind in
 * mHttpType, and onUploadFinish uses that value to route the reply, so requests must run one at a
 * time. Pickers store the chosen shop, branch and job, and the save reads their keys and names.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.ToastUtil;
import com.jalreria.erp.vo.AuthInfoPlanVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BranchVO;
import com.jalreria.erp.vo.CashierVO;
import com.jalreria.erp.vo.JobVO;
import com.jalreria.erp.vo.QueryBaseVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增员工
 */
public class EmployeeAddFragment extends BaseHasWindowFragment {

    private static final String TAG = "EmployeeAddFragment";
    /**
     * Request codes for the selection grid: openOrCloseWindowGrid receives one, and
     * onWindowGrid2MoreClick uses it to pass the chosen item to the matching onAfterChoose
     * handler.
     */
    private static final int TYPE_BRANCH = 0X1201;
    private static final int TYPE_JOB = 0X1202;
    private static final int TYPE_SHOP = 0X1203;
    private static final int TYPE_CASHIER = 0x1204;

    /**
     * Response kinds stored in mHttpType before each request; onUploadFinish switches on them, so
     * each value must stay distinct.
     */
    private static final int HTTP_DOWN_SHOP = 1;
    private static final int HTTP_DOWN_BRANCH = 2;
    private static final int HTTP_DOWN_JOB = 3;
    private static final int HTTP_DOWN_EMPLOYEE = 4;
    private static final int HTTP_REGISTER_EMPLOYEE = 5;
    private static final int HTTP_UNBIND = 6;
    private static final int HTTP_CHECK = 7;
    private static final int HTTP_DOWN_CASHIER = 9, HTTP_DOWN_CASHIER_2 = 16;

    /**
     * 是否新增人员
     */
    private boolean isAdd = false;
    /**
     * 是否是总部人员
     */
    private boolean misGeneral = false;

    /**
     * Both read from the fragment arguments. An empty or absent userId means add mode, and shopId
     * is the shop whose cashiers the download chain fetches.
     */
    private String userId;
    private String shopId;

    /**
     * Holds only the kind of the latest request, so a reply is handled as whatever was requested
     * last.
     */
    private int mHttpType;

    /**
     * Picker sources refilled by the download handlers. Each handler clears its list first, so
     * repeated resumes do not duplicate entries.
     */
    private ArrayList<BaseSpinnerVO> listShop = new ArrayList<>(),
            listBranch = new ArrayList<>(), listCashier = new ArrayList<>(), listJob = new ArrayList<>();

    /**
     * Current selections. empLoyeeRegister reads their keys and names directly, so they must be
     * set before saving, either by a picker, by setEmployeeValue or, for a non-headquarters add,
     * by the preset in initEmployeeViews.
     */
    private BaseSpinnerVO mShopVO, mBranchVO, mJobVO;
    /**
     * The loaded employee in edit mode, which stays null in add mode; the verify, authorize,
     * unbind, SMS, call and permission-mode dialogs all act on it.
     */
    private EmployeeVO mEmployee;
    /**
     * Filled in onPause with the number, phone, name and discount fields, and written back to the
     * form by onResumeEmployee.
     */
    private EmployeeVO mCacheEmployee; // 上一次输入的员工信息

    private MyEditText eEtName, eEtPhone;
    private MyInputButton eEtBranch, eEtShop, eEtJob, etAddress;
    private MyEditText etEmployeeNumber;
    private MyListButton mlbSex, mlbState,etCashier;
    private MyDateView mdBirthday;
    private MyTypefaceTextView tvEmployeeAuth, tvEmployeeBind, tvEmployeeSendSMS, tvEmployeeTel;
    private LinearLayout mEmployeeVerifyLayout, employeeBindLayout,layoutDisVal, layoutSign;
    private MyEditText mEtDisVal;
    private ToggleButton tbSign;
    private TextView mBtnTopOther;
    private MyListButton mTvDisValUnit;

    View tvEmployeeAuthLine;
    private TextView tvEmployeeVerify;

    private LinearLayout layoutAuth;
    private RadioGroup mRgOwner;
    private RadioButton mRbInner, mRbOutter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every view creation, but isAdd depends only on userId. With no
        // bundle, userId keeps its previous value, which starts as null, so the fragment falls
        // into add mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId", "");
            shopId = bundle.getString("shopId", "");
        }
        isAdd = TextUtils.isEmpty(userId);
        // The inflated view is kept across view recreation, so initViews and its listeners run
        // only once and the field values survive.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_employee_add, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The host activity owns the top bar button, and onResume sets its label and click action.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        initEmployeeViews();
        initWindowGrid();
// 添加签到字段显示
        AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
        if (authInfo != null) {
            AuthInfoPlanVO plan = authInfo.getPlan();
            // The sign-in toggle row is only ever made visible here; when the plan's use_sign is
            // not 1 it keeps its layout visibility.
            if (plan != null && 1 == plan.getUse_sign()) {
                layoutSign.setVisibility(View.VISIBLE);
            }
        }


    }

    private void initEmployeeViews() {
        etEmployeeNumber = mView.findViewById(R.id.etEmployeeNumber);
        eEtName = mView.findViewById(R.id.etName);
        eEtPhone = mView.findViewById(R.id.etPhone);
        etAddress = mView.findViewById(R.id.etAddress);
        etAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWindowNote("编辑员工地址", etAddress.getInputValue(), 24);
            }
        });
        // The sex picker gets two fixed entries keyed "0" and "1", and the following setInputId
        // call selects key "1" by default.
        mlbSex = mView.findViewById(R.id.mlbSex);
        ArrayList<BaseSpinnerVO> listSex = new ArrayList<>();
        BaseSpinnerVO spinnerVOSex = new BaseSpinnerVO();
        spinnerVOSex.setKey("0");
        spinnerVOSex.setName("男");
        listSex.add(spinnerVOSex);
        spinnerVOSex = new BaseSpinnerVO();
        spinnerVOSex.setKey("1");
        spinnerVOSex.setName("女");
        listSex.add(spinnerVOSex);
        mlbSex.setData(listSex);


        mlbSex.setInputId("1");

        mdBirthday = mView.findViewById(R.id.mdBirthday);
        // Employment state options keyed "1", "0" and "2". In edit mode, setEmployeeValue selects
        // the saved key, and the save sends the selected key as user_state.
        mlbState = mView.findViewById(R.id.mlbState);
        ArrayList<BaseSpinnerVO> listStrings = new ArrayList<>();
        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("1");
        baseSpinnerVO.setName("在职");
        listStrings.add(baseSpinnerVO);

        baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("0");
        baseSpinnerVO.setName("离职");
        listStrings.add(baseSpinnerVO);

        baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("2");
        baseSpinnerVO.setName("禁用");
        listStrings.add(baseSpinnerVO);
        mlbState.setData(listStrings);

        //判断是否有修改员工状态的权限
        if (CacheStaticUtil.getInstall().hasAuthorize(150)) {
            mlbState.setFocusable(true);
        } else {
            mlbState.setFocusable(false);
        }
        eEtBranch = mView.findViewById(R.id.etBranch);
        eEtShop = mView.findViewById(R.id.etShop);
        eEtJob = mView.findViewById(R.id.etJob);

        // Each picker fills the shared grid with its list, marks the current selection and opens
        // with its own request code. The choice comes back through onWindowGrid2MoreClick.
        eEtBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listBranch);
                setGridSelectedData(mBranchVO);
                openOrCloseWindowGrid("所在部门", TYPE_BRANCH);
            }
        });

        etCashier = mView.findViewById(R.id.etCashier);
        // A login shop id of "1" shows the shop picker. Any other login shop hides it, and in add
        // mode the employee is fixed to the login shop by presetting mShopVO from the cached shop
        // id and name.
        if ("1".equals(SpCacheUtils.getShopId())) {
            eEtShop.setVisibility(View.VISIBLE);
        } else {
            eEtShop.setVisibility(View.GONE);
            if(isAdd){
                mShopVO=new BaseSpinnerVO();
                mShopVO.setKey(SpCacheUtils.getShopId());
                mShopVO.setName(SpCacheUtils.getShopName());
            }
        }
        eEtShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, opening the shop picker needs permission 372. For a
                // non-headquarters login it also needs the employee's shop to equal the login
                // shop. If that comparison throws, for example before mEmployee has loaded, the
                // error is only logged and the picker still opens.
                if (!isAdd) {
                    // 判断是否有编辑其他门店员工资料的权限
                    if (!CacheStaticUtil.getInstall().hasAuthorize(372)) {
                        return;
                    }
                    if (!misGeneral) { // 非总部员工
                        try {
                            // 判断员工门店和登录门店一致
                            if (!SpCacheUtils.getShopId().equals(mEmployee.getUser_shop())) {
                                return;
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "onClick: " + e.getMessage());
                        }
                    }
                }
                setWindowGridData(listShop);
                setGridSelectedData(mShopVO);
                openOrCloseWindowGrid("所在门店", TYPE_SHOP);
            }
        });

        eEtJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listJob);
                setGridSelectedData(mJobVO);
                openOrCloseWindowGrid("所在职位", TYPE_JOB);
            }
        });
        tvEmployeeAuthLine = mView.findViewById(R.id.tvEmployeeAuthLine);
        tvEmployeeAuth = mView.findViewById(R.id.tvEmployeeAuth);
        tvEmployeeBind = mView.findViewById(R.id.tvEmployeeBind);

        tvEmployeeBind = mView.findViewById(R.id.tvEmployeeBind);
        tvEmployeeSendSMS = mView.findViewById(R.id.tvEmployeeSendSMS);
        tvEmployeeTel = mView.findViewById(R.id.tvEmployeeTel);
        mEmployeeVerifyLayout = mView.findViewById(R.id.employeeVerifyLayout);
        tvEmployeeVerify = mView.findViewById(R.id.tvEmployeeVerify);
        employeeBindLayout = mView.findViewById(R.id.employeeBindLayout);
        layoutSign = mView.findViewById(R.id.layoutSign);
        mEmployeeVerifyLayout.setVisibility(View.GONE);
        employeeBindLayout.setVisibility(View.GONE);
        // Shown only when the loaded employee's state is "3". It sends a state change to "1" for
        // that employee.
        tvEmployeeVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckUser(mEmployee);
            }
        });

        tvEmployeeAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission 152 is required to open the per-employee permission screen.
                if (CacheStaticUtil.getInstall().hasAuthorize(152)) {
                    onPowerUser(mEmployee);
                } else {
                    mBaseFragmentActivity.showToast("你无授权权限");
                }

            }
        });

        tvEmployeeBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheStaticUtil.getInstall().hasAuthorize(376)) {
                    // 解绑员工
                    onUnbindUser(mEmployee);
                } else {
                    mBaseFragmentActivity.showToast("没有权限");
                }
            }
        });
        tvEmployeeSendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS button checks the SIM first and, if it is not ready, shows a prompt
                // instead of opening the SMS composer for the employee's phone.
                if (!isCanUseSim()){
                    PromptUtil.getInstance().showPrompts(mBaseFragmentActivity,"请确认sim卡是否插入");
                }else{
                    OtherUtil.doSendSMSTo(mBaseFragmentActivity,mEmployee.getUser_tel());
                }
            }
        });


        tvEmployeeTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onTel(mEmployee);

            }
        });
        // 登录门店为总部时视为总部人员
        String disShop=SpCacheUtils.getShopId();
        // misGeneral is set here, after the shop listener has been registered. It is only read
        // inside that listener's click, so it is already set by the time a click can happen.
        if(!TextUtils.isEmpty(disShop)&&disShop.equals("1")){
            misGeneral=true;
        }


// 整单折扣
        mEtDisVal = mView.findViewById(R.id.etDisVal);
        layoutDisVal = mView.findViewById(R.id.layoutDisVal);
        // Permission 272 decides whether the whole-order discount row is shown. The save's
        // upper-limit check looks at the visibility of the input field, not of this row.
        if (CacheStaticUtil.getInstall().hasAuthorize(272)) {
            layoutDisVal.setVisibility(View.VISIBLE);
        } else {
            layoutDisVal.setVisibility(View.GONE);
        }
        tbSign = mView.findViewById(R.id.tbSign);
        mTvDisValUnit = mView.findViewById(R.id.tvDisValUnit);
        ArrayList<BaseSpinnerVO> listDisVal = new ArrayList<>();
        // Two discount units. The listener below switches on the item's id and clears the value on
        // every change, while the save check and the disType parameter use the item's key.
        BaseSpinnerVO spinnerItem = new BaseSpinnerVO(0, "按比率", "0", "");
        listDisVal.add(spinnerItem);
        spinnerItem = new BaseSpinnerVO(1, "按金额", "1", "");
        listDisVal.add(spinnerItem);
        mTvDisValUnit.setData(listDisVal);
        mTvDisValUnit.setMyListButtonListener(new MyListButton.MyListButtonListener() {
            @Override
            public void onSelected() {
                BaseSpinnerVO inputValue = mTvDisValUnit.getInputValue();
                if (inputValue != null) {
                    int id = inputValue.getId();
                    switch (id) {
                        case 0:
                            mEtDisVal.setHint("请输入比率");
                            mEtDisVal.setUnit("%");
                            mEtDisVal.setInputValue("");
                            break;
                        case 1:
                            mEtDisVal.setHint("请输入金额");
                            mEtDisVal.setUnit("");
                            mEtDisVal.setInputValue("");
                            break;
                    }
                }
            }
        });

        layoutAuth = mView.findViewById(R.id.layoutAuth);
        mRgOwner = mView.findViewById(R.id.rgTypeOwner);
        mRbInner = mView.findViewById(R.id.rbInner);
        mRbOutter = mView.findViewById(R.id.rbOutter);
        // The radio pair chooses between job permissions (inner) and employee permissions (outer).
        // The two flags decide whether switching asks for confirmation. Confirming one side
        // re-arms the prompt for switching back. Cancelling clears the opposite flag and re-checks
        // the other radio, so that programmatic switch back shows no second dialog. No dialog
        // appears while mEmployee is null.
        mRgOwner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbInner:
                        mRbInner.setTextColor(Color.WHITE);
                        mRbOutter.setTextColor(Color.parseColor("#00adef"));
                        if (mEmployee != null) {
                            if (showAuthAlertJob) {
                                String temp = "你正在为员工【" + mEmployee.getUser_name() + "】开启职位权限，开启成功后，【" + mEmployee.getUser_name() + "】只具有【" + mEmployee.getUser_role_name() + "】权限，你不能对【" + mEmployee.getUser_name() + "】进行单独授权";
                                mPromptUtil.showDialog(mBaseFragmentActivity, temp, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // After confirming job permissions, the per-employee
                                        // authorize entry is hidden, because that mode does not
                                        // allow individual grants.
                                        showAuthAlertEmp = true;
                                        mPromptUtil.closeDialog();
                                        tvEmployeeAuth.setVisibility(View.GONE);
                                        tvEmployeeAuthLine.setVisibility(View.GONE);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showAuthAlertEmp = false;
                                        mPromptUtil.closeDialog();
                                        mRbOutter.setChecked(true);
                                    }
                                });

                            }
                        }
                        break;
                    case R.id.rbOutter:
                        mRbInner.setTextColor(Color.parseColor("#00adef"));
                        mRbOutter.setTextColor(Color.WHITE);
                        if (mEmployee != null) {
                            if (showAuthAlertEmp) {
                                String temp = "你正在为员工【" + mEmployee.getUser_name() + "】开启员工权限，开启成功后，【" + mEmployee.getUser_name() + "】仍具有【" + mEmployee.getUser_role_name() + "】的全部权限，你还可以对【" + mEmployee.getUser_name() + "】进行单独授权";
                                mPromptUtil.showDialog(mBaseFragmentActivity, temp, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showAuthAlertJob = true;
                                        mPromptUtil.closeDialog();
                                        tvEmployeeAuth.setVisibility(View.VISIBLE);
                                        tvEmployeeAuthLine.setVisibility(View.VISIBLE);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showAuthAlertJob = false;
                                        mPromptUtil.closeDialog();
                                        mRbInner.setChecked(true);
                                    }
                                });

                            }

                        }
                        break;
                }
            }
        });
        // A new employee defaults to job permissions. Since mEmployee is null, checking the radio
        // here shows no dialog, and the authorize entry is hidden.
        if (isAdd) {
            mRbInner.setChecked(true);
            tvEmployeeAuth.setVisibility(View.GONE);
            tvEmployeeAuthLine.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when a telephony service exists and reports SIM_STATE_READY; any exception
     * while querying also yields false.
     */
    public boolean isCanUseSim(){
        try {
            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            if(mgr != null){
                return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
            }else{
                return false;
            }
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The annotation declares the CALL_PHONE permission for this method. The call is placed only
     * when a SIM is ready and the stored phone is non-empty and digits-only, so a value such as
     * "010-1234" is silently skipped because of its hyphen.
     */
    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    private void onTel(EmployeeVO mEmployee) {

        if (!isCanUseSim()){
            PromptUtil.getInstance().showPrompts(mBaseFragmentActivity,"请确认sim卡是否插入");
            return;
        }
        if (mEmployee != null && !TextUtils.isEmpty(mEmployee.getUser_tel()) && TextUtils.isDigitsOnly(mEmployee.getUser_tel())) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mEmployee.getUser_tel())));

        }

    }

    /**
     * Opens screen 1291 with mode "U" and the employee id as modeValue; employeeVO must be
     * non-null.
     */
    public void onPowerUser(EmployeeVO employeeVO) {
        Bundle bundle = new Bundle();
        bundle.putString("mode", "U");
        bundle.putString("modeValue", employeeVO.getUser_id());
        startNewFragment(1291, bundle);

    }

    /**
     * Routes each reply by the kind recorded when its request was sent; a kind with no case is
     * ignored.
     */
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_DOWN_SHOP:
                httpDownShop(result);
                break;
            case HTTP_DOWN_BRANCH:
                httpDownBranch(result);
                break;
            case HTTP_DOWN_JOB:
                httpDownJob(result);
                break;
            case HTTP_DOWN_EMPLOYEE:
                httpDownEmployee(result);
                break;
            case HTTP_REGISTER_EMPLOYEE:
                httpEmployeeRegister(result);
                break;
            case HTTP_UNBIND:
                httpUnbind(result);
                break;
            case HTTP_CHECK:
                httpCheck(result);
                break;
            case HTTP_DOWN_CASHIER:
                httpDownCashier(result);
                break;
            case HTTP_DOWN_CASHIER_2:
                httpDownCashier2(result);
                break;
        }
    }

    //审核员工
    public void onCheckUser(EmployeeVO employeeVO) {
        // Asks the server to set the employee's state to "1". On success, httpCheck mirrors that
        // value locally and closes the form.
        mHttpType = HTTP_CHECK;
        Map<String, Object> params = new HashMap<>();
        params.put("user", employeeVO.getUser_id());
        params.put("state", "1");
        mBaseFragmentActivity.request(params, UrlType.SET_USER_STATE, "审核中。。。");
    }

    //解绑员工
    public void onUnbindUser(EmployeeVO employeeVO) {
        mHttpType = HTTP_UNBIND;
        Map<String, Object> params = new HashMap<>();
        params.put("user", employeeVO.getUser_id());
        mBaseFragmentActivity.request(params, UrlType.USER_UNBIND, "...");
    }

    /**
     * Both this handler and the ones below read a JSON object with a boolean "state" and an
     * optional "msg". When the message is empty, a fixed failure text is used instead.
     */
    private void httpUnbind(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> resultMap = JsonUtils.fromJson(result, type);
        Boolean state = (Boolean) resultMap.get("state");
        if (state) {
            mBaseFragmentActivity.showToast("解绑成功");
        } else {
            String msg = (String) resultMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "解绑失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpCheck(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> resultMap = JsonUtils.fromJson(result, type);
        Boolean state = (Boolean) resultMap.get("state");
        if (state) {
            ToastUtil.getInstall().showToast("审核成功");
            // Updates the cached employee before closing, so the local record matches the new
            // server state.
            mEmployee.setUser_state("1");
            closeFragment();
        } else {
            String msg = (String) resultMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "审核失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a prompt. The checks
     * are: name, phone, shop (only when logged in at shop "1"), branch, job, and finally the
     * discount. For example, 120 entered with the ratio unit (key "0") is rejected, while 120 with
     * the amount unit passes.
     */
    private void empLoyeeRegister() {
        String name = eEtName.getInputValue();
        if (TextUtils.isEmpty(name)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入员工姓名");
            return;
        }
        String phone = eEtPhone.getInputValue();
        if (TextUtils.isEmpty(phone)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
            return;
        }
        if ("1".equals(SpCacheUtils.getShopId()) && TextUtils.isEmpty(eEtShop.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择所在门店");
            return;
        }
        if (TextUtils.isEmpty(eEtBranch.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "部门不能为空");
            return;
        }
        if (TextUtils.isEmpty(eEtJob.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "职位不能为空");
            return;
        }
        if (mEtDisVal.getVisibility() == View.VISIBLE && OtherUtil.parseDouble(mEtDisVal.getInputValue()) > 100 && "0".equals(mTvDisValUnit.getInputValue().getKey())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "整单折扣不能大于100");
            return;
        }
        // The request kind is set only after every check passes, so a rejected save leaves the
        // pending kind unchanged.
        mHttpType = HTTP_REGISTER_EMPLOYEE;
        Map<String, Object> params = new HashMap<>();

        params.put("user_shop", mShopVO.getKey());
        params.put("user_branch", mBranchVO.getKey());
        params.put("user_role", mJobVO.getKey());
        params.put("user_branch_name", mBranchVO.getName());
        params.put("user_role_name", mJobVO.getName());
        params.put("user_shop_name", mShopVO.getName());
        params.put("user_name", name);
        params.put("user_tel", phone);
        params.put("user_addr", etAddress.getInputValue());
        params.put("user_sex", mlbSex.getInputValue().getKey());
        params.put("user_birthday", mdBirthday.getInputValue());
        params.put("user_code", etEmployeeNumber.getInputValue());
        params.put("user_disValue", mEtDisVal.getInputValue());
        params.put("can_sign", tbSign.isChecked() ? "1" : "0");
        params.put("disType", mTvDisValUnit.getInputValue().getKey());
        // A cashier is sent only when the cashier picker is visible and something is selected;
        // otherwise the key is left out.
        if (etCashier.getVisibility() == View.VISIBLE&&etCashier.getInputValue()!=null) {
            params.put("cashier_id", etCashier.getInputValue().getKey());
        }

        // New employees are always saved with state "1". Edits send userId and the state picker's
        // key.
        if (isAdd) {
            params.put("user_state", "1");
        } else {
            params.put("user_id", userId);
            params.put("user_state", mlbState.getInputValue().getKey());
        }
        // "1" means the job-permission radio is checked; "0" means employee permissions.
        params.put("user_execute_ps", mRbInner.isChecked() ? "1" : "0");
        // Letter and memo have no fields on this form, so an edit passes back the loaded values to
        // keep them.
        if (mEmployee != null) {
            params.put("user_letter", mEmployee.getUser_letter());
            params.put("user_memo", mEmployee.getUser_memo());
        }
        mBaseFragmentActivity.request(params, UrlType.USER_SET, "用户信息保存中。。。");
    }

    private void httpEmployeeRegister(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> resultMap = JsonUtils.fromJson(result, type);
        // Success closes the form. Failure plays the warning sound and prompts with the server
        // message, or with an add/edit specific text when the message is empty.
        boolean status = (boolean) resultMap.get("state");
        String msg = (String) resultMap.get("msg");// 服务器返回的错误信息
        if (status) {
            mBaseFragmentActivity.closeCurrentFragment();
        } else {
            mSoundUtils.warn();
            if (TextUtils.isEmpty(msg)) {
                msg=isAdd?"新增失败":"修改失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected String getName() {
        return isAdd ? "新增员工" : "编辑员工";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The save button is set up only when permission 148 or 147 is held; otherwise it is not
        // touched here.
        if (mBtnTopOther != null&&
                (CacheStaticUtil.getInstall().hasAuthorize(148)||CacheStaticUtil.getInstall().hasAuthorize(147))) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("保存");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empLoyeeRegister();
                }
            });
        }
        // Cached input is restored first. In edit mode, however, the download chain ends in
        // setEmployeeValue, which overwrites the same fields from mEmployee.
        onResumeEmployee();
        Object obj = getFragmentObj();
        // A Boolean left by another screen is consumed once. If it is true, the form is saved
        // immediately; if it is false, nothing further runs. Any other value, or none, starts the
        // download chain.
        if (obj != null && obj instanceof Boolean) {
            setFragmentObj(null);
            boolean isVerify = (boolean) obj;
            if (isVerify) {
                empLoyeeRegister();
            }
        } else {
          downShop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only four text fields are cached; the pickers keep their own state in the retained view.
        if (mCacheEmployee == null) {
            mCacheEmployee = new EmployeeVO();
        }
        mCacheEmployee.setUser_code(etEmployeeNumber.getInputValue());
        mCacheEmployee.setUser_tel(eEtPhone.getInputValue());
        mCacheEmployee.setUser_name(eEtName.getInputValue());
        mCacheEmployee.setUser_disValue(mEtDisVal.getInputValue());
    }

    private void onResumeEmployee() {
        if (mCacheEmployee != null) {
            etEmployeeNumber.setInputValue(mCacheEmployee.getUser_code());
            eEtPhone.setInputValue(mCacheEmployee.getUser_tel());
            eEtName.setInputValue(mCacheEmployee.getUser_name());
            // The discount is reformatted to two decimals on the way back in.
            mEtDisVal.setInputValue(OtherUtil.formatDoubleKeep2(mCacheEmployee.getUser_disValue()));
        }
    }

    // 权限
    @Override
    protected int getAction() {
        return R.id.action_setting_employee;
    }

    /**
     * 门店
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO shopVO) {
        mShopVO = shopVO;
        if (mShopVO != null) {
            eEtShop.setInputValue(mShopVO.getName());
        }
        if (mShopVO != null) {
            // The shop's cashier state is carried in otherInfo. Any value other than "0",
            // including null, shows the cashier picker and loads that shop's cashiers through the
            // second cashier handler, which refills the list without continuing the chain.
            if (!"0".equals(mShopVO.getOtherInfo())) {
                etCashier.setVisibility(View.VISIBLE);
                mHttpType = HTTP_DOWN_CASHIER_2;
                Map<String, Object> map = new HashMap<>();
                // The request path suffix is the path separator followed by the shop key.
                StringBuffer sb = new StringBuffer().append(File.separator).append(shopVO.getKey());
                map.put("isAll", "1");
                mBaseFragmentActivity.request(map, UrlType.SYSTEM_DICTIONARY_SHOP_CASHIER, "", sb);
            } else {
                etCashier.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO spinnerItem, int requestCode) {
        // The grid is toggled shut before the choice is applied. Codes other than branch, job and
        // shop are ignored and leave the grid open.
        if (requestCode == TYPE_BRANCH) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseBranch(spinnerItem);
        } else if (requestCode == TYPE_JOB) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseJob(spinnerItem);
        } else if (requestCode == TYPE_SHOP) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseShop(spinnerItem);
        }
    }

    @Override
    protected void onAfterChooseBranch(BaseSpinnerVO vo) {
        mBranchVO = vo;
        if (mBranchVO != null) {
            eEtBranch.setInputValue(vo.getName());
        }
    }

    /**
     * 职位
     */
    @Override
    protected void onAfterChooseJob(BaseSpinnerVO vo) {
        mJobVO = vo;
        if (mJobVO != null) {
            eEtJob.setInputValue(vo.getName());
        }
    }

    /**
     * 编辑结果
     */
    @Override
    protected void onAfterChooseNote(String noteStr, int requestCode) {
        // 24 matches the request code the address field passes to initWindowNote.
        if (requestCode == 24) {// 地址
            etAddress.setInputValue(noteStr);
        }
    }

    /**
     * 门店下载
     *
     * @param result json代码
     */
    private void httpDownShop(String result) {
        Type downType = new TypeToken<List<ShopVO>>() {
        }.getType();
        List<ShopVO> listVO = JsonUtils.fromJson(result, downType);
        httpDownShop(listVO);
    }

    /**
     * Used by the network reply. The loop copies each shop's id, name and cashier state into
     * spinner items, then always moves on to branches, even when the list is null.
     */
    private void httpDownShop(List<ShopVO> listVO) {
        listShop.clear();
        if (listVO != null) {
            for (ShopVO shopVO : listVO) {
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                baseSpinnerVO.setKey(shopVO.getShop_id());
                baseSpinnerVO.setName(shopVO.getShop_name());
                baseSpinnerVO.setOtherInfo(shopVO.getCashierState());
                listShop.add(baseSpinnerVO);
            }
        }
        downBranch();
    }

    /**
     * 部门下载
     *
     * @param result json代码
     */
    private void httpDownBranch(String result) {
        Type downType = new TypeToken<List<BranchVO>>() {
        }.getType();
        List<BranchVO> listVO = JsonUtils.fromJson(result, downType);
        httpDownBranch(listVO);
    }

    /**
     * First cashier load of the chain, for the argument shopId. Only in edit mode does it go on to
     * load the employee, so in add mode the chain ends here.
     */
    private void httpDownCashier(String result) {
        Type downType = new TypeToken<List<CashierVO>>() {
        }.getType();
        List<CashierVO> listVO = JsonUtils.fromJson(result, downType);
        listCashier.clear();
        if (listVO!=null){
            for (CashierVO vo : listVO) {
                BaseSpinnerVO item = new BaseSpinnerVO(0, vo.getCashierName(), vo.getCashierId(), "");
                listCashier.add(item);
            }
        }
        // The list must be filled before setEmployeeValue runs, because that method may preselect
        // its first entry.
        etCashier.setData(listCashier);
        if (!TextUtils.isEmpty(userId)) {
            downEmployee();
        }
    }

    private void httpDownCashier2(String result) {
        Type downType = new TypeToken<List<CashierVO>>() {
        }.getType();
        List<CashierVO> listVO = JsonUtils.fromJson(result, downType);
        listCashier.clear();
        if (listVO!=null){
            for (CashierVO vo : listVO) {
                BaseSpinnerVO item = new BaseSpinnerVO(0, vo.getCashierName(), vo.getCashierId(), "");
                listCashier.add(item);
            }
        }
        etCashier.setData(listCashier);
    }

    /**
     * Shared by the network reply and the cached branch list; either way it continues to the job
     * download.
     */
    private void httpDownBranch(List<BranchVO> listVO) {
        listBranch.clear();
        if (listVO != null) {
            for (BranchVO branchVO : listVO) {
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                baseSpinnerVO.setKey(branchVO.getBranch_id());
                baseSpinnerVO.setName(branchVO.getBranch_name());
                listBranch.add(baseSpinnerVO);
            }
        }
        downJob();
    }

    /**
     * 职务下载
     *
     * @param result json代码
     */
    private void httpDownJob(String result) {
        Type downType = new TypeToken<List<JobVO>>() {
        }.getType();
        List<JobVO> listVO = JsonUtils.fromJson(result, downType);
        httpDownJob(listVO);
    }

    /**
     * Shared by the network reply and the cached job list. It then asks for cashiers of the
     * argument shopId, not of the selected shop.
     */
    private void httpDownJob(List<JobVO> listVO) {
        listJob.clear();
        if (listVO != null) {
            for (JobVO jobVO : listVO) {
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                baseSpinnerVO.setKey(jobVO.getRoleId());
                baseSpinnerVO.setName(jobVO.getRoleName());
                listJob.add(baseSpinnerVO);
            }
        }
        downCashier(shopId);
    }

    /**
     * 此处mShopVO从员工后台数据获取
     * 所在门店的有收银员的才显示。
     */
    private void httpDownEmployee(String result) {
        Type downType = new TypeToken<EmployeeVO>() {
        }.getType();
        // A null parse leaves the form as it is.
        mEmployee = JsonUtils.fromJson(result, downType);
        if (mEmployee != null) {
            setEmployeeValue();
        }
    }

    /**
     * Copies the loaded employee into the form and rebuilds the shop, branch and job selections
     * from its keys and names. A save without new picks therefore sends the same values back. The
     * employee's cashier state decides whether the cashier picker is shown.
     */
    private void setEmployeeValue() {
        etEmployeeNumber.setInputValue(mEmployee.getUser_code());
        eEtPhone.setInputValue(mEmployee.getUser_tel());
        etAddress.setInputValue(mEmployee.getUser_addr());
        eEtName.setInputValue(mEmployee.getUser_name());
        mBranchVO = new BaseSpinnerVO();
        mBranchVO.setKey(mEmployee.getUser_branch());
        mBranchVO.setName(mEmployee.getUser_branch_name());
        eEtBranch.setInputValue(mEmployee.getUser_branch_name());

        mJobVO = new BaseSpinnerVO();
        mJobVO.setKey(mEmployee.getUser_role());
        mJobVO.setName(mEmployee.getUser_role_name());
        eEtJob.setInputValue(mEmployee.getUser_role_name());

        mShopVO = new BaseSpinnerVO();
        mShopVO.setKey(mEmployee.getUser_shop());
        mShopVO.setName(mEmployee.getUser_shop_name());
        mShopVO.setOtherInfo(mEmployee.getCashierState());
        eEtShop.setInputValue(mEmployee.getUser_shop_name());

        mlbSex.setInputId(mEmployee.getUser_sex());
        mlbState.setInputId(mEmployee.getUser_state());
        mdBirthday.setInputValue(mEmployee.getUser_birthday());
        mEtDisVal.setInputValue(OtherUtil.formatDoubleKeep2(mEmployee.getUser_disValue()));
        tbSign.setChecked("1".equals(mEmployee.getCan_sign()));
        if ("0".equals(mEmployee.getCashierState())){
            etCashier.setVisibility(View.GONE);
        }else{
            etCashier.setVisibility(View.VISIBLE);
            // With no saved cashier, the first downloaded cashier is preselected, if any exist.
            if (TextUtils.isEmpty(mEmployee.getCashier_id())){
                if (etCashier.getData().size()>0){
                    etCashier.setInputValue(etCashier.getData().get(0));
                }
            }else{
                etCashier.setInputId(mEmployee.getCashier_id());
            }
        }
        // Disc type "0" shows the ratio hint and a "%" unit. Every other value, including null, is
        // treated as an amount.
        if ("0".equals(mEmployee.getDisType())) {
            mEtDisVal.setHint("请输入比率");
            mEtDisVal.setUnit("%");
        } else {
            mEtDisVal.setHint("请输入金额");
            mEtDisVal.setUnit("");
        }
        mTvDisValUnit.setInputId(mEmployee.getDisType());
        // State "3" shows only the verify row. Every other state shows the unbind/contact row and
        // the permission-mode choice instead.
        if ("3".equals(mEmployee.getUser_state())) {

            mEmployeeVerifyLayout.setVisibility(View.VISIBLE);
            employeeBindLayout.setVisibility(View.GONE);
            layoutAuth.setVisibility(View.GONE);
        } else {
            mEmployeeVerifyLayout.setVisibility(View.GONE);
            employeeBindLayout.setVisibility(View.VISIBLE);
            layoutAuth.setVisibility(View.VISIBLE);
        }
        // The matching confirmation flag is cleared before the radio is checked, so loading the
        // saved mode shows no dialog.
        if ("1".equals(mEmployee.getUser_execute_ps())) {//职位权限
            showAuthAlertJob = false;
            mRbInner.setChecked(true);
            tvEmployeeAuth.setVisibility(View.GONE);
            tvEmployeeAuthLine.setVisibility(View.GONE);

        } else {//员工权限
            showAuthAlertEmp = false;
            mRbOutter.setChecked(true);


        }
        //没有修改员工状态的权限设置不可编辑
        if (!CacheStaticUtil.getInstall().hasAuthorize(150)) {
            mlbState.setFocusable(false);
        }
        // 如果没有解绑的权限
        if (!CacheStaticUtil.getInstall().hasAuthorize(376)) {
            tvEmployeeBind.setEnabled(false);
        } else {
            tvEmployeeBind.setEnabled(true);

        }
    }

    /**
     * Both start true, so the first manual switch in either direction asks for confirmation.
     */
    private boolean showAuthAlertEmp = true;
    private boolean showAuthAlertJob = true;

    /**
     * 员工
     */
    private void downEmployee() {
        // Once loaded, the employee is reused on later resumes instead of being fetched again.
        if (mEmployee != null) {
            setEmployeeValue();
        } else {
            mHttpType = HTTP_DOWN_EMPLOYEE;
            StringBuffer sb = new StringBuffer().append(File.separator).append(userId);
            mBaseFragmentActivity.request("", UrlType.USER_GET, "员工下载...", sb);
        }

    }

    /**
     * 门店
     */
    private void downShop() {
        // Shops are always fetched from the server, unlike branches and jobs, which prefer the
        // shared cache.
        mHttpType = HTTP_DOWN_SHOP;
        QueryBaseVO query = new QueryBaseVO();
        query.setTable("base_shop");
        query.setFields("shop_id,shop_name,cashierState");
        StringBuffer sb = new StringBuffer().append(File.separator).append("shop");
        mBaseFragmentActivity.request(query, UrlType.DOWN_BASEINFO_FETCH, "", sb);
    }

    /**
     * 部门
     */
    private void downBranch() {
        // A non-empty cached list skips the network and calls the list handler directly, so the
        // chain continues in the same call.
        if (mCacheStaticUtil.getListBranch().size() > 0) {
            httpDownBranch(mCacheStaticUtil.getListBranch());
            return;
        }
        mHttpType = HTTP_DOWN_BRANCH;
        QueryBaseVO query = new QueryBaseVO();
        query.setTable("base_branch");
        query.setFields("branch_id,branch_name");
        StringBuffer sb = new StringBuffer().append(File.separator).append("branch");
        mBaseFragmentActivity.request(query, UrlType.DOWN_BASEINFO_FETCH, "机构下载...", sb);
    }

    /**
     * 收银员数据下载
     */
    private void downCashier(String  shopId) {
        // The cashier query uses "isAll" set to "1" and appends the shop id to the request path.
        mHttpType = HTTP_DOWN_CASHIER;
        Map<String, Object> map = new HashMap<>();
        StringBuffer sb = new StringBuffer().append(File.separator).append(shopId);
        map.put("isAll", "1");
        mBaseFragmentActivity.request(map, UrlType.SYSTEM_DICTIONARY_SHOP_CASHIER, "", sb);

    }

    /**
     * 职位
     */
    private void downJob() {
        // Same cache-first rule as branches. An empty cache falls back to querying the role table.
        if (mCacheStaticUtil.getListJob().size() > 0) {
            httpDownJob(mCacheStaticUtil.getListJob());
            return;
        }
        mHttpType = HTTP_DOWN_JOB;
        QueryBaseVO query = new QueryBaseVO();
        query.setTable("ps_role");
        query.setFields("roleId,roleName");
        StringBuffer sb = new StringBuffer().append(File.separator).append("role");
        mBaseFragmentActivity.request(query, UrlType.DOWN_BASEINFO_FETCH, "职位下载...", sb);
    }
}
