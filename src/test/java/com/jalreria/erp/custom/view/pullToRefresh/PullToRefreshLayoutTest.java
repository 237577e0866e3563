package com.jalreria.erp.custom.view.pullToRefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutTest {

    private PullToRefreshLayout mLayout;
    private PullableListView mList;
    /**
     * The counters record how many times each callback fired, across both drags in a test.
     */
    private int mRefreshes;
    private int mLoads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mLayout = new PullToRefreshLayout(activity);
        mList = new PullableListView(activity);
        // Two short rows leave the list at both its top and its bottom, which both tests rely on
        // to pull either way.
        mList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        mLayout.addView(mList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                mRefreshes++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                mLoads++;
            }
        });
        activity.setContentView(mLayout);
        // Idling after setContentView lets layout run, so the header has a height before any drag.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Down at y=300, then ten moves of dy/10 every 10 ms, then up at 120 ms. With dy=400 each step
     * moves 40 px, ending at y=700. Positive dy pulls down to refresh; negative pulls up to load
     * more.
     */
    private void drag(float dy) {
        long t = SystemClock.uptimeMillis();
        float y = 300;
        mLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            mLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
        }
        mLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pullDownRefreshesAndRefreshFinishPutsTheListBack() {
        drag(400);
        assertEquals(1, mRefreshes);
        assertEquals(0, mLoads);
        // Held open under the header while the screen reloads.
        assertEquals(mLayout.getChildAt(0).getHeight(), mList.getTop());

        mLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        // Advances the clock two seconds so the delayed close and its return animation finish
        // before the list position is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, mList.getTop());
    }

    @Test
    public void pullUpLoadsMoreOnlyWhilePullUpIsOn() {
        drag(-400);
        assertEquals(1, mLoads);
        mLayout.loadmoreFinish(0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, mList.getTop());

        // With pull-up off, the same drag must fire neither another load nor a refresh.
        mLayout.setPullUp(false);
        drag(-400);
        assertEquals(1, mLoads);
        assertEquals(0, mRefreshes);
    }
}
