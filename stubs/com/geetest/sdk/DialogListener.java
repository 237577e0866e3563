// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: acts on the captcha dialog's answers. A solved
// captcha goes to the app (and, unless the app validates itself, to the validate request); a page
// that cannot be shown reports error "209".
package com.geetest.sdk;

class DialogListener implements CaptchaDialog.GtListener {
    private final GT3GeetestUtils utils;

    DialogListener(GT3GeetestUtils utils) {
        this.utils = utils;
    }

    @Override
    public void gtCallReady(boolean ready) {
        if (ready && utils.timer != null) {
            utils.timer.cancel();
            utils.timer.purge();
        }
    }

    @Override
    public void gtCallClose() {
        utils.dismissDialog();
    }

    @Override
    public void gtResult(boolean success, String result) {
        if (!success) return;
        GT3GeetestListener listener = GT3GeetestUtils.gtListener;
        if (listener == null) return;
        if (listener.gt3SetIsCustom()) {
            utils.dismissDialog();
            listener.gt3GetDialogResult(true, result);
        } else {
            listener.gt3GetDialogResult(result);
            utils.mGtAppValidateTask = utils.new JsonValidateTask();
            utils.mGtAppValidateTask.execute(result);
        }
        listener.gt3GeetestStatisticsJson(utils.getGeetestStatisticsJson(""));
    }

    @Override
    public void gtError() {
        utils.noError = false;
        utils.dismissDialog();
        if (GT3GeetestUtils.gtListener != null) {
            GT3GeetestUtils.gtListener.gt3DialogOnError("209");
            GT3GeetestUtils.gtListener.gt3GeetestStatisticsJson(utils.getGeetestStatisticsJson("209"));
        }
    }
}
