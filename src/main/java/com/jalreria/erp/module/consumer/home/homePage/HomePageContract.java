/*
 * Empty MVP contract that ties the home page's view, presenter and model interfaces to the shared
 * base types; none adds methods.
 */
package com.jalreria.erp.module.consumer.home.homePage;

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
