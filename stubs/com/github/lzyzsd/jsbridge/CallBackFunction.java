// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written from the project's calls:
// receives the answer to a call across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
