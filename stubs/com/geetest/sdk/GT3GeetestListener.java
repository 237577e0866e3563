// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: what the app is told, and asked, during a captcha.
package com.geetest.sdk;

import org.json.JSONObject;

import java.util.Map;

public abstract class GT3GeetestListener {
    /**
     * The answer of the app's first (API1) request.
     */
    public void gt3FirstResult(JSONObject result) {
    }

    /**
     * Extra headers for the first request; null for none.
     */
    public Map<String, String> gt3captchaHeaders() {
        return null;
    }

    public void gt3DialogReady() {
    }

    /**
     * True when the app sends the validation itself (it gets gt3GetDialogResult(true, ...)).
     */
    public boolean gt3SetIsCustom() {
        return false;
    }

    public void gt3GetDialogResult(String result) {
    }

    public void gt3GetDialogResult(boolean success, String result) {
    }

    /**
     * Extra form fields for the second (validate) request; null for none.
     */
    public Map<String, String> gt3SecondResult() {
        return null;
    }

    /**
     * The answer of the app's validate request.
     */
    public abstract void gt3DialogSuccessResult(String result);

    public abstract void gt3DialogOnError(String error);

    public void gt3GeetestStatisticsJson(JSONObject statistics) {
    }
}
