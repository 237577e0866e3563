/*
 * Fetches one commodity's detail: it builds the Retrofit service, requests the item by id, maps
 * the CommodityResult wrapper down to its JewelleryDetailProvider and hands the resulting Flowable
 * to the listener's create.
 */
package com.jalreria.erp.module.consumer.home.share.commodity;

import com.jalreria.erp.module.consumer.home.share.commodity.bean.CommodityResult;
import com.jalreria.erp.module.consumer.home.share.commodity.provider.JewelleryDetailProvider;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.functions.Function;

public class ConsumerShareCommodityModel implements ConsumerShareCommodityContract.IModel {

    @Override
    public void getCommodityDetail(String id, Rx2RequestListener<JewelleryDetailProvider> listener) {
        listener.create(RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerShareCommodityContract.IService.class).queryCommodityDetail(id).map(new Function<CommodityResult, JewelleryDetailProvider>() {
            @Override
            public JewelleryDetailProvider apply(CommodityResult commodityResult) {
                // If getData returns null, RxJava's map turns that into an error on the stream
                // rather than emitting null.
                return commodityResult.getData();
            }
        }));
    }
}
