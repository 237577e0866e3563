/*
 * Sends the report/back query through the Retrofit service and hands the resulting Flowable to the
 * listener, which subscribes to it and delivers the reply.
 */
package com.jalreria.erp.module.consumer.home.own.repay.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.deposit.impl.Parent;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import java.util.List;

public class ConsumerHomeOwnRepayDetailModel implements ConsumerHomeOwnRepayDetailContract.IModel {
    @Override
    public void queryData(
            int offset, int type, int bType, String start, String end,
            Rx2RequestListener<MessageStateResultBean<List<Parent>>> listener) {
        listener.create(
                RetrofitServiceCreator.getInstance()
                        .createRetrofitService(2, ConsumerHomeOwnRepayDetailContract.IService.class)
                        .queryData(offset, type, bType, start, end)
        );
    }
}
