// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: counts how often the app's screens were left and
// come back to while a captcha runs; the count goes with the captcha request.
package com.geetest.sdk.hooklistener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleHook implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleHook INSTANCE = new ActivityLifecycleHook();
    private int resumed;
    private int paused;

    public static ActivityLifecycleHook getInstance() {
        return INSTANCE;
    }

    /**
     * "resumed,paused" since the last reset.
     */
    public synchronized String getLight() {
        return resumed + "," + paused;
    }

    public synchronized void reset() {
        resumed = 0;
        paused = 0;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        paused++;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
