package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The member analysis and sales-detail screens whose header cells are looked up inside viewTop,
 * opened from their tags against the stand-in ERP server: each names its columns and lists the
 * rows served.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsVipScreensTest {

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
    public void memberAnalysisListsTheShopsServedUnderItsHeader() throws Exception {
        // Two shops, so the list must hold both rows.
        server.answer("charts/vip/add/people", "{\"data\":[{\"shop_id\":\"1\",\"shop_name\":\"总店\",\"count_members\":\"12\"},"
                + "{\"shop_id\":\"2\",\"shop_name\":\"分店\",\"count_members\":\"3\"}]}");
        ScreenRun run = ScreenRun.open(1411, null);
        // Looked up inside viewTop because list rows carry a tvName of their own.
        assertEquals("门店", ((TextView) run.view(R.id.viewTop).findViewById(R.id.tvName)).getText().toString());
        AdapterView<?> list = run.view(R.id.list);
        // Returns non-null only once both shops served are in the list.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        assertNotNull(ScreenRun.findRow(list, "分店"));
    }

    @Test
    public void memberAnalysisDetailListsTheMonthsOfTheShopAsked() throws Exception {
        server.answer("charts/vip/shop/retail", "{\"data\":[{\"month\":\"5\",\"count_members\":\"12\"}]}");
        Bundle args = new Bundle();
        args.putString("shop_id", "2");
        ScreenRun run = ScreenRun.open(1413, args);
        assertEquals("月份", ((TextView) run.view(R.id.viewTop).findViewById(R.id.tvName)).getText().toString());
        // The shop_id from the arguments is passed on in the request body.
        assertTrue(ScreenRun.sent(server, "charts/vip/shop/retail").request.contains("\"shop_id\":\"2\""));
        AdapterView<?> list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        // The month "5" is shown as "5月".
        assertNotNull(ScreenRun.findRow(list, "5月"));
    }

    @Test
    public void serviceDetailListsTheServicesSoldInTheShopsAsked() throws Exception {
        server.answer("report/salesreportbytime/servicedetail", "{\"data\":[{\"service_name\":\"清洗\",\"number\":\"2\",\"money\":\"20\"}]}");
        Bundle args = new Bundle();
        args.putString("shop_id", "1");
        args.putString("mode", "1");
        ScreenRun run = ScreenRun.open(837, args);
        // The header of mode 1 names this column, looked up inside viewTop like the others.
        assertEquals("销售单数", ((TextView) run.view(R.id.viewTop).findViewById(R.id.tvNumber)).getText().toString());
        AdapterView<?> list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        assertNotNull(ScreenRun.findRow(list, "清洗"));
    }

    @Test
    public void otherDetailListsTheOtherGoodsUnderTheirClass() throws Exception {
        server.answer("report/salesreportbytime/otherdetail", "{\"data\":[{\"class_id\":\"7\",\"class_name\":\"包装\","
                + "\"other_name\":\"礼盒\",\"number\":\"1\",\"stock\":\"9\",\"money\":\"5\"}]}");
        Bundle args = new Bundle();
        args.putString("shop_id", "1");
        args.putString("mode", "1");
        ScreenRun run = ScreenRun.open(838, args);
        // The stock column appears only in this screen's header.
        assertEquals("库存数量", ((TextView) run.view(R.id.viewTop).findViewById(R.id.tvStock)).getText().toString());
        AdapterView<?> list = run.view(R.id.list);
        // One header row for the class, then its goods.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        assertNotNull(ScreenRun.findRow(list, "礼盒"));
    }
}
