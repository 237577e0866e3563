/*
 * Shows the balance-withdrawal screen and hands each listened user action to the presenter, which
 * answers through the IView methods here. On start, initView asks the presenter to set up the
 * views. Clicks, focus changes and text edits on the amount field each call a presenter method,
 * while amount, channel and balance are read and written through the view binding. The receiver
 * closes the screen or clears the amount, depending on what the process page sends back.
 */
package com.jalreria.erp.module.consumer.home.own.balance;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityConsumerOwnBalanceBinding;
import com.jalreria.erp.module.consumer.common.Constants;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.utils.OtherUtil;

import java.util.Locale;

/**
 * 我的余额-余额提现界面
 */
@Route(path = "/module/consumer/home/own/balance")
public class ConsumerHomeOwnBalanceReplaceActivity
        extends BaseActivity<ConsumerHomeOwnBalanceReplaceContract.IPresenter, ActivityConsumerOwnBalanceBinding>
        implements ConsumerHomeOwnBalanceReplaceContract.IView, TextWatcher {

    /**
     * Balance taken from the launch extras; setViews shows it, and setBalanceAmount replaces it
     * with a widened float.
     */
    double balance;
    /**
     * Defaults to true when the launch extra is absent; the presenter reads it in setViews to
     * enable or disable the submit button.
     */
    boolean canWithdraw = true; // 是否可以提现

    /**
     * Passed as a parcelable to the failure page opened by enterFailure; a positive result closes
     * this screen, while a negative or none result empties the amount field so a new amount can be
     * entered.
     */
    private ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            switch (resultCode) {
                case Constants.RESULT_POSITIVE:
                    finish();
                    break;
                case Constants.RESULT_NEGATIVE:
                case Constants.RESULT_NONE:
                    setWithdrawAmount("");
                    break;
            }
            super.onReceiveResult(resultCode, resultData);
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // mPresenter may be null, so every presenter call in this class is guarded; setViews then
        // fills in the balance, attaches the listeners and sets the button state.
        if (mPresenter != null) {
            mPresenter.setViews();
        }
    }

    @Override
    public void onSuccess() {
        if (mPresenter != null) {
            mPresenter.enterSuccess();
        }
    }

    @Override
    public void onFailure(String msg) {
        if (mPresenter != null) {
            mPresenter.enterFailure(msg);
        }
    }

    @Override
    public void setListeners() {
        mViewBinding.btnSubmit.setOnClickListener(view -> {
            if (mPresenter != null) {
                mPresenter.withdraw();
            }
        });
        mViewBinding.tvDetail.setOnClickListener(view -> {
            if (mPresenter != null) {
                mPresenter.toDetail();
            }
        });
        mViewBinding.tvWithdrawAll.setOnClickListener(view -> {
            if (mPresenter != null) {
                mPresenter.callWithdrawAll();
            }
        });
        // The hasFocus flag is ignored; the presenter reads the focus state back through
        // getEditFocus.
        mViewBinding.etAmount.setOnFocusChangeListener((view, hasFocus) -> {
            if (mPresenter != null) {
                mPresenter.onTextFocusChanged();
            }
        });
        mViewBinding.llAlipay.setOnClickListener(view -> {
            if (mPresenter != null) {
                mPresenter.onChangeChannel(Channel.alipay);
            }
        });
        mViewBinding.llWeChat.setOnClickListener(view -> {
            if (mPresenter != null) {
                mPresenter.onChangeChannel(Channel.wx);
            }
        });
        // Only afterTextChanged reacts to edits. The setText in setWithdrawAmount fires it again,
        // and the presenter stops that by comparing the text against the last amount it wrote.
        mViewBinding.etAmount.addTextChangedListener(this);
    }

    @Override
    public void setViews() {
        mViewBinding.tvBalance.setText(OtherUtil.formatDoubleKeep0(String.valueOf(balance)));
    }

    @Override
    public String getWithdrawAmount() {
        return mViewBinding.etAmount.getText().toString();
    }

    @Override
    public String getWithdrawChannel() {
        // Any state other than the alipay button being checked, including neither button checked,
        // yields "wx".
        if (mViewBinding.rbAlipay.isChecked()) {
            return "alipay";
        } else {
            return "wx";
        }
    }

    @Override
    public boolean canWithdraw() {
        return canWithdraw;
    }

    @Override
    public double getBalanceAmount() {
        // Reads the balance back from the displayed text rather than the balance field, so callers
        // get the formatted value as parsed.
        return OtherUtil.parseDouble(mViewBinding.tvBalance.getText().toString());
    }

    @Override
    public void showErrorMsg(String message) {
        // Null or empty hides and clears the mark; any other message is shown with a leading
        // asterisk, e.g. "limit" becomes "*limit".
        if (TextUtils.isEmpty(message)) {
            mViewBinding.tvMark.setVisibility(View.GONE);
            mViewBinding.tvMark.setText("");
        } else {
            mViewBinding.tvMark.setText(String.format(Locale.CHINA, "*%s", message));
            mViewBinding.tvMark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setButtonEnable(boolean enabled) {
        mViewBinding.btnSubmit.setEnabled(enabled);
    }

    @Override
    public void setWithdrawAmount(String amount) {
        // Null becomes empty because its length is needed for the cursor, and placing the cursor
        // at the end lets typing continue after the replaced text.
        if (amount == null) amount = "";
        mViewBinding.etAmount.setText(amount);
        mViewBinding.etAmount.setSelection(amount.length());
    }

    @Override
    public void setAmountTextHint(CharSequence hint) {
        mViewBinding.etAmount.setHint(hint);
    }

    @Override
    public void setBalanceAmount(float balanceAmount) {
        // Widens the float into the field and redisplays it, so later getBalanceAmount calls read
        // the new value.
        balance = balanceAmount;
        mViewBinding.tvBalance.setText(OtherUtil.formatDoubleKeep0(String.valueOf(balanceAmount)));
    }

    @Override
    public boolean getEditFocus() {
        return mViewBinding.etAmount.isFocused();
    }

    @Override
    public void setAlipayChannel() {
        mViewBinding.rbAlipay.setChecked(true);
        mViewBinding.rbWechat.setChecked(false);
    }

    @Override
    public void setWxChannel() {
        mViewBinding.rbWechat.setChecked(true);
        mViewBinding.rbAlipay.setChecked(false);
    }

    @Override
    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    @Override
    public ResultReceiver getReceiver() {
        return receiver;
    }

    @Override
    public void initKeyboard() {

    }

    @Override
    protected ConsumerHomeOwnBalanceReplaceContract.IPresenter createPresenter() {
        // Wires the presenter to this view and to a new model that sends the withdraw request.
        return new ConsumerHomeOwnBalanceReplacePresenter(this, new ConsumerHomeOwnBalanceReplaceModel());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (mPresenter != null) {
            mPresenter.onTextChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    protected boolean isARouterInjected() {
        // Returns true; the balance and canWithdraw fields are filled from the launch extras by
        // the matching injector.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_own_balance;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }
}
