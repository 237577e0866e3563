/*
 * Typed handle on the designed variant of the isosceles position text layout, holding its three
 * TextViews in final fields. The view is either inflated from
 * layout_isosceles_position_text_item_designed through ViewDataBinding.inflateInternal, or an
 * existing view from that layout is bound through the base bind. Overloads without a component
 * look up DataBindingUtil's default component and delegate, so both routes meet in the
 * component-taking versions. The fields are filled once by the concrete subclass's constructor.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class LayoutIsoscelesPositionTextItemDesignedBinding extends ViewDataBinding {
    public final TextView tvLeftBottom;
    public final TextView tvLeftTop;
    public final TextView tvRight;
    /**
     * Takes the views positionally as bottom, top, right; a subclass passing them in another order
     * would bind the wrong TextView to each name.
     */
    protected LayoutIsoscelesPositionTextItemDesignedBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * With attachToRoot false the inflated view is returned on its own and is not added under
     * root.
     */
    public static LayoutIsoscelesPositionTextItemDesignedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutIsoscelesPositionTextItemDesignedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LayoutIsoscelesPositionTextItemDesignedBinding>inflateInternal(inflater, R.layout.layout_isosceles_position_text_item_designed, root, attachToRoot, bindingComponent);
    }
    public static LayoutIsoscelesPositionTextItemDesignedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutIsoscelesPositionTextItemDesignedBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and false mean the view is inflated detached.
        return ViewDataBinding.<LayoutIsoscelesPositionTextItemDesignedBinding>inflateInternal(inflater, R.layout.layout_isosceles_position_text_item_designed, null, false, bindingComponent);
    }
    public static LayoutIsoscelesPositionTextItemDesignedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutIsoscelesPositionTextItemDesignedBinding bind(View view, Object bindingComponent) {
        // Casting only succeeds when the view was inflated from this designed layout.
        return (LayoutIsoscelesPositionTextItemDesignedBinding)bind(bindingComponent, view, R.layout.layout_isosceles_position_text_item_designed);
    }
}
