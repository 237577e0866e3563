/*
 * Declares the typed handle for the activity_credit_raise_own_consumer_stub layout, exposing its
 * root LinearLayout and a wrapper around its ViewStub as public fields. Each static factory ends
 * in one of two library calls: inflateInternal, which inflates the layout and returns its binding,
 * or bind, which attaches to a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component.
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
import android.widget.LinearLayout;

import com.jalreria.erp.R;

/**
 * Abstract, so callers use the fields here while a concrete subclass supplies the views through
 * the protected constructor.
 */
public abstract class ActivityCreditRaiseOwnConsumerStubBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass fills it from slot 0 of its mapped view array.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * A proxy instead of the raw ViewStub, because the stub is replaced once it inflates, and the
   * proxy keeps access to the inflated view and its binding afterwards.
   */
  @NonNull
  public final ViewStubProxy stub;

  protected ActivityCreditRaiseOwnConsumerStubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ViewStubProxy stub) {
    // _localFieldCount sizes the table of observed fields that the base class tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.stub = stub;
  }

  @NonNull
  public static ActivityCreditRaiseOwnConsumerStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityCreditRaiseOwnConsumerStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id into root, attaching it only when attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.<ActivityCreditRaiseOwnConsumerStubBinding>inflateInternal(inflater, R.layout.activity_credit_raise_own_consumer_stub, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreditRaiseOwnConsumerStubBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so LayoutInflater ignores any layout parameters declared on
    // the root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityCreditRaiseOwnConsumerStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditRaiseOwnConsumerStubBinding>inflateInternal(inflater, R.layout.activity_credit_raise_own_consumer_stub, null, false, component);
  }

  public static ActivityCreditRaiseOwnConsumerStubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityCreditRaiseOwnConsumerStubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_credit_raise_own_consumer_stub; the cast relies on
    // that layout id resolving to this binding type.
    return (ActivityCreditRaiseOwnConsumerStubBinding)bind(component, view, R.layout.activity_credit_raise_own_consumer_stub);
  }
}
