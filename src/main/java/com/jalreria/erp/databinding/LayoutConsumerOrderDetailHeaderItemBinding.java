package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * Binding of layout_consumer_order_detail_header_item.xml: its views with ids and its included layouts as fields.
 */
public abstract class LayoutConsumerOrderDetailHeaderItemBinding extends ViewDataBinding {
  /**
   * All 19 views are non-null because each has an id in the layout. llCall is the only
   * LinearLayout; the rest are TextViews.
   */
  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final TextView tvFirstLeftTitle;

  @NonNull
  public final TextView tvFirstLeftValue;

  @NonNull
  public final TextView tvFirstRightTitle;

  @NonNull
  public final TextView tvFirstRightValue;

  @NonNull
  public final TextView tvForthLeftTitle;

  @NonNull
  public final TextView tvForthLeftValue;

  @NonNull
  public final TextView tvForthRightTitle;

  @NonNull
  public final TextView tvForthRightValue;

  @NonNull
  public final TextView tvSecondLeftTitle;

  @NonNull
  public final TextView tvSecondLeftValue;

  @NonNull
  public final TextView tvSecondRightTitle;

  @NonNull
  public final TextView tvSecondRightValue;

  @NonNull
  public final TextView tvThirdLeftTitle;

  @NonNull
  public final TextView tvThirdLeftValue;

  @NonNull
  public final TextView tvThirdRightTitle;

  @NonNull
  public final TextView tvThirdRightValue;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  /**
   * Parameters run in alphabetical order of the field names (llCall, tvFirst…, tvForth…,
   * tvSecond…, tvThird…, tvTop…), not in row order. A subclass must pass views in exactly this
   * order, because each argument is stored as given and two TextViews swapped still compile.
   */
  protected LayoutConsumerOrderDetailHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCall, TextView tvFirstLeftTitle, TextView tvFirstLeftValue, TextView tvFirstRightTitle, TextView tvFirstRightValue, TextView tvForthLeftTitle, TextView tvForthLeftValue, TextView tvForthRightTitle, TextView tvForthRightValue, TextView tvSecondLeftTitle, TextView tvSecondLeftValue, TextView tvSecondRightTitle, TextView tvSecondRightValue, TextView tvThirdLeftTitle, TextView tvThirdLeftValue, TextView tvThirdRightTitle, TextView tvThirdRightValue, TextView tvTopLeft, TextView tvTopRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCall = llCall;
    this.tvFirstLeftTitle = tvFirstLeftTitle;
    this.tvFirstLeftValue = tvFirstLeftValue;
    this.tvFirstRightTitle = tvFirstRightTitle;
    this.tvFirstRightValue = tvFirstRightValue;
    this.tvForthLeftTitle = tvForthLeftTitle;
    this.tvForthLeftValue = tvForthLeftValue;
    this.tvForthRightTitle = tvForthRightTitle;
    this.tvForthRightValue = tvForthRightValue;
    this.tvSecondLeftTitle = tvSecondLeftTitle;
    this.tvSecondLeftValue = tvSecondLeftValue;
    this.tvSecondRightTitle = tvSecondRightTitle;
    this.tvSecondRightValue = tvSecondRightValue;
    this.tvThirdLeftTitle = tvThirdLeftTitle;
    this.tvThirdLeftValue = tvThirdLeftValue;
    this.tvThirdRightTitle = tvThirdRightTitle;
    this.tvThirdRightValue = tvThirdRightValue;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
  }

  /**
   * Inflates with the default component. The binding is created whether or not the view is
   * attached to root.
   */
  @NonNull
  public static LayoutConsumerOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerOrderDetailHeaderItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_detail_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form leaves the view unattached, with no parent for its layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attach is false, so the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<LayoutConsumerOrderDetailHeaderItemBinding>inflateInternal(inflater, R.layout.layout_consumer_order_detail_header_item, null, false, component);
  }

  /**
   * view must be the root of a view from layout_consumer_order_detail_header_item. The result is
   * cast to this type.
   */
  public static LayoutConsumerOrderDetailHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerOrderDetailHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerOrderDetailHeaderItemBinding)bind(component, view, R.layout.layout_consumer_order_detail_header_item);
  }
}
