// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// the page-loading callbacks an AgentWeb user overrides.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
