package com.jalreria.erp.yx.agentWeb;

import com.just.agentweb.MiddlewareWebChromeBase;

/**
 * WebChromeClient 中间件，页面按需覆写其中的方法，其余交给下一个 WebChromeClient
 */
public class MiddlewareChromeClient extends MiddlewareWebChromeBase {

    /**
     * Nothing is overridden, so every call passes to the next WebChromeClient.
     */
    public MiddlewareChromeClient() {
    }
}
