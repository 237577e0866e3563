// Stand-in for iFlytek speech (com.iflytek.cloud), written from the project's calls:
// told whether the recognizer started.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
