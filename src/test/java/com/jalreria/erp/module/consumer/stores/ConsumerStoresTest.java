package com.jalreria.erp.module.consumer.stores;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.jalreria.erp.R;
import com.jalreria.erp.globle.ClientStateContainer;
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

import static com.jalreria.erp.module.consumer.ConsumerRun.findText;
import static com.jalreria.erp.module.consumer.ConsumerRun.ok;
import static com.jalreria.erp.module.consumer.ConsumerRun.open;
import static com.jalreria.erp.module.consumer.ConsumerRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stores near the consumer, as the map tab of the consumer home opens them ("more experience"
 * passes the located point): the store list, a store's detail with its booking, and the route to it;
 * the detail that the home's booking step opens also shows a share ad.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerStoresTest {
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
    public void storeListOpensTheStoreItsBookingAndRoute() throws Exception {
        // The distance is in metres: 2345 is shown as "2.35Km".
        server.answerRaw("map/stores/list", 200, ok("[{\"id\":\"s1\",\"title\":\"金店一号\",\"address\":\"中山路1号\","
                + "\"distance\":2345,\"latitude\":30.51,\"longitude\":114.31,\"authorized\":true}]"));
        server.answerRaw("map/stores/profile/s1", 200, ok("{\"id\":\"s1\",\"title\":\"金店一号\",\"address\":\"中山路1号\","
                + "\"latitude\":30.51,\"longitude\":114.31,\"authorized\":true}"));
        // Credited and not yet booked, so the detail's booking button is enabled.
        server.answerRaw("map/guide-step", 200, ok("{\"credited\":true,\"booked\":false}"));
        // Answered with the raw envelope, not wrapped by ok().
        server.answerRaw("map/renters/book", 200, "{\"code\":200,\"state\":true,\"msg\":\"\"}");
        // The consumer home marks the client as a consumer before the map tab opens stores.
        ClientStateContainer.pushConsumer();
        ARouter.getInstance().build("/module/common/home/content/stores")
                .withParcelable("KEY_SINGLE_BUNDLE", new LatLng(30.5, 114.3)).navigation();
        Activity list = open(app.getNextStartedActivity());
        // 2345 / 1000 = 2.345, shown to two places as 2.35 and joined to the address by "|".
        waitFor(() -> findText(list.getWindow().getDecorView(), "2.35Km|中山路1号") != null);
        String query = server.lastRequest("map/stores/list").query;
        assertTrue(query, query.contains("longitude=114.3") && query.contains("latitude=30.5"));

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first row is the only store served.
        rows.getChildAt(0).performClick();
        Activity detail = open(app.getNextStartedActivity());
        waitFor(() -> findText(detail.getWindow().getDecorView(), "中山路1号") != null);
        assertTrue(findText(detail.getWindow().getDecorView(), "已认证") != null);
        // A credited consumer may book an authorised store.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "预约") != null
                && findText(detail.getWindow().getDecorView(), "预约").isEnabled());
        findText(detail.getWindow().getDecorView(), "预约").performClick();
        waitFor(() -> server.lastRequest("map/renters/book") != null);
        // The booking is sent as a form body carrying the store id.
        assertTrue(server.lastRequest("map/renters/book").body.contains("id=s1"));
        // Once the booking succeeds, the button's label turns to "已预约".
        waitFor(() -> findText(detail.getWindow().getDecorView(), "已预约") != null);

        detail.findViewById(R.id.floatButton).performClick();
        Intent routeIntent = app.getNextStartedActivity();
        // The route target is a services LatLonPoint, not the maps LatLng the list was given.
        LatLonPoint end = routeIntent.getParcelableExtra("KEY_SINGLE_BUNDLE");
        assertEquals(30.51, end.getLatitude(), 1e-9);
        assertEquals("中山路1号", routeIntent.getStringExtra("KEY_MULTIPLE_BUNDLE"));
        assertEquals("com.jalreria.erp.module.common.route.RoutePlanningActivity", routeIntent.getComponent().getClassName());
    }

    /** The booking step's detail (alert flag and the guide's share url): its ad's link and "分享". */
    @Test
    public void bookingStepDetailShowsTheAdWhoseShareSendsTheShareUrl() throws Exception {
        server.answerRaw("map/stores/profile/s1", 200, ok("{\"id\":\"s1\",\"title\":\"金店一号\",\"address\":\"中山路1号\"}"));
        // KEY_MULTIPLE_BUNDLE is the alert flag and KEY_TRIPLE_BUNDLE the share url. With both
        // set, the detail shows the ad dialog.
        ARouter.getInstance().build("/module/common/home/content/stores/detail").withString("KEY_SINGLE_BUNDLE", "s1")
                .withBoolean("KEY_MULTIPLE_BUNDLE", true).withString("KEY_TRIPLE_BUNDLE", "http://127.0.0.1/share?u=5").navigation();
        Activity detail = open(app.getNextStartedActivity());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdvertisingBannerDialog);
        AdvertisingBannerDialog ad = (AdvertisingBannerDialog) ShadowDialog.getLatestDialog();

        // The ad service reports a tap on a banner link.
        HzSDkBannerListener banner = ReflectionHelpers.getField(ad.getBannerView(), "listener");
        // The listener returns true for a handled tap, and the link opens in the app's web view.
        assertTrue(banner.onBannerClick(ad.getBannerView(), 0, "http://127.0.0.1/promo"));
        // The detail activity started the web page, so its own shadow holds the intent.
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.jalreria.erp.module.common.web.WebViewActivity", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/promo", web.getStringExtra("KEY_SINGLE_BUNDLE"));

        assertEquals("分享", ad.getBtnPositive().getText().toString());
        ad.getBtnPositive().performClick();
        // "分享" closes the ad before the share list opens.
        assertFalse(ad.isShowing());
        // The share list's last place is SMS, which carries the share url to the messaging app.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS text carries the whole share url, query included.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("http://127.0.0.1/share?u=5"));
    }
}
