package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.vo.ManageRuleVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A promotion's policy row (1318 → 1319 → back) and an SMS rule (1290) from their menu tags.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionAndSmsRuleScreensTest {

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
    public void thePromotionListShowsThePoliciesServedAndOffersToEnableADisabledOne() throws Exception {
        // Row 0 has status "0" and row 1 has status "1". The disabled first row must offer "启用".
        server.answer("base/policy/list", "{\"data\":[{\"id\":\"1\",\"name\":\"国庆满减\",\"status\":\"0\",\"created_at\":\"2026-10-01 09:00:00\"},"
                + "{\"id\":\"2\",\"name\":\"会员折扣\",\"status\":\"1\",\"created_at\":\"2026-11-01 09:00:00\"}]}");
        ScreenRun run = ScreenRun.open(67, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(ScreenRun.findText(row, "国庆满减"));
        // The row's right-hand action text reads "启用" for a policy with status "0".
        assertEquals("启用", ((android.widget.TextView) row.findViewById(R.id.item_right_txt0)).getText().toString());
    }

    @Test
    public void aPolicyRowNamedOnTheSubScreenComesBackToThePromotion() throws Exception {
        ScreenRun run = ScreenRun.open(1318, null);
        run.view(R.id.btnAddPolicy).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof PromotionPolicyAddSubFragment);

        // The first form row is 政策名称 (a tap on its title lands on the row): typed in the note dialog.
        View row = ScreenRun.findText(run.fragment().getView(), "政策名称");
        // The tap must reach the MyInputButton row, so the search climbs up from its title until
        // it gets there.
        while (!(row instanceof MyInputButton)) {
            row = (View) row.getParent();
        }
        row.performClick();
        ScreenRun.idle();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.tvEditText)).setText("国庆满减");
        // Confirming the note writes "国庆满减" into the row before the top button saves.
        note.findViewById(R.id.btnConfrim).performClick();
        // The top button on the sub-screen goes back to the promotion with the new row.
        run.tapTopButton();

        assertTrue(run.fragment() instanceof PromotionPolicyAddFragment);
        MySwipeListView list = run.view(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertNotNull(ScreenRun.findText(list.getAdapter().getView(0, null, list), "国庆满减"));
    }

    @Test
    public void anSmsRuleSavesItsSwitchAndDelay() throws Exception {
        // This reply carries state at the top level, not under "data".
        server.answer("config/set", "{\"state\":true}");
        ManageRuleVO rule = new ManageRuleVO();
        rule.setClientSellMsgSwitch("Y");
        rule.setClientSellMsgDelay("5");
        Bundle args = new Bundle();
        args.putInt("type", 2);
        args.putSerializable("obj", rule);
        // The screen reads its rule from "obj". Switch "Y" shows as checked and delay "5" is kept.
        ScreenRun run = ScreenRun.open(1290, args);
        ToggleButton on = run.view(R.id.tbSmsSwitch);
        assertTrue(on.isChecked());
        // A single tap turns "Y" into "N". The delay is posted unchanged as "5".
        on.performClick();
        run.tapTopButton();

        String sent = ScreenRun.sent(server, "config/set").request;
        assertTrue(sent, sent.contains("\"clientSellMsgSwitch\":\"N\"") && sent.contains("\"clientSellMsgDelay\":\"5\""));
    }
}
