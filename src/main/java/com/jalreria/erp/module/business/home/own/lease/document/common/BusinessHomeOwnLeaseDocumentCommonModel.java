/*
 * Loads one page of own-lease document rows by picking the IService request that matches the
 * status and handing the resulting Flowable to the caller's listener. Each branch widens the
 * parsed subclass list to the common summary row type, so all statuses share one listener type.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common;

import com.jalreria.erp.module.business.home.own.lease.document.common.impl.TestOrderSummeryItemProviderImpl;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import java.util.ArrayList;
import java.util.List;

public class BusinessHomeOwnLeaseDocumentCommonModel implements BusinessHomeOwnLeaseDocumentCommonContract.IModel {

    /**
     * Created once per model instance and reused for every page request.
     */
    private BusinessHomeOwnLeaseDocumentCommonContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, BusinessHomeOwnLeaseDocumentCommonContract.IService.class);

    /**
     * The five strings are sent by position as shop_id, date_type, date_start, date_end and query,
     * whatever the parameter names here suggest.
     */
    @Override
    public void getList(int offset, int status, String option, String type, String expired, String keyword, String orderNo, Rx2RequestListener<List<TestOrderSummeryItemProviderImpl>> listener) {
        // The presenter passes (page-1)*20, the server's offset of the page's first row.
        // -1 selects remand, 0 share, 1 completion and 2 abnormal. Any other status never calls
        // the listener, so no result or error arrives.
        switch (status) {
            case -1:
                // Remand ignores the numeric status and sends "0,2" with backed set to "0".
                listener.create(service.getRemandList(offset, "0,2", option, type, expired, keyword, orderNo, "0").map(result -> {
                    // Copied into a new list because in Java generics a list of a subclass is not
                    // assignable to List<TestOrderSummeryItemProviderImpl>; the other branches do
                    // the same.
                    List<TestOrderSummeryItemProviderImpl> list = new ArrayList<>();
                    list.addAll(result.getData());
                    return list;
                }));
                break;
            case 0:
                listener.create(service.getShareList(offset, status, option, type, expired, keyword, orderNo).map(result -> {
                    List<TestOrderSummeryItemProviderImpl> list = new ArrayList<>();
                    list.addAll(result.getData());
                    return list;
                }));
                break;
            case 1:
                listener.create(service.getCompletionList(offset, status, option, type, expired, keyword, orderNo).map(result -> {
                    List<TestOrderSummeryItemProviderImpl> list = new ArrayList<>();
                    list.addAll(result.getData());
                    return list;
                }));
                break;
            case 2:
                listener.create(service.getAbnormalList(offset, status, option, type, expired, keyword, orderNo).map(result -> {
                    List<TestOrderSummeryItemProviderImpl> list = new ArrayList<>();
                    list.addAll(result.getData());
                    return list;
                }));
                break;
        }
    }
}
