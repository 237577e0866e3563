/*
 * MVP contract for the store screen, grouping empty presenter, view, model and service interfaces;
 * the activity implements IView, and its createPresenter returns null.
 */
package com.jalreria.erp.module.business.home.own.lease.document.store;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface BusinessHomeOwnLeaseDocumentStoreContract {
    interface IPresenter extends IBasePresenter<IView,IModel>{

    }
    interface IView extends IBaseView{

    }
    interface IModel extends IBaseModel{

    }
    interface IService{

    }
}
