package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.util.camera.cameraview.JCameraView;

/**
 * Binding of the screen activity_camera.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final JCameraView jcameraview;

  /**
   * Stores the camera view. The base class keeps the root and the count of watched local fields.
   */
  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, JCameraView jcameraview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jcameraview = jcameraview;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take a custom component. The others pass DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the root element's layout params are dropped and the caller
    // adds the view.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_camera. The result is cast to this type.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
