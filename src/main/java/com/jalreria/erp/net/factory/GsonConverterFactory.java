package com.jalreria.erp.net.factory;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit 的 Gson 转换：应答经 {@link GsonResponseBodyConverter} 先查 code，再解析为目标类型；
 * 请求体写成 JSON。
 */
public final class GsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    public static GsonConverterFactory create() {
        // A default Gson: fields map by their Java names, with no custom adapters.
        return new GsonConverterFactory(new Gson());
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Used for every return type, so every response passes the code check before parsing.
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Encoded as UTF-8 to match the charset declared in MEDIA_TYPE. A null value is
                // written as the JSON text null.
                return RequestBody.create(MEDIA_TYPE, gson.toJson(value).getBytes(Charset.forName("UTF-8")));
            }
        };
    }
}
