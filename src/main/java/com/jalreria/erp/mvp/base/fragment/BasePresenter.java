/*
 * Base presenter that holds the view and model it was built with, plus helpers for server replies
 * and request listeners. checkResultValidate unwraps a MessageStateResultBean and reports failures
 * through showError or the view's showNetError. Each create overload builds an Rx2RequestListener
 * through DefaultRx2RequestListener, always passing mView as the view together with whichever
 * callbacks the caller supplies.
 */
package com.jalreria.erp.mvp.base.fragment;

import android.text.TextUtils;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.net.http.DefaultRx2RequestListener;
import com.jalreria.erp.net.http.OnCancelCallback;
import com.jalreria.erp.net.http.OnCompletedCallback;
import com.jalreria.erp.net.http.OnErrorCallback;
import com.jalreria.erp.net.http.OnSuccessCallback;
import com.jalreria.erp.net.http.Rx2RequestListener;

public abstract class BasePresenter<V extends IBaseView, M extends IBaseModel> implements IBasePresenter<V, M> {

    protected V mView;

    protected M mModel;

    /**
     * Both references are stored as given and shared with every listener built by the create
     * overloads.
     */
    public BasePresenter(V mView, M mModel) {
        this.mView = mView;
        this.mModel = mModel;
    }

    /**
     * A null bean shows the generic network error and returns null. A bean with state false still
     * returns its data after showing the error, so a non-null result does not mean the request
     * succeeded. Example: state false, msg "Out of stock" → toast "Out of stock", then getData()
     * is returned.
     */
    protected <T> T checkResultValidate(MessageStateResultBean<T> t) {
        if (t == null) {
            mView.showNetError();
            return null;
        } else {
            boolean success = t.getState();
            String msg = t.getMsg();
            T data = t.getData();

            if (!success) {
                showError(msg);
            }
            return data;
        }
    }

    /**
     * A null or empty msg falls back to the view's generic network error, so the user always sees
     * some message on failure.
     */
    protected void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            mView.showNetError();
        } else {
            mView.showToast(msg);
        }
    }

    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback);
    }

    /**
     * Passes a null success callback, so only the default listener behaviour applies to the
     * result.
     */
    public <T> Rx2RequestListener<T> create() {
        return DefaultRx2RequestListener.create(mView, null);
    }


    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback, OnErrorCallback<String> onErrorCallback) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback, onErrorCallback);
    }

    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback, OnErrorCallback<String> onErrorCallback, OnCompletedCallback onCompletedCallback) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback, onErrorCallback, onCompletedCallback);
    }

    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback, OnErrorCallback<String> onErrorCallback, OnCompletedCallback onCompletedCallback, boolean interceptNextDefaultErrorCallback) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback, onErrorCallback, onCompletedCallback, interceptNextDefaultErrorCallback);
    }

    public <T> Rx2RequestListener<T> create(OnSuccessCallback<T> onSuccessCallback, OnErrorCallback<String> onErrorCallback, OnCompletedCallback onCompletedCallback, OnCancelCallback onCancelCallback, boolean interceptNextDefaultErrorCallback) {
        return DefaultRx2RequestListener.create(mView, onSuccessCallback, onErrorCallback, onCompletedCallback, onCancelCallback, interceptNextDefaultErrorCallback);
    }
}
