package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_home_share_jewellery_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutHomeShareJewelleryItemBinding extends ViewDataBinding {
  /**
   * All six fields are final and set once by the subclass constructor.
   */
  @NonNull
  public final ImageView imageShareTag;

  @NonNull
  public final ImageView ivShopAvar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  /**
   * Arguments follow alphabetical field order (imageShareTag, ivShopAvar, tvName, tvPlay, tvPrice,
   * tvPriceTitle), not layout order.
   */
  protected LayoutHomeShareJewelleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageShareTag, ImageView ivShopAvar, TextView tvName, TextView tvPlay, TextView tvPrice, TextView tvPriceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageShareTag = imageShareTag;
    this.ivShopAvar = ivShopAvar;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the item is also added
   * to root.
   */
  @NonNull
  public static LayoutHomeShareJewelleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeShareJewelleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is passed through unchanged; the overloads without it use
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<LayoutHomeShareJewelleryItemBinding>inflateInternal(inflater, R.layout.layout_home_share_jewellery_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeShareJewelleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeShareJewelleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes have no effect until the view
    // is added to one.
    return ViewDataBinding.<LayoutHomeShareJewelleryItemBinding>inflateInternal(inflater, R.layout.layout_home_share_jewellery_item, null, false, component);
  }

  /**
   * view must be the root of a view inflated from this layout.
   */
  public static LayoutHomeShareJewelleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeShareJewelleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeShareJewelleryItemBinding)bind(component, view, R.layout.layout_home_share_jewellery_item);
  }
}
