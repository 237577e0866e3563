package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of the screen activity_login_layout.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityLoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Fields are assigned from constructor parameters in alphabetical order, not in layout order.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPsd;

  @NonNull
  public final EditText etVerification;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llPsw;

  @NonNull
  public final LinearLayout llRules;

  @NonNull
  public final LinearLayout llVerification;

  /**
   * The included toolbar is a binding of its own; its views are reached through that binding's
   * fields.
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvForgetPsd;

  @NonNull
  public final TextView tvRules;

  /**
   * Parameters follow the field order; the implementation must pass each view from its own slot,
   * e.g. btnNext from slot 10 although it is the first parameter.
   */
  protected ActivityLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, CheckBox checkbox, EditText etPhone, EditText etPsd, EditText etVerification, ImageView ivHeader, LinearLayout llPsw, LinearLayout llRules, LinearLayout llVerification, LayoutToolbarDesignedBinding toolbar, TextView tvCounter, TextView tvForgetPsd, TextView tvRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.checkbox = checkbox;
    this.etPhone = etPhone;
    this.etPsd = etPsd;
    this.etVerification = etVerification;
    this.ivHeader = ivHeader;
    this.llPsw = llPsw;
    this.llRules = llRules;
    this.llVerification = llVerification;
    this.toolbar = toolbar;
    this.tvCounter = tvCounter;
    this.tvForgetPsd = tvForgetPsd;
    this.tvRules = tvRules;
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginLayoutBinding>inflateInternal(inflater, R.layout.activity_login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is not attached and its root layout params are not
    // resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginLayoutBinding>inflateInternal(inflater, R.layout.activity_login_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_login_layout layout.
   */
  public static ActivityLoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component explicitly; the cast is needed because the base bind returns a general
    // binding.
    return (ActivityLoginLayoutBinding)bind(component, view, R.layout.activity_login_layout);
  }
}
