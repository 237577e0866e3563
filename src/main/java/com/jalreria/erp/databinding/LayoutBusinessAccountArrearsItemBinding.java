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
 * Binding of layout_business_account_arrears_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutBusinessAccountArrearsItemBinding extends ViewDataBinding {
  /**
   * A LinearLayout with its own id, separate from the layout root.
   */
  @NonNull
  public final LinearLayout llArrears;

  @NonNull
  public final TextView tvArrears;

  @NonNull
  public final TextView tvRecentlyRepayment;

  /**
   * Views arrive in alphabetical order of field name: llArrears, tvArrears, tvRecentlyRepayment.
   */
  protected LayoutBusinessAccountArrearsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llArrears, TextView tvArrears, TextView tvRecentlyRepayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llArrears = llArrears;
    this.tvArrears = tvArrears;
    this.tvRecentlyRepayment = tvRecentlyRepayment;
  }

  @NonNull
  public static LayoutBusinessAccountArrearsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessAccountArrearsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_business_account_arrears_item. root only gives layout params unless
    // attachToRoot is true.
    return ViewDataBinding.<LayoutBusinessAccountArrearsItemBinding>inflateInternal(inflater, R.layout.layout_business_account_arrears_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBusinessAccountArrearsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessAccountArrearsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent: the root's XML layout_ params are not applied.
    return ViewDataBinding.<LayoutBusinessAccountArrearsItemBinding>inflateInternal(inflater, R.layout.layout_business_account_arrears_item, null, false, component);
  }

  public static LayoutBusinessAccountArrearsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBusinessAccountArrearsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root for the cast to succeed.
    return (LayoutBusinessAccountArrearsItemBinding)bind(component, view, R.layout.layout_business_account_arrears_item);
  }
}
