/*
 * Declares the view, model, presenter and Retrofit service types for the bill detail request. The
 * presenter calls IModel.getBill, the model issues IService.getBillDetail, and the view receives
 * either the JSON object or a failure call.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeOwnLeaseAccountBillDetailContract {
    interface IView extends IBaseView {
        void update(JSONObject json);

        void updateFailure();
    }

    interface IModel extends IBaseModel {
        void getBill(String url, String order_id, Rx2RequestListener<MessageStateResultBean<JSONObject>> listener);
    }

    interface IService {
        @GET
        Observable<MessageStateResultBean<JSONObject>> getBillDetail(
                @Url String url,
                @Query("id") String order_id);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getBillDetail(String url, String order_id);
    }
}
