/*
 * Holds handles for six views of one layout, with no bindable variables: a support-library
 * CardView, a LinearLayout and four TextViews. It also offers the inflate and bind calls that
 * produce a binding for that layout. Every overload ends in a call that carries this layout's
 * resource id. The overloads that are not deprecated pass DataBindingUtil's default component.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * The fields are final and set once in the constructor from views that a subclass has already
 * found.
 */
public abstract class LayoutConsumerCartListItemReplaceBinding extends ViewDataBinding {
    /**
     * The card is typed as the android.support.v7 CardView, so the layout must use that class.
     */
    @NonNull
    public final CardView cvDelete;
    @NonNull
    public final LinearLayout llDetail;
    @NonNull
    public final TextView tvCredit;
    @NonNull
    public final TextView tvFeeExperience;
    @NonNull
    public final TextView tvSale;
    @NonNull
    public final TextView tvTitle;

    /**
     * A subclass must pass views in this parameter order. The local field count tells the base
     * class how many observable fields to track.
     */
    protected LayoutConsumerCartListItemReplaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cvDelete
        , LinearLayout llDetail
        , TextView tvCredit
        , TextView tvFeeExperience
        , TextView tvSale
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvDelete = cvDelete;
        this.llDetail = llDetail;
        this.tvCredit = tvCredit;
        this.tvFeeExperience = tvFeeExperience;
        this.tvSale = tvSale;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static LayoutConsumerCartListItemReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutConsumerCartListItemReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout resource and returns its binding, typed as this
        // class.
        return ViewDataBinding.<LayoutConsumerCartListItemReplaceBinding>inflateInternal(inflater, R.layout.layout_consumer_cart_list_item_replace, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutConsumerCartListItemReplaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutConsumerCartListItemReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root comes back detached and without parent layout
        // params.
        return ViewDataBinding.<LayoutConsumerCartListItemReplaceBinding>inflateInternal(inflater, R.layout.layout_consumer_cart_list_item_replace, null, false, component);
    }
    public static LayoutConsumerCartListItemReplaceBinding bind(@NonNull View view) {
        // Use this for a view that has already been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LayoutConsumerCartListItemReplaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id picks this layout's binding, and the cast narrows it to this type.
        return (LayoutConsumerCartListItemReplaceBinding)bind(component, view, R.layout.layout_consumer_cart_list_item_replace);
    }
}
