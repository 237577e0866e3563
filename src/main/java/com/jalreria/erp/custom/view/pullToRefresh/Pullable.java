package com.jalreria.erp.custom.view.pullToRefresh;

/**
 * Content of a PullToRefreshLayout that tells when it stands at its top (a pull down may refresh)
 * or at its bottom (a pull up may load more).
 */
public interface Pullable {

    /**
     * True when the content stands at its top.
     */
    boolean canPullDown();

    boolean canPullUp();
}
