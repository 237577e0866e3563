/*
 * Declares empty view, presenter and model interfaces over the base MVP types, with the presenter
 * typed on this contract's own view and model, plus an empty service interface.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.repayment;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface BusinessHomeOwnLeaseAccountDetailRepaymentContract {

    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

    }

    interface IModel extends IBaseModel {

    }

    interface IService {


    }
}
