/*
 * Forwards a withdrawal to the model and maps the result onto the view. A null bean shows a
 * network error and then `onFailure(null)`. A true state calls `onSuccess`. A false state shows
 * the server message as a toast, or a network error if the message is empty, then calls
 * `onFailure` with that message. If no model is set, the request is skipped silently.
 */
package com.jalreria.erp.module.consumer.home.own.balance;

import android.text.TextUtils;

import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class ConsumerHomeOwnBalancePresenter extends BasePresenter<ConsumerHomeOwnBalanceContract.IView, ConsumerHomeOwnBalanceContract.IModel> implements ConsumerHomeOwnBalanceContract.IPresenter {
    public ConsumerHomeOwnBalancePresenter(ConsumerHomeOwnBalanceContract.IView view, ConsumerHomeOwnBalanceContract.IModel model) {
        super(view, model);
    }
    @Override
    public void withdraw(String amount, String channel) {
        if (mModel == null) return;
        mModel.withdraw(amount, channel, create(bean -> {
            if (bean == null) {
                mView.showNetError();
                mView.onFailure(null);
            } else {
                String msg = bean.getMsg();
                if (bean.getState()) {
                    mView.onSuccess();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        mView.showToast(msg);
                    } else {
                        mView.showNetError();
                    }
                    mView.onFailure(msg);
                }

            }
        }, msg -> mView.showToast(msg)));
    }
}
