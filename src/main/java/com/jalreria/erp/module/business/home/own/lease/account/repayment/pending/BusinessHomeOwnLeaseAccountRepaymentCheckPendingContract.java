/*
 * Declares the view, model, service and presenter interfaces for the pending-check screen; all
 * four are empty and only bind the activity's presenter type to the base MVP interfaces.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.pending;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface BusinessHomeOwnLeaseAccountRepaymentCheckPendingContract {
    interface IView extends IBaseView {

    }

    interface IModel extends IBaseModel {

    }

    interface IService {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

    }
}
