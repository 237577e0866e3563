// Stand-in for the missing classes of the vendored Geetest OnePass SDK (com.geetest.onepass),
// written from the calls of its in-tree GOPGeetestUtils: the error report of a failed operator
// path. The Geetest error server cannot be reached from here, so it is only logged.
package com.geetest.onepass;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {
    public static void report(Context context, String processId, String message, String phone, String customId,
                              String operator, String encryption, String realOperator, String timestamp) {
        Log.w("GOPError", "process=" + processId + " custom=" + customId + " operator=" + operator + "/" + realOperator
                + " encryption=" + encryption + " time=" + timestamp + ": " + message);
    }
}
