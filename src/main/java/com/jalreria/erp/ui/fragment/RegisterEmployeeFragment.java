/*
 * Registers an employee under a company code. The company's shops, departments and positions
 * download one after another, and the user picks one of each. The user then asks for an SMS code
 * for the phone and submits the form from the activity's top button. Every request goes through
 * mBaseFragmentActivity.request, and its answer comes back to onUploadFinish, which routes it by
 * mHttpType. Shops stay in listShop for the grid window, departments and positions go to
 * setBranchSpinnerData and setJobSpinnerData, and the user's picks come back through the
 * onAfterChoose callbacks.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.WebActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BranchVO;
import com.jalreria.erp.vo.JobVO;
import com.jalreria.erp.vo.QueryBaseVO;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 员工注册: an employee joins a company by its company code, choosing shop, department and
 * position, with the SMS code sent to the phone. The result is shown by 1425.
 */
public class RegisterEmployeeFragment extends BaseHasWindowFragment {

    private static final int HTTP_DOWN_SHOP = 1;
    private static final int HTTP_DOWN_BRANCH = 2;
    private static final int HTTP_DOWN_JOB = 3;
    private static final int HTTP_REGISTER_EMPLOYEE = 5;//员工注册
    private static final int HTTP_VARIFYCODE_EMP = 7;

    /**
     * Holds the type of the request sent last. onUploadFinish has only this to tell answers apart,
     * so the three downloads are chained one after another rather than sent together.
     */
    private int mHttpType;

    private TextView mBtnTopOther;
    private MyEditText eEtCompanyCode, eEtName, eEtPhone, eEtPsd, eEtOkPsd, eEtVerification;
    private TextView eTvVarifyCode, eTvVerification;
    private MyInputButton eEtShop, eEtBranch, eEtJob;
    private CheckBox eCbConfrim;
    private MyListButton mMibSex;

    private BaseSpinnerVO mShopVO;
    private BaseSpinnerVO mJobVO;
    private BaseSpinnerVO mBranchVO;
    /**
     * Shops of the current company, filled by httpDownShop. While the list is empty, a tap on the
     * shop field downloads instead of opening the window.
     */
    private ArrayList<BaseSpinnerVO> listShop = new ArrayList<>();

