// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: the user backed out of the captcha dialog, so
// every pending step stops.
package com.geetest.sdk;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    private final GT3GeetestUtils utils;

    CancelListener(GT3GeetestUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        utils.cancelAllTask();
    }
}
