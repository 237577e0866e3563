package com.jalreria.erp.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.ui.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A menu screen run as the menu starts it: ui.FragmentActivity with the tag in extra "action"
 * (FragmentUtil makes the fragment), against the stand-in ERP server.
 */
final class ScreenRun {

    final FragmentActivity activity;

    private ScreenRun(FragmentActivity activity) {
        this.activity = activity;
    }

    static ScreenRun open(int action, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("action", action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ScreenRun run = new ScreenRun(Robolectric.buildActivity(FragmentActivity.class, intent).setup().get());
        idle();
        return run;
    }

    Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(com.jalreria.erp.R.id.layoutFragment);
    }

    <T extends View> T view(int id) {
        return fragment().getView().findViewById(id);
    }

    /** The activity's top right button ("保存", "确定" ...). */
    void tapTopButton() {
        activity.findViewById(com.jalreria.erp.R.id.btnTopOther).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the answer is there (replies come back through it). */
    static <T> T waitFor(Callable<T> answer) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = answer.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The request of this path once the app has sent it. */
    static ErpStandInServer.Recorded sent(ErpStandInServer server, String path) throws Exception {
        return waitFor(() -> server.lastRequest(path));
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the overlay windows the screen added through the WindowManager, newest first. */
    @SuppressWarnings("unchecked")
    <T extends View> T overlayView(int id) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = windows.get(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
