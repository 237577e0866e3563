/*
 * Declares empty model, view, presenter and service contracts for the deposit screen, with
 * IPresenter tying IView and IModel to the base MVP interfaces.
 */
package com.jalreria.erp.module.business.home.own.lease.account.deposit;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

@SuppressWarnings("WeakerAccess")
public interface HomeOwnLeaseAccountDepositContract {

    interface IModel extends IBaseModel {

    }

    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

    }

    interface IService {

    }

}
