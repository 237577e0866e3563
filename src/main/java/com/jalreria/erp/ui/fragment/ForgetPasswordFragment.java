/*
 * Runs the password-reset screen: the user enters a phone number, requests a verification code,
 * then submits the code with a new password. Both requests go through the host activity's
 * request(), and the replies come back in onUploadFinish(result, action), keyed by the request
 * code. A granted code request starts a 60-second countdown. Timer ticks are posted to mHandler,
 * which updates the label and restores the "get code" button at zero. onResume and onPause claim
 * and release the activity's shared top button and stop and resume the countdown; mTimer and
 * mTimeSecond are shared across these paths.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordFragment extends BaseFragment {
    /**
     * Request codes passed to request() and matched in onUploadFinish; mHttpType keeps the last
     * one sent for the error callback.
     */
    private static final int HTTP_VARIFYCODE = 1;// 获取验证码
    private static final int HTTP_RESET = HTTP_VARIFYCODE + 1;// 密码重置

    private TextView mBtnTopOther;

    private MyEditText mEtPhone;
    private MyEditText mEtVerification;
    private MyEditText mEtPsd;
    private MyEditText mEtOkPsd;
    private TextView mTvVarifyCode;
    private TextView mTvVerification;

    String mobile;
    private int mHttpType;
    /**
     * Null after the countdown ends or the fragment pauses; a cancelled Timer cannot schedule
     * again, so a fresh one is made before each countdown.
     */
    private Timer mTimer = new Timer();
    private int mTimeSecond = 60;

    /**
     * Each message is one timer tick. The TimerTask runs on the Timer's own thread and only posts
     * here, so the label and visibility changes run on the Handler's thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With timerTask() the first tick fires at once, so the label shows 59 down to 1 and
            // the 60th tick reaches 0.
            mTimeSecond--;
            if (mTimeSecond <= 0) {// 倒计时结束
                mTvVerification.setVisibility(View.VISIBLE);
                mTvVarifyCode.setVisibility(View.GONE);
                // The catch absorbs the NullPointerException when mTimer is already null, for
                // example when a tick queued before onPause is handled afterwards.
                try {
                    mTimer.cancel();
                    mTimer = null;
                } catch (Exception e) {

                }

            } else {// 持续倒计时
                mTvVarifyCode.setText("倒计时:" + mTimeSecond + "s");
            }
        }
    };

    @Override
    protected int getAction() {
        return 513;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read on every call, but the phone number is only put into the field when
        // the view is first inflated in initViews.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
        }

        // The inflated view is kept and reused when the fragment's view is recreated, so listeners
        // and field references are bound once.
        if (mView == null) {
            mView = inflater
                    .inflate(R.layout.fragment_forget_password, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top button belongs to the host activity and is shared between fragments, so it is
        // configured in onResume and cleared in onPause rather than here.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mEtPhone = (MyEditText) mView.findViewById(R.id.etPhone);
        mEtVerification = (MyEditText) mView.findViewById(R.id.etVerification);
        mEtPsd = (MyEditText) mView.findViewById(R.id.etPsd);
        mEtOkPsd = (MyEditText) mView.findViewById(R.id.etOkPsd);
        mTvVarifyCode = (TextView) mView.findViewById(R.id.tvVerifyCode);
        mTvVerification = (MyTypefaceTextView) mView.findViewById(R.id.tvVerification);
        mTvVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVaterifyCode();
            }
        });
        mEtPhone.setInputValue(mobile);
    }

    @Override
    protected String getName() {
        return "忘记密码";
    }

    @Override
    public void onUploadFinish(String json) {
    }

    @Override
    public void onUploadFinishError() {
        // The error callback carries no request code, so mHttpType, set just before each request,
        // decides which message is shown.
        switch (mHttpType) {
            case HTTP_VARIFYCODE:
                mBaseFragmentActivity.showToast("获取验证码失败");
                break;
            case HTTP_RESET:
                mBaseFragmentActivity.showToast("重置失败");
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a prompt: phone present,
     * phone format, password, confirmation, match, then code. Nothing is sent unless all pass.
     */
    private void onRegister() {
        String phone = mEtPhone.getInputValue();
        if (TextUtils.isEmpty(phone)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
            return;
        }
        if (!OtherUtil.isMobileNumber(phone)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入有效手机号");
            return;
        }
        String psd = mEtPsd.getInputValue();
        if (TextUtils.isEmpty(psd)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入密码");
            return;
        }

        String okPsd = mEtOkPsd.getInputValue();
        if (TextUtils.isEmpty(okPsd)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入确认密码");
            return;
        }
        if (!psd.equals(okPsd)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "密码与确认密码不以一致");
            return;
        }

        String code = mEtVerification.getInputValue();
        if (TextUtils.isEmpty(code)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入验证码");
            return;
        }
        mHttpType = HTTP_RESET;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", phone);
        // The server takes the verification code under the name "token".
        params.put("token", code);
        params.put("password", psd);
        mBaseFragmentActivity.request(params, "账号验证中...",
                UrlType.API_PASSWORD_RESET, HTTP_RESET);
    }

    private void onVaterifyCode() {
        String phone = mEtPhone.getInputValue();
        if (TextUtils.isEmpty(phone)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
            return;
        }
        if (!OtherUtil.isMobileNumber(phone)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入有效手机号");
            return;
        }
        mHttpType = HTTP_VARIFYCODE;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", phone);
        // "reset-pass" marks the code as one for a password reset rather than another purpose.
        params.put("type", "reset-pass");
        mBaseFragmentActivity.request(params, "账号验证中...",
                UrlType.API_PASSWORD_RESET_TOKEN, HTTP_VARIFYCODE);
    }

    private void httpVarifyCode(String json) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // The state cast assumes the reply always has a boolean "state"; msg is read with toString
        // because the map holds Gson-typed Objects.
        HashMap<String, Object> object = (HashMap<String, Object>) JsonUtils.fromJson(json, type);

        boolean result = ((Boolean) object.get("state")).booleanValue();
        if (!result) {
            Object msgObj = object.get("msg");
            String msg = msgObj == null ? null : msgObj.toString();
            if (TextUtils.isEmpty(msg)) {
                msg = "获取验证码失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            return;
        }
        // In debug builds the reply's msg carries the code and is filled in automatically. Gson
        // reads JSON numbers in an Object map as Double, hence the formatting call.
        if (GlobalUtil.DEBUG) {
            Object obj = object.get("msg");
            if (obj != null) {
                mEtVerification.setInputValue(OtherUtil
                        .formatDoubleKeep0(obj.toString()));
            }
        }
        // The countdown starts only once the server has accepted the code request.
        mTvVerification.setVisibility(View.GONE);
        mTvVarifyCode.setVisibility(View.VISIBLE);
        try {
            // Cancels any countdown still running so two timers never tick the same counter.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            timerTask();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void httpRegister(String json) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> object = (HashMap<String, Object>) JsonUtils.fromJson(json, type);

        boolean result = ((Boolean) object.get("state")).booleanValue();
        if (result) {
            // On success the dialog's button closes the whole host activity, not just this
            // fragment.
            mPromptUtil.showDialog(
                    mBaseFragmentActivity,
                    "密码重置成功,请牢记你的密码",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            mBaseFragmentActivity.closeActivity();
                        }
                    });
        } else {
            String msg = (String) object.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "重置密码失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Resets the counter to 60 and ticks once a second starting immediately; callers must have set
     * mTimer to a live Timer first.
     */
    public void timerTask() {
        mTimeSecond = 60;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            // The top button submits the reset form while this screen is visible.
            mBtnTopOther.setText("提交");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRegister();
                }
            });
        }
        // Restarts a countdown that onPause stopped, keeping the remaining seconds.
        if (mTimer == null && mTvVarifyCode != null
                && mTvVarifyCode.getVisibility() == View.VISIBLE && mTimeSecond > 0) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(1);
                }
            }, 1000, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }

        try {
            // Stops the countdown when the screen leaves; onResume restarts a countdown that was
            // still in progress.
            mTimer.cancel();
            mTimer = null;
        } catch (Exception e) {

        }
    }

    @Override
    public void onUploadFinish(String result, int action) {
        // action is the request code passed to request() (HTTP_VARIFYCODE or HTTP_RESET), and the
        // result parameter holds the response body.
        switch (action) {
            case HTTP_VARIFYCODE:
                httpVarifyCode(result);
                break;
            case HTTP_RESET:
                httpRegister(result);
                break;
        }
    }
}
