package com.jalreria.erp.yx.agentWeb;

import android.util.Log;
import android.webkit.ConsoleMessage;

import com.just.agentweb.WebChromeClient;

/**
 * 通用 WebChromeClient：把网页控制台信息写进日志
 */
public class CommonWebChromeClient extends WebChromeClient {

    private static final String TAG = "CommonWebChromeClient";

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Logs every console line at info level, e.g. "msg (page.js:12)".
        Log.i(TAG, consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        // Returning super keeps the default console handling.
        return super.onConsoleMessage(consoleMessage);
    }
}
