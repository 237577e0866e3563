/*
 * Network side of repayment, backed by a Retrofit service. repay sends one POST whose body holds
 * the channel and both amounts. checkStatus turns the status endpoint into a poll that stops at
 * the first positive state. Both hand their streams to the caller's Rx2RequestListener, which
 * subscribes to them.
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ConsumerHomeOwnRepayModel implements ConsumerHomeOwnRepayContract.IModel {

    private ConsumerHomeOwnRepayContract.IService service;

    public ConsumerHomeOwnRepayModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerHomeOwnRepayContract.IService.class);
    }

    @Override
    public void repay(String channel, String chargeAmount, String balanceAmount, Rx2RequestListener<MessageStateResultBean<JSONObject>> listener) {
        // Wrapping in just(...).flatMap builds the JSON body only when the listener subscribes,
        // not when repay is called.
        listener.create(Flowable.just(channel).flatMap(channelInner -> {
            JsonObject params = new JsonObject();
            params.addProperty("charge_channel", channelInner);
            params.addProperty("charge_amount", chargeAmount);
            params.addProperty("balance_amount", balanceAmount);
            return service.repay(create(params));
        }));
    }

    @Override
    public void checkStatus(String repayId, Rx2RequestListener<Boolean> listener) {
        // Polls every 1500 ms, first after 1.5 s. States that are false are dropped and take(1)
        // ends the stream on the first true one, so the listener only ever sees true. Polling
        // continues until the subscription is disposed.
        listener.create(Observable.interval(1500, TimeUnit.MILLISECONDS).flatMap(aLong -> {
            return service.checkStatus(repayId);
        }).filter(StateBean::isState).take(1).map(StateBean::isState));
    }
}
