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
 * Binding of layout_order_detail_head_sigle_layout_provider.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutOrderDetailHeadSigleLayoutProviderBinding extends ViewDataBinding {
  /**
   * This layout exposes no views with ids, so nothing but the root and the observed-field count is
   * passed up.
   */
  protected LayoutOrderDetailHeadSigleLayoutProviderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutOrderDetailHeadSigleLayoutProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the overload below with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailHeadSigleLayoutProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated root view.
    return ViewDataBinding.<LayoutOrderDetailHeadSigleLayoutProviderBinding>inflateInternal(inflater, R.layout.layout_order_detail_head_sigle_layout_provider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailHeadSigleLayoutProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailHeadSigleLayoutProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller adds the returned root itself.
    return ViewDataBinding.<LayoutOrderDetailHeadSigleLayoutProviderBinding>inflateInternal(inflater, R.layout.layout_order_detail_head_sigle_layout_provider, null, false, component);
  }

  public static LayoutOrderDetailHeadSigleLayoutProviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailHeadSigleLayoutProviderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of
    // layout_order_detail_head_sigle_layout_provider.
    return (LayoutOrderDetailHeadSigleLayoutProviderBinding)bind(component, view, R.layout.layout_order_detail_head_sigle_layout_provider);
  }
}
