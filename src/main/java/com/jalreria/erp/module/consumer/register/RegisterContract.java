/*
 * Groups the registration screen's MVP contract: model, view, service and presenter. The service
 * call takes only a phone number and returns an Observable of RegisterResult. The view receives
 * such an Observable through updateLayout.
 */
package com.jalreria.erp.module.consumer.register;

import com.jalreria.erp.module.consumer.register.bean.RegisterResult;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

import io.reactivex.Observable;

public interface RegisterContract {
    interface IModel extends IBaseModel {
    }

    interface IView extends IBaseView {

        void updateLayout(Observable<RegisterResult> observable);

        void setVerificationLayoutVisible();

    }

    interface IService {

        Observable<RegisterResult> register(String phone);


    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

        /**
         * Two overloads let registration be called with or without a verification code.
         */
        void register(String phone, String password);

        void register(String phone, String password, String verification);

    }
}
