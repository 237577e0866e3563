/*
 * Declares the MVP roles for the repayment detail list: the presenter takes a page number and the
 * filters, the model runs the request through an Rx2RequestListener, and the view receives one
 * page or a failure.
 */
package com.jalreria.erp.module.consumer.home.own.repay.detail;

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

public interface ConsumerHomeOwnRepayDetailContract {

    interface IPresenter extends IBasePresenter<IView, IModel> {
        /**
         * offset is the page number from the load helper, not a row offset.
         */
        void queryData(int offset, int type, int bType, String start, String end);
    }

    interface IView extends IBaseView {
        /**
         * hasNextPage tells the load helper whether another page can be requested.
         */
        void updateView(int currentPage, List<Parent> currentPageData, boolean hasNextPage);

        /**
         * Receives the page number whose load failed.
         */
        void onFailure(int offset);
    }

    interface IModel extends IBaseModel {
        void queryData(int offset, int type, int bType, String start, String end, Rx2RequestListener<MessageStateResultBean<List<Parent>>> listener);
    }

    /**
     * Retrofit description of the report/back request, returning a Flowable of Parent lists.
     */
    interface IService {

        /**
         * 待还货值明细接口
         *
         * @param offset 偏移量
         * @param type   明细收支类型 0:全部  1:收入  2:支出
         * @param bType  业务类型 0:全部业务  1:体验业务  2:还货退保  3:归还货值  4:定损赔付
         * @param start  开始时间
         * @param end    结束时间
         */
        @GET("report/back")
        Flowable<MessageStateResultBean<List<Parent>>> queryData(
                @Query("offset") int offset,
                @Query("type") int type,
                @Query("b_type") int bType,
                @Query("start") String start,
                @Query("end") String end);

    }

}
