/*
 * Declares the view, presenter, model and Retrofit service roles for pushing a message's read
 * state to the server.
 */
package com.jalreria.erp.module.consumer.home.own.message.advertising;

import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdvertisingWebContract {

    interface IView extends IBaseView{

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

        /**
         * The shown callers pass type 1 for advertising pages and type 0 for notifications.
         */
        void pushReadState(int type, long id);
    }


    interface IModel extends IBaseModel{

        void pushReadState(int type, long id, Rx2RequestListener<Boolean> listener);

    }


    /**
     * Posts type and id as form fields to account/notify/status; the model reduces the StateBean
     * reply to a boolean.
     */
    interface IService{
        @FormUrlEncoded
        @POST("account/notify/status")
        Observable<StateBean> pushReadState(@Field("type") int type, @Field("id") long id);
    }
}
