/*
 * Turns the screen's repay and check requests into Retrofit calls and hands the resulting
 * observables to the caller's listener. repay sends the channel and both amounts as one JSON body.
 * checkStatus turns a single status request into a timed poll that emits one true.
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ConsumerHomeOwnRepayReplaceModel implements ConsumerHomeOwnRepayReplaceContract.IModel {

    @Override
    public void repay(String charge_channel, String charge_amount, String balance_amount, Rx2RequestListener<MessageStateResultBean<JSONObject>> listener) {
        ConsumerHomeOwnRepayReplaceContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerHomeOwnRepayReplaceContract.IService.class);
        // Wrapping the work in just plus flatMap delays building the body and sending the request
        // until the listener subscribes.
        listener.create(Observable.just(charge_channel).flatMap(
                channel -> {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("charge_channel", channel);
                    jsonObject.addProperty("charge_amount", charge_amount);
                    jsonObject.addProperty("balance_amount", balance_amount);
                    return service.repay(create(jsonObject));
                }));
    }

    /**
     * The first request goes out 1.5 s after subscription, then one more every 1.5 s. Each tick
     * starts its own request, so slow replies can overlap. False states are dropped, and take(1)
     * ends the stream at the first true. Example: false at 1.5 s and 3 s, then true at 4.5 s,
     * emits true once and completes. A failed request ends the stream with an error.
     */
    @Override
    public void checkStatus(String id, Rx2RequestListener<Boolean> listener) {
        ConsumerHomeOwnRepayReplaceContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerHomeOwnRepayReplaceContract.IService.class);
        // poll until the server reports the repayment as done
        listener.create(Observable.interval(1500, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> service.checkStatus(id))
                .filter(StateBean::isState)
                .take(1)
                .map(StateBean::isState));
    }

}
