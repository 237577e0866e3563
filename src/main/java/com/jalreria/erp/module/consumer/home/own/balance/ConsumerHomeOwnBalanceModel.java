/*
 * Sends a withdrawal request. `withdraw` puts `amount` and `channel` into a Gson JSON object,
 * turns it into a request body with `create`, and passes a Flowable that posts it to the Retrofit
 * service into `listener.create`. The service is built once per model instance through
 * `RetrofitServiceCreator`.
 */
package com.jalreria.erp.module.consumer.home.own.balance;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

public class ConsumerHomeOwnBalanceModel implements ConsumerHomeOwnBalanceContract.IModel {
    private ConsumerHomeOwnBalanceContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerHomeOwnBalanceContract.IService.class);
    @Override
    public void withdraw(String amount, String channel, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("channel", channel);
        // The service call sits inside `flatMap`, so the POST is only issued when the Flowable
        // handed to the listener is subscribed.
        listener.create(Flowable.just(create(jsonObject))
                .flatMap(body -> service.withdraw(body)));
    }
}
