/*
 * Data a shared jewellery row needs: tag and play-icon flags, image url, name, id and share price
 * text.
 */
package com.jalreria.erp.module.consumer.home.share.provider;

import java.io.Serializable;

public interface ShareJewelleryProvider extends Serializable {
    boolean shouldShowShareTag();

    boolean shouldShowPlayIcon();

    String provideImageUrl();

    String provideName();

    String provideId();

    String provideSharePrice();
}
