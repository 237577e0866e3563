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
 * Binding of the dialog layout_date_picker_start_and_end_dialog_select.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDatePickerStartAndEndDialogSelectBinding extends ViewDataBinding {
  /**
   * Each field holds the view with the matching id and is assigned once, in the constructor.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters are in alphabetical order of field name. Swapping two Buttons in a caller still
   * compiles, so the order must be checked by hand.
   */
  protected LayoutDatePickerStartAndEndDialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel, Button btnConfirm, Button btnDelete, TextView tvEndTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static LayoutDatePickerStartAndEndDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDatePickerStartAndEndDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is attached to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<LayoutDatePickerStartAndEndDialogSelectBinding>inflateInternal(inflater, R.layout.layout_date_picker_start_and_end_dialog_select, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDatePickerStartAndEndDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDatePickerStartAndEndDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params declared on the root element are not resolved against one.
    return ViewDataBinding.<LayoutDatePickerStartAndEndDialogSelectBinding>inflateInternal(inflater, R.layout.layout_date_picker_start_and_end_dialog_select, null, false, component);
  }

  public static LayoutDatePickerStartAndEndDialogSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDatePickerStartAndEndDialogSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutDatePickerStartAndEndDialogSelectBinding)bind(component, view, R.layout.layout_date_picker_start_and_end_dialog_select);
  }
}
