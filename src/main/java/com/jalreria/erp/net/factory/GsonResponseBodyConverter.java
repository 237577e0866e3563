/*
 * Turns a Retrofit response body into a typed object with Gson, or into a ResultException that
 * carries the server's error text. convert reads the whole body into a UTF-8 string through
 * inputStream2String. It parses that string once as HttpResult, only to read the code. It then
 * parses the same string again, either into the target type or into CommonBean for the error text.
 */
package com.jalreria.erp.net.factory;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.jalreria.erp.net.factory.entity.CommonBean;
import com.jalreria.erp.net.factory.entity.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "BodyConverter";

    private final Gson gson;
    private TypeAdapter<T> adapter;
    /**
     * Target type for successful responses, set by the Type constructor.
     */
    private Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * @param value 服务器返回的数据
     */
    @Override

    public T convert(ResponseBody value) throws IOException {
        {
            // The body is buffered into a String first because it is parsed two or three times
            // below, and the body stream can be read only once.
            String response = inputStream2String(value.byteStream());
            Log.d(TAG, "convert: response=" + response);
            try {
                int code = gson.fromJson(response, HttpResult.class).getCode();
                // Codes 200 and -1 both count as success; any other code, such as 500, goes to the
                // error branch.
                if (code == 200 || code == -1) {
                    Log.d("HttpManager", "解析成功,Code=" + code);
                    return gson.fromJson(response, type);
                } else {
                    Log.d("HttpManager", "返回Error==：" + response);
                    CommonBean sf = gson.fromJson(response, CommonBean.class);
                    // Non-empty data wins as the error text: data "bad id" with code 500 gives
                    // ResultException("bad id", 500), while empty or null data falls back to the
                    // message.
                    if (!TextUtils.isEmpty(sf.getData())) {
                        Log.d("HttpManager", "Data==" + sf.getData());
                        throw new ResultException(sf.getData(),code);
                    } else {
                        Log.d("HttpManager", "Message==" + sf.getMessage());
                        throw new ResultException(sf.getMessage(),code);
                    }
                }
            } finally {
                // Closing in finally releases the body on success and also when a ResultException
                // or a parse exception leaves the method.
                value.close();
            }
        }
    }

    /**
     * The stream is not closed here; convert closes the ResponseBody that owns it.
     */
    public String inputStream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            // Bytes are collected whole and decoded once as UTF-8, so a multibyte character
            // split across a 4096-byte boundary still decodes correctly.
            out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }
}
