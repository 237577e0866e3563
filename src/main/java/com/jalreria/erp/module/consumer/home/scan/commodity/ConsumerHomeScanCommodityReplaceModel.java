/*
 * Performs the contract's network calls. The constructor builds a Retrofit service once through
 * RetrofitServiceCreator. getDetail passes the three ids straight to it, while addToCart first
 * wraps them in a JSON body. Each resulting Flowable is handed to the listener's create.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.AddCartResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetailResult;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import okhttp3.RequestBody;

public class ConsumerHomeScanCommodityReplaceModel implements ConsumerHomeScanCommodityReplaceContract.IModel{

    private ConsumerHomeScanCommodityContract.IService service;
    /**
     * The service is built once per model and reused for both calls.
     */
    public ConsumerHomeScanCommodityReplaceModel(){
        RetrofitServiceCreator creator = RetrofitServiceCreator.getInstance();
        service = creator.createRetrofitService(2 , ConsumerHomeScanCommodityContract.IService.class);
    }

    @Override
    public void getDetail(String cid, String sid, String gid, Rx2RequestListener<CommodityDetailResult> listener) {
        listener.create(service.getDetail(cid  , sid  ,gid));
    }

    @Override
    public void addToCart(String cid, String sid, String gid, Rx2RequestListener<MessageStateResultBean<AddCartResultBean>> listener) {
        // The body holds exactly cid, sid and gid; Gson's addProperty stores a null id as a JSON
        // null.
        JsonObject jsonObject =  new JsonObject();
        jsonObject.addProperty("cid" , cid);
        jsonObject.addProperty("sid" , sid);
        jsonObject.addProperty("gid" , gid);
        // create comes from IBaseModel and turns the JSON object into the RequestBody that the
        // POST takes.
        RequestBody requestBody = create(jsonObject);
        listener.create(service.addToCart(requestBody));
    }
}
