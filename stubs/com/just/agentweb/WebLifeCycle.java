// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// passes the host's lifecycle on to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
