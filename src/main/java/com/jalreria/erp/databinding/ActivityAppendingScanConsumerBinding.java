package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.loop.LoopView;

/**
 * Binding of the screen activity_appending_scan_consumer.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityAppendingScanConsumerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActionCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llActionCamera;

  @NonNull
  public final LinearLayout llCreator;

  @NonNull
  public final LoopView loopView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvStoreName;

  /**
   * All eleven views are set once here. The subclass passes 0 local fields because nothing in this
   * layout is observed.
   */
  protected ActivityAppendingScanConsumerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnActionCamera, Button btnCancel, Button btnConfirm, CardView cardView, ImageView image, ImageView ivPlay, LinearLayout llActionCamera, LinearLayout llCreator, LoopView loopView, ScrollView scrollView, TextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionCamera = btnActionCamera;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardView = cardView;
    this.image = image;
    this.ivPlay = ivPlay;
    this.llActionCamera = llActionCamera;
    this.llCreator = llCreator;
    this.loopView = loopView;
    this.scrollView = scrollView;
    this.tvStoreName = tvStoreName;
  }

  @NonNull
  public static ActivityAppendingScanConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default DataBindingComponent was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads accept a custom component. The plain ones delegate with the default.
   */
  @NonNull
  @Deprecated
  public static ActivityAppendingScanConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Either way the binding wraps the
    // layout's own root.
    return ViewDataBinding.<ActivityAppendingScanConsumerBinding>inflateInternal(inflater, R.layout.activity_appending_scan_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppendingScanConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppendingScanConsumerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds getRoot() to a container.
    return ViewDataBinding.<ActivityAppendingScanConsumerBinding>inflateInternal(inflater, R.layout.activity_appending_scan_consumer, null, false, component);
  }

  public static ActivityAppendingScanConsumerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppendingScanConsumerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_appending_scan_consumer. The result is cast to this
    // type.
    return (ActivityAppendingScanConsumerBinding)bind(component, view, R.layout.activity_appending_scan_consumer);
  }
}
