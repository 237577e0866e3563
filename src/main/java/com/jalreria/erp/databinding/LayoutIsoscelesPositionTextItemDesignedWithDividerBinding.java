/*
 * Typed access to the three TextViews of the designed-with-divider isosceles position layout, plus
 * the factories that produce this binding. Inflation goes through ViewDataBinding.inflateInternal
 * with layout_isosceles_position_text_item_designed_with_divider, and attaching to a view already
 * inflated goes through the base bind with the same resource. Each overload that takes no
 * component fills in DataBindingUtil's default component and calls the overload that does. The
 * concrete subclass decides which view found in the layout becomes each field, and the fields are
 * final, so they are fixed for the binding's lifetime.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class LayoutIsoscelesPositionTextItemDesignedWithDividerBinding extends ViewDataBinding {
    public final TextView tvLeftBottom;
    public final TextView tvLeftTop;
    public final TextView tvRight;
    /**
     * The views arrive by position in the order bottom, top, right; the subclass relies on this
     * order when it passes its slots.
     */
    protected LayoutIsoscelesPositionTextItemDesignedWithDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvLeftBottom
        , TextView tvLeftTop
        , TextView tvRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLeftBottom = tvLeftBottom;
        this.tvLeftTop = tvLeftTop;
        this.tvRight = tvRight;
    }
    /**
     * Passing false for attachToRoot returns the inflated view without adding it under root.
     */
    public static LayoutIsoscelesPositionTextItemDesignedWithDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutIsoscelesPositionTextItemDesignedWithDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LayoutIsoscelesPositionTextItemDesignedWithDividerBinding>inflateInternal(inflater, R.layout.layout_isosceles_position_text_item_designed_with_divider, root, attachToRoot, bindingComponent);
    }
    public static LayoutIsoscelesPositionTextItemDesignedWithDividerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutIsoscelesPositionTextItemDesignedWithDividerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Null parent and false: the view is inflated without being attached anywhere.
        return ViewDataBinding.<LayoutIsoscelesPositionTextItemDesignedWithDividerBinding>inflateInternal(inflater, R.layout.layout_isosceles_position_text_item_designed_with_divider, null, false, bindingComponent);
    }
    public static LayoutIsoscelesPositionTextItemDesignedWithDividerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutIsoscelesPositionTextItemDesignedWithDividerBinding bind(View view, Object bindingComponent) {
        // The cast holds only for a view inflated from the divider layout.
        return (LayoutIsoscelesPositionTextItemDesignedWithDividerBinding)bind(bindingComponent, view, R.layout.layout_isosceles_position_text_item_designed_with_divider);
    }
}
