/*
 * Declares the MVP contract for the commodity detail screen. The view supplies ids, the cart id,
 * the cached photo and the divider decoration, and it receives the built item list and the add
 * results. The model fetches details and adds to the cart, reporting through listener callbacks;
 * the presenter joins the two. IService describes the two HTTP calls with Retrofit annotations
 * that return RxJava Flowables.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.common.home.content.stores.ColorDividerItemDecoration;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.AddCartResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetailResult;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsumerHomeScanCommodityReplaceContract {
    /**
     * Implemented by the activity; the presenter reads ids and flags from it and pushes the list
     * and add outcomes into it.
     */
    interface IView extends IBaseView {
        /**
         * 更新详情
         * @param list
         */
        void update(List<BaseItem> list);

        /**
         * 获取商品的cid
         * @return
         */
        String getCid();

        /**
         * 获取商品id
         * @return
         */
        String getGid();

        /**
         * 获取商品的sid
         * @return
         */
        String getSid();

        /**
         * 获取购物车id
         * @return
         */
        String getCartId();

        /**
         * 获取上传照片
         * @return
         */
        MediaBean getMediaBean();

        /**
         * 获取装饰类
         * @return
         */
        ColorDividerItemDecoration getDecoration();

        /**
         * 打开相机
         */
        void onCamera();

        /**
         * 添加成功
         */
        void addSuccess(String cid);

        /**
         * 添加失败
         */
        void addFailure();

        /**
         * 是否加入控制按钮
         * @return
         */
        boolean shouldShowAdd();
    }

    /**
     * Results arrive through the given Rx2RequestListener rather than as return values; ids are
     * always passed in cid, sid, gid order.
     */
    interface IModel extends IBaseModel{
        /**
         * 获取详情
         * @param cid
         * @param sid
         * @param gid
         * @param listener
         */
        void getDetail(String cid, String sid, String gid , Rx2RequestListener<CommodityDetailResult> listener);


        /**
         * 添加到购物车
         * @param cid
         * @param sid
         * @param gid
         * @param listener
         */
        void addToCart(String cid , String sid ,String gid , Rx2RequestListener<MessageStateResultBean<AddCartResultBean>> listener);



    }

    /**
     * Retrofit endpoints, resolved against the base URL of the Retrofit instance that creates
     * them.
     */
    interface IService{
        /**
         * Sends the three ids as the query parameters cid, sid and gid.
         */
        @GET("goods/info")
        Flowable<CommodityDetailResult> getDetail(@Query("cid") String cid  , @Query("sid") String sid ,@Query("gid") String gid);


        /**
         * The caller supplies the whole body; nothing is added to it here.
         */
        @POST("carts/add")
        Flowable<MessageStateResultBean<AddCartResultBean>> addToCart(@Body RequestBody requestBody);
    }

    /**
     * addToCart may open the camera instead of sending when no photo is set, and setMediaBean is
     * how camera results reach the photo row.
     */
    interface IPresenter extends IBasePresenter<IView, IModel> {
        /**
         * 获取详情
         */
        void getDetail();

        /**
         * 设置照片
         * @param mediaBean
         */
        void setMediaBean(MediaBean mediaBean);
        /**
         * 加入购物车
         */
        void addToCart();
    }


}
