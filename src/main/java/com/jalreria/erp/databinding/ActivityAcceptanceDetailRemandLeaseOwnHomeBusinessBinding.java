package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalreria.erp.R;

/**
 * Binding of the screen activity_acceptance_detail_remand_lease_own_home_business.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding extends ViewDataBinding {
  /**
   * Views with ids in the layout, found once when bound. They are never null.
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * Binding of the included layout, so its views are reached through it.
   */
  @NonNull
  public final LayoutContainerWithToolBarBinding layout;

  /**
   * Gets the views already found; only the implementing binding class calls it.
   */
  protected ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirm, LayoutContainerWithToolBarBinding layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.layout = layout;
  }

  @NonNull
  public static ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_acceptance_detail_remand_lease_own_home_business, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attaches nowhere.
    return ViewDataBinding.<ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_acceptance_detail_remand_lease_own_home_business, null, false, component);
  }

  /**
   * The view must be the root of an inflated copy of this layout.
   */
  public static ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding)bind(component, view, R.layout.activity_acceptance_detail_remand_lease_own_home_business);
  }
}
