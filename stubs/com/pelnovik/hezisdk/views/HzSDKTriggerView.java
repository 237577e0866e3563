// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the
// project's calls: the base of the views that start a campaign (such as the floating icon).
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.view.View;

public class HzSDKTriggerView extends View {
    private boolean dismissed;

    public HzSDKTriggerView(Context context) {
        super(context);
    }

    /**
     * The user closed the trigger.
     */
    public void onDismiss() {
        dismissed = true;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
