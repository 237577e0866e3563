/*
 * Writes a value of type D into a view of type V. The empty init default leaves only bind to
 * implement.
 */
package com.jalreria.erp.util.attacher;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DataBinder<V extends View,D> extends IProvider {
    void bind(V view,D data);

    @Override
    default void init(Context context) {

    }
}
