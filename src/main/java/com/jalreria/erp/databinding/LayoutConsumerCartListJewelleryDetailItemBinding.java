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
 * Binding of layout_consumer_cart_list_jewellery_detail_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerCartListJewelleryDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout parent;

  /**
   * The views are looked up by the subclass and handed in. The fields are final, so each one names
   * the same view for the whole life of the binding.
   */
  protected LayoutConsumerCartListJewelleryDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDetail, LinearLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetail = llDetail;
    this.parent = parent;
  }

  @NonNull
  public static LayoutConsumerCartListJewelleryDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered as default through DataBindingUtil, so callers do not need to
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerCartListJewelleryDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params but the inflated view is not
    // added to it.
    return ViewDataBinding.<LayoutConsumerCartListJewelleryDetailItemBinding>inflateInternal(inflater, R.layout.layout_consumer_cart_list_jewellery_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerCartListJewelleryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerCartListJewelleryDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<LayoutConsumerCartListJewelleryDetailItemBinding>inflateInternal(inflater, R.layout.layout_consumer_cart_list_jewellery_detail_item, null, false, component);
  }

  public static LayoutConsumerCartListJewelleryDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerCartListJewelleryDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (LayoutConsumerCartListJewelleryDetailItemBinding)bind(component, view, R.layout.layout_consumer_cart_list_jewellery_detail_item);
  }
}
