/*
 * Declares a second contract for the same apply and status endpoints, in which the view supplies
 * the charge id, amounts and channel itself. For that reason IPresenter.getPingCharge takes no
 * arguments, and checkPaymentState takes a flag for whether a dialog is shown. The model offers
 * getPaymentStateSingle beside getPaymentState, and both report a Boolean instead of the raw
 * StateMessageBean.
 */
package com.jalreria.erp.module.consumer.counter.payment;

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

public interface ConsumerCounterPaymentReplaceContract {

    interface IView extends IBaseView {
        void updatePayment();

        void updatePayment(JsonObject jsonObject);

        void updatePaymentState(boolean state);

        String getChargeId();

        String getChargeAmount();

        String getBalanceAmount();

        String getChargeChannel();

        boolean isDialogShown();

    }

    interface IModel extends IBaseModel {
        void getPingCharge(String chargeId, String chargeChannel, String chargeAmount, String balanceAmount, Rx2RequestListener<MessageStateResultBean<ChargeResultBean>> listener);

        void getPaymentStateSingle(String chargeId, Rx2RequestListener<Boolean> listener);

        void getPaymentState(String chargeId, Rx2RequestListener<Boolean> listener);
    }

    interface IService {
        @POST("orders/charge/apply")
        Flowable<MessageStateResultBean<ChargeResultBean>> getPingCharge(@Body RequestBody jsonObject);

        @GET("orders/charge/status")
        Flowable<StateMessageBean> getPaymentState(@Query("charge_id") String chargeId);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getPingCharge();

        void checkPaymentState(boolean dialogShow);
    }
}
