/*
 * Lets an activity gain swipe-back by implementing this interface instead of extending a base
 * class. init registers one app-wide lifecycle callback, which attaches a SwipeBackActivityHelper
 * to each implementing activity as it is created. The helper itself is not kept, so the default
 * methods find its SwipeBackLayout again by searching the window's decor view tree.
 */
package com.jalreria.erp.util.swipe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public interface SwipeBackAttacher {

    static void init(Context context) {
        if (tag.hasInit) {
            return;
        }
        // Registration needs an Application. For any other context the flag stays false, so a
        // later call can retry.
        Context application = context.getApplicationContext();
        if (application instanceof Application) {
            ((Application) application).registerActivityLifecycleCallbacks(SwipeBackLifeCallback.Holder.INSTANCE);
            tag.hasInit = true;
        }
    }

    /**
     * Interface fields are constant, so the one-time flag lives in a mutable holder object.
     */
    static TAG tag = new TAG();

    class TAG {
        boolean hasInit = false;
    }

    class SwipeBackLifeCallback implements Application.ActivityLifecycleCallbacks {
        static class Holder {
            static SwipeBackLifeCallback INSTANCE = new SwipeBackLifeCallback();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof SwipeBackAttacher) {

                SwipeBackActivityHelper helper = new SwipeBackActivityHelper(activity);
                helper.onActivityCreate();
                // onPostCreate is posted to the decor view, so it runs later on the main thread
                // rather than inside this callback.
                activity.getWindow().getDecorView().post(helper::onPostCreate);
                // The gesture stays off unless the activity overrides swipeBackEnable, which
                // returns false by default.
                helper.getSwipeBackLayout().setEnableGesture(((SwipeBackAttacher) activity).swipeBackEnable());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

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
        public void onActivityDestroyed(Activity activity) {

        }
    }


    default SwipeBackLayout getSwipeBackLayout() {
        if (this instanceof Activity) {
            return findSwipeBackLayout(((Activity) this).getWindow().getDecorView());
        }
        return null;
    }

    default void scrollToFinishActivity() {
        if (this instanceof Activity) {
            SwipeBackLayout layout = getSwipeBackLayout();
            // With no layout in the window, the activity is left as it is.
            if (layout == null) {
                return;
            }

            Utils.convertActivityToTranslucent(((Activity) this));
            layout.scrollToFinishActivity();
        }
    }

    /**
     * Depth-first search in child order. It returns the first SwipeBackLayout found, including the
     * given view itself, or null.
     */
    default SwipeBackLayout findSwipeBackLayout(View decorView) {
        if (decorView == null) {
            return null;
        }

        if (decorView instanceof SwipeBackLayout) {
            return (SwipeBackLayout) decorView;
        }

        if (decorView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) decorView).getChildCount(); i++) {
                SwipeBackLayout inner = findSwipeBackLayout(((ViewGroup) decorView).getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }

        return null;
    }

    default boolean swipeBackEnable() {
        return false;
    }

}
