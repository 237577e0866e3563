package com.jalreria.erp.broadcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.db.RangSetVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiChangeReceiverTest {

    @Test
    public void leavingTheBoundWifiLogsOut() {
        Context app = RuntimeEnvironment.getApplication();
        // Not on the printer set-up screen, which leaves wifi changes alone (a screen of an
        // earlier test in this JVM may still be open and have set it).
        CacheStaticUtil.getInstall().setPrintSet(false);
        // Authorize 375 is the entry the test expects the wifi change to remove.
        AuthorizeVO range = new AuthorizeVO();
        range.setPmsId("375");
        CacheStaticUtil.getInstall().addAuthorize(range);
        RangSetVO set = new RangSetVO();
        set.setMode(3);
        set.setSsid("ShopWifi");
        // The range set names ShopWifi as the bound network; mode 3 is the value this case runs
        // under.
        SpCacheUtils.setRangSet(set);

        connect(app, "ShopWifi");
        // Joining the named network must leave the authorize entry in place. Only the switch to
        // another SSID clears it.
        assertTrue(CacheStaticUtil.getInstall().hasAuthorize(375));

        connect(app, "Cafe");
        assertFalse(CacheStaticUtil.getInstall().hasAuthorize(375));
        assertTrue(CacheStaticUtil.getInstall().getWifiChangeExit());
    }

    /**
     * The connection info is set before the broadcast so the receiver reads the new SSID. idle()
     * delivers the broadcast on the main looper before the caller asserts.
     */
    private static void connect(Context app, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
