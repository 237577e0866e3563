/*
 * Turns a 1-based page number into a 20-item offset and passes the result back to the view. A full
 * page of 20 signals that more data may follow, and a failure reports the page and shows a toast.
 */
package com.jalreria.erp.module.common.home.content.stores;

import com.amap.api.maps.model.LatLng;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class StoreListPresenter extends BasePresenter<StoreListContract.IView, StoreListContract.IModel> implements StoreListContract.IPresenter {
    public StoreListPresenter(StoreListContract.IView view, StoreListContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getStores(int page, LatLng point) {
        // If no model is attached, the request is dropped silently and the view gets no callback.
        if (mModel == null) return;
        // Page 1 maps to offset 0 and page 3 to offset 40.
        mModel.getStores((page - 1) * 20,point, mView.getAdapter(), create(data -> {
            // Exactly 20 results means more may exist; fewer ends loading more.
            mView.updateList(page, data, data.size() == 20);
        }, e -> {
            mView.updateListFailure(page);
            mView.showToast(e);
        }));
    }
}
