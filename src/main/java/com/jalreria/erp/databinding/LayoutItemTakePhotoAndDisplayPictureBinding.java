package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

/**
 * Binding of layout_item_take_photo_and_display_picture.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemTakePhotoAndDisplayPictureBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActionCamera;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llActionCamera;

  /**
   * Views arrive in field order: btnActionCamera, image, ivPlay, llActionCamera. This is not the
   * slot order in which the subclass finds them.
   */
  protected LayoutItemTakePhotoAndDisplayPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnActionCamera, ImageView image, ImageView ivPlay, LinearLayout llActionCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActionCamera = btnActionCamera;
    this.image = image;
    this.ivPlay = ivPlay;
    this.llActionCamera = llActionCamera;
  }

  @NonNull
  public static LayoutItemTakePhotoAndDisplayPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the overload below with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTakePhotoAndDisplayPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_item_take_photo_and_display_picture and returns its binding. With
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<LayoutItemTakePhotoAndDisplayPictureBinding>inflateInternal(inflater, R.layout.layout_item_take_photo_and_display_picture, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemTakePhotoAndDisplayPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTakePhotoAndDisplayPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view.
    return ViewDataBinding.<LayoutItemTakePhotoAndDisplayPictureBinding>inflateInternal(inflater, R.layout.layout_item_take_photo_and_display_picture, null, false, component);
  }

  public static LayoutItemTakePhotoAndDisplayPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemTakePhotoAndDisplayPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be the root of this layout, or the cast to this type does not hold.
    return (LayoutItemTakePhotoAndDisplayPictureBinding)bind(component, view, R.layout.layout_item_take_photo_and_display_picture);
  }
}
