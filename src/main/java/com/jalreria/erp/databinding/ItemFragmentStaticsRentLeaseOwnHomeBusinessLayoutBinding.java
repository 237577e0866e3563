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
 * Binding of item_fragment_statics_rent_lease_own_home_business_layout.xml: its views with ids and its included layouts as fields.
 */
public abstract class ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding extends ViewDataBinding {
  /**
   * The root LinearLayout itself. It is exposed as a field because it carries an id.
   */
  @NonNull
  public final LinearLayout llParent;

  /**
   * The six TextViews below are named by column and row. Each is filled from its own bindings
   * slot.
   */
  @NonNull
  public final TextView tvCenterBottom;

  @NonNull
  public final TextView tvCenterTop;

  @NonNull
  public final TextView tvLeftBottom;

  @NonNull
  public final TextView tvLeftTop;

  @NonNull
  public final TextView tvRightBottom;

  @NonNull
  public final TextView tvRightTop;

  /**
   * Arguments follow field-name order, not layout order. A subclass must map each view from its
   * matching slot.
   */
  protected ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llParent, TextView tvCenterBottom, TextView tvCenterTop, TextView tvLeftBottom, TextView tvLeftTop, TextView tvRightBottom, TextView tvRightTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.tvCenterBottom = tvCenterBottom;
    this.tvCenterTop = tvCenterTop;
    this.tvLeftBottom = tvLeftBottom;
    this.tvLeftTop = tvLeftTop;
    this.tvRightBottom = tvRightBottom;
    this.tvRightTop = tvRightTop;
  }

  @NonNull
  public static ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root supplies the layout params, and becomes the parent when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding>inflateInternal(inflater, R.layout.item_fragment_statics_rent_lease_own_home_business_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_ attributes are ignored until the caller attaches the view.
    return ViewDataBinding.<ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding>inflateInternal(inflater, R.layout.item_fragment_statics_rent_lease_own_home_business_layout, null, false, component);
  }

  public static ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this item layout.
    return (ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding)bind(component, view, R.layout.item_fragment_statics_rent_lease_own_home_business_layout);
  }
}
