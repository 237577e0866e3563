/*
 * Binds the layout_amount_detail_single_coast_item layout. Its only exposed member, llData, is the
 * binding of an included layout_item_left_and_right_text layout rather than a plain view, and
 * callers reach the inner views through it. Each inflate or bind overload that takes no component
 * fetches DataBindingUtil's default and forwards to the overload that calls inflateInternal or
 * bind with this layout id.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

public abstract class LayoutAmountDetailSingleCoastItemBinding extends ViewDataBinding {
  /**
   * A nested binding. The subclass forwards invalidation, pending checks, the lifecycle owner and
   * binding passes to it.
   */
  @NonNull
  public final LayoutItemLeftAndRightTextBinding llData;

  /**
   * The subclass passes 1 for _localFieldCount, the observer slot used for llData.
   */
  protected LayoutAmountDetailSingleCoastItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutItemLeftAndRightTextBinding llData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llData = llData;
  }

  @NonNull
  public static LayoutAmountDetailSingleCoastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutAmountDetailSingleCoastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<LayoutAmountDetailSingleCoastItemBinding>inflateInternal(inflater, R.layout.layout_amount_detail_single_coast_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAmountDetailSingleCoastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutAmountDetailSingleCoastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<LayoutAmountDetailSingleCoastItemBinding>inflateInternal(inflater, R.layout.layout_amount_detail_single_coast_item, null, false, component);
  }

  public static LayoutAmountDetailSingleCoastItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutAmountDetailSingleCoastItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base picks the binding by layout id and returns the general type, hence the cast.
    return (LayoutAmountDetailSingleCoastItemBinding)bind(component, view, R.layout.layout_amount_detail_single_coast_item);
  }
}
