package com.jalreria.erp.db;

import static org.junit.Assert.assertEquals;

import com.jalreria.erp.vo.db.DbCheckDataVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerConditionsTest {

    @Test
    public void stockTakeScanFindsRowsMatchingEveryCondition() {
        DBManager manager = DBManager.getInstall();
        // Row 4's bar holds a single quote for the last check.
        manager.insert(DbCheckDataVO.class, new ArrayList<>(Arrays.asList(
                row("1", "B1", "G1", "U1"), row("2", "B1", "G2", "U1"), row("3", "B1", "G1", "U2"),
                row("4", "B2", "it's", "U1"))));

        // CheckInScanFragment: rows of the bill downloaded for this user, then one scanned code
        assertEquals(2, manager.queryCount(DbCheckDataVO.class, "check_data", new Object[]{"bill_id", "B1", "user_id", "U1"}));
        // Conditions are column/value pairs, and every pair must match. B1+G1+U1 hits only row 1;
        // rows 2 and 3 each differ in one column.
        List<DbCheckDataVO> found = manager.queryList(DbCheckDataVO.class, new Object[]{"bill_id", "B1", "goods_bar", "G1", "user_id", "U1"});
        assertEquals(1, found.size());
        assertEquals("1", found.get(0).getId());
        // values go in as parameters, so a quote in a scanned code is just part of the value
        assertEquals(1, manager.queryCount(DbCheckDataVO.class, "check_data", new Object[]{"goods_bar", "it's"}));
    }

    private static DbCheckDataVO row(String id, String billId, String bar, String userId) {
        DbCheckDataVO vo = new DbCheckDataVO();
        vo.setId(id);
        vo.setBill_id(billId);
        vo.setGoods_bar(bar);
        vo.setUser_id(userId);
        return vo;
    }
}
