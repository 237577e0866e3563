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
 * Binding of the screen activity_lease_own_home_business.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityLeaseOwnHomeBusinessBinding extends ViewDataBinding {
  /**
   * The whole included layout is exposed as one binding; its inner views are reached through that
   * binding's fields.
   */
  @NonNull
  public final LayoutSwipeRefreshRecyclerWithToolBarBinding layout;

  /**
   * _localFieldCount is 1 here, the slot that observes the included layout.
   */
  protected ActivityLeaseOwnHomeBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutSwipeRefreshRecyclerWithToolBarBinding layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

  @NonNull
  public static ActivityLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_lease_own_home_business, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params are not
    // resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_lease_own_home_business, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_lease_own_home_business layout.
   */
  public static ActivityLeaseOwnHomeBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeaseOwnHomeBusinessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLeaseOwnHomeBusinessBinding)bind(component, view, R.layout.activity_lease_own_home_business);
  }
}
