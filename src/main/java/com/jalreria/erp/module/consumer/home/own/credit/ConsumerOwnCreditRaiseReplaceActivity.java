/*
 * Drives a staged real-name verification screen whose name and ID form lives in a data-binding
 * ViewStub. The stub is inflated on first display and then shown or hidden as the presenter
 * reports each step. Loading starts in pullData, which shows progress and calls the presenter's
 * init. Failure callbacks restore the form and hide progress, while success callbacks hide the
 * form and keep progress up. Step 2 opens the score route with request code 1000 and the liveness
 * screen uses code 100, and both results come back through onActivityResult into the presenter.
 * The Next button's visibility follows live validation of the two fields, and onLiveness always
 * runs through PermissionAspect's camera-permission advice.
 */
package com.jalreria.erp.module.consumer.home.own.credit;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.livenesslib.LivenessActivity;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityCreditRaiseOwnConsumerBinding;
import com.jalreria.erp.databinding.ActivityCreditRaiseOwnConsumerStubBinding;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.helper.ImageHelper;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.IDCardUtil;
import com.jalreria.erp.utils.OtherUtil;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消费端 我的 提升信用
 */
@Route(path = "/module/consumer/home/own/credit")
public class ConsumerOwnCreditRaiseReplaceActivity extends BaseActivity<ConsumerOwnRaiseCreditContract.IPresenter, ActivityCreditRaiseOwnConsumerStubBinding>
        implements ConsumerOwnRaiseCreditContract.IView, View.OnClickListener {

    private static final String TAG = "CreditRaiseActivity";

    //onLiveness 的权限切面连接点及其注解缓存
    private static JoinPoint.StaticPart onLivenessStaticPart;
    private static Annotation onLivenessPermission;

    /**
     * Outer stub binding, taken from the base class's mViewBinding in initView; binding.stub wraps
     * the ViewStub that holds the form.
     */
    private ActivityCreditRaiseOwnConsumerStubBinding binding;
    /**
     * Binding of the inflated form. This field hides the base class field of the same name, so
     * inside this class mViewBinding means the form, and it stays null until the stub is first
     * inflated.
     */
    private ActivityCreditRaiseOwnConsumerBinding mViewBinding;
    /**
     * name and idCode are set by update() and are copied into the fields only in initLayout, that
     * is, on first inflation.
     */
    private String name;
    private String idCode;
    private String uuid;
    /**
     * Package-private so the ARouter injector in this package can assign it from the
     * KEY_SINGLE_BUNDLE extra.
     */
    String shareUrl;

    static {
        // Builds the static join-point descriptor once per class load, before any onLiveness call
        // needs it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ConsumerOwnCreditRaiseReplaceActivity.java",
                ConsumerOwnCreditRaiseReplaceActivity.class);
        // Describes the execution of the no-argument void onLiveness; each onLiveness call turns
        // this static part into a fresh JoinPoint.
        onLivenessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLiveness",
                        "com.jalreria.erp.module.consumer.home.own.credit.ConsumerOwnCreditRaiseReplaceActivity", "", "", "",
                        "void"), 413);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_raise_own_consumer_stub;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected ConsumerOwnRaiseCreditContract.IPresenter createPresenter() {
        return new ConsumerOwnRaiseCreditPresenter(this, new ConsumerOwnRaiseCreditModel());
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return "实名认证";
    }

    /**
     * Delegates to updateView, so every path that shows the form also performs the lazy first
     * inflation.
     */
    private void showView() {
        updateView();
    }

    /**
     * Does nothing before the first inflation. Afterwards it re-reads the form binding from the
     * stub and hides its root, which stays inflated for a later showView.
     */
    private void dismissView() {
        if (binding.stub.isInflated()) {
            mViewBinding = (ActivityCreditRaiseOwnConsumerBinding) binding.stub.getBinding();
            mViewBinding.getRoot().setVisibility(View.GONE);
        }
    }


    @Override
    public void updateView() {
        // Inflates exactly once. initLayout reads the stub's binding, which exists only after
        // inflate, and it must not run again because it would attach a second pair of text
        // watchers.
        if (!binding.stub.isInflated()) {
            binding.stub.getViewStub().inflate();
            initLayout();
        }
        mViewBinding.getRoot().setVisibility(View.VISIBLE);
    }


    private void initLayout() {
        mViewBinding = (ActivityCreditRaiseOwnConsumerBinding) binding.stub.getBinding();
        // Makes visibility changes inside the form's root animate.
        LayoutTransition lt = new LayoutTransition();
        ((ViewGroup) mViewBinding.getRoot()).setLayoutTransition(lt);
        initToolBar();
        mViewBinding.toolbar.toolbar.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        mViewBinding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back_chevron_pink);
        mViewBinding.toolbar.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.design_light_pink));
        setImage(mViewBinding.ivTop, R.drawable.bg_credit_raise_01);
        setImage(mViewBinding.ivBottom, R.drawable.bg_credit_raise_02);
        mViewBinding.toolbar.tvTitle.setTextColor(ActivityCompat.getColor(this, R.color.white));
        mViewBinding.btnNext.setOnClickListener(this);
        mViewBinding.btnNext.setVisibility(View.GONE);
        mViewBinding.llName.setBackgroundColor(Color.WHITE);
        mViewBinding.llId.setBackgroundColor(Color.WHITE);
        // The prefill runs before the watchers are attached, so it triggers no validation; the
        // explicit checkDataValidate(false) at the end evaluates the prefilled state instead.
        if (!TextUtils.isEmpty(name)) {
            mViewBinding.etName.setText(name);
        }
        if (!TextUtils.isEmpty(idCode)) {
            mViewBinding.etIdCode.setText(idCode);
        }
        // Only the name field gets the Chinese-only filter; the ID field accepts any characters.
        mViewBinding.etName.setFilters(new InputFilter[]{getFilter()});
        addTextWatcher(mViewBinding.etIdCode, (editable, isDelete) -> checkDataValidate(isDelete));
        addTextWatcher(mViewBinding.etName, (editable, isDelete) -> checkDataValidate(isDelete));
        checkDataValidate(false);
    }

    @Override
    protected void pullData() {
        super.pullData();
        // Progress stays up until a step callback, onRequestPermissionsResult or onActivityResult
        // dismisses it.
        forceShowProgress();
        if (mPresenter != null) {
            mPresenter.init();
        }
    }

    @Override
    protected void initView() {
        // Must capture the stub binding before any showView or dismissView, because both read
        // binding.stub.
        binding = super.mViewBinding;
    }

    /**
     * 检查数据合法性
     *
     * @param isDelete 是否是删除操作（是：不自动补全身份证末位X）
     */
    private void checkDataValidate(boolean isDelete) {
        if (isDataValidate(isDelete)) {
            mViewBinding.btnNext.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.btnNext.setVisibility(View.GONE);
        }
    }

    /**
     * 数据是否合法
     */
    private boolean isDataValidate(boolean isDelete) {
        // Has two modes. While the ID is shorter than 18 characters and the edit was not a
        // deletion, it tries to append the check character X. Otherwise it requires a non-empty
        // name and an empty error string from IDCardValidate. Any exception counts as invalid.
        try {
            if (!isDelete && mViewBinding.etIdCode.getText().length() < 18) {
                return setValidateXToEditText();
            } else {
                return !TextUtils.isEmpty(mViewBinding.etName.getText()) && TextUtils.isEmpty(IDCardUtil.IDCardValidate(mViewBinding.etIdCode.getText().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean setValidateXToEditText() {
        try {
            // Appends X and returns true only when the helper returns a non-empty string. setText
            // fires the ID watcher again; for example, with 17 characters beforeTextChanged sees
            // count 17 and after 18, so isDelete is false, and the nested check now takes the
            // full-validation branch on 18 characters.
            String s = IDCardUtil.getCardLastXFromPrevious17(mViewBinding.etIdCode.getText().toString());
            if (!TextUtils.isEmpty(s)) {
                mViewBinding.etIdCode.setText(mViewBinding.etIdCode.getText().toString().concat("X"));
                // Moves the cursor after the appended X, because setText resets the selection to
                // the start.
                mViewBinding.etIdCode.setSelection(mViewBinding.etIdCode.getText().length());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any non-empty result, granted or denied, reveals the form and hides progress; an empty
        // results array changes nothing.
        if (grantResults.length > 0) {
            showView();
            forceDismissProgress();
        }
    }

    /**
     * Starts the screen with a bare Intent, so shareUrl stays null on this entry path.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ConsumerOwnCreditRaiseReplaceActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    /**
     * 网络错误
     */
    @Override
    public void showNetError() {

    }

    @Override
    public void onNext() {

    }

    /**
     * 只允许输入中文
     */
    private InputFilter getFilter() {
        // Returning "" drops the whole inserted span and returning null keeps it. For example,
        // pasting text that mixes Chinese with one Latin letter inserts nothing at all, not just
        // the Chinese part.
        return (charSequence, start, end, spanned, dstart, dEnd) -> {
            for (int i = start; i < end; i++) {
                // Tests one UTF-16 unit at a time, so a character outside the BMP is checked as
                // two separate surrogate chars.
                char codePoint = charSequence.charAt(i);
                if (!OtherUtil.isChinese(codePoint)) {
                    return "";
                }
            }
            return null;
        };
    }

    @Override
    public void finish() {
        // Removes progress and hides the form before the base finish runs.
        forceDismissProgress();
        dismissView();
        super.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // The presenter null check comes first. Because && short-circuits, checkValidate
                // shows a toast only for the first failing field, and the name is checked first.
                if (mPresenter != null && checkValidate()) {
                    mPresenter.toStep1(getName(), getID());
                    // Progress shown here is dismissed by onStep1Failure or kept by
                    // onStep1Success.
                    forceShowProgress();
                }
                break;
        }
    }

    private boolean checkValidate() {
        return checkName() && checkID();
    }

    private boolean checkName() {
        if (TextUtils.isEmpty(mViewBinding.etName.getText())) {
            showToast("请输入正确的姓名");
            return false;
        }
        return true;
    }

    private boolean checkID() {
        try {
            // IDCardValidate signals a valid ID by returning an empty string, and any non-empty
            // value is treated as an error. A thrown exception falls through to the same toast and
            // also returns false.
            if (!TextUtils.isEmpty(IDCardUtil.IDCardValidate(mViewBinding.etIdCode.getText().toString()))) {
                showToast("请输入合法的身份证号");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        showToast("请输入合法的身份证号");
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen only by request code and a non-null data Intent: 1000 is the score
        // page opened in onStep2, and 100 is the liveness screen opened by onLiveness.
        if (requestCode == 1000 && data != null) {
            String s = data.getStringExtra("sign");
            String p = data.getStringExtra("params");
            Log.d(TAG, "onActivityResult: enter this line1");
            if (mPresenter != null) {
                // Without a presenter, sign and params are dropped and the form is restored.
                mPresenter.checkStep2Result(s, p);
            } else {
                showView();
                forceDismissProgress();
            }
        } else if (requestCode == 100 && data != null) {
            Log.d(TAG, "onActivityResult: enter this line2");
            String delta = data.getStringExtra("delta");
            Log.d(TAG, "onActivityResult: delta=" + delta);
            // images is read as a map of byte arrays; only its image_best entry is submitted,
            // together with delta.
            Map<String, byte[]> result_map = (Map<String, byte[]>) data.getSerializableExtra("images");
            if (result_map != null) {
                byte[] image_best = result_map.get("image_best");
                if (image_best != null) {
                    if (mPresenter != null) {
                        mPresenter.checkStep3Result(image_best, delta);
                        forceShowProgress();
                        // The form stays hidden while the face result is submitted; onStep3Success
                        // or onStep3Failure decides what follows.
                        dismissView();
                    } else {
                        showView();
                        forceDismissProgress();
                    }
                } else {
                    showView();
                    forceDismissProgress();
                }
            } else {
                showView();
                forceDismissProgress();
            }
        } else {
            // Unknown request codes and a null data Intent restore the form and hide progress.
            showView();
            forceDismissProgress();
        }
    }

    private String getName() {
        return mViewBinding.etName.getText().toString();
    }

    private String getID() {
        return mViewBinding.etIdCode.getText().toString();
    }

    @Override
    public void update(String name, String idCode) {
        // Stores the values for initLayout and then shows the form; if the form is already
        // inflated, its fields are not refreshed with these values.
        this.name = name;
        this.idCode = idCode;
        updateView();
    }

    @Override
    public void onStep0() {
        Log.d(TAG, "onStep0: ");
    }

    @Override
    public void onStep0Success() {
        Log.d(TAG, "onStep0Success: ");
        showView();
        forceDismissProgress();
    }

    @Override
    public void onStep0Failure() {
        Log.d(TAG, "onStep0Failure: ");
        forceDismissProgress();
        showView();
    }

    @Override
    public void onStep1() {
        Log.d(TAG, "onStep1: ");
    }

    @Override
    public void onStep1Success() {
        Log.d(TAG, "onStep1Success: ");
        // Keeps progress up and the form hidden; no navigation happens here.
        forceShowProgress();
        dismissView();
    }

    @Override
    public void onStep1Failure() {
        Log.d(TAG, "onStep1Failure: ");
        forceDismissProgress();
        showView();
    }

    @Override
    public void onStep2(String url) {
        Log.d(TAG, "onStep2: ");
        forceShowProgress();
        dismissView();
        // Request code 1000 routes the score page's result into onActivityResult's sign and params
        // branch.
        ARouter.getInstance()
                .build("/module/consumer/home/own/credit/score")
                .withString("KEY_SINGLE_BUNDLE", url)
                .navigation(this, 1000);
    }

    @Override
    public void onStep2Success() {
        Log.d(TAG, "onStep2Success: ");
        forceShowProgress();
        dismissView();

    }

    @Override
    public void onStep2Failure() {
        Log.d(TAG, "onStep2Failure: ");
        forceDismissProgress();
        showView();
    }

    /**
     * The real onLiveness body, reached only through AjcClosure1.run when the advice proceeds;
     * request code 100 matches the liveness branch of onActivityResult.
     */
    static final void onLiveness_aroundBody0(ConsumerOwnCreditRaiseReplaceActivity activity, JoinPoint joinPoint) {
        Log.d(TAG, "onLiveness: ");
        activity.startActivityForResult(new Intent(activity, LivenessActivity.class), 100);
    }

    //方法体交由 PermissionAspect 在获得相机权限后执行
    @Override
    @NeedPermission(permissions = Manifest.permission.CAMERA)
    public void onLiveness() {
        try {
            // Each call builds a new JoinPoint from the static part, with this activity as both
            // this and target.
            JoinPoint joinPoint = Factory.makeJP(onLivenessStaticPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The closure holds {this, joinPoint} as its state, and its run calls
            // onLiveness_aroundBody0.
            ProceedingJoinPoint proceedingJoinPoint = new ConsumerOwnCreditRaiseReplaceActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection on the first call and reused from the
            // static field after that.
            Annotation annotation = onLivenessPermission;
            if (annotation == null) {
                annotation = ConsumerOwnCreditRaiseReplaceActivity.class.getDeclaredMethod("onLiveness")
                        .getAnnotation(NeedPermission.class);
                onLivenessPermission = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, checked ones included, without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onStep3() {
        Log.d(TAG, "onStep3: ");

    }

    @Override
    public void onStep3Success() {
        Log.d(TAG, "onStep3Success: ");
        forceShowProgress();
        dismissView();
    }

    @Override
    public void onStep3Failure() {
        Log.d(TAG, "onStep3Failure: ");
        forceDismissProgress();
        showView();
    }

    //待认证页
    @Override
    public void goToUnmarkingPage() {
        Log.d(TAG, "goToUnmarkingPage: ");
        // Opens the marking route without extras.
        ARouter.getInstance()
                .build("/module/consumer/home/own/credit/marking")
                .navigation();
    }

    //认证页
    @Override
    public void goToMarkedPage(int markType, String status) {
        Log.d(TAG, "goToMarkedPage: ");
        // markType travels as an int extra under KEY_SINGLE_BUNDLE.
        ARouter.getInstance()
                .build("/module/consumer/home/own/credit/marking")
                .withInt("KEY_SINGLE_BUNDLE", markType)
                .withString("KEY_MULTIPLE_BUNDLE", shareUrl)
                .withString("KEY_MULTIPLE_BUNDLE", status)
                .navigation();
    }

    @Override
    public void finishActivity() {
        finish();
    }


    /**
     * Adds the deletion flag that a plain TextWatcher's afterTextChanged does not provide.
     */
    private interface OnTextChangeListener {
        /**
         * editText输入后事件
         *
         * @param delete 是否是删除操作。
         */
        void afterTextChanged(Editable s, boolean delete);
    }

    /**
     * A null editText or listener is ignored. Each call adds a new watcher, so adding one twice to
     * a field would run validation twice per edit.
     */
    private void addTextWatcher(EditText editText, OnTextChangeListener listener) {
        if (listener == null || editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {

            private boolean isDelete = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An edit counts as a deletion when the replaced span is longer than its
                // replacement. Backspace gives count 1 and after 0, so true; replacing a
                // 17-character ID with 18 characters gives false.
                isDelete = after < count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the flag recorded by the beforeTextChanged of this same edit.
                listener.afterTextChanged(s, isDelete);
            }
        });
    }

    private void setImage(ImageView iv, int resId) {
        ImageHelper.setImageWrapHeight(iv, resId, getScreenWidth());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckState(String userIdandHashed) {


    }

    /**
     * T is erased, so the cast performs no check and the original Throwable is thrown as it is.
     * The RuntimeException return type only lets callers write throw sneakyThrow(t), and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
