package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of the dialog layout_dialog_pay_authentication_company.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDialogPayAuthenticationCompanyBinding extends ViewDataBinding {
  /**
   * The six views with ids are assigned once in the constructor and are never null afterwards.
   */
  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Parameters come in field-name order, not layout order, and each must be the view of that id
   * with exactly that type.
   */
  protected LayoutDialogPayAuthenticationCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llAlipay, LinearLayout llWeChat, RadioButton rbAlipay, RadioButton rbWechat, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAlipay = llAlipay;
    this.llWeChat = llWeChat;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static LayoutDialogPayAuthenticationCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogPayAuthenticationCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view comes back
    // detached.
    return ViewDataBinding.<LayoutDialogPayAuthenticationCompanyBinding>inflateInternal(inflater, R.layout.layout_dialog_pay_authentication_company, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogPayAuthenticationCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogPayAuthenticationCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the layout params on the root element are not resolved against any container.
    return ViewDataBinding.<LayoutDialogPayAuthenticationCompanyBinding>inflateInternal(inflater, R.layout.layout_dialog_pay_authentication_company, null, false, component);
  }

  public static LayoutDialogPayAuthenticationCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogPayAuthenticationCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_dialog_pay_authentication_company, or the
    // cast fails.
    return (LayoutDialogPayAuthenticationCompanyBinding)bind(component, view, R.layout.layout_dialog_pay_authentication_company);
  }
}
