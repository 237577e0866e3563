// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: the SDK version and the device facts sent with a
// captcha request (model, system version, network, local IP address).
package com.geetest.sdk;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class GT3GainIp {
    public static final String gt3_version = "3.5.0";

    public static String getPhoneInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("model", Build.MODEL);
            info.put("brand", Build.BRAND);
            info.put("os", "android " + Build.VERSION.RELEASE);
            info.put("net", new NetworkInfoHelper().getNetworkType(context));
            info.put("ip", localIp());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info.toString();
    }

    private static String localIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a.getAddress().length == 4) return a.getHostAddress();
                }
            }
        } catch (Exception ignored) {
            // no interfaces to read
        }
        return "";
    }
}
