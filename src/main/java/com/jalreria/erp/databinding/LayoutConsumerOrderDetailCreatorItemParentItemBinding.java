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
 * Binding of layout_consumer_order_detail_creator_item_parent_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerOrderDetailCreatorItemParentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  /**
   * Order is bottom then top; a concrete binding must pass the views this way.
   */
  protected LayoutConsumerOrderDetailCreatorItemParentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBottom, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @NonNull
  public static LayoutConsumerOrderDetailCreatorItemParentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component; with attachToRoot false, root only lends layout parameters and the caller
    // attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderDetailCreatorItemParentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOrderDetailCreatorItemParentItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_detail_creator_item_parent_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOrderDetailCreatorItemParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderDetailCreatorItemParentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOrderDetailCreatorItemParentItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_detail_creator_item_parent_item, null, false, component);
  }

  public static LayoutConsumerOrderDetailCreatorItemParentItemBinding bind(@NonNull View view) {
    // view must be the root inflated from this layout; the layout id selects the binding to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOrderDetailCreatorItemParentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerOrderDetailCreatorItemParentItemBinding)bind(component, view, R.layout.layout_consumer_order_detail_creator_item_parent_item);
  }
}
