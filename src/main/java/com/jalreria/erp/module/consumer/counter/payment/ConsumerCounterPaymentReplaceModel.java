/*
 * Network side of the counter payment: it builds the charge request and checks whether an order is
 * paid. getPingCharge sends charge id, channel, charge amount and balance amount as a JSON body;
 * getPaymentState polls until the order reports paid, while getPaymentStateSingle asks once. Each
 * hands its Observable to the caller's Rx2RequestListener.
 */
package com.jalreria.erp.module.consumer.counter.payment;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.ChargeResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ConsumerCounterPaymentReplaceModel implements ConsumerCounterPaymentReplaceContract.IModel {

    private ConsumerCounterPaymentContract.IService service;

    public ConsumerCounterPaymentReplaceModel() {
        service = RetrofitServiceCreator.getInstance()
                .createRetrofitService(2, ConsumerCounterPaymentContract.IService.class);
    }

    Observable<Boolean> checkStatusObserve;

    @Override
    public void getPingCharge(String orderNo, String channel, String chargeAmount, String balanceAmount,
                              Rx2RequestListener<MessageStateResultBean<ChargeResultBean>> listener) {
        JsonObject args = new JsonObject();
        args.addProperty("charge_id", orderNo);
        args.addProperty("charge_channel", channel);
        args.addProperty("charge_amount", chargeAmount);
        args.addProperty("balance_amount", balanceAmount);
        listener.create(service.getPingCharge(create(args)));
    }

    @Override
    public void getPaymentState(String orderNo, Rx2RequestListener<Boolean> listener) {
        // Asks every 1.5 s, drops unpaid answers and completes after the first paid one, so it
        // only ever emits true; while unpaid it keeps polling.
        listener.create(
                checkStateBean(listener,
                        Observable.interval(1500, TimeUnit.MILLISECONDS)
                                .flatMap(aLong -> service.getPaymentState(orderNo))
                                .filter(StateMessageBean::getState)
                                .take(1)));
    }

    @Override
    public void getPaymentStateSingle(String orderNo, Rx2RequestListener<Boolean> listener) {
        // A single request whose state is passed on as it is, true or false.
        listener.create(
                service.getPaymentState(orderNo)
                        .map(StateMessageBean::getState));
    }
}
