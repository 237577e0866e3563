/*
 * Empty MVP contract for the map home screen; its presenter, view, model and service interfaces
 * add nothing beyond their bases.
 */
package com.jalreria.erp.module.homemap;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface  HomeMapContract {
    interface IPresenter extends IBasePresenter<IView, IModel> {}

    interface IView extends IBaseView {}

    interface IModel extends IBaseModel {}

    interface IService {}
}
