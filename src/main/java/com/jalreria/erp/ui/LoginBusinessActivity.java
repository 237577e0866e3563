/*
 * Login screen for normal and operations ("运维") accounts, driven as a chain of asynchronous
 * requests. login validates the form, then loginBySso asks for an OAuth token, loginUser fetches
 * the user, the company is fixed directly or through the grid dialog, and authInfo loads
 * permissions and settings. Each request is tagged with a type code that onUploadFinish switches
 * on to start the next step, while each sender also stores that code in mHttpType so the untyped
 * onUploadFinishError knows what failed. mNormalLogin, toggled by a long press on the title,
 * changes the request parameters and which company-code slot is written. reallyLoginIn caches the
 * results and leaves the screen; onCreate itself runs only through PermissionAspect's around
 * advice.
 */
package com.jalreria.erp.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditTextMargin;
import com.jalreria.erp.custom.view.MyGridViewDialog;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.globle.ClientStateContainer;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.globle.User;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.common.message.MessageAccountBinder;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.DownBaseInfoService;
import com.jalreria.erp.service.RefreshSsoService;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.helper.BroadcastHelper;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.utils.PromptUtil;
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

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.entity.mime.content.FileBody;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/ui/login")
public class LoginBusinessActivity extends BaseActivity {
    /**
     * Static description of the onCreate execution join point, built once when the class loads and
     * reused by every onCreate call to make its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Registers the signature onCreate(Bundle savedInstanceState) returning void with the AspectJ
     * Factory, so the advice sees the real method identity.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LoginBusinessActivity.java", LoginBusinessActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.LoginBusinessActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 180);
    }

    /**
     * 手机号
     */
    String phoneNumber;
    /**
     * The account field stays editable while this is true or phoneNumber is empty; it is disabled
     * only when both this is false and a phone number is present.
     */
    boolean userNameChangable = true;
    String route;
    private final static int REQUEST_REGISTER = 1;
    /**
     * Read from launch extras; they decide how the screen ends: either return RESULT_OK to the
     * caller, or open HomeMainActivity.
     */
    boolean alreadyInHome;
    boolean alreadyInDetail;
    /**
     * Set by the ops-mode confirmation dialog and sent as op_mode "1" (true) or "0" (false) in the
     * token and user requests.
     */
    boolean loginAsSuperAdministrator;
    /*账号登录框背景*/
    ImageView imgAccount;
    /*账号登录框*/
    LinearLayout layoutImgAccount;
    /*是否可返回*/
    boolean returnAble = false;
    /*输入账号位置*/
    EditText mEtMyAccount;
    /*输入密码位置*/
    private MyEditTextMargin mEtMyPassword;
    /**
     * Inner EditText of mEtMyPassword, kept so reallyLoginIn can clear the typed password.
     */
    private EditText mEtPassword;
    /*登录菜单标题 长按切换运维入口*/
    MyTypefaceTextView menuTitle;
    private Button mBtnLogin, mBtnRegisterCompany, mBtnForgetPsw;
    /* 自动登录选项 */
    LinearLayout layoutAutoLogin;
    CheckBox cbAutoLogin;
    TextView tvRules;
    /**
     * Terms-agreement box; login refuses to proceed while it is unchecked, and its state is
     * persisted on every change.
     */
    CheckBox checkbox;
    MyTypefaceTextView tvAutoLoginHint;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // onCreate 经 PermissionAspect 织入，实际逻辑在 onCreate_aroundBody0
    static final void onCreate_aroundBody0(LoginBusinessActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super, so the real Activity.onCreate is reached through the
        // super$onCreate bridge.
        activity.super$onCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        // ARouter then fills any routed fields on this activity before the intent extras are read.
        ClientStateContainer.pushBusiness();
        ARouter.getInstance().inject(activity);
        // Extras override the field defaults only when present, so a missing key keeps the current
        // value rather than forcing false.
        if (intent != null) {
            if (intent.hasExtra("alreadyInHome")) {
                activity.alreadyInHome = intent.getBooleanExtra("alreadyInHome", false);
            }
            if (intent.hasExtra("alreadyInDetail")) {
                activity.alreadyInDetail = intent.getBooleanExtra("alreadyInDetail", false);
            }
        }
        // The layout must be inflated before initViews, because every findViewById there depends
        // on it.
        activity.setContentView(R.layout.activity_login_business);
        activity.initViews();

        // The company picker is built once here and only filled and shown later, when the user
        // belongs to several companies.
        activity.initGridDialog();
        StatusBarUtil.setColor(activity, Color.WHITE, 55);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Packs this, the Bundle and the join point into a closure and hands it to
            // PermissionAspect; the body in onCreate_aroundBody0 runs only if the advice proceeds.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.adviceOnActivityCreate(new LoginBusinessActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable from the advice, checked or not, propagate unchanged
            // instead of being wrapped.
            throw rethrow$(throwable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // When another screen set the activity-close flag, any open prompt is dismissed and the
        // flag cleared before resuming.
        if (mCacheXmlUtil.isActivityClose()) {
            mPrompUtil.closeDialog();
            mCacheXmlUtil.setActivityClose(false);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the company dialog so its window does not outlive the activity, and stops the
        // countdown stream so its callbacks no longer touch views after destroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != disposable) {
            disposable.dispose();
        }
    }

    private void initViews() {

        imgAccount = (ImageView) findViewById(R.id.imgAccount);
        Log.d("TAG", "initViews: phoneNumber="+phoneNumber);

        layoutImgAccount = (LinearLayout) findViewById(R.id.layoutImgAccount);
        mEtMyAccount = (EditText) findViewById(R.id.customEtAccount);
        // Enable rule: editable unless userNameChangable is false and a phoneNumber is present.
        if (userNameChangable || TextUtils.isEmpty(phoneNumber)) {
            mEtMyAccount.setEnabled(true);
        } else {
            mEtMyAccount.setEnabled(false);
        }
        mEtMyPassword = (MyEditTextMargin) findViewById(R.id.customEtPassword);
        menuTitle = (MyTypefaceTextView) findViewById(R.id.menuTitle);
        // Long press offers a mode choice: the first button switches to operations mode, the
        // second back to normal mode.
        menuTitle.setOnLongClickListener(v -> {
           //长按切换 运维登录和普通登录 逻辑
            mPrompUtil.showDialog(this, "请选择登录模式", "运维", "普通", v1 -> {
                mPrompUtil.closeDialog();
                // Operations mode shows the employee-number and verification layout, hides
                // auto-login and stores auto-login as on.
                mNormalLogin = false;
                imgAccount.setBackgroundResource(R.drawable.login_operate_img);
                layoutAutoLogin.setVisibility(View.GONE);
                layoutOperation.setVisibility(View.VISIBLE);

                SpCacheUtils.setAutoLogin(true);
            }, v1 -> {
                mPrompUtil.closeDialog();
                // Normal mode clears the temporary company code left by an operations login so it
                // is not reused.
                SpCacheUtils.setTempCompanyCode("");
                imgAccount.setBackgroundResource(R.drawable.login_user_img);
                mNormalLogin = true;
                layoutAutoLogin.setVisibility(View.GONE);
                layoutOperation.setVisibility(View.GONE);
            });
            return true;
        });

        mEtPassword = mEtMyPassword.getEditText();
        mBtnLogin = (Button) findViewById(R.id.btnConfrim);
        /*登录按钮功能*/
        mBtnLogin.setOnClickListener(v -> login(false));
        layoutAutoLogin = (LinearLayout) findViewById(R.id.layoutAutoLogin);
        cbAutoLogin = (CheckBox) findViewById(R.id.cbAutoLogin);
        mBtnRegisterCompany = (Button) findViewById(R.id.btnComRegister);
        // 企业注册
        mBtnRegisterCompany.setOnClickListener(v -> {
            Intent intent = new Intent(LoginBusinessActivity.this, FragmentActivity.class);
            intent.putExtra("action", 1424);
            // Started for a result, but onActivityResult only delegates to the superclass.
            startActivityForResult(intent,REQUEST_REGISTER);
        });
        // 忘记密码
        mBtnForgetPsw = (Button) findViewById(R.id.btnForgetPsw);
        mBtnForgetPsw.setOnClickListener(v -> {
            Intent intent = new Intent(LoginBusinessActivity.this, FragmentActivity.class);
            String phoneNum = "";
            // Dashes are removed before passing the mobile on, e.g. "138-1234-5678" becomes
            // "13812345678"; an empty field passes "".
            if (!TextUtils.isEmpty(mEtMyAccount.getText().toString())){
                phoneNum = mEtMyAccount.getText().toString().replace("-","");
            }
            intent.putExtra("mobile", phoneNum);
            intent.putExtra("action", 513);
            startActivity(intent);
        });
        // In DEBUG builds the account is prefilled; a non-empty phoneNumber set just below
        // overrides it because it is written later.
        if (GlobalUtil.DEBUG) {
            mEtMyAccount.setText("13900000000");
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            mEtMyAccount.setText(phoneNumber);
        }
        initOperateView();
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        // Restores the saved agreement state, and the listener writes each change back through the
        // boolean overload.
        checkbox.setChecked(SpCacheUtils.isAgreePrimaryRule());
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SpCacheUtils.isAgreePrimaryRule(isChecked);
        });

