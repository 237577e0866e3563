/*
 * Adapts Rx2RequestListener to optional lambda-style callbacks, so a caller supplies only the
 * handlers it needs. The shorter create overloads fill omitted arguments with null callbacks and
 * true for auto-progress, and they all end in the six-argument create. That overload builds the
 * listener, stores the callbacks in its fields and applies the auto-progress flag. Each overridden
 * event method forwards to its callback only when that callback is non-null.
 */
package com.jalreria.erp.net.http;

import com.trello.rxlifecycle2.LifecycleProvider;

public class DefaultRx2RequestListener<T> extends Rx2RequestListener<T> {
    private OnSuccessCallback<T> successCallback;
    private OnErrorCallback<String> onErrorCallback;
    private OnCompletedCallback completedCallback;
    private OnCancelCallback onCancelCallback;

    public DefaultRx2RequestListener(LifecycleProvider<?> provider) {
        super(provider);
    }

    @Override
    protected boolean autoProgress() {
        return super.autoProgress();
    }

    @Override
    public void onCompleted() {
        // The base completion handling runs before the caller's callback.
        super.onCompleted();
        if (completedCallback != null) {
            completedCallback.onCompleted();
        }
    }

    @Override
    public void onSuccess(T response) {
        // Unlike onCompleted and onCanceled, success and error do not call super, so with a null
        // callback nothing at all happens for these events.
        if (successCallback != null) {
            successCallback.onSuccess(response);
        }
    }

    @Override
    public void onError(String e) {
        if (onErrorCallback != null) {
            onErrorCallback.onError(e);
        }
    }

    @Override
    public void onCanceled() {
        // Base cancel handling runs first, then the optional callback.
        super.onCanceled();
        if (onCancelCallback != null) {
            onCancelCallback.onCanceled();
        }
    }

    /**
     * Shortest overload: the error, completion and cancel callbacks end up null and auto-progress
     * true, reached by chaining through the longer overloads.
     */
    public static <T> Rx2RequestListener<T> create(LifecycleProvider<?> provider,
                                                   OnSuccessCallback<T> successCallback){
        return create(provider, successCallback, null);
    }

    public static <T> Rx2RequestListener<T> create(LifecycleProvider<?> provider,
                                                   OnSuccessCallback<T> successCallback,
                                                   OnErrorCallback<String> onErrorCallback) {
        return create(provider, successCallback, onErrorCallback, null);
    }

    public static <T> Rx2RequestListener<T> create(LifecycleProvider<?> provider,
                                                   OnSuccessCallback<T> successCallback,
                                                   OnErrorCallback<String> onErrorCallback,
                                                   OnCompletedCallback completedCallback) {
        return create(provider, successCallback, onErrorCallback, completedCallback, true);
    }

    public static <T> Rx2RequestListener<T> create(LifecycleProvider<?> provider,
                                                   OnSuccessCallback<T> successCallback,
                                                   OnErrorCallback<String> onErrorCallback,
                                                   OnCompletedCallback completedCallback,
                                                   boolean isAutoProgress) {
        return create(provider, successCallback,
                onErrorCallback, completedCallback, null, isAutoProgress);
    }

    /**
     * Unlike the other five-argument overload, this one takes a cancel callback and fixes
     * auto-progress to true.
     */
    public static <T> Rx2RequestListener<T> create(LifecycleProvider<?> provider,
                                                   OnSuccessCallback<T> successCallback,
                                                   OnErrorCallback<String> onErrorCallback,
                                                   OnCompletedCallback completedCallback,
                                                   OnCancelCallback onCancelCallback) {
        return create(provider, successCallback, onErrorCallback, completedCallback,
                onCancelCallback,true);
    }

    public static <T> Rx2RequestListener<T> create(LifecycleProvider<?> provider,
                                                   OnSuccessCallback<T> successCallback,
                                                   OnErrorCallback<String> onErrorCallback,
                                                   OnCompletedCallback completedCallback,
                                                   OnCancelCallback onCancelCallback,
                                                   boolean isAutoProgress) {

        // The callbacks are written straight into private fields, which works because create
        // belongs to the same class; there are no setters, so a listener's callbacks cannot change
        // after create returns.
        DefaultRx2RequestListener<T> requestListener = new DefaultRx2RequestListener<>(provider);
        requestListener.successCallback = successCallback;
        requestListener.onErrorCallback = onErrorCallback;
        requestListener.completedCallback = completedCallback;
        requestListener.onCancelCallback = onCancelCallback;
        // The caller gets back whatever setAutoProgress returns, typed as the base
        // Rx2RequestListener.
        return requestListener.setAutoProgress(isAutoProgress);
    }
}
