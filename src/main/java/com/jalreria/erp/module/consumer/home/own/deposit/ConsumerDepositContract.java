/*
 * Declares the MVP contract and the HTTP endpoint for the paged deposit list. The view receives a
 * page of Parent items or a failure for a page; the presenter takes a page number and filters,
 * while the model and service take a row offset. The service issues a GET to report/deposit with
 * offset, type, b_type, start and end as query parameters and returns the wrapped result as a
 * Flowable.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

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

public interface ConsumerDepositContract {

    interface IView extends IBaseView {

        /**
         * hanMore tells the load-more helper whether another page can be requested.
         */
        void updateView(int page, List<Parent> data, boolean hanMore);

        void onFailure(int page);
    }

    interface IModel extends IBaseModel {

        /**
         * Receives an offset, not a page; the presenter does that conversion.
         */
        void queryData(int offset, int type, int bType, String start, String end, Rx2RequestListener<MessageStateResultBean<List<Parent>>> listener);
    }

    interface IService {

        @GET("report/deposit")
        Flowable<MessageStateResultBean<List<Parent>>> queryData(
                @Query("offset") int offset, @Query("type") int type, @Query("b_type") int bType, @Query("start") String start, @Query("end") String end);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

        void queryData(int page, int type, int bType, String start, String end);
    }
}
