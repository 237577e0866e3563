/*
 * Defines a view provider whose view is built once through provideView and cached in one static
 * map that every provider shares, keyed by the provider itself. Views are held through soft
 * references, so the garbage collector may drop them; getView then rebuilds them. init empties the
 * cache for all providers. provideType tags a provider with one of four kinds.
 */
package com.jalreria.erp.util.creator;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v4.util.ArrayMap;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.SoftReference;

public interface LayoutProvider<V extends View> extends ViewProvider<V> {

    ArrayMap<LayoutProvider, SoftReference<View>> MAP = new ArrayMap<>();

    int TYPE_VIEW = 0;
    int TYPE_DIVIDER = 1;
    int TYPE_REGION = 2;
    int TYPE_SPACE = 3;

    @Type
    default int provideType() {
        return TYPE_VIEW;
    }

    default void init(Context context) {
        MAP.clear();
    }

    /**
     * A cache hit needs an entry whose soft reference has not been cleared. On a miss, a new view
     * is built and stored, replacing the stale entry.
     */
    default V getView(Context context) {
        SoftReference<View> ref = MAP.get(this);

        if (ref == null || ref.get() == null) {
            ref = new SoftReference<>(provideView(context));
            MAP.put(this, ref);
        }

        return (V) ref.get();
    }

    @Override
    V provideView(Context context);

    default void bind(V v) {

    }

    /**
     * Notify that this view has been added to parent.
     */
    default void afterAdded(Context context, V v, View parent) {

    }


    /**
     * Limits provideType return values to the four TYPE_ constants, checked only at source level.
     */
    @IntDef({TYPE_VIEW, TYPE_DIVIDER, TYPE_REGION, TYPE_SPACE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

}
