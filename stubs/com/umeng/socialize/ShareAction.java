// Stand-in for UMeng share (com.umeng.socialize), written from the project's calls: open() shows a
// list of the display platforms; SMS opens the messaging app with the page's title and address;
// QQ and WeChat clients are not on this device, so choosing them reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (activity == null || activity.isFinishing()) return;
        CharSequence[] names = new CharSequence[displayList.length];
        for (int i = 0; i < displayList.length; i++) names[i] = displayList[i].getTitle();
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> share(displayList[which]))
                .setOnCancelListener(dialog -> {
                    if (callback != null) callback.onCancel(null);
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (callback != null) callback.onStart(platform);
        if (platform != SHARE_MEDIA.SMS) {
            if (callback != null) callback.onError(platform, new Throwable("没有安装" + platform.getTitle() + "客户端"));
            return;
        }
        String body = web == null ? "" : (web.getTitle() == null ? "" : web.getTitle() + " ") + web.toUrl();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", body);
        try {
            activity.startActivity(intent);
            if (callback != null) callback.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onError(platform, e);
        }
    }
}
