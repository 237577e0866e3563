/*
 * Loads commodity detail for the view. It shows progress, asks the model for the item by id,
 * updates the view only with a non-null result and shows any error message as a toast.
 */
package com.jalreria.erp.module.consumer.home.share.commodity;

import com.jalreria.erp.module.consumer.home.share.commodity.provider.JewelleryDetailProvider;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class ConsumerShareCommodityPresenter extends BasePresenter<ConsumerShareCommodityContract.IView,ConsumerShareCommodityContract.IModel> implements ConsumerShareCommodityContract.IPresenter {

    public ConsumerShareCommodityPresenter(ConsumerShareCommodityContract.IView view, ConsumerShareCommodityContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getCommodityData(String id) {
        mView.showProgress();
        if (mModel != null) {
            // The view is passed to the listener's base constructor. Both callbacks dismiss the
            // progress, so it ends whether or not update runs.
            mModel.getCommodityDetail(id, new Rx2RequestListener<JewelleryDetailProvider>(mView) {
                @Override
                public void onSuccess(JewelleryDetailProvider provider) {
                    if (provider != null) {
                        mView.update(provider);
                    }
                    mView.dismissProgress();
                }

                @Override
                public void onError(String message) {
                    mView.showToast(message);
                    mView.dismissProgress();
                }
            });
        }
    }
}
