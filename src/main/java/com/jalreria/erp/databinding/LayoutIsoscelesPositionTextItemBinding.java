/*
 * Exposes the three TextViews of the isosceles position text layout as final fields, and creates
 * the binding by inflating that layout or by attaching to an existing view from it. Overloads that
 * take no component fetch DataBindingUtil's default component and forward to the variant that
 * takes one. The inflate paths end in ViewDataBinding.inflateInternal and the bind paths end in
 * the base bind, all with the same layout resource. The subclass decides which found view goes
 * into which field.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class LayoutIsoscelesPositionTextItemBinding extends ViewDataBinding {
    public final TextView tvLeftBottom;
    public final TextView tvLeftTop;
    public final TextView tvRight;
    /**
     * Parameters come in the order bottom, top, right, so callers must pass views by position;
     * swapping two arguments would silently swap the fields.
     */
    protected LayoutIsoscelesPositionTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * With attachToRoot false, the inflated view is returned without being added to root.
     */
    public static LayoutIsoscelesPositionTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutIsoscelesPositionTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LayoutIsoscelesPositionTextItemBinding>inflateInternal(inflater, R.layout.layout_isosceles_position_text_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutIsoscelesPositionTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutIsoscelesPositionTextItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false, so the view is inflated standalone.
        return ViewDataBinding.<LayoutIsoscelesPositionTextItemBinding>inflateInternal(inflater, R.layout.layout_isosceles_position_text_item, null, false, bindingComponent);
    }
    public static LayoutIsoscelesPositionTextItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutIsoscelesPositionTextItemBinding bind(View view, Object bindingComponent) {
        // The cast requires the view to come from this layout resource.
        return (LayoutIsoscelesPositionTextItemBinding)bind(bindingComponent, view, R.layout.layout_isosceles_position_text_item);
    }
}
