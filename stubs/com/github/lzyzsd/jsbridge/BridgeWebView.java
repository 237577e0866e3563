// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written from the project's calls: a WebView
// whose page gets window.WebViewJavascriptBridge (registerHandler, callHandler); messages go to
// the page with evaluateJavascript and come back through a JavaScript interface.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String INTERFACE = "__nativeBridge";
    static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m,cb){if(cb){var id='js_'+(uid++);callbacks[id]=cb;m.callbackId=id;}"
            + INTERFACE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){send({handlerName:n,data:d},cb);},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var c=callbacks[m.responseId];"
            + "if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "if(h)h(m.data,r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String message) {
                main.post(() -> receive(message));
            }
        }, INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler of that name; its answer comes to callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject m = new JSONObject();
        try {
            m.put("handlerName", handlerName);
            m.put("data", data);
            if (callBack != null) {
                String id = "java_cb_" + (++uniqueId);
                callbacks.put(id, callBack);
                m.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Sent at once: before the bridge script is injected the message is dropped and its
        // callback never runs, where JsBridge queues it until the page finishes loading.
        dispatch(m);
    }

    void injectBridge() {
        evaluateJavascript(SCRIPT, null);
    }

    private void dispatch(JSONObject message) {
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(" + message + ");", null);
    }

    private void receive(String json) {
        JSONObject m;
        try {
            m = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = m.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction cb = callbacks.remove(responseId);
            if (cb != null) cb.onCallBack(m.optString("responseData", null));
            return;
        }
        final String callbackId = m.optString("callbackId", null);
        CallBackFunction answer = data -> {
            if (callbackId == null) return;
            JSONObject r = new JSONObject();
            try {
                r.put("responseId", callbackId);
                r.put("responseData", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            dispatch(r);
        };
        BridgeHandler handler = handlers.get(m.optString("handlerName"));
        // An unknown handler name is ignored here; JsBridge passes such a call to its default
        // handler.
        if (handler != null) handler.handler(m.optString("data", null), answer);
    }
}
