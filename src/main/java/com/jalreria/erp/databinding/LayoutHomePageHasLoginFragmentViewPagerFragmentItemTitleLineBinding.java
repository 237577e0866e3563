package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_home_page_has_login_fragment_view_pager_fragment_item_title_line.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding extends ViewDataBinding {
  /**
   * Both fields are final and set once by the subclass constructor.
   */
  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  /**
   * Arguments follow alphabetical field order, tvBottom before tvTop, not the order of the views
   * in the layout.
   */
  protected LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBottom, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the view is also added
   * to root.
   */
  @NonNull
  public static LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is passed through unchanged; the overloads without it use
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment_view_pager_fragment_item_title_line, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes have no effect until the view is
    // added to one.
    return ViewDataBinding.<LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding>inflateInternal(inflater, R.layout.layout_home_page_has_login_fragment_view_pager_fragment_item_title_line, null, false, component);
  }

  /**
   * view must be the root of a view inflated from this layout.
   */
  public static LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding)bind(component, view, R.layout.layout_home_page_has_login_fragment_view_pager_fragment_item_title_line);
  }
}
