/*
 * Clears the cached sticky headers whenever the adapter reports a full data-set change. Item-range
 * notifications are not overridden, so they leave the headers as they are.
 */
package com.jalreria.erp.util.sticky

import android.support.v7.widget.RecyclerView

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

class StickyObserver(private var decoration: StickyRecyclerHeadersDecoration) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        decoration.invalidateHeaders()
    }
}
