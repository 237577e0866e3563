/*
 * Declares the parts of the account-detail screen. The presenter asks for a detail by type and
 * value, the model issues the request through a listener, and the view receives the resulting JSON
 * object. Requests go through IService's GET on report/detail, where the value is sent as the id
 * query parameter, not under its own name.
 */
package com.jalreria.erp.module.consumer.home.own.account.common;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerHomeOwnAccountDetailContract {
    interface IPresenter extends IBasePresenter<IView,IModel>{
        void getOrderDetail(String type,String value);
    }
    interface IView extends IBaseView{
        void updateView(JSONObject result);
    }
    interface IModel extends IBaseModel{
        void getOrderDetail(String type,String value,Rx2RequestListener<MessageStateResultBean<JSONObject>> listener);
    }
    interface IService{
        @GET("report/detail")
        Flowable<MessageStateResultBean<JSONObject>> getOrderDetail(@Query("type") String type,@Query("id") String value);

    }
}
