/*
 * Opens allocation, delivery, stock-take, handover, trade-in and sale screens through ScreenRun by
 * their menu tags, signed in as user 3 of shop 2. Each test runs against an ErpStandInServer that
 * it first loads with canned replies. ScreenRun.sent waits until a request is recorded and its
 * reply has run on the main looper. The test then reads the screen's views, or the windows the
 * screen added through the WindowManager, to check what was shown or what request was sent next.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.vo.DeliverGoodsGroupVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.ShopVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bertsir.zbar.CameraPreview;

/**
 * Retail and stock jobs that their layouts used to stop (a view not where the code looks it up, of
 * another class, or without the attribute the code reads), run from their menu tags against the
 * stand-in ERP server.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailStockLayoutJobsTest {

    /**
     * A new server per test, closed in tearDown.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
        // Signed in as a user of shop 2.
        ScreenRun.signIn("3", "2");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void allocationGoodsFoundByCodeOpenTheQuantityWindowAndAreSaved() throws Exception {
        // Shop 2, the signed-in shop, is stored in the local database.
        ShopVO shop = new ShopVO();
        shop.setShop_id("2");
        shop.setShop_name("二号店");
        DBManager.getInstall().insert(ShopVO.class, shop);
        server.answer("allocation/bill/list", "{\"data\":[]}");
        // insert false with a list of goods: the quantity window is expected to open for the goods
        // found.
        server.answer("allocation/bill/query", "{\"data\":{\"state\":true,\"data\":{\"insert\":false,"
                + "\"data\":[{\"goods\":{\"goods_id\":\"G1\",\"goods_name\":\"金戒指\",\"goods_bar\":\"A0001\"}}]}}}");
        server.answer("allocation/goods/save", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(48, null);
        // Waits for the bill list's reply to run before the top button opens the new bill page
        // under tag 565.
        ScreenRun.sent(server, "allocation/bill/list");
        run.tapTopButton();
        Fragment bill = run.activity.getSupportFragmentManager().findFragmentByTag("565");
        EditText code = bill.getView().findViewById(R.id.metBarcode);
        code.setText("A0001");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenRun.sent(server, "allocation/bill/query");

        // The quantity window sits in a window added through the WindowManager, not in the
        // fragment's view, so it is found with windowView.
        MyTitleTextView name = ScreenRun.waitFor(() -> run.windowView(R.id.tvName));
        assertEquals("金戒指", name.getInputValue());
        ((EditText) run.windowView(R.id.etAllocationNum)).setText("1");
        run.<View>windowView(R.id.btnConfrim).performClick();
        String saved = ScreenRun.sent(server, "allocation/goods/save").request;
        // The body serves as the failure message; the save request must hold both the goods id G1
        // and the entered quantity 1.
        assertTrue(saved, saved.contains("\"goods_id\":\"G1\"") && saved.contains("\"goods_number\":\"1\""));
    }

    @Test
    public void allocationScanOpensOnTheCameraAndListsTheBillsGoods() throws Exception {
        server.answer("allocation/bill/goods/list", "{\"data\":{\"summary\":{\"number\":\"1\",\"weights\":\"2.5\",\"money\":\"300\"},"
                + "\"list\":[{\"goods_id\":\"G1\",\"goods_name\":\"金戒指\"}]}}");
        // The scan screen is opened with the allocation flag, shop 2 and bill 5 as extras.
        Bundle extras = new Bundle();
        extras.putBoolean("isFromAllocation", true);
        extras.putString("shopId", "2");
        extras.putString("billId", "5");
        ScreenRun run = ScreenRun.open(1409, extras);
        ScreenRun.sent(server, "allocation/bill/goods/list");

        // The preview view must be the scanning library's CameraPreview class.
        assertTrue(run.view(R.id.cameraPreview) instanceof CameraPreview);
        // The summary's weights of 2.5 are shown with three decimals and g: 2.500g.
        assertEquals("2.500g", ((MyTitleTextView) run.view(R.id.tvTotalWeight)).getInputValue());
        AbsListView goods = run.view(R.id.list);
        assertEquals(1, goods.getAdapter().getCount());
    }

    @Test
    public void anOtherGoodsBillShowsItsGoodsRowsWithTheirPrice() throws Exception {
        server.answer("goods/gothers/allot/bill/list", "{\"data\":[{\"bill_id\":\"4\",\"bill_code\":\"QT004\"}]}");
        server.answer("goods/gothers/allot/bill/children", "{\"data\":[{\"name\":\"红包\",\"total_price\":\"88.00\","
                + "\"deliver_number\":\"2\",\"code\":\"L1\",\"class_name\":\"礼品\"}]}");
        ScreenRun run = ScreenRun.open(169, null);
        ScreenRun.sent(server, "goods/gothers/allot/bill/list");
        AbsListView bills = run.view(R.id.list);
        // Waits until the bill list holds its one bill.
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? bills : null));
        bills.performItemClick(null, 0, 0);
        ScreenRun.idle();
        // The bill's goods rows are asked for after the click.
        ScreenRun.sent(server, "goods/gothers/allot/bill/children");

        // view() reads whatever fragment sits in layoutFragment at the moment of the call, so this
        // is the list shown after the click.
        AbsListView goods = run.view(R.id.list);
        // getView with no recycled view builds the row straight from the adapter, without waiting
        // for layout.
        View row = goods.getAdapter().getView(0, null, goods);
        // The row's total_price of 88.00 is shown as the price.
        assertEquals("88.00", ((MyTitleTextView) row.findViewById(R.id.tvPrice)).getInputValue());
    }

    @Test
    public void aDeliveryGoodsRowOpensItsDetailWindow() throws Exception {
        // Replies set through answerRaw with status 200, whose bodies carry state and data at the
        // top level.
        server.answerRaw("send/bill/lists", 200, "{\"state\":true,\"data\":{\"per_page\":10,"
                + "\"data\":[{\"goods_id\":\"G1\",\"goods_name\":\"金戒指\",\"number\":1}]}}");
        server.answerRaw("send/bill/goods", 200, "{\"state\":true,\"data\":{\"goods_id\":\"G1\",\"goods_name\":\"金戒指\","
                + "\"goods_bar\":\"A0001\",\"number\":1}}");
        // An empty group is passed as obj, together with bill 7.
        DeliverGoodsGroupVO group = new DeliverGoodsGroupVO();
        Bundle extras = new Bundle();
        extras.putSerializable("obj", group);
        extras.putString("billId", "7");
        ScreenRun run = ScreenRun.open(1355, extras);
        ScreenRun.sent(server, "send/bill/lists");
        AbsListView goods = run.view(R.id.list);
        // Clicks a row that the adapter builds for position 0.
        goods.getAdapter().getView(0, null, goods).performClick();
        ScreenRun.sent(server, "send/bill/goods");

        // The detail window is added through the WindowManager; the barcode comes from the
        // send/bill/goods reply.
        MyTitleTextView barcode = ScreenRun.waitFor(() -> run.windowView(R.id.tvBarcode));
        assertEquals("A0001", barcode.getInputValue());
        run.<View>windowView(R.id.btnClose).performClick();
        ScreenRun.idle();
    }

    @Test
    public void aStockTakeRecordShowsItsGoodsAndTotals() throws Exception {
        // Record 9 gets both a detail reply and a summary reply, and the test waits for both
        // requests.
        server.answer("check/record/detail/9", "{\"data\":[{\"goods_name\":\"金戒指\",\"goods_cnumber\":\"1\"}]}");
        server.answer("check/record/detail/summary/9", "{\"data\":{\"number\":\"1\",\"weight\":\"2.5\",\"money\":\"300\"}}");
        Bundle extras = new Bundle();
        extras.putString("billId", "9");
        ScreenRun run = ScreenRun.open(575, extras);
        ScreenRun.sent(server, "check/record/detail/9");
        ScreenRun.sent(server, "check/record/detail/summary/9");

        // A weight of 2.5 shows as 2.500g, and money of 300 shows as ￥300.00 with two decimals and
        // the currency sign.
        assertEquals("2.500g", ((MyTitleTextView) run.view(R.id.tvTotalWeight)).getInputValue());
        assertEquals("￥300.00", ((MyTitleTextView) run.view(R.id.tvTotalMoney)).getInputValue());
    }

    @Test
    public void theHandoverCountByBrandHeadsItsColumnsAndTotalsTheRows() throws Exception {
        // One brand row whose current count is 3.
        server.answer("hand/over/check/brand", "{\"data\":[{\"brand_id\":\"B1\",\"brand_name\":\"金源\",\"current\":\"3\","
                + "\"weights\":\"10\",\"money\":\"300\",\"sell\":\"1\",\"sWeight\":\"2\",\"sMoney\":\"100\"}]}");
        Bundle extras = new Bundle();
        extras.putString("hand", "H1");
        ScreenRun run = ScreenRun.open(591, extras);
        // The hand extra H1 must go out with the request.
        assertTrue(ScreenRun.sent(server, "hand/over/check/brand").request.contains("H1"));

        // viewTop is the column head and viewBottom the total row; both hold views with the row
        // ids such as tvName.
        View head = run.view(R.id.viewTop);
        View total = run.view(R.id.viewBottom);
        assertEquals("品牌", ((TextView) head.findViewById(R.id.tvName)).getText().toString());
        assertEquals("合计", ((TextView) total.findViewById(R.id.tvName)).getText().toString());
        // With a single row, the stock total equals that row's current value, 3.
        assertEquals("3", ((TextView) total.findViewById(R.id.tvStockNumber)).getText().toString());
    }

    @Test
    public void theCounterCountOfABrandKeepsTheBrandWhenTheCounterWayIsPickedAgain() throws Exception {
        server.answer("hand/over/check/depot", "{\"data\":[{\"depot_id\":\"D1\",\"depot_name\":\"一号柜\",\"current\":\"1\"}]}");
        Bundle extras = new Bundle();
        extras.putString("hand", "H1");
        // The brand B1 passed in must survive picking the counting way again.
        extras.putString("brandId", "B1");
        extras.putString("brandName", "金源");
        extras.putBoolean("showTopButton", true);
        ScreenRun run = ScreenRun.open(8961, extras);
        ScreenRun.sent(server, "hand/over/check/depot");

        // The counting way window offers the counter way this screen already shows.
        run.tapTopButton();
        // The counting way list sits in a window added through the WindowManager.
        AbsListView ways = run.windowView(R.id.windowManagerListView);
        // Row 2 is built from the adapter and its name view is clicked.
        ways.getAdapter().getView(2, null, ways).findViewById(R.id.tvName).performClick();
        ScreenRun.idle();
        // Then the counter row for D1 is clicked.
        ScreenRun.findRow(run.view(R.id.list), "一号柜").performClick();
        ScreenRun.idle();
        String sent = ScreenRun.sent(server, "hand/over/check/class").request;
        // The class count request must keep brand B1 from the extras along with depot D1.
        assertTrue(sent, sent.contains("\"brand\":\"B1\"") && sent.contains("\"depot\":\"D1\""));
    }

    @Test
    public void tradeInOpensAndAsksForItsTable() throws Exception {
        ScreenRun.open(589, null);
        // Only opening is checked: sent waits up to 15 seconds and returns null when the table
        // request never goes out, which fails this assertion.
        assertNotNull(ScreenRun.sent(server, "buy/back/change/new/list"));
    }

    @Test
    public void hagglingADiscountRecomputesThePrice() throws Exception {
        RetailGoodsInfoVO goods = new RetailGoodsInfoVO();
        // Piece goods with every price and money field at 200.
        goods.setGoods_type("P");
        goods.setGoods_sale_mode("0");
        goods.setGoods_name("金吊坠");
        goods.setGoods_price_p("200");
        goods.setGoods_price_o("200");
        goods.setGoods_price_c("200");
        goods.setGoods_money_c("200");
        Bundle extras = new Bundle();
        extras.putSerializable("obj", goods);
        ScreenRun run = ScreenRun.open(537, extras);

        ((MyEditText) run.view(R.id.tvSalePieceGoodsDiscountRadio)).setInputValue("90");
        // Lets the screen handle the new discount before the price is read.
        ScreenRun.idle();
        assertEquals("180.00", ((MyEditText) run.view(R.id.tvSalePieceGoodsCurrentPrice)).getInputValue());
    }
}
