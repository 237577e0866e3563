package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.VipVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Members: add (624) and detail (625) from their menu tags against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
        // Every test opens the add or detail screen, and both load this grade list. Grade "3" is
        // the memberType the add post must carry, and "金卡" is the name the detail shows for it.
        server.answer("vip/grade/list", "{\"data\":[{\"typeId\":\"3\",\"typeName\":\"金卡\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theMemberListShowsTheMembersServedAndOpensTheAddScreen() throws Exception {
        AuthorizeVO mayList = new AuthorizeVO();
        mayList.setPmsId("417");
        CacheStaticUtil.getInstall().addAuthorize(mayList);
        server.answer("member/base/data", "{\"data\":{}}");
        server.answer("vip/list/query/", "{\"data\":[{\"memberId\":\"1\",\"memberName\":\"张三\"},{\"memberId\":\"2\",\"memberName\":\"李四\"}]}");
        ScreenRun run = ScreenRun.open(70, null);
        MySwipeListView list = run.view(R.id.list);
        // The adapter count, not the request alone, shows that both served members were applied to
        // the list.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));

        // "新增" answers once the list's last request is done.
        assertNotNull(ScreenRun.waitFor(() -> {
            // The tap is repeated on every poll, because a tap made before the list's request
            // finishes does not open the add screen.
            run.tapTopButton();
            return run.fragment() instanceof VipAddFragment ? run : null;
        }));
    }

    @Test
    public void aMemberAddedIsPostedWithTheFieldsTyped() throws Exception {
        server.answer("vip/list/add", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(624, null);
        MyListButton grade = run.view(R.id.lbVipGrade);
        // The grade button takes its value from the list answered in setUp. Waiting for it here is
        // what puts memberType "3" into the post.
        assertNotNull(ScreenRun.waitFor(() -> grade.getInputValue()));
        ((MyEditText) run.view(R.id.etVipName)).setInputValue("张三");
        ((MyEditText) run.view(R.id.etVipMobile)).setInputValue("13900000001");
        run.tapTopButton();

        String sent = ScreenRun.sent(server, "vip/list/add").request;
        assertTrue(sent, sent.contains("\"memberName\":\"张三\"") && sent.contains("\"memberMobile\":\"13900000001\""));
        assertTrue(sent, sent.contains("\"memberType\":\"3\""));
    }

    @Test
    public void aMemberWithoutAMobileIsNotPosted() throws Exception {
        ScreenRun run = ScreenRun.open(624, null);
        // Waiting for the start-up request first means the missing post can only be due to the
        // missing mobile, not to a screen still loading.
        ScreenRun.sent(server, "vip/grade/list");
        ((MyEditText) run.view(R.id.etVipName)).setInputValue("张三");
        run.tapTopButton();
        // The sleep and the idle give a post that would have been sent time to reach the server
        // before the test checks that none arrived.
        Thread.sleep(200);
        ScreenRun.idle();
        assertNull(server.lastRequest("vip/list/add"));
    }

    @Test
    public void theDetailShowsTheMemberAndSavesItsEditsByItsId() throws Exception {
        // The path ends in the id passed through "obj". memberType "3" matches the grade from
        // setUp, so the grade button shows "金卡".
        server.answer("vip/list/detail/12", "{\"data\":{\"state\":true,\"data\":{\"memberId\":\"12\",\"memberName\":\"李四\","
                + "\"memberMobile\":\"13900000002\",\"memberType\":\"3\",\"memberMoney\":\"100\"}}}");
        server.answer("vip/list/update/12", "{\"data\":{\"state\":true}}");
        VipVO vo = new VipVO();
        vo.setMemberId("12");
        Bundle args = new Bundle();
        args.putSerializable("obj", vo);
        ScreenRun run = ScreenRun.open(625, args);
        MyEditText name = run.view(R.id.etVipName);
        assertNotNull(ScreenRun.waitFor(() -> "李四".equals(name.getInputValue()) ? name : null));
        assertEquals("金卡", ((MyListButton) run.view(R.id.lbVipGrade)).getInputValue().getName());

        name.setInputValue("李四四");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "vip/list/update/12").request;
        assertTrue(sent, sent.contains("\"memberName\":\"李四四\"") && sent.contains("\"memberId\":\"12\""));
    }
}
