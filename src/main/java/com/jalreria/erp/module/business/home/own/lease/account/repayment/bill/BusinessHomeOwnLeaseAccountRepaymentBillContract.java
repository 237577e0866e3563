/*
 * Declares the IService, IView, IPresenter and IModel interfaces of the bill screen's MVP setup;
 * IPresenter ties IView to IModel, and the activity implements IView.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.bill;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

/**
 * Business Home Lease Repayment 所有者租赁   —— 还款 账单
 */
public interface BusinessHomeOwnLeaseAccountRepaymentBillContract {

    interface IService {

    }

    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

    }

    interface IModel extends IBaseModel {

    }
}
