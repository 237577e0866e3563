package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_item_consumer_scan_appending_text_with_select_text_provider.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding extends ViewDataBinding {
  /**
   * This is the layout root itself, taken from slot 0, not a child with an id.
   */
  @NonNull
  public final LinearLayout llParent;

  /**
   * Filled from slot 1, the view with id tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Filled from slot 2, the view with id tvValue.
   */
  @NonNull
  public final TextView tvValue;

  /**
   * llParent is the root passed back in, so it is the same view as the binding's root.
   */
  protected LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llParent, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params; null leaves them unset.
    return ViewDataBinding.<LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding>inflateInternal(inflater, R.layout.layout_item_consumer_scan_appending_text_with_select_text_provider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so no container layout params reach llParent.
    return ViewDataBinding.<LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding>inflateInternal(inflater, R.layout.layout_item_consumer_scan_appending_text_with_select_text_provider, null, false, component);
  }

  public static LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding bind(@NonNull View view) {
    // Binds an already inflated hierarchy with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout id; a binding for another layout fails the cast to this
    // type.
    return (LayoutItemConsumerScanAppendingTextWithSelectTextProviderBinding)bind(component, view, R.layout.layout_item_consumer_scan_appending_text_with_select_text_provider);
  }
}
