package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_process.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutProcessBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvResult;

  /**
   * The views must be passed in the order btn, btnRetry, tvDescription, tvResult.
   */
  protected LayoutProcessBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btn, Button btnRetry, TextView tvDescription, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnRetry = btnRetry;
    this.tvDescription = tvDescription;
    this.tvResult = tvResult;
  }

  @NonNull
  public static LayoutProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<LayoutProcessBinding>inflateInternal(inflater, R.layout.layout_process, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated detached; the caller must add the root view.
    return ViewDataBinding.<LayoutProcessBinding>inflateInternal(inflater, R.layout.layout_process, null, false, component);
  }

  public static LayoutProcessBinding bind(@NonNull View view) {
    // The view must be the root of layout_process.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view inflated from layout_process.
    return (LayoutProcessBinding)bind(component, view, R.layout.layout_process);
  }
}
