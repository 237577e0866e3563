/*
 * Declares the typed handle for activity_detail_share_in_order_consumer: an included swipe-refresh
 * recycler layout with a toolbar, exposed as a nested binding, and a button row holding a renew
 * button. The inflate overloads create the layout through inflateInternal, and the bind overloads
 * attach to an existing root view. Those lacking a component argument pass DataBindingUtil's
 * default component.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

public abstract class ActivityDetailShareInOrderConsumerBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View; the recycler, refresh layout and toolbar inside the include are
   * reached through it.
   */
  @NonNull
  public final LayoutSwipeRefreshRecyclerWithToolBarBinding base;

  @NonNull
  public final Button btnRenew;

  /**
   * Container of the renew button, mapped separately so the row can be handled as a unit.
   */
  @NonNull
  public final LinearLayout llButton;

  /**
   * Subclasses pass in the mapped nested binding and views; _localFieldCount counts the fields the
   * base class observes.
   */
  protected ActivityDetailShareInOrderConsumerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutSwipeRefreshRecyclerWithToolBarBinding base, Button btnRenew,
      LinearLayout llButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.base = base;
    this.btnRenew = btnRenew;
    this.llButton = llButton;
  }

  @NonNull
  public static ActivityDetailShareInOrderConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailShareInOrderConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id into root, attaching only when attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.<ActivityDetailShareInOrderConsumerBinding>inflateInternal(inflater, R.layout.activity_detail_share_in_order_consumer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailShareInOrderConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so LayoutInflater drops any layout parameters declared on
    // the root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailShareInOrderConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailShareInOrderConsumerBinding>inflateInternal(inflater, R.layout.activity_detail_share_in_order_consumer, null, false, component);
  }

  public static ActivityDetailShareInOrderConsumerBinding bind(@NonNull View view) {
    // Resolves the binding with the default component; the view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityDetailShareInOrderConsumerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on activity_detail_share_in_order_consumer resolving to this binding type.
    return (ActivityDetailShareInOrderConsumerBinding)bind(component, view, R.layout.activity_detail_share_in_order_consumer);
  }
}
