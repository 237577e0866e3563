package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

/**
 * Binding of head_home_main_as.xml: its views with ids and its included layouts as fields.
 */
public abstract class HeadHomeMainAsBinding extends ViewDataBinding {
  /**
   * The layout has no id views and no includes, so the constructor takes only the common
   * arguments.
   */
  protected HeadHomeMainAsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeadHomeMainAsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root supplies the layout params, and becomes the parent when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadHomeMainAsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeadHomeMainAsBinding>inflateInternal(inflater, R.layout.head_home_main_as, root, attachToRoot, component);
  }

  @NonNull
  public static HeadHomeMainAsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadHomeMainAsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<HeadHomeMainAsBinding>inflateInternal(inflater, R.layout.head_home_main_as, null, false, component);
  }

  public static HeadHomeMainAsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadHomeMainAsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from head_home_main_as.
    return (HeadHomeMainAsBinding)bind(component, view, R.layout.head_home_main_as);
  }
}
