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
 * Binding of layout_home_share_ranking_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutHomeShareRankingItemBinding extends ViewDataBinding {
  /**
   * No views have ids, so the binding exposes only the root through getRoot(); _localFieldCount is
   * the number of observed fields.
   */
  protected LayoutHomeShareRankingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the view is also added
   * to root.
   */
  @NonNull
  public static LayoutHomeShareRankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeShareRankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is passed through unchanged; the overloads without it use
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<LayoutHomeShareRankingItemBinding>inflateInternal(inflater, R.layout.layout_home_share_ranking_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeShareRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeShareRankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes have no effect until the view
    // is added to one.
    return ViewDataBinding.<LayoutHomeShareRankingItemBinding>inflateInternal(inflater, R.layout.layout_home_share_ranking_item, null, false, component);
  }

  /**
   * view must be the root of a view inflated from this layout.
   */
  public static LayoutHomeShareRankingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeShareRankingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeShareRankingItemBinding)bind(component, view, R.layout.layout_home_share_ranking_item);
  }
}
