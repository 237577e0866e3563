package com.jalreria.erp.module.business.home.own.lease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.account.BusinessHomeOwnLeaseAccountActivity;
import com.jalreria.erp.module.business.home.own.lease.account.bill.HomeOwnLeaseAccountBillActivity;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.BusinessHomeOwnLeaseAccountRepaymentActivity;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.bill.BusinessHomeOwnLeaseAccountRepaymentBilActivity;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.impl.CheckItemProvider;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate.BusinessHomeOwnLeaseAccountRepaymentCertificateActivity;
import com.jalreria.erp.module.business.home.own.lease.account.deposit.HomeOwnLeaseAccountDepositActivity;
import com.jalreria.erp.module.business.home.own.lease.account.deposit.detail.HomeOwnLeaseAccountDepositDetailActivity;
import com.jalreria.erp.module.business.home.own.lease.account.unsettled.HomeOwnLeaseAccountUnsettledActivity;
import com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw.BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity;
import com.jalreria.erp.module.business.home.own.lease.statics.BusinessHomeOwnLeaseRentStaticsNativeActivity;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.BusinessHomeOwnLeaseRentStaticsFragment;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.goods.BusinessHomeOwnLeaseStaticsDetailGoodsActivity;
import com.jalreria.erp.module.business.home.own.lease.document.BusinessHomeOwnLeaseDocumentActivity;
import com.jalreria.erp.module.business.home.own.setting.type.BusinessHomeOwnLeaseSettingActivity;
import com.jalreria.erp.module.business.home.own.lease.remand.BusinessHomeOwnLeaseRemandActivity;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.BusinessHomeOwnLeaseRemandDetailActivity;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.BusinessHomeOwnLeaseRemandDetailAcceptanceActivity;
import com.jalreria.erp.module.business.home.own.lease.document.common.BusinessHomeOwnLeaseDocumentCommonFragment;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.BusinessHomeOwnLeaseDocumentCommonDetailActivity;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.common.BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lease centre's jobs opened as the centre opens them (its tiles, then each page's own routes),
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaseJobsTest {

    /**
     * Created anew before each test and closed after it, so canned answers and recorded requests
     * never carry over from one test to the next.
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
    public void documentsTileListsTheDocumentsInShareAndTheDetailPrintsOne() throws Exception {
        // The list answer holds one document with id 7, so the tap below leads to the detail page
        // that asks for /orders/7 and prints with order_id=7.
        server.answerRaw("/api/merchant/orders", 200, "{\"code\":200,\"data\":["
                + "{\"id\":\"7\",\"code\":\"ZL0007\",\"s_name\":\"东门店\",\"created_at\":\"2019-03-01 10:00:00\"}]}");
        server.answerRaw("/api/merchant/orders/7", 200, "{\"code\":200,\"state\":true,\"data\":{\"bill\":{\"id\":\"7\",\"code\":\"ZL0007\"},\"goods\":[]}}");
        server.answerRaw("/api/merchant/orders/print", 200, "{\"code\":200,\"state\":true,\"msg\":\"ok\",\"data\":\"\"}");
        BusinessHomeOwnLeaseActivity centre = openCentre();

        // Tile positions as these tests use them: 0 opens documents, 1 statistics, 2 the account
        // centre and 3 remands.
        tapTile(centre, 0);
        BusinessHomeOwnLeaseDocumentActivity documents = next(centre, BusinessHomeOwnLeaseDocumentActivity.class);
        // The first fragment is taken to be the document list's common fragment; list() casts it
        // and would throw if another fragment came first.
        RecyclerView rows = list(documents.getSupportFragmentManager().getFragments().get(0));
        await(() -> rows.getAdapter().getItemCount() == 1);
        // The documents tile is expected to ask for status=0; the query is passed as the message
        // so a failure shows what was actually sent.
        assertTrue(server.lastRequest("/api/merchant/orders").query, server.lastRequest("/api/merchant/orders").query.contains("status=0"));
        // Rows are only bound after a measure and layout pass, so texts() and
        // findViewHolderForAdapterPosition would see nothing before this.
        layout(rows);
        assertTrue(texts(rows).contains("ZL0007"));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // from is null because a row click inside a fragment is looked up in the application's
        // queue of started activities rather than the centre's.
        BusinessHomeOwnLeaseDocumentCommonDetailActivity detail = next(null, BusinessHomeOwnLeaseDocumentCommonDetailActivity.class);
        RecyclerView detailRows = ((BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment) detail.getSupportFragmentManager()
                .findFragmentById(com.jalreria.erp.R.id.container)).mViewBinding.recyclerView.recyclerView;
        await(() -> detailRows.getAdapter().getItemCount() == 1);
        // Clicks the menu item with id 2 on the detail page; the expected toast and the order_id=7
        // in the print body show that this item sends the print.
        shadowOf(detail).clickMenuItem(2);
        await(() -> "已发送打印".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.lastRequest("/api/merchant/orders/print").body, server.lastRequest("/api/merchant/orders/print").body.contains("order_id=7"));

        // a print the server refuses is told as failed
        server.answerRaw("/api/merchant/orders/print", 200, "{\"code\":200,\"state\":false,\"msg\":\"无打印机\"}");
        // The test relies on a second answerRaw for the same path replacing the first, so this
        // click gets the state:false reply and must show the failure toast instead.
        shadowOf(detail).clickMenuItem(2);
        await(() -> "打印失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void statisticsTileListsTheRentSummaryAndDrillsDownToAStyleGoods() throws Exception {
        // One brand holding one type holding one style holding one good, so each click in the list
        // below opens exactly one more level.
        server.answerRaw("/api/merchant/report/rent-summary", 200, "{\"code\":200,\"state\":true,\"data\":["
                + "{\"brand_name\":\"周大福\",\"number\":\"3\",\"weight\":\"12.5\",\"cost\":\"300\",\"sale\":\"450\",\"cls\":["
                + "{\"cls_name\":\"手镯\",\"number\":\"3\",\"variety\":[{\"variety_name\":\"古法\",\"number\":\"3\",\"weight\":\"12.5\",\"sale\":\"450\","
                + "\"goods\":[{\"bar\":\"G001\",\"title\":\"古法手镯\",\"sale\":\"150\"}]}]}]}]}");
        BusinessHomeOwnLeaseActivity centre = openCentre();

        tapTile(centre, 1);
        BusinessHomeOwnLeaseRentStaticsNativeActivity statics = next(centre, BusinessHomeOwnLeaseRentStaticsNativeActivity.class);
        // The statistics page's first fragment is the rent-summary tab whose binding holds the
        // list.
        BusinessHomeOwnLeaseRentStaticsFragment tab = (BusinessHomeOwnLeaseRentStaticsFragment) statics.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = tab.mViewBinding.recyclerView;
        await(() -> rows.getAdapter().getItemCount() == 1);
        // The first tab is expected to request type=1.
        assertTrue(server.lastRequest("/api/merchant/report/rent-summary").query, server.lastRequest("/api/merchant/report/rent-summary").query.contains("type=1"));
        layout(rows);
        assertTrue(texts(rows).toString(), texts(rows).contains("周大福"));

        // brand, then type, then style: the style's goods open through their route
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(rows);
        assertTrue(texts(rows.findViewHolderForAdapterPosition(1).itemView).toString(), texts(rows.findViewHolderForAdapterPosition(1).itemView).contains("古法"));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The style row's click starts the goods page, which gets the style's goods from its
        // intent, as no further server answer is set for it.
        BusinessHomeOwnLeaseStaticsDetailGoodsActivity goods = next(null, BusinessHomeOwnLeaseStaticsDetailGoodsActivity.class);
        RecyclerView goodsRows = goods.findViewById(com.jalreria.erp.R.id.recyclerView);
        layout(goodsRows);
        // The goods page is expected to label each bar code with its prefix; it is matched here as
        // one text.
        assertTrue(texts(goodsRows).toString(), texts(goodsRows).contains("条码：G001"));
    }

    /** A shop with more brands than one page of twenty: scrolling to the end loads the rest. */
    @Test
    public void statisticsListLoadsTheBrandsPastTheFirstTwenty() throws Exception {
        // Builds a first page of exactly twenty brands, the page size this test assumes, so the
        // list stays open for another page.
        StringBuilder page = new StringBuilder("{\"code\":200,\"state\":true,\"data\":[");
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"brand_name\":\"品牌").append(i).append("\",\"number\":\"1\"}");
        }
        server.answerRaw("/api/merchant/report/rent-summary", 200, page.append("]}").toString());
        BusinessHomeOwnLeaseActivity centre = openCentre();
        tapTile(centre, 1);
        BusinessHomeOwnLeaseRentStaticsNativeActivity statics = next(centre, BusinessHomeOwnLeaseRentStaticsNativeActivity.class);
        RecyclerView rows = ((BusinessHomeOwnLeaseRentStaticsFragment) statics.getSupportFragmentManager().getFragments().get(0)).mViewBinding.recyclerView;
        await(() -> rows.getAdapter().getItemCount() == 20);

        // Re-answers the same path before scrolling, so the next-page request gets one more brand
        // and the count grows from 20 to 21.
        server.answerRaw("/api/merchant/report/rent-summary", 200, "{\"code\":200,\"state\":true,\"data\":["
                + "{\"brand_name\":\"品牌21\",\"number\":\"1\"}]}");
        layout(rows);
        // A scroll far past the end reaches the last row, which is what triggers loading the next
        // page.
        rows.scrollBy(0, 100000);
        await(() -> rows.getAdapter().getItemCount() == 21);
        // The second page must start after the twenty rows already shown.
        assertTrue(server.lastRequest("/api/merchant/report/rent-summary").query, server.lastRequest("/api/merchant/report/rent-summary").query.contains("offset=20"));
    }

    @Test
    public void accountPagesShowTheServedShopsAndWithdrawPostsTheTypedAmount() throws Exception {
        // Two shops: the test's expected totals are the sums of these fields, for example arrears
        // 150 = 120 + 30 from credit_used.
        server.answerRaw("/api/merchant/accounts", 200, "{\"code\":200,\"state\":true,\"data\":["
                + "{\"shop_id\":1,\"shop_name\":\"东门店\",\"balance\":500,\"balance_freeze\":40,\"deposit\":2000,\"credit_used\":120},"
                + "{\"shop_id\":2,\"shop_name\":\"西门店\",\"balance\":80,\"balance_freeze\":10,\"deposit\":1000,\"credit_used\":30}]}");
        server.answerRaw("/api/merchant/report/transactions", 200, "{\"code\":200,\"state\":true,\"data\":["
                + "{\"month\":\"2019-03\",\"lists\":[{\"id\":1,\"order_id\":7,\"title\":\"出租\",\"shop_name\":\"东门店\",\"date\":\"2019-03-01\",\"balance\":50}]}]}");
        server.answerRaw("/api/merchant/account/withdraw", 200, "{\"code\":200,\"state\":true,\"msg\":\"ok\"}");
        BusinessHomeOwnLeaseActivity centre = openCentre();
        tapTile(centre, 2);
        BusinessHomeOwnLeaseAccountActivity account = next(centre, BusinessHomeOwnLeaseAccountActivity.class);
        // Waits for the arrears total, which appears only once the accounts reply has been
        // handled.
        await(() -> "150".equals(account.mViewBinding.llArrears.tvArrears.getText().toString()));

        account.mViewBinding.llDeposit.llDeposit.performClick();
        HomeOwnLeaseAccountDepositActivity deposit = next(null, HomeOwnLeaseAccountDepositActivity.class);
        List<String> shown = texts(deposit.findViewById(android.R.id.content));
        // 3000 matches the two deposits 2000 + 1000; the shop name and the single deposit 2000
        // show a row per shop.
        assertTrue(shown.toString(), shown.contains("3000") && shown.contains("东门店") && shown.contains("2000"));

        account.mViewBinding.llUnsettled.llUnsettled.performClick();
        HomeOwnLeaseAccountUnsettledActivity unsettled = next(null, HomeOwnLeaseAccountUnsettledActivity.class);
        shown = texts(unsettled.findViewById(android.R.id.content));
        // 580 matches the two balances 500 + 80, and 80 is the second shop's own balance.
        assertTrue(shown.toString(), shown.contains("580") && shown.contains("西门店") && shown.contains("80"));

        // The menu item with id 0x1001 is expected to open the bill page, which loads its first
        // page of transactions from offset 0.
        shadowOf(account).clickMenuItem(0x1001);
        next(null, HomeOwnLeaseAccountBillActivity.class);
        await(() -> server.lastRequest("/api/merchant/report/transactions") != null);
        assertTrue(server.lastRequest("/api/merchant/report/transactions").query.contains("offset=0"));

        // The right button of the account centre opens the withdraw page for the same served
        // shops.
        account.mViewBinding.llButton.btnRight.performClick();
        BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity withdraw = next(null, BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity.class);
        ((TextView) withdraw.findViewById(com.jalreria.erp.R.id.tvRightBottom)).setText("350");
        // Lets the amount's text watcher run on the main looper before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        withdraw.findViewById(com.jalreria.erp.R.id.button).performClick();
        await(() -> server.lastRequest("/api/merchant/account/withdraw") != null);
        String body = server.lastRequest("/api/merchant/account/withdraw").body;
        // The typed amount is 350 but the body is expected to carry 300 for shop 1, so the page
        // does not post the typed text unchanged.
        assertTrue(body, body.contains("\"amount\":300") && body.contains("\"sid\":1"));
        await(() -> "提现成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Moving the focus onto the enabled withdraw button sends nothing; only the tap does. */
    @Test
    public void withdrawIsSentByTheTapAloneNotByFocus() throws Exception {
        // Arrives with the same two shops and an accepting withdraw answer as the account test.
        BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity withdraw = openWithdraw();
        ((TextView) withdraw.findViewById(com.jalreria.erp.R.id.tvRightBottom)).setText("350");
        // Runs the watcher queued by setText so the button's enabled state reflects the typed
        // amount.
        shadowOf(Looper.getMainLooper()).idle();
        View button = withdraw.findViewById(com.jalreria.erp.R.id.button);
        assertTrue(button.isEnabled());
        // Focus alone must not send; the sleep and the second idle give any delayed post a chance
        // to run before the check.
        button.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // lastRequest returns null for a path that has not been requested since this server
        // started.
        assertEquals(null, server.lastRequest("/api/merchant/account/withdraw"));

        // The same button, now tapped, must send exactly the request focus did not.
        button.performClick();
        await(() -> server.lastRequest("/api/merchant/account/withdraw") != null);
    }

    /** An amount typed and then deleted leaves nothing to withdraw. */
    @Test
    public void deletingTheTypedAmountLeavesNothingToWithdraw() throws Exception {
        BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity withdraw = openWithdraw();
        TextView amount = withdraw.findViewById(com.jalreria.erp.R.id.tvRightBottom);
        amount.setText("350");
        shadowOf(Looper.getMainLooper()).idle();
        View button = withdraw.findViewById(com.jalreria.erp.R.id.button);
        assertTrue(button.isEnabled());

        // Clearing the text must disable the button again, not leave the earlier enabled state in
        // place.
        amount.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!button.isEnabled());
    }

    @Test
    public void remandDocumentIsAcceptedIntactAndTheCheckIsPosted() throws Exception {
        // A remand document with id 9; the detail answer lists one good with id 31 and the
        // compensate answer refers to that same item.
        server.answerRaw("/api/merchant/orders", 200, "{\"code\":200,\"data\":["
                + "{\"id\":\"9\",\"code\":\"ZL0009\",\"s_name\":\"西门店\",\"expired_at\":\"2019-03-05 10:00:00\"}]}");
        server.answerRaw("/api/merchant/orders/9", 200, "{\"code\":200,\"state\":true,\"data\":{\"bill\":{\"id\":\"9\",\"code\":\"ZL0009\"},"
                + "\"goods\":[{\"id\":\"31\",\"title\":\"金手镯\",\"bar\":\"B31\",\"sale\":\"900\"}]}}");
        server.answerRaw("/api/merchant/rent/config/compensate", 200, "{\"code\":200,\"state\":true,\"data\":[{\"item_id\":\"31\"}]}");
        server.answerRaw("/api/merchant/orders/check/9", 200, "{\"code\":200,\"state\":true,\"data\":\"ok\"}");
        BusinessHomeOwnLeaseActivity centre = openCentre();
        tapTile(centre, 3);
        BusinessHomeOwnLeaseRemandActivity remand = next(centre, BusinessHomeOwnLeaseRemandActivity.class);
        RecyclerView rows = list(remand.getSupportFragmentManager().findFragmentById(com.jalreria.erp.R.id.container));
        await(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        BusinessHomeOwnLeaseRemandDetailActivity detail = next(null, BusinessHomeOwnLeaseRemandDetailActivity.class);
        View confirm = detail.findViewById(com.jalreria.erp.R.id.btnConfirm);
        // Confirm stays disabled until the detail has loaded, so tapping it earlier would do
        // nothing.
        await(confirm::isEnabled);
        confirm.performClick();
        // The acceptance page is started from the detail activity, so the intent is taken from its
        // queue.
        BusinessHomeOwnLeaseRemandDetailAcceptanceActivity acceptance = next(detail, BusinessHomeOwnLeaseRemandDetailAcceptanceActivity.class);
        RecyclerView goods = acceptance.findViewById(com.jalreria.erp.R.id.recyclerView);
        await(() -> goods.getAdapter().getItemCount() > 0);
        // The acceptance page is expected to request the compensation config for order 9.
        assertTrue(server.lastRequest("/api/merchant/rent/config/compensate").query.contains("order_id=9"));

        acceptance.findViewById(com.jalreria.erp.R.id.btnConfirm).performClick();
        // Confirming asks first in an alert dialog found by its title; the check is posted only
        // after its positive button.
        await(() -> dialog("确认提示") != null);
        dialog("确认提示").getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.lastRequest("/api/merchant/orders/check/9") != null);
        // The body is expected to be multipart with a form part named reasons.
        assertTrue(server.lastRequest("/api/merchant/orders/check/9").body.contains("name=\"reasons\""));
        // After a successful check the acceptance page finishes itself.
        await(acceptance::isFinishing);
    }

    /** Damage photos retaken one by one: each photo taken shows, also after the earlier ones were deleted. */
    @Test
    public void aRetakenDamagePhotoShows() throws Exception {
        // Granting camera and storage up front lets the photo button start the camera instead of
        // asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BusinessHomeOwnLeaseRemandDetailAcceptanceActivity acceptance = openAcceptance();
        RecyclerView goods = acceptance.findViewById(com.jalreria.erp.R.id.recyclerView);
        layout(goods);
        // The first good's right button opens its damage-photo area, where takePhoto finds the add
        // control.
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalreria.erp.R.id.btnRight).performClick();
        takePhoto(acceptance, goods);
        takePhoto(acceptance, goods);
        // Two photos give two tiles; deleting index 1 then 0 leaves none, a third photo shows one,
        // and deleting it leaves none again.
        assertEquals(2, tiles(goods).size());
        tiles(goods).get(1).findViewById(com.jalreria.erp.R.id.ivDelete).performClick();
        tiles(goods).get(0).findViewById(com.jalreria.erp.R.id.ivDelete).performClick();
        takePhoto(acceptance, goods);
        tiles(goods).get(0).findViewById(com.jalreria.erp.R.id.ivDelete).performClick();
        assertEquals(0, tiles(goods).size());

        // Each photo redraws the row in the other of its two view holders, so this one lands in
        // the holder that showed two photos before both were deleted.
        takePhoto(acceptance, goods);
        // The fourth photo must still show as one tile even though the row is drawn in a holder
        // that showed two photos before both were deleted.
        assertEquals(1, tiles(goods).size());
    }

    @Test
    public void storeSettingShowsTheShopTypePageAndOffersTheServiceCall() throws Exception {
        // CALL_PHONE is granted so the dialog's positive button can start the dial intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        ARouter.getInstance().build("/module/business/home/own/setting/type").navigation(RuntimeEnvironment.getApplication());
        BusinessHomeOwnLeaseSettingActivity setting = next(null, BusinessHomeOwnLeaseSettingActivity.class);
        String page = shadowOf((WebView) setting.findViewById(com.jalreria.erp.R.id.webView)).getLastLoadedUrl();
        assertTrue(page, page.contains(server.getHost()) && page.endsWith("/ui/merchant/rent/shop/type"));

        // The menu item with id 0x1001 is expected to show the titled alert dialog whose positive
        // button starts an activity with a tel: URI.
        shadowOf(setting).clickMenuItem(0x1001);
        dialog("提示").getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:12300000000", dial.getDataString());
    }

    /** With one shop the account centre opens that shop's records directly, not the shop list. */
    @Test
    public void singleShopAccountOpensTheDepositRecordsOfThatShop() throws Exception {
        // With one shop the centre shows just that shop's credit_used, 120, as arrears.
        server.answerRaw("/api/merchant/accounts", 200, "{\"code\":200,\"state\":true,\"data\":["
                + "{\"shop_id\":4,\"shop_name\":\"南门店\",\"balance\":500,\"deposit\":2000,\"credit_used\":120}]}");
        server.answerRaw("/api/merchant/report/deposit", 200, "{\"code\":200,\"state\":true,\"data\":[]}");
        BusinessHomeOwnLeaseActivity centre = openCentre();
        tapTile(centre, 2);
        BusinessHomeOwnLeaseAccountActivity account = next(centre, BusinessHomeOwnLeaseAccountActivity.class);
        await(() -> "120".equals(account.mViewBinding.llArrears.tvArrears.getText().toString()));

        account.mViewBinding.llDeposit.llDeposit.performClick();
        // The deposit tile opens the detail records directly rather than the shop list, and that
        // page queries with the single shop's shop_id.
        next(null, HomeOwnLeaseAccountDepositDetailActivity.class);
        await(() -> server.lastRequest("/api/merchant/report/deposit") != null);
        assertTrue(server.lastRequest("/api/merchant/report/deposit").query, server.lastRequest("/api/merchant/report/deposit").query.contains("shop_id=4"));
    }

    /** Nothing in the app opens the repayment screen (the account centre's repay button is not open yet): its route does. */
    @Test
    public void repaymentLeadsToTheCertificateUploadWhichPicksAPhoto() throws Exception {
        // Opens the repayment screen by its route, the only way this test reaches it.
        ARouter.getInstance().build("/module/business/home/own/lease/account/repayment").navigation(RuntimeEnvironment.getApplication());
        BusinessHomeOwnLeaseAccountRepaymentActivity repayment = next(null, BusinessHomeOwnLeaseAccountRepaymentActivity.class);
        repayment.findViewById(com.jalreria.erp.R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first button opens a dialog; its own button, found through the latest shown dialog,
        // leads on to the certificate page.
        ShadowDialog.getLatestDialog().findViewById(com.jalreria.erp.R.id.button).performClick();

        BusinessHomeOwnLeaseAccountRepaymentCertificateActivity certificate = next(null, BusinessHomeOwnLeaseAccountRepaymentCertificateActivity.class);
        // Waits for the certificate page's account text, which is filled after the page starts.
        await(() -> texts(certificate.findViewById(android.R.id.content)).contains("账号：464514514511451452145"));
        certificate.findViewById(com.jalreria.erp.R.id.btnTop).performClick();
        // Tapping the top button must start some activity for picking a photo; only its presence
        // is checked.
        Intent pick = shadowOf(certificate).getNextStartedActivity();
        assertNotNull(pick);
    }

    /** The bill page of a repayment row, opened with the row as its extra. */
    @Test
    public void repaymentBillOpensForTheRowItIsGiven() {
        // A default row is enough for the page to lay out its labels; the extra key is the one the
        // page reads its row from.
        CheckItemProvider row = new CheckItemProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessHomeOwnLeaseAccountRepaymentBilActivity.class)
                .putExtra("KEY_SINGLE_BUNDLE", row);
        // Built directly from an intent rather than through next(), because nothing here starts
        // the page.
        BusinessHomeOwnLeaseAccountRepaymentBilActivity bill = Robolectric.buildActivity(BusinessHomeOwnLeaseAccountRepaymentBilActivity.class, intent).setup().get();
        assertTrue(texts(bill.findViewById(android.R.id.content)).contains("欠款本金："));
    }

    // ---- helpers

    /** The withdraw page of the two served shops, as the account centre's right button opens it. */
    private BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity openWithdraw() throws Exception {
        // Same two shops as the account test, so the arrears total to wait for is 150 and the
        // withdraw answer is accepting.
        server.answerRaw("/api/merchant/accounts", 200, "{\"code\":200,\"state\":true,\"data\":["
                + "{\"shop_id\":1,\"shop_name\":\"东门店\",\"balance\":500,\"balance_freeze\":40,\"deposit\":2000,\"credit_used\":120},"
                + "{\"shop_id\":2,\"shop_name\":\"西门店\",\"balance\":80,\"balance_freeze\":10,\"deposit\":1000,\"credit_used\":30}]}");
        server.answerRaw("/api/merchant/account/withdraw", 200, "{\"code\":200,\"state\":true,\"msg\":\"ok\"}");
        BusinessHomeOwnLeaseActivity centre = openCentre();
        tapTile(centre, 2);
        BusinessHomeOwnLeaseAccountActivity account = next(centre, BusinessHomeOwnLeaseAccountActivity.class);
        await(() -> "150".equals(account.mViewBinding.llArrears.tvArrears.getText().toString()));
        account.mViewBinding.llButton.btnRight.performClick();
        return next(null, BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity.class);
    }

    /** The acceptance page of the remand document 9 with its one good, as the remand tile leads to it. */
    private BusinessHomeOwnLeaseRemandDetailAcceptanceActivity openAcceptance() throws Exception {
        // Same answers as the remand test, minus the check answer, so the page can load its one
        // good but posting a check is not set up.
        server.answerRaw("/api/merchant/orders", 200, "{\"code\":200,\"data\":["
                + "{\"id\":\"9\",\"code\":\"ZL0009\",\"s_name\":\"西门店\",\"expired_at\":\"2019-03-05 10:00:00\"}]}");
        server.answerRaw("/api/merchant/orders/9", 200, "{\"code\":200,\"state\":true,\"data\":{\"bill\":{\"id\":\"9\",\"code\":\"ZL0009\"},"
                + "\"goods\":[{\"id\":\"31\",\"title\":\"金手镯\",\"bar\":\"B31\",\"sale\":\"900\"}]}}");
        server.answerRaw("/api/merchant/rent/config/compensate", 200, "{\"code\":200,\"state\":true,\"data\":[{\"item_id\":\"31\"}]}");
        BusinessHomeOwnLeaseActivity centre = openCentre();
        tapTile(centre, 3);
        BusinessHomeOwnLeaseRemandActivity remand = next(centre, BusinessHomeOwnLeaseRemandActivity.class);
        RecyclerView rows = list(remand.getSupportFragmentManager().findFragmentById(com.jalreria.erp.R.id.container));
        await(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        BusinessHomeOwnLeaseRemandDetailActivity detail = next(null, BusinessHomeOwnLeaseRemandDetailActivity.class);
        View confirm = detail.findViewById(com.jalreria.erp.R.id.btnConfirm);
        await(confirm::isEnabled);
        confirm.performClick();
        BusinessHomeOwnLeaseRemandDetailAcceptanceActivity acceptance = next(detail, BusinessHomeOwnLeaseRemandDetailAcceptanceActivity.class);
        RecyclerView goods = acceptance.findViewById(com.jalreria.erp.R.id.recyclerView);
        await(() -> goods.getAdapter().getItemCount() > 0);
        return acceptance;
    }

    /** Taps the first good's "添加图片" and answers the camera with a picture. */
    private static void takePhoto(Activity acceptance, RecyclerView goods) throws Exception {
        // The add control is found by walking from llImageDescription down through each last child
        // until a view with a click listener; each view passed on the way must be a ViewGroup or
        // the cast fails.
        View add = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalreria.erp.R.id.llImageDescription);
        while (!add.hasOnClickListeners()) {
            add = ((ViewGroup) add).getChildAt(((ViewGroup) add).getChildCount() - 1);
        }
        add.performClick();
        // The click must have started the camera for a result; answering RESULT_OK with no data is
        // what the page takes as a photo taken.
        ShadowActivity.IntentForResult camera = shadowOf(acceptance).getNextStartedActivityForResult();
        assertNotNull(camera);
        shadowOf(acceptance).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the list out again so the new tile is attached before tiles() counts it.
        layout(goods);
        // Photos are named by the millisecond and told apart by their path.
        Thread.sleep(2);
    }

    /** The photo tiles shown (attached) in the first good's photo area, row by row. */
    private static List<View> tiles(RecyclerView goods) {
        // llImage holds one child per row of tiles, and each row holds the tiles, so a two-level
        // walk collects them all in order.
        ViewGroup images = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalreria.erp.R.id.llImage);
        List<View> out = new ArrayList<>();
        for (int row = 0; row < images.getChildCount(); row++) {
            ViewGroup tiles = (ViewGroup) images.getChildAt(row);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                out.add(tiles.getChildAt(i));
            }
        }
        return out;
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds of idle plus 20 ms, about five seconds; the final assertTrue makes a
        // timeout fail the test rather than pass silently.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // A null from reads the application-wide queue of started activities, for starts that do
        // not go through a given activity's shadow.
        Intent intent = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // Checks the class name in the intent so a wrong screen fails here, before it is built.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and the idle then runs what
        // those steps posted to the main looper.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static BusinessHomeOwnLeaseActivity openCentre() {
        // Navigating with the application as context puts the centre's intent in the application's
        // queue, which next(null, ...) reads.
        ARouter.getInstance().build("/module/business/home/own/lease").navigation(RuntimeEnvironment.getApplication());
        return next(null, BusinessHomeOwnLeaseActivity.class);
    }

    static void tapTile(BusinessHomeOwnLeaseActivity centre, int index) {
        // The centre's tile grid is a RecyclerView nested in its binding; it is laid out first so
        // the tile's holder exists.
        RecyclerView grid = centre.mViewBinding.layout.layout.recyclerView.recyclerView;
        layout(grid);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /** The shown alert dialog of this title, or null. */
    static AlertDialog dialog(String title) {
        for (android.app.Dialog each : ShadowDialog.getShownDialogs()) {
            // Only showing AlertDialogs are compared; the title is turned into a string with
            // String.valueOf so a null title does not throw here.
            if (each instanceof AlertDialog && each.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) each).getTitle()))) {
                return (AlertDialog) each;
            }
        }
        return null;
    }

    static RecyclerView list(Fragment fragment) {
        // Only works for fragments of the document common type; the remand list relies on its
        // container holding the same fragment type.
        return ((BusinessHomeOwnLeaseDocumentCommonFragment) fragment).mViewBinding.recyclerView.recyclerView;
    }

    static void layout(View view) {
        // A fixed 1080 by 1920 EXACTLY measure gives RecyclerViews room to bind their visible
        // rows, which is what the tests then read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Buttons and edit fields extend TextView, so their texts are collected too, and a
        // TextView's own children are not visited.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Depth first, in child order, so the list keeps the order the views are laid out in
            // the tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
