/*
 * Builds the bill detail service through RetrofitServiceCreator with argument 2 and passes the
 * resulting request Observable to the listener.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class HomeOwnLeaseAccountBillDetailModel implements HomeOwnLeaseAccountBillDetailContract.IModel {
    public HomeOwnLeaseAccountBillDetailModel() {
    }

    @Override
    public void getBill(String url, String order_id, Rx2RequestListener<MessageStateResultBean<JSONObject>> listener) {
        // This method does not send the request; a Retrofit Observable runs only when subscribed,
        // which is left to listener.create.
        listener.create(RetrofitServiceCreator.getInstance().createRetrofitService(
                2,
                HomeOwnLeaseAccountBillDetailContract.IService.class)
                .getBillDetail(url, order_id));
    }
}
