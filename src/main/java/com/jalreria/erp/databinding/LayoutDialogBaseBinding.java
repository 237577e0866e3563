package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

/**
 * Binding of the dialog layout_dialog_base.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDialogBaseBinding extends ViewDataBinding {
  /**
   * Each field holds the view with the matching id and is assigned once, in the constructor.
   */
  @NonNull
  public final ImageView ivDelete;

  /**
   * The container whose id is llContent in the layout.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * Parameters are in alphabetical order of field name.
   */
  protected LayoutDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete, LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.llContent = llContent;
  }

  @NonNull
  public static LayoutDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is attached to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutDialogBaseBinding>inflateInternal(inflater, R.layout.layout_dialog_base, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params declared on the root element are not resolved against one.
    return ViewDataBinding.<LayoutDialogBaseBinding>inflateInternal(inflater, R.layout.layout_dialog_base, null, false, component);
  }

  public static LayoutDialogBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutDialogBaseBinding)bind(component, view, R.layout.layout_dialog_base);
  }
}
