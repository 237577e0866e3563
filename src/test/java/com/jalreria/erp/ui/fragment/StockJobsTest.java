package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.EndGoodsCheckDetailVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.db.DbCheckMainVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The stock jobs (allocation, purchase, loss and overflow, replenishment, stock-in, stock-take and
 * ledger count) from their menu tags against the stand-in ERP server.
 */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
        // Signed in as employee 3 of shop 2.
        AuthInfoUserVO user = new AuthInfoUserVO();
        user.setUser_id("3");
        user.setShop_id("2");
        AuthInfoVO auth = new AuthInfoVO();
        auth.setUser(user);
        SpCacheUtils.setAuthInfo(auth);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void anOfflineStockTakeCountsTheCodesScannedAndUploadsThem() throws Exception {
        server.answer("check/goods/download/check/9", "{\"data\":{\"state\":false}}");
        server.answer("check/goods/download/9", "{\"data\":[]}");
        server.answer("check/goods/download/done/9", "{\"data\":{}}");
        server.answer("check/down/base/data/9", "{\"data\":[{\"goods_id\":\"G1\",\"goods_bar\":\"A1\",\"goods_type\":\"P\","
                + "\"goods_number\":\"1\",\"bill_id\":\"9\"}]}");
        server.answer("check/goods/insert", "{\"data\":{\"state\":true,\"data\":[]}}");
        // An end refused by the server opens the bill's error list.
        server.answer("check/goods/end/9", "{\"data\":{\"state\":false}}");
        ScreenRun run = ScreenRun.open(1326, checkBill("9", "1"));
        ScreenRun.sent(server, "check/down/base/data/9");

        EditText code = run.view(R.id.etBody);
        ListView counted = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> {
            code.setText("A1");
            code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            return counted.getAdapter().getCount() == 1 ? counted : null;
        }));
        run.tapTopButton();
        assertTrue(ScreenRun.sent(server, "check/goods/insert").request.contains("G1"));
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof CheckErrorDataFragment ? run : null));
    }

    @Test
    public void anOnlineStockTakeSendsEachCodeScannedToTheServer() throws Exception {
        server.answer("depot/check/goods/lists/v2/9", "{\"data\":{\"list\":[]}}");
        server.answer("depot/check/goods/scan/v2", "{\"data\":{\"state\":false,\"data\":[{\"goods_id\":\"G2\",\"goods_bar\":\"B2\",\"goods_type\":\"P\",\"goods_number\":\"1\"}]}}");
        server.answer("depot/check/goods/add/v2", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(1356, checkBill("9", "0"));
        ScreenRun.sent(server, "depot/check/goods/lists/v2/9");

        EditText code = run.view(R.id.etBody);
        code.setText("B2");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ScreenRun.sent(server, "depot/check/goods/scan/v2").request.contains("\"query\":\"B2\""));
        String added = ScreenRun.sent(server, "depot/check/goods/add/v2").request;
        assertTrue(added, added.contains("\"goods_id\":\"G2\"") && added.contains("\"bill_id\":\"9\""));
    }

    @Test
    public void aStockInBillIsShownAndAuditedWithTheMemoTyped() throws Exception {
        grant(514);
        // The delivery (exhibition) server answers plain JSON, read as it comes.
        server.answerRaw("send/bill/detail/7", 200, "{\"state\":true,\"data\":{\"code\":\"FH007\",\"status\":\"1\"}}");
        server.answerRaw("send/bill/lists/group", 200, "{\"state\":true,\"data\":[{}]}");
        server.answerRaw("send/bill/audit", 200, "{\"state\":true}");
        Bundle extras = new Bundle();
        extras.putBoolean("isFromVerify", true);
        extras.putString("bill_id", "7");
        ScreenRun run = ScreenRun.open(1353, extras);
        ScreenRun.sent(server, "send/bill/lists/group");
        assertEquals("FH007", ((TextView) run.view(R.id.tvBillNumber)).getText().toString());

        run.tapTopButton();
        Dialog memo = ShadowDialog.getLatestDialog();
        ((EditText) memo.findViewById(R.id.tvEditText)).setText("已核对");
        memo.findViewById(R.id.btnConfrim).performClick();
        String sent = ScreenRun.sent(server, "send/bill/audit").request;
        assertTrue(sent, sent.contains("\"id\":\"7\"") && sent.contains("\"memo\":\"已核对\""));
    }

    @Test
    public void aBatchAllocationOfAWholeDepotSendsTheDepotAndShopAndShowsARefusal() throws Exception {
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        server.answer("allocation/bill/batch/save", "{\"data\":{\"state\":false,\"msg\":\"库位已锁定\"}}");
        Bundle extras = new Bundle();
        extras.putSerializable("shop", spinner("2"));
        extras.putSerializable("dept", spinner("5"));
        ScreenRun run = ScreenRun.open(1280, extras);
        ScreenRun.sent(server, "get/base/info");
        ((CompoundButton) run.view(R.id.cbAll)).setChecked(true);
        run.tapTopButton();

        String sent = ScreenRun.sent(server, "allocation/bill/batch/save").request;
        assertTrue(sent, sent.contains("\"mode\":\"depot\"") && sent.contains("\"depot\":\"5\"") && sent.contains("\"shop\":\"2\""));
        assertNotNull(ScreenRun.waitFor(() -> dialogText("库位已锁定")));
    }

    @Test
    public void otherGoodsAllocationFindsABillByItsCodeAndOpensIt() throws Exception {
        server.answer("goods/gothers/allot/bill/list", "{\"data\":[{\"bill_id\":\"4\",\"bill_code\":\"QT004\"}]}");
        ScreenRun run = ScreenRun.open(169, null);
        ScreenRun.sent(server, "goods/gothers/allot/bill/list");
        EditText code = run.view(R.id.etBody);
        code.setText("QT004");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(ScreenRun.waitFor(() -> {
            ErpStandInServer.Recorded r = server.lastRequest("goods/gothers/allot/bill/list");
            return r.request.contains("\"bill_code\":\"QT004\"") ? r : null;
        }));

        AbsListView bills = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? bills : null));
        bills.performItemClick(null, 0, 0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof OtherAllocationBillAddFragment);
    }

    @Test
    public void purchaseListsOpenTheirBillsAndAPurchaseReturnIsDeletedByItsId() throws Exception {
        server.answer("purchase/gothersbuy/lists", "{\"data\":[{\"bill_id\":\"8\"}]}");
        server.answer("purchase/gothersbuy/delete", "{\"data\":{\"state\":true}}");
        ScreenRun purchase = ScreenRun.open(168, null);
        AbsListView bills = purchase.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? bills : null));
        bills.performItemClick(null, 0, 0);
        ScreenRun.idle();
        assertTrue(purchase.fragment() instanceof PurchaseAddFragment);

        ScreenRun back = ScreenRun.open(176, null);
        AbsListView returns = back.view(R.id.list);
        View row = ScreenRun.waitFor(() -> returns.getChildCount() == 1 ? returns.getChildAt(0) : null);
        row.findViewById(R.id.item_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        String sent = ScreenRun.sent(server, "purchase/gothersbuy/delete").request;
        assertTrue(sent, sent.contains("\"bill_id\":\"8\"") && sent.contains("\"bill_type\":\"-1\""));
    }

    @Test
    public void lossAndOverflowListTheirBillsAndOpenTheBillTapped() throws Exception {
        server.answer("depot/alteration/S/bills", "{\"data\":[{\"bill_id\":\"11\",\"bill_code\":\"BS011\"}]}");
        server.answer("depot/alteration/Y/bills", "{\"data\":[{\"bill_id\":\"12\",\"bill_code\":\"BY012\"}]}");
        ScreenRun loss = ScreenRun.open(51, null);
        ScreenRun.sent(server, "depot/alteration/S/bills");
        tapFirstRow(loss);
        assertTrue(loss.fragment() instanceof ReportLossAddFragment);
        assertEquals("11", loss.fragment().getArguments().getString("billId"));

        ScreenRun overflow = ScreenRun.open(52, null);
        ScreenRun.sent(server, "depot/alteration/Y/bills");
        tapFirstRow(overflow);
        assertTrue(overflow.fragment() instanceof ReportOverFlowAddFragment);
    }

    @Test
    public void aNewLossBillSendsTheGoodsScannedWithItsShopAndDepot() throws Exception {
        grant(127);
        server.answer("depot/alteration/S/bills", "{\"data\":[]}");
        server.answer("depot/alteration/S/load/0", "{\"data\":{\"bill_shop\":\"2\",\"shop_name\":\"二号店\",\"bill_depot\":\"5\",\"depot_name\":\"总仓\"}}");
        server.answer("depot/alteration/S/goods/lists", "{\"data\":[]}");
        server.answer("depot/alteration/S/goods/search", "{\"data\":{\"state\":true,\"data\":{\"goods_id\":\"G9\",\"goods_name\":\"金链\"}}}");
        server.answer("depot/alteration/S/goods/save", "{\"data\":{\"state\":true}}");
        ScreenRun loss = ScreenRun.open(51, null);
        ScreenRun.sent(server, "depot/alteration/S/bills");
        loss.tapTopButton();
        assertTrue(loss.fragment() instanceof ReportLossAddFragment);
        // The screen reads each reply as the answer to its last request: the scan waits for the
        // shop's employees, which the goods list asks for next.
        server.answer("down/employee", "{\"data\":[]}");
        ScreenRun.sent(server, "down/employee");
        long settled = System.currentTimeMillis() + 500;
        ScreenRun.waitFor(() -> System.currentTimeMillis() > settled ? loss : null);

        EditText code = loss.view(R.id.etBody);
        code.setText("L0009");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String search = ScreenRun.sent(server, "depot/alteration/S/goods/search").request;
        assertTrue(search, search.contains("\"query\":\"L0009\"") && search.contains("\"shop\":\"2\"") && search.contains("\"depot\":\"5\""));
        View confirm = ScreenRun.waitFor(() -> loss.windowView(R.id.btnConfrim));
        confirm.performClick();
        String saved = ScreenRun.sent(server, "depot/alteration/S/goods/save").request;
        assertTrue(saved, saved.contains("\"goods_id\":\"G9\"") && saved.contains("\"depot\":\"5\""));
    }

    @Test
    public void stockTakeRecordsAreQueriedForTheShopAndListed() throws Exception {
        server.answer("check/choose/bill/list", "{\"data\":[]}");
        server.answer("check/record", "{\"data\":[{\"bill_id\":\"9\"},{\"bill_id\":\"10\"}]}");
        ScreenRun check = ScreenRun.open(90, null);
        // Without the right to start a stock-take the first top button opens the records.
        check.tapTopButton();
        assertTrue(check.fragment() instanceof CheckRecordFragment);
        check.tapTopButton();
        View confirm = ScreenRun.waitFor(() -> check.windowView(R.id.btnTopOther));
        confirm.performClick();
        assertTrue(ScreenRun.sent(server, "check/record").request.contains("\"shop\":\"2\""));
        AbsListView records = check.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> records.getAdapter().getCount() == 2 ? records : null));
    }

    @Test
    public void replenishmentShowsTheShopsGoodsAndSendsTheRecordsTicked() throws Exception {
        server.answer("seller/v2/restock/show", "{\"data\":{\"data\":[{\"goods_name\":\"足金戒指\",\"goods_classe\":\"1\"},"
                + "{\"goods_name\":\"足金手镯\",\"goods_classe\":\"2\"}],\"classe\":[],\"variety\":[]}}");
        ScreenRun shop = ScreenRun.open(165, null);
        assertTrue(ScreenRun.sent(server, "seller/v2/restock/show").request.contains("\"shopId\":\"2\""));
        AbsListView goods = shop.view(R.id.gridView);
        assertNotNull(ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 2 ? goods : null));

        ShopVO other = new ShopVO();
        other.setShop_id("3");
        other.setShop_name("三号店");
        DBManager.getInstall().insert(ShopVO.class, other);
        server.answer("seller/v2/restock/getrecordlist", "{\"data\":[{\"amount\":\"2\"}]}");
        ScreenRun total = ScreenRun.open(164, null);
        assertTrue(ScreenRun.sent(server, "seller/v2/restock/getrecordlist").request.contains("\"shop_id\":\"3\""));
        AbsListView records = total.view(R.id.list);
        ScreenRun.waitFor(() -> records.getAdapter().getCount() == 1 ? records : null);
        records.getAdapter().getView(0, null, records).performClick();
        total.view(R.id.tvViewCart).performClick();
        ScreenRun.idle();
        assertTrue(total.fragment() instanceof TotalShopReplenishmentSaveFragment);
    }

    @Test
    public void theLedgerCountListsTheClassesAndItsCheckInPagesTheGoodsCounted() throws Exception {
        server.answer("endgoodscheck/mainchoose/list", "{\"data\":[{\"classe_id\":\"6\",\"shop_id\":\"2\"}]}");
        ScreenRun main = ScreenRun.open(127, null);
        AbsListView classes = main.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> classes.getAdapter().getCount() == 1 ? classes : null));
        classes.performItemClick(null, 0, 0);
        ScreenRun.idle();
        assertEquals("6", main.fragment().getArguments().getString("clsId"));

        // 45 goods at the default 20 a page: three pages, the first one asked for.
        server.answer("endgoodscheck/in/goods/list/summany", "{\"data\":{\"count\":\"45\",\"number\":\"45\"}}");
        server.answer("endgoodscheck/in/goods/list", "{\"data\":[{\"goods_id\":\"1\"},{\"goods_id\":\"2\"}]}");
        EndGoodsCheckDetailVO bill = new EndGoodsCheckDetailVO();
        bill.setBill_id("21");
        Bundle extras = new Bundle();
        extras.putSerializable("obj", bill);
        ScreenRun in = ScreenRun.open(530, extras);
        String page = ScreenRun.sent(server, "endgoodscheck/in/goods/list").request;
        assertTrue(page, page.contains("\"bill_id\":\"21\"") && page.contains("\"page\":\"1\"") && page.contains("\"move\":\"20\""));
        AbsListView counted = in.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> counted.getAdapter().getCount() == 2 ? counted : null));
        assertEquals("1/3", ((MyListButton) in.view(R.id.tvPage)).getInputValue().getName());
    }

    // ------------------------------------------------------------------ helpers

    private static Bundle checkBill(String billId, String offline) {
        DbCheckMainVO bill = new DbCheckMainVO();
        bill.setBill_id(billId);
        bill.setIs_offline(offline);
        Bundle extras = new Bundle();
        extras.putSerializable("obj", bill);
        return extras;
    }

    private static void grant(int pmsId) {
        AuthorizeVO right = new AuthorizeVO();
        right.setPmsId(pmsId + "");
        CacheStaticUtil.getInstall().addAuthorize(right);
    }

    private static BaseSpinnerVO spinner(String key) {
        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey(key);
        vo.setName(key);
        return vo;
    }

    private static void tapFirstRow(ScreenRun run) throws Exception {
        AbsListView bills = run.view(R.id.list);
        // The list shares its layout with the search window's fields: the row is taken from the adapter.
        ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? bills : null);
        bills.getAdapter().getView(0, null, bills).findViewById(R.id.item_left).performClick();
        ScreenRun.idle();
    }

    private static View dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ScreenRun.findText(dialog.getWindow().getDecorView(), text);
    }
}
