/*
 * Offers the layout_linear_layout_with_child_text_left_and_right_side_item layout as four
 * TextViews, a title and a value for each of a left and a right side. The views are held in final
 * fields that callers fill in directly. The inflate overloads build a fresh view tree for this
 * layout id, and bind wraps an already inflated one, both through ViewDataBinding helpers. Forms
 * without a component argument supply DataBindingUtil's default. No root field is exposed; the
 * root view is reached through the base class's getRoot.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public abstract class LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding extends android.databinding.ViewDataBinding {
  public final android.widget.TextView tvLeftTitle;
  public final android.widget.TextView tvLeftValue;
  public final android.widget.TextView tvRightTitle;
  public final android.widget.TextView tvRightValue;
  /**
   * Arguments follow the field order; the subclass supplies them from mapped slots 1 to 4.
   */
  protected LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.TextView tvLeftTitle, android.widget.TextView tvLeftValue, android.widget.TextView tvRightTitle
    , android.widget.TextView tvRightValue
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.tvLeftTitle = tvLeftTitle;
    this.tvLeftValue = tvLeftValue;
    this.tvRightTitle = tvRightTitle;
    this.tvRightValue = tvRightValue;
  }
  /**
   * attachToRoot decides whether the tree is added to root or root only supplies layout
   * parameters.
   */
  public static LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_linear_layout_with_child_text_left_and_right_side_item, root, attachToRoot, bindingComponent);
  }
  public static LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
    // Null parent and false: the result is detached and has no parent layout parameters.
    return (LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_linear_layout_with_child_text_left_and_right_side_item, null, false, bindingComponent);
  }
  public static LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding bind(android.view.View view, Object bindingComponent) {
    // The layout id selects which binding the library builds around the view; the cast assumes the
    // view came from this layout.
    return (LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding)bind(bindingComponent, view, com.jalreria.erp.R.layout.layout_linear_layout_with_child_text_left_and_right_side_item);
  }
}
