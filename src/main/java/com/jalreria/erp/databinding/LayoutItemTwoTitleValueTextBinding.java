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
 * Binding of layout_item_two_title_value_text.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemTwoTitleValueTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeftBottom;

  @NonNull
  public final TextView tvLeftTop;

  @NonNull
  public final TextView tvRightBottom;

  @NonNull
  public final TextView tvRightTop;

  /**
   * Views arrive in field order tvLeftBottom, tvLeftTop, tvRightBottom, tvRightTop, not in slot
   * order. _localFieldCount is the number of observed fields.
   */
  protected LayoutItemTwoTitleValueTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLeftBottom, TextView tvLeftTop, TextView tvRightBottom, TextView tvRightTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeftBottom = tvLeftBottom;
    this.tvLeftTop = tvLeftTop;
    this.tvRightBottom = tvRightBottom;
    this.tvRightTop = tvRightTop;
  }

  @NonNull
  public static LayoutItemTwoTitleValueTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the overload below with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTwoTitleValueTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to resolve the layout params of this layout's
    // root.
    return ViewDataBinding.<LayoutItemTwoTitleValueTextBinding>inflateInternal(inflater, R.layout.layout_item_two_title_value_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemTwoTitleValueTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTwoTitleValueTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null, so the root's layout_ attributes are not resolved and the view stays
    // detached.
    return ViewDataBinding.<LayoutItemTwoTitleValueTextBinding>inflateInternal(inflater, R.layout.layout_item_two_title_value_text, null, false, component);
  }

  public static LayoutItemTwoTitleValueTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemTwoTitleValueTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of layout_item_two_title_value_text.
    return (LayoutItemTwoTitleValueTextBinding)bind(component, view, R.layout.layout_item_two_title_value_text);
  }
}
