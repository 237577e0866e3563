/*
 * Model that turns a detail request into a Retrofit call on the report/detail endpoint and passes
 * that call to the caller's listener.
 */
package com.jalreria.erp.module.consumer.home.own.account.common;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class ConsumerHomeOwnAccountDetailModel implements ConsumerHomeOwnAccountDetailContract.IModel {
    /**
     * Built once, when the model is constructed, from RetrofitServiceCreator.getInstance(); every
     * request on this model instance reuses it.
     */
    private ConsumerHomeOwnAccountDetailContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerHomeOwnAccountDetailContract.IService.class);

    @Override
    public void getOrderDetail(String type, String value, Rx2RequestListener<MessageStateResultBean<JSONObject>> listener) {
        listener.create(service.getOrderDetail(type, value));
    }
}
