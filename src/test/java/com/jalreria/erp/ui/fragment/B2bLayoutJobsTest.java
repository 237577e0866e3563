package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * B2B jobs that a layout fault stopped, run from their menu tags
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class B2bLayoutJobsTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Screen 1312 threw on open: its goods page had no share, cart or tag views. */
    @Test
    public void goodsDetailShowsTheServedGoodsAndPutsThemInTheCart() throws Exception {
        ScreenRun.signIn(null, "1");
        // The page counts the view first and asks for the goods once that is answered.
        server.answer("goods/add/view/time", "{\"data\":{\"state\":true}}");
        server.answer("goods/detail/9", "{\"data\":{\"state\":\"true\",\"data\":{\"goods_name\":\"足金手镯\","
                + "\"goods_money_c\":\"1200\",\"goods_bar\":\"B001\",\"goods_type\":\"P\",\"goods_sale_mode\":\"0\",\"shop_id\":\"1\"}}}");
        Bundle args = new Bundle();
        args.putString("goods_id", "9");
        ScreenRun run = ScreenRun.open(1312, args);

        assertNotNull(ScreenRun.sent(server, "goods/add/view/time"));
        assertNotNull(ScreenRun.sent(server, "goods/detail/9"));
        // The goods fields live on the first page of the detail's pager.
        View page = goodsPage(run);
        assertEquals("足金手镯", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tvMoney)).getText().toString().startsWith("￥1200"));
        assertEquals("按件销售", ((TextView) page.findViewById(R.id.tvType)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutAddShopCart).getVisibility());

        page.findViewById(R.id.addShopCart).performClick();
        ErpStandInServer.Recorded add = ScreenRun.sent(server, "seller/query/add/9");
        assertNotNull(add);
        assertTrue(add.request.contains("idMode"));
    }

    private static View goodsPage(ScreenRun run) {
        ViewGroup pager = run.view(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.frameView) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no goods page in the detail's pager");
    }
}
