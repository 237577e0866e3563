package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.AuthorizeVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base data and organisation jobs of issue 12 from their menu tags through
 * FragmentActivity/FragmentUtil against the stand-in ERP server: the catalogue, goods, departments,
 * positions, employees, shops, notes, shop costs, the system reset and set-up, the merchant
 * account, partners and brands.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDataJobsTest {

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
    public void catalogueListsShowWhatIsServed() throws Exception {
        shows(36, "system/price/list", "{\"data\":[{\"priceId\":\"2\",\"priceName\":\"批发价\"}]}", "批发价");
        shows(38, "set/gem/class/list", "{\"data\":[{\"material_id\":3,\"material_aliases\":\"红宝石\"}]}", "红宝石");
        shows(39, "set/style/class/list", "{\"data\":[{\"variety_id\":4,\"variety_aliases\":\"吊坠\"}]}", "吊坠");
        shows(40, "set/products/brand/list", "{\"data\":[{\"brand_id\":\"5\",\"brand_name\":\"金福\"}]}", "金福");
        shows(123, "set/metal/class/list", "{\"data\":[{\"material_id\":6,\"material_aliases\":\"足金\"}]}", "足金");
    }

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
        assertTrue(ScreenRun.sent(server, "system/classes/add").request.contains("\"classe_name\":\"钻石\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("分类已满")));
    }

    @Test
    public void anEmployeeAddedIsPostedWithTheFieldsTyped() throws Exception {
        allow(147);
        allow(148);
        AuthInfoUserVO user = new AuthInfoUserVO();
        user.setShop_id("2");
        AuthInfoVO auth = new AuthInfoVO();
        auth.setUser(user);
        SpCacheUtils.setAuthInfo(auth);
        server.answer("down/baseinfo/fetch/branch", "{\"data\":[{\"branch_id\":\"3\",\"branch_name\":\"销售部\"}]}");
        server.answer("down/baseinfo/fetch/role", "{\"data\":[{\"roleId\":\"4\",\"roleName\":\"店长\"}]}");
        server.answer("down/baseinfo/fetch/shop", "{\"data\":[]}");
        server.answer("get/user/list", "{\"data\":[{\"user_id\":\"1\",\"user_name\":\"张三\",\"user_shop\":\"2\",\"user_state\":\"1\"}]}");
        server.answer("system/dictionary/shop/cashier/", "{\"data\":[]}");
        server.answer("user/set", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(57, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), "张三")));

        run.tapTopButton();
        EmployeeAddFragment add = ScreenRun.waitFor(() -> run.fragment() instanceof EmployeeAddFragment
                ? (EmployeeAddFragment) run.fragment() : null);
        ScreenRun.sent(server, "system/dictionary/shop/cashier/");
        ((MyEditText) run.view(R.id.etName)).setInputValue("李四");
        ((MyEditText) run.view(R.id.etPhone)).setInputValue("13800138000");
        run.view(R.id.etBranch).performClick();
        assertTrue(ScreenRun.tapInWindows("销售部"));
        run.view(R.id.etJob).performClick();
        assertTrue(ScreenRun.tapInWindows("店长"));
        run.tapTopButton();

        String sent = ScreenRun.sent(server, "user/set").request;
        assertTrue(sent, sent.contains("\"user_name\":\"李四\"") && sent.contains("\"user_tel\":\"13800138000\"")
                && sent.contains("\"user_shop\":\"2\"") && sent.contains("\"user_branch\":\"3\"") && sent.contains("\"user_role\":\"4\""));
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof EmployeeManagementFragment ? run : null));
    }

    // ------------------------------------------------------------------ helpers

    private void shows(int action, String path, String json, String text) throws Exception {
        server.answer(path, json);
        ScreenRun run = ScreenRun.open(action, null);
        assertNotNull(action + " shows " + text, ScreenRun.waitFor(() -> ScreenRun.findRow(run.view(R.id.list), text)));
    }

    private static void allow(int pmsId) {
        AuthorizeVO vo = new AuthorizeVO();
        vo.setPmsId(String.valueOf(pmsId));
        CacheStaticUtil.getInstall().addAuthorize(vo);
    }
}
