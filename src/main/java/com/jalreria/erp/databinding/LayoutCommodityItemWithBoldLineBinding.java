package com.jalreria.erp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

/**
 * Binding of layout_commodity_item_with_bold_line.xml: its views with ids and its included layouts as fields,
 * and the variables (title, value) that its views show.
 */
public abstract class LayoutCommodityItemWithBoldLineBinding extends ViewDataBinding {
  /**
   * Holds the last title passed to setTitle. It is null until that call, and views bound to it see
   * that null.
   */
  @Bindable
  protected CharSequence mTitle;

  /**
   * Holds the last value passed to setValue. It is null until that call.
   */
  @Bindable
  protected CharSequence mValue;

  /**
   * The layout has no views with ids, so only the root and the two variables are exposed.
   */
  protected LayoutCommodityItemWithBoldLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass stores the title and schedules a rebind; null is allowed.
   */
  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  /**
   * A subclass stores the value and schedules a rebind; null is allowed.
   */
  public abstract void setValue(@Nullable CharSequence value);

  @Nullable
  public CharSequence getValue() {
    return mValue;
  }

  /**
   * Uses the default binding component. When root is null, nothing is attached and the root layout
   * parameters are dropped.
   */
  @NonNull
  public static LayoutCommodityItemWithBoldLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal with this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static LayoutCommodityItemWithBoldLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommodityItemWithBoldLineBinding>inflateInternal(inflater, R.layout.layout_commodity_item_with_bold_line, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching it. The title and value stay null until they are
   * set.
   */
  @NonNull
  public static LayoutCommodityItemWithBoldLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommodityItemWithBoldLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommodityItemWithBoldLineBinding>inflateInternal(inflater, R.layout.layout_commodity_item_with_bold_line, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result is cast to this type.
   */
  public static LayoutCommodityItemWithBoldLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommodityItemWithBoldLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommodityItemWithBoldLineBinding)bind(component, view, R.layout.layout_commodity_item_with_bold_line);
  }
}
