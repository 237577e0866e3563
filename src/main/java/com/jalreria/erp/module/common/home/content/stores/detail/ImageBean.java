/*
 * Supplies one fixed local image: no image or network URL, the store-detail header drawable as
 * both resource and placeholder, and CENTER scaling.
 */
package com.jalreria.erp.module.common.home.content.stores.detail;

import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;

public class ImageBean implements ImageSourceProvider {
    @Override
    public ScaleType provideScaleType() {
        return ScaleType.CENTER;
    }

    @Override
    public int placeHolder() {
        return R.drawable.bg_header_store_detail;
    }

    @Override
    public String provideImageUrl() {
        // The null here and in provideNetUrl make the banner loader fall back to provideResId.
        return null;
    }

    @Override
    public String provideNetUrl() {
        return null;
    }

    @Override
    public int provideResId() {
        return R.drawable.bg_header_store_detail;
    }
}
