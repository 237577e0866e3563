/*
 * Base screen for the ERP app's activities. It turns network results posted by NetManager to a
 * shared Handler into overridable callbacks, and clears the stored session and returns to the
 * login screen when the server rejects the token. It also forwards barcode scan broadcasts to
 * onScan while the screen is in the foreground. When a location fix falls outside the stored shop
 * range, it exits to the login screen. onCreate and writeLogFile are routed through
 * PermissionAspect's around advice, which runs onCreateBody and writeLogFileBody through the
 * closure classes. The helper fields stay null until onCreateBody has run.
 */
package com.jalreria.erp.ui.common;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.mvp.base.util.MPermissionUtils;
import com.jalreria.erp.net.BaseNetClient;
import com.jalreria.erp.net.NetManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.util.attacher.FragmentationActivityAttacherProvider;
import com.jalreria.erp.util.attacher.HzProvider;
import com.jalreria.erp.util.permission.NeedPermission;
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
import com.trello.navi2.component.support.NaviAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Deprecated
public abstract class BaseActivity extends NaviAppCompatActivity implements AMapLocationListener, FragmentationActivityAttacherProvider, HzProvider {
    /**
     * 扫描广播名称
     */
    public static final String SCAN_BROADCAST_NAME = "com.barcode.sendBroadcast";

    /**
     * 扫描广播接收Intent名称
     */
    public static final String SCAN_BROADCAST_INTENT_NAME = "BARCODE";
    /**
     * Built once in the static block and passed to Factory.makeJP on every call, so each call gets
     * a fresh join point that shares this signature data.
     */
    private static final JoinPoint.StaticPart onCreateJoinPoint;
    private static final JoinPoint.StaticPart writeLogFileJoinPoint;
    /**
     * Holds the NeedPermission annotation of writeLogFile after the first reflective lookup, so
     * later calls skip getDeclaredMethod.
     */
    private static Annotation needPermissionAnnotation;
    /**
     * These helpers are assigned only in onCreateBody, so subclasses must not touch them before
     * the aspect has run that body.
     */
    public PromptUtil mPrompUtil;
    public CacheXmlUtil mCacheXmlUtil;
    public NetManager mNetManager;
    public SDFileUtil mSDFileUtil;
    public CacheStaticUtil mCacheStaticUtil;
    public DBManager mDBManager;
    // 返回处理
    protected Handler mHandler;
    protected ActivityManager mActivityManager;

    // 扫描广播接收
    private ScanReceiver mScanReceiver;
    /**
     * Matches only SCAN_BROADCAST_NAME, so ScanReceiver gets no other broadcasts.
     */
    private IntentFilter mIntentFilter;

