/*
 * Image source that also carries a path string, which callers can read and replace.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider;

import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;

public interface ImageProvider extends ImageSourceProvider {

    String getPath();

    void setPath(String path);
}
