/*
 * Forces a logout on a network change when the current router no longer matches the one recorded
 * in the range setting. This applies only while hasAuthorize(375) is true, wifi info and an active
 * network exist, no temporary company code is set, the range mode is neither 0 nor 1, and
 * getPrintSet is false.
 */
package com.jalreria.erp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.ActivityManager;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.vo.db.RangSetVO;

public class WifiChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiInfo wifiInfo = NetUtils.getWifiInfo(context);
        if (CacheStaticUtil.getInstall().hasAuthorize(375)
                && wifiInfo != null
                && NetUtils.hasActiveNetwork(context)
                && TextUtils.isEmpty(SpCacheUtils.getTempCompanyCode())) {
            RangSetVO rangSetVO = SpCacheUtils.getRangSet();
            if (rangSetVO.getMode() == 0 || rangSetVO.getMode() == 1) {
                return;
            }
            if (CacheStaticUtil.getInstall().getPrintSet()){
                return;
            }
            // log out when the connected wifi differs from the bound one
            String bssid = NetUtils.getRouterIp(context);
            String logoutTime = SpCacheUtils.getRangSet().getSsid();
            // An empty value on either side counts as a mismatch, so with no recorded logoutTime
            // every qualifying change logs out.
            if (TextUtils.isEmpty(bssid) || TextUtils.isEmpty(logoutTime) || !bssid.equals(logoutTime)) {
                ActivityManager.getInstall().backToLoginActivity();
                CacheStaticUtil.getInstall().clearAuthorize();
                CacheStaticUtil.getInstall().setWifiChangeExit(true);
            }
        }
    }
}
