/*
 * Binds the layout_amount_detail_three_coast_item layout. It exposes three nested bindings,
 * llData1, llData2 and llData3, each for its own copy of the included
 * layout_item_left_and_right_text layout. They are separate objects over separate views, so
 * setting values on one leaves the other two untouched. Each overload that takes no component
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

public abstract class LayoutAmountDetailThreeCoastItemBinding extends ViewDataBinding {
  /**
   * All three nested bindings are final and set once in the constructor.
   */
  @NonNull
  public final LayoutItemLeftAndRightTextBinding llData1;

  @NonNull
  public final LayoutItemLeftAndRightTextBinding llData2;

  @NonNull
  public final LayoutItemLeftAndRightTextBinding llData3;

  /**
   * The subclass passes 3 for _localFieldCount, one observer slot for each nested binding.
   */
  protected LayoutAmountDetailThreeCoastItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutItemLeftAndRightTextBinding llData1,
      LayoutItemLeftAndRightTextBinding llData2, LayoutItemLeftAndRightTextBinding llData3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llData1 = llData1;
    this.llData2 = llData2;
    this.llData3 = llData3;
  }

  @NonNull
  public static LayoutAmountDetailThreeCoastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutAmountDetailThreeCoastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<LayoutAmountDetailThreeCoastItemBinding>inflateInternal(inflater, R.layout.layout_amount_detail_three_coast_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAmountDetailThreeCoastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutAmountDetailThreeCoastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<LayoutAmountDetailThreeCoastItemBinding>inflateInternal(inflater, R.layout.layout_amount_detail_three_coast_item, null, false, component);
  }

  public static LayoutAmountDetailThreeCoastItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutAmountDetailThreeCoastItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base picks the binding by layout id and returns the general type, hence the cast.
    return (LayoutAmountDetailThreeCoastItemBinding)bind(component, view, R.layout.layout_amount_detail_three_coast_item);
  }
}
