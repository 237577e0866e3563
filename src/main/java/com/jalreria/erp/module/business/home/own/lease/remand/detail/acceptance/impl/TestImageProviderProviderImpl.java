/*
 * Wraps one local image path as an ImageProvider for the acceptance screens. The path serves as
 * the display URL and no network URL is given. Equality and hash depend on the path alone, so two
 * wrappers of the same path count as one image in list lookups.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl;

import com.jalreria.erp.R;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.ImageProvider;
import com.jalreria.erp.provider.SerializeProvider;

public class TestImageProviderProviderImpl implements ImageProvider, SerializeProvider {
    @Override
    public String toString() {
        return string();
    }

    public TestImageProviderProviderImpl(String path) {
        this.path = path;
    }

    private String path;

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String provideImageUrl() {
        return path;
    }

    @Override
    public String provideNetUrl() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TestImageProviderProviderImpl that = (TestImageProviderProviderImpl) o;

        // Two null paths compare equal; List.remove in the damage group relies on this match to
        // find the image to drop.
        return path != null ? path.equals(that.path) : that.path == null;

    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public int placeHolder() {
        return R.drawable.img_default;
    }
}
