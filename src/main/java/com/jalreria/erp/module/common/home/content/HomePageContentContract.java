/*
 * Defines the MVP contract for one home page tab that shows stores or people on a map. The view
 * exposes the map, its binding, the attacher and the two int types. The presenter drives setup,
 * queries and navigation. The model wraps the Retrofit service and reports through
 * Rx2RequestListener callbacks. IService lists the HTTP endpoints with their query, field and path
 * names.
 */
package com.jalreria.erp.module.common.home.content;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentContentFragmentBinding;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.common.home.HomePageType;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.attacher.MapViewAttacher;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomePageContentContract {
    /**
     * Implemented by HomePageContentFragment, whose type getters read their values lazily from the
     * fragment arguments.
     */
    interface IView extends IBaseView {
        TextureMapView getMapView();

        LayoutHomePageHasLoginFragmentContentFragmentBinding getBinding();

        MapViewAttacher getMapViewAttacher();

        @HomePageType
        int getType();

        @ContentType
        int getContentType();
    }

    /**
     * The fragment calls initView and then initMap during lazy view setup, and calls start on each
     * refresh.
     */
    interface IPresenter extends IBasePresenter<IView, IModel> {
        /**
         * 更新UI
         */
        void updateView();

        /**
         * 初始化其他UI
         */
        void initView();

        /**
         * 初始化地图
         */
        void initMap();

        /**
         * 刷新、查询完成之后更新界面或地图
         */
        void updateMap();

        void onFreeTrail();

        void toTitleLineDetail();

        /**
         * 查询附近的人
         */
        void queryPersons();

        /**
         * 查询附近的店
         */
        void queryStores();

        /**
         * 查询定位
         */
        void queryLocation();

        /**
         * 推送定位
         */
        void location();

        /**
         * 跳转咨询
         */
        void onConsult();

        /**
         * 跳转帮助
         */
        void onHelp();

        /**
         * 选中门店，跳转门店详情
         *
         * @param store
         */
        void onStoreDetail(@Nullable StoreDetail store);

        /**
         * 跳转免费水票说明
         */
        void onMoreExperience();


        /**
         * 领取水票
         */
        void onTrail();


        void onTimeLimitTrail();

        void updateOnTrailView();

        /**
         * 启动定位
         */
        void start();

    }

    /**
     * 定义Model层的接口
     */
    interface IModel extends IBaseModel {

        /**
         * Model calls return nothing. Each result or error goes to the listener given.
         */
        void pushLocation(LatLng mLocation, Rx2RequestListener<Boolean> listener);

        /**
         * An empty or null storeId or personId selects the first entry. Otherwise the entry with
         * that id is marked.
         */
        void getMapStores(LatLng mLocation, String storeId, Rx2RequestListener<List<Store>> listener);

        void getMapPersons(LatLng mLocation, String personId, Rx2RequestListener<List<Person>> listener);

        void getTitleLines(int offset, int pageSize, Rx2RequestListener<List<TitleLineProvider>> listener);

        void getStoreDetail(String id, Rx2RequestListener<StoreDetail> listener);

        void getGuideUrl(Rx2RequestListener<ArrayMap<String, String>> listener);

        void getGuideStep(Rx2RequestListener<GuideBean> listener);

        void pushGetGift(Rx2RequestListener<StateMessageBean> listener);

        void getLocation(Rx2RequestListener<Location> listener);
    }


    interface IService {

        /**
         * Sent as form fields in a POST body. The other endpoints put their arguments in the query
         * string or the path.
         */
        @FormUrlEncoded
        @POST("map/renters/coordinate")
        Observable<StateBean> pushLocation(@Field("longitude") double longitude, @Field("latitude") double latitude);

        /**
         * cid and sid carry the cached company and shop ids, or "0" when they are unknown.
         */
        @GET("map/stores")
        Observable<MessageStateResultBean<List<Store>>> getMapStoreList(@Query("longitude") double longitude, @Query("latitude") double latitude, @Query("cid") String cid, @Query("sid") String sid);

        @GET("map/renters")
        Observable<MessageStateResultBean<List<Person>>> getMapPersonList(@Query("longitude") double longitude, @Query("latitude") double latitude);

        /**
         * offset and page_size page through the headlines.
         */
        @GET("notify/headlines")
        Observable<MessageStateResultBean<List<TitleLineBean>>> getTitleLines(@Query("offset") int offset, @Query("page_size") int pageSize);

        @GET("map/stores/profile/{id}")
        Observable<MessageStateResultBean<StoreDetail>> getStoreDetail(@Path("id") String id);

        @GET("map/guides-url")
        Observable<MessageStateResultBean<ArrayMap<String, String>>> getGuideUrl();

        @GET("map/guide-step")
        Observable<MessageStateResultBean<GuideBean>> getGuideStep();

        /**
         * Returns the state message directly instead of a data wrapper, so the model does no
         * unwrapping.
         */
        @POST("map/renters/gift")
        Observable<StateMessageBean> pushGetGift();

        @GET("map/net-location")
        Observable<MessageStateResultBean<Location>> getLocation();
    }
}
