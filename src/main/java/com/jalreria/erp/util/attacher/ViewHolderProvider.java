/*
 * Declares an ARouter provider that creates a RecyclerView.ViewHolder for a given parent; init
 * does nothing.
 */
package com.jalreria.erp.util.attacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ViewHolderProvider<V extends RecyclerView.ViewHolder> extends IProvider {

    /**
     * getType returns this value unless an implementer overrides it.
     */
    int DEFAULT_TYPE = 1;

    V provideView(Context context, ViewGroup parent);

    default int getType() {
        return DEFAULT_TYPE;
    }

    @Override
    default void init(Context context) {

    }
}
