package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_dynamic_base_with_tool_bar.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDynamicBaseWithToolBarBinding extends ViewDataBinding {
  /**
   * The views with ids, set once in the constructor and never null afterwards.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The binding of the included layout_toolbar_designed; the toolbar's views are reached through
   * it, not through this class.
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Parameters come in field-name order, not layout order; each must have exactly the type of its
   * field.
   */
  protected LayoutDynamicBaseWithToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, LinearLayout llParent, ScrollView scrollView, LayoutToolbarDesignedBinding toolbar, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.llParent = llParent;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LayoutDynamicBaseWithToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is read from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicBaseWithToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout params and the view is returned
    // detached.
    return ViewDataBinding.<LayoutDynamicBaseWithToolBarBinding>inflateInternal(inflater, R.layout.layout_dynamic_base_with_tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicBaseWithToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicBaseWithToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root element's layout params have nothing to resolve against.
    return ViewDataBinding.<LayoutDynamicBaseWithToolBarBinding>inflateInternal(inflater, R.layout.layout_dynamic_base_with_tool_bar, null, false, component);
  }

  public static LayoutDynamicBaseWithToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicBaseWithToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_dynamic_base_with_tool_bar for the cast to
    // hold.
    return (LayoutDynamicBaseWithToolBarBinding)bind(component, view, R.layout.layout_dynamic_base_with_tool_bar);
  }
}