    /**
     * Countdown for asking for a new SMS code. It is kept so that a new countdown and onDestroy
     * can cancel it.
     */
    private CountDownTimer mTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once, then reused when the fragment's view is
        // created again. This keeps the windows and the shop download from being set up twice.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_employee_register, container, false);
            initViews();
            initWindowGrid();
            initWindowJob("所在职位");
            initWindowBranch("所在部门");
            // With a cached company code, the shop, department and position lists load at once.
            // Without one, they wait until the user types a code.
            if (!TextUtils.isEmpty(SpCacheUtils.getCompanyCode())) {
                downShop();
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        eEtCompanyCode = (MyEditText) mView.findViewById(R.id.etCompanyCode);
        // Prefilled with the cached code, which empLoyeeRegister later compares against the typed
        // one.
        eEtCompanyCode.setInputValue(SpCacheUtils.getCompanyCode());
        eEtName = (MyEditText) mView.findViewById(R.id.etName);
        eEtPhone = (MyEditText) mView.findViewById(R.id.etPhone);
        eEtPsd = (MyEditText) mView.findViewById(R.id.etPsd);
        eEtOkPsd = (MyEditText) mView.findViewById(R.id.etOkPsd);
        eEtVerification = (MyEditText) mView.findViewById(R.id.etVerification);
        eTvVarifyCode = (TextView) mView.findViewById(R.id.tvVerifyCode);
        eTvVerification = (TextView) mView.findViewById(R.id.tvVerification);
        eTvVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!eCbConfrim.isChecked()) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "很抱歉你不同意我公司使用条款及免责声明,不能获取验证码");
                    return;
                }
                onVaterifyCode();
            }
        });
        eEtBranch = (MyInputButton) mView.findViewById(R.id.etBranch);
        eEtShop = (MyInputButton) mView.findViewById(R.id.etShop);
        eEtJob = (MyInputButton) mView.findViewById(R.id.etJob);
        eEtBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBranch();
            }
        });
        eEtShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shops, departments and positions belong to the company, so they are fetched
                // once its code is known.
                if (listShop.isEmpty()) {
                    String companyCode = eEtCompanyCode.getInputValue();
                    if (TextUtils.isEmpty(companyCode)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入企业号");
                        return;
                    }
                    // The typed code is cached before downShop runs. empLoyeeRegister compares
                    // against this cached code to notice a change of company.
                    SpCacheUtils.setCompanyCode(companyCode);
                    downShop();
                    // This tap only starts the download. The window opens on a later tap, once
                    // listShop is filled.
                    return;
                }
                setWindowGridData(listShop);
                // Marks the current shop in the grid before it opens, so the earlier pick shows as
                // selected.
                setGridSelectedData(mShopVO);
                openOrCloseWindowGrid("所在门店", 3);
            }
        });
        eEtJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowJob();
            }
        });

        eCbConfrim = (CheckBox) mView.findViewById(R.id.cbConfrim);
        TextView eTvConfrim = (TextView) mView.findViewById(R.id.tvConfrim);
        eTvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mBaseFragmentActivity, WebActivity.class));
            }
        });

        mMibSex = (MyListButton) mView.findViewById(R.id.mibSex);
        // Sex choices are key "0" for 男 and key "1" for 女. empLoyeeRegister sends "0" when nothing
        // is picked.
        ArrayList<BaseSpinnerVO> listSex = new ArrayList<>();
        BaseSpinnerVO spinner1 = new BaseSpinnerVO();
        spinner1.setKey("0");
        spinner1.setName("男");
        listSex.add(spinner1);
        spinner1 = new BaseSpinnerVO();
        spinner1.setKey("1");
        spinner1.setName("女");
        listSex.add(spinner1);
        mMibSex.setData(listSex);
    }

    private void onVaterifyCode() {
        String phone = eEtPhone.getInputValue();
        if (TextUtils.isEmpty(phone)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
            return;
        }
        // The shop key is sent along with the phone, so a shop must be picked before a code can be
        // requested.
        if (mShopVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择门店");
            return;
        }
        mHttpType = HTTP_VARIFYCODE_EMP;
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("shop", mShopVO.getKey());
        mBaseFragmentActivity.request(map, UrlType.REGISTER_EMPLOYEE_VERIFTCODE, "验证码获取中。。。");
    }

    private void empLoyeeRegister() {
        String companyCode = eEtCompanyCode.getInputValue();
        if (TextUtils.isEmpty(companyCode)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入企业号");
            return;
        }
        // A changed company code invalidates every pick, since the picks came from the old
        // company's lists. The picks are cleared and the lists download again, and the shop check
        // below then stops this submit so the user picks anew.
        if (!companyCode.equals(SpCacheUtils.getCompanyCode())) {
            SpCacheUtils.setCompanyCode(companyCode);
            listShop.clear();
            mShopVO = null;
            mBranchVO = null;
            mJobVO = null;
            eEtShop.setInputValue("");
            eEtBranch.setInputValue("");
            eEtJob.setInputValue("");
            downShop();
        }
        if (mShopVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
            return;
        }
        if (mBranchVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "部门不能为空");
            return;
        }
        if (mJobVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "职位不能为空");
            return;
        }
        String name = eEtName.getInputValue();
        if (TextUtils.isEmpty(name)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "姓名不能为空");
            return;
        }
        String phone = eEtPhone.getInputValue();
        if (TextUtils.isEmpty(phone)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "手机号不能为空");
            return;
        }
        String verifyCode = eEtVerification.getInputValue();
        if (TextUtils.isEmpty(verifyCode)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入验证码");
            return;
        }
        // A blank password field takes the phone number.
        String psd = eEtPsd.getInputValue();
        if (TextUtils.isEmpty(psd)) {
            psd = phone;
        }
        // The confirmation follows the same rule, so two blank fields match. With only one field
        // blank, the other must equal the phone number: password abc with a blank confirmation
        // becomes abc against the phone and is refused.
        String okPsd = eEtOkPsd.getInputValue();
        if (TextUtils.isEmpty(okPsd)) {
            okPsd = phone;
        }
        if (!psd.equals(okPsd)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "密码与确认密码不一致");
            return;
        }

        mHttpType = HTTP_REGISTER_EMPLOYEE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_shop", mShopVO.getKey());
        map.put("user_branch", mBranchVO.getKey());
        map.put("user_role", mJobVO.getKey());
        map.put("user_name", name);
        map.put("user_tel", phone);
        map.put("user_pwd", psd);
        BaseSpinnerVO sex = mMibSex.getInputValue();
        map.put("user_sex", sex == null ? "0" : sex.getKey());
        map.put("token", verifyCode);
        mBaseFragmentActivity.request(map, UrlType.REGISTER_USER, "用户信息保存中。。。");
    }

    @Override
    public void onUploadFinish(String result) {
        // Answers for any other type are ignored.
        switch (mHttpType) {
            case HTTP_VARIFYCODE_EMP:
                httpVarifyCodeEmp(result);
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

    private void httpVarifyCodeEmp(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Only a JSON boolean true under state counts as success. A missing map, false or any
        // other value shows the server's msg instead, or a default text when msg is blank.
        if (map != null && Boolean.TRUE.equals(map.get("state"))) {
            startCountDown();
        } else {
            String msg = map == null ? null : (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "获取验证码失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * The code button comes back after 60 seconds.
     */
    private void startCountDown() {
        eTvVerification.setVisibility(View.GONE);
        eTvVarifyCode.setVisibility(View.VISIBLE);
        // A running countdown is cancelled first, so two timers never toggle the same views.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 42300 ms shows 42s.
                eTvVarifyCode.setText("倒计时:" + (millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // After 60 seconds the request button comes back and the countdown text is hidden.
                eTvVerification.setVisibility(View.VISIBLE);
                eTvVarifyCode.setVisibility(View.GONE);
            }
        }.start();
    }

    private void httpEmployeeRegister(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The message is read before the state check, so both branches can show the server's own
        // text.
        String msg = map == null ? null : (String) map.get("msg");
        if (map != null && Boolean.TRUE.equals(map.get("state"))) {
            if (TextUtils.isEmpty(msg)) {
                msg = "注册成功,请等待审核...";
            }
            Bundle bundle = new Bundle();
            bundle.putString("msg", msg);
            // The phone is read from the field when the answer arrives, not taken from the
            // submitted map.
            bundle.putString("phone", eEtPhone.getInputValue());
            startNewFragment(1425, bundle);
        } else {
            mSoundUtils.warn();
            if (TextUtils.isEmpty(msg)) {
                msg = "注册失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    //下载所有门店
    private void httpDownShop(String result) {
        // Cleared first, so a repeated download replaces the shops instead of adding to them. A
        // reply that does not parse leaves the list empty, and the next tap on the shop field
        // downloads again.
        listShop.clear();
        List<ShopVO> shopVOs = JsonUtils.fromJson(result, new TypeToken<List<ShopVO>>() {
        }.getType());
        if (shopVOs != null) {
            for (ShopVO shopVO : shopVOs) {
                BaseSpinnerVO spinner = new BaseSpinnerVO();
                spinner.setKey(shopVO.getShop_id());
                spinner.setName(shopVO.getShop_name());
                listShop.add(spinner);
            }
        }
        // One request at a time: the departments follow the shops, the positions the departments.
        downBranch();
    }

    //下载机构
    private void httpDownBranch(String result) {
        List<BranchVO> list = JsonUtils.fromJson(result, new TypeToken<List<BranchVO>>() {
        }.getType());
        // A reply that does not parse leaves the department list unreplaced. The position download
        // starts either way.
        if (list != null) {
            ArrayList<BaseSpinnerVO> listData = new ArrayList<>();
            for (BranchVO camper : list) {
                BaseSpinnerVO spinner = new BaseSpinnerVO();
                spinner.setKey(camper.getBranch_id());
                spinner.setName(camper.getBranch_name());
                listData.add(spinner);
            }
            setBranchSpinnerData(listData);
        }
        downJob();
    }

    //下载职务
    private void httpDownJob(String result) {
        List<JobVO> list = JsonUtils.fromJson(result, new TypeToken<List<JobVO>>() {
        }.getType());
        // Last step of the chain. A reply that does not parse leaves the position list untouched.
        if (list != null) {
            ArrayList<BaseSpinnerVO> listData = new ArrayList<>();
            for (JobVO jobVO : list) {
                BaseSpinnerVO spinner = new BaseSpinnerVO();
                spinner.setKey(jobVO.getRoleId());
                spinner.setName(jobVO.getRoleName());
                listData.add(spinner);
            }
            setJobSpinnerData(listData);
        }
    }

    private void downShop() {
        // Set before the request goes out, so that its answer is routed to httpDownShop.
        mHttpType = HTTP_DOWN_SHOP;
        QueryBaseVO vo = new QueryBaseVO();
        // Only the id and name columns are asked for; they become each spinner item's key and
        // name.
        vo.setTable("base_shop");
        vo.setFields("shop_id,shop_name");
        // A tag built from the file separator and the table's short name, passed along with the
        // request.
        StringBuffer log = new StringBuffer().append(File.separator).append("shop");
        mBaseFragmentActivity.request(vo, UrlType.DOWN_BASEINFO_FETCH, "门店下载...", log);
    }

    private void downBranch() {
        mHttpType = HTTP_DOWN_BRANCH;
        QueryBaseVO vo = new QueryBaseVO();
        vo.setTable("base_branch");
        vo.setFields("branch_id,branch_name");
        StringBuffer log = new StringBuffer().append(File.separator).append("branch");
        mBaseFragmentActivity.request(vo, UrlType.DOWN_BASEINFO_FETCH, "机构下载...", log);
    }

    private void downJob() {
        mHttpType = HTTP_DOWN_JOB;
        QueryBaseVO vo = new QueryBaseVO();
        vo.setTable("ps_role");
        vo.setFields("roleId,roleName");
        StringBuffer log = new StringBuffer().append(File.separator).append("role");
        mBaseFragmentActivity.request(vo, UrlType.DOWN_BASEINFO_FETCH, "职位下载...", log);
    }

    @Override
    protected void onAfterChooseBranch(BaseSpinnerVO data) {
        // A null choice clears the stored department, but the field keeps its text.
        mBranchVO = data;
        if (data != null) {
            eEtBranch.setInputValue(data.getName());
        }
    }

    @Override
    protected void onAfterChooseJob(BaseSpinnerVO data) {
        mJobVO = data;
        if (data != null) {
            eEtJob.setInputValue(data.getName());
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO data) {
        mShopVO = data;
        if (data != null) {
            eEtShop.setInputValue(data.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the activity and is shared. Each resume shows it as 注册 and
        // binds it to this form, and onPause hides it again.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("注册");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empLoyeeRegister();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks no longer touch this fragment's views.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getAction() {
        return 1424;
    }

    @Override
    protected String getName() {
        return "员工注册";
    }
}
