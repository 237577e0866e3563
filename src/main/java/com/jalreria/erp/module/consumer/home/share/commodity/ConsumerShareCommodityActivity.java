/*
 * Shows the detail page of one shared jewellery item. parseIntent takes the item id from the
 * serializable provider in the intent, and each onResume asks the presenter to load that id, which
 * calls back into update. update fills the name and price summary, hands the image providers to
 * the banner and rebuilds the detail rows from the provider's source. The activity is the banner's
 * image loader and click listener, so displayImage and createImageView draw each slide and
 * OnBannerClick opens the image scanner. Auto-play follows visibility, starting in onStart and
 * stopping in onStop.
 */
package com.jalreria.erp.module.consumer.home.share.commodity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityCommodityShareConsumerBinding;
import com.jalreria.erp.databinding.LayoutHomeShareBannerItemBinding;
import com.jalreria.erp.module.common.image.scanner.ImageScannerActivity;
import com.jalreria.erp.module.consumer.home.share.commodity.provider.JewelleryDetailProvider;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.module.consumer.home.share.provider.ShareJewelleryProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class ConsumerShareCommodityActivity extends BaseActivity<ConsumerShareCommodityContract.IPresenter, ActivityCommodityShareConsumerBinding> implements ConsumerShareCommodityContract.IView, ImageLoaderInterface, OnBannerListener {
    private static final String TAG = "CommodityActivity";

    private String id;
    private List<ImageSourceProvider> data;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The key matches the one written in startActivity. If the extra is absent, id stays null
        // and that null is still passed to the presenter in onResume.
        ShareJewelleryProvider provider = (ShareJewelleryProvider) intent.getSerializableExtra("KEY_SINGLE_BUNDLE");
        Log.d(TAG, "parseIntent: provider=" + provider);
        if (provider != null) {
            id = provider.provideId();
        }
    }

    @Override
    protected ConsumerShareCommodityContract.IPresenter createPresenter() {
        return new ConsumerShareCommodityPresenter(this, new ConsumerShareCommodityModel());
    }

    @Override
    protected void initDataAfterInitView() {
        super.initDataAfterInitView();
    }

    @Override
    protected void initView() {
        mViewBinding.toolbar.setTitle("商品详情");
        mViewBinding.toolbar.toolbar.setTitle("");
        // The banner draws its slides through displayImage and createImageView below and reports
        // taps to OnBannerClick.
        mViewBinding.banner.setImageLoader(this);
        mViewBinding.banner.isAutoPlay(true);
        mViewBinding.banner.setBannerAnimation(Transformer.DepthPage);
        // 2500 ms between slides while auto-play runs.
        mViewBinding.banner.setDelayTime(2500);
        mViewBinding.banner.setIndicatorGravity(BannerConfig.CENTER);
        mViewBinding.banner.setOnBannerListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopAutoPlay in onStop, so the banner does not keep cycling while the
        // activity is not visible.
        mViewBinding.banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewBinding.banner.stopAutoPlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_share_consumer;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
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
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void update(JewelleryDetailProvider provider) {

        mViewBinding.imgFlag.setVisibility(View.GONE);
        mViewBinding.llDetailSummery.setName(provider.provideName());
        // Price strings are shown as the provider returns them, wrapped in the currency sign and a
        // unit suffix.
        mViewBinding.llDetailSummery.setSalePrice("￥".concat(provider.providePrice()).concat("元"));
        mViewBinding.llDetailSummery.setSharePrice("￥".concat(provider.provideSharePrice()).concat("元/天"));

        // Kept in a field because OnBannerClick reads it to build the scanner list and pick the
        // tapped image.
        data = provider.provideImages();
        mViewBinding.banner.setImages(data);
        // start is called after setImages so the banner builds its slides from the new list.
        mViewBinding.banner.start();

        DynamicDetailLayoutCreator detailLayoutCreator = DynamicDetailLayoutCreator.get(this, mViewBinding.llDetail.llDetail);
        // Clearing the container before create keeps repeated updates, one per resume, from
        // stacking duplicate detail rows.
        DynamicDetailLayoutCreator.clear(mViewBinding.llDetail.llDetail);
        detailLayoutCreator.create(provider.provideSource());
    }

    public static void startActivity(Context context, ShareJewelleryProvider provider) {
        ActivityCompat.startActivity(context, new Intent(context, ConsumerShareCommodityActivity.class).putExtra("KEY_SINGLE_BUNDLE", provider), null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen reloads the item and calls update
        // again.
        mPresenter.getCommodityData(id);
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        ImageView img = (ImageView) imageView;
        // The banner passes back each element of the list given to setImages, so path is an
        // ImageSourceProvider.
        ImageSourceProvider provider = (ImageSourceProvider) path;
        if (provider == null) {
            return;
        }
        // Uses provideImageUrl, or provideNetUrl when that is null or empty. The placeholder
        // serves for both the loading and error states.
        Glide.with(imageView)
                .load(TextUtils.isEmpty(provider.provideImageUrl()) ? provider.provideNetUrl() : provider.provideImageUrl())
                .apply(RequestOptions.errorOf(provider.placeHolder()).placeholder(provider.placeHolder()))
                .into(img);
    }

    @Override
    public View createImageView(Context context) {
        // Inflated without a parent, and only the image view from the item layout is handed to the
        // banner.
        LayoutHomeShareBannerItemBinding itemBinding = LayoutHomeShareBannerItemBinding.inflate(getLayoutInflater());
        return itemBinding.img;
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes the same list passed to setImages in update, so the tapped slide
        // becomes the scanner's starting image.
        ArrayList<ImageSourceProvider> list = new ArrayList<>(data);
        ImageScannerActivity.look(this, list, data.get(position));
    }
}
