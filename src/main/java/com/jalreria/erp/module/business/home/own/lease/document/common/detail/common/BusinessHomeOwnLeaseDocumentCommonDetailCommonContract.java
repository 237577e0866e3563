/*
 * Defines the MVP contract for loading one order's detail in four variants: shared, abnormal,
 * completed and remanded. The presenter's getDetail takes a variant code and an order id. The
 * model has one method per variant, each handing a request to a listener typed with that variant's
 * response bean. The view receives the parsed result as an OrderDetailProvider or is told of
 * failure. All four service methods GET the same path, merchant/orders/{id}, with the id
 * substituted into the path. They differ only in the class Retrofit parses the JSON body into,
 * which decides the head and item types the view later shows.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.common;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.document.abnormal.detail.impl.AbnormalTestOrderDetailProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailProvider;
import com.jalreria.erp.module.business.home.own.lease.document.completion.detail.impl.CompletionTestOrderDetailHeadProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.share.detail.impl.ShareTestOrderDetailHeadProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.RemandTestOrderDetailHeadProviderImpl;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BusinessHomeOwnLeaseDocumentCommonDetailCommonContract {
    interface IPresenter extends IBasePresenter<IView,IModel> {
        /**
         * type is one of the fragment's Type constants; the presenter sends no request for any
         * other value.
         */
        void getDetail(int type,String id);
    }
    interface IView extends IBaseView {
        /**
         * data may be null, in which case the fragment shows an empty list.
         */
        void updateView(OrderDetailProvider data);
        void onError();
    }
    interface IModel extends IBaseModel {
        void getRemandDetail(String id, Rx2RequestListener<MessageStateResultBean<TestOrderDetailProviderImpl<RemandTestOrderDetailHeadProviderImpl>>> listener);
        void getShareDetail(String id,Rx2RequestListener<MessageStateResultBean<TestOrderDetailProviderImpl<ShareTestOrderDetailHeadProviderImpl>>> listener);
        void getAbnormalDetail(String id, Rx2RequestListener<MessageStateResultBean<AbnormalTestOrderDetailProviderImpl>> listener);
        void getCompleteDetail(String id,Rx2RequestListener<MessageStateResultBean<TestOrderDetailProviderImpl<CompletionTestOrderDetailHeadProviderImpl>>> listener);
    }
    interface IService {
        @GET("merchant/orders/{id}")
        Flowable<MessageStateResultBean<TestOrderDetailProviderImpl<RemandTestOrderDetailHeadProviderImpl>>> getRemandDetail(@Path("id")String id);
        @GET("merchant/orders/{id}")
        Flowable<MessageStateResultBean<TestOrderDetailProviderImpl<ShareTestOrderDetailHeadProviderImpl>>> getShareDetail(@Path("id")String id);
        @GET("merchant/orders/{id}")
        Flowable<MessageStateResultBean<AbnormalTestOrderDetailProviderImpl>> getAbnormalDetail(@Path("id")String id);
        @GET("merchant/orders/{id}")
        Flowable<MessageStateResultBean<TestOrderDetailProviderImpl<CompletionTestOrderDetailHeadProviderImpl>>> getCompleteDetail(@Path("id")String id);
    }
}
