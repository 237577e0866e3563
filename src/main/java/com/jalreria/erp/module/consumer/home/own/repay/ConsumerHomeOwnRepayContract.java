/*
 * Defines the repayment flow: the view asks the presenter to repay with a channel and two amounts.
 * The model posts that request and can poll a repayment id until the server reports success. The
 * view is called back with the charge to pay, the repayment id, and success or failure.
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.trello.navi2.NaviComponent;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConsumerHomeOwnRepayContract {

    interface IPresenter extends IBasePresenter<IView, IModel> {

        /**
         * Amounts travel as decimal strings: chargeAmount through the channel, balanceAmount from
         * the account balance.
         */
        void repay(String channel, String chargeAmount, String balanceAmount);
        /**
         * The flag is forwarded as ignoreRequestListener; how it is used is left to the
         * implementing presenter.
         */
        void checkStatus(boolean ignoreRequestListener);
        /**
         * Receives the charge string that toPingpp got, together with a lifecycle-aware component.
         */
        void Pingpp(NaviComponent activity, String charge);
    }

    interface IView extends IBaseView {
        void updateRepayId(String repayId);
        void onRepaySuccess();
        void onRePayFailure();
        void toPingpp(String charge);
    }

    interface IModel extends IBaseModel{
        void repay(String channel, String chargeAmount, String balanceAmount,
                   Rx2RequestListener<MessageStateResultBean<JSONObject>> listener);

        /**
         * The listener receives a Boolean once the repayment id is confirmed.
         */
        void checkStatus(String repayId, Rx2RequestListener<Boolean> listener);
    }

    interface IService {
        /**
         * The body is a JSON request body built by the model.
         */
        @POST("account/rent-repay")
        Flowable<MessageStateResultBean<JSONObject>> repay(@Body RequestBody body);

        /**
         * The repayment id fills the {id} path segment.
         */
        @GET("account/rent-repay/check/{id}")
        Observable<StateBean> checkStatus(@Path("id") String id);
    }
}
