/*
 * Declares empty view, presenter, model and service roles for the business home page, with the
 * presenter typed over this view and model.
 */
package com.jalreria.erp.module.business.home.index;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;

public interface BusinessHomePageContract {
	interface IView extends IBaseView {

	}

	interface IPresenter extends IBasePresenter<IView, IModel> {
	}

	interface IModel extends IBaseModel {

	}

	interface IService {

	}
}
