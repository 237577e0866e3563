// Stand-in for UMeng share (com.umeng.socialize), written from the project's calls:
// the share service of a context; with no QQ or WeChat client here it has no answers to wait for.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /**
     * Answers of the QQ and WeChat clients come here; none exist on this device.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
