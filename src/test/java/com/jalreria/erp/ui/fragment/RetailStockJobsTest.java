/*
 * Drives retail, allocation, stock-take, goods search and cashier screens under Robolectric. Each
 * screen is opened by its menu tag through open(), against an ErpStandInServer that is started
 * before each test and closed after it. Each test gives the server a canned reply per path, acts
 * on the screen, then uses waitFor to run the main looper until a request is recorded or a view
 * appears, because replies come back through that looper. count, dialogView and findByText read
 * the recorded requests and the latest dialog. signInAtShopTwo and ScreenRun set up the signed-in
 * shop and hold or release the app's net thread.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.ShopVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * The retail and stock jobs from their menu tags (FragmentActivity with extra "action", which makes
 * FragmentUtil create the screen) against the stand-in ERP server.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailStockJobsTest {

    /**
     * A new server per test, started in setUp and closed in tearDown, so canned answers and
     * recorded requests never carry over from one test to the next.
     */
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
    public void counterScanOfAnUnknownBarcodeOffersToCreateTheGoodsWithThatBarcode() throws Exception {
        // A failed lookup with extend 1; the test expects this reply to bring up a dialog with a
        // create button instead of a plain message.
        server.answer("retail/query", "{\"data\":{\"state\":false,\"extend\":1,\"msg\":\"\"}}");
        FragmentActivity counter = open(87);
        EditText barcode = (EditText) counter.findViewById(R.id.metBarcode);
        barcode.setText("B0001");
        // The search action on the barcode field sends the retail query, whose body is then
        // checked for the typed code.
        barcode.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(waitFor(() -> server.lastRequest("retail/query")).request.contains("B0001"));
        // dialogView returns null until the latest shown dialog holds a view with exactly this
        // text, so waitFor keeps polling until the dialog is up and then the button is clicked.
        waitFor(() -> dialogView("新建")).performClick();
        // The counter opens each page in a new FragmentActivity with the tag as "action".
        Intent next = shadowOf(counter).getNextStartedActivity();
        // The started page must carry action 841, and it is then built from that same intent, as
        // the menu would start it.
        assertEquals(841, next.getIntExtra("action", 0));
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
        // Runs the work that setup posted to the main looper, so the fragment is attached before
        // it is looked up.
        idle();
        Fragment create = page.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        assertTrue(create instanceof RetailNewCreateGoodsFragment);
        // The create screen must start with the scanned code already in its code field.
        assertEquals("B0001", ((MyEditText) create.getView().findViewById(R.id.etCode)).getInputValue());
    }

    @Test
    public void aScannersEnterKeyInTheCounterBarcodeFieldSearchesTheBarcodeOnce() throws Exception {
        // extend 0 with a message: only the message dialog is expected.
        server.answer("retail/query", "{\"data\":{\"state\":false,\"extend\":0,\"msg\":\"没有这件商品\"}}");
        FragmentActivity counter = open(87);
        EditText barcode = (EditText) counter.findViewById(R.id.metBarcode);
        barcode.setText("B0002");
        // A scanner ends a code with Enter, so both the down and the up event are sent, as a real
        // key press would send them.
        barcode.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        barcode.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));

        assertTrue(waitFor(() -> server.lastRequest("retail/query")).request.contains("B0002"));
        waitFor(() -> dialogView("没有这件商品"));
        // Exactly one query: the down and up events together must not search twice.
        assertEquals(1, count("retail/query"));
    }

    @Test
    public void theCounterCartShowsTheWeightOfWeighedGoodsWithItsUnit() throws Exception {
        // The cart is loaded only with a signed-in user.
        SpCacheUtils.setAuthInfo(new AuthInfoVO());
        // One weighed row, goods_type M, with weight 1.2 and unit g.
        server.answer("seller/v2/scart", "{\"data\":{\"nList\":[{\"goods_type\":\"M\",\"goods_name\":\"足金\",\"goods_weights\":\"1.2\",\"goods_weights_unit\":\"g\",\"goods_number\":\"1\"}]}}");
        FragmentActivity counter = open(87);
        AdapterView<?> cart = (AdapterView<?>) counter.findViewById(R.id.list);
        // Polls until the list has laid out exactly one row, then hands back that row.
        View row = waitFor(() -> cart.getChildCount() == 1 ? cart.getChildAt(0) : null);
        // 1.2 is shown with three decimals and the unit appended: 1.200g.
        assertEquals("1.200g", ((MyTitleTextView) row.findViewById(R.id.tvWeight)).getInputValue());
    }

    @Test
    public void allocationNewBillSendsTheScannedGoodsFromTheSendingShop() throws Exception {
        // Done before opening, because the new bill's query is expected to name shop 2 as the
        // sender.
        signInAtShopTwo();
        server.answer("allocation/bill/list", "{\"data\":[{\"bill_id\":\"5\",\"bill_code\":\"DB005\"}]}");
        // A successful query reply whose data has insert true.
        server.answer("allocation/bill/query", "{\"data\":{\"state\":true,\"data\":{\"insert\":true}}}");

        FragmentActivity allocation = open(48);
        AdapterView<?> bills = (AdapterView<?>) allocation.findViewById(R.id.list);
        // Waits until the bill list's reply is on screen before going on to the new bill page.
        waitFor(() -> bills.getAdapter().getCount() == 1 ? Boolean.TRUE : null);
        allocation.getTopOtherButton().performClick();
        idle();
        // The new bill page is looked up by its fragment tag.
        Fragment newBill = allocation.getSupportFragmentManager().findFragmentByTag("565");
        assertTrue(newBill instanceof AllocationBillNewFragment);
        waitFor(() -> server.lastRequest("allocation/bill/goods/list"));
        // The count is taken after the first goods list request, so the later wait can tell a
        // reload apart from that first load.
        int listLoads = count("allocation/bill/goods/list");

        EditText barcode = (EditText) newBill.getView().findViewById(R.id.metBarcode);
        barcode.setText("A0001");
        barcode.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String query = waitFor(() -> server.lastRequest("allocation/bill/query")).request;
        assertTrue(query.contains("A0001"));
        // The query carries the signed-in user's shop, 2, as the sending shop.
        assertTrue(query.contains("\"shop\":\"2\""));
        // The server put the goods on the bill: the goods list is loaded again.
        waitFor(() -> count("allocation/bill/goods/list") > listLoads ? Boolean.TRUE : null);
    }

    @Test
    public void aCodeScannedWhileTheAllocationGoodsReloadLeavesTheReloadToTheList() throws Exception {
        signInAtShopTwo();
        // No bills, so there is no bill list to wait for before the new bill page is opened.
        server.answer("allocation/bill/list", "{\"data\":[]}");
        server.answer("allocation/bill/goods/list", "{\"data\":{\"list\":[{\"goods_id\":\"G1\"}]}}");
        FragmentActivity allocation = open(48);
        allocation.getTopOtherButton().performClick();
        idle();
        View bill = allocation.getSupportFragmentManager().findFragmentByTag("565").getView();
        AdapterView<?> goods = (AdapterView<?>) bill.findViewById(R.id.list);
        // The first load shows one goods row.
        waitFor(() -> goods.getAdapter().getCount() == 1 ? Boolean.TRUE : null);
        // Waits until the first load's reply has been handed to the screen before the answers
        // below are changed.
        ScreenRun.sent(server, "allocation/bill/goods/list");

        // The reload will bring two rows and the scan will fail, so a count of two can only come
        // from the reload's reply.
        server.answer("allocation/bill/goods/list", "{\"data\":{\"list\":[{\"goods_id\":\"G1\"},{\"goods_id\":\"G2\"}]}}");
        server.answer("allocation/bill/query", "{\"data\":{\"state\":false,\"msg\":\"没有这件商品\"}}");
        // The app's net thread is held, so the reload is still on its way when the code is scanned.
        CountDownLatch onItsWay = ScreenRun.holdNet();
        PullToRefreshLayout pull = (PullToRefreshLayout) bill.findViewById(R.id.refresh_view);
        // The pull-to-refresh listener is a private field, so it is read by reflection and called
        // as a pull would call it.
        ReflectionHelpers.<PullToRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh(pull);
        // Moves the main looper clock on by one second so work posted by the refresh runs, while
        // the reload request still waits behind the held net thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scanned while the reload is on its way; the failing query is queued behind the reload on
        // the same net thread.
        allocation.onScan("A0001");
        // Releases the net thread: the reload and then the query run, and their replies come back
        // through the main looper.
        onItsWay.countDown();
        // Passes only if the reload's two rows reach the list despite the scan in between.
        waitFor(() -> goods.getAdapter().getCount() == 2 ? Boolean.TRUE : null);
    }

    @Test
    public void stockTakeAsksTheShopsCheckBillsAndJoiningOneOpensTheScan() throws Exception {
        // One bill with id 9 and is_offline 1; joining it posts to the path carrying that id.
        server.answer("check/choose/bill/list", "{\"data\":[{\"bill_id\":\"9\",\"is_offline\":\"1\"}]}");
        server.answer("check/bill/main/add/9", "{\"data\":{\"state\":true,\"data\":{\"isOk\":\"0\"}}}");
        FragmentActivity check = open(90);
        // The bill list request must name the shop.
        assertTrue(waitFor(() -> server.lastRequest("check/choose/bill/list")).request.contains("shop"));
        AdapterView<?> bills = (AdapterView<?>) check.findViewById(R.id.list);
        View row = waitFor(() -> bills.getChildCount() == 1 ? bills.getChildAt(0) : null);
        // The tap goes to the row's left item view, not to the row itself.
        row.findViewById(R.id.item_left).performClick();
        waitFor(() -> server.lastRequest("check/bill/main/add/9"));
        // waitFor returns the fragment under tag 1326 once it exists, and it must be the scan
        // page.
        assertTrue(waitFor(() -> check.getSupportFragmentManager().findFragmentByTag("1326")) instanceof CheckInScanFragment);
    }

    @Test
    public void goodsSearchShowsTheClassesAndADiamondClassOpensTheDiamondSearch() throws Exception {
        // A single class with sType 3.
        server.answer("system/classes/list", "{\"data\":[{\"classe_id\":\"7\",\"classe_name\":\"裸钻\",\"sType\":\"3\"}]}");
        FragmentActivity search = open(552);
        AdapterView<?> classes = (AdapterView<?>) search.findViewById(R.id.gridview);
        // One class padded with two blanks to a row of three.
        waitFor(() -> classes.getAdapter().getCount() == 3 ? Boolean.TRUE : null);
        classes.performItemClick(null, 0, 0);
        idle();
        // A fragment under tag 665 must exist after the click.
        assertNotNull(search.getSupportFragmentManager().findFragmentByTag("665"));
    }

    @Test
    public void cashierOpensTheCheckoutOfTheBillHandedBack() throws Exception {
        // An empty list, so the cashier's own list load gets a reply.
        server.answer("presale/or/salesurvey/list", "{\"data\":[]}");
        // Set before opening, because the cashier reads this id as it starts.
        CacheStaticUtil.getInstall().setCashierDestoryBillId("88");
        FragmentActivity cashier = open(135);
        // Present right after open, without waiting for any reply.
        assertNotNull(cashier.getSupportFragmentManager().findFragmentByTag("588"));
        // Taken once: the id is cleared so coming back does not open it again.
        assertEquals("", CacheStaticUtil.getInstall().getCashierDestoryBillId());
        // The opened checkout asks for the order with id 88.
        assertTrue(waitFor(() -> server.lastRequest("documents/order/query")).request.contains("88"));
    }

    // ------------------------------------------------------------------ helpers

    /** A shop user of shop 2, which is the sending unit of a new allocation bill. */
    private static void signInAtShopTwo() {
        // No user id, only shop 2.
        ScreenRun.signIn(null, "2");
        ShopVO shop = new ShopVO();
        shop.setShop_id("2");
        shop.setShop_name("二号店");
        // Shop 2 is written to the database so that the reload described below finds it.
        DBManager.getInstall().insert(ShopVO.class, shop);
        // The shop cache reloads from the database once emptied.
        CacheStaticUtil.getInstall().clearShop();
    }

    /**
     * setup() takes the activity through create, start and resume; idle then runs what those steps
     * posted, so the fragment for the action tag is in place on return.
     */
    private static FragmentActivity open(int action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("action", action);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Counts recorded requests whose path ends in a slash plus this path: count("retail/query")
     * matches a path ending /retail/query but not one ending /xretail/query.
     */
    private int count(String path) {
        int n = 0;
        for (ErpStandInServer.Recorded r : server.requests()) {
            if (r.path.endsWith("/" + path)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Null while no dialog has been shown or the latest one is hidden, which lets waitFor poll on
     * it.
     */
    private static View dialogView(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return findByText(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first in child order, and the first TextView whose text equals this text
     * exactly (not a substring) wins; else null.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs only what is due now on the main looper and does not wait for the net thread.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the answer is there: requests go to the stand-in server on a
     * background thread and come back through the main looper.
     */
    private static <T> T waitFor(Callable<T> answer) throws Exception {
        // Polls every 20 ms for up to 15 seconds, idling the looper before each check; a null
        // answer means not yet.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = answer.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        // On timeout the test fails here instead of getting null back.
        throw new AssertionError("timed out waiting");
    }
}
