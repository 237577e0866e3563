/*
 * Connects HomeMainAsFragment's view fields to the views of an inflated layout and later releases
 * them, following Butterknife's Unbinder contract. The constructor looks up each view by id in
 * source and assigns it to the matching field on the fragment. unbind nulls those same fields, so
 * the fragment holds no views once its layout is gone. The constructor must run before the
 * fragment uses any of these fields, and unbind may be called once per binding.
 */
package com.jalreria.erp.module.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.widget.LoadView;
import com.jalreria.erp.custom.widget.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMainAsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks the binding as cleared, and the
   * check in unbind relies on that.
   */
  private HomeMainAsFragment target;

  public HomeMainAsFragment_ViewBinding(HomeMainAsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the binding fail here
    // instead of leaving a null field to trip later code, and the quoted text names the field in
    // that failure.
    target.btnNotice = Utils.findRequiredViewAsType(source, R.id.btnNotice, "field 'btnNotice'", MyTypefaceButton.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", MyTypefaceTextView.class);
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", LinearLayout.class);
    target.btnClasses = Utils.findRequiredViewAsType(source, R.id.btnClasses, "field 'btnClasses'", MyTypefaceButton.class);
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tvClasses, "field 'tvClasses'", MyTypefaceTextView.class);
    target.layoutClasses = Utils.findRequiredViewAsType(source, R.id.layoutClasses, "field 'layoutClasses'", LinearLayout.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.viewSearch, "field 'viewSearch'", LinearLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", RelativeLayout.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.mLoadView, "field 'mLoadView'", LoadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mIvBackToTop = Utils.findRequiredViewAsType(source, R.id.mIvBackToTop, "field 'mIvBackToTop'", ImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.mContentView, "field 'mContentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeMainAsFragment target = this.target;
    // Reading and clearing target before the fields means a repeated unbind stops with this
    // exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a view field added above needs a
    // matching line below or the fragment keeps a stale view.
    target.btnNotice = null;
    target.tvNotice = null;
    target.layoutNotice = null;
    target.btnClasses = null;
    target.tvClasses = null;
    target.layoutClasses = null;
    target.viewSearch = null;
    target.layoutSearch = null;
    target.mLoadView = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIvBackToTop = null;
    target.mContentView = null;
  }
}
