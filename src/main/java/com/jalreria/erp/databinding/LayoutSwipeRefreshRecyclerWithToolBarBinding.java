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
 * Binding of layout_swipe_refresh_recycler_with_tool_bar.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutSwipeRefreshRecyclerWithToolBarBinding extends ViewDataBinding {
  @NonNull
  public final LayoutPullRefreshRecyclerViewBaseBinding layout;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * The local field count sizes the base class's table of observed fields. Each child binding is
   * stored exactly as the subclass passes it in.
   */
  protected LayoutSwipeRefreshRecyclerWithToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutPullRefreshRecyclerViewBaseBinding layout, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutSwipeRefreshRecyclerWithToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes on the component set as default through DataBindingUtil. Callers that need another
    // component use the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSwipeRefreshRecyclerWithToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSwipeRefreshRecyclerWithToolBarBinding>inflateInternal(inflater, R.layout.layout_swipe_refresh_recycler_with_tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSwipeRefreshRecyclerWithToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSwipeRefreshRecyclerWithToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the root's layout_ attributes do not become layout params until
    // the view is added somewhere.
    return ViewDataBinding.<LayoutSwipeRefreshRecyclerWithToolBarBinding>inflateInternal(inflater, R.layout.layout_swipe_refresh_recycler_with_tool_bar, null, false, component);
  }

  public static LayoutSwipeRefreshRecyclerWithToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSwipeRefreshRecyclerWithToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose binding tag names this layout.
    return (LayoutSwipeRefreshRecyclerWithToolBarBinding)bind(component, view, R.layout.layout_swipe_refresh_recycler_with_tool_bar);
  }
}
