/*
 * Lets a consumer enter a name and ID number to raise their credit, then runs a multi-step flow
 * through the presenter: step 1 submits the form, step 2 opens a score page for a result, and step
 * 3 runs a camera liveness check. The form sits in a ViewStub that is inflated on demand. A step's
 * success hides the form and keeps progress showing, while a failure hides progress and shows the
 * form again. Both launched screens report back through onActivityResult, under request codes 1000
 * and 100, and their data is handed to the presenter.
 */
package com.jalreria.erp.module.consumer.home.own.credit;

import android.Manifest;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.livenesslib.LivenessActivity;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityCreditRaiseOwnConsumerBinding;
import com.jalreria.erp.databinding.ActivityCreditRaiseOwnConsumerStubBinding;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.IDCardUtil;
import com.jalreria.erp.utils.OtherUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsumerOwnCreditRaiseActivity extends BaseActivity<ConsumerOwnRaiseCreditContract.IPresenter, ActivityCreditRaiseOwnConsumerStubBinding> implements ConsumerOwnRaiseCreditContract.IView, View.OnClickListener {

    private static final String TAG = "CreditRaiseActivity";
    /**
     * Name and ID cached by update, so initLayout can prefill the form once the stub is inflated.
     */
    private String name;
    private String idCode;
    private String uuid;
    /**
     * Outer layout that holds the ViewStub, taken from the base class binding in initView.
     */
    private ActivityCreditRaiseOwnConsumerStubBinding binding;
    /**
     * Binding of the inflated stub content. It stays null until initLayout or dismissView reads it
     * after inflation, so form methods must not run before the form has been shown.
     */
    private ActivityCreditRaiseOwnConsumerBinding mViewBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_raise_own_consumer_stub;
    }

    @Override
    protected ConsumerOwnRaiseCreditContract.IPresenter createPresenter() {
        return new ConsumerOwnRaiseCreditPresenter(this, new ConsumerOwnRaiseCreditModel());
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void showView() {
        updateView();
    }

    /**
     * Does nothing before the stub has been inflated.
     */
    private void dismissView() {
        if (binding.stub.isInflated()) {
            mViewBinding = (ActivityCreditRaiseOwnConsumerBinding) binding.stub.getBinding();
            mViewBinding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void updateView() {
        if (!binding.stub.isInflated()) {  //判断是否已经加载完成
            binding.stub.getViewStub().inflate(); //将ViewStub加载为实际布局
        }
        // Each time the form is shown, this reads the stub binding again and reapplies the
        // toolbar, prefilled text, filter and text watchers.
        initLayout();
        mViewBinding.getRoot().setVisibility(View.VISIBLE);
    }

    private void initLayout() {
        mViewBinding = (ActivityCreditRaiseOwnConsumerBinding) binding.stub.getBinding();
        // Animates children that appear and disappear, such as the next button switching between
        // visible and gone.
        LayoutTransition transition = new LayoutTransition();
        ((ViewGroup) mViewBinding.getRoot()).setLayoutTransition(transition);

        initToolBar();
        mViewBinding.toolbar.toolbar.setBackgroundColor(ActivityCompat.getColor(this, R.color.design_light_pink));
        mViewBinding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back_chevron);
        mViewBinding.toolbar.setTitle("提高授信");
        mViewBinding.toolbar.tvTitle.setTextColor(ActivityCompat.getColor(this, R.color.white));

        mViewBinding.btnNext.setOnClickListener(this);
        // The next button starts hidden and appears only when checkDataValidate reports the fields
        // valid.
        mViewBinding.btnNext.setVisibility(View.GONE);

        mViewBinding.llName.setBackgroundColor(Color.WHITE);
        mViewBinding.llId.setBackgroundColor(Color.WHITE);

        if (!TextUtils.isEmpty(name)) {
            mViewBinding.etName.setText(name);
        }
        if (!TextUtils.isEmpty(idCode)) {
            mViewBinding.etIdCode.setText(idCode);
        }

        // The name field only accepts characters that OtherUtil.isChinese approves; see getFilter.
        mViewBinding.etName.setFilters(new InputFilter[]{getFilter()});
        addTextWatcher(mViewBinding.etIdCode, (s, isDelete) -> checkDataValidate(isDelete));
        addTextWatcher(mViewBinding.etName, (maiLeditable, isDelete) -> checkDataValidate(isDelete));
        // Runs one check at once, so prefilled values can reveal the next button without any
        // typing.
        checkDataValidate(false);
    }

    @Override
    protected void pullData() {
        super.pullData();
        // Progress stays up until a step callback or a permission result hides it.
        forceShowProgress();
        if (mPresenter != null) {
            mPresenter.init();
        }
    }

    @Override
    protected void initView() {
        // super.mViewBinding is the stub wrapper; this class's own mViewBinding field shadows it
        // and refers to the inner layout instead.
        binding = super.mViewBinding;
    }

    private void checkDataValidate(boolean isDelete) {
        if (isDataValidate(isDelete)) {
            mViewBinding.btnNext.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.btnNext.setVisibility(View.GONE);
        }
    }

    /**
     * When the user is typing rather than deleting and the ID has fewer than 18 characters, this
     * tries to complete the check letter. Otherwise the name must be non-empty and IDCardValidate
     * must return an empty message, which the code treats as a pass. Any exception counts as
     * invalid.
     */
    private boolean isDataValidate(boolean isDelete) {
        try {
            // Skipping this branch on deletion lets the user erase an appended X; without it,
            // going back to 17 characters would add the X again at once.
            if (!isDelete && mViewBinding.etIdCode.getText().length() < 18) {
                return setValidateXToEditText();
            } else {
                return !TextUtils.isEmpty(mViewBinding.etName.getText())
                        && TextUtils.isEmpty(IDCardUtil.IDCardValidate(mViewBinding.etIdCode.getText().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When getCardLastXFromPrevious17 returns a non-empty value for the current text, this appends
     * X, moves the cursor to the end and returns true. The setText call fires the watchers again,
     * and because the text is then 18 characters long, that nested check takes the full-validation
     * branch.
     */
    private boolean setValidateXToEditText() {
        try {
            boolean isValidate = false;
            if (!TextUtils.isEmpty(IDCardUtil.getCardLastXFromPrevious17(mViewBinding.etIdCode.getText().toString()))) {
                mViewBinding.etIdCode.setText(mViewBinding.etIdCode.getText().toString().concat("X"));
                mViewBinding.etIdCode.setSelection(mViewBinding.etIdCode.getText().length());
                isValidate = true;
            }
            return isValidate;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows the form and hides progress for any non-empty result, whether the permission was
        // granted or denied.
        if (grantResults.length > 0) {
            showView();
            forceDismissProgress();
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ConsumerOwnCreditRaiseActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    private InputFilter getFilter() {
        // Rejects a whole insertion if any of its characters fails OtherUtil.isChinese. Returning
        // empty text drops the insertion, while returning null keeps it as typed, so pasting a
        // Chinese character together with a Latin letter inserts nothing.
        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (!OtherUtil.isChinese(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void finish() {
        // Clears progress and hides the form before the activity closes.
        forceDismissProgress();
        dismissView();
        super.finish();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // checkValidate shows a toast for the first field that fails and blocks the step-1
                // request.
                if (mPresenter != null && checkValidate()) {

                    mPresenter.toStep1(getName(), getID());
                    // Progress stays up, and the step-1 callbacks decide whether to keep it or
                    // restore the form.
                    forceShowProgress();
                }
                break;
        }
    }

    private boolean checkValidate() {
        // Short-circuits, so only the first failing field shows a toast.
        return checkName() && checkID();
    }

    private boolean checkName() {
        if (TextUtils.isEmpty(mViewBinding.etName.getText())) {
            showToast("请输入正确的姓名");
            return false;
        } else {
            return true;
        }
    }

    private boolean checkID() {
        try {
            // An empty message from IDCardValidate means the number passed. Any message or
            // exception is reported with the same toast.
            if (TextUtils.isEmpty(IDCardUtil.IDCardValidate(mViewBinding.etIdCode.getText().toString()))) {
                return true;
            } else {
                showToast("请输入合法的身份证号");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请输入合法的身份证号");
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 comes from the score page started in onStep2; its sign and params
        // extras go to the presenter for step 2.
        if (requestCode == 1000 && data != null) {
            String sign = data.getStringExtra("sign");
            final String params = data.getStringExtra("params");
            Log.d(TAG, "onActivityResult: enter this line1");
            if (mPresenter != null) {
                mPresenter.checkStep2Result(sign, params);
            } else {
                showView();
                forceDismissProgress();
            }
        } else if (requestCode == 100 && data != null) {
            Log.d(TAG, "onActivityResult: enter this line2");
            final String delta = data.getStringExtra("delta");
            Log.d(TAG, "onActivityResult: delta=" + delta);
            Map<String, Object> res = (Map<String, Object>) data.getSerializableExtra("images");
            if (res != null) {
                byte[] image_best = (byte[]) res.get("image_best");
                if (image_best != null) {
                    if (mPresenter != null) {
                        mPresenter.checkStep3Result(image_best, delta);
                        forceShowProgress();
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
            // Any other request code, missing data, missing image or missing presenter falls back
            // to showing the form with progress hidden.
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
    public void update(String mName, String mIdCode) {
        // Only caches the values and inflates the stub; the form stays hidden and unfilled until
        // showView runs initLayout.
        this.name = mName;
        this.idCode = mIdCode;
        if (!binding.stub.isInflated()) {  //判断是否已经加载完成
            binding.stub.getViewStub().inflate(); //将ViewStub加载为实际布局
        }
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
        // Each step's success keeps progress showing and hides the form while the next step runs.
        // Each failure removes progress and shows the form again so the user can retry.
        Log.d(TAG, "onStep1Success: ");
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
    public void onStep2(String singleBundle) {
        Log.d(TAG, "onStep2: ");
        forceShowProgress();
        dismissView();
        // Navigation with an activity and a request code starts the score page for a result, which
        // comes back through onActivityResult with code 1000.
        ARouter.getInstance().build("/module/consumer/home/own/credit/score")
                .withString("KEY_SINGLE_BUNDLE", singleBundle)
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
     * Annotated to require the camera permission; the liveness screen's result comes back under
     * request code 100.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA})
    @Override
    public void onLiveness() {
        Log.d(TAG, "onLiveness: ");
        Intent intent = new Intent(this, LivenessActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onNext() {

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

    @Override
    public void goToUnmarkingPage() {
        Log.d(TAG, "goToUnmarkingPage: ");
        // Both marking routes use the same path; the marked variant adds the single and multiple
        // values as extras.
        ARouter.getInstance().build("/module/consumer/home/own/credit/marking")
                .navigation();
    }

    @Override
    public void goToMarkedPage(int single, String multiple) {
        Log.d(TAG, "goToMarkedPage: ");
        ARouter.getInstance().build("/module/consumer/home/own/credit/marking")
                .withInt("KEY_SINGLE_BUNDLE", single)
                .withString("KEY_MULTIPLE_BUNDLE", multiple)
                .navigation();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * A null listener or view is ignored. Each watcher keeps its own isDelete flag, set before
     * every change and passed on after it.
     */
    private void addTextWatcher(EditText editText, OnTextChangeListener listener) {
        if (listener != null && editText != null) {
            editText.addTextChangedListener(new TextWatcher() {

                private boolean isDelete = false;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // A change counts as a deletion when fewer characters replace those removed;
                    // for example, a backspace gives count 1 and after 0, so isDelete is true.
                    isDelete = after < count;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) {
                        listener.afterTextChanged(s, isDelete);
                    }
                }
            });
        }
    }

    /**
     * Receives String events on the main thread and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckState(String s) {
    }

    /**
     * Text-change callback that also reports whether the change removed characters.
     */
    private interface OnTextChangeListener {
        void afterTextChanged(Editable s, boolean isDelete);
    }

}
