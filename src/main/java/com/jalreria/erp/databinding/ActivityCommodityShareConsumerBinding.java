/*
 * Exposes the views of the activity_commodity_share_consumer layout as public final fields: a
 * Banner, an ImageView and four bindings of included layouts. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and bind wraps a view that is already
 * inflated. ActivityCommodityShareConsumerBindingImpl, shown below, extends this class and passes
 * the views it has located to the protected constructor.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.youth.banner.Banner;

public abstract class ActivityCommodityShareConsumerBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final LayoutCommodityDetailDynamicBinding llDetail;

  @NonNull
  public final LayoutCommodityShareConsumerSummeryItemBinding llDetailSummery;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final LayoutImageViewPagerJewelleryDetailItemBinding viewPager;

  /**
   * The subclass calls this with views it has already found; _localFieldCount is the number of
   * observed slots the base class reserves, and the subclass passes 4, one per included binding.
   */
  protected ActivityCommodityShareConsumerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, ImageView imgFlag,
      LayoutCommodityDetailDynamicBinding llDetail,
      LayoutCommodityShareConsumerSummeryItemBinding llDetailSummery, LayoutToolbarBinding toolbar,
      LayoutImageViewPagerJewelleryDetailItemBinding viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.imgFlag = imgFlag;
    this.llDetail = llDetail;
    this.llDetailSummery = llDetailSummery;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCommodityShareConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommodityShareConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is resolved only through R.layout.activity_commodity_share_consumer, so this
    // class and that resource must stay in step.
    return ViewDataBinding.<ActivityCommodityShareConsumerBinding>inflateInternal(inflater, R.layout.activity_commodity_share_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommodityShareConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommodityShareConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityCommodityShareConsumerBinding>inflateInternal(inflater, R.layout.activity_commodity_share_consumer, null, false, component);
  }

  public static ActivityCommodityShareConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommodityShareConsumerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast assumes the library returned a binding
    // for that layout id.
    return (ActivityCommodityShareConsumerBinding)bind(component, view, R.layout.activity_commodity_share_consumer);
  }
}
