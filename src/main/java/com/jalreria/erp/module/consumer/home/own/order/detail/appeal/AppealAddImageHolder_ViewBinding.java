/*
 * Looks up six child views by resource id in a tile's view and assigns them to the matching fields
 * of an AppealAddImageHolder. unbind nulls those same fields and clears its target reference, so
 * it can run only once.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail.appeal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreria.erp.R;

public class AppealAddImageHolder_ViewBinding implements Unbinder {
  private AppealAddImageHolder target;

  public AppealAddImageHolder_ViewBinding(AppealAddImageHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type.
    target.mAddView = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mAddView'", ImageView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverView'", ImageView.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDeleteView'", ImageView.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", FrameLayout.class);
    target.mCoverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'mCoverLayout'", FrameLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mRootLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AppealAddImageHolder target = this.target;
    // The first unbind nulls target, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddView = null;
    target.mCoverView = null;
    target.mDeleteView = null;
    target.mAddLayout = null;
    target.mCoverLayout = null;
    target.mRootLayout = null;
  }
}
