/*
 * Exposes the six views of the account bill detail item layout: the root LinearLayout as parent
 * and five TextViews. The static factories either inflate layout_item_account_bill_detail through
 * ViewDataBinding.inflateInternal or attach to an existing view from it through the base bind. The
 * shorter overloads fetch DataBindingUtil's default component and forward to the longer ones, so
 * there is one inflate path and one bind path. The concrete subclass chooses which found view
 * fills each field, and the fields never change after construction.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class LayoutItemAccountBillDetailBinding extends ViewDataBinding {
    /**
     * The root view of the layout, not an outer container; the subclass passes bindings slot 0
     * here.
     */
    public final LinearLayout parent;
    public final TextView tvLeftBottom;
    public final TextView tvLeftCenter;
    public final TextView tvLeftTop;
    public final TextView tvRightBottom;
    public final TextView tvRightTop;
    /**
     * Views come by position in alphabetical field order, not in the layout's slot order, so the
     * subclass has to reorder its slots to match.
     */
    protected LayoutItemAccountBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout parent
        , TextView tvLeftBottom
        , TextView tvLeftCenter
        , TextView tvLeftTop
        , TextView tvRightBottom
        , TextView tvRightTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parent = parent;
        this.tvLeftBottom = tvLeftBottom;
        this.tvLeftCenter = tvLeftCenter;
        this.tvLeftTop = tvLeftTop;
        this.tvRightBottom = tvRightBottom;
        this.tvRightTop = tvRightTop;
    }
    /**
     * With attachToRoot false, the inflated view is returned without being added under root.
     */
    public static LayoutItemAccountBillDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutItemAccountBillDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LayoutItemAccountBillDetailBinding>inflateInternal(inflater, R.layout.layout_item_account_bill_detail, root, attachToRoot, bindingComponent);
    }
    public static LayoutItemAccountBillDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutItemAccountBillDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Null parent and false leave the inflated view detached.
        return ViewDataBinding.<LayoutItemAccountBillDetailBinding>inflateInternal(inflater, R.layout.layout_item_account_bill_detail, null, false, bindingComponent);
    }
    public static LayoutItemAccountBillDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutItemAccountBillDetailBinding bind(View view, Object bindingComponent) {
        // Only a view from the account bill detail layout survives this cast.
        return (LayoutItemAccountBillDetailBinding)bind(bindingComponent, view, R.layout.layout_item_account_bill_detail);
    }
}
