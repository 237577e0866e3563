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

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.BaseNetClient;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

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

    /** The request of this path once the app has sent it and its reply has been handed to the screen. */
    static ErpStandInServer.Recorded sent(ErpStandInServer server, String path) throws Exception {
        ErpStandInServer.Recorded sent = waitFor(() -> server.lastRequest(path));
        if (sent != null) {
            // The server keeps a request before it answers: let the app's one net thread finish it
            // (it posts the reply to the main looper), then run the reply.
            ExecutorService net = ReflectionHelpers.getStaticField(BaseNetClient.class, "sThreadExecutor");
            net.submit(() -> { }).get(15, TimeUnit.SECONDS);
            idle();
        }
        return sent;
    }

    /** Holds the app's one net thread until the latch is counted down: a request sent meanwhile stays on its way. */
    static CountDownLatch holdNet() {
        CountDownLatch held = new CountDownLatch(1);
        ReflectionHelpers.<ExecutorService>getStaticField(BaseNetClient.class, "sThreadExecutor").execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return held;
    }

    /** Signs in as this employee (null for none) of this shop. */
    static void signIn(String userId, String shopId) {
        AuthInfoUserVO user = new AuthInfoUserVO();
        user.setUser_id(userId);
        user.setShop_id(shopId);
        AuthInfoVO auth = new AuthInfoVO();
        auth.setUser(user);
        SpCacheUtils.setAuthInfo(auth);
    }

    /** A page of rows {"id":"0"} to {"id":"count - 1"}, without its brackets. */
    static String idRows(int count) {
        StringBuilder rows = new StringBuilder("{\"id\":\"0\"}");
        for (int i = 1; i < count; i++) {
            rows.append(",{\"id\":\"").append(i).append("\"}");
        }
        return rows.toString();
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

    /** The view showing this text in the windows the screen added through the WindowManager (its query windows), last added first. */
    View windowText(String text) {
        for (View window : windows(activity)) {
            View found = findText(window, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The area database as the welcome screen leaves it (SqLiteUtil copies raw/area.db to
     * data/data/com.jalreria.erp/, relative to the working directory); for screens with address
     * pickers that start from a tag.
     */
    static void copyAreaDb() throws Exception {
        java.io.File dir = new java.io.File("data/data/com.jalreria.erp");
        dir.mkdirs();
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(com.jalreria.erp.R.raw.area)) {
            java.nio.file.Files.copy(in, new java.io.File(dir, "area.db").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The view of this id in the windows the screen added through the WindowManager, last added first. */
    <T extends View> T windowView(int id) {
        return windowView(activity, id);
    }

    /** The same for an activity not opened through a tag. */
    static <T extends View> T windowView(android.app.Activity activity, int id) {
        for (View window : windows(activity)) {
            T found = window.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the row showing this text in a list or grid of the windows added straight to the
     * WindowManager (the pickers of BaseHasWindowFragment), last added first; false when no such
     * row is shown.
     */
    static boolean tapInWindows(String text) {
        java.util.List<View> roots = new ArrayList<View>(org.robolectric.util.ReflectionHelpers.<java.util.List<View>>callInstanceMethod(
                android.view.WindowManagerGlobal.getInstance(), "getWindowViews"));
        Collections.reverse(roots);
        for (View root : roots) {
            View row = findRow(root, text, true);
            if (row != null) {
                row.performClick();
                idle();
                return true;
            }
        }
        return false;
    }

    /** The row of a list or grid showing this text, or else (rowsOnly false) the text view showing it. */
    static View findRow(View view, String text) {
        return findRow(view, text, false);
    }

    private static View findRow(View view, String text, boolean rowsOnly) {
        if (view instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (findText(row, text) != null) {
                    return row;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), text, rowsOnly);
                if (found != null) {
                    return found;
                }
            }
        } else if (!rowsOnly && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        return null;
    }

    private static List<View> windows(android.app.Activity activity) {
        List<View> windows = new ArrayList<View>(((ShadowWindowManagerImpl) Shadow.extract(
                activity.getSystemService(Context.WINDOW_SERVICE))).getViews());
        Collections.reverse(windows);
        return windows;
    }

    /** The latest dialog while it shows, or the latest toast, when it tells this text; else null. */
    static View told(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View found = findRow(dialog.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            return findText(toast.getView(), text);
        }
        String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return plain != null && plain.contains(text) ? new View(RuntimeEnvironment.getApplication()) : null;
    }
}
