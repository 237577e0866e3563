package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_consumer_counter_pay_detail_center_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerCounterPayDetailCenterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Parameters run in alphabetical order (tvSpace, tvTitle, tvValue), not in layout order. The
   * subclass passes its slots to match.
   */
  protected LayoutConsumerCounterPayDetailCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSpace, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpace = tvSpace;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static LayoutConsumerCounterPayDetailCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered as default through DataBindingUtil, so callers do not need to
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerCounterPayDetailCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params but the inflated view is not
    // added to it.
    return ViewDataBinding.<LayoutConsumerCounterPayDetailCenterItemBinding>inflateInternal(inflater, R.layout.layout_consumer_counter_pay_detail_center_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerCounterPayDetailCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerCounterPayDetailCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<LayoutConsumerCounterPayDetailCenterItemBinding>inflateInternal(inflater, R.layout.layout_consumer_counter_pay_detail_center_item, null, false, component);
  }

  public static LayoutConsumerCounterPayDetailCenterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerCounterPayDetailCenterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (LayoutConsumerCounterPayDetailCenterItemBinding)bind(component, view, R.layout.layout_consumer_counter_pay_detail_center_item);
  }
}
