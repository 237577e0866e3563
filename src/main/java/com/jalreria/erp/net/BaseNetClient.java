/*
 * Abstract base for network requests. It holds the request text, upload files, form pairs,
 * encoding and timeouts, and resolves the target address from per-instance values with
 * process-wide defaults behind them. connect() either runs the request synchronously on the
 * caller's thread (background mode) or queues it on one shared worker thread, posting the
 * listener's pre and post callbacks to the main looper. Subclasses perform the request in excute()
 * and leave their outcome through setResponse/setNetCode, which postConnect then hands to the
 * listener.
 */
package com.jalreria.erp.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalreria.erp.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;

/**
 * 网络请求的基类
 */
public abstract class BaseNetClient {
    /**
     * Result codes; whatever int has been stored through setNetCode is what postConnect reports to
     * the listener.
     */
    public static final int NET_SUCCESS = 1;
    public static final int NET_FAILED_NO_ACTIVE_NETWORK = 2;
    public static final int NET_FAILED_TOKEN_ERROR = 3;
    public static final int NET_FAILED_TIMEOUT_EXCEPTION = 4;
    public static final int NET_FAILED_CUSTOM_TOTAL_EXCEPTION = 5;
    public static final int NET_FAILED_OTHER_EXCEPTION = 6;
    public static final int NET_FAILED_CUSTOM_EXCEPTION = 7;
    public static final int NET_FAILED_CUSTOM_NO_AUTHORIZE = 8;// 未授权
    public static final int NET_FAILED_404_NOT_FOUND = 9; // 网络调用出错

    /**
     * Values for setHttpRequestType; the chosen one is kept in the protected mHttpType for
     * subclasses to read.
     */
    public static final int HTTP_GET_REQUEST = 1;
    public static final int HTTP_POST_REQUEST = 2;

    private static final String DEFAULT_ENCODE = "UTF-8";
    /**
     * One thread shared by every instance, so foreground requests from all clients run one after
     * another in submission order.
     */
    private static ExecutorService sThreadExecutor = Executors
            .newSingleThreadExecutor();// 单开线程执行网络请求
    /**
     * Bound to the main looper, so in foreground mode the listener's callbacks run on the UI
     * thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());// 执行网络回调
    /**
     * Fallbacks used by getIp/getPort when an instance has no address of its own; set once for the
     * whole process.
     */
    private static String sDefaultIp;
    private static int sDefaultPort;
    protected Context mContext;
    protected static final String TAG = BaseNetClient.class.getSimpleName();

    private int mPort;
    protected int mHttpType;
    private String mIp;
    private String mUrl;
    private String mEncode;
    private String mRequest;
    private HashMap<String, FileBody> mMapFile;
    protected ArrayList<NameValuePair> mListPairs;
    private int mNetCode;
    private String mResponse;
    private NetListener mNetListener;
    private boolean mBackground = false;
    protected static final int CONNECT_TIMEOUT = 30 * 1000;// 连接超时的时间
    protected static final int READ_TIMEOUT = 30 * 1000;// 数据传输超时保持连接的最长时间
    /**
     * Per-instance timeouts, 30 s each by default; this class only stores them and exposes getters
     * for subclasses.
     */
    private int mConntectTimeout = CONNECT_TIMEOUT;
    private int mReadTimeout = READ_TIMEOUT;

    /**
     * Full constructor; the other two pass null form pairs, and the three-argument form also
     * defaults to foreground mode.
     */
    public BaseNetClient(String request, HashMap<String, FileBody> mapFile,
                         ArrayList<NameValuePair> lists, NetListener listener,
                         boolean background) {
        super();
        this.mNetListener = listener;
        this.mRequest = request;
        this.mBackground = background;
        this.mMapFile = mapFile;
        this.mListPairs = lists;
    }

    public BaseNetClient(String request, HashMap<String, FileBody> mapFile,
                         NetListener listener) {
        this(request, mapFile, listener, false);
    }

