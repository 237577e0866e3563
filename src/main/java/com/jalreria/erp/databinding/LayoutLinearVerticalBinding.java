/*
 * Wraps the layout_linear_vertical layout with no view fields and no variables, so the binding
 * mainly gives access to the root through the base class. The inflate overloads create the tree
 * for this layout id, and bind attaches to an existing view. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.jalreria.erp.databinding;

import android.view.View;

public abstract class LayoutLinearVerticalBinding extends android.databinding.ViewDataBinding {
  protected LayoutLinearVerticalBinding(Object bindingComponent, View root_, int localFieldCount
  ) {
    super(bindingComponent, root_, localFieldCount);
  }
  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * view.
   */
  public static LayoutLinearVerticalBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutLinearVerticalBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (LayoutLinearVerticalBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_linear_vertical, root, attachToRoot, bindingComponent);
  }
  public static LayoutLinearVerticalBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutLinearVerticalBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
    // Null parent: the view is built detached.
    return (LayoutLinearVerticalBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_linear_vertical, null, false, bindingComponent);
  }
  public static LayoutLinearVerticalBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutLinearVerticalBinding bind(android.view.View view, Object bindingComponent) {
    // Casts the library's result; the layout id tells it which binding to construct.
    return (LayoutLinearVerticalBinding)bind(bindingComponent, view, com.jalreria.erp.R.layout.layout_linear_vertical);
  }
}
