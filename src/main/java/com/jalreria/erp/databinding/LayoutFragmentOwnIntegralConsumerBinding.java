package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_fragment_own_integral_consumer.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutFragmentOwnIntegralConsumerBinding extends ViewDataBinding {
  /**
   * Filled from bindings[3]. Fields are declared alphabetically, not in layout order.
   */
  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvWeb;

  /**
   * Takes the four views in field order. The Impl passes 0 for _localFieldCount because nothing is
   * observed.
   */
  protected LayoutFragmentOwnIntegralConsumerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDetail, SwipeRefreshLayout refreshLayout, TextView tvValue, TextView tvWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetail = llDetail;
    this.refreshLayout = refreshLayout;
    this.tvValue = tvValue;
    this.tvWeb = tvWeb;
  }

  @NonNull
  public static LayoutFragmentOwnIntegralConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only provides layout
    // params and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentOwnIntegralConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentOwnIntegralConsumerBinding>inflateInternal(inflater, R.layout.layout_fragment_own_integral_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentOwnIntegralConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentOwnIntegralConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and no attach, so the root view has no parent layout params.
    return ViewDataBinding.<LayoutFragmentOwnIntegralConsumerBinding>inflateInternal(inflater, R.layout.layout_fragment_own_integral_consumer, null, false, component);
  }

  public static LayoutFragmentOwnIntegralConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentOwnIntegralConsumerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of layout_fragment_own_integral_consumer.
    return (LayoutFragmentOwnIntegralConsumerBinding)bind(component, view, R.layout.layout_fragment_own_integral_consumer);
  }
}
