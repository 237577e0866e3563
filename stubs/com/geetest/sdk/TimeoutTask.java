// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: fires once when a captcha has taken too long; it
// stops every step and reports error "204".
package com.geetest.sdk;

import com.geetest.sdk.hooklistener.CallbackCanceller;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    private final GT3GeetestUtils utils;

    TimeoutTask(GT3GeetestUtils utils) {
        this.utils = utils;
    }

    @Override
    public void run() {
        cancel();
        if (!utils.noError || utils.isError) return;
        utils.isError = true;
        CallbackCanceller.getInstance(utils.dialogContext).post(() -> {
            utils.cancelAllTask();
            if (GT3GeetestUtils.gtListener != null) {
                GT3GeetestUtils.gtListener.gt3DialogOnError("204");
                GT3GeetestUtils.gtListener.gt3GeetestStatisticsJson(utils.getGeetestStatisticsJson("204"));
            }
        });
    }
}
