package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;

/**
 * Binding of layout_home_share_banner_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutHomeShareBannerItemBinding extends ViewDataBinding {
  /**
   * img is the root view of the layout itself, not a child.
   */
  @NonNull
  public final ImageView img;

  /**
   * _localFieldCount is 0 from the subclass, since nothing is observed.
   */
  protected LayoutHomeShareBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the image is also added
   * to root.
   */
  @NonNull
  public static LayoutHomeShareBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeShareBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is passed through unchanged; the overloads without it use
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<LayoutHomeShareBannerItemBinding>inflateInternal(inflater, R.layout.layout_home_share_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeShareBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeShareBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the ImageView's layout_ attributes have no effect until it is added
    // to one.
    return ViewDataBinding.<LayoutHomeShareBannerItemBinding>inflateInternal(inflater, R.layout.layout_home_share_banner_item, null, false, component);
  }

  /**
   * view must be the ImageView inflated from this layout.
   */
  public static LayoutHomeShareBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeShareBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeShareBannerItemBinding)bind(component, view, R.layout.layout_home_share_banner_item);
  }
}
