package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_activity_common_detail_store_detail_brand_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutActivityCommonDetailStoreDetailBrandItemBinding extends ViewDataBinding {
  /**
   * Taken from the view with id tvName; the root LinearLayout is kept only by the subclass.
   */
  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is 0 from the subclass, since this layout observes nothing.
   */
  protected LayoutActivityCommonDetailStoreDetailBrandItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static LayoutActivityCommonDetailStoreDetailBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityCommonDetailStoreDetailBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new view is added to root. In both cases the binding for this
    // layout is returned.
    return ViewDataBinding.<LayoutActivityCommonDetailStoreDetailBrandItemBinding>inflateInternal(inflater, R.layout.layout_activity_common_detail_store_detail_brand_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActivityCommonDetailStoreDetailBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivityCommonDetailStoreDetailBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root null and attach false: the view stands alone, and its XML layout_ params are not
    // applied.
    return ViewDataBinding.<LayoutActivityCommonDetailStoreDetailBrandItemBinding>inflateInternal(inflater, R.layout.layout_activity_common_detail_store_detail_brand_item, null, false, component);
  }

  public static LayoutActivityCommonDetailStoreDetailBrandItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivityCommonDetailStoreDetailBrandItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding, so the view must be this layout's root.
    return (LayoutActivityCommonDetailStoreDetailBrandItemBinding)bind(component, view, R.layout.layout_activity_common_detail_store_detail_brand_item);
  }
}
