/*
 * Declares the barcode, name and price strings shown by one row of
 * layout_commodity_list_activity_item. Getters return the stored strings, and a subclass
 * implements the abstract setters to push them into the views. Static inflate and bind methods
 * create or attach a binding for that layout.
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

public abstract class LayoutCommodityListActivityItemBinding extends ViewDataBinding {

    /**
     * Protected and bindable: subclasses write these fields in their setters, and a null is kept
     * as-is.
     */
    @Bindable
    protected String mBarcode;
    @Bindable
    protected String mName;
    @Bindable
    protected String mPrice;

    protected LayoutCommodityListActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * In the implementing class, setting the barcode also raises a dirty bit and requests a
     * rebind, so the TextView updates later, not during the call.
     */
    public abstract void setBarcode(@Nullable String barcode);

    public String getBarcode() {
        return mBarcode;
    }

    public abstract void setName(@Nullable String name);

    public String getName() {
        return mName;
    }

    public abstract void setPrice(@Nullable String price);

    public String getPrice() {
        return mPrice;
    }

    @NonNull
    public static LayoutCommodityListActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingUtil component; the four-argument overload does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityListActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root or only takes its layout
        // parameters.
        return (LayoutCommodityListActivityItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_commodity_list_activity_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCommodityListActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityListActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent.
        return (LayoutCommodityListActivityItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_commodity_list_activity_item, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutCommodityListActivityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityListActivityItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having come from this layout.
        return (LayoutCommodityListActivityItemBinding)bind(bindingComponent, view, R.layout.layout_commodity_list_activity_item);
    }
}
