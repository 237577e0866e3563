/*
 * Declares the contract of the withdrawal screen. The view exposes getters and setters over its
 * widgets, and the presenter exposes one handler per user action. The model sends the withdraw
 * request through the IService Retrofit endpoint. Presenter calls go to the view for each screen
 * change, and view events come back through presenter methods.
 */
package com.jalreria.erp.module.consumer.home.own.balance;

import android.os.ResultReceiver;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 我的余额-余额提现-View与Present和Model交互
 */
public interface ConsumerHomeOwnBalanceReplaceContract {

    /**
     * 余额提现-发起提现-View与Presenter交互界面
     */
    public interface IView extends IBaseView {

        void onSuccess();

        void onFailure(String msg);

        void setListeners();

        void setViews();

        String getWithdrawAmount();

        String getWithdrawChannel();

        /**
         * Decides whether the submit button starts enabled.
         */
        boolean canWithdraw();

        double getBalanceAmount();

        void showErrorMsg(String message);

        void setButtonEnable(boolean enabled);

        void setWithdrawAmount(String amount);

        void setAmountTextHint(CharSequence hint);

        void setBalanceAmount(float balanceAmount);

        boolean getEditFocus();

        void setAlipayChannel();

        void setWxChannel();

        void setCanWithdraw(boolean canWithdraw);

        /**
         * Receiver that the failure page reports back to; it is placed in that page's extras as a
         * parcelable.
         */
        ResultReceiver getReceiver();

        void initKeyboard();

    }

    /**
     * 余额提现-发起提现-Presenter与Model交互界面
     */
    public interface IModel extends IBaseModel {

        /**
         * The amount is sent as the raw typed text and the channel as "alipay" or "wx"; the result
         * is delivered through the listener.
         */
        void withdraw(String amount, String channel, Rx2RequestListener<MessageStateResultBean<String>> listener);
    }

    public interface IPresenter extends IBasePresenter<IView, IModel> {

        void withdraw();

        void setViews();

        void callWithdrawAll();

        void toDetail();

        void onTextFocusChanged();

        void onTextChanged();

        void onChangeChannel(Channel channel);

        void enterSuccess();

        void enterFailure(String msg);
    }

    public interface IService {

        /**
         * POSTs a JSON body to the relative path account/withdraw and emits a bean carrying a
         * state flag and a message.
         */
        @POST("account/withdraw")
        Observable<MessageStateResultBean<String>> withdraw(@Body RequestBody requestBody);
    }
}
