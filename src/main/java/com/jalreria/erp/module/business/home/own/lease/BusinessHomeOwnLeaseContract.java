/*
 * Declares empty view, presenter, model and service roles for the lease center activity, with the
 * presenter typed over this view and model.
 */
package com.jalreria.erp.module.business.home.own.lease;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface BusinessHomeOwnLeaseContract {

	interface IView extends IBaseView {

	}

	interface IPresenter extends IBasePresenter<IView, IModel> {
	}

	interface IModel extends IBaseModel {

	}

	interface IService {

	}
}
