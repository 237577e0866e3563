package com.jalreria.erp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_toolbar_designed.xml: its views with ids and its included layouts as fields,
 * and the variables (title) that its views show.
 */
public abstract class LayoutToolbarDesignedBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * Shows the title. The subclass that sets it is not in this file, so how it gets there depends
   * on that subclass.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Backs getTitle; the abstract setTitle is declared for subclasses to write it.
   */
  @Bindable
  protected CharSequence mTitle;

  /**
   * The local field count sizes the base class's table of observed fields.
   */
  protected LayoutToolbarDesignedBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutToolbarDesignedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarDesignedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarDesignedBinding>inflateInternal(inflater, R.layout.layout_toolbar_designed, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarDesignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarDesignedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params.
    return ViewDataBinding.<LayoutToolbarDesignedBinding>inflateInternal(inflater, R.layout.layout_toolbar_designed, null, false, component);
  }

  public static LayoutToolbarDesignedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarDesignedBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view whose binding tag names layout_toolbar_designed.
    return (LayoutToolbarDesignedBinding)bind(component, view, R.layout.layout_toolbar_designed);
  }
}
