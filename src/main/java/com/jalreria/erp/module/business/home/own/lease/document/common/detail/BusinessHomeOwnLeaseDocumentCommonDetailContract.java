/*
 * Declares the MVP contract for printing one order. The presenter's print takes an order id and
 * the model forwards it with a listener. The service sends it as the form field order_id in a POST
 * to merchant/orders/print, and the view's updateState receives a success flag.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BusinessHomeOwnLeaseDocumentCommonDetailContract {
    interface IPresenter extends IBasePresenter<IView,IModel> {
        void print(String id);
    }
    interface IView extends IBaseView {
        void updateState(boolean success);
    }
    interface IModel extends IBaseModel {
        void print(String id, Rx2RequestListener<MessageStateResultBean<String>> listener);
    }
    interface IService {
        /**
         * Retrofit rejects a Field parameter on a method that lacks FormUrlEncoded.
         */
        @FormUrlEncoded
        @POST("merchant/orders/print")
        Flowable<MessageStateResultBean<String>> print(@Field("order_id")String id);
    }
}
