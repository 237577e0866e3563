package com.jalreria.erp.util.camera.cameraview.listener;

import android.graphics.Bitmap;

/**
 * Receives what the camera view took: a photo, or a video's file path with its first frame.
 */
public interface JCameraListener {
    /**
     * The photo is not saved yet; FileUtil.saveBitmap can write it.
     */
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
