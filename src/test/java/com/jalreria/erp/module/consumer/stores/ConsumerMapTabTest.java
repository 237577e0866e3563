package com.jalreria.erp.module.consumer.stores;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import static com.jalreria.erp.module.consumer.ConsumerRun.findText;
import static com.jalreria.erp.module.consumer.ConsumerRun.ok;
import static com.jalreria.erp.module.consumer.ConsumerRun.open;
import static com.jalreria.erp.module.consumer.ConsumerRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stores on the map tab of the consumer home: the device's fix (or the server's network fix when
 * the device fails) centres the map, which asks for the stores there, marks them and shows the
 * selected one; the guide strip and tabs lead on with the served urls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAMap.class, ShadowAMapLocationClient.class},
        instrumentedPackages = {"com.amap.api.maps", "com.amap.api.location"})
public class ConsumerMapTabTest {
    private ErpStandInServer server;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // Not yet credited: the guide strip's first open step is credit.
        server.answerRaw("map/guide-step", 200, ok("{\"gift\":true,\"credited\":false}"));
        server.answerRaw("map/guides-url", 200, ok("{\"free\":\"http://127.0.0.1/free\",\"limit\":\"http://127.0.0.1/limit\","
                + "\"guide\":\"http://127.0.0.1/guide\",\"share\":\"http://127.0.0.1/share\"}"));
        // Answered with the raw envelope, code 200 and state true, not wrapped by ok().
        server.answerRaw("map/renters/coordinate", 200, "{\"code\":200,\"state\":true,\"msg\":\"\"}");
        server.answerRaw("map/stores", 200, ok("[{\"id\":\"s1\",\"latitude\":30.51,\"longitude\":114.31},"
                + "{\"id\":\"s2\",\"latitude\":30.52,\"longitude\":114.32}]"));
        server.answerRaw("map/stores/profile/s1", 200, ok("{\"id\":\"s1\",\"title\":\"金店一号\",\"authorized\":true}"));
        // This network fix is used only when the device fails to get a fix.
        server.answerRaw("map/net-location", 200, ok("{\"latitude\":31.2,\"longitude\":121.4}"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Opens the consumer home by its route; its map tab then asks the device for a fix. */
    private ConsumerHomeActivity openHomeAndReport(int errorCode) throws Exception {
        ARouter.getInstance().build("/module/consumer/home").navigation();
        ConsumerHomeActivity home = open(app.getNextStartedActivity());
        // Reporting before the map tab has started the client with a listener would hit a null
        // listener.
        waitFor(ShadowAMapLocationClient::isWaiting);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        // An error code of 0 marks a good fix. Any other code, such as 12 below, makes the tab
        // fall back to the server's fix.
        fix.setErrorCode(errorCode);
        ShadowAMapLocationClient.report(fix);
        return home;
    }

    @Test
    public void aDeviceFixShowsTheStoresAroundItAndTheSelectedOnesDetail() throws Exception {
        ConsumerHomeActivity home = openHomeAndReport(0);
        waitFor(() -> findText(home.getWindow().getDecorView(), "金店一号") != null);
        assertNotNull(findText(home.getWindow().getDecorView(), "已认证"));
        // cid=0 and sid=0 are always part of the stores query.
        assertEquals("longitude=114.3&latitude=30.5&cid=0&sid=0", server.lastRequest("map/stores").query);
        waitFor(() -> server.lastRequest("map/renters/coordinate") != null);
        // A good device fix is reported to the server as a form body.
        assertEquals("longitude=114.3&latitude=30.5", server.lastRequest("map/renters/coordinate").body);
        // The own position first, then the stores, the selected one last.
        assertEquals(Arrays.asList(new LatLng(30.5, 114.3), new LatLng(30.52, 114.32), new LatLng(30.51, 114.31)),
                ShadowAMap.MARKERS);

        // The guide strip runs its first open step (credit), handing on the served share url.
        TabLayout tabs = home.findViewById(R.id.tabAction);
        // The four action tabs come only after the guides' urls have arrived.
        waitFor(() -> tabs.getTabCount() == 4);
        home.findViewById(R.id.llTrial).performClick();
        Intent credit = app.getNextStartedActivity();
        assertEquals("com.jalreria.erp.module.consumer.home.own.credit.ConsumerOwnCreditRaiseReplaceActivity",
                credit.getComponent().getClassName());
        assertEquals("http://127.0.0.1/share", credit.getStringExtra("KEY_SINGLE_BUNDLE"));
        // The tab at index 2 opens the served guide url.
        tabs.getTabAt(2).select();
        assertEquals("http://127.0.0.1/guide", app.getNextStartedActivity().getStringExtra("KEY_SINGLE_BUNDLE"));
    }

    @Test
    public void theBookingStepOpensTheSelectedStoreWithTheShareUrl() throws Exception {
        // Credited: the first open step becomes the booking, which opens the selected store s1.
        server.answerRaw("map/guide-step", 200, ok("{\"gift\":true,\"credited\":true}"));
        ConsumerHomeActivity home = openHomeAndReport(0);
        TabLayout tabs = home.findViewById(R.id.tabAction);
        waitFor(() -> tabs.getTabCount() == 4);
        home.findViewById(R.id.llTrial).performClick();
        Intent detail = app.getNextStartedActivity();
        assertEquals("s1", detail.getStringExtra("KEY_SINGLE_BUNDLE"));
        // The detail shows its share ad only with this url.
        assertEquals("http://127.0.0.1/share", detail.getStringExtra("KEY_TRIPLE_BUNDLE"));
    }

    @Test
    public void aFailedFixAsksTheServerWhereTheDeviceIs() throws Exception {
        openHomeAndReport(12);
        waitFor(() -> server.lastRequest("map/stores") != null);
        assertEquals("longitude=121.4&latitude=31.2&cid=0&sid=0", server.lastRequest("map/stores").query);
        // A fix taken from the server is never reported back as the renter's coordinate.
        assertNull(server.lastRequest("map/renters/coordinate"));
    }
}
