package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_business_home_own_lease_document_detail_head_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout llDynamicGood;

  @NonNull
  public final TextView tvConsumer;

  @NonNull
  public final TextView tvOrderCreate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvReceiving;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvUnknown;

  /**
   * The eight views arrive in field-name order, from llDynamic through tvUnknown. Its binding
   * class must pass them in this same order, or a view lands in the wrong field. Each field is
   * final and assigned once, here.
   */
  protected LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDynamic, LinearLayout llDynamicGood, TextView tvConsumer, TextView tvOrderCreate, TextView tvOrderId, TextView tvReceiving, TextView tvStoreName, TextView tvUnknown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDynamic = llDynamic;
    this.llDynamicGood = llDynamicGood;
    this.tvConsumer = tvConsumer;
    this.tvOrderCreate = tvOrderCreate;
    this.tvOrderId = tvOrderId;
    this.tvReceiving = tvReceiving;
    this.tvStoreName = tvStoreName;
    this.tvUnknown = tvUnknown;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params. getDefaultComponent returns null unless a default component was set.
   */
  @NonNull
  public static LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in this call with
    // R.layout.layout_business_home_own_lease_document_detail_head_item, so this id decides which
    // layout is read.
    return ViewDataBinding.<LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding>inflateInternal(inflater, R.layout.layout_business_home_own_lease_document_detail_head_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach here, so the root element's layout params are not resolved
    // against any parent.
    return ViewDataBinding.<LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding>inflateInternal(inflater, R.layout.layout_business_home_own_lease_document_detail_head_item, null, false, component);
  }

  /**
   * view must be the root of layout_business_home_own_lease_document_detail_head_item, because the
   * existing or new binding is looked up by that layout id.
   */
  public static LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding)bind(component, view, R.layout.layout_business_home_own_lease_document_detail_head_item);
  }
}
