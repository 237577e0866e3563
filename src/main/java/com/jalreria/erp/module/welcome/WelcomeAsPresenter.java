/*
 * Runs the welcome screen by passing banner, login, location and company work to a carousel
 * presenter and a login presenter built on the same view. startTimer keeps a subscription in the
 * shared disposable field, and applyAuth disposes it, so the timer is started before sign-in is
 * applied. applyAuth picks one path from the cached sign-in record and its age.
 */
package com.jalreria.erp.module.welcome;

import android.annotation.SuppressLint;
import android.util.Log;

import com.jalreria.erp.base.BasePresenter;
import com.jalreria.erp.module.common.CarouselContract;
import com.jalreria.erp.module.common.CarouselPresenter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.user.login.LoginContract;
import com.jalreria.erp.module.user.login.LoginPresenter;
import com.jalreria.erp.util.RxUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.LoginSsoVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelcomeAsPresenter extends BasePresenter implements WelcomeAsContract.IPresenter {
    private static final String TAG = "WelcomeAsPresenter";

    private WelcomeAsContract.IView iView;
    private CarouselContract.IPresenter carousePresenter;

    private LoginContract.ILoginPresenter loginPresenter;

    /**
     * Holds the countdown subscription so that applyAuth can stop it early.
     */
    private Disposable disposable;

    public WelcomeAsPresenter(WelcomeAsContract.IView iView) {
        this.iView = iView;
        // Both helper presenters report to this screen's view, which implements their view
        // interfaces.
        this.carousePresenter = new CarouselPresenter(iView);
        this.loginPresenter = new LoginPresenter(iView);
    }

    @Override
    public void startBanner() {
        int period = 3;
        int duration = 3;
        carousePresenter.startBanner(period, duration);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void startTimer() {
        int period = 3;
        // The first tick comes after a 3-second delay, then one tick per second; ticks 0 to 3 show
        // 3, 2, 1 and 0 seconds, and tick 4 stops the timer and hides the label.
        disposable = Observable.interval(period, 1, TimeUnit.SECONDS)
                .compose(RxUtils.bindToLifecycle(iView))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(all -> {
                    if (period - all >= 0) {
                        iView.setTimerIsHide(false);
                        iView.setTextTimer("跳过(" + (period - all) + "秒)");
                    } else if (!disposable.isDisposed()) {
                        disposable.dispose();
                        iView.setTimerIsHide(true);
                    }
                });

    }

    @Override
    public void applyAuth() {

        // Stops the countdown and hides the label if it is still running, so the label does not
        // keep ticking after sign-in starts.
        if (!disposable.isDisposed()) {
            disposable.dispose();
            iView.setTimerIsHide(true);
        }

        if (SpCacheUtils.getSsoInfo() != null && SpCacheUtils.getAutoLogin()) {
            LoginSsoVo ssoInfo = SpCacheUtils.getSsoInfo();
            long expires_in = ssoInfo.getExpires_in();
            // Age of the saved sign-in in seconds, because the cached update_at is compared to the
            // current time divided by 1000.
            long duration = (System.currentTimeMillis() / 1000) - ssoInfo.getUpdate_at();
            // Example: expires_in 7200 with a record 10000 seconds old misses this branch; since
            // 10000 is under 604800, it then goes to updateAuth.
            if (duration < expires_in) {
                Log.d(TAG, "applyAuth: 未超时");
                loginPresenter.loginUser(null, null);
            } else {
                // 604800 seconds = 7 days
                if (604800L - duration > 0) {
                    Log.d(TAG, "applyAuth: 需刷新");
                    loginPresenter.updateAuth();
                } else {
                    Log.d(TAG, "applyAuth: 不需刷新");
                    // Records older than the limit are neither used nor refreshed.
                    iView.noCompanyOrOpenHome();
                }
            }

        } else {
            Log.d(TAG, "applyAuth: SsoInfo == null");
            // With no cached record or with auto login off, the login presenters are skipped.
            iView.noCompanyOrOpenHome();
        }
    }

    @Override
    public void setLocationListener() {
        // Sends true to the login presenter's location listener.
        loginPresenter.setLocationListener(true);
    }

    @Override
    public void selectCompany(BaseSpinnerVO staticsCompany) {
        loginPresenter.selectCompany(true, staticsCompany);
    }
}
