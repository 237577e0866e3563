/*
 * Holds typed references to the consumer scan replace layout's app bar, parallax container,
 * toolbar, list and submit button, and provides static inflate and bind entry points for
 * R.layout.activity_commodity_scan_consumer_replace. Overloads without a component fill in
 * DataBindingUtil's default component and call the deprecated ones, which reach inflateInternal or
 * bind. No included layouts are declared, so every field is a plain view.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

public abstract class ActivityCommodityScanConsumerReplaceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llParallax;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a plain support Toolbar widget, unlike the toolbar fields of the other screens here,
   * which hold an included layout binding.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The implementation class passes a local field count of 0, since there is nothing to observe.
   */
  protected ActivityCommodityScanConsumerReplaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Button btnSubmit, LinearLayout llParallax,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnSubmit = btnSubmit;
    this.llParallax = llParallax;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCommodityScanConsumerReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component with the given parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommodityScanConsumerReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommodityScanConsumerReplaceBinding>inflateInternal(inflater, R.layout.activity_commodity_scan_consumer_replace, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommodityScanConsumerReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommodityScanConsumerReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityCommodityScanConsumerReplaceBinding>inflateInternal(inflater, R.layout.activity_commodity_scan_consumer_replace, null, false, component);
  }

  public static ActivityCommodityScanConsumerReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommodityScanConsumerReplaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree of this layout rather than inflating a new one.
    return (ActivityCommodityScanConsumerReplaceBinding)bind(component, view, R.layout.activity_commodity_scan_consumer_replace);
  }
}
