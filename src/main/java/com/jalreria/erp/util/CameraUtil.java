package com.jalreria.erp.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtil {
    public static final int PHOTO_REQUEST_CAREMA = 1;
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 2;
    public static File tempFile;

    /**
     * The photo is written to the given path; the caller gets the result through onActivityResult
     * with requestCode.
     */
    public static void openCamera(Activity activity, String path, int requestCode) {
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 根据文件地址创建文件
        File file = new File(path);
        Uri uri = null;
        // 把文件地址转换成Uri格式
        uri = Uri.fromFile(file);
        // 7.0 and later refuse a file URI in the intent; the media store gives a content URI for
        // the same file, as startToVideo does.
        if (Build.VERSION.SDK_INT >= 24) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            uri = activity.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动录像 并对录像进行一些配置
     */
    public static void startToVideo(Activity activity, String path) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri uri = null;
        // createMediaFile returns null when no external storage is mounted or the folder cannot be
        // made, so recording is not started in those cases.
        File mediaFile = createMediaFile();
        if (mediaFile == null) {
            return;
        }
        // The file is only named here; the camera app creates it when it writes the video.
        uri = Uri.fromFile(mediaFile);
        // 7.0以下系统
        if (currentApiVersion < 24) {
            // 录制完视频，保存视频的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Quality 1 asks the camera app for its high-quality setting.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Video.Media.DATA, mediaFile.getAbsolutePath());
            Uri uriVideo = activity.getApplication().getContentResolver()
                    .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriVideo);
        }
        activity.startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 判断是否有外置存储
     */
    public static boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建拍摄视频存放的文件
     */
    public static File createMediaFile() {
        File mediaFile = null;
        if (hasSdcard()) {
            // Files go under the public Movies folder, in a CameraVideos subfolder.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                    "CameraVideos"
            );
            // Create this dir if necessary
            if (!mediaStorageDir.exists()) {
                // Create the directory
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }
            // The name has one-second resolution, so two recordings started in the same second get
            // the same path.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            mediaFile = new File(mediaStorageDir + File.separator +
                    "VID_" + timeStamp + ".mp4");
        }
        return mediaFile;
    }
}
