/*
 * Runs the login screen. It checks the account and password and, in operations mode, also an
 * employee number and a verification code. It then drives a chain of requests whose replies all
 * return through onUploadFinish, keyed by the HTTP_* tags: SSO token, then user lookup, then
 * company choice, then auth info. httpAuthInfo caches permissions and the GPS range, and
 * reallyLoginIn either finishes the screen or opens HomeMainActivity; the upload token and log
 * upload steps then close it. mNormalLogin, loginAsSuperAdministrator and the pos_* fields, which
 * location callbacks fill, are shared by every request builder.
 */
package com.jalreria.erp.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditTextMargin;
import com.jalreria.erp.custom.view.MyGridViewDialog;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.globle.Mode;
import com.jalreria.erp.globle.User;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.common.message.MessageAccountBinder;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.DownBaseInfoService;
import com.jalreria.erp.service.RefreshSsoService;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.AuthInfoCompanyVO;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.mime.content.FileBody;

/**
 * The prompt, cache and database helpers used throughout (mPrompUtil, mCacheXmlUtil,
 * mCacheStaticUtil, mDBManager) are inherited from BaseActivity, as are the request and location
 * callbacks overridden below.
 */
public class LoginNewActivity extends BaseActivity {
    /**
     * Request tags. Most requests carry one of these codes, and onUploadFinish and
     * onUploadFinishError(String, int) switch on that code to pick a handler.
     */
    public static final int HTTP_AUTH_INFO = 19088743;
    private static final int HTTP_LOGIN = 2;
    public static final int HTTP_LOGIN_SSO = 1193047;
    public static final int HTTP_USER = 1193048;
    /**
     * Set just before each request is sent, so it names the latest stage. onUploadFinishError()
     * reads it because that callback receives no tag.
     */
    private int mHttpType;
    private CharSequence[] charSequences = {"开发环境", "测试环境"};
    /**
     * Company picker built once in initGridDialog and filled by showDialog.
     */
    private MyGridViewDialog dialog;

    private Button mBtnLogin;
    AutoCompleteTextView mEtMyAccount;
    private EditText mEtPassword;
    CheckBox cbAutoLogin;
    private MyEditTextMargin mEtMyPassword;

    MyTypefaceTextView tvAutoLoginHint;
    private Button mBtnRegisterCompany;

    private Button mBtnForgetPsw;

    private static final int REQUEST_REGISTER = 1;
    private MyEditTextMargin mEtMyVarifyCode;
    private EditText mEtVarifyCode;
    TextView mTvVarifyCode;
    MyTypefaceTextView mBtnVarifyCode;
    private static final int HTTP_VARIFYCODE = 3;

    private String mTempCompanyCode;

    private static final int HTTP_SAVE_FILE = 5;
    private static final int HTTP_SAVE_FILE_TOKEN = 6;

    ImageView imgAccount;
    LinearLayout layoutImgAccount;
    LinearLayout layoutAutoLogin;
    MyTypefaceTextView menuTitle;
    LinearLayout layoutOperation;
    boolean loginAsSuperAdministrator; // 是否以超级管理员账户登陆

    private NotificationManager mNotificationManager;
    private PendingIntent mPd;
    private Notification baseNF;


    /**
     * Only the company registration screen is started with REQUEST_REGISTER. A non-empty phone it
     * returns fills the account box, with the cursor placed at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_REGISTER:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String phone = data.getStringExtra("phone");
                        if (!TextUtils.isEmpty(phone)) {
                            mEtMyAccount.setText(phone);
                            mEtMyAccount.setSelection(phone.length());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Injected from the KEY_SINGLE_BUNDLE extra; it decides what the back action does.
     */
    boolean returnAble = false;
    String route;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Injection runs before the extras are read, so returnAble and route come from the intent.
        // alreadyInHome and alreadyInDetail stay false unless their extras are present.
        ARouter.getInstance().inject(this);
        if(null!=intent){
            if (intent.hasExtra("alreadyInHome")) {
                alreadyInHome = intent.getBooleanExtra("alreadyInHome", false);
            }
            if(intent.hasExtra("alreadyInDetail")){
                alreadyInDetail = intent.getBooleanExtra("alreadyInDetail",false);
            }
        }

