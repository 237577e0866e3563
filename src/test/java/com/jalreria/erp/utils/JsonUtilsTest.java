package com.jalreria.erp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class JsonUtilsTest {

    /**
     * There are no accessors, so the fields are filled by reflection.
     */
    static class Goods {
        String barcode;
        double price;
        String memo;
    }

    @Test
    public void objectSurvivesTheRoundTripAndIgnoreNullLeavesNullsOut() {
        Goods goods = new Goods();
        goods.barcode = "690123";
        goods.price = 12.5;

        Goods back = JsonUtils.fromJson(JsonUtils.toJson(goods), Goods.class);
        assertEquals("690123", back.barcode);
        // 12.5 is exact in binary, so a delta of 0 holds.
        assertEquals(12.5, back.price, 0);

        // memo is never set: toJson writes it as null, while toJsonIgnoreNull leaves it out.
        assertTrue(JsonUtils.toJson(goods).contains("\"memo\":null"));
        assertFalse(JsonUtils.toJsonIgnoreNull(goods).contains("memo"));

        // The anonymous TypeToken subclass keeps the generic map type at runtime.
        Map<String, String> map = JsonUtils.fromJson("{\"url\":\"u\"}", new TypeToken<HashMap<String, String>>() {
        }.getType());
        assertEquals("u", map.get("url"));
    }
}
