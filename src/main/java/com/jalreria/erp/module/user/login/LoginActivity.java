/*
 * Login screen view for an MVP presenter: it collects account, password, company number and
 * verification code, passes them to LoginPresenter, and draws the presenter's callbacks, such as
 * company choice, errors, verification timers and location or Wi-Fi rejections. The presenter is
 * created in initPresenter and used from beforeInit onward, and LoginActivity_ViewBinding assigns
 * the views. Mode flags (normal or operations login, shop address check), the last location and
 * the last login configs live in fields that the presenter reads back through the IView getters. A
 * login press builds an input-hiding animation, which loginError and noCompanyOrOpenHome reverse
 * after a one-second delay.
 */
package com.jalreria.erp.module.user.login;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.jalreria.erp.R;
import com.jalreria.erp.animation.LoginAnimation;
import com.jalreria.erp.base.BaseActivity;
import com.jalreria.erp.custom.view.MyEditTextMargin;
import com.jalreria.erp.custom.view.MyGridViewDialog;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.user.login.entity.LoginData;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.util.ConvertUtils;
import com.jalreria.erp.util.RxUtils;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.response.ResponseLoginInVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 登录页面.
 */
public class LoginActivity
        extends BaseActivity<LoginContract.IPresenter> implements LoginContract.IView {

    /**
     * Request code for the register screen; onActivityResult only acts on results that carry it.
     */
    private static final int REQUEST_REGISTER = 1;

    /**
     * Package-private so LoginActivity_ViewBinding, in the same package, can assign them; they are
     * null before binding and again after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView imgAccount;
    LinearLayout layoutImgAccount;
    AutoCompleteTextView etAccount;
    RelativeLayout linearLayoutTop;
    View loginLine1;
    MyEditTextMargin etPassword;
    LinearLayout linearLayoutMiddle;
    MyEditTextMargin etNo;
    MyEditTextMargin etVerification;
    TextView tvVerifyCode;
    MyTypefaceTextView btnVerifyCode;
    LinearLayout layoutOperation;
    RelativeLayout rlInputLayout;
    CheckBox cbAutoLogin;
    MyTypefaceTextView tvAutoLoginHint;
    LinearLayout layoutAutoLogin;
    Button btnConfrim;
    LinearLayout relativeLayoutBelow;
    Button btnForgetPsw;
    Button btnComRegister;
    /**
     * Found by hand in initView rather than by the binding class, and handed to each
     * LoginAnimation.
     */
    private View progress;
    private ArrayAdapter<String> historyAdapter;
    private CharSequence[] sequence = {"开发环境", "测试环境", };
    /**
     * Read from launch extras in beforeInit and returned to the presenter by getInHome and
     * getInDetails; loginError resets the home flag.
     */
    private boolean alreadyInHome;
    private boolean alreadyInDetail;
    private MyGridViewDialog dialog;

    private LoginAnimation loginAnimation;

    /**
     * True in normal login mode and false after the operations mode is chosen from the avatar
     * long-press dialog; the presenter reads it through getNormalLoginStatus.
     */
    private boolean mNormalLogin = true;

    /**
     * Only the presenter writes and reads this, through setCheckAddress4Shop and
     * getCheckAddress4Shop; it is false until the presenter sets it.
     */
    private boolean checkAddress4Shop = false;


    /**
     * Last location passed in through setLocationData; null until the first one arrives.
     */
    private AMapLocation locationData;


    /**
     * Configs from the last successful login; null before loginSuccess runs.
     */
    private ResponseLoginInVO mResponseLoginInVO;
    private PromptUtil mPrompUtil;

    private LoginContract.IPresenter presenter;

    /**
     * Handle for the one-shot delay in cancelAnimation, which the first tick disposes itself.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginContract.IPresenter initPresenter() {
        // The presenter is also kept in a field because beforeInit, the listeners and the
        // callbacks call it directly.
        return presenter = new LoginPresenter(this);
    }

    @Override
    protected void beforeInit() {
        mPrompUtil = PromptUtil.getInstance();
        Intent intent = this.getIntent();
        // An extra is read only when it is present, so a missing key leaves the field at its
        // current value instead of forcing false.
        if (intent != null) {
            if (intent.hasExtra("alreadyInHome")) {
                this.alreadyInHome = intent.getBooleanExtra("alreadyInHome", false);
            }
            if (intent.hasExtra("alreadyInDetail")) {
                this.alreadyInDetail = intent.getBooleanExtra("alreadyInDetail", false);
            }
        }

        // This uses the presenter, so initPresenter must already have run when this hook is
        // called.
        presenter.setLocationListener(false);
    }

    @Override
    protected void initView() {
        progress = findViewById(R.id.layout_progress);
        // The company dialog is built here because initListener attaches its selection listener
        // and would hit a null dialog without it.
        initGridDialog();
        // The returned history feeds the account auto-complete; the list must not be null, and its
        // first entry, if there is one, fills the account field.
        List<String> list = presenter.initInputHistory();
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
        etAccount.setAdapter(historyAdapter);
        if (list.size() > 0) {
            etAccount.setText(list.get(0));
        }
        cbAutoLogin.setChecked(SpCacheUtils.getAutoLogin());
    }

    @Override
    protected void initData() {
        if (GlobalUtil.DEBUG) {
            etAccount.setText("13800000000");
            // Debug builds fill the account and password fields ahead of time; other builds keep
            // what initView set.
            etPassword.getEditText().setText("password");
        }
    }

    @Override
    protected void initListener() {
        //选择监听
        dialog.setOnSelectListener((position, item) -> {
            // Each item is a BaseSpinnerVO built in showCompanyDialog, so the cast holds; the
            // chosen company goes straight to the presenter.
            BaseSpinnerVO vo = (BaseSpinnerVO) item;
            presenter.selectCompany(false, vo);
        });

        layoutImgAccount.setOnLongClickListener(view -> {
            // The first button switches to operations mode and the second back to normal mode.
            mPrompUtil.showDialog(getContext(), "请选择登录模式", "运维", "普通", view1 -> {
                mPrompUtil.closeDialog();
                // Operations mode turns auto-login on both in the cache and on the checkbox, and
                // shows the operation row in place of the auto-login row.
                mNormalLogin = false;
                imgAccount.setBackgroundResource(R.drawable.login_operate_img);
                layoutAutoLogin.setVisibility(View.GONE);
                layoutOperation.setVisibility(View.VISIBLE);
                SpCacheUtils.setAutoLogin(true);
                cbAutoLogin.setChecked(true);
            }, view1 -> {
                mPrompUtil.closeDialog();
                // Normal mode clears the cached temporary company code and brings back the
                // auto-login row, leaving the auto-login setting as it was.
                mNormalLogin = true;
                SpCacheUtils.setTempCompanyCode("");
                SpCacheUtils.setTempCompanyCode("");
                imgAccount.setBackgroundResource(R.drawable.login_user_img);
                layoutAutoLogin.setVisibility(View.VISIBLE);
                layoutOperation.setVisibility(View.GONE);
            });
            return true;
        });

        tvTitle.setOnLongClickListener(view -> {
            return true;
        });

        ivBack.setOnClickListener(this);
        btnVerifyCode.setOnClickListener(this);
        btnConfrim.setOnClickListener(this);
        tvAutoLoginHint.setOnClickListener(this);
        btnComRegister.setOnClickListener(this);
        btnForgetPsw.setOnClickListener(this);
    }

    /**
     * Maps a dialog choice to offline mode: index 0 turns it off, 1 turns it on, and any other
     * index changes nothing.
     */
    private void handleOffLineChoice(final DialogInterface di, final int which) {
        switch (which) {
            case 0:
                presenter.setOffLine(false);
                break;
            case 1:
                presenter.setOffLine(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onClickView(final View v) {
        switch (v.getId()) {
            case R.id.ivBack:   //返回
                finish();
                break;
            case R.id.btnConfrim:   //确定
                // The login request goes out before the animation is built, with the raw account
                // text and the password field's input value.
                presenter.login(etAccount.getText().toString(),
                        etPassword.getInputValue());
                startLoginAnimation();
                break;
            case R.id.btnComRegister:   //注册
                Intent intent = new Intent(this, FragmentActivity.class);
                // Started for a result so that a registered phone number can come back to
                // onActivityResult under REQUEST_REGISTER.
                intent.putExtra("action", 1402);
                startActivityForResult(intent, REQUEST_REGISTER);
                break;
            case R.id.btnForgetPsw: //忘记密码
                Intent intent2 = new Intent(this, FragmentActivity.class);
                intent2.putExtra("mobile", etAccount.getText().toString());
                intent2.putExtra("action", 513);
                startActivity(intent2);
                break;
            case R.id.btnVerifyCode: //发送验证码
                // The keyboard is hidden first; the presenter then gets company number, account,
                // password and current code, in that order.
                hideSoftInput(etAccount);
                presenter.onVerifyCode(
                        getNom(),
                        etAccount.getText().toString(),
                        etPassword.getInputValue(),
                        etVerification.getInputValue());
                break;
            case R.id.tvAutoLoginHint: //自动登录按钮
                // Tapping the hint text flips the checkbox, so the label works the same as the
                // box.
                cbAutoLogin.setChecked(!cbAutoLogin.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean getNormalLoginStatus() {
        return mNormalLogin;
    }

    @Override
    public void setCheckAddress4Shop(final boolean b) {
        this.checkAddress4Shop = b;
    }

    @Override
    public boolean getCheckAddress4Shop() {
        return this.checkAddress4Shop;
    }


    @Override
    public String getNom() {
        return etNo.getInputValue();
    }

    @Override
    public String getVerifyCode() {
        return etVerification.getInputValue();
    }

    @Override
    public void selectIsSuperAdmin() {
        PromptUtil instance = PromptUtil.getInstance();
        instance.showDialog(this, "是否以超级权限登入？", "是", "否", view -> {
            instance.closeDialog();
            // Yes passes 1 and no passes 2, each with the same account and password; the presenter
            // decides what the number means.
            presenter.loginBySuperAdmin(
                    etAccount.getText().toString(),
                    etPassword.getInputValue(),
                    1);
        }, view -> {
            instance.closeDialog();
            presenter.loginBySuperAdmin(
                    etAccount.getText().toString(),
                    etPassword.getInputValue(),
                    2);
        });
    }


    @Override
    public void loginSuccess(AuthInfoVO vo) {
        // Only the configs part of the auth info is kept, and the presenter reads it back through
        // getLoginInVo.
        mResponseLoginInVO = vo.getConfigs();
    }

    @Override
    public void loginError(String msg) {
        alreadyInHome = false;
        // The intent extra is cleared along with the field, because beforeInit reads the intent
        // again if the activity is recreated with it.
        this.getIntent().putExtra("alreadyInHome", false);
        showToast(msg);
        cancelAnimation();
    }

    @Override
    public AMapLocation getLocationData() {
        return locationData;
    }

    @Override
    public void showCompanyDialog(List<LoginData.DataBean.CompaniesBean> companyVOList) {

        ArrayList<BaseSpinnerVO> list = new ArrayList<>();
        for (LoginData.DataBean.CompaniesBean bean : companyVOList) {
            // Each company becomes a BaseSpinnerVO of 0, its name, its domain and its id as a
            // string; the selection listener in initListener casts items back to this type.
            list.add(new BaseSpinnerVO(0, bean.getName(), bean.getDomain(), bean.getId() + ""));
        }
        dialog.setdata(list);
        dialog.show();
    }

    @Override
    public void cancelAnimation() {
        // An interval used as a one-second delay: the first tick, 1000 ms later, reverses the
        // animation if one exists and disposes the stream, so it never ticks twice. subscribe
        // returns before that tick, so disposable is already set when the tick reads it.
        disposable = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .compose(RxUtils.bindToLifecycle(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (loginAnimation != null) {
                        loginAnimation.recoveryAnimation();
                    }
                    disposable.dispose();
                });
    }

    @Override
    public void saveInputHistory(List<String> inputHistoryList) {
        // The existing adapter is refilled in place, so the account field keeps the same adapter
        // it got in initView.
        historyAdapter.clear();
        historyAdapter.addAll(inputHistoryList);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void addNotification(String code) {
        NotificationManager notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        PendingIntent pintent = PendingIntent.getActivity(this, 0, new Intent(), 0);
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.flag_mesage_notifaction);
        builder.setTicker("赶享短信验证码为" + code);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setContentText("你的验证码为" + code);
        builder.setContentTitle("赶享短信验证");
        builder.setContentIntent(pintent);
        Notification i;
        // Builder.build is available from Jelly Bean on; older releases fall back to
        // getNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            i = builder.build();
        } else {
            i = builder.getNotification();
        }
        if (notification != null) {
            // The fixed id 110 makes each new code notification replace the last one instead of
            // adding another.
            notification.notify(110, i);
        }
        // The code is also written into the verification field, so it does not have to be typed.
        etVerification.getEditText().setText(code);
    }

    @Override
    public void startTimer(String code) {
        // While the timer runs, the send button is hidden and the text view shows the string the
        // presenter supplies; stopTimer undoes both.
        btnVerifyCode.setVisibility(View.GONE);
        tvVerifyCode.setVisibility(View.VISIBLE);
        tvVerifyCode.setText(code);
    }

    @Override
    public void stopTimer() {
        btnVerifyCode.setVisibility(View.VISIBLE);
        tvVerifyCode.setVisibility(View.GONE);
    }

    @Override
    public void setAccount(String account) {
        etAccount.setText(account);
    }

    @Override
    public void setPassword(String password) {
        etPassword.getEditText().setText(password);
    }

    @Override
    public boolean getAutoLoginChecked() {
        return cbAutoLogin.isChecked();
    }

    @Override
    public boolean getInHome() {
        return alreadyInHome;
    }

    @Override
    public boolean getInDetails() {
        return alreadyInDetail;
    }

    @Override
    public ResponseLoginInVO getLoginInVo() {
        return mResponseLoginInVO;
    }

    @Override
    public void noCompanyOrOpenHome() {
        showMsgDialog("当前无企业");
        cancelAnimation();
    }

    @Override
    public void setLocationData(AMapLocation loc) {
        locationData = loc;
    }

    @Override
    public void inErrorArea() {
        // After the notice is shown, the cached SSO and auth info are cleared and a logged-out
        // state is pushed.
        mPrompUtil.showPrompts(this, "你已经超出门店设置的使用范围,不能登陆");
        SpCacheUtils.setSsoInfo(null);
        LoginStateContainer.pushState(false);
        SpCacheUtils.setAuthInfo(null);
    }

    @Override
    public void inErrorWifi() {
        // Both buttons clear the cached SSO and auth info and push a logged-out state; only the
        // first also opens the system Wi-Fi settings.
        mPrompUtil.showDialog(this, "由于您当前wifi和电子围栏设置的wifi不同,无法登录,请前往设置", "设置", view -> {
            mPrompUtil.closeDialog();

            SpCacheUtils.setSsoInfo(null);
            LoginStateContainer.pushState(false);
            SpCacheUtils.setAuthInfo(null);

            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }, view -> {
            mPrompUtil.closeDialog();

            LoginStateContainer.pushState(false);
            SpCacheUtils.setSsoInfo(null);

            LoginStateContainer.pushState(false);
            SpCacheUtils.setAuthInfo(null);
        });

    }

    private void initGridDialog() {
        // One column, cancelable, with no cancel button; initView calls this before initListener
        // uses the dialog.
        dialog = new MyGridViewDialog(this);
        dialog.setTitle("请选择企业");
        dialog.setCancelable(true);
        dialog.hideCancelBtn();
        dialog.setNumColumns(1);
        dialog.setExtraHeight();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the register screen with a non-empty phone extra fills the
        // account field, with the cursor placed after the last character.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            if (data != null) {
                String phone = data.getStringExtra("phone");
                if (!TextUtils.isEmpty(phone)) {
                    etAccount.setText(phone);
                    etAccount.setSelection(phone.length());
                }
            }
        }
    }

    private void startLoginAnimation() {
        float translation = ConvertUtils.toDp(this, 100);
        // Each login press replaces the previous animation with a new one, and cancelAnimation
        // acts on whichever instance is current.
        loginAnimation = new LoginAnimation(translation, rlInputLayout, progress) {

            @Override
            public void showOrHideInput(int visibility) {
                linearLayoutTop.setVisibility(visibility);
                linearLayoutMiddle.setVisibility(visibility);
                btnConfrim.setVisibility(visibility);
            }
        };
    }
}
