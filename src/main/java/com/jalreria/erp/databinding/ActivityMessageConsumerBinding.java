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

import com.jalreria.erp.R;

/**
 * Binding of the screen activity_message_consumer.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityMessageConsumerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tab;

  /**
   * The included toolbar is exposed as its own binding rather than as a View.
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is 1 in the implementation, the slot that observes the toolbar.
   */
  protected ActivityMessageConsumerBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tab, LayoutToolbarDesignedBinding toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMessageConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageConsumerBinding>inflateInternal(inflater, R.layout.activity_message_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is not attached and its root layout params stay unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageConsumerBinding>inflateInternal(inflater, R.layout.activity_message_consumer, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_message_consumer layout.
   */
  public static ActivityMessageConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageConsumerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, hence the cast to this type.
    return (ActivityMessageConsumerBinding)bind(component, view, R.layout.activity_message_consumer);
  }
}
