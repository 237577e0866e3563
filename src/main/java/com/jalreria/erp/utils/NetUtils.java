package com.jalreria.erp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 网络状态、WiFi 信息，以及扫到的溯源码地址的识别
 */
public class NetUtils {

    /**
     * 溯源码地址中的路径标记；登录用的溯源码带 TRACE_LOGIN_PATH
     */
    private static final String TRACE_PATH = "/trace/";
    /**
     * This path also contains TRACE_PATH, so check2BarcodeUrl must exclude it explicitly.
     */
    private static final String TRACE_LOGIN_PATH = "/trace/login";

    public static boolean hasActiveNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean hasActiveWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 移动数据：0 未连接，1 连接中，2 已连接
     */
    public static int getMobileDataNetworkState(Context context) {
        // Only the active network is checked, so this gives 0 while WiFi is active even if mobile
        // data is up.
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        if (info.isConnected()) {
            return 2;
        }
        return info.isConnectedOrConnecting() ? 1 : 0;
    }

    /**
     * WifiManager.WIFI_STATE_*：3 为已开启
     */
    public static int getWifiState(Context context) {
        WifiManager manager = getWifiManager(context);
        return manager == null ? WifiManager.WIFI_STATE_UNKNOWN : manager.getWifiState();
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager manager = getWifiManager(context);
        return manager == null ? null : manager.getConnectionInfo();
    }

    /**
     * 当前 WiFi 的名称（不带引号）
     */
    public static String getRouterIp(Context context) {
        // Returns the SSID, not an address. Android wraps the SSID in double quotes, which are
        // stripped here. With no info the result is "".
        WifiInfo info = getWifiInfo(context);
        if (info == null || info.getSSID() == null) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }

    /**
     * 当前 WiFi 是否为门店设定的 WiFi（名称相同）
     */
    public static boolean equalRouterIp(Context context, String ssid) {
        // An empty ssid never matches, which also keeps "" from matching when no WiFi is
        // connected.
        return !TextUtils.isEmpty(ssid) && ssid.replace("\"", "").equals(getRouterIp(context));
    }

    public static boolean check2BarcodeUrl(String result) {
        return isHttp(result) && result.contains(TRACE_PATH) && !result.contains(TRACE_LOGIN_PATH);
    }

    public static boolean check2BarcodeLoginUrl(String result) {
        return isHttp(result) && result.contains(TRACE_LOGIN_PATH);
    }

    /**
     * 溯源地址中的条码：参数 code，没有时取最后一段路径
     */
    public static String getBarcodeResult(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter("code");
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        String last = uri.getLastPathSegment();
        return last == null ? "" : last;
    }

    private static boolean isHttp(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
