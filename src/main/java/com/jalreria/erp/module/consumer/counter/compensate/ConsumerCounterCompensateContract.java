/*
 * Defines the compensation checkout's MVP roles and its HTTP endpoints. The presenter requests a
 * charge and later checks its status, and the model makes both calls through an
 * Rx2RequestListener. The view receives either the charge JSON that opens payment or a paid/unpaid
 * flag.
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

public interface ConsumerCounterCompensateContract {
    interface IView extends IBaseView {
        void updatePayment(JsonObject object);

        void updatePaymentState(boolean paid);

        void updatePayment();
    }

    interface IModel extends IBaseModel {
        void getPingCharge(String chargeId, String chargeChannel, String chargeAmount, String balanceAmount, Rx2RequestListener<MessageStateResultBean<ChargeResultBean>> listener);

        void getPaymentState(String chargeId, Rx2RequestListener<StateMessageBean> listener);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getPingCharge(String chargeId, String chargeChannel, String chargeAmount, String balanceAmount);

        void checkPaymentState();
    }

    interface IService {
        /**
         * The body is the JSON the model builds, with charge_id, charge_channel, charge_amount and
         * balance_amount all as strings.
         */
        @POST("orders/charge/apply")
        Flowable<MessageStateResultBean<ChargeResultBean>> getPingCharge(@Body RequestBody body);

        /**
         * charge_id goes in the query string, e.g. orders/charge/status?charge_id=42.
         */
        @GET("orders/charge/status")
        Flowable<StateMessageBean> getPaymentState(@Query("charge_id") String chargeId);

    }
}
