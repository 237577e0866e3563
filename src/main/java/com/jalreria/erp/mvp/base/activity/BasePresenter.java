/*
 * Keeps the view and model passed to its constructor and helps subclasses handle server replies.
 * checkResultValidate unwraps a MessageStateResultBean, reporting a network error for a null bean
 * or the server message for a false state, and the create overloads build Rx2RequestListener
 * instances bound to the same view through DefaultRx2RequestListener.
 */
package com.jalreria.erp.mvp.base.activity;

import android.text.TextUtils;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.net.http.DefaultRx2RequestListener;
import com.jalreria.erp.net.http.OnCancelCallback;
import com.jalreria.erp.net.http.OnCompletedCallback;
import com.jalreria.erp.net.http.OnErrorCallback;
import com.jalreria.erp.net.http.OnSuccessCallback;
import com.jalreria.erp.net.http.Rx2RequestListener;

public abstract class BasePresenter<V extends IBaseView, M extends IBaseModel>
        implements IBasePresenter<V, M> {

    protected V mView;
    protected M mModel;

    public BasePresenter(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    /**
     * Returns the data even when state is false, so callers must check it themselves; a bean with
     * state false, msg "denied" and some data shows a toast and still returns that data, while a
     * null bean returns null.
     */
    protected <T> T checkResultValidate(MessageStateResultBean<T> messageStateResultBean) {
        if (messageStateResultBean == null) {
            mView.showNetError();
            return null;
        }
        boolean state = messageStateResultBean.getState();
        String msg = messageStateResultBean.getMsg();
        T data = messageStateResultBean.getData();
        if (!state) {
            showError(msg);
        }
        return data;
    }

    /**
     * A null or empty message falls back to the generic network error; otherwise the message
     * itself is shown as a toast.
     */
    protected void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            mView.showNetError();
        } else {
            mView.showToast(msg);
        }
    }


    /**
     * Each overload forwards its callbacks with mView first; how the missing callbacks are filled
     * is decided inside DefaultRx2RequestListener.
     */
    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback);
    }

    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback, OnErrorCallback<String> onErrorCallback) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback, onErrorCallback);
    }

    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback, OnErrorCallback<String> onErrorCallback,
                                            OnCompletedCallback onCompletedCallback) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback, onErrorCallback, onCompletedCallback);
    }

    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback, OnErrorCallback<String> onErrorCallback,
                                            OnCompletedCallback onCompletedCallback, boolean showLoading) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback, onErrorCallback, onCompletedCallback, showLoading);
    }

    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback, OnErrorCallback<String> onErrorCallback,
                                            OnCompletedCallback onCompletedCallback, OnCancelCallback onCancelCallback, boolean showLoading) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback, onErrorCallback, onCompletedCallback, onCancelCallback, showLoading);
    }

}
