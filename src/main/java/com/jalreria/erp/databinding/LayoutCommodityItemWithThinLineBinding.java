/*
 * Declares the bindable title and value texts for the thin-line commodity row. It also provides
 * static ways to get a binding for that layout: inflating it with or without a parent, or
 * attaching to a view already inflated from it.
 */
package com.jalreria.erp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

public abstract class LayoutCommodityItemWithThinLineBinding extends ViewDataBinding {

    /**
     * Written only by the subclass setters; the getters return whatever was last stored, null
     * included.
     */
    @Bindable
    protected CharSequence mTitle;
    @Bindable
    protected CharSequence mValue;

    protected LayoutCommodityItemWithThinLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementing class stores the text, marks it dirty and requests a rebind, so the
     * TextView changes on a later binding pass, not during this call.
     */
    public abstract void setTitle(@Nullable CharSequence title);

    public CharSequence getTitle() {
        return mTitle;
    }

    public abstract void setValue(@Nullable CharSequence value);

    public CharSequence getValue() {
        return mValue;
    }

    @NonNull
    public static LayoutCommodityItemWithThinLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityItemWithThinLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates layout_commodity_item_with_thin_line; with attachToRoot false, root only
        // supplies layout parameters.
        return (LayoutCommodityItemWithThinLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_commodity_item_with_thin_line, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCommodityItemWithThinLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityItemWithThinLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the new view is detached and gets no parent layout
        // parameters.
        return (LayoutCommodityItemWithThinLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_commodity_item_with_thin_line, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutCommodityItemWithThinLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityItemWithThinLineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from layout_commodity_item_with_thin_line.
        return (LayoutCommodityItemWithThinLineBinding)bind(bindingComponent, view, R.layout.layout_commodity_item_with_thin_line);
    }
}
