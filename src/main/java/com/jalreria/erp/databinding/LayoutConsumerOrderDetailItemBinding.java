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
 * Binding of layout_consumer_order_detail_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerOrderDetailItemBinding extends ViewDataBinding {
  /**
   * image is an ImageView, while llCreator and llDetail are LinearLayouts. The Impl casts its
   * array slots to these exact types.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llCreator;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is alphabetical by field (image, llCreator, llDetail, tvTitle), which differs
   * from the index order in the Impl.
   */
  protected LayoutConsumerOrderDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, LinearLayout llCreator, LinearLayout llDetail, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.llCreator = llCreator;
    this.llDetail = llDetail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutConsumerOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOrderDetailItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component from DataBindingUtil is used. The view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the returned root must be added to a container by the
    // caller.
    return ViewDataBinding.<LayoutConsumerOrderDetailItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_detail_item, null, false, component);
  }

  /**
   * view must be the root of a layout_consumer_order_detail_item view, or the cast result is not
   * this binding.
   */
  public static LayoutConsumerOrderDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOrderDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerOrderDetailItemBinding)bind(component, view, R.layout.layout_consumer_order_detail_item);
  }
}
