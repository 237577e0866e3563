/*
 * Holds handles for six views of one layout, with no bindable variables, plus the inflate and bind
 * calls for that layout. The views are two buttons, a check box, a ToggleButton from the project's
 * custom view package and two text views. Every overload ends in a call carrying this layout's
 * resource id. The overloads that are not deprecated pass DataBindingUtil's default component.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.toggle.ToggleButton;

/**
 * All six fields are final and assigned once from views the subclass has already found.
 */
public abstract class LayoutConsumerCartListItemBottomItemBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLess;
    @NonNull
    public final Button btnMore;
    @NonNull
    public final CheckBox cbCredit;
    /**
     * This is the project's ToggleButton imported from its custom view package, not
     * android.widget.ToggleButton, so the view in the layout must be of that class.
     */
    @NonNull
    public final ToggleButton tbCredit;
    @NonNull
    public final TextView tvCheckTitle;
    @NonNull
    public final TextView tvCredit;

    /**
     * The parameter order here is the order the subclass must follow when it passes views from its
     * slot array.
     */
    protected LayoutConsumerCartListItemBottomItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLess
        , Button btnMore
        , CheckBox cbCredit
        , ToggleButton tbCredit
        , TextView tvCheckTitle
        , TextView tvCredit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLess = btnLess;
        this.btnMore = btnMore;
        this.cbCredit = cbCredit;
        this.tbCredit = tbCredit;
        this.tvCheckTitle = tvCheckTitle;
        this.tvCredit = tvCredit;
    }
    @NonNull
    public static LayoutConsumerCartListItemBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot act as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutConsumerCartListItemBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout resource and returns its binding, typed as this
        // class.
        return ViewDataBinding.<LayoutConsumerCartListItemBottomItemBinding>inflateInternal(inflater, R.layout.layout_consumer_cart_list_item_bottom_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutConsumerCartListItemBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static LayoutConsumerCartListItemBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root comes back detached and without parent layout
        // params.
        return ViewDataBinding.<LayoutConsumerCartListItemBottomItemBinding>inflateInternal(inflater, R.layout.layout_consumer_cart_list_item_bottom_item, null, false, component);
    }
    public static LayoutConsumerCartListItemBottomItemBinding bind(@NonNull View view) {
        // Use this for a view that has already been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LayoutConsumerCartListItemBottomItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id picks this layout's binding, and the cast narrows it to this type.
        return (LayoutConsumerCartListItemBottomItemBinding)bind(component, view, R.layout.layout_consumer_cart_list_item_bottom_item);
    }
}
