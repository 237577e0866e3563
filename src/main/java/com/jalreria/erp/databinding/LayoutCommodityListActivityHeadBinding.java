/*
 * Gives typed access to the layout_commodity_list_activity_head layout, which declares no bindable
 * variables and exposes no views as fields. Callers can only inflate it or bind an existing view,
 * and the returned binding offers the base ViewDataBinding operations such as getRoot.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

public abstract class LayoutCommodityListActivityHeadBinding extends ViewDataBinding {

    /**
     * Only passes through to ViewDataBinding; the subclass supplies the local field count.
     */
    protected LayoutCommodityListActivityHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static LayoutCommodityListActivityHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityListActivityHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the new view is added to root. The cast assumes
        // inflateInternal returns this layout's binding.
        return (LayoutCommodityListActivityHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_commodity_list_activity_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCommodityListActivityHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityListActivityHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false yields a detached view with no parent layout parameters.
        return (LayoutCommodityListActivityHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_commodity_list_activity_head, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutCommodityListActivityHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommodityListActivityHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from layout_commodity_list_activity_head.
        return (LayoutCommodityListActivityHeadBinding)bind(bindingComponent, view, R.layout.layout_commodity_list_activity_head);
    }
}
