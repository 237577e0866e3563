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
 * Binding of layout_consumer_order_complete_detail_child_head_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerOrderCompleteDetailChildHeadItemBinding extends ViewDataBinding {
  /**
   * These views are also reached through llHead of
   * LayoutConsumerOrderCompleteDetailChildItemBinding, which includes this layout.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Subclasses must pass the views in this order: icon, title, value.
   */
  protected LayoutConsumerOrderCompleteDetailChildHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static LayoutConsumerOrderCompleteDetailChildHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component; with attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderCompleteDetailChildHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOrderCompleteDetailChildHeadItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_complete_detail_child_head_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOrderCompleteDetailChildHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderCompleteDetailChildHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOrderCompleteDetailChildHeadItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_complete_detail_child_head_item, null, false, component);
  }

  public static LayoutConsumerOrderCompleteDetailChildHeadItemBinding bind(@NonNull View view) {
    // view must be the root inflated from this layout; the layout id picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOrderCompleteDetailChildHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerOrderCompleteDetailChildHeadItemBinding)bind(component, view, R.layout.layout_consumer_order_complete_detail_child_head_item);
  }
}
