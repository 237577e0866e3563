/*
 * Runs the app's start screen. On first start it asks for agreement to the privacy terms, then
 * sets up push, permissions, a splash ad, an upgrade check and, when launched from the launcher,
 * an automatic login before handing over to a home screen. Control moves through asynchronous
 * callbacks: permission results and ad events call next(), and the version-check answer in
 * onUploadFinish opens the newVersionWait gate. next() then runs applyAuth, which chains token
 * refresh, user lookup, company choice and authorization fetch through the upload callbacks.
 * mHttpType records the request last sent, so each request sets it before sending; failed refresh
 * and authorization answers, and request errors during login, fall back to openHome.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.mob.adsdk.AdConfig;
import com.mob.adsdk.AdSdk;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyAlertDialog;
import com.jalreria.erp.custom.view.MyGridViewDialog;
import com.jalreria.erp.db.SqLiteUtil;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.globle.Mode;
import com.jalreria.erp.globle.User;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.common.message.MessageAccountBinder;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.mvp.base.util.MPermissionUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.DownBaseInfoService;
import com.jalreria.erp.service.GETUIIntentService;
import com.jalreria.erp.service.GETUIPushService;
import com.jalreria.erp.ui.common.BaseCompatActivity;
import com.jalreria.erp.upgrade.ApkUpgradeManager;
import com.jalreria.erp.upgrade.ApkUtils;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionCheckSDK;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.AuthorizeMenuVO;
import com.jalreria.erp.vo.AuthorizePmsVO;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.LoginSsoVo;
import com.jalreria.erp.vo.LoginUserVo;
import com.jalreria.erp.vo.db.RangSetVO;
import com.jalreria.erp.vo.response.ResponseLoginInVO;
import com.jalreria.erp.yx.DensityUtils;
import com.jalreria.erp.yx.SystemUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicNameValuePair;

public class WelcomeActivity extends BaseCompatActivity {
    private static final String TAG = "WelcomeActivity";
    // Splash ad load timeout in ms
    private static final int SPLASH_LOAD_TIMEOUT = 5 * 1000;
    /**
     * Request code for the runtime permission prompt; onRequestPermissionsResult loads the splash
     * ad only for answers carrying this code.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1024;

    /**
     * Request codes passed to request() and matched in the upload callbacks; the same values are
     * stored in mHttpType so the error callback without an action code can tell which request
     * failed.
     */
    private static final int HTTP_CHECK = 1;
    private static final int HTTP_SAVE_FILE = 5;
    private static final int HTTP_SAVE_FILE_TOKEN = 6;
    private static final int HTTP_USER = 18;
    private static final int HTTP_UPDATE_AUTH = 19;
    private static final int HTTP_AUTH_INFO = 20;
    /**
     * Message code that onDestroy removes from mHandler.
     */
    private static final int MESSAGE_TIME_SHECDULE = 291;
    /**
     * Company selection dialog, built once in initGridDialog and filled in showDialog when the
     * user belongs to more than one company.
     */
    private MyGridViewDialog dialog;

    private ProgressDialog mProgressDialog;
    private Handler mHandler;

    /**
     * Installed version code read in initViews; it stays -1 if the package lookup throws, and
     * httpCheck then ignores the version-check answer.
     */
    private int mVersion = -1;
    /**
     * Download address set in httpCheck and reused by the upgrade dialog's confirm button.
     */
    private String url = null;

    /**
     * Code of the request last sent; each request method sets it before sending, and the callbacks
     * without an action code read it.
     */
    private int mHttpType;

    // Last located position
    String pos_province;
    String pos_city;
    String pos_district;
    String pos_address;
    String pos_longitude;
    String pos_latitude;

    /**
     * Created in initLocation as a single-shot client; httpAuthInfo changes locationOption's mode
     * when the GPS mode is 1.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    /**
     * Starts true and is cleared by onLocationChanged when a fix lies outside the stored range;
     * nothing in this class sets it back, so a single fix outside the range makes modes 1 and 2
     * fail for the rest of this activity's life.
     */
    private boolean loginInRightArea = true;

    /**
     * Splash layout container the ad SDK draws the splash ad into.
     */
    private FrameLayout mContainer;

    /**
     * Log files gathered by upLoadLogFile; httpSaveFile deletes the files held here once the
     * server reports success.
     */
    private HashMap<String, FileBody> mMapFiles = new HashMap<>();
    /**
     * Upload token taken from the token answer in httpToken.
     */
    private String tokenFile;

    /**
     * Cache-directory path the new APK is downloaded to and installed from.
     */
    private String mApkFile;

    /**
     * Set in onPause and cleared in onResume. It lets onResume move on after the user returns from
     * a page the splash opened, and it stops onAdDismiss from moving on while the activity is
     * hidden.
     */
    private boolean mPaused;

    /**
     * Set until the version check has answered, and while a new version is being offered or
     * downloaded; blocks moving on.
     */
    private boolean newVersionWait = true;

    /**
     * Set when next() was held back before the version check answered; the answer moves on.
     */
    private boolean nextPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);

        SqLiteUtil.getInstall(this);
        // Show the privacy agreement on first start
        if (SpCacheUtils.isFirstLoad()) {
            showFirstLoadPop();
        } else {
            // Later starts go straight to setup; on the first start setup runs only once the user
            // agrees.
            initCodes();
        }

    }

    /**
     * Privacy agreement dialog shown on first start
     */
    private void showFirstLoadPop() {
        // The dialog is shown before its layout is set, because an AlertDialog builds its own
        // content when shown and would replace a layout set earlier. Making it not cancellable
        // means Back or an outside tap cannot dismiss it, so the user must choose.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (null == window) {
            return;
        }
        window.setContentView(R.layout.dialog_initmate);
        window.setGravity(Gravity.CENTER);

        TextView tv_content = window.findViewById(R.id.tv_content);
        TextView tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tv_agree = window.findViewById(R.id.tv_agree);

        // The agreement text is a single literal. The clickable span set below covers characters
        // 70 to 81 of it (end exclusive), so editing the text means moving those offsets.
        SpannableStringBuilder content2 = new SpannableStringBuilder();
        content2.append("        \u611f\u8c22\u60a8\u5bf9\u672c\u516c\u53f8\u7684\u652f\u6301!\u672c\u516c\u53f8\u975e\u5e38\u91cd\u89c6\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u548c\u9690\u79c1\u4fdd\u62a4\u3002\u4e3a\u4e86\u66f4\u597d\u5730\u4fdd\u969c\u60a8\u7684\u4e2a\u4eba\u6743\u76ca\uff0c\u5728\u60a8\u4f7f\u7528\u6211\u4eec\u7684\u4ea7\u54c1\u524d\uff0c\u8bf7\u52a1\u5fc5\u5ba1\u614e\u9605\u8bfb\u300a\u9690\u79c1\u653f\u7b56\u53ca\u7528\u6237\u534f\u8bae\u300b\u5185\u7684\u6240\u6709\u6761\u6b3e\uff0c\u5c24\u5176\u662f:\n 1.\u6211\u4eec\u5bf9\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u7684\u6536\u96c6/\u4fdd\u5b58/\u4f7f\u7528/\u5bf9\u5916\u63d0\u4f9b/\u4fdd\u62a4\u7b49\u89c4\u5219\u6761\u6b3e\uff0c\u4ee5\u53ca\u60a8\u7684\u7528\u6237\u6743\u5229\u7b49\u6761\u6b3e;\n 2. \u7ea6\u5b9a\u6211\u4eec\u7684\u9650\u5236\u8d23\u4efb\u3001\u514d\u8d23\u6761\u6b3e;\n 3.\u5176\u4ed6\u4ee5\u989c\u8272\u6216\u52a0\u7c97\u8fdb\u884c\u6807\u8bc6\u7684\u91cd\u8981\u6761\u6b3e\u3002\n        \u5982\u60a8\u5bf9\u4ee5\u4e0a\u534f\u8bae\u6709\u4efb\u4f55\u7591\u95ee\uff0c\u53ef\u901a\u8fc7\u4eba\u5de5\u5ba2\u670d\u6216\u53d1\u90ae\u4ef6\u81f3privacy@vendor-mail.example\u4e0e\u6211\u4eec\u8054\u7cfb\u3002\n        \u60a8\u70b9\u51fb\u201c\u540c\u610f\u5e76\u7ee7\u7eed\u201d\u7684\u884c\u4e3a\u5373\u8868\u793a\u60a8\u5df2\u9605\u8bfb\u5b8c\u6bd5\u5e76\u540c\u610f\u4ee5\u4e0a\u534f\u8bae\u7684\u5168\u90e8\u5185\u5bb9\u3002\u5982\u60a8\u540c\u610f\u4ee5\u4e0a\u534f\u8bae\u5185\u5bb9\uff0c\u8bf7\u70b9\u51fb\u201c\u540c\u610f\u201d\uff0c\u5f00\u59cb\u4f7f\u7528\u6211\u4eec\u7684\u4ea7\u54c1\u548c\u670d\u52a1!");

        // Link on the agreement title opens the agreement page
        content2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeActivity.this, FragmentActivity.class);
                intent.putExtra("url", "http://docs.company-site.example/js-mzsm/mzsm.html");
                intent.putExtra("action", 292);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_pos_primary));
                ds.setUnderlineText(false);
            }
        }, 70, 81, 0);
        // LinkMovementMethod makes the ClickableSpan react to taps; without it the text would show
        // but tapping would not open the page.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(content2, TextView.BufferType.SPANNABLE);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling quits the whole process, so the app cannot be used without agreeing.
                alertDialog.cancel();
                System.exit(0);
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing runs the normal setup and then clears the first-load flag, so later
                // starts skip this dialog and onResume may move on again.
                alertDialog.cancel();
                initCodes();
                SpCacheUtils.isFirstLoad(false);
            }
        });
    }

    /**
     * Sets up everything the splash needs once the terms are accepted, ending with the version
     * check whose answer opens the next() gate.
     */
    private void initCodes() {
        final Intent intent = getIntent();
        // This flag marks an intent that brought an already running task forward; the extra splash
        // is finished at once and no setup runs.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The Android ID is read and stored only after the primary rule has been agreed to.
        if (SpCacheUtils.isAgreePrimaryRule()) {
            SpCacheUtils.setAndroidId(Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        }
        // The temporary company code and the operating employee are cleared on every start;
        // reallyLoginIn stores the employee again after a login.
        SpCacheUtils.setTempCompanyCode("");
        SpCacheUtils.setOprEmployee("");
        // Offline mode is copied from preferences into the global flag before the layout is built.
        GlobalUtil.OFFLINE_MODE = SpCacheUtils.getOfflineMode();
        Mode.pullMode();
        setContentView(R.layout.activity_splash);

        mContainer = findViewById(R.id.container);
        PermissionCheckSDK.init(this);


        // The push SDK is started with the application context, with GETUIPushService as its
        // service and GETUIIntentService as its intent service.
        PushManager.getInstance().initialize(this.getApplicationContext(), GETUIPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GETUIIntentService.class);

        mApkFile = this.getCacheDir() + "/tempApk.apk";

        // initViews reads the version code and creates mHandler, and checkVersion below needs
        // both, so it must run first.
        initViews();
        initGridDialog();

        LogUtil.deleteRedundancy(5);
        mSDFileUtil.createImageDir();

        // The answer arrives later; until then newVersionWait holds next() back.
        checkVersion(mVersion);

        // Sets the shared default header and footer for SmartRefreshLayout instances created
        // afterwards. They are built with the application context, so they keep no reference to
        // the activity that creates them.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context.getApplicationContext()).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context.getApplicationContext()).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * Reads the version code, creates the progress dialog and the handler, sets the full-screen
     * window flags, and starts the splash ad or the permission request.
     */
    private void initViews() {
        try {
            // Only versionCode is needed, so no extra flags are requested. If the lookup throws,
            // mVersion stays -1 and httpCheck skips the answer.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    0);
            mVersion = info.versionCode;
        } catch (Exception e) {

        }

        mProgressDialog = new ProgressDialog(WelcomeActivity.this);
        // Handler on the main looper. It handles no messages, but checkVersion and httpCheck clear
        // its queue and onDestroy removes MESSAGE_TIME_SHECDULE from it.
        mHandler = new Handler(Looper.getMainLooper()) {
            private SoftReference<WelcomeActivity> welcomeActivitySoftReference = new SoftReference<>(WelcomeActivity.this);

            @Override
            public void handleMessage(Message msg) {
            }
        };

        // Draw into the display cutout area on Android 9+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            // The layout-stable and layout-fullscreen flags let content extend behind the status
            // bar, as well as into the cutout.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // When a permission request is sent this returns false, and the splash ad waits for
        // onRequestPermissionsResult; otherwise the ad loads right away.
        if (checkAndRequestPermission()) {
            loadSplashAd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MPermissionUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Auto login with the stored SSO token, refreshing it if expired
     */
    private void applyAuth() {
        // Without stored SSO data, or with auto login off, there is nothing to restore, so the
        // stored login state is cleared and the home screen opens.
        if (SpCacheUtils.getSsoInfo() == null || !SpCacheUtils.getAutoLogin()) {
            openHome();
            return;
        }
        LoginSsoVo loginSsoVo = SpCacheUtils.getSsoInfo();
        // All three times are in seconds: update_at is stamped from currentTimeMillis()/1000 when
        // a token pair is stored, and now_at is computed the same way.
        long expires_in = loginSsoVo.getExpires_in();
        long update_at = loginSsoVo.getUpdate_at();
        long now_at = System.currentTimeMillis() / 1000;
        long time = now_at - update_at;
        // Example: with expires_in 7200, an elapsed time of 3600 means the access token is still
        // used directly, while 9000 means it has expired and the refresh window below is checked.
        if (time < expires_in) {
            loginUser(loginSsoVo.getAccess_token());
            // MessageAccountBinder is handed the same access token the user request uses.
            MessageAccountBinder.getInstance().pushSSO(loginSsoVo.getAccess_token());
        } else {
            // refresh_token stays valid for 7 days
            long rt_expires = 7 * 24 * 60 * 60;
            // Example: time 9000 gives rt = 604800 - 9000 = 595800 > 0, so a refresh is tried;
            // once seven days have passed rt is zero or less and openHome runs.
            long rt = rt_expires - time;
            if (rt > 0) {
                updateAuth();
            } else {
                openHome();
            }
        }
    }

    /**
     * Exchanges the stored refresh token for a new token pair.
     */
    private void updateAuth() {
        // Without network a prompt is shown and no request is sent; closing the prompt ends the
        // activity.
        if (!NetUtils.hasActiveNetwork(this)) {
            mPrompUtil.showPrompts(this, "\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
            return;
        }
        // Setting mHttpType first lets onUploadFinishError() send a failure of this request to
        // openHome.
        mHttpType = HTTP_UPDATE_AUTH;
        Map<String, String> encryptParams = new HashMap<>();
        encryptParams.put("grant_type", "refresh_token");
        encryptParams.put("client_id", UrlManager.getClientId());
        encryptParams.put("client_secret", UrlManager.getClientSecret());
        // The refresh token is read from the stored SSO data; applyAuth calls here only when that
        // data exists.
        if (SpCacheUtils.getSsoInfo() != null) {
            encryptParams.put("refresh_token", SpCacheUtils.getSsoInfo().getRefresh_token());
        }
        // The answer arrives in onUploadFinish under HTTP_UPDATE_AUTH, which stores the new pair
        // and goes on to loginUser.
        request(encryptParams, "\u81ea\u52a8\u767b\u5f55\u4e2d\uff0c\u8bf7\u7a0d\u540e...", UrlType.OAUTH_TOKEN, true, HTTP_UPDATE_AUTH);
    }

    /**
     * Looks up the logged-in user with device and location details, or skips straight to the
     * authorization fetch when a company is already known.
     */
    private void loginUser(String token) {
        if (!NetUtils.hasActiveNetwork(this)) {
            mPrompUtil.showPrompts(this, "\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", view -> closeActivity());
            return;
        }
        // With a company already chosen, cached auth info present and auto login on, the user
        // lookup is skipped and authorization is fetched for that company directly.
        if (!TextUtils.isEmpty(SpCacheUtils.getCompanyCode()) && SpCacheUtils.getAuthInfo() != null && SpCacheUtils.getAutoLogin()) {
            authInfo();
            return;
        }
        mHttpType = HTTP_USER;
        Map<String, String> encryptParams = new HashMap<>();
        WifiInfo wifiInfo;
        wifiInfo = NetUtils.getWifiInfo(WelcomeActivity.this);

        encryptParams.put("ssid", wifiInfo.getSSID());

        // Location fields come from the last successful fix; before one arrives they are null.
        encryptParams.put("pos_province", pos_province);
        encryptParams.put("pos_city", pos_city);
        encryptParams.put("pos_district", pos_district);
        encryptParams.put("pos_address", pos_address);

        encryptParams.put("longitude", pos_longitude);
        encryptParams.put("latitude", pos_latitude);

        encryptParams.put("screen_width", String.valueOf(DensityUtils.getScreenWidth(this)));
        encryptParams.put("screen_height", String.valueOf(DensityUtils.getScreenHeight(this)));
        encryptParams.put("system_mode", SystemUtil.getSystemModel());
        encryptParams.put("device_brand", SystemUtil.getDeviceBrand());
        encryptParams.put("system_version", SystemUtil.getSystemVersion());
        encryptParams.put("IMEI", SystemUtil.getIMEI(this));
        // The answer is handled in onUploadFinish under HTTP_USER.
        request(encryptParams, "\u81ea\u52a8\u767b\u5f55\u4e2d\uff0c\u8bf7\u7a0d\u540e...", UrlType.API_USER, true, HTTP_USER);
    }

    /**
     * Fetches the user's authorization and configuration for the current company code.
     */
    private void authInfo() {
        if (!NetUtils.hasActiveNetwork(this)) {
            mPrompUtil.showPrompts(this, "\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
            return;
        }
        // Set before sending so onUploadFinishError() routes a failure here to openHome.
        mHttpType = HTTP_AUTH_INFO;
        Map<String, String> encryptParams = new HashMap<>();

        encryptParams.put("ssid", NetUtils.getWifiInfo(WelcomeActivity.this).getSSID());
        encryptParams.put("ssid_pwd", "");

        encryptParams.put("pos_province", pos_province);
        encryptParams.put("pos_city", pos_city);
        encryptParams.put("pos_district", pos_district);
        encryptParams.put("pos_address", pos_address);


        // On success the HTTP_AUTH_INFO answer goes to httpAuthInfo, which stores permissions and
        // completes the login.
        request(encryptParams, UrlType.AUTH_INFO, "\u81ea\u52a8\u767b\u5f55\u4e2d\uff0c\u8bf7\u7a0d\u540e...", true, HTTP_AUTH_INFO);
    }

    /**
     * Asks the server whether a newer version exists
     *
     * @param version current version code
     */
    private void checkVersion(int version) {
        // Without network the handler queue is cleared and the prompt closes the activity.
        // newVersionWait stays set, so from here on next() can only mark itself as pending.
        if (!NetUtils.hasActiveNetwork(this)) {
            mHandler.removeCallbacksAndMessages(null);
            mPrompUtil.showPrompts(this, "\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
            return;
        }

        // The check's answer comes to the one-argument onUploadFinish, which acts only when this
        // field holds HTTP_CHECK.
        mHttpType = HTTP_CHECK;

        ArrayList<NameValuePair> postParams = new ArrayList<>();
        NameValuePair clientKey = new BasicNameValuePair("client", "android");
        // The version code is sent as text; for example, 37 becomes "37".
        NameValuePair versionKey = new BasicNameValuePair("client_version", version + "");
        postParams.add(clientKey);
        postParams.add(versionKey);

        requestPost(UrlType.UPGRADE_CHECK, postParams, false, "\u65b0\u7248\u672c\u68c0\u6d4b");
    }

    @Override
    public void onUploadFinish(String data) {
        // The gate is opened before httpCheck runs, and httpCheck closes it again if an upgrade is
        // offered. A next() call held back earlier is then replayed, and it simply waits again in
        // that case.
        if (mHttpType == HTTP_CHECK) {
            newVersionWait = false;
            httpCheck(data);
            if (nextPending) {
                next();
            }
        }
    }

    @Override
    public void onUploadFinish(String data, int actionType) {
        // Answers to requests sent with an action code are routed by that code, not by mHttpType.
        switch (actionType) {
            case HTTP_SAVE_FILE:
                httpSaveFile(data);
                break;
            case HTTP_SAVE_FILE_TOKEN:
                httpToken(data);
                break;
            case HTTP_USER:
                Log.d(TAG, "onUploadFinish: HTTP_USER");
                if (!TextUtils.isEmpty(data)) {
                    // Login succeeds only for code 200 with a data block; anything else reaches
                    // the failure prompt below.
                    LoginUserVo loginUserVo = JsonUtils.fromJson(data, LoginUserVo.class);
                    if (loginUserVo != null && loginUserVo.getCode() == 200) {
                        LoginUserVo.LoginUserDataVo dataVo = loginUserVo.getData();
                        if (dataVo != null) {
                            // The user record is rebuilt from the answer before the company choice
                            // is made.
                            User.create();
                            User.pushName(dataVo.getName());
                            User.pushId(String.valueOf(dataVo.getId()));
                            User.pushPhoneNumber(dataVo.getMobile());

                            ArrayList<LoginUserVo.CompanyVO> companies = dataVo.getCompanies();
                            if (companies != null) {
                                // Exactly one company: its domain becomes the company code and
                                // authorization is fetched straight away.
                                if (companies.size() == 1) {
                                    SpCacheUtils.setCompanyCode(companies.get(0).getDomain());
                                    User.pushCompanyState();
                                    authInfo();
                                } else if (companies.size() == 0) {
                                    User.pushConsumerState();
                                    User.clearCompanyState();
                                    closeActivity();
                                    SpCacheUtils.setCompanyCode("");
                                    SpCacheUtils.setAuthInfo(null);
                                    ActivityCompat.startActivity(WelcomeActivity.this, new Intent(this, ConsumerHomeActivity.class), null);
                                } else {
                                    // Several companies: the selection dialog asks, and its
                                    // listener stores the choice and calls authInfo.
                                    showDialog(companies);
                                    User.pushCompanyState();
                                }
                                // Any non-null company list ends here; a null list, an empty body
                                // or a failed code reaches the failure prompt.
                                return;
                            }
                        }
                    }
                }
                // The prompt's button opens the business login page and closes this screen.
                mPrompUtil.showPrompts(this, "\u767b\u5f55\u5931\u8d25", view -> {
                    mPrompUtil.closeDialog();
                    startActivity(new Intent(this, LoginBusinessActivity.class));
                    closeActivity();
                });
                break;
            case HTTP_UPDATE_AUTH:
                Log.d(TAG, "onUploadFinish: HTTP_UPDATE_AUTH");
                if (!TextUtils.isEmpty(data)) {
                    LoginSsoVo loginSsoVo = JsonUtils.fromJson(data, LoginSsoVo.class);
                    if (loginSsoVo != null) {
                        // A refresh counts only when both tokens are present. The new pair is
                        // stamped with the current time in seconds, which applyAuth later compares
                        // against expires_in.
                        if (!TextUtils.isEmpty(loginSsoVo.getAccess_token()) && !TextUtils.isEmpty(loginSsoVo.getRefresh_token())) {
                            long update_at = System.currentTimeMillis() / 1000;
                            loginSsoVo.setUpdate_at(update_at);
                            SpCacheUtils.setSsoInfo(loginSsoVo);
                            // Marks the user as logged in, then continues with the user lookup
                            // just as applyAuth does for a valid token.
                            LoginStateContainer.pushState(true);
                            loginUser(loginSsoVo.getAccess_token());
                            MessageAccountBinder.getInstance().pushSSO(loginSsoVo.getAccess_token());
                            return;
                        }
                    }
                }
                // Any other refresh answer drops the stored login through openHome.
                openHome();
                break;
            case HTTP_AUTH_INFO:
                Log.d(TAG, "onUploadFinish: HTTP_AUTH_INFO");
                if (!TextUtils.isEmpty(data)) {
                    ResponseUserInfo responseUserInfo = JsonUtils.fromJson(data, ResponseUserInfo.class);
                    // The answer needs state true and a data block; the name, id and phone come
                    // from its user block.
                    if (responseUserInfo != null && responseUserInfo.isState()) {
                        AuthInfoVO authInfoVO = responseUserInfo.getData();
                        if (authInfoVO != null) {
                            SpCacheUtils.setAuthInfo(authInfoVO);
                            User.create();
                            User.pushName(authInfoVO.getUser().getUser_name());
                            User.pushId(authInfoVO.getUser().getUser_id());
                            User.pushPhoneNumber(authInfoVO.getUser().getShop_phone());
                            // An answer without a company switches to consumer mode; otherwise
                            // company mode is set.
                            if (authInfoVO.getCompany() == null) {
                                User.clearCompanyState();
                                User.pushConsumerState();
                            } else {
                                User.pushCompanyState();
                            }
                            // Only an answer with configs completes the login through
                            // httpAuthInfo. Without configs the user goes to openHome, which
                            // clears the auth info just stored.
                            if (authInfoVO.getConfigs() != null) {
                                httpAuthInfo(authInfoVO);
                                return;
                            }
                        }
                    }
                }
                openHome();
                break;
        }
    }

    @Override
    public void onUploadFinishError() {
        // Called without an action code, so the failure is routed by mHttpType, the request last
        // sent.
        switch (mHttpType) {
            // A failed log upload or token fetch just ends the splash.
            case HTTP_SAVE_FILE:
            case HTTP_SAVE_FILE_TOKEN:
                closeActivity();
                break;
            // A failure anywhere in the login chain drops the stored login and opens home.
            case HTTP_USER:
            case HTTP_UPDATE_AUTH:
            case HTTP_AUTH_INFO:
                openHome();
                break;
            case HTTP_CHECK:
                // A failed version check lets the start go on with the current version.
                newVersionWait = false;
                if (nextPending) {
                    next();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadFinishError(String errorDesc, int actionType) {
        // HTTP_USER and HTTP_UPDATE_AUTH have no break, so they log and fall through to
        // HTTP_AUTH_INFO, and all three end in openHome. Other codes are ignored here.
        switch (actionType) {
            case HTTP_USER:
                Log.d(TAG, "onUploadFinishError: HTTP_USER");
            case HTTP_UPDATE_AUTH:
                Log.d(TAG, "onUploadFinishError: HTTP_UPDATE_AUTH");
            case HTTP_AUTH_INFO:
                openHome();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is null when setup never ran, for example when the activity ends while the
        // first-start dialog is still open.
        if (null != mHandler) {
            mHandler.removeMessages(MESSAGE_TIME_SHECDULE);
        }
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
    }

    /**
     * Clears the SSO data, the login flag and the cached auth info before opening the business
     * home.
     */
    private void openHome() {
        // Drop the stored login state
        SpCacheUtils.setSsoInfo(null);
        LoginStateContainer.pushState(false);
        SpCacheUtils.setAuthInfo(null);
        openBusinessHome();
    }

    private void openNotLoginHome() {
        ARouter.getInstance().build("/module/homemap").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                closeActivity();
            }
        });
    }

    private void openBusinessHome() {
        Intent intent = new Intent(this, HomeMainActivity.class);
        intent.putExtra("fromWelcome", true);
        // NEW_TASK together with CLEAR_TASK empties the task before HomeMainActivity starts, so
        // Back cannot return to the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        closeActivity();
    }

    /**
     * Completes the login from the authorization answer: it stores permissions and the range
     * setting, runs the Wi-Fi and area checks, and starts home and the log upload.
     */
    private void httpAuthInfo(AuthInfoVO authInfoVO) {
        // The permission cache and its database table are rebuilt from scratch, with old entries
        // removed before the new ones are added.
        ResponseLoginInVO authorizeVO = authInfoVO.getConfigs();
        mCacheStaticUtil.clearAuthorize();
        mDBManager.deleteAll(AuthorizeVO.class, "pmsId");
        ArrayList<AuthorizeVO> addList = new ArrayList<>();
        ArrayList<AuthorizeTitleVO> pmsList = authorizeVO.getPms();
        if (pmsList != null) {

            mCacheStaticUtil.clearListAuthorizeTitle();
            ArrayList<AuthorizeTitleVO> noEmptyList = new ArrayList<>();
            // Titles without menus are left out of the title list, and every permission of every
            // menu becomes one AuthorizeVO row carrying that menu's id and name. Example: a title
            // with two menus of three permissions each adds six rows.
            for (AuthorizeTitleVO titleVo : pmsList) {
                ArrayList<AuthorizeMenuVO> menuVOS = titleVo.getMenus();
                if (menuVOS != null && menuVOS.size() > 0) {
                    noEmptyList.add(titleVo);
                    for (AuthorizeMenuVO menuVO : menuVOS) {
                        ArrayList<AuthorizePmsVO> pmsVOS = menuVO.getPermissions();
                        if (pmsVOS != null) {
                            for (AuthorizePmsVO pmsVO : pmsVOS) {
                                AuthorizeVO vo = new AuthorizeVO();
                                vo.setMenuId(menuVO.getMenuId());
                                vo.setMenuName(menuVO.getMenuName());
                                vo.setPmsId(pmsVO.getPmsId());
                                vo.setPmsName(pmsVO.getPmsName());

                                addList.add(vo);
                            }
                        }
                    }
                }
            }
            mCacheStaticUtil.setListAuthorizeTitle(noEmptyList);
        }
        // The flat list is written to the database and then mirrored into the in-memory cache.
        // Without a pms list an empty list is inserted, and the cache stays cleared.
        mDBManager.insert(AuthorizeVO.class, addList);
        for (AuthorizeVO vo : addList) {
            mCacheStaticUtil.addAuthorize(vo);
        }

        // The range setting always uses id 111; the old rows are deleted before it is inserted.
        RangSetVO vo = new RangSetVO();
        vo.setId(111);
        AuthInfoUserVO userVO = authInfoVO.getUser();
        if (userVO != null) {
            vo.setMode(OtherUtil.parseInt(userVO.getGpsMode()));
            vo.setRange(userVO.getGpsLimit());
            // gps is "ssid,lat,lng", "-1" marks an unset part
            String gps = userVO.getGps();
            if (!TextUtils.isEmpty(gps)) {
                // Example: "-1,30.5,114.3" leaves the SSID unset and stores both coordinates,
                // while a value with any other number of parts is ignored entirely.
                String[] gpsArr = gps.split(",");
                if (gpsArr != null && gpsArr.length == 3) {
                    if (!TextUtils.isEmpty(gpsArr[0]) && !gpsArr[0].equals("-1")) {
                        vo.setSsid(gpsArr[0]);
                    }
                    if (!TextUtils.isEmpty(gpsArr[1]) && !gpsArr[1].equals("-1")) {
                        vo.setCenterLat(gpsArr[1]);
                    }
                    if (!TextUtils.isEmpty(gpsArr[2]) && !gpsArr[2].equals("-1")) {
                        vo.setCenterLng(gpsArr[2]);
                    }
                }
            }
        }
        mDBManager.deleteAll(RangSetVO.class, "id");
        mDBManager.insert(RangSetVO.class, vo);
        // Also kept in preferences, where onLocationChanged reads the center and the range.
        SpCacheUtils.setRangSet(vo);

        // The Wi-Fi and area checks apply only when permission 375 is held and the employee id is
        // not "1"; a failing check sends the user to openHome instead of logging in.
        if (mCacheStaticUtil.hasAuthorize(375) && !"1".equals(SpCacheUtils.getEmployeeId())) {
            int mode = vo.getMode();
            if (mode == 3) { // wifi check
                // Mode 3 compares the current network with the stored SSID through
                // NetUtils.equalRouterIp.
                boolean sameWifi = NetUtils.equalRouterIp(this, vo.getSsid());
                if (!sameWifi) {
                    openHome();
                    return;
                }
            } else if (mode == 1) { // location area check
                // Mode 1 depends on loginInRightArea, which an earlier location fix may already
                // have cleared.
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                if (!loginInRightArea) {
                    openHome();
                    return;
                }
            } else if (mode == 2) { // wifi and location area check
                // Mode 2 needs both the Wi-Fi check and the area check to pass; any other mode
                // skips the checks.
                boolean sameWifi = NetUtils.equalRouterIp(this, vo.getSsid());
                if (!sameWifi) {
                    openHome();
                    return;
                }
                if (!loginInRightArea) {
                    openHome();
                    return;
                }
            }
        }
        // After the checks the login settings are stored and home opens. The upload-token request
        // and the log write follow, and the token answer starts the log collection.
        reallyLoginIn(authorizeVO);
        mHttpType = HTTP_SAVE_FILE_TOKEN;
        // The HTTP_SAVE_FILE_TOKEN answer goes to httpToken.
        request("", UrlType.GET_USER_UPLOAD_FILE_TOKEN, "", HTTP_SAVE_FILE_TOKEN);
        writeLogFile("9900");
    }

    /**
     * Stores the login flags from the configs, then starts the home activity and the base-data
     * download service.
     */
    private void reallyLoginIn(ResponseLoginInVO vo) {
        SpCacheUtils.setOprEmployee(vo.getOprEmployee() + "");
        SpCacheUtils.setPms275(vo.isPms275());
        SpCacheUtils.setPms530(vo.isPms530());
        SpCacheUtils.setIntegerToMoneyRadio(vo.getClientIntegralToMoneyRadix());
        // Printer settings are reset on each login.
        SpCacheUtils.setPrint(null);
        SpCacheUtils.setPrintServer(null);
        mCacheXmlUtil.setActivityClose(false);
        // Unlike openBusinessHome, this start uses no clear-task flags, so the splash stays until
        // the later token and log steps close it.
        startActivity(new Intent(this, HomeMainActivity.class));
        startService(new Intent(this, DownBaseInfoService.class));
    }

    /**
     * Keeps the upload token and moves on to gathering the log files.
     */
    private void httpToken(String data) {
        HashMap<String, Object> resultHashMap = JsonUtils.fromJson(data, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The answer is read as a generic map, and its "token" entry is kept in tokenFile.
        tokenFile = (String) resultHashMap.get("token");
        upLoadLogFile();
    }

    /**
     * Collects the log files of earlier days
     */
    private void upLoadLogFile() {
        // The log folder path comes from PickingUtil.
        StringBuilder stringBuilder = new StringBuilder(PickingUtil.getInstall().getManageLogPath());

        File file = new File(stringBuilder.toString());
        // Without a log folder nothing is gathered, and the method returns before closeActivity.
        if (!file.exists()) {
            LogUtil.printGlobalLog("\u672a\u627e\u5230\u64cd\u4f5c\u6587\u4ef6");
            return;
        }
        File[] tempList = file.listFiles();

        for (int i = 0; i < tempList.length; i++) {
            // Skip today's log, it is still being written
            if (!tempList[i].getName().equals(DateUtils.getCurrentSimpleDate() + ".txt")) {
                LogUtil.printGlobalLog("\u627e\u5230\u4e86\u6587\u4ef6\u540d\uff1a" + tempList[i].getName());
                // Each older log file is wrapped for a multipart upload under the key "files".
                FileBody fileBody = new FileBody(tempList[i]);
                mMapFiles.put("files", fileBody);
            }
        }
        // The activity closes once the files are gathered.
        closeActivity();
    }

    /**
     * Logs the upload result and, on success, deletes the uploaded log files before closing the
     * splash.
     */
    private void httpSaveFile(String data) {
        LogUtil.printGlobalLog("\u64cd\u4f5c\u6587\u4ef6\u6570\u636e:" + data);
        HashMap<String, Object> resultHashMap = JsonUtils.fromJson(data, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        String msg = (String) resultHashMap.get("msg");
        // Success is decided by the text of the data entry containing "true", so a plain true and
        // a map holding a true value both count.
        if (resultHashMap.get("data").toString().contains("true")) {
            if (TextUtils.isEmpty(msg)) {
                msg = "\u4e0a\u4f20\u6210\u529f";
            }
            // On success every file held in mMapFiles is deleted from disk, so the next collection
            // does not find it again.
            Set<Map.Entry<String, FileBody>> entries = mMapFiles.entrySet();
            for (Iterator<Map.Entry<String, FileBody>> iterator = entries.iterator(); iterator.hasNext(); ) {
                File file = iterator.next().getValue().getFile();
                if (file != null && file.exists()) {
                    file.delete();
                }

            }


        } else {
            // An empty msg is replaced by a fixed message in both branches before it is logged.
            if (TextUtils.isEmpty(msg)) {
                msg = "\u4e0a\u4f20\u5931\u8d25";
            }
        }
        LogUtil.printGlobalLog("\u64cd\u4f5c\u6587\u4ef6\u4e0a\u4f20:" + msg);
        closeActivity();
    }

    /**
     * Handles the version check result
     *
     * @param data server response
     */
    private void httpCheck(String data) {
        // The answer is ignored when it is empty or the installed version code is unknown; the
        // caller has already opened the gate, so the start goes on.
        if (!TextUtils.isEmpty(data) && mVersion != -1) {
            VersionCheckVO checkVO = JsonUtils.fromJson(data, VersionCheckVO.class);
            // The answer's error flag is what signals an upgrade here. It closes the gate again
            // and clears pending handler work before the download is offered.
            if (checkVO != null && checkVO.isError()) {
                newVersionWait = true;
                mHandler.removeCallbacksAndMessages(null);
                // The download address is passed through UrlConfig.route before use.
                url = UrlConfig.route("http://update.app-server.example:8080/app/download/g3");
                // Without version details the download starts at once. With details but an empty
                // description it also starts at once, skipping the dialog.
                if (checkVO.getVersion() == null) {
                    downloadApk(url);
                } else {
                    final MyAlertDialog myDialog = new MyAlertDialog(this, false);
                    myDialog.setTitle("\u65b0\u7248\u672c\u5347\u7ea7\u5185\u5bb9");
                    if (TextUtils.isEmpty(checkVO.getVersion().getDesription())) {
                        downloadApk(url);
                        return;
                    }
                    String[] descs;
                    // The description is split on commas, one part per line: "fix a,fix b" shows
                    // as two lines.
                    descs = checkVO.getVersion().getDesription().split(",");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < descs.length; i++) {
                        sb.append(descs[i]);
                        sb.append("\n");
                    }
                    myDialog.setMessage(sb.toString());
                    myDialog.setConfrimButtonText("\u786e\u5b9a");
                    myDialog.setConfrimButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            downloadApk(url);
                        }
                    });
                    myDialog.show();
                }
            }
        }
    }

    /**
     * Each download uses a new manager; its listener drives the progress dialog and reports the
     * result to onPostDownload.
     */
    private void downloadApk(String url) {
        ApkUpgradeManager manager = ApkUpgradeManager.createApkManager(this);
        manager.setDownloadApkListener(mDownloadApkListener);
        manager.downloadApk(url, mApkFile);
    }

    private ApkUpgradeManager.DownloadApkListener mDownloadApkListener = new ApkUpgradeManager.DownloadApkListener() {
        @Override
        public void onPreDownload() {
            // The progress dialog cannot be cancelled by the user, so the screen stays blocked
            // until the download ends.
            mProgressDialog.setCancelable(false);
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.setMessage("\u65b0\u7248\u672c\u4e0b\u8f7d\u4e2d...0%");
                mProgressDialog.show();
            }
        }

        @Override
        public void onStateChange(int state) {

        }

        @Override
        public void onSizeChange(int currentSize, int totalSize) {
            // A total of zero or less gives no percentage, and the message stays as it was.
            if (totalSize <= 0) {
                return;
            }
            // Example: 512 of 2048 gives 25.0, which OtherUtil then formats for the message.
            String percent = OtherUtil.formatDoubleKeep0(currentSize * 100.0f / (totalSize * 1.0f) + "");
            String message = "\u65b0\u7248\u672c\u4e0b\u8f7d\u4e2d..." + percent + "%";
            LogUtil.printGlobalLog(message);
            // Posting to the decor view runs the update on the main thread, whichever thread
            // reports progress.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.setMessage(message);
                }
            });
        }

        @Override
        public void onPostDownload(boolean isSuccess) {
            mProgressDialog.cancel();
            // Only a successful download whose archive has this app's package name and signatures
            // is installed, 500 ms later. newVersionWait stays set, so the splash does not move on
            // while the installer is open.
            if (isSuccess && isSignedLikeInstalledApp(mApkFile)) {
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApkUtils.install(WelcomeActivity.this, mApkFile);
                    }
                }, 500);
            } else {
                // Download failed or the package does not match this app, continue with the current version
                newVersionWait = false;
                next();
            }
        }
    };

    /**
     * True only when the downloaded archive names this package and carries the same signatures as
     * the installed app.
     */
    private boolean isSignedLikeInstalledApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            // Reads the signatures of the archive and of the installed app; Arrays.equals compares
            // them element by element, so their count and order must match too.
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any lookup failure, such as an unreadable archive, counts as no match.
            return false;
        }
    }


    /**
     * Prepares single-shot locating with the application context; the activity itself receives the
     * results in onLocationChanged.
     */
    @Override
    public void initLocation() {
        locationClient = new AMapLocationClient(AppContext.getAppContext());
        locationOption = getDefaultOption();
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
    }

    @Override
    public void startLocation() {
        // Does nothing until initLocation has created the client.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only a successful fix updates anything; a failed one leaves the earlier values in place.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();
            RangSetVO vo = SpCacheUtils.getRangSet();
            // Distance from the fix to the stored center, with longitude before latitude in both
            // pairs. Example: with range 500 and a distance of 650, loginInRightArea becomes
            // false.
            double v = OtherUtil.Distance(longitude, latitude, OtherUtil.parseDouble(vo.getCenterLng()), OtherUtil.parseDouble(vo.getCenterLat()));
            if (v > OtherUtil.parseDouble(vo.getRange())) {
                loginInRightArea = false;
            }
            // The address fields feed the next user and auth-info requests.
            pos_province = location.getProvince();
            pos_city = location.getCity();
            pos_district = location.getDistrict();
            pos_address = location.getAddress();
            pos_latitude = "" + location.getLatitude();
            pos_longitude = "" + location.getLongitude();
        }
    }

    /**
     * Company selection dialog
     */
    private void initGridDialog() {
        // Built once at setup, so it exists before any user answer needs it; the selection
        // listener continues the login chain.
        dialog = new MyGridViewDialog(this);
        dialog.setOnSelectListener(new MyGridViewDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, Object selectedItem) {
                // The selected item's key becomes the company code before authorization is
                // fetched.
                SpCacheUtils.setCompanyCode(((BaseSpinnerVO) selectedItem).getKey());
                authInfo();
            }
        });
        dialog.setTitle("\u8bf7\u9009\u62e9\u4f01\u4e1a");
        // Not cancellable and shown without a cancel button, so a company must be picked to go on.
        dialog.setCancelable(false);
        dialog.hideCancelBtn();
        dialog.setNumColumns(1);
        dialog.setExtraHeight();
    }

    /**
     * Turns each company into a BaseSpinnerVO from its name, domain and id (as text) and shows the
     * selection dialog.
     */
    private void showDialog(ArrayList<LoginUserVo.CompanyVO> companyVOList) {
        ArrayList<BaseSpinnerVO> dataList = new ArrayList<>();
        for (LoginUserVo.CompanyVO companyVO : companyVOList) {
            dataList.add(new BaseSpinnerVO(0, companyVO.getName(), companyVO.getDomain(), companyVO.getId() + ""));
        }
        dialog.setdata(dataList);
        dialog.show();
    }


    @Override
    protected int getActivityCode() {
        return 5;
    }

    @Override
    protected boolean isCheckGps() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }


    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning after a pause, for example after the ad opened another page, moves on. During
        // the first start, before agreement, nothing happens.
        if (mPaused && !SpCacheUtils.isFirstLoad()) {
            next();
        }
        // Cleared so that a later resume without a pause does not call next() again.
        mPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed here, so they do nothing on the splash.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied permissions are recorded so checkAndRequestPermission does not ask for them on
        // later starts.
        ArrayList<String> deniedList = MPermissionUtils.getDeniedPermissions(permissions, grantResults);
        if (deniedList.size() > 0) {
            SpCacheUtils.permissionIsDenied(deniedList);
        }
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // The permission prompt paused the activity; clearing mPaused stops onResume from
            // calling next() on top of the ad flow started here.
            mPaused = false;
            loadSplashAd();
        }
    }

    /**
     * Shows the splash ad, or initializes the ad SDK on its first run
     */
    private void loadSplashAd() {
        // With the rule agreed and the SDK set up on an earlier run, the splash ad is shown in
        // mContainer with a 5-second timeout. Otherwise the SDK is set up and marked as ready, and
        // the start moves on without an ad.
        if (SpCacheUtils.isAgreePrimaryRule() && SpCacheUtils.adHasInit()) {
            AdSdk.getInstance().loadSplashAd(this, "s1", mContainer, SPLASH_LOAD_TIMEOUT, new AdSdk.SplashAdListener() {
                @Override
                public void onAdLoad(String id) {
                    Log.d(TAG, "SplashAd onAdLoad");
                }

                @Override
                public void onAdShow(String id) {
                    Log.d(TAG, "SplashAd onAdShow");
                }

                @Override
                public void onAdClick(String id) {
                    Log.d(TAG, "SplashAd onAdClick");
                }

                @Override
                public void onAdDismiss(String id) {
                    Log.d(TAG, "SplashAd onAdDismiss");
                    // If dismissed while paused, onResume moves on instead once the user returns.
                    if (!mPaused) {
                        next();
                    }
                }

                @Override
                public void onError(String id, int code, String message) {
                    Log.d(TAG, "SplashAd onError: code=" + code + ", message=" + message);
                    // Any ad error moves on straight away, whether paused or not.
                    next();
                }
            });
        } else {
            AdConfig adConfig = new AdConfig.Builder()
                    .appId("YOUR_AD_APP_ID")
                    .multiProcess(false)
                    .debug(GlobalUtil.DEBUG)
                    .build();
            AdSdk.getInstance().init(this.getApplicationContext(), adConfig, null);
            SpCacheUtils.adHasInit(true);
            next();
        }
    }

    /**
     * Builds the list of missing runtime permissions and asks only for those not denied before;
     * true means the splash ad may load now.
     */
    @NeedPermission(permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    }, deniedMessage = "\u7f3a\u5c11\u6743\u9650\u53ef\u80fd\u5bfc\u81f4\u6743\u9650\u8f6f\u4ef6\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528", runIgnorePermission = true)
    private boolean checkAndRequestPermission() {
        // Runtime permissions exist only from Android 6.0 (M); earlier versions grant them at
        // install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> permissionList = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Nothing is missing, so the ad can load now.
        if (permissionList.isEmpty()) {
            return true;
        }
        String[] permissions = new String[permissionList.size()];
        permissionList.toArray(permissions);

        // Only ask for permissions the user has not denied before
        String[] quests = SpCacheUtils.permissionNoneDenied(permissions);
        // Example: if only location is missing and it was denied before, quests is empty and true
        // is returned without a prompt.
        if (quests.length == 0) {
            return true;
        }
        // The answer comes to onRequestPermissionsResult, which loads the splash ad; returning
        // false tells initViews not to load it now.
        requestPermissions(quests, PERMISSIONS_REQUEST_CODE);
        return false;
    }

    /**
     * Leaves the splash screen unless a new version is pending
     */
    private void next() {
        // An unanswered version check or a pending upgrade holds the user on this screen. The
        // check's answer and onPostDownload (on failure) release it.
        if (newVersionWait) {
            nextPending = true;
            return;
        }
        // From the launcher the login chain runs; otherwise this splash just closes without a
        // transition animation.
        if (isLauncher()) {
            applyAuth();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Whether the activity was started from the launcher
     */
    private boolean isLauncher() {
        // Both the launcher category and the MAIN action must be present.
        Intent intent = getIntent();
        return intent != null &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                Intent.ACTION_MAIN.equals(intent.getAction());
    }

    /**
     * Shape of the auth-info answer: a state flag, a message and the AuthInfoVO data block. Its
     * field names must match the answer's keys for JsonUtils to fill them.
     */
    class ResponseUserInfo {
        boolean state;
        String msg;
        AuthInfoVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public AuthInfoVO getData() {
            return data;
        }

        public void setData(AuthInfoVO data) {
            this.data = data;
        }
    }

    /**
     * Shape of the version-check answer; both accessor pairs read and write the same version
     * field.
     */
    private class VersionCheckVO {
        private boolean error;
        private VersionInfoVO version;

        public VersionCheckVO() {
        }

        public boolean isError() {
            return error;
        }

        public void setError(boolean error) {
            this.error = error;
        }

        public VersionInfoVO getVersionInfoVO() {
            return version;
        }

        public void setVersionInfoVO(VersionInfoVO version) {
            this.version = version;
        }

        public VersionInfoVO getVersion() {
            return version;
        }

        public void setVersion(VersionInfoVO version) {
            this.version = version;
        }
    }

    /**
     * Version details from the check; only the description is read, and it is split into the
     * upgrade dialog's lines.
     */
    private class VersionInfoVO {
        private String id;
        private String desription;
        private String created_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesription() {
            return desription;
        }

        public void setDesription(String desription) {
            this.desription = desription;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
