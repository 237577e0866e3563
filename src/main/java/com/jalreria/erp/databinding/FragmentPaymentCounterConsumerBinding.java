/*
 * Exposes the pay button and three nested bindings of the fragment_payment_counter_consumer layout
 * as typed fields. The result area, the detail list and the payment method section are each
 * reached through their own binding. The nested bindings belong to layouts included in this one,
 * and the implementing subclass hands them in after mapping the tree. The static inflate and bind
 * methods either inflate the layout or wrap an existing root view, and return the matching binding
 * through the data binding library.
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

public abstract class FragmentPaymentCounterConsumerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  /**
   * Each nested binding is a full binding of its own, so the views inside an included layout are
   * reached through that field rather than directly on this class.
   */
  @NonNull
  public final LayoutConsumerPaymentMethodItemBinding layoutPaymentMethod;

  @NonNull
  public final LayoutConsumerCounterPayResultItemBinding llResult;

  @NonNull
  public final LayoutRecyclerViewBaseBinding recyclerDetail;

  /**
   * The implementing class passes 3 as _localFieldCount, one for each nested binding it observes.
   * The fields are final and assigned only here.
   */
  protected FragmentPaymentCounterConsumerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPay,
      LayoutConsumerPaymentMethodItemBinding layoutPaymentMethod,
      LayoutConsumerCounterPayResultItemBinding llResult,
      LayoutRecyclerViewBaseBinding recyclerDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.llResult = llResult;
    this.recyclerDetail = recyclerDetail;
  }

  /**
   * When attachToRoot is true the new tree is added to root; otherwise root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentPaymentCounterConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCounterConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentCounterConsumerBinding>inflateInternal(inflater, R.layout.fragment_payment_counter_consumer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static FragmentPaymentCounterConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCounterConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentCounterConsumerBinding>inflateInternal(inflater, R.layout.fragment_payment_counter_consumer, null, false, component);
  }

  /**
   * The view must be the root of this layout, since the layout id handed on decides which binding
   * is made.
   */
  public static FragmentPaymentCounterConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentCounterConsumerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPaymentCounterConsumerBinding)bind(component, view, R.layout.fragment_payment_counter_consumer);
  }
}
