/*
 * Declares the typed view handles for the own-authentication form: six text inputs, an area picker
 * text, an amount label, a scroll container and two included layout bindings. Callers obtain an
 * instance through the inflate overloads, which build a fresh view tree from
 * activity_consumer_own_authentication, or through bind, which wraps a view already inflated from
 * that layout. Every short overload fills in the default binding component and forwards to the
 * overload that takes one.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.xw.repo.VectorCompatTextView;

public abstract class ActivityConsumerOwnAuthenticationBinding extends ViewDataBinding {
  /**
   * Each field is final and marked non-null; the constructor sets it once from the slot that view
   * or include occupies.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBrand;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etCorporationName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etStoreName;

  /**
   * An included layout exposed as its own binding rather than as a view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding llBottom;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final VectorCompatTextView tvArea;

  @NonNull
  public final TextView tvAuthAmount;

  /**
   * Stores the handles a subclass pulls out of the mapped tree; _localFieldCount tells the parent
   * how many observed fields to track.
   */
  protected ActivityConsumerOwnAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAddress, EditText etBrand, EditText etCompanyName,
      EditText etCorporationName, EditText etPhone, EditText etStoreName,
      LayoutItemConsumerScanAppendingTwoBottomButtonProviderBinding llBottom,
      NestedScrollView scrollView, LayoutToolbarDesignedBinding toolbar, VectorCompatTextView tvArea,
      TextView tvAuthAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etBrand = etBrand;
    this.etCompanyName = etCompanyName;
    this.etCorporationName = etCorporationName;
    this.etPhone = etPhone;
    this.etStoreName = etStoreName;
    this.llBottom = llBottom;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvArea = tvArea;
    this.tvAuthAmount = tvAuthAmount;
  }

  /**
   * Inflates detached from any parent, using the default component.
   */
  @NonNull
  public static ActivityConsumerOwnAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the new tree unattached; the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<ActivityConsumerOwnAuthenticationBinding>inflateInternal(inflater, R.layout.activity_consumer_own_authentication, null, false, component);
  }

  /**
   * When attachToRoot is true the tree is added to root; when false root is only used to size the
   * layout parameters.
   */
  @NonNull
  public static ActivityConsumerOwnAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityConsumerOwnAuthenticationBinding>inflateInternal(inflater, R.layout.activity_consumer_own_authentication, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout, since the cast assumes that
   * layout's binding.
   */
  @NonNull
  public static ActivityConsumerOwnAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnAuthenticationBinding bind(@NonNull View view, Object component) {
    return (ActivityConsumerOwnAuthenticationBinding)bind(component, view, R.layout.activity_consumer_own_authentication);
  }
}
