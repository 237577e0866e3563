/*
 * Sends blocking HTTP and HTTPS requests with HttpURLConnection and returns the response body as a
 * string, or "" on any failure. Each request method parses the URL with toUrl and branches on the
 * scheme to use an HttpsURLConnection or an HttpURLConnection. It then sets 15-second connect and
 * read timeouts and reads the body only when the final status is 200. getWithHeaders and postEmpty
 * can route the request over a caller-supplied Android Network, while postForm and postJson use
 * the default route. postForm builds its body with buildQueryString, the POST methods decode
 * replies through readStream, and no state is kept between calls.
 */
package com.geetest.onepass;

import android.net.Network;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Holds static methods only; each call opens, uses and disconnects its own connection.
 */
public class HttpUtils {

    /**
     * Performs a GET with the caller's Authorization value and client_id, plus fixed client_type
     * and version headers, and returns the UTF-8 body only for status 200. Exceptions inside
     * either branch are logged under the GOPHttpUtils tag and yield ""; the outer catch covers
     * failures before any connection exists.
     */
    public static String getWithHeaders(String urlString, String header, String client_id, Network network) {
        HttpURLConnection getConnHttp = null;
        HttpsURLConnection getConnHttps = null;

        // toUrl returns null for a malformed string; url.getProtocol() then throws inside the
        // outer try, so the method returns "" instead of propagating the error.
        URL url = toUrl(urlString);

        try {
            if ("https".equals(url.getProtocol().toLowerCase())) {
                StringBuffer resultBuffer = new StringBuffer();
                try {
                    getConnHttps = (HttpsURLConnection) url.openConnection();

                    // Network.openConnection exists only from API 21 (LOLLIPOP). When a network is
                    // given on an older device, the connection opened just above is kept, and the
                    // request uses the default route.
                    if (network != null){
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            // Opening through the Network binds this connection to that network
                            // rather than to the process default.
                            getConnHttps = (HttpsURLConnection) network.openConnection(url);
                        }
                    }else {
                        getConnHttps = (HttpsURLConnection) url.openConnection();
                    }


                    // Every setting and header below is applied to whichever connection was chosen
                    // above, before connect().
                    getConnHttps.setDoInput(true);
                    getConnHttps.setDoOutput(false);
                    getConnHttps.setRequestMethod("GET");
                    // Both timeouts are in milliseconds, so the request gives up after 15 seconds
                    // of connecting or of waiting for data; the resulting SocketTimeoutException
                    // is handled by the catch below.
                    getConnHttps.setConnectTimeout(15000);
                    getConnHttps.setReadTimeout(15000);
                    getConnHttps.setRequestProperty("client_id", client_id);
                    getConnHttps.setRequestProperty("client_type", "30100");
                    getConnHttps.setRequestProperty("version", "v1.5");
                    getConnHttps.setRequestProperty("Authorization", header);
                    getConnHttps.connect();

                    // The body is copied in 1024-byte chunks until read returns -1; a 2500-byte
                    // response takes reads of 1024, 1024 and 452 bytes.
                    int len = 0;
                    byte[] buf = new byte[1024];
                    // getInputStream is called before the status is checked. For statuses of 400
                    // and above HttpURLConnection throws here, so those cases reach the catch and
                    // its log line rather than the responseCode branch.
                    InputStream is = getConnHttps.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    while ((len = is.read(buf)) != -1) {
                        bytes.write(buf, 0, len);
                    }
                    // Decodes as UTF-8 whatever charset the response declares.
                    resultBuffer.append(bytes.toString("UTF-8"));
                    is.close();

                    // The reply has already been received, so this only returns its status; any
                    // non-200 status that got this far discards the body already read and returns
                    // "".
                    int responseCode = getConnHttps.getResponseCode();
                    if (responseCode == 200) {
                        return resultBuffer.toString();
                    } else {
                        Log.i("GOPHttpUtils", "url:" + urlString + ",responseCode:" + responseCode);
                        return "";
                    }
                } catch (Exception e) {
                    Log.i("GOPHttpUtils", "url:" + urlString + ",error:" + e.toString());
                    return "";
                } finally {
                    // Runs on every path after the return value is decided, closing the
                    // connection.
                    getConnHttps.disconnect();
                }
            } else {
                StringBuffer resultBuffer = new StringBuffer();
                try {
                    getConnHttp = (HttpURLConnection) url.openConnection();
                    getConnHttp.setDoInput(true);
                    getConnHttp.setDoOutput(false);
                    getConnHttp.setRequestMethod("GET");

                    // The same API 21 guard as the HTTPS branch; with a network on an older
                    // device, the connection opened above is used.
                    if (network != null) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            getConnHttp = (HttpURLConnection) network.openConnection(url);
                        }
                    } else {
                        getConnHttp = (HttpURLConnection) url.openConnection();
                    }
                    // Timeouts and headers are set after the connection is chosen, so they apply
                    // to the one that actually sends the request.
                    getConnHttp.setConnectTimeout(15000);
                    getConnHttp.setReadTimeout(15000);
                    getConnHttp.setRequestProperty("client_id", client_id);
                    getConnHttp.setRequestProperty("client_type", "30100");
                    getConnHttp.setRequestProperty("version", "v1.5");
                    getConnHttp.setRequestProperty("Authorization", header);
                    getConnHttp.connect();

                    int len = 0;
                    byte[] buf = new byte[1024];
                    // As in the HTTPS branch, error statuses throw here and are handled by the
                    // catch, before responseCode is read.
                    InputStream is = getConnHttp.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    while ((len = is.read(buf)) != -1) {
                        bytes.write(buf, 0, len);
                    }
                    resultBuffer.append(bytes.toString("UTF-8"));
                    is.close();

                    int responseCode = getConnHttp.getResponseCode();
                    if (responseCode == 200) {
                        return resultBuffer.toString();
                    } else {
                        Log.i("GOPHttpUtils", "url:" + urlString + ",responseCode:" + responseCode);
                        return "";
                    }
                } catch (Exception e) {
                    Log.i("GOPHttpUtils", "url:" + urlString + ",error:" + e.toString());
                    return "";
                } finally {
                    getConnHttp.disconnect();
                }
            }
        } catch (Exception e) {
            // Reached for failures outside the inner tries, such as the null URL from toUrl.
            Log.i("GOPHttpUtils", "error:" + e.toString());
            return "";
        }
    }

    /**
     * Sends a POST with no body and a form Content-Type, optionally over the given Network. It
     * follows at most one 302 by hand and returns the readStream result only when the final status
     * is 200.
     */
    public static String postEmpty(String urlString, Network network) {
        HttpURLConnection postConnHttp = null;
        HttpsURLConnection postConnHttps = null;

        URL url = toUrl(urlString);

        try {
            // Lowercased scheme check as in getWithHeaders; a malformed URL makes getProtocol
            // throw into the outer catch.
            if ("https".equals(url.getProtocol().toLowerCase())) {
                try {
                    // Network.openConnection needs API 21, so the binding to the given network is
                    // only made on those devices.
                    if (network != null){
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            postConnHttps = (HttpsURLConnection) network.openConnection(url);
                        }
                    }else {
                        postConnHttps = (HttpsURLConnection) url.openConnection();
                    }

                    postConnHttps.setConnectTimeout(15000);
                    postConnHttps.setReadTimeout(15000);
                    postConnHttps.setDoInput(true);
                    postConnHttps.setDoOutput(true);
                    postConnHttps.setRequestMethod("POST");
                    postConnHttps.setUseCaches(false);
                    postConnHttps.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    // Nothing is written to the output stream, so the POST carries no body; the
                    // reply is read by getResponseCode.
                    postConnHttps.connect();

                    int responseCode = postConnHttps.getResponseCode();
                    // One 302 is followed: the Location header is parsed into a new URL and opened
                    // as a fresh connection, on the same Network when one was given. That
                    // connection gets none of the settings above, so it uses HttpURLConnection
                    // defaults, including GET and no 15-second timeouts. A relative or missing
                    // Location makes new URL throw, and a second redirect status is not 200, so
                    // both yield "".
                    if (responseCode == 302) {
                        //重定向
                        if (network != null){
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                String location = postConnHttps.getHeaderField("Location");
                                URL mURL = new URL(location);
                                postConnHttps = (HttpsURLConnection) network.openConnection(mURL);
                                responseCode = postConnHttps.getResponseCode();
                            }
                        }else {
                            String location = postConnHttps.getHeaderField("Location");
                            URL mURL = new URL(location);
                            // The cast requires the redirect target to be HTTPS as well; an http
                            // Location throws ClassCastException, which the catch turns into "".
                            postConnHttps = (HttpsURLConnection) mURL.openConnection();
                            responseCode = postConnHttps.getResponseCode();
                        }
                    }
                    if (responseCode == 200) {
                        // readStream closes the input stream before the connection is disconnected
                        // in finally.
                        String result = readStream(postConnHttps.getInputStream());
                        return result;
                    } else {
                        Log.i("GOPHttpUtils", "url:" + urlString + ",responseCode:" + responseCode);
                        return "";
                    }
                } catch (Exception e) {
                    Log.i("GOPHttpUtils", "url:" + urlString + ",error:" + e.toString());
                    return "";
                } finally {
                    postConnHttps.disconnect();
                }
            } else {
                try {
                    if (network != null){
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            postConnHttp = (HttpURLConnection) network.openConnection(url);
                        }
                    }else {
                        postConnHttp = (HttpURLConnection) url.openConnection();
                    }
                    postConnHttp.setConnectTimeout(15000);
                    postConnHttp.setReadTimeout(15000);
                    postConnHttp.setDoInput(true);
                    // Output is disabled on this branch, unlike the HTTPS one, and either way no
                    // body is written.
                    postConnHttp.setDoOutput(false);
                    postConnHttp.setRequestMethod("POST");
                    postConnHttp.setUseCaches(false);
                    postConnHttp.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    postConnHttp.connect();

                    int responseCode = postConnHttp.getResponseCode();
                    // Handles a single 302 the same way as the HTTPS branch, here requiring the
                    // Location to resolve to an HttpURLConnection.
                    if (responseCode == 302) {
                        //重定向
                        if (network != null){
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                String location = postConnHttp.getHeaderField("Location");
                                URL mURL = new URL(location);
                                postConnHttp = (HttpURLConnection) network.openConnection(mURL);
                                responseCode = postConnHttp.getResponseCode();
                            }
                        }else {
                            String location = postConnHttp.getHeaderField("Location");
                            URL mURL = new URL(location);
                            postConnHttp = (HttpURLConnection) mURL.openConnection();
                            responseCode = postConnHttp.getResponseCode();
                        }
                    }
                    if (responseCode == 200) {
                        String result = readStream(postConnHttp.getInputStream());
                        return result;
                    } else {
                        Log.i("GOPHttpUtils", "url:" + urlString + ",responseCode:" + responseCode);
                        return "";
                    }
                } catch (Exception e) {
                    Log.i("GOPHttpUtils", "url:" + urlString + ",error:" + e.toString());
                    return "";
                } finally {
                    postConnHttp.disconnect();
                }
            }
        } catch (Exception e) {
            Log.i("GOPHttpUtils", "error:" + e.toString());
            return "";
        }
    }

    /**
     * Posts map as an ampersand-joined form body over the default route and returns the readStream
     * result only for status 200. The body bytes come from String.getBytes(), which uses the
     * platform default charset.
     */
    public static String postForm(String urlString, Map<String, String> map,
                                  String charset) {
        HttpsURLConnection mapPostConnHttps = null;
        HttpURLConnection mapPostConnHttp = null;

        URL url = toUrl(urlString);

        try {
            if ("https".equals(url.getProtocol().toLowerCase())) {
                // buildQueryString catches its own errors, so an empty or null map produces an
                // empty body rather than an exception here.
                StringBuffer buffer = buildQueryString(map, charset);
                // Content-Length is the byte count, not the character count: "a=1&b=2" gives 7,
                // and a non-ASCII character counts each of its encoded bytes.
                byte[] bypes = buffer.toString().getBytes();

                try {
                    mapPostConnHttps = (HttpsURLConnection) url.openConnection();
                    mapPostConnHttps.setConnectTimeout(15000);
                    mapPostConnHttps.setReadTimeout(15000);
                    mapPostConnHttps.setDoInput(true);
                    mapPostConnHttps.setDoOutput(true);
                    mapPostConnHttps.setRequestMethod("POST");
                    mapPostConnHttps.setUseCaches(false);
                    mapPostConnHttps.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    mapPostConnHttps.setRequestProperty("Content-Length",
                            String.valueOf(bypes.length));
                    // The body is written and closed after connect() and before getResponseCode,
                    // which is the call that reads the server's reply.
                    mapPostConnHttps.connect();

                    OutputStream out = mapPostConnHttps.getOutputStream();
                    out.write(bypes);
                    out.flush();
                    out.close();

                    // Any status other than 200, including other 2xx codes, is logged and returns
                    // "" without reading the body.
                    int responseCode = mapPostConnHttps.getResponseCode();
                    if (responseCode == 200) {
                        String result = readStream(mapPostConnHttps
                                .getInputStream());
                        return result;
                    } else {
                        Log.i("GOPHttpUtils", "url:" + urlString + ",responseCode:" + responseCode);
                        return "";
                    }
                } catch (Exception e) {
                    Log.i("GOPHttpUtils", "url:" + urlString + ",error:" + e.toString());
                    return "";
                } finally {
                    mapPostConnHttps.disconnect();
                }
            } else {
                // Same sequence as the HTTPS branch, on a plain HttpURLConnection.
                StringBuffer buffer = buildQueryString(map, charset);
                byte[] bypes = buffer.toString().getBytes();

                try {
                    mapPostConnHttp = (HttpURLConnection) url.openConnection();
                    mapPostConnHttp.setConnectTimeout(15000);
                    mapPostConnHttp.setReadTimeout(15000);
                    mapPostConnHttp.setDoInput(true);
                    mapPostConnHttp.setDoOutput(true);
                    mapPostConnHttp.setRequestMethod("POST");
                    mapPostConnHttp.setUseCaches(false);
                    mapPostConnHttp.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    mapPostConnHttp.setRequestProperty("Content-Length",
                            String.valueOf(bypes.length));
                    mapPostConnHttp.connect();

                    OutputStream out = mapPostConnHttp.getOutputStream();
                    out.write(bypes);
                    out.flush();
                    out.close();

                    // The same 200-only rule as the HTTPS branch; other statuses leave the body
                    // unread.
                    int responseCode = mapPostConnHttp.getResponseCode();
                    if (responseCode == 200) {
                        String result = readStream(mapPostConnHttp
                                .getInputStream());
                        return result;
                    } else {
                        Log.i("GOPHttpUtils", "url:" + urlString + ",responseCode:" + responseCode);
                        return "";
                    }
                } catch (Exception e) {
                    Log.i("GOPHttpUtils", "url:" + urlString + ",error:" + e.toString());
                    return "";
                } finally {
                    mapPostConnHttp.disconnect();
                }
            }
        } catch (Exception e) {
            Log.i("GOPHttpUtils", "error:" + e.toString());
            return "";
        }
    }

    /**
     * Joins the entries as key=value pairs separated by '&', in the map's iteration order,
     * appending keys and values as given. A null value appends the text "null". For example,
     * entries a→1 and b→2 produce "a=1&b=2&", and deleting the last character leaves "a=1&b=2".
     */
    public static StringBuffer buildQueryString(Map<String, String> field,
                                                String charset) {

        StringBuffer buffer = new StringBuffer();

        try {
            for (Map.Entry<String, String> entry : field.entrySet()) {
                buffer.append(entry.getKey());
                buffer.append("=");
                buffer.append(entry.getValue());
                buffer.append("&");
            }
            // For an empty map there is no trailing '&', so deleteCharAt(-1) throws
            // StringIndexOutOfBoundsException and the catch returns the empty buffer. A null map
            // also ends in the catch with an empty buffer.
            buffer.deleteCharAt(buffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buffer;
    }

    /**
     * Drains the stream in 1024-byte chunks, closes it, and decodes all bytes with the platform
     * default charset, which is UTF-8 on Android. If a read fails, the exception is printed and
     * the bytes gathered so far are still decoded and returned.
     */
    private static String readStream(InputStream is) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len = 0;
        byte[] buf = new byte[1024];
        try {
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(bos.toByteArray());
    }

    /**
     * Logs and returns null instead of throwing for a malformed or null string; callers' outer
     * catch turns the resulting NullPointerException into "".
     */
    private static URL toUrl(String url) {
        try {
            return new URL(url);
        } catch (Exception e) {
            Log.i("GOPHttpUtils", "error:" + e.toString());
        }
        return null;
    }

    /**
     * Posts the JSON text of jsonObject over the default route, with the form Content-Type,
     * Content-Length and 200-only rule used by postForm, and returns the readStream result.
     */
    public static String postJson(String urlString, JSONObject jsonObject, String charset) {
        HttpsURLConnection jsonPostConnHttps = null;
        HttpURLConnection jsonPostConnHttp = null;

        URL url = toUrl(urlString);

        try {
            if ("https".equals(url.getProtocol().toLowerCase())) {
                // The body is jsonObject.toString() encoded with the platform default charset;
                // {"k":"v"} gives 9 bytes for Content-Length. A null jsonObject throws here,
                // outside the inner try, and the outer catch returns "".
                byte[] bytes = jsonObject.toString().getBytes();
                try {
                    jsonPostConnHttps = (HttpsURLConnection) url.openConnection();
                    jsonPostConnHttps.setConnectTimeout(15000);
                    jsonPostConnHttps.setReadTimeout(15000);
                    jsonPostConnHttps.setDoInput(true);
                    jsonPostConnHttps.setDoOutput(true);
                    jsonPostConnHttps.setRequestMethod("POST");
                    jsonPostConnHttps.setUseCaches(false);
                    jsonPostConnHttps.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    jsonPostConnHttps.setRequestProperty("Content-Length",
                            String.valueOf(bytes.length));
                    jsonPostConnHttps.connect();

                    // The whole body goes out before getResponseCode reads the reply, as in
                    // postForm.
                    OutputStream out = jsonPostConnHttps.getOutputStream();
                    out.write(bytes);
                    out.flush();
                    out.close();

                    int responseCode = jsonPostConnHttps.getResponseCode();
                    if (responseCode == 200) {
                        String result = readStream(jsonPostConnHttps
                                .getInputStream());
                        return result;
                    } else {
                        Log.i("GOPHttpUtils", "url:" + urlString + ",responseCode:" + responseCode);
                        return "";
                    }
                } catch (Exception e) {
                    Log.i("GOPHttpUtils", "url:" + urlString + ",error:" + e.toString());
                    return "";
                } finally {
                    jsonPostConnHttps.disconnect();
                }
            } else {
                // Same body and request sequence as the HTTPS branch, on a plain
                // HttpURLConnection.
                byte[] bytes = jsonObject.toString().getBytes();

                try {
                    jsonPostConnHttp = (HttpURLConnection) url.openConnection();
                    jsonPostConnHttp.setConnectTimeout(15000);
                    jsonPostConnHttp.setReadTimeout(15000);
                    jsonPostConnHttp.setDoInput(true);
                    jsonPostConnHttp.setDoOutput(true);
                    jsonPostConnHttp.setRequestMethod("POST");
                    jsonPostConnHttp.setUseCaches(false);
                    jsonPostConnHttp.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    jsonPostConnHttp.setRequestProperty("Content-Length",
                            String.valueOf(bytes.length));
                    jsonPostConnHttp.connect();

                    OutputStream out = jsonPostConnHttp.getOutputStream();
                    out.write(bytes);
                    out.flush();
                    out.close();

                    // Only 200 reads the body; any other status is logged with the URL and returns
                    // "".
                    int responseCode = jsonPostConnHttp.getResponseCode();
                    if (responseCode == 200) {
                        String result = readStream(jsonPostConnHttp
                                .getInputStream());
                        return result;
                    } else {
                        Log.i("GOPHttpUtils", "url:" + urlString + ",responseCode:" + responseCode);
                        return "";
                    }
                } catch (Exception e) {
                    Log.i("GOPHttpUtils", "url:" + urlString + ",error:" + e.toString());
                    return "";
                } finally {
                    jsonPostConnHttp.disconnect();
                }
            }
        } catch (Exception e) {
            // Reached for failures outside the inner tries, such as a null URL or a null
            // jsonObject.
            Log.i("GOPHttpUtils", "error:" + e.toString());
            return "";
        }
    }
}
