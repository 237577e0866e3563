package com.jalreria.erp.module.util.slide;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Finds the view group that the attacher's DrawerLayout is added to, in place of the anchor view.
 */
public interface ParentLookupProvider {

    ViewGroup lookup(SlideAttacher attacher, View view);

    /**
     * Walks up from the anchor's parent: a CoordinatorLayout or the window's content frame is taken
     * at once, otherwise the nearest FrameLayout or LinearLayout on the way; null when there is
     * none (the anchor is not attached).
     */
    static ViewGroup findSuitableParent(View view) {
        if (view == null) return null;
        ViewGroup fallback = null;
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            if (group instanceof CoordinatorLayout) {
                return group;
            }
            if (group instanceof FrameLayout && group.getId() == android.R.id.content) {
                return group;
            }
            if (fallback == null && (group instanceof FrameLayout || group instanceof LinearLayout)) {
                fallback = group;
            }
            parent = group.getParent();
        }
        return fallback;
    }
}
