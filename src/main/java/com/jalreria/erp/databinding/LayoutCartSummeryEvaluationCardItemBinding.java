package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_cart_summery_evaluation_card_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutCartSummeryEvaluationCardItemBinding extends ViewDataBinding {
  /**
   * The five view fields are assigned once in the constructor and marked non-null, so callers may
   * use them without null checks.
   */
  @NonNull
  public final RadioButton rbCredit;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvRaiseCredit;

  /**
   * Views arrive in parameter order, not in the order of their slots in the bindings array. A
   * subclass must pass each cast view to the parameter with the same name.
   */
  protected LayoutCartSummeryEvaluationCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton rbCredit, TextView tvAmount, TextView tvCredit, TextView tvDetail, TextView tvRaiseCredit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbCredit = rbCredit;
    this.tvAmount = tvAmount;
    this.tvCredit = tvCredit;
    this.tvDetail = tvDetail;
    this.tvRaiseCredit = tvRaiseCredit;
  }

  /**
   * Uses the default binding component. When root is null, nothing is attached and the root layout
   * parameters from the XML are dropped.
   */
  @NonNull
  public static LayoutCartSummeryEvaluationCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal together with this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static LayoutCartSummeryEvaluationCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCartSummeryEvaluationCardItemBinding>inflateInternal(inflater, R.layout.layout_cart_summery_evaluation_card_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters only apply once
   * a parent adds the view.
   */
  @NonNull
  public static LayoutCartSummeryEvaluationCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCartSummeryEvaluationCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCartSummeryEvaluationCardItemBinding>inflateInternal(inflater, R.layout.layout_cart_summery_evaluation_card_item, null, false, component);
  }

  /**
   * The view must be the root of this layout; the cast assumes the binding found for it is of this
   * type.
   */
  public static LayoutCartSummeryEvaluationCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCartSummeryEvaluationCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCartSummeryEvaluationCardItemBinding)bind(component, view, R.layout.layout_cart_summery_evaluation_card_item);
  }
}
