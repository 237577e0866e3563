/*
 * Builds the report/balance request through the shared Retrofit service creator and gives the
 * resulting Flowable to the presenter's listener.
 */
package com.jalreria.erp.module.consumer.home.own.balance.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.deposit.impl.Parent;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

public class ConsumerHomeOwnBalanceDetailModel implements ConsumerHomeOwnBalanceDetailContract.IModel{
    @Override
    public void queryData(int offset, int type, int bType, String start, String end, Rx2RequestListener<MessageStateResultBean<List<Parent>>> listener) {
        // Creates the service with the same first argument, 2, as the replace model, then builds
        // the query from the arguments as given.
        Flowable<MessageStateResultBean<List<Parent>>> queryData = RetrofitServiceCreator.getInstance()
                .createRetrofitService(2,
                        ConsumerHomeOwnBalanceDetailContract.IService.class)
                .queryData(offset,type,bType,start,end);
        // Only the request is built here; the listener from the presenter receives it together
        // with its callbacks.
        listener.create(queryData);
    }
}
