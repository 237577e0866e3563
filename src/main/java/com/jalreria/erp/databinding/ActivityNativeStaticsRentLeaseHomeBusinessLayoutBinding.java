package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of the screen activity_native_statics_rent_lease_home_business_layout.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tab;

  /**
   * Binding of the included layout_toolbar, not a View; the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvRightBottom;

  @NonNull
  public final TextView tvRightTop;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observed slots; the Impl passes 1, for this toolbar include.
   */
  protected ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tab, LayoutToolbarBinding toolbar, TextView tvRightBottom, TextView tvRightTop, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.toolbar = toolbar;
    this.tvRightBottom = tvRightBottom;
    this.tvRightTop = tvRightTop;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root, so root must then be non-null.
    return ViewDataBinding.<ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding>inflateInternal(inflater, R.layout.activity_native_statics_rent_lease_home_business_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return ViewDataBinding.<ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding>inflateInternal(inflater, R.layout.activity_native_statics_rent_lease_home_business_layout, null, false, component);
  }

  /**
   * The view must be the root inflated from this layout.
   */
  public static ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding)bind(component, view, R.layout.activity_native_statics_rent_lease_home_business_layout);
  }
}
