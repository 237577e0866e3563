/*
 * An empty MVP contract that names the view, presenter and model types of the unsettled-balance
 * page. IService declares nothing.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface HomeOwnLeaseAccountUnsettledContract {

    interface IPresenter extends IBasePresenter<IView, IModel> {
    }

    interface IView extends IBaseView {
    }

    interface IModel extends IBaseModel {
    }

    interface IService {
    }
}
