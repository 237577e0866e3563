/*
 * Turns a response body into the target type with fastjson, unwrapping an encrypted envelope first
 * when the server marks one. The whole body is read as a string and parsed once as a JSONObject to
 * check the flag. The original or decrypted text is then parsed into mType with the stored config,
 * mask and features.
 */
package com.jalreria.erp.net.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.jalreria.erp.utils.DeEncryptUtil;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class EncryptJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[0];
    private Type mType;
    private ParserConfig config;
    private int featureValues;
    private Feature[] features;

    EncryptJsonResponseBodyConverter(Type type, ParserConfig config, int featureValues, Feature... features) {

        this.mType = type;
        this.config = config;
        this.featureValues = featureValues;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject obj = JSON.parseObject(json);
            // Only a body whose _a key is true is unwrapped: {"_a":true,"response":"..."} is
            // replaced by the decrypted response field, and a missing field leaves the original
            // text to be parsed.
            if (obj.containsKey("_a") && obj.getBoolean("_a")) {
                String resp = obj.getString("response");
                if (resp != null) {
                    json = DeEncryptUtil.decrypt(resp);
                }
            }
            return JSON.parseObject(json, mType, config, featureValues, features != null ? features : EMPTY_SERIALIZER_FEATURES);

        } catch (Exception e) {
            // Any failure, including a body that is not a JSON object, surfaces as an unchecked
            // RuntimeException, while finally still closes the body.
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            responseBody.close();
        }
    }
}
