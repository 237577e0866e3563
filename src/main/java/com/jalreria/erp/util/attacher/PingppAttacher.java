/*
 * Starts Ping++ payments from an activity or support fragment and turns the activity result into
 * success or failure callbacks. Construction registers an ACTIVITY_RESULT handler on the Navi
 * component. That handler reads the pay_result extra for the payment request code and dispatches
 * on it, or hands the raw result to the listener if one has been set by then. Callbacks are plain
 * fields, so they may be set after attaching but must be in place before the result arrives. The
 * static overloads all go through NaviComponentAttacher.attach and then store the optional
 * callbacks.
 */
package com.jalreria.erp.util.attacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.jalreria.erp.mvp.base.IView;
import com.pingplusplus.android.Pingpp;
import com.trello.navi2.Event;
import com.trello.navi2.Listener;
import com.trello.navi2.NaviComponent;
import com.trello.navi2.model.ActivityResult;

/**
 * Hooks one activity result into payment callbacks; the handler removes itself on the first
 * payment result, so each payment needs the listener registered again.
 */
public class PingppAttacher extends NaviComponentAttacher {
    private static final String TAG = "PingppAttacher";
    private NaviComponent component;
    private Listener<ActivityResult> listener;
    private Listener<ActivityResult> tempListener;
    private SuccessCallback success;
    private PingppAttacher.FailureCallback failure;
    private OnPayCallback payCallback;
    private static final String KEY_PAY_RESULT = "pay_result";
    /**
     * 支付成功
     */
    private static final String RESULT_SUCCESS = "success";
    /**
     * 支付失败
     */
    private static final String RESULT_FAIL = "fail";
    /**
     * 支付取消
     */
    private static final String RESULT_CANCEL = "cancel";
    private static final String RESULT_INVALID = "invalid";
    private static final String RESULT_UNKNOWN = "unknown";

    /**
     * Registering in the constructor means the result handler exists before any createPayment call
     * can open the payment screen.
     */
    private PingppAttacher(NaviComponent component) {
        super(component);
        this.component = component;
        attach();
    }

    /**
     * Picks the Activity or Fragment overload of Pingpp.createPayment from the component's type,
     * then calls onPayCallback and shows IView progress. A component that is neither an Activity
     * nor a Fragment gets no payment, no callback and no progress.
     */
    public void createPayment(String s, OnPayCallback onPayCallback) {
        if (component instanceof Activity) {
            Pingpp.createPayment(((Activity) component), s);
            if (onPayCallback != null)
                onPayCallback.onPay();
            if (component instanceof IView) {
                ((IView) component).showProgress();
            }
        } else if (component instanceof Fragment) {
            Pingpp.createPayment(((Fragment) component), s);
            if (onPayCallback != null)
                onPayCallback.onPay();
            if (component instanceof IView)
                ((IView) component).showProgress();
        }
    }

    public void setSuccess(SuccessCallback success) {
        this.success = success;
    }

    public void setFailure(FailureCallback failure) {
        this.failure = failure;
    }

    public void onPay(OnPayCallback onPay) {
        this.payCallback = onPay;
    }

    /**
     * setListener runs after attach, so the handler already registered is the built-in parser,
     * which passes results on to the stored listener.
     */
    public static PingppAttacher attach(NaviComponent component, Listener<ActivityResult> listener) {
        PingppAttacher attacher = attach(component);
        attacher.setListener(listener);
        return attacher;
    }

    /**
     * Chains through the success overload, so the result is one attacher with both callbacks set.
     */
    public static PingppAttacher attach(NaviComponent component, SuccessCallback success, FailureCallback failure) {
        PingppAttacher attacher = attach(component, success);
        attacher.setFailure(failure);
        return attacher;
    }

    public static PingppAttacher attach(NaviComponent component, SuccessCallback success) {
        PingppAttacher attacher = attach(component);
        attacher.setSuccess(success);
        return attacher;
    }

    public static PingppAttacher attach(NaviComponent component) {
        return NaviComponentAttacher.attach(PingppAttacher.class, component);
    }

    public void setListener(Listener<ActivityResult> listener) {
        this.listener = listener;
    }

    private void attach() {
        // The choice between the two handlers is made once, at registration, from the value
        // listener has at that moment.
        component.addListener(Event.ACTIVITY_RESULT, listener == null ? new Listener<ActivityResult>() {
            @Override
            public void call(ActivityResult activityResult) {
                // A listener set any time before the result wins. In that case the handler removes
                // itself on the first result of any request code and forwards it unparsed.
                if (listener != null) {
                    component.removeListener(this);
                    listener.call(activityResult);
                    return;
                }
                int requestCode = activityResult.requestCode();
                // Results for other request codes are ignored and the handler stays registered, so
                // unrelated activity results do not consume it.
                if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                    // Removed on the first payment result.
                    component.removeListener(this);
                    Intent data = activityResult.data();
                    // Missing data or extras means no callback fires at all, although the handler
                    // has already been removed.
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    Log.d(TAG, "parsePaymentResult: bundle=" + bundle);
                    if (bundle == null) return;
                    // Only the success and fail statuses reach a callback, and each callback
                    // receives the status string itself. Cancel, invalid, unknown and any
                    // unrecognised value end silently.
                    String result = bundle.getString(KEY_PAY_RESULT);
                    Log.d(TAG, "call: error_msg" + bundle.getString("error_msg"));
                    Log.d(TAG, "call: extra_msg" + bundle.getString("extra_msg"));
                    if (result == null)
                        return;
                    switch (result) {
                        case RESULT_SUCCESS:
                            if (success != null)
                                success.onSuccess(result);
                            break;
                        case RESULT_FAIL:
                            if (failure != null)
                                failure.onFailure(result);
                            break;
                        case RESULT_CANCEL:
                        case RESULT_INVALID:
                        case RESULT_UNKNOWN:
                        default:
                            break;
                    }
                }
            }
        } : (tempListener = activityResult -> {
            component.removeListener(tempListener);
            if (listener != null)
                listener.call(activityResult);
        }));
    }

    public interface OnPayCallback {
        void onPay();
    }

    public interface FailureCallback {
        void onFailure(String result);
    }

    public interface SuccessCallback {
        void onSuccess(String result);
    }
}
