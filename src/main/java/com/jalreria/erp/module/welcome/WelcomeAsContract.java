/*
 * Declares what the welcome screen and its presenter exchange: the view also takes carousel and
 * login callbacks, and the presenter drives the banner, the countdown, the sign-in check, location
 * and company choice.
 */
package com.jalreria.erp.module.welcome;

import com.jalreria.erp.base.IBasePresenter;
import com.jalreria.erp.base.IBaseView;
import com.jalreria.erp.module.common.CarouselContract;
import com.jalreria.erp.module.user.login.LoginContract;
import com.jalreria.erp.vo.BaseSpinnerVO;

public interface WelcomeAsContract {
    interface IView extends IBaseView,
            CarouselContract .IView,
            LoginContract.ILogin{

        /**
         * Receives the ready-made countdown label.
         */
        void setTextTimer(String text);
        void setTimerIsHide(boolean isHide);
    }

    interface IPresenter extends IBasePresenter {
        void startBanner();

        void startTimer();

        void applyAuth();

        void setLocationListener();

        void selectCompany(BaseSpinnerVO staticsCompany);
    }
}
