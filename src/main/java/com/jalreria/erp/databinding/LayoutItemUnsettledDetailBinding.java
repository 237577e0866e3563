/*
 * Exposes the layout_item_unsettled_detail layout as a root LinearLayout plus six TextViews, so
 * callers set text on the fields instead of looking views up by id. The field names pair a left or
 * right side with a top, center or bottom position. Static inflate overloads create the view tree
 * from this layout id, and bind wraps an existing one. The overloads without a component argument
 * use DataBindingUtil's default component. There are no bindable variables, so the fields are the
 * whole interface.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public abstract class LayoutItemUnsettledDetailBinding extends android.databinding.ViewDataBinding {
  /**
   * The root of the layout; the subclass takes it from slot 0 of the mapped views.
   */
  public final android.widget.LinearLayout parent;
  public final android.widget.TextView tvLeftBottom;
  public final android.widget.TextView tvLeftCenter;
  public final android.widget.TextView tvLeftTop;
  public final android.widget.TextView tvRightBottom;
  public final android.widget.TextView tvRightCenter;
  public final android.widget.TextView tvRightTop;
  /**
   * Parameters come in the field order above, not in layout order; the subclass supplies each one
   * from its own slot index.
   */
  protected LayoutItemUnsettledDetailBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.LinearLayout parent, android.widget.TextView tvLeftBottom, android.widget.TextView tvLeftCenter
    , android.widget.TextView tvLeftTop, android.widget.TextView tvRightBottom, android.widget.TextView tvRightCenter
    , android.widget.TextView tvRightTop
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.parent = parent;
    this.tvLeftBottom = tvLeftBottom;
    this.tvLeftCenter = tvLeftCenter;
    this.tvLeftTop = tvLeftTop;
    this.tvRightBottom = tvRightBottom;
    this.tvRightCenter = tvRightCenter;
    this.tvRightTop = tvRightTop;
  }
  /**
   * attachToRoot true adds the new tree to root; false only borrows root's layout parameters.
   */
  public static LayoutItemUnsettledDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutItemUnsettledDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (LayoutItemUnsettledDetailBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_item_unsettled_detail, root, attachToRoot, bindingComponent);
  }
  public static LayoutItemUnsettledDetailBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutItemUnsettledDetailBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
    // No parent is given, so the returned root view is unattached and has no parent layout
    // parameters until it is added somewhere.
    return (LayoutItemUnsettledDetailBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_item_unsettled_detail, null, false, bindingComponent);
  }
  public static LayoutItemUnsettledDetailBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutItemUnsettledDetailBinding bind(android.view.View view, Object bindingComponent) {
    // Casts the library's result to this type; the layout id identifies which binding to create
    // for the given view.
    return (LayoutItemUnsettledDetailBinding)bind(bindingComponent, view, com.jalreria.erp.R.layout.layout_item_unsettled_detail);
  }
}
