package com.jalreria.erp.module.business.home.own.lease.document;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

/**
 * An empty contract. The documents screen returns a null presenter; its lists load themselves.
 */
public interface BusinessHomeOwnLeaseDocumentContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
    }

    interface IModel extends IBaseModel {
    }

    interface IService {
    }
}