        tvRules = (TextView) findViewById(R.id.tvRules);
        tvRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginBusinessActivity.this, FragmentActivity.class);
                intent.putExtra("url", "http://terms.example/js-mzsm/mzsm.html");
                intent.putExtra("action", 292);
                startActivity(intent);
            }
        });
    }
    LinearLayout layoutOperation;
    MyEditTextMargin customEtVerification;
    private MyEditTextMargin mEtMyVarifyCode;
    private EditText mEtVarifyCode;
    MyEditTextMargin etEmployeeNomber;
    TextView mTvVarifyCode;
    Button mBtnVarifyCode;

    /**
     * Binds the operations-mode widgets; the verify button starts the authorization-code request.
     */
    private void initOperateView() {
        layoutOperation = (LinearLayout) findViewById(R.id.layoutOperation);
        mEtMyVarifyCode = (MyEditTextMargin) findViewById(R.id.customEtVerification);
        mEtVarifyCode = mEtMyVarifyCode.getEditText();
        etEmployeeNomber = (MyEditTextMargin) findViewById(R.id.etNo);
        mTvVarifyCode = (TextView) findViewById(R.id.tvVerifyCode);
        mBtnVarifyCode = (Button) findViewById(R.id.btnVerifyCode);
        mBtnVarifyCode.setOnClickListener((v) -> {
            onVaterifyCode();
        });
    }

    /**
     * Resets the counter to 60 and ticks every 1000 ms starting at once; each tick only posts
     * message 1 so mHandler updates the views on the main thread. mTimer must be a fresh,
     * uncancelled Timer, which httpVarifyCode creates just before calling this.
     */
    public void timerTask() {
        mTimeSecond = 60;
        // 周期的启动 Timer
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 0, 1000);// 定时器每隔1s，隔后发送
    }

    public void hideSoftInputWindow(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With a null view the keyboard is left as is.
        if (view != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /*获取运维授权码*/
    private void onVaterifyCode() {
        // inVerfy blocks repeat requests while the 60-second countdown runs; it is cleared only
        // when that countdown completes.
        if (inVerfy) return;
        String account;
        int nomber;
        try {
            account = etEmployeeNomber.getInputValue().trim();
            // The employee number must parse to 100..9999, e.g. "0042" parses to 42 and is
            // rejected, and "abc" throws NumberFormatException, caught below with the same prompt.
            nomber = Integer.parseInt(account);
            if (nomber < 100 || nomber > 9999) {
                mPrompUtil.showPrompts(this, "请输入有效的工号");
                return;
            }
        } catch (Exception e) {
            mPrompUtil.showPrompts(this, "请输入有效的工号");
            return;
        }

        inVerfy = true;
        // Any earlier countdown is stopped so two streams never write the button label.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // interval emits 0,1,...,59 one second apart, so the label shows 59-aLong: "倒计时59S" after
        // one second down to "倒计时0S"; completion restores "获取" and clears inVerfy.
        disposable = Flowable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    String tips = "倒计时%dS";
                    mBtnVarifyCode.setText(String.format(Locale.CHINA, tips, 59 - aLong));
                }, error -> {
                    error.printStackTrace();
                }, () -> {
                    mBtnVarifyCode.setText("获取");
                    inVerfy = false;
                });

        hideSoftInputWindow(mEtMyAccount);
        /*获得授权码*/
        mHttpType = HTTP_VARIFYCODE;
        HashMap<String, String> map = new HashMap<>();
        map.put("code", account);
        request(map, "...", UrlType.API_TOKEN_OPERATE, HTTP_VARIFYCODE);
    }

    private void login(boolean needBind) {
        this.needBind = needBind;
        // Checks run in order: agreement, non-empty account, non-empty password, then
        // operations-mode fields; the first failure shows a prompt and stops.
        if (!checkbox.isChecked()) {
            mPrompUtil.showPrompts(this, "请阅读并同意使用条款及免责声明");
            return;
        }
        // All dashes are stripped, so a formatted number is sent as plain digits.
        final String account = mEtMyAccount.getText().toString().replaceAll("-", "");
        if (TextUtils.isEmpty(account)) {
            mPrompUtil.showPrompts(this, "请输入账号");
            return;
        }

        final String password = mEtMyPassword.getInputValue();
        if (TextUtils.isEmpty(password)) {
            mPrompUtil.showPrompts(this, "请输入密码");
            return;
        }

        // checkOperate always passes in normal mode, so this only stops operations-mode logins.
        if (!checkOperate(account)) return;

        if (mNormalLogin) {
            loginBySso(account, password);
        } else {
            // Operations mode asks whether to log in with super permission; both answers send the
            // password as "{工号}-{密码}-{验证码}", e.g. 1234, abc and 5678 give "1234-abc-5678", and
            // differ only in op_mode.
            mPrompUtil.showDialog(this, "是否以超级权限登入？", "是", "否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPrompUtil.closeDialog();
                    loginAsSuperAdministrator = true;
                    loginBySso(account, etEmployeeNomber.getInputValue()
                            + "-" + password + "-" + mEtMyVarifyCode.getInputValue());
                }
            }, v -> {
                mPrompUtil.closeDialog();
                loginAsSuperAdministrator = false;
                loginBySso(account, etEmployeeNomber.getInputValue()
                        + "-" + password + "-" + mEtMyVarifyCode.getInputValue());
            });
        }
    }
    /*从sso获取 jason*/
    private void loginBySso(String account, String password) {
        // OAuth password-grant form; the reply arrives in onUploadFinish as HTTP_LOGIN_SSO.
        mHttpType = HTTP_LOGIN_SSO;
        HashMap<String, String> map = new HashMap<>();
        map.put("grant_type", "password");
        map.put("client_id", UrlManager.getClientId());
        map.put("client_secret", UrlManager.getClientSecret());
        map.put("username", account);
        map.put("password", password);
        // op_auth_code is rebuilt from the raw field values on each call, and op_mode follows
        // loginAsSuperAdministrator.
        if (!mNormalLogin) {
            /* 授权认证，格式：{运维工号}-{密码}-{验证码}  */
            map.put("op_auth_code", etEmployeeNomber.getInputValue() + "-" + mEtMyPassword.getInputValue() + "-" + mEtMyVarifyCode.getInputValue());
            map.put("op_mode", loginAsSuperAdministrator ? "1" : "0");
        }
        request(map, "账号验证中...", UrlType.OAUTH_TOKEN, HTTP_LOGIN_SSO);
    }
    /** 请求用户的基础信息 */
    private void loginUser(String access_token) {
        mHttpType = HTTP_USER;
        HashMap<String, String> map = new HashMap<>();
        if (!mNormalLogin) {
            /* 授权认证，格式：{运维工号}-{密码}-{验证码} */
            map.put("op_auth_code", etEmployeeNomber.getInputValue() + "-" + mEtMyPassword.getInputValue() + "-" + mEtMyVarifyCode.getInputValue());
            map.put("op_mode", loginAsSuperAdministrator ? "1" : "0");
        }
        // The pos_ values come from the last successful location fix in onLocationChanged and are
        // null until one arrives.
        map.put("ssid", NetUtils.getWifiInfo(this).getSSID()); //ssid
        map.put("pos_province", pos_province);
        map.put("pos_city", pos_city);
        map.put("pos_district", pos_district);
        map.put("pos_address", pos_address);
        map.put("longitude", pos_longitude);
        map.put("latitude", pos_latitude);
        map.put("screen_width", "" + DensityUtils.getScreenWidth(this)); //屏幕分辨率（宽）
        map.put("screen_height", "" + DensityUtils.getScreenHeight(this)); //屏幕分辨率（高）
        map.put("system_mode", SystemUtil.getSystemModel()); //手机型号
        map.put("device_brand", SystemUtil.getDeviceBrand()); //手机品牌
        map.put("system_version", SystemUtil.getSystemVersion()); //手机系统版本
        map.put("IMEI", SystemUtil.getIMEI(this)); //手机IMEI序列号

        // The reply is handled as HTTP_USER, which picks the company and continues to authInfo.
        request(map, "账号验证中...", UrlType.API_USER, HTTP_USER);

    }
    /** 请求授权信息 */
    private void authInfo() {
        // Uses the request overload that takes the UrlType second and the progress text third; the
        // reply is handled as HTTP_AUTH_INFO.
        mHttpType = HTTP_AUTH_INFO;
        HashMap<String, String> map = new HashMap<>();
        map.put("ssid", NetUtils.getWifiInfo(this).getSSID());
        map.put("ssid_pwd", "");
        map.put("pos_province", pos_province);
        map.put("pos_city", pos_city);
        map.put("pos_district", pos_district);
        map.put("pos_address", pos_address);
        request(map, UrlType.AUTH_INFO, "登录中...", HTTP_AUTH_INFO);
    }

    // 检查运维模式需要检查的相关信息
    private boolean checkOperate(String account) {
        // Normal mode skips all checks; operations mode needs a valid mobile account, a 100..9999
        // employee number and a non-empty verification code.
        if (!mNormalLogin){
            if (!OtherUtil.isMobileNumber(account)){
                mPrompUtil.showPrompts(this,"请输入合法有效的手机号");
                return false;
            }
            String smallNumber = etEmployeeNomber.getInputValue().trim();
            int nomber = 0;
            try{
                nomber = Integer.parseInt(smallNumber);
                if (nomber < 100 || nomber > 9999) {
                    mPrompUtil.showPrompts(this, "请输入有效的工号");
                    return false;
                }
            }catch (Exception e){
                mPrompUtil.showPrompts(this, "请输入有效的工号");
                return false;
            }
            if (TextUtils.isEmpty(mEtVarifyCode.getText().toString())){
                mPrompUtil.showPrompts(this, "请输入验证码");
                return false;
            }
        }
        return true;
    }
    /**
     * Request type codes passed to request and echoed back as the type of onUploadFinish and
     * onUploadFinishError(String, int).
     */
    private static final int HTTP_LOGIN = 2;
    /** 获取验证码 */
    private static final int HTTP_VARIFYCODE = 3;
    private static final int HTTP_SAVE_FILE = 5;
    private static final int HTTP_SAVE_FILE_TOKEN = 6;
    /** 请求用户信息 */
    public final static int HTTP_USER = 1193048;
    /** oauth Token登入*/
    public final static int HTTP_LOGIN_SSO = 1193047;
    /** 加载属性信息 */
    public final static int HTTP_AUTH_INFO = 19088743;
    /**
     * true for normal login, false for operations login; it changes request parameters, which
     * company-code slot is written, and whether a received code is auto-filled.
     */
    private boolean mNormalLogin = true;

    @Override
    public void onUploadFinish(final String result, int type) {
        switch (type) {
            case HTTP_VARIFYCODE: {
                httpVarifyCode(result);
                return;
            }
            // Continues only if the reply parses with state true, non-null data and non-null
            // configs; then it caches the auth info and builds permissions, and any other case
            // goes to openHome.
            case HTTP_AUTH_INFO:
                if (!TextUtils.isEmpty(result)) {
                    ResponseUserInfo userInfo = JsonUtils.fromJson(result, ResponseUserInfo.class);
                    if (userInfo != null && userInfo.isState()){
                        AuthInfoVO data = userInfo.getData();
                        if (data != null){
                            SpCacheUtils.setAuthInfo(data);
                            if (data.getConfigs() != null){
                                mResponseLoginInVO = data.getConfigs();
                                httpAuthInfo(data);
                                return;
                            }
                        }
                    }
                }
                openHome();
                break;
            case HTTP_SAVE_FILE:
                httpSaveFile(result);
                return;
            case HTTP_SAVE_FILE_TOKEN:
                httpToken(result);
                break;
            // Needs code 200 and data; the User is rebuilt, then company count decides: one
            // company stores its domain (temporary slot in operations mode) and calls authInfo,
            // none shows a prompt, several open the picker whose choice calls authInfo.
            case HTTP_USER:
                if (!TextUtils.isEmpty(result)){
                    LoginUserVo loginUserVo = JsonUtils.fromJson(result, LoginUserVo.class);
                    if (loginUserVo != null && loginUserVo.getCode() == 200){
                        LoginUserVo.LoginUserDataVo data = loginUserVo.getData();
                        if (data != null){
                            User.create();
                            User.pushId(String.valueOf(data.getId()));   //用户id

                            User.pushPhoneNumber(data.getMobile());     //手机号码

                            User.pushName(data.getName());
                            ArrayList<LoginUserVo.CompanyVO> compaies = data.getCompanies();

                            if (null != compaies) {
                                if (compaies.size() == 1) {
                                    if (!mNormalLogin){
                                        SpCacheUtils.setTempCompanyCode(compaies.get(0).getDomain());
                                    }else{
                                        SpCacheUtils.setCompanyCode(compaies.get(0).getDomain());
                                    }

                                    authInfo();
                                    User.pushCompanyState();
                                }else if (compaies.size() == 0) {
                                    mPrompUtil.showPrompts(this, "企业未注册，请联系13900000001", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mPrompUtil.closeDialog();
                                        }
                                    });
                                } else {
                                    User.pushCompanyState();
                                    showDialog(compaies);
                                }
                                return;
                            }
                        }
                    }
                }
                // Reached when the reply is empty, unparsable, not 200, lacks data or has a null
                // company list.
                mPrompUtil.showPrompts(this, "登录失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPrompUtil.closeDialog();
                    }
                });
                break;
            // Both tokens must be non-empty; update_at is stamped in epoch seconds (milliseconds /
            // 1000), the refresh service is started, the login state and message binder get the
            // token, and the user request follows.
            case HTTP_LOGIN_SSO:
                if (!TextUtils.isEmpty(result)){
                    LoginSsoVo loginSsoVo = JsonUtils.fromJson(result, LoginSsoVo.class);
                    if (loginSsoVo != null && !TextUtils.isEmpty(loginSsoVo.getAccess_token()) && !TextUtils.isEmpty(loginSsoVo.getRefresh_token())){
                        loginSsoVo.setUpdate_at(System.currentTimeMillis() / 1000);
                        SpCacheUtils.setSsoInfo(loginSsoVo);
                        startService(new Intent(this, RefreshSsoService.class));
                        LoginStateContainer.pushState(true);
                        MessageAccountBinder.getInstance().pushSSO(loginSsoVo.getAccess_token());
                        loginUser(loginSsoVo.getAccess_token());
                        return;
                    }
                }
                showToast("获取授权失败");
                break;
        }
    }

    @Override
    public void onUploadFinishError() {
        // No type is passed here, so the last value stored in mHttpType picks the branch.
        switch (mHttpType) {
            case HTTP_AUTH_INFO: {
               // A failed auth-info load drops the chosen company and cached auth info so the next
               // attempt starts clean.
               SpCacheUtils.setCompanyCode("");
               SpCacheUtils.setAuthInfo(null);
                break;
            }

            case HTTP_LOGIN_SSO: {
                // Writing false back into the intent extras means the screen no longer returns
                // RESULT_OK to a caller as if logged in from home.
                alreadyInHome = false;
                getIntent().putExtra("alreadyInHome", alreadyInHome);
                showToast("用户名或密码有误");
                SpCacheUtils.setCompanyCode("");
                return;
            }
            case HTTP_SAVE_FILE:
            case HTTP_SAVE_FILE_TOKEN:
                // Upload failure ends the screen the same way httpSaveFile does on success.
                if (alreadyInHome) {
                    setResult(Activity.RESULT_OK);
                    closeActivity();
                } else if (alreadyInDetail) {
                    setResult(Activity.RESULT_OK);
                    closeActivity();
                } else {
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onUploadFinishError(String result, int type) {
        if (type == HTTP_LOGIN_SSO) {
            if (!TextUtils.isEmpty(result) && result.contains("reset_password")
            ) {
                mPrompUtil.showPrompts(this, "你的密码错误，请点击“忘记密码”重置你的密码！");
                SpCacheUtils.setSsoInfo(null);
                LoginStateContainer.pushState(false);
                SpCacheUtils.setAuthInfo(null);
                MessageAccountBinder.getInstance().pushSSO(null);
            } else {
                showToast("用户名或密码有误");
            }
        }
    }

    /**
     * Despite its name, it only reports failure and clears cached auth info; it runs when the
     * auth-info reply is unusable.
     */
    private void openHome() {
        showToast("登录失败");
        SpCacheUtils.setAuthInfo(null);
    }

    private ResponseLoginInVO mResponseLoginInVO;

    /**
     * Flattened menu-by-permission rows filled by httpAuthInfo and copied to both the database and
     * mCacheStaticUtil.
     */
    ArrayList<AuthorizeVO> listAuthorize = new ArrayList<AuthorizeVO>();

    private String mTempCompanyCode;

    private boolean needBind;

    /**
     * Walks titles, then menus, then permissions, making one AuthorizeVO per permission; titles
     * with no menus are dropped, and menus with null permissions add no rows. E.g. a title whose
     * menus have 3 and 0 permissions is kept and adds 3 rows.
     */
    private void httpAuthInfo(AuthInfoVO data) {
        mCacheStaticUtil.clearAuthorize();
        ArrayList<AuthorizeTitleVO> listAuthorizeTitle = mResponseLoginInVO.getPms();
        if (listAuthorizeTitle != null) {
            mCacheStaticUtil.clearListAuthorizeTitle();
            ArrayList<AuthorizeTitleVO> listTitle = new ArrayList<AuthorizeTitleVO>();
            for (AuthorizeTitleVO authorizeTitle : listAuthorizeTitle) {
                ArrayList<AuthorizeMenuVO> listAuthorizeMenu = authorizeTitle.getMenus();
                if (listAuthorizeMenu == null || listAuthorizeMenu.size() <= 0) continue;
                listTitle.add(authorizeTitle);
                for (AuthorizeMenuVO authorizeMenu : listAuthorizeMenu) {
                    ArrayList<AuthorizePmsVO> listAuthorizePms = authorizeMenu.getPermissions();
                    if (listAuthorizePms == null) continue;
                    for (AuthorizePmsVO authorizePms : listAuthorizePms) {
                        AuthorizeVO authorizeVO = new AuthorizeVO();
                        authorizeVO.setMenuId(authorizeMenu.getMenuId());
                        authorizeVO.setMenuName(authorizeMenu.getMenuName());
                        authorizeVO.setPmsId(authorizePms.getPmsId());
                        authorizeVO.setPmsName(authorizePms.getPmsName());
                        listAuthorize.add(authorizeVO);
                    }
                }
            }
            mCacheStaticUtil.setListAuthorizeTitle(listTitle);
        }

        if (listAuthorize != null) {
            // The database rewrite is posted to mHandler, so it runs after this method returns,
            // while the in-memory cache below is filled immediately.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mDBManager.deleteAll(AuthorizeVO.class, "pmsId");
                    mDBManager.insert(AuthorizeVO.class, listAuthorize);
                }
            });
            Iterator<AuthorizeVO> iterator = listAuthorize.iterator();
            while (iterator.hasNext()) {
                AuthorizeVO next = iterator.next();
                mCacheStaticUtil.addAuthorize(next);
            }
        }

        // In operations mode the company domain from this reply replaces the temporary code chosen
        // earlier, and auto-login is kept on.
        if (!mNormalLogin) {
            if (data.getCompany() != null) {
                SpCacheUtils.setTempCompanyCode(data.getCompany().getDomain());
            }
            SpCacheUtils.setAutoLogin(true);
        }
        // Range settings go to SpCacheUtils at once and to the database through the handler queue,
        // replacing the previous rows.
        final RangSetVO rangSetVO = setRange(data);
        SpCacheUtils.setRangSet(rangSetVO);
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mDBManager.deleteAll(RangSetVO.class, "id");
                mDBManager.insert(RangSetVO.class, rangSetVO);
            }
        });
        // reallyLoginIn ends the screen; the upload-token request is still sent afterwards and its
        // reply goes to httpToken.
        reallyLoginIn(mResponseLoginInVO);

        mHttpType = HTTP_SAVE_FILE_TOKEN;
        request("", UrlType.GET_USER_UPLOAD_FILE_TOKEN, "", HTTP_SAVE_FILE_TOKEN);
        writeLogFile("9900");
    }

    private String tokenFile;
    private void httpToken(String result) {
        // The reply is read as a generic map and only its "token" value is kept before log files
        // are gathered.
        HashMap<String, Object> tokenData = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
        tokenFile = (String) tokenData.get("token");
        upLoadLogFile();
    }

    /**
     * The gps string is split as "ssid,lat,lng", and each part counts only if non-empty and not
     * "-1"; e.g. "-1,30.5,114.3" sets lat 30.5 and lng 114.3 but no ssid. String.split drops
     * trailing empties, so "a,b," gives two parts and sets none of them.
     */
    private RangSetVO setRange(AuthInfoVO data) {
        RangSetVO rangSetVO = new RangSetVO();
        rangSetVO.setId(111);
        AuthInfoUserVO user = data.getUser();
        if (user != null) {
            rangSetVO.setMode(OtherUtil.parseInt(user.getGpsMode()));
            rangSetVO.setRange(user.getGpsLimit());
            String points = user.getGps();
            if (!TextUtils.isEmpty(points)) {
                String[] pointsDetail = points.split(",");
                if (pointsDetail != null && pointsDetail.length == 3) {
                    if (!TextUtils.isEmpty(pointsDetail[0]) && !pointsDetail[0].equals("-1"))
                        rangSetVO.setSsid(pointsDetail[0]);
                    if (!TextUtils.isEmpty(pointsDetail[1]) && !pointsDetail[1].equals("-1"))
                        rangSetVO.setCenterLat(pointsDetail[1]);
                    if (!TextUtils.isEmpty(pointsDetail[2]) && !pointsDetail[2].equals("-1"))
                        rangSetVO.setCenterLng(pointsDetail[2]);
                }
            }
        }
        return rangSetVO;
    }

    private int Notification_ID_BASE = 110;

    private NotificationManager mNotificationManager;
    private PendingIntent mPd;

    /**
     * If the "data" value's text contains "true", local files held in mMapFiles are deleted; "msg"
     * supplies the logged text, with default success or failure wording when empty.
     */
    private void httpSaveFile(String result) {
        LogUtil.printGlobalLog("操作文件数据:" + result);
        HashMap<String, Object> dataMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        String responseData = (String) dataMap.get("msg");
        if (dataMap.get("data").toString().contains("true")) {
            if (TextUtils.isEmpty(responseData)) {
                responseData = "上传成功";
            }
            Iterator<Map.Entry<String, FileBody>> iterator = mMapFiles.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, FileBody> next = iterator.next();
                File file = next.getValue().getFile();
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        } else if (TextUtils.isEmpty(responseData)) {
            responseData = "上传失败";
        }

        LogUtil.printGlobalLog("操作文件上传:" + responseData);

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

    private boolean inVerfy = false; // 是否在验证中

    /**
     * A reply with state true gives a code from "msg" via formatDoubleKeep0; it is auto-filled and
     * notified only in normal mode or DEBUG, the button is swapped for countdown text and a fresh
     * Timer is started.
     */
    private void httpVarifyCode(String result) {
        HashMap<String, Object> dataMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        String responseData = "获取授权码失败";
        if (dataMap != null) {
            Boolean isSuccess = (Boolean) dataMap.get("state");
            if (isSuccess) {
                responseData = "" + dataMap.get("msg");
                responseData = OtherUtil.formatDoubleKeep0(responseData);
                if (!TextUtils.isEmpty(responseData) && (mNormalLogin || GlobalUtil.DEBUG)) {
                    addNotification(responseData);
                    mEtVarifyCode.setText(responseData);
                }
                mBtnVarifyCode.setVisibility(View.GONE);
                mTvVarifyCode.setVisibility(View.VISIBLE);
                try {
                    // A cancelled Timer cannot schedule again, so the old one is cancelled and
                    // replaced before timerTask.
                    if (mTimer != null)
                        mTimer.cancel();
                    mTimer = new Timer();
                    timerTask();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // Demo mode is switched off only when account, password, stored company code and
                // verification code are all non-empty.
                if (!TextUtils.isEmpty(mEtMyAccount.getText().toString().replaceAll("-", ""))
                        && !TextUtils.isEmpty(mEtMyPassword.getInputValue())
                        && !TextUtils.isEmpty(SpCacheUtils.getCompanyCode())
                        && !TextUtils.isEmpty(mEtMyVarifyCode.getInputValue())) {
                    SpCacheUtils.setAppDemoMode(false);
                }
            } else {
                // On failure the server message replaces the default text only when present.
                if (!TextUtils.isEmpty((String) dataMap.get("msg"))) {
                    responseData = (String) dataMap.get("msg");
                }
                PromptUtil.getInstance().showPrompts(this, responseData);
            }
        } else // 请求为空
            PromptUtil.getInstance().showPrompts(this, responseData);

    }

    @Override
    protected int getActivityCode() {
        return 1;
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public boolean requestErrorContinue() {
        return true;
    }

    @Override
    protected boolean isCheckGps() {
        return false;
    }

    /**
     * Empty and without super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean isHandleError() {
        return true;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (checkAddress4Shop) {
                    checkAddress4Shop = false;
                    Double lat = location.getLatitude();
                    Double lng = location.getLongitude();
                    RangSetVO rangSetVO = SpCacheUtils.getRangSet();
                    // Distance is given longitude first, for both points, and compared with the
                    // configured range; a failed fix skips the check and logs in anyway.
                    double distance = OtherUtil.Distance(lng, lat, OtherUtil.parseDouble(rangSetVO.getCenterLng()), OtherUtil.parseDouble(rangSetVO.getCenterLat()));
                    if (distance > OtherUtil.parseDouble(rangSetVO.getRange())) {
                        mPrompUtil.showPrompts(this, "你已经超出门店设置的使用范围,不能登陆");
                    } else {
                        reallyLoginIn(mResponseLoginInVO);
                    }
                }
                pos_province = location.getProvince();
                pos_city = location.getCity();
                pos_district = location.getDistrict();
                pos_address = location.getAddress();
                pos_latitude = "" + location.getLatitude();
                pos_longitude = "" + location.getLongitude();
            } else {
                if (checkAddress4Shop) {
                    checkAddress4Shop = false;
                    reallyLoginIn(mResponseLoginInVO);
                }
            }
        }
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
    }

    private boolean checkAddress4Shop = false;
    public AMapLocationClient locationClient = null;
    String pos_province;
    String pos_city;
    String pos_district;
    String pos_address;
    String pos_latitude;
    String pos_longitude;

    @Override
    public void startLocation() {
        if (null != locationClient) {
            locationClient.startLocation();
        }
    }
    /**
     * Copies the config flags and points ratio into SpCacheUtils, clears printer settings and the
     * typed credentials, turns auto-login on and records the account history in normal mode,
     * starts the base-data download, then ends the screen and broadcasts the login.
     */
    private void reallyLoginIn(ResponseLoginInVO reponseInfo) {
        SpCacheUtils.setOprEmployee(reponseInfo.getOprEmployee()+"");
        SpCacheUtils.setPms275(reponseInfo.isPms275());
        SpCacheUtils.setPms530(reponseInfo.isPms530());
        /** 设置积分与金额比例 */
        SpCacheUtils.setIntegerToMoneyRadio(reponseInfo.getClientIntegralToMoneyRadix());
        // 清理打印机和打印服务器
        SpCacheUtils.setPrint(null);
        SpCacheUtils.setPrintServer(null);
        mEtMyAccount.setText("");
        mEtPassword.setText("");
        mCacheXmlUtil.setActivityClose(false);
        SpCacheUtils.setAutoLogin(true);
        if (mNormalLogin)
            addAccount(SpCacheUtils.getUserName());

        Intent intent = new Intent(this, DownBaseInfoService.class);
        startService(intent);
        // Callers from home or detail just get RESULT_OK; otherwise HomeMainActivity is opened
        // before this screen finishes.
        if (alreadyInHome) {
            Log.d("Close: ", "IN HOME");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (alreadyInDetail) {
            Log.d("Close: ", "IN DETAIL");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Log.d("Close: ", "IN OTHER");
            intent = new Intent(this, HomeMainActivity.class);
            startActivity(intent);
            finish();
        }
        BroadcastHelper.sendLoginBroadcast();
    }

    /**
     * Keeps a comma-separated history with the newest account first and no duplicates, e.g.
     * history "b,a,c" plus "a" becomes "a,b,c"; empty history becomes just the account.
     */
    private void addAccount(String account) {
        String history = mCacheXmlUtil.getHistoryAccount();
        if (TextUtils.isEmpty(history)) {
            mCacheXmlUtil.setHistoryAccount(account);
            return;
        }
        String[] split = history.split(",");
        if (split != null && split.length > 0) {
            List<String> listAccount = new ArrayList<String>();
            listAccount.add(account);
            for (String string : split) {
                if (!account.equals(string)) {
                    listAccount.add(string);
                }
            }
            StringBuffer sbBuffer = new StringBuffer();
            for (String string : listAccount) {
                sbBuffer.append(string);
                sbBuffer.append(",");
            }
            // The trailing comma is cut; the buffer is never empty because the new account is
            // always added first.
            if (sbBuffer.length() > 0) {
                String substring = sbBuffer.substring(0, sbBuffer.length() - 1);
                mCacheXmlUtil.setHistoryAccount(substring);
            }
        }
    }

    private HashMap<String, FileBody> mMapFiles = new HashMap<String, FileBody>();

    List<String> listData = new ArrayList<>();


    /**
     * The -1 resource id is never used for views, because getView inflates its own item layout and
     * reuses convertView when given.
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
                TextView textView = new TextView(LoginBusinessActivity.this);
                textView.setTextColor(getResources().getColor(R.color.mytitletextview_black_color));
                textView.setTextSize(14);
            }
            ((MyTypefaceTextView)convertView.findViewById(R.id.tvName)).setText(getItem(position));
            return convertView;
        }
    }

    /**
     * Collects every log file except today's into mMapFiles under the key "files" (later deleted
     * by httpSaveFile after a successful upload), then closes the screen; a missing directory only
     * logs and returns.
     */
    private void upLoadLogFile() {
        String logPathParent = PickingUtil.getInstall().getManageLogPath();
        File fileParent = new File(logPathParent);
        if (!fileParent.exists()) {
            LogUtil.printGlobalLog("未找到操作文件");
            return;
        }
        File[] childs = fileParent.listFiles(); // 得到父目录中的文件数组
        for (int i = 0; i < childs.length; i++) {
            File child = childs[i];
            String childName = child.getName();
            String curfilename = DateUtils.getCurrentSimpleDate() + ".txt";
            if (childName.equals(curfilename)) // 当前存储的文件不需要上传
            {
                continue;
            }
            LogUtil.printGlobalLog("找到了文件名：" + childName);
            FileBody fileBody = new FileBody(child); // 文件数据的Filebody
            mMapFiles.put("files", fileBody);
        }
        closeActivity();
    }

    private Notification baseNF;

    /**
     * Shows the code as a notification with system default sound and vibration that clears on tap;
     * build() is used on API 16 and later, getNotification() before that.
     */
    private void addNotification(String code) {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification.Builder Builder = new Notification.Builder(this);
        Builder.setSmallIcon(R.drawable.flag_mesage_notifaction);
        Builder.setTicker("赶享短信验证码为" + code);
        Builder.setDefaults(Notification.DEFAULT_ALL);//设置所有系统默认值，例如默认声音，默认震动等等。
        Builder.setAutoCancel(true);
        Builder.setContentText("你的验证码为" + code);
        Builder.setContentTitle("赶享短信验证");
        Builder.setContentIntent(pendingIntent);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = Builder.build();
        } else {
            notification = Builder.getNotification();
        }
        if (mNotificationManager != null) {
            mNotificationManager.notify(110, notification);
        }
        mNotificationManager.notify(Notification_ID_BASE, notification);
    }

    public AMapLocationClientOption locationOption = null;

    /**
     * Sets up a one-shot location request reporting to this activity; startLocation has no effect
     * until this has run.
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(AppContext.getAppContext());
        locationOption = getDefaultOption();
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
    }

    private CharSequence[] charSequences = {"开发环境", "测试环境"};

    /**
     * Countdown seconds for the verification label; timerTask resets it to 60 before each run.
     */
    private int mTimeSecond = 30;

    private Timer mTimer = new Timer();

    /**
     * Every message counts as one tick: at 60 the immediate first tick shows "倒计时:59s", and the
     * 60th tick reaches 0, restores the button, cancels the timer and nulls it so httpVarifyCode
     * skips cancelling it.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mTimeSecond--;
            if (mTimeSecond <= 0) {
                mBtnVarifyCode.setVisibility(View.VISIBLE);
                mTvVarifyCode.setVisibility(View.GONE);
                try {
                    mTimer.cancel();
                    mTimer = null;
                } catch (Exception e) {
                }
            } else {
                String varifyCode = "倒计时:" + mTimeSecond + "s";
                mTvVarifyCode.setText(varifyCode);
            }
        }

    };


    /**
     * Picking a company stores its key in the temporary slot in operations mode or the normal slot
     * otherwise, then loads auth info.
     */
    private void initGridDialog() {
        dialog = new MyGridViewDialog(this);
        dialog.setOnSelectListener((pos, t) -> {
            BaseSpinnerVO vo = (BaseSpinnerVO) t;
            if (!mNormalLogin) {
                SpCacheUtils.setTempCompanyCode(vo.getKey());
            }else{
                SpCacheUtils.setCompanyCode(vo.getKey());
            }
            authInfo();
        });
        dialog.setTitle("请选择企业");
        dialog.setCancelable(true);
        dialog.hideCancelBtn();
        dialog.setNumColumns(1);
        dialog.setExtraHeight();

    }

    /**
     * Fills the picker with one entry per company and shows it; the choice is handled by the
     * listener set in initGridDialog.
     */
    private void showDialog(ArrayList<LoginUserVo.CompanyVO> companies){
        ArrayList<BaseSpinnerVO> data = new ArrayList<>();
        for (LoginUserVo.CompanyVO company : companies) {
            data.add(new BaseSpinnerVO(0, company.getName(), company.getDomain(), String.valueOf(company.getId())));
        }
        dialog.setdata(data);
        dialog.show();
    }

    private MyGridViewDialog dialog;

    /**
     * Countdown subscription from onVaterifyCode, disposed before a restart and in onDestroy.
     */
    private Disposable disposable;

    /**
     * Type of the last request sent, read only by the untyped onUploadFinishError.
     */
    private int mHttpType;

    /**
     * Casting to the generic T makes the compiler treat the throw as unchecked, so checked
     * exceptions leave onCreate unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shape parsed from the auth-info reply: success flag, message and payload.
     */
    class ResponseUserInfo {
        String msg;
        boolean state;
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
     * Bridge that lets the static onCreate body call Activity.onCreate on this instance.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
