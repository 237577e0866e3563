package com.jalreria.erp.module.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the consumer screen tests: answers as the consumer Retrofit services read them,
 * opening the activity an ARouter navigation started, and waiting for the stand-in server's replies.
 */
public final class ConsumerRun {

    private ConsumerRun() {
    }

    /** A successful answer carrying this data. */
    public static String ok(String data) {
        // data is inserted as is, so it must already be JSON text, e.g. ok("{}") or ok("[1]").
        return "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":" + data + "}";
    }

    /** Builds and shows the activity of this started intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name its component; the activity class is loaded by that name.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (replies come back through it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 20 s of wall time. Each round idles the main looper, checks, then sleeps
        // 20 ms so worker threads can post replies.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline lets a condition met during the final sleep pass;
        // otherwise it fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    /** The first text view under this view whose text contains the text. */
    public static TextView findText(View view, String text) {
        // This is a substring match, unlike OwnIntegralActivityTest.findText. Children are
        // searched depth-first in order, and the result is null when nothing matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
