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
 * Binding of layout_business_account_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutBusinessAccountItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llArrears;

  @NonNull
  public final TextView tvArrears;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRecentlyRepayment;

  @NonNull
  public final TextView tvRight;

  /**
   * The parameters are in field-name order: llArrears, tvArrears, tvLeft, tvRecentlyRepayment,
   * tvRight. The Impl must pass its slots in the same order.
   */
  protected LayoutBusinessAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llArrears, TextView tvArrears, TextView tvLeft, TextView tvRecentlyRepayment, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llArrears = llArrears;
    this.tvArrears = tvArrears;
    this.tvLeft = tvLeft;
    this.tvRecentlyRepayment = tvRecentlyRepayment;
    this.tvRight = tvRight;
  }

  /**
   * getDefaultComponent returns null when no default component was set. With attachToRoot false,
   * root only supplies layout params.
   */
  @NonNull
  public static LayoutBusinessAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with R.layout.layout_business_account_item.
    return ViewDataBinding.<LayoutBusinessAccountItemBinding>inflateInternal(inflater, R.layout.layout_business_account_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBusinessAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attach leaves the root's layout params without a parent to resolve
    // against.
    return ViewDataBinding.<LayoutBusinessAccountItemBinding>inflateInternal(inflater, R.layout.layout_business_account_item, null, false, component);
  }

  /**
   * view must be the root of layout_business_account_item; the lookup uses that layout id.
   */
  public static LayoutBusinessAccountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBusinessAccountItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id matching this class.
    return (LayoutBusinessAccountItemBinding)bind(component, view, R.layout.layout_business_account_item);
  }
}
