/*
 * Combines a ViewHolder provider, a holder data binder and a data provider into one type, with
 * init left empty.
 */
package com.jalreria.erp.util.attacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 视图持有者数据绑定者
 *
 * @param <V> 持有者
 * @param <D> 数据
 */
public interface ViewHolderDataBinder<V extends RecyclerView.ViewHolder, D> extends
        ViewHolderProvider<V>, HolderDataBinder<V, D>, DataProvider<D> {

    @Override
    default void init(Context context) {

    }
}
