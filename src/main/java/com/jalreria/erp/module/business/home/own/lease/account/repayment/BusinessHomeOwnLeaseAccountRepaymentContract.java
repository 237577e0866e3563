/*
 * Declares the view, presenter and model interfaces the repayment screen is typed against; all of
 * them are empty. IPresenter links IView with IModel, and IService has no members.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface BusinessHomeOwnLeaseAccountRepaymentContract {

    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
    }

    interface IModel extends IBaseModel {
    }

    interface IService {

    }

}
