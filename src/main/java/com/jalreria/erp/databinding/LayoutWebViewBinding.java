/*
 * Abstract holder for the web view screen layout, exposing its progress bar, included toolbar
 * binding and WebView as final fields set once in the constructor. Every inflate and bind overload
 * ends in ViewDataBinding with R.layout.layout_web_view. The overloads without a binding component
 * fill in DataBindingUtil's default component.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalreria.erp.R;

public abstract class LayoutWebViewBinding extends ViewDataBinding {
  public final ProgressBar progress;

  public final LayoutToolbarBinding toolbar;

  public final WebView webView;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * LayoutWebViewBindingImpl passes 1, for its toolbar.
   */
  protected LayoutWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, LayoutToolbarBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public static LayoutWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root is used only for layout parameters and the returned
    // binding's root view is not yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<LayoutWebViewBinding>inflateInternal(inflater, R.layout.layout_web_view, root, attachToRoot, bindingComponent);
  }

  public static LayoutWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebViewBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<LayoutWebViewBinding>inflateInternal(inflater, R.layout.layout_web_view, null, false, bindingComponent);
  }

  public static LayoutWebViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebViewBinding bind(View view, Object bindingComponent) {
    // Binds a view that has already been inflated; the layout id tells the library which binding
    // class to build, and the result is cast to this type.
    return (LayoutWebViewBinding)bind(bindingComponent, view, R.layout.layout_web_view);
  }
}
