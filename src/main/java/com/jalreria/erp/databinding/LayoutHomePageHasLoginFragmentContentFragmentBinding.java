package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amap.api.maps.TextureMapView;
import com.jalreria.erp.R;

/**
 * Binding of layout_home_page_has_login_fragment_content_fragment.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutHomePageHasLoginFragmentContentFragmentBinding extends ViewDataBinding {
  /**
   * All twelve view fields are final and set once by the subclass constructor; each is non-null
   * only while the layout keeps a view with that id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton floatButton;

  @NonNull
  public final LinearLayout llStoreDetail;

  @NonNull
  public final LinearLayout llTrial;

  @NonNull
  public final LinearLayout llTrialContent;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TabLayout tabAction;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvMoreExperience;

  @NonNull
  public final TextView tvStoreFlag;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The view arguments come in alphabetical field order, not layout order. _localFieldCount is the
   * number of observed fields, and the subclass passes 0.
   */
  protected LayoutHomePageHasLoginFragmentContentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, FloatingActionButton floatButton, LinearLayout llStoreDetail, LinearLayout llTrial, LinearLayout llTrialContent, TextureMapView mapView, TabLayout tabAction, TextView tvCredit, TextView tvMoreExperience, TextView tvStoreFlag, TextView tvStoreName, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.floatButton = floatButton;
    this.llStoreDetail = llStoreDetail;
    this.llTrial = llTrial;
    this.llTrialContent = llTrialContent;
    this.mapView = mapView;
    this.tabAction = tabAction;
    this.tvCredit = tvCredit;
    this.tvMoreExperience = tvMoreExperience;
    this.tvStoreFlag = tvStoreFlag;
    this.tvStoreName = tvStoreName;
    this.viewFlipper = viewFlipper;
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is passed to inflateInternal unchanged; the overloads without it pass
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentContentFragmentBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment_content_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, LayoutInflater creates no layout params, so the layout_ attributes on the
    // root element have no effect until the caller adds the view somewhere.
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentContentFragmentBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment_content_fragment, null, false, component);
  }

  /**
   * view must be the root of a view inflated from this layout; the result is cast to this type.
   */
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHasLoginFragmentContentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomePageHasLoginFragmentContentFragmentBinding)bind(component, view, R.layout.layout_home_page_has_login_fragment_content_fragment);
  }
}
