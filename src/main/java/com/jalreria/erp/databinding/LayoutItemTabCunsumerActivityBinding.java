package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.jalreria.erp.R;

/**
 * Binding of layout_item_tab_cunsumer_activity.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemTabCunsumerActivityBinding extends ViewDataBinding {
  /**
   * Both views are found by id. The root stays private in the implementation.
   */
  @NonNull
  public final ImageView imagePoint;

  @NonNull
  public final CheckedTextView tvItem;

  /**
   * Takes the views in name order: imagePoint, then tvItem.
   */
  protected LayoutItemTabCunsumerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imagePoint, CheckedTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePoint = imagePoint;
    this.tvItem = tvItem;
  }

  @NonNull
  public static LayoutItemTabCunsumerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is DataBindingUtil's default and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTabCunsumerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and a null root gives none.
    return ViewDataBinding.<LayoutItemTabCunsumerActivityBinding>inflateInternal(inflater, R.layout.layout_item_tab_cunsumer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemTabCunsumerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTabCunsumerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the view is unattached and has no parent layout params.
    return ViewDataBinding.<LayoutItemTabCunsumerActivityBinding>inflateInternal(inflater, R.layout.layout_item_tab_cunsumer_activity, null, false, component);
  }

  public static LayoutItemTabCunsumerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemTabCunsumerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The layout id selects the binding class.
    return (LayoutItemTabCunsumerActivityBinding)bind(component, view, R.layout.layout_item_tab_cunsumer_activity);
  }
}
