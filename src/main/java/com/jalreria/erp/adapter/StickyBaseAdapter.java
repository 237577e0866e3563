/*
 * Adds sticky section headers to a BaseAdapter by handing the header work to three callbacks set
 * through setters. GroupIdTransfer maps each position to a group id, HeaderCreator builds a header
 * holder, and HeaderDataBinder fills it for a position. Any callback may be left unset, and each
 * method then falls back to a default.
 */
package com.jalreria.erp.adapter;

import android.view.ViewGroup;

import com.jalreria.erp.util.sticky.StickyHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.List;

public class StickyBaseAdapter extends BaseAdapter implements StickyRecyclerHeadersAdapter<StickyHolder> {
    private static final String TAG = "StickyBaseAdapter";
    private HeaderCreator creator;
    /**
     * Decides which positions share a header: positions given equal ids are grouped under one
     * header.
     */
    private GroupIdTransfer transfer;
    private HeaderDataBinder binder;

    public void setCreator(HeaderCreator creator) {
        this.creator = creator;
    }

    public void setTransfer(GroupIdTransfer transfer) {
        this.transfer = transfer;
    }

    public void setBinder(HeaderDataBinder binder) {
        this.binder = binder;
    }

    public interface HeaderCreator {
        StickyHolder createHeader(ViewGroup parent, long headerId);
    }

    public interface GroupIdTransfer {
        long transform(int position, BaseItem item, List<? extends BaseItem> data);
    }

    public interface HeaderDataBinder {
        void bind(StickyHolder holder, int position, long headerId, BaseItem item, List<? extends BaseItem> data);
    }

    @Override
    public long getHeaderId(int position) {
        // With no transfer set, every position gets -1, so all items fall under a single group.
        return transfer != null ? transfer.transform(position, getItem(position), getData()) : -1;
    }

    @Override
    public StickyHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Returns null when no creator is set, so a creator must be supplied whenever headers are
        // shown. The decoration asks for a header view without its id, so -1 is passed.
        return creator != null ? creator.createHeader(parent, -1) : null;
    }

    @Override
    public void onBindHeaderViewHolder(StickyHolder holder, int position) {
        if (binder != null) {
            // The binder gets the same group id getHeaderId reports, along with the item and the
            // full list, so it can label the header from the data.
            binder.bind(holder, position, getHeaderId(position), getItem(position), getData());
        }
    }
}
