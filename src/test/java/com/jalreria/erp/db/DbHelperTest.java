package com.jalreria.erp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalreria.erp.vo.PrintTplVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DownMainVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;
import com.jalreria.erp.vo.db.RangSetVO;
import com.jalreria.erp.vo.db.SearchConditionMainVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void onCreateMakesTheTablesOfTheVoClasses() {
        // Opening a fresh database runs onCreate, so this table list is what onCreate builds.
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Set<String> tables = new HashSet<>();
        // sqlite_master also lists tables of its own, such as android_metadata. The check is
        // therefore containment, not equality.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        // Some names come from the VO TABLE_NAME constants and the rest are literals. Renaming one
        // of the literal tables means updating this list.
        for (String table : Arrays.asList(ShopVO.TABLE_NAME, PrintTplVO.TABLE_NAME, GoodsBrandVO.TABLE_NAME,
                RangSetVO.TABLE_NAME, DownMainVO.TABLE_NAME, SearchConditionMainVO.TABLE_NAME, "goods_color",
                "goods_clear", "goods_shape", "goods_cut", "picking_mark_record", "picking_mark_picture")) {
            assertTrue(table + " in " + tables, tables.contains(table));
        }
    }

    @Test
    public void rowsRoundTripThroughTheQueriesTheAppMakes() {
        DBManager manager = DBManager.getInstall();

        // DownBaseInfoService: clear the shops, then store the downloaded list
        ShopVO a = shop("S1", "一店");
        ShopVO b = shop("S2", "二店");
        // Clearing first also keeps rows from other tests sharing the DBManager singleton out of
        // the counts.
        manager.deleteAll(ShopVO.class, "shop_id");
        manager.insert(ShopVO.class, new ArrayList<>(Arrays.asList(a, b)));
        assertEquals(2, manager.queryAll(ShopVO.class).size());
        assertEquals("二店", ((ShopVO) manager.queryForFirst(ShopVO.class, "shop_id", "S2")).getShop_name());
        // After deleteAll on shop_id, no shop rows remain.
        manager.deleteAll(ShopVO.class, "shop_id");
        assertEquals(0, manager.queryAll(ShopVO.class).size());

        // DownloaderZip: the bytes done are saved under the url and read back to resume
        DownMainVO down = new DownMainVO();
        down.setUrl("http://127.0.0.1/pictures.zip");
        down.setDone(100);
        // The first update has no row to change yet still stores one, and the second replaces it.
        // Afterwards there is one row, with done 300.
        manager.update(DownMainVO.class, down);
        down.setDone(300);
        manager.update(DownMainVO.class, down);
        assertEquals(1, manager.queryAll(DownMainVO.class).size());
        assertEquals(300, ((DownMainVO) manager.queryForFirst(DownMainVO.class, "url", down.getUrl())).getDone());
    }

    private static ShopVO shop(String id, String name) {
        ShopVO vo = new ShopVO();
        vo.setShop_id(id);
        vo.setShop_name(name);
        return vo;
    }
}
