package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.TextureMapView;
import com.jalreria.erp.R;

/**
 * Binding of the screen activity_home_map.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityHomeMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextureMapView mapView;

  /**
   * Order cover, image, mapView must match the casts in the subclass constructor, where they come
   * from slots 2, 3 and 1.
   */
  protected ActivityHomeMapBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout cover, ImageView image, TextureMapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.image = image;
    this.mapView = mapView;
  }

  @NonNull
  public static ActivityHomeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params; with attachToRoot true the view is also added to it.
    return ViewDataBinding.<ActivityHomeMapBinding>inflateInternal(inflater, R.layout.activity_home_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the XML root's layout params are not applied.
    return ViewDataBinding.<ActivityHomeMapBinding>inflateInternal(inflater, R.layout.activity_home_map, null, false, component);
  }

  /**
   * The view must be the root inflated from activity_home_map.
   */
  public static ActivityHomeMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeMapBinding)bind(component, view, R.layout.activity_home_map);
  }
}
