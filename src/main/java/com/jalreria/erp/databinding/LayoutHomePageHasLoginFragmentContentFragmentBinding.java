package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.jalreria.erp.R;

/**
 * Binding of layout_home_page_has_login_fragment_content_fragment.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutHomePageHasLoginFragmentContentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  protected LayoutHomePageHasLoginFragmentContentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextureMapView mapView, TextView tvBottom, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @NonNull
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentContentFragmentBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment_content_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentContentFragmentBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment_content_fragment, null, false, component);
  }

  public static LayoutHomePageHasLoginFragmentContentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomePageHasLoginFragmentContentFragmentBinding)bind(component, view, R.layout.layout_home_page_has_login_fragment_content_fragment);
  }
}
