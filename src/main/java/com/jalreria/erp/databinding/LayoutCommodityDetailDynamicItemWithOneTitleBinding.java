package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_commodity_detail_dynamic_item_with_one_title.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutCommodityDetailDynamicItemWithOneTitleBinding extends ViewDataBinding {
  /**
   * Title and value text views, both set once in the constructor and never null.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Views come in the order tvTitle, tvValue. A subclass must keep that order when it casts them.
   */
  protected LayoutCommodityDetailDynamicItemWithOneTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  /**
   * Uses the default binding component. When root is null, nothing is attached and the root layout
   * parameters are dropped.
   */
  @NonNull
  public static LayoutCommodityDetailDynamicItemWithOneTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal with this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static LayoutCommodityDetailDynamicItemWithOneTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommodityDetailDynamicItemWithOneTitleBinding>inflateInternal(inflater, R.layout.layout_commodity_detail_dynamic_item_with_one_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching it.
   */
  @NonNull
  public static LayoutCommodityDetailDynamicItemWithOneTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommodityDetailDynamicItemWithOneTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommodityDetailDynamicItemWithOneTitleBinding>inflateInternal(inflater, R.layout.layout_commodity_detail_dynamic_item_with_one_title, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result is cast to this type.
   */
  public static LayoutCommodityDetailDynamicItemWithOneTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommodityDetailDynamicItemWithOneTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommodityDetailDynamicItemWithOneTitleBinding)bind(component, view, R.layout.layout_commodity_detail_dynamic_item_with_one_title);
  }
}
