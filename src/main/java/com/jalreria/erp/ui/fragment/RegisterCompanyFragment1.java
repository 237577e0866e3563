/*
 * First step of a company registration flow. It shows a locked five-step progress strip, collects
 * the company name, the legal person's name and a phone number, and requests an SMS verification
 * code once the terms checkbox is ticked. The response comes back through onUploadFinish, which
 * uses mHttpType to route it to httpVarifyCode. That method either fills the code in or shows the
 * server's messages. The shared top-bar button is shown as "next" while this fragment is resumed
 * and hidden on pause; it validates the names and opens action 1403 with the collected values.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.RegisterCompanyAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyListAddressButton;
import com.jalreria.erp.custom.view.ScrollTabView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.WebActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterCompanyFragment1 extends BaseFragment {

    /**
     * Tag stored in mHttpType before the verification-code request so onUploadFinish knows which
     * parser to run.
     */
    private static final int HTTP_VARIFYCODE = 6;
    private TextView mBtnTopOther;
    private ScrollTabView scrollTabsView;
    private RegisterCompanyAdapter tabsAdapter;
    private MyEditText mEtCompanyName;
    private MyEditText mEtCompanyRegistEmployee;
    private MyListAddressButton mEtCompanyAddress;
    private MyEditText mEtCompanyAddressDetail;
    private MyEditText mEtPhone;
    private MyEditText mEtVerification;
    private TextView mTvVerification;
    private TextView mTvVarifyCode;
    private MyEditText mEtPsd;
    private MyEditText mEtOkPsd;
    private CheckBox mCbConfrim;
    private TextView tvConfrimHint;
    /**
     * Phone number and token received in the fragment arguments; they are forwarded unchanged to
     * the next step.
     */
    private String mobile;
    private String user_token;
    private TextView mTvConfrim;
    /**
     * Type of the request last sent; only the most recent request is remembered.
     */
    private int mHttpType;

    /**
     * Arguments are re-read on every call, but the view is inflated and wired only the first time,
     * so a recreated view keeps its field contents and listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mobile = mBundle.getString("mobile");
            user_token = mBundle.getString("user_token");
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_register_company_1, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top-bar button belongs to the host activity and is shared, so it is configured in
        // onResume and reset in onPause rather than here.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        scrollTabsView = (ScrollTabView) mView.findViewById(R.id.tabs);
        tabsAdapter = new RegisterCompanyAdapter(this.mBaseFragmentActivity);
        // The strip holds nine items, five step labels with ">" separators between them, so the
        // labels sit at even indices 0, 2, 4, 6 and 8.
        tabsAdapter.add("1.企业信息录入");
        tabsAdapter.add(">");
        tabsAdapter.add("2.选择企业规模");
        tabsAdapter.add(">");
        tabsAdapter.add("3.选择经营品牌");
        tabsAdapter.add(">");
        tabsAdapter.add("4.选择经营品类");
        tabsAdapter.add(">");
        tabsAdapter.add("5.选择价格标签");
        scrollTabsView.setAdapter(tabsAdapter);
        // The strip is only a progress indicator, so scrolling, focus and enabling are all turned
        // off.
        scrollTabsView.setEnabled(false);
        scrollTabsView.setSmoothScrollingEnabled(false);
        scrollTabsView.setFocusable(false);
        scrollTabsView.setFocusableInTouchMode(false);
        scrollTabsView.setScrollContainer(false);
        scrollTabsView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot scroll the strip or pick
                // a step from it.
                return true;
            }
        });

        mEtCompanyName = (MyEditText) mView.findViewById(R.id.etCompanyCode);
        mEtCompanyRegistEmployee = (MyEditText) mView.findViewById(R.id.etRegisteEmployee);
        mEtCompanyAddress = (MyListAddressButton) mView.findViewById(R.id.ibCompanyAddress);
        mEtCompanyAddressDetail = (MyEditText) mView.findViewById(R.id.etAddressDetail);
        mEtPhone = (MyEditText) mView.findViewById(R.id.etPhone);
        mEtPsd = (MyEditText) mView.findViewById(R.id.etPsd);
        mEtOkPsd = (MyEditText) mView.findViewById(R.id.etOkPsd);
        mEtVerification = (MyEditText) mView.findViewById(R.id.etVerification);
        mTvVerification = (TextView) mView.findViewById(R.id.tvVerification);
        mTvVarifyCode = (TextView) mView.findViewById(R.id.tvVerifyCode);
        // The address picker is seeded with the areas whose parent id is 0 as its province list.
        mEtCompanyAddress.setProvinceData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, 0));

        mTvVerification.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox is read at click time; it is assigned a few lines below, before any
                // click can happen.
                if (!mCbConfrim.isChecked()) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity,
                            "很抱歉你不同意我公司使用条款及免责声明,不能获取验证码");
                } else {
                    onVaterifyCode(true);
                }
            }
        });
        mCbConfrim = (CheckBox) mView.findViewById(R.id.cbConfrim);
        tvConfrimHint = (TextView) mView.findViewById(R.id.tvConfrimHint);
        tvConfrimHint.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the hint text toggles the checkbox, giving a larger touch target.
                mCbConfrim.setChecked(!mCbConfrim.isChecked());
            }
        });
        mTvConfrim = (TextView) mView.findViewById(R.id.tvConfrim);
        mTvConfrim.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens WebActivity with no extras.
                Intent mIntent = new Intent(mBaseFragmentActivity, WebActivity.class);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Posts the phone number typed in the field, which is not the argument value held in the
     * mobile field. An empty number only shows a prompt, and no request is sent.
     */
    private void onVaterifyCode(boolean isNeedDialog) {
        String mobile = mEtPhone.getInputValue();
        if (TextUtils.isEmpty(mobile)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
            return;
        }
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("mobile", mobile));
        mBaseFragmentActivity.setIsHandleError(false);
        // Set before posting so the response is routed to httpVarifyCode when it arrives in
        // onUploadFinish.
        mHttpType = HTTP_VARIFYCODE;
        mBaseFragmentActivity.requestPost(UrlType.REGISTER_COMPANY_VERIFTCODE, pairs, isNeedDialog,
                "验证码获取中。。。");
    }

    public void timerTask() {

    }

    /**
     * Responses for any other mHttpType value are ignored.
     */
    @Override
    public void onUploadFinish(String data) {
        if (mHttpType == HTTP_VARIFYCODE) {
            httpVarifyCode(data);
        }
    }

    @Override
    public void onUploadFinishError() {

    }

    /**
     * Checks the company name first and then the legal person's name, and stops with a prompt at
     * the first empty one. On success it passes both names plus the token and mobile from the
     * arguments to action 1403, which RegisterCompanyFragment2 returns from getAction.
     */
    private void onRegister() {
        String companyName = mEtCompanyName.getInputValue();
        if (TextUtils.isEmpty(companyName)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入企业名称");
            return;
        }
        String userName = mEtCompanyRegistEmployee.getInputValue();
        if (TextUtils.isEmpty(userName)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入法人姓名");
            return;
        }
        Bundle mInitBundle = new Bundle();
        mInitBundle.putString("userName", userName);
        mInitBundle.putString("user_token", user_token);
        mInitBundle.putString("mobile", mobile);
        mInitBundle.putString("companyName", companyName);
        startNewFragment(1403, mInitBundle);
    }

    @Override
    protected int getAction() {
        return 1402;
    }

    @Override
    protected String getName() {
        return "企业注册";
    }

    @Override
    protected void handleFMessage(Message msg) {
        switch (msg.what) {

        }
    }

    /**
     * Swaps the "get code" button for the code label before parsing, so the swap happens even if
     * parsing fails.
     */
    private void httpVarifyCode(String data) {
        mTvVerification.setVisibility(View.GONE);
        mTvVarifyCode.setVisibility(View.VISIBLE);
        if (GlobalUtil.DEBUG) {
            // Debug builds receive the code in the response and fill it in directly
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            try {
                HashMap<String, Object> mDataMap = JsonUtils.fromJson(data, type);
                // Expects a boolean "state" and a "data" value. A missing key or a wrong type
                // throws, and the empty catch below swallows it.
                boolean state = (Boolean) mDataMap.get("state");
                Object datas = mDataMap.get("data");
                String code = "";
                // An Integer is turned into its digits, so a value of 4821 becomes "4821"; any
                // other object uses toString.
                if (datas instanceof Integer) {
                    code = datas + "";
                } else {
                    code = datas.toString();
                }
                // The field is filled only when the server reports success and the code text is
                // non-empty.
                if(state && !TextUtils.isEmpty(code)){
                    mEtVerification.setInputValue(code);
                }
            } catch (Exception e) {
            }
        } else {
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            try {
                HashMap<String, Object> mDataMap = JsonUtils.fromJson(data, type);
                // Expects a boolean "error" and a "message" value whose string form is parsed
                // again as a JSON list of strings.
                boolean error = (Boolean) mDataMap.get("error");
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                List<String> messageid = JsonUtils.fromJson(mDataMap.get("message")
                        .toString(), listType);
                if (error && messageid.size() != 0) {
                    String sb = "";
                    // Each message is followed by a period, so ["a","b"] becomes "a.b.", which is
                    // shown only when error is true and the list is non-empty.
                    for (String string : messageid) {
                        sb += string + ".";
                    }
                    mPromptUtil.showPrompts(mBaseFragmentActivity, sb);
                }
            } catch (Exception e) {
                LogUtil.printGlobalLog("解析公司注册验证码出错");
            }
        }

    }

    /**
     * Reads "domain" from the response as the company code, stores it in the shared-preference
     * cache, then shows a success dialog whose button closes the dialog and the activity.
     */
    private void httpRegister(String data) {
        HashMap<String, String> map = JsonUtils.fromJson(data, new TypeToken<HashMap<String, String>>() {
        }.getType());
        SpCacheUtils.setCompanyCode(map.get("domain").toString());
        mPromptUtil.showDialog(mBaseFragmentActivity, "公司注册成功", new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                mBaseFragmentActivity.closeActivity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("下一步");
            // A new listener replaces any earlier one on each resume. It rechecks the terms
            // checkbox before calling onRegister.
            mBtnTopOther.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!mCbConfrim.isChecked()) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "很抱歉你不同意我公司使用条款及免责声明,不能注册");
                        return;
                    }
                    onRegister();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            // The text is cleared and the button hidden so other screens sharing the top bar do
            // not show this step's button.
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
