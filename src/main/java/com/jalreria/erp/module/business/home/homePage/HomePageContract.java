/*
 * Declares empty view, presenter, model and service roles for the home page, with the presenter
 * typed over this view and model.
 */
package com.jalreria.erp.module.business.home.homePage;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;

public interface HomePageContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
    }

    interface IModel extends IBaseModel {

    }

    interface IService {

    }
}
