/*
 * Defines the MVP contract for the store list. The view supplies its adapter, the presenter takes
 * a page and a location, and the model wraps each store in a BaseItem bound to that adapter.
 * IService describes the HTTP endpoint, which takes an offset and a location sent as strings.
 */
package com.jalreria.erp.module.common.home.content.stores;

import com.amap.api.maps.model.LatLng;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.common.home.content.Store;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.mvp.base.activity.list.ListCommonContract;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoreListContract {
    interface IView extends IBaseView, BaseAdapterProvider, ListCommonContract.IView {
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getStores(int page,LatLng point);
    }

    interface IModel extends IBaseModel, ListCommonContract.IModel {
        /**
         * index is an item offset, not a page number; the presenter does the conversion.
         */
        void getStores(int index, LatLng point,BaseAdapter adapter, Rx2RequestListener<List<BaseItem>> listener);
    }

    interface IService {
        /**
         * Longitude and latitude travel as decimal strings in the query.
         */
        @GET("map/stores/list")
        Observable<MessageStateResultBean<List<Store>>> getStores(@Query("offset") int index, @Query("longitude") String longitude,@Query("latitude") String latitude);
    }
}
