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

/**
 * Binding of layout_own_consumer_home_item.xml: its views with ids and its included layouts as fields,
 * and the variables (description, icon, title) that its views show.
 */
public abstract class LayoutOwnConsumerHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by executeBindings. Set it through setDescription so the dirty flag is raised; writing
   * the field directly does not update the view.
   */
  @Bindable
  protected String mDescription;

  /**
   * Shown in ivIcon on the next rebind; null is passed on as is.
   */
  @Bindable
  protected Drawable mIcon;

  /**
   * CharSequence, so styled text can be shown; description accepts only String.
   */
  @Bindable
  protected CharSequence mTitle;

  /**
   * The views must be passed in the order ivIcon, tvDescription, tvTitle.
   */
  protected LayoutOwnConsumerHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the value, marks its flag and schedules a rebind; the view changes
   * on that rebind, not at once.
   */
  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    // Returns the last value set, possibly null, not the text shown in the view.
    return mDescription;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    // Last value set, not read back from ivIcon.
    return mIcon;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    // Last value set; it may not be on screen yet if a rebind is pending.
    return mTitle;
  }

  @NonNull
  public static LayoutOwnConsumerHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOwnConsumerHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params.
    return ViewDataBinding.<LayoutOwnConsumerHomeItemBinding>inflateInternal(inflater, R.layout.layout_own_consumer_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOwnConsumerHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOwnConsumerHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent; the caller must attach the root.
    return ViewDataBinding.<LayoutOwnConsumerHomeItemBinding>inflateInternal(inflater, R.layout.layout_own_consumer_home_item, null, false, component);
  }

  public static LayoutOwnConsumerHomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOwnConsumerHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of layout_own_consumer_home_item.
    return (LayoutOwnConsumerHomeItemBinding)bind(component, view, R.layout.layout_own_consumer_home_item);
  }
}
