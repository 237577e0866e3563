// Stand-in for hss01248 DialogUtil / StyledDialog (com.hss01248.dialog), written from the project's calls:
// one dialog being built: set its activity, then show it.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Dialog;

public class ConfigBean {
    interface Factory {
        Dialog create(Activity activity);
    }

    private final Factory factory;
    private Activity activity;

    ConfigBean(Factory factory) {
        this.factory = factory;
    }

    public ConfigBean setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Shows the dialog over the given activity, or over the top one when none was set; null
     * when there is no activity to show it in.
     */
    public Dialog show() {
        Activity host = activity != null ? activity : ActivityStackManager.getInstance().getTopActivity();
        if (host == null || host.isFinishing()) return null;
        Dialog dialog = factory.create(host);
        dialog.show();
        return dialog;
    }
}
