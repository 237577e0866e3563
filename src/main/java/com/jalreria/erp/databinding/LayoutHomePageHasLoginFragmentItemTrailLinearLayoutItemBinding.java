package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_home_page_has_login_fragment_item_trail_linear_layout_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding extends ViewDataBinding {
  /**
   * Both fields are final and set once by the subclass constructor from the mapped views.
   */
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow field order (ivFlag, tvTitle). _localFieldCount is 0 from the subclass.
   */
  protected LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFlag, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag = ivFlag;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the item view is also
   * added to root.
   */
  @NonNull
  public static LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is passed through unchanged; the overloads without it use
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment_item_trail_linear_layout_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes are not applied until the view
    // is added to one.
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment_item_trail_linear_layout_item, null, false, component);
  }

  /**
   * view must be the root of a view inflated from this layout.
   */
  public static LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBinding)bind(component, view, R.layout.layout_home_page_has_login_fragment_item_trail_linear_layout_item);
  }
}
