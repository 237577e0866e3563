/*
 * Declares the view handles and bindable string values for a layout that shows a name, a sale
 * price and a share price, together with the static calls that inflate or bind that layout.
 * Subclasses supply the setters; each getter returns the last value stored, or null before any
 * set. Every inflate and bind overload ends in a call that carries this layout's resource id. The
 * overloads that are not deprecated pass DataBindingUtil's default component.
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
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Only tvName, tvSalePrice and tvSharePrice have a matching bindable field; the two title views
 * receive no values.
 */
public abstract class LayoutCommodityShareConsumerSummeryItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSalePrice;
    @NonNull
    public final TextView tvSalePriceTitle;
    @NonNull
    public final TextView tvSharePrice;
    @NonNull
    public final TextView tvSharePriceTitle;
    @Bindable
    protected String mName;
    @Bindable
    protected String mSalePrice;
    @Bindable
    protected String mSharePrice;

    /**
     * The subclass passes in views it has already found through its view map. The local field
     * count tells the base class how many observable fields to track.
     */
    protected LayoutCommodityShareConsumerSummeryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvName
        , TextView tvSalePrice
        , TextView tvSalePriceTitle
        , TextView tvSharePrice
        , TextView tvSharePriceTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvSalePrice = tvSalePrice;
        this.tvSalePriceTitle = tvSalePriceTitle;
        this.tvSharePrice = tvSharePrice;
        this.tvSharePriceTitle = tvSharePriceTitle;
    }
    /**
     * Abstract so the subclass can set its own dirty bit and request a rebind. The getter below
     * reads the field directly.
     */
    public abstract void setName(@Nullable String Name);
    @Nullable
    public String getName() {
        return mName;
    }
    public abstract void setSalePrice(@Nullable String SalePrice);
    @Nullable
    public String getSalePrice() {
        return mSalePrice;
    }
    public abstract void setSharePrice(@Nullable String SharePrice);
    @Nullable
    public String getSharePrice() {
        return mSharePrice;
    }
    @NonNull
    public static LayoutCommodityShareConsumerSummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as they do in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutCommodityShareConsumerSummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding created for it,
        // typed as this class.
        return ViewDataBinding.<LayoutCommodityShareConsumerSummeryItemBinding>inflateInternal(inflater, R.layout.layout_commodity_share_consumer_summery_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutCommodityShareConsumerSummeryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutCommodityShareConsumerSummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false returns a detached root that gets no layout params from
        // a parent.
        return ViewDataBinding.<LayoutCommodityShareConsumerSummeryItemBinding>inflateInternal(inflater, R.layout.layout_commodity_share_consumer_summery_item, null, false, component);
    }
    public static LayoutCommodityShareConsumerSummeryItemBinding bind(@NonNull View view) {
        // Use this for a view that has already been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LayoutCommodityShareConsumerSummeryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id selects the binding for this layout, and the cast narrows it to this
        // type.
        return (LayoutCommodityShareConsumerSummeryItemBinding)bind(component, view, R.layout.layout_commodity_share_consumer_summery_item);
    }
}
