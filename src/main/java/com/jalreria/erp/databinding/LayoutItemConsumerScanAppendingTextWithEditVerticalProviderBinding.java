package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_item_consumer_scan_appending_text_with_edit_vertical_provider.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding extends ViewDataBinding {
  /**
   * Set from slot 2 of the Impl's bindings, the view with id etValue.
   */
  @NonNull
  public final EditText etValue;

  /**
   * Set from slot 1, the view with id tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in field order, etValue then tvTitle, which differs from their slot order.
   */
  protected LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etValue, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etValue = etValue;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout params; a null root leaves them
    // unset.
    return ViewDataBinding.<LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding>inflateInternal(inflater, R.layout.layout_item_consumer_scan_appending_text_with_edit_vertical_provider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so no container layout params are applied.
    return ViewDataBinding.<LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding>inflateInternal(inflater, R.layout.layout_item_consumer_scan_appending_text_with_edit_vertical_provider, null, false, component);
  }

  public static LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to this layout id; the cast fails for a binding of a different layout.
    return (LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBinding)bind(component, view, R.layout.layout_item_consumer_scan_appending_text_with_edit_vertical_provider);
  }
}
