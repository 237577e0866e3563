package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

/**
 * Binding of layout_commodity_detail_dynamic.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutCommodityDetailDynamicBinding extends ViewDataBinding {
  /**
   * The container view with id llDetail. It is set once in the constructor and never null.
   */
  @NonNull
  public final LinearLayout llDetail;

  /**
   * The one view is passed after the local field count, which subclasses give as 0.
   */
  protected LayoutCommodityDetailDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetail = llDetail;
  }

  /**
   * Uses the default binding component. When root is null, nothing is attached and the root layout
   * parameters are dropped.
   */
  @NonNull
  public static LayoutCommodityDetailDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static LayoutCommodityDetailDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommodityDetailDynamicBinding>inflateInternal(inflater, R.layout.layout_commodity_detail_dynamic, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching it.
   */
  @NonNull
  public static LayoutCommodityDetailDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommodityDetailDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommodityDetailDynamicBinding>inflateInternal(inflater, R.layout.layout_commodity_detail_dynamic, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result is cast to this type.
   */
  public static LayoutCommodityDetailDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommodityDetailDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommodityDetailDynamicBinding)bind(component, view, R.layout.layout_commodity_detail_dynamic);
  }
}
