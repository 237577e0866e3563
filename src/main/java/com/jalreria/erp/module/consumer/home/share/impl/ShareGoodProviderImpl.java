/*
 * Bean for one shared jewellery entry that also renders itself as a list row. Its fields (id,
 * title, rent, cover, rented) feed the ShareJewelleryProvider and ImageSourceProvider methods.
 * onBindView reads those methods to fill the row's name, price, cover image, play icon and share
 * tag. The class is Serializable, so the same object can be passed on as data.
 */
package com.jalreria.erp.module.consumer.home.share.impl;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.bridge.GlideApp;
import com.jalreria.erp.databinding.LayoutHomeShareJewelleryItemBinding;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.module.consumer.home.share.provider.ShareJewelleryProvider;
import com.jalreria.erp.mvp.base.IBaseBean;
import com.jalreria.erp.provider.SerializeProvider;
import com.jalreria.erp.utils.OtherUtil;
import com.x930073498.baseitemlib.BaseItem;

import java.io.Serializable;

public class ShareGoodProviderImpl implements IBaseBean, BaseItem, ShareJewelleryProvider, ImageSourceProvider,
        View.OnClickListener, Serializable, SerializeProvider {
    private String id;
    private String title;
    private String rent;
    private String cover;

    /**
     * Drives the share tag: a rented entry shows the tag in the row.
     */
    private boolean rented;

    public ShareGoodProviderImpl() {
    }

    @Override
    public String toString() {
        return string();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isRented() {
        return rented;
    }

    public void setRented(boolean rented) {
        this.rented = rented;
    }

    /**
     * Always null here; no object id is kept by this bean.
     */
    @Override
    public String getObjectId() {
        return null;
    }

    @Override
    public boolean shouldShowShareTag() {
        return isRented();
    }

    @Override
    public boolean shouldShowPlayIcon() {
        return false;
    }

    /**
     * Always null, so provideImageUrl, which returns the cover, is the only image source this bean
     * offers.
     */
    @Override
    public String provideNetUrl() {
        return null;
    }

    @Override
    public String provideImageUrl() {
        return getCover();
    }

    @Override
    public int placeHolder() {
        return R.drawable.img_default;
    }

    @Override
    public String provideName() {
        return getTitle();
    }

    @Override
    public String provideId() {
        return getId();
    }

    /**
     * The rent text goes through OtherUtil.parseInt and the resulting integer is joined with a
     * fixed unit suffix. onBindView then adds the currency sign in front, so the row shows sign,
     * integer and suffix in that order.
     */
    @Override
    public String provideSharePrice() {
        return OtherUtil.parseInt(getRent()) + "元/天";
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_share_jewellery_item;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    /**
     * A null binding or a binding of any other layout type is ignored, so binding this item to a
     * foreign layout does nothing rather than failing.
     */
    @Override
    public void onBindView(ViewDataBinding viewDataBinding, int i) {
        if (viewDataBinding == null) return;
        if (viewDataBinding instanceof LayoutHomeShareJewelleryItemBinding) {
            LayoutHomeShareJewelleryItemBinding binding = (LayoutHomeShareJewelleryItemBinding) viewDataBinding;
            // The image click goes to this object's onClick.
            binding.ivShopAvar.setOnClickListener(this);
            // shouldShowPlayIcon always returns false, so this branch always hides the play view;
            // each visibility is set explicitly in both branches so a reused row does not keep the
            // previous item's state.
            if (shouldShowPlayIcon()) {
                binding.tvPlay.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlay.setVisibility(View.GONE);
            }
            binding.tvName.setText(provideName());
            // The price title is hidden and only the formatted share price is shown.
            binding.tvPriceTitle.setVisibility(View.GONE);
            binding.tvPrice.setText("￥" + provideSharePrice());

            setImage(binding.ivShopAvar, provideImageUrl());
            if (shouldShowShareTag()) {
                binding.imageShareTag.setVisibility(View.VISIBLE);
            } else {
                binding.imageShareTag.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Loads the path with Glide, scaled by a center-crop transform plus an optional fit-center,
     * straight into the view; placeHolder() is not applied to this request.
     */
    private void setImage(ImageView imageView, String path) {
        GlideApp.with(imageView)
                .load(path)
                .apply(RequestOptions.centerCropTransform()
                        .optionalFitCenter())
                .into(imageView);
    }

    @Override
    public void attachToParent(View view) {
    }
}
