/*
 * Declares the view, presenter, model and Retrofit service for the screen that adds a scanned
 * good, loads brand categories and puts goods in the cart. The presenter calls IModel methods,
 * which return nothing and deliver results only through the listener passed in. IService supplies
 * the Flowables that the model hands to those listeners. Each listener in IModel is typed to match
 * the service method's return type, so server results reach the presenter unchanged.
 */
package com.jalreria.erp.module.consumer.home.scan.appending;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.Category;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.CommodityAddedResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.AddCartResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsumerScanAppendingContract {
    /**
     * Callbacks the presenter uses to report category loading, commodity creation, cart and photo
     * results to the screen.
     */
    interface IView extends IBaseView {

        void update(List<Category> data);

        void updateCategoryFailure();

        void addCommoditySuccess(CommodityAddedResultBean data);

        void addCartSuccess(String response);

        void addCartFailure();

        void savePhotoSuccess();

        void savePhotoFailure();

    }

    /**
     * getCategory and addCommodity take a StoreProvider to supply cid and sid, while addToCart and
     * savePhoto take raw ids.
     */
    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getCategory(StoreProvider provider);

        void addCommodity(StoreProvider provider, CommodityDetail commodityDetail, Category category);

        void refineCommodity(StoreProvider provider, CommodityDetail commodityDetail, Category category);

        void addToCart(String cid, String sid, String gid);

        void savePhoto(String cid, MediaBean bean);
    }

    interface IModel extends IBaseModel {
        void getCategory(String cid, String sid, Rx2RequestListener<MessageStateResultBean<List<Category>>> listener);

        void addCommodity(StoreProvider provider, CommodityDetail commodityDetail, Category category, Rx2RequestListener<MessageStateResultBean<CommodityAddedResultBean>> listener);

        void addToCart(String cid, String sid, String gid, Rx2RequestListener<MessageStateResultBean<AddCartResultBean>> listener);

    }

    interface IService {
        /**
         * cid and sid are appended as query parameters to this GET.
         */
        @GET("goods/merchant-brands")
        Flowable<MessageStateResultBean<List<Category>>> getCategory(@Query("cid") String cid, @Query("sid") String sid);

        /**
         * The body is the JSON object the model builds from the provider, commodity and category
         * fields.
         */
        @POST("goods/create")
        Flowable<MessageStateResultBean<CommodityAddedResultBean>> addCommodity(@Body RequestBody requestBody);

        /**
         * description: 添加商品到购物车
         */
        @POST("carts/add")
        Flowable<MessageStateResultBean<AddCartResultBean>> addToCart(@Body RequestBody requestBody);
    }
}
