/*
 * Tracks the login state and a first-run flag in a singleton. pullState combines the pushed flag
 * with the cached SSO info instead of trusting the flag alone.
 */
package com.jalreria.erp.globle;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.vo.LoginSsoVo;

public class LoginStateContainer {
    private static final String TAG = "LoginStateContainer";
    private boolean hasLogin = false;
    private boolean isFirst = false;

    public static void pushState(boolean hasLogin) {
        Holder.INSTANCE.hasLogin = hasLogin;
    }

    public static void pushFirstFlag(boolean isFirst) {
        Holder.INSTANCE.isFirst = isFirst;
    }

    public static boolean pullState() {
        final LoginSsoVo lsv = SpCacheUtils.getSsoInfo();
        Log.d(TAG, "pullState: info");
        // For example, after pushState(true), a missing SSO record or an empty access token still
        // yields false.
        return Holder.INSTANCE.hasLogin && lsv != null && !TextUtils.isEmpty(lsv.getAccess_token());
    }

    public static boolean pullFirstFlag() {
        return Holder.INSTANCE.isFirst;
    }

    private static class Holder {
        private static LoginStateContainer INSTANCE = new LoginStateContainer();
    }
}
