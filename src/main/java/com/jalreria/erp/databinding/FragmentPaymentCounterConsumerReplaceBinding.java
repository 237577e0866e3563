/*
 * Exposes typed references to the thirteen id-bearing views of the
 * fragment_payment_counter_consumer_replace layout. These are total and label texts, a balance
 * line, two payment choices (each a row, a label and a radio button) and a submit button. The
 * views arrive once through the protected constructor and stay fixed. The static inflate and bind
 * methods produce the binding either by inflating the layout or by wrapping an existing root view.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.xw.repo.VectorCompatTextView;

public abstract class FragmentPaymentCounterConsumerReplaceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWeChat;

  /**
   * rbAlipay and rbWechat are separate fields, and nothing in this class links them, so which one
   * is checked is handled wherever the binding is used.
   */
  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  /**
   * tvAlipay, tvBalance and tvWechat are VectorCompatTextView, so the layout must declare that
   * class at these ids for the implementing class's casts to succeed.
   */
  @NonNull
  public final VectorCompatTextView tvAlipay;

  @NonNull
  public final VectorCompatTextView tvBalance;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final VectorCompatTextView tvWechat;

  /**
   * The fields are final and set only here, so each argument must be the view found at the
   * matching id.
   */
  protected FragmentPaymentCounterConsumerReplaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, LinearLayout llAlipay, LinearLayout llWeChat,
      RadioButton rbAlipay, RadioButton rbWechat, VectorCompatTextView tvAlipay,
      VectorCompatTextView tvBalance, TextView tvCenter, TextView tvLeft, TextView tvRight,
      TextView tvTotal, TextView tvType, VectorCompatTextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.llAlipay = llAlipay;
    this.llWeChat = llWeChat;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvAlipay = tvAlipay;
    this.tvBalance = tvBalance;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTotal = tvTotal;
    this.tvType = tvType;
    this.tvWechat = tvWechat;
  }

  /**
   * With attachToRoot true the tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentPaymentCounterConsumerReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCounterConsumerReplaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentCounterConsumerReplaceBinding>inflateInternal(inflater, R.layout.fragment_payment_counter_consumer_replace, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentPaymentCounterConsumerReplaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCounterConsumerReplaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentCounterConsumerReplaceBinding>inflateInternal(inflater, R.layout.fragment_payment_counter_consumer_replace, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the layout id handed on decides which
   * binding is made.
   */
  public static FragmentPaymentCounterConsumerReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentCounterConsumerReplaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPaymentCounterConsumerReplaceBinding)bind(component, view, R.layout.fragment_payment_counter_consumer_replace);
  }
}
