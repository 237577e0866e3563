package com.jalreria.erp.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.response.BaseResponseObjVO;
import com.jalreria.erp.vo.response.BaseResponseVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Tests run under a plain Application, so the app's own Application class is not created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoJsonTest {

    @Test
    public void aPlainServerAnswerIsUnwrappedAndReadAsTheListTheCallerAsksFor() {
        // NetManager: _a false means "response" is plain JSON, handed on re-serialized
        String result = "{\"_a\":false,\"response\":[{\"shop_id\":\"S1\",\"shop_name\":\"一店\",\"shop_code\":\"001\"}]}";
        // _a is false, so the body is not taken as encrypted.
        assertFalse(JsonUtils.fromJson(result, BaseResponseVO.class).is_a());
        // "response" is read as a generic object and written back to JSON, so it can be parsed
        // again as whatever type the caller asks for.
        String obj = JsonUtils.toJson(JsonUtils.fromJson(result, BaseResponseObjVO.class).getResponse());

        // The TypeToken keeps List<ShopVO> at runtime; a raw List would give maps instead of
        // ShopVO.
        List<ShopVO> shops = JsonUtils.fromJson(obj, new TypeToken<List<ShopVO>>() {
        }.getType());
        assertEquals(1, shops.size());
        assertEquals("S1", shops.get(0).getShop_id());
        assertEquals("一店", shops.get(0).getShop_name());
        assertEquals("001", shops.get(0).getShop_code());
    }

    @Test
    public void theSsoTokenAnswerFillsLoginSsoVo() {
        LoginSsoVo sso = JsonUtils.fromJson("{\"token_type\":\"Bearer\",\"access_token\":\"at\","
                + "\"refresh_token\":\"rt\",\"expires_in\":7200}", LoginSsoVo.class);
        assertEquals("Bearer", sso.getToken_type());
        assertEquals("at", sso.getAccess_token());
        assertEquals("rt", sso.getRefresh_token());
        assertEquals(7200, sso.getExpires_in());
    }

    @Test
    public void aPagedAnswerFillsTheNestedListAndPaging() {
        // "data" appears at two levels: the outer object holds the paging fields, and the inner
        // array holds the rows.
        ExhReserverListResponseVO vo = JsonUtils.fromJson("{\"state\":true,\"data\":{\"per_page\":10,\"total\":11,"
                + "\"data\":[{\"id\":5,\"code\":\"Y001\",\"memberName\":\"张三\",\"o_status\":2}]}}",
                ExhReserverListResponseVO.class);
        assertTrue(vo.isState());
        assertEquals(10, vo.getData().getPer_page());
        assertEquals(11, vo.getData().getTotal());
        ExhReserverListResponseVO.ExhReserveListVO row = vo.getData().getData().get(0);
        assertEquals(5, row.getId());
        assertEquals("Y001", row.getCode());
        assertEquals("张三", row.getMemberName());
        assertEquals(2, row.getO_status());
    }
}
