// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the
// project's calls: opens a campaign address, through the listener, or in the system browser when
// the listener asks for it (or there is none).
package com.pelnovik.hezisdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelnovik.hezisdk.listener.HzSDKListener;

public class ActionRouter {
    private static final ActionRouter INSTANCE = new ActionRouter();

    public static ActionRouter getInstance() {
        return INSTANCE;
    }

    public void open(Context context, String url, HzSDKListener listener) {
        if (url == null) return;
        if (listener != null && !listener.onWebViewOpen(context, url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (listener != null) listener.requestError("cannot open " + url);
        }
    }
}
