package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_date_and_store_query_content.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDateAndStoreQueryContentBinding extends ViewDataBinding {
  /**
   * The binding of the included title bar layout, not a View; its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutTitlebarWithTwoButtonAndOneTitleItemBinding drTitleBar;

  @NonNull
  public final LinearLayout llDateFrom;

  @NonNull
  public final LinearLayout llDateTo;

  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvDateFrom;

  @NonNull
  public final TextView tvDateTo;

  @NonNull
  public final TextView tvStore;

  /**
   * Parameters come in alphabetical order of field name, not layout order. _localFieldCount is the
   * number of observed local fields; the subclass passes 1, for drTitleBar.
   */
  protected LayoutDateAndStoreQueryContentBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTitlebarWithTwoButtonAndOneTitleItemBinding drTitleBar, LinearLayout llDateFrom, LinearLayout llDateTo, LinearLayout llStore, Spinner spinner, TextView tvDateFrom, TextView tvDateTo, TextView tvStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drTitleBar = drTitleBar;
    this.llDateFrom = llDateFrom;
    this.llDateTo = llDateTo;
    this.llStore = llStore;
    this.spinner = spinner;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvStore = tvStore;
  }

  @NonNull
  public static LayoutDateAndStoreQueryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDateAndStoreQueryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is attached to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<LayoutDateAndStoreQueryContentBinding>inflateInternal(inflater, R.layout.layout_date_and_store_query_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDateAndStoreQueryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDateAndStoreQueryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params declared on the root element are not resolved against one.
    return ViewDataBinding.<LayoutDateAndStoreQueryContentBinding>inflateInternal(inflater, R.layout.layout_date_and_store_query_content, null, false, component);
  }

  public static LayoutDateAndStoreQueryContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDateAndStoreQueryContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutDateAndStoreQueryContentBinding)bind(component, view, R.layout.layout_date_and_store_query_content);
  }
}
