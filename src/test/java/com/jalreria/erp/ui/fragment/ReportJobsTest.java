/*
 * Drives report screens under Robolectric against an ErpStandInServer, with a fresh server started
 * before each test and closed after it. Each test registers canned JSON answers per request path
 * and opens a screen through ScreenRun by its menu tag. It then waits on the UI, or on the
 * requests the server recorded, until the expected text, row count or request body appears.
 * Latches from holdNet keep requests on their way, so a test can act while a request is open and
 * release requests in the order it chooses. The tests share the server field and the cached shop,
 * and tearDown clears the shop.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BaseReportWeightAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.RankingBrandVO;
import com.jalreria.erp.vo.ReportGoodsSaleRankingVO;
import com.jalreria.erp.vo.ReportStockOldMaterialVO;
import com.jalreria.erp.vo.ShopVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

/**
 * The report jobs from their menu tags (FragmentActivity with extra "action", FragmentUtil makes the
 * report) against the stand-in ERP server: each asks for its rows, shows them with the sums it
 * works out, and asks again when a condition changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * The query window's date field is found by this text, so it must match how the screen
     * prefills today's date; the value is computed once, when the class loads, with the default
     * time zone.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so answers and recorded requests never carry over between
        // tests.
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        // Clears the shop held in the cache singleton, so a shop chosen or read in one test is not
        // seen by the next.
        CacheStaticUtil.getInstall().clearShop();
        server.close();
    }

    @Test
    public void stockFlowReportSumsTheRowsServedAndAsksAgainForTheDatesChosen() throws Exception {
        // Two rows of brand 1 in different classes: weight 1.5 + 2.25 = 3.75, shown as "3.750";
        // number 1 + 2 = 3; costs 100 + 50.5, shown as "150.50".
        server.answer("base/report/send", "{\"data\":[{\"bId\":\"1\",\"bTitle\":\"黄金\",\"cId\":\"2\",\"weight\":\"1.5\",\"number\":\"1\",\"costs\":\"100\"},"
                + "{\"bId\":\"1\",\"bTitle\":\"黄金\",\"cId\":\"3\",\"weight\":\"2.25\",\"number\":\"2\",\"costs\":\"50.5\"}]}");
        ScreenRun run = ScreenRun.open(143, null);
        TextView weight = run.view(R.id.tvWeight);
        // The lambda yields null until the total reads "3.750", so the assertion fails if the sums
        // never arrive.
        assertNotNull(ScreenRun.waitFor(() -> "3.750".equals(weight.getText().toString()) ? weight : null));
        assertEquals("3", ((TextView) run.view(R.id.tvNumber)).getText().toString());
        assertEquals("150.50", ((TextView) run.view(R.id.tvMoney)).getText().toString());
        // The weight page shows one brand row for the two rows of brand 1.
        assertEquals(1, weightPage(run).getAdapter().getCount());

        // The top button opens the query window, whose date field still shows today's date and is
        // found by that text.
        run.tapTopButton();
        ((EditText) run.windowText(TODAY)).setText("2026-01-01");
        run.windowText("确定").performClick();
        // The query is sent again after confirming, so the test polls the latest recorded request
        // until it carries the new start date.
        assertNotNull(ScreenRun.waitFor(() -> {
            ErpStandInServer.Recorded sent = server.lastRequest("base/report/send");
            return sent.request.contains("\"dStart\":\"2026-01-01\"") ? sent : null;
        }));
    }

    @Test
    public void aStockFlowStyleOpensItsGoodsWithTheSummaryServed() throws Exception {
        // One style row with vId 7, under class 2 of brand 1; the child path answers with the
        // goods summary and one goods row.
        server.answer("base/report/send", "{\"data\":[{\"bId\":\"1\",\"bTitle\":\"黄金\",\"cId\":\"2\",\"vId\":\"7\",\"weight\":\"1.5\",\"number\":\"1\"}]}");
        server.answer("base/report/send/child", "{\"data\":{\"summary\":{\"num\":\"1\",\"gold\":\"1.5\"},\"list\":[{\"goods_weights\":\"1.5\"}]}}");
        ScreenRun run = ScreenRun.open(143, null);
        ScreenRun.sent(server, "base/report/send");
        // The brand row opens its class under it; the class opens its styles in its place under
        // the brand; the style opens the goods.
        for (int at : new int[] {0, 1, 1}) {
            // Each click adds rows under the clicked one. Waiting until index `at` exists makes
            // sure the brand, then the class, then the style row are present before each click.
            ListView weights = ScreenRun.waitFor(() -> weightPage(run).getAdapter().getCount() > at ? weightPage(run) : null);
            weights.getAdapter().getView(at, null, weights).performClick();
            ScreenRun.idle();
        }
        // The style row's vId goes out as "variety" in the goods request.
        assertTrue(ScreenRun.sent(server, "base/report/send/child").request.contains("\"variety\":\"7\""));
        TextView total = run.view(R.id.tvTotalMoney);
        // Summary num 1 and gold 1.5 give "1件  1.500g ", with the two inner spaces and the
        // trailing space matched exactly.
        assertNotNull(ScreenRun.waitFor(() -> "1件  1.500g ".equals(total.getText().toString()) ? total : null));
        assertEquals(1, ((AdapterView<?>) run.view(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void aStockFlowReportStillOnItsWayWhenTheUserSwipesFillsItsOwnPageAndLeavesTheNumberPageAlone() throws Exception {
        // One weight row; the number report later gets a different answer, so each page's totals
        // can be told apart.
        server.answer("base/report/send", "{\"data\":[{\"bId\":\"1\",\"bTitle\":\"黄金\",\"cId\":\"2\",\"weight\":\"1.5\",\"number\":\"1\",\"costs\":\"100\"}]}");
        // The weight report asked for on opening is still on its way when the user swipes to the
        // number page, which asks for the number report in turn.
        CountDownLatch weightHeld = ScreenRun.holdNet();
        // Opening sends the weight request, which the first latch holds.
        ScreenRun run = ScreenRun.open(143, null);
        // The second latch is taken before the swipe, so the number request the swipe triggers is
        // held too.
        CountDownLatch numberHeld = ScreenRun.holdNet();
        ViewPager pages = run.view(R.id.viewPager);
        pages.setCurrentItem(1);
        // Only the weight answer is let through, while the number request stays on its way.
        weightHeld.countDown();
        ListView filled = ScreenRun.waitFor(() -> weightPage(run).getAdapter().getCount() > 0 ? weightPage(run) : null);
        // The weight rows land in the weight page's list, which is recognised by its adapter type.
        assertTrue(filled.getAdapter() instanceof BaseReportWeightAdapter);
        // The totals shown still belong to the number page, whose answer has not arrived, so they
        // keep their empty values.
        assertEquals("0", ((TextView) run.view(R.id.tvWeight)).getText().toString());
        assertEquals("\uffe50.00", ((MyTitleTextView) run.view(R.id.tvCostCount)).getInputValue());

        // A new answer for the same path serves the held number request: one 白银 row with number 4
        // and money 30.
        server.answer("base/report/send", "{\"data\":[{\"bId\":\"5\",\"bTitle\":\"白银\",\"cId\":\"6\",\"number\":\"4\",\"money\":\"30\"}]}");
        numberHeld.countDown();
        TextView number = run.view(R.id.tvNumber);
        assertNotNull(ScreenRun.waitFor(() -> "4".equals(number.getText().toString()) ? number : null));
        // Money 30 is shown with two decimals, as "30.00".
        assertEquals("30.00", ((TextView) run.view(R.id.tvMoney)).getText().toString());
    }

    /** The list of the report's page that holds rows (only the weight page has been asked for). */
    private static ListView weightPage(ScreenRun run) {
        // Pages are picked by row count rather than child index. Ties keep the earlier child, and
        // with no children the result is null.
        ViewPager pages = run.view(R.id.viewPager);
        ListView fullest = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView list = pages.getChildAt(i).findViewById(R.id.base_list);
            if (fullest == null || list.getAdapter().getCount() > fullest.getAdapter().getCount()) {
                fullest = list;
            }
        }
        return fullest;
    }

    @Test
    public void stockReportShowsTheStockServedWithItsSummary() throws Exception {
        // The stock screen needs at least one print template before it asks for stock; compare the
        // test that answers with an empty list.
        server.answer("bracode/print/tpl", "{\"data\":[{\"template_id\":\"1\",\"template_name\":\"标签\"}]}");
        server.answer("report/v2/stock/new/list", "{\"data\":{\"summary\":{\"num\":\"2\",\"gold\":\"3.1\",\"weight\":\"3.5\",\"cost\":\"80\",\"money\":\"120\"},"
                + "\"list\":[{\"goods_id\":\"G1\",\"goods_name\":\"戒指\",\"goods_sale_mode\":\"1\"},{\"goods_id\":\"G2\",\"goods_name\":\"手镯\"}]}}");
        // The detail answer nests the goods in an inner data object, and its goods_name is what
        // the detail window shows.
        server.answer("base/report/stock/detail", "{\"data\":{\"state\":true,\"data\":{\"goods_id\":\"G1\",\"goods_name\":\"足金戒指\"}}}");
        ScreenRun run = ScreenRun.open(49, null);
        TextView number = run.view(R.id.tvNumber);
        // Summary num 2 is shown as "2件".
        assertNotNull(ScreenRun.waitFor(() -> "2件".equals(number.getText().toString()) ? number : null));
        AdapterView<?> list = run.view(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // The first stock page is asked for from offset "0".
        assertTrue(server.lastRequest("report/v2/stock/new/list").request.contains("\"start\":\"0\""));

        // A weighed row opens its goods in the weight detail window.
        list.performItemClick(null, 0, 0);
        // Row 0 has goods_sale_mode 1, so clicking it requests the weight detail for goods G1.
        assertTrue(ScreenRun.sent(server, "base/report/stock/detail").request.contains("G1"));
        assertNotNull(ScreenRun.waitFor(() -> run.windowText("足金戒指")));
    }

    @Test
    public void stockReportWithoutPrintTemplatesSaysSoAndAsksForNoStock() throws Exception {
        // An empty template list stops the screen before any stock request.
        server.answer("bracode/print/tpl", "{\"data\":[]}");
        ScreenRun.open(49, null);
        assertNotNull(ScreenRun.waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : ScreenRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先在后台配置打印模板")));
        // The server records nothing for a path the screen never asked, so lastRequest returns
        // null here.
        assertNull(server.lastRequest("report/v2/stock/new/list"));
    }

    @Test
    public void salesRankingRanksTheGoodsServedByTheirSales() throws Exception {
        // Rows are served in ascending sMoney order, 100 then 300.
        server.answer("base/report/ranking", "{\"data\":[{\"cId\":\"1\",\"cTitle\":\"戒指\",\"sMoney\":\"100\"},"
                + "{\"cId\":\"2\",\"cTitle\":\"手镯\",\"sMoney\":\"300\"}]}");
        ScreenRun run = ScreenRun.open(145, null);
        AdapterView<?> list = run.view(R.id.sales_list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        // Sorting by sales puts 手镯 (300) ahead of 戒指 (100), and it gets ranking "1".
        ReportGoodsSaleRankingVO first = (ReportGoodsSaleRankingVO) list.getAdapter().getItem(0);
        assertEquals("手镯", first.getcTitle());
        assertEquals("1", first.getRanking());
    }

    @Test
    public void stockTakeResultAsksForTheProfitRowsWhenItOpens() throws Exception {
        // No answer is registered; the test checks only the request sent on opening.
        ScreenRun.open(158, null);
        ErpStandInServer.Recorded sent = ScreenRun.sent(server, "report/goods/check");
        assertNotNull(sent);
        // The request body is passed as the failure message, so a failed check shows what was
        // sent.
        assertTrue(sent.request, sent.request.contains("\"bMode\":\"Y\""));
    }

    @Test
    public void shopMonthlyReportLoadsThePageOfTheMonthServedWithATempToken() throws Exception {
        // One month, with id 202611, is offered in the query window's month choice.
        server.answer("report/inventory/stattime", "{\"data\":[{\"id\":\"202611\",\"title\":\"2026年11月\"}]}");
        server.answer("login/temp/token", "{\"data\":\"T0K\"}");
        ScreenRun run = ScreenRun.open(155, null);
        ScreenRun.sent(server, "report/inventory/stattime");
        run.tapTopButton();
        // Confirming with the only month loads the page, after asking for a temp token.
        run.windowText("确定").performClick();
        WebView web = run.view(R.id.web);
        String url = ScreenRun.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        // The URL is built from the server host, the month id and the token served, T0K.
        assertTrue(url, url.startsWith("http://" + server.getHost() + "/report/shop_achievement.php?"));
        assertTrue(url, url.contains("searchMonth=202611") && url.contains("auth-token=T0K"));
    }

    @Test
    public void memberCountShowsTheTotalsServedAndAsksForTheWeekOnItsTab() throws Exception {
        // Company totals come as numbers, not strings; the one shop has two member types.
        server.answer("http/report/vip/count", "{\"data\":{\"company\":{\"num_total\":12,\"costMoney\":1234.5},"
                + "\"shop\":[{\"name\":\"总店\",\"memberTypes\":[{\"typeName\":\"金卡\",\"count\":\"5\"},{\"typeName\":\"银卡\",\"count\":\"7\"}]}]}}");
        ScreenRun run = ScreenRun.open(161, null);
        MyTitleTextView count = run.view(R.id.vipCount);
        // num_total 12 is shown as "12人", and costMoney 1234.5 as "￥1234.50".
        assertNotNull(ScreenRun.waitFor(() -> "12人".equals(count.getInputValue()) ? count : null));
        assertEquals("￥1234.50", ((TextView) run.view(R.id.tvTotalConsumption)).getText().toString());
        // One row per member type of the shop.
        assertEquals(2, ((AdapterView<?>) run.view(R.id.listDay)).getAdapter().getCount());

        ((RadioButton) run.view(R.id.rbWeek)).setChecked(true);
        assertNotNull(ScreenRun.waitFor(() -> {
            ErpStandInServer.Recorded sent = server.lastRequest("http/report/vip/count");
            return sent.request.contains("\"time\":\"2\"") ? sent : null;
        }));
    }

    @Test
    public void oldMaterialStockSumsTheWeightOfEachMaterialServed() throws Exception {
        // Two weighed rows (mode 1) with the same type and subType, plus one piece row (mode 0).
        server.answer("report/today/old/material", "{\"data\":[{\"mode\":\"1\",\"type\":\"1\",\"subType\":\"1\",\"weight\":\"1.5\"},"
                + "{\"mode\":\"1\",\"type\":\"1\",\"subType\":\"1\",\"weight\":\"2.25\"},{\"mode\":\"0\",\"number\":\"2\"}]}");
        ScreenRun run = ScreenRun.open(154, null);
        AdapterView<?> list = run.view(R.id.list);
        // "按重库存", the 黄金 row of both gold rows, "按件库存" and the piece row.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 4 ? list : null));
        // Index 1 is the merged gold row under the first header: 1.5 + 2.25 = 3.75.
        assertEquals("3.75", ((ReportStockOldMaterialVO) list.getAdapter().getItem(1)).getWeight());
    }

    @Test
    public void reclaimListsTheOldMaterialServed() throws Exception {
        // The same old-material path as the stock report, read here by the reclaim screen into its
        // quality list.
        server.answer("report/today/old/material", "{\"data\":[{\"mode\":\"1\",\"type\":\"1\",\"subType\":\"1\",\"weight\":\"1.5\"},"
                + "{\"mode\":\"0\",\"number\":\"2\"}]}");
        ScreenRun run = ScreenRun.open(553, null);
        AdapterView<?> list = run.view(R.id.listQuality);
        // Waits until the old-material request has been recorded before counting rows.
        ScreenRun.sent(server, "report/today/old/material");
        // "按重库存", the 黄金 row, "按件库存" and the piece row.
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void oldMaterialDetailCountsTheWeightOfWeighedRowsOnlyAndAllTheMoney() throws Exception {
        // Row one is weighed (old_sale_mode 1, 2.5) and row two is not (old_sale_mode 0, 9).
        server.answer("depot/old/detail", "{\"data\":[{\"old_sale_mode\":1,\"old_weights\":\"2.5\",\"old_money\":\"0.1\"},"
                + "{\"old_sale_mode\":0,\"old_weights\":\"9\",\"old_money\":\"0.2\"}]}");
        ScreenRun run = ScreenRun.open(174, null);
        // The top button opens the query window, which then reads the shops.
        run.tapTopButton();
        // The login shop is the query's shop once the shops are read (its picker then hides).
        assertNotNull(ScreenRun.waitFor(() -> run.windowView(R.id.selectShop).getVisibility() == View.GONE ? run : null));
        run.windowView(R.id.btnTopOther).performClick();
        TextView number = run.view(R.id.tvTotalNum);
        // Both rows count: "2件".
        assertNotNull(ScreenRun.waitFor(() -> "2件".equals(number.getText().toString()) ? number : null));
        // Only the weighed row's weight counts, so 9 is skipped and 2.5 is shown as "2.500g".
        assertEquals("2.500g", ((TextView) run.view(R.id.tvTotalWeight)).getText().toString());
        // Money from every row: 0.1 + 0.2 is shown as "￥0.30".
        assertEquals("￥0.30", ((TextView) run.view(R.id.tvTotalMoney)).getText().toString());
    }

    @Test
    public void securityLogListsTheEntriesServedForTheConditionsConfirmed() throws Exception {
        server.answer("down/upload/log/file", "{\"data\":[{\"menuName\":\"零售开单\",\"user_name\":\"张三\"},{\"menuName\":\"调拨\",\"user_name\":\"李四\"}]}");
        ScreenRun run = ScreenRun.open(163, null);
        run.tapTopButton();
        // The confirm button in the query window sends the log query.
        run.windowView(R.id.btnTopOther).performClick();
        AdapterView<?> list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        // The first query asks for page "1".
        assertTrue(server.lastRequest("down/upload/log/file").request.contains("\"page\":\"1\""));
    }

    @Test
    public void browseStatisticsShowTheSummaryAndTopGoodsServed() throws Exception {
        // Three empty topGoods objects are enough to make three rows.
        server.answer("get/wshop/goods/view/log", "{\"data\":{\"summary\":{\"viewTotal\":\"15\",\"newMember\":\"2\"},"
                + "\"topGoods\":[{},{},{}]}}");
        ScreenRun run = ScreenRun.open(189, null);
        MyTitleTextView total = run.view(R.id.tvBrowseTotal);
        // viewTotal "15" is shown with two decimals.
        assertNotNull(ScreenRun.waitFor(() -> "15.00".equals(total.getInputValue()) ? total : null));
        assertEquals(3, ((AdapterView<?>) run.view(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void bigDataShowsTheSalesServedAndRefusesAnAreaWithoutItsRight() throws Exception {
        // bill_money and bill_hand are shown with two decimals as the receivable and received
        // amounts.
        server.answer("charts/sell/times", "{\"data\":{\"bill_money\":\"100\",\"bill_hand\":\"90\"}}");
        ScreenRun run = ScreenRun.open(222, null);
        TextView message = run.view(R.id.tvGoldMessage);
        assertNotNull(ScreenRun.waitFor(() -> message.getText().toString().contains("应收:100.00 实收:90.00") ? message : null));

        // Tapping the member area without its right shows a toast and no screen.
        run.view(R.id.tvVIPMemeber).performClick();
        assertNotNull(ScreenRun.findText(ShadowToast.getLatestToast().getView(), "你没有权限查看【会员】"));
    }

    @Test
    public void rankingAsksForEachRankingInTurnAndListsTheFixedRows() throws Exception {
        // The ranking server's answers reach the screen as they are sent (no envelope).
        server.answerRaw("rank/summary", 200, "{\"state\":true,\"data\":{\"month\":\"5\"}}");
        ScreenRun run = ScreenRun.open(1370, null);
        // The ranking requests are sent one after another; this waits until one that mentions
        // brand has been recorded.
        ScreenRun.waitFor(() -> {
            ErpStandInServer.Recorded sent = server.lastRequest("rank/summary");
            return sent != null && sent.request.contains("brand") ? sent : null;
        });
        AdapterView<?> list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 3 ? list : null));
        // The list holds three fixed rows. The company row comes first and carries the month 5
        // from the summary answer.
        RankingBrandVO company = (RankingBrandVO) list.getAdapter().getItem(0);
        assertEquals("公司排名", company.getB_title());
        assertEquals("5", company.getMonth());
        assertEquals("新增会员排名", ((RankingBrandVO) list.getAdapter().getItem(2)).getB_title());
    }

    @Test
    public void aShopChosenWhileTheRankingIsAskedForListsItsEmployeesAndTheRankingStillCompletes() throws Exception {
        // Signs in before opening, since the ranking screen reads the user and shop from the
        // session.
        ScreenRun.signIn("3", "1");
        ShopVO shop = new ShopVO();
        shop.setShop_id("2");
        shop.setShop_name("二号店");
        // A second shop in the local database, so the shop picker has 二号店 to offer.
        DBManager.getInstall().insert(ShopVO.class, shop);
        server.answerRaw("rank/summary", 200, "{\"state\":true,\"data\":{\"month\":\"5\"}}");
        server.answer("http/shop/employee", "{\"data\":[{\"user_id\":\"8\",\"user_name\":\"王五\"}]}");
        // The first ranking request stays on its way while the head office picks a shop in the query window.
        CountDownLatch held = ScreenRun.holdNet();
        ScreenRun run = ScreenRun.open(1370, null);
        run.tapTopButton();
        run.windowView(R.id.selectShop).performClick();
        // Picking the shop asks for its employees while the first ranking request is still held.
        assertTrue(ScreenRun.tapInWindows("二号店"));
        held.countDown();

        ScreenRun.sent(server, "http/shop/employee");
        AdapterView<?> list = run.view(R.id.list);
        // Releasing the held request still fills the three ranking rows after the shop change.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 3 ? list : null));
        run.windowView(R.id.selectEmployee).performClick();
        // The employee picker offers the employee served for the chosen shop.
        assertTrue(ScreenRun.tapInWindows("王五"));
    }

    @Test
    public void aReportShowsTheServersErrorMessage() throws Exception {
        // A 500 status whose body carries the message the screen must show.
        server.answerRaw("base/report/receive", 500, "{\"message\":\"报表服务暂停\"}");
        ScreenRun.open(144, null);
        // The dialog's text comes from the error body's message field.
        assertNotNull(ScreenRun.waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : ScreenRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "报表服务暂停")));
    }
}
