/*
 * Drives a payment-counter screen that shows what a user owes, lets them pick WeChat or Alipay,
 * and reacts once the order is confirmed paid. initData reads an amount provider, a result
 * receiver and a flow type from the fragment arguments; initView then binds fee rows and
 * pay-method rows that differ for the payment, relet and compensation flows. The account balance
 * covers up to the whole amount, and the rest is the charge amount for the chosen channel.
 * Submitting asks the presenter for a Ping++ charge, which is launched with Pingpp.createPayment;
 * its result comes back through onActivityResult, and payment-state checks call
 * updatePaymentState. On a paid state the flows notify the caller's receiver with RESULT_OK and
 * finish the host activity, through a dialog's dismissal, a web-event callback or a timed
 * fallback.
 */
package com.jalreria.erp.module.consumer.counter.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.pelnovik.hezisdk.enums.HzSDKEventType;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentPaymentCounterConsumerReplaceBinding;
import com.jalreria.erp.module.common.web.WebViewActivity;
import com.jalreria.erp.module.consumer.counter.ConsumerCheckCounterActivity;
import com.jalreria.erp.module.consumer.counter.provider.AmountProvider;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.util.dialog.advertising.AdvertisingDialog;
import com.jalreria.erp.util.dialog.advertising.AdvertisingUtils;
import com.jalreria.erp.util.dialog.advertising.GlideImageLoader;
import com.jalreria.erp.util.dialog.advertising.Option;
import com.jalreria.erp.util.helper.CharSequenceHelper;
import com.jalreria.erp.util.helper.HzHelper;
import com.jalreria.erp.utils.OtherUtil;
import com.pingplusplus.android.Pingpp;

import java.util.Locale;

