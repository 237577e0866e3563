// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: the main-thread queue of the captcha's
// callbacks; cancel drops the ones not yet delivered.
package com.geetest.sdk.hooklistener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CallbackCanceller {
    private static final CallbackCanceller INSTANCE = new CallbackCanceller();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static CallbackCanceller getInstance(Context context) {
        return INSTANCE;
    }

    public void post(Runnable callback) {
        main.post(callback);
    }

    public void cancel() {
        main.removeCallbacksAndMessages(null);
    }
}
