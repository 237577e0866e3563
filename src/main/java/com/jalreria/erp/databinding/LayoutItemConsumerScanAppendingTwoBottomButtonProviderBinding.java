package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalreria.erp.R;

/**
 * Binding of layout_item_consumer_scan_appending_two_bottom_button_provider.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnReset;

  /**
   * Takes the views already found by the subclass. _localFieldCount is the number of observed
   * local fields, and the implementation passes 0 because this layout observes nothing.
   */
  protected LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAdd, Button btnReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnReset = btnReset;
  }

  @NonNull
  public static LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout params, and a null root gives none.
    return ViewDataBinding.<LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding>inflateInternal(inflater, R.layout.layout_item_consumer_scan_appending_two_bottom_button_provider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is neither attached nor given parent layout params, so the caller
    // must add it to a container.
    return ViewDataBinding.<LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding>inflateInternal(inflater, R.layout.layout_item_consumer_scan_appending_two_bottom_button_provider, null, false, component);
  }

  public static LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view inflated from this layout. The layout id picks the
    // binding class that gets built.
    return (LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding)bind(component, view, R.layout.layout_item_consumer_scan_appending_two_bottom_button_provider);
  }
}
