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
 * Binding of layout_divider.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDividerBinding extends ViewDataBinding {
  /**
   * No view fields; the local field count is handed on as is.
   */
  protected LayoutDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component from DataBindingUtil may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<LayoutDividerBinding>inflateInternal(inflater, R.layout.layout_divider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the layout params of the divider's root element are not resolved here.
    return ViewDataBinding.<LayoutDividerBinding>inflateInternal(inflater, R.layout.layout_divider, null, false, component);
  }

  public static LayoutDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_divider, or the cast fails.
    return (LayoutDividerBinding)bind(component, view, R.layout.layout_divider);
  }
}
