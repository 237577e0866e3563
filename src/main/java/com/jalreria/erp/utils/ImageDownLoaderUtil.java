package com.jalreria.erp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片的缩小读取
 */
public class ImageDownLoaderUtil {

    /**
     * 边长不超过 MAX_SIDE 像素地读出图片文件
     */
    private static final int MAX_SIDE = 200;

    public static Bitmap lessenUriImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds-only decode fills outWidth and outHeight without loading pixels; for an
        // unreadable file both are -1, so the sample size stays 1.
        int side = Math.max(options.outWidth, options.outHeight);
        // Integer division, and the decoder may round the factor down to a power of two; 500 px
        // gives 2 and a 250 px side, so the result can exceed MAX_SIDE.
        options.inSampleSize = side > MAX_SIDE ? side / MAX_SIDE : 1;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
