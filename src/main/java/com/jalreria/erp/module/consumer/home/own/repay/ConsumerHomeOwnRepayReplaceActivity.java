/*
 * Repayment screen opened through the router with the amount to repay, the usable balance and
 * whether repaying is allowed, all injected from the launch intent. The activity acts as a passive
 * view. Clicks, focus changes and every edit of the amount field go to the presenter, which reads
 * amounts and the selected channel back through getters. Through setters the presenter drives the
 * button, the hint, the balance row and the radio buttons. Each data refresh runs a silent status
 * check, and results sent to the ResultReceiver either close the screen or clear the entered
 * amount.
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityConsumerOwnRepayBinding;
import com.jalreria.erp.module.consumer.common.Constants;
import com.jalreria.erp.module.consumer.home.own.balance.Channel;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.helper.CharSequenceHelper;
import com.jalreria.erp.utils.OtherUtil;

@Route(path = "/module/consumer/home/own/repay")
public class ConsumerHomeOwnRepayReplaceActivity extends BaseActivity<ConsumerHomeOwnRepayReplaceContract.IPresenter, ActivityConsumerOwnRepayBinding> implements ConsumerHomeOwnRepayReplaceContract.IView, TextWatcher {
    /**
     * 需要代还金额
     */
    double repayAmount;
    /**
     * 可使用余额
     */
    double balanceAmount;
    /**
     * 此时是否可还款
     */
    boolean canRepay = true;

    /**
     * Handed out through getReceiver. RESULT_POSITIVE closes the screen, RESULT_NEGATIVE and
     * RESULT_NONE reset the amount to 0, and any other code changes nothing here.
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
                    setRepayAmount(0);
                    break;
            }
            super.onReceiveResult(resultCode, resultData);
        }
    };

    @Override
    protected ConsumerHomeOwnRepayReplaceContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnRepayReplacePresenter(this, new ConsumerHomeOwnRepayReplaceModel());
    }

    @Override
    protected boolean shouldRefreshData() {
        return true;
    }

    /**
     * shouldRefreshData returns true, so each refresh also asks the presenter for a status check
     * without progress.
     */
    @Override
    protected void pullData() {
        super.pullData();
        if (mPresenter != null) {
            mPresenter.checkStatus(false);
        }
    }

    /**
     * The presenter is told first, then the screen closes.
     */
    @Override
    public void onSuccess() {
        if (mPresenter != null) mPresenter.enterSuccess();
        finish();
    }

    @Override
    public void onFailure(String error) {
        if (mPresenter != null) mPresenter.enterFailure(error);
    }

    @Override
    public void setListeners() {
        mViewBinding.tvDetail.setOnClickListener(view -> {
            if (mPresenter != null) mPresenter.enterDetail();
        });
        mViewBinding.tvRepayAll.setOnClickListener(view -> {
            if (mPresenter != null) mPresenter.callRepayAll();
        });
        // The activity itself is the watcher. afterTextChanged forwards every change, including
        // those made by setRepayAmount.
        mViewBinding.etAmount.addTextChangedListener(this);
        mViewBinding.llAlipay.setOnClickListener(view -> {
            if (mPresenter != null) mPresenter.onChangeChannel(Channel.alipay);
        });
        mViewBinding.llWeChat.setOnClickListener(view -> {
            if (mPresenter != null) mPresenter.onChangeChannel(Channel.wx);
        });
        mViewBinding.btnSubmit.setOnClickListener(view -> {
            if (mPresenter != null) mPresenter.repay();
        });
        mViewBinding.etAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (mPresenter != null) mPresenter.onTextFocusChanged();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_own_repay;
    }

    @Override
    protected void initView() {
        super.initView();
        if (mPresenter != null) mPresenter.setViews();
    }

    /**
     * Shows the injected total as formatted by OtherUtil.formatDoubleKeep0.
     */
    @Override
    public void setViews() {
        mViewBinding.tvTotal.setText(OtherUtil.formatDoubleKeep0(String.valueOf(repayAmount)));
    }

    @Override
    public ResultReceiver getReceiver() {
        return receiver;
    }

    /**
     * Parses the field's current text on each call through OtherUtil.parseDouble, so the presenter
     * sees exactly what is typed rather than a cached value.
     */
    @Override
    public double getRepayAmount() {
        return OtherUtil.parseDouble(String.valueOf(mViewBinding.etAmount.getText()));
    }

    @Override
    public double getTotalRepayAmount() {
        return repayAmount;
    }

    @Override
    public double getBalanceAmount() {
        return balanceAmount;
    }

    /**
     * Setting the text fires afterTextChanged and thus onPayAmountChanged. The cursor then moves
     * to the end so further typing appends.
     */
    @Override
    public void setRepayAmount(double payAmount) {
        mViewBinding.etAmount.setText(String.valueOf(payAmount));
        mViewBinding.etAmount.setSelection(mViewBinding.etAmount.getText().length());
    }

    /**
     * A zero or negative balance hides the balance row. Otherwise the row reads 余额支付(￥amount),
     * with only the ￥amount part in red. Example: 0 hides the row, while 20 shows it with the
     * formatted 20 in red.
     */
    @Override
    public void setBalancePayAmount(double balance_amount) {
        if (balance_amount <= 0) {
            mViewBinding.llBalance.setVisibility(View.GONE);
        } else {
            mViewBinding.llBalance.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder1 = CharSequenceHelper.createSpan(R.color.design_light_red, String.format("￥%s", OtherUtil.formatDoubleKeep0(String.valueOf(balance_amount))));
            SpannableStringBuilder builder2 = CharSequenceHelper.createSpan(R.color.design_black, "余额支付(");
            SpannableStringBuilder builder3 = CharSequenceHelper.createSpan(R.color.design_black, ")");
            mViewBinding.tvBalance.setText(builder2.append(builder1).append(builder3));
        }
    }

    /**
     * Every state other than Alipay checked, including neither button checked, yields "wx".
     */
    @Override
    public String getChannel() {
        if (mViewBinding.rbAlipay.isChecked()) {
            return "alipay";
        }
        return "wx";
    }

    @Override
    public boolean canRepay() {
        return canRepay;
    }

    @Override
    public void setCanRepay(boolean canRepay) {
        this.canRepay = canRepay;
    }

    /**
     * Both radio buttons are set explicitly, so exactly one is checked after either of these two
     * setters.
     */
    @Override
    public void setAlipayChannel() {
        mViewBinding.rbAlipay.setChecked(true);
        mViewBinding.rbWechat.setChecked(false);
    }

    @Override
    public void setWxChannel() {
        mViewBinding.rbAlipay.setChecked(false);
        mViewBinding.rbWechat.setChecked(true);
    }

    @Override
    public void showErrorMsg(String msg) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void setRepayEditHint(CharSequence hint) {
        mViewBinding.etAmount.setHint(hint);
    }

    @Override
    public boolean getEditFocus() {
        return mViewBinding.etAmount.isFocused();
    }

    @Override
    public void setButtonEnable(boolean canPay) {
        mViewBinding.btnSubmit.setEnabled(canPay);
    }

    /**
     * Every edit, whether typed or set in code, is passed to the presenter to re-evaluate the
     * amount.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mPresenter != null) {
            mPresenter.onPayAmountChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }
}
