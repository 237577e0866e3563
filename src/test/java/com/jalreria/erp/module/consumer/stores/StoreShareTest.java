package com.jalreria.erp.module.consumer.stores;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.util.dialog.advertising.AdvertisingBannerDialog;
import com.pelnovik.hezisdk.listener.HzSDkBannerListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.jalreria.erp.module.consumer.ConsumerRun.ok;
import static com.jalreria.erp.module.consumer.ConsumerRun.open;
import static com.jalreria.erp.module.consumer.ConsumerRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A store's detail as the home's booking step opens it (alert flag and the guide's share url):
 * the ad dialog shows, its link opens the web page and "分享" shares the share url.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreShareTest {
    private static final String SHARE_URL = "http://127.0.0.1/share?u=5";
    private ErpStandInServer server;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void bookingStepDetailShowsTheAdWhoseShareSendsTheShareUrl() throws Exception {
        server.answerRaw("map/stores/profile/s1", 200, ok("{\"id\":\"s1\",\"title\":\"金店一号\",\"address\":\"中山路1号\"}"));
        ARouter.getInstance().build("/module/common/home/content/stores/detail").withString("KEY_SINGLE_BUNDLE", "s1")
                .withBoolean("KEY_MULTIPLE_BUNDLE", true).withString("KEY_TRIPLE_BUNDLE", SHARE_URL).navigation();
        Activity detail = open(app.getNextStartedActivity());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdvertisingBannerDialog);
        AdvertisingBannerDialog ad = (AdvertisingBannerDialog) ShadowDialog.getLatestDialog();

        // The ad service reports a tap on a banner link.
        HzSDkBannerListener banner = ReflectionHelpers.getField(ad.getBannerView(), "listener");
        assertTrue(banner.onBannerClick(ad.getBannerView(), 0, "http://127.0.0.1/promo"));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.jalreria.erp.module.common.web.WebViewActivity", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/promo", web.getStringExtra("KEY_SINGLE_BUNDLE"));

        assertEquals("分享", ad.getBtnPositive().getText().toString());
        ad.getBtnPositive().performClick();
        assertFalse(ad.isShowing());
        // The share list's last place is SMS, which carries the share url to the messaging app.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(SHARE_URL));
    }
}
