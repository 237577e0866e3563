/*
 * Exercises the B2B showroom, ordering, discovery and web-home screens in Robolectric. Most tests
 * prime answers on a local ErpStandInServer, open a screen by its menu tag with ScreenRun, and
 * poll with waitFor until a list adapter or view reaches the expected count or text. They then
 * click, pull or scan and check the next request's body or the fragment shown. Pulls are triggered
 * by calling the refresh layout's private listener through reflection. The web-home tests build
 * HomeMainActivity directly, cache sign-in data with signInToCompany and feed messages into the
 * page's JavaScript bridge.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.WebView;
import android.support.v4.app.Fragment;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.util.helper.BroadcastHelper;
import com.jalreria.erp.vo.AuthInfoCompanyVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.DisplayOrderStateNewVO;
import com.jalreria.erp.vo.LoginSsoVo;
import com.jalreria.erp.yx.YxBrowserActivity;
import com.jalreria.erp.yx.YxHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/**
 * B2B showroom and web home jobs from their menu tags against the stand-in server
 * (the showroom server answers in plain JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowroomJobsTest {

    /**
     * Recreated in setUp for every test, so primed answers never carry over.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        // Unlike the settings tests, nothing under the app's data path is removed here.
        server.close();
    }

    @Test
    public void myShowroomShowsTheServedShowroomAndSavesItsCard() throws Exception {
        // This one answer serves every base-info lookup in the chain, whatever kind it asks for.
        server.answer("get/base/info", "{\"data\":{\"data\":[{\"id\":\"1\",\"title\":\"周大福\"}]}}");
        // brands is a JSON array encoded inside a string, hence the double escaping; the card's
        // contact supplies the mobile that the save must send.
        server.answerRaw("my-display/", 200, "{\"state\":true,\"data\":{\"id\":5,\"name\":\"金展厅\",\"address\":\"深圳\","
                + "\"brands\":\"[{\\\"id\\\":\\\"1\\\",\\\"name\\\":\\\"周大福\\\"}]\",\"contacts\":[{\"name\":\"张三\",\"mobile\":\"13800138000\"}],\"banks\":[]}}");
        // The path without a trailing slash is primed for the save request.
        server.answerRaw("my-display", 200, "{\"state\":true}");
        ScreenRun run = ScreenRun.open(196, null);
        MyEditText name = run.view(R.id.tvDisplayName);
        assertNotNull(ScreenRun.waitFor(() -> "金展厅".equals(name.getInputValue()) ? name : null));
        // The chain ends with the suppliers; then the card is saved.
        assertNotNull(ScreenRun.waitFor(() -> server.lastRequest("get/base/info").request.contains("supplier") ? name : null));
        ScreenRun.idle();

        run.tapTopButton();
        String sent = ScreenRun.sent(server, "my-display").request;
        // The saved body has to carry both the loaded name and the contact's mobile from the
        // served card.
        assertTrue(sent.contains("金展厅") && sent.contains("13800138000"));
    }

    @Test
    public void wantToListShowsTheStockSummaryAndOpensTheNewStyle() throws Exception {
        server.answerRaw("sty-stock-summary", 200, "{\"state\":true,\"data\":{\"total\":{\"count\":\"37\"}}}");
        ScreenRun run = ScreenRun.open(197, null);
        // The summary total 37 must appear somewhere in the fragment's view.
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(run.fragment().getView(), "37")));

        run.tapTopButton();
        assertTrue(run.fragment() instanceof DisplayAddGirardFragment);
    }

    @Test
    public void showroomSelectionListsTheFollowedShowrooms() throws Exception {
        server.answerRaw("follows-outline", 200, "{\"state\":true,\"data\":[{\"id\":\"3\",\"name\":\"金辉展厅\",\"goods\":[]}]}");
        ScreenRun run = ScreenRun.open(198, null);
        ListView list = run.view(R.id.list);
        // Renders row 0 with no recycled view and searches it for the name, so the check covers
        // the row's binding and not just the count.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1
                ? ScreenRun.findText(list.getAdapter().getView(0, null, list), "金辉展厅") : null));
    }

    @Test
    public void orderStatesListTheApplicationsAndARowOpensItsStyle() throws Exception {
        server.answerRaw("sty-replenish-apply-list", 200, "{\"state\":true,\"data\":{\"per_page\":50,\"total\":1,"
                + "\"data\":[{\"id\":\"66\",\"c_name\":\"古法金手镯\",\"updated_at\":\"2020-06-01\",\"num\":\"2\"}]}}");
        ScreenRun run = ScreenRun.open(1334, null);
        ListView list = run.view(R.id.list);
        View row = ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list.getAdapter().getView(0, null, list) : null);
        assertNotNull(ScreenRun.findText(row, "古法金手镯"));
        assertNotNull(ScreenRun.findText(row, "2020-06-01"));
    }

    @Test
    public void anOrderDetailReloadedWithoutRowsEmptiesTheListShown() throws Exception {
        // The first load of order 5 returns one item, which becomes the single row.
        server.answerRaw("order/5", 200, "{\"state\":true,\"data\":[{\"id\":\"9\",\"status\":\"0\"}]}");
        server.answerRaw("order-rec-status", 200, "{\"state\":true}");
        DisplayOrderStateNewVO order = new DisplayOrderStateNewVO();
        order.setId("5");
        Bundle args = new Bundle();
        // The order travels to the screen under the key obj; only its id is set.
        args.putSerializable("obj", order);
        ScreenRun run = ScreenRun.open(1335, args);
        ListView list = run.view(R.id.list);
        View row = ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list.getAdapter().getView(0, null, list) : null);

        // The item is handled; the order's reload answers without rows.
        server.answerRaw("order/5", 200, "{\"state\":false,\"msg\":\"订单已撤回\"}");
        row.findViewById(R.id.item_right_credit).performClick();
        // The credit button opens a confirm dialog; its confirm posts the status change.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        ScreenRun.sent(server, "order-rec-status");
        // Two requests to order 5, the first load and the reload after the status post, show the
        // reload has gone out.
        assertNotNull(ScreenRun.waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/order/5")).count() == 2 ? list : null));
        ScreenRun.sent(server, "order/5");
        // The list moves and is laid out again.
        list.layout(0, 1, list.getWidth(), list.getBottom() + 1);
        assertEquals(0, list.getCount());
    }

    @Test
    public void strollingGroupsTheFollowedShowroomsAndOneOpensItsCard() throws Exception {
        server.answerRaw("follows", 200, "{\"state\":true,\"data\":[{\"id\":3,\"name\":\"金辉展厅\"}]}");
        server.answerRaw("un-follows", 200, "{\"state\":true,\"data\":[]}");
        ScreenRun run = ScreenRun.open(199, null);
        ListView groups = run.view(R.id.windowManagerListView);
        // The one followed showroom forms a single group row.
        View group = ScreenRun.waitFor(() -> groups.getAdapter().getCount() == 1 ? groups.getAdapter().getView(0, null, groups) : null);
        // The un-followed list is asked for as well, even though it is empty.
        assertNotNull(ScreenRun.sent(server, "un-follows"));

        GridView showrooms = group.findViewById(R.id.gridView);
        View showroom = showrooms.getAdapter().getView(0, null, showrooms);
        assertNotNull(ScreenRun.findText(showroom, "金辉展厅"));
        // Clicking the name inside the grid cell, after idle() runs the transaction, opens the
        // showroom card.
        showroom.findViewById(R.id.tvName).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof DisplayCardFragment);
    }

    @Test
    public void liveInformationShowsTheFollowCountsAndOpensTheBusinessSituation() throws Exception {
        server.answerRaw("outline-time", 200, "{\"state\":true,\"data\":{\"follow\":{\"total\":\"88\",\"month\":\"9\"},\"o_list\":[],\"d_list\":[]}}");
        ScreenRun run = ScreenRun.open(200, null);
        // The follow total 88 must appear in the fragment's view.
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(run.fragment().getView(), "88")));

        run.tapTopButton();
        assertTrue(run.fragment() instanceof BusinessSituationFragment);
    }

    @Test
    public void theBusinessSituationPulledUpAddsTheNextPageOfBrowsers() throws Exception {
        StringBuilder page = new StringBuilder();
        // Builds 20 rows with c_id 1 to 20; only the first gets no leading comma, so the array is
        // valid JSON.
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append("{\"c_id\":\"").append(i).append("\"}");
        }
        // The count reports 21 views against a first page of 20 rows, so one row is left for the
        // next page.
        server.answerRaw("log/sty/count", 200, "{\"state\":true,\"data\":{\"view\":21,\"dist\":0}}");
        server.answerRaw("log/sty/list", 200, "{\"state\":true,\"data\":[" + page + "]}");
        ScreenRun run = ScreenRun.open(1376, null);
        ListView browsers = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> browsers.getAdapter().getCount() == 20 ? browsers : null));

        // The second page is reprimed to a single row, c_id 21.
        server.answerRaw("log/sty/list", 200, "{\"state\":true,\"data\":[{\"c_id\":\"21\"}]}");
        PullToRefreshLayout pull = run.view(R.id.refresh_view);
        // mListener is the layout's private listener; calling onLoadMore on it runs the load-more
        // path without a touch gesture.
        ReflectionHelpers.<PullToRefreshLayout.OnRefreshListener>getField(pull, "mListener").onLoadMore(pull);
        ScreenRun.idle();
        // The offset is the 20 rows already shown, and the added row brings the adapter to 21.
        assertTrue(ScreenRun.sent(server, "log/sty/list").request.contains("\"offset\":\"20\""));
        assertEquals(21, browsers.getAdapter().getCount());
    }

    @Test
    public void theBusinessSituationPulledDownIsLaidOutWhileTheReloadIsOnItsWay() throws Exception {
        server.answerRaw("log/sty/count", 200, "{\"state\":true,\"data\":{\"view\":1,\"dist\":0}}");
        server.answerRaw("log/sty/list", 200, "{\"state\":true,\"data\":[{\"c_id\":\"1\"}]}");
        ScreenRun run = ScreenRun.open(1376, null);
        ListView browsers = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> browsers.getAdapter().getCount() == 1 ? browsers : null));

        // The app's net thread is held, so the reload's reply is still on its way.
        CountDownLatch onItsWay = ScreenRun.holdNet();
        PullToRefreshLayout pull = run.view(R.id.refresh_view);
        ReflectionHelpers.<PullToRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh(pull);
        // Advances the main looper one second so the refresh header's timed steps run while the
        // reply is still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pulled header slides back: the list moves and is laid out again.
        try {
            browsers.layout(0, 1, browsers.getWidth(), browsers.getBottom() + 1);
        } finally {
            // Released in finally, so the held net thread is let go even if the layout throws.
            onItsWay.countDown();
        }
        ScreenRun.sent(server, "log/sty/list");
        // The reload brings the same single row, so the count stays 1 after the layout.
        assertEquals(1, browsers.getAdapter().getCount());
    }

    @Test
    public void theReservationShopTabPulledUpAsksForThePageAfterTheGroupsShown() throws Exception {
        // A full page of 50 groups, listed as each header and its records: 101 rows.
        StringBuilder page = new StringBuilder();
        // Group 1 holds two records (r1 and s1) and every other group holds one, so 50 headers
        // plus 51 records give 101 rows.
        for (int i = 1; i <= 50; i++) {
            page.append(i == 1 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"list\":[{\"id\":\"r").append(i)
                    .append(i == 1 ? "\"},{\"id\":\"s1\"}]}" : "\"}]}");
        }
        // The first tab's list is empty; the test waits for it before switching tabs.
        server.answerRaw("order/books", 200, "{\"state\":true,\"data\":{\"per_page\":50,\"total\":0,\"data\":[]}}");
        server.answerRaw("sty-replenish-apply-merge", 200, "{\"state\":true,\"data\":[" + page + "]}");
        ScreenRun run = ScreenRun.open(1340, null);
        ScreenRun.sent(server, "order/books");
        // Switching to the second tab is what asks for the merged groups.
        run.view(R.id.tvSubject2).performClick();
        ScreenRun.sent(server, "sty-replenish-apply-merge");
        ListView rows = run.view(R.id.list);
        assertEquals(101, rows.getAdapter().getCount());

        PullToRefreshLayout pull = run.view(R.id.refresh_view);
        ReflectionHelpers.<PullToRefreshLayout.OnRefreshListener>getField(pull, "mListener").onLoadMore(pull);
        // Lets the pull's delayed work run before waiting for the next request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ScreenRun.sent(server, "sty-replenish-apply-merge");
        String sent = server.lastRequest("sty-replenish-apply-merge").request;
        // The 50 groups fill one page, so the next request asks for page 2 even though 101 rows
        // are shown.
        assertTrue(sent, sent.contains("\"page\":2"));
    }

    @Test
    public void shopSelectionSearchesTheKeywordTypedAndListsTheStyles() throws Exception {
        server.answerRaw("sty/count/mvs", 200, "{\"state\":true,\"data\":[]}");
        server.answerRaw("sty-stock-list", 200, "{\"state\":true,\"data\":{\"per_page\":50,\"total\":1,"
                + "\"data\":[{\"id\":\"88\",\"name\":\"足金手镯\",\"style_no\":\"SZ-01\"}]}}");
        ScreenRun run = ScreenRun.open(201, null);
        ((EditText) run.view(R.id.metBarcode)).setText("手镯");
        run.view(R.id.btnSearch).performClick();

        // The typed keyword has to reach the stock-list body when search is tapped.
        assertTrue(ScreenRun.sent(server, "sty-stock-list").request.contains("手镯"));
        ListView styles = run.view(R.id.gridview);
        assertNotNull(ScreenRun.waitFor(() -> styles.getAdapter().getCount() == 1
                ? ScreenRun.findText(styles.getAdapter().getView(0, null, styles), "SZ-01") : null));
    }

    @Test
    public void shopSelectionSendsThePieceAndSideStoneWeightsTypedInTheMoreFilters() throws Exception {
        server.answerRaw("sty/count/mvs", 200, "{\"state\":true,\"data\":[]}");
        server.answerRaw("sty-stock-list", 200, "{\"state\":true,\"data\":{\"per_page\":50,\"total\":0,\"data\":[]}}");
        ScreenRun run = ScreenRun.open(201, null);
        ScreenRun.sent(server, "sty/count/mvs");
        // Opens the more-filters window; windowView looks up views inside that window rather than
        // in the fragment.
        run.view(R.id.layoutCondition).performClick();
        ((EditText) run.windowView(R.id.etPWeightStart)).setText("2");
        ((EditText) run.windowView(R.id.etPWeightEnd)).setText("8");
        ((EditText) run.windowView(R.id.etWVStoneStart)).setText("0.1");
        ((EditText) run.windowView(R.id.etWVStoneEnd)).setText("0.5");
        // Confirming sends the piece-weight range as s_w and e_w, and the side-stone range as s_vw
        // and e_vw.
        run.windowView(R.id.tvComfirm).performClick();

        String sent = ScreenRun.sent(server, "sty-stock-list").request;
        assertTrue(sent, sent.contains("\"s_w\":\"2\"") && sent.contains("\"e_w\":\"8\"")
                && sent.contains("\"s_vw\":\"0.1\"") && sent.contains("\"e_vw\":\"0.5\""));
    }

    @Test
    public void adsListTheBannersAndThePushedNewsOnTheirTab() throws Exception {
        server.answer("goods/b2b/banners", "{\"data\":[{\"id\":1,\"title\":\"春季新品\",\"click\":\"5\"}]}");
        server.answer("goods/b2b/news/push", "{\"data\":[{\"id\":2,\"title\":\"上新通知\"}]}");
        ScreenRun run = ScreenRun.open(217, null);
        ListView list = run.view(R.id.list);
        // Banners load first, one row, on the default tab.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1
                ? ScreenRun.findText(list.getAdapter().getView(0, null, list), "春季新品") : null));

        // The third tab reuses the same list, whose row 0 then shows the pushed news.
        run.view(R.id.lyout3).performClick();
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(list.getAdapter().getView(0, null, list), "上新通知")));
        // Clicking row 0 of the news list, after idle(), opens the push detail fragment.
        shadowOf(list).performItemClick(0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof HomeAdvertisementPushDetailFragment);
    }

    @Test
    public void pinnedGoodsAddTheGoodsFoundForTheScannedCode() throws Exception {
        server.answer("get/wshop/goods/lists", "{\"data\":[{\"id\":\"1\",\"name\":\"足金吊坠\",\"price\":\"999\"}]}");
        server.answer("get/wshop/goods/search", "{\"data\":[{\"goods_id\":\"77\"}]}");
        server.answer("get/wshop/goods/add/77", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(187, null);
        ListView list = run.view(R.id.list);
        // Waits for the pinned list to load before scanning, so the scan is handled on a ready
        // screen.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));

        // onScan is called by reflection with the scanned code. The search answer's goods_id 77
        // picks the add path that is checked below.
        run.fragment().getClass().getMethod("onScan", String.class).invoke(run.fragment(), "G0077");
        assertTrue(ScreenRun.sent(server, "get/wshop/goods/search").request.contains("G0077"));
        assertNotNull(ScreenRun.sent(server, "get/wshop/goods/add/77"));
    }

    @Test
    public void homeSearchShowsTheHotTagsAndATagSearchesItsGoods() throws Exception {
        server.answer("goods/b2b/home/goods/hot/search", "{\"data\":[{\"tagId\":\"4\",\"tagName\":\"足金\"}]}");
        ScreenRun run = ScreenRun.open(1385, null);
        // The hot tag's name is rendered inside the tag view once the answer arrives.
        View tag = ScreenRun.waitFor(() -> ScreenRun.findText(run.view(R.id.tagView), "足金"));
        assertNotNull(tag);

        tag.performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof HomeSearchResultFragment);
        // The tag's name, not its id, reaches the result fragment as its keyword argument.
        assertEquals("足金", run.fragment().getArguments().getString("keyword"));
    }

    @Test
    public void categoriesShowTheHotStylesAndTheServedCategories() throws Exception {
        server.answerRaw("sty-stock-list", 200, "{\"state\":true,\"data\":{\"data\":[{\"id\":\"5\",\"name\":\"古法金镯\"}]}}");
        server.answer("goods/b2b/home/cls/ele", "{\"data\":{\"eType\":[{\"id\":3,\"name\":\"手镯类\",\"mcv\":[{\"id\":\"1\",\"title\":\"足金\","
                + "\"varieties\":[{\"id\":2,\"count\":4,\"title\":\"光圈\"}]}]}]}}");
        ScreenRun run = ScreenRun.open(1392, null);
        ListView hot = run.view(R.id.listHotSaleRecommend);
        assertNotNull(ScreenRun.waitFor(() -> hot.getAdapter().getCount() == 1
                ? ScreenRun.findText(hot.getAdapter().getView(0, null, hot), "古法金镯") : null));

        ListView classes = run.view(R.id.list);
        // The served class shows as row 1 of the two rows in the category list.
        assertNotNull(ScreenRun.waitFor(() -> classes.getAdapter().getCount() == 2
                ? ScreenRun.findText(classes.getAdapter().getView(1, null, classes), "手镯类") : null));
    }

    @Test
    public void requestLogListsTheApplicationsOfTheGoods() throws Exception {
        server.answerRaw("sty/buy/apply/log", 200, "{\"state\":true,\"data\":[{\"user_name\":\"赵六\",\"shop_name\":\"二号店\"}]}");
        Bundle args = new Bundle();
        // The goods id is passed under g_id and must appear in the log request.
        args.putString("g_id", "88");
        ScreenRun run = ScreenRun.open(1401, args);
        ListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1
                ? ScreenRun.findText(list.getAdapter().getView(0, null, list), "二号店") : null));
        assertTrue(ScreenRun.sent(server, "sty/buy/apply/log").request.contains("88"));
    }

    @Test
    public void hotSaleListsTheRecommendedStylesAndTurnsOneToCommonSharing() throws Exception {
        server.answerRaw("sty-stock-list", 200, "{\"state\":true,\"data\":{\"data\":[{\"id\":\"9\",\"name\":\"五福吊坠\"}]}}");
        server.answerRaw("sty/share/to/comm/9", 200, "{\"state\":true}");
        ScreenRun run = ScreenRun.open(1391, null);
        ListView list = run.view(R.id.list);
        View row = ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list.getAdapter().getView(0, null, list) : null);
        assertNotNull(ScreenRun.findText(row, "五福吊坠"));
        // The first load asks for hot_status 1.
        assertTrue(ScreenRun.sent(server, "sty-stock-list").request.contains("\"hot_status\":\"1\""));

        // The row's right action shares the style, and its id 9 is part of the share path.
        row.findViewById(R.id.item_right_txt).performClick();
        assertNotNull(ScreenRun.sent(server, "sty/share/to/comm/9"));

        // Switching with tvChecking reloads the list with hot_status 0.
        run.view(R.id.tvChecking).performClick();
        assertNotNull(ScreenRun.waitFor(() -> server.lastRequest("sty-stock-list").request.contains("\"hot_status\":\"0\"") ? run : null));
    }

    @Test
    public void discoveryFilterOfAClassWithoutMaterialsShowsTheServedWeightRanges() throws Exception {
        // weight_range is a JSON array encoded inside a string, for a class that has no material
        // list.
        server.answer("goods/search/condition", "{\"data\":{\"eType\":[{\"id\":3,\"name\":\"手镯类\","
                + "\"weight_range\":\"[{\\\"s\\\":1,\\\"e\\\":5,\\\"t\\\":\\\"1-5克\\\"}]\"}]}}");
        ScreenRun run = ScreenRun.open(1348, null);
        ScreenRun.sent(server, "goods/search/condition");
        run.view(R.id.layoutCondition).performClick();
        ScreenRun.idle();
        // The served range makes the weight section appear in the filter window.
        assertNotNull(run.windowText("金重"));
    }

    @Test
    public void discoveryWithoutClassesTakesItsClassWindowAwayAsItCloses() throws Exception {
        server.answer("goods/search/condition", "{\"data\":{\"eType\":[]}}");
        ScreenRun run = ScreenRun.open(1348, null);
        // The class window is already shown on opening, before the condition answer is waited on.
        assertNotNull(run.windowView(R.id.layoutQualityName));
        ScreenRun.sent(server, "goods/search/condition");
        // Confirming the dialog shown with an empty class list closes it; after idle the class
        // window must be gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        ScreenRun.idle();
        assertNull(run.windowView(R.id.layoutQualityName));
    }

    @Test
    public void discoveryLabelsOfferATopLabelWithoutChildLabels() throws Exception {
        // A tag with pid 0 is a top label, and no other tag names it as parent.
        server.answer("goods/search/condition", "{\"data\":{\"eType\":[{\"id\":3,\"name\":\"手镯类\"}],"
                + "\"tags\":[{\"id\":\"5\",\"pid\":0,\"tagName\":\"新品\"}]}}");
        ScreenRun run = ScreenRun.open(1348, null);
        ScreenRun.sent(server, "goods/search/condition");
        run.view(R.id.btnLabel).performClick();
        ScreenRun.idle();
        // The top label has to be tappable even though it has no child labels.
        assertTrue(ScreenRun.tapInWindows("新品"));
    }

    @Test
    public void webPageLoadsTheAddressItIsGivenOrTheTerms() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", "http://" + server.getHost() + "/faq");
        ScreenRun faq = ScreenRun.open(292, args);
        // A given url argument is loaded as it is.
        assertEquals("http://" + server.getHost() + "/faq", shadowOf((WebView) faq.view(R.id.web)).getLastLoadedUrl());

        ScreenRun terms = ScreenRun.open(292, null);
        // With no arguments the page falls back to the terms address.
        assertEquals("http://terms.example/js-mzsm/mzsm.html", shadowOf((WebView) terms.view(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void webHomeTabLoadsTheShopPageAndReloadsItSignedAfterLogin() throws Exception {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ScreenRun.idle();
        YxHomeFragment web = null;
        // Keeps the last YxHomeFragment found among the activity's fragments; web stays null if
        // there is none.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            web = fragment instanceof YxHomeFragment ? (YxHomeFragment) fragment : web;
        }
        WebView page = webView(web.getView());
        assertEquals("https://m.shop.example", shadowOf(page).getLastLoadedUrl());

        signInToCompany(12);
        // The login broadcast makes the page reload with the cached token and company id appended
        // as _sign and _cid.
        BroadcastHelper.sendLoginBroadcast();
        ScreenRun.idle();
        assertEquals("https://m.shop.example?_sign=T0K&_cid=12", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void webHomePageOpeningAPageWithoutAddressClosesThatPage() throws Exception {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ScreenRun.idle();
        WebView page = webView(home.findViewById(R.id.content));
        // Company id 0 here; the page opened below has no address, so the id is never used in a
        // url.
        signInToCompany(0);

        // The page calls openPage with no data, as the bridge script sends it.
        sendToBridge(page, "{\"handlerName\":\"openPage\"}");
        ScreenRun.idle();
        // The bridge message starts the browser activity, and that activity finishes itself at
        // once when built with this address-less intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(YxBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(YxBrowserActivity.class, opened).setup().get().isFinishing());
    }

    @Test
    public void webHomePageOpeningAPageSignsOnlyAPageOfItsOwnHost() throws Exception {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ScreenRun.idle();
        WebView page = webView(home.findViewById(R.id.content));
        signInToCompany(12);

        sendToBridge(page, "{\"handlerName\":\"openPage\",\"data\":\"https://m.shop.example/orders\"}");
        // One page on the shop's own host and one on another host are opened in turn.
        sendToBridge(page, "{\"handlerName\":\"openPage\",\"data\":\"https://news.example/today\"}");
        ScreenRun.idle();
        // The last started page comes first.
        for (String loaded : new String[]{"https://news.example/today", "https://m.shop.example/orders?_sign=T0K&_cid=12"}) {
            YxBrowserActivity browser = Robolectric.buildActivity(YxBrowserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            // The loaded address is read back from the first fragment's arguments under URL_KEY.
            assertEquals(loaded, browser.getSupportFragmentManager().getFragments().get(0).getArguments().getString(YxHomeFragment.URL_KEY));
        }
    }

    /** Signs in with SSO token "T0K" to this company. */
    private static void signInToCompany(int companyId) {
        // Caches an SSO login whose access token is what the page sends as _sign.
        LoginSsoVo sso = new LoginSsoVo();
        sso.setAccess_token("T0K");
        SpCacheUtils.setSsoInfo(sso);
        AuthInfoCompanyVO company = new AuthInfoCompanyVO();
        // The company id cached here is what the page sends as _cid.
        company.setId(companyId);
        AuthInfoVO auth = new AuthInfoVO();
        auth.setCompany(company);
        SpCacheUtils.setAuthInfo(auth);
    }

    /** Sends this message to the app through the page's JavaScript bridge, as the bridge script does. */
    private static void sendToBridge(WebView page, String message) throws Exception {
        // Fetches the object registered on the WebView as __nativeBridge.
        Object bridge = shadowOf(page).getJavascriptInterface("__nativeBridge");
        // send is looked up on the object's runtime class and made accessible, so the call works
        // even when that class is not public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message);
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null if there is
     * none; a view that is not a ViewGroup ends the loop at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
