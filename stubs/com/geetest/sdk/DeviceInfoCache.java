// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: gathers the device facts once started and keeps
// them until stopped.
package com.geetest.sdk;

import android.content.Context;

public class DeviceInfoCache {
    private static DeviceInfoCache instance;
    private final Context context;
    private String info = "";

    private DeviceInfoCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceInfoCache getInstance(Context context) {
        if (instance == null) instance = new DeviceInfoCache(context);
        return instance;
    }

    public synchronized void start() {
        info = GT3GainIp.getPhoneInfo(context);
    }

    public synchronized void stop() {
        info = "";
    }

    public synchronized String getInfo() {
        return info;
    }
}
