/*
 * Drives the ERP app's base-data and organisation screens under Robolectric: it opens each screen
 * through ScreenRun by its menu number and answers its HTTP calls from an ErpStandInServer. Each
 * test first queues canned JSON answers by path and, where the screen checks them, adds permission
 * ids with allow and signs in a shop-2 user with signInAtShop2. It then taps through the screen
 * and its pop-up windows and reads back the request the server recorded for the save path. The
 * test checks that request's JSON for the fields the screen should have taken from the served data
 * or from typed input. When an answer carries state false, the test also checks that the screen
 * tells the user the message.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.ShopVO;
import com.yalantis.crop.UCrop;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base data and organisation jobs from their menu tags through
 * FragmentActivity/FragmentUtil against the stand-in ERP server: the catalogue, goods, departments,
 * positions, employees, shops, notes, shop costs, the system reset and set-up, the merchant
 * account, partners and brands.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDataJobsTest {

    /**
     * Set fresh for each test in setUp and closed in tearDown, so answers and recorded requests
     * from one test never reach the next.
     */
    private ErpStandInServer server;

    /**
     * Starts a new server before every test; start() returns the server itself, which is why the
     * result can be assigned directly.
     */
    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The price name list serves a numeric id 5. The save request must carry it as the string "5"
     * next to the ticked name, which shows the screen copies the id into priceId when it builds
     * the save.
     */
    @Test
    public void priceTypesTickedInTheNamesAreSavedTogether() throws Exception {
        // Adds permission id 23 to the shared authorization cache before the screen opens.
        allow(23);
        server.answer("system/price/list", "{\"data\":[{\"priceId\":\"2\",\"priceName\":\"批发价\"}]}");
        server.answer("system/price/list/name", "{\"data\":[{\"id\":5,\"priceName\":\"会员价\"}]}");
        server.answer("system/price/save", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(36, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "批发价")));
        // Only the call's effect matters here; the recorded request it returns is discarded.
        ScreenRun.sent(server, "system/price/list/name");
        ScreenRun.idle();

        // The top button opens the window of served price names; the name is ticked there, and
        // btnTopOther in that same window confirms the choice.
        run.tapTopButton();
        assertTrue(ScreenRun.tapInWindows("会员价"));
        run.windowView(R.id.btnTopOther).performClick();
        ScreenRun.idle();
        String sent = ScreenRun.sent(server, "system/price/save").request;
        assertTrue(sent, sent.contains("\"priceName\":\"会员价\"") && sent.contains("\"priceId\":\"5\""));
    }

    /**
     * Two brands come from the real list, and one of them is already on the shop's list. Picking
     * the other brand must post its name, and its brand_id "B7" must arrive as brand_code, so the
     * add reuses the catalogue id as the code.
     */
    @Test
    public void aBrandPickedFromTheServedBrandsIsAdded() throws Exception {
        allow(50);
        server.answer("set/products/brand/list", "{\"data\":[{\"brand_id\":\"5\",\"brand_name\":\"金福\",\"brand_code\":\"B5\"}]}");
        server.answer("set/products/brand/real/list", "{\"data\":{\"data\":[{\"brand_id\":\"B5\",\"brand_name\":\"金福\",\"brand_pinyin\":\"jinfu\"},"
                + "{\"brand_id\":\"B7\",\"brand_name\":\"周福\",\"brand_pinyin\":\"zhoufu\"}]}}");
        server.answer("set/products/brand/add", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(40, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "金福")));

        run.tapTopButton();
        ScreenRun.sent(server, "set/products/brand/real/list");
        // Tapping the brand is retried through waitFor until it succeeds, because the window is
        // filled from the real-list answer; returning null keeps waitFor polling.
        assertTrue(ScreenRun.waitFor(() -> ScreenRun.tapInWindows("周福") ? Boolean.TRUE : null));
        String sent = ScreenRun.sent(server, "set/products/brand/add").request;
        assertTrue(sent, sent.contains("\"brand_name\":\"周福\"") && sent.contains("\"brand_code\":\"B7\""));
    }

    /**
     * The class add is answered with state false and the message "分类已满". The test passes only if
     * the posted name is the type tapped and that message is then shown.
     */
    @Test
    public void aProductClassIsAddedFromTheServedTypesAndARefusalShowsTheServersMessage() throws Exception {
        allow(8);
        server.answer("system/classes/list", "{\"data\":[{\"classe_id\":\"1\",\"classe_name\":\"黄金\"}]}");
        server.answer("system/goods/type", "{\"data\":[{\"tid\":\"2\",\"name\":\"钻石\"},{\"tid\":\"1\",\"name\":\"黄金\"}]}");
        server.answer("system/classes/add", "{\"data\":{\"state\":false,\"msg\":\"分类已满\"}}");
        ScreenRun run = ScreenRun.open(12, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "黄金")));
        ScreenRun.sent(server, "system/goods/type");

        run.tapTopButton();
        assertTrue(ScreenRun.tapInWindows("钻石"));
        // The add is posted straight from the tap in the window, with no confirm step in between.
        assertTrue(ScreenRun.sent(server, "system/classes/add").request.contains("\"classe_name\":\"钻石\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("分类已满")));
    }

    /**
     * Needs two permission ids, 147 and 148, added one after the other; allow appends each one to
     * the cache.
     */
    @Test
    public void anEmployeeAddedIsPostedWithTheFieldsTyped() throws Exception {
        allow(147);
        allow(148);
        // The shop-2 sign-in is where the expected user_shop "2" comes from, since the served shop
        // list is empty.
        signInAtShop2();
        server.answer("down/baseinfo/fetch/branch", "{\"data\":[{\"branch_id\":\"3\",\"branch_name\":\"销售部\"}]}");
        server.answer("down/baseinfo/fetch/role", "{\"data\":[{\"roleId\":\"4\",\"roleName\":\"店长\"}]}");
        server.answer("down/baseinfo/fetch/shop", "{\"data\":[]}");
        server.answer("get/user/list", "{\"data\":[{\"user_id\":\"1\",\"user_name\":\"张三\",\"user_shop\":\"2\",\"user_state\":\"1\"}]}");
        server.answer("system/dictionary/shop/cashier/", "{\"data\":[]}");
        server.answer("user/set", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(57, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "张三")));

        run.tapTopButton();
        // The add screen replaces the list in the same activity, so the test polls run.fragment()
        // until it turns into EmployeeAddFragment.
        EmployeeAddFragment add = ScreenRun.waitFor(() -> run.fragment() instanceof EmployeeAddFragment
                ? (EmployeeAddFragment) run.fragment() : null);
        ScreenRun.sent(server, "system/dictionary/shop/cashier/");
        ((MyEditText) run.view(R.id.etName)).setInputValue("李四");
        ((MyEditText) run.view(R.id.etPhone)).setInputValue("13800138000");
        // Branch and job are chosen from windows filled by the branch and role answers. Their ids
        // 3 and 4 must reach the post as user_branch and user_role.
        run.view(R.id.etBranch).performClick();
        assertTrue(ScreenRun.tapInWindows("销售部"));
        run.view(R.id.etJob).performClick();
        assertTrue(ScreenRun.tapInWindows("店长"));
        run.tapTopButton();

        String sent = ScreenRun.sent(server, "user/set").request;
        assertTrue(sent, sent.contains("\"user_name\":\"李四\"") && sent.contains("\"user_tel\":\"13800138000\"")
                && sent.contains("\"user_shop\":\"2\"") && sent.contains("\"user_branch\":\"3\"") && sent.contains("\"user_role\":\"4\""));
        // After a successful save with state true, the screen is expected to go back to the
        // employee list.
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof EmployeeManagementFragment ? run : null));
    }

    /**
     * The department comes from the name list. Its numeric id 7 must be posted as the string
     * branch_id "7", and the server's refusal message must be shown.
     */
    @Test
    public void aDepartmentChosenFromTheServedNamesIsPostedAndARefusalIsShown() throws Exception {
        allow(136);
        server.answer("endgoodscheck/branch/list", "{\"data\":[{\"branch_id\":\"3\",\"branch_name\":\"销售部\"}]}");
        server.answer("set/brand/name/list", "{\"data\":[{\"id\":7,\"branch_name\":\"财务部\"}]}");
        server.answer("endgoodscheck/branch/add", "{\"data\":{\"state\":false,\"msg\":\"部门已存在\"}}");
        ScreenRun run = ScreenRun.open(55, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "销售部")));
        ScreenRun.sent(server, "set/brand/name/list");
        ScreenRun.idle();

        run.tapTopButton();
        assertTrue(ScreenRun.tapInWindows("财务部"));
        // Tapping a name in the window opens the add screen filled with it; a second top-button
        // tap then saves.
        assertTrue(run.fragment() instanceof BranchAddFragment);
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "endgoodscheck/branch/add").request;
        assertTrue(sent, sent.contains("\"branch_name\":\"财务部\"") && sent.contains("\"branch_id\":\"7\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("部门已存在")));
    }

    /**
     * Same flow as departments, but with positions. Id 8 from the name list is sent as roleId "8",
     * and a successful save returns to the position list.
     */
    @Test
    public void aPositionChosenFromTheServedNamesIsSavedAndTheListComesBack() throws Exception {
        allow(141);
        server.answer("system/permission/role/list", "{\"data\":[{\"roleId\":\"4\",\"roleName\":\"店长\"}]}");
        server.answer("set/job/name/list", "{\"data\":[{\"id\":8,\"roleName\":\"收银员\"}]}");
        server.answer("system/permission/role/save", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(56, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "店长")));
        ScreenRun.sent(server, "set/job/name/list");
        ScreenRun.idle();

        run.tapTopButton();
        assertTrue(ScreenRun.tapInWindows("收银员"));
        assertTrue(run.fragment() instanceof PositionAddFragment);
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "system/permission/role/save").request;
        assertTrue(sent, sent.contains("\"roleName\":\"收银员\"") && sent.contains("\"roleId\":\"8\""));
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof PositionMangementFragment ? run : null));
    }

    /**
     * The note must carry shop_id "2", which matches both the signed-in shop and the single shop
     * put in the cache.
     */
    @Test
    public void aShopNoteTypedIsPostedForTheShopShown() throws Exception {
        allow(384);
        signInAtShop2();
        ShopVO shop = new ShopVO();
        shop.setShop_id("2");
        shop.setShop_name("二号店");
        // Clears the shop cache first, so shop 2 is the only cached shop.
        CacheStaticUtil.getInstall().clearShop();
        CacheStaticUtil.getInstall().addShop(Collections.singletonList(shop));
        server.answer("system/dictionary/shop/memo/list", "{\"data\":[{\"shop_id\":\"2\",\"memo\":\"节日休息\"}]}");
        server.answer("system/dictionary/shop/memo/add", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(128, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "节日休息")));

        run.tapTopButton();
        assertTrue(run.fragment() instanceof ShopMemoAddFragment);
        ((EditText) run.view(R.id.etNote)).setText("月底盘点");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "system/dictionary/shop/memo/add").request;
        assertTrue(sent, sent.contains("\"memo\":\"月底盘点\"") && sent.contains("\"shop_id\":\"2\""));
    }

    @Test
    public void aShopOfTheListOpensItsDetail() throws Exception {
        // The list row holds only name, phone and address, so the phone found on the detail page
        // must have come through from the tapped item.
        server.answer("endgoodscheck/shop/list", "{\"data\":[{\"shop_id\":\"2\",\"shop_name\":\"二号店\","
                + "\"shop_phone\":\"0755-1234\",\"shop_address\":\"东门路\"}]}");
        ScreenRun run = ScreenRun.open(83, null);
        AdapterView<?> list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(list, "二号店")));

        // Clicks position 0, which is the only served shop.
        shadowOf(list).performItemClick(0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof ShopTraderDetailFragment);
        assertNotNull(ScreenRun.findText(run.fragment().getView(), "0755-1234"));
    }

    /**
     * The catalogue item's "id" of 9 is sent to the detail call as service_id, and the detail
     * fills the name. The typed fee of 15 replaces the served price of 10, and the add must send
     * S9 with price "15".
     */
    @Test
    public void aServiceGoodChosenFromTheCatalogueIsAddedWithItsTypedFee() throws Exception {
        allow(268);
        server.answer("goods/gservice/own/list", "{\"data\":[{\"service_id\":\"1\",\"service_code\":\"S1\",\"service_name\":\"清洗\"}]}");
        server.answer("goods/gservice/list", "{\"data\":[{\"id\":\"9\",\"service_code\":\"S9\",\"service_name\":\"刻字\"}]}");
        server.answer("goods/gservice/detail", "{\"data\":{\"service\":{\"service_code\":\"S9\",\"service_name\":\"刻字\",\"service_price\":\"10\"}}}");
        server.answer("goods/gservice/add", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(85, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "清洗")));
        ScreenRun.sent(server, "goods/gservice/list");
        ScreenRun.idle();

        run.tapTopButton();
        assertTrue(ScreenRun.tapInWindows("刻字"));
        assertTrue(ScreenRun.sent(server, "goods/gservice/detail").request.contains("\"service_id\":\"9\""));
        // Waits until the name field holds the name from the detail answer, so the fee is typed
        // only after the detail has filled the form.
        assertNotNull(ScreenRun.waitFor(() -> "刻字".equals(((MyEditText) run.view(R.id.etServiceName)).getInputValue()) ? run : null));
        ((MyEditText) run.view(R.id.etServiceFee)).setInputValue("15");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "goods/gservice/add").request;
        assertTrue(sent, sent.contains("\"service_code\":\"S9\"") && sent.contains("\"service_price\":\"15\""));
    }

    /**
     * The first save has no class chosen and must be refused with the message "请选择分类". Once the
     * served class id 6 is picked, the save must post name, price and classId "6", and the
     * server's refusal message "名称重复" must be shown.
     */
    @Test
    public void anOtherGoodIsSavedWithItsTypedFieldsAndChosenClass() throws Exception {
        server.answer("goods/gothers/goods/list", "{\"data\":[{\"id\":\"1\",\"name\":\"礼品袋\",\"price\":\"5\"}]}");
        server.answer("goods/gothers/goods/class/list", "{\"data\":[{\"id\":\"6\",\"name\":\"包装\"}]}");
        server.answer("goods/gothers/goods/save/C", "{\"data\":{\"state\":false,\"msg\":\"名称重复\"}}");
        ScreenRun run = ScreenRun.open(166, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "礼品袋")));
        ScreenRun.sent(server, "goods/gothers/goods/class/list");
        ScreenRun.idle();

        run.tapTopButton();
        assertTrue(run.fragment() instanceof OtherBrandAddFragment);
        ((MyEditText) run.view(R.id.etName)).setInputValue("红包");
        ((MyEditText) run.view(R.id.etPrice)).setInputValue("2");
        run.tapTopButton();
        assertNotNull(ScreenRun.told("请选择分类"));
        // Waits until the server has recorded at least three requests before it reads the class
        // list request again.
        assertNotNull(ScreenRun.waitFor(() -> server.requests().size() >= 3 ? run : null));
        ScreenRun.sent(server, "goods/gothers/goods/class/list");
        run.view(R.id.mibClass).performClick();
        assertTrue(ScreenRun.tapInWindows("包装"));
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "goods/gothers/goods/save/C").request;
        assertTrue(sent, sent.contains("\"name\":\"红包\"") && sent.contains("\"price\":\"2\"") && sent.contains("\"classId\":\"6\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("名称重复")));
    }

    /**
     * Both shop fields are set by tapping the signed-in shop's name, and the cost type comes from
     * the served id 4. The save must send type_id "4", apply_shop and target_shop "2", and the
     * typed money "300".
     */
    @Test
    public void aShopCostIsSavedWithTheShopsTypeAndMoneyChosenAndARefusalIsShown() throws Exception {
        allow(517);
        signInAtShop2();
        server.answer("finance/shop/fee", "{\"data\":[{\"id\":1,\"type_name\":\"房租\",\"money\":\"3000\",\"aShop\":\"二号店\"}]}");
        server.answer("finance/shop/fee/dtotal", "{\"data\":{}}");
        server.answer("finance/get/all/shop/fee", "{\"data\":[{\"id\":4,\"title\":\"水电费\",\"tname\":\"常用\"}]}");
        server.answer("finance/shop/fee/save", "{\"data\":{\"state\":false,\"msg\":\"超出预算\"}}");
        ScreenRun run = ScreenRun.open(212, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "房租")));
        ScreenRun.sent(server, "finance/shop/fee/dtotal");
        ScreenRun.idle();

        run.tapTopButton();
        assertTrue(run.fragment() instanceof ShopCostAddFragment);
        ScreenRun.sent(server, "finance/get/all/shop/fee");
        ScreenRun.idle();
        run.view(R.id.tvShop).performClick();
        // The first shop tap is retried until the window offers the shop; the second is expected
        // to work at once.
        assertTrue(ScreenRun.waitFor(() -> ScreenRun.tapInWindows("二号店") ? Boolean.TRUE : null));
        run.view(R.id.tvOutShop).performClick();
        assertTrue(ScreenRun.tapInWindows("二号店"));
        run.view(R.id.tvType).performClick();
        assertTrue(ScreenRun.tapInWindows("水电费"));
        ((MyEditText) run.view(R.id.etOutMoney)).setInputValue("300");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "finance/shop/fee/save").request;
        assertTrue(sent, sent.contains("\"type_id\":\"4\"") && sent.contains("\"apply_shop\":\"2\"")
                && sent.contains("\"target_shop\":\"2\"") && sent.contains("\"money\":\"300\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("超出预算")));
    }

    /**
     * Opens a stored cost whose detail lists one file of type "1". The attempt to add a new
     * picture then ends in a crop error. The save must still report img_have "1", so the stored
     * picture counts as present.
     */
    @Test
    public void aShopCostsStoredPictureIsKeptWhenItsNewPictureFailsToCrop() throws Exception {
        allow(517);
        server.answer("finance/shop/fee", "{\"data\":[{\"id\":5,\"type_id\":\"4\",\"type_name\":\"水电费\",\"money\":\"300\",\"aShop\":\"二号店\"}]}");
        server.answer("finance/shop/fee/dtotal", "{\"data\":{}}");
        server.answer("finance/get/all/shop/fee", "{\"data\":[{\"id\":4,\"title\":\"水电费\",\"tname\":\"常用\"}]}");
        server.answer("finance/shop/fee/bill/5", "{\"data\":{\"id\":5,\"type_id\":\"4\",\"type_name\":\"水电费\",\"money\":\"300\","
                + "\"apply_shop\":\"2\",\"aShop\":\"二号店\",\"target_shop\":\"2\",\"tShop\":\"二号店\",\"has_child\":true}}");
        server.answer("finance/shop/fee/detailed/5", "{\"data\":[{\"type\":\"1\",\"group\":\"g1\",\"file_id\":\"f1\"}]}");
        server.answer("finance/shop/fee/save", "{\"data\":{\"state\":false,\"msg\":\"超出预算\"}}");
        ScreenRun run = ScreenRun.open(212, null);
        AdapterView<?> bills = run.view(R.id.list);
        View row = ScreenRun.waitFor(() -> ScreenRun.findRow(bills, "水电费"));
        ScreenRun.sent(server, "finance/shop/fee/dtotal");
        ScreenRun.idle();
        // Clicks the row found for the stored cost; the position and id arguments are both 0.
        bills.performItemClick(row, 0, 0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof ShopCostAddFragment);
        ScreenRun.sent(server, "finance/shop/fee/detailed/5");

        run.view(R.id.imgViewAdd).performClick();
        ScreenRun.windowView(run.activity, R.id.tvLocalSelection).performClick();
        // Picking a local picture starts an activity for its result; the test takes that intent
        // and returns UCrop.RESULT_ERROR with an error extra, as the crop screen would.
        Intent toCrop = shadowOf(run.activity).getNextStartedActivityForResult().intent;
        shadowOf(run.activity).receiveResult(toCrop, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("图片读取失败")));
        ScreenRun.idle();
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "finance/shop/fee/save").request;
        assertTrue(sent, sent.contains("\"img_have\":\"1\""));
    }

    /**
     * The first page serves 50 rows, numbered 1 to 50. Loading more must ask for page "2".
     */
    @Test
    public void theShopCostsLoadMoreAsksForTheSecondPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 50; i++) {
            // Adds a comma before every row but the first, so the 50 objects form a valid JSON
            // array.
            rows.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"type_name\":\"房租\",\"money\":\"30\"}");
        }
        server.answer("finance/shop/fee", "{\"data\":[" + rows + "]}");
        server.answer("finance/shop/fee/dtotal", "{\"data\":{}}");
        ScreenRun run = ScreenRun.open(212, null);
        ScreenRun.sent(server, "finance/shop/fee/dtotal");
        ScreenRun.idle();

        // A new answer for the same path is queued before the load-more, so the second request
        // gets the single row with id 51.
        server.answer("finance/shop/fee", "{\"data\":[{\"id\":51,\"type_name\":\"水电费\",\"money\":\"8\"}]}");
        PullToRefreshLayout pull = run.view(R.id.refresh_view);
        // Reads the private mListener through reflection and calls onLoadMore directly, which
        // triggers the load without a drag gesture.
        ReflectionHelpers.<PullToRefreshLayout.OnRefreshListener>getField(pull, "mListener").onLoadMore(pull);
        // Only requests whose path ends in "/finance/shop/fee" count. "finance/shop/fee/dtotal"
        // does not end that way, so a count of 2 means the first load plus the load-more.
        assertNotNull(ScreenRun.waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/finance/shop/fee")).count() == 2 ? pull : null));
        String more = server.lastRequest("finance/shop/fee").request;
        assertTrue(more, more.contains("\"page\":\"2\""));
    }

    /**
     * The record served with id 5 must be deleted by posting to remove/5, so the id goes into the
     * path.
     */
    @Test
    public void aShopCostRecordSwipedAndConfirmedIsRemovedByItsId() throws Exception {
        server.answer("finance/get/all/shop/fee", "{\"data\":[]}");
        server.answer("finance/shop/fee/id", "{\"data\":[{\"id\":5,\"type_name\":\"房租\",\"money\":\"3000\"}]}");
        server.answer("finance/shop/fee/remove/5", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(1366, null);
        AdapterView<?> records = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> records.getAdapter().getCount() == 1 ? records : null));
        // Builds a row view from the adapter for position 0 and clicks its item_right view.
        records.getAdapter().getView(0, null, records).findViewById(R.id.item_right).performClick();
        // told returns a view from the confirm dialog, and the confirm button is looked up from
        // that view's root.
        ScreenRun.waitFor(() -> ScreenRun.told("是否删除")).getRootView().findViewById(R.id.btnConfrim).performClick();
        assertNotNull(ScreenRun.sent(server, "finance/shop/fee/remove/5"));
    }

    /**
     * The first top tap, with nothing ticked, must be refused. After two data views are ticked and
     * the code is entered, the submit must send types "1,3" in that order, together with the typed
     * verify code.
     */
    @Test
    public void theResetNeedsAChoiceThenSendsTheChosenDataWithTheCode() throws Exception {
        server.answer("init/system/code", "{\"data\":{\"state\":true}}");
        server.answer("init/system/submit", "{\"data\":{\"state\":true,\"data\":{\"step\":20}}}");
        ScreenRun run = ScreenRun.open(182, null);
        run.tapTopButton();
        assertNotNull(ScreenRun.told("请选择要删除的数据"));

        run.view(R.id.vipDataView).performClick();
        run.view(R.id.saleDataView).performClick();
        run.tapTopButton();
        assertTrue(run.fragment() instanceof InitSystemFragment);
        // The code request is checked before the code is typed, so the verify code needs that call
        // first.
        run.view(R.id.btnVerifyCode).performClick();
        assertNotNull(ScreenRun.sent(server, "init/system/code"));
        ((MyEditText) run.view(R.id.tvVarifyCode)).setInputValue("5566");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "init/system/submit").request;
        assertTrue(sent, sent.contains("\"types\":\"1,3\"") && sent.contains("\"verify\":\"5566\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("数据已清除")));
    }

    /**
     * The token passed in the screen's arguments must still be present when the next wizard step
     * asks for materials, which shows that each step hands it on.
     */
    @Test
    public void theSetUpWizardListsTheServedSizesAndGoesOnWithTheOneChosen() throws Exception {
        server.answer("init/baseinfo/company", "{\"data\":[{\"id\":2,\"name\":\"连锁企业\",\"remark\":\"十家以上\"}]}");
        server.answer("init/baseinfo/materialandstone", "{\"data\":[]}");
        Bundle args = new Bundle();
        args.putString("token", "tk-1");
        ScreenRun run = ScreenRun.open(646, args);
        GridView sizes = run.view(R.id.gridView);
        View size = ScreenRun.waitFor(() -> ScreenRun.findRow(sizes, "连锁企业"));
        assertNotNull(size);
        // The grid cell found for the served company size is clicked directly instead of through
        // an item click.
        size.performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof InitBaseInfoMaterialFragment);
        assertTrue(ScreenRun.sent(server, "init/baseinfo/materialandstone").request.contains("tk-1"));
    }

    /**
     * The available "500" is shown as "500.00". A withdrawal of 600 is over it and refused with no
     * request. A withdrawal of 100 is posted as amount "100.0" with the card's id "3" as bank_id.
     */
    @Test
    public void theMerchantAccountShowsTheBalanceAndAWithdrawalAboveItIsRefused() throws Exception {
        server.answer("charge/withdraw/account", "{\"data\":{\"account\":{\"available\":\"500\"},"
                + "\"card\":{\"id\":\"3\",\"open_bank\":\"工商银行\",\"bank_no\":\"6222\"}}}");
        server.answer("charge/withdraw/apply", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(223, null);
        assertNotNull(ScreenRun.waitFor(() -> "500.00".equals(((TextView) run.view(R.id.tvAccountMoney)).getText().toString()) ? run : null));

        run.view(R.id.mibPickMoney).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof BusinessAccountWithdrawCashFragment);
        ((EditText) run.view(R.id.etMoney)).setText("600");
        run.view(R.id.btnConfrim).performClick();
        assertNotNull(ScreenRun.told("提现金额不能大于可提现余额"));
        ((EditText) run.view(R.id.etMoney)).setText("100");
        run.view(R.id.btnConfrim).performClick();
        String sent = ScreenRun.sent(server, "charge/withdraw/apply").request;
        assertTrue(sent, sent.contains("\"bank_id\":\"3\"") && sent.contains("\"amount\":\"100.0\""));
    }

    @Test
    public void partnersAndBrandsListWhatIsServedAndOpenTheOneTapped() throws Exception {
        server.answer("system/dictionary/brand/patters", "{\"data\":[{\"id\":\"5\",\"title\":\"金福珠宝\"}]}");
        server.answer("system/dictionary/brand/patters/clients", "{\"data\":[]}");
        // Two screens are opened in one test, each on its own paths: the partner grid first, then
        // the brand-joining list.
        ScreenRun partners = ScreenRun.open(1393, null);
        AdapterView<?> grid = partners.view(R.id.gridview);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(grid, "金福珠宝")));
        shadowOf(grid).performItemClick(0);
        ScreenRun.idle();
        // The tapped partner's id "5" must be sent as brand_id when its clients are requested.
        String asked = ScreenRun.sent(server, "system/dictionary/brand/patters/clients").request;
        assertTrue(asked, asked.contains("\"brand_id\":\"5\""));

        server.answer("goods/b2b/brand/join", "{\"data\":[{\"id\":\"8\",\"title\":\"周年庆招商\"}]}");
        server.answer("goods/b2b/brand/join/log", "{\"data\":{\"state\":true}}");
        ScreenRun brands = ScreenRun.open(1395, null);
        AdapterView<?> list = brands.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(list, "周年庆招商")));
        shadowOf(list).performItemClick(0);
        ScreenRun.idle();
        assertTrue(brands.fragment() instanceof BrandsAccessionDetailFragment);
        String sent = ScreenRun.sent(server, "goods/b2b/brand/join/log").request;
        // Opening a joining entry logs it: the entry's id "8" is sent with is_state "1".
        assertTrue(sent, sent.contains("\"id\":\"8\"") && sent.contains("\"is_state\":\"1\""));
    }

    /**
     * One style is served in the window list. Ticking it and confirming opens the add screen, and
     * the post must carry the typed alias with the served variety_name.
     */
    @Test
    public void aStyleTickedInTheServedStylesIsAddedWithItsTypedAlias() throws Exception {
        allow(43);
        server.answer("set/style/class/list", "{\"data\":[{\"variety_id\":4,\"variety_aliases\":\"吊坠\"}]}");
        server.answer("set/style/class/real/list", "{\"data\":{\"data\":[{\"id\":1,\"pid\":0,\"variety_id\":11,\"variety_name\":\"戒指\"}]}}");
        server.answer("set/style/class/add", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(39, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "吊坠")));

        run.tapTopButton();
        ScreenRun.sent(server, "set/style/class/real/list");
        // windowView is polled until the pop-up list exists, and its count is then polled until
        // the served row is there.
        AdapterView<?> styles = ScreenRun.waitFor(() -> run.<AdapterView<?>>windowView(R.id.windowManagerListView));
        assertNotNull(ScreenRun.waitFor(() -> styles.getCount() == 1 ? styles : null));
        shadowOf(styles).performItemClick(0);
        run.windowView(R.id.btnTopOther).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof StyleClassAddFragment);
        ((MyEditText) run.view(R.id.tvGemName)).setInputValue("钻戒");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "set/style/class/add").request;
        assertTrue(sent, sent.contains("\"variety_aliases\":\"钻戒\"") && sent.contains("\"variety_name\":\"戒指\""));
    }

    /**
     * Of the two served entries, one has pid 0 and the other has pid 1, pointing at the first. The
     * window list is expected to show one row, and the name posted is the child's.
     */
    @Test
    public void aMetalTickedUnderTheServedRootIsAddedWithItsTypedAlias() throws Exception {
        allow(38);
        server.answer("set/metal/class/list", "{\"data\":[{\"material_id\":6,\"material_aliases\":\"千足银\"}]}");
        server.answer("set/metal/class/real/list", "{\"data\":{\"data\":[{\"id\":1,\"pid\":0,\"material_name\":\"金属\"},"
                + "{\"id\":2,\"pid\":1,\"material_id\":21,\"material_name\":\"足金\"}]}}");
        server.answer("set/metal/class/add", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(123, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "千足银")));

        run.tapTopButton();
        ScreenRun.sent(server, "set/metal/class/real/list");
        AdapterView<?> metals = ScreenRun.waitFor(() -> run.<AdapterView<?>>windowView(R.id.windowManagerListView));
        assertNotNull(ScreenRun.waitFor(() -> metals.getCount() == 1 ? metals : null));
        shadowOf(metals).performItemClick(0);
        run.windowView(R.id.btnTopOther).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof MetalClassAddFragment);
        ((MyEditText) run.view(R.id.tvMetalName)).setInputValue("黄金");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "set/metal/class/add").request;
        assertTrue(sent, sent.contains("\"material_aliases\":\"黄金\"") && sent.contains("\"material_name\":\"足金\""));
    }

    /**
     * Tapping the served class opens it for editing, and the save goes to update/3 using the row's
     * material_id. Only the alias changes, and the material_name goes back as served.
     */
    @Test
    public void aGemClassRenamedIsPostedToItsUpdate() throws Exception {
        server.answer("set/gem/class/list", "{\"data\":[{\"material_id\":3,\"material_name\":\"红宝石\",\"material_aliases\":\"红宝\"}]}");
        server.answer("set/gem/class/update/3", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(38, null);
        AdapterView<?> list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(list, "红宝")));

        shadowOf(list).performItemClick(0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof GemClassAddFragment);
        ((MyEditText) run.view(R.id.tvGemName)).setInputValue("鸽血红");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "set/gem/class/update/3").request;
        assertTrue(sent, sent.contains("\"material_aliases\":\"鸽血红\"") && sent.contains("\"material_name\":\"红宝石\""));
    }

    /**
     * With unit id "0", a discount of 120 is refused with no user/set request recorded. Switching
     * the unit to id "1" sends the same 120 with disType "1", so the limit of 100 is checked only
     * for unit "0".
     */
    @Test
    public void anEmployeesRatioDiscountAbove100IsRefusedButAnAmountIsSent() throws Exception {
        allow(148);
        server.answer("down/baseinfo/fetch/shop", "{\"data\":[]}");
        server.answer("down/baseinfo/fetch/branch", "{\"data\":[{\"branch_id\":\"3\",\"branch_name\":\"销售部\"}]}");
        server.answer("down/baseinfo/fetch/role", "{\"data\":[{\"roleId\":\"4\",\"roleName\":\"店长\"}]}");
        server.answer("system/dictionary/shop/cashier/", "{\"data\":[]}");
        server.answer("user/set", "{\"data\":{\"state\":false}}");
        ScreenRun run = ScreenRun.open(768, null);
        ScreenRun.sent(server, "system/dictionary/shop/cashier/");
        ((MyEditText) run.view(R.id.etName)).setInputValue("李四");
        ((MyEditText) run.view(R.id.etPhone)).setInputValue("13800138000");
        run.view(R.id.etBranch).performClick();
        assertTrue(ScreenRun.tapInWindows("销售部"));
        run.view(R.id.etJob).performClick();
        assertTrue(ScreenRun.tapInWindows("店长"));
        ((MyListButton) run.view(R.id.tvDisValUnit)).setInputId("0");
        ((MyEditText) run.view(R.id.etDisVal)).setInputValue("120");
        run.tapTopButton();
        assertNotNull(ScreenRun.told("整单折扣不能大于100"));
        // lastRequest returning null proves the refused save was never sent.
        assertNull(server.lastRequest("user/set"));

        ((MyListButton) run.view(R.id.tvDisValUnit)).setInputId("1");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "user/set").request;
        assertTrue(sent, sent.contains("\"user_disValue\":\"120\"") && sent.contains("\"disType\":\"1\""));
        // A refusal without a message tells the add screen's own words.
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("新增失败")));
    }

    // ------------------------------------------------------------------ helpers

    /** A user of shop 2 (not the head office "1"). */
    private static void signInAtShop2() {
        // Puts a user of shop 2 into the cached auth info, and screens that post the user's shop
        // read it from there.
        AuthInfoUserVO user = new AuthInfoUserVO();
        user.setShop_id("2");
        user.setShop_name("二号店");
        AuthInfoVO auth = new AuthInfoVO();
        auth.setUser(user);
        SpCacheUtils.setAuthInfo(auth);
    }

    /**
     * Grants one permission by adding an AuthorizeVO whose pmsId is the number as a string;
     * repeated calls add one entry each.
     */
    private static void allow(int pmsId) {
        AuthorizeVO vo = new AuthorizeVO();
        vo.setPmsId(String.valueOf(pmsId));
        CacheStaticUtil.getInstall().addAuthorize(vo);
    }
}
