// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// a WebViewClient placed in front of another; what it does not handle goes on to the next.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Only three callbacks reach the next client in this stub, while AgentWeb's middleware passes all
 * of them on.
 */
public class MiddlewareWebClientBase extends WebViewClient {
    private android.webkit.WebViewClient next;

    final void setDelegate(android.webkit.WebViewClient next) {
        this.next = next;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return next != null && next.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (next != null) next.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (next != null) next.onPageFinished(view, url);
    }
}
