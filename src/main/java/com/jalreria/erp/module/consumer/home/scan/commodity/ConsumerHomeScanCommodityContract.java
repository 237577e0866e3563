/*
 * Sets out the MVP roles for the commodity page. The view receives details and cart results, the
 * model turns calls into network requests, and the presenter connects the two. IService maps a GET
 * of goods/info with the three ids as query parameters and a POST to carts/add with a JSON body.
 * Each layer passes cid, sid and gid through unchanged.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.AddCartResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetailResult;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsumerHomeScanCommodityContract {
    interface IView extends IBaseView {
        void update(CommodityDetail bean);
        void update(StateMessageBean bean);
        /**
         * Receives the cart id the server returned for the new entry.
         */
        void addSuccess(String cartId);
        void addFailure();
    }

    interface IService {
        @GET("goods/info")
        Flowable<CommodityDetailResult> getDetail(@Query("cid") String cid, @Query("sid") String sid, @Query("gid") String gid);

        @POST("carts/add")
        Flowable<MessageStateResultBean<AddCartResultBean>> addToCart(@Body RequestBody json);
    }

    interface IModel extends IBaseModel {
        /**
         * Results arrive through the listener, not as a return value.
         */
        void getDetail(String cid, String sid, String gid, Rx2RequestListener<CommodityDetailResult> listener);
        void addToCart(String cid, String sid, String gid, Rx2RequestListener<MessageStateResultBean<AddCartResultBean>> listener);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getDetail(String cid, String sid, String gid);
        void addToCart(String cid, String sid, String gid);
    }
}
