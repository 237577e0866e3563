/*
 * Gives typed access to the four text views tvTL, tvTR, tvBL and tvBR and a plain spacer view of a
 * separate layout resource, with the same fields as the common item binding. Instances come from
 * the inflate overloads or from bind on an already inflated view, and overloads without a
 * component use DataBindingUtil's default component. Only the layout resource each factory passes
 * distinguishes this binding from the common item binding.
 */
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

public abstract class LayoutConsumerOrderCommonItemReplaceBinding extends ViewDataBinding {
  /**
   * space is a plain View, so only View-level properties are reachable through it.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvBL;

  @NonNull
  public final TextView tvBR;

  @NonNull
  public final TextView tvTL;

  @NonNull
  public final TextView tvTR;

  /**
   * The parameters are in alphabetical order by field name, which the concrete subclass must
   * follow when passing resolved views.
   */
  protected LayoutConsumerOrderCommonItemReplaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View space, TextView tvBL, TextView tvBR, TextView tvTL,
      TextView tvTR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.space = space;
    this.tvBL = tvBL;
    this.tvBR = tvBR;
    this.tvTL = tvTL;
    this.tvTR = tvTR;
  }

  @NonNull
  public static LayoutConsumerOrderCommonItemReplaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsumerOrderCommonItemReplaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return ViewDataBinding.<LayoutConsumerOrderCommonItemReplaceBinding>inflateInternal(inflater, R.layout.layout_consumer_order_common_item_replace, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOrderCommonItemReplaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConsumerOrderCommonItemReplaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return ViewDataBinding.<LayoutConsumerOrderCommonItemReplaceBinding>inflateInternal(inflater, R.layout.layout_consumer_order_common_item_replace, null, false, component);
  }

  public static LayoutConsumerOrderCommonItemReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOrderCommonItemReplaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold, since the lookup is by this
    // layout id.
    return (LayoutConsumerOrderCommonItemReplaceBinding)bind(component, view, R.layout.layout_consumer_order_common_item_replace);
  }
}
