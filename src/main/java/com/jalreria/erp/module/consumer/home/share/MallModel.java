/*
 * Requests the mall URL with one Retrofit service built in the constructor and reused on each
 * call. The response goes through checkMessageBean with the listener before listener.create
 * receives it.
 */
package com.jalreria.erp.module.consumer.home.share;

import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class MallModel implements MallContract.IModel {
    MallContract.IService service;

    public MallModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, MallContract.IService.class);
    }

    @Override
    public void getUrl(String redirectUrl, Rx2RequestListener<String> listener) {
        listener.create(checkMessageBean(service.getUrl(redirectUrl), listener));
    }
}
