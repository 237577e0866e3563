/*
 * Builds the withdraw request: the amount and channel go into a JSON object that becomes the body
 * of the account/withdraw POST.
 */
package com.jalreria.erp.module.consumer.home.own.balance;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

/**
 * 我的余额-余额提现-发起提现-Model
 */
public class ConsumerHomeOwnBalanceReplaceModel implements ConsumerHomeOwnBalanceReplaceContract.IModel {

    @Override
    public void withdraw(String amount, String channel, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        ConsumerHomeOwnBalanceReplaceContract.IService service = RetrofitServiceCreator.getInstance()
                .createRetrofitService(2, ConsumerHomeOwnBalanceReplaceContract.IService.class);
        JsonObject object = new JsonObject();
        object.addProperty("amount", amount);
        object.addProperty("channel", channel);
        // create turns the JSON into the RequestBody the endpoint needs; flatMap defers the POST
        // until the observable is subscribed, and the chain is handed to the listener instead of
        // being subscribed here.
        listener.create(Observable.just(create(object))
                .flatMap(service::withdraw));
    }
}
