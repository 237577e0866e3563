package com.jalreria.erp.module.common.login;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.net.UrlManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Drives the phone login: the phone number first, then, by the number's registration, the
 * business login (the compat login page, or a password) or the SMS code that logs a consumer in.
 */
public class LoginPresenter extends BasePresenter<LoginContract.IView, LoginContract.IModel>
        implements LoginContract.IPresenter, OnNextPresenter {

    /**
     * The page's current step; onNext and onBackPressed both act on it.
     */
    private static final int STEP_PHONE = 0;
    private static final int STEP_VERIFY_CODE = 1;
    private static final int STEP_PASSWORD = 2;
    /**
     * Seconds before another SMS code can be asked for.
     */
    private static final int COUNTER = 60;
    private static final String RULES_URL = "http://docs.company-site.example/js-mzsm/mzsm.html";

    private int step = STEP_PHONE;
    private LoginProvider consumerLogin;
    private LoginProvider businessLogin;
    private Disposable counter;

    public LoginPresenter(LoginContract.IView view, LoginContract.IModel model) {
        super(view, model);
        consumerLogin = new ConsumerLoginPresenter(this, this, view, model);
        businessLogin = new BusinessLoginPresenter(this, this, view, model);
    }

    @Override
    public void onNext() {
        // The terms checkbox gates every step, not only the first.
        if (!mView.isCheckBoxChecked()) {
            mView.showToast("请先阅读并同意服务条款和隐私政策");
            return;
        }
        switch (step) {
            case STEP_PHONE:
                checkRegisterStatus();
                break;
            case STEP_VERIFY_CODE:
                if (!mView.checkVerifyCodeValidate()) {
                    mView.showToast("请输入验证码");
                    return;
                }
                // The SMS code is the secret for the consumer login.
                login("sms", mView.getVerifyCode(), consumerLogin);
                break;
            case STEP_PASSWORD:
                if (!mView.checkPasswordValidate()) {
                    mView.showToast("请输入密码");
                    return;
                }
                login("password", mView.getPassword(), businessLogin);
                break;
        }
    }

    /**
     * A number registered as a merchant logs into the business side; any other number gets an
     * SMS code and logs in as a consumer.
     */
    private void checkRegisterStatus() {
        if (!mView.checkPhoneValidate()) {
            mView.showToast("请输入正确的手机号");
            return;
        }
        mModel.getRegisterStatus(mView.getPhoneNumber(), create(bean -> {
            Boolean merchant = checkResultValidate(bean);
            // An invalid answer leaves the step at the phone number.
            if (merchant == null) {
                return;
            }
            if (merchant) {
                // Compat mode hands a merchant to the compat login page without leaving the phone
                // step.
                if (mView.isCompat()) {
                    mView.enterCompatLogin();
                    return;
                }
                step = STEP_PASSWORD;
                mView.setPhoneNumberEditable(false);
                mView.showPasswordLayout();
            } else {
                step = STEP_VERIFY_CODE;
                mView.setPhoneNumberEditable(false);
                mView.showVerifyCodeLayout();
                // The first code is sent at once, without a second tap.
                getVerifyCode();
            }
        }));
    }

    /**
     * Trades the phone number and the code or password for the SSO token, which the provider then
     * logs in with.
     */
    private void login(String grantType, String secret, LoginProvider provider) {
        mModel.getOauth(grantType, UrlManager.getClientId(), UrlManager.getClientSecret(), mView.getPhoneNumber(), secret,
                create(vo -> {
                    if (vo == null || TextUtils.isEmpty(vo.getAccess_token())) {
                        mView.showToast("登录失败，请检查验证码");
                        return;
                    }
                    // The SSO info is stored before provider.login runs, so it is kept even if
                    // that step fails.
                    SpCacheUtils.setSsoInfo(vo);
                    provider.login(vo.getAccess_token());
                }));
    }

    @Override
    public void getVerifyCode() {
        // The send button is disabled while the counter runs.
        if (!mView.getVerifyCodeSendStatus()) {
            return;
        }
        if (!mView.checkPhoneValidate()) {
            mView.showToast("请输入正确的手机号");
            return;
        }
        mModel.pushGTVerifyCode(null, mView.getPhoneNumber(), null, null, create(result -> {
            // state must be exactly true; a missing state counts as a failure. The server's msg is
            // shown when it sends one.
            if (result != null && Boolean.TRUE.equals(result.getBoolean("state"))) {
                startCounter();
            } else {
                String msg = result == null ? null : result.getString("msg");
                mView.showToast(TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
            }
        }));
    }

    private void startCounter() {
        // Disables the send button before the first tick arrives.
        mView.changeCounterState(false);
        // A running counter is disposed first, so two never tick at once.
        if (counter != null) {
            counter.dispose();
        }
        // Emits 1 to 60, one per second after a one-second delay. The view shows 59 down to 1, and
        // at 60 the button comes back.
        counter = Observable.intervalRange(1, COUNTER, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> {
                    if (second >= COUNTER) {
                        mView.changeCounterState(true);
                    } else {
                        mView.changeCounter((int) (COUNTER - second));
                    }
                });
    }

    @Override
    public void changeMode() {
        ChangeModePresenter.attach(mView).changeMode();
    }

    /**
     * FragmentActivity's action 513 is the forgotten-password page.
     */
    @Override
    public void onPsdForget() {
        ARouter.getInstance().build("/ui/fragment").withInt("action", 513).navigation(mView.getContext());
    }

    @Override
    public void enterRules() {
        toWebView(RULES_URL);
    }

    /**
     * The rules page opens when no other address is given.
     */
    @Override
    public void toWebView(String code) {
        ARouter.getInstance().build("/module/common/web")
                .withString("KEY_SINGLE_BUNDLE", TextUtils.isEmpty(code) ? RULES_URL : code)
                .withString("KEY_TITLE", "服务条款和隐私政策")
                .navigation(mView.getContext());
    }

    /**
     * Back from the code or password step returns to the phone number; back from the phone
     * number leaves the page.
     */
    @Override
    public boolean onBackPressed() {
        if (step == STEP_PHONE) {
            if (counter != null) {
                counter.dispose();
            }
            // true lets the page close. The counter is stopped first so it does not tick into a
            // closed view.
            return true;
        }
        if (step == STEP_VERIFY_CODE) {
            mView.hideVerifyCodeLayout();
        } else {
            mView.hidePassWordLayout();
        }
        // The phone number becomes editable again for a new try.
        step = STEP_PHONE;
        mView.setPhoneNumberEditable(true);
        return false;
    }
}
