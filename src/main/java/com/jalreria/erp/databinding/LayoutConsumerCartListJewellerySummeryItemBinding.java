package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_consumer_cart_list_jewellery_summery_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerCartListJewellerySummeryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView delete;

  /**
   * divideTop is a plain View, not a TextView.
   */
  @NonNull
  public final View divideTop;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView refine;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSharePrice;

  /**
   * Parameters run in alphabetical order of the field names, not in layout order, and the subclass
   * passes its slots to match.
   */
  protected LayoutConsumerCartListJewellerySummeryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout content, TextView delete, View divideTop, ImageView image, TextView refine, TextView tvCredit, TextView tvName, TextView tvSalePrice, TextView tvSharePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.delete = delete;
    this.divideTop = divideTop;
    this.image = image;
    this.refine = refine;
    this.tvCredit = tvCredit;
    this.tvName = tvName;
    this.tvSalePrice = tvSalePrice;
    this.tvSharePrice = tvSharePrice;
  }

  @NonNull
  public static LayoutConsumerCartListJewellerySummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered as default through DataBindingUtil, so callers do not need to
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerCartListJewellerySummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params but the inflated view is not
    // added to it.
    return ViewDataBinding.<LayoutConsumerCartListJewellerySummeryItemBinding>inflateInternal(inflater, R.layout.layout_consumer_cart_list_jewellery_summery_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerCartListJewellerySummeryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerCartListJewellerySummeryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<LayoutConsumerCartListJewellerySummeryItemBinding>inflateInternal(inflater, R.layout.layout_consumer_cart_list_jewellery_summery_item, null, false, component);
  }

  public static LayoutConsumerCartListJewellerySummeryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerCartListJewellerySummeryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (LayoutConsumerCartListJewellerySummeryItemBinding)bind(component, view, R.layout.layout_consumer_cart_list_jewellery_summery_item);
  }
}
