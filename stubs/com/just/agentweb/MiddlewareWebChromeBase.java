// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// a WebChromeClient placed in front of another; what it does not handle goes on to the next.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Only progress and title reach the next client in this stub, while AgentWeb's middleware passes
 * every callback on.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {
    private android.webkit.WebChromeClient next;

    final void setDelegate(android.webkit.WebChromeClient next) {
        this.next = next;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
    }
}
