package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

/**
 * Binding of layout_recycler_with_frame_layout.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutRecyclerWithFrameLayoutBinding extends ViewDataBinding {
  /**
   * This is the child with id recyclerView inside the FrameLayout root, not the root itself.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * recyclerView comes from binding slot 1, which the subclass maps from R.id.recyclerView.
   */
  protected LayoutRecyclerWithFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutRecyclerWithFrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root, if given, only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecyclerWithFrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecyclerWithFrameLayoutBinding>inflateInternal(inflater, R.layout.layout_recycler_with_frame_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecyclerWithFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the FrameLayout root is inflated detached and without container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecyclerWithFrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecyclerWithFrameLayoutBinding>inflateInternal(inflater, R.layout.layout_recycler_with_frame_layout, null, false, component);
  }

  public static LayoutRecyclerWithFrameLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecyclerWithFrameLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_recycler_with_frame_layout layout; the binding is
    // resolved by that layout id before the cast.
    return (LayoutRecyclerWithFrameLayoutBinding)bind(component, view, R.layout.layout_recycler_with_frame_layout);
  }
}
