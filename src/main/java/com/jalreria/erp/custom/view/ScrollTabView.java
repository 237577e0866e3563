package com.jalreria.erp.custom.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jalreria.erp.custom.adapter.TabAdapter;

/**
 * Row of tabs from a TabAdapter that scrolls sideways. The selected tab's view is selected (for
 * its state drawables); with a ViewPager set, tab and page follow each other.
 */
public class ScrollTabView extends HorizontalScrollView {

    private final LinearLayout mContainer;
    private TabAdapter mAdapter;
    private ViewPager mViewPager;

    public ScrollTabView(Context context) {
        this(context, null);
    }

    public ScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the row grow wider than this view, so it can scroll.
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(TabAdapter adapter) {
        mAdapter = adapter;
        mContainer.removeAllViews();
        // Tabs are made once here; later changes in the adapter show only after setAdapter is
        // called again.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i);
            // The click selects the tab and moves the pager. The pager's onPageSelected then
            // selects the same tab again, which changes nothing.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTab(position);
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            mContainer.addView(tab);
        }
        // With no tabs, selectedTab returns without any change.
        selectedTab(0);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedTab(position);
            }
        });
    }

    /** Marks the tab at position selected, the others not, and scrolls it into sight. */
    public void selectedTab(int position) {
        // No adapter, or a position outside the tabs: nothing is selected or scrolled.
        if (mAdapter == null || position < 0 || position >= mContainer.getChildCount()) {
            return;
        }
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setSelected(i == position);
        }
        final View tab = mContainer.getChildAt(position);
        // Posted so it runs after layout, when the tab's left edge and width are known.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab: a view 400 wide and a tab at 500 that is 100 wide give 500 -
                // 150 = 350.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }
}
