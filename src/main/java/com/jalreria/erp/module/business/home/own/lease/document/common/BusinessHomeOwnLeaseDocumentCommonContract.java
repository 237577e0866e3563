/*
 * Declares the MVP contract for the own-lease document lists. The presenter turns a page number
 * into a call on the model, the model picks one IService request by status, and the view receives
 * the parsed rows or an error for that page. All four IService requests hit GET merchant/orders
 * with the same query parameters and differ only in the row class Retrofit parses into. The remand
 * request also takes a string status and an extra backed flag.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common;

import com.jalreria.erp.module.bean.ResultBean;
import com.jalreria.erp.module.business.home.own.lease.document.abnormal.impl.AbnormalTestOrderSummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.common.impl.TestOrderSummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.completion.impl.CompletionTestOrderSummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.share.impl.ShareTestOrderSummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.impl.RemandTestOrderSummeryItemProviderImpl;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BusinessHomeOwnLeaseDocumentCommonContract {

    /**
     * Takes a row offset rather than a page; results arrive through the listener as the common
     * summary row type.
     */
    interface IModel extends IBaseModel {
        void getList(int offset, int status, String date, String option, String type, String expired, String keyword, Rx2RequestListener<List<TestOrderSummeryItemProviderImpl>> listener);
    }

    interface IService {
        @GET("merchant/orders")
        Flowable<ResultBean<List<ShareTestOrderSummeryItemProviderImpl>>> getShareList(@Query("offset") int offset, @Query("status") int status, @Query("shop_id") String shopId, @Query("date_type") String dateType, @Query("date_start") String dateStart, @Query("date_end") String dateEnd, @Query("query") String query);

        @GET("merchant/orders")
        Flowable<ResultBean<List<CompletionTestOrderSummeryItemProviderImpl>>> getCompletionList(@Query("offset") int offset, @Query("status") int status, @Query("shop_id") String shopId, @Query("date_type") String dateType, @Query("date_start") String dateStart, @Query("date_end") String dateEnd, @Query("query") String query);

        @GET("merchant/orders")
        Flowable<ResultBean<List<AbnormalTestOrderSummeryItemProviderImpl>>> getAbnormalList(@Query("offset") int offset, @Query("status") int status, @Query("shop_id") String shopId, @Query("date_type") String dateType, @Query("date_start") String dateStart, @Query("date_end") String dateEnd, @Query("query") String query);

        /**
         * Unlike the other requests, status is a string here, so one request can carry several
         * statuses, and backed adds one more filter.
         */
        @GET("merchant/orders")
        Flowable<ResultBean<List<RemandTestOrderSummeryItemProviderImpl>>> getRemandList(@Query("offset") int offset, @Query("status") String status, @Query("shop_id") String shopId, @Query("date_type") String dateType, @Query("date_start") String dateStart, @Query("date_end") String dateEnd, @Query("query") String query, @Query("backed") String backed);
    }

    interface IView extends IBaseView {

        /**
         * page and status echo the request, so the view can tell which list and page the rows
         * belong to.
         */
        void updateList(int page, int status, List<BaseItem> itemList);

        void onError(int page);

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        /**
         * Takes a 1-based page, which the presenter converts into an offset for the model.
         */
        void getList(int page, int status, String date, String option, String type, String expired, String keyword);
    }
}
