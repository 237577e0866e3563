/*
 * Gives typed access to an item made of four text views, tvTL, tvTR, tvBL and tvBR, plus a plain
 * spacer view. Instances come from inflating the layout through an inflate overload or from
 * attaching to an inflated view with bind. Overloads without a component use DataBindingUtil's
 * default component. The class exposes only view references and holds no data of its own.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class LayoutConsumerOrderCommonItemBinding extends ViewDataBinding {
  /**
   * space is typed as a plain View, so only View-level properties such as visibility can be
   * reached through it.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvBL;

  @NonNull
  public final TextView tvBR;

  @NonNull
  public final TextView tvTL;

  @NonNull
  public final TextView tvTR;

  /**
   * The parameters follow the field names in alphabetical order (space, tvBL, tvBR, tvTL, tvTR),
   * and the subclass must pass resolved views in that order.
   */
  protected LayoutConsumerOrderCommonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View space, TextView tvBL, TextView tvBR, TextView tvTL,
      TextView tvTR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.space = space;
    this.tvBL = tvBL;
    this.tvBR = tvBR;
    this.tvTL = tvTL;
    this.tvTR = tvTR;
  }

  @NonNull
  public static LayoutConsumerOrderCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsumerOrderCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutConsumerOrderCommonItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_common_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOrderCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsumerOrderCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<LayoutConsumerOrderCommonItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_common_item, null, false, component);
  }

  public static LayoutConsumerOrderCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOrderCommonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout for the cast to hold.
    return (LayoutConsumerOrderCommonItemBinding)bind(component, view, R.layout.layout_consumer_order_common_item);
  }
}
