/*
 * Binds data of type D to a RecyclerView ViewHolder as an ARouter IProvider, with an empty init so
 * implementers need not override it.
 */
package com.jalreria.erp.util.attacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HolderDataBinder<V extends RecyclerView.ViewHolder, D> extends IProvider {
    void bind(V holder, D data);

    @Override
    default void init(Context context) {
    }

}
