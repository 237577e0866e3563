// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// holds the WebView AgentWeb made or was given.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
