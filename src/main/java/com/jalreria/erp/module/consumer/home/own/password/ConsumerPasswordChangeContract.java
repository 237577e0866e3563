/*
 * Defines the contract for a password change screen: the presenter gets the old and new password
 * through submit, and the view gets the result stream back through finishSubmit. The model adds
 * nothing to the base model, and the service exposes one Retrofit call.
 */
package com.jalreria.erp.module.consumer.home.own.password;

import com.jalreria.erp.module.consumer.home.own.password.bean.PasswordChangeResult;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

import io.reactivex.Flowable;

import retrofit2.http.Url;

public interface ConsumerPasswordChangeContract {

    interface IPresenter extends IBasePresenter<IView, IModel>{
        void submit(String oldPassword, String newPassword);
    }

    interface IView extends IBaseView {
        void finishSubmit(Flowable<PasswordChangeResult> result);
    }

    interface IModel extends IBaseModel{

    }

    interface IService {
        Flowable<PasswordChangeResult> submit(@Url String url);
    }

}
