package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

/**
 * Binding of layout_single_button_in_bottom.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutSingleButtonInBottomBinding extends ViewDataBinding {
  /**
   * Found by the id btnLeft; it is a child of llButton.
   */
  @NonNull
  public final Button btnLeft;

  /**
   * This is the root view of the layout, so it holds slot 0.
   */
  @NonNull
  public final LinearLayout llButton;

  /**
   * btnLeft comes from slot 1 and llButton from slot 0, the reverse of the parameter order.
   */
  protected LayoutSingleButtonInBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLeft, LinearLayout llButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.llButton = llButton;
  }

  @NonNull
  public static LayoutSingleButtonInBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only lends layout params
    // when given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSingleButtonInBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSingleButtonInBottomBinding>inflateInternal(inflater, R.layout.layout_single_button_in_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSingleButtonInBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so llButton comes back detached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSingleButtonInBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSingleButtonInBottomBinding>inflateInternal(inflater, R.layout.layout_single_button_in_bottom, null, false, component);
  }

  public static LayoutSingleButtonInBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSingleButtonInBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout_single_button_in_bottom layout, or the lookup by layout id
    // and the cast fail.
    return (LayoutSingleButtonInBottomBinding)bind(component, view, R.layout.layout_single_button_in_bottom);
  }
}
