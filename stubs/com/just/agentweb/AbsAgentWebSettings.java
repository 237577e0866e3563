// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// the usual settings: JavaScript, DOM storage, wide view port, caching by network state.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings<WebSettings> {
    private WebSettings webSettings;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // No cache mode is set in this stub, while AgentWeb picks one by network state.
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
