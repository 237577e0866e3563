/*
 * Represents the layout_one_button_bottom layout: a Button inside a LinearLayout, plus one
 * bindable String, name, that the subclass pushes into the button's text. Callers set it through
 * setName or through setVariable with its id, and getName returns the last value stored. The
 * inflate and bind overloads hand this layout id to the ViewDataBinding helpers. They use
 * DataBindingUtil's default component unless one is given.
 */
package com.jalreria.erp.databinding;

import android.databinding.Bindable;
import android.view.View;

public abstract class LayoutOneButtonBottomBinding extends android.databinding.ViewDataBinding {
  public final android.widget.Button btn;
  /**
   * The root of the layout, taken from slot 0 of the mapped views.
   */
  public final android.widget.LinearLayout llButton;
  @Bindable
  protected String mName;
  protected LayoutOneButtonBottomBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.Button btn, android.widget.LinearLayout llButton
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.btn = btn;
    this.llButton = llButton;
  }
  /**
   * Implemented by the subclass, which also marks the binding dirty so the button text follows.
   */
  public abstract void setName(String Name);
  public String getName() {
    return mName;
  }
  public static LayoutOneButtonBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutOneButtonBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (LayoutOneButtonBottomBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_one_button_bottom, root, attachToRoot, bindingComponent);
  }
  public static LayoutOneButtonBottomBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutOneButtonBottomBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
    // Null parent: the tree is built detached.
    return (LayoutOneButtonBottomBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.jalreria.erp.R.layout.layout_one_button_bottom, null, false, bindingComponent);
  }
  public static LayoutOneButtonBottomBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutOneButtonBottomBinding bind(android.view.View view, Object bindingComponent) {
    // The layout id tells the library which binding to build for the view; the cast assumes it
    // came from this layout.
    return (LayoutOneButtonBottomBinding)bind(bindingComponent, view, com.jalreria.erp.R.layout.layout_one_button_bottom);
  }
}