    public BaseNetClient(String request, HashMap<String, FileBody> mapFile,
                         NetListener listener, boolean background) {
        this(request, mapFile, null, listener, background);
    }

    public static void setDefaultPort(int port) {
        sDefaultPort = port;
    }

    public static void setDefaultIp(String ip) {
        sDefaultIp = ip;
    }

    public void setRequest(String request) {
        this.mRequest = request;
    }

    protected String getRequest() {
        // Replaces a null request with an empty string and keeps it, so subclasses never see null.
        if (mRequest == null)
            mRequest = "";
        return mRequest;
    }

    protected HashMap<String, FileBody> getMapFile() {
        return mMapFile;
    }

    public void setHttpRequestType(int type) {
        mHttpType = type;
    }

    public void setBackground(boolean background) {
        this.mBackground = background;
    }

    public void setPort(int port) {
        this.mPort = port;
    }

    public void setmIp(String ip) {
        this.mIp = ip;
    }

    public int getConntectTimeout() {
        return mConntectTimeout;
    }

    public void setConntectTimeout(int mConntectTimeout) {
        this.mConntectTimeout = mConntectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public void setReadTimeout(int mReadTimeout) {
        this.mReadTimeout = mReadTimeout;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    protected int getPort() {
        // A port of zero or less counts as unset; with mPort 0 and a default of 8080 the result is
        // 8080.
        if (mPort > 0)
            return mPort;
        return sDefaultPort;
    }

    protected String getIp() {
        if (!TextUtils.isEmpty(mIp))
            return mIp;
        return sDefaultIp;
    }

    protected String getUrl() {
        // An explicit URL wins; otherwise it is built as "ip:port", e.g. "host:8080", and with no
        // defaults set it becomes "null:0".
        if (!TextUtils.isEmpty(mUrl))
            return mUrl;
        return getIp() + ":" + getPort();
    }

    protected String getEncode() {
        // Lazily defaults to UTF-8 when no encoding was set.
        if (mEncode == null) {
            mEncode = DEFAULT_ENCODE;
        }
        return mEncode;
    }

    public void setEncode(String encode) {
        this.mEncode = encode;
    }

    public boolean isBackground() {
        return mBackground;
    }

    public void setResponse(String response) {
        this.mResponse = response;
    }

    protected String getResponse() {
        return this.mResponse;
    }

    public void setNetCode(int code) {
        this.mNetCode = code;
    }

    protected int getNetCode() {
        return mNetCode;
    }

    public void setNetListener(NetListener listener) {
        this.mNetListener = listener;
    }

    public void connect(Context context) {
        // A null context falls back to the application context; if that is also null, mContext
        // keeps whatever it held before.
        if (context == null) {
            context = AppContext.getAppContext();
        }
        if (context != null) {
            mContext = context;
        }
        // Background mode runs all three steps on the caller's thread and blocks it until excute()
        // returns.
        if (mBackground) {
            preConnect();
            excute();
            postConnect();
        } else {
            foregroundConnect();
        }
    }

    private void foregroundConnect() {
        sThreadExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // preConnect is posted, not called, so it may run after excute() has begun;
                // because both posts go to the same handler in order, onPreExecute still runs
                // before onPostExecute.
                sHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        preConnect();
                    }
                });
                // Runs on the worker thread; results must be stored before this returns so the
                // later postConnect can see them.
                excute();
                sHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        postConnect();
                    }
                });
            }
        });
    }

    private void preConnect() {
        // A null listener is skipped, so a request can run without any callbacks.
        if (mNetListener != null) {
            mNetListener.onPreExecute();
        }
    }

    /**
     * 回调，处理请求数据，进行回调到control层
     */
    private void postConnect() {
        if (mNetListener != null) {
            mNetListener.onPostExecute(mResponse, mNetCode);
        }
    }

    /**
     * Subclasses perform the request here and record the outcome with setResponse and setNetCode.
     */
    protected abstract void excute();

}
