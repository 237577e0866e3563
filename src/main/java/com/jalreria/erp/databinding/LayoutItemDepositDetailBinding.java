package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_item_deposit_detail.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemDepositDetailBinding extends ViewDataBinding {
  /**
   * This is the layout's root, taken from slot 0. Because it has an id, it is public here rather
   * than a private root field.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvLeftBottom;

  @NonNull
  public final TextView tvLeftTop;

  @NonNull
  public final TextView tvRightBottom;

  @NonNull
  public final TextView tvRightTop;

  /**
   * The parameters come in name order: tvLeftBottom, tvLeftTop, tvRightBottom, tvRightTop. That
   * order is not their slot order.
   */
  protected LayoutItemDepositDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout parent, TextView tvLeftBottom, TextView tvLeftTop, TextView tvRightBottom, TextView tvRightTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.tvLeftBottom = tvLeftBottom;
    this.tvLeftTop = tvLeftTop;
    this.tvRightBottom = tvRightBottom;
    this.tvRightTop = tvRightTop;
  }

  @NonNull
  public static LayoutItemDepositDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is the default from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemDepositDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only lends layout
    // params.
    return ViewDataBinding.<LayoutItemDepositDetailBinding>inflateInternal(inflater, R.layout.layout_item_deposit_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemDepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemDepositDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller attaches it and no parent layout params apply.
    return ViewDataBinding.<LayoutItemDepositDetailBinding>inflateInternal(inflater, R.layout.layout_item_deposit_detail, null, false, component);
  }

  public static LayoutItemDepositDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemDepositDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The layout id picks the binding class.
    return (LayoutItemDepositDetailBinding)bind(component, view, R.layout.layout_item_deposit_detail);
  }
}
