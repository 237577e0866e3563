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
 * Binding of default_loadmore_layout.xml: its views with ids and its included layouts as fields.
 */
public abstract class DefaultLoadmoreLayoutBinding extends ViewDataBinding {
  protected DefaultLoadmoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DefaultLoadmoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultLoadmoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DefaultLoadmoreLayoutBinding>inflateInternal(inflater, R.layout.default_loadmore_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultLoadmoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultLoadmoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DefaultLoadmoreLayoutBinding>inflateInternal(inflater, R.layout.default_loadmore_layout, null, false, component);
  }

  public static DefaultLoadmoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultLoadmoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DefaultLoadmoreLayoutBinding)bind(component, view, R.layout.default_loadmore_layout);
  }
}
