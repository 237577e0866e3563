/*
 * Connects the account page to its model. Each action wraps a view callback in a listener built by
 * create and passes it to the model. Logout reports to exitSuccess on both success and error,
 * using null on error, so a failed request still clears local login state.
 */
package com.jalreria.erp.module.consumer.home.own;

import com.jalreria.erp.module.consumer.home.own.message.advertising.AdvertisingWebModel;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;
import com.jalreria.erp.utils.OtherUtil;

public class ConsumerOwnPresenter extends BasePresenter<ConsumerOwnContract.IView, ConsumerOwnContract.IModel> implements ConsumerOwnContract.IPresenter {
    public ConsumerOwnPresenter(ConsumerOwnContract.IView view, ConsumerOwnContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getOwnInfo() {
        if (mModel != null) {
            mModel.getOwnInfo(create(data -> mView.update(data)));
        }
    }

    @Override
    public void loginOut() {
        if (mModel != null) {
            mModel.loginOut(create(response -> mView.exitSuccess(response),
                    error -> mView.exitSuccess(null)));

        }
    }

    @Override
    public void pushMessageState() {
        // Unlike the other actions, this one calls AdvertisingWebModel directly and does not check
        // mModel.
        new AdvertisingWebModel().pushReadState(0, OtherUtil.parseLong("0"), create(b -> mView.onPushMessageState(b)));
    }
}
