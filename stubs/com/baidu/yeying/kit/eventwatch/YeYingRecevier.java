// Stand-in for the missing classes of the vendored YeYing customer-service kit
// (com.baidu.yeying.kit), written from the calls of its in-tree files: reads the reason of a
// close-system-dialogs broadcast ("homekey" or "recentapps") and tells the listener.
package com.baidu.yeying.kit.eventwatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YeYingRecevier extends BroadcastReceiver {
    private final OnHomePressedListener listener;

    public YeYingRecevier(OnHomePressedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) return;
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) listener.onHomePressed();
        else if ("recentapps".equals(reason)) listener.onHomeLongPressed();
    }
}
