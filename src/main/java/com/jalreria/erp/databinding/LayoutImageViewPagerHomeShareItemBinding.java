package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

/**
 * Binding of layout_image_view_pager_home_share_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutImageViewPagerHomeShareItemBinding extends ViewDataBinding {
  /**
   * This is the view with id viewPager. The Impl fills it from slot 1 of its bindings array.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is how many observable fields this binding watches. The Impl passes 0.
   */
  protected LayoutImageViewPagerHomeShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static LayoutImageViewPagerHomeShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageViewPagerHomeShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<LayoutImageViewPagerHomeShareItemBinding>inflateInternal(inflater, R.layout.layout_image_view_pager_home_share_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageViewPagerHomeShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageViewPagerHomeShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<LayoutImageViewPagerHomeShareItemBinding>inflateInternal(inflater, R.layout.layout_image_view_pager_home_share_item, null, false, component);
  }

  public static LayoutImageViewPagerHomeShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageViewPagerHomeShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout resource.
    return (LayoutImageViewPagerHomeShareItemBinding)bind(component, view, R.layout.layout_image_view_pager_home_share_item);
  }
}
