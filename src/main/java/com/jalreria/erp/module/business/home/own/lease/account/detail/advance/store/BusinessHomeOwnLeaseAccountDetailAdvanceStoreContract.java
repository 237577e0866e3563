/*
 * Declares empty MVP interfaces for the advance-store screen. IPresenter ties IView and IModel
 * together through IBasePresenter's type parameters.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.advance.store;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

/**
 * 新预支走账详情店内
 *
 */
public interface BusinessHomeOwnLeaseAccountDetailAdvanceStoreContract {

    interface IService {

    }

    interface IModel extends IBaseModel {

    }

    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

    }
}
