/*
 * Defines the store-detail MVP pieces. IService is the HTTP endpoint for booking. IView is what
 * the presenter calls to read the store id, share URL and alert flag and to push detail, brands,
 * head-lines and button state. IPresenter loads the detail, books the store and checks the alert.
 * IModel runs the detail, head-line and booking requests, reporting each through an
 * Rx2RequestListener.
 */
package com.jalreria.erp.module.common.home.content.stores.detail;

import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.common.home.content.StoreDetail;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.mvp.base.activity.list.ListCommonContract;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StoreDetailContract {
    /**
     * Books a store by form-encoded POST of its id and returns the server's state.
     */
    interface IService {
        @FormUrlEncoded
        @POST("map/renters/book")
        Observable<StateBean> bookStore(@Field("id")String id);
    }
    /**
     * Adapters are exposed so the presenter can bind items built for them.
     */
    interface IView extends IBaseView {
        String getStoreId();
        BaseAdapter getHeadLineAdapter();
        void updateHeadLines(List<BaseItem> headLines);
        void updateStoreDetail(StoreDetail storeDetailBean);
        void updateBrands(List<BaseItem> brandBeans);
        BaseAdapter getBrandAdapter();
        boolean isShouldAlert();
        String getShareUrl();
        void updateBookState(boolean isBook);
        void showButton(CharSequence text, boolean enabled);
        void hideButton();
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getStoreDetail();
        void bookStore();
        void checkAlert();
    }

    /**
     * Also takes on the common list model's contract.
     */
    interface IModel extends IBaseModel , ListCommonContract.IModel{
        void getStoreDetail(String storeId,Rx2RequestListener<StoreDetail> listener);
        void getHeadLines(int page,int pageSize,BaseAdapter adapter,Rx2RequestListener<List<BaseItem>> listener);
        void bookStore(String storeId,Rx2RequestListener<Boolean> listener);
    }
}
