// Stand-in for the CMCC sign-in SDK (com.cmic.sso.sdk), written from the project's calls: gets
// the answer of a token request as JSON (resultCode, and token on success).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject object);
}
