/*
 * A callback that fills one binding for item t at a position.
 */
package com.x930073498.baseitemlib;

import android.databinding.ViewDataBinding;

public interface BaseItemDataBinder<T> {
    void bind(BaseAdapter adapter,T t, ViewDataBinding binding, int position);
}
