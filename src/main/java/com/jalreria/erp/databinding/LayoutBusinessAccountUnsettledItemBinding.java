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
 * Binding of layout_business_account_unsettled_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutBusinessAccountUnsettledItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUnsettled;

  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvUnsettlement;

  /**
   * Views come in field-name order: llUnsettled, tvAccountBalance, tvUnsettlement. The Impl passes
   * slots 0, 1, 2 to match.
   */
  protected LayoutBusinessAccountUnsettledItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llUnsettled, TextView tvAccountBalance, TextView tvUnsettlement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUnsettled = llUnsettled;
    this.tvAccountBalance = tvAccountBalance;
    this.tvUnsettlement = tvUnsettlement;
  }

  /**
   * With attachToRoot true the view joins root; otherwise root only provides layout params. The
   * default component may be null.
   */
  @NonNull
  public static LayoutBusinessAccountUnsettledItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessAccountUnsettledItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels into this call with this layout's resource id.
    return ViewDataBinding.<LayoutBusinessAccountUnsettledItemBinding>inflateInternal(inflater, R.layout.layout_business_account_unsettled_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBusinessAccountUnsettledItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessAccountUnsettledItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so nothing is attached and the root's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<LayoutBusinessAccountUnsettledItemBinding>inflateInternal(inflater, R.layout.layout_business_account_unsettled_item, null, false, component);
  }

  /**
   * view has to be the root of layout_business_account_unsettled_item, because the binding is
   * found by that layout id.
   */
  public static LayoutBusinessAccountUnsettledItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBusinessAccountUnsettledItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (LayoutBusinessAccountUnsettledItemBinding)bind(component, view, R.layout.layout_business_account_unsettled_item);
  }
}
