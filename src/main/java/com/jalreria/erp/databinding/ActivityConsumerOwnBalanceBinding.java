/*
 * Declares the typed view handles for the balance withdrawal screen: an amount input, two
 * radio-button rows for the payment channel, balance and detail labels, a submit button, a card, a
 * scroll container and the included designed toolbar. The inflate overloads build a new tree from
 * activity_consumer_own_balance, while bind wraps a view already inflated from that layout. Each
 * short overload supplies the default binding component and forwards to the overload that takes
 * one, so both paths end in the same library call.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.xw.repo.VectorCompatTextView;

public abstract class ActivityConsumerOwnBalanceBinding extends ViewDataBinding {
  /**
   * Every handle is final and marked non-null, assigned once by the constructor from the view's
   * mapped slot.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llWeChat;

  /**
   * The two radio buttons sit in separate LinearLayout rows rather than a shared group, so nothing
   * here makes them mutually exclusive.
   */
  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The toolbar is held as a binding, so its inner views are reached through it rather than as a
   * plain view.
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final VectorCompatTextView tvAlipay;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VectorCompatTextView tvWechat;

  @NonNull
  public final TextView tvWithdrawAll;

  /**
   * A subclass supplies each handle from the mapped tree; _localFieldCount tells the parent how
   * many observed fields it tracks.
   */
  protected ActivityConsumerOwnBalanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, CardView cardView, EditText etAmount,
      LinearLayout llAlipay, LinearLayout llDetail, LinearLayout llWeChat, RadioButton rbAlipay,
      RadioButton rbWechat, ScrollView scrollView, LayoutToolbarDesignedBinding toolbar,
      VectorCompatTextView tvAlipay, TextView tvBalance, TextView tvDetail, TextView tvMark,
      TextView tvTitle, VectorCompatTextView tvWechat, TextView tvWithdrawAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cardView = cardView;
    this.etAmount = etAmount;
    this.llAlipay = llAlipay;
    this.llDetail = llDetail;
    this.llWeChat = llWeChat;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAlipay = tvAlipay;
    this.tvBalance = tvBalance;
    this.tvDetail = tvDetail;
    this.tvMark = tvMark;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.tvWithdrawAll = tvWithdrawAll;
  }

  /**
   * Inflates a detached tree with the default component.
   */
  @NonNull
  public static ActivityConsumerOwnBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnBalanceBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false the caller must attach binding.getRoot() to a
    // parent.
    return ViewDataBinding.<ActivityConsumerOwnBalanceBinding>inflateInternal(inflater, R.layout.activity_consumer_own_balance, null, false, component);
  }

  /**
   * When root is given it supplies layout parameters; the tree is added to it only if attachToRoot
   * is true.
   */
  @NonNull
  public static ActivityConsumerOwnBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityConsumerOwnBalanceBinding>inflateInternal(inflater, R.layout.activity_consumer_own_balance, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout, because the result is cast to
   * this binding type.
   */
  @NonNull
  public static ActivityConsumerOwnBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnBalanceBinding bind(@NonNull View view, Object component) {
    return (ActivityConsumerOwnBalanceBinding)bind(component, view, R.layout.activity_consumer_own_balance);
  }
}
