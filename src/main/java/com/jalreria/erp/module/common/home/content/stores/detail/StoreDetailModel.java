/*
 * Carries out the store-detail requests. Detail and head-line loading go to freshly created shared
 * home-content models. Booking uses this model's own service, whose boolean state is mapped out
 * and handed to the caller's listener.
 */
package com.jalreria.erp.module.common.home.content.stores.detail;

import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.common.home.content.BaseHomePageContentModel;
import com.jalreria.erp.module.common.home.content.StoreDetail;
import com.jalreria.erp.module.common.home.content.head.HeadLineListModel;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

public class StoreDetailModel implements StoreDetailContract.IModel {
    private StoreDetailContract.IService service;
    public StoreDetailModel()
    {
        // Builds the booking service once per model from the shared Retrofit creator.
        this.service=RetrofitServiceCreator.getInstance().createRetrofitService(2,StoreDetailContract.IService.class) ;
    }

    @Override
    public void getStoreDetail(String storeId, Rx2RequestListener<StoreDetail> listener) {
        new BaseHomePageContentModel().getStoreDetail(storeId, listener);
    }

    @Override
    public void getHeadLines(int page, int pageSize, BaseAdapter adapter, Rx2RequestListener<List<BaseItem>> listener) {
        new HeadLineListModel().getHeadLines(page,pageSize,adapter,listener);
    }

    @Override
    public void bookStore(String storeId, Rx2RequestListener<Boolean> listener) {
        // Turns the booking response into its boolean state, so the presenter sees true only when
        // the state flag is set.
        Observable<Boolean>observable=service.bookStore(storeId)
                .map(StateBean::isState);
        listener.create(observable);
    }
}
