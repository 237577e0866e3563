/*
 * Declares the roles of the counter payment screen, implemented by the fragment, model and
 * presenter in this package. The presenter asks the model, and the model asks
 * IService.getPingCharge for a charge. The view hands that charge to the payment SDK. The
 * presenter then polls IService.getPaymentState with the returned charge id and tells the view the
 * outcome through updatePaymentState.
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
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsumerCounterPaymentContract {
    interface IView extends IBaseView {
        void updatePayment();

        void updatePayment(JsonObject jsonObject);

        void updatePaymentState(boolean state);

    }

    interface IModel extends IBaseModel {
        void getPingCharge(String chargeId, String chargeChannel, String chargeAmount, String balanceAmount, Rx2RequestListener<MessageStateResultBean<ChargeResultBean>> listener);

        void getPaymentState(String chargeId, Rx2RequestListener<StateMessageBean> listener);
    }

    interface IService {
        /**
         * The apply call sends its parameters as a JSON request body. The status call sends only
         * charge_id as a query parameter, and its result carries a state flag and a message.
         */
        @POST("orders/charge/apply")
        Flowable<MessageStateResultBean<ChargeResultBean>> getPingCharge(@Body RequestBody jsonObject);

        @GET("orders/charge/status")
        Observable<StateMessageBean> getPaymentState(@Query("charge_id") String chargeId);
    }

    interface IPresenter extends IBasePresenter<ConsumerCounterPaymentContract.IView, ConsumerCounterPaymentContract.IModel> {
        void getPingCharge(String chargeId, String chargeChannel, String chargeAmount, String balanceAmount);

        void checkPaymentState();
    }
}
