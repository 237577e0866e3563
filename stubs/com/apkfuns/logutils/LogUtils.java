// Stand-in for LogUtils (com.apkfuns.logutils), written from the project's calls: logs through
// android.util.Log under the calling class's name.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    public static void e(Object msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    public static void e(String msg, Object... args) {
        Log.e(tag(), text(msg, args));
    }

    public static void i(String msg, Object... args) {
        Log.i(tag(), text(msg, args));
    }

    /**
     * A message with % placeholders is formatted with the args; otherwise the args follow it.
     */
    private static String text(String msg, Object... args) {
        if (args == null || args.length == 0) return String.valueOf(msg);
        if (msg != null && msg.contains("%")) {
            try {
                return String.format(msg, args);
            } catch (RuntimeException ignored) {
                // not a format after all
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) sb.append(' ').append(arg);
        return sb.toString();
    }

    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) return "LogUtils";
        String name = trace[2].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
