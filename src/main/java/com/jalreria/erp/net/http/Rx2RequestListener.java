/*
 * Wraps a Retrofit Observable or Flowable into a subscription that runs the call on an IO thread
 * and reports back on the main thread through onSuccess, onError, onCompleted and onCanceled. When
 * the provider is also an IView, a progress indicator is shown on subscribe and dismissed when the
 * call ends, unless setAutoProgress(false) was called. Errors become user-facing messages. A
 * ResultException with code 401 instead opens a re-login dialog, which is shared per top Activity
 * through a static map. Loading the class also installs a process-wide RxJava error handler.
 */
package com.jalreria.erp.net.http;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.ActivityStackManager;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.jalreria.erp.base.IBaseView;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.globle.User;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.mvp.base.IView;
import com.jalreria.erp.net.factory.ResultException;
import com.jalreria.erp.util.helper.BroadcastHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public abstract class Rx2RequestListener<T> implements OnSuccessCallback<T>, OnErrorCallback<String>, OnCompletedCallback {

    private final static String TAG = "Rx2RequestListener";
    /**
     * One re-login dialog per Activity, so repeated 401s on the same screen reuse it rather than
     * stacking dialogs. Keys and dialogs are both held weakly, so a finished Activity drops out of
     * the map.
     */
    private static WeakHashMap<Activity, WeakReference<Dialog>> dialogWeakHashMap;
    /**
     * Read inside the pipeline lambdas when they run, so changing it after create affects the
     * later show and dismiss calls of that subscription.
     */
    private boolean autoProgress = true;
    /**
     * Null when built from an IBaseView that is not a LifecycleProvider; both create methods then
     * subscribe to nothing and return null.
     */
    private LifecycleProvider<?> provider;


    static {
        // Runs once, when the class is first loaded, and replaces any global RxJava error handler.
        // It receives errors no subscriber can take, such as a network failure that arrives after
        // disposal. It never rethrows, so none of these errors crash the app.
        RxJavaPlugins.setErrorHandler((throwable) -> {
            if (throwable instanceof UndeliverableException) {
                // Undeliverable errors arrive wrapped, so the cause is unwrapped before the type
                // checks below.
                throwable = throwable.getCause();
            }
            if ((throwable instanceof IOException)) {
                throwable.printStackTrace();
                return;
            }
            if (throwable instanceof InterruptedException) {
                return;
            }
            if ((throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)) {
                throwable.printStackTrace();
                return;
            }
            // There is no return here, so an IllegalStateException is printed and then also
            // reaches the debug log below.
            if (throwable instanceof IllegalStateException) {
                throwable.printStackTrace();
            }
            Log.d(TAG, "accept: e=" + throwable);
        });
        dialogWeakHashMap = new WeakHashMap<>();
    }

    public Rx2RequestListener(LifecycleProvider<?> provider) {
        this.provider = provider;
    }

    public Rx2RequestListener(IBaseView view) {
        if (view instanceof LifecycleProvider<?>) {
            this.provider = (LifecycleProvider<?>) view;
        }
    }

    /**
     * 获取到自动进度标志,是否自动在网络请求时显示网络进度
     *
     * @return 是否自动关闭网络进度
     */
    protected boolean autoProgress() {
        return autoProgress;
    }

    /***
     * 设置是否自动进入网络请求进度
     *
     * @param autoProgress 是否自动
     * @param <LISTENER>   返回的监听
     * @return Listener
     */
    @SuppressWarnings({"unchecked", "WeakerAccess", "unused"})
    public <LISTENER extends Rx2RequestListener<T>> LISTENER setAutoProgress(boolean autoProgress) {
        this.autoProgress = autoProgress;
        // The unchecked cast lets a chained call keep the caller's subclass type. That type is
        // fixed by the assignment target, so naming a class this object is not an instance of
        // fails with ClassCastException there.
        return (LISTENER) this;
    }

    public LifecycleProvider<?> getProvider() {
        return this.provider;
    }

    @Override
    public void onCompleted() {
        Log.d(TAG, "onCompleted: ");
    }

    /**
     * Called only from doOnDispose or doOnCancel, that is, when the subscription is disposed or
     * cancelled before it ends.
     */
    public void onCanceled() {
        Log.d(TAG, "cancel: ");
    }

    /**
     * Returns the Disposable for cancelling the call, or null when there is no provider. Because
     * retry sits inside TransformRetrofit, upstream of doOnSubscribe, the progress indicator is
     * shown once per create call even when the request is retried.
     */
    public Disposable create(Observable<T> observable) {
        if (provider != null) {
            return TransformRetrofit(observable, provider)
                    .doOnSubscribe(disposable -> {
                        if (autoProgress) {
                            if (provider instanceof IView) {
                                ((IView) provider).showProgress();
                            }
                        }
                    }).doFinally(() -> {
                        if (autoProgress) {
                            if (provider instanceof IView) {
                                ((IView) provider).dismissProgress();
                            }
                        }
                    }).doOnDispose(() -> {
                        if (autoProgress) {
                            if (provider instanceof IView) {
                                ((IView) provider).dismissProgress();
                            }
                        }
                        onCanceled();
                    }).subscribe(t -> {
                        onSuccess(t);
                    }, e -> {
                        // Only errors that are left after the three retries in TransformRetrofit
                        // reach this mapping.
                        if (e instanceof ResultException) {
                            ResultException ex = ((ResultException) e);
                            // A 401 bypasses onError here; onError is called later from the
                            // buttons of the re-login dialog.
                            if (ex.getErrCode() == 401) {
                                enterLogin(ex.getErrMsg());
                            } else {
                                onError(ex.getErrMsg());
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            // 异常处理， 服务器响应异常
                            onError("连接超时，请确保较好的网络状况！");
                        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                            onError("当前网络不可用，请检查网络环境！");
                        } else {
                            // For other exceptions getMessage may be null, so onError can receive
                            // null.
                            onError(e.getMessage());
                        }
                        e.printStackTrace();
                    }, () -> {
                        onCompleted();

                        if (autoProgress) {
                            if (provider instanceof IView) {
                                ((IView) provider).dismissProgress();
                            }
                        }
                    });
        }
        return null;
    }


    /**
     * Same flow as the Observable overload, but uses doOnCancel for cancellation and relies on
     * doFinally alone to dismiss the progress on completion.
     */
    public Disposable create(Flowable<T> flowable) {

        if (provider != null) {
            return TransformRetrofit(flowable, provider)
                    .doOnSubscribe(subscription -> {
                        if (autoProgress) {
                            if (provider instanceof IView) {
                                ((IView) provider).showProgress();
                            }
                        }
                    }).doFinally(() -> {
                        if (autoProgress) {
                            if (provider instanceof IView) {
                                ((IView) provider).dismissProgress();
                            }
                        }
                    }).doOnCancel(() -> {
                        if (autoProgress) {
                            if (provider instanceof IView) {
                                ((IView) provider).dismissProgress();
                            }
                        }
                        onCanceled();
                    }).subscribe(t -> {
                        onSuccess(t);
                    }, e -> {
                        if (e instanceof ResultException) {
                            ResultException ex = ((ResultException) e);
                            if (ex.getErrCode() == 401) {
                                enterLogin(ex.getErrMsg());
                            } else {
                                onError(ex.getErrMsg());
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            // 异常处理， 服务器响应异常
                            onError("连接超时，请确保较好的网络状况！");
                        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                            onError("当前网络不可用，请检查网络环境！");
                        } else {
                            onError(e.getMessage());
                        }
                        e.printStackTrace();
                    }, () -> {
                        onCompleted();
                    });
        }
        return null;
    }

    /**
     * Retrofit 服务器回调方法的封装
     */
    public static <T> Observable<T> TransformRetrofit(Observable<T> observable, LifecycleProvider<?> provider) {
        // The order matters. subscribeOn runs the request on the IO scheduler. debounce passes an
        // item only after 800 ms without a newer one, or at completion. bindToLifecycle ends the
        // stream at the provider's matching lifecycle event. retry(3) resubscribes up to three
        // times, so a failing request is tried four times. observeOn delivers everything on the
        // main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .debounce(800, TimeUnit.MILLISECONDS)
                .compose(provider.bindToLifecycle())
                .unsubscribeOn(Schedulers.io())
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Retrofit 服务器回调方法的封装
     */
    public static <T> Flowable<T> TransformRetrofit(Flowable<T> flowable, LifecycleProvider<?> provider) {
        // Same chain as the Observable version, except that retry comes before unsubscribeOn; each
        // retry subscribes again on the IO scheduler.
        return flowable
                .subscribeOn(Schedulers.io())
                .debounce(800, TimeUnit.MILLISECONDS)
                .compose(provider.bindToLifecycle())
                .retry(3)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 登录过期
     */
    private void enterLogin(String msg) {


        //获取当前注册的Activity下对应的dialog
        WeakReference<Dialog> dialogReference = dialogWeakHashMap.get(ActivityStackManager.getInstance().getTopActivity());
        // A cleared weak reference counts the same as having no dialog yet.
        Dialog dialog = dialogReference == null ? null : dialogReference.get();
        // Reusing the dialog means repeated 401s on one screen show one prompt. Its button
        // callbacks still reach the listener that first built it, not the later listener.
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {

            Activity topActivity = ActivityStackManager.getInstance().getTopActivity();

            // The first button ends the request through onCompleted and onError, opens the login
            // route, broadcasts logout and clears the stored SSO token, auth info and user. The
            // second button only reports the error.
            dialog = StyledDialog.buildIosAlert("提示", "当前用户登录时效已过，请重新登录！", new MyDialogListener() {
                @Override
                public void onFirst() {
                    onCompleted();
                    onError(msg);
                    ARouter.getInstance().build("/module/common/login").navigation();
                    BroadcastHelper.sendLogoutBroadcast();
                    SpCacheUtils.setSsoInfo(null);
                    LoginStateContainer.pushState(false);
                    SpCacheUtils.setAuthInfo(null);
                    User.clear();
                }

                @Override
                public void onSecond() {
                    onError(msg);
                }
            }).setActivity(topActivity).show();

            //并保存到WeakHashMap中
            dialogWeakHashMap.put(topActivity, new WeakReference<>(dialog));
        }
    }
}
