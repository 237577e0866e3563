/*
 * Holds the center detail screen's MVP interfaces, all of them empty. IPresenter is parameterized
 * by this contract's own IView and IModel, which ties the three roles together.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.center;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface BusinessHomeOwnLeaseAccountDetailCenterContract  {

    interface IService {

    }

    interface IModel extends IBaseModel {

    }

    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

    }
}
