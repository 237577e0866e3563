// Stand-in for the missing classes of the vendored Geetest OnePass SDK (com.geetest.onepass),
// written from the calls of its in-tree GOPGeetestUtils: the statistics of a passed check. The
// Geetest statistics server cannot be reached from here, so they are only logged.
package com.geetest.onepass;

import android.util.Log;

public class StatsReporter {
    public static void report(String processId, String customId, String operator, String gatewayMillis) {
        Log.i("GOPStats", "process=" + processId + " custom=" + customId + " operator=" + operator + " gateway=" + gatewayMillis + "ms");
    }
}
