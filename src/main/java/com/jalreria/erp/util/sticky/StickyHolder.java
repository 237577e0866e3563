/*
 * ViewHolder used by StickyAdapter, with factories that inflate a layout with or without data
 * binding, and a binding that is looked up lazily.
 */
package com.jalreria.erp.util.sticky;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StickyHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    /**
     * Package-private, so code outside this package builds holders through the static factories.
     */
    StickyHolder(View itemView) {
        super(itemView);
    }

    public boolean hasBinding() {
        return getBinding() != null;
    }

    public ViewDataBinding getBinding() {
        if (binding == null) {
            // Cached once found. When the view was not inflated through data binding it stays
            // null, and later calls look it up again.
            binding = DataBindingUtil.getBinding(this.itemView);
        }
        return binding;
    }

    public static StickyHolder createBindingHolder(int layoutId, ViewGroup parent) {
        if (parent == null || parent.getContext() == null) {
            return null;
        }

        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        StickyHolder holder = new StickyHolder(viewDataBinding.getRoot());
        // Set directly because the binding is already known, which skips the lazy lookup.
        holder.binding = viewDataBinding;
        return holder;
    }


    public static StickyHolder createHolder(int layoutId, ViewGroup parent) {
        if (parent == null || parent.getContext() == null) {
            return null;
        }
        View item = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new StickyHolder(item);

    }

    public static StickyHolder create(View item) {
        return new StickyHolder(item);

    }

}
