package com.jalreria.erp.custom.view.cycleView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.HomeAdvertisementVO;
import com.jalreria.erp.vo.ImageVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: pages of images that turn every few seconds, with a dot for each page. Each ImageView
 * carries its image key as view tag (an advertisement's img_url, an image's file_id) when the
 * listener's displayImage loads it; a click on a page goes to onImageClick.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between page turns, and before the first turn.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    /**
     * The view keeps its own copy, so later changes to the caller's list reach the pager only
     * through setImageResources.
     */
    private final List<BaseVO> mImages = new ArrayList<BaseVO>();
    private ImageCycleViewListener mListener;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCycling;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 image nothing turns, but the task still reschedules itself while
            // cycling.
            if (mImages.size() > 1) {
                // Wraps from the last page to the first: with 3 images, page 2 goes to 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size(), true);
            }
            // Rescheduled only while cycling, so pushImageCycle ends the chain.
            if (mCycling) {
                mHandler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(mDots, dotsParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    /**
     * Shows the images given, from the first, and starts turning them.
     */
    public void setImageResources(List<? extends BaseVO> images, ImageCycleViewListener listener) {
        mListener = listener;
        mImages.clear();
        mImages.addAll(images);
        mDots.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mDots.addView(dot, params);
        }
        // Dots show only for two or more images.
        mDots.setVisibility(mImages.size() > 1 ? VISIBLE : GONE);
        // A new adapter each time, so the pager builds its pages again from mImages.
        mViewPager.setAdapter(new CyclePagerAdapter());
        // The first dot is lit here, since no page change is reported for the first page.
        showDot(0);
        // The first turn comes CYCLE_DELAY after this call.
        startImageCycle();
    }

    /** Starts (or goes on) turning the pages. */
    public void startImageCycle() {
        // Removing first keeps a single chain of the task, however often this is called.
        mHandler.removeCallbacks(mCycleTask);
        mCycling = true;
        mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
    }

    /** Stops turning the pages. */
    public void pushImageCycle() {
        mCycling = false;
        mHandler.removeCallbacks(mCycleTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no task stays posted for a view that has left the window.
        pushImageCycle();
        super.onDetachedFromWindow();
    }

    private void showDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // Each dot gets a new drawable: the current page is white, the others half-transparent
            // white.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.argb(0x80, 0xff, 0xff, 0xff));
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    private static String imageKey(BaseVO vo) {
        if (vo instanceof HomeAdvertisementVO) {
            return ((HomeAdvertisementVO) vo).getImg_url();
        }
        if (vo instanceof ImageVO) {
            return ((ImageVO) vo).getFile_id();
        }
        // Other types carry no key, so the tag is null.
        return null;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final BaseVO vo = mImages.get(position);
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(mScaleType);
            // The tag is set before displayImage, which reads the key from it.
            imageView.setTag(imageKey(vo));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // vo and position are those of this page when it was made.
                        mListener.onImageClick(vo, position, imageView);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mListener != null) {
                mListener.displayImage(vo, imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem.
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        /** Loads the image whose key is the ImageView's tag into it. */
        void displayImage(BaseVO vo, ImageView imageView);

        void onImageClick(BaseVO vo, int postion, View imageView);
    }
}
