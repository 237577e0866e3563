/*
 * Runs an auto-scrolling image carousel on a ViewPager whose adapter has two extra padding pages,
 * one before and one after the real pages, so that swiping past either end wraps around.
 * startBanner starts an RxJava timer that advances the pager. It also registers a page listener
 * that lights the matching indicator dot and jumps off padding pages once scrolling stops, pauses
 * the timer while the pager is touched, and builds one dot per real page. The timer and the
 * listener share mCurrentPage, so automatic steps continue from wherever the user left the pager.
 */
package com.jalreria.erp.module.common;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.base.BasePresenter;
import com.jalreria.erp.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CarouselPresenter extends BasePresenter implements CarouselContract.IPresenter {

    private static final String TAG = "CarouselPresenter";
    private CarouselContract.IView iView;
    /**
     * Index of the indicator dot currently enabled; it starts at 0 to match the first dot, which
     * is built enabled.
     */
    private int lastPosition;
    private LinearLayout point_group;
    private ViewPager viewPager;
    /**
     * Pager index the timer last moved to; 1 is the first real page because index 0 is padding.
     */
    private int mCurrentPage = 1;
    /**
     * Active timer subscription; it is null until the first startBanner call and is disposed while
     * a finger is down.
     */
    private Disposable disposable;

    public CarouselPresenter(CarouselContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void startBanner(int delay, int interval) {
        viewPager = iView.getViewPager();
        point_group = iView.getPointLayout();
        // Real page count without the two padding pages; with an adapter count of 5 this is 3, and
        // the real pages sit at indices 1 to 3.
        int adNum = viewPager.getAdapter().getCount() - 2;
        Log.d(TAG, "startBanner: viewPager.size==" + adNum);
        if (disposable == null) {
            disposable = startScroll(delay, interval);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             *
             * @param position  当前页面，及你点击滑动的页面
             * @param positionOffset  数值在[0,1]
             * @param positionOffsetPixels
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直得到调用
                //通过getAdapter().getCount()减去首尾两个补充页,获取实际长度
                int viewpagersize = viewPager.getAdapter().getCount() - 2;
                if (point_group == null) return;
                //将上一个原点设置为false
                if (lastPosition != -1 && point_group.getChildAt(lastPosition) != null) {
                    point_group.getChildAt(lastPosition).setEnabled(false);
                }
                // Padding page 0 shows the last real item, so with 3 real pages it lights dot 2;
                // index 4 lights dot 0, and real index 2 lights dot 1.
                if (position == 0)//真实长度切换
                {
                    if (point_group.getChildAt(viewpagersize - 1) != null) {
                        point_group.getChildAt(viewpagersize - 1).setEnabled(true);
                        lastPosition = viewpagersize - 1;
                    }
                } else if (position == viewpagersize + 1)//多余2长度切换
                {
                    if (point_group.getChildAt(0) != null) {
                        point_group.getChildAt(0).setEnabled(true);
                        lastPosition = 0;
                    }
                } else {//正常切换
                    if (point_group.getChildAt(position - 1) != null) {
                        point_group.getChildAt(position - 1).setEnabled(true);
                        lastPosition = position - 1;
                    }
                }

            }

            //当页面被选择的时候会调用此方法
            @Override
            public void onPageSelected(int position) {

            }

            //当页面滑动状态改变会调用此方法
            @Override
            public void onPageScrollStateChanged(int state) {
                //滚动状态有三个：0，SCROLL_STATE_IDLE(空闲);1.SCROLL_STATE_DRAGGING(拖拽);2.SCROLL_STATE_SETTLING(自动滚动中)

                if (state == 0) {
                    // This runs only when idle, so the unanimated jump never cuts off a running
                    // scroll; with 3 real pages, index 0 moves to 3 and index 4 moves to 1.
                    if (viewPager.getCurrentItem() == 0) {
                        //当前位置是第一页的时候,跳到倒数第二条，注意跳转的时候不要执行动画
                        viewPager.setCurrentItem(adNum, false);
                    } else if (viewPager.getCurrentItem() == adNum + 1) {
                        //当前位置为最后一页的时候,跳转到第2条，注意跳转的时候不要执行动画
                        viewPager.setCurrentItem(1, false);
                    }
                    // Resyncs the timer counter with where the pager settled, including after a
                    // manual swipe.
                    mCurrentPage = viewPager.getCurrentItem();
                }
            }
        });


        viewPager.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // disposable was assigned above before this listener was set, so it is
                    // non-null here.
                    disposable.dispose();
                    Log.d(TAG, "onTouch: dispose=" + disposable.isDisposed());
                    break;
                case MotionEvent.ACTION_UP:
                    if (disposable.isDisposed()) {
                        disposable = startScroll(delay, interval);
                    }
                    break;
            }
            // Returning false leaves the event to the ViewPager, so swiping still works.
            return false;
        });

        //给指示器添加点
        point_group.removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount() - 2; i++) {
            ImageView point = new ImageView(AppContext.getAppContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 20;
            lp.gravity = Gravity.CENTER;
            point.setLayoutParams(lp);
            point.setBackgroundResource(R.drawable.point_bg);
            // Only the first dot starts enabled, matching mCurrentPage 1.
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
            }
            point_group.addView(point);
        }

    }


    private Disposable startScroll(int delay, int interval) {
        // Emits first after delay seconds, then every interval seconds, and is tied to the view
        // lifecycle through RxUtils.bindToLifecycle.
        return Observable.interval(delay, interval, TimeUnit.SECONDS)
                .compose(RxUtils.bindToLifecycle(iView))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The increment can land on the trailing padding page; the page listener then
                    // moves the pager back to index 1 once it goes idle.
                    int position = ++mCurrentPage;
                    viewPager.setCurrentItem(position);
                });
    }
}
