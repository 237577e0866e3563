package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

/**
 * Binding of the fragment fragment_consumer_order_replace.xml: its views with ids and its included layouts as fields.
 */
public abstract class FragmentConsumerOrderReplaceBinding extends ViewDataBinding {
  /**
   * The included pull-refresh list layout, exposed through its own binding.
   */
  @NonNull
  public final LayoutPullRefreshRecyclerViewBaseBinding content;

  /**
   * Wraps a ViewStub. The stubbed layout is inflated later, so its views are reached through this
   * proxy and not held directly.
   */
  @NonNull
  public final ViewStubProxy stub;

  protected FragmentConsumerOrderReplaceBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutPullRefreshRecyclerViewBaseBinding content, ViewStubProxy stub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.stub = stub;
  }

  @NonNull
  public static FragmentConsumerOrderReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsumerOrderReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConsumerOrderReplaceBinding>inflateInternal(inflater, R.layout.fragment_consumer_order_replace, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConsumerOrderReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsumerOrderReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root's layout_ attributes are not resolved until the caller
    // adds the root to a parent.
    return ViewDataBinding.<FragmentConsumerOrderReplaceBinding>inflateInternal(inflater, R.layout.fragment_consumer_order_replace, null, false, component);
  }

  public static FragmentConsumerOrderReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConsumerOrderReplaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_consumer_order_replace.
    return (FragmentConsumerOrderReplaceBinding)bind(component, view, R.layout.fragment_consumer_order_replace);
  }
}
