// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// sets up the WebView's settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings toSetting(WebView webView);

    T getWebSettings();
}
