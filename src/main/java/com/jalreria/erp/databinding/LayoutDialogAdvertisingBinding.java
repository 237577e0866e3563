package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import roundedimageview.RoundedImageView;

/**
 * Binding of the dialog layout_dialog_advertising.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDialogAdvertisingBinding extends ViewDataBinding {
  /**
   * Each field holds the view with the matching id and is assigned once, in the constructor.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  /**
   * Typed to the library class, so the layout element with this id must be a RoundedImageView or
   * the cast in the subclass throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout llButton;

  /**
   * Parameters are in alphabetical order of field name, not layout order.
   */
  protected LayoutDialogAdvertisingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel, Button btnNegative, Button btnPositive, RoundedImageView image, LinearLayout llButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.image = image;
    this.llButton = llButton;
  }

  @NonNull
  public static LayoutDialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is attached to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutDialogAdvertisingBinding>inflateInternal(inflater, R.layout.layout_dialog_advertising, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params declared on the root element are not resolved against one.
    return ViewDataBinding.<LayoutDialogAdvertisingBinding>inflateInternal(inflater, R.layout.layout_dialog_advertising, null, false, component);
  }

  public static LayoutDialogAdvertisingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogAdvertisingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutDialogAdvertisingBinding)bind(component, view, R.layout.layout_dialog_advertising);
  }
}
