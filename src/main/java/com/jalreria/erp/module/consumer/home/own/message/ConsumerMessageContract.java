/*
 * Declares the message screen's MVP types. Only the presenter adds a method, pushState, and the
 * service declares no requests.
 */
package com.jalreria.erp.module.consumer.home.own.message;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface ConsumerMessageContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void pushState();
    }

    interface IModel extends IBaseModel {
    }

    interface IService {
    }
}
