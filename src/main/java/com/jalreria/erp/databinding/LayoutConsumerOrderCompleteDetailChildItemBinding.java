package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

/**
 * Binding of layout_consumer_order_complete_detail_child_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerOrderCompleteDetailChildItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCreator;

  @NonNull
  public final LinearLayout llDetail;

  /**
   * A binding, not a view: the included head layout, with its own views and rebind cycle.
   */
  @NonNull
  public final LayoutConsumerOrderCompleteDetailChildHeadItemBinding llHead;

  /**
   * _localFieldCount counts observed fields; the concrete binding passes 1, for llHead.
   */
  protected LayoutConsumerOrderCompleteDetailChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCreator, LinearLayout llDetail, LayoutConsumerOrderCompleteDetailChildHeadItemBinding llHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCreator = llCreator;
    this.llDetail = llDetail;
    this.llHead = llHead;
  }

  @NonNull
  public static LayoutConsumerOrderCompleteDetailChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component; with attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderCompleteDetailChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOrderCompleteDetailChildItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_complete_detail_child_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOrderCompleteDetailChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderCompleteDetailChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOrderCompleteDetailChildItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_complete_detail_child_item, null, false, component);
  }

  public static LayoutConsumerOrderCompleteDetailChildItemBinding bind(@NonNull View view) {
    // view must be the root of this layout; its include is bound along with it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOrderCompleteDetailChildItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerOrderCompleteDetailChildItemBinding)bind(component, view, R.layout.layout_consumer_order_complete_detail_child_item);
  }
}
