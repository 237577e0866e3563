/*
 * Picks a picture root on external storage when it is mounted, or the app cache directory
 * otherwise, and creates three goods subfolders under it. Its methods write, read, test and size
 * JPEG files by subfolder and file name relative to that root. getInstall lazily creates one
 * shared instance, though the constructor is public.
 */
package com.jalreria.erp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jalreria.erp.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDFileUtil {

    private String mSDPath = "";
    private String mFilePath = "";

    private static SDFileUtil mSDFileUtil;

    public SDFileUtil() {
        // The root is fixed when the instance is built; mounting or unmounting storage later does
        // not move it.
        boolean isExits = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        mSDPath = isExits ? Environment.getExternalStorageDirectory().toString() : AppContext
                .getAppContext().getCacheDir().getPath();
        // Ends with a separator, so callers pass bare subfolder names such as goods_thumb.
        mFilePath = mSDPath + File.separator + "fromaihbj" + File.separator + "picture" +
                File.separator;
        File file = new File(mFilePath + "goods_source");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(mFilePath + "goods_thumb");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(mFilePath + "goods_middle");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static SDFileUtil getInstall() {
        if (mSDFileUtil == null) {
            mSDFileUtil = new SDFileUtil();
        }
        return mSDFileUtil;
    }

    public void createImageDir() {
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * A null bitmap is ignored; an existing file is truncated and rewritten, and failures to
     * create or open it propagate as IOException. Example: ("goods_thumb", "a.jpg") writes
     * <root>/fromaihbj/picture/goods_thumb/a.jpg.
     */
    public void savaBitmap(String saveDir, String fileName, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return;
        }
        File file = new File(mFilePath + saveDir + File.separator + fileName);
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
    }

    public Bitmap getBitmap(String saveDir, String picName) {
        String path = mFilePath + saveDir + File.separator + picName;
        // Null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    public boolean isPictureExists(String saveDir, String picName) {
        String path = mFilePath + saveDir + File.separator + picName;
        return new File(path).exists();
    }

    public long getPictureSize(String saveDir, String picName) {
        String path = mFilePath + saveDir + File.separator + picName;
        // A missing file reports 0, the same as an empty one.
        return new File(path).length();
    }

    /**
     * Independent of the picture root: one fixed file in the app's internal files directory.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

}
