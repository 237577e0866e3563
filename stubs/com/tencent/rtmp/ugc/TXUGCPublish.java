// Stand-in for Tencent short-video publish (com.tencent.rtmp.ugc; the rest of com.tencent.rtmp is
// served), written from the project's calls. The video cloud cannot be reached from here: each
// publish is accepted, then completes (on the main thread) with an upload failure and no video id.
package com.tencent.rtmp.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXUGCPublish {
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1003;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXRecordCommon.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXRecordCommon.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(TXRecordCommon.TXPublishParam param) {
        final TXRecordCommon.ITXVideoPublishListener l = listener;
        // The SDK reports upload progress; this stub never calls onPublishProgress.
        main.post(() -> {
            if (l == null) return;
            TXRecordCommon.TXPublishResult result = new TXRecordCommon.TXPublishResult();
            result.retCode = PUBLISH_RESULT_UPLOAD_FAILED;
            result.descMsg = "upload failed: video cloud unreachable";
            l.onPublishComplete(result);
        });
        return 0;
    }
}
