package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

/**
 * Binding of the screen activity_credit_raise_own_consumer.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityCreditRaiseOwnConsumerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etIdCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final LinearLayout llName;

  /**
   * Binding of the included toolbar, not a View.
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  /**
   * Parameter order must match the casts in the subclass constructor; each argument comes from one
   * slot of its bindings array.
   */
  protected ActivityCreditRaiseOwnConsumerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, EditText etIdCode, EditText etName, ImageView ivBottom, ImageView ivTop, LinearLayout llId, LinearLayout llName, LayoutToolbarDesignedBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etIdCode = etIdCode;
    this.etName = etName;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.llId = llId;
    this.llName = llName;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCreditRaiseOwnConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditRaiseOwnConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; root also supplies its layout params.
    return ViewDataBinding.<ActivityCreditRaiseOwnConsumerBinding>inflateInternal(inflater, R.layout.activity_credit_raise_own_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreditRaiseOwnConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditRaiseOwnConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the XML root's layout params are not applied.
    return ViewDataBinding.<ActivityCreditRaiseOwnConsumerBinding>inflateInternal(inflater, R.layout.activity_credit_raise_own_consumer, null, false, component);
  }

  /**
   * The view must be the root inflated from activity_credit_raise_own_consumer.
   */
  public static ActivityCreditRaiseOwnConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreditRaiseOwnConsumerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreditRaiseOwnConsumerBinding)bind(component, view, R.layout.activity_credit_raise_own_consumer);
  }
}
