package com.jalreria.erp.custom.view.loop;

/**
 * Told each item that reaches the middle of a LoopView while it moves.
 */
public interface LoopScrollListener {
    /**
     * item is a data index. On a looping wheel it wraps, e.g. after the last index comes 0.
     */
    void onScrolling(LoopView view, int item);
}
