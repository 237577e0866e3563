/*
 * Exposes the ItemImage ImageView and ItemText TextView of the layout_adapter_main_menu_item
 * layout. It declares two bindable values, an image Drawable and a title String, which a subclass
 * pushes into those views. The setters are abstract so the subclass can set its dirty bits and
 * schedule a rebind; the getters only read the protected fields. Each inflate or bind overload
 * that takes no component fetches DataBindingUtil's default and forwards to the overload that
 * calls inflateInternal or bind with this layout id.
 */
package com.jalreria.erp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;

public abstract class LayoutAdapterMainMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ItemImage;

  @NonNull
  public final TextView ItemText;

  @Bindable
  protected Drawable mImage;

  /**
   * Holds the last title given to setTitle. It may be null, and null is passed on to the TextView
   * as is.
   */
  @Bindable
  protected String mTitle;

  protected LayoutAdapterMainMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ItemImage, TextView ItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ItemImage = ItemImage;
    this.ItemText = ItemText;
  }

  /**
   * Implementations store the value in mImage and request a rebind. ItemImage changes on the next
   * binding pass, not at once.
   */
  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    // May return a value that has not yet been applied to ItemImage.
    return mImage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutAdapterMainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutAdapterMainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false uses root only for layout params.
    return ViewDataBinding.<LayoutAdapterMainMenuItemBinding>inflateInternal(inflater, R.layout.layout_adapter_main_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdapterMainMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutAdapterMainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is detached and has no parent layout params.
    return ViewDataBinding.<LayoutAdapterMainMenuItemBinding>inflateInternal(inflater, R.layout.layout_adapter_main_menu_item, null, false, component);
  }

  public static LayoutAdapterMainMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutAdapterMainMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base picks the binding for the view by layout id and returns the general type, hence the
    // cast.
    return (LayoutAdapterMainMenuItemBinding)bind(component, view, R.layout.layout_adapter_main_menu_item);
  }
}
