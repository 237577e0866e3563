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

/**
 * Binding of layout_activity_common_detail_store_button_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutActivityCommonDetailStoreButtonItemBinding extends ViewDataBinding {
  /**
   * Taken from the view with id button; the layout root has no field of its own here.
   */
  @NonNull
  public final Button button;

  /**
   * Subclasses pass views already found in the inflated tree. _localFieldCount is how many
   * observed fields the subclass tracks.
   */
  protected LayoutActivityCommonDetailStoreButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static LayoutActivityCommonDetailStoreButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityCommonDetailStoreButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params, and the view is not
    // added to it.
    return ViewDataBinding.<LayoutActivityCommonDetailStoreButtonItemBinding>inflateInternal(inflater, R.layout.layout_activity_common_detail_store_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActivityCommonDetailStoreButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityCommonDetailStoreButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root means the inflater ignores the layout_ attributes on this layout's root.
    return ViewDataBinding.<LayoutActivityCommonDetailStoreButtonItemBinding>inflateInternal(inflater, R.layout.layout_activity_common_detail_store_button_item, null, false, component);
  }

  public static LayoutActivityCommonDetailStoreButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivityCommonDetailStoreButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the cast depends on it.
    return (LayoutActivityCommonDetailStoreButtonItemBinding)bind(component, view, R.layout.layout_activity_common_detail_store_button_item);
  }
}
