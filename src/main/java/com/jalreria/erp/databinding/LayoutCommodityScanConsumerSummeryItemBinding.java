/*
 * Holds the views and bindable data for one row of layout_commodity_scan_consumer_summery_item.
 * There are four strings (credit, name, sale price and share price) with getters and abstract
 * setters. There are also seven TextViews handed in through the constructor and exposed as public
 * final fields. Static inflate and bind methods create or attach a binding for that layout, so
 * callers can bind data through the setters or reach the TextViews directly.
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

public abstract class LayoutCommodityScanConsumerSummeryItemBinding extends ViewDataBinding {

    /**
     * These fields change only through the subclass setters; getters return the last stored value,
     * null included.
     */
    @Bindable
    protected String mCredit;
    @Bindable
    protected String mName;
    @Bindable
    protected String mSalePrice;
    @Bindable
    protected String mSharePrice;
    /**
     * Assigned once in the constructor; callers may set text on these directly, outside the
     * binding variables.
     */
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tvCredit;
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

    /**
     * Only stores the seven views after the base constructor. The argument order must match the
     * parameter list: all seven are TextViews, so a swap would still compile.
     */
    protected LayoutCommodityScanConsumerSummeryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tv, TextView tvCredit, TextView tvName, TextView tvSalePrice, TextView tvSalePriceTitle, TextView tvSharePrice, TextView tvSharePriceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
        this.tvCredit = tvCredit;
        this.tvName = tvName;
        this.tvSalePrice = tvSalePrice;
        this.tvSalePriceTitle = tvSalePriceTitle;
        this.tvSharePrice = tvSharePrice;
        this.tvSharePriceTitle = tvSharePriceTitle;
    }

    /**
     * Abstract: the implementing class decides how credit reaches the views.
     */
    public abstract void setCredit(@Nullable String credit);

    public String getCredit() {
        return mCredit;
    }

    public abstract void setName(@Nullable String name);

    public String getName() {
        return mName;
    }

    public abstract void setSalePrice(@Nullable String salePrice);

    public String getSalePrice() {
        return mSalePrice;
    }

    public abstract void setSharePrice(@Nullable String sharePrice);

    public String getSharePrice() {
        return mSharePrice;
    }

    @NonNull
    public static LayoutCommodityScanConsumerSummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityScanConsumerSummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only provides layout parameters for the inflated row.
        return (LayoutCommodityScanConsumerSummeryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_commodity_scan_consumer_summery_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCommodityScanConsumerSummeryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityScanConsumerSummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent: the row comes back detached.
        return (LayoutCommodityScanConsumerSummeryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_commodity_scan_consumer_summery_item, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutCommodityScanConsumerSummeryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityScanConsumerSummeryItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from layout_commodity_scan_consumer_summery_item.
        return (LayoutCommodityScanConsumerSummeryItemBinding)bind(bindingComponent, view, R.layout.layout_commodity_scan_consumer_summery_item);
    }
}
