// Stand-in for AgentWeb (com.just.agentweb), written from the project's calls:
// asked before the page gets a device permission; true refuses it.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
