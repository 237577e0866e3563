package com.jalreria.erp.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：相机拍出的横向照片（宽大于高）顺时针转 90 度竖着显示，竖向的照片不变。
 */
public class GlideRotateTransformation extends BitmapTransformation {
    private static final String ID = "com.jalreria.erp.util.GlideRotateTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final float DEGREES = 90f;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Portrait and square bitmaps are returned as they are; outWidth and outHeight are not
        // used.
        if (toTransform.getWidth() <= toTransform.getHeight()) {
            return toTransform;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(DEGREES);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    /**
     * All instances behave alike, so equals, hashCode and the disk cache key depend only on ID.
     * Glide needs them consistent to reuse cached results.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRotateTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
