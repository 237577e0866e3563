/*
 * Gives typed access to the views of the activity_consumer_order_abnormal_detail_appeal layout: a
 * confirm button, a text field inside its own RelativeLayout, a content container, a list, a title
 * and an included toolbar. The static inflate and bind overloads without a component argument
 * forward DataBindingUtil's default component to deprecated twins. Those twins call
 * inflateInternal or bind with the layout resource. A subclass constructor supplies every field,
 * so callers read the views straight from the returned binding.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Abstract; the seven final fields are only set through the protected constructor.
 */
public abstract class ActivityConsumerOrderAbnormalDetailAppealBinding extends ViewDataBinding {

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Unlike the fields of the same name in the other bindings here, this is a real RecyclerView
   * widget, not an included layout's binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContainEdittext;

  /**
   * Typed as LayoutToolbarBinding, the binding of a different toolbar layout from the
   * LayoutToolbarDesignedBinding used by the deposit and scan screens.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views already located in the tree; _localFieldCount sizes the base class's observable
   * slots.
   */
  protected ActivityConsumerOrderAbnormalDetailAppealBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, EditText etText, LinearLayout llContent,
      RecyclerView recyclerView, RelativeLayout rlContainEdittext, LayoutToolbarBinding toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etText = etText;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.rlContainEdittext = rlContainEdittext;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityConsumerOrderAbnormalDetailAppealBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumerOrderAbnormalDetailAppealBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true, returning the binding cast
    // to this type.
    return ViewDataBinding.<ActivityConsumerOrderAbnormalDetailAppealBinding>inflateInternal(inflater, R.layout.activity_consumer_order_abnormal_detail_appeal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumerOrderAbnormalDetailAppealBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumerOrderAbnormalDetailAppealBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false creates a detached tree, so the caller must add getRoot() to a parent
    // itself.
    return ViewDataBinding.<ActivityConsumerOrderAbnormalDetailAppealBinding>inflateInternal(inflater, R.layout.activity_consumer_order_abnormal_detail_appeal, null, false, component);
  }

  public static ActivityConsumerOrderAbnormalDetailAppealBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityConsumerOrderAbnormalDetailAppealBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the appeal layout, or the cast to this type cannot hold.
    return (ActivityConsumerOrderAbnormalDetailAppealBinding)bind(component, view, R.layout.activity_consumer_order_abnormal_detail_appeal);
  }
}
