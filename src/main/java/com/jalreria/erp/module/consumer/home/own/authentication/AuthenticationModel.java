/*
 * Implements the model by building an IService through RetrofitServiceCreator and giving each
 * resulting Observable to the caller's listener via create. getAuthInfo and pushViewStatus use the
 * creator's overload without a base URL, and the other calls pass
 * DevelopConsumerRetrofitServiceProvider.getHBJBaseUrl(). Responses wrapped in
 * MessageStateResultBean pass through checkMessageBean with the listener first, so the listener
 * receives the inner bean. checkResult turns single status queries into a polling stream.
 */
package com.jalreria.erp.module.consumer.home.own.authentication;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.net.http.develop.impl.DevelopConsumerRetrofitServiceProvider;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AuthenticationModel implements AuthenticationContract.IModel {

    private static final String TAG = "AuthenticationModel";

    @Override
    public void getAuthInfo(Rx2RequestListener<AuthInfo> listener) {
        // The listener is typed for AuthInfo, so checkMessageBean must turn the wrapped observable
        // into one of AuthInfo before create subscribes.
        listener.create(checkMessageBean(RetrofitServiceCreator.getInstance()
                        .createRetrofitService(2,
                                AuthenticationContract.IService.class)
                        .getAuthInfo(),
                listener));
    }

    @Override
    public void authApply(AuthenticationBean bean, Rx2RequestListener<MessageStateResultBean<JSONObject>> listener) {
        Log.d(TAG, "authApply: bean="+bean);

        // fastjson's toJSON turns the bean into a JSONObject, which is cast raw to Map;
        // createFormBody then produces the RequestBody for the body overload of authApply.
        listener.create(RetrofitServiceCreator.getInstance()
                .createRetrofitService(DevelopConsumerRetrofitServiceProvider.getHBJBaseUrl(),
                        2,
                        AuthenticationContract.IService.class)
                .authApply(createFormBody((Map) JSONObject.toJSON(bean))));
    }

    @Override
    public void requestCharge(int auth_id, String channel, Rx2RequestListener<ChargeBean> listener) {
        listener.create(checkMessageBean(RetrofitServiceCreator.getInstance()
                        .createRetrofitService(DevelopConsumerRetrofitServiceProvider.getHBJBaseUrl(),
                                2,
                                AuthenticationContract.IService.class)
                        .requestCharge(auth_id, channel),
                listener));
    }

    @Override
    public void checkResult(int auth_id, Rx2RequestListener<Boolean> listener) {
        // Built once and reused by every polling tick instead of once per request.
        AuthenticationContract.IService service = RetrofitServiceCreator.getInstance()
                .createRetrofitService(DevelopConsumerRetrofitServiceProvider.getHBJBaseUrl(),
                        2,
                        AuthenticationContract.IService.class);
        // Poll the auth status every 1.5s until it reports success once
        listener.create(Observable.interval(1500, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> service.checkSResult(auth_id))
                .filter(StateBean::isState)
                .take(1)
                .map(StateBean::isState));
    }

    @Override
    public void pushViewStatus(Rx2RequestListener<StateMessageBean> listener) {
        listener.create(RetrofitServiceCreator.getInstance()
                .createRetrofitService(2,
                        AuthenticationContract.IService.class)
                .pushViewAuthStatus());
    }
}
