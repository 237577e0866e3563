/*
 * Turns finger dragging of an AppBarLayout off or on by setting or clearing a drag callback on the
 * bar's CoordinatorLayout behavior. If the bar is already laid out, the change is applied at once.
 * Otherwise it waits for a one-shot global layout listener, so the callback is set only after the
 * first layout pass has run.
 */
package com.jalreria.erp.util.helper;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.ViewTreeObserver;

public class AppBarLayoutHelper {

    /**
     * 禁止滑动/恢复滑动状态
     * @param forbid true:禁止滑动 false:允许滑动
     */
    public static void forbidAppBarScroll(final AppBarLayout appBar, boolean forbid) {
        if (forbid) {
            // A laid-out bar can take the callback now; an unlaid bar defers the same work to the
            // next layout pass.
            if (ViewCompat.isLaidOut(appBar)) {
                setAppBarDragCallback(appBar, new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        // Returning false makes the behavior refuse drags that start on the bar
                        // itself.
                        return false;
                    }
                });
            } else {
                appBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists only from API 16; older devices use
                        // the deprecated name. Removing the listener first makes it run once,
                        // instead of resetting the callback on every layout pass.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setAppBarDragCallback(appBar, new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return false;
                            }
                        });
                    }
                });
            }
        } else {
            if (ViewCompat.isLaidOut(appBar)) {
                // A null callback clears any earlier one, so the behavior goes back to its default
                // drag decision.
                setAppBarDragCallback(appBar, null);
            } else {
                appBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setAppBarDragCallback(appBar, null);
                    }
                });
            }
        }
    }

    /**
     * The casts assume the bar's parent is a CoordinatorLayout; any other parent throws
     * ClassCastException. With no behavior attached, nothing is changed and no error is raised.
     */
    private static void setAppBarDragCallback(AppBarLayout layout, AppBarLayout.Behavior.DragCallback callback) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)layoutParams.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(callback);
        }
    }

}
