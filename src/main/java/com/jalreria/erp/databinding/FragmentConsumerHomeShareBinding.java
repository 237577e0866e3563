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
 * Binding of the fragment fragment_consumer_home_share.xml: its views with ids and its included layouts as fields.
 */
public abstract class FragmentConsumerHomeShareBinding extends ViewDataBinding {
  protected FragmentConsumerHomeShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentConsumerHomeShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsumerHomeShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConsumerHomeShareBinding>inflateInternal(inflater, R.layout.fragment_consumer_home_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConsumerHomeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsumerHomeShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentConsumerHomeShareBinding>inflateInternal(inflater, R.layout.fragment_consumer_home_share, null, false, component);
  }

  public static FragmentConsumerHomeShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConsumerHomeShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConsumerHomeShareBinding)bind(component, view, R.layout.fragment_consumer_home_share);
  }
}
