// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written from the project's calls:
// handles a call from the page; answers through function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
