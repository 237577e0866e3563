package com.jalreria.erp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalreria.erp.R;

/**
 * Binding of layout_consumer_home_scan_frame_item.xml: its views with ids and its included layouts as fields,
 * and the variables (price, tag1, tag2, tag3) that its views show.
 */
public abstract class LayoutConsumerHomeScanFrameItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etTag1;

  @NonNull
  public final EditText etTag2;

  @NonNull
  public final EditText etTag3;

  /**
   * Typed as a plain View, so EditText methods are not available on it.
   */
  @NonNull
  public final View scanner;

  @Bindable
  protected String mPrice;

  @Bindable
  protected String mTag1;

  @Bindable
  protected String mTag2;

  @Bindable
  protected String mTag3;

  /**
   * Views are assigned in parameter order; a concrete binding must pass them in this order.
   */
  protected LayoutConsumerHomeScanFrameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPrice, EditText etTag1, EditText etTag2, EditText etTag3, View scanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPrice = etPrice;
    this.etTag1 = etTag1;
    this.etTag2 = etTag2;
    this.etTag3 = etTag3;
    this.scanner = scanner;
  }

  /**
   * Implemented by the concrete binding; null is accepted.
   */
  public abstract void setPrice(@Nullable String price);

  @Nullable
  public String getPrice() {
    return mPrice;
  }

  public abstract void setTag1(@Nullable String tag1);

  @Nullable
  public String getTag1() {
    return mTag1;
  }

  public abstract void setTag2(@Nullable String tag2);

  @Nullable
  public String getTag2() {
    return mTag2;
  }

  public abstract void setTag3(@Nullable String tag3);

  @Nullable
  public String getTag3() {
    return mTag3;
  }

  @NonNull
  public static LayoutConsumerHomeScanFrameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerHomeScanFrameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerHomeScanFrameItemBinding>inflateInternal(inflater, R.layout.layout_consumer_home_scan_frame_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConsumerHomeScanFrameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds the view and supplies its layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConsumerHomeScanFrameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutConsumerHomeScanFrameItemBinding>inflateInternal(inflater, R.layout.layout_consumer_home_scan_frame_item, null, false, component);
  }

  public static LayoutConsumerHomeScanFrameItemBinding bind(@NonNull View view) {
    // view must be the root of this layout, or no matching binding is built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConsumerHomeScanFrameItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConsumerHomeScanFrameItemBinding)bind(component, view, R.layout.layout_consumer_home_scan_frame_item);
  }
}
