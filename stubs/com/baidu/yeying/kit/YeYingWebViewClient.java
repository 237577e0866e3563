// Stand-in for the missing classes of the vendored YeYing customer-service kit
// (com.baidu.yeying.kit), written from the calls of its in-tree files: loads web addresses in
// place and hands other schemes to the system, gives each finished page its base address, tells
// the page when the network failed, and offers the recorder to the page as "YeYingRecorder".
package com.baidu.yeying.kit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YeYingWebViewClient extends WebViewClient {
    private YeYingJsBridge jsBridge;
    private YeYingMediaRecorder mediaRecorder;

    public void setJsBridge(YeYingJsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    /**
     * Set after setJsBridge: the recorder answers through the same bridge.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setMediaRecorder(YeYingMediaRecorder mediaRecorder) {
        this.mediaRecorder = mediaRecorder;
        if (jsBridge != null) {
            mediaRecorder.setJsBridge(jsBridge);
            jsBridge.getWebView().addJavascriptInterface(mediaRecorder, "YeYingRecorder");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) return false;
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (RuntimeException ignored) {
            // nothing handles that address
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (jsBridge != null) jsBridge.setYYBaseUrl();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (jsBridge != null && request.isForMainFrame()) jsBridge.naNoticeNetStatusChange(false);
    }
}
