// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: turns a request that ran out of time into the
// captcha's error ("201" reading, "202" submitting).
package com.geetest.sdk;

import com.geetest.sdk.hooklistener.CallbackCanceller;

class GeetestListenerAdapter implements GT3Geetest.GeetestListener {
    private final GT3GeetestUtils utils;

    GeetestListenerAdapter(GT3GeetestUtils utils) {
        this.utils = utils;
    }

    @Override
    public void readContentTimeout() {
        fail("201");
    }

    @Override
    public void submitPostDataTimeout() {
        fail("202");
    }

    private void fail(final String code) {
        if (utils.isError) return;
        utils.isError = true;
        utils.noError = false;
        CallbackCanceller.getInstance(utils.dialogContext).post(() -> {
            if (utils.timer != null) {
                utils.timer.cancel();
                utils.timer.purge();
            }
            if (GT3GeetestUtils.gtListener != null) {
                GT3GeetestUtils.gtListener.gt3DialogOnError(code);
                GT3GeetestUtils.gtListener.gt3GeetestStatisticsJson(utils.getGeetestStatisticsJson(code));
            }
        });
    }
}
