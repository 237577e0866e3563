// Stand-in for the CMCC sign-in SDK (com.cmic.sso.sdk), written from the project's calls. There
// is no SIM card or mobile network here, so every token request answers, on the main thread,
// with a failure code and no token.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) instance = new AuthnHelper();
        return instance;
    }

    public void getToken(String appId, String appKey, final TokenListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("resultCode", "200010");
            answer.put("desc", "no SIM card");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(answer));
    }
}
