package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_activity_common_detail_store_detail_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutActivityCommonDetailStoreDetailItemBinding extends ViewDataBinding {
  /**
   * Holds the list of brands. Its adapter and layout manager are set elsewhere, not by this
   * binding.
   */
  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFlagAuth;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Views arrive in alphabetical order of field name, not in slot order. The subclass must keep
   * the two orders matched.
   */
  protected LayoutActivityCommonDetailStoreDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvBrand, TextView tvAddress, TextView tvFlagAuth, TextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBrand = rvBrand;
    this.tvAddress = tvAddress;
    this.tvFlagAuth = tvFlagAuth;
    this.tvStoreName = tvStoreName;
  }

  @NonNull
  public static LayoutActivityCommonDetailStoreDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityCommonDetailStoreDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_activity_common_detail_store_detail_item. root only gives layout params
    // unless attachToRoot is true.
    return ViewDataBinding.<LayoutActivityCommonDetailStoreDetailItemBinding>inflateInternal(inflater, R.layout.layout_activity_common_detail_store_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActivityCommonDetailStoreDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityCommonDetailStoreDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout_ params from XML are not applied.
    return ViewDataBinding.<LayoutActivityCommonDetailStoreDetailItemBinding>inflateInternal(inflater, R.layout.layout_activity_common_detail_store_detail_item, null, false, component);
  }

  public static LayoutActivityCommonDetailStoreDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivityCommonDetailStoreDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, or the cast fails.
    return (LayoutActivityCommonDetailStoreDetailItemBinding)bind(component, view, R.layout.layout_activity_common_detail_store_detail_item);
  }
}
