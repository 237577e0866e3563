/*
 * Shows a swipeable list of ImageSourceProvider images, each in a zoomable PhotoView, opened
 * either through its route path or through the static look methods. parseIntent reads the list and
 * the starting item, initDataBeforeCreateView builds the adapter and finds the starting index, and
 * initView opens the pager there. The activity listens to its own pager and writes a
 * 'current/total' label on each page selection.
 */
package com.jalreria.erp.module.common.image.scanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityImageLookBinding;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.mvp.base.activity.DataBindingActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

@Route(path = "/module/common/image/scanner")
public class ImageScannerActivity extends DataBindingActivity<ActivityImageLookBinding>
        implements ViewPager.OnPageChangeListener {

    private ArrayList<ImageSourceProvider> data;

    private ImagePagerAdapter adapter;

    private ImageSourceProvider provider;

    /**
     * currentIndex is the page to open on and count is the list size used in the page label;
     * initDataBeforeCreateView sets both.
     */
    private int currentIndex = 0, count;



    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        data = (ArrayList<ImageSourceProvider>) intent.getSerializableExtra("KEY_SINGLE_BUNDLE");
        provider = (ImageSourceProvider) intent.getSerializableExtra("KEY_MULTIPLE_BUNDLE");

        if (data == null) {
            data = new ArrayList<>();
        }
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();

        adapter = new ImagePagerAdapter();
        adapter.setData(data);
        count = data.size();

        // indexOf matches with equals, so a starting item that is not in the list gives -1, which
        // falls back to page 0.
        this.currentIndex = data.indexOf(provider);
        if (this.currentIndex == -1) {
            this.currentIndex = 0;
        }
    }

    @Override
    protected void initView() {

        mViewBinding.toolbar.setTitle("图片浏览");

        mViewBinding.viewPager.setAdapter(adapter);
        mViewBinding.viewPager.addOnPageChangeListener(this);

        // The 'n/total' label is written only from onPageSelected.
        mViewBinding.viewPager.setCurrentItem(currentIndex);
    }


    public static class ImagePagerAdapter extends PagerAdapter {

        private List<ImageSourceProvider> data = new ArrayList<>();
        /**
         * Screen size taken when the adapter is created; it caps each image's decoded size.
         */
        private Point point;

        public ImagePagerAdapter() {
            // getScreenSize reads the display of AppContext.getCurActivity, so building the
            // adapter depends on that call returning an activity.
            this.point = getScreenSize();
        }

        public Point getPoint() {
            return this.point;
        }

        public void setPoint(Point point) {
            this.point = point;

        }

        public List<ImageSourceProvider> getData() {
            return data;
        }

        public void setData(List<ImageSourceProvider> data) {
            this.data = data;

            if (data == null) {
                this.data = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageSourceProvider option = data.get(position);

            if (option == null) {
                return super.instantiateItem(container, position);
            }

            PhotoView mImageView = new PhotoView(container.getContext());
            // The view is added before its layout params are read because addView gives it default
            // params; until then getLayoutParams returns null.
            container.addView(mImageView);
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;


            // Prefers provideImageUrl and falls back to provideNetUrl when it is empty. The
            // placeholder also serves as the error image, and override limits decoding to the
            // screen size, e.g. at most 1080x1920 on a screen of that size.
            Glide.with(container)
                    .load(!TextUtils.isEmpty(option.provideImageUrl()) ? option.provideImageUrl() : option.provideNetUrl())
                    .apply(RequestOptions.placeholderOf(option.placeHolder()).centerInside()
                            .override(point.x, point.y).encodeQuality(100).error(option.placeHolder()))
                    .into(mImageView);


            return mImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setPagerName(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setPagerName(int position) {
        // Positions are zero-based, so position 0 of 5 items reads '1/5'.
        mViewBinding.pagerName.setText((position + 1) + "/" + count);
    }

    private static Point getScreenSize() {
        Display display = AppContext.getCurActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);


        return point;
    }


    /**
     * Uses the activity on top of ActivityStackManager's stack as the starting context.
     */
    public static void look(ArrayList<ImageSourceProvider> data, ImageSourceProvider provider) {
        look(ActivityStackManager.getInstance().getTopActivity(), data, provider);
    }

    /**
     * The provider is cast to Serializable for the extra, so an implementation that is not
     * Serializable throws ClassCastException here.
     */
    public static void look(Context context, ArrayList<ImageSourceProvider> data, ImageSourceProvider provider) {
        ActivityCompat.startActivity(context, new Intent(context, ImageScannerActivity.class)
                .putExtra("KEY_SINGLE_BUNDLE", data)
                .putExtra("KEY_MULTIPLE_BUNDLE", (Serializable) provider)
                , null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_look;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }


}