    // AspectJ 连接点的静态信息
    static {
        // Describes onCreate and writeLogFile by modifiers, name, declaring class and parameter
        // type, so the aspect sees these calls as executions of those methods.
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.common.BaseActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 135);
        writeLogFileJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "writeLogFile", "com.jalreria.erp.ui.common.BaseActivity", "java.lang.String",
                        "fragmentId", "", "void"), 795);
    }

    /**
     * mHandler is created here rather than in onCreateBody because onCreateBody hands it to
     * NetManager, so it must already exist by then.
     */
    public BaseActivity() {
        // 启用资源中矢量图的兼容支持
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        getFragmentationActivityAttacher();
        initHzProvider();
        // A Handler built with no Looper argument binds to the thread that constructs the
        // activity, which is the main thread, so handleMessage can safely update the UI.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The message layout is: what is the response channel, arg1 is the BaseNetClient
                // result code, arg2 is the caller's request code, and obj is the response body
                // text.
                String str = (String) msg.obj;
                // This return comes before the try, whose finally would otherwise call
                // onSetScreenOnState, so it is called here by hand to keep it at one call on every
                // path.
                if (TextUtils.isEmpty(str)) {
                    onSetScreenOnState();
                    onUploadFinishError();
                    if (requestErrorContinue()) {
                        afterRequestError();
                        return;
                    }
                    mPrompUtil.showPrompts(BaseActivity.this, "未返回任何内容");
                    return;
                }
                try {
                    // Every branch below returns, so no case falls through into the next channel.
                    switch (msg.what) {
                        case NetManager.MESSAGE_WHAT: {
                            switch (msg.arg1) {
                                case BaseNetClient.NET_SUCCESS:// 返回结果正确
                                    // arg2 为 9999999 时直接返回原始内容
                                    if (msg.arg2 == 9999999) {
                                        // This must be checked before the arg2 > 0 test: 9999999
                                        // is also positive, and without this order such a request
                                        // would get the parsed data field instead of the raw body.
                                        onUploadFinish(str);
                                        return;
                                    }
                                    // Only the data field reaches callbacks. It is re-serialised
                                    // with nulls dropped, so subclasses get JSON text rather than
                                    // the wrapper.
                                    BaseResponseRightVO brr = JsonUtils.fromJson(str, BaseResponseRightVO.class);
                                    Object json = brr.getData();
                                    if (json != null) {
                                        if (msg.arg2 > 0) {
                                            onUploadFinish(JsonUtils.toJsonIgnoreNull(json), msg.arg2);
                                            return;
                                        }
                                        onUploadFinish(JsonUtils.toJsonIgnoreNull(json));
                                        return;
                                    }
                                    // A success code with no data counts as a failure, but no
                                    // prompt is shown.
                                    onUploadFinishError();
                                    return;

                                // A 404 and NET_FAILED_CUSTOM_EXCEPTION only signal the error.
                                // Nothing is shown to the user.
                                case BaseNetClient.NET_FAILED_404_NOT_FOUND:
                                    onUploadFinishError();
                                    return;

                                // For these transport failures the body text is itself the
                                // message, so it is shown without JSON parsing, unless the request
                                // asked for silence with arg2 9999999.
                                case BaseNetClient.NET_FAILED_NO_ACTIVE_NETWORK:
                                case BaseNetClient.NET_FAILED_TIMEOUT_EXCEPTION:
                                case BaseNetClient.NET_FAILED_OTHER_EXCEPTION:
                                    onUploadFinishError();
                                    if (msg.arg2 == 9999999) {
                                        return;
                                    }
                                    mPrompUtil.showPrompts(BaseActivity.this, str);
                                    return;

                                // Here the body is an error object, and only its message field is
                                // shown.
                                case BaseNetClient.NET_FAILED_CUSTOM_NO_AUTHORIZE:
                                    onUploadFinishError();
                                    if (msg.arg2 == 9999999) {
                                        return;
                                    }
                                    BaseResponseErrorVO braErrR = JsonUtils.fromJson(str, BaseResponseErrorVO.class);
                                    String err = braErrR.getMessage();
                                    mPrompUtil.showPrompts(BaseActivity.this, err);
                                    return;

                                case BaseNetClient.NET_FAILED_CUSTOM_EXCEPTION:
                                    onUploadFinishError();
                                    return;

                                // On a token failure, the session is cleared either right away or
                                // once the user dismisses the dialog.
                                case BaseNetClient.NET_FAILED_TOKEN_ERROR:// 返回错误信息
                                    onUploadFinishError();
                                    if (msg.arg2 == 9999999) {
                                        return;
                                    }
                                    BaseResponseErrorVO brer = JsonUtils.fromJson(str, BaseResponseErrorVO.class);
                                    String errMsg = brer.getMessage();
                                    // Only the exact text "Unauthorized" is replaced with the
                                    // login-timeout message. Any other server message is shown as
                                    // it is.
                                    if (!TextUtils.isEmpty(errMsg) && errMsg.equals("Unauthorized")) {
                                        errMsg = "登录超时,请重新登录";
                                    }
                                    final int requestCode = msg.arg2;
                                    // For request code 2307 the session is cleared silently, with
                                    // no dialog and no navigation.
                                    if (requestCode == 2307) {
                                        SpCacheUtils.setCompanyCode("");
                                        SpCacheUtils.setSsoInfo(null);
                                        LoginStateContainer.pushState(false);
                                        SpCacheUtils.setAuthInfo(null);
                                        return;
                                    }
                                    // Clearing the session is deferred to the dialog's click, so
                                    // stored credentials survive until the user acknowledges the
                                    // message.
                                    mPrompUtil.showDialog(BaseActivity.this, errMsg, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mPrompUtil.closeDialog();
                                            SpCacheUtils.setCompanyCode("");
                                            SpCacheUtils.setSsoInfo(null);
                                            LoginStateContainer.pushState(false);
                                            SpCacheUtils.setAuthInfo(null);
                                            // Requests coded 19088743, 1193047 or 1193048 clear
                                            // the session but leave the user on the current
                                            // screen. All others unwind the activity stack and
                                            // open LoginBusinessActivity.
                                            if (!(requestCode == 19088743 ||
                                                    requestCode == 1193047 || requestCode == 1193048)) {
                                                mActivityManager.backToLoginActivity();
                                                Intent intent = new Intent(BaseActivity.this, LoginBusinessActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    return;

                                case BaseNetClient.NET_FAILED_CUSTOM_TOTAL_EXCEPTION:
                                    onUploadFinishError();
                                    if (msg.arg2 == 9999999) {
                                        return;
                                    }
                                    BaseResponseErrorVO errV = JsonUtils.fromJson(str, BaseResponseErrorVO.class);
                                    mPrompUtil.showPrompts(BaseActivity.this, errV.getMessage());
                                    return;
                            }
                            // Result codes not listed above end here without calling
                            // onUploadFinishError or showing any prompt.
                            return;
                        }
                        // On this channel a success code can still carry a business error, shown
                        // by isError or a missing data field.
                        case NetManager.MESSAGE_WHAT_GETORPOST: {
                            switch (msg.arg1) {
                                case BaseNetClient.NET_SUCCESS:// 返回结果正确
                                    if (msg.arg2 == 9999999) {
                                        onUploadFinish(str);
                                        return;
                                    }
                                    BaseReponseGetOrPostVO result = JsonUtils.fromJson(str, BaseReponseGetOrPostVO.class);
                                    Object json = result.getData();
                                    // If either the data is null or the error flag is set, the
                                    // response goes to the error path, even when data is present.
                                    if (json == null || result.isError()) {
                                        // 错误消息
                                        ArrayList<String> message = result.getMessage();
                                        // The message list is joined with commas and the last
                                        // comma is removed. For example, ["a","b"] becomes "a,b,"
                                        // and then "a,b". A null or empty list leaves "".
                                        String strMsg = "";
                                        if (message != null) {
                                            for (String m : message) {
                                                strMsg = strMsg + m + ",";
                                            }
                                        }
                                        if (!TextUtils.isEmpty(strMsg)) {
                                            strMsg = strMsg.substring(0, strMsg.length() - 1);
                                        }
                                        // By default the joined message is shown and
                                        // onUploadFinishError is not called. A subclass that
                                        // returns true from isHandleError gets the callback and no
                                        // prompt.
                                        if (!isHandleError()) {
                                            mPrompUtil.showPrompts(BaseActivity.this, strMsg);
                                        } else {
                                            onUploadFinishError();
                                        }
                                        return;
                                    }
                                    if (msg.arg2 > 0) {
                                        onUploadFinish(JsonUtils.toJsonIgnoreNull(json), msg.arg2);
                                        return;
                                    }
                                    onUploadFinish(JsonUtils.toJsonIgnoreNull(json));
                                    return;

                                case BaseNetClient.NET_FAILED_TOKEN_ERROR:// 返回错误信息
                                    onUploadFinishError();
                                    if (msg.arg2 == 9999999) {
                                        return;
                                    }
                                    BaseResponseErrorVO brer = JsonUtils.fromJson(str, BaseResponseErrorVO.class);
                                    String errMsg = brer.getMessage();
                                    if (!TextUtils.isEmpty(errMsg) && errMsg.equals("Unauthorized")) {
                                        errMsg = "登录超时,请重新登录";
                                    }
                                    final int requestCode = msg.arg2;
                                    if (requestCode == 2307) {
                                        SpCacheUtils.setCompanyCode("");
                                        SpCacheUtils.setSsoInfo(null);
                                        LoginStateContainer.pushState(false);
                                        SpCacheUtils.setAuthInfo(null);
                                        return;
                                    }
                                    mPrompUtil.showDialog(BaseActivity.this, errMsg, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mPrompUtil.closeDialog();
                                            SpCacheUtils.setCompanyCode("");
                                            SpCacheUtils.setSsoInfo(null);
                                            LoginStateContainer.pushState(false);
                                            SpCacheUtils.setAuthInfo(null);
                                            if (!(requestCode == 19088743 ||
                                                    requestCode == 1193047 || requestCode == 1193048)) {
                                                mActivityManager.backToLoginActivity();
                                                Intent intent = new Intent(BaseActivity.this, LoginBusinessActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    return;

                                // Any other result code is reported through onUploadFinishError,
                                // then either handed to afterRequestError or shown as raw text.
                                default:
                                    onUploadFinishError();
                                    if (requestErrorContinue()) {
                                        afterRequestError();
                                        return;
                                    }
                                    mPrompUtil.showPrompts(BaseActivity.this, str);
                                    return;
                            }
                        }
                        // SSO responses are passed on as raw text, with no JSON unwrapping.
                        case NetManager.MESSAGE_WHAT_SSO: {
                            if (msg.arg1 == BaseNetClient.NET_SUCCESS) { // 执行成功
                                if (str != null) {
                                    if (msg.arg2 > 0) {
                                        onUploadFinish(str, msg.arg2);
                                        return;
                                    }
                                    onUploadFinish(str);
                                    return;
                                }
                                onUploadFinishError();
                                return;
                            }
                            // On failure, a positive request code gets the raw body through the
                            // two-argument error callback. Otherwise only the no-argument callback
                            // runs.
                            if (msg.arg2 > 0) {
                                onUploadFinishError(str, msg.arg2);
                                return;
                            }
                            onUploadFinishError();
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Kept in its own try so that a subclass error thrown again while handling the
                    // first one cannot escape handleMessage and crash the main thread.
                    try {
                        onUploadFinishError();
                    } catch (Exception ex) {
                    }
                    e.printStackTrace();
                    LogUtil.printGlobalLog("数据解析错误:" + e.toString());
                } finally {
                    // Runs after every path inside the try, including the early returns, so the
                    // screen-on state is always refreshed once per message.
                    onSetScreenOnState();
                }
            }
        };
    }

    /**
     * Activity代码
     */
    protected abstract int getActivityCode();

    /**
     * A return value of -1 leaves the orientation to the system. Any other value is passed to
     * setRequestedOrientation.
     */
    protected abstract int getOrientation();

    /**
     * The lifecycle work is not done here. The aspect receives a closure and decides when to run
     * onCreateBody.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 经由 PermissionAspect 执行 onCreateBody
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // The closure state order is activity, bundle, join point. OnCreateClosure reads the
            // values back by these indexes, so the two must change together.
            aspect.adviceOnActivityCreate(new OnCreateClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The leading throw is never reached, because rethrow always throws. It is there only
            // so the method needs no return or throws clause.
            throw rethrow(throwable);
        }
    }


    /**
     * Runs the real onCreate work once PermissionAspect has invoked the closure.
     */
    void onCreateBody(Bundle savedInstanceState, JoinPoint joinPoint) {
        // Set before super.onCreate so the keyboard stays hidden and the window pans rather than
        // resizes from the first layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        try {
            // Errors from the subclass value or from setRequestedOrientation are swallowed, so the
            // activity still starts with its default orientation.
            if (getOrientation() != -1) {
                setRequestedOrientation(getOrientation());
            }
        } catch (Exception ex) {
        }
        // Window features have to be requested before any content view is set, so this stays ahead
        // of the subclass setup.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mPrompUtil = PromptUtil.getInstance();
        mCacheXmlUtil = CacheXmlUtil.getInstall();
        // Passing mHandler here is what routes every response from this NetManager to
        // handleMessage above.
        mNetManager = new NetManager(mHandler, this);
        mSDFileUtil = SDFileUtil.getInstall();
        mCacheStaticUtil = CacheStaticUtil.getInstall();
        mDBManager = DBManager.getInstall();
        mActivityManager = ActivityManager.getInstall();
        // Registered under the subclass code. closeActivity removes it with deleteActivity using
        // the same code.
        mActivityManager.addActivity(getActivityCode(), this);
        // 设置扫描接收广播
        mScanReceiver = new ScanReceiver();
        // The receiver and filter are only built here. Registration is tied to onResume and
        // onPause.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(BaseActivity.SCAN_BROADCAST_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A stored close flag makes every resumed screen finish itself. Registration below still
        // happens and is undone in onPause.
        if (mCacheXmlUtil.isActivityClose()) {
            finish();
        }
        try {
            // Registering and unregistering failures are swallowed, for example unregistering a
            // receiver that was never registered, so the lifecycle calls never crash.
            registerReceiver(mScanReceiver, mIntentFilter);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(mScanReceiver);
        } catch (Exception ex) {
        }
    }

    /**
     * Called with the trimmed code from ScanReceiver, only while the activity is between onResume
     * and onPause. The default does nothing.
     */
    public void onScan(String barcodeStr) {

    }

    /**
     * Called once for every response message handled by mHandler. The default does nothing.
     */
    public void onSetScreenOnState() {
    }

    /**
     * Location callback: a fix farther than the stored range from the stored shop centre sends the
     * user back to the login screen.
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (loc != null) {
            Double geoLat = loc.getLatitude();
            Double geoLng = loc.getLongitude();
            // Fixes with a zero latitude or longitude are skipped, so an empty fix cannot trigger
            // the exit.
            if (geoLat != 0 && geoLng != 0) {
                RangSetVO rsv = SpCacheUtils.getRangSet();
                // The arguments are passed as longitude first, then latitude, for both the device
                // and the centre. The stored range must be in the same unit that Distance returns
                // for the comparison to hold.
                Double distance = OtherUtil.Distance(geoLng, geoLat, OtherUtil.parseDouble(rsv.getCenterLng()), OtherUtil.parseDouble(rsv.getCenterLat()));
                Double range = OtherUtil.parseDouble(rsv.getRange());
                // The comparison is strict, so a device exactly at the range distance stays in the
                // app.
                if (distance > range) {
                    mActivityManager.backToLoginActivity();
                    showToast("你已经超出门店设置的使用范围,应用自动退出");
                    Intent intent = new Intent(BaseActivity.this, LoginBusinessActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Builds a new option each call, set for continuous battery-saving fixes every 2000 ms with a
     * 30000 ms network timeout and address lookup.
     */
    public AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        AMapLocationClientOption.AMapLocationMode mLocationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving;//设置定位模式
        mOption.setLocationMode(mLocationMode);
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so this changes the protocol for every option instance,
        // not only the one returned.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    protected boolean isCheckGps() {
        return true;
    }

    public void startLocation() {
    }

    /**
     * These overloads only forward to NetManager. Responses come back through mHandler into the
     * callbacks below.
     */
    public void request(Object paramEntity, UrlType type) {
        mNetManager.upload(paramEntity, type);
    }

    public void request(Object paramEntity, UrlType type, StringBuffer param) {
        mNetManager.upload(paramEntity, type, param);
    }

    public void request(Object paramEntity, UrlType type, String urlAll) {
        mNetManager.upload(paramEntity, type, urlAll);
    }

    /**
     * The overloads without isBodyParam pass false for it.
     */
    public void request(Object paramEntity, UrlType type, String urlCode, int continueJson) {
        mNetManager.upload(paramEntity, type, urlCode, false, continueJson);
    }

    public void request(Object paramEntity, UrlType type, String urlCode, boolean isBodyParam, int continueJson) {
        mNetManager.upload(paramEntity, type, urlCode, isBodyParam, continueJson);
    }

    public void request(Object paramEntity, String flowCode, UrlType type, int continueJson) {
        mNetManager.upload(paramEntity, flowCode, type, false, continueJson);
    }

    public void request(Object paramEntity, String flowCode, UrlType type, boolean isBodyParam, int continueJson) {
        mNetManager.upload(paramEntity, flowCode, type, isBodyParam, continueJson);
    }

    public void request(Object paramEntity, String flowCode, String urlCode) {
        mNetManager.upload(paramEntity, flowCode, urlCode);
    }

    public void request(Object paramEntity, UrlType type, String urlCode, StringBuffer param) {
        mNetManager.upload(paramEntity, type, urlCode, param);
    }

    public void request(Object paramEntity, UrlType type, String urlCode, StringBuffer param, int continueJson) {
        mNetManager.upload(paramEntity, type, urlCode, param, continueJson);
    }

    public void request(Object paramEntity, UrlType type, StringBuffer param, HashMap<String, FileBody> fileList) {
        mNetManager.upload(paramEntity, type, param, fileList);
    }

    public void request(Object paramEntity, String flowCode, UrlType type) {
        mNetManager.upload(paramEntity, flowCode, type);
    }

    public void request(Object paramEntity, String flowCode, UrlType type, StringBuffer param) {
        mNetManager.upload(paramEntity, flowCode, type, param);
    }

    public void request(Object paramEntity, String flowCode, UrlType type, StringBuffer param, HashMap<String, FileBody> fileList) {
        mNetManager.upload(paramEntity, flowCode, type, param, fileList);
    }

    public void requestGet(UrlType zkHttpAccess) {
        mNetManager.httpGetRequest(zkHttpAccess);
    }

    public void requestGet(UrlType zkHttpAccess, boolean isLink, String urlCode) {
        mNetManager.httpGetRequest(zkHttpAccess, isLink, urlCode);
    }

    public void requestPost(UrlType zkHttpAccess, ArrayList<NameValuePair> nvpList) {
        mNetManager.httpPostRequest(zkHttpAccess, nvpList);
    }

    public void requestPost(UrlType zkHttpAccess, ArrayList<NameValuePair> nvpList, boolean isTempParam, String girdCode) {
        mNetManager.httpPostRequest(zkHttpAccess, nvpList, isTempParam, girdCode);
    }

    public void requestPost(UrlType zkHttpAccess, ArrayList<NameValuePair> nvpList, boolean isTempParam, String girdCode, HashMap<String, FileBody> tempParamsFile, int continueJson) {
        mNetManager.httpPostRequest(zkHttpAccess, nvpList, isTempParam, girdCode, tempParamsFile, continueJson);
    }

    public void requestPost(UrlType zkHttpAccess, ArrayList<NameValuePair> nvpList, boolean isTempParam, String girdCode, String urlCode) {
        mNetManager.httpPostRequest(zkHttpAccess, nvpList, isTempParam, girdCode, urlCode);
    }

    /**
     * The GET variants pass true as the first argument and the POST variants pass false. All four
     * pass the same trailing arguments.
     */
    public void requestGet(String urlCode) {
        mNetManager.httpGetOrPostRequest(true, urlCode, true, "...");
    }

    public void requestGet(String urlCode, boolean isNormalUrl) {
        mNetManager.httpGetOrPostRequest(true, urlCode, true, "...", isNormalUrl);
    }

    public void requestPost(String urlCode) {
        mNetManager.httpGetOrPostRequest(false, urlCode, true, "...");
    }

    public void requestPost(String urlCode, boolean isNormalUrl) {
        mNetManager.httpGetOrPostRequest(false, urlCode, true, "...", isNormalUrl);
    }

    public void continueJsonResponse(String response) {
    }

    /**
     * 是否处理异常
     */
    public boolean isHandleError() {
        // Returning true sends business errors on the get-or-post channel to onUploadFinishError
        // instead of a prompt.
        return false;
    }

    /**
     * 提交完成字符串
     */
    public void onUploadFinish(String response) {
    }

    /**
     * Receives the unwrapped data when the request code in arg2 is positive and not 9999999, with
     * that code as requestType. The one-argument form gets raw bodies and calls with a zero
     * request code.
     */
    public void onUploadFinish(String response, int requestType) {
    }

    /**
     * Called only from a failed SSO response with a positive request code, and receives the raw
     * body.
     */
    public void onUploadFinishError(String response, int requestType) {
    }

    /**
     * 提交失败
     */
    public void onUploadFinishError() {
    }

    /**
     * Runs instead of a prompt for empty responses and for unlisted get-or-post codes, when
     * requestErrorContinue returns true.
     */
    public void afterRequestError() {
    }

    /**
     * 请求错误继续
     */
    public boolean requestErrorContinue() {
        // Returning true suppresses the prompt in those two cases and calls afterRequestError
        // instead.
        return false;
    }

    public boolean isFullScreen() {
        // Returning true makes onCreateBody add FLAG_FULLSCREEN to the window.
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
    }

    /**
     * Removes this screen from ActivityManager before finishing, so the manager's bookkeeping
     * matches the visible stack.
     */
    public void closeActivity() {
        mActivityManager.deleteActivity(getActivityCode());
        mPrompUtil.closeDialog();
        mPrompUtil.closeProgressDialog();
        finish();
    }

    public void closeActivity(Intent intent) {
        // The result is set before finish, because a result set after finishing would not reach
        // the caller.
        setResult(RESULT_OK, intent);
        closeActivity();
    }

    public void showToast(String alert) {
        ToastUtil.getInstall().showToast(alert);
    }

    /**
     * 退回到登录界面
     */
    public void exitApp() {
        // Uses the same unwind-then-open-login sequence as the token-error dialog, but does not
        // clear stored session data.
        mActivityManager.backToLoginActivity();
        Intent intent = new Intent(BaseActivity.this, LoginBusinessActivity.class);
        startActivity(intent);
    }

    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void writeLogFile(String fragmentId) {
        // 经由 PermissionAspect 检查权限后执行 writeLogFileBody
        try {
            // The closure state order is activity, fragment id, join point, which
            // WriteLogFileClosure relies on.
            JoinPoint joinPoint = Factory.makeJP(writeLogFileJoinPoint, this, this, fragmentId);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, fragmentId, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new WriteLogFileClosure(closureState).linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            if (annotation == null) {
                // Looks up the annotation on the first call only. This works because writeLogFile
                // is declared here with exactly one String parameter.
                annotation = BaseActivity.class.getDeclaredMethod("writeLogFile", String.class)
                        .getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns at once. subscribeOn moves the subscription, and with it doOnSubscribe, onto an io
     * thread, so the file write never runs on the caller's thread. The boolean result is
     * discarded.
     */
    static final void writeLogFileBody(BaseActivity activity, String fragmentId, JoinPoint clazzTarget) {
        // 在IO线程写入日志
        Observable.empty()
                .doOnSubscribe(disposable -> activity.writeLogInThread(fragmentId))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Returns false only for an IOException. Other exceptions are not caught here.
     */
    private boolean writeLogInThread(String fragmentId) {
        boolean isSuccess = true;
        try {
            StringBuffer jsonParams = new StringBuffer();
            LogFileVO lf = new LogFileVO();
            lf.setCompanyId(SpCacheUtils.getCompanyCode());
            lf.setJobId(SpCacheUtils.getJobId());
            // The fragment id is stored as the menu id. The other fields come from the cached
            // session values.
            lf.setMenuId(fragmentId);
            lf.setShopId(SpCacheUtils.getShopId());
            lf.setTime(DateUtils.getCurrentDate());
            lf.setUserId(SpCacheUtils.getEmployeeId());
            lf.setEmployee(SpCacheUtils.getOprEmployee());
            String newLogJsonStr = JsonUtils.toJson(lf);
            // 文件名
            String logPath = PickingUtil.getInstall().getManageLogPath() + File.separator + DateUtils.getCurrentSimpleDate() + ".txt";
            // The file name is the current short date plus ".txt", so every entry written on the
            // same date goes to the same file.
            File file = new File(logPath);
            // An existing file gets the JSON prefixed with a comma, while a newly created file
            // gets the bare JSON, so a file's first entry has no leading comma.
            if (file.exists()) {
                jsonParams.append(",");
                jsonParams.append(newLogJsonStr);
                OtherUtil.writeTxtFile(file, jsonParams.toString());
            } else {
                file.createNewFile();
                jsonParams.append(newLogJsonStr);
                OtherUtil.writeTxtFile(file, jsonParams.toString());
            }
        } catch (IOException e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    private void destroyLocation() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded as well as passed to super, so MPermissionUtils can resolve its own pending
        // permission requests.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 计算虚拟导航栏高度
     */
    private int getVirtualNavHeight() {
        // getMetrics gives the usable height, which excludes the navigation bar.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        Log.e("Height", "ScreenHeight: " + heightPixels);

        // The same DisplayMetrics is refilled with the full display size. The usable height was
        // copied out first, so it is not lost.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int realHeightPixels = dm.heightPixels;
        Log.e("Height", "RealHeight: " + heightPixels);

        // Returns the difference, or 0 when the real height is not larger. For example, 2160 real
        // and 2040 usable gives 120.
        return realHeightPixels > heightPixels ? realHeightPixels - heightPixels : 0;
    }

    /**
     * 捕获附加到窗口时抛出的异常
     */
    @Override
    public void onAttachedToWindow() {
        // An exception thrown by the framework while attaching is logged under the subclass name
        // instead of ending the activity.
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {
            LogUtil.e(this.getClass().getSimpleName(), e);
        }
    }

    @Override
    protected void onDestroy() {
        // mPrompUtil is assigned only in onCreateBody, so it can still be null here if that body
        // never got that far.
        if (mPrompUtil != null) {
            mPrompUtil.closeProgressDialog();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    // 使用 FragmentationActivityAttacherProvider 的默认实现
    @Override
    public void destroy() {
        FragmentationActivityAttacherProvider.super.destroy();
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable, checked or not, is thrown
        // without wrapping. At the call sites T is inferred as RuntimeException.
        throw (T) thrown;
    }

    /**
     * A non-static inner class, so it can call the enclosing activity's onScan.
     */
    public class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra(SCAN_BROADCAST_INTENT_NAME);
            // Null or empty extras are ignored. Surrounding whitespace is trimmed, so " 6901234
            // \n" reaches onScan as "6901234".
            if (!TextUtils.isEmpty(code)) {
                code = code.trim();
                onScan(code);
            }

        }
    }
}
