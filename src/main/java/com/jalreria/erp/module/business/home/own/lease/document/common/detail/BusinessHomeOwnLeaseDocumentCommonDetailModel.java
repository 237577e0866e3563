/*
 * Implements the print model by building the request from the contract's service and handing it to
 * the caller's listener.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class BusinessHomeOwnLeaseDocumentCommonDetailModel implements BusinessHomeOwnLeaseDocumentCommonDetailContract.IModel {
    /**
     * Built once per model instance when it is constructed, from the RetrofitServiceCreator
     * singleton, with the same first argument, 2, as the detail model.
     */
    private BusinessHomeOwnLeaseDocumentCommonDetailContract.IService service= RetrofitServiceCreator.getInstance().createRetrofitService(2, BusinessHomeOwnLeaseDocumentCommonDetailContract.IService.class);

    @Override
    public void print(String id, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        // A Retrofit RxJava Flowable is cold, so no request is sent here; it goes out only once
        // something subscribes, which is left to the listener.
        listener.create(service.print(id));
    }
}
