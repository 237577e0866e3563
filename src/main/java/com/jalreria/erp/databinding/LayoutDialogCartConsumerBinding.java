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
 * Binding of the dialog layout_dialog_cart_consumer.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDialogCartConsumerBinding extends ViewDataBinding {
  /**
   * Declares no view fields, so only the root is reachable from this binding; the local field
   * count goes straight to ViewDataBinding.
   */
  protected LayoutDialogCartConsumerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDialogCartConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogCartConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view stays
    // detached.
    return ViewDataBinding.<LayoutDialogCartConsumerBinding>inflateInternal(inflater, R.layout.layout_dialog_cart_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogCartConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogCartConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params on the layout's root element have nothing to resolve
    // against.
    return ViewDataBinding.<LayoutDialogCartConsumerBinding>inflateInternal(inflater, R.layout.layout_dialog_cart_consumer, null, false, component);
  }

  public static LayoutDialogCartConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogCartConsumerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_dialog_cart_consumer for the cast to hold.
    return (LayoutDialogCartConsumerBinding)bind(component, view, R.layout.layout_dialog_cart_consumer);
  }
}
