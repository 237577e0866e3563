// Stand-in for the missing classes of the vendored YeYing customer-service kit
// (com.baidu.yeying.kit), written from the calls of its in-tree files: the page calls the bridge
// with prompt('{"method":"name","args":[...]}'); the public bridge method of that name and number
// of arguments is run and its answer (if any) returned to the page.
package com.baidu.yeying.kit;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class YeYingWebChromeClient extends WebChromeClient {
    private final YeYingJsBridge jsBridge;

    public YeYingWebChromeClient(YeYingJsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        JSONObject call;
        try {
            call = new JSONObject(message);
        } catch (Exception e) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        String name = call.optString("method", null);
        JSONArray args = call.optJSONArray("args");
        int count = args == null ? 0 : args.length();
        for (Method m : YeYingJsBridge.class.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != count) continue;
            try {
                Object[] values = new Object[count];
                Class<?>[] types = m.getParameterTypes();
                for (int i = 0; i < count; i++) values[i] = convert(args.get(i), types[i]);
                Object answer = m.invoke(jsBridge, values);
                result.confirm(answer == null ? "" : String.valueOf(answer));
            } catch (Exception e) {
                result.confirm("");
            }
            return true;
        }
        result.confirm("");
        return true;
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == int.class) return ((Number) value).intValue();
        if (type == long.class) return ((Number) value).longValue();
        if (type == boolean.class) return Boolean.valueOf(String.valueOf(value));
        return value == JSONObject.NULL ? null : String.valueOf(value);
    }
}
