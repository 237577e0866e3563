/*
 * Declares the view, Retrofit service, model and presenter interfaces for replacement compensation
 * payments. The presenter calls the model, the model calls the service endpoints, and the results
 * return to the view through the view callbacks.
 */
package com.jalreria.erp.module.consumer.counter.compensate;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.ChargeResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsumerCounterCompensateReplaceContract {

    interface IView extends IBaseView {

        /**
         * Receives the charge JSON from the apply endpoint so the view can start the external
         * payment.
         */
        void updatePayment(JsonObject charge);

        void updatePaymentState(boolean result);

        void updatePayment();

    }

    /**
     * Retrofit endpoints. Apply takes a JSON request body, and status takes the charge id as the
     * charge_id query parameter.
     */
    interface IService {

        @POST("orders/charge/apply")
        Flowable<MessageStateResultBean<ChargeResultBean>> getPingCharge(@Body RequestBody requestBody);

        @GET("orders/charge/status")
        Flowable<StateMessageBean> getPaymentState(@Query("charge_id") String chargeId);

    }


    interface IModel extends IBaseModel {

        /**
         * The four strings are sent to the apply endpoint, and the listener receives the parsed
         * response.
         */
        void getPingCharge(String chargeId, String channel, String total, String twice, Rx2RequestListener<MessageStateResultBean<ChargeResultBean>> request);

        void getPaymentState(String chargeId, Rx2RequestListener<StateMessageBean> request);
    }


    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getPingCharge(String chargeChannel, String chargeParent, String orderTotal, String orderTwice);

        void checkPaymentState();
    }

}
