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

/**
 * Binding of layout_item_left_and_right_text.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemLeftAndRightTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * tvLeft and tvRight are found by id. The root has no id and stays private in the
   * implementation.
   */
  protected LayoutItemLeftAndRightTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static LayoutItemLeftAndRightTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil's default and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemLeftAndRightTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and a null root gives none.
    return ViewDataBinding.<LayoutItemLeftAndRightTextBinding>inflateInternal(inflater, R.layout.layout_item_left_and_right_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemLeftAndRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemLeftAndRightTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back unattached and without parent layout params.
    return ViewDataBinding.<LayoutItemLeftAndRightTextBinding>inflateInternal(inflater, R.layout.layout_item_left_and_right_text, null, false, component);
  }

  public static LayoutItemLeftAndRightTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemLeftAndRightTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The layout id selects the binding class.
    return (LayoutItemLeftAndRightTextBinding)bind(component, view, R.layout.layout_item_left_and_right_text);
  }
}
