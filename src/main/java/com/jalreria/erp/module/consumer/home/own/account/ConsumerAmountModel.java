/*
 * Turns a page request into a call to the report/transactions service. Retrofit builds the service
 * with argument 2, and the resulting Flowable is handed to the listener, which subscribes to it
 * and reports back.
 */
package com.jalreria.erp.module.consumer.home.own.account;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.account.impl.Parent;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

public class ConsumerAmountModel implements ConsumerAmountContract.IModel {
    @Override
    public void queryData(int index, int type, int bType, String start, String end, Rx2RequestListener<MessageStateResultBean<List<Parent>>> listener) {
        Flowable<MessageStateResultBean<List<Parent>>> flowable = RetrofitServiceCreator
                .getInstance()
                .createRetrofitService(2, ConsumerAmountContract.IService.class)
                .queryData(index, type, bType, start, end);
        // The request only runs once the listener subscribes, so nothing is sent before this call.
        listener.create(flowable);
    }
}
