package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.jalreria.erp.R;

/**
 * Binding of the screen activity_planning_route.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityPlanningRouteBinding extends ViewDataBinding {
  /**
   * The binding only holds the map view; creating and releasing the map is left to the caller.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TabLayout tab;

  /**
   * Binding of the included layout_toolbar_designed, a different type from LayoutToolbarBinding.
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  /**
   * Parameter order differs from index order; the Impl passes bindings[5] first.
   */
  protected ActivityPlanningRouteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextureMapView mapView, TabLayout tab, LayoutToolbarDesignedBinding toolbar, TextView tvEnd, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.tab = tab;
    this.toolbar = toolbar;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @NonNull
  public static ActivityPlanningRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanningRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null.
    return ViewDataBinding.<ActivityPlanningRouteBinding>inflateInternal(inflater, R.layout.activity_planning_route, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanningRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanningRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent container.
    return ViewDataBinding.<ActivityPlanningRouteBinding>inflateInternal(inflater, R.layout.activity_planning_route, null, false, component);
  }

  /**
   * The view must be the root inflated from activity_planning_route.
   */
  public static ActivityPlanningRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanningRouteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlanningRouteBinding)bind(component, view, R.layout.activity_planning_route);
  }
}
