/*
 * Ties the repayment screen, its presenter and its model together, and declares the two server
 * calls behind them. IService posts a JSON body to start a repayment and fetches a repayment's
 * state by id. IModel wraps those calls and reports through Rx2RequestListener, and IPresenter
 * receives the screen's events. IView exposes the amounts, channel and eligibility for the
 * presenter to read, plus setters for what the screen shows.
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import android.os.ResultReceiver;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.consumer.home.own.balance.Channel;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConsumerHomeOwnRepayReplaceContract{

    interface IService {

        /**
         * The body carries charge_channel, charge_amount and balance_amount as built by the model;
         * the reply wraps a JSON object.
         */
        @POST("account/rent-repay")
        Observable<MessageStateResultBean<JSONObject>> repay(@Body RequestBody bodyJson);

        /**
         * repay_id fills the {id} segment of the path.
         */
        @GET("account/rent-repay/check/{id}")
        Observable<StateBean> checkStatus(@Path("id") String repay_id);

    }

    interface IModel extends IBaseModel {

        /**
         * The listener receives true once the server confirms the repayment.
         */
        void checkStatus(String repay_id, Rx2RequestListener<Boolean> listener);

        void repay(String charge_channel, String charge_amount, String balance_amount, Rx2RequestListener<MessageStateResultBean<JSONObject>> listener);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

        /**
         * showProgress selects whether a progress indicator accompanies the check; the screen's
         * refresh passes false.
         */
        void checkStatus(boolean showProgress);

        void repay();

        void enterSuccess();

        void enterFailure(String msg);

        void onChangeChannel(Channel channel);

        void enterDetail();

        void callRepayAll();

        void onPayAmountChanged();

        void onTextFocusChanged();

        void setViews();

    }

    interface IView extends IBaseView {

        void showErrorMsg(String msg);

        void setViews();

        ResultReceiver getReceiver();

        void onSuccess();

        void onFailure(String error);

        String getChannel();

        /**
         * 是否可用于还款
         */
        boolean canRepay();

        /**
         * 此时是否可用于还款
         * @param canRepayNow
         */
        void setCanRepay(boolean canRepayNow);

        /**
         * Amount currently typed in the edit field, as opposed to getTotalRepayAmount, which is
         * the injected total due.
         */
        double getRepayAmount();

        double getTotalRepayAmount();

        double getBalanceAmount();

        void setRepayAmount(double amount);

        void setBalancePayAmount(double amount);

        void setAlipayChannel();

        void setWxChannel();

        void setRepayEditHint(CharSequence hint);

        boolean getEditFocus();

        void setListeners();

        void setButtonEnable(boolean canPay);
    }
}
