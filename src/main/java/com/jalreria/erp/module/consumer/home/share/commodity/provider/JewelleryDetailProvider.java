/*
 * Read-only contract for a jewellery item's detail view: name, id, price, share price, key/value
 * source pairs and image list. It extends Serializable so implementations can be carried between
 * screens.
 */
package com.jalreria.erp.module.consumer.home.share.commodity.provider;

import android.support.v4.util.Pair;

import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;

import java.io.Serializable;
import java.util.List;

public interface JewelleryDetailProvider extends Serializable {
    String provideName();

    String provideId();

    String providePrice();

    String provideSharePrice();

    List<Pair<String, String>> provideSource();

    List<ImageSourceProvider> provideImages();
}
