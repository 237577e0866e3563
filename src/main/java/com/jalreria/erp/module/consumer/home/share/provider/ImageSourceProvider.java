/*
 * Describes an image source that may be a local path, a network address or a resource id, with a
 * placeholder drawable and a scale type. DefaultImageProvider is the built-in holder that uses one
 * url for both the local and the network slot. The factories create and createDefaultProvider
 * build it.
 */
package com.jalreria.erp.module.consumer.home.share.provider;

import android.text.TextUtils;

import com.jalreria.erp.R;
import com.jalreria.erp.mvp.base.BaseProvider;

import java.io.File;

public interface ImageSourceProvider extends BaseProvider {

    String provideImageUrl();

    String provideNetUrl();

    int placeHolder();

    /**
     * Returns true only when both the image url and the net url are empty. If only the image url
     * is empty, the result is false because the net url is then non-empty. Every remaining path
     * also ends in false.
     */
    default boolean isEmpty() {
        if (TextUtils.isEmpty(provideImageUrl()) && TextUtils.isEmpty(provideNetUrl())) {
            return true;
        }
        if (TextUtils.isEmpty(provideImageUrl())) {
            return TextUtils.isEmpty(provideNetUrl());
        }
        if (TextUtils.isEmpty(provideNetUrl())) {
            File file = new File(provideImageUrl());
            if (file.exists()) {
            }
        }
        return false;
    }

    /**
     * -1 is the default meaning no resource id is supplied.
     */
    default int provideResId() {
        return -1;
    }

    default ScaleType provideScaleType() {
        return ScaleType.CENTER;
    }

    /**
     * Each constant carries an int code from 0 to 7 in declaration order; the provider default is
     * CENTER.
     */
    enum ScaleType {
        MATRIX(0),
        FIT_XY(1),
        FIT_START(2),
        FIT_CENTER(3),
        FIT_END(4),
        CENTER(5),
        CENTER_CROP(6),
        CENTER_INSIDE(7);

        ScaleType(int ni) {
            this.nativeInt = ni;
        }

        final int nativeInt;
    }

    /**
     * Mutable holder whose single url answers both provideImageUrl and provideNetUrl, with
     * img_default as the placeholder until setHolder changes it.
     */
    class DefaultImageProvider implements ImageSourceProvider {
        private String url;
        private int holder = R.drawable.img_default;

        public int getHolder() {
            return holder;
        }

        public void setHolder(int holder) {
            this.holder = holder;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String provideImageUrl() {
            return getUrl();
        }

        @Override
        public String provideNetUrl() {
            return getUrl();
        }

        @Override
        public int placeHolder() {
            return holder;
        }

        /**
         * Equality and hashCode use only the url; two providers with the same url but different
         * holders count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DefaultImageProvider that = (DefaultImageProvider) o;
            return url != null ? url.equals(that.url) : that.url == null;
        }

        @Override
        public int hashCode() {
            return url != null ? url.hashCode() : 0;
        }
    }


    /**
     * Differs from create only in the fixed url it stores.
     */
    static DefaultImageProvider createDefaultProvider() {
        DefaultImageProvider provider = new DefaultImageProvider();
        provider.setUrl("");
        return provider;
    }

    static DefaultImageProvider create(String url) {
        DefaultImageProvider provider = new DefaultImageProvider();
        provider.setUrl(url);
        return provider;
    }

}
