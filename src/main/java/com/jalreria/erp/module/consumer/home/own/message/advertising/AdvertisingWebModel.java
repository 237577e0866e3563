/*
 * Creates the read-state service and turns each push into an Observable of the server's state
 * flag, which is handed to the given listener.
 */
package com.jalreria.erp.module.consumer.home.own.message.advertising;

import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class AdvertisingWebModel implements AdvertisingWebContract.IModel{
    private AdvertisingWebContract.IService service;

    public AdvertisingWebModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2,
                AdvertisingWebContract.IService.class);
    }

    @Override
    public void pushReadState(int type, long id, Rx2RequestListener<Boolean> listener) {
        // The listener subscribes to a stream that emits isState from the StateBean reply.
        listener.create(service.pushReadState(type, id)
                .map(StateBean::isState));
    }
}
