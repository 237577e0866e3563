package com.jalreria.erp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalreria.erp.R;

/**
 * Binding of layout_two_button_bottom.xml: its views with ids and its included layouts as fields,
 * and the variables (leftName, rightName) that its views show.
 */
public abstract class LayoutTwoButtonBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @Bindable
  protected String mLeftName;

  @Bindable
  protected String mRightName;

  protected LayoutTwoButtonBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLeft, Button btnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  public abstract void setLeftName(@Nullable String leftName);

  @Nullable
  public String getLeftName() {
    return mLeftName;
  }

  public abstract void setRightName(@Nullable String rightName);

  @Nullable
  public String getRightName() {
    return mRightName;
  }

  @NonNull
  public static LayoutTwoButtonBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTwoButtonBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTwoButtonBottomBinding>inflateInternal(inflater, R.layout.layout_two_button_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTwoButtonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTwoButtonBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTwoButtonBottomBinding>inflateInternal(inflater, R.layout.layout_two_button_bottom, null, false, component);
  }

  public static LayoutTwoButtonBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTwoButtonBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTwoButtonBottomBinding)bind(component, view, R.layout.layout_two_button_bottom);
  }
}
