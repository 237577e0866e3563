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

import com.jalreria.erp.R;

/**
 * Binding of layout_home_page_has_login_fragment.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutHomePageHasLoginFragmentBinding extends ViewDataBinding {
  /**
   * Set once from bindings[1]. Final after construction.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes tab and viewPager in field order. _localFieldCount is 0 from the Impl.
   */
  protected LayoutHomePageHasLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tab, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LayoutHomePageHasLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only provides layout
    // params and the view is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageHasLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root, so no parent layout params are applied to the inflated view.
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment, null, false, component);
  }

  public static LayoutHomePageHasLoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHasLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of layout_home_page_has_login_fragment.
    return (LayoutHomePageHasLoginFragmentBinding)bind(component, view, R.layout.layout_home_page_has_login_fragment);
  }
}
