/*
 * Declares the empty view, presenter, model and service contracts for the goods detail screen; its
 * activity implements IView and creates no presenter.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail.goods;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface BusinessHomeOwnLeaseStaticsDetailGoodsContract {

    interface IView extends IBaseView {
        
    }

    interface IPresenter extends IBasePresenter<IView,IModel> {


    }

    interface IModel extends IBaseModel {


    }

    interface IService {


    }

}
