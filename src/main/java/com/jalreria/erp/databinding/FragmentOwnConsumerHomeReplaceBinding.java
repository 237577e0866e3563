/*
 * Holds typed, non-null references to the eighteen id-bearing views of the
 * fragment_own_consumer_home_replace layout, so screen code can reach them without looking views
 * up by id. The views are passed in once through the protected constructor and cannot change
 * afterwards. A concrete subclass calls that constructor after it has mapped the inflated tree.
 * The static inflate and bind methods are the entry points: each either inflates the layout
 * resource or wraps an existing root view, then lets the data binding library return the binding
 * for this layout.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.progress.ArcProgress;

public abstract class FragmentOwnConsumerHomeReplaceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final FrameLayout flCredit;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LinearLayout llUnReturnBack;

  /**
   * progress is the app's own ArcProgress class, so the layout must declare that exact class at
   * this id, or the implementing class's cast fails during construction.
   */
  @NonNull
  public final ArcProgress progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView tvQuotaTitle;

  @NonNull
  public final TextView tvRentingAmount;

  /**
   * Filled from the view with id tv_waitting_repayment, the one id in this layout that is not
   * written in camel case.
   */
  @NonNull
  public final TextView tvWaittingRepayment;

  /**
   * _localFieldCount tells the base class how many observable objects it must track. The fields
   * are final and set only here, so each view argument must already be the matching view from the
   * inflated tree.
   */
  protected FragmentOwnConsumerHomeReplaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnMessage, View dividerBottom, FrameLayout flCredit,
      ImageView ivFlag, LinearLayout llBalance, LinearLayout llDeposit, LinearLayout llUnReturnBack,
      ArcProgress progress, RecyclerView recyclerView, TextView tvAccountBalance, TextView tvBack,
      TextView tvClaim, TextView tvDeposit, TextView tvMessageNum, TextView tvQuota,
      TextView tvQuotaTitle, TextView tvRentingAmount, TextView tvWaittingRepayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMessage = btnMessage;
    this.dividerBottom = dividerBottom;
    this.flCredit = flCredit;
    this.ivFlag = ivFlag;
    this.llBalance = llBalance;
    this.llDeposit = llDeposit;
    this.llUnReturnBack = llUnReturnBack;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.tvAccountBalance = tvAccountBalance;
    this.tvBack = tvBack;
    this.tvClaim = tvClaim;
    this.tvDeposit = tvDeposit;
    this.tvMessageNum = tvMessageNum;
    this.tvQuota = tvQuota;
    this.tvQuotaTitle = tvQuotaTitle;
    this.tvRentingAmount = tvRentingAmount;
    this.tvWaittingRepayment = tvWaittingRepayment;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated tree is added to
   * root; otherwise root only supplies layout parameters, and it may be null.
   */
  @NonNull
  public static FragmentOwnConsumerHomeReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOwnConsumerHomeReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding built for it, typed by
    // the explicit type argument.
    return ViewDataBinding.<FragmentOwnConsumerHomeReplaceBinding>inflateInternal(inflater, R.layout.fragment_own_consumer_home_replace, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentOwnConsumerHomeReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOwnConsumerHomeReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOwnConsumerHomeReplaceBinding>inflateInternal(inflater, R.layout.fragment_own_consumer_home_replace, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout, because the layout id passed on
   * decides which binding is built.
   */
  public static FragmentOwnConsumerHomeReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOwnConsumerHomeReplaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library builds the binding registered for this layout id.
    return (FragmentOwnConsumerHomeReplaceBinding)bind(component, view, R.layout.fragment_own_consumer_home_replace);
  }
}
