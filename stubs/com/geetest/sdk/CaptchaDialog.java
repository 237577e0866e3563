// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: the dialog that shows the captcha page of the
// Geetest static servers in a WebView. It shows itself when the page has loaded; the page answers
// through the "JSInterface" object (gtCallBack(code, result, message), gtClose()).
package com.geetest.sdk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CaptchaDialog extends Dialog {
    /**
     * Told when the page is ready, closed, answered or failed.
     */
    public interface GtListener {
        void gtCallReady(boolean ready);

        void gtCallClose();

        void gtResult(boolean success, String result);

        void gtError();
    }

    boolean opened;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebView webView;
    private GtListener gtListener;
    private final int key;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CaptchaDialog(Context context, String gt, String challenge, String apiServer, String staticServers,
                         String type, String slide, int key) {
        super(context);
        this.key = key;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void gtCallBack(String code, String result, String message) {
                main.post(() -> {
                    if (gtListener != null) gtListener.gtResult("1".equals(code), result);
                });
            }

            @JavascriptInterface
            public void gtClose() {
                main.post(() -> {
                    dismiss();
                    if (gtListener != null) gtListener.gtCallClose();
                });
            }
        }, "JSInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (opened || webView == null) return;
                show();
                opened = true;
                if (gtListener != null) gtListener.gtCallReady(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && gtListener != null) gtListener.gtError();
            }
        });
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String host = staticServers == null ? "" : staticServers.split(",")[0].trim();
        Uri page = new Uri.Builder().scheme("https").encodedAuthority(host).path("static/appweb/app-index.html")
                .appendQueryParameter("gt", gt).appendQueryParameter("challenge", challenge)
                .appendQueryParameter("api_server", apiServer).appendQueryParameter("type", type)
                .appendQueryParameter("slide", slide).build();
        webView.loadUrl(page.toString());
    }

    public void setGtListener(GtListener gtListener) {
        this.gtListener = gtListener;
    }

    /**
     * Fits the page again after the screen turned: width from the aspect key (percent of the
     * screen width, 0 for the whole width).
     */
    public void changeLayout() {
        if (getWindow() == null) return;
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        if (key > 0 && key < 100) width = width * key / 100;
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        opened = false;
    }
}
