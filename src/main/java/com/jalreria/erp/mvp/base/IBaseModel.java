package com.jalreria.erp.mvp.base;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.net.factory.ResultException;
import com.jalreria.erp.net.http.Rx2RequestListener;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * MVP 中 Model 层的基接口：请求体的构造（JSON、表单、multipart）和服务器应答外壳的拆解
 */
public interface IBaseModel {

    String NO_VALID_DATA = "对不起，没有获取到有效数据";

    MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * 拆开应答外壳：state 为 true 且带 data 时给出 data；否则把服务器的说明（无说明时为通用提示）
     * 报给 listener，流就此结束，不再给出数据。
     */
    default <T> Observable<T> checkMessageBean(Observable<MessageStateResultBean<T>> observable,
                                               Rx2RequestListener<?> listener) {
        return observable.flatMap(bean -> {
            if (bean == null || !bean.getState() || bean.getData() == null) {
                listener.onError(bean == null || TextUtils.isEmpty(bean.getMsg()) ? NO_VALID_DATA : bean.getMsg());
                return Observable.empty();
            }
            return Observable.just(bean.getData());
        });
    }

    /**
     * 在 map 中拆开一个应答：失败时抛出 ResultException（带服务器的说明），由订阅它的 listener 报出。
     */
    default <T> T checkMessageBean(MessageStateResultBean<T> bean, Rx2RequestListener<?> listener) {
        if (bean == null || !bean.getState() || bean.getData() == null) {
            throw new ResultException(bean == null || TextUtils.isEmpty(bean.getMsg()) ? NO_VALID_DATA : bean.getMsg(), -1);
        }
        return bean.getData();
    }

    /**
     * 只带状态的应答：state 为 true 时给出 true；否则把说明报给 listener，流就此结束。
     */
    default Observable<Boolean> checkStateBean(Rx2RequestListener<?> listener, Observable<StateMessageBean> observable) {
        return observable.flatMap(bean -> {
            if (bean == null || !bean.getState()) {
                listener.onError(bean == null || TextUtils.isEmpty(bean.getMsg()) ? NO_VALID_DATA : bean.getMsg());
                return Observable.empty();
            }
            return Observable.just(true);
        });
    }

    /**
     * JSON 文本的请求体
     */
    default RequestBody create(String json) {
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    default RequestBody create(JsonObject jsonObject) {
        return create(jsonObject == null ? "{}" : jsonObject.toString());
    }

    default RequestBody create(JsonArray jsonArray) {
        return create(jsonArray == null ? "[]" : jsonArray.toString());
    }

    /**
     * 只有一个字段的 JSON 请求体，如 {"order_id":"12"}
     */
    default RequestBody create(String key, String value) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key, value);
        return create(jsonObject);
    }

    default RequestBody create(String key, int value) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key, value);
        return create(jsonObject);
    }

    /**
     * 表单请求体；值为 null 的字段不发送
     */
    default RequestBody createFormBody(Map<?, ?> map) {
        FormBody.Builder builder = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                builder.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * multipart 中的一个文字字段
     */
    default MultipartBody.Part createStringMultipart(String name, String value) {
        return MultipartBody.Part.createFormData(name, value == null ? "" : value);
    }

    /**
     * multipart 中的一个文件字段，文件名与字段名相同
     */
    default MultipartBody.Part createByteMultipart(String name, byte[] bytes) {
        return MultipartBody.Part.createFormData(name, name, RequestBody.create(OCTET_STREAM, bytes == null ? new byte[0] : bytes));
    }

    default MultipartBody createMultipartBody(List<MultipartBody.Part> parts) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (parts != null) {
            for (MultipartBody.Part part : parts) {
                if (part != null) {
                    builder.addPart(part);
                }
            }
        }
        return builder.build();
    }
}
