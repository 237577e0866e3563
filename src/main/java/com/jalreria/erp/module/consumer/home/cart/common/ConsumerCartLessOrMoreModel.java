/*
 * Performs the cart tab's network calls: the constructor builds the IService through
 * RetrofitServiceCreator with argument 2, and each method passes the resulting Flowable to the
 * given listener's create.
 */
package com.jalreria.erp.module.consumer.home.cart.common;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.cart.bean.CartListResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class ConsumerCartLessOrMoreModel implements ConsumerCartLessOrMoreContract.IModel {
    private ConsumerCartLessOrMoreContract.IService service;
    public ConsumerCartLessOrMoreModel() {
        this.service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerCartLessOrMoreContract.IService.class);
    }

    @Override
    public void getCartList(String rentDays, boolean useCredit, Rx2RequestListener<MessageStateResultBean<CartListResultBean>> listener) {
        // Negates the flag because the service sends it as no_credit, so useCredit true becomes
        // no_credit=false.
        listener.create(service.getCartList(rentDays,!useCredit));
    }

    @Override
    public void delete(String id, Rx2RequestListener<MessageStateResultBean<Integer>> listener) {
        listener.create(service.delete(id));
    }
}
