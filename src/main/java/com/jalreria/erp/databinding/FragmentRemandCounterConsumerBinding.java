/*
 * Exposes the pay button and two nested bindings of the fragment_remand_counter_consumer layout as
 * typed fields: a result section and a detail list. Unlike the payment counter binding, it carries
 * no payment method section. The protected constructor fixes the button and nested bindings once.
 * The static inflate and bind methods obtain the binding by inflating the layout or by wrapping an
 * existing root view.
 */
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

public abstract class FragmentRemandCounterConsumerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  /**
   * llResult and recyclerDetail are bindings of included layouts, so their views are reached
   * through them. They use the same binding types as the payment counter screen.
   */
  @NonNull
  public final LayoutConsumerCounterPayResultItemBinding llResult;

  @NonNull
  public final LayoutRecyclerViewBaseBinding recyclerDetail;

  /**
   * The fields are final and assigned only here. _localFieldCount is the number of observed
   * objects the base class must track.
   */
  protected FragmentRemandCounterConsumerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPay, LayoutConsumerCounterPayResultItemBinding llResult,
      LayoutRecyclerViewBaseBinding recyclerDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.llResult = llResult;
    this.recyclerDetail = recyclerDetail;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentRemandCounterConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemandCounterConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemandCounterConsumerBinding>inflateInternal(inflater, R.layout.fragment_remand_counter_consumer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static FragmentRemandCounterConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemandCounterConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemandCounterConsumerBinding>inflateInternal(inflater, R.layout.fragment_remand_counter_consumer, null, false, component);
  }

  /**
   * The view must be the root of this layout, since the layout id handed on decides which binding
   * is built.
   */
  public static FragmentRemandCounterConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemandCounterConsumerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRemandCounterConsumerBinding)bind(component, view, R.layout.fragment_remand_counter_consumer);
  }
}
