/*
 * Gives typed access to the single Button, btnRelet, of the
 * layout_activity_detail_order_consumer_share_bottom_item layout. It builds that binding in one of
 * two ways: by inflating the layout, or by attaching to a view already inflated from it. Each
 * overload that takes no component fetches DataBindingUtil's default component and passes it to
 * the overload that takes one. So every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, called with this layout's id.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalreria.erp.R;

public abstract class LayoutActivityDetailOrderConsumerShareBottomItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRelet;

  /**
   * The concrete subclass passes in the Button it has already located, and passes 0 for
   * _localFieldCount because this layout observes nothing.
   */
  protected LayoutActivityDetailOrderConsumerShareBottomItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button btnRelet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRelet = btnRelet;
  }

  @NonNull
  public static LayoutActivityDetailOrderConsumerShareBottomItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutActivityDetailOrderConsumerShareBottomItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params and the caller must add the view.
    return ViewDataBinding.<LayoutActivityDetailOrderConsumerShareBottomItemBinding>inflateInternal(inflater, R.layout.layout_activity_detail_order_consumer_share_bottom_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActivityDetailOrderConsumerShareBottomItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutActivityDetailOrderConsumerShareBottomItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without parent layout params and
    // stays detached until the caller adds it.
    return ViewDataBinding.<LayoutActivityDetailOrderConsumerShareBottomItemBinding>inflateInternal(inflater, R.layout.layout_activity_detail_order_consumer_share_bottom_item, null, false, component);
  }

  public static LayoutActivityDetailOrderConsumerShareBottomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutActivityDetailOrderConsumerShareBottomItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base which binding to build for this view. The base returns the
    // general ViewDataBinding type, hence the cast.
    return (LayoutActivityDetailOrderConsumerShareBottomItemBinding)bind(component, view, R.layout.layout_activity_detail_order_consumer_share_bottom_item);
  }
}
