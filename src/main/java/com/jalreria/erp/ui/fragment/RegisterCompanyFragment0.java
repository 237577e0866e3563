/*
 * First step of opening a shop: the user enters a phone number and password and presses the
 * activity's top Next button, and the fragment requests an OAuth password-grant token. onResume
 * wires that shared button to onRegister, and onPause clears and hides it. onRegister validates
 * the input and calls loginBySso. The reply arrives in onUploadFinish(json, dataType), which on
 * success passes the mobile and token to the next fragment; the error callbacks show an
 * account-or-password toast.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.module.common.message.MessageAccountBinder;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.LoginSsoVo;

import java.util.HashMap;

public class RegisterCompanyFragment0 extends BaseFragment {
    private TextView mBtnTopOther;
    private MyEditText mEtPhone,mEtPsd;
    private static final int HTTP_LOGIN_SSO = 6;
    /**
     * Set in loginBySso; read by the single-argument error callback, which receives no data type.
     */
    private int mHttpType;//当前请求数据的类型

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_register_company_0, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mEtPhone = mView.findViewById(R.id.etPhone);
        mEtPsd = mView.findViewById(R.id.etPsd);
    }

    @Override
    public void onUploadFinish(String json) {}

    @Override
    public void onUploadFinish(String json, int dataType) {
        if (dataType == HTTP_LOGIN_SSO) {
            if (!TextUtils.isEmpty(json)) {
                LoginSsoVo loginSsoVo = JsonUtils.fromJson(json, LoginSsoVo.class);
                // Both the access and refresh tokens must be present. If either is missing, or the
                // reply is empty or unparseable, control falls through to the failure toast.
                if (loginSsoVo != null && !TextUtils.isEmpty(loginSsoVo.getAccess_token())
                        && !TextUtils.isEmpty(loginSsoVo.getRefresh_token())) {

                    Bundle b = new Bundle();
                    b.putString("mobile", mEtPhone.getInputValue());
                    // Joins token type and access token with a space, e.g. "Bearer" and "abc" give
                    // "Bearer abc".
                    b.putString("user_token", loginSsoVo.getToken_type() + " " + loginSsoVo.getAccess_token());
                    MessageAccountBinder.getInstance().pushSSO(loginSsoVo.getAccess_token());

                    // Returning here after navigating skips the failure toast below.
                    startNewFragment(1402,b);
                    return;
                }
            }
            mBaseFragmentActivity.showToast("获取授权失败");
        }
    }

    @Override
    public void onUploadFinishError() { //请求错误
        if (mHttpType == HTTP_LOGIN_SSO) {
            mBaseFragmentActivity.showToast("账户或密码错误");
        }
    }

    @Override
    public void onUploadFinishError(String message, int dataType) {
        if (dataType == HTTP_LOGIN_SSO) {
            mBaseFragmentActivity.showToast("账户或密码错误");
        }
    }

    /**
     * Checks run in order: non-empty phone, valid mobile format, then non-empty password. The
     * first failure shows a prompt and no request is sent.
     */
    private void onRegister(){
        String Phone = mEtPhone.getInputValue();
        if(TextUtils.isEmpty(Phone)){
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
            return;
        }

        if(!OtherUtil.isMobileNumber(Phone)){
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入正确的手机号");
            return;
        }

        String Psd = mEtPsd.getInputValue();
        if(TextUtils.isEmpty(Psd)){
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入密码");
            return;
        }
        loginBySso(Phone,Psd);
    }

    private void loginBySso(String mobile, String psd) {
        mHttpType = HTTP_LOGIN_SSO;
        HashMap<String, String> map = new HashMap<>();
        map.put("grant_type", "password");
        map.put("client_id", UrlManager.getClientId());//提供的客户端id
        map.put("client_secret", UrlManager.getClientSecret());//提供的客户端密钥
        map.put("username", mobile);
        map.put("password", psd);
        // The same constant is passed as the data type, which is what onUploadFinish and
        // onUploadFinishError compare against.
        mBaseFragmentActivity.request(map, "账号验证中...", UrlType.OAUTH_TOKEN, HTTP_LOGIN_SSO);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button comes from the activity, so each resume sets its label and click handler
        // to this screen's Next action.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("下一步");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRegister();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the label and hiding the button on pause keeps this screen's Next button off
        // the fragments that follow.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getAction() {
        return 1426;
    }

    @Override
    protected String getName() {
        return "我要开店";
    }
}
