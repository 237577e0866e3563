/*
 * Gives typed access to the tab strip and the non-scrolling pager of the activity_consumer_home
 * layout, with static factories that inflate or bind it. Overloads without a component argument
 * forward DataBindingUtil's default component to deprecated twins. Those twins call
 * inflateInternal or bind with the layout resource, and the returned subclass fills both fields.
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

/**
 * Abstract, so only a subclass constructor that has mapped the inflated tree sets tab and
 * viewPager.
 */
public abstract class ActivityConsumerHomeBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tab;

  /**
   * Typed as the app's NoScrollViewPager, so its own paging behaviour applies rather than a plain
   * ViewPager's.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The subclass in this package passes 0 as the local field count because this layout observes
   * nothing.
   */
  protected ActivityConsumerHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tab, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityConsumerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<ActivityConsumerHomeBinding>inflateInternal(inflater, R.layout.activity_consumer_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree; the caller must add getRoot() to a parent.
    return ViewDataBinding.<ActivityConsumerHomeBinding>inflateInternal(inflater, R.layout.activity_consumer_home, null, false, component);
  }

  public static ActivityConsumerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityConsumerHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_consumer_home for this cast to hold.
    return (ActivityConsumerHomeBinding)bind(component, view, R.layout.activity_consumer_home);
  }
}
