/*
 * Gives typed access to the views of the activity_consumer_deposit_replace layout and static
 * factories that inflate or bind that layout through the data binding library. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin.
 * That twin calls inflateInternal or bind with the layout resource, and the library returns the
 * concrete subclass whose constructor fills the final fields. Two fields, recyclerView and
 * toolbar, are bindings of included layouts rather than plain views.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.xw.repo.VectorCompatTextView;

/**
 * Abstract, so the final fields are only ever filled by a subclass constructor that has already
 * located each view in the inflated tree.
 */
public abstract class ActivityConsumerDepositReplaceBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llAnchor;

  @NonNull
  public final LinearLayout llBusiness;

  @NonNull
  public final LinearLayout llFees;

  /**
   * Despite its name, this is the binding of an included pull-refresh layout, not a RecyclerView
   * widget; reach the list through its own fields.
   */
  @NonNull
  public final LayoutPullRefreshRecyclerViewBaseBinding recyclerView;

  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final VectorCompatTextView tvBusiness;

  @NonNull
  public final VectorCompatTextView tvFees;

  /**
   * Receives views that were already found in the tree. _localFieldCount tells the base class how
   * many observable slots to track, and the subclass in this package passes 2, one per included
   * binding.
   */
  protected ActivityConsumerDepositReplaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAnchor, LinearLayout llBusiness, LinearLayout llFees,
      LayoutPullRefreshRecyclerViewBaseBinding recyclerView, LayoutToolbarDesignedBinding toolbar,
      VectorCompatTextView tvBusiness, VectorCompatTextView tvFees) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAnchor = llAnchor;
    this.llBusiness = llBusiness;
    this.llFees = llFees;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvBusiness = tvBusiness;
    this.tvFees = tvFees;
  }

  @NonNull
  public static ActivityConsumerDepositReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app installed one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumerDepositReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adding it to root only when attachToRoot is true, and
    // returns the binding already cast to this type.
    return ViewDataBinding.<ActivityConsumerDepositReplaceBinding>inflateInternal(inflater, R.layout.activity_consumer_deposit_replace, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumerDepositReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumerDepositReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached tree, so the caller must add getRoot()
    // to a parent itself.
    return ViewDataBinding.<ActivityConsumerDepositReplaceBinding>inflateInternal(inflater, R.layout.activity_consumer_deposit_replace, null, false, component);
  }

  public static ActivityConsumerDepositReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityConsumerDepositReplaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated; it must be the root of this layout, or the cast to
    // this type cannot hold.
    return (ActivityConsumerDepositReplaceBinding)bind(component, view, R.layout.activity_consumer_deposit_replace);
  }
}
