package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_dynamic_base_with_recycler_tool_bar.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDynamicBaseWithRecyclerToolBarBinding extends ViewDataBinding {
  /**
   * The views with ids, assigned once in the constructor and never null afterwards.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A binding for the included layout_toolbar_designed, not a view; its views are reached through
   * it.
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Parameters follow field-name order, not layout order; each must have exactly the type of its
   * field.
   */
  protected LayoutDynamicBaseWithRecyclerToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, LayoutToolbarDesignedBinding toolbar, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LayoutDynamicBaseWithRecyclerToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicBaseWithRecyclerToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view stays
    // detached.
    return ViewDataBinding.<LayoutDynamicBaseWithRecyclerToolBarBinding>inflateInternal(inflater, R.layout.layout_dynamic_base_with_recycler_tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicBaseWithRecyclerToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicBaseWithRecyclerToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the layout params on the root element are not resolved against a container.
    return ViewDataBinding.<LayoutDynamicBaseWithRecyclerToolBarBinding>inflateInternal(inflater, R.layout.layout_dynamic_base_with_recycler_tool_bar, null, false, component);
  }

  public static LayoutDynamicBaseWithRecyclerToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicBaseWithRecyclerToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_dynamic_base_with_recycler_tool_bar, or the
    // cast fails.
    return (LayoutDynamicBaseWithRecyclerToolBarBinding)bind(component, view, R.layout.layout_dynamic_base_with_recycler_tool_bar);
  }
}
