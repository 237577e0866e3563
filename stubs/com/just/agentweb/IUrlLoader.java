// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// loads addresses into the WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
