/*
 * An empty MVP contract that names the view, presenter and model roles for the balance detail
 * page. None of its four interfaces adds members.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.detail;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface HomeOwnLeaseAccountUnsettledDetailContract {

    interface IPresenter extends IBasePresenter<IView, IModel> {
    }

    interface IView extends IBaseView {
    }

    interface IModel extends IBaseModel {
    }

    interface IService {
    }
}
