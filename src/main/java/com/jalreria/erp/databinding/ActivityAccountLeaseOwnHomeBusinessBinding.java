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
 * Binding of the screen activity_account_lease_own_home_business.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityAccountLeaseOwnHomeBusinessBinding extends ViewDataBinding {
  /**
   * Included layouts are exposed as their own bindings, not as views. Their views are reached
   * through these fields.
   */
  @NonNull
  public final LayoutBusinessAccountArrearsItemBinding llArrears;

  @NonNull
  public final LayoutTwoButtonBottomBinding llButton;

  @NonNull
  public final LayoutBusinessAccountDepositItemBinding llDeposit;

  @NonNull
  public final LayoutBusinessAccountUnsettledItemBinding llUnsettled;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvAvailable;

  /**
   * The fields are final and set once here. _localFieldCount is how many included bindings the
   * subclass watches.
   */
  protected ActivityAccountLeaseOwnHomeBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBusinessAccountArrearsItemBinding llArrears, LayoutTwoButtonBottomBinding llButton, LayoutBusinessAccountDepositItemBinding llDeposit, LayoutBusinessAccountUnsettledItemBinding llUnsettled, LayoutToolbarBinding toolbar, TextView tvAvailable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llArrears = llArrears;
    this.llButton = llButton;
    this.llDeposit = llDeposit;
    this.llUnsettled = llUnsettled;
    this.toolbar = toolbar;
    this.tvAvailable = tvAvailable;
  }

  @NonNull
  public static ActivityAccountLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take a custom binding component. The plain ones pass
   * DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_account_lease_own_home_business, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root element's layout params are not applied against a container,
    // and the caller adds the view itself.
    return ViewDataBinding.<ActivityAccountLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_account_lease_own_home_business, null, false, component);
  }

  public static ActivityAccountLeaseOwnHomeBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountLeaseOwnHomeBusinessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_account_lease_own_home_business. The result is cast to
    // this type.
    return (ActivityAccountLeaseOwnHomeBusinessBinding)bind(component, view, R.layout.activity_account_lease_own_home_business);
  }
}
