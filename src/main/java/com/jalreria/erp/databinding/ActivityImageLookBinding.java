package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of the screen activity_image_look.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityImageLookBinding extends ViewDataBinding {
  @NonNull
  public final TextView pagerName;

  /**
   * The included toolbar is held as its own binding rather than as a View; reach its views through
   * that binding's fields or getRoot().
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observed slots the base class reserves; the implementation
   * passes 1, for the toolbar binding.
   */
  protected ActivityImageLookBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pagerName, LayoutToolbarDesignedBinding toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerName = pagerName;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityImageLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageLookBinding>inflateInternal(inflater, R.layout.activity_image_look, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageLookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the view
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageLookBinding>inflateInternal(inflater, R.layout.activity_image_look, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_image_look layout.
   */
  public static ActivityImageLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageLookBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImageLookBinding)bind(component, view, R.layout.activity_image_look);
  }
}
