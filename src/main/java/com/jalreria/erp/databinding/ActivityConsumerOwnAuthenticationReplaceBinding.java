/*
 * Declares the typed view handles for the replacement authentication screen: a header image, a
 * content container, three text inputs, an area text, a button, a scroll container and the
 * included designed toolbar. The inflate overloads build a new tree from
 * activity_consumer_own_authentication_replace, and bind wraps a view that was already inflated
 * from it. Every short overload supplies the default binding component and forwards to the
 * overload that takes one.
 */
package com.jalreria.erp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.xw.repo.VectorCompatTextView;

public abstract class ActivityConsumerOwnAuthenticationReplaceBinding extends ViewDataBinding {
  /**
   * Each handle is final and marked non-null, set once in the constructor from that view's mapped
   * slot.
   */
  @NonNull
  public final Button btn;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBrand;

  @NonNull
  public final EditText etStoreName;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The toolbar is held as its own binding, so its inner views are reached through it.
   */
  @NonNull
  public final LayoutToolbarDesignedBinding toolbar;

  @NonNull
  public final VectorCompatTextView tvArea;

  /**
   * _localFieldCount tells the parent how many observed fields the subclass tracks.
   */
  protected ActivityConsumerOwnAuthenticationReplaceBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button btn, EditText etAddress, EditText etBrand,
      EditText etStoreName, ImageView imageHeader, LinearLayout llContent,
      NestedScrollView scrollView, LayoutToolbarDesignedBinding toolbar, VectorCompatTextView tvArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.etAddress = etAddress;
    this.etBrand = etBrand;
    this.etStoreName = etStoreName;
    this.imageHeader = imageHeader;
    this.llContent = llContent;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvArea = tvArea;
  }

  /**
   * Inflates a detached tree using the default component.
   */
  @NonNull
  public static ActivityConsumerOwnAuthenticationReplaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnAuthenticationReplaceBinding inflate(
      @NonNull LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false means the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<ActivityConsumerOwnAuthenticationReplaceBinding>inflateInternal(inflater, R.layout.activity_consumer_own_authentication_replace, null, false, component);
  }

  /**
   * root, when given, supplies layout parameters; the tree is added to it only if attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityConsumerOwnAuthenticationReplaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnAuthenticationReplaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ActivityConsumerOwnAuthenticationReplaceBinding>inflateInternal(inflater, R.layout.activity_consumer_own_authentication_replace, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout, as the result is cast to this
   * binding type.
   */
  @NonNull
  public static ActivityConsumerOwnAuthenticationReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerOwnAuthenticationReplaceBinding bind(@NonNull View view,
      Object component) {
    return (ActivityConsumerOwnAuthenticationReplaceBinding)bind(component, view, R.layout.activity_consumer_own_authentication_replace);
  }
}
