/*
 * Fetches one deposit page: it creates the Retrofit service through RetrofitServiceCreator and
 * hands the resulting Flowable to the listener.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.deposit.impl.Parent;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import java.util.List;

public class ConsumerDepositModel implements ConsumerDepositContract.IModel {

    @Override
    public void queryData(int offset, int type, int bType, String start, String end, Rx2RequestListener<MessageStateResultBean<List<Parent>>> listener) {
        ConsumerDepositContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerDepositContract.IService.class);
        // The listener owns the request from here; this method itself returns nothing and reports
        // nothing.
        listener.create(service.queryData(offset, type, bType, start, end));
    }
}
