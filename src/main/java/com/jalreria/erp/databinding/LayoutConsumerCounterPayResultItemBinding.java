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
 * Binding of layout_consumer_counter_pay_result_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerCounterPayResultItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvValue;

  /**
   * The view is looked up by the subclass and handed in. The field is final, so it names the same
   * view for the whole life of the binding.
   */
  protected LayoutConsumerCounterPayResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  @NonNull
  public static LayoutConsumerCounterPayResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered as default through DataBindingUtil, so callers do not need to
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerCounterPayResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params but the inflated view is not
    // added to it.
    return ViewDataBinding.<LayoutConsumerCounterPayResultItemBinding>inflateInternal(inflater, R.layout.layout_consumer_counter_pay_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerCounterPayResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerCounterPayResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<LayoutConsumerCounterPayResultItemBinding>inflateInternal(inflater, R.layout.layout_consumer_counter_pay_result_item, null, false, component);
  }

  public static LayoutConsumerCounterPayResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerCounterPayResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (LayoutConsumerCounterPayResultItemBinding)bind(component, view, R.layout.layout_consumer_counter_pay_result_item);
  }
}
