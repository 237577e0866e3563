// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// the browser-chrome callbacks an AgentWeb user overrides.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
