// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written
// from the calls of its in-tree GT3GeetestUtils: the captcha's requests. The app's own first
// (API1) and validate requests go to its captchaUrl and validateUrl over HTTP; the Geetest cloud
// steps (type, get, ajax) cannot be reached from here and answer null.
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class GT3Geetest {
    /**
     * Told when a request runs out of time.
     */
    public interface GeetestListener {
        void readContentTimeout();

        void submitPostDataTimeout();
    }

    private final String captchaUrl;
    private final String validateUrl;
    private int timeout = 10000;
    private GeetestListener listener;
    private String gt;
    private String challenge;
    private boolean success;

    public GT3Geetest(Context context, String captchaUrl, String validateUrl) {
        this.captchaUrl = captchaUrl;
        this.validateUrl = validateUrl;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setGeetestListener(GeetestListener listener) {
        this.listener = listener;
    }

    /**
     * Asks captchaUrl (with the given headers) for gt, challenge and success; null on failure.
     */
    public JSONObject check2Server(Map<String, String> headers) {
        try {
            HttpURLConnection c = open(captchaUrl + (captchaUrl.contains("?") ? "&" : "?") + "t=" + System.currentTimeMillis());
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) c.setRequestProperty(e.getKey(), e.getValue());
            }
            return check2Server(new JSONObject(read(c)));
        } catch (SocketTimeoutException e) {
            if (listener != null) listener.readContentTimeout();
            return null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * Takes gt, challenge and success from an API1 answer the app already has.
     */
    public JSONObject check2Server(JSONObject api1) {
        if (api1 == null) return null;
        gt = api1.optString("gt", null);
        challenge = api1.optString("challenge", null);
        Object s = api1.opt("success");
        success = s != null && ("1".equals(String.valueOf(s)) || "true".equals(String.valueOf(s)));
        return gt == null || challenge == null ? null : api1;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public boolean getSuccess() {
        return success;
    }

    public JSONObject gettypeServer() {
        return null;
    }

    public JSONObject getphpServer() {
        return null;
    }

    public JSONObject getajaxServer(String phoneInfo, String deviceInfo, String light) {
        return null;
    }

    public String getApi_server() {
        return null;
    }

    public String getStatic_servers() {
        return null;
    }

    public String getResult() {
        return null;
    }

    public String getSlide() {
        return null;
    }

    public String getValidate() {
        return null;
    }

    /**
     * Posts the form to validateUrl and answers the body.
     */
    public String submitPostData(Map<String, String> params, String encode) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), encode)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), encode));
        }
        try {
            HttpURLConnection c = open(validateUrl);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(encode));
            }
            return read(c);
        } catch (SocketTimeoutException e) {
            if (listener != null) listener.submitPostDataTimeout();
            throw e;
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        return c;
    }

    private static String read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
