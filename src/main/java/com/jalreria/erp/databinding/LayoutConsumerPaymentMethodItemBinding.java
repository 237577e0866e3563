package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_consumer_payment_method_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerPaymentMethodItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id checkboxAliPay, and never reassigned.
   */
  @NonNull
  public final CheckBox checkboxAliPay;

  @NonNull
  public final CheckBox checkboxWeChat;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final TextView tvCash;

  /**
   * Arguments follow field order: checkboxAliPay, checkboxWeChat, llAlipay, llCash, llWeChat,
   * tvCash. The subclass passes each one from its slot in the bindings array.
   */
  protected LayoutConsumerPaymentMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkboxAliPay, CheckBox checkboxWeChat, LinearLayout llAlipay, LinearLayout llCash, LinearLayout llWeChat, TextView tvCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxAliPay = checkboxAliPay;
    this.checkboxWeChat = checkboxWeChat;
    this.llAlipay = llAlipay;
    this.llCash = llCash;
    this.llWeChat = llWeChat;
    this.tvCash = tvCash;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is false, root only supplies
   * layout params.
   */
  @NonNull
  public static LayoutConsumerPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerPaymentMethodItemBinding>inflateInternal(inflater, R.layout.layout_consumer_payment_method_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerPaymentMethodItemBinding>inflateInternal(inflater, R.layout.layout_consumer_payment_method_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_consumer_payment_method_item.
   */
  public static LayoutConsumerPaymentMethodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerPaymentMethodItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerPaymentMethodItemBinding)bind(component, view, R.layout.layout_consumer_payment_method_item);
  }
}
