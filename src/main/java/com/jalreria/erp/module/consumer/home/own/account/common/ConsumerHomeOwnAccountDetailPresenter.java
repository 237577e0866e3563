/*
 * Presenter that asks the model for an account detail and routes the reply. A checked JSON object
 * goes to the view; a failure message is shown as a toast.
 */
package com.jalreria.erp.module.consumer.home.own.account.common;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class ConsumerHomeOwnAccountDetailPresenter extends BasePresenter<ConsumerHomeOwnAccountDetailContract.IView, ConsumerHomeOwnAccountDetailContract.IModel> implements ConsumerHomeOwnAccountDetailContract.IPresenter {
    public ConsumerHomeOwnAccountDetailPresenter(ConsumerHomeOwnAccountDetailContract.IView mView, ConsumerHomeOwnAccountDetailContract.IModel mModel) {
        super(mView, mModel);
    }

    @Override
    public void getOrderDetail(String type, String value) {
        // With no model, no request is made and the view gets no callback at all.
        if (mModel==null)return;
        mModel.getOrderDetail(type, value, create(result->{
            JSONObject object=checkResultValidate(result);
            if (object!=null){
                mView.updateView(object);
            }
        },message->mView.showToast(message)));
    }
}
