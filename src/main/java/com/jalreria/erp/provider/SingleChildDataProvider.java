package com.jalreria.erp.provider;

import com.x930073498.baseitemlib.BaseItem;

/**
 * A list row with one child row under it, which is shown at first only when isChildDefaultVisible.
 */
public interface SingleChildDataProvider extends SingleChildProvider, BaseItem {

    /**
     * False keeps the child row hidden when the row is first shown.
     */
    boolean isChildDefaultVisible();
}
