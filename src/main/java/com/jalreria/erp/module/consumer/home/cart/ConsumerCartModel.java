package com.jalreria.erp.module.consumer.home.cart;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.counter.PaymentBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

/**
 * Sends the cart's order request through one Retrofit service, made when the model is built.
 */
public class ConsumerCartModel implements ConsumerCartContract.IModel {
    private ConsumerCartContract.IService service;

    public ConsumerCartModel() {
        this.service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerCartContract.IService.class);
    }

    @Override
    public void submit(String rentDays, boolean useCredit, Rx2RequestListener<MessageStateResultBean<PaymentBean>> listener) {
        // As in the cart list, the server asks whether credit is excluded, so the flag is inverted.
        listener.create(service.submit(rentDays, !useCredit));
    }
}
