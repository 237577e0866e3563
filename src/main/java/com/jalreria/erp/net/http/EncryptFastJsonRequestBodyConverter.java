/*
 * Serializes an outgoing Retrofit body to JSON with fastjson, choosing the toJSONBytes overload
 * that matches which of the config and the feature array are set. When SpCacheUtils.isDataDec() is
 * true, the JSON text goes through DeEncryptUtil.encrypt and is sent as a string; otherwise the
 * raw bytes are sent.
 */
package com.jalreria.erp.net.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.DeEncryptUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class EncryptFastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    EncryptFastJsonRequestBodyConverter(SerializeConfig config, SerializerFeature... features) {
        this.serializeConfig = config;
        this.serializerFeatures = features;
    }

    @Override
    public RequestBody convert(T value) {
        byte[] bytes;
        if(serializeConfig != null){
            if(serializerFeatures != null) {
                bytes = JSON.toJSONBytes(value, serializeConfig, serializerFeatures);
            } else {
                // With a config but no features, an empty array is passed so that the config
                // overload can still be used.
                bytes = JSON.toJSONBytes(value, serializeConfig, new SerializerFeature[0]);
            }
        } else {
            if(serializerFeatures != null) {
                bytes = JSON.toJSONBytes(value, serializerFeatures);
            } else {
                bytes = JSON.toJSONBytes(value);
            }
        }
        if(SpCacheUtils.isDataDec() && bytes != null) {
            // new String(bytes) decodes with the platform default charset, which is UTF-8 on
            // Android; the encrypted string is then encoded with the charset named in MEDIA_TYPE.
            String json = DeEncryptUtil.encrypt(new String(bytes));
            return RequestBody.create(MEDIA_TYPE, json);
        } else {
            return RequestBody.create(MEDIA_TYPE, bytes);
        }
    }
}
