package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_activity_common_store_list_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutActivityCommonStoreListItemBinding extends ViewDataBinding {
  /**
   * The only field that is not a TextView. It is filled from slot 4 by the subclass.
   */
  @NonNull
  public final FloatingActionButton floatButton;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStoreFlag;

  /**
   * Parameters are sorted by field name: floatButton, tvDetail, tvName, tvStoreFlag. The subclass
   * relies on this order.
   */
  protected LayoutActivityCommonStoreListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton floatButton, TextView tvDetail, TextView tvName, TextView tvStoreFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatButton = floatButton;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvStoreFlag = tvStoreFlag;
  }

  @NonNull
  public static LayoutActivityCommonStoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityCommonStoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the view gets the parent's layout params but is not
    // added.
    return ViewDataBinding.<LayoutActivityCommonStoreListItemBinding>inflateInternal(inflater, R.layout.layout_activity_common_store_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActivityCommonStoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityCommonStoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: the XML layout_ params on the root are not applied.
    return ViewDataBinding.<LayoutActivityCommonStoreListItemBinding>inflateInternal(inflater, R.layout.layout_activity_common_store_list_item, null, false, component);
  }

  public static LayoutActivityCommonStoreListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivityCommonStoreListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root for the cast to hold.
    return (LayoutActivityCommonStoreListItemBinding)bind(component, view, R.layout.layout_activity_common_store_list_item);
  }
}
