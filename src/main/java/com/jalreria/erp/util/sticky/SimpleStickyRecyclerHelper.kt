/*
 * Wires a RecyclerView to a StickyAdapter with a vertical divider, a linear layout and a
 * sticky-header decoration, then forwards data calls to that adapter. Call attach before anything
 * that reads recyclerView, because it is lateinit. setData, add and isEmpty touch only the
 * adapter, so they can run before attach. update calls notifyDataSetChanged, which reaches
 * StickyObserver and clears the cached headers.
 */
package com.jalreria.erp.util.sticky

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

class SimpleStickyRecyclerHelper() {
    private lateinit var recyclerView: RecyclerView
    /**
     * Replacing this after attach leaves the RecyclerView, the decoration and the observer bound
     * to the old adapter.
     */
    var adapter = StickyAdapter()

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val decoration = StickyRecyclerHeadersDecoration(adapter)
        recyclerView.addItemDecoration(decoration)
        // keep the sticky headers in sync with adapter data changes
        adapter.registerAdapterDataObserver(StickyObserver(decoration))
        // The adapter is set last, after both decorations and the observer are registered.
        create()
    }

    private fun create() {
        recyclerView.adapter = adapter
    }

    fun isEmpty(): Boolean {
        return adapter.isEmpty()
    }

    fun update() {
        adapter.notifyDataSetChanged()
    }

    fun setData(data: List<ParentItemProvider<*, *, *>>) {
        adapter.setData(data)
    }

    fun add(list: List<ParentItemProvider<*, *, *>>) {
        adapter.add(list)
    }
}
