/*
 * Makes the compensation checkout's network calls. Each call builds its request and hands the
 * resulting Flowable to the caller's Rx2RequestListener through create, so every response goes to
 * that listener. One Retrofit service instance is made per model.
 */
package com.jalreria.erp.module.consumer.counter.compensate;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.ChargeResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class ConsumerCounterCompensateModel implements ConsumerCounterCompensateContract.IModel {
    private ConsumerCounterCompensateContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerCounterCompensateContract.IService.class);

    @Override
    public void getPingCharge(String chargeId, String chargeChannel, String chargeAmount, String balanceAmount, Rx2RequestListener<MessageStateResultBean<ChargeResultBean>> listener) {
        // The amounts go in as JSON strings, not numbers, because every parameter arrives as a
        // String.
        JsonObject object = new JsonObject();
        {
            object.addProperty("charge_id", chargeId);
            object.addProperty("charge_channel", chargeChannel);
            object.addProperty("charge_amount", chargeAmount);
            object.addProperty("balance_amount", balanceAmount);
        }
        // create(object) wraps the JSON as the RequestBody the POST endpoint expects.
        listener.create(service.getPingCharge(create(object)));
    }

    @Override
    public void getPaymentState(String chargeId, Rx2RequestListener<StateMessageBean> listener) {
        listener.create(service.getPaymentState(chargeId));
    }
}
