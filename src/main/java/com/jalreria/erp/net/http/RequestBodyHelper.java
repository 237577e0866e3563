/*
 * Builds request payloads from string or object maps with JsonUtils.toJsonIgnoreNull. The
 * addSession methods wrap the map in a RequestVO and return the JSON text. The getRequestBody
 * methods serialize the map itself and wrap it as an OkHttp body with a UTF-8 JSON media type. The
 * String and Object variants differ only in the map's value type.
 */
package com.jalreria.erp.net.http;

import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.request.RequestVO;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyHelper {
    private static final String TAG = "RequestBodyHelper";

    public static String addSessionForString(HashMap<String, String> maps) {
        return JsonUtils.toJsonIgnoreNull(new RequestVO(maps));
    }

    public static String addSession(HashMap<String, Object> maps) {
        return JsonUtils.toJsonIgnoreNull(new RequestVO(maps));
    }

    public static RequestBody getRequestBodyForString(HashMap<String, String> maps) {
        //转换成字符串
        String strEntity = JsonUtils.toJsonIgnoreNull(maps);
        //创建RequestBody
        return RequestBody.create(MediaType.parse
                ("application/json;charset=utf-8"), strEntity);
    }

    public static RequestBody getRequestBody(HashMap<String, Object> maps) {
        //转换成字符串
        String strEntity = JsonUtils.toJsonIgnoreNull(maps);
        //创建RequestBody
        return RequestBody.create(MediaType.parse
                ("application/json;charset=utf-8"), strEntity);
    }
}
