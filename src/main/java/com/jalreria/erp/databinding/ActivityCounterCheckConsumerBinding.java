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
 * Binding of the screen activity_counter_check_consumer.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityCounterCheckConsumerBinding extends ViewDataBinding {
  /**
   * This is the included toolbar's own binding rather than a View; its views are reached through
   * it.
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  protected ActivityCounterCheckConsumerBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutToolbarDesignedBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCounterCheckConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCounterCheckConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; root also supplies its layout
    // params.
    return ViewDataBinding.<ActivityCounterCheckConsumerBinding>inflateInternal(inflater, R.layout.activity_counter_check_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCounterCheckConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCounterCheckConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the XML root's layout params are not applied by the inflater.
    return ViewDataBinding.<ActivityCounterCheckConsumerBinding>inflateInternal(inflater, R.layout.activity_counter_check_consumer, null, false, component);
  }

  /**
   * The view must be the root inflated from activity_counter_check_consumer.
   */
  public static ActivityCounterCheckConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCounterCheckConsumerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCounterCheckConsumerBinding)bind(component, view, R.layout.activity_counter_check_consumer);
  }
}
