/*
 * Retrofit converter factory that hands every request and response type to fastjson converters,
 * which may encrypt request bodies and decrypt responses. Instances come only from create, and the
 * chainable setters then adjust the parser and serializer settings. Each call to
 * responseBodyConverter or requestBodyConverter passes the current field values into a new
 * converter. A setting changed afterwards therefore reaches only converters built later.
 */
package com.jalreria.erp.net.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EncryptFastJsonConverterFactory extends Converter.Factory {

    /**
     * Defaults are the global parser config and fastjson's default feature mask. The feature
     * arrays and the serialize config start null, which the converters treat as "use the plain
     * defaults".
     */
    private ParserConfig mParserConfig = ParserConfig.getGlobalInstance();
    private int featureValues = JSON.DEFAULT_PARSER_FEATURE;
    private Feature[] features;

    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    private EncryptFastJsonConverterFactory() {
    }

    public static EncryptFastJsonConverterFactory create() {
        return new EncryptFastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Type and annotations are not inspected, so this factory claims every response type, and
        // Retrofit never reaches response converter factories registered after it.
        return new EncryptJsonResponseBodyConverter<>(type, mParserConfig, featureValues, features);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The target type is ignored here too; serializerFeatures goes in as the varargs array
        // itself, so a null array stays null inside the converter.
        return new EncryptFastJsonRequestBodyConverter<>(serializeConfig, serializerFeatures);
    }

    public ParserConfig getParserConfig() {
        return mParserConfig;
    }

    public EncryptFastJsonConverterFactory setParserConfig(ParserConfig config) {
        mParserConfig = config;

        return this;
    }

    public int getParserFeatureValues() {
        return this.featureValues;
    }

    public EncryptFastJsonConverterFactory setParserFeatureValues(int values) {
        this.featureValues = values;
        return this;
    }

    public Feature[] getParserFeatures() {
        return features;
    }

    public EncryptFastJsonConverterFactory setParserFeatures(Feature[] features) {
        this.features = features;
        return this;
    }

    public SerializeConfig getSerializeConfig() {
        return serializeConfig;
    }

    public EncryptFastJsonConverterFactory setSerializeConfig(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
        return this;
    }

    public SerializerFeature[] getSerializerFeatures() {
        return serializerFeatures;
    }

    public EncryptFastJsonConverterFactory setSerializerFeatures(SerializerFeature[] serializerFeatures) {
        this.serializerFeatures = serializerFeatures;
        return this;
    }
}
