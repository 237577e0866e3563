/*
 * Groups the MVP service, view, model and presenter interfaces for the return detail screen; none
 * of them adds members to its base interface.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface BusinessHomeOwnLeaseRemandDetailContract {
    interface IService {

    }

    interface IView extends IBaseView {

    }

    interface IModel extends IBaseModel {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

    }
}
