/*
 * Gives typed access to a head item built from a call row with its icon, three included
 * left-and-right text rows and an included summary block. Instances come from inflating the layout
 * with an inflate overload or from attaching to an existing view with bind. Overloads without a
 * component fall back to DataBindingUtil's default component. The included parts are exposed as
 * their own binding objects, so callers reach their views through layoutFirst, layoutSecond,
 * layoutThird and layoutSummery.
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
import android.widget.LinearLayout;

import com.jalreria.erp.R;

public abstract class LayoutConsumerOrderAbnormalDetailHeadItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCall;

  /**
   * layoutFirst, layoutSecond and layoutThird share one binding type, so the same row layout is
   * included three times and the rows differ only by their place in the tree.
   */
  @NonNull
  public final LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding layoutFirst;

  @NonNull
  public final LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding layoutSecond;

  @NonNull
  public final LayoutConsumerOrderInShareCommonItemBinding layoutSummery;

  @NonNull
  public final LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding layoutThird;

  @NonNull
  public final LinearLayout llCall;

  /**
   * Stores the references that the concrete subclass resolved. The parameters follow the field
   * names in alphabetical order, not the order the views occupy in the tree.
   */
  protected LayoutConsumerOrderAbnormalDetailHeadItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCall,
      LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding layoutFirst,
      LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding layoutSecond,
      LayoutConsumerOrderInShareCommonItemBinding layoutSummery,
      LayoutLinearLayoutWithChildTextLeftAndRightSideItemBinding layoutThird, LinearLayout llCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutSummery = layoutSummery;
    this.layoutThird = layoutThird;
    this.llCall = llCall;
  }

  @NonNull
  public static LayoutConsumerOrderAbnormalDetailHeadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsumerOrderAbnormalDetailHeadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<LayoutConsumerOrderAbnormalDetailHeadItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_abnormal_detail_head_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOrderAbnormalDetailHeadItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsumerOrderAbnormalDetailHeadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<LayoutConsumerOrderAbnormalDetailHeadItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_abnormal_detail_head_item, null, false, component);
  }

  public static LayoutConsumerOrderAbnormalDetailHeadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOrderAbnormalDetailHeadItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (LayoutConsumerOrderAbnormalDetailHeadItemBinding)bind(component, view, R.layout.layout_consumer_order_abnormal_detail_head_item);
  }
}
