package com.jalreria.erp.module.business.home.own.lease;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.account.BusinessHomeOwnLeaseAccountActivity;
import com.jalreria.erp.module.business.home.own.lease.account.arrears.HomeOwnLeaseAccountArrearsActivity;
import com.jalreria.erp.module.business.home.own.lease.document.common.BusinessHomeOwnLeaseDocumentCommonFragment;
import com.jalreria.erp.module.business.home.own.lease.remand.BusinessHomeOwnLeaseRemandActivity;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaseCentreTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // 250 tries at 20 ms is about 5 s. The final assertTrue checks again, so a timeout fails
        // as an assertion instead of passing silently.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /**
     * With from null, the started activity is read from the application, where ARouter starts
     * through the application context are recorded; otherwise it is read from the given activity.
     * The activity is built from the intent so its extras reach it, and setup runs it to resumed.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static BusinessHomeOwnLeaseActivity openCentre() {
        // Navigating with the application context records the start on the application, hence
        // next(null, ...).
        ARouter.getInstance().build("/module/business/home/own/lease").navigation(RuntimeEnvironment.getApplication());
        BusinessHomeOwnLeaseActivity centre = next(null, BusinessHomeOwnLeaseActivity.class);
        // Idling runs work the centre posted while starting, such as filling the tile grid.
        shadowOf(Looper.getMainLooper()).idle();
        return centre;
    }

    private static void tapTile(BusinessHomeOwnLeaseActivity centre, int index) {
        RecyclerView grid = centre.mViewBinding.layout.layout.recyclerView.recyclerView;
        // The centre is expected to show exactly four tiles. The tests tap indices 2 and 3.
        assertEquals(4, grid.getAdapter().getItemCount());
        // RecyclerView creates view holders only after measure and layout. Without them,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void accountCentreSumsTheServedAccountsAndTheArrearsPageGetsThemThroughARouter() throws Exception {
        // Arrears are expected to be the sum of credit_used (120 + 30 = 150). The unsettled
        // balance is the sum of balance (10 + 5 = 15).
        server.answerRaw("/api/merchant/accounts", 200, "{\"code\":200,\"data\":["
                + "{\"shop_id\":1,\"shop_name\":\"东门店\",\"credit_used\":120,\"balance\":10},"
                + "{\"shop_id\":2,\"shop_name\":\"西门店\",\"credit_used\":30,\"balance\":5}]}");
        BusinessHomeOwnLeaseActivity centre = openCentre();

        tapTile(centre, 2);
        BusinessHomeOwnLeaseAccountActivity account = next(centre, BusinessHomeOwnLeaseAccountActivity.class);
        TextView arrears = account.mViewBinding.llArrears.tvArrears;
        await(() -> "150".equals(arrears.getText().toString()));
        assertEquals("15", account.mViewBinding.llUnsettled.tvAccountBalance.getText().toString());

        // two shops: the list page, whose @Autowired fields come through the Gson serialization service
        account.mViewBinding.llArrears.llArrears.performClick();
        // The arrears page is started through ARouter with the application context, so its intent
        // is recorded on the application, not on the account activity.
        HomeOwnLeaseAccountArrearsActivity page = next(null, HomeOwnLeaseAccountArrearsActivity.class);
        List<String> shown = texts(page.findViewById(android.R.id.content), new ArrayList<>());
        // The page shows the same 150 total with a currency sign.
        assertTrue(shown.toString(), shown.contains("￥150"));
        assertTrue(shown.toString(), shown.contains("东门店") && shown.contains("西门店"));
    }

    @Test
    public void remandTileListsTheDocumentsServedForStatusZeroAndTwo() throws Exception {
        server.answerRaw("/api/merchant/orders", 200, "{\"code\":200,\"data\":["
                + "{\"id\":\"7\",\"code\":\"ZL0007\",\"s_name\":\"东门店\",\"expired_at\":\"2019-03-01 10:00:00\"},"
                + "{\"id\":\"9\",\"code\":\"ZL0009\",\"s_name\":\"西门店\",\"expired_at\":\"2019-03-05 10:00:00\"}]}");
        BusinessHomeOwnLeaseActivity centre = openCentre();

        tapTile(centre, 3);
        BusinessHomeOwnLeaseRemandActivity remand = next(centre, BusinessHomeOwnLeaseRemandActivity.class);
        BusinessHomeOwnLeaseDocumentCommonFragment list = (BusinessHomeOwnLeaseDocumentCommonFragment)
                remand.getSupportFragmentManager().findFragmentById(com.jalreria.erp.R.id.container);
        RecyclerView rows = list.mViewBinding.recyclerView.recyclerView;
        await(() -> rows.getAdapter().getItemCount() == 2);
        // The status list may be sent as "0,2" or with the comma encoded as %2C. The pattern
        // accepts either.
        assertTrue(server.lastRequest("/api/merchant/orders").query, server.lastRequest("/api/merchant/orders").query.matches(".*status=0(,|%2C)2.*"));

        // Rows are bound only after measure and layout, so their texts can be read only after
        // this.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> shown = texts(rows, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("ZL0007") && shown.contains("ZL0009"));
        // The row shows the date part of expired_at after the label: "2019-03-05 10:00:00" becomes
        // "还货：2019-03-05".
        assertTrue(shown.toString(), shown.contains("还货：2019-03-05"));
    }
}
