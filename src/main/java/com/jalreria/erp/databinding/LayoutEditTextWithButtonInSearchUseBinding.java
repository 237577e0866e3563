package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jalreria.erp.R;

/**
 * Binding of layout_edit_text_with_button_in_search_use.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutEditTextWithButtonInSearchUseBinding extends ViewDataBinding {
  /**
   * Set once from bindings[2] by the Impl constructor. Final, so it never points to another view.
   */
  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearch;

  /**
   * _localFieldCount is the number of observed fields.
   * LayoutEditTextWithButtonInSearchUseBindingImpl passes 0.
   */
  protected LayoutEditTextWithButtonInSearchUseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSearch, EditText etSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
  }

  @NonNull
  public static LayoutEditTextWithButtonInSearchUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditTextWithButtonInSearchUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditTextWithButtonInSearchUseBinding>inflateInternal(inflater, R.layout.layout_edit_text_with_button_in_search_use, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditTextWithButtonInSearchUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditTextWithButtonInSearchUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root with no attach, so the inflated view gets no layout params from a parent
    // until it is added to one.
    return ViewDataBinding.<LayoutEditTextWithButtonInSearchUseBinding>inflateInternal(inflater, R.layout.layout_edit_text_with_button_in_search_use, null, false, component);
  }

  public static LayoutEditTextWithButtonInSearchUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditTextWithButtonInSearchUseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of layout_edit_text_with_button_in_search_use.
    return (LayoutEditTextWithButtonInSearchUseBinding)bind(component, view, R.layout.layout_edit_text_with_button_in_search_use);
  }
}
