package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

/**
 * Binding of layout_item_tab_with_icon_and_title.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutItemTabWithIconAndTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final CheckedTextView tv;

  /**
   * Subclasses pass views already found in the inflated tree, in the order image, llParent, tv.
   * _localFieldCount is the number of observed fields this binding tracks.
   */
  protected LayoutItemTabWithIconAndTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, LinearLayout llParent, CheckedTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.llParent = llParent;
    this.tv = tv;
  }

  @NonNull
  public static LayoutItemTabWithIconAndTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTabWithIconAndTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root, but the binding returned is still for
    // this layout's own root.
    return ViewDataBinding.<LayoutItemTabWithIconAndTitleBinding>inflateInternal(inflater, R.layout.layout_item_tab_with_icon_and_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemTabWithIconAndTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTabWithIconAndTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root's layout_ attributes have no
    // parent to resolve against and the caller must add the view itself.
    return ViewDataBinding.<LayoutItemTabWithIconAndTitleBinding>inflateInternal(inflater, R.layout.layout_item_tab_with_icon_and_title, null, false, component);
  }

  public static LayoutItemTabWithIconAndTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemTabWithIconAndTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of layout_item_tab_with_icon_and_title.
    return (LayoutItemTabWithIconAndTitleBinding)bind(component, view, R.layout.layout_item_tab_with_icon_and_title);
  }
}
