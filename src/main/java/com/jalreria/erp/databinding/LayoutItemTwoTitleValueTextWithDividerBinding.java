/*
 * Gives typed access to the layout_item_two_title_value_text_with_divider layout, whose two parts
 * are themselves bound layouts held as nested binding objects rather than plain views. All static
 * inflate and bind methods funnel into the ViewDataBinding inflate or bind helpers with this one
 * layout id. The variants without a component argument pass DataBindingUtil's default component.
 * The concrete subclass fills the two fields and keeps them in step.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public abstract class LayoutItemTwoTitleValueTextWithDividerBinding extends android.databinding.ViewDataBinding {
  public final com.jalreria.erp.databinding.LayoutDividerBinding divider;
  public final com.jalreria.erp.databinding.LayoutItemTwoTitleValueTextBinding llData;
  /**
   * Both nested bindings arrive already created; the subclass takes them from its mapped view
   * array and passes them here once, so the fields stay final.
   */
  protected LayoutItemTwoTitleValueTextWithDividerBinding(Object bindingComponent, View root_, int localFieldCount
    , com.jalreria.erp.databinding.LayoutDividerBinding divider, com.jalreria.erp.databinding.LayoutItemTwoTitleValueTextBinding llData
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.divider = divider;
    this.llData = llData;
  }
  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters and the caller adds the view later.
   */
  public static LayoutItemTwoTitleValueTextWithDividerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutItemTwoTitleValueTextWithDividerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (LayoutItemTwoTitleValueTextWithDividerBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_item_two_title_value_text_with_divider, root, attachToRoot, bindingComponent);
  }
  public static LayoutItemTwoTitleValueTextWithDividerBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutItemTwoTitleValueTextWithDividerBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
    // Passes a null parent and false, so the view is built detached and without parent layout
    // parameters.
    return (LayoutItemTwoTitleValueTextWithDividerBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_item_two_title_value_text_with_divider, null, false, bindingComponent);
  }
  public static LayoutItemTwoTitleValueTextWithDividerBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutItemTwoTitleValueTextWithDividerBinding bind(android.view.View view, Object bindingComponent) {
    // Wraps a view already inflated from this layout; the layout id tells the library which
    // binding to build around it, and the cast assumes that id matches.
    return (LayoutItemTwoTitleValueTextWithDividerBinding)bind(bindingComponent, view, com.jalreria.erp.R.layout.layout_item_two_title_value_text_with_divider);
  }
}
