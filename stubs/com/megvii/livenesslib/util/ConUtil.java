// Stand-in for Megvii liveness (com.megvii), written from the project's calls: the device id
// sent with licence requests, made once and kept in the app's preferences.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ConUtil {
    public static String getUUIDString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("megvii_liveness", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
