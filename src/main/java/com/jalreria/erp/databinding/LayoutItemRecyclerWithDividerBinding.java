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
 * Binding of layout_item_recycler_with_divider.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemRecyclerWithDividerBinding extends ViewDataBinding {
  /**
   * This is the binding of the included layout_divider, not a view. Use its own fields to reach
   * its views.
   */
  @NonNull
  public final LayoutDividerBinding divider;

  /**
   * This is the binding of the included layout_recycler_view_base, not a RecyclerView widget.
   */
  @NonNull
  public final LayoutRecyclerViewBaseBinding recyclerView;

  /**
   * _localFieldCount counts the observed local fields. The implementation passes 2, one for each
   * included binding.
   */
  protected LayoutItemRecyclerWithDividerBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutDividerBinding divider, LayoutRecyclerViewBaseBinding recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutItemRecyclerWithDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is DataBindingUtil's default and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemRecyclerWithDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root or root only lends layout params.
    return ViewDataBinding.<LayoutItemRecyclerWithDividerBinding>inflateInternal(inflater, R.layout.layout_item_recycler_with_divider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemRecyclerWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemRecyclerWithDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller must attach it.
    return ViewDataBinding.<LayoutItemRecyclerWithDividerBinding>inflateInternal(inflater, R.layout.layout_item_recycler_with_divider, null, false, component);
  }

  public static LayoutItemRecyclerWithDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemRecyclerWithDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The layout id picks the binding class.
    return (LayoutItemRecyclerWithDividerBinding)bind(component, view, R.layout.layout_item_recycler_with_divider);
  }
}
