package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

/**
 * Binding of the dialog layout_dialog_query_document_lease_own_home_business.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding extends ViewDataBinding {
  /**
   * Holds no view fields; the local field count goes unchanged to ViewDataBinding.
   */
  protected LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is taken from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params and the returned view stays
    // detached.
    return ViewDataBinding.<LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.layout_dialog_query_document_lease_own_home_business, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the layout params of the root element have nothing to resolve
    // against.
    return ViewDataBinding.<LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding>inflateInternal(inflater, R.layout.layout_dialog_query_document_lease_own_home_business, null, false, component);
  }

  public static LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated
    // layout_dialog_query_document_lease_own_home_business for the cast to succeed.
    return (LayoutDialogQueryDocumentLeaseOwnHomeBusinessBinding)bind(component, view, R.layout.layout_dialog_query_document_lease_own_home_business);
  }
}
