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
 * Binding of the screen activity_marking_score.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityMarkingScoreBinding extends ViewDataBinding {
  /**
   * No views carry ids and nothing is included, so only the local field count is passed on, and it
   * is 0.
   */
  protected ActivityMarkingScoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMarkingScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMarkingScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMarkingScoreBinding>inflateInternal(inflater, R.layout.activity_marking_score, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMarkingScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMarkingScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMarkingScoreBinding>inflateInternal(inflater, R.layout.activity_marking_score, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_marking_score layout.
   */
  public static ActivityMarkingScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMarkingScoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMarkingScoreBinding)bind(component, view, R.layout.activity_marking_score);
  }
}
