package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

/**
 * Binding of layout_pull_refresh_recycler_view_base.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutPullRefreshRecyclerViewBaseBinding extends ViewDataBinding {
  /**
   * A binding for the included layout_recycler_view_base, not a view; its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutRecyclerViewBaseBinding recyclerView;

  /**
   * The root of this layout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * _localFieldCount is 1 in the implementation, because the included binding is observed.
   */
  protected LayoutPullRefreshRecyclerViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutRecyclerViewBaseBinding recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutPullRefreshRecyclerViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPullRefreshRecyclerViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params.
    return ViewDataBinding.<LayoutPullRefreshRecyclerViewBaseBinding>inflateInternal(inflater, R.layout.layout_pull_refresh_recycler_view_base, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPullRefreshRecyclerViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPullRefreshRecyclerViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and not attached.
    return ViewDataBinding.<LayoutPullRefreshRecyclerViewBaseBinding>inflateInternal(inflater, R.layout.layout_pull_refresh_recycler_view_base, null, false, component);
  }

  public static LayoutPullRefreshRecyclerViewBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPullRefreshRecyclerViewBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_pull_refresh_recycler_view_base.
    return (LayoutPullRefreshRecyclerViewBaseBinding)bind(component, view, R.layout.layout_pull_refresh_recycler_view_base);
  }
}
