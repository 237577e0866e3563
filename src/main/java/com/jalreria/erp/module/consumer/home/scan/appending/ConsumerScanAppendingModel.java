/*
 * Implements the appending model by sending requests through one Retrofit service created in the
 * constructor. getCategory passes the service Flowable straight to the listener. addCommodity and
 * addToCart first build a JSON body from ids and product fields, turn it into a RequestBody with
 * create, and post it. Each Flowable is handed to the listener's create, so subscribing, result
 * handling and error handling are left to the listener.
 */
package com.jalreria.erp.module.consumer.home.scan.appending;

import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.Category;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.CommodityAddedResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.AddCartResultBean;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

public class ConsumerScanAppendingModel implements ConsumerScanAppendingContract.IModel {
    /**
     * Created once per model instance and reused by every request method.
     */
    private ConsumerScanAppendingContract.IService service;

    public ConsumerScanAppendingModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(
                2,
                ConsumerScanAppendingContract.IService.class
        );
    }

    @Override
    public void getCategory(String cid, String sid, Rx2RequestListener<MessageStateResultBean<List<Category>>> listener) {
        listener.create(service.getCategory(cid, sid));
    }

    @Override
    public void addCommodity(StoreProvider provider, CommodityDetail commodityDetail, Category category, Rx2RequestListener<MessageStateResultBean<CommodityAddedResultBean>> listener) {
        // Building the body inside map means it runs only when the stream is subscribed, and any
        // exception thrown while reading the fields arrives as a stream error instead of being
        // thrown by addCommodity.
        listener.create(Flowable.just(provider)
                .map(p -> {
                    JsonObject jsonObject = new JsonObject();
                    // cid and sid come from the provider, gid, bar and product data from
                    // commodityDetail, and bid and brand fields from the category.
                    jsonObject.addProperty("cid", p.provideCid());
                    jsonObject.addProperty("sid", p.provideSid());
                    jsonObject.addProperty("gid", commodityDetail.getGid());
                    jsonObject.addProperty("bid", category.getBid());
                    // Passing a Long makes brand_id a JSON number; the other properties keep the
                    // types their getters return.
                    jsonObject.addProperty("brand_id", Long.valueOf(category.getId()));
                    jsonObject.addProperty("brand_name", category.getName());
                    jsonObject.addProperty("bar", commodityDetail.getBar());
                    jsonObject.addProperty("name", commodityDetail.getTitle());
                    jsonObject.addProperty("price", commodityDetail.getSale());
                    jsonObject.addProperty("weight", commodityDetail.getWeight());
                    jsonObject.addProperty("cer", commodityDetail.getCer());
                    jsonObject.addProperty("stone_weight", commodityDetail.getStone_weight());
                    jsonObject.addProperty("stone_num", commodityDetail.getStone_number());
                    jsonObject.addProperty("vstone_weight", commodityDetail.getVstone_weight());
                    jsonObject.addProperty("vstone_num", commodityDetail.getVstone_number());
                    jsonObject.addProperty("color", commodityDetail.getColor());
                    jsonObject.addProperty("clarity", commodityDetail.getClarity());
                    jsonObject.addProperty("size", commodityDetail.getSize());
                    // create turns the JSON object into the RequestBody the service methods
                    // accept.
                    return create(jsonObject);
                })
                .flatMap(body -> service.addCommodity(body)));
    }

    /**
     * description: 添加商品到购物车
     */
    @Override
    public void addToCart(String cid, String sid, String gid, Rx2RequestListener<MessageStateResultBean<AddCartResultBean>> listener) {
        // Unlike addCommodity, this body is built at call time rather than on subscription.
        JsonObject obj = new JsonObject();
        obj.addProperty("cid", cid);
        obj.addProperty("sid", sid);
        obj.addProperty("gid", gid);
        RequestBody body = create(obj);
        listener.create(service.addToCart(body));
    }
}
