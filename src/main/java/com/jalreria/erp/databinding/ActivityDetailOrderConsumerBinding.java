/*
 * Declares the typed handle for activity_detail_order_consumer, which has an included
 * swipe-refresh recycler layout with a toolbar, held as a nested binding, and a ViewStub wrapped
 * in a proxy. Creation goes through inflateInternal for a fresh inflation or through bind for an
 * existing root view. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

public abstract class ActivityDetailOrderConsumerBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View; the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutSwipeRefreshRecyclerWithToolBarDesignBinding base;

  /**
   * The proxy outlives the stub itself: once the stub inflates, it gives access to the inflated
   * view and, where that view has one, its binding.
   */
  @NonNull
  public final ViewStubProxy stub;

  /**
   * Subclasses pass in the mapped nested binding and stub proxy; _localFieldCount counts the
   * fields the base class observes.
   */
  protected ActivityDetailOrderConsumerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutSwipeRefreshRecyclerWithToolBarDesignBinding base,
      ViewStubProxy stub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.base = base;
    this.stub = stub;
  }

  @NonNull
  public static ActivityDetailOrderConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailOrderConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id into root, attaching only when attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.<ActivityDetailOrderConsumerBinding>inflateInternal(inflater, R.layout.activity_detail_order_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailOrderConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so LayoutInflater drops any layout parameters declared on
    // the root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailOrderConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailOrderConsumerBinding>inflateInternal(inflater, R.layout.activity_detail_order_consumer, null, false, component);
  }

  public static ActivityDetailOrderConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityDetailOrderConsumerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_detail_order_consumer; the cast relies on that layout
    // id resolving to this binding type.
    return (ActivityDetailOrderConsumerBinding)bind(component, view, R.layout.activity_detail_order_consumer);
  }
}
