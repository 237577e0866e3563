package com.jalreria.erp.module.consumer.home.cart;

import android.text.TextUtils;

import com.jalreria.erp.module.consumer.counter.PaymentBean;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;

/**
 * Turns the cart into an order and hands its bill to the view; a refused order shows the server's
 * message, or the network error when it sends none.
 */
public class ConsumerCartPresenter extends BasePresenter<ConsumerCartContract.IView, ConsumerCartContract.IModel> implements ConsumerCartContract.IPresenter {

    public ConsumerCartPresenter(ConsumerCartContract.IView view, ConsumerCartContract.IModel model) {
        super(view, model);
    }

    @Override
    public void submit() {
        // Without a model the click does nothing and the view shows nothing.
        if (mModel == null) return;
        mModel.submit(mView.getRentDays(), mView.isUseCredit(), create(result -> {
            if (result == null) {
                // A null answer is treated as a network failure.
                mView.showNetError();
                return;
            }
            PaymentBean bill = result.getData();
            // A bill opens the counter only when state is true and data is present. A success
            // without a bill falls through to the message, or to the network error when there is
            // none.
            if (result.getState() && bill != null) {
                mView.toCounter(bill);
            } else if (TextUtils.isEmpty(result.getMsg())) {
                mView.showNetError();
            } else {
                mView.showToast(result.getMsg());
            }
        }, message -> mView.showToast(message)));
    }
}
