/*
 * Empty marker interfaces binding the marking screen to the base MVP types, with IPresenter
 * pairing IView and IModel.
 */
package com.jalreria.erp.module.consumer.home.own.credit.marking;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface MarkingContract {

    interface IView extends IBaseView {
    }

    interface IModel extends IBaseModel {
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
    }

    interface IService {
    }
}
