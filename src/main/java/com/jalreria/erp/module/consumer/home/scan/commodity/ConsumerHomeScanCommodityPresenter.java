/*
 * Connects the commodity view to its model. Each call shows progress, asks the model, and maps the
 * server result onto view callbacks. Detail results go to update, and cart results go to
 * addSuccess, addFailure or a message.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.AddCartResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetailResult;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class ConsumerHomeScanCommodityPresenter extends BasePresenter<ConsumerHomeScanCommodityContract.IView, ConsumerHomeScanCommodityContract.IModel> implements ConsumerHomeScanCommodityContract.IPresenter {

    private static final String TAG = "CommodityPresenter";

    public ConsumerHomeScanCommodityPresenter(ConsumerHomeScanCommodityContract.IView view, ConsumerHomeScanCommodityContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getDetail(String cid, String sid, String gid) {
        mView.showProgress();

        if (mModel != null) {
            mModel.getDetail(cid, sid, gid, new Rx2RequestListener<CommodityDetailResult>(mView) {
                @Override
                public void onSuccess(CommodityDetailResult bean) {
                    mView.dismissProgress();
                    if (bean == null) {
                        return;
                    }

                    CommodityDetail data = bean.getData();
                    if (data != null) {
                        mView.update(data);
                    }
                    if (!bean.getState()) {
                        mView.showToast(bean.getMsg());
                    }
                }

                // This override only dismisses progress.
                @Override
                public void onError(String message) {
                    mView.dismissProgress();
                }
            });
        }
    }

    @Override
    public void addToCart(String cid, String sid, String gid) {
        mView.showProgress();

        if (mModel != null) {
            // create builds the listener from a success callback and an error callback. A null
            // result shows the network error. State true with data passes the new cart id to
            // addSuccess. State true without data shows the message, or the network error when the
            // message is empty. State false calls addFailure first and then does the same. For
            // example, state true, no data and an empty msg ends in showNetError.
            mModel.addToCart(cid, sid, gid, create(bean -> {
                if (bean == null) {
                    Log.d(TAG, "addToCart: enter this line 1");
                    mView.showNetError();
                } else {
                    boolean success = bean.getState();
                    String msg = bean.getMsg();
                    AddCartResultBean data = bean.getData();

                    if (success) {
                        Log.d(TAG, "addToCart: enter this line2");
                        if (data != null) {
                            mView.addSuccess(data.getCart_id());
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                mView.showNetError();
                            } else {
                                mView.showToast(msg);
                            }
                        }
                    } else {
                        Log.d(TAG, "addToCart: enter this line3");
                        mView.addFailure();

                        if (TextUtils.isEmpty(msg)) {
                            mView.showNetError();
                        } else {
                            mView.showToast(msg);
                        }
                    }
                }
            }, errorMessage -> {
                Log.d(TAG, "addToCart: enter this line 4");
                mView.showToast(errorMessage);
            }));
        }
    }
}
