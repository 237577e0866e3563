/*
 * Hands the view and model to BasePresenter; getHomeData, the only contract method here, has an
 * empty body, so no home data is fetched.
 */
package com.jalreria.erp.module.consumer.home;

import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class ConsumerPresenter extends BasePresenter<ConsumerContract.IView,ConsumerContract.IModel> implements ConsumerContract.IPresenter {
    public ConsumerPresenter(ConsumerContract.IView view, ConsumerContract.IModel iModel) {
        super(view, iModel);
    }

    @Override
    public void getHomeData() {
    }
}
