/*
 * Requests a bill detail through the model and passes the validated JSON to the view.
 * checkResultValidate from the base presenter decides whether the result is usable, and a null
 * from it becomes a failure.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class HomeOwnLeaseAccountBillDetailPresenter
        extends BasePresenter<HomeOwnLeaseAccountBillDetailContract.IView, HomeOwnLeaseAccountBillDetailContract.IModel>
        implements HomeOwnLeaseAccountBillDetailContract.IPresenter {

    public HomeOwnLeaseAccountBillDetailPresenter(HomeOwnLeaseAccountBillDetailContract.IView v, HomeOwnLeaseAccountBillDetailContract.IModel m) {
        super(v, m);
    }

    @Override
    public void getBillDetail(String url, String orderId) {
        // When mModel is null nothing is requested and the view receives neither update nor
        // updateFailure.
        if (mModel != null) {
            mModel.getBill(url, orderId, create(result -> {
                JSONObject data = checkResultValidate(result);
                if (data == null) {
                    mView.updateFailure();
                } else mView.update(data);
            }));
        }
    }
}
