// Stand-in for the missing classes of the vendored Geetest OnePass SDK (com.geetest.onepass),
// written from the calls of its in-tree GOPGeetestUtils: adds the app's package name and a
// SHA-256 signature over the request's fields (sorted by name) to the request.
package com.geetest.onepass;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RequestSigner {
    public static void sign(Context context, JSONObject request) throws JSONException {
        request.put("package", context.getPackageName());
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = request.keys(); it.hasNext(); ) keys.add(it.next());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) sb.append(key).append('=').append(request.opt(key)).append('&');
        request.put("sign", PhoneUtils.sha256(sb.toString()));
    }
}
