/*
 * Declares empty view, model, presenter and service roles for the checkout activity. They satisfy
 * the MVP base types without adding any calls.
 */
package com.jalreria.erp.module.consumer.counter;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface ConsumerCheckCounterContract {
    interface IView extends IBaseView {

    }


    interface IModel extends IBaseModel {

    }

    interface IPresenter extends IBasePresenter<IView,IModel> {

    }

    interface IService {

    }
}
