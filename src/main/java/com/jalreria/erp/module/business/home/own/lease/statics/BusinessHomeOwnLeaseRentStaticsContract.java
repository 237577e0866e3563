/*
 * Declares empty view, presenter, model and service roles for the rent statistics screen; the
 * native activity implements the view role and adds nothing to the base interfaces.
 */
package com.jalreria.erp.module.business.home.own.lease.statics;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface BusinessHomeOwnLeaseRentStaticsContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
    }

    interface IModel extends IBaseModel {
    }

    interface IService {
    }
}
