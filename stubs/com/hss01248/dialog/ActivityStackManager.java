// Stand-in for hss01248 DialogUtil / StyledDialog (com.hss01248.dialog), written from the project's calls:
// keeps the started activities in order, so dialogs and screens can be opened from the top one.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityStackManager instance;
    private final List<Activity> stack = new ArrayList<>();
    private Application registered;

    /**
     * The first call starts watching the running application's activities (StyledDialog.init
     * does it with the given context).
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                    instance.register(currentApplication());
                }
            }
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    void register(Application application) {
        if (application == null || application == registered) return;
        if (registered != null) registered.unregisterActivityLifecycleCallbacks(this);
        registered = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The most recently created activity that is not finished, or null.
     */
    public synchronized Activity getTopActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (!activity.isFinishing()) return activity;
        }
        return null;
    }

    /**
     * Finishes every running activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Iterator<Activity> it = stack.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.remove(activity);
        stack.add(activity);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        if (!stack.contains(activity)) stack.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        stack.remove(activity);
        stack.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        stack.remove(activity);
    }
}
