/*
 * Gives typed access to the activity_consumer_home_scan_replace layout: a camera preview, a scan
 * overlay, a frame, and three included layouts for the toolbar, the frame cover and the list.
 * Overloads without a component argument pass DataBindingUtil's default component to deprecated
 * twins. Those twins call inflateInternal or bind with the layout resource, and the subclass
 * constructor fills the final fields.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.jalreria.erp.R;

/**
 * Abstract; the fields are set only by a subclass that has located each view in the inflated tree.
 */
public abstract class ActivityConsumerHomeScanReplaceBinding extends ViewDataBinding {

  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final FrameLayout frame;

  /**
   * Binding of the included cover layout, which sits inside frame.
   */
  @NonNull
  public final LayoutConsumerHomeScanFrameItemBinding frameCover;

  /**
   * This is the binding of an included list layout, not a RecyclerView widget; reach the list
   * through its own fields.
   */
  @NonNull
  public final LayoutConsumerHomeScanListFrameVisibleGoneItemBinding recyclerView;

  /**
   * ScanView and CameraPreview come from the cn.bertsir.zbar scanning library.
   */
  @NonNull
  public final ScanView scanView;

  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  /**
   * _localFieldCount is 3 in the subclass in this package, one observable slot per included
   * binding.
   */
  protected ActivityConsumerHomeScanReplaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraPreview cameraPreview, FrameLayout frame,
      LayoutConsumerHomeScanFrameItemBinding frameCover,
      LayoutConsumerHomeScanListFrameVisibleGoneItemBinding recyclerView, ScanView scanView,
      LayoutToolbarDesignedBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
    this.frame = frame;
    this.frameCover = frameCover;
    this.recyclerView = recyclerView;
    this.scanView = scanView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityConsumerHomeScanReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumerHomeScanReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<ActivityConsumerHomeScanReplaceBinding>inflateInternal(inflater, R.layout.activity_consumer_home_scan_replace, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumerHomeScanReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumerHomeScanReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree; the caller must add getRoot() to a parent.
    return ViewDataBinding.<ActivityConsumerHomeScanReplaceBinding>inflateInternal(inflater, R.layout.activity_consumer_home_scan_replace, null, false, component);
  }

  public static ActivityConsumerHomeScanReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityConsumerHomeScanReplaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (ActivityConsumerHomeScanReplaceBinding)bind(component, view, R.layout.activity_consumer_home_scan_replace);
  }
}
