package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_item_notification_fragment_message_consumer.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemNotificationFragmentMessageConsumerBinding extends ViewDataBinding {
  /**
   * Found by id, like all six fields. The constructor takes them in name order.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final LinearLayout llClick;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views found by the subclass. _localFieldCount is 0 because this layout observes no
   * fields.
   */
  protected LayoutItemNotificationFragmentMessageConsumerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, CardView imageCardView, LinearLayout llClick, TextView tvDescription, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageCardView = imageCardView;
    this.llClick = llClick;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutItemNotificationFragmentMessageConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is DataBindingUtil's default and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNotificationFragmentMessageConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only provides layout
    // params.
    return ViewDataBinding.<LayoutItemNotificationFragmentMessageConsumerBinding>inflateInternal(inflater, R.layout.layout_item_notification_fragment_message_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemNotificationFragmentMessageConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNotificationFragmentMessageConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so it is unattached and has no parent layout params until the
    // caller adds it.
    return ViewDataBinding.<LayoutItemNotificationFragmentMessageConsumerBinding>inflateInternal(inflater, R.layout.layout_item_notification_fragment_message_consumer, null, false, component);
  }

  public static LayoutItemNotificationFragmentMessageConsumerBinding bind(@NonNull View view) {
    // Resolves the default component first, then binds by this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemNotificationFragmentMessageConsumerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. Otherwise no binding of this class can be built
    // for it.
    return (LayoutItemNotificationFragmentMessageConsumerBinding)bind(component, view, R.layout.layout_item_notification_fragment_message_consumer);
  }
}
