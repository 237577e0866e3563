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
import com.pelnovik.hezisdk.views.HzSDKBannerView;

/**
 * Binding of the dialog layout_dialog_advertising_hz_banner.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDialogAdvertisingHzBannerBinding extends ViewDataBinding {
  /**
   * Typed to the banner class, so the layout element with this id must be an HzSDKBannerView or
   * the cast in the subclass throws ClassCastException.
   */
  @NonNull
  public final HzSDKBannerView banner;

  /**
   * Each Button holds the view with the matching id and is assigned once, in the constructor.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout llButton;

  /**
   * Parameters are in alphabetical order of field name, so banner comes first even though it is
   * slot 2.
   */
  protected LayoutDialogAdvertisingHzBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, HzSDKBannerView banner, Button btnCancel, Button btnNegative, Button btnPositive, LinearLayout llButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnCancel = btnCancel;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.llButton = llButton;
  }

  @NonNull
  public static LayoutDialogAdvertisingHzBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogAdvertisingHzBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is attached to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutDialogAdvertisingHzBannerBinding>inflateInternal(inflater, R.layout.layout_dialog_advertising_hz_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogAdvertisingHzBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogAdvertisingHzBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params declared on the root element are not resolved against one.
    return ViewDataBinding.<LayoutDialogAdvertisingHzBannerBinding>inflateInternal(inflater, R.layout.layout_dialog_advertising_hz_banner, null, false, component);
  }

  public static LayoutDialogAdvertisingHzBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogAdvertisingHzBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutDialogAdvertisingHzBannerBinding)bind(component, view, R.layout.layout_dialog_advertising_hz_banner);
  }
}
