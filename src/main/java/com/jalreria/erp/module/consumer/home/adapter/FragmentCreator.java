package com.jalreria.erp.module.consumer.home.adapter;

import android.support.v4.app.Fragment;

/**
 * Builds a pager page only when the adapter asks for it.
 */
public interface FragmentCreator {
    /**
     * The pager calls this only when it has no fragment for the position, so each call should
     * return a new fragment.
     */
    Fragment create();
}
