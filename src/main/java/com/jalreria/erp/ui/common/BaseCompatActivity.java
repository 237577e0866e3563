/*
 * Serves as the base for screens that talk to the server, read barcodes from a scanner and track
 * location. onCreate builds the shared helpers and gives a new NetManager this activity's
 * mHandler. Network replies therefore come back as Messages, and handleMessage turns them into
 * onUploadFinish or onUploadFinishError callbacks for subclasses to override. The request methods
 * only forward to that NetManager. The scanner receiver is registered in onResume and unregistered
 * in onPause. When the stored range setting asks for it, location fixes send the user back to
 * login once they leave the allowed range.
 */
package com.jalreria.erp.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.BaseNetClient;
import com.jalreria.erp.net.NetManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.ActivityManager;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.CacheXmlUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.SDFileUtil;
import com.jalreria.erp.utils.ToastUtil;
import com.jalreria.erp.vo.LogFileVO;
import com.jalreria.erp.vo.db.RangSetVO;
import com.jalreria.erp.vo.response.BaseReponseGetOrPostVO;
import com.jalreria.erp.vo.response.BaseResponseErrorVO;
import com.jalreria.erp.vo.response.BaseResponseRightVO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Deprecated
public abstract class BaseCompatActivity extends AppCompatActivity implements AMapLocationListener {
    /**
     * Action string the scan receiver's IntentFilter matches.
     */
    public static final String SCAN_BROADCAST_NAME = "com.barcode.sendBroadcast";//扫描枪广播过滤
    /**
     * Extra key that ScanReceiver reads the barcode text from.
     */
    public static final String SCAN_BROADCAST_INTENT_NAME = "BARCODE";
    // onCreate 的连接点，交由 PermissionAspect 包裹执行
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * These helpers are public so subclasses can use them. They are assigned in
     * onCreate_aroundBody0 and stay null until onCreate has run.
     */
    public PromptUtil mPrompUtil;
    public CacheXmlUtil mCacheXmlUtil;
    public NetManager mNetManager;
    public SDFileUtil mSDFileUtil;
    public CacheStaticUtil mCacheStaticUtil;
    public DBManager mDBManager;
    protected ActivityManager mActivityManager;
    /**
     * Created once in onCreate, then registered and unregistered on every resume and pause cycle.
     */
    private ScanReceiver mScanReceiver;
    private IntentFilter mIntentFilter;
    //声明AMapLocationClient对象
    private AMapLocationClient locationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * replies from NetManager run on that thread. msg.obj is expected to hold the response text as
     * a String.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            String str = (String) msg.obj;
            // An empty or null reply returns before the try block, so the finally clause never
            // runs for it. That is why onSetScreenOnState is called here directly, before the
            // error callback and then either afterRequestError or a prompt.
            if (TextUtils.isEmpty(str)) {
                onSetScreenOnState();
                onUploadFinishError();
                if (requestErrorContinue()) {
                    afterRequestError();
                    return;
                }
                mPrompUtil.showPrompts(BaseCompatActivity.this, "未返回任何内容");
                return;
            }
            try {
                // what picks the reply format: the data envelope, the GET/POST envelope or raw SSO
                // text. arg1 carries a BaseNetClient status and arg2 carries a service or order
                // code.
                switch (msg.what) {
                    case NetManager.MESSAGE_WHAT:
                        switch (msg.arg1) {
                            case BaseNetClient.NET_SUCCESS: {
                                // 9999999：直接返回原始结果
                                if (msg.arg2 == 9999999) {
                                    onUploadFinish(str);
                                    break;
                                }
                                // Only the envelope's data field is turned back into JSON, so
                                // subclasses never see the wrapper. For example, arg2 5 calls
                                // onUploadFinish(dataJson, 5), while arg2 0 or a negative value
                                // uses the single-argument form. Null data only triggers the error
                                // callback, with no prompt.
                                Object data = JsonUtils.fromJson(str, BaseResponseRightVO.class).getData();
                                if (data != null) {
                                    if (msg.arg2 > 0) {
                                        onUploadFinish(JsonUtils.toJsonIgnoreNull(data), msg.arg2);
                                    } else {
                                        onUploadFinish(JsonUtils.toJsonIgnoreNull(data));
                                    }
                                } else {
                                    onUploadFinishError();
                                }
                            }
                            break;
                            // For connection, timeout and other failures, str is the message to
                            // show. The error callback always fires, but arg2 9999999 suppresses
                            // the prompt.
                            case BaseNetClient.NET_FAILED_NO_ACTIVE_NETWORK:
                            case BaseNetClient.NET_FAILED_TIMEOUT_EXCEPTION:
                            case BaseNetClient.NET_FAILED_OTHER_EXCEPTION: {
                                onUploadFinishError();
                                if (msg.arg2 == 9999999) {
                                    break;
                                }
                                mPrompUtil.showPrompts(BaseCompatActivity.this, str);
                            }
                            break;
                            case BaseNetClient.NET_FAILED_TOKEN_ERROR: {
                                onUploadFinishError();
                                if (msg.arg2 == 9999999) {
                                    break;
                                }
                                // The error body gives the dialog text. An empty message or
                                // "Unauthorized" is replaced with the default re-login text.
                                BaseResponseErrorVO baseResponseErrorVO = JsonUtils.fromJson(str, BaseResponseErrorVO.class);
                                String message = baseResponseErrorVO.getMessage();
                                if (TextUtils.isEmpty(message) || message.equals("Unauthorized")) {
                                    message = "登录超时,请重新登录";
                                }
                                // The code is copied into a final local so the click lambda can
                                // capture it after this message is recycled.
                                final int serviceId = msg.arg2;
                                // 只清除登录状态，不弹框
                                if (serviceId == 2307) {
                                    SpCacheUtils.setCompanyCode("");
                                    SpCacheUtils.setSsoInfo(null);
                                    LoginStateContainer.pushState(false);
                                    SpCacheUtils.setAuthInfo(null);
                                    break;
                                }
                                // Login state is cleared only when the user taps the dialog. For
                                // every code except the three listed, the activity stack is also
                                // unwound and LoginBusinessActivity is started. For those three,
                                // the user stays on the current screen after being logged out.
                                mPrompUtil.showDialog(BaseCompatActivity.this, message, v -> {
                                    mPrompUtil.closeDialog();
                                    SpCacheUtils.setCompanyCode("");
                                    SpCacheUtils.setSsoInfo(null);
                                    LoginStateContainer.pushState(false);
                                    SpCacheUtils.setAuthInfo(null);
                                    if (!(serviceId == 19088743 || serviceId == 1193047 || serviceId == 1193048)) {
                                        mActivityManager.backToLoginActivity();
                                        Intent intent = new Intent(BaseCompatActivity.this, LoginBusinessActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                            break;
                            // For these custom failures, the prompt text comes from the parsed
                            // error body rather than from the raw reply.
                            case BaseNetClient.NET_FAILED_CUSTOM_TOTAL_EXCEPTION:
                            case BaseNetClient.NET_FAILED_CUSTOM_NO_AUTHORIZE: {
                                onUploadFinishError();
                                if (msg.arg2 == 9999999) {
                                    break;
                                }
                                BaseResponseErrorVO baseResponseErrorVO = JsonUtils.fromJson(str, BaseResponseErrorVO.class);
                                mPrompUtil.showPrompts(BaseCompatActivity.this, baseResponseErrorVO.getMessage());
                            }
                            break;
                            // These two statuses only notify the subclass through
                            // onUploadFinishError. No prompt is shown.
                            case BaseNetClient.NET_FAILED_CUSTOM_EXCEPTION:
                            case BaseNetClient.NET_FAILED_404_NOT_FOUND: {
                                onUploadFinishError();
                            }
                            break;
                            default:
                                break;
                        }
                        break;
                    // In this channel the envelope has its own isError flag and a list of messages
                    // instead of a single message.
                    case NetManager.MESSAGE_WHAT_GETORPOST: {
                        if (msg.arg1 == BaseNetClient.NET_SUCCESS) {
                            if (msg.arg2 == 9999999) {
                                onUploadFinish(str);
                                break;
                            }
                            BaseReponseGetOrPostVO baseReponseGetOrPostVO = JsonUtils.fromJson(str, BaseReponseGetOrPostVO.class);
                            Object data = baseReponseGetOrPostVO.getData();
                            // A success status is not enough here: data must be non-null and
                            // isError must be false before onUploadFinish is called.
                            if (data != null && !baseReponseGetOrPostVO.isError()) {
                                if (msg.arg2 > 0) {
                                    onUploadFinish(JsonUtils.toJsonIgnoreNull(data), msg.arg2);
                                } else {
                                    onUploadFinish(JsonUtils.toJsonIgnoreNull(data));
                                }
                            } else {
                                // Messages are joined with commas and the trailing comma is then
                                // removed. For example, ["a","b"] becomes "a,b," and then "a,b". A
                                // null list leaves the text empty.
                                ArrayList<String> msgArray = baseReponseGetOrPostVO.getMessage();
                                String msgText = "";
                                if (msgArray != null) {
                                    for (String m : msgArray) {
                                        msgText += m + ",";
                                    }
                                }
                                if (!TextUtils.isEmpty(msgText)) {
                                    msgText = msgText.substring(0, msgText.length() - 1);
                                }
                                // When isHandleError is false, the joined text is shown but
                                // onUploadFinishError is not called. When it is true, the subclass
                                // gets only the error callback and no message text.
                                if (!isHandleError()) {
                                    mPrompUtil.showPrompts(BaseCompatActivity.this, msgText);
                                } else {
                                    onUploadFinishError();
                                }
                            }
                        } else if (msg.arg1 == BaseNetClient.NET_FAILED_TOKEN_ERROR) {
                            // Token expiry in the GET/POST channel follows the same steps as the
                            // data channel: optional silent clear for 2307, otherwise a dialog
                            // that clears state and may return to login.
                            onUploadFinishError();
                            if (msg.arg2 == 9999999) {
                                break;
                            }
                            BaseResponseErrorVO baseResponseErrorVO = JsonUtils.fromJson(str, BaseResponseErrorVO.class);
                            String message = baseResponseErrorVO.getMessage();
                            if (TextUtils.isEmpty(message) || message.equals("Unauthorized")) {
                                message = "登录超时,请重新登录";
                            }
                            final int serviceId = msg.arg2;
                            // 只清除登录状态，不弹框
                            if (serviceId == 2307) {
                                SpCacheUtils.setCompanyCode("");
                                SpCacheUtils.setSsoInfo(null);
                                LoginStateContainer.pushState(false);
                                SpCacheUtils.setAuthInfo(null);
                                break;
                            }
                            mPrompUtil.showDialog(BaseCompatActivity.this, message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPrompUtil.closeDialog();
                                    SpCacheUtils.setCompanyCode("");
                                    SpCacheUtils.setSsoInfo(null);
                                    LoginStateContainer.pushState(false);
                                    SpCacheUtils.setAuthInfo(null);
                                    if (!(serviceId == 19088743 || serviceId == 1193047 || serviceId == 1193048)) {
                                        mActivityManager.backToLoginActivity();
                                        Intent intent = new Intent(BaseCompatActivity.this, LoginBusinessActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            // Any other failure status goes to afterRequestError when
                            // requestErrorContinue returns true. Otherwise the raw reply is shown
                            // as a prompt.
                            onUploadFinishError();
                            if (requestErrorContinue()) {
                                afterRequestError();
                            } else {
                                mPrompUtil.showPrompts(BaseCompatActivity.this, str);
                            }
                        }
                    }
                    break;
                    // SSO replies are passed on as raw text without envelope parsing. On failure,
                    // a positive arg2 routes both the text and the code to
                    // onUploadFinishError(String, int).
                    case NetManager.MESSAGE_WHAT_SSO: {
                        if (msg.arg1 == BaseNetClient.NET_SUCCESS) {
                            if (str != null) {
                                if (msg.arg2 > 0) {
                                    onUploadFinish(str, msg.arg2);
                                } else {
                                    onUploadFinish(str);
                                }
                            } else {
                                onUploadFinishError();
                            }
                        } else {
                            if (msg.arg2 > 0) {
                                onUploadFinishError(str, msg.arg2);
                            } else {
                                onUploadFinishError();
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                try {
                    onUploadFinishError();
                } catch (Exception e) {
                }
                ex.printStackTrace();
                LogUtil.printGlobalLog("数据解析错误:" + ex.toString());
            } finally {
                // Runs after every non-empty message, including branches that leave early through
                // break.
                onSetScreenOnState();
            }
        }

    };

    static {
        // Builds the onCreate join point description once when the class loads, before any
        // instance's onCreate can use it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseCompatActivity.java", BaseCompatActivity.class);
        // "4" is the Java modifier value for protected, which matches onCreate's declaration.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.common.BaseCompatActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 117);
    }

    public void continueJsonResponse(String result) {

    }

    /**
     * Default hooks: requestErrorContinue returns false, so failures show prompts. A subclass that
     * overrides it to return true gets afterRequestError on empty replies and on unmatched
     * GET/POST failures.
     */
    public void afterRequestError() {
    }

    public boolean requestErrorContinue() {
        return false;
    }


    /**
     * 扫描枪广播接收器
     */
    public class ScanReceiver extends BroadcastReceiver {

        /**
         * An absent or empty extra is ignored. Otherwise surrounding whitespace is trimmed before
         * dispatch, so " 123 " reaches onScan as "123". Because the class is inner, the call goes
         * to the owning activity.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra(SCAN_BROADCAST_INTENT_NAME);
            if (!TextUtils.isEmpty(barcode)) {
                barcode = barcode.trim();
                onScan(barcode);
            }

        }
    }

    /**
     * Empty by default. It only receives non-empty, trimmed codes, and only while the receiver is
     * registered between onResume and onPause.
     */
    public void onScan(String barcode) {

    }

    /**
     * onCreate 的实际内容，由 PermissionAspect 的环绕通知调用
     */
    static final void onCreate_aroundBody0(BaseCompatActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The keyboard starts hidden and pans the window instead of resizing it. This is set
        // before the parent onCreate runs.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A static method cannot call super, so super$onCreate gives it access to
        // AppCompatActivity.onCreate.
        activity.super$onCreate(savedInstanceState);
        // -1 means the subclass does not force an orientation. A failure from
        // setRequestedOrientation is swallowed so the screen still opens.
        if (activity.getOrientation() != -1)
            try {
                activity.setRequestedOrientation(activity.getOrientation());
            } catch (Exception e) {

            }
        // Window features must be requested before any setContentView, so subclasses need to call
        // super.onCreate before setting their layout.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置没有标题，兼容设置全屏
        if (activity.isFullScreen()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        }
        activity.mPrompUtil = PromptUtil.getInstance();
        activity.mCacheXmlUtil = CacheXmlUtil.getInstall();
        // Each activity gets its own NetManager tied to its own mHandler, so replies are delivered
        // to the screen that made the request.
        activity.mNetManager = new NetManager(activity.mHandler, activity);
        activity.mSDFileUtil = SDFileUtil.getInstall();
        activity.mCacheStaticUtil = CacheStaticUtil.getInstall();
        activity.mDBManager = DBManager.getInstall();
        activity.mActivityManager = ActivityManager.getInstall();
        // The activity is registered under getActivityCode, and closeActivity removes it with the
        // same code.
        activity.mActivityManager.addActivity(activity.getActivityCode(), activity);
        activity.mScanReceiver = activity.new ScanReceiver();
        activity.mIntentFilter = new IntentFilter(SCAN_BROADCAST_NAME);
        // Tracking applies only to range modes 1 and 2. initLocation always runs so a client
        // exists for destroyLocation. Starting updates also needs isCheckGps and the cached
        // authority 375.
        RangSetVO rangSetVO = SpCacheUtils.getRangSet();
        boolean isLocation = false;
        if (rangSetVO != null && (rangSetVO.getMode() == 1 || rangSetVO.getMode() == 2)) {
            isLocation = true;
        }
        activity.initLocation();
        if (activity.isCheckGps() && activity.mCacheStaticUtil.hasAuthorize(375) && isLocation) {
            activity.startLocation();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this activity as both this and target, with the bundle as its
            // argument. The closure carries the same three values to PermissionAspect's advice,
            // which controls when the body runs.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            aspect.adviceOnActivityCreate(new BaseCompatActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable, including checked ones, leave onCreate unchanged and
            // unwrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * Override to return false on screens that must not start location updates.
     */
    protected boolean isCheckGps() {
        return true;
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //获取默认定位参数
        locationOption = getDefaultOption();
        // Replaces the 2000 ms interval from getDefaultOption with 1000 × 60 × 3 = 180000 ms,
        // which is one fix every three minutes.
        locationOption.setInterval(1000L * 60L * 3);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // After destroyLocation has cleared the client, this call does nothing.
        if (null != locationClient) {
            locationClient.startLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // finish() does not stop this method, so the receiver is still registered here and is
        // later unregistered in onPause.
        if (this.mCacheXmlUtil.isActivityClose()) {
            finish();
        }
        try {
            // Register and unregister are paired across resume and pause. Their exceptions are
            // swallowed, such as unregisterReceiver's IllegalArgumentException when the receiver
            // is not registered.
            registerReceiver(this.mScanReceiver, this.mIntentFilter);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(this.mScanReceiver);
        } catch (Exception e) {

        }

    }

    @Override

    public void onAttachedToWindow() {

        // An exception from the parent's attach step is logged under the concrete class name
        // instead of crashing the screen.
        try {
            super.onAttachedToWindow();

        } catch (Exception e) {
            LogUtil.e(this.getClass().getSimpleName(), e);
        }
    }


    /**
     * 默认的定位参数
     */
    public AMapLocationClientOption getDefaultOption() {
        // Battery-saving mode with address lookup and a 30 s network timeout. initLocation later
        // replaces the interval set here.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Fields are nulled after the client is destroyed, so repeated calls and later
        // startLocation calls do nothing.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != amapLocation) {
            Double lat = amapLocation.getLatitude();
            Double lng = amapLocation.getLongitude();
            // A latitude or longitude of exactly 0 is treated as no fix and skipped.
            if (lat != 0 && lng != 0) {
                RangSetVO rangSetVO = SpCacheUtils.getRangSet();
                // Distance takes longitude then latitude for both points, and the store centre
                // comes from the cached range setting as parsed strings.
                double distance = OtherUtil.Distance(lng, lat, OtherUtil.parseDouble(rangSetVO.getCenterLng()), OtherUtil.parseDouble(rangSetVO.getCenterLat()));
                // For example, with range "500" and a computed distance of 620, the check passes,
                // the stack unwinds to login, a toast is shown and LoginBusinessActivity starts.
                if (distance > OtherUtil.parseDouble(rangSetVO.getRange())) {
                    mActivityManager.backToLoginActivity();
                    this.showToast("你已经超出门店设置的使用范围,应用自动退出");
                    startActivity(new Intent(this, LoginBusinessActivity.class));
                }
            }
        }
    }

    /**
     * Key used to register this screen in ActivityManager and to remove it in closeActivity.
     */
    protected abstract int getActivityCode();

    /**
     * Return -1 to leave the orientation unset; any other value is passed to
     * setRequestedOrientation.
     */
    protected abstract int getOrientation();

    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is closed before the parent teardown, and the location client is
        // destroyed after it.
        if (this.mPrompUtil != null) {
            this.mPrompUtil.closeProgressDialog();
        }
        super.onDestroy();
        destroyLocation();
    }

    /**
     * Each request overload only forwards to mNetManager. Results come back later through
     * mHandler, not as return values.
     */
    public void request(Object obj, UrlType ut) {
        this.mNetManager.upload(obj, ut);
    }

    public void request(Object obj, UrlType ut, StringBuffer url) {
        this.mNetManager.upload(obj, ut, url);
    }

    public void request(Object obj, UrlType ut, String msg) {
        this.mNetManager.upload(obj, ut, msg);
    }

    /**
     * 通过这个方法可以跳过门店校验走非门店通道
     */
    public void request(Object obj, UrlType ut, String orderCode, boolean isIgnoreCheckCom, int serviceType) {
        this.mNetManager.upload(obj, ut, orderCode, isIgnoreCheckCom, serviceType);
    }

    public void request(Object obj, UrlType ut, String msg, int serviceType) {
        // This form always keeps the shop check on by passing false for isIgnoreCheckCom.
        this.mNetManager.upload(obj, ut, msg, false, serviceType);
    }

    public void request(Object obj, String orderType, UrlType ut, int serviceType) {
        this.mNetManager.upload(obj, orderType, ut, false, serviceType);
    }

    public void request(Object obj, String orderType, UrlType ut, boolean isIgnoreCheckCom, int serviceType) {
        this.mNetManager.upload(obj, orderType, ut, isIgnoreCheckCom, serviceType);
    }

    public void request(Object obj, String orderType, String msg) {
        this.mNetManager.upload(obj, orderType, msg);
    }

    public void request(Object obj, UrlType ut, String msg, StringBuffer surl) {
        this.mNetManager.upload(obj, ut, msg, surl);
    }

    public void request(Object obj, UrlType ut, String msg, StringBuffer surl, int serviceType) {
        this.mNetManager.upload(obj, ut, msg, surl, serviceType);
    }

    public void request(Object obj, UrlType ut, StringBuffer strValues, HashMap<String, FileBody> mFiles) {
        this.mNetManager.upload(obj, ut, strValues, mFiles);
    }

    public void request(Object obj, String orderType, UrlType ut) {
        this.mNetManager.upload(obj, orderType, ut);
    }

    public void request(Object obj, String orderType, UrlType ut, StringBuffer surl) {
        this.mNetManager.upload(obj, orderType, ut, surl);
    }

    public void request(Object obj, String orderType, UrlType ut, StringBuffer surl, HashMap<String, FileBody> mFiles) {
        this.mNetManager.upload(obj, orderType, ut, surl, mFiles);
    }

    public void requestGet(UrlType ut) {
        this.mNetManager.httpGetRequest(ut);
    }

    public void requestGet(UrlType ut, boolean isParam, String msg) {
        this.mNetManager.httpGetRequest(ut, isParam, msg);
    }

    public void requestPost(UrlType ut, ArrayList<NameValuePair> params) {
        this.mNetManager.httpPostRequest(ut, params);
    }

    public void requestPost(UrlType ut, ArrayList<NameValuePair> params, boolean urlIsParam, String paramsUrl) {
        this.mNetManager.httpPostRequest(ut, params, urlIsParam, paramsUrl);
    }

    public void requestPost(UrlType ut, ArrayList<NameValuePair> params, boolean urlIsParam, String paramsUrl, String msg) {
        this.mNetManager.httpPostRequest(ut, params, urlIsParam, paramsUrl, msg);
    }

    public void requestPost(UrlType ut, ArrayList<NameValuePair> params, boolean urlIsParam,
                            String paramsUrl, HashMap<String, FileBody> mFiles, int serviceType) {
        this.mNetManager.httpPostRequest(ut, params, urlIsParam, paramsUrl, mFiles, serviceType);
    }


    public void requestGet(String msg) {
        // The first argument picks GET (true) or POST (false). The other fixed arguments are the
        // same for all four wrappers.
        this.mNetManager.httpGetOrPostRequest(true, msg, true, "...");
    }

    public void requestPost(String msg) {
        this.mNetManager.httpGetOrPostRequest(false, msg, true, "...");
    }

    public void requestGet(String msg, boolean requestCheck) {
        this.mNetManager.httpGetOrPostRequest(true, msg, true, "...", requestCheck);
    }

    public void requestPost(String msg, boolean requestCheck) {
        this.mNetManager.httpGetOrPostRequest(false, msg, true, "...", requestCheck);
    }


    /**
     * Called after every message mHandler processes, and also directly on the empty-reply path.
     */
    public void onSetScreenOnState() {
    }

    /**
     * activity全部单子返回
     */
    public void onUploadFinish(String result) {
    }

    /**
     * 返回指定固定的单子
     */
    public void onUploadFinish(String result, int orderCode) {

    }

    /**
     * Fires on almost every failure path, sometimes in addition to a prompt or dialog.
     */
    public void onUploadFinishError() {

    }

    /**
     * Only read in the GET/POST channel, where true replaces the message prompt with
     * onUploadFinishError.
     */
    public boolean isHandleError() {
        return false;
    }

    /**
     * Only reached from the SSO channel when arg2 is positive, carrying the raw reply text.
     */
    public void onUploadFinishError(String text, int orderCode) {

    }

    public void closeActivity() {
        // Unregisters the screen and dismisses both dialogs before finishing, so no dialog
        // outlives the activity.
        this.mActivityManager.deleteActivity(getActivityCode());
        this.mPrompUtil.closeDialog();
        this.mPrompUtil.closeProgressDialog();
        finish();
    }

    public void closeActivity(Intent intent) {
        // The result is set before finishing so the caller's onActivityResult receives RESULT_OK
        // with this intent.
        setResult(RESULT_OK, intent);
        this.closeActivity();
    }

    public void showToast(String text) {
        ToastUtil.getInstall().showToast(text);
    }

    public void exitApp() {
        // Same return-to-login steps as the out-of-range path, but without the toast.
        this.mActivityManager.backToLoginActivity();
        startActivity(new Intent(this, LoginBusinessActivity.class));
    }

    /**
     * Builds a LogFileVO from cached session values plus the page code and writes its JSON to a
     * per-day text file in the manage log path.
     */
    public void writeLogFile(String PageCode) {
        StringBuffer sb = new StringBuffer();
        LogFileVO logFileVO = new LogFileVO();
        logFileVO.setCompanyId(SpCacheUtils.getCompanyCode());
        logFileVO.setJobId(SpCacheUtils.getJobId());
        logFileVO.setMenuId(PageCode);
        logFileVO.setShopId(SpCacheUtils.getShopId());
        logFileVO.setTime(DateUtils.getCurrentDate());
        logFileVO.setUserId(SpCacheUtils.getEmployeeId());
        logFileVO.setEmployee(SpCacheUtils.getOprEmployee());
        String dBeanJson = JsonUtils.toJson(logFileVO);
        File txtfile = new File(PickingUtil.getInstall().getManageLogPath() + File.separator + DateUtils.getCurrentSimpleDate()
                + ".txt");
        // An existing day file gets the entry prefixed with a comma, while a new file gets the
        // bare JSON. Entries are therefore comma-separated, like {...},{...}.
        if (txtfile.exists()) {
            try {
                OtherUtil.writeTxtFile(txtfile, sb.append(",").append(dBeanJson)
                        .toString());
            } catch (IOException e) {
                LogUtil.printGlobalLog(e.getMessage());
            }

        } else {
            try {
                // Failures creating or writing the file are only logged, so logging never
                // interrupts the screen.
                txtfile.createNewFile();
                try {
                    OtherUtil.writeTxtFile(txtfile, sb.append(dBeanJson)
                            .toString());
                } catch (IOException e) {
                    LogUtil.printGlobalLog(e.toString());
                }
            } catch (IOException e) {
                LogUtil.printGlobalLog(e.toString());
            }

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        // Bridges the static onCreate body to the parent class's onCreate.
        super.onCreate(savedInstanceState);
    }
}
