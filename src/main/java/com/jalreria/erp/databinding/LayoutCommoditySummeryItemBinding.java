/*
 * Holds four TextView handles for a layout that has no bindable variables, and offers the inflate
 * and bind calls that produce a binding for that layout. Because nothing is bound, any text on
 * these views is set through the handles.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * The fields are final and assigned once in the constructor, from views the subclass has already
 * found.
 */
public abstract class LayoutCommoditySummeryItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCredit;
    @NonNull
    public final TextView tvFeeExperience;
    @NonNull
    public final TextView tvSale;
    @NonNull
    public final TextView tvTitle;

    /**
     * The local field count passed up tells the base class how many observable fields to track.
     */
    protected LayoutCommoditySummeryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCredit
        , TextView tvFeeExperience
        , TextView tvSale
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCredit = tvCredit;
        this.tvFeeExperience = tvFeeExperience;
        this.tvSale = tvSale;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static LayoutCommoditySummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; root and attachToRoot act as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutCommoditySummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout resource and returns its binding, typed as this
        // class.
        return ViewDataBinding.<LayoutCommoditySummeryItemBinding>inflateInternal(inflater, R.layout.layout_commodity_summery_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutCommoditySummeryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutCommoditySummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root comes back detached and without parent layout
        // params.
        return ViewDataBinding.<LayoutCommoditySummeryItemBinding>inflateInternal(inflater, R.layout.layout_commodity_summery_item, null, false, component);
    }
    public static LayoutCommoditySummeryItemBinding bind(@NonNull View view) {
        // Use this for a view that has already been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LayoutCommoditySummeryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id picks this layout's binding, and the cast narrows it to this type.
        return (LayoutCommoditySummeryItemBinding)bind(component, view, R.layout.layout_commodity_summery_item);
    }
}
