// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// a built AgentWeb that has not loaded its first address yet.
package com.just.agentweb;

import android.text.TextUtils;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /**
     * Loads url (nothing when it is empty) and hands back the AgentWeb.
     */
    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) agentWeb.getUrlLoader().loadUrl(url);
        return agentWeb;
    }
}
