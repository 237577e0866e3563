package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of the screen activity_consumer_own_repay.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityConsumerOwnRepayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvRepayAll;

  @NonNull
  public final TextView tvTotal;

  /**
   * The eleven views are stored once and never reassigned, in the order of these parameters.
   */
  protected ActivityConsumerOwnRepayBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EditText etAmount, LinearLayout llAlipay, LinearLayout llBalance, LinearLayout llWeChat, RadioButton rbAlipay, RadioButton rbWechat, TextView tvBalance, TextView tvDetail, TextView tvRepayAll, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.llAlipay = llAlipay;
    this.llBalance = llBalance;
    this.llWeChat = llWeChat;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvBalance = tvBalance;
    this.tvDetail = tvDetail;
    this.tvRepayAll = tvRepayAll;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ActivityConsumerOwnRepayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default DataBindingComponent was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take a custom component. The plain ones delegate with the default.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumerOwnRepayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumerOwnRepayBinding>inflateInternal(inflater, R.layout.activity_consumer_own_repay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumerOwnRepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnRepayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds getRoot() to a container itself.
    return ViewDataBinding.<ActivityConsumerOwnRepayBinding>inflateInternal(inflater, R.layout.activity_consumer_own_repay, null, false, component);
  }

  public static ActivityConsumerOwnRepayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumerOwnRepayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_consumer_own_repay. The result is cast to this type.
    return (ActivityConsumerOwnRepayBinding)bind(component, view, R.layout.activity_consumer_own_repay);
  }
}
