/*
 * Builds the charge request body and passes both calls to a Retrofit IService created once in the
 * constructor. For each call, the service's reactive stream is given to the listener the presenter
 * supplies, so results reach the presenter's callbacks.
 */
package com.jalreria.erp.module.consumer.counter.payment;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.ChargeResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class ConsumerCounterPaymentModel implements ConsumerCounterPaymentContract.IModel {
    private ConsumerCounterPaymentContract.IService service;

    public ConsumerCounterPaymentModel() {
        this.service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerCounterPaymentContract.IService.class);
    }

    @Override
    public void getPingCharge(String chargeId, String chargeChannel, String chargeAmount, String balanceAmount, Rx2RequestListener<MessageStateResultBean<ChargeResultBean>> listener) {
        // All four values go into the JSON body as strings under snake_case keys, for example
        // charge_amount "70" and balance_amount "30". create turns the object into the RequestBody
        // type that IService.getPingCharge takes.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("charge_id", chargeId);
        jsonObject.addProperty("charge_channel", chargeChannel);
        jsonObject.addProperty("charge_amount", chargeAmount);
        jsonObject.addProperty("balance_amount", balanceAmount);
        listener.create(service.getPingCharge(create(jsonObject)));
    }

    @Override
    public void getPaymentState(String chargeId, Rx2RequestListener<StateMessageBean> listener) {
        listener.create(service.getPaymentState(chargeId));
    }
}
