/*
 * Gives typed access to a Button btn and a CardView contentView in the
 * layout_bottom_sheet_container layout, with no bindable variables. Both fields are final and set
 * once in the constructor. Each inflate or bind overload that takes no component fetches
 * DataBindingUtil's default and forwards to the overload that calls inflateInternal or bind with
 * this layout id.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalreria.erp.R;

public abstract class LayoutBottomSheetContainerBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final CardView contentView;

  /**
   * Receives both views already located by the concrete binding; _localFieldCount is the number of
   * observed fields the base tracks.
   */
  protected LayoutBottomSheetContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btn, CardView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.contentView = contentView;
  }

  @NonNull
  public static LayoutBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<LayoutBottomSheetContainerBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params, so the caller must add the view itself.
    return ViewDataBinding.<LayoutBottomSheetContainerBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_container, null, false, component);
  }

  public static LayoutBottomSheetContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutBottomSheetContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base picks the binding by layout id and returns the general type, hence the cast.
    return (LayoutBottomSheetContainerBinding)bind(component, view, R.layout.layout_bottom_sheet_container);
  }
}