public class ConsumerCounterPaymentReplaceFragment extends BaseFragment<ConsumerCounterPaymentReplaceContract.IPresenter,
        FragmentPaymentCounterConsumerReplaceBinding> implements ConsumerCounterPaymentReplaceContract.IView, CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {
    private static final String TAG = "CounterPaymentFragment";

    /**
     * 失败
     */
    private static final String RESULT_FAIL = "fail";
    /**
     * 取消
     */
    private static final String RESULT_CANCEL = "cancel";
    /**
     * 无效
     */
    private static final String RESULT_INVALID = "invalid";
    /**
     * 成功
     */
    private static final String RESULT_SUCCESS = "success";
    /**
     * 未知
     */
    private static final String RESULT_UNKNOWN = "unknown";
    /**
     * Ping++支付的结果码
     */
    private static final String KEY_PAY_RESULT = "pay_result";
    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_WECHAT = 2;
    /**
     * Loaded lazily from the "key_bundle" argument by getProvider; several helpers read this field
     * directly and so rely on getProvider having run first, as initData and the bind methods do.
     */
    private AmountProvider provider;
    private int type;
    /**
     * Caller's callback taken from the "KEY_SINGLE_BUNDLE" argument; each success path sends it
     * RESULT_OK with no data when it is non-null.
     */
    private ResultReceiver receiver;
    /**
     * Current advertising dialog; isDialogShown checks it so a repeated paid report does not open
     * a second dialog.
     */
    private AdvertisingDialog dialog;
    /**
     * While still true when the 2.5 s fallback in the payment flow runs, that fallback closes the
     * screen; web-view callbacks set it to false to keep the screen open.
     */
    private boolean shouldFinish = true;
    private boolean webPayHandled;

    /**
     * Returns null when the argument is absent; the cast expects the serialized object to
     * implement AmountProvider.
     */
    private AmountProvider getProvider() {
        if (provider == null) {
            provider = (AmountProvider) getArguments().getSerializable("key_bundle");
        }
        return provider;
    }

    private ResultReceiver getReceiver() {
        if (receiver == null) {
            receiver = getArguments().getParcelable("KEY_SINGLE_BUNDLE");
        }
        return receiver;
    }

    /**
     * Ping++ reports back to this fragment because createPayment is given the fragment itself;
     * results for other request codes are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode== Pingpp.REQUEST_CODE_PAYMENT) {
            parsePaymentResult(data);
        }
    }

    /**
     * Fills provider, receiver and type, which the binders, the charge getters and
     * updatePaymentState all read.
     */
    @Override
    protected void initData() {
        super.initData();
        getProvider();
        getReceiver();
        // A missing key gives 0, which isCompensate treats as compensation unless it equals the
        // payment or relet constant.
        type = getArguments().getInt("key_flag");
    }

    /**
     * Tapping a row checks its radio button, so the channel change still goes through
     * onCheckedChanged; submit starts the charge request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWeChat:
                mViewBinding.rbWechat.setChecked(true);
                break;
            case R.id.llAlipay:
                mViewBinding.rbAlipay.setChecked(true);
                break;
            case R.id.btnSubmit:
                if (mPresenter != null) {
                    mPresenter.getPingCharge();
                }
                break;
        }
    }

    @Override
    public void updatePayment() {

    }

    /**
     * Channel picked with the radio buttons; WeChat until Alipay is checked, then turned into "wx"
     * or "alipay" by getChargeChannel.
     */
    private int payType = TYPE_WECHAT;

    /**
     * The two radio buttons are kept exclusive by hand: checking one unchecks the other, and that
     * uncheck arrives here with isChecked false and returns at once, so the calls do not loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.rbAlipay:
                mViewBinding.rbWechat.setChecked(false);
                payType = TYPE_ALIPAY;
                break;
            case R.id.rbWechat:
                mViewBinding.rbAlipay.setChecked(false);
                payType = TYPE_WECHAT;
                break;
        }
    }

    /**
     * Receives the charge JSON, shows progress that parsePaymentResult later hides, and hands the
     * JSON string to Ping++, which answers through onActivityResult; a state check with false
     * starts right after the launch.
     */
    @Override
    public void updatePayment(JsonObject jsonObject) {
        showProgress();
        Pingpp.createPayment(this, jsonObject.toString());
        if (mPresenter != null) {
            mPresenter.checkPaymentState(false);
        }
    }

    /**
     * Only a paid state does anything; the flow type picks the follow-up.
     */
    @Override
    public void updatePaymentState(boolean isPayed) {
        if (isPayed) {
            Log.d(TAG, "updatePaymentState: ");
            switch (type) {
                // Compensation: an advertising dialog is shown, and its dismissal sends the user
                // home on the share tab, notifies the caller and finishes the host activity.
                case ConsumerCheckCounterActivity.TYPE_COMPENSATE:
                    if (isDialogShown()) {
                        return;
                    }
                    dialog = AdvertisingUtils.show(getActivity(), R.drawable.dialog_bg_07, new GlideImageLoader(),
                            null, null, null, Option.create().setCancelVisible(true));
                    // The lambda parameter shadows the dialog field; RESULT_OK is sent to the
                    // caller's receiver before the host activity is finished.
                    dialog.setOnDismissListener(dialog -> {
                        startActivity(getActivity(), ConsumerHomeActivity.class, ConsumerHomeActivity.INDEX_SHARE);
                        if (receiver != null) {
                            receiver.send(Activity.RESULT_OK, null);
                        }
                        dialog.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().finish();
                    });
                    break;
                case ConsumerCheckCounterActivity.TYPE_PAYMENT:
                    // The state check can report success more than once; only the first one opens
                    // the web event and schedules the fallback.
                    if (webPayHandled) {
                        return;
                    }
                    webPayHandled = true;
                    // Opens the pay web event; the codes it sends back decide whether this
                    // callback or the delayed fallback below closes the screen.
                    HzHelper.anchorIntoWeb(getActivity(), HzSDKEventType.PAY, new ResultReceiver(null) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            super.onReceiveResult(resultCode, resultData);
                            // Back press or REQUEST_ERROR means the web page is done, so the caller
                            // is notified and the screen is closed here.
                            if (resultCode == WebViewActivity.ACTION_BACKPRESS
                                    || resultCode == HzHelper.REQUEST_ERROR) {
                                shouldFinish = false;
                                Log.d(TAG, "onReceiveResult: enter this line");
                                if (receiver != null) {
                                    Log.d(TAG, "onReceiveResult: enter this line 1");
                                    receiver.send(Activity.RESULT_OK, null);
                                }
                                startActivity(getActivity(), ConsumerHomeActivity.class, ConsumerHomeActivity.INDEX_SHARE);
                                dismissProgress();
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().finish();
                            }
                            if (resultCode == HzHelper.DISMISS_WITH_TRIGGER) {
                                Log.d(TAG, "onReceiveResult:DISMISS_WITH_TRIGGER ");
                            }
                            // These two codes mean the web view has opened or finished; the user is
                            // still on it, so the fallback must not close the screen.
                            if (resultCode == HzHelper.ON_WEB_VIEW_FINISH) {
                                shouldFinish = false;
                                dismissProgress();
                                Log.d(TAG, "onReceiveResult: ON_WEB_VIEW_FINISH");
                            }
                            if (resultCode == HzHelper.ON_WEB_VIEW_OPEN) {
                                shouldFinish = false;
                                dismissProgress();
                                Log.d(TAG, "onReceiveResult: ON_WEB_VIEW_OPEN");
                            }
                            if (resultCode == HzHelper.ON_WEB_VIEW_SHARE_CLICK) {
                                Log.d(TAG, "onReceiveResult:ON_WEB_VIEW_SHARE_CLICK ");
                            }
                        }
                    });
                    // Fallback after 2500 ms doing the same notify, go-home and finish steps as
                    // the back-press case. Example: REQUEST_ERROR arrives at 1 s, shouldFinish
                    // becomes false and the screen closes there, so at 2.5 s this block does
                    // nothing.
                    mViewBinding.getRoot().postDelayed(() -> {
                        if (shouldFinish) {
                            // The fragment may have lost its activity within the 2.5 s, and then
                            // nothing is sent or started.
                            if (getActivity() == null) {
                                return;
                            }
                            Log.d(TAG, "updatePaymentState: enter this line 2");
                            if (receiver != null) {
                                receiver.send(Activity.RESULT_OK, null);
                                Log.d(TAG, "updatePaymentState: enter this line 3");
                            }
                            startActivity(getActivity(), ConsumerHomeActivity.class, ConsumerHomeActivity.INDEX_SHARE);
                            //关闭
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().finish();
                        }
                    }, 2500);
                    break;

                // The relet flow (see isRelet) only notifies the caller and closes,
                // without going to the home activity.
                case ConsumerCheckCounterActivity.TYPE_RELET:
                    Log.d(TAG, "updatePaymentState: ");
                    if (isDialogShown()) {
                        return;
                    }
                    dialog = AdvertisingUtils.show(getActivity(), R.drawable.dialog_bg_05, new GlideImageLoader(),
                            null, null, null, Option.create().setCancelVisible(true));
                    dialog.setOnDismissListener(dialog -> {
                        if (receiver != null) {
                            receiver.send(Activity.RESULT_OK, null);
                        }
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().finish();
                    });
                    break;
            }
        }
    }

    /**
     * Reads the field rather than getProvider, so it returns an empty id when no provider has been
     * loaded yet.
     */
    @Override
    public String getChargeId() {
        if (provider == null) {
            return "";
        } else {
            return provider.provideId();
        }
    }

    @Override
    public String getChargeChannel() {
        return payType == TYPE_WECHAT ? "wx" : "alipay";
    }

    /**
     * Total minus the balance portion. Example: amount "100" and balance "30" give a portion of
     * 30, so this returns "70.0" and getBalanceAmount "30.0"; with balance "150" the portion is
     * capped at 100 and the charge is "0.0".
     */
    @Override
    public String getChargeAmount() {
        return String.valueOf(getChargeAmountInternal());
    }

    private double getChargeAmountInternal() {
        return OtherUtil.parseDouble(getProvider().provideAmount()) - getBalancePayment();
    }

    /**
     * A negative balance portion is reported as 0; Math.max of an int and a double yields a
     * double, so the text carries a decimal, such as "0.0".
     */
    @Override
    public String getBalanceAmount() {
        return String.valueOf(Math.max(0, getBalancePayment()));
    }

    @Override
    public boolean isDialogShown() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The balance can cover at most the whole amount, so the smaller of the two parsed values is
     * used; 0 when there is no provider.
     */
    private double getBalancePayment() {
        AmountProvider provider = getProvider();
        if (provider == null) {
            return 0;
        }
        double amount = OtherUtil.parseDouble(provider.provideAmount());
        double balance = OtherUtil.parseDouble(provider.provideBalance());
        return amount < balance ? amount : balance;
    }

    /**
     * Reads Ping++'s "pay_result" extra and maps the known result strings to codes; only success
     * leads to a state check with true, while any other result, or a missing intent, bundle or
     * string, ends after the progress is hidden.
     */
    private void parsePaymentResult(Intent data) {
        dismissProgress();
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        String result = bundle.getString(KEY_PAY_RESULT);
        if (result == null) {
            return;
        }
        int flag = -1;
        switch (result) {
            case RESULT_SUCCESS:
                flag = 0;
                break;

            case RESULT_CANCEL:
                flag = 3;
                break;
            case RESULT_INVALID:
                flag = 2;
                break;
            case RESULT_UNKNOWN:
                flag = 4;
                break;
            case RESULT_FAIL:
                flag = 1;
                break;
        }
        if (flag == 0) {
            if (mPresenter == null) {
                return;
            }
            mPresenter.checkPaymentState(true);
        }
    }

    @Override
    protected ConsumerCounterPaymentReplaceContract.IPresenter createPresenter() {
        return new ConsumerCounterPaymentReplacePresenter(this, new ConsumerCounterPaymentReplaceModel());
    }

    /**
     * Enables the base class's refresh; each refreshData it triggers runs a state check with
     * false.
     */
    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        if (mPresenter != null) {
            mPresenter.checkPaymentState(false);
        }
    }

    /**
     * Fills the fee and method rows, then attaches the click and check listeners.
     */
    @Override
    public void initView() {
        bindData();
        setListener();
    }

    private boolean isRelet() {
        return type == ConsumerCheckCounterActivity.TYPE_RELET;
    }

    private void bindData() {
        // The payment and relet types use the normal pay layout; every other type, including
        // TYPE_COMPENSATE, is treated as compensation.
        if (!isCompensate()) {
            bindPayData();
        } else {
            bindCompensate();
        }
        bindPayMethod();
    }

    /**
     * The total is the raw amount text. Relet shows the amount as a fee on the left and hides the
     * other two rows; the other pay type shows deposit, bill fee and rent fee, each set visible
     * only when it parses to non-zero, and a zero row keeps the visibility it already had.
     */
    private void bindPayData() {
        mViewBinding.tvTotal.setText(String.format(Locale.CHINA, "￥%s", getProvider().provideAmount()));
        if (isRelet()) {
            bindReletRentFee();
            mViewBinding.tvRight.setVisibility(View.INVISIBLE);
            mViewBinding.tvCenter.setVisibility(View.INVISIBLE);
        } else {
            bindDeposit();
            bindBillFee();
            bindRentFee();
        }
        bindBalanceAmount();
    }

    /**
     * Compensation shows the total plus the payment and deposit-refund rows.
     */
    private void bindCompensate() {
        mViewBinding.tvTotal.setText(String.format(Locale.CHINA, "￥%s", getProvider().provideAmount()));
        bindPayment();
    }

    /**
     * All three fee rows are hidden first; the right one stays gone and the other two appear only
     * once a provider exists. The deposit gets a minus sign because it is refunded.
     */
    private void bindPayment() {
        mViewBinding.tvLeft.setVisibility(View.INVISIBLE);
        mViewBinding.tvCenter.setVisibility(View.INVISIBLE);
        mViewBinding.tvRight.setVisibility(View.GONE);
        if (getProvider() == null) {
            return;
        }
        mViewBinding.tvLeft.setText(createFee("赔付金额", provider.providePayment()));
        mViewBinding.tvLeft.setVisibility(View.VISIBLE);
        mViewBinding.tvCenter.setText(createFee("退保证金", String.format(Locale.CHINA, "-%s", provider.provideDeposit())));
        mViewBinding.tvCenter.setVisibility(View.VISIBLE);
    }

    private void bindDeposit() {
        if (getProvider() == null) {
            mViewBinding.tvLeft.setVisibility(View.GONE);
            return;
        }
        if (OtherUtil.parseDouble(provider.provideDepositAmount()) != 0) {
            mViewBinding.tvLeft.setText(createFee("保证金", provider.provideDepositAmount()));
            mViewBinding.tvLeft.setVisibility(View.VISIBLE);
        }
    }

    private void bindBillFee() {
        if (getProvider() == null) {
            mViewBinding.tvCenter.setVisibility(View.GONE);
            return;
        }
        if (OtherUtil.parseDouble(provider.provideBillFee()) != 0) {
            mViewBinding.tvCenter.setText(createFee("单费", provider.provideBillFee()));
            mViewBinding.tvCenter.setVisibility(View.VISIBLE);
        }
    }

    private void bindReletRentFee() {
        if ((getProvider() == null)) {
            mViewBinding.tvLeft.setVisibility(View.GONE);
            return;
        }
        if (OtherUtil.parseDouble(provider.provideAmount()) != 0) {
            mViewBinding.tvLeft.setText(createFee("体验费", provider.provideAmount()));
            mViewBinding.tvLeft.setVisibility(View.VISIBLE);
        }
    }

    private void bindRentFee() {
        if (getProvider() == null) {
            mViewBinding.tvRight.setVisibility(View.GONE);
            return;
        }
        if (OtherUtil.parseDouble(provider.provideRentAmount()) != 0) {
            mViewBinding.tvRight.setText(createFee("体验费", provider.provideRentAmount()));
            mViewBinding.tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grey title, a space, then the amount in black behind a yuan sign, for example "保证金 ￥200".
     */
    private CharSequence createFee(String title, String amount) {
        return CharSequenceHelper.createSpan(R.color.design_light_grey, title).append(" ")
                .append(CharSequenceHelper.createSpan(R.color.design_black, String.format(Locale.CHINA, "￥%s", amount)));
    }

    /**
     * The balance row appears only when the balance portion is non-zero.
     */
    private void bindBalanceAmount() {
        if (getBalancePayment() == 0) {
            mViewBinding.tvBalance.setVisibility(View.GONE);
        } else {
            mViewBinding.tvBalance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a positive balance portion and a non-negative charge, the label carries the portion as
     * formatted by formatDoubleKeep1 inside brackets; otherwise it reads just "余额".
     */
    private CharSequence getBalanceCharSequence() {
        if (isPay()) {
            return CharSequenceHelper
                    .createSpan(R.color.design_black, "余额支付 (")
                    .append(CharSequenceHelper.createSpan(R.color.text_color_light_pink_designed, String.format(Locale.CHINA, "￥%s", OtherUtil.formatDoubleKeep1(String.valueOf(getBalancePayment())))))
                    .append(CharSequenceHelper.createSpan(R.color.design_black, "）"));
        } else {
            return CharSequenceHelper.createSpan(R.color.design_black, "余额");
        }
    }

    private boolean isPay() {
        return getChargeAmountInternal() >= 0 && getBalancePayment() > 0;
    }

    private boolean hasBalance() {
        return getBalancePayment() > 0;
    }

    /**
     * Pay and relet types show both channel rows and the balance label. Compensation with a
     * positive amount asks for a pay method and shows the balance only when positive; a zero or
     * negative amount turns the section into the deposit refund account with both channel rows
     * hidden.
     */
    private void bindPayMethod() {
        if (!isCompensate()) {
            mViewBinding.tvType.setText("请选择支付方式");
            mViewBinding.tvBalance.setText(getBalanceCharSequence());
            mViewBinding.tvWechat.setText("微信支付");
            mViewBinding.llWeChat.setVisibility(View.VISIBLE);
            mViewBinding.llAlipay.setVisibility(View.VISIBLE);
            mViewBinding.tvAlipay.setText("支付宝支付");
        } else {
            if (isPayCash()) {
                mViewBinding.tvType.setText("请选择支付方式");
                if (hasBalance()) {
                    mViewBinding.tvBalance.setText(getBalanceCharSequence());
                    mViewBinding.tvBalance.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.tvBalance.setVisibility(View.GONE);
                }
            } else {
                mViewBinding.tvType.setText("保证金退款账户");
                mViewBinding.tvBalance.setText(getBalanceCharSequence());
                mViewBinding.tvBalance.setVisibility(View.VISIBLE);
                mViewBinding.llWeChat.setVisibility(View.GONE);
                mViewBinding.llAlipay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Anything other than TYPE_PAYMENT and TYPE_RELET counts as compensation, including an unknown
     * or missing type.
     */
    private boolean isCompensate() {
        return type != ConsumerCheckCounterActivity.TYPE_PAYMENT && type != ConsumerCheckCounterActivity.TYPE_RELET;
    }

    /**
     * Reads the field directly; a positive amount means the user still owes cash in the
     * compensation flow.
     */
    private boolean isPayCash() {
        double amount = OtherUtil.parseDouble(provider.provideAmount());
        return amount > 0;
    }

    private void setListener() {
        mViewBinding.btnSubmit.setOnClickListener(this);
        mViewBinding.llAlipay.setOnClickListener(this);
        mViewBinding.llWeChat.setOnClickListener(this);
        mViewBinding.rbAlipay.setOnCheckedChangeListener(this);
        mViewBinding.rbWechat.setOnCheckedChangeListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_counter_consumer_replace;
    }
}
