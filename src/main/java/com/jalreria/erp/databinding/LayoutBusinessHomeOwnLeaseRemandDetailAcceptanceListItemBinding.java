package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalreria.erp.R;

/**
 * Binding of layout_business_home_own_lease_remand_detail_acceptance_list_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so holders may cache these
   * references.
   */
  @NonNull
  public final RadioButton btnLeft;

  @NonNull
  public final RadioButton btnMiddle;

  @NonNull
  public final RadioButton btnRight;

  @NonNull
  public final LinearLayout llCondition;

  @NonNull
  public final LinearLayout llConditionDescription;

  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llImageDescription;

  @NonNull
  public final RadioGroup radio;

  /**
   * The view parameters are in alphabetical order of field name, and the Impl passes the bindings
   * slots in this order. Swapping two of the five LinearLayout arguments still compiles but wires
   * the wrong views.
   */
  protected LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton btnLeft, RadioButton btnMiddle, RadioButton btnRight, LinearLayout llCondition, LinearLayout llConditionDescription, LinearLayout llDynamic, LinearLayout llImage, LinearLayout llImageDescription, RadioGroup radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnMiddle = btnMiddle;
    this.btnRight = btnRight;
    this.llCondition = llCondition;
    this.llConditionDescription = llConditionDescription;
    this.llDynamic = llDynamic;
    this.llImage = llImage;
    this.llImageDescription = llImageDescription;
    this.radio = radio;
  }

  /**
   * Uses the default component set through DataBindingUtil. With attachToRoot true, the inflated
   * view is added to root.
   */
  @NonNull
  public static LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflating through inflateInternal creates the matching Impl for this layout id. root can
    // supply layout params even when not attaching.
    return ViewDataBinding.<LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding>inflateInternal(inflater, R.layout.layout_business_home_own_lease_remand_detail_acceptance_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no container layout params and is never attached.
    return ViewDataBinding.<LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding>inflateInternal(inflater, R.layout.layout_business_home_own_lease_remand_detail_acceptance_list_item, null, false, component);
  }

  public static LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout. A binding made for any other layout fails the cast.
    return (LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding)bind(component, view, R.layout.layout_business_home_own_lease_remand_detail_acceptance_list_item);
  }
}
