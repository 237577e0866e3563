/*
 * Abstract binding for a location row that exposes two ImageViews, the row's LinearLayout and a
 * spacer view, and holds two bindable strings, an address and a name. The getters read the
 * protected fields directly. The subclass implements the setters, which write these fields and
 * schedule the rebind that shows them. The static inflate and bind overloads fill in the default
 * binding component and route through ViewDataBinding with this layout's resource id.
 */
package com.jalreria.erp.databinding;

import android.databinding.Bindable;
import android.view.View;

public abstract class LayoutConsumerHomeScanLocationItemBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView ivArrow;
    public final android.widget.ImageView ivLocation;
    public final android.widget.LinearLayout llLocationItem;
    public final android.view.View space;
    // variables
    @Bindable
    protected java.lang.String mAddress;
    /**
     * Both fields are read by the getters and written by the subclass setters, which also mark
     * them dirty.
     */
    @Bindable
    protected java.lang.String mName;

    /**
     * Arguments arrive in the order ivArrow, ivLocation, llLocationItem, space, taken from the
     * subclass's bindings array.
     */
    protected LayoutConsumerHomeScanLocationItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivArrow
        , android.widget.ImageView ivLocation
        , android.widget.LinearLayout llLocationItem
        , android.view.View space) {
        super(bindingComponent, root, localFieldCount);
        this.ivArrow = ivArrow;
        this.ivLocation = ivLocation;
        this.llLocationItem = llLocationItem;
        this.space = space;
    }
    /**
     * Abstract so the subclass can record a dirty bit and request a rebind along with storing the
     * value.
     */
    public abstract void setAddress(java.lang.String Address);
    public java.lang.String getAddress() {
        return mAddress;
    }
    public abstract void setName(java.lang.String Name);
    public java.lang.String getName() {
        return mName;
    }

    /**
     * Uses the default component and delegates to the deprecated overload below.
     */
    public static LayoutConsumerHomeScanLocationItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutConsumerHomeScanLocationItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LayoutConsumerHomeScanLocationItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_consumer_home_scan_location_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutConsumerHomeScanLocationItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutConsumerHomeScanLocationItemBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (LayoutConsumerHomeScanLocationItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_consumer_home_scan_location_item, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static LayoutConsumerHomeScanLocationItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutConsumerHomeScanLocationItemBinding bind(android.view.View view, Object bindingComponent) {
        return (LayoutConsumerHomeScanLocationItemBinding)bind(bindingComponent, view, com.jalreria.erp.R.layout.layout_consumer_home_scan_location_item);
    }
}
