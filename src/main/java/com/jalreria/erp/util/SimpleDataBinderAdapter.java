/*
 * Drives a RecyclerView from ViewDataBinder items and sends row taps to an optional listener.
 * onCreateViewHolder depends on getItemViewType having recorded a position for the requested type,
 * which RecyclerView does before it creates a holder of that type.
 */
package com.jalreria.erp.util;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.util.attacher.ViewDataBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose items each make their own row view and bind their own data onto it; a view type
 * maps back to the last item of that type whose type was asked for, which makes the rows of that
 * type.
 */
public class SimpleDataBinderAdapter<T extends ViewDataBinder> extends RecyclerView.Adapter<SimpleDataBinderAdapter.DataBinderHolder> {

    private List<T> data = new ArrayList<>();
    private OnItemClickListener listener;
    // view type -> position of the item with that type whose type was asked for last
    private SparseIntArray types = new SparseIntArray();

    /**
     * A null list keeps the empty default. Otherwise the given list itself is held and returned by
     * getData.
     */
    public SimpleDataBinderAdapter(List<T> data) {
        if (data != null) {
            this.data = data;
        }
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DataBinderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With item types A, B, A asked in order, A maps to 2 and B to 1, so a new A row is made
        // by the third item. A type never recorded reads as position 0.
        int position = types.get(viewType);
        return new DataBinderHolder(data.get(position).provideView(parent.getContext(), parent));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(DataBinderHolder holder, int position) {
        ViewDataBinder binder = data.get(position);
        // The listener is set again on every bind and reads the position at tap time, so a moved
        // row reports where it is now.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder, binder, holder.getAdapterPosition());
            }
        });
        // The item binds its own data onto a row view made by itself or by another item of the
        // same type.
        binder.bind(holder.itemView, binder.provideData());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = data.get(position).getType();
        types.put(type, position);
        return type;
    }

    public interface OnItemClickListener {
        void onItemClick(DataBinderHolder holder, ViewDataBinder viewProvider, int position);
    }

    public static class DataBinderHolder extends RecyclerView.ViewHolder {

        public DataBinderHolder(View itemView) {
            super(itemView);
        }
    }
}
