/*
 * Carries calls in both directions between native code and the page shown in a YeYingWebView. The
 * page registers callback function names through init and selectPicture, and these are stored in
 * jsFuncMap by role. Each na* method looks up a name and runs it by loading a javascript: URL
 * built from that name and its arguments. Inbound methods such as manual, goUrl, pageBack,
 * selectPicture and copyText pass requests on to the hosting screen through IYeYingActivityAction.
 * yyBaseUrl, fixed at construction, decides which page counts as the entry page when going back.
 */
package com.baidu.yeying.kit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class YeYingJsBridge {

    /**
     * Maps a role key such as "pageBackAct" to the page's function name; it is empty until init or
     * selectPicture fills it, and get gives null for an unregistered role.
     */
    private Map jsFuncMap = new HashMap();

    private YeYingWebView webView;

    private IYeYingActivityAction activityAction;

    private String yyBaseUrl;

    public YeYingJsBridge(YeYingWebView webView, IYeYingActivityAction actionInterface, String baseUrl) {
        this.webView = webView;
        webView.getSettings().setSavePassword(false);

        activityAction = actionInterface;
        yyBaseUrl = baseUrl;
    }

    /**
     * Defines a global page variable YeYingBaseUrl that holds the base URL in the currently loaded
     * page.
     */
    public void setYYBaseUrl() {
        String jsURL = "javascript:var YeYingBaseUrl='" + yyBaseUrl + "'";
        webView.loadUrl(jsURL);
    }

    public void naPageBack() {
        String url = webView.getUrl();
        String relativeUrl = null;
        if (url != null && url.startsWith(yyBaseUrl)) {
            // Strips the base and then everything from the first "?", leaving only the relative
            // path.
            relativeUrl = url.replace(yyBaseUrl, "").split("\\?")[0].trim();
        }
        else {
            activityAction.close();
            return;
        }

        // Sub-pages and files close the activity; the entry page lets the web side handle back.
        if ((relativeUrl.contains("/") && relativeUrl.indexOf("/") != relativeUrl.length() - 1)
                || relativeUrl.contains(".")) {
            activityAction.close();
        }
        else {
            if (jsFuncMap.containsKey("pageBackAct")) {
                String jsURL = "javascript:" + jsFuncMap.get("pageBackAct") + "()";
                webView.loadUrl(jsURL);
            }
            else {
                activityAction.close();
            }
        }
    }

    /**
     * Does nothing when the page registered no entryManualAct.
     */
    public void naEntryManual() {
        if (jsFuncMap.containsKey("entryManualAct")) {
            String jsURL = "javascript:" + jsFuncMap.get("entryManualAct") + "()";
            webView.loadUrl(jsURL);
        }
    }

    /**
     * Returns without contacting the page unless selectPicture stored picSelectAct first.
     */
    public void naCallPicSelected(String picData) {
        if (!jsFuncMap.containsKey("picSelectAct")) {
            return;
        }

        StringBuilder jsURLBuilder = new StringBuilder("javascript:" + jsFuncMap.get("picSelectAct"));
        if (picData != null && !picData.trim().equals("")) {
            // Newlines are removed so the data stays on one line inside the single-quoted
            // JavaScript string.
            String encodeData = picData.replaceAll("\n", "");
            jsURLBuilder.append("({'st':'success','picture':'").append(encodeData).append("'})");
        }
        else {
            jsURLBuilder.append("({'st':'fail','picture':''})");
        }

        webView.loadUrl(jsURLBuilder.toString());
    }

    /**
     * Passes an object literal with format, rate, len and speech from the map, plus a fixed
     * channel of "1"; rate and len go in unquoted as numbers. A null or empty map calls the
     * callback with no argument.
     */
    public void naCallRecognizeAudio(Map<String, String> recordResult) {
        StringBuffer encodeBuffer = new StringBuffer();
        if (recordResult != null && recordResult.size() > 0) {
            try {
                encodeBuffer.append("{");
                encodeBuffer.append("\"format\": \"" + recordResult.get("format") + "\",");
                encodeBuffer.append("\"rate\": " + recordResult.get("rate") + ",");
                encodeBuffer.append("\"channel\": \"1\",");
                encodeBuffer.append("\"len\": " + recordResult.get("len") + ",");
                encodeBuffer.append("\"speech\": \"" + recordResult.get("speech").replaceAll("\n", "") + "\"");
                encodeBuffer.append("}");
            }
            catch (Exception e) {
                Log.e("encode error", e.getMessage());
            }
        }

        String jsURL = null;
        if (recordResult != null && recordResult.size() > 0) {
            jsURL = "javascript:" + jsFuncMap.get("receiveRecordAudioAct") + "(" + encodeBuffer.toString() + ")";
        }
        else {
            jsURL = "javascript:" + jsFuncMap.get("receiveRecordAudioAct") + "()";
        }
        webView.loadUrl(jsURL);
    }

    /**
     * Reports the given meter value to the page as powerLevel.
     */
    public void naCallReceiveRecordMeter(int meter) {
        String jsURL = "javascript:" + jsFuncMap.get("receiveRecordMeterAct")
                + "({\"powerLevel\": " + meter + "})";
        webView.loadUrl(jsURL);
    }

    /**
     * The page gets 1 when the screen stops (onStop) and 0 when it restarts (onRestart).
     */
    public void naNoticePageStatusChange(boolean isBack) {
        StringBuilder jsURL = new StringBuilder("javascript:" + jsFuncMap.get("homeBackAct"));
        if (isBack) {
            jsURL.append("(1)");
        }
        else {
            jsURL.append("(0)");
        }

        webView.loadUrl(jsURL.toString());
    }

    /**
     * Sends 1 when isAlive is true and 0 otherwise to the netErrAct callback.
     */
    public void naNoticeNetStatusChange(boolean isAlive) {
        StringBuilder jsURL = new StringBuilder("javascript:" + jsFuncMap.get("netErrAct"));
        if (isAlive) {
            jsURL.append("(1)");
        }
        else {
            jsURL.append("(0)");
        }

        webView.loadUrl(jsURL.toString());
    }

    /**
     * Passes the JSON text as a single-quoted string argument, not as an object; it is called at
     * the end of init, right after the page registers.
     */
    public void naEntryInfo() {
        String entryInfo = "{\"platform\":\"Android\", \"version\":\"2.0.0\"}";
        String jsURL = "javascript:" + jsFuncMap.get("entryAct") + "('" + entryInfo + "')";
        webView.loadUrl(jsURL);
    }

    public void naCopyTextComplete(String note) {
        String jsURL = String.format("javascript:%s('%s')", jsFuncMap.get("copyTextAct"), note);
        webView.loadUrl(jsURL);
    }
    
    public void naCheckRecordPermission(boolean permissionStatus) {
        // The boolean is formatted into the quoted argument as the text "true" or "false".
        String jsURL = String.format("javascript:%s('%s')", jsFuncMap.get("checkRecordPermission"), permissionStatus);
        webView.loadUrl(jsURL);
    }

    /**
     * Copies only the listed keys; picSelectAct is not among them and is set only by
     * selectPicture. If parsing fails or a value is not a string, the exception is swallowed: keys
     * already copied stay registered and naEntryInfo is not called.
     */
    public void init(String param) throws JSONException {
        try {
            JSONTokener tokener = new JSONTokener(param);
            // nextValue yields a JSONObject only for object text; any other JSON value fails the
            // cast and lands in the catch.
            JSONObject paramsObject = (JSONObject) tokener.nextValue();
            String[] paramKeys = new String[] { "homeBackAct", "netErrAct", "pageBackAct", "entryManualAct",
                    "entryAct", "receiveRecordAudioAct", "receiveRecordMeterAct", "setSdkVersion",
                    "copyTextAct", "checkRecordPermission" };
            String key = null;
            String value = null;

            int cnt = paramKeys.length;

            for (int i = 0; i < cnt; i++) {
                key = paramKeys[i];
                if (paramsObject.has(key)) {
                    value = (String) paramsObject.get(key);
                    jsFuncMap.put(key, value);
                }
            }
            naEntryInfo();
        }
        catch (Exception e) {
        }
    }

    /**
     * Forwards height and title to the screen, which applies the title on the UI thread.
     */
    public void manual(int height, String title) {
        activityAction.setHeaderBar(height, title);
    }

    public void log(String msg) {
    }

    /**
     * Builds a VIEW Intent for the URL and lets the hosting screen start it, so the system picks
     * which app handles it.
     */
    public void goUrl(final String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        activityAction.openActivityPage(intent);
    }

    public void pageBack(long t, int flag) {
        // Reads the product URL stored by YeYingManager.initWithProductUrl; when it is null or
        // blank, the screen closes instead.
        String urlToBack = YeYingManager.getUrl();
        if (urlToBack != null && !urlToBack.trim().equals("")) {
            webView.loadUrl(urlToBack);
            // Queued right after the page load to define YeYingBaseUrl, just as setYYBaseUrl does.
            String jsURL = "javascript:var YeYingBaseUrl='" + yyBaseUrl + "'";
            webView.loadUrl(jsURL);
        }
        else {
            activityAction.close();
        }
    }

    public void selectPicture(String callbackName) {
        // The callback name is stored before the panel opens, so naCallPicSelected finds it when
        // the result comes back through onActivityResult.
        jsFuncMap.put("picSelectAct", callbackName);
        activityAction.selectPic();
    }

    /**
     * Puts the note on the clipboard as plain text and returns "success" once setPrimaryClip has
     * run.
     */
    public String copyText(String note) {
        ClipboardManager cm = activityAction.getClipboardManager();
        ClipData data = ClipData.newPlainText("消息", note);
        cm.setPrimaryClip(data);
        return "success";
    }

    public YeYingWebView getWebView() {
        return webView;
    }

    public void setWebView(YeYingWebView webView) {
        this.webView = webView;
    }
}
