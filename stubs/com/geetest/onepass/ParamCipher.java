// Stand-in for the missing classes of the vendored Geetest OnePass SDK (com.geetest.onepass),
// written from the calls of its in-tree GOPGeetestUtils: seals the pre-gateway request and opens
// its answer with the request's random key, and builds the signed query of a CT gateway request.
package com.geetest.onepass;

import android.net.Uri;

public class ParamCipher {
    /**
     * The sealed text, or "" when it cannot be sealed.
     */
    public static String encrypt(String text, String randomKey) {
        try {
            return AesCipher.encrypt(text, randomKey);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The opened text, or "" when it cannot be opened.
     */
    public static String decrypt(String sealed, String randomKey) {
        try {
            return AesCipher.decrypt(sealed, randomKey);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * appId, timestamp and a SHA-256 signature of both with the key, as a query string.
     */
    public static String buildCtParams(String ctid, String ctkey) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = PhoneUtils.sha256(ctid + timestamp + ctkey);
        return new Uri.Builder().appendQueryParameter("appId", ctid).appendQueryParameter("timeStamp", timestamp)
                .appendQueryParameter("sign", sign).build().getEncodedQuery();
    }
}
