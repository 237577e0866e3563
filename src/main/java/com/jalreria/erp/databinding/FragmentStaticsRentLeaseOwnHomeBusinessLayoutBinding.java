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

import com.jalreria.erp.R;

/**
 * Binding of the fragment fragment_statics_rent_lease_own_home_business_layout.xml: its views with ids and its included layouts as fields.
 */
public abstract class FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * View arguments come in field-name order, not slot order. A subclass must pass each view from
   * its matching slot.
   */
  protected FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. root supplies the layout params, and becomes the
    // parent when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding>inflateInternal(inflater, R.layout.fragment_statics_rent_lease_own_home_business_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_ attributes are ignored until the caller attaches the view.
    return ViewDataBinding.<FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding>inflateInternal(inflater, R.layout.fragment_statics_rent_lease_own_home_business_layout, null, false, component);
  }

  public static FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_statics_rent_lease_own_home_business_layout.
    return (FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding)bind(component, view, R.layout.fragment_statics_rent_lease_own_home_business_layout);
  }
}
