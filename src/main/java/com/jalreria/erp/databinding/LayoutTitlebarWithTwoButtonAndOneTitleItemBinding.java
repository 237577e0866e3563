package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_titlebar_with_two_button_and_one_title_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutTitlebarWithTwoButtonAndOneTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments come in order cancel, query, title, which is not the order of their slot numbers in
   * the subclass.
   */
  protected LayoutTitlebarWithTwoButtonAndOneTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel, Button btnQuery, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnQuery = btnQuery;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutTitlebarWithTwoButtonAndOneTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitlebarWithTwoButtonAndOneTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitlebarWithTwoButtonAndOneTitleItemBinding>inflateInternal(inflater, R.layout.layout_titlebar_with_two_button_and_one_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitlebarWithTwoButtonAndOneTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitlebarWithTwoButtonAndOneTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params here.
    return ViewDataBinding.<LayoutTitlebarWithTwoButtonAndOneTitleItemBinding>inflateInternal(inflater, R.layout.layout_titlebar_with_two_button_and_one_title_item, null, false, component);
  }

  public static LayoutTitlebarWithTwoButtonAndOneTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitlebarWithTwoButtonAndOneTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding tag names this layout.
    return (LayoutTitlebarWithTwoButtonAndOneTitleItemBinding)bind(component, view, R.layout.layout_titlebar_with_two_button_and_one_title_item);
  }
}
