/*
 * Declares the consumer home screen's model, presenter, view and service roles: the presenter asks
 * for home data, the view receives it as a Flowable along with a cart count, and the service
 * supplies that Flowable.
 */
package com.jalreria.erp.module.consumer.home;

import com.jalreria.erp.module.consumer.home.bean.HomeData;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

import io.reactivex.Flowable;

public interface ConsumerContract {
    interface IModel extends IBaseModel {}
    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getHomeData();
    }

    interface IView extends IBaseView {
        void updateHome(Flowable<HomeData> model);
        void updateShoppingChart(int chartCount);
    }

    interface IService{
        Flowable<HomeData> queryHomeData();
    }
}
