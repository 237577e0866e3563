package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

/**
 * Binding of layout_cart_less_tab_tab_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutCartLessTabTabItemBinding extends ViewDataBinding {
  /**
   * The layout has no views with ids, so only the observed-field count passes through.
   */
  protected LayoutCartLessTabTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component set through DataBindingUtil. With attachToRoot true, the inflated
   * view is added to root.
   */
  @NonNull
  public static LayoutCartLessTabTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCartLessTabTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflating through inflateInternal creates the matching Impl for this layout id.
    return ViewDataBinding.<LayoutCartLessTabTabItemBinding>inflateInternal(inflater, R.layout.layout_cart_less_tab_tab_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCartLessTabTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCartLessTabTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no container layout params and is never attached.
    return ViewDataBinding.<LayoutCartLessTabTabItemBinding>inflateInternal(inflater, R.layout.layout_cart_less_tab_tab_item, null, false, component);
  }

  public static LayoutCartLessTabTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCartLessTabTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout. A binding made for another layout fails the cast.
    return (LayoutCartLessTabTabItemBinding)bind(component, view, R.layout.layout_cart_less_tab_tab_item);
  }
}
