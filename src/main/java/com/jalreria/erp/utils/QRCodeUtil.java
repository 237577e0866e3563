/*
 * Encodes a string as a QR code into an opaque black-and-white ARGB bitmap of the requested size.
 * It can stamp a logo in the center, scaled to one fifth of the code's width, and can write the
 * result to a file as JPEG. The file variant calls the bitmap variant, which calls addLogo only
 * when a logo is supplied.
 */
package com.jalreria.erp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * Returns false when encoding produced no bitmap or compression failed; a path that cannot be
     * opened surfaces as the caught IOException.
     */
    public static boolean createQRImage(String url, int width, int height, Bitmap logo,
                                        String path) {
        try {
            Bitmap bitmap = createQRImage(url, width, height, logo);
            return bitmap != null &&
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(path));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap createQRImage(String url, int width, int height, Bitmap logo) {
        try {
            // Null or empty input skips encoding and returns null.
            if (url != null && !"".equals(url)) {
                Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Highest error-correction level, leaving the most redundancy for the modules
                // later covered by the logo.
                hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hst);
                // Row-major buffer: pixel (x, y) sits at y * width + x, the layout setPixels reads
                // with a stride of width.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                if (logo != null) {
                    bitmap = addLogo(bitmap, logo);
                }
                return bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap addLogo(Bitmap bitmap_one, Bitmap bitmap_two) {
        Bitmap bitmap = null;
        if (bitmap_one == null) {
            return null;
        }
        if (bitmap_two == null) {
            return bitmap_one;
        }
        int one_w = bitmap_one.getWidth();
        int one_h = bitmap_one.getHeight();
        int two_w = bitmap_two.getWidth();
        int two_h = bitmap_two.getHeight();
        if (one_w == 0 || one_h == 0) {
            return null;
        }
        if (two_w == 0 || two_h == 0) {
            return bitmap_one;
        }
        // Example: a 500 px code with a 200 px logo gives 500 / 5 / 200 = 0.5; the logo is drawn
        // centered at (150, 150), and scaling about (250, 250) shrinks it to 100 px, one fifth of
        // the code.
        float scale = ((float) one_w) / 5 / (float) two_w; //缩放倍数
        bitmap = Bitmap.createBitmap(one_w, one_h, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            // The code is drawn unscaled first; only then is the canvas scaled, so the logo lands
            // on top at the computed size.
            canvas.drawBitmap(bitmap_one, 0, 0, null);
            canvas.scale(scale, scale, one_w / 2, one_h / 2);
            canvas.drawBitmap(bitmap_two, (one_w - two_w) / 2, (one_h - two_h) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure yields null rather than a partly drawn image.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

}
