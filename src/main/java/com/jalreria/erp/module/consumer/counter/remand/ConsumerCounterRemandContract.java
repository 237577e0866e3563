/*
 * Groups the service, view, model and presenter interfaces of the remand screen; none of the four
 * adds members of its own.
 */
package com.jalreria.erp.module.consumer.counter.remand;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;

public interface ConsumerCounterRemandContract {

    interface IService {
    }

    interface IView extends IBaseView {
    }

    interface IModel extends IBaseModel {
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
    }


}
