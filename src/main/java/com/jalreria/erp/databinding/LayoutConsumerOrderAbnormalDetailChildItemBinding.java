/*
 * Gives typed access to the views of one layout: two linear layout rows, llCreator and llDetail,
 * and an included head item exposed as its own binding, llHead. An instance comes either from
 * inflating the layout through an inflate overload or from attaching to an already inflated view
 * with bind. The overloads without a component argument pass DataBindingUtil's default component,
 * and every path resolves to the same layout resource.
 */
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

public abstract class LayoutConsumerOrderAbnormalDetailChildItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCreator;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LayoutConsumerOrderCompleteDetailChildHeadItemBinding llHead;

  /**
   * Only stores the references that the concrete subclass has already resolved from the inflated
   * tree. The parameters follow the field names in alphabetical order.
   */
  protected LayoutConsumerOrderAbnormalDetailChildItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCreator, LinearLayout llDetail,
      LayoutConsumerOrderCompleteDetailChildHeadItemBinding llHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCreator = llCreator;
    this.llDetail = llDetail;
    this.llHead = llHead;
  }

  @NonNull
  public static LayoutConsumerOrderAbnormalDetailChildItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as calling the four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsumerOrderAbnormalDetailChildItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return ViewDataBinding.<LayoutConsumerOrderAbnormalDetailChildItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_abnormal_detail_child_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOrderAbnormalDetailChildItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsumerOrderAbnormalDetailChildItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the view is created detached, and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<LayoutConsumerOrderAbnormalDetailChildItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_abnormal_detail_child_item, null, false, component);
  }

  public static LayoutConsumerOrderAbnormalDetailChildItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOrderAbnormalDetailChildItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the cast assumes the binding resolved for
    // this layout id is of this type.
    return (LayoutConsumerOrderAbnormalDetailChildItemBinding)bind(component, view, R.layout.layout_consumer_order_abnormal_detail_child_item);
  }
}
