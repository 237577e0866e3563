/*
 * Abstract binding for a store row that exposes its LinearLayout and a spacer view and holds one
 * bindable string, a name. getName reads the protected field, and the subclass supplies setName,
 * which stores the value and schedules the rebind. The static inflate and bind overloads supply
 * the default binding component and delegate to ViewDataBinding with this layout's resource id,
 * casting the result to this type.
 */
package com.jalreria.erp.databinding;

import android.databinding.Bindable;
import android.view.View;

public abstract class LayoutConsumerHomeScanStoreItemBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.widget.LinearLayout llLocationItem;
    public final android.view.View space;
    // variables
    @Bindable
    protected java.lang.String mName;

    /**
     * The subclass passes slot 0, the root LinearLayout, and slot 2, the spacer.
     */
    protected LayoutConsumerHomeScanStoreItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llLocationItem
        , android.view.View space) {
        super(bindingComponent, root, localFieldCount);
        this.llLocationItem = llLocationItem;
        this.space = space;
    }
    /**
     * Abstract so the subclass can mark its dirty bit and request a rebind when the name changes.
     */
    public abstract void setName(java.lang.String Name);
    public java.lang.String getName() {
        return mName;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the row comes back
     * unattached.
     */
    public static LayoutConsumerHomeScanStoreItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutConsumerHomeScanStoreItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LayoutConsumerHomeScanStoreItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_consumer_home_scan_store_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent view, using the default component.
     */
    public static LayoutConsumerHomeScanStoreItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutConsumerHomeScanStoreItemBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (LayoutConsumerHomeScanStoreItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_consumer_home_scan_store_item, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static LayoutConsumerHomeScanStoreItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutConsumerHomeScanStoreItemBinding bind(android.view.View view, Object bindingComponent) {
        return (LayoutConsumerHomeScanStoreItemBinding)bind(bindingComponent, view, com.jalreria.erp.R.layout.layout_consumer_home_scan_store_item);
    }
}
