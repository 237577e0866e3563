/*
 * Registers this device's push client id with the server once both a client id and an SSO value
 * are known, and sends it again whenever either value changes. The two public setters share one
 * check that compares the incoming pair with the last stored pair, so each setter runs that check
 * before storing its own argument. The request runs on the io scheduler with up to three retries,
 * and a flag set on a successful state stops repeat sends of an unchanged pair.
 */
package com.jalreria.erp.module.common.message;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.net.http.RetrofitServiceCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 向服务器绑定消息token与账号信息
 * */
public class MessageAccountBinder {

    private static final String TAG = "MessageAccountBinder";
    private String ssoMessage;
    private boolean hasCompleted = false;
    private String clientId;
    private Disposable disposable;

    /**
     * The check runs before the assignment so it compares the new id with the previous one: with
     * "a" stored and completed, pushClientId("a") sends nothing, while pushClientId("b") sends.
     */
    public synchronized void pushClientId(String clientId) {
        Log.d(TAG, "pushClientId: clientId="+clientId);
        pushInternal(clientId,ssoMessage);
        this.clientId = clientId;
    }

    public synchronized void pushSSO(String sso) {
        Log.d(TAG, "pushSSO: sso="+sso);
        pushInternal(clientId,sso);
        this.ssoMessage = sso;
    }

    private void pushInternal(String clientId, String sso) {
        if(isValidate(clientId,sso)) push(clientId);
    }

    /**
     * True when either value differs from the stored one, or when the pair is unchanged but no
     * successful response has arrived yet.
     */
    private boolean isValidate(String messageToken, String sso) {
        if(TextUtils.isEmpty(messageToken)) return false;
        if(TextUtils.isEmpty(sso)) return false;
        if(!messageToken.equals(this.clientId)) return true;
        if(!sso.equals(this.ssoMessage)) return true;
        return !hasCompleted;
    }

    private void push(String clientId) {
        disposable = RetrofitServiceCreator.getInstance().createRetrofitService(2, MessageBinderService.class)
                .pushClientId(clientId)
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> {
                    if(bean.getState()) {
                        hasCompleted = true;
                    }
                },Throwable::printStackTrace,()->{

                },d->{

                });
    }

    public void destory() {
        if(disposable!=null &&  !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private static class Holder {
        private static MessageAccountBinder INSTANCE = new MessageAccountBinder();
    }

    public static MessageAccountBinder getInstance() {
        return Holder.INSTANCE;
    }

}
