// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// the dialogs and messages AgentWeb shows; the base shows page errors and JavaScript alerts.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {
    protected Activity activity;

    void bindActivity(Activity activity) {
        if (this.activity == null) this.activity = activity;
    }

    public void onJsAlert(WebView view, String url, String message) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The page cannot be shown; the error view (if any) is already up.
     */
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
    }

    boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        onJsAlert(view, url, message);
        result.confirm();
        return true;
    }
}
