// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// global settings of the web views.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {
    /**
     * Lets the web views be inspected with a desktop debugger.
     */
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
