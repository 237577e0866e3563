/*
 * Declares the typed view fields for the lease-own-home-business account detail layout and the
 * static entry points that inflate or bind that layout. Every entry point ends in inflateInternal
 * or bind with R.layout.activity_center_detail_account_lease_own_home_business. Overloads without
 * a component argument fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Subclasses supply the views through the protected constructor.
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
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding extends ViewDataBinding {
  @NonNull
  public final LayoutOneButtonBottomBinding llButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvUnsettlement;

  /**
   * _localFieldCount is the number of observed local fields the base class tracks; the
   * implementation class passes 2, one per included binding.
   */
  protected ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LayoutOneButtonBottomBinding llButton,
      RecyclerView recyclerView, LayoutToolbarBinding toolbar, TextView tvBalance,
      TextView tvUnsettlement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llButton = llButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvUnsettlement = tvUnsettlement;
  }

  @NonNull
  public static ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_center_detail_account_lease_own_home_business, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller must place the returned
    // root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_center_detail_account_lease_own_home_business, null, false, component);
  }

  public static ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view tree of this layout instead of inflating a new one.
    return (ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding)bind(component, view, R.layout.activity_center_detail_account_lease_own_home_business);
  }
}
