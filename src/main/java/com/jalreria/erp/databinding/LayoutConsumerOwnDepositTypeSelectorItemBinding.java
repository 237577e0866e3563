package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_consumer_own_deposit_type_selector_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerOwnDepositTypeSelectorItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id image, and never reassigned.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tv;

  /**
   * Arguments follow field order (image, then tv), not their slot order in the bindings array.
   */
  protected LayoutConsumerOwnDepositTypeSelectorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tv = tv;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is false, root only supplies
   * layout params.
   */
  @NonNull
  public static LayoutConsumerOwnDepositTypeSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOwnDepositTypeSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOwnDepositTypeSelectorItemBinding>inflateInternal(inflater, R.layout.layout_consumer_own_deposit_type_selector_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOwnDepositTypeSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOwnDepositTypeSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOwnDepositTypeSelectorItemBinding>inflateInternal(inflater, R.layout.layout_consumer_own_deposit_type_selector_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_consumer_own_deposit_type_selector_item.
   */
  public static LayoutConsumerOwnDepositTypeSelectorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOwnDepositTypeSelectorItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerOwnDepositTypeSelectorItemBinding)bind(component, view, R.layout.layout_consumer_own_deposit_type_selector_item);
  }
}
