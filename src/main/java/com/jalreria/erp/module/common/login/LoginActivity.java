/*
 * Drives the login screen as the view half of an MVP pair: it builds a LoginPresenter with a
 * LoginModel, forwards taps, long presses and checkbox changes to it, and answers its calls by
 * reading the phone, password and code fields or by showing and hiding the password and code
 * panels. A KeyboardWatcher on the content view reports the keyboard opening and closing. On open,
 * the logo is hidden or shrunk and the next button is widened so the button stays above the
 * keyboard. On close, a reverse animation uses the sizes saved at open. A local broadcast with
 * action LOGIN closes the screen; the receiver is registered in initView and unregistered in
 * onDestroy.
 */
package com.jalreria.erp.module.common.login;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.ActivityStackManager;
import com.iflytek.cloud.SpeechUtility;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityLoginLayoutBinding;
import com.jalreria.erp.globle.User;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.homemap.HomePageUnLoginActivity;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.helper.KeyboardWatcher;
import com.jalreria.erp.utils.OtherUtil;

import java.util.Locale;

/**
 * <pre>
 *     desc   : 登陆页面
 * </pre>
 */
@Route(path = "/module/common/login")
public class LoginActivity extends BaseActivity<LoginContract.IPresenter, ActivityLoginLayoutBinding>
        implements LoginContract.IView, KeyboardWatcher.SoftKeyboardStateListener {
    private Dialog progress;  // 进度条dialog
    private boolean isPhoneNumberEditable = true; // 手机号编辑框
    /**
     * Holds the current open or close animation; each keyboard event cancels a running one first,
     * so two sets never drive the same layout params at once.
     */
    private AnimatorSet animatorSet;
    private KeyboardWatcher watcher; // 软键盘监听
    private boolean isKeyboardShowing = false; // 软键盘是否出现
    /**
     * These four values are captured in onSoftKeyboardOpened and read by onSoftKeyboardClosed to
     * animate the logo back to its original margins and size.
     */
    private int headerTopMargin; // 默认Logo上方距离
    private int headerBottomMargin; // 默认Logo下方距离
    private int headerHeight; // Logo默认高度
    private int headerWidth;  // Logo默认宽度
    /**
     * Set when the open handler hid the logo, so the close handler makes it visible again.
     */
    private boolean shouldRemoveHeader = false; // logo是否需要消失
    /**
     * True when the open animation shrank the logo's size as well as its margins; this picks which
     * reverse animation the close handler builds.
     */
    private boolean shouldScale = false; // logo是否需要缩放
    /**
     * Left margin of the next button before the open animation; the close animation grows both
     * side margins from 0 back to this value.
     */
    private int nextBtnMargin; // loginbtn默认距离
    // 兼容性改造  - 业务层面
    private static final boolean COMPAT_BUSINESS = true;
    /**
     * 广播接收器
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected LoginContract.IPresenter createPresenter() {
        return new LoginPresenter(this, new LoginModel());
    }



    @Override
    protected void initView() {
        registerReceiver();
        // Watches the root content view for the keyboard showing and hiding, and calls this
        // activity's listener methods; the listener is removed in onDestroy.
        watcher = new KeyboardWatcher(findViewById(android.R.id.content));
        watcher.addSoftKeyboardStateListener(this);
        // title修改
        mViewBinding.toolbar.setTitle(createText("登录", ContextCompat.getColor(getContext(), R.color.text_color_light_pink_designed)));
        // 绑点击事件
        mViewBinding.getRoot().setOnClickListener((v) -> {
            // Tapping empty space hides the keyboard, which then fires onSoftKeyboardClosed and
            // restores the layout.
            if (isKeyboardShowing) {
                hideSoftInput();
            }
        });
        mViewBinding.btnNext.setOnClickListener((v) -> {
            // When the privacy rules are already agreed and the current process name matches the
            // fixed main-process name, app-wide initialisation runs first. The speech utility is
            // then created two seconds later on this thread's looper, and any exception from it is
            // caught so the login step still goes on.
            if(SpCacheUtils.isAgreePrimaryRule() && "com.fromai.g3".equals(OtherUtil.getProcessName(this, android.os.Process.myPid()))) {
                AppContext.getAppContext().initAppForMainProcess();
                new Handler().postDelayed(() ->  {
                    try{
                        SpeechUtility.createUtility(AppContext.getAppContext(), "appid=YOUR_IFLYTEK_APP_ID");
                    } catch (Exception ignored){

                    }
                }, 2000);

            }
            // Each handler checks mPresenter for null before delegating; the presenter decides
            // what "next" means in the current step.
            if (mPresenter != null) mPresenter.onNext();
        });
        mViewBinding.tvForgetPsd.setOnClickListener((v) -> {
            if (mPresenter != null) mPresenter.onPsdForget();
        });
        // A long press on the toolbar title switches the login mode in the presenter, and
        // returning true consumes the press.
        mViewBinding.toolbar.tvTitle.setOnLongClickListener(v -> {
            if (mPresenter != null) mPresenter.changeMode();
            return true;
        });
        mViewBinding.tvCounter.setOnClickListener((v)-> {
            if(mPresenter != null) mPresenter.getVerifyCode();
        });
        mViewBinding.tvRules.setOnClickListener(v -> {
            if(mPresenter != null) mPresenter.enterRules();
        });
        // The checkbox starts from the stored agreement, and every change is written straight back
        // to SpCacheUtils, which the next-button handler reads.
        mViewBinding.checkbox.setChecked(SpCacheUtils.isAgreePrimaryRule());
        mViewBinding.checkbox.setOnCheckedChangeListener((button, isChecked) -> SpCacheUtils.isAgreePrimaryRule(isChecked));
        // 输入手机号监听
        addPhoneNumberFlagWatcher();
        // 协议点击
        setRulesClick();
        super.initView();
    }

    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        isKeyboardShowing = true;
        // Cancels a close animation that is still running so it does not fight this one over the
        // logo and button layout params.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        int[] loc = new int[2];
        mViewBinding.btnNext.getLocationOnScreen(loc);
        int bottomY = loc[1] + mViewBinding.btnNext.getMeasuredHeight();
        // Nothing moves when the keyboard top stays below the button's bottom edge. Example:
        // screen 1920, button bottom 1400 and keyboard 500 give 500 < 520, so the method returns.
        if (keyboardHeightInPx < getScreenHeight() - bottomY) {
            return;
        }
        // 控件底部距离-键盘顶部距离
        int btnBottomKeyboardTopDist = keyboardHeightInPx + bottomY - getScreenHeight();
        final LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) mViewBinding.ivHeader.getLayoutParams();
        // Logo上下方距离
        headerBottomMargin = logoParams.bottomMargin;
        headerTopMargin = logoParams.topMargin;
        headerHeight = mViewBinding.ivHeader.getMeasuredHeight();
        headerWidth = mViewBinding.ivHeader.getMeasuredWidth();
        ValueAnimator logoAnimator;
        // If the whole logo block (both margins plus height) is smaller than the overlap, the logo
        // is hidden with no animation and no scale tag, and the button margins are left as they
        // are. Example: margins 40 + 60 and height 150 make 250 < 280.
        if (headerTopMargin + headerBottomMargin + mViewBinding.ivHeader.getMeasuredHeight() < btnBottomKeyboardTopDist) {
            shouldRemoveHeader = true;
            mViewBinding.ivHeader.setVisibility(View.GONE);
            return;
        } else {
            shouldRemoveHeader = false;
            // 不需要消失
            if (btnBottomKeyboardTopDist < headerTopMargin + headerBottomMargin) {
                // 只需要缩放
                // 计算出缩放比例
                final float scale = ((headerTopMargin + headerBottomMargin - btnBottomKeyboardTopDist) * 1.0f) / (headerTopMargin + headerBottomMargin);
                // Stores the target scale on the root view so the close handler can animate back
                // from it.
                mViewBinding.getRoot().setTag(R.id.Scale, scale);
                logoAnimator = ValueAnimator.ofFloat(1.0f, scale);
                logoAnimator.addUpdateListener((v) -> {
                    logoParams.bottomMargin = (int) (headerBottomMargin * (float)v.getAnimatedValue());
                    logoParams.topMargin = (int) (headerTopMargin * (float)v.getAnimatedValue());
                    mViewBinding.ivHeader.requestLayout();
                });
                // The margins-only path leaves shouldScale false, so the close handler reverses
                // margins only.
                shouldScale = false;
            } else {
                // 缩放边距和大小
                shouldScale = true;
                // The overlap exceeds the margins, so margins, layout size and view scale all
                // shrink by one factor. Example: margins 100, height 300 and overlap 280 give (400
                // - 280) / 400 = 0.3.
                final float scale = (headerTopMargin + headerBottomMargin + mViewBinding.ivHeader.getMeasuredHeight() - btnBottomKeyboardTopDist) * 1.0f/
                        (headerTopMargin + headerBottomMargin + mViewBinding.ivHeader.getMeasuredHeight());
                mViewBinding.getRoot().setTag(R.id.Scale, scale);
                logoAnimator = ValueAnimator.ofFloat(1.0f, scale);
                logoAnimator.addUpdateListener((v -> {
                    float value = (float) v.getAnimatedValue();
                    logoParams.bottomMargin = (int) (value * headerBottomMargin);
                    logoParams.topMargin = (int) (value * headerTopMargin);
                    logoParams.height = (int) (value * headerHeight);
                    logoParams.width = (int) (value * headerWidth);
                    mViewBinding.ivHeader.requestLayout();
                    mViewBinding.ivHeader.setScaleX(value);
                    mViewBinding.ivHeader.setScaleY(value);
                }));
            }
        }
        // The button's left margin is saved and animated to zero on both sides, widening the
        // button while the logo shrinks; the right margin is set from the same value.
        final LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) mViewBinding.btnNext.getLayoutParams();
        nextBtnMargin = btnParams.leftMargin;
        ValueAnimator btnAnimator = ValueAnimator.ofInt(nextBtnMargin, 0);
        btnAnimator.addUpdateListener(v -> {
            btnParams.leftMargin = (int)v.getAnimatedValue();
            btnParams.rightMargin = (int)v.getAnimatedValue();
            mViewBinding.btnNext.requestLayout();

        });
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(logoAnimator, btnAnimator);
        // One 300 ms duration covers both animators, so the logo and the button move in step.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();

    }

    @Override
    public void onSoftKeyboardClosed() {
        isKeyboardShowing = false;
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        // Shows the logo again if the open handler hid it.
        if (shouldRemoveHeader) mViewBinding.ivHeader.setVisibility(View.VISIBLE);
        final LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) mViewBinding.btnNext.getLayoutParams();
        ValueAnimator logoAnimator;
        if (!shouldScale) {
            final LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) mViewBinding.ivHeader.getLayoutParams();
            // With no scale tag stored by any earlier open animation there is nothing to reverse,
            // so the method stops before building the button animation.
            if (mViewBinding.getRoot().getTag(R.id.Scale) == null) {
                return;
            }
            logoAnimator = ValueAnimator.ofFloat((Float) mViewBinding.getRoot().getTag(R.id.Scale), 1.0f);
            logoAnimator.addUpdateListener((v) -> {
                float value = (float) v.getAnimatedValue();
                logoParams.bottomMargin = (int) (value * headerBottomMargin);
                logoParams.topMargin = (int) (value * headerTopMargin);
                mViewBinding.ivHeader.requestLayout();
            });

        } else {
            // 缩放并且显示
            final LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) mViewBinding.ivHeader.getLayoutParams();
            // Starts from the logo's current scaleX rather than from the stored tag, so a close
            // that cancelled an unfinished open continues from where the logo actually is.
            logoAnimator = ValueAnimator.ofFloat(mViewBinding.ivHeader.getScaleX(), 1.0f);
            logoAnimator.addUpdateListener(v -> {
                float value = (float) v.getAnimatedValue();
                logoParams.bottomMargin = (int) (value * headerBottomMargin);
                logoParams.topMargin = (int) (value * headerTopMargin);
                logoParams.height = (int) (value * headerHeight);
                logoParams.width = (int) (value * headerWidth);
                mViewBinding.ivHeader.requestLayout();
                mViewBinding.ivHeader.setScaleX(value);
                mViewBinding.ivHeader.setScaleY(value);

            });
        }

        // The button's side margins grow from 0 back to the left margin saved at open.
        ValueAnimator btnAnimator = ValueAnimator.ofInt(0, nextBtnMargin);

        btnAnimator.addUpdateListener(v -> {
            btnParams.leftMargin = (int)v.getAnimatedValue();
            btnParams.rightMargin = (int)v.getAnimatedValue();
            mViewBinding.btnNext.requestLayout();

        });
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(logoAnimator, btnAnimator);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();


    }

    /**
     * 添加电话监听
     */
    private void addPhoneNumberTextWatcher() {
        // The formatting watcher is added only while the phone field is editable.
        if (!isPhoneNumberEditable) return;
        PhoneNumberTextWatcher.addTextWatcher(this, mViewBinding.etPhone);
    }

    /**
     * 电话标志监听
     */
    private void addPhoneNumberFlagWatcher() {
        // The flag watcher is attached once, from initView.
        PhoneNumberFlagWatcher.addListener(mViewBinding.etPhone);
    }



    /**
     * CheckBox监听添加 调用
     */
    private void addCheckBoxChangeWatcher() {
        CheckBoxChangeWatcher.addChangeListener(mViewBinding, this);
    }

    /**
     * 设置复选框
     */
    private void setCheckbox() {
        addCheckBoxChangeWatcher();
    }

    private void setRulesClick() {
        mViewBinding.llRules.setOnClickListener(v -> {
            // The rules row opens the web view with an empty code.
            if(mPresenter != null) mPresenter.toWebView("");
        });
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        // Clears User before the view is created, so the login screen starts from a cleared user
        // state.
        User.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These two removals mirror the watcher listener and receiver registrations made in
        // initView.
        watcher.removeSoftKeyboardStateListener(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideStatusBarAlpha() {
        return 55;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.transparent;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron_pink;
    }



    @Override
    public boolean checkPhoneValidate() {
        String phoneNumber  =getPhoneNumber();
        // The length check runs on the text after dashes are stripped, so a 13-character entry
        // with two dashes passes because 11 characters remain.
        return phoneNumber != null && phoneNumber.length() == 11;
    }

    @Override
    public boolean checkVerifyCodeValidate() {
        return !TextUtils.isEmpty(getVerifyCode());
    }

    @Override
    public boolean checkPasswordValidate() {
        return !TextUtils.isEmpty(getPassword());
    }

    @Override
    public String getPhoneNumber() {
        // Removes the dash separators from the displayed text and keeps everything else.
        return getPhoneNumberText().replaceAll("-", "");
    }

    @Override
    public String getPhoneNumberText() {
        return mViewBinding.etPhone.getText().toString();
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        mViewBinding.etPhone.setText(phoneNumber);
    }

    @Override
    public String getPassword() {
        return mViewBinding.etPsd.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return mViewBinding.etVerification.getText().toString();
    }


    @Override
    public void setPhoneNumberEditable(boolean isPhoneNumberEditable) {
        // Animates the visibility and margin changes below. When the field is not editable, the
        // rules row and logo are hidden and the phone field is pushed down 150 dp; when editable,
        // they are restored with a zero top margin. The stored flag also gates
        // addPhoneNumberTextWatcher.
        TransitionManager.beginDelayedTransition((ViewGroup) mViewBinding.getRoot());
        LinearLayout.LayoutParams etPhoneLayoutParams = (LinearLayout.LayoutParams) mViewBinding.etPhone.getLayoutParams();
        if (isPhoneNumberEditable) {
            mViewBinding.llRules.setVisibility(View.VISIBLE);
            mViewBinding.ivHeader.setVisibility(View.VISIBLE);
            etPhoneLayoutParams.topMargin = 0;
            mViewBinding.etPhone.requestLayout();
        } else {
            mViewBinding.llRules.setVisibility(View.GONE);
            mViewBinding.ivHeader.setVisibility(View.GONE);
            etPhoneLayoutParams.topMargin = ScreenUtils.dip2px(150);
            mViewBinding.etPhone.requestLayout();
        }
        this.isPhoneNumberEditable = isPhoneNumberEditable;
        mViewBinding.etPhone.setEnabled(isPhoneNumberEditable);
    }




    /**
     * 注册监听
     */
    private void registerReceiver() {
        // Registers only for action LOGIN; the matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("LOGIN"));
    }

    @Override
    public void setNextEnable(boolean isEnable)  {
    }

    @Override
    public void showPasswordLayout() {
        // Each show clears the field, so a panel that reappears never keeps old input.
        TransitionManager.beginDelayedTransition((ViewGroup) mViewBinding.getRoot());
        mViewBinding.llPsw.setVisibility(View.VISIBLE);
        mViewBinding.etPsd.setText("");
    }

    @Override
    public void hidePassWordLayout() {
        TransitionManager.beginDelayedTransition((ViewGroup) mViewBinding.getRoot());
        mViewBinding.llPsw.setVisibility(View.GONE);
    }

    @Override
    public void showVerifyCodeLayout() {
        // Fades the verification-code panel in with the root's delayed transition and clears any
        // earlier code.
        TransitionManager.beginDelayedTransition((ViewGroup) mViewBinding.getRoot());
        mViewBinding.llVerification.setVisibility(View.VISIBLE);
        mViewBinding.etVerification.setText("");
    }

    @Override
    public void hideVerifyCodeLayout() {
        TransitionManager.beginDelayedTransition((ViewGroup) mViewBinding.getRoot());
        mViewBinding.llVerification.setVisibility(View.GONE);
    }

    @Override
    public boolean isCompat() {
        return COMPAT_BUSINESS;
    }


    @Override
    public boolean isCheckBoxChecked() {
        return mViewBinding.checkbox.isChecked();
    }

    @Override
    public void changeCounter(int time) {
        // Renders the remaining seconds with an "s" suffix, for example 60 becomes "60s"; a fixed
        // Locale keeps the digits the same whatever the device locale is.
        mViewBinding.tvCounter.setText(String.format(Locale.CHINA, "%ds", time));
    }

    @Override
    public void changeCounterState(boolean isClickable) {
        // The enabled state doubles as the send status read by getVerifyCodeSendStatus. Enabled
        // shows the fetch label, and disabled shows "60s" through changeCounter.
        mViewBinding.tvCounter.setEnabled(isClickable);
        if (isClickable) {
            mViewBinding.tvCounter.setText("获取");
        } else {
            changeCounter(60);
        }
    }

    @Override
    public boolean getVerifyCodeSendStatus() {
        return mViewBinding.tvCounter.isEnabled();
    }

    @Override
    public void enterCompatLogin() {
        // Hands off to the compat login route with the phone text as typed (dashes included) plus
        // two boolean extras.
        ARouter.getInstance().build("/ui/login")
                .withBoolean("KEY_SINGLE_BUNDLE", true)
                .withString("KEY_MULTIPLE_BUNDLE", getPhoneNumberText())
                .withBoolean("KEY_TRIPLE_BUNDLE", false)
                .navigation(this);
    }

    @Override
    public void enterConsumer() {
        ARouter.getInstance().build("/module/consumer/home").navigation(getContext());
    }

    @Override
    public void enterBusiness() {
        startActivity(getContext(), HomeMainActivity.class);
    }

    @Override
    public void afterLoginSuccess() {
        // Closes this screen and also removes the logged-out home page from the activity stack.
        finish();
        ActivityStackManager.getInstance().finishActivity(HomePageUnLoginActivity.class);
    }

    @Override
    public void onBackPressedSupport() {
        Log.d(TAG, "onBackPressedSupport: ");
        // With a presenter, the default back action runs only when its onBackPressed returns true;
        // without one, back always proceeds.
        if(mPresenter != null) {
            if(mPresenter.onBackPressed()) {
                super.onBackPressedSupport();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

}
