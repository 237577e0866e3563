/*
 * Forwards read-state pushes from the web page to the model and only logs the outcome.
 */
package com.jalreria.erp.module.consumer.home.own.message.advertising;

import android.util.Log;

import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class AdvertisingWebPresenter extends BasePresenter<AdvertisingWebContract.IView,
        AdvertisingWebContract.IModel> implements AdvertisingWebContract.IPresenter {
    private static final String TAG = "AdvertisingWebPresenter";

    public AdvertisingWebPresenter(AdvertisingWebContract.IView iView, AdvertisingWebContract.IModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void pushReadState(int type, long id) {
        if (mModel != null) {
            // A false state and a request error log the same failure message, so the log alone
            // cannot tell them apart, and nothing reaches the view in either case.
            mModel.pushReadState(type, id, create(aBoolean -> {
                if (aBoolean) {
                    Log.d(TAG, "pushReadState:pushSuccess ");
                } else {
                    Log.d(TAG, "pushReadState: pushFailure");
                }
            }, throwable -> Log.d(TAG, "pushReadState: pushFailure")));
        }
    }
}
