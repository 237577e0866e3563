package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of the fragment fragment_cart_consumer_layout.xml: its views with ids and its included layouts as fields.
 */
public abstract class FragmentCartConsumerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentCartConsumerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, TabLayout tab, TextView tvAgreement, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.tab = tab;
    this.tvAgreement = tvAgreement;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCartConsumerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartConsumerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCartConsumerLayoutBinding>inflateInternal(inflater, R.layout.fragment_cart_consumer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCartConsumerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartConsumerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCartConsumerLayoutBinding>inflateInternal(inflater, R.layout.fragment_cart_consumer_layout, null, false, component);
  }

  public static FragmentCartConsumerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartConsumerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCartConsumerLayoutBinding)bind(component, view, R.layout.fragment_cart_consumer_layout);
  }
}
