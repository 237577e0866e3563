/*
 * RecyclerView that can drive a back-to-top button: clicking it smooth-scrolls to position 0, and
 * each scroll event shows or hides it based on the adapter position of the first laid-out child.
 */
package com.jalreria.erp.custom.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MyRecyclerView extends RecyclerView {
    private ImageView mIvBackToTop;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call adds another scroll listener; all of them write to the same mIvBackToTop field, so
     * the latest button is the one updated.
     */
    public void setBackToTopBtn(ImageView backToTopBtn) {
        this.mIvBackToTop = backToTopBtn;
        mIvBackToTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScrollToPosition(0);
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Child 0 is the first laid-out row. If its layout position is 6 the button shows,
                // and at 5 or below it is hidden. Until the first scroll event, the button keeps
                // whatever visibility it already had.
                View view = recyclerView.getChildAt(0);
                if (view != null) {
                    int position = recyclerView.getChildLayoutPosition(view);
                    if (mIvBackToTop != null) {
                        mIvBackToTop.setVisibility(position > 5 ? VISIBLE : GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
}
