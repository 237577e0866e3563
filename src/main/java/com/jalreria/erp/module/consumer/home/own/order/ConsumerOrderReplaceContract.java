/*
 * Contract for the order tab host. initData prepares the page adapter, and setViews drives the
 * view hooks in order, ending with setAdapter. The model and the service declare nothing.
 */
package com.jalreria.erp.module.consumer.home.own.order;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;

public interface ConsumerOrderReplaceContract {
    interface IPresenter extends IBasePresenter<IView,IModel>{
        void initData();

        void setViews();
    }

    interface IView extends IBaseView{
        void setToolBar();

        void setViewPager();

        void setTabLayout();

        void setAdapter(PagerAdapter adapter);

        /**
         * Supplies the FragmentManager that the page adapter is built with.
         */
        FragmentManager getAdapterFragmentManager();

    }

    interface IModel extends IBaseModel{

    }

    interface IService{

    }
}
