/*
 * Declares the typed handle for activity_detail_remand_lease_own_home_business: a confirm button
 * plus an included toolbar container layout, held as a nested binding. The inflate overloads
 * inflate the layout through inflateInternal, and the bind overloads attach to a root view that is
 * already inflated. Those without a component argument supply DataBindingUtil's default component.
 */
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

public abstract class ActivityDetailRemandLeaseOwnHomeBusinessBinding extends ViewDataBinding {
  /**
   * The confirm button is exposed directly, so callers attach their own listeners; the binding
   * sets nothing on it.
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * A nested binding, not a View; views inside the included container are reached through it.
   */
  @NonNull
  public final LayoutContainerWithToolBarBinding layout;

  /**
   * Subclasses pass in the mapped button and nested binding; _localFieldCount counts the fields
   * the base class observes.
   */
  protected ActivityDetailRemandLeaseOwnHomeBusinessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, LayoutContainerWithToolBarBinding layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.layout = layout;
  }

  @NonNull
  public static ActivityDetailRemandLeaseOwnHomeBusinessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailRemandLeaseOwnHomeBusinessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed layout id into root, attaching only when attachToRoot is true, and casts
    // the resulting binding to this type.
    return ViewDataBinding.<ActivityDetailRemandLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_detail_remand_lease_own_home_business, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailRemandLeaseOwnHomeBusinessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so LayoutInflater drops layout parameters
    // declared on the root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailRemandLeaseOwnHomeBusinessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailRemandLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.activity_detail_remand_lease_own_home_business, null, false, component);
  }

  public static ActivityDetailRemandLeaseOwnHomeBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityDetailRemandLeaseOwnHomeBusinessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_detail_remand_lease_own_home_business; the cast relies
    // on that layout id resolving to this binding type.
    return (ActivityDetailRemandLeaseOwnHomeBusinessBinding)bind(component, view, R.layout.activity_detail_remand_lease_own_home_business);
  }
}
