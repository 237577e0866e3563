package com.jalreria.erp.module.consumer.stores;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.jalreria.erp.R;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static com.jalreria.erp.module.consumer.ConsumerRun.findText;
import static com.jalreria.erp.module.consumer.ConsumerRun.ok;
import static com.jalreria.erp.module.consumer.ConsumerRun.open;
import static com.jalreria.erp.module.consumer.ConsumerRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stores near the consumer, as the map tab of the consumer home opens them ("more experience"
 * passes the located point): the store list, a store's detail and the route to it.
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
    public void storeListOpensTheStoreAndItsRoute() throws Exception {
        server.answerRaw("map/stores/list", 200, ok("[{\"id\":\"s1\",\"title\":\"金店一号\",\"address\":\"中山路1号\","
                + "\"distance\":2345,\"latitude\":30.51,\"longitude\":114.31,\"authorized\":true}]"));
        server.answerRaw("map/stores/profile/s1", 200, ok("{\"id\":\"s1\",\"title\":\"金店一号\",\"address\":\"中山路1号\","
                + "\"latitude\":30.51,\"longitude\":114.31,\"authorized\":true}"));
        ARouter.getInstance().build("/module/common/home/content/stores")
                .withParcelable("KEY_SINGLE_BUNDLE", new LatLng(30.5, 114.3)).navigation();
        Activity list = open(app.getNextStartedActivity());
        waitFor(() -> findText(list.getWindow().getDecorView(), "2.35Km|中山路1号") != null);
        String query = server.lastRequest("map/stores/list").query;
        assertTrue(query, query.contains("longitude=114.3") && query.contains("latitude=30.5"));

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick();
        Activity detail = open(app.getNextStartedActivity());
        waitFor(() -> findText(detail.getWindow().getDecorView(), "中山路1号") != null);
        assertTrue(findText(detail.getWindow().getDecorView(), "已认证") != null);

        detail.findViewById(R.id.floatButton).performClick();
        Intent routeIntent = app.getNextStartedActivity();
        LatLonPoint end = routeIntent.getParcelableExtra("KEY_SINGLE_BUNDLE");
        assertEquals(30.51, end.getLatitude(), 1e-9);
        assertEquals("中山路1号", routeIntent.getStringExtra("KEY_MULTIPLE_BUNDLE"));
        assertEquals("com.jalreria.erp.module.common.route.RoutePlanningActivity", routeIntent.getComponent().getClassName());
    }
}
