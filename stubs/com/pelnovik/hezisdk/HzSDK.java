// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the
// project's calls. The campaign server cannot be reached from here, so no event has a campaign:
// trigger shows nothing and calls no listener.
package com.pelnovik.hezisdk;

import android.app.Activity;
import android.content.Context;

import com.pelnovik.hezisdk.bean.HzSDKBean;

public class HzSDK {
    private static final HzSDK INSTANCE = new HzSDK();

    public static HzSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the campaign of the bean's event, if the server has one.
     */
    public void trigger(Activity activity, HzSDKBean bean) {
    }

    public void onActivityResume(Context context) {
    }

    public void onActivityPause(Context context) {
    }

    public void onDestroy() {
    }
}
