/*
 * Declares an ARouter provider that builds a view, cached per provider instance.
 */
package com.jalreria.erp.util.attacher;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ViewProvider<V extends View> extends IProvider {

    int DEFAULT_TYPE = 1;
    /**
     * Static and shared by all providers, so cached views persist until clear is called.
     */
    ArrayMap<ViewProvider, View> MAP = new ArrayMap<>();

    /**
     * The first view built for a provider is returned on later calls even when a different context
     * or parent is passed.
     */
    default V getView(Context context, ViewGroup parent) {
        View view = MAP.get(this);
        if (view == null) {
            view = provideView(context, parent);
            MAP.put(this, view);
        }
        return (V) view;
    }

    static void clear() {
        MAP.clear();
    }

    V provideView(Context context, ViewGroup parent);

    default int getType() {
        return DEFAULT_TYPE;
    }

    @Override
    default void init(Context context) {

    }
}
