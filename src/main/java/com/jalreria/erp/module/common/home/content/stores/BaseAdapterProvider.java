/*
 * Lets a view hand its BaseAdapter to code that builds list items.
 */
package com.jalreria.erp.module.common.home.content.stores;

import com.x930073498.baseitemlib.BaseAdapter;

public interface BaseAdapterProvider {
    BaseAdapter getAdapter();
}
