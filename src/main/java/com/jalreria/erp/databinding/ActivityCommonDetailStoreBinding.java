/*
 * Exposes the views of the activity_common_detail_store layout as public final fields: a Banner, a
 * FloatingActionButton, a RecyclerView and the bindings of two included layouts. Each inflate
 * overload resolves to ViewDataBinding.inflateInternal with this layout's id, and bind attaches to
 * a view that is already inflated. ActivityCommonDetailStoreBindingImpl extends this class and
 * supplies the located views to the protected constructor.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.youth.banner.Banner;

public abstract class ActivityCommonDetailStoreBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FloatingActionButton floatButton;

  @NonNull
  public final LayoutActivityCommonDetailStoreDetailItemBinding llStoreDetail;

  @NonNull
  public final RecyclerView rvHeadLine;

  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  /**
   * The subclass passes 2 as _localFieldCount, one slot for each included binding, llStoreDetail
   * and toolbar.
   */
  protected ActivityCommonDetailStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, FloatingActionButton floatButton,
      LayoutActivityCommonDetailStoreDetailItemBinding llStoreDetail, RecyclerView rvHeadLine,
      LayoutToolbarDesignedBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.floatButton = floatButton;
    this.llStoreDetail = llStoreDetail;
    this.rvHeadLine = rvHeadLine;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCommonDetailStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null until one is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonDetailStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonDetailStoreBinding>inflateInternal(inflater, R.layout.activity_common_detail_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonDetailStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonDetailStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller receives a detached root view
    // and must place it itself.
    return ViewDataBinding.<ActivityCommonDetailStoreBinding>inflateInternal(inflater, R.layout.activity_common_detail_store, null, false, component);
  }

  public static ActivityCommonDetailStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonDetailStoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout; the result is cast to this type on that assumption.
    return (ActivityCommonDetailStoreBinding)bind(component, view, R.layout.activity_common_detail_store);
  }
}
