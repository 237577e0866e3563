/*
 * Shows a full-screen, swipeable gallery of ImageDetailBean items that the static look method
 * passes in as a list plus the tapped item. parseIntent reads both extras, and
 * initDataBeforeCreateView makes the window full-screen and fills the pager adapter. initView then
 * attaches the adapter, opens the pager at the tapped item's index, and shows a loading dialog
 * that the first finished image load dismisses. A shared PositionClickListener tracks the current
 * page, shows or hides the play overlay by each item's type, and opens a video preview for that
 * item when the overlay is tapped.
 */
package com.jalreria.erp.module.common.image.scanner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hss01248.dialog.StyledDialog;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityImageDetailBinding;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.mvp.base.activity.DataBindingActivity;
import com.jalreria.erp.ui.VideoPreviewActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends DataBindingActivity<ActivityImageDetailBinding> {




    /**
     * Every item shown in the pager; it is never null after parseIntent, which replaces a missing
     * extra with an empty list.
     */
    private ArrayList<ImageDetailBean> dataList;
    /**
     * The item that was tapped to open this screen; it may be null, in which case
     * returnClickedPosition gives -1.
     */
    private ImageDetailBean imageDetailBean;
    private ImagePagerAdapter adapter;
    /**
     * One instance is both the play overlay's click handler and the holder of the current page
     * index, so page changes and clicks agree on which item is meant.
     */
    private PositionClickListener listener = new PositionClickListener();

    private ImageSourceProvider provider;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // look writes the list and the single item under these same two keys.
        dataList = (ArrayList<ImageDetailBean>) intent.getSerializableExtra("KEY_SINGLE_BUNDLE");
        imageDetailBean = (ImageDetailBean) intent.getSerializableExtra("KEY_MULTIPLE_BUNDLE");

        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        LogUtil.e(TAG+ "dataList.size()",dataList.size()+"");

    }

    //返回点击的位置
    private int returnClickedPosition() {
        // Finds the tapped item by comparing paths with equals, and the first entry with the same
        // path wins; e.g. paths [a, b, c] with tapped path b give 1, while no match, a null list
        // or a null tapped item gives -1.
        int p = -1;
        if (dataList == null || imageDetailBean == null){
            return -1;
        }else {
            for (int i = 0; i < dataList.size(); i++) {

                if (imageDetailBean.getPath().equals(dataList.get(i).getPath())) {
                    return i;
                }
            }

        }

        return p;
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        //隐藏状态栏

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The adapter holds the same list object as dataList, so pager positions index straight
        // into dataList inside PositionClickListener.
        adapter = new ImagePagerAdapter();
        adapter.setData(dataList);
    }



    @Override
    protected void initView() {
        super.initView();

        // The dialog stays up until some page's Glide request finishes, whether it succeeds or
        // fails, since both callbacks in the adapter dismiss it.
        StyledDialog.buildMdLoading().show();

        mViewBinding.viewPager.setAdapter(adapter);
        mViewBinding.rlPlay.setOnClickListener(listener);
        // Each page change pushes the new index into the listener, which also refreshes the play
        // overlay's visibility.
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                listener.setPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        int id = returnClickedPosition();
        Log.e("imagedetail", id + "");
        // ViewPager turns a negative index into page 0; setPosition is still called directly
        // because onPageSelected is not dispatched when the target page is already the current
        // one, such as page 0.
        mViewBinding.viewPager.setCurrentItem(returnClickedPosition());
        listener.setPosition(returnClickedPosition());

    }

    public static class ImagePagerAdapter extends PagerAdapter {

        private List<ImageDetailBean> data = new ArrayList<>();


        public List<ImageDetailBean> getData() {
            return data;
        }

        /**
         * A null list is replaced by an empty one so getCount and instantiateItem never see null.
         */
        public void setData(List<ImageDetailBean> data) {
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
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_image_detail_pinch, null);

            ImageView mImageView = view.findViewById(R.id.piv_image_detail);
            ImageDetailBean imageDetailBean = data.get(position);

            if (imageDetailBean != null) {
                RequestOptions options = RequestOptions.fitCenterTransform().error(R.drawable.diamond_no_picture);

                // Loads the thumbnail path, or the full path when the thumbnail is empty. Both
                // callbacks return false so Glide still sets the loaded drawable, or the error
                // drawable, on the ImageView; they only close the loading dialog.
                Glide.with(container.getContext()).load(!TextUtils.isEmpty(imageDetailBean.getThumbnailPath()) ? imageDetailBean.getThumbnailPath() : imageDetailBean.getPath()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {

                        StyledDialog.dismissLoading();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                        StyledDialog.dismissLoading();
                        return false;
                    }
                }).apply(options).into(mImageView);

                // The page view is added to the container only for a non-null item, but it is
                // returned either way so isViewFromObject can match it.
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem returned, which isViewFromObject matches
            // by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 点击监听
     */
    public class PositionClickListener implements View.OnClickListener{

        /**
         * Index into dataList of the page currently shown; initView sets it first, and every page
         * selection then updates it.
         */
        private int position;

        public void setPosition(int position){
            this.position = position;
            checkPlayIconVisible(position,dataList);
        }


        //检查播放icon 可见性
        private void checkPlayIconVisible(int position, List<ImageDetailBean> dataList) {
            if (dataList == null || dataList.size() < 0) {
                return;
            }
            // Positions outside the list, such as -1 when no tapped item was found, and null
            // entries leave the overlay as it is.
            if (position < 0 || dataList.size() <= position) {
                return;
            }
            ImageDetailBean data = dataList.get(position);
            if (data == null) {
                return;
            }
            // Type 0 shows the play overlay and type 1 hides it; any other type keeps whatever
            // visibility the previous page left.
            switch (data.getType()){
                case 0:
                    mViewBinding.rlPlay.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mViewBinding.rlPlay.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {

            // The preview opens when the current item has a non-empty path or, failing that, a
            // non-empty thumbnail path; the item's path is passed as both the video path and the
            // cover path.
            if (!TextUtils.isEmpty(dataList.get(position).getPath())||
                    !TextUtils.isEmpty(!TextUtils.isEmpty(dataList.get(position).getPath()) ? dataList.get(position).getPath() : dataList.get(position).getThumbnailPath())) {

                openVideoPreviewActivity(dataList.get(position).getPath(), dataList.get(position).getPath());
            }

        }

    }

    /**
     * 播放视频
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    private void openVideoPreviewActivity(String videoPath,String coverPath){
        // The Intent is built with the application context but started from this activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(this.getApplicationContext(), VideoPreviewActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("path", videoPath);
        intent.putExtra("coverpath", coverPath);
        intent.putExtra("play_type", false);
        startActivity(intent);
    }


    /**
     * Starts this screen with the full list and the tapped item; the pager opens on the tapped
     * item only when a list entry has the same path.
     */
    public static void look(Context context, ArrayList<ImageDetailBean> data, ImageDetailBean provider) {
        ActivityCompat.startActivity(context, new Intent(context, ImageDetailActivity.class)
                .putExtra("KEY_SINGLE_BUNDLE", data)
                .putExtra("KEY_MULTIPLE_BUNDLE", provider)
        , null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail;
    }
}
