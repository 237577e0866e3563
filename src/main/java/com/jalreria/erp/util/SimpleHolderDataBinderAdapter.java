/*
 * Adapts a list of self-describing items to a RecyclerView, where each item reports its view type,
 * builds its own view holder and binds its own data. getItemViewType records, for each type, the
 * first position that returned it. onCreateViewHolder asks the item at that position to build the
 * holder, so a type must be reported before a holder of it is created. onBindViewHolder binds the
 * item's data and routes a row click to the optional listener. setData empties the type map
 * because the recorded positions refer to the old list.
 */
package com.jalreria.erp.util;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.jalreria.erp.util.attacher.ViewHolderDataBinder;

import java.util.ArrayList;
import java.util.List;

public class SimpleHolderDataBinderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<? extends ViewHolderDataBinder> data = new ArrayList<>();
    private OnItemClickListener listener;
    // view type -> position of the first item with that type
    private SparseIntArray types = new SparseIntArray();

    public SimpleHolderDataBinderAdapter() {

    }

    public SimpleHolderDataBinderAdapter(List<? extends ViewHolderDataBinder> data) {
        this.data = data;
    }

    public List<? extends ViewHolderDataBinder> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<? extends ViewHolderDataBinder> data) {
        this.data = data;
        types.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // SparseIntArray.get returns 0 for an unknown key, so an unrecorded type would be built by
        // the item at position 0.
        int position = types.get(viewType);
        RecyclerView.ViewHolder holder = data.get(position).provideView(parent.getContext(), parent);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderDataBinder h = data.get(position);
        // The click handler captures this position and item at bind time. The listener is read
        // only when the click happens, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder, h, position);
            }
        });
        h.bind(holder, h.provideData());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, ViewHolderDataBinder vdb, int position);
    }

    @Override
    public int getItemViewType(int position) {
        ViewHolderDataBinder holder = data.get(position);
        int type = holder.getType();
        // -1 marks a missing type because 0 is a valid position. Only the first position per type
        // is kept, and later items of the same type never overwrite it.
        if (types.get(type, -1) == -1) {
            types.put(type, position);
        }
        return type;
    }

}