        // Views are bound here, before onResume writes into mEtMyAccount.
        setContentView(R.layout.activity_login_new);
        initViews();
        initGridDialog();
    }





    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Both are read from extras. When either is true, a completed login returns RESULT_OK to the
     * caller instead of opening the home screen.
     */
    boolean alreadyInHome;
    boolean alreadyInDetail;

    @Override
    protected void onResume() {
        // When the close flag is set, any prompt left open is dismissed and the flag is reset, so
        // this acts once; reallyLoginIn also clears it.
        if (mCacheXmlUtil.isActivityClose()) {
            mPrompUtil.closeDialog();
            mCacheXmlUtil.setActivityClose(false);
        }
        super.onResume();

        // In normal mode the newest history account, which addAccount keeps first, is restored on
        // every resume. This replaces whatever the box held before the pause.
        if (mNormalLogin) { // 普通登录
            List<String> list = getHistoryAccount();
            if (list != null && list.size() > 0) {
                mEtMyAccount.setText(list.get(0));
                mEtMyAccount.setSelection(list.get(0).length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A company picker still on screen is dismissed together with the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Without returnAble, back leaves through the /module/homemap route and finishes this
        // screen instead of returning to the previous one.
        if(returnAble){
            super.onBackPressed();
        }else{
            ARouter.getInstance().build("/module/homemap").navigation();
            finish();
        }

    }

    /**
     * 视图初始化
     */
    private void initViews() {
        imgAccount = (ImageView) findViewById(R.id.imgAccount);
        layoutImgAccount = (LinearLayout) findViewById(R.id.layoutImgAccount);
        mEtMyAccount = (AutoCompleteTextView) findViewById(R.id.customEtAccount);
        mEtMyPassword = (MyEditTextMargin) findViewById(R.id.customEtPassword);
        // A long press on the account image switches mode. Operations mode shows the
        // employee-number and code fields, hides the auto-login row and turns auto-login on.
        // Normal mode clears the temporary company code, which only operations mode writes.
        layoutImgAccount.setOnLongClickListener(v -> {
            mPrompUtil.showDialog(this, "请选择登录模式", "运维", "普通", v1 -> {
                mPrompUtil.closeDialog();
                mNormalLogin = false;
                imgAccount.setBackgroundResource(R.drawable.login_operate_img);
                layoutAutoLogin.setVisibility(View.GONE);
                layoutOperation.setVisibility(View.VISIBLE);
                SpCacheUtils.setAutoLogin(true);
            }, v12 -> {
                mPrompUtil.closeDialog();
                SpCacheUtils.setTempCompanyCode("");
                imgAccount.setBackgroundResource(R.drawable.login_user_img);
                mNormalLogin = true;
                layoutAutoLogin.setVisibility(View.VISIBLE);
                layoutOperation.setVisibility(View.GONE);
            });
            return true;
        });
        mEtPassword = mEtMyPassword.getEditText();
        mBtnLogin = (Button) findViewById(R.id.btnConfrim);
        // The login button always starts the chain with needBind false.
        mBtnLogin.setOnClickListener(view -> login(false));
        findViewById(R.id.menuBack).setOnClickListener(v -> onBackPressed());
        layoutAutoLogin = (LinearLayout) findViewById(R.id.layoutAutoLogin);
        cbAutoLogin = (CheckBox) findViewById(R.id.cbAutoLogin);
        tvAutoLoginHint = (MyTypefaceTextView) findViewById(R.id.tvAutoLoginHint);
        // Tapping the hint text toggles the checkbox, so the whole label acts as the switch.
        tvAutoLoginHint.setOnClickListener(view -> {
            cbAutoLogin.setChecked(!cbAutoLogin.isChecked());
        });
        cbAutoLogin.setChecked(true);
        mBtnRegisterCompany = (Button) findViewById(R.id.btnComRegister);
        // Both buttons open FragmentActivity with an action code that picks the screen. Only
        // registration waits for a result, which onActivityResult handles.
        mBtnRegisterCompany.setOnClickListener(view -> {
            Intent intent = new Intent(this, FragmentActivity.class);
            intent.putExtra("action", 1424);
            startActivityForResult(intent, REQUEST_REGISTER);
        });
        mBtnForgetPsw = (Button) findViewById(R.id.btnForgetPsw);
        mBtnForgetPsw.setOnClickListener(view -> {
            Intent intent = new Intent(this, FragmentActivity.class);
            intent.putExtra("mobile", mEtMyAccount.getText().toString());
            intent.putExtra("action", 513);
            startActivity(intent);
        });
        if (GlobalUtil.DEBUG) {
            mEtMyAccount.setText("13000000000");
            mEtPassword.setText("YOUR_PASSWORD");
        }
        menuTitle = (MyTypefaceTextView) findViewById(R.id.menuTitle);
        menuTitle.setOnLongClickListener(v -> true);


        mEtMyAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds listData on every change. Once more than two characters are typed, each
                // history account that starts with the text, but is not identical to it, is kept.
                // For history 13011112222,13099998888, typing 130 keeps both entries, while typing
                // 13011112222 keeps neither.
                listData.clear();
                if (null != s) {
                    String st = s.toString();
                    if (!TextUtils.isEmpty(st)) {
                        if (st.length() > 2) {
                            List<String> list = getHistoryAccount();
                            if (list != null && list.size() > 0) {
                                for (String item : list) {
                                    if (item.equals(st)) {

                                    } else if (item.startsWith(st)) {
                                        listData.add(item);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initOperateView();
    }


    /**
     * Choice 0 selects development mode with offline off; choice 1 selects test mode with offline
     * on. Both store the flag in preferences and in GlobalUtil. Any other value changes nothing,
     * but Mode.pushMode still runs.
     */
    private void onServerModeSelected(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                SpCacheUtils.setOfflineMode(false);
                GlobalUtil.OFFLINE_MODE = false;
                Mode.setMode(Mode.MODE_DEVELOP);
                showToast("已选择开发模式");
                break;
            case 1:
                SpCacheUtils.setOfflineMode(true);
                GlobalUtil.OFFLINE_MODE = true;
                Mode.setMode(Mode.MODE_TEST);
                showToast("已选择线下模式");
                break;
        }

        Mode.pushMode();
    }

    /**
     * Autocomplete candidates, rebuilt by the account TextWatcher.
     */
    List<String> listData = new ArrayList<>();


    private void initOperateView() {
        this.layoutOperation = (LinearLayout) findViewById(R.id.layoutOperation);
        mEtMyVarifyCode = (MyEditTextMargin) findViewById(R.id.customEtVerification);
        mEtVarifyCode = mEtMyVarifyCode.getEditText();
        etEmployeeNomber = (MyEditTextMargin) findViewById(R.id.etNo);
        mTvVarifyCode = (TextView) findViewById(R.id.tvVerifyCode);
        mBtnVarifyCode = (MyTypefaceTextView) findViewById(R.id.btnVerifyCode);
        mBtnVarifyCode.setOnClickListener(view -> onVaterifyCode());
    }


    /**
     * A cancelled java.util.Timer cannot schedule again, so httpVarifyCode replaces this with a
     * new Timer before each countdown. The handler nulls it when the countdown ends.
     */
    private Timer mTimer = new Timer();

    /**
     * Resets mTimeSecond to 60, then from the timer thread posts one message to mHandler at once
     * and another every second. The view changes happen in the handler on the main thread.
     */
    public void timerTask() {
        mTimeSecond = 60;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LoginNewActivity.this.mHandler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    /**
     * A null view is ignored; the window token of the given view selects which keyboard to close.
     */
    public void hideSoftInputWindow(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    MyEditTextMargin customEtVerification, etEmployeeNomber;


    /**
     * The employee number must parse to a value from 100 to 9999. For example, 0099 parses to 99
     * and is refused, and non-numeric text throws and gets the same prompt. Only the number is
     * sent, as code, and the reply reaches httpVarifyCode.
     */
    private void onVaterifyCode() {
        String etNo = null;
        try {
            etNo = etEmployeeNomber.getInputValue().trim();
            int et = Integer.parseInt(etNo);
            if (et < 100 || et > 9999) {
                mPrompUtil.showPrompts(this, "请输入有效的工号");
                return;
            }
        } catch (Exception e) {
            mPrompUtil.showPrompts(this, "请输入有效的工号");
            return;
        }
        hideSoftInputWindow(mEtMyAccount);
        mHttpType = HTTP_VARIFYCODE;
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("code", etNo);
        request(parameter, "...", UrlType.API_TOKEN_OPERATE, HTTP_VARIFYCODE);
    }

    /**
     * timerTask sets this to 60 before any tick is scheduled.
     */
    private int mTimeSecond = 30;
    /**
     * Each message is one countdown tick. Starting from 60, the first tick shows 59s, and the 60th
     * tick reaches 0: the label gives way to the button, and the timer is cancelled and dropped.
     * Runnables posted here by httpAuthInfo run their own code and cause no tick.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            --mTimeSecond;
            if (mTimeSecond <= 0) {
                mBtnVarifyCode.setVisibility(View.VISIBLE);
                mTvVarifyCode.setVisibility(View.GONE);
                try {
                    mTimer.cancel();
                    mTimer = null;
                } catch (Exception e) {
                }
            } else {
                mTvVarifyCode.setText("倒计时:" + mTimeSecond + "s");
            }
        }
    };

    private boolean mNormalLogin = true; // 普通登录或者运维登录

    /**
     * 登录
     */
    private void login(boolean needBind) {
        // needBind is stored for later stages.
        this.needBind = needBind;
        final String userName = mEtMyAccount.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            mPrompUtil.showPrompts(this, "请输入账号");
            return;
        }
        final String password = mEtMyPassword.getInputValue();
        if (TextUtils.isEmpty(password)) {
            mPrompUtil.showPrompts(this, "请输入密码");
            return;
        }
        // Operations mode adds its own checks; normal mode passes straight through.
        if (!checkOperate(userName)) {
            return;
        }

        if (mNormalLogin) { // 普通登录
            loginBySso(userName, password);
        } else { // 运维登录
            // Operations mode asks whether to use super rights. Either answer records
            // loginAsSuperAdministrator and sends the password as employeeNo-password-code, so
            // 1234, abc and 5678 become 1234-abc-5678.
            mPrompUtil.showDialog(this, "是否以超级权限登入？", "是", "否", v -> {
                mPrompUtil.closeDialog();
                loginAsSuperAdministrator = true;
                loginBySso(userName, etEmployeeNomber.getInputValue() + "-" + password + "-" + mEtMyVarifyCode.getInputValue());
            }, v -> {
                mPrompUtil.closeDialog();
                loginAsSuperAdministrator = false;
                loginBySso(userName, etEmployeeNomber.getInputValue() + "-" + password + "-" + mEtMyVarifyCode.getInputValue());
            });
        }
    }

    /**
     * Requests an OAuth token using the password grant plus the client id and secret. In
     * operations mode the same three-part string is also sent as op_auth_code, built from the
     * password field directly, and op_mode is 1 for super rights and 0 otherwise.
     */
    private void loginBySso(String username, String password) {
        mHttpType = HTTP_LOGIN_SSO;
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "password");
        map.put("client_id", UrlManager.getClientId());
        map.put("client_secret", UrlManager.getClientSecret());
        map.put("username", username);
        map.put("password", password);
        if (!mNormalLogin) {
            map.put("op_auth_code", etEmployeeNomber.getInputValue() + "-" + mEtMyPassword.getInputValue() + "-" + mEtMyVarifyCode.getInputValue());
            map.put("op_mode", loginAsSuperAdministrator ? "1" : "0");
        }
        request(map, "账号验证中...", UrlType.OAUTH_TOKEN, HTTP_LOGIN_SSO);
    }

    /**
     * Second stage, called once a token arrives. It sends device and position data. The pos_*
     * values are null until a successful location result, and Objects.requireNonNull throws a
     * NullPointerException if no Wi-Fi info is returned.
     */
    private void loginUser(String access_token) {
        mHttpType = HTTP_USER;
        Map<String, String> map = new HashMap<>();

        if (!mNormalLogin) {
            map.put("op_auth_code", etEmployeeNomber.getInputValue() + "-" + mEtMyPassword.getInputValue() + "-" + mEtMyVarifyCode.getInputValue());
            map.put("op_mode", loginAsSuperAdministrator ? "1" : "0");
        }
        map.put("ssid", Objects.requireNonNull(NetUtils.getWifiInfo(this)).getSSID());
        map.put("pos_province", pos_province);
        map.put("pos_city", pos_city);
        map.put("pos_district", pos_district);
        map.put("pos_address", pos_address);
        map.put("longitude", pos_longitude);
        map.put("latitude", pos_latitude);
        map.put("screen_width", DensityUtils.getScreenWidth(this) + "");
        map.put("screen_height", DensityUtils.getScreenHeight(this) + "");
        map.put("system_mode", SystemUtil.getSystemModel());
        map.put("device_brand", SystemUtil.getDeviceBrand());
        map.put("system_version", SystemUtil.getSystemVersion());
        map.put("IMEI", SystemUtil.getIMEI(this));

        request(map, "账号验证中...", UrlType.API_USER, HTTP_USER);
    }

    /**
     * Builds a LOGIN_IN request from both tokens, the SSID and the position, after clearing cached
     * pay-card VIP data. bindDevice adds bindDevice=Y, and isSuperPmsOperation=1 is sent only for
     * an operations-mode login with super rights. No request tag is passed.
     */
    private void login(String access_token, String refresh_token, boolean normal, boolean superPmsOperation, boolean bindDevice) {
        mHttpType = HTTP_LOGIN;
        SpCacheUtils.clearPayCardVip();

        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("refresh_token", refresh_token);
        map.put("ssid", NetUtils.getWifiInfo(this).getSSID());
        map.put("ssid_pwd", "");


        map.put("pos_province", pos_province);
        map.put("pos_city", pos_city);
        map.put("pos_district", pos_district);
        map.put("pos_address", pos_address);

        if (bindDevice) {
            map.put("bindDevice", "Y");
        }
        if (!normal && superPmsOperation) {
            map.put("isSuperPmsOperation", "1");
        }

        request(map, UrlType.LOGIN_IN, "账号验证中...");
    }


    /**
     * Fetches auth info for the company code stored just before this call; the reply is handled
     * under HTTP_AUTH_INFO.
     */
    private void authInfo() {
        mHttpType = HTTP_AUTH_INFO;
        Map<String, String> map = new HashMap<>();
        map.put("ssid", NetUtils.getWifiInfo(this).getSSID());
        map.put("ssid_pwd", "");

        map.put("pos_province", pos_province);
        map.put("pos_city", pos_city);
        map.put("pos_district", pos_district);
        map.put("pos_address", pos_address);

        request(map, UrlType.AUTH_INFO, "登录中...", HTTP_AUTH_INFO);
    }


    /**
     * 运维模式下，对数据进行检查
     */
    private boolean checkOperate(String account) {
        // Only operations mode is checked. It needs a mobile-number account, an employee number
        // from 100 to 9999 and a non-empty code. The first failure shows its prompt and returns
        // false.
        if (!mNormalLogin) {
            if (!OtherUtil.isMobileNumber(account)) {
                mPrompUtil.showPrompts(this, "请输入合法有效的手机号");
                return false;
            }
            try {
                int etNo = Integer.parseInt(etEmployeeNomber.getInputValue().trim());
                if (etNo < 100 || etNo > 9999) {
                    mPrompUtil.showPrompts(this, "请输入有效的工号");
                    return false;
                }
            } catch (Exception e) {
                mPrompUtil.showPrompts(this, "请输入有效的工号");
                return false;
            }

            if (TextUtils.isEmpty(mEtVarifyCode.getText().toString())) {
                mPrompUtil.showPrompts(this, "请输入验证码");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean requestErrorContinue() {
        return true;
    }

    /**
     * Configs from the auth info reply, kept for reallyLoginIn, which onLocationChanged can also
     * call later.
     */
    private ResponseLoginInVO mResponseLoginInVO;

    @Override
    public boolean isHandleError() {
        return true;
    }

    @Override
    public void onUploadFinish(String response) {

    }

    @Override
    public void onUploadFinish(String response, int activityCode) {
        // Routes each reply by the tag its request was sent with.
        switch (activityCode) {
            case HTTP_VARIFYCODE:
                httpVarifyCode(response);
                break;
            case HTTP_SAVE_FILE:
                httpSaveFile(response);
                break;
            case HTTP_SAVE_FILE_TOKEN:
                httpToken(response);
                break;
            case HTTP_LOGIN_SSO:
                // A token reply counts only if both the access token and the refresh token are
                // present. update_at is saved in epoch seconds, so 1700000000123 ms becomes
                // 1700000000. The refresh service starts, the token is pushed to listeners and the
                // user lookup follows. The break inside the block skips the failure toast.
                if (!TextUtils.isEmpty(response)) {
                    LoginSsoVo loginSsoVo = JsonUtils.fromJson(response, LoginSsoVo.class);

                    if (loginSsoVo != null && !TextUtils.isEmpty(loginSsoVo.getAccess_token()) && !TextUtils.isEmpty(loginSsoVo.getRefresh_token())) {
                        loginSsoVo.setUpdate_at(System.currentTimeMillis() / 1000);
                        SpCacheUtils.setSsoInfo(loginSsoVo);
                        startService(new Intent(this, RefreshSsoService.class));
                        // 通知sso信息已经更新
                        LoginStateContainer.pushState(true);
                        MessageAccountBinder.getInstance().pushSSO(loginSsoVo.getAccess_token());
                        loginUser(loginSsoVo.getAccess_token());
                        break;
                    }
                }
                showToast("获取授权失败");
                break;
            case HTTP_AUTH_INFO:
                // Success needs state true, data and configs; httpAuthInfo then carries on, and
                // the return skips openHome, which would report failure. The auth info is cached
                // even when configs are missing.
                if (!TextUtils.isEmpty(response)) {
                    ResponseUserInfo responseUserInfo = JsonUtils.fromJson(response, ResponseUserInfo.class);
                    if (responseUserInfo != null && responseUserInfo.isState()) {
                        AuthInfoVO authInfoVO = responseUserInfo.getData();
                        if (authInfoVO != null) {
                            SpCacheUtils.setAuthInfo(authInfoVO);
                            if (authInfoVO.getConfigs() != null) {
                                mResponseLoginInVO = authInfoVO.getConfigs();
                                httpAuthInfo(authInfoVO);
                                return;
                            }
                        }
                    }
                }
                openHome();
                break;
            case HTTP_USER:
                // Only code 200 with data counts. The id, phone and name are stored, then the
                // company count decides the path. One company is chosen automatically. None means
                // a customer account, which goes to ConsumerHomeActivity. Several open the picker.
                // A null company list falls through to the failure prompt.
                if (!TextUtils.isEmpty(response)) {
                    LoginUserVo loginUserVo = JsonUtils.fromJson(response, LoginUserVo.class);
                    if (loginUserVo != null) {
                        if (loginUserVo.getCode() == 200) {
                            LoginUserVo.LoginUserDataVo userDataVo = loginUserVo.getData();
                            if (userDataVo != null) {
                                User.create();
                                User.pushId(String.valueOf(userDataVo.getId()));
                                User.pushPhoneNumber(userDataVo.getMobile());
                                User.pushName(userDataVo.getName());
                                ArrayList<LoginUserVo.CompanyVO> companies = userDataVo.getCompanies();
                                if (companies != null) {
                                    if (companies.size() == 1) {
                                        if (!mNormalLogin) {
                                            // Operations mode keeps the code in the temporary
                                            // slot, so the normal company code is left as it was.
                                            SpCacheUtils.setTempCompanyCode(companies.get(0).getDomain());
                                        } else {
                                            SpCacheUtils.setCompanyCode(companies.get(0).getDomain());
                                        }
                                        authInfo();
                                        // 登记企业状态
                                        User.pushCompanyState();
                                    } else if (companies.size() == 0) { // 客户状态
                                        User.clearCompanyState();
                                        User.pushConsumerState();
                                        SpCacheUtils.setCompanyCode("");
                                        SpCacheUtils.setAuthInfo(null);
                                        // Customer accounts are added to history here from the
                                        // typed text, because reallyLoginIn is not reached on this
                                        // path.
                                        addAccount(mEtMyAccount.getText().toString());
                                        startActivity(new Intent(this, ConsumerHomeActivity.class));
                                        finish();
                                    } else {
                                        User.pushCompanyState();
                                        showDialog(companies);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                mPrompUtil.showPrompts(this, "登录失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPrompUtil.closeDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    private String tokenFile;

    /**
     * Stores the upload token from the reply's token field, then scans the log folder.
     */
    private void httpToken(String response) {
        Map<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        tokenFile = (String) map.get("token");

        upLoadLogFile();
    }

    /**
     * Caches permissions and the GPS range, completes the login, then asks for a file upload
     * token. Each title's menus are flattened into one AuthorizeVO per permission, so a title with
     * two menus of three permissions each yields six rows. Titles without menus are left out of
     * the title list. listAuthorize is a field that is appended to here, not cleared first.
     */
    private void httpAuthInfo(AuthInfoVO authInfoVO) {
        mCacheStaticUtil.clearAuthorize(); // 先清缓存中的权限

        ArrayList<AuthorizeTitleVO> pms = mResponseLoginInVO.getPms();
        if (pms != null) {
            mCacheStaticUtil.clearListAuthorizeTitle();
            ArrayList<AuthorizeTitleVO> arrayList = new ArrayList<AuthorizeTitleVO>();
            for (AuthorizeTitleVO authorizeTitleVO : pms) {
                ArrayList<AuthorizeMenuVO> menus = authorizeTitleVO.getMenus();
                if (menus != null && menus.size() > 0) {
                    arrayList.add(authorizeTitleVO);
                    for (AuthorizeMenuVO authorizeMenuVO : menus) {
                        ArrayList<AuthorizePmsVO> permissions = authorizeMenuVO.getPermissions();
                        if (permissions != null) {
                            for (AuthorizePmsVO authorizePmsVO : permissions) {
                                AuthorizeVO authorizeVO = new AuthorizeVO();
                                authorizeVO.setMenuId(authorizeMenuVO.getMenuId());
                                authorizeVO.setMenuName(authorizeMenuVO.getMenuName());
                                authorizeVO.setPmsId(authorizePmsVO.getPmsId());
                                authorizeVO.setPmsName(authorizePmsVO.getPmsName());
                                listAuthorize.add(authorizeVO);
                            }
                        }
                    }
                }
            }
            mCacheStaticUtil.setListAuthorizeTitle(arrayList);
        }
        if (listAuthorize != null) {
            // The database rewrite is posted to the main-thread handler, so it runs after this
            // method returns, while the memory cache below is filled at once.
            mHandler.post(new Runnable() { // 插数据库
                @Override
                public void run() {
                    mDBManager.deleteAll(AuthorizeVO.class, "pmsId");
                    mDBManager.insert(AuthorizeVO.class, listAuthorize);
                }
            });

            for (AuthorizeVO authorizeVO : listAuthorize) {
                mCacheStaticUtil.addAuthorize(authorizeVO);
            }
        }

        // Operations mode keeps the company from the reply as the temporary code and turns
        // auto-login on.
        if (!mNormalLogin) {
            AuthInfoCompanyVO company = authInfoVO.getCompany();
            if (company != null) {
                SpCacheUtils.setTempCompanyCode(company.getDomain());
            }
            SpCacheUtils.setAutoLogin(true);
        }
        final RangSetVO rangSetVO = setRange(authInfoVO);
        SpCacheUtils.setRangSet(rangSetVO);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDBManager.deleteAll(RangSetVO.class, "id");
                mDBManager.insert(RangSetVO.class, rangSetVO);
            }
        });

        // The upload token request below is issued even when reallyLoginIn finishes the activity.
        // Its reply leads through httpToken and upLoadLogFile to closeActivity, and its failure
        // closes the activity as well.
        reallyLoginIn(mResponseLoginInVO);
        // 获取操作文件上传凭证
        mHttpType = HTTP_SAVE_FILE_TOKEN;
        request("", UrlType.GET_USER_UPLOAD_FILE_TOKEN, "", HTTP_SAVE_FILE_TOKEN);
        writeLogFile("9900");
    }


    /**
     * The range setting of the login's user. gps must hold exactly 3 comma-separated parts
     * (ssid, lat, lng), and "-1" or empty means unset for that part.
     */
    private RangSetVO setRange(AuthInfoVO authInfoVO) {
        RangSetVO rangSetVO = new RangSetVO();
        rangSetVO.setId(111);
        AuthInfoUserVO user = authInfoVO.getUser();
        if (user != null) {
            rangSetVO.setMode(OtherUtil.parseInt(user.getGpsMode()));
            rangSetVO.setRange(user.getGpsLimit());
            String gps = user.getGps();
            if (!TextUtils.isEmpty(gps)) {
                // String.split drops trailing empty parts, so wifi,30.5, gives two parts and sets
                // nothing. By contrast, wifi,-1,120.1 sets only the SSID and the longitude.
                String[] split = gps.split(",");
                if (split != null && split.length == 3) {
                    if (!TextUtils.isEmpty(split[0]) && !split[0].equals("-1")) {
                        rangSetVO.setSsid(split[0]);
                    }
                    if (!TextUtils.isEmpty(split[1]) && !split[1].equals("-1")) {
                        rangSetVO.setCenterLat(split[1]);
                    }
                    if (!TextUtils.isEmpty(split[2]) && !split[2].equals("-1")) {
                        rangSetVO.setCenterLng(split[2]);
                    }
                }
            }
        }
        return rangSetVO;
    }

    /**
     * Filled by onLocationChanged on each successful location result and sent with the user, login
     * and auth requests; null before the first result.
     */
    String pos_province, pos_city, pos_district, pos_address, pos_longitude, pos_latitude;

    /**
     * Permission rows built by httpAuthInfo; the list outlives a single call.
     */
    ArrayList<AuthorizeVO> listAuthorize = new ArrayList<AuthorizeVO>();

    /**
     * 正式登录
     */
    private void reallyLoginIn(ResponseLoginInVO responseLoginInVO) {
        // Saves the config flags and clears any saved printer settings before the new session
        // starts.
        SpCacheUtils.setOprEmployee(responseLoginInVO.getOprEmployee() + "");
        SpCacheUtils.setPms275(responseLoginInVO.isPms275());
        SpCacheUtils.setPms530(responseLoginInVO.isPms530());
        SpCacheUtils.setIntegerToMoneyRadio(responseLoginInVO.getClientIntegralToMoneyRadix());
        SpCacheUtils.setPrint(null);
        SpCacheUtils.setPrintServer(null);
        mCacheXmlUtil.setActivityClose(false);
        SpCacheUtils.setAutoLogin(true);
        // Normal mode records the name from SpCacheUtils.getUserName, not the typed text.
        if (mNormalLogin) {
            addAccount(SpCacheUtils.getUserName());
        }
        startService(new Intent(this, DownBaseInfoService.class));
        // When opened from home or a detail screen, the caller gets RESULT_OK and this screen
        // finishes. Otherwise HomeMainActivity starts, and this screen stays until the upload
        // steps close it.
        if (alreadyInHome) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (alreadyInDetail) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(this, HomeMainActivity.class));
        }
        // 发出登录广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("LOGIN"));
    }

    /**
     * While set, a location result decides reallyLoginIn by the shop range; it is cleared each
     * time it is used.
     */
    private boolean checkAddress4Shop = false;

    /**
     * A state of true means a code was issued. The code from msg is reformatted, then filled in
     * and shown as a notification, but only in normal mode or debug builds; the countdown restarts
     * either way. A false state shows the server's msg, or the default text if msg is empty.
     */
    private void httpVarifyCode(String response) {
        Map<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        String data;
        String message = "获取授权码失败";
        if (map != null) {
            boolean b = (boolean) map.get("state");
            if (b) {
                data = "" + map.get("msg");
                data = OtherUtil.formatDoubleKeep0(data);
                if(!TextUtils.isEmpty(data) && (mNormalLogin || GlobalUtil.DEBUG)){
                    addNotification(data);
                    mEtVarifyCode.setText(data);
                }
                mBtnVarifyCode.setVisibility(View.GONE);
                mTvVarifyCode.setVisibility(View.VISIBLE);
                try {
                    // The old timer is cancelled and replaced, because a cancelled Timer rejects
                    // new tasks with IllegalStateException.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = new Timer();
                    timerTask();
                } catch (IllegalStateException i) {
                    i.printStackTrace();
                }
                // Demo mode is turned off once the account, password, company code and
                // verification code are all filled.
                if (!TextUtils.isEmpty(mEtMyAccount.getText().toString()) && !TextUtils.isEmpty(mEtMyPassword.getInputValue()) && !TextUtils.isEmpty(SpCacheUtils.getCompanyCode()) && !TextUtils.isEmpty(mEtMyVarifyCode.getInputValue())) {
                    SpCacheUtils.setAppDemoMode(false);
                }
            } else {
                message = (String) map.get("msg");
                message = TextUtils.isEmpty(message) ? "获取授权码失败" : message;
                PromptUtil.getInstance().showPrompts(this, message);
            }
        } else {
            PromptUtil.getInstance().showPrompts(this, message);

        }

    }

    @Override
    public void onUploadFinishError(String response, int errorCode) {
        // Only SSO failures are handled here. A reply mentioning reset_password clears the cached
        // SSO info, the auth info and the pushed token, and asks the user to reset the password.
        // Any other reply is shown as a wrong name or password.
        if (errorCode == HTTP_LOGIN_SSO) {
            if (!TextUtils.isEmpty(response) && response.contains("reset_password")) {
                mPrompUtil.showPrompts(this, "你的密码错误，请点击“忘记密码”重置你的密码！");
                SpCacheUtils.setSsoInfo(null);
                SpCacheUtils.setAuthInfo(null);
                MessageAccountBinder.getInstance().pushSSO(null);
            } else {
                showToast("用户名或密码有误");
            }
        }
    }

    @Override
    public void onUploadFinishError() {
        // Reads mHttpType, because this callback gets no tag. A failure in the upload steps still
        // closes the activity, returning RESULT_OK when it was opened from home or a detail
        // screen. An SSO failure clears alreadyInHome in both the field and the intent extra, plus
        // the company code. An auth info failure clears the company code and the auth info.
        if (mHttpType == HTTP_SAVE_FILE || mHttpType == HTTP_SAVE_FILE_TOKEN) {
            if (alreadyInHome) {
                setResult(Activity.RESULT_OK);
                closeActivity();
            } else if (alreadyInDetail) {
                setResult(Activity.RESULT_OK);
                closeActivity();
            } else {
                closeActivity();
            }
        } else {
            if (mHttpType == HTTP_LOGIN_SSO) {
                alreadyInHome = false;
                getIntent().putExtra("alreadyInHome", false);
                showToast("用户名或密码有误");
                SpCacheUtils.setCompanyCode("");
            } else if (mHttpType == HTTP_AUTH_INFO) {
                SpCacheUtils.setCompanyCode("");
                SpCacheUtils.setAuthInfo(null);
            }
        }
    }

    /**
     * Reports a failed login and clears the cached auth info; no home screen is opened.
     */
    private void openHome() {
        showToast("登录失败");
        SpCacheUtils.setAuthInfo(null);
    }

    /**
     * A data value whose text contains true counts as success, and each file held in mMapFiles is
     * then deleted. A missing msg is replaced by a default. In either case the activity closes,
     * with RESULT_OK when it was opened from home or a detail screen.
     */
    private void httpSaveFile(String response) {
        LogUtil.printGlobalLog("操作文件数据:" + response);
        Map<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        String msg = (String) map.get("msg");

        String res = map.get("data").toString();
        if (res.contains("true")) {
            msg = TextUtils.isEmpty(msg) ? "上传成功" : msg;
            for (Map.Entry<String, FileBody> entry : mMapFiles.entrySet()) {
                FileBody value = entry.getValue();
                File file = value.getFile();
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        } else {
            msg = TextUtils.isEmpty(msg) ? "上传失败" : msg;
        }
        LogUtil.printGlobalLog("操作文件上传:" + msg);

        if (alreadyInHome) {
            setResult(Activity.RESULT_OK);
            closeActivity();
        } else if (alreadyInDetail) {
            setResult(Activity.RESULT_OK);
            closeActivity();
        } else {
            closeActivity();
        }
    }


    /**
     * Keeps history as one comma-joined string, newest first and without duplicates. For history
     * b,a, adding a gives a,b and adding c gives c,b,a. The trailing comma is cut off before
     * saving.
     */
    private void addAccount(String account) {
        String historyAccount = mCacheXmlUtil.getHistoryAccount();
        if (TextUtils.isEmpty(historyAccount)) {
            mCacheXmlUtil.setHistoryAccount(account);
        } else {
            String[] account_str_array = historyAccount.split(",");
            if (account_str_array != null && account_str_array.length > 0) {
                List<String> list = new ArrayList<>();
                list.add(account);
                for (String item : account_str_array) {
                    if (!account.equals(item)) {
                        list.add(item);
                    }
                }
                StringBuffer sb = new StringBuffer();
                for (String item : list) {
                    sb.append(item);
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    mCacheXmlUtil.setHistoryAccount(sb.substring(0, sb.length() - 1));
                }
            }
        }
    }

    /**
     * Splits the saved history on commas. An empty or missing history gives an empty list rather
     * than null.
     */
    private List<String> getHistoryAccount() {
        List<String> list = new ArrayList<>();
        String historyAccount = mCacheXmlUtil.getHistoryAccount();
        if (!TextUtils.isEmpty(historyAccount)) {
            String[] account_str_array = historyAccount.split(",");
            if (account_str_array != null && account_str_array.length > 0) {
                for (String item : account_str_array) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Row adapter for history accounts. It reuses a recycled row and only resets the tvName text.
     */
    class HistoryAdapter extends ArrayAdapter<String> {

        private LayoutInflater mLif;

        public HistoryAdapter(Context context, List<String> list) {
            super(context, -1, list);
            mLif = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mLif.inflate(R.layout.activity_login_history_account_item, null);
                TextView textView = new TextView(LoginNewActivity.this);
                textView.setTextColor(getResources().getColor(R.color.mytitletextview_black_color));
                textView.setTextSize(14);
            }
            ((MyTypefaceTextView) convertView.findViewById(R.id.tvName)).setText(getItem(position));
            return convertView;
        }
    }

    private int Notification_ID_BASE = 110;

    /**
     * 上传操作文件
     */
    private void upLoadLogFile() {
        // Collects every file in the log folder except today's, whose name is
        // DateUtils.getCurrentSimpleDate plus .txt, into mMapFiles, then closes the activity.
        // Every match goes under the same files key, so the map ends up holding only the last file
        // listed. A missing folder is only logged, and the method returns without closing.
        String path = PickingUtil.getInstall().getManageLogPath();
        File file = new File(path);
        if (!file.exists()) {
            LogUtil.printGlobalLog("未找到操作文件");
            return;
        }
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            File filei = files[i];
            String today = DateUtils.getCurrentSimpleDate() + ".txt";
            if (!filei.getName().equals(today)) {
                LogUtil.printGlobalLog("找到了文件名：" + filei.getName());
                FileBody file_body = new FileBody(filei);
                mMapFiles.put("files", file_body);
            }
        }
        closeActivity();
    }

    /**
     * Files picked for upload; httpSaveFile deletes them after a successful upload.
     */
    private HashMap<String, FileBody> mMapFiles = new HashMap<String, FileBody>();

    @Override
    protected int getActivityCode() {
        return 1;
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    public void initLocation() {
        // Sets up a one-shot location request with this activity as the listener; startLocation
        // does nothing until this has run.
        locationClient = new AMapLocationClient(AppContext.getAppContext());
        //初始化定位参数
        locationOption = getDefaultOption();
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
    }

    @Override
    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }


    @Override
    protected boolean isCheckGps() {
        return false;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) { //定位成功回调信息，设置相关消息
                // When a shop check is pending, the position is compared with the cached range
                // centre. Farther than the range blocks the login and clears the SSO and auth
                // info; otherwise the login completes. The flag is cleared first, so each pending
                // check runs once.
                if (checkAddress4Shop) {
                    checkAddress4Shop = false;
                    Double latitude = location.getLatitude();
                    Double longitude = location.getLongitude();
                    RangSetVO rangSet = SpCacheUtils.getRangSet();
                    if (OtherUtil.Distance(longitude, latitude, OtherUtil.parseDouble(rangSet.getCenterLng()), OtherUtil.parseDouble(rangSet.getCenterLat())) > OtherUtil.parseDouble(rangSet.getRange())) {
                        mPrompUtil.showPrompts(this, "你已经超出门店设置的使用范围,不能登陆");
                        SpCacheUtils.setSsoInfo(null);
                        LoginStateContainer.pushState(false);
                        SpCacheUtils.setAuthInfo(null);
                    } else {
                        reallyLoginIn(mResponseLoginInVO);
                    }
                }
                // 获取详细地址
                pos_province = location.getProvince();// 省
                pos_city = location.getCity();// 市
                pos_district = location.getDistrict();// 县
                pos_address = location.getAddress();// 地址
                pos_latitude = location.getLatitude() + "";// 纬度
                pos_longitude = location.getLongitude() + "";// 经度
            } else { // 定位失败
                // A failed location result lets a pending login through without the range check.
                if (checkAddress4Shop) {
                    checkAddress4Shop = false;
                    reallyLoginIn(mResponseLoginInVO);
                }

            }
        }
    }


    private void initGridDialog() {
        dialog = new MyGridViewDialog(LoginNewActivity.this);
        // Picking a company stores its key as the temporary or the normal company code, depending
        // on the mode, and then requests auth info.
        dialog.setOnSelectListener((position, model) -> {
            BaseSpinnerVO baseSpinnerVO = (BaseSpinnerVO) model;
            if (!mNormalLogin) {
                SpCacheUtils.setTempCompanyCode(baseSpinnerVO.getKey());
            } else {
                SpCacheUtils.setCompanyCode(baseSpinnerVO.getKey());
            }
            authInfo();
        });
        dialog.setTitle("请选择企业");
        dialog.setCancelable(true);
        dialog.hideCancelBtn();
        dialog.setNumColumns(1);
        dialog.setExtraHeight();
    }




    private boolean needBind;

    private void showDialog(ArrayList<LoginUserVo.CompanyVO> companies) {
        // Fills the picker with one item per company, carrying its name, domain and id.
        ArrayList<BaseSpinnerVO> baseSpinnerVOS = new ArrayList<>();
        for (LoginUserVo.CompanyVO companyVO : companies) {
            baseSpinnerVOS.add(new BaseSpinnerVO(0, companyVO.getName(), companyVO.getDomain(), companyVO.getId() + ""));
        }
        dialog.setdata(baseSpinnerVOS);
        dialog.show();
    }

    /**
     * Shape of the auth info reply: a state flag, a message and the AuthInfoVO payload.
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

    private void addNotification(String message) {
        // Posts the code as a local notification whose tap intent is empty. build is used from API
        // 16 on, and getNotification below it.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent();
        mPd = PendingIntent.getActivity(this, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.flag_mesage_notifaction);
        builder.setTicker("示例短信验证码为" + message);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setContentText("你的验证码为" + message);
        builder.setContentTitle("示例短信验证");
        builder.setContentIntent(mPd);
        if (Build.VERSION.SDK_INT >= 16) {
            baseNF = builder.build();
        } else {
            baseNF = builder.getNotification();
        }
        if (mNotificationManager != null) {
            mNotificationManager.notify(110, baseNF);

        }
        mNotificationManager.notify(Notification_ID_BASE, baseNF);
    }
}
