/*
 * Builds and sends the replacement compensation requests through a Retrofit service created once
 * for each model instance. Each resulting Flowable is handed to the listener the presenter
 * supplies.
 */
package com.jalreria.erp.module.consumer.counter.compensate;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.ChargeResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class ConsumerCounterCompensateReplaceModel implements ConsumerCounterCompensateReplaceContract.IModel {


    private ConsumerCounterCompensateContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerCounterCompensateContract.IService.class);

    @Override
    public void getPingCharge(String chargeChannel, String chargeParent, String orderTotal, String orderTwice, Rx2RequestListener<MessageStateResultBean<ChargeResultBean>> request) {
        JsonObject jo = new JsonObject();
        // Arguments map by position: the first goes to charge_id, the second to charge_channel,
        // the third to charge_amount and the fourth to balance_amount. create then turns the
        // object into the request body.
        jo.addProperty("charge_id", chargeChannel);
        jo.addProperty("charge_channel", chargeParent);
        jo.addProperty("charge_amount", orderTotal);
        jo.addProperty("balance_amount", orderTwice);
        request.create(service.getPingCharge(this.create(jo)));
    }

    @Override
    public void getPaymentState(String chargeId, Rx2RequestListener<StateMessageBean> request) {

        // The charge id is sent as the charge_id query parameter of the status endpoint.
        request.create(service.getPaymentState(chargeId));
    }
}
