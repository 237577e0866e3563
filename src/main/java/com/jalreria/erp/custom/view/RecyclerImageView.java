package com.jalreria.erp.custom.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RecyclerImageView extends AppCompatImageView {
  public RecyclerImageView(Context context) {
    super(context);
  }

  public RecyclerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The view itself survives detach; only its drawable is dropped, so it must be set again on
   * reattach.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // null out the drawable to reclaim memory when the view is detached (the view itself can still be kept around).
    setImageDrawable(null);
  }
}
