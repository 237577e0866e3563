/*
 * Drives retail-sales screens under Robolectric: each test registers canned JSON answers on an
 * ErpStandInServer by request path, opens a screen through ScreenRun with an integer tag and an
 * optional Bundle, simulates scans, taps and typing, then checks the request bodies the screen
 * sent and the views or dialogs it shows. A new server is started before every test. After every
 * test the authorizations and shops held by CacheStaticUtil are cleared and the server is closed,
 * so a right or shop list added by one test does not reach the next. Some tests also write member,
 * auth-info and printer settings through SpCacheUtils before opening a screen. The private helpers
 * at the end search the latest showing dialog for a text and wait for the progress dialog to
 * close; each returns null for "not yet" so it can run inside ScreenRun.waitFor.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SaleBasicGuadanAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.PrintServerVO;
import com.jalreria.erp.vo.PrintVO;
import com.jalreria.erp.vo.ReserveQueryMemberVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Date;

/**
 * The retail sales jobs (buy-back, return, cancel, reservations, sales overview, handover, old
 * material, goods lookup, price changes) from their menu tags against the stand-in ERP server.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailSalesJobsTest {

    /**
     * Replaced in setUp for every test, so answers registered in one test are never seen by
     * another; a test registers an answer before the action that sends that request, as the
     * reservation discard test does when it swaps the reload answer before tapping.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        // start() is chained onto the constructor, and its result is the server the test registers
        // answers on and reads requests from.
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        // Tests add right 275 and a head-office shop list to this singleton; clearing both here
        // keeps a later test from starting with them.
        CacheStaticUtil.getInstall().clearAuthorize();
        CacheStaticUtil.getInstall().clearShop();
        // Closed last, after the caches are cleared.
        server.close();
    }

    @Test
    public void buyBackScanFillsTheOldGoodsAndSavingWantsItsKind() throws Exception {
        server.answer("buy/back/query/old", "{\"data\":{\"state\":true,\"data\":[{\"old_id\":\"7\",\"old_name\":\"旧金戒指\",\"old_sale_mode\":\"1\"}]}}");
        // Opens the buy-back screen with no Bundle; the scan below is delivered straight to the
        // hosting activity through onScan.
        ScreenRun run = ScreenRun.open(533, null);
        run.activity.onScan("J001");
        // The scanned text J001 must go out as the "code" field of the old-goods query; sent
        // returns a recorded request whose request body is searched as a string.
        assertTrue(ScreenRun.sent(server, "buy/back/query/old").request.contains("\"code\":\"J001\""));
        MyEditText name = run.view(R.id.etOldName);
        // The lambda returns Boolean.TRUE or null, the pattern these tests use with waitFor to
        // wait until the first answered item's name has filled etOldName.
        assertNotNull(ScreenRun.waitFor(() -> "旧金戒指".equals(name.getInputValue()) ? Boolean.TRUE : null));

        // Neither a piece class nor a gold condition chosen: nothing is saved.
        run.view(R.id.btnSave).performClick();
        // The prompt asks for a piece class or a gold condition; dialogText gives null unless the
        // latest dialog is showing and holds this exact substring in a TextView.
        assertNotNull(dialogText("请选择非素按件或素金按克"));
        // A null lastRequest for the save path proves the save was never sent, not merely that it
        // failed.
        assertEquals(null, server.lastRequest("buy/back/save/old"));
    }

    @Test
    public void depositsListTheMembersStoredOldGoldWithItsWeight() throws Exception {
        VipVO vip = new VipVO();
        vip.setMemberId("12");
        // The member id 12 cached here is what the stock query must carry as "client".
        SpCacheUtils.setPayCardVip(vip);
        server.answer("store/goods/stock", "{\"data\":{\"state\":true,\"data\":[{\"old_name\":\"旧金戒指\",\"old_sale_mode\":\"1\",\"old_weight\":\"3.5\",\"old_weight_unit\":\"g\"}]}}");
        ScreenRun run = ScreenRun.open(554, null);
        assertTrue(ScreenRun.sent(server, "store/goods/stock").request.contains("\"client\":\"12\""));
        ListView list = run.view(R.id.list);
        // Row 0 is built straight from the adapter, so no layout is needed; weight 3.5 with unit g
        // must read 3.500g, three decimals then the unit.
        assertNotNull(ScreenRun.findText(list.getAdapter().getView(0, null, list), "3.500g"));
    }

    /**
     * The qualifier runs this test on a screen 1280dp high.
     */
    @Test
    @Config(qualifiers = "h1280dp")
    public void returnScanFindsTheSaleBillAndShowsItsGoods() throws Exception {
        // The goods path below carries the bill_id 31 from this answer, not the scanned code
        // LS031, so the two answers have to agree on that id.
        server.answer("return/goods/query/bill", "{\"data\":[{\"bill_id\":\"31\",\"bill_code\":\"LS031\"}]}");
        server.answer("return/goods/query/goods/v2/31/lists",
                "{\"data\":{\"nList\":[{\"goods_id\":\"1\",\"goods_line\":\"L1\",\"goods_name\":\"足金戒指\"}]}}");
        server.answer("return/goods/generate", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(550, null);
        run.activity.onScan("LS031");

        // The scanned bill code goes out as "query" here, while the cancel screen sends it as
        // "code".
        assertTrue(ScreenRun.sent(server, "return/goods/query/bill").request.contains("\"query\":\"LS031\""));
        AdapterView<?> goods = run.view(R.id.list);
        // Waits until the single goods row from nList is in the adapter.
        assertNotNull(ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 1 ? Boolean.TRUE : null));
        assertNotNull(ScreenRun.findText(run.view(R.id.tvBillId), "LS031"));

        // The goods ticked are returned against the bill.
        ScreenRun.waitFor(() -> goods.getChildAt(0)).performClick();
        // tapTopButton confirms the return once the first row has been tapped to tick it.
        run.tapTopButton();
        String generate = ScreenRun.sent(server, "return/goods/generate").request;
        assertTrue(generate.contains("\"bill\":\"31\""));
        // The generate body names the bill by id 31 and lists the ticked row's goods_line L1, not
        // its goods_id.
        assertTrue(generate.contains("\"lines\":[\"L1\"]"));
    }

    /**
     * Twenty goods L1 to L20 plus one old-goods entry make 21 adapter rows, with the old goods
     * last at position 20.
     */
    @Test
    public void tappingAnOldGoodsRowScrolledIntoViewTicksNoGoodsForTheReturn() throws Exception {
        StringBuilder goods = new StringBuilder();
        // Builds a JSON array of 20 goods; the comma is put before every item except the first so
        // the array stays valid.
        for (int i = 1; i <= 20; i++) {
            goods.append(i > 1 ? "," : "").append("{\"goods_id\":\"").append(i).append("\",\"goods_line\":\"L").append(i)
                    .append("\",\"goods_name\":\"足金戒指").append(i).append("\"}");
        }
        server.answer("return/goods/query/bill", "{\"data\":[{\"bill_id\":\"31\",\"bill_code\":\"LS031\"}]}");
        server.answer("return/goods/query/goods/v2/31/lists",
                "{\"data\":{\"nList\":[" + goods + "],\"oList\":[{\"old_name\":\"旧金戒指\",\"old_code\":\"J01\"}]}}");
        server.answer("return/goods/generate", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(550, null);
        run.activity.onScan("LS031");
        ListView list = run.view(R.id.list);
        // 21 rows means both nList and oList were turned into rows.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 21 ? Boolean.TRUE : null));

        // The first goods is ticked; the list is scrolled down to the old goods at its end, whose
        // row reuses a goods row's view, and that row is tapped.
        ScreenRun.waitFor(() -> list.getChildAt(0)).performClick();
        // Scrolls 50 pixels at a time, idling the looper after each step, until position 20 is on
        // screen; the 200-step cap ends the loop if it never gets there.
        for (int i = 0; i < 200 && list.getLastVisiblePosition() < 20; i++) {
            list.scrollListBy(50);
            ScreenRun.idle();
        }
        // The child index is the adapter position minus the first visible position; with position
        // 12 first visible, the old-goods row is child 8.
        View old = list.getChildAt(20 - list.getFirstVisiblePosition());
        assertNotNull(ScreenRun.findText(old, "旧金戒指"));
        // The row is a recycled goods view, which is the case under test.
        old.performClick();
        run.tapTopButton();
        String generate = ScreenRun.sent(server, "return/goods/generate").request;
        // Only L1 may be listed, so tapping the old-goods row must not tick any goods line; the
        // body is the failure message so a failing run shows what was sent.
        assertTrue(generate, generate.contains("\"lines\":[\"L1\"]"));
    }

    @Test
    public void cancelWithoutTheRightAsksTheAuditorsInsteadOfCancelling() throws Exception {
        server.answer("destory/bill/query/bill", "{\"data\":[{\"bill_id\":\"32\",\"bill_code\":\"LS032\"}]}");
        server.answer("sale/document/detail/list/32/lists",
                "{\"data\":{\"nList\":[{\"goods_id\":\"1\",\"goods_name\":\"足金手镯\"}]}}");
        server.answer("destroy/audit/users", "{\"data\":[{\"employee_id\":\"4\",\"employee_name\":\"店长\"}]}");
        ScreenRun run = ScreenRun.open(555, null);
        run.activity.onScan("LS032");
        // The scanned bill code goes out as "code" in the bill query.
        assertTrue(ScreenRun.sent(server, "destory/bill/query/bill").request.contains("\"code\":\"LS032\""));
        AdapterView<?> goods = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 1 ? Boolean.TRUE : null));

        // No right 275: confirming offers to apply to an auditor, and the users who may audit are asked.
        run.tapTopButton();
        // dialogButton matches the whole text exactly, so a longer message that merely contains
        // the same word is not tapped.
        ScreenRun.waitFor(() -> dialogButton("是")).performClick();
        assertNotNull(ScreenRun.sent(server, "destroy/audit/users"));
        // Waits for the audit-users request to finish before checking that no cancel request was
        // made.
        settle();
        assertEquals(null, server.lastRequest("destory/bill/destory/32"));

        // With the right the bill is cancelled at once.
        AuthorizeVO right = new AuthorizeVO();
        // Right 275 is granted by adding an AuthorizeVO with this pmsId to the cached
        // authorizations; tearDown removes it again.
        right.setPmsId("275");
        CacheStaticUtil.getInstall().addAuthorize(right);
        run.tapTopButton();
        // The same top button now sends the cancel path for bill id 32 without asking about an
        // auditor.
        assertNotNull(ScreenRun.sent(server, "destory/bill/destory/32"));
    }

    @Test
    public void anApplyStillAwaitingAuditOffersNoCancel() throws Exception {
        // An audit_status of 0 marks the apply as still awaiting audit.
        server.answer("destroy/apply/detail/5", "{\"data\":{\"bill_code\":\"LS032\",\"audit_status\":\"0\"}}");
        server.answer("destory/bill/query/bill", "{\"data\":[{\"bill_id\":\"32\",\"bill_code\":\"LS032\"}]}");
        server.answer("sale/document/detail/list/32/lists",
                "{\"data\":{\"nList\":[{\"goods_id\":\"1\",\"goods_name\":\"足金手镯\"}]}}");
        Bundle apply = new Bundle();
        apply.putString("bill_id", "5");
        // Opening with bill_id 5 in the Bundle makes the screen load apply 5 instead of waiting
        // for a scan.
        ScreenRun run = ScreenRun.open(555, apply);
        // The three sent calls make sure the apply, the bill lookup by its code and the bill's
        // goods were all requested before the button is checked.
        ScreenRun.sent(server, "destroy/apply/detail/5");
        ScreenRun.sent(server, "destory/bill/query/bill");
        ScreenRun.sent(server, "sale/document/detail/list/32/lists");

        // The bill lookup that follows the apply record keeps the confirm button hidden.
        assertEquals(View.GONE, run.activity.findViewById(R.id.btnTopOther).getVisibility());
    }

    @Test
    public void reservationSavesTheDepositAndPickUpDayOfTheCounterBill() throws Exception {
        server.answer("documents/bill/query", "{\"data\":{\"state\":true,\"data\":{\"bill_id\":\"40\",\"bill_money\":\"1200\"}}}");
        // The bill query answers a counter bill with id 40 and money 1200; the save must carry
        // that money back.
        server.answer("documents/bill/save", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(557, null);
        ScreenRun.sent(server, "documents/bill/query");
        // The query's answer must be applied before the date and deposit are typed, so the test
        // waits for its progress dialog to close.
        settle();
        // DateUtils.formatDate of today is both the value typed into the date view and the exact
        // pickTime expected in the save body.
        String today = DateUtils.formatDate(new Date());
        ((MyDateView) run.view(R.id.mibDate)).setInputValue(today);
        ((MyEditText) run.view(R.id.edMoney)).setInputValue("300");
        // The shop asks for a main seller unless the user's setting says otherwise.
        run.view(R.id.btnConfrim).performClick();
        // With no cached auth info waiving it, confirming asks for a main seller and sends no
        // save.
        assertNotNull(dialogText("请选择主顾问"));
        assertEquals(null, server.lastRequest("documents/bill/save"));

        AuthInfoUserVO user = new AuthInfoUserVO();
        user.setUser_id("6");
        // needSeller 0 on the cached user lifts the main-seller requirement, and its user_id 6
        // becomes seller_main.
        user.setNeedSeller("0");
        AuthInfoVO auth = new AuthInfoVO();
        auth.setUser(user);
        SpCacheUtils.setAuthInfo(auth);
        run.view(R.id.btnConfrim).performClick();
        // The second confirm sends the save with the typed deposit 300, today's pick-up day, the
        // bill money 1200 and seller 6.
        String save = ScreenRun.sent(server, "documents/bill/save").request;
        assertTrue(save.contains("\"depositMoney\":\"300\""));
        assertTrue(save.contains("\"pickTime\":\"" + today + "\""));
        assertTrue(save.contains("\"bill_money\":\"1200\""));
        assertTrue(save.contains("\"seller_main\":\"6\""));
    }

    @Test
    public void reservationQueryListsTheBillsOfEachStatus() throws Exception {
        // answerRaw also takes an HTTP status, 200 here; its bodies hold state and data at top
        // level, unlike the bodies passed to answer.
        server.answerRaw("g3/order/book", 200, "{\"state\":true,\"data\":[{\"id\":\"7\",\"code\":\"YD007\",\"memberName\":\"李四\"}]}");
        ScreenRun run = ScreenRun.open(204, null);
        // The list opens on status 0.
        assertTrue(ScreenRun.sent(server, "g3/order/book").request.contains("\"status\":\"0\""));
        AdapterView<?> bills = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getChildCount() == 1 ? Boolean.TRUE : null));
        assertNotNull(ScreenRun.findText(bills.getChildAt(0), "YD007"));

        // A bill opens its detail, which asks for the bill's goods.
        server.answerRaw("g3/order/book/7", 200, "{\"state\":true,\"data\":{\"book\":{\"id\":\"7\",\"code\":\"YD007\"},"
                + "\"list\":[{\"rows\":[{\"style_name\":\"古法手镯\",\"material\":\"2\",\"variety\":\"3\"}]}]}}");
        ((ViewGroup) bills.getChildAt(0).findViewById(R.id.item_left)).getChildAt(0).performClick();
        ScreenRun.idle();
        // The detail is looked up by tag 1347, the same number used to open it directly in the
        // tests below.
        Fragment detail = run.activity.getSupportFragmentManager().findFragmentByTag("1347");
        assertTrue(detail instanceof ReserveQueryDetailFragment);
        AdapterView<?> goods = detail.getView().findViewById(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 1 ? Boolean.TRUE : null));
        // Popping the detail makes the list screen current again before its second status tab is
        // tapped.
        run.activity.getSupportFragmentManager().popBackStackImmediate();

        // tvSubject2 re-queries the list, and the wait below holds until the latest request
        // carries status 1.
        run.view(R.id.tvSubject2).performClick();
        assertNotNull(ScreenRun.waitFor(() -> server.lastRequest("g3/order/book").request.contains("\"status\":\"1\"") ? Boolean.TRUE : null));
    }

    @Test
    public void aReservationReloadedWithoutGoodsAfterADiscardEmptiesTheListShown() throws Exception {
        // One goods line with g_id 3 is answered for bill 7; its discard goes to the destroy path
        // answered next.
        server.answerRaw("g3/order/book/7", 200, "{\"state\":true,\"data\":{\"book\":{\"id\":\"7\",\"code\":\"YD007\"},"
                + "\"list\":[{\"rows\":[{\"g_id\":\"3\",\"material\":\"2\",\"variety\":\"3\"}]}]}}");
        server.answerRaw("g3/order/goods/destroy", 200, "{\"state\":true}");
        ReserveQueryMemberVO bill = new ReserveQueryMemberVO();
        bill.setId("7");
        Bundle args = new Bundle();
        args.putSerializable("obj", bill);
        // The type marks the detail as opened for a member's reservation.
        args.putInt("type", ReserveQueryDetailFragment.RESERVE_TYPE_MEMBER);
        ScreenRun run = ScreenRun.open(1347, args);
        ListView goods = run.view(R.id.list);
        // Builds the one goods row from the adapter and keeps it; its item_right view is the
        // discard action.
        View row = ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 1 ? goods.getAdapter().getView(0, null, goods) : null);

        // The line is discarded; the bill's reload answers without goods.
        server.answerRaw("g3/order/book/7", 200, "{\"state\":false,\"msg\":\"单据已取消\"}");
        row.findViewById(R.id.item_right).performClick();
        // Confirms the discard in the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        ScreenRun.sent(server, "g3/order/goods/destroy");
        // Two requests for bill 7 means the opening load and the reload that followed the discard.
        assertNotNull(ScreenRun.waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/g3/order/book/7")).count() == 2 ? goods : null));
        ScreenRun.sent(server, "g3/order/book/7");
        // The list moves and is laid out again.
        goods.layout(0, 1, goods.getWidth(), goods.getBottom() + 1);
        // The list is moved by one pixel and laid out again so it reads its adapter afresh; a
        // count of 0 shows the adapter kept no rows after the failed reload.
        assertEquals(0, goods.getCount());
    }

    @Test
    public void printingAReservationKeepsItsGoodsListed() throws Exception {
        server.answerRaw("g3/order/book/7", 200, "{\"state\":true,\"data\":{\"book\":{\"id\":\"7\",\"code\":\"YD007\"},"
                + "\"list\":[{\"rows\":[{\"g_id\":\"3\",\"material\":\"2\",\"variety\":\"3\"}]}]}}");
        // No print box is set up: the printers' answer names none.
        server.answer("print/info", "{\"data\":{\"servers\":[],\"printers\":[]}}");
        ReserveQueryMemberVO bill = new ReserveQueryMemberVO();
        bill.setId("7");
        Bundle args = new Bundle();
        args.putSerializable("obj", bill);
        ScreenRun run = ScreenRun.open(1347, args);
        ListView goods = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 1 ? goods : null));

        // The top button prints, which asks print/info for the printers first.
        run.tapTopButton();
        ScreenRun.sent(server, "print/info");
        // With no servers or printers answered, the screen reports that getting a printer failed;
        // told is expected to find that message.
        assertNotNull(ScreenRun.told("获取打印机失败"));
        // The failed print must leave the one goods row in the adapter.
        assertEquals(1, goods.getAdapter().getCount());
    }

    @Test
    public void deliveryBillsAreListedAndAuditedByTheEmployee() throws Exception {
        server.answerRaw("send/bill/lists", 200, "{\"state\":true,\"data\":{\"per_page\":20,\"data\":[{\"id\":\"12\",\"code\":\"FH012\"}]}}");
        server.answerRaw("send/bill/audit", 200, "{\"state\":true}");
        ScreenRun run = ScreenRun.open(211, null);
        // The list opens on status 1.
        assertTrue(ScreenRun.sent(server, "send/bill/lists").request.contains("\"status\":\"1\""));
        AdapterView<?> bills = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getChildCount() == 1 ? Boolean.TRUE : null));

        // item_right_1 on the row audits that bill.
        bills.getChildAt(0).findViewById(R.id.item_right_1).performClick();
        // The audit names the bill by its id 12.
        assertTrue(ScreenRun.sent(server, "send/bill/audit").request.contains("\"id\":\"12\""));
        // Audited: the tab is asked again.
        ScreenRun.waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/send/bill/lists")).count() == 2 ? Boolean.TRUE : null);
        // Waits for the re-query's progress dialog to close before another tab is tapped.
        settle();

        // The finished tab lists the purchase bills made from them.
        server.answer("purchase/p/buy/bill/lists", "{\"data\":[{\"bill_id\":\"30\",\"bill_code\":\"CG030\"}]}");
        // Tab four asks a different path, purchase/p/buy/bill/lists, and its rows show the
        // purchase bill code.
        run.view(R.id.tvSubject4).performClick();
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(bills, "CG030")));
    }

    @Test
    public void salesOverviewPutsHeldBillsWithoutDepositUnderHeldBillsAndLoadsOne() throws Exception {
        // Bill 1 is held without deposit, bill 2 is held with deposit 100 and bill 3 is not held,
        // so only bill 1 belongs in the held list.
        server.answer("presale/or/salesurvey/list", "{\"data\":["
                + "{\"bill_id\":\"1\",\"temporary\":\"1\",\"bill_deposit\":\"0\"},"
                + "{\"bill_id\":\"2\",\"temporary\":\"1\",\"bill_deposit\":\"100\"},"
                + "{\"bill_id\":\"3\",\"temporary\":\"0\"}]}");
        ScreenRun run = ScreenRun.open(549, null);
        // The first page of the pager is the held bills (the pager adds it after its neighbour).
        ViewGroup pager = run.view(R.id.viewPager);
        // The held page is taken as the pager's last child, since the pager adds it after its
        // neighbour.
        AdapterView<?> held = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.employeeList);
        assertTrue(held.getAdapter() instanceof SaleBasicGuadanAdapter);
        // A count of 1 shows bill 2, held with a deposit, and bill 3 were kept out.
        assertNotNull(ScreenRun.waitFor(() -> held.getAdapter().getCount() == 1 ? Boolean.TRUE : null));

        // Loading a held bill takes its goods and loads the bill into the counter.
        server.answer("sale/document/detail/list/1/lists", "{\"data\":{\"nList\":[{\"goods_id\":\"1\"}]}}");
        server.answer("presale/load/1", "{\"data\":{\"state\":true}}");
        // item_right on the held row starts loading it; a confirm dialog comes first.
        ScreenRun.waitFor(() -> held.getChildAt(0)).findViewById(R.id.item_right).performClick();
        ScreenRun.waitFor(() -> dialogText("是否载入该单据")).getRootView().findViewById(R.id.btnConfrim).performClick();
        // Loading fetches bill 1's goods, then requests presale/load with the same id.
        assertNotNull(ScreenRun.sent(server, "sale/document/detail/list/1/lists"));
        assertNotNull(ScreenRun.sent(server, "presale/load/1"));
    }

    @Test
    public void aHeldBillsGoodsInModeOOpenItsPictureByItsGoodsId() throws Exception {
        server.answer("sale/document/detail/list/7/lists", "{\"data\":{\"nList\":[{\"goods_id\":\"G1\",\"mode\":\"O\"}]}}");
        // Write-storage permission is granted on the application shadow before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResponsePreSaleOrSaleSurveyVO bill = new ResponsePreSaleOrSaleSurveyVO();
        bill.setBill_id("7");
        Bundle extras = new Bundle();
        extras.putSerializable("obj", bill);
        ScreenRun run = ScreenRun.open(593, extras);
        ScreenRun.sent(server, "sale/document/detail/list/7/lists");
        AdapterView<?> goods = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 1 ? goods : null));
        // The row is built directly and its name tapped; for a goods in mode O this starts another
        // activity.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.tvName).performClick();
        ScreenRun.idle();
        Intent toViewer = shadowOf(run.activity).getNextStartedActivity();
        // The started Intent carries the goods_id G1, not the list position.
        assertEquals("G1", toViewer.getStringExtra("goods_id"));
    }

    @Test
    public void anUnpaidBillIsDeletedFromItsDetailsTopButton() throws Exception {
        // An empty nList still lets the detail open with its top button.
        server.answer("sale/document/detail/list/9/lists", "{\"data\":{\"nList\":[]}}");
        server.answer("presale/or/salesurvey/delete/9", "{\"data\":{\"state\":true}}");
        ResponsePreSaleOrSaleSurveyVO bill = new ResponsePreSaleOrSaleSurveyVO();
        bill.setBill_id("9");
        Bundle extras = new Bundle();
        extras.putSerializable("obj", bill);
        ScreenRun run = ScreenRun.open(595, extras);
        ScreenRun.sent(server, "sale/document/detail/list/9/lists");
        // On this screen the top button deletes the unpaid bill after a confirm dialog.
        run.tapTopButton();
        // Confirming sends the delete path with the bill id 9 taken from the Bundle.
        ScreenRun.waitFor(() -> dialogText("是否删除未付单据")).getRootView().findViewById(R.id.btnConfrim).performClick();
        assertNotNull(ScreenRun.sent(server, "presale/or/salesurvey/delete/9"));
    }

    @Test
    public void handoverSendsTheShiftOfTheBulletinAndShowsTheRefusal() throws Exception {
        // The bulletin's hand_id 88 is what the handover path carries.
        server.answer("retail/hand/over/bulletin", "{\"data\":{\"state\":true,\"data\":{\"hand_id\":\"88\"}}}");
        // The first handover answer refuses with state false and a message.
        server.answer("retail/hand/over/88", "{\"data\":{\"state\":false,\"msg\":\"还有未结账的单据\"}}");
        ScreenRun run = ScreenRun.open(136, null);
        // Waits for the print-template request made while the screen opens, then idles so it is
        // handled before the tap.
        ScreenRun.sent(server, "bracode/print/tpl");
        ScreenRun.idle();
        run.view(R.id.btnHandOver).performClick();
        // The confirm dialog must be answered before the handover is sent.
        ScreenRun.waitFor(() -> dialogText("确定现在交班")).getRootView().findViewById(R.id.btnConfrim).performClick();

        assertNotNull(ScreenRun.sent(server, "retail/hand/over/88"));
        // The server's refusal message is shown in a dialog.
        assertNotNull(ScreenRun.waitFor(() -> dialogText("还有未结账的单据")));

        // Handed over: the shift's temporary data is cleared and the user signs in again.
        server.answer("retail/hand/over/88", "{\"data\":{\"state\":true}}");
        server.answer("retail/hand/over/clear", "{\"data\":{\"state\":true}}");
        run.view(R.id.btnHandOver).performClick();
        ScreenRun.waitFor(() -> dialogText("确定现在交班")).getRootView().findViewById(R.id.btnConfrim).performClick();
        // A handover that succeeds sends the clear request.
        assertNotNull(ScreenRun.sent(server, "retail/hand/over/clear"));
        // After the clear the login screen is started; waitFor returns the Intent itself rather
        // than a Boolean.
        Intent login = ScreenRun.waitFor(() -> shadowOf(run.activity).getNextStartedActivity());
        assertEquals(LoginBusinessActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void cashierHandoverShowsOneCashierFilter() throws Exception {
        ScreenRun run = ScreenRun.open(1379, null);
        // The filter row must hold exactly one child view.
        assertEquals(1, run.<ViewGroup>view(R.id.myspFilter).getChildCount());
    }

    @Test
    public void handoverHistoryFilterOfABranchShopAsksForThatShop() throws Exception {
        // The second argument, 2, is the shop the record queries must carry.
        ScreenRun.signIn(null, "2");
        ScreenRun run = ScreenRun.open(152, null);
        String first = ScreenRun.sent(server, "retail/hand/over/record").request;
        // Only the text from "data" onward is searched, so a shop field elsewhere in the body
        // cannot satisfy the check.
        assertTrue(first, first.substring(first.indexOf("\"data\"")).contains("\"shop\":\"2\""));
        ScreenRun.idle();

        // The shop picker is hidden for a branch shop; confirming the filter keeps its own shop.
        run.tapTopButton();
        // The top button opens the filter; btnTopOther in the window it shows confirms it.
        run.<View>windowView(R.id.btnTopOther).performClick();
        // Waits for the second record request and returns its body.
        String again = ScreenRun.waitFor(() -> server.requests().stream()
                .filter(r -> r.path.endsWith("/retail/hand/over/record")).count() == 2
                ? server.lastRequest("retail/hand/over/record").request : null);
        assertTrue(again, again.substring(again.indexOf("\"data\"")).contains("\"shop\":\"2\""));
    }

    @Test
    public void oldMaterialIsListedAndHandedOverWithTheReceiver() throws Exception {
        // State S on this row; the printing test below uses N.
        server.answer("old/material/list", "{\"data\":[{\"old_id\":\"5\",\"old_name\":\"旧足金\",\"old_state\":\"S\"}]}");
        ScreenRun counter = ScreenRun.open(116, null);
        AdapterView<?> list = counter.view(R.id.list);
        // One row for the one old material answered.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? Boolean.TRUE : null));

        server.answer("pay/material/load/not/hand", "{\"data\":{\"oldByNum\":[{\"old_id\":\"5\",\"old_material\":\"1\",\"old_weight\":\"3.2\"}]}}");
        ScreenRun people = ScreenRun.open(138, null);
        // The not-handed-over load asks for the shop only, with justShop 1.
        assertTrue(ScreenRun.sent(server, "pay/material/load/not/hand").request.contains("\"justShop\":\"1\""));
        AdapterView<?> byNumber = people.view(R.id.listNum);
        ScreenRun.waitFor(() -> byNumber.getAdapter().getCount() == 1 ? Boolean.TRUE : null);
        // Confirming opens the hand dialog, which takes the receiver's phone and a password.
        people.view(R.id.btnConfrim).performClick();
        Dialog hand = ShadowDialog.getLatestDialog();
        ((EditText) hand.findViewById(R.id.etReceive)).setText("13800000000");
        ((EditText) hand.findViewById(R.id.etPsw)).setText("1234");
        hand.findViewById(R.id.btnConfrim).performClick();

        // The up path sends the receiver typed in and the ids of the olds listed, here only 5.
        String up = ScreenRun.sent(server, "pay/material/load/not/hand/up").request;
        assertTrue(up.contains("\"receiver\":\"13800000000\""));
        assertTrue(up.contains("\"olds\":[\"5\"]"));

        // The branch hands over only what is chosen.
        server.answer("pay/material/branch", "{\"data\":{\"oldMatSum\":[{\"id\":\"2\",\"title\":\"足金\",\"weight\":\"5.2\"}]}}");
        ScreenRun branch = ScreenRun.open(137, null);
        AdapterView<?> sums = branch.view(R.id.listWeight);
        // The one sum answered must turn into two adapter rows before the buttons are used.
        assertNotNull(ScreenRun.waitFor(() -> sums.getAdapter().getCount() == 2 ? Boolean.TRUE : null));
        // Confirming with nothing chosen shows the prompt to choose goods and opens no hand
        // dialog.
        branch.view(R.id.btnConfrim).performClick();
        assertNotNull(dialogText("请选择交料商品"));
        // After btnCancel, confirming opens the hand dialog.
        branch.view(R.id.btnCancel).performClick();
        branch.view(R.id.btnConfrim).performClick();
        hand = ShadowDialog.getLatestDialog();
        ((EditText) hand.findViewById(R.id.etReceive)).setText("13800000000");
        ((EditText) hand.findViewById(R.id.etPsw)).setText("1234");
        hand.findViewById(R.id.btnConfrim).performClick();
        // The out path sends the id 2 of the sum answered.
        assertTrue(ScreenRun.sent(server, "pay/material/load/not/hand/out").request.contains("\"id\":\"2\""));
    }

    @Test
    public void printingAnOldMaterialAfterADeleteKeepsItListed() throws Exception {
        // old_by_print 1 and shop_tpl_old 4 on the cached user set how old materials print.
        AuthInfoUserVO user = new AuthInfoUserVO();
        user.setOld_by_print("1");
        user.setShop_tpl_old("4");
        AuthInfoVO auth = new AuthInfoVO();
        auth.setUser(user);
        SpCacheUtils.setAuthInfo(auth);
        // Box 9 with device_version 0, and printer 3 whose server_id is 9, are cached so printing
        // finds a printer without asking the server.
        PrintServerVO box = new PrintServerVO();
        box.setId("9");
        box.setDevice_version("0");
        PrintVO printer = new PrintVO();
        printer.setId("3");
        printer.setServer_id("9");
        SpCacheUtils.setPrint(printer);
        SpCacheUtils.setPrintServer(box);
        server.answer("old/material/list", "{\"data\":[{\"old_id\":\"5\",\"old_name\":\"旧足金\",\"old_state\":\"N\"},"
                + "{\"old_id\":\"6\",\"old_name\":\"旧银\",\"old_state\":\"N\"}]}");
        server.answer("buy/back/delete/5", "{\"data\":{\"state\":true}}");
        // print/test answers state true with an empty data string, which the screen reports as an
        // invalid print queue.
        server.answer("print/test", "{\"data\":{\"state\":true,\"data\":\"\"}}");
        ScreenRun counter = ScreenRun.open(116, null);
        AdapterView<?> list = counter.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? Boolean.TRUE : null));

        // item_right_txt0 on row 0 deletes old_id 5 after a confirm dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_right_txt0).performClick();
        ScreenRun.waitFor(() -> dialogText("是否删除该旧料")).getRootView().findViewById(R.id.btnConfrim).performClick();
        ScreenRun.sent(server, "buy/back/delete/5");
        // One row, old_id 6, is left after the delete.
        assertEquals(1, list.getAdapter().getCount());

        // Printing the row left does not take it off the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_right_txt).performClick();
        ScreenRun.sent(server, "print/test");
        // The print fails with the invalid-queue message and the count stays 1, so printing does
        // not remove the row.
        assertNotNull(ScreenRun.told("无效的打印队列"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void goodsSearchOfAGoldClassListsTheGoodsFoundAndPutsOneInTheCart() throws Exception {
        // Answers for the class grid, the style list, the search, the member price and the photos
        // are all registered before the screen opens.
        server.answer("styles/real", "{\"data\":{\"state\":true,\"data\":[{\"id\":\"1\",\"name\":\"戒指\",\"letter\":\"j\"}]}}");
        server.answer("search/diamond", "{\"data\":[{\"goods_id\":\"9\",\"goods_name\":\"足金项链\",\"shop_id\":\"\"}]}");
        server.answer("base/v2/goods/memberprice/9", "{\"data\":{\"state\":true,\"data\":[{\"name\":\"会员价\",\"price\":\"900\"}]}}");
        server.answer("search/goods/9/photos", "{\"data\":[{\"file_id\":\"f1\",\"group\":\"g1\",\"type\":\"1\"}]}");
        server.answer("system/classes/list", "{\"data\":[{\"classe_id\":\"4\",\"classe_name\":\"黄金\",\"sType\":\"1\"}]}");
        ScreenRun classes = ScreenRun.open(552, null);
        AdapterView<?> grid = classes.view(R.id.gridview);
        // The grid must reach three items before item 0 is clicked.
        ScreenRun.waitFor(() -> grid.getAdapter().getCount() == 3 ? Boolean.TRUE : null);
        // Item 0 opens SearchMainFragment, found by tag 664.
        grid.performItemClick(null, 0, 0);
        ScreenRun.idle();
        Fragment search = classes.activity.getSupportFragmentManager().findFragmentByTag("664");
        assertTrue(search instanceof SearchMainFragment);
        ScreenRun.sent(server, "styles/real");
        // tvSearch sends the search for the chosen class.
        search.getView().findViewById(R.id.tvSearch).performClick();
        String query = ScreenRun.sent(server, "search/diamond").request;
        // class 4 is the classe_id answered for the gold class.
        assertTrue(query.contains("\"class\":\"4\""));
        assertTrue(query.contains("\"mode\":\"1\""));
        AdapterView<?> goods = search.getView().findViewById(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> goods.getAdapter().getCount() == 1 ? Boolean.TRUE : null));

        // Goods of this shop open their detail with the member price and go into the cart.
        ScreenRun.findRow(goods, "足金项链").performClick();
        ScreenRun.sent(server, "search/goods/9/photos");
        // tvSubject4 in a window opened from the goods detail puts the goods in the cart.
        ScreenRun.waitFor(() -> classes.<View>windowView(R.id.tvSubject4)).performClick();
        // The cart request carries goods id 9 in its path and idMode 1 in its body.
        assertTrue(ScreenRun.sent(server, "seller/query/add/9").request.contains("\"idMode\":\"1\""));
    }

    @Test
    public void codeLookupFromTheCounterSendsPriceAndTheThreeCodeCharacters() throws Exception {
        Bundle extras = new Bundle();
        // isFromRetail true opens the lookup as reached from the counter.
        extras.putBoolean("isFromRetail", true);
        ScreenRun run = ScreenRun.open(1352, extras);
        ((EditText) run.view(R.id.metPrice)).setText("1200");
        ((EditText) run.view(R.id.metBarcode)).setText("A");
        ((EditText) run.view(R.id.metCertificate)).setText("B");
        ((EditText) run.view(R.id.metCraft)).setText("C");
        // The top button sends the query.
        run.tapTopButton();

        String query = ScreenRun.sent(server, "retail/query").request;
        // The three code fields A, B and C go out joined as code3r ABC with no separator.
        assertTrue(query.contains("\"code3r\":\"ABC\""));
        assertTrue(query.contains("\"code\":\"1200\""));
    }

    @Test
    public void trackingShowsTheScannedGoodsAndTheServersMessageWhenNoneIsFound() throws Exception {
        server.answer("goods/track", "{\"data\":{\"state\":true,\"data\":{\"gInfo\":{\"goods_id\":\"3\",\"goods_name\":\"足金吊坠\"}}}}");
        ScreenRun run = ScreenRun.open(50, null);
        run.activity.onScan("T001");
        // The scanned text T001 goes out as "query".
        assertTrue(ScreenRun.sent(server, "goods/track").request.contains("\"query\":\"T001\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(run.view(R.id.tvName), "足金吊坠")));

        // Several goods match: the one picked is asked for by its id.
        server.answer("goods/track", "{\"data\":{\"state\":false,\"data\":{\"muiltiple\":true,"
                + "\"goods\":[{\"goods_id\":\"4\",\"goods_bar\":\"T0031\"},{\"goods_id\":\"5\",\"goods_bar\":\"T0032\"}]}}}");
        // muiltiple true with two goods makes the screen offer a pick; tapInWindows taps the entry
        // showing bar T0032.
        run.activity.onScan("T003");
        ScreenRun.waitFor(() -> ScreenRun.tapInWindows("T0032") ? Boolean.TRUE : null);
        // Waits for a track request that contains idMode, the one sent for the pick, and returns
        // its body.
        String byId = ScreenRun.waitFor(() -> server.lastRequest("goods/track").request.contains("idMode") ? server.lastRequest("goods/track").request : null);
        // The pick is asked for by goods id 5, not by its bar.
        assertTrue(byId.contains("\"query\":\"5\""));

        server.answer("goods/track", "{\"data\":{\"state\":false,\"msg\":\"没有这件商品\"}}");
        // state false with only a message shows that message in a dialog.
        run.activity.onScan("T002");
        assertNotNull(ScreenRun.waitFor(() -> dialogText("没有这件商品")));
    }

    @Test
    public void pickingScanOfOneGoodsPutsItInTheCart() throws Exception {
        server.answer("goods/b2c/search", "{\"data\":[{\"goods_id\":\"21\",\"goods_name\":\"足金耳钉\"}]}");
        ScreenRun run = ScreenRun.open(556, null);
        run.activity.onScan("P001");
        // The scanned text P001 goes out as "query".
        assertTrue(ScreenRun.sent(server, "goods/b2c/search").request.contains("\"query\":\"P001\""));
        // One goods found is put in the cart at once, by id 21 in the path and idMode 1 in the
        // body.
        assertTrue(ScreenRun.sent(server, "seller/query/add/21").request.contains("\"idMode\":\"1\""));
    }

    @Test
    public void priceChangeBillOpensItsDetail() throws Exception {
        server.answer("change/goods/price/record/list", "{\"data\":[{\"bill_id\":\"61\",\"bill_code\":\"TJ061\"}]}");
        ScreenRun run = ScreenRun.open(118, null);
        AdapterView<?> bills = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? Boolean.TRUE : null));
        // Clicking item 0 opens the detail under tag 616.
        bills.performItemClick(null, 0, 0);
        ScreenRun.idle();
        assertNotNull(run.activity.getSupportFragmentManager().findFragmentByTag("616"));
        // The detail asks for bill 61's lines using the bill_id, not the code TJ061.
        assertNotNull(ScreenRun.sent(server, "change/goods/price/record/detail/61/lists"));
    }

    @Test
    public void newPriceChangeBillTakesTheScannedGoodsNewPriceAndIsSaved() throws Exception {
        server.answer("change/goods/price/query", "{\"data\":[{\"goods_id\":\"15\",\"goods_name\":\"足金手链\"}]}");
        server.answer("change/goods/price/set/get/price/15/prices",
                "{\"data\":[{\"priceId\":\"p1\",\"priceName\":\"零售价\",\"priceOld\":\"100\",\"priceCurrent\":\"120\"}]}");
        server.answer("change/goods/price/set/save", "{\"data\":{\"state\":true}}");
        server.answer("change/goods/price/bill/save", "{\"data\":{\"state\":true,\"data\":\"70\"}}");
        ScreenRun run = ScreenRun.open(118, null);
        // On the list screen the top button opens a new bill, ChangeGoodsPriceMainFragment under
        // tag 613, which sends init.
        run.tapTopButton();
        assertTrue(run.activity.getSupportFragmentManager().findFragmentByTag("613") instanceof ChangeGoodsPriceMainFragment);
        ScreenRun.sent(server, "change/goods/price/init");

        // The scanned text G001 goes out as "bar".
        run.activity.onScan("G001");
        assertTrue(ScreenRun.sent(server, "change/goods/price/query").request.contains("\"bar\":\"G001\""));
        ScreenRun.sent(server, "change/goods/price/set/get/price/15/prices");
        // The prices answered for goods 15 open the price page under tag 615.
        assertNotNull(ScreenRun.waitFor(() -> run.activity.getSupportFragmentManager().findFragmentByTag("615")));
        // Waits for the prices request's progress dialog to close before saving.
        settle();
        // On the price page the top button saves the prices.
        run.tapTopButton();
        String price = ScreenRun.sent(server, "change/goods/price/set/save").request;
        // The save names the goods by id 15 and the price by its priceId p1.
        assertTrue(price.contains("\"goods_id\":\"15\""));
        assertTrue(price.contains("\"id\":\"p1\""));

        // Back on the bill, saving it.
        ScreenRun.waitFor(() -> run.fragment() instanceof ChangeGoodsPriceMainFragment ? Boolean.TRUE : null);
        // Back on tag 613 the top button saves the whole bill.
        run.tapTopButton();
        assertNotNull(ScreenRun.sent(server, "change/goods/price/bill/save"));
        assertNotNull(ScreenRun.waitFor(() -> dialogText("单据保存成功")));
    }

    @Test
    public void goldAndLabourListsKeepOnlySetPricesAndDeleteTheRowChosen() throws Exception {
        // Three gold prices: one material at retail 560, another at retail 0, and the first again
        // at wholesale 500.
        server.answer("set/goldandlabor/gold/list", "{\"data\":["
                + "{\"price_shop\":\"\",\"price_material\":\"2\",\"material_name\":\"足金\",\"price_name\":\"零售价\",\"price_value_sell\":\"560\"},"
                + "{\"price_shop\":\"\",\"price_material\":\"3\",\"material_name\":\"铂金\",\"price_name\":\"零售价\",\"price_value_sell\":\"0\"},"
                + "{\"price_shop\":\"\",\"price_material\":\"2\",\"material_name\":\"足金\",\"price_name\":\"批发价\",\"price_value_sell\":\"500\"}]}");
        ScreenRun gold = ScreenRun.open(58, null);
        AdapterView<?> prices = gold.view(R.id.list);
        // One material heading and its one retail price.
        assertNotNull(ScreenRun.waitFor(() -> prices.getChildCount() == 2 ? Boolean.TRUE : null));
        // Child 1, the retail price row under the material heading, is deleted after a confirm
        // dialog.
        prices.getChildAt(1).findViewById(R.id.item_right).performClick();
        ScreenRun.waitFor(() -> dialogText("确定删除该条数据")).getRootView().findViewById(R.id.btnConfrim).performClick();
        // The delete carries price_material 2 of that row.
        assertTrue(ScreenRun.sent(server, "set/goldandlabor/gold/delete").request.contains("\"price_material\":\"2\""));

        // Two labour rows, one with outer fee 20 and one with 0; two children are again expected.
        server.answer("set/goldandlabor/labor/list", "{\"data\":["
                + "{\"labor_shop\":\"\",\"labor_material_new\":\"2\",\"material_name_new\":\"足金\",\"labor_outer\":\"20\"},"
                + "{\"labor_shop\":\"\",\"labor_material_new\":\"3\",\"material_name_new\":\"铂金\",\"labor_outer\":\"0\"}]}");
        ScreenRun labour = ScreenRun.open(133, null);
        AdapterView<?> fees = labour.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> fees.getChildCount() == 2 ? Boolean.TRUE : null));
    }

    @Test
    public void theHeadOfficesGoldPricesShowItsOwnShopInTheShopFilter() throws Exception {
        // The signed-in shop is 1, the head office listed below.
        ScreenRun.signIn(null, "1");
        ShopVO branch = new ShopVO();
        branch.setShop_id("2");
        branch.setShop_name("分店");
        ShopVO head = new ShopVO();
        head.setShop_id("1");
        head.setShop_name("总店");
        CacheStaticUtil.getInstall().clearShop();
        // The branch is listed before the head office, so the head-office name in the filter
        // cannot come from simply taking the first shop.
        CacheStaticUtil.getInstall().addShop(Arrays.asList(branch, head));
        server.answer("set/goldandlabor/gold/list", "{\"data\":[]}");
        ScreenRun run = ScreenRun.open(58, null);
        assertNotNull(ScreenRun.sent(server, "set/goldandlabor/gold/list"));
        // The filter must show the head office's own name, from shop 1.
        assertNotNull(ScreenRun.findText(run.view(R.id.myspFilter), "总店"));
    }

    @Test
    public void todaysGoldPricesListABrandNamedGoldWithoutABrandCode() throws Exception {
        server.answer("set/price/label/list", "{\"data\":[]}");
        // The brand name and material name are answered with no brand code.
        server.answer("today/get/gold", "{\"data\":[{\"brandName\":\"周大福\",\"materialName\":\"足金\","
                + "\"sales\":[{\"price\":\"1\",\"sell\":\"560\",\"back\":\"500\"}]}]}");
        server.answer("today/get/seiko", "{\"data\":[]}");
        ScreenRun run = ScreenRun.open(551, null);
        ScreenRun.sent(server, "today/get/gold");
        ScreenRun.sent(server, "today/get/seiko");
        // The gold list must show the brand and material names joined with no separator.
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(run.view(R.id.listGold), "周大福足金")));
    }

    // ------------------------------------------------------------------ helpers

    private static View dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is closed, so a caller can wait on
        // it; otherwise findText searches the dialog's decor view.
        return dialog == null || !dialog.isShowing() ? null : ScreenRun.findText(dialog.getWindow().getDecorView(), text);
    }

    /** Runs the looper until the request in flight is answered (its progress dialog is closed). */
    private static void settle() throws Exception {
        // Returns null while PromptUtil reports the progress dialog showing, so waitFor keeps
        // going until it closes.
        ScreenRun.waitFor(() -> PromptUtil.getInstance().isProgressDialogShowing() ? null : Boolean.TRUE);
    }

    /** The view of the showing dialog whose text is exactly this. */
    private static View dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Same guard as dialogText, but uses exact so only a view whose whole text is the given
        // text matches.
        return dialog == null || !dialog.isShowing() ? null : exact(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search from view; the first match in child order wins, and null comes back when
     * nothing matches.
     */
    private static View exact(View view, String text) {
        // contentEquals compares the whole CharSequence, so a view that only contains the text
        // does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = exact(((ViewGroup) view).getChildAt(i), text);
            // A match found in a subtree ends the search without looking at later siblings.
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
