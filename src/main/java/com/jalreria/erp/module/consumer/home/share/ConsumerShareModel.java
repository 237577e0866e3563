/*
 * Fetches ranked goods for one offset. It builds a fresh Retrofit IService on each call and passes
 * that service's Flowable to listener.create.
 */
package com.jalreria.erp.module.consumer.home.share;

import com.jalreria.erp.module.consumer.home.share.bean.ShareGoodResult;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class ConsumerShareModel implements ConsumerShareContract.IModel {
    @Override
    public void queryRankingGood(int offset, Rx2RequestListener<ShareGoodResult> listener) {
        listener.create(RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerShareContract.IService.class).queryRankingGood(offset));
    }
}
