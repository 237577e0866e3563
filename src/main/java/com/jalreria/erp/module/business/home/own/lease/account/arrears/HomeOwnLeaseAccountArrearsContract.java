/*
 * Declares the MVP contract for the arrears screen. The view, service and model interfaces add no
 * members, and the presenter is typed to this view and model pair.
 */
package com.jalreria.erp.module.business.home.own.lease.account.arrears;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface HomeOwnLeaseAccountArrearsContract {
    interface IView extends IBaseView {
    }

    interface IService {
    }

    interface IModel extends IBaseModel {
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
    }
}
