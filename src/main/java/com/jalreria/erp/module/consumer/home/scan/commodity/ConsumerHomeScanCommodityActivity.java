/*
 * Shows one scanned commodity and lets the user attach a camera photo or video before adding it to
 * the cart. pullData sends the ids from the SearchGood source to the presenter. update then fills
 * the summary, the detail rows and the banner, and it prefers media saved earlier under cartId.
 * Camera results and banner taps go through CameraActivity, and the chosen path sits in fields
 * that hasPhoto, onClick and savePhoto share. With a cartId the button only saves the media again
 * under that id; otherwise a successful add stores it under the new cart id.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityCommodityScanConsumerBinding;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.common.camera.CameraActivity;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.GlideRotateTransformation;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConsumerHomeScanCommodityActivity extends BaseActivity<ConsumerHomeScanCommodityContract.IPresenter, ActivityCommodityScanConsumerBinding> implements ConsumerHomeScanCommodityContract.IView, View.OnClickListener, ImageLoaderInterface, OnBannerListener {

    private static final String TAG = "ScanCommodityActivity";

    /**
     * Images that hasPhoto checks. After a capture this is the single captured item; after update
     * it is the product images, even when the banner shows saved media instead.
     */
    private List<ImageSourceProvider> photos;
    /**
     * Local path of the chosen media, set from the camera result or from the saved MediaBean.
     * hasPhoto requires it to be non-empty, and savePhoto writes it out.
     */
    private String path;
    private String thumbnailPath;
    private String id;

    /**
     * Scanned goods whose cid, sid and id select both the detail request and the cart entry;
     * filled from the KEY_SINGLE_BUNDLE extra.
     */
    SearchGood source;

    /**
     * Cart entry being edited. When non-empty, the button saves media under it again instead of
     * adding a new entry, and update looks up saved media by it.
     */
    String cartId;

    /**
     * Keeps a source that injection has already set, and reads the extra from the given intent
     * only while source is still null.
     */
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (source != null) {
            return;
        }
        source = intent.getParcelableExtra("KEY_SINGLE_BUNDLE");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void pullData() {
        if (source != null) {
            mPresenter.getDetail(source.getCid(), source.getSid(), source.getId());
        }
    }

    @Override
    protected ConsumerHomeScanCommodityContract.IPresenter createPresenter() {
        return new ConsumerHomeScanCommodityPresenter(this, new ConsumerHomeScanCommodityModel());
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
    }

    @Override
    protected void initDataAfterInitView() {
        super.initDataAfterInitView();
    }

    /**
     * The add button starts hidden and appears only when update receives a detail, so it cannot
     * fire before data has loaded. This activity builds and loads the banner pages and handles
     * taps on them.
     */
    @Override
    protected void initView() {
        mViewBinding.toolbar.setTitle("商品详情");

        mViewBinding.imgFlag.setVisibility(View.GONE);

        mViewBinding.btnAddToCart.setOnClickListener(this);

        mViewBinding.btnAddToCart.setVisibility(View.GONE);

        mViewBinding.banner.setImageLoader(this);
        mViewBinding.banner.isAutoPlay(true);
        mViewBinding.banner.setBannerAnimation(Transformer.DepthPage);
        mViewBinding.banner.setDelayTime(2500);
        mViewBinding.banner.setIndicatorGravity(BannerConfig.CENTER);
        mViewBinding.banner.setOnBannerListener(this);
    }

    /**
     * Results with no path, such as a cancelled capture, are ignored, so the earlier photo and
     * banner stay. Otherwise the banner is rebuilt with only the new media, and its path and
     * thumbnail are kept for savePhoto.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = CameraActivity.getPath(requestCode, resultCode, data);
        String thumbnailPath = CameraActivity.getThumbnailPath(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: path=" + path);
        if (!TextUtils.isEmpty(path)) {
            List<ImageSourceProvider> photos = createPhotos(path);
            this.path = path;
            this.thumbnailPath = thumbnailPath;
            mViewBinding.banner.setTag(photos);
            mViewBinding.banner.setImages(this.photos = photos);
            mViewBinding.banner.start();
        }
    }

    /**
     * Wraps a local path with the camera placeholder, so the banner page has an image while the
     * file loads or if loading fails.
     */
    private ImageSourceProvider get(String path) {
        ImageSourceProvider.DefaultImageProvider provider = ImageSourceProvider.create(path);
        provider.setHolder(R.drawable.bg_image_camera_place_holder);

        return provider;
    }

    private List<ImageSourceProvider> createPhotos(String path) {
        List<ImageSourceProvider> photos = new ArrayList<>();
        photos.add(get(path));

        return photos;
    }

    @Override
    protected void onStart() {
        super.onStart();

        //开始轮播
        mViewBinding.banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();

        //结束轮播
        mViewBinding.banner.stopAutoPlay();
    }

    private ImageSourceProvider parse(MediaBean bean) {
        ImageSourceProvider.DefaultImageProvider provider = new ImageSourceProvider.DefaultImageProvider();
        provider.setUrl(bean.getPath());

        return provider;
    }

    /**
     * Three cases in order. If a cart entry is being edited (cartId set), it saves the media and
     * closes. Otherwise, if a photo is chosen, it adds to the cart. Otherwise it opens the camera,
     * so a photo exists before the next tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAddToCart) {
            if (!TextUtils.isEmpty(cartId)) {
                savePhoto(cartId);
                finish();
            } else if (hasPhoto()) {
                if (mPresenter != null && source != null) {
                    mPresenter.addToCart(source.getCid(), source.getSid(), source.getId());
                }
            } else {
                CameraActivity.pick(this);
            }
        }
    }

    @Override
    public void update(CommodityDetail bean) {
        if (bean == null) {
            return;
        }
        id = bean.getId();
        // Media that savePhoto stored under this cartId, if any, replaces the product images in
        // the banner and supplies the path that hasPhoto checks.
        MediaBean mediaBean = SharedPreferencesUtils.loadObject("MediaBean", cartId, null);
        List<ImageSourceProvider> tmp = new ArrayList<>();
        if (mediaBean != null) {
            tmp.add(parse(mediaBean));
            path = mediaBean.getPath();
        }
        mViewBinding.btnAddToCart.setVisibility(View.VISIBLE);
        mViewBinding.llDetailSummery.setName(bean.provideName());
        mViewBinding.llDetailSummery.setSalePrice("￥" + bean.getSale());
        mViewBinding.llDetailSummery.setSharePrice("￥" + bean.getRent() + "元/天");
        mViewBinding.llDetailSummery.setCredit("￥" + bean.getCredit());
        // The tag and photos always take the product images, even when the banner below shows the
        // saved media.
        mViewBinding.banner.setTag(this.photos = bean.provideImages());
        // For example, with one saved media item tmp has size 1 and the banner shows only that
        // item; with none it shows every product image.
        mViewBinding.banner.setImages(tmp.size() <= 0 ? bean.provideImages() : tmp);
        mViewBinding.banner.start();

        // Detail rows are rebuilt inside the included detail layout, and each parent, row, title
        // and value view is painted white.
        DynamicDetailLayoutCreator creator = DynamicDetailLayoutCreator.get(this, mViewBinding.llDetail.llDetail);
        creator.setLayoutProvider(new DynamicDetailLayoutCreator.DefaultLayoutProvider() {
            @Override
            public LinearLayout provideParent(Context context, ViewGroup parent, LayoutInflater inflater, int index) {
                parent.setBackgroundColor(ActivityCompat.getColor(getContext(), R.color.white));
                LinearLayout l = super.provideParent(context, parent, inflater, index);
                l.setBackgroundColor(ActivityCompat.getColor(getContext(), R.color.white));
                return l;
            }

            @Override
            public ViewGroup provideItem(Context context, LinearLayout parent, LayoutInflater inflater, int index) {
                ViewGroup group = super.provideItem(context, parent, inflater, index);
                group.setBackgroundColor(ActivityCompat.getColor(getContext(), R.color.white));

                return group;
            }

            @Override
            public TextView provideTitle(Context context, ViewGroup parent, int index) {
                TextView view = super.provideTitle(context, parent, index);
                view.setBackgroundColor(ActivityCompat.getColor(getContext(), R.color.white));
                return view;
            }

            @Override
            public TextView provideValue(Context context, ViewGroup parent, int index) {
                TextView view = super.provideValue(context, parent, index);
                view.setBackgroundColor(ActivityCompat.getColor(getContext(), R.color.white));
                return view;
            }
        });
        creator.create(bean.provideSource());
    }

    /**
     * After update without saved media, path is null, so this is false and the first tap opens the
     * camera. After a capture, photos holds one non-empty entry and path is set, so the tap adds
     * to the cart.
     */
    private boolean hasPhoto() {
        return photos != null
                && photos.size() >= 1
                && !photos.get(0).isEmpty()
                && !TextUtils.isEmpty(path);
    }

    @Override
    public void update(StateMessageBean bean) {
        bean.getState();
    }

    /**
     * The media is stored under the cart id the server returned, before the cart tab opens.
     */
    @Override
    public void addSuccess(String cartId) {
        savePhoto(cartId);
        // Posts this activity itself as the event; the activity does not subscribe, because
        // useEventBus returns false.
        EventBus.getDefault().post(this);
        // Opens ConsumerHomeActivity on the cart tab, the same tab each time.
        startActivity(this, ConsumerHomeActivity.class, ConsumerHomeActivity.INDEX_CART);
    }

    @Override
    public void addFailure() {

    }

    /**
     * Stores the current path and thumbnail under the given cart id. For example, an existing file
     * named a.mp4 gets type 0, while a.MP4 or a missing file gets type 1.
     */
    private void savePhoto(String id) {
        MediaBean bean = new MediaBean();
        bean.setPath(path);
        bean.setThumbnailPath(thumbnailPath);
        // 0 = video, 1 = picture
        if (isVideo(path)) {
            bean.setType(0);
        } else {
            bean.setType(1);
        }
        SharedPreferencesUtils.saveObject("MediaBean", id, bean);
    }

    private void savePhoto() {

    }

    /**
     * Banner items must be ImageSourceProvider instances; a null item is skipped and leaves that
     * page blank.
     */
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        ImageSourceProvider data = (ImageSourceProvider) path;

        if (data == null) {
            return;
        }

        // Prefers the local image URL and falls back to the network URL. The placeholder shows
        // while loading and on error, and the image goes into the child with id image made by
        // createImageView.
        Glide.with(imageView)
                .load(TextUtils.isEmpty(data.provideImageUrl()) ? data.provideNetUrl() : data.provideImageUrl())
                .apply(RequestOptions.errorOf(data.placeHolder())
                        .placeholder(data.placeHolder())
                        .transform(new GlideRotateTransformation()))
                .into((ImageView) imageView.findViewById(R.id.image));
    }

    /**
     * Each page is a full-size frame holding a centred fit-centre image and a 20 dp play icon that
     * starts hidden. displayImage finds the image by its id, so both methods must use R.id.image.
     */
    @Override
    public View createImageView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        AppCompatImageView imageView = new AppCompatImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setId(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.addView(imageView);

        AppCompatImageView play = new AppCompatImageView(context);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ScreenUtils.dip2px(20), ScreenUtils.dip2px(20));
        params1.gravity = Gravity.CENTER;
        play.setLayoutParams(params1);
        play.setId(R.id.imgPlayview);
        play.setVisibility(View.GONE);
        play.setBackgroundDrawable(ActivityCompat.getDrawable(this, R.drawable.ic_play_bg));
        Glide.with(context).load(R.drawable.ic_play).apply(RequestOptions.circleCropTransform()).into(play);
        layout.addView(play);

        return layout;
    }

    /**
     * Counts as video only when the file exists and its name ends with the lowercase .mp4 suffix;
     * savePhoto uses this to choose the media type.
     */
    private boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        return file.getName().endsWith(".mp4");
    }

    @Override
    public void OnBannerClick(int position) {
        CameraActivity.pick(this);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_scan_consumer;
    }
}
