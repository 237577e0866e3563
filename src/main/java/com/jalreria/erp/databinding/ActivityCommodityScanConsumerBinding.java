/*
 * Holds typed references to the views and three included layout bindings of the consumer
 * commodity-scan layout, and offers static inflate and bind entry points for
 * R.layout.activity_commodity_scan_consumer. Overloads without a component fill in
 * DataBindingUtil's default component and pass through to the deprecated ones, which call
 * inflateInternal or bind. The protected constructor receives every view from the implementation
 * class.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalreria.erp.R;
import com.youth.banner.Banner;

public abstract class ActivityCommodityScanConsumerBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final ImageView imgFlag;

  /**
   * llDetail, llDetailSummery and toolbar are bindings of their own included layouts, not plain
   * views.
   */
  @NonNull
  public final LayoutCommodityDetailDynamicBinding llDetail;

  @NonNull
  public final LayoutCommodityScanConsumerSummeryItemBinding llDetailSummery;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * _localFieldCount is the base class's count of observed local fields; the implementation class
   * passes 3, one per included binding.
   */
  protected ActivityCommodityScanConsumerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, Button btnAddToCart, ImageView imgFlag,
      LayoutCommodityDetailDynamicBinding llDetail,
      LayoutCommodityScanConsumerSummeryItemBinding llDetailSummery, ScrollView scrollView,
      LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnAddToCart = btnAddToCart;
    this.imgFlag = imgFlag;
    this.llDetail = llDetail;
    this.llDetailSummery = llDetailSummery;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCommodityScanConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommodityScanConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommodityScanConsumerBinding>inflateInternal(inflater, R.layout.activity_commodity_scan_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommodityScanConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommodityScanConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root.
    return ViewDataBinding.<ActivityCommodityScanConsumerBinding>inflateInternal(inflater, R.layout.activity_commodity_scan_consumer, null, false, component);
  }

  public static ActivityCommodityScanConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommodityScanConsumerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view tree of this layout instead of inflating a new one.
    return (ActivityCommodityScanConsumerBinding)bind(component, view, R.layout.activity_commodity_scan_consumer);
  }
}
