package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

/**
 * Binding of layout_cart_less_or_more_summery.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutCartLessOrMoreSummeryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  /**
   * This is the binding of an included layout, not a View. Its own views and flags live in that
   * binding.
   */
  @NonNull
  public final LayoutCartSummeryEvaluationCardItemBinding layoutEvaluation;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameters are in alphabetical order of field name, and the Impl relies on this order when
   * passing bindings slots.
   */
  protected LayoutCartLessOrMoreSummeryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete, LayoutCartSummeryEvaluationCardItemBinding layoutEvaluation, LinearLayout llContent, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.layoutEvaluation = layoutEvaluation;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
  }

  /**
   * Uses the default component set through DataBindingUtil. With attachToRoot true, the inflated
   * view is added to root.
   */
  @NonNull
  public static LayoutCartLessOrMoreSummeryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCartLessOrMoreSummeryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflating through inflateInternal creates the Impl and the binding for the included layout
    // with it.
    return ViewDataBinding.<LayoutCartLessOrMoreSummeryBinding>inflateInternal(inflater, R.layout.layout_cart_less_or_more_summery, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCartLessOrMoreSummeryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCartLessOrMoreSummeryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no container layout params and is never attached.
    return ViewDataBinding.<LayoutCartLessOrMoreSummeryBinding>inflateInternal(inflater, R.layout.layout_cart_less_or_more_summery, null, false, component);
  }

  public static LayoutCartLessOrMoreSummeryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCartLessOrMoreSummeryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout. A binding made for another layout fails the cast.
    return (LayoutCartLessOrMoreSummeryBinding)bind(component, view, R.layout.layout_cart_less_or_more_summery);
  }
}
