/*
 * The bridge the app keeps beside its web fragments, written from BizEngineWebViewFragment's calls:
 * a message bridge between Java and the page's script over a WebView, with named handlers both ways
 * and reply callbacks.
 *
 * Page -> Java: the page calls window.WebViewJavascriptBridgeAndroid.send(json) with
 *   {"handlerName": name or absent, "data": ..., "callbackId": id or absent}
 *   or a reply {"responseId": id, "responseData": ...}.
 * Java -> page: WebViewJavascriptBridge._handleMessageFromJava(json) with the same fields.
 */
package com.jalreria.erp.yx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pending Java-side callbacks stay in mResponseCallbacks until the page replies with the same id.
 * A callback that never gets a reply stays there for the life of the bridge.
 */
public class WebViewJavascriptBridge {

    /** Name under which the page finds the Java side. */
    public static final String JS_INTERFACE_NAME = "WebViewJavascriptBridgeAndroid";

    private final Activity mActivity;
    private final WebView mWebView;
    private final WVJBHandler mDefaultHandler;
    private final Map<String, WVJBHandler> mHandlers = new HashMap<>();
    /**
     * Keys are "java_cb_N". A key is removed on the first reply, so a second reply with the same
     * id finds nothing and is dropped.
     */
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<>();
    /**
     * Ids are unique only within one bridge instance; the first one sent is "java_cb_1".
     */
    private long mUniqueId = 0;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewJavascriptBridge(Activity activity, WebView webView, WVJBHandler handler) {
        mActivity = activity;
        mWebView = webView;
        mDefaultHandler = handler;
        // The page's side of the bridge is script, so JavaScript must be on. The interface is only
        // exposed to pages loaded after addJavascriptInterface.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
    }

    /**
     * A later registration under the same name replaces the earlier handler. A message without
     * handlerName never looks here; it goes to the default handler.
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    /**
     * With no handler name, the page routes this to its default handler and no reply is expected.
     */
    public void send(String data) {
        send(data, null);
    }

    public void send(String data, WVJBResponseCallback responseCallback) {
        sendMessage(null, data, responseCallback);
    }

    public void callHandler(String handlerName, String data, WVJBResponseCallback responseCallback) {
        sendMessage(handlerName, data, responseCallback);
    }

    /**
     * The callback is stored before the message is dispatched, so a reply can never arrive before
     * its id is known.
     */
    private void sendMessage(String handlerName, String data, WVJBResponseCallback responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("data", data);
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++mUniqueId);
                mResponseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        dispatchToPage(message);
    }

    private void dispatchToPage(final JSONObject message) {
        // The JSON is quoted into a JS string literal, so the page receives a string it must
        // parse. For example {"data":"a"} arrives as "{\"data\":\"a\"}".
        final String script = "javascript:WebViewJavascriptBridge._handleMessageFromJava("
                + JSONObject.quote(message.toString()) + ");";
        // loadUrl must run on the UI thread; posting it lets send and callHandler be called from
        // any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(script);
            }
        });
    }

    /** Handles one message from the page, on the UI thread. */
    void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        // A responseId marks the page's reply to an earlier Java message. It is handled and
        // returned before any handler lookup. An unknown or already used id is ignored.
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            WVJBResponseCallback callback = mResponseCallbacks.remove(responseId);
            if (callback != null) {
                callback.callback(message.optString("responseData", null));
            }
            return;
        }
        // A reply object exists only if the page asked for one. Otherwise handlers get null and
        // must check before calling it.
        final String callbackId = message.optString("callbackId", null);
        WVJBResponseCallback reply = null;
        if (callbackId != null) {
            // Each call of this reply sends one more message with the same responseId.
            reply = new WVJBResponseCallback() {
                @Override
                public void callback(String data) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        return;
                    }
                    dispatchToPage(response);
                }
            };
        }
        String handlerName = message.optString("handlerName", null);
        // A named message with no registered handler is dropped; it does not fall back to the
        // default handler. An unnamed message is dropped when the default handler is null.
        WVJBHandler handler = handlerName != null ? mHandlers.get(handlerName) : mDefaultHandler;
        if (handler != null) {
            // optString gives null when "data" is absent and the JSON text when it is an object.
            handler.handle(message.optString("data", null), reply);
        }
    }

    private class JsInterface {
        @JavascriptInterface
        public void send(final String json) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }

    public interface WVJBHandler {
        void handle(String data, WVJBResponseCallback jsCallback);
    }

    public interface WVJBResponseCallback {
        void callback(String data);
    }
}
