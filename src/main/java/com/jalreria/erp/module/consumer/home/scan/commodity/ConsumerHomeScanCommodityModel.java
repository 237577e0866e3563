/*
 * Builds the Retrofit service once in its constructor and forwards each call to it. Each resulting
 * Flowable goes to the caller's listener, which subscribes to it and delivers the result.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.AddCartResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetailResult;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import okhttp3.RequestBody;

public class ConsumerHomeScanCommodityModel implements ConsumerHomeScanCommodityContract.IModel {
    private ConsumerHomeScanCommodityContract.IService service;

    public ConsumerHomeScanCommodityModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerHomeScanCommodityContract.IService.class);
    }

    @Override
    public void getDetail(String cid, String sid, String gid, Rx2RequestListener<CommodityDetailResult> listener) {
        listener.create(service.getDetail(cid, sid, gid));
    }

    @Override
    public void addToCart(String cid, String sid, String gid, Rx2RequestListener<MessageStateResultBean<AddCartResultBean>> listener) {
        // The cart endpoint takes a body, not query parameters, so the ids go in as one JSON
        // object with cid, sid and gid keys.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cid", cid);
        jsonObject.addProperty("sid", sid);
        jsonObject.addProperty("gid", gid);

        // The inherited create turns the JSON object into the request body.
        RequestBody body = create(jsonObject);
        listener.create(service.addToCart(body));
    }
}
