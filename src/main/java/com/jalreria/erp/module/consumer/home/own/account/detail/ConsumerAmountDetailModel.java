/*
 * Fetches the order detail report for one bill type and order id.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class ConsumerAmountDetailModel implements ConsumerAmountDetailContract.IModel {

    @Override
    public void getOrderDetail(String type, String orderId, Rx2RequestListener<JSONObject> listener) {

        // Builds the report/detail call through the service creator, wraps it with
        // checkMessageBean from the base model, and hands the result to the listener's create.
        listener.create(checkMessageBean(RetrofitServiceCreator.getInstance()
                .createRetrofitService(2, ConsumerAmountDetailContract.IService.class)
                .getOrderDetail(type, orderId), listener));

    }
}
