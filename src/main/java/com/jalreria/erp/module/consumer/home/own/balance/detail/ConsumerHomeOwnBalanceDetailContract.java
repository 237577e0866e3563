/*
 * MVP contract for the balance-detail list. The view receives a page of Parent rows or a failure,
 * the presenter takes a page number plus filters, and the model takes a record offset and a
 * listener. The Retrofit service issues GET report/balance with the offset, type, b_type, start
 * and end query parameters.
 */
package com.jalreria.erp.module.consumer.home.own.balance.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.deposit.impl.Parent;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerHomeOwnBalanceDetailContract {

    interface IView extends IBaseView {
        /**
         * The third argument is filled by the presenter with "a full page came back", which the
         * activity uses as hasMore.
         */
        void updateView(int startPage, List<Parent> result, boolean hasSuccess);
        void onFailure(int current);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        /**
         * Here offset is a one-based page number; the presenter converts it before calling the
         * model.
         */
        void queryData(int offset,int type,int bType,String start,String end);
    }
    
    interface IModel extends IBaseModel {
        /**
         * The offset here is already a record count, for example 40 for page 3.
         */
        void queryData(int offset,int type,int bType,String start,String end, Rx2RequestListener<MessageStateResultBean<List<Parent>>> listener);
    }

    interface IService{
        @GET("report/balance")
        Flowable<MessageStateResultBean<List<Parent>>> queryData(@Query("offset") int offset,
                                                                 @Query("type") int type,
                                                                 @Query("b_type") int bType,
                                                                 @Query("start") String start,
                                                                 @Query("end") String end);
    }
    
}
