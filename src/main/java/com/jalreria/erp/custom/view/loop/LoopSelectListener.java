package com.jalreria.erp.custom.view.loop;

/**
 * Told the item a LoopView came to rest on.
 */
public interface LoopSelectListener {
    /**
     * Called after the wheel's own OnSelectListener, with the same index.
     */
    void onItemSelect(LoopView view, int item);
}
