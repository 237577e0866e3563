/*
 * Checks that DownBaseInfoService, started the way login starts it, downloads employees and base
 * info from ErpStandInServer into DBManager's tables and then stops itself. Each test starts its
 * own server and loads answers before starting the service. It then polls the service's
 * stopped-by-self flag while sleeping, because the work finishes while the test thread waits. The
 * second test answers one step with an HTML page and shows that only that step's table stays
 * empty.
 */
package com.jalreria.erp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownBaseInfoServiceTest {

    /**
     * Created inside each test and closed in tearDown.
     */
    private ErpStandInServer server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void afterLoginFillsEmployeeDepotAndShopTables() throws Exception {
        server = new ErpStandInServer().start();
        // upFile answers are read as plain {"data":...}; depot and shop share down/baseinfo
        server.answerRaw("down/employee", 200, "{\"data\":[{\"user_id\":\"u1\",\"user_name\":\"Ann\"}]}");
        // A single row carries both depot and shop fields, so this one answer fills both tables,
        // keyed by d1 and s1.
        server.answerRaw("down/baseinfo", 200, "{\"data\":[{\"depot_id\":\"d1\",\"depot_name\":\"Main\","
                + "\"shop_id\":\"s1\",\"shop_name\":\"North\"}]}");

        // as LoginPresenter starts it
        DownBaseInfoService service = Robolectric.buildService(DownBaseInfoService.class,
                new Intent(RuntimeEnvironment.getApplication(), DownBaseInfoService.class)).create().startCommand(0, 1).get();
        // Polls up to 300 times at 50 ms, about 15 s, and ends early once the service has stopped
        // itself.
        for (int i = 0; i < 300 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        // Failing here means the service never reached its stop, even if some tables were already
        // filled.
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Reads the shared DBManager instance, the same one the service wrote to.
        DBManager db = DBManager.getInstall();
        List<EmployeeVO> employees = db.queryAll(EmployeeVO.class);
        assertEquals(1, employees.size());
        assertEquals("Ann", employees.get(0).getUser_name());
        assertEquals("Main", ((DepotVO) db.queryById(DepotVO.class, "d1")).getDepot_name());
        assertEquals("North", ((ShopVO) db.queryById(ShopVO.class, "s1")).getShop_name());
    }

    @Test
    public void aStepAnsweredWithAPageInsteadOfJsonIsSkippedAndTheOtherTablesAreStillFilled() throws Exception {
        server = new ErpStandInServer().start();
        // A status of 200 with an HTML body, so only parsing can reveal that this step failed.
        server.answerRaw("down/employee", 200, "<html><body>Service busy</body></html>");
        server.answerRaw("down/baseinfo", 200, "{\"data\":[{\"depot_id\":\"d1\",\"depot_name\":\"Main\","
                + "\"shop_id\":\"s1\",\"shop_name\":\"North\"}]}");

        DownBaseInfoService service = Robolectric.buildService(DownBaseInfoService.class,
                new Intent(RuntimeEnvironment.getApplication(), DownBaseInfoService.class)).create().startCommand(0, 1).get();
        for (int i = 0; i < 300 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());

        DBManager db = DBManager.getInstall();
        // The employee step was skipped, so its table must be empty. The depot and shop checks
        // below prove the run went on to fill the other tables.
        assertTrue(db.queryAll(EmployeeVO.class).isEmpty());
        assertEquals("Main", ((DepotVO) db.queryById(DepotVO.class, "d1")).getDepot_name());
        assertEquals("North", ((ShopVO) db.queryById(ShopVO.class, "s1")).getShop_name());
    }
}
