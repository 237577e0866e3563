package com.jalreria.erp.util.camera.cameraview.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the camera screen: photos and video first frames are written as JPEG under a folder of
 * the external storage.
 */
public class FileUtil {

    /**
     * Saves the bitmap as picture_<time>.jpg in the folder dir of the external storage and returns
     * its path, or null when it could not be written.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // exists() comes first, as mkdirs() also returns false for a folder that is already there.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // Two saves in the same millisecond get the same name, and the later one overwrites.
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes the stream on success and on failure alike.
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            // 100 is the top JPEG quality, trading file size for detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            // The failure is only logged; callers see null.
            e.printStackTrace();
            return null;
        }
    }
}
