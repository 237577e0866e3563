/*
 * Drives the app's stock screens end to end under Robolectric, each test opening one screen by its
 * number with a Bundle of extras, against an ErpStandInServer whose replies are registered per
 * path before the screen asks. A test types, ticks, picks and taps through the views the way a
 * user would. It then reads back the request text the server recorded for a path and checks the
 * JSON fields the screen put in it. Rights, shops, employees, classes and brands are seeded
 * through CacheStaticUtil and DBManager, and the caches are emptied so screens reload what was
 * just written. The helpers at the end build the extras, grant rights, pick grid entries and wait
 * for replies to land.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AllocationRecordVO;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OtherAllocationBillVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DbCheckDetailVO;
import com.jalreria.erp.vo.db.DbCheckMainVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;
import com.jalreria.erp.vo.db.GoodsClassVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stock jobs (allocation, purchase, loss and overflow, replenishment, stock-in, stock-take and
 * ledger count) from their menu tags against the stand-in ERP server.
 */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {

    /**
     * One server per test, started in setUp and closed in tearDown; tests register replies on it
     * with answer or answerRaw and read what screens sent with lastRequest or ScreenRun.sent.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for every test, so replies registered by one test cannot answer the next.
        server = new ErpStandInServer().start();
        // Signed in as employee 3 of shop 2.
        ScreenRun.signIn("3", "2");
        // Rights live in a cache that outlasts a test: each test grants its own.
        CacheStaticUtil.getInstall().clearAuthorize();
    }

    @After
    public void tearDown() {
        // Runs after every test, passing or failing, so a failed assertion does not leave the
        // server open.
        server.close();
    }

    @Test
    public void anOfflineStockTakeCountsTheCodesScannedAndUploadsThem() throws Exception {
        // Bill 9 is served with one goods, G1 with bar code A1, so scanning A1 is expected to
        // yield exactly one counted row.
        server.answer("check/goods/download/check/9", "{\"data\":{\"state\":false}}");
        server.answer("check/goods/download/9", "{\"data\":[]}");
        server.answer("check/goods/download/done/9", "{\"data\":{}}");
        server.answer("check/down/base/data/9", "{\"data\":[{\"goods_id\":\"G1\",\"goods_bar\":\"A1\",\"goods_type\":\"P\","
                + "\"goods_number\":\"1\",\"bill_id\":\"9\"}]}");
        // Upload batches are answered plain, as the app reads them (HttpUtil.upFile).
        server.answerRaw("check/goods/insert", 200, "{\"data\":{\"state\":true,\"data\":[]}}");
        // An end refused by the server opens the bill's error list.
        server.answer("check/goods/end/9", "{\"data\":{\"state\":false}}");
        // checkBill("9", "1") marks the bill offline; the screen first pulls the bill's base data,
        // which the next line waits on before scanning.
        ScreenRun run = ScreenRun.open(1326, checkBill("9", "1"));
        ScreenRun.sent(server, "check/down/base/data/9");

        EditText code = run.view(R.id.etBody);
        ListView counted = run.view(R.id.list);
        // Typing and searching are repeated inside the wait, so a scan made before the base data
        // has arrived is simply made again until the counted list holds one row.
        assertNotNull(ScreenRun.waitFor(() -> {
            code.setText("A1");
            code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            return counted.getAdapter().getCount() == 1 ? counted : null;
        }));
        // The top button uploads the counts: the insert request must carry G1, and since the end
        // of bill 9 is refused the screen moves to CheckErrorDataFragment.
        run.tapTopButton();
        assertTrue(ScreenRun.sent(server, "check/goods/insert").request.contains("G1"));
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof CheckErrorDataFragment ? run : null));
    }

    @Test
    public void anOfflineStockTakeWhoseUploadIsRefusedIsNotEnded() throws Exception {
        server.answer("check/goods/download/check/9", "{\"data\":{\"state\":false}}");
        server.answer("check/goods/download/9", "{\"data\":[]}");
        server.answer("check/goods/download/done/9", "{\"data\":{}}");
        server.answer("check/down/base/data/9", "{\"data\":[{\"goods_id\":\"G1\",\"goods_bar\":\"A1\",\"goods_type\":\"P\","
                + "\"goods_number\":\"1\",\"bill_id\":\"9\"}]}");
        // Same bill and scan as the test above, but the upload batch itself comes back with state
        // false.
        server.answerRaw("check/goods/insert", 200, "{\"data\":{\"state\":false}}");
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
        ScreenRun.sent(server, "check/goods/insert");
        // The counts never reached the server, so the check must stay open.
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("上传盘点数据失败")));
        // lastRequest gives null for a path nothing was sent to, so this proves the end of bill 9
        // was never asked for.
        assertEquals(null, server.lastRequest("check/goods/end/9"));
    }

    @Test
    public void stockTakeConflictsAreSentOnlyOnceEachHasAChoice() throws Exception {
        // The end reply lists one conflict row for G1 carrying mergeType 0, which the screen shows
        // as a row awaiting a choice.
        server.answer("check/goods/end/9", "{\"data\":{\"state\":false,\"data\":[{\"goods_id\":\"G1\",\"goods_type\":\"P\",\"mergeType\":\"0\"}]}}");
        server.answer("check/data/error/submit/9", "{\"data\":{\"state\":true}}");
        Bundle extras = new Bundle();
        extras.putString("bill_id", "9");
        ScreenRun run = ScreenRun.open(573, extras);
        AbsListView conflicts = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> conflicts.getAdapter().getCount() == 1 ? conflicts : null));

        // With no choice made, the first tap only shows the "有冲突数据你没处理" dialog, and the submit
        // path stays empty.
        run.tapTopButton();
        assertNotNull(dialogText("有冲突数据你没处理"));
        assertEquals(null, server.lastRequest("check/data/error/submit/9"));
        // The dialog is dismissed so the next getLatestDialog check is not answered by this one.
        ShadowDialog.getLatestDialog().dismiss();
        // "Replace" on every row, then the rows go with their choice.
        ((RadioButton) run.view(R.id.rbReplace)).setChecked(true);
        run.tapTopButton();
        // After Replace is checked the row leaves with mergeType 2 where it arrived with 0.
        String sent = ScreenRun.sent(server, "check/data/error/submit/9").request;
        assertTrue(sent, sent.contains("\"goods_id\":\"G1\"") && sent.contains("\"mergeType\":\"2\""));
    }

    @Test
    public void anOnlineStockTakeSendsEachCodeScannedAndListsWhatTheServerHolds() throws Exception {
        server.answer("depot/check/goods/lists/v2/9", "{\"data\":{\"list\":[]}}");
        // The scan reply has state false yet carries a goods list; the test expects the screen to
        // add that goods (G2) to bill 9 on its own.
        server.answer("depot/check/goods/scan/v2", "{\"data\":{\"state\":false,\"data\":[{\"goods_id\":\"G2\",\"goods_bar\":\"B2\",\"goods_type\":\"P\",\"goods_number\":\"1\"}]}}");
        server.answer("depot/check/goods/add/v2", "{\"data\":{\"state\":true}}");
        // checkBill("9", "0") marks the bill online, so each code goes straight to the server
        // instead of being counted on the device.
        ScreenRun run = ScreenRun.open(1356, checkBill("9", "0"));
        ScreenRun.sent(server, "depot/check/goods/lists/v2/9");

        EditText code = run.view(R.id.etBody);
        code.setText("B2");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ScreenRun.sent(server, "depot/check/goods/scan/v2").request.contains("\"query\":\"B2\""));
        String added = ScreenRun.sent(server, "depot/check/goods/add/v2").request;
        assertTrue(added, added.contains("\"goods_id\":\"G2\"") && added.contains("\"bill_id\":\"9\""));

        // "已录数据" lists what the server holds for the bill.
        server.answer("depot/check/goods/lists/v2/9", "{\"data\":{\"list\":[{\"goods_id\":\"G2\",\"goods_bar\":\"B2\"}]}}");
        run.activity.getTopOtherButton2().performClick();
        // Lets the fragment switch queued by the click run before the fragment type is checked.
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof CheckInScanRecordFragment);
        AbsListView records = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> records.getAdapter().getCount() == 1 ? records : null));
    }

    @Test
    public void aStockInBillIsShownAndAuditedWithTheMemoTyped() throws Exception {
        // grant adds right 514 to the cache that setUp emptied; without it the screen may not
        // offer the audit.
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
        // The bill number shown comes from the code field of the detail reply.
        assertEquals("FH007", ((TextView) run.view(R.id.tvBillNumber)).getText().toString());

        run.tapTopButton();
        // The top button opens a memo dialog; the text typed into it must travel with the audit as
        // memo, next to the bill id 7 as id.
        Dialog memo = ShadowDialog.getLatestDialog();
        ((EditText) memo.findViewById(R.id.tvEditText)).setText("已核对");
        memo.findViewById(R.id.btnConfrim).performClick();
        String sent = ScreenRun.sent(server, "send/bill/audit").request;
        assertTrue(sent, sent.contains("\"id\":\"7\"") && sent.contains("\"memo\":\"已核对\""));
    }

    @Test
    public void aReadyDeliveryIsStockedInToTheShopDepotAndClassPicked() throws Exception {
        // Right 60 is granted, and shop 3, depot 5 of that shop, brand B1 and class C1 are written
        // to the database with their caches emptied, so each picker below offers the key it is
        // asked for.
        grant(60);
        shop("3", "三号店");
        DepotVO depot = new DepotVO();
        depot.setDepot_id("5");
        depot.setDepot_name("总仓");
        depot.setDepot_shop("3");
        DBManager.getInstall().insert(DepotVO.class, depot);
        GoodsBrandVO brand = new GoodsBrandVO();
        brand.setBrand_id("B1");
        brand.setBrand_name("金源");
        DBManager.getInstall().insert(GoodsBrandVO.class, brand);
        CacheStaticUtil.getInstall().clearGoodsBrand();
        GoodsClassVO classe = new GoodsClassVO();
        classe.setClasse_id("C1");
        classe.setClasse_name("戒指");
        DBManager.getInstall().insert(GoodsClassVO.class, classe);
        CacheStaticUtil.getInstall().clearGoodsClass();
        // Same bill as above but with status "2" and opened with isFromReady, which leads to the
        // stock-in path instead of the audit.
        server.answerRaw("send/bill/detail/7", 200, "{\"state\":true,\"data\":{\"code\":\"FH007\",\"status\":\"2\"}}");
        server.answerRaw("send/bill/lists/group", 200, "{\"state\":true,\"data\":[]}");
        server.answer("get/base/info", "{\"data\":{\"data\":[{\"id\":\"S1\",\"title\":\"金源珠宝\"}]}}");
        server.answerRaw("send/bill/stock/in", 200, "{\"state\":true}");
        Bundle extras = new Bundle();
        extras.putBoolean("isFromReady", true);
        extras.putString("bill_id", "7");
        ScreenRun run = ScreenRun.open(1353, extras);
        ScreenRun.sent(server, "send/bill/lists/group");
        // The screen reads a reply as the answer to its last request, so it is given time to take
        // the group list before the next tap.
        settle();
        // "一键入库"
        run.tapTopButton();
        assertTrue(run.fragment() instanceof ExhSendGoodsDetail2DepotFragment);
        ScreenRun.sent(server, "get/base/info");
        settle();

        // Tapping before any supplier is picked only shows "请选择供应商"; the dialog is dismissed and
        // the five pickers are filled in turn.
        run.tapTopButton();
        assertNotNull(dialogText("请选择供应商"));
        ShadowDialog.getLatestDialog().dismiss();
        pick(run, R.id.btnSupplier, "S1");
        pick(run, R.id.btnBrand, "B1");
        pick(run, R.id.btnShop, "3");
        pick(run, R.id.btnDepot, "5");
        pick(run, R.id.btnClasses, "C1");
        run.tapTopButton();
        // Each pick maps to a field: supplier S1 to client_id, brand to brand_id, shop to shop_id,
        // depot to depot_id and class C1 to cls_id, with the bill id 7 as sid.
        String sent = ScreenRun.sent(server, "send/bill/stock/in").request;
        assertTrue(sent, sent.contains("\"sid\":\"7\"") && sent.contains("\"client_id\":\"S1\"") && sent.contains("\"brand_id\":\"B1\"")
                && sent.contains("\"shop_id\":\"3\"") && sent.contains("\"depot_id\":\"5\"") && sent.contains("\"cls_id\":\"C1\""));
    }

    @Test
    public void aBatchAllocationOfAWholeDepotSendsTheDepotAndShopAndShowsARefusal() throws Exception {
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        // The save is refused with a msg; the test expects that exact text to appear in a dialog.
        server.answer("allocation/bill/batch/save", "{\"data\":{\"state\":false,\"msg\":\"库位已锁定\"}}");
        Bundle extras = new Bundle();
        // The shop and department come in as spinner entries keyed "2" and "5", and the save must
        // carry them as shop and depot.
        extras.putSerializable("shop", spinner("2"));
        extras.putSerializable("dept", spinner("5"));
        ScreenRun run = ScreenRun.open(1280, extras);
        ScreenRun.sent(server, "get/base/info");
        settle();
        ((CompoundButton) run.view(R.id.cbAll)).setChecked(true);
        run.tapTopButton();

        String sent = ScreenRun.sent(server, "allocation/bill/batch/save").request;
        assertTrue(sent, sent.contains("\"mode\":\"depot\"") && sent.contains("\"depot\":\"5\"") && sent.contains("\"shop\":\"2\""));
        // dialogText gives null until a showing dialog holds the text, so waitFor keeps checking
        // until the refusal is shown.
        assertNotNull(ScreenRun.waitFor(() -> dialogText("库位已锁定")));
    }

    @Test
    public void aBatchAllocationByReceiptsSendsTheReceiptsTicked() throws Exception {
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        server.answer("bill/allot/query", "{\"data\":[{\"bill_code\":\"SH01\"},{\"bill_code\":\"SH02\"}]}");
        server.answer("allocation/bill/batch/save", "{\"data\":{\"state\":true}}");
        Bundle extras = new Bundle();
        extras.putSerializable("shop", spinner("2"));
        extras.putSerializable("dept", spinner("5"));
        ScreenRun run = ScreenRun.open(1280, extras);
        ScreenRun.sent(server, "get/base/info");
        settle();
        // A shop other than the head office moves goods by the receipts (收货单) sent to it.
        run.view(R.id.btnChooseBill).performClick();
        String query = ScreenRun.sent(server, "bill/allot/query").request;
        // The receipts are asked for with the shop from the extras as inShop and audit D.
        assertTrue(query, query.contains("\"inShop\":\"2\"") && query.contains("\"audit\":\"D\""));
        AbsListView receipts = run.windowView(R.id.windowManagerListView);
        assertNotNull(ScreenRun.waitFor(() -> receipts.getAdapter().getCount() == 2 ? receipts : null));
        // Only the second receipt (index 1, SH02) is ticked; the window's btnTopOther confirms the
        // choice.
        receipts.getAdapter().getView(1, null, receipts).performClick();
        run.<View>windowView(R.id.btnTopOther).performClick();
        run.tapTopButton();

        String sent = ScreenRun.sent(server, "allocation/bill/batch/save").request;
        // A ticked receipt turns the save into mode custom, naming SH02 as bill with bType
        // depot_move.
        assertTrue(sent, sent.contains("\"mode\":\"custom\"") && sent.contains("\"bill\":\"SH02\"") && sent.contains("\"bType\":\"depot_move\""));
    }

    @Test
    public void anAllocationStylesGoodsPulledUpKeepThePageShownAndAddTheNextOne() throws Exception {
        // One brand, class and style path is served, with style id 7 under class 2 under brand 1.
        server.answer("depot/allot/childsummary", "{\"data\":[{\"bId\":\"1\",\"bTitle\":\"黄金\",\"cId\":\"2\",\"cTitle\":\"戒指\",\"vId\":\"7\",\"vTitle\":\"素圈\"}]}");
        StringBuilder page = new StringBuilder();
        // Builds a page of 100 goods, G1 to G100, putting a comma only before each entry after the
        // first.
        for (int i = 1; i <= 100; i++) {
            page.append(i == 1 ? "" : ",").append("{\"goods_id\":\"G").append(i).append("\"}");
        }
        server.answer("allocation/record/list/9", "{\"data\":[" + page + "]}");
        AllocationRecordVO bill = new AllocationRecordVO();
        bill.setBill_id("9");
        Bundle extras = new Bundle();
        extras.putSerializable("obj", bill);
        ScreenRun run = ScreenRun.open(569, extras);
        ScreenRun.sent(server, "depot/allot/childsummary");
        // The brand opens its class, the class its style, and the style its goods.
        AbsListView goods = run.view(R.id.list);
        // Rows are clicked by adapter position and the looper is idled after each, so the list has
        // been rebuilt before the next row is taken.
        for (int at : new int[] {0, 1, 1}) {
            goods.getAdapter().getView(at, null, goods).performClick();
            ScreenRun.idle();
        }
        ScreenRun.sent(server, "allocation/record/list/9");
        // The adapter holds one row beyond the 100 goods served, hence 1 + 100.
        assertEquals(1 + 100, goods.getAdapter().getCount());

        // The next page holds one goods, G101, so after loading more the adapter should reach 1 +
        // 101 = 102 rows.
        server.answer("allocation/record/list/9", "{\"data\":[{\"goods_id\":\"G101\"}]}");
        PullToRefreshLayout pull = run.view(R.id.refresh_view);
        // Calls the refresh layout's own listener through its private mListener field, as a
        // pull-up would, since no drag is made.
        ReflectionHelpers.<PullToRefreshLayout.OnRefreshListener>getField(pull, "mListener").onLoadMore(pull);
        // Runs whatever the main looper has due within the next second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits for a list request with a start other than 0, so the first page's request is not
        // mistaken for the load-more one.
        String more = ScreenRun.waitFor(() -> {
            String sent = server.lastRequest("allocation/record/list/9").request;
            return sent.contains("start") && !sent.contains("\"start\":\"0\"") ? sent : null;
        });
        // A first page of 100 goods makes the next request start at 100, and it must keep the
        // style picked (goods_variety 7).
        assertTrue(more, more.contains("\"start\":\"100\"") && more.contains("\"goods_variety\":\"7\""));
        assertNotNull(ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 1 + 101 ? goods : null));
    }

    @Test
    public void theAllocationScanListsEveryGoodsLineOfTheBill() throws Exception {
        server.answer("allocation/bill/goods/list", "{\"data\":{\"list\":[{\"goods_id\":\"G1\"},{\"goods_id\":\"G2\"}]}}");
        Bundle extras = new Bundle();
        extras.putBoolean("isFromAllocation", true);
        extras.putString("billId", "5");
        extras.putString("shopId", "2");
        ScreenRun run = ScreenRun.open(1409, extras);
        // The screen has no paging: its one request must ask for the whole bill.
        String sent = ScreenRun.sent(server, "allocation/bill/goods/list").request;
        // page 1 with pageSize 200 is the whole request; its two lines are counted at once, with
        // no wait.
        assertTrue(sent, sent.contains("\"page\":\"1\"") && sent.contains("\"pageSize\":\"200\""));
        AbsListView lines = run.view(R.id.list);
        assertEquals(2, lines.getAdapter().getCount());
    }

    @Test
    public void theReceiptsOfABatchAllocationShowTheirGoodsCount() throws Exception {
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        // count "5" on the receipt should show on its row as "5件".
        server.answer("bill/allot/query", "{\"data\":[{\"bill_code\":\"SH01\",\"count\":\"5\"}]}");
        Bundle extras = new Bundle();
        extras.putSerializable("shop", spinner("2"));
        extras.putSerializable("dept", spinner("5"));
        ScreenRun run = ScreenRun.open(1280, extras);
        ScreenRun.sent(server, "get/base/info");
        settle();
        run.view(R.id.btnChooseBill).performClick();
        ScreenRun.sent(server, "bill/allot/query");
        AbsListView receipts = run.windowView(R.id.windowManagerListView);
        assertNotNull(ScreenRun.waitFor(() -> receipts.getAdapter().getCount() == 1 ? receipts : null));
        // The row view is built from the adapter so its tvNumber can be read without laying out
        // the window.
        View row = receipts.getAdapter().getView(0, null, receipts);
        assertEquals("5件", ((MyTitleTextView) row.findViewById(R.id.tvNumber)).getInputValue());
    }

    @Test
    public void otherGoodsAllocationFindsABillByItsCodeAndOpensIt() throws Exception {
        server.answer("goods/gothers/allot/bill/list", "{\"data\":[{\"bill_id\":\"4\",\"bill_code\":\"QT004\"}]}");
        ScreenRun run = ScreenRun.open(169, null);
        ScreenRun.sent(server, "goods/gothers/allot/bill/list");
        EditText code = run.view(R.id.etBody);
        code.setText("QT004");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list is also asked for on open, without a code, so the wait looks at the last
        // request until it carries bill_code QT004.
        assertNotNull(ScreenRun.waitFor(() -> {
            ErpStandInServer.Recorded r = server.lastRequest("goods/gothers/allot/bill/list");
            return r.request.contains("\"bill_code\":\"QT004\"") ? r : null;
        }));

        AbsListView bills = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? bills : null));
        // performItemClick takes a null view and position 0, which is enough to reach the list's
        // item listener.
        bills.performItemClick(null, 0, 0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof OtherAllocationBillAddFragment);
    }

    @Test
    public void aNewOtherGoodsAllocationIsSavedWithTheShopsAndEmployeesPicked() throws Exception {
        // Right 429 lets the list's top button open a new bill; shop 3 is seeded so the
        // receiving-shop grid can offer it.
        grant(429);
        shop("3", "三号店");
        server.answer("goods/gothers/allot/bill/list", "{\"data\":[]}");
        server.answer("down/employee", "{\"data\":[{\"user_id\":\"7\",\"user_name\":\"赵六\"}]}");
        server.answer("goods/gothers/allot/bill/save", "{\"data\":{\"state\":true,\"data\":\"40\"}}");
        ScreenRun run = ScreenRun.open(169, null);
        ScreenRun.sent(server, "goods/gothers/allot/bill/list");
        run.tapTopButton();
        assertTrue(run.fragment() instanceof OtherAllocationBillAddFragment);

        // Picking the receiving shop makes the screen fetch that shop's employees, so the reply is
        // waited for and settled before the employee grid is opened.
        pick(run, R.id.ibReceiveShop, "3");
        ScreenRun.sent(server, "down/employee");
        settle();
        pick(run, R.id.ibReceiveEmployee, "7");
        // A null key picks the first purchase type offered, whatever it is.
        pick(run, R.id.ibPurchaseType, null);
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "goods/gothers/allot/bill/save").request;
        // Signed in as employee 3 of shop 2, the bill goes out from shop 2 with deliverer 3, and
        // in to shop 3 for receiver 7.
        assertTrue(sent, sent.contains("\"bill_shop_out\":\"2\"") && sent.contains("\"bill_deliver\":\"3\"")
                && sent.contains("\"bill_shop_in\":\"3\"") && sent.contains("\"bill_receiver\":\"7\""));
    }

    @Test
    public void anOtherGoodsAllocationOfTwoOtherShopsOffersTheirEmployees() throws Exception {
        grant(429);
        // The flag is cleared as in the new-bill test below, so the bill given in the extras is
        // what the screen loads.
        OtherUtil.setUpdatePurchaseDetail(false);
        server.answer("goods/gothers/allot/bill/children", "{\"data\":[]}");
        server.answer("down/employee", "{\"data\":[{\"user_id\":\"7\",\"user_name\":\"赵六\"},{\"user_id\":\"8\",\"user_name\":\"钱七\"}]}");
        // An unaudited bill from shop 5 to shop 6, neither of them the signed-in shop 2.
        OtherAllocationBillVO bill = new OtherAllocationBillVO();
        bill.setBill_id("4");
        bill.setBill_audit("N");
        bill.setBill_shop_out("5");
        bill.setBill_shop_in("6");
        Bundle extras = new Bundle();
        extras.putSerializable("obj", bill);
        ScreenRun run = ScreenRun.open(835, extras);
        ScreenRun.sent(server, "goods/gothers/allot/bill/children");
        // One shop's employees after the other's.
        ScreenRun.sent(server, "down/employee");
        ScreenRun.sent(server, "down/employee");

        // pick throws when no entry has the key, so these two lines pass only if 7 is offered to
        // send and 8 to receive.
        pick(run, R.id.ibSendEmployee, "7");
        pick(run, R.id.ibReceiveEmployee, "8");
    }

    @Test
    public void aNewOtherGoodsAllocationOffersOnlyWorkingEmployeesToSend() throws Exception {
        grant(429);
        // A flag left by another screen would make the new bill reload a bill it has not.
        OtherUtil.setUpdatePurchaseDetail(false);
        // As the login's download keeps them: in the table and in the memory cache.
        List<EmployeeVO> staff = Arrays.asList(employee("7", "1"), employee("8", "0"));
        DBManager.getInstall().insert(EmployeeVO.class, staff);
        CacheStaticUtil.getInstall().clearEmployee();
        CacheStaticUtil.getInstall().addEmployee(staff);
        server.answer("goods/gothers/allot/bill/list", "{\"data\":[]}");
        ScreenRun run = ScreenRun.open(169, null);
        ScreenRun.sent(server, "goods/gothers/allot/bill/list");
        run.tapTopButton();

        run.view(R.id.ibSendEmployee).performClick();
        ScreenRun.idle();
        AbsListView grid = run.windowView(R.id.gridview);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            offered.add(((BaseSpinnerVO) grid.getAdapter().getItem(i)).getKey());
        }
        // Cleanup runs before the assertion, so a failing check still leaves no seeded employees
        // behind.
        CacheStaticUtil.getInstall().clearEmployee();
        DBManager.getInstall().deleteAll(EmployeeVO.class, "user_id");
        assertTrue(offered.toString(), offered.contains("7") && !offered.contains("8"));
    }

    @Test
    public void purchasesAreListedAndMadeAndAPurchaseReturnIsDeletedByItsId() throws Exception {
        server.answer("purchase/gothersbuy/lists", "{\"data\":[{\"bill_id\":\"8\"}]}");
        server.answer("purchase/gothersbuy/delete", "{\"data\":{\"state\":true}}");
        // Screen 168 is opened three times in this test with different rights, each ScreenRun kept
        // apart.
        ScreenRun purchase = ScreenRun.open(168, null);
        AbsListView bills = purchase.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? bills : null));
        bills.performItemClick(null, 0, 0);
        ScreenRun.idle();
        assertTrue(purchase.fragment() instanceof PurchaseAddFragment);

        // "新增": a purchase bill made from the supplier, type and money entered.
        grant(427);
        shop("3", "三号店");
        server.answer("get/base/info", "{\"data\":{\"data\":[{\"id\":\"S1\",\"title\":\"金源\"}]}}");
        server.answer("purchase/gothersbuy/create", "{\"data\":{\"state\":true}}");
        ScreenRun create = ScreenRun.open(168, null);
        ScreenRun.sent(server, "purchase/gothersbuy/lists");
        create.tapTopButton();
        ScreenRun.sent(server, "get/base/info");
        settle();
        pick(create, R.id.ibPurchaseSupplier, "S1");
        pick(create, R.id.ibPurchaseType, null);
        pick(create, R.id.ibPurchaseShop, "3");
        ((MyEditText) create.view(R.id.etPurchaseMoney)).setInputValue("1200");
        create.tapTopButton();
        String made = ScreenRun.sent(server, "purchase/gothersbuy/create").request;
        assertTrue(made, made.contains("\"bill_client\":\"S1\"") && made.contains("\"bill_shop\":\"3\"")
                && made.contains("\"bill_money\":\"1200\"") && made.contains("\"bill_mode\""));

        // The returns screen is served by the same lists reply and must delete bill 8 with
        // bill_type -1.
        ScreenRun back = ScreenRun.open(176, null);
        AbsListView returns = back.view(R.id.list);
        // The row is taken from the laid-out children so its item_right view can be clicked, then
        // the confirm dialog accepts.
        View row = ScreenRun.waitFor(() -> returns.getChildCount() == 1 ? returns.getChildAt(0) : null);
        row.findViewById(R.id.item_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        String sent = ScreenRun.sent(server, "purchase/gothersbuy/delete").request;
        assertTrue(sent, sent.contains("\"bill_id\":\"8\"") && sent.contains("\"bill_type\":\"-1\""));
    }

    @Test
    public void aPurchaseSavedWithoutTheAuditRightSendsItsAuditNoticeWithTheBillType() throws Exception {
        // Only right 427 is granted, so saving the edited bill also sends an audit notice for bill
        // 8 with bill_type 1.
        grant(427);
        server.answer("purchase/gothersbuy/lists", "{\"data\":[{\"bill_id\":\"8\",\"bill_audit\":\"N\"}]}");
        server.answer("purchase/gothersbuy/get/one", "{\"data\":{\"info\":{\"bill_id\":\"8\",\"bill_audit\":\"N\"}}}");
        server.answer("purchase/gothersbuy/edit", "{\"data\":{\"state\":true}}");
        ScreenRun purchase = ScreenRun.open(168, null);
        AbsListView bills = purchase.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? bills : null));
        bills.performItemClick(null, 0, 0);
        ScreenRun.idle();
        ScreenRun.sent(server, "purchase/gothersbuy/get/one");
        purchase.tapTopButton();
        ScreenRun.sent(server, "purchase/gothersbuy/edit");
        String sent = ScreenRun.sent(server, "purchase/gothersbuy/notice").request;
        assertTrue(sent, sent.contains("\"bill_id\":\"8\"") && sent.contains("\"bill_type\":\"1\""));
    }

    @Test
    public void aNewPurchaseReturnOffersNoAuditToAUserWhoMayOnlyAudit() throws Exception {
        // With right 443 alone the new return screen must keep its top other button out of view;
        // the button's text is the failure message.
        grant(443);
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        ScreenRun run = ScreenRun.open(1285, null);
        ScreenRun.sent(server, "get/base/info");
        assertTrue(run.fragment() instanceof PurchaseBackAddFragment);
        View top = run.activity.findViewById(R.id.btnTopOther);
        assertTrue(((TextView) top).getText().toString(), top.getVisibility() != View.VISIBLE);
    }

    @Test
    public void lossAndOverflowListTheirBillsAndOpenTheBillTapped() throws Exception {
        server.answer("depot/alteration/S/bills", "{\"data\":[{\"bill_id\":\"11\",\"bill_code\":\"BS011\"}]}");
        server.answer("depot/alteration/Y/bills", "{\"data\":[{\"bill_id\":\"12\",\"bill_code\":\"BY012\"}]}");
        // Screen 51 lists loss bills from the S path and screen 52 overflow bills from the Y path.
        ScreenRun loss = ScreenRun.open(51, null);
        ScreenRun.sent(server, "depot/alteration/S/bills");
        tapFirstRow(loss);
        assertTrue(loss.fragment() instanceof ReportLossAddFragment);
        // The row tapped must hand its bill_id, 11, to the add screen as billId.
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
        // A new bill loads as 0; its shop 2 and depot 5 must be carried by every goods search.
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
        settle();

        EditText code = loss.view(R.id.etBody);
        code.setText("L0009");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String search = ScreenRun.sent(server, "depot/alteration/S/goods/search").request;
        assertTrue(search, search.contains("\"query\":\"L0009\"") && search.contains("\"shop\":\"2\"") && search.contains("\"depot\":\"5\""));
        // The found goods is confirmed in a window whose btnConfrim appears once the search reply
        // lands.
        View confirm = ScreenRun.waitFor(() -> loss.windowView(R.id.btnConfrim));
        confirm.performClick();
        String saved = ScreenRun.sent(server, "depot/alteration/S/goods/save").request;
        // The save must name the goods found, G9, and the depot of the bill.
        assertTrue(saved, saved.contains("\"goods_id\":\"G9\"") && saved.contains("\"depot\":\"5\""));
    }

    @Test
    public void deletingAGoodsOfALossBillTakesItOutOfTheTotals() throws Exception {
        grant(127);
        server.answer("depot/alteration/S/bills", "{\"data\":[]}");
        server.answer("depot/alteration/S/load/0", "{\"data\":{\"bill_shop\":\"2\",\"shop_name\":\"二号店\"}}");
        server.answer("depot/alteration/S/goods/lists", "{\"data\":[{\"goods_id\":\"G1\",\"goods_number\":\"1\"},{\"goods_id\":\"G2\",\"goods_number\":\"2\"}]}");
        server.answer("down/employee", "{\"data\":[]}");
        server.answer("depot/alteration/S/goods/delete/G1", "{\"data\":{\"state\":true}}");
        ScreenRun loss = ScreenRun.open(51, null);
        ScreenRun.sent(server, "depot/alteration/S/bills");
        loss.tapTopButton();
        ScreenRun.sent(server, "down/employee");
        settle();
        TextView total = loss.view(R.id.tvTotalNumber);
        // The two goods served count 1 and 2, so the total reads 1 + 2 = "3件".
        assertEquals("3件", total.getText().toString());

        AbsListView goods = loss.view(R.id.list);
        // Deleting the first row sends G1's delete, and once confirmed the total drops by its 1 to
        // "2件".
        ScreenRun.waitFor(() -> goods.getChildAt(0)).findViewById(R.id.item_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        assertNotNull(ScreenRun.sent(server, "depot/alteration/S/goods/delete/G1"));
        assertEquals("2件", total.getText().toString());
    }

    @Test
    public void aNewStockTakeIsMadeForTheClassesPickedAndOpensItsScan() throws Exception {
        // Right 278 and shop 2 with class C1 are seeded so a stock-take can be made for that
        // class.
        grant(278);
        shop("2", "二号店");
        GoodsClassVO classe = new GoodsClassVO();
        classe.setClasse_id("C1");
        classe.setClasse_name("戒指");
        DBManager.getInstall().insert(GoodsClassVO.class, classe);
        CacheStaticUtil.getInstall().clearGoodsClass();
        server.answer("check/choose/bill/list", "{\"data\":[]}");
        server.answer("check/choose/conditon", "{\"data\":{\"state\":true,\"data\":{\"bill_id\":\"30\",\"is_offline\":\"0\"}}}");
        server.answer("depot/check/goods/lists/v2/30", "{\"data\":{\"list\":[]}}");
        ScreenRun run = ScreenRun.open(90, null);
        ScreenRun.sent(server, "check/choose/bill/list");
        run.tapTopButton();
        assertTrue(run.fragment() instanceof CheckChooseConditionFragment);

        // No class yet: nothing is made.
        run.tapTopButton();
        assertNotNull(dialogText("请选择盘点分类"));
        ShadowDialog.getLatestDialog().dismiss();
        // The class grid's first entry is C1, the only class seeded; btnTopOther in the window
        // confirms the choice.
        run.view(R.id.btnClasses).performClick();
        AbsListView classes = run.windowView(R.id.gridview);
        classes.getAdapter().getView(0, null, classes).performClick();
        run.<View>windowView(R.id.btnTopOther).performClick();
        ((RadioButton) run.view(R.id.rbOnline)).setChecked(true);
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "check/choose/conditon").request;
        assertTrue(sent, sent.contains("\"class\":\"C1\"") && sent.contains("\"shop\":\"2\"") && sent.contains("\"is_offline\":\"0\""));
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof CheckInScanOnlineFragment ? run : null));
    }

    @Test
    public void switchingTheStockTakeShopKeepsTheCountsOfTheShopLeft() throws Exception {
        // Signed in at shop 1 this time, with shops 1 and 2 seeded so the branch spinner can
        // switch between them.
        ScreenRun.signIn("3", "1");
        shop("1", "总店");
        shop("2", "二号店");
        // The list's bills are kept on the device by a task: run it at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Bill 31 of shop 1 is listed as offline, which the list keeps on the device.
        server.answer("check/choose/bill/list", "{\"data\":[{\"bill_id\":\"31\",\"bill_shop\":\"1\",\"is_offline\":\"1\"}]}");
        ScreenRun run = ScreenRun.open(90, null);
        ScreenRun.sent(server, "check/choose/bill/list");
        // A count of bill 31 not yet uploaded.
        DbCheckDetailVO counted = new DbCheckDetailVO();
        counted.setId("31G1");
        counted.setBill_id("31");
        DBManager.getInstall().insert(DbCheckDetailVO.class, counted);

        // The reply is swapped before the switch, so shop 2's list comes back empty.
        server.answer("check/choose/bill/list", "{\"data\":[]}");
        pick(run, R.id.spinnerBranch, "2");
        assertTrue(ScreenRun.sent(server, "check/choose/bill/list").request.contains("\"shop\":\"2\""));
        // The count of bill 31 is read before cleanup and asserted after it, so a failure still
        // removes the seeded rows.
        int kept = DBManager.getInstall().query(DbCheckDetailVO.class, "bill_id", "31").size();
        DBManager.getInstall().delete(DbCheckDetailVO.class, "bill_id", "31");
        DBManager.getInstall().delete(DbCheckMainVO.class, "bill_id", "31");
        DBManager.getInstall().delete(ShopVO.class, "shop_id", "1");
        CacheStaticUtil.getInstall().clearShop();
        assertEquals(1, kept);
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
    public void replenishmentShowsTheShopsGoodsAndOrdersTheRecordsTicked() throws Exception {
        // Two goods of classes 1 and 2 are served with empty class and variety lists; both should
        // show in the grid.
        server.answer("seller/v2/restock/show", "{\"data\":{\"data\":[{\"goods_name\":\"足金戒指\",\"goods_classe\":\"1\"},"
                + "{\"goods_name\":\"足金手镯\",\"goods_classe\":\"2\"}],\"classe\":[],\"variety\":[]}}");
        ScreenRun shop = ScreenRun.open(165, null);
        // The show request carries the signed-in shop 2 as shopId.
        assertTrue(ScreenRun.sent(server, "seller/v2/restock/show").request.contains("\"shopId\":\"2\""));
        AbsListView goods = shop.view(R.id.gridView);
        assertNotNull(ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 2 ? goods : null));

        shop("3", "三号店");
        server.answer("seller/v2/restock/getrecordlist", "{\"data\":[{\"id\":\"R1\",\"amount\":\"2\",\"goods_number\":\"2\"}]}");
        server.answer("get/base/info", "{\"data\":{\"data\":[{\"id\":\"S1\",\"title\":\"金源\"}]}}");
        server.answer("seller/v2/restock/savebill", "{\"data\":{\"state\":true}}");
        // Shop 3 was seeded just before, and the record list for this screen is asked for with
        // shop_id 3.
        ScreenRun total = ScreenRun.open(164, null);
        assertTrue(ScreenRun.sent(server, "seller/v2/restock/getrecordlist").request.contains("\"shop_id\":\"3\""));
        AbsListView records = total.view(R.id.list);
        ScreenRun.waitFor(() -> records.getAdapter().getCount() == 1 ? records : null);
        // Clicking the first record row ticks it, and tvViewCart then opens the save screen for
        // the ticked records.
        records.getAdapter().getView(0, null, records).performClick();
        total.view(R.id.tvViewCart).performClick();
        ScreenRun.idle();
        assertTrue(total.fragment() instanceof TotalShopReplenishmentSaveFragment);

        // The order: a supplier picked from the grid, the delivery fields typed, the ticked record.
        ScreenRun.sent(server, "get/base/info");
        settle();
        // The first supplier in the grid is S1, the only one served.
        total.view(R.id.spinnerShop).performClick();
        AbsListView suppliers = total.windowView(R.id.gridview);
        suppliers.getAdapter().getView(0, null, suppliers).performClick();
        ((MyEditText) total.view(R.id.etReceiveAddress)).setInputValue("三号店");
        ((MyEditText) total.view(R.id.etPeople)).setInputValue("王五");
        ((MyEditText) total.view(R.id.etPhone)).setInputValue("13900000003");
        total.tapTopButton();
        // The order joins the supplier picked, the ticked record R1, shop 3 and the phone typed.
        String sent = ScreenRun.sent(server, "seller/v2/restock/savebill").request;
        assertTrue(sent, sent.contains("\"supplier_id\":\"S1\"") && sent.contains("\"record_id\":\"R1\"")
                && sent.contains("\"shop_id\":\"3\"") && sent.contains("\"user_phone\":\"13900000003\""));
    }

    @Test
    public void aReplenishmentRecordWhoseAmountIsClearedCountsUpFromZero() throws Exception {
        // Record R1 starts with amount 2, and its edit dialog is opened from the row's
        // item_right_txt0.
        server.answer("seller/v2/restock/getrecordlist", "{\"data\":[{\"id\":\"R1\",\"amount\":\"2\",\"status\":\"0\"}]}");
        server.answer("seller/v2/restock/editrecord", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(817, null);
        ScreenRun.sent(server, "seller/v2/restock/getrecordlist");
        AbsListView records = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> records.getAdapter().getCount() == 1 ? records : null));
        records.getAdapter().getView(0, null, records).findViewById(R.id.item_right_txt0).performClick();

        // The amount field emptied, then "+": it counts from zero.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.edtNumber);
        // With the field emptied the "+" button counts from 0, so one press gives 0 + 1 = 1.
        number.setText("");
        dialog.findViewById(R.id.addbt).performClick();
        assertEquals("1", number.getText().toString());
        dialog.findViewById(R.id.btnConfrim).performClick();
        // The new amount, 1, is what the edit sends for R1.
        String sent = ScreenRun.sent(server, "seller/v2/restock/editrecord").request;
        assertTrue(sent, sent.contains("\"record_id\":\"R1\"") && sent.contains("\"amount\":\"1\""));
    }

    @Test
    public void theLedgerCountGoesFromTheClassToItsCountsAndPagesTheGoodsCounted() throws Exception {
        // The main list serves class 6 of shop 2, and both ids must be sent when its counts are
        // asked for.
        server.answer("endgoodscheck/mainchoose/list", "{\"data\":[{\"classe_id\":\"6\",\"shop_id\":\"2\"}]}");
        server.answer("endgoodscheck/detailchoose/list", "{\"data\":[{\"bill_id\":\"21\"}]}");
        // 45 goods at the default 20 a page: three pages, the first one asked for.
        server.answer("endgoodscheck/in/goods/list/summany", "{\"data\":{\"count\":\"45\",\"number\":\"45\"}}");
        server.answer("endgoodscheck/in/goods/list", "{\"data\":[{\"goods_id\":\"1\"},{\"goods_id\":\"2\"}]}");
        ScreenRun run = ScreenRun.open(127, null);
        AbsListView classes = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> classes.getAdapter().getCount() == 1 ? classes : null));
        classes.performItemClick(null, 0, 0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof EndGoodsCheckDetailFragment);
        String counts = ScreenRun.sent(server, "endgoodscheck/detailchoose/list").request;
        assertTrue(counts, counts.contains("\"classe_id\":\"6\"") && counts.contains("\"shop_id\":\"2\""));

        AbsListView bills = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? bills : null));
        bills.performItemClick(null, 0, 0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof EndGoodsCheckInFragment);
        String page = ScreenRun.sent(server, "endgoodscheck/in/goods/list").request;
        // The first page is asked for with page 1 and move 20, the page size.
        assertTrue(page, page.contains("\"bill_id\":\"21\"") && page.contains("\"page\":\"1\"") && page.contains("\"move\":\"20\""));
        AbsListView counted = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> counted.getAdapter().getCount() == 2 ? counted : null));
        assertEquals("1/3", ((MyListButton) run.view(R.id.tvPage)).getInputValue().getName());
    }

    @Test
    public void theHeadShopWithNoShopsCachedFetchesThemAndListsTheFirstShopsLedger() throws Exception {
        // Signed in at shop 1, and every shop row and the shop cache are cleared first, so the
        // screen has no shop to start from.
        ScreenRun.signIn("3", "1");
        // No shops kept by earlier runs.
        DBManager.getInstall().deleteAll(ShopVO.class, "shop_id");
        CacheStaticUtil.getInstall().clearShop();
        server.answer("down/baseinfo/fetch/shop", "{\"data\":[{\"shop_id\":\"2\",\"shop_name\":\"二号店\"}]}");
        server.answer("endgoodscheck/mainchoose/list", "{\"data\":[{\"classe_id\":\"6\",\"shop_id\":\"2\"}]}");
        ScreenRun run = ScreenRun.open(127, null);
        // The shop fetched, shop 2, is the one whose ledger is asked for and whose name the
        // spinner shows.
        String list = ScreenRun.sent(server, "endgoodscheck/mainchoose/list").request;
        assertTrue(list, list.contains("\"shop_id\":\"2\""));
        assertEquals("二号店", ((MyInputButton) run.view(R.id.spinnerShop)).getInputValue());
    }

    // ------------------------------------------------------------------ helpers

    private static Bundle checkBill(String billId, String offline) {
        // The bill goes in the extras under obj; offline "1" leads the screens above to count on
        // the device, "0" to send each scan.
        DbCheckMainVO bill = new DbCheckMainVO();
        bill.setBill_id(billId);
        bill.setIs_offline(offline);
        Bundle extras = new Bundle();
        extras.putSerializable("obj", bill);
        return extras;
    }

    private static void grant(int pmsId) {
        // The id is turned into text before it is cached, the form AuthorizeVO keeps it in.
        AuthorizeVO right = new AuthorizeVO();
        right.setPmsId(pmsId + "");
        CacheStaticUtil.getInstall().addAuthorize(right);
    }

    private static EmployeeVO employee(String id, String state) {
        EmployeeVO vo = new EmployeeVO();
        vo.setUser_id(id);
        vo.setUser_name(id);
        // Every employee built here belongs to shop 2, the shop signed in by setUp.
        vo.setUser_shop("2");
        vo.setUser_state(state);
        return vo;
    }

    private static BaseSpinnerVO spinner(String key) {
        // Key and name are both set to the key, so a picker showing the name still holds a value.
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
        // Gives null when no dialog exists or it is closed, so waitFor can poll it until the text
        // shows.
        return dialog == null || !dialog.isShowing() ? null : ScreenRun.findText(dialog.getWindow().getDecorView(), text);
    }

    /** Lets the reply of the request just sent come back (these screens read replies by their last request). */
    private static void settle() throws Exception {
        // A fixed 500 ms of wall-clock time, whatever the screen does meanwhile; waitFor is fed
        // null until it has passed.
        long end = System.currentTimeMillis() + 500;
        ScreenRun.waitFor(() -> System.currentTimeMillis() > end ? Boolean.TRUE : null);
    }

    private static void shop(String id, String name) {
        ShopVO shop = new ShopVO();
        shop.setShop_id(id);
        shop.setShop_name(name);
        // The row is written through DBManager, as the other seeding in these tests is.
        DBManager.getInstall().insert(ShopVO.class, shop);
        // The shop cache reloads from the database once emptied.
        CacheStaticUtil.getInstall().clearShop();
    }

    /** Opens a field's choice grid and picks the entry with this key (the first when null). */
    private static void pick(ScreenRun run, int field, String key) {
        // The click opens the field's grid, and idling lets the window show before it is searched.
        run.view(field).performClick();
        ScreenRun.idle();
        pickIn(run, key);
    }

    private static void pickIn(ScreenRun run, String key) {
        AbsListView grid = run.windowView(R.id.gridview);
        // Walks the grid by adapter position, comparing each entry's key; a null key matches the
        // first entry.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (key == null || key.equals(((BaseSpinnerVO) grid.getAdapter().getItem(i)).getKey())) {
                // The entry is clicked on a view built from the adapter, and idling lets the
                // choice settle before returning.
                grid.getAdapter().getView(i, null, grid).performClick();
                ScreenRun.idle();
                return;
            }
        }
        // Reached only when no entry carries the key, failing the test with the key asked for.
        throw new AssertionError("no choice " + key);
    }
}
