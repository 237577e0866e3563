/*
 * Serializable damage record for one jewelry piece: a name, its damage entries, and an image list
 * that can be replaced whole or changed one image at a time.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider;

import java.io.Serializable;
import java.util.List;

public interface JewelryDamageProvider extends Serializable {

    List<? extends DamageProvider> provideDamageItems();

    String provideName();

    List<? extends ImageProvider> provideImages();


    void setImages(List<? extends ImageProvider> images);

    void addImage(ImageProvider imagePath);

    void removeImage(ImageProvider imagePath);
}
