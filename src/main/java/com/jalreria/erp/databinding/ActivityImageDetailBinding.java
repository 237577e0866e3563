package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalreria.erp.R;

/**
 * Binding of the screen activity_image_detail.xml: its views with ids and its included layouts as fields.
 */
public abstract class ActivityImageDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the casts in the subclass constructor: rlPlay is slot 2 and
   * viewPager slot 1.
   */
  protected ActivityImageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlPlay, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlPlay = rlPlay;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, which also supplies its layout params.
    return ViewDataBinding.<ActivityImageDetailBinding>inflateInternal(inflater, R.layout.activity_image_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the XML root's layout params are not applied.
    return ViewDataBinding.<ActivityImageDetailBinding>inflateInternal(inflater, R.layout.activity_image_detail, null, false, component);
  }

  /**
   * The view must be the root inflated from activity_image_detail.
   */
  public static ActivityImageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImageDetailBinding)bind(component, view, R.layout.activity_image_detail);
  }
}
