/*
 * Declares the typed handle for activity_detail_abnormal_order_consumer. Its root holds an
 * included swipe-refresh recycler layout, reached as a nested binding, and a row with two buttons
 * separated by a Space. The inflate overloads create the layout through inflateInternal, and the
 * bind overloads attach to an existing root view. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

public abstract class ActivityDetailAbnormalOrderConsumerBinding extends ViewDataBinding {
  /**
   * A binding rather than a View: the included layout's own views are reached through this object,
   * and it is rebound together with its parent.
   */
  @NonNull
  public final LayoutSwipeRefreshRecyclerWithToolBarBinding base;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnRepresent;

  /**
   * Container of the two buttons, mapped separately so it can be handled as a unit.
   */
  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final Space space;

  /**
   * Only subclasses construct this. They pass the already mapped views and nested binding, and
   * _localFieldCount counts the observed fields.
   */
  protected ActivityDetailAbnormalOrderConsumerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutSwipeRefreshRecyclerWithToolBarBinding base, Button btnPay,
      Button btnRepresent, LinearLayout llButton, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.base = base;
    this.btnPay = btnPay;
    this.btnRepresent = btnRepresent;
    this.llButton = llButton;
    this.space = space;
  }

  @NonNull
  public static ActivityDetailAbnormalOrderConsumerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailAbnormalOrderConsumerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed layout id into root, attaching only when attachToRoot is true, then casts
    // the resulting binding to this type.
    return ViewDataBinding.<ActivityDetailAbnormalOrderConsumerBinding>inflateInternal(inflater, R.layout.activity_detail_abnormal_order_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailAbnormalOrderConsumerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so LayoutInflater drops any layout parameters
    // declared on the root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailAbnormalOrderConsumerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailAbnormalOrderConsumerBinding>inflateInternal(inflater, R.layout.activity_detail_abnormal_order_consumer, null, false, component);
  }

  public static ActivityDetailAbnormalOrderConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityDetailAbnormalOrderConsumerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_detail_abnormal_order_consumer; the cast relies on
    // that layout id resolving to this binding type.
    return (ActivityDetailAbnormalOrderConsumerBinding)bind(component, view, R.layout.activity_detail_abnormal_order_consumer);
  }
}
