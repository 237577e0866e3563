// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the project's calls:
// told what the campaign pages do.
package com.pelnovik.hezisdk.listener;

import android.content.Context;
import android.util.Log;

import com.pelnovik.hezisdk.views.HzSDKTriggerView;

public abstract class HzSDKListener {
    public abstract void onWebViewShareClick(Context context, String type, String title, String desc, String img, String url);

    public abstract void onWebViewFinish();

    /**
     * A campaign page is to be opened; true asks the SDK to open it itself.
     */
    public abstract boolean onWebViewOpen(Context context, String url);

    /**
     * The trigger view was tapped; true lets it be removed.
     */
    public abstract boolean dismissWithTrigger(boolean userTouch, HzSDKTriggerView triggerView);

    public void requestError(String error) {
        Log.w("HzSDK", "request error: " + error);
    }
}
