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
 * Binding of layout_head_line_list_item_with_two_text.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutHeadLineListItemWithTwoTextBinding extends ViewDataBinding {
  /**
   * Declared first but filled from bindings[2], while tvHeadLineTitle comes from slot 1.
   */
  @NonNull
  public final TextView tvHeadLineDetail;

  @NonNull
  public final TextView tvHeadLineTitle;

  /**
   * Views arrive in field order. The Impl passes 0 observed fields.
   */
  protected LayoutHeadLineListItemWithTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvHeadLineDetail, TextView tvHeadLineTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeadLineDetail = tvHeadLineDetail;
    this.tvHeadLineTitle = tvHeadLineTitle;
  }

  @NonNull
  public static LayoutHeadLineListItemWithTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeadLineListItemWithTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeadLineListItemWithTwoTextBinding>inflateInternal(inflater, R.layout.layout_head_line_list_item_with_two_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeadLineListItemWithTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeadLineListItemWithTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and no attach, so there are no parent layout params until the view is
    // added.
    return ViewDataBinding.<LayoutHeadLineListItemWithTwoTextBinding>inflateInternal(inflater, R.layout.layout_head_line_list_item_with_two_text, null, false, component);
  }

  public static LayoutHeadLineListItemWithTwoTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeadLineListItemWithTwoTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of layout_head_line_list_item_with_two_text.
    return (LayoutHeadLineListItemWithTwoTextBinding)bind(component, view, R.layout.layout_head_line_list_item_with_two_text);
  }
}
