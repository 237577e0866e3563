/*
 * Abstract binding for a layout whose one exposed view is a RecyclerView, with static factories
 * that inflate the layout or bind a view already inflated from it. The short inflate and bind
 * overloads pass the default binding component from DataBindingUtil to the deprecated overloads
 * that take it explicitly. Those delegate to ViewDataBinding with this layout's resource id and
 * cast the result to this type.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public abstract class LayoutConsumerHomeScanListFrameVisibleGoneItemBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;

    /**
     * Stores the RecyclerView that the subclass constructor found in the view tree.
     */
    protected LayoutConsumerHomeScanListFrameVisibleGoneItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root; when it is false, root only
     * supplies layout parameters.
     */
    public static LayoutConsumerHomeScanListFrameVisibleGoneItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutConsumerHomeScanListFrameVisibleGoneItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LayoutConsumerHomeScanListFrameVisibleGoneItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_consumer_home_scan_list_frame_visible_gone_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * hierarchy itself.
     */
    public static LayoutConsumerHomeScanListFrameVisibleGoneItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutConsumerHomeScanListFrameVisibleGoneItemBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (LayoutConsumerHomeScanListFrameVisibleGoneItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_consumer_home_scan_list_frame_visible_gone_item, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from this layout; the result is cast to this type.
     */
    public static LayoutConsumerHomeScanListFrameVisibleGoneItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutConsumerHomeScanListFrameVisibleGoneItemBinding bind(android.view.View view, Object bindingComponent) {
        return (LayoutConsumerHomeScanListFrameVisibleGoneItemBinding)bind(bindingComponent, view, com.jalreria.erp.R.layout.layout_consumer_home_scan_list_frame_visible_gone_item);
    }
}
