package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.progress.ArcProgress;

/**
 * Binding of the fragment fragment_consumer_mall_layout.xml: its views with ids and its included layouts as fields.
 */
public abstract class FragmentConsumerMallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgress progress;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final WebView webView;

  protected FragmentConsumerMallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ArcProgress progress, SwipeRefreshLayout refreshLayout, LayoutToolbarDesignedBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentConsumerMallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsumerMallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConsumerMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_consumer_mall_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConsumerMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsumerMallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentConsumerMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_consumer_mall_layout, null, false, component);
  }

  public static FragmentConsumerMallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConsumerMallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConsumerMallLayoutBinding)bind(component, view, R.layout.fragment_consumer_mall_layout);
  }
}
