/*
 * Declares the typed handle for the order screen layout: a TabLayout, an included toolbar binding
 * and a NoScrollViewPager, each set once in the constructor and final afterwards. Static factories
 * either inflate R.layout.fragment_order_consumer or bind an already inflated view, and return the
 * concrete binding the library creates for that layout.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.custom.NoScrollViewPager;

public abstract class FragmentOrderConsumerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final NoScrollViewPager viewPager;

  protected FragmentOrderConsumerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tab, LayoutToolbarBinding toolbar, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentOrderConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent and forwards to the deprecated overload, which
    // does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderConsumerBinding>inflateInternal(inflater, R.layout.fragment_order_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back unattached and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentOrderConsumerBinding>inflateInternal(inflater, R.layout.fragment_order_consumer, null, false, component);
  }

  @NonNull
  public static FragmentOrderConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderConsumerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.fragment_order_consumer instead of inflating a
    // new one, then casts to this type.
    return (FragmentOrderConsumerBinding)bind(component, view, R.layout.fragment_order_consumer);
  }
}
