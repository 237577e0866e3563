// Stand-in for the missing classes of the vendored Geetest OnePass SDK (com.geetest.onepass),
// written from the calls of its in-tree GOPGeetestUtils: hashing, time stamps, the operator of the
// SIM card (CM, CU, CT) and of a phone number (by its prefix), and the network and SIM state.
package com.geetest.onepass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhoneUtils {
    private static final String[] CM_PREFIXES = {"134", "135", "136", "137", "138", "139", "147", "150", "151", "152",
            "157", "158", "159", "172", "178", "182", "183", "184", "187", "188", "198"};
    private static final String[] CU_PREFIXES = {"130", "131", "132", "145", "155", "156", "166", "171", "175", "176",
            "185", "186"};
    private static final String[] CT_PREFIXES = {"133", "149", "153", "173", "177", "180", "181", "189", "191", "199"};

    public static String sha256(String text) {
        return digest("SHA-256", text);
    }

    /**
     * MD5 of text, as hex.
     */
    public static String hashString(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(millis));
    }

    /**
     * False on emulators and test hosts.
     */
    public static boolean isRealDevice(Context context) {
        String fp = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return !(fp.startsWith("generic") || fp.contains("robolectric") || fp.contains("emulator")
                || "google_sdk".equals(Build.PRODUCT) || Build.MODEL.contains("Emulator"));
    }

    /**
     * The operator of the SIM card, or of the number when there is no SIM.
     */
    public static String getOperator(Context context, String phone) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op != null) {
            switch (op) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    return "CM";
                case "46001":
                case "46006":
                case "46009":
                    return "CU";
                case "46003":
                case "46005":
                case "46011":
                    return "CT";
                default:
                    break;
            }
        }
        return getRealOperator(phone);
    }

    /**
     * The operator a number belongs to, by its first three digits; "UNKNOWN" otherwise.
     */
    public static String getRealOperator(String phone) {
        if (phone == null || phone.length() < 3) return "UNKNOWN";
        String prefix = phone.substring(0, 3);
        for (String p : CM_PREFIXES) if (p.equals(prefix)) return "CM";
        for (String p : CU_PREFIXES) if (p.equals(prefix)) return "CU";
        for (String p : CT_PREFIXES) if (p.equals(prefix)) return "CT";
        return "UNKNOWN";
    }

    /**
     * {"operator": ..., "verified": ...} as text.
     */
    public static String buildOperatorState(String realOperator, boolean verified) {
        JSONObject state = new JSONObject();
        try {
            state.put("operator", realOperator);
            state.put("verified", verified);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return state.toString();
    }

    /**
     * "WIFI", "2G", "3G", "4G", "MOBILE" or "NONE".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "NONE";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "MOBILE";
        }
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isMobileDataEnabled(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm != null && tm.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static String getHost(String url) {
        return Uri.parse(url).getHost();
    }

    /**
     * The host's IPv4 address as an int in network order (low byte first); -1 when unknown.
     */
    public static int hostToAddress(String host) {
        try {
            byte[] a = InetAddress.getByName(host).getAddress();
            return (a[3] & 0xff) << 24 | (a[2] & 0xff) << 16 | (a[1] & 0xff) << 8 | (a[0] & 0xff);
        } catch (Exception e) {
            return -1;
        }
    }
}
