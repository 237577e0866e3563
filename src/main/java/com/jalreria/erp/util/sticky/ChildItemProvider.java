/*
 * A row item that binds data to its view and also supplies click handling; StickyAdapter flattens
 * these into its list rows.
 */
package com.jalreria.erp.util.sticky;

import android.view.View;

import com.jalreria.erp.module.consumer.home.own.deposit.impl.ItemClickProvider;
import com.jalreria.erp.util.attacher.ViewDataBinder;

public interface ChildItemProvider<V extends View, D> extends ViewDataBinder<V, D>,
        ItemClickProvider<ChildItemProvider, V> {
}
