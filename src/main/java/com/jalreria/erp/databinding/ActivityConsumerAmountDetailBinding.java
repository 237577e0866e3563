/*
 * Exposes the views of the activity_consumer_amount_detail layout as public final fields: two
 * TextViews, a designed toolbar binding and four ViewStubProxy wrappers for stubs that inflate
 * later. The inflate overloads all end in ViewDataBinding.inflateInternal with this layout's id,
 * and bind attaches to an existing view. ActivityConsumerAmountDetailBindingImpl extends this
 * class and supplies the located views and the stub wrappers.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class ActivityConsumerAmountDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewStubProxy viewStubAmount;

  @NonNull
  public final ViewStubProxy viewStubCoast;

  @NonNull
  public final ViewStubProxy viewStubDetail;

  @NonNull
  public final ViewStubProxy viewStubPayMethod;

  /**
   * The subclass passes 1 as _localFieldCount, for the toolbar binding only; the stub proxies are
   * not counted as observed fields.
   */
  protected ActivityConsumerAmountDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarDesignedBinding toolbar, TextView tvAmount,
      TextView tvTitle, ViewStubProxy viewStubAmount, ViewStubProxy viewStubCoast,
      ViewStubProxy viewStubDetail, ViewStubProxy viewStubPayMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
    this.viewStubAmount = viewStubAmount;
    this.viewStubCoast = viewStubCoast;
    this.viewStubDetail = viewStubDetail;
    this.viewStubPayMethod = viewStubPayMethod;
  }

  @NonNull
  public static ActivityConsumerAmountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsumerAmountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumerAmountDetailBinding>inflateInternal(inflater, R.layout.activity_consumer_amount_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumerAmountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsumerAmountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<ActivityConsumerAmountDetailBinding>inflateInternal(inflater, R.layout.activity_consumer_amount_detail, null, false, component);
  }

  public static ActivityConsumerAmountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumerAmountDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the library's result is cast to this
    // binding type.
    return (ActivityConsumerAmountDetailBinding)bind(component, view, R.layout.activity_consumer_amount_detail);
  }
}
