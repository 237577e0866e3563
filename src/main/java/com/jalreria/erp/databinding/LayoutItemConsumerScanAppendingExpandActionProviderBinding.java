package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_item_consumer_scan_appending_expand_action_provider.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemConsumerScanAppendingExpandActionProviderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIndicator;

  /**
   * llParent is the layout's root view. The Impl fills it from slot 0.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvText;

  /**
   * Alphabetical parameter order: imageIndicator, llParent, tvText. The Impl matches this with
   * slots 2, 0 and 1.
   */
  protected LayoutItemConsumerScanAppendingExpandActionProviderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageIndicator, LinearLayout llParent, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIndicator = imageIndicator;
    this.llParent = llParent;
    this.tvText = tvText;
  }

  @NonNull
  public static LayoutItemConsumerScanAppendingExpandActionProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemConsumerScanAppendingExpandActionProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters, and it also receives the view if attachToRoot
    // is true.
    return ViewDataBinding.<LayoutItemConsumerScanAppendingExpandActionProviderBinding>inflateInternal(inflater, R.layout.layout_item_consumer_scan_appending_expand_action_provider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemConsumerScanAppendingExpandActionProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemConsumerScanAppendingExpandActionProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no layout parameters come from a container.
    return ViewDataBinding.<LayoutItemConsumerScanAppendingExpandActionProviderBinding>inflateInternal(inflater, R.layout.layout_item_consumer_scan_appending_expand_action_provider, null, false, component);
  }

  public static LayoutItemConsumerScanAppendingExpandActionProviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemConsumerScanAppendingExpandActionProviderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout resource.
    return (LayoutItemConsumerScanAppendingExpandActionProviderBinding)bind(component, view, R.layout.layout_item_consumer_scan_appending_expand_action_provider);
  }
}
