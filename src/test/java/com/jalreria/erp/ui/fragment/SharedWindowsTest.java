package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.jalreria.erp.R;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared windows of the screens (fragment_window and its rows), from their menu tags against
 * the stand-in ERP server.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWindowsTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void scanPickWindowShowsEveryGoodsFoundAndAddsThePickedOne() throws Exception {
        server.answer("retail/query", "{\"data\":{\"state\":true,\"extend\":1,\"data\":["
                + "{\"goods_id\":\"11\",\"goods_name\":\"足金戒指\",\"goods_bar\":\"G011\"},"
                + "{\"goods_id\":\"12\",\"goods_name\":\"足金手链\",\"goods_bar\":\"G012\"}]}}");
        ScreenRun run = ScreenRun.open(1388, null);
        // "G01" matches both served goods, so a pick window is shown instead of a single goods
        // being added.
        run.activity.onScan("G01");
        assertTrue(ScreenRun.sent(server, "retail/query").request.contains("\"code\":\"G01\""));

        // Both goods found stand in the pick window's list, one row each.
        ListView list = ScreenRun.waitFor(() -> {
            // windowView may give null until the window is open, so null is polled past.
            ListView shown = run.windowView(R.id.list);
            return shown != null && shown.getChildCount() == 2 ? shown : null;
        });
        assertNotNull(list);
        assertNotNull(ScreenRun.findText(list.getChildAt(1), "足金手链"));

        // The second one picked goes into the cart.
        list.getChildAt(1).performClick();
        // The picked goods' id (12) goes in the path, and the body carries idMode "1".
        assertTrue(ScreenRun.sent(server, "seller/query/add/12").request.contains("\"idMode\":\"1\""));
    }
}
