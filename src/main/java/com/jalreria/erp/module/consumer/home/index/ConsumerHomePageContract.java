/*
 * Empty MVP contract that binds the consumer home page's view, presenter and model to the shared
 * base interfaces, with no methods of its own.
 */
package com.jalreria.erp.module.consumer.home.index;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;

public interface ConsumerHomePageContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

    }

    interface IModel extends IBaseModel {

    }

    interface IService {

    }
}
