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
 * Binding of layout_consumer_deposit_detail_list_header_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerDepositDetailListHeaderItemBinding extends ViewDataBinding {
  /**
   * Marked non-null: taken from the view with id tv when the binding is built, and fixed for the
   * binding's life.
   */
  @NonNull
  public final TextView tv;

  /**
   * _localFieldCount is the number of observed local fields; a layout with nothing to observe
   * passes 0.
   */
  protected LayoutConsumerDepositDetailListHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  @NonNull
  public static LayoutConsumerDepositDetailListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerDepositDetailListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerDepositDetailListHeaderItemBinding>inflateInternal(inflater, R.layout.layout_consumer_deposit_detail_list_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerDepositDetailListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout parameters from a parent are applied and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerDepositDetailListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerDepositDetailListHeaderItemBinding>inflateInternal(inflater, R.layout.layout_consumer_deposit_detail_list_header_item, null, false, component);
  }

  public static LayoutConsumerDepositDetailListHeaderItemBinding bind(@NonNull View view) {
    // view must be the root inflated from this layout; the layout id selects which binding to
    // build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerDepositDetailListHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerDepositDetailListHeaderItemBinding)bind(component, view, R.layout.layout_consumer_deposit_detail_list_header_item);
  }
}
