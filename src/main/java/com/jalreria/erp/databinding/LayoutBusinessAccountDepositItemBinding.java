package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_business_account_deposit_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutBusinessAccountDepositItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final TextView tvAvailableInDeposit;

  @NonNull
  public final TextView tvDeposit;

  /**
   * The views arrive in field-name order, and a subclass must pass them in exactly that order. The
   * fields are final and set only here.
   */
  protected LayoutBusinessAccountDepositItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDeposit, TextView tvAvailableInDeposit, TextView tvDeposit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeposit = llDeposit;
    this.tvAvailableInDeposit = tvAvailableInDeposit;
    this.tvDeposit = tvDeposit;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * params. getDefaultComponent is null unless one has been set.
   */
  @NonNull
  public static LayoutBusinessAccountDepositItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessAccountDepositItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with this layout's resource id, so a change here affects
    // them all.
    return ViewDataBinding.<LayoutBusinessAccountDepositItemBinding>inflateInternal(inflater, R.layout.layout_business_account_deposit_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBusinessAccountDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessAccountDepositItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the root element's layout params have no parent to
    // resolve against.
    return ViewDataBinding.<LayoutBusinessAccountDepositItemBinding>inflateInternal(inflater, R.layout.layout_business_account_deposit_item, null, false, component);
  }

  /**
   * view must be the root of layout_business_account_deposit_item, because the binding is looked
   * up by that layout id.
   */
  public static LayoutBusinessAccountDepositItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBusinessAccountDepositItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the id matches this layout.
    return (LayoutBusinessAccountDepositItemBinding)bind(component, view, R.layout.layout_business_account_deposit_item);
  }
}
