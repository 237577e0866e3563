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
 * Binding of layout_order_detail_item_description.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutOrderDetailItemDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  /**
   * _localFieldCount is the number of observed fields. The views must be passed in the order
   * image, tvBottom, tvTop.
   */
  protected LayoutOrderDetailItemDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView tvBottom, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @NonNull
  public static LayoutOrderDetailItemDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailItemDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<LayoutOrderDetailItemDescriptionBinding>inflateInternal(inflater, R.layout.layout_order_detail_item_description, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailItemDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached; the caller must add the root view itself.
    return ViewDataBinding.<LayoutOrderDetailItemDescriptionBinding>inflateInternal(inflater, R.layout.layout_order_detail_item_description, null, false, component);
  }

  public static LayoutOrderDetailItemDescriptionBinding bind(@NonNull View view) {
    // The view must be the root of layout_order_detail_item_description.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailItemDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view has to come from this layout.
    return (LayoutOrderDetailItemDescriptionBinding)bind(component, view, R.layout.layout_order_detail_item_description);
  }
}
