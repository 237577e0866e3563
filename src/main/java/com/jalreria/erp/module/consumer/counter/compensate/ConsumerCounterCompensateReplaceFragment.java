/*
 * Hosts the replacement compensation payment screen and passes charges to the Ping++ SDK. The
 * presenter delivers a charge JSON through updatePayment, which starts the SDK payment from this
 * fragment. The SDK answers in onActivityResult, where the pay_result extra is mapped to a code.
 * Only a success leads to a server status check through the presenter. The amount provider and a
 * ResultReceiver come from the fragment arguments read in initData, which sets the amount field
 * the amount helpers depend on.
 */
package com.jalreria.erp.module.consumer.counter.compensate;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.gson.JsonObject;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentPaymentCounterConsumerReplaceBinding;
import com.jalreria.erp.module.consumer.counter.provider.AmountProvider;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.utils.OtherUtil;
import com.pingplusplus.android.Pingpp;
import com.x930073498.baseitemlib.BaseAdapter;

public class ConsumerCounterCompensateReplaceFragment extends BaseFragment<ConsumerCounterCompensateReplaceContract.IPresenter, FragmentPaymentCounterConsumerReplaceBinding> implements ConsumerCounterCompensateReplaceContract.IView {
    private static final String TAG = "CounterPaymentFragment";

    // 微信支付宝
    private static final String RESULT_SUCCESS = "success";
    /**
     * Together with RESULT_SUCCESS, these are compared with the pay_result extra in
     * getPaymentResult, and any other text maps to -1.
     */
    private static final String RESULT_CANCEL = "cancel";
    private static final String RESULT_FAIL = "fail";
    private static final String RESULT_INVALID = "invalid";
    private static final String RESULT_UNKNOWN = "unknown";
    /**
     * Extra key under which parsePaymentResult reads the SDK result string.
     */
    private static final String KEY_PAY_RESULT = "pay_result";
    // 是否微信支付
    private boolean isWeChat = true;

    private BaseAdapter detailAdapter;
    /**
     * Order amount parsed from the provider in initData. The helpers below treat a negative value
     * as zero.
     */
    private int amount;


    private AmountProvider provider;


    /**
     * Reads the Serializable AmountProvider stored under key_bundle, and reads the arguments again
     * on each call.
     */
    private AmountProvider getProvider() {
        Bundle bundle = getArguments();

        return (AmountProvider) bundle.getSerializable("key_bundle");
    }

    @Override
    protected void initData() {
        super.initData();
        provider = getProvider();
        receiver = getArguments().getParcelable("KEY_SINGLE_BUNDLE");

        amount = OtherUtil.parseInt(provider.provideAmount());
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    private ResultReceiver receiver;


    /**
     * The balance share is the smaller of amount and balance. Amount 500 with balance 300 gives
     * 300, and amount 200 with balance 300 gives 200. A negative amount or a missing provider
     * gives 0.
     */
    private int getBalancePayment() {
        AmountProvider provider = getProvider();
        if (provider == null) {
            return 0;
        }
        int pta = Integer.parseInt(provider.provideBalance());
        if (amount < 0) {
            return 0;
        }
        return amount < pta ? amount : pta;
    }

    /**
     * The amount left for the payment channel is amount minus the balance share. Amount 500 with
     * balance 300 gives 200, and an amount fully covered by the balance gives 0. An amount of 0 is
     * returned as it is.
     */
    private int getChargeAmount() {
        if (provider != null) {
            provider = getProvider();
        }
        if (provider == null) {
            return 0;
        }
        if (amount < 0) {
            return 0;
        } else if (amount > 0) {
            return amount - getBalancePayment();
        }
        return amount;
    }

    /**
     * Ping++ channel name chosen by isWeChat: wx when true, otherwise alipay.
     */
    private String getChargeChannel() {
        if (isWeChat) {
            return "wx";
        }
        return "alipay";
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_counter_consumer_replace;
    }


    @Override
    public void updatePayment(JsonObject charge) {
        // Passing this fragment makes the SDK send its outcome to this fragment's onActivityResult
        // under Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.DEBUG = true;
        showProgress();
        Pingpp.createPayment(this, charge.toString());

    }

    @Override
    public void updatePaymentState(boolean state) {
        Log.d(TAG, "updatePaymentState: enter this line");
    }


    @Override
    protected ConsumerCounterCompensateReplaceContract.IPresenter createPresenter() {
        return new ConsumerCounterCompensateReplacePresenter(this, new ConsumerCounterCompensateReplaceModel());
    }


    public void parsePaymentResult(Intent data) {
        Log.d(TAG, "parsePaymentResult: enter this line");
        if (data != null) {

            Bundle extras = data.getExtras();
            Log.d(TAG, "parsePaymentResult: bundle=" + extras);
            if (extras != null) {
                String result = extras.getString(KEY_PAY_RESULT);
                // Only code 0 is confirmed with the server. Cancel, fail, invalid, unknown or a
                // missing result end here with no status check.
                int resultCode = getPaymentResult(result);
                if (resultCode == 0) {
                    checkPaymentState();
                }
            }
        }
    }

    // Maps the Ping++ result string to a code: 0 success, 1 fail, 2 invalid, 3 cancel, 4 unknown, -1 otherwise
    private int getPaymentResult(String result) {
        if (result == null) {
            return -1;
        }
        switch (result) {
            case RESULT_SUCCESS:
                return 0;
            case RESULT_CANCEL:
                return 3;
            case RESULT_UNKNOWN:
                return 4;
            case RESULT_FAIL:
                return 1;
            case RESULT_INVALID:
                return 2;
            default:
                return -1;
        }
    }

    private void checkPaymentState() {
        // The presenter runs the query using the charge id it stored from the apply response.
        if (mPresenter != null) {
            mPresenter.checkPaymentState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are left to the superclass call above.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            parsePaymentResult(data);
        }

    }

    @Override
    public void updatePayment() {
    }


}
