// Stand-in for Tencent short-video record (com.tencent.rtmp.ugc; the rest of com.tencent.rtmp is
// served), written from the project's calls. There is no camera here: the preview stays blank and
// startRecord answers that recording could not start.
package com.tencent.rtmp.ugc;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    /**
     * startRecord's answer when no camera could be opened.
     */
    public static final int START_RECORD_ERR_NO_CAMERA = -2;
    private static TXUGCRecord instance;
    private TXRecordCommon.ITXVideoRecordListener listener;

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord();
        return instance;
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView videoView) {
        return START_RECORD_ERR_NO_CAMERA;
    }

    public void stopCameraPreview() {
    }

    public boolean switchCamera(boolean isFront) {
        return false;
    }

    public void setBeautyDepth(int beautyDepth, int whiteningDepth) {
    }

    public void setFilter(Bitmap filterImage) {
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public int startRecord() {
        return START_RECORD_ERR_NO_CAMERA;
    }

    /**
     * The SDK then calls onRecordComplete; this stub never calls the listener.
     */
    public int stopRecord() {
        return 0;
    }
}
