/*
 * Places extra views above or below an anchor view by making sure the anchor sits in a
 * FrameLayout, wrapping it in a new one when its parent is some other ViewGroup. It keeps the
 * anchor's index in that FrameLayout current, so attachNext inserts after the anchor (drawn on
 * top) and attachPrevious inserts before it (drawn beneath). Every attached view is recorded under
 * its parent in a static, soft-referenced map. A later attacher on the same parent can then remove
 * the earlier views with clear.
 */
package com.jalreria.erp.util.attacher;

import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalreria.erp.util.creator.TBinder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class FrameLayoutAttacher {
    private FrameLayout parent;
    private View anchor;
    private List<View>  views;
    private int index = 0;
    /**
     * Static and shared by every instance. The garbage collector may clear a SoftReference under
     * memory pressure, so each use checks for null and rebuilds it.
     */
    private static SoftReference<ArrayMap<View, List<View>>> cacheViews = new SoftReference<>(new ArrayMap<>());

    public FrameLayoutAttacher(View anchor) {
        this.anchor = anchor;
        // Runs in the constructor and may restructure the view hierarchy by inserting a wrapper
        // FrameLayout.
        this.parent = get();
        if (cacheViews == null || cacheViews.get() == null)
            createCache();

        // Reuses the list stored for this parent, so clear on a new instance also removes views
        // attached by earlier instances.
        views = cacheViews.get().get(parent);
        if (views == null)
            views = new ArrayList<>();
    }

    private void createCache() {
        // Replaces this instance's list with a fresh one and seeds the new map with it, so earlier
        // entries for this parent are not kept.
        views = new ArrayList<>();
        ArrayMap<View, List<View>> map = new ArrayMap<>();
        map.put(parent, views);
        cacheViews = new SoftReference<>(map);
    }

    /**
     * Removes every recorded view from the parent, skipping nulls, then drops the parent's entry
     * from the shared map.
     */
    public void clear() {
        if (views != null) {
            for (View view : views) {
                if(view == null)
                    continue;

                parent.removeView(view);
            }
        }
        if (cacheViews != null && cacheViews.get() != null)
            cacheViews.get().remove(parent);
    }

    public FrameLayout get() {
        if (anchor == null) return null;

        if (anchor.getParent() instanceof ViewGroup) {
            if (anchor.getParent() instanceof FrameLayout) {
                index = ((ViewGroup) anchor.getParent()).indexOfChild(anchor);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) anchor.getLayoutParams();
                anchor.setLayoutParams(params);
                return (FrameLayout) anchor.getParent();
            } else if (anchor.getParent() instanceof SwipeRefreshLayout) {
                // A SwipeRefreshLayout is climbed past: the refresh layout becomes the anchor and
                // the search repeats from its parent.
                anchor = (View) anchor.getParent();
                return get();
            } else {
                index = ((ViewGroup) anchor.getParent()).indexOfChild(anchor);
                // Wrap case, for example an anchor at position 2 of a LinearLayout. The new
                // FrameLayout takes the anchor's old layout params and position 2, and the anchor
                // becomes its only child at index 0.
                FrameLayout frameLayout = new FrameLayout(anchor.getContext());
                frameLayout.setLayoutParams(anchor.getLayoutParams());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(anchor.getLayoutParams());
                anchor.setLayoutParams(layoutParams);
                ((ViewGroup) anchor.getParent()).addView(frameLayout, index);
                ((ViewGroup) anchor.getParent()).removeView(anchor);
                frameLayout.addView(anchor);
                index = 0;
                return frameLayout;
            }
        }
        // Reached when the anchor has no ViewGroup parent; parent then stays null and every attach
        // returns null.
        return null;
    }

    public <V extends View, D> TBinder<V> attachNext(ViewDataBinder<V, D> attacher) {
        // FrameLayout draws later children on top, so index + 1 places the view just above the
        // anchor.
        return attach(attacher, index + 1);
    }

    public <V extends View> TBinder<V> attachNext(ViewProvider<V> attacher) {
        return attach(attacher, index + 1);
    }

    public <V extends View, D> TBinder<V> attachPrevious(ViewDataBinder<V, D> attacher) {
        // Inserting at the anchor's own index pushes the anchor up one, leaving the new view
        // beneath it.
        return attach(attacher, index);
    }

    public <V extends View> TBinder<V> attachPrevious(ViewProvider<V> attacher) {
        return attach(attacher, index);
    }

    public <V extends View, D, B extends ViewDataBinder<V, D>> TBinder<V> attach(B attacher, int index) {
        if(attacher == null || parent == null) return null;

        FrameLayout parent = this.parent;
        // The parent is passed for inflation, and the view is added to it only after binding.
        V view = attacher.provideView(anchor.getContext(), parent);
        views.add(view);
        if (cacheViews == null || cacheViews.get() == null)
            createCache();

        cacheViews.get().put(this.parent, views);
        D data = attacher.provideData();
        attacher.bind(view, data);
        parent.addView(view, index);
        // Keeps index pointing at the anchor. With the anchor at 0, attachPrevious inserts at 0
        // and moves the anchor to 1, while attachNext at 1 leaves it at 0.
        if (index <= this.index) this.index += 1;
        return new TBinder<>(view);
    }

    /**
     * Same flow as the ViewDataBinder overload, but without provideData and bind.
     */
    public <V extends View, B extends ViewProvider<V>> TBinder<V> attach(B attacher, int index) {
        if(attacher == null || parent == null) return null;

        FrameLayout parent = this.parent;
        V view = attacher.provideView(anchor.getContext(), parent);
        views.add(view);
        if (cacheViews == null || cacheViews.get() == null)
            createCache();

        cacheViews.get().put(parent, views);
        parent.addView(view, index);
        if (index <= this.index) this.index += 1;
        return new TBinder<>(view);
    }
}
