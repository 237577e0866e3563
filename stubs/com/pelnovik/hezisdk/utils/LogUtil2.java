// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the project's calls:
// debug logging.
package com.pelnovik.hezisdk.utils;

import android.util.Log;

public class LogUtil2 {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
