package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.loop.LoopView;

/**
 * Binding of the dialog layout_consumer_scan_appending_dialog_select.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerScanAppendingDialogSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * The custom picker view with id loopView, set once from slot 3.
   */
  @NonNull
  public final LoopView loopView;

  /**
   * Arguments follow field order: btnCancel, btnConfirm, loopView. Each is set once here.
   */
  protected LayoutConsumerScanAppendingDialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel, Button btnConfirm, LoopView loopView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.loopView = loopView;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is false, root only supplies
   * layout params.
   */
  @NonNull
  public static LayoutConsumerScanAppendingDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerScanAppendingDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerScanAppendingDialogSelectBinding>inflateInternal(inflater, R.layout.layout_consumer_scan_appending_dialog_select, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerScanAppendingDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerScanAppendingDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerScanAppendingDialogSelectBinding>inflateInternal(inflater, R.layout.layout_consumer_scan_appending_dialog_select, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_consumer_scan_appending_dialog_select.
   */
  public static LayoutConsumerScanAppendingDialogSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerScanAppendingDialogSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerScanAppendingDialogSelectBinding)bind(component, view, R.layout.layout_consumer_scan_appending_dialog_select);
  }
}
