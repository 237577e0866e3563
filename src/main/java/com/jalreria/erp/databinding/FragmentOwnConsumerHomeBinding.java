/*
 * Declares the typed handle for the consumer home layout, with one final field per view the screen
 * reaches: buttons, a credit frame, balance and deposit rows, text values, and seven entries
 * backed by the same included item layout. The constructor only stores what the concrete binding
 * passes in, so each field refers to the view found at the slot that class chose for it. Static
 * inflate overloads create the layout through the library, and bind overloads attach to a view
 * already inflated from R.layout.fragment_own_consumer_home.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class FragmentOwnConsumerHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final FrameLayout flCredit;

  @NonNull
  public final LinearLayout llBalance;

  /**
   * This and the other LayoutOwnConsumerHomeItemBinding fields hold bindings of included layouts,
   * not views; the item's own views are reached through them.
   */
  @NonNull
  public final LayoutOwnConsumerHomeItemBinding llChangeAccount;

  @NonNull
  public final LayoutOwnConsumerHomeItemBinding llCreditPoint;

  @NonNull
  public final LayoutOwnConsumerHomeItemBinding llCustomerService;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LayoutOwnConsumerHomeItemBinding llDetailRules;

  @NonNull
  public final LayoutOwnConsumerHomeItemBinding llModifyPassword;

  @NonNull
  public final LayoutOwnConsumerHomeItemBinding llMyAccount;

  @NonNull
  public final LayoutOwnConsumerHomeItemBinding llMyOrder;

  @NonNull
  public final LinearLayout llUnReturnBack;

  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView tvQuotaTitle;

  @NonNull
  public final TextView tvRentingAmount;

  /**
   * Filled from the view whose id is R.id.tv_waitting_repayment.
   */
  @NonNull
  public final TextView tvWaittingRepayment;

  /**
   * Views arrive in alphabetical field order; _localFieldCount tells the base class how many
   * observable slots to keep, 7 for the concrete home binding, one per item binding.
   */
  protected FragmentOwnConsumerHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, ImageView btnMessage, FrameLayout flCredit,
      LinearLayout llBalance, LayoutOwnConsumerHomeItemBinding llChangeAccount,
      LayoutOwnConsumerHomeItemBinding llCreditPoint,
      LayoutOwnConsumerHomeItemBinding llCustomerService, LinearLayout llDeposit,
      LayoutOwnConsumerHomeItemBinding llDetailRules,
      LayoutOwnConsumerHomeItemBinding llModifyPassword,
      LayoutOwnConsumerHomeItemBinding llMyAccount, LayoutOwnConsumerHomeItemBinding llMyOrder,
      LinearLayout llUnReturnBack, TextView tvAccountBalance, TextView tvDeposit, TextView tvQuota,
      TextView tvQuotaTitle, TextView tvRentingAmount, TextView tvWaittingRepayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnMessage = btnMessage;
    this.flCredit = flCredit;
    this.llBalance = llBalance;
    this.llChangeAccount = llChangeAccount;
    this.llCreditPoint = llCreditPoint;
    this.llCustomerService = llCustomerService;
    this.llDeposit = llDeposit;
    this.llDetailRules = llDetailRules;
    this.llModifyPassword = llModifyPassword;
    this.llMyAccount = llMyAccount;
    this.llMyOrder = llMyOrder;
    this.llUnReturnBack = llUnReturnBack;
    this.tvAccountBalance = tvAccountBalance;
    this.tvDeposit = tvDeposit;
    this.tvQuota = tvQuota;
    this.tvQuotaTitle = tvQuotaTitle;
    this.tvRentingAmount = tvRentingAmount;
    this.tvWaittingRepayment = tvWaittingRepayment;
  }

  @NonNull
  public static FragmentOwnConsumerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and forwards to the deprecated overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOwnConsumerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOwnConsumerHomeBinding>inflateInternal(inflater, R.layout.fragment_own_consumer_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOwnConsumerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOwnConsumerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is left to add the root to a
    // container.
    return ViewDataBinding.<FragmentOwnConsumerHomeBinding>inflateInternal(inflater, R.layout.fragment_own_consumer_home, null, false, component);
  }

  @NonNull
  public static FragmentOwnConsumerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOwnConsumerHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating a new one; the result is
    // cast to this type.
    return (FragmentOwnConsumerHomeBinding)bind(component, view, R.layout.fragment_own_consumer_home);
  }
}
