/*
 * Runs the compensation checkout. It reads an AmountProvider and an optional ResultReceiver from
 * its arguments, then shows a detail list and the payment options. On Pay it asks the presenter
 * for a charge, splitting the amount between account balance and an external channel. The charge
 * JSON returned through updatePayment goes to Ping++, whose result comes back in onActivityResult,
 * and only a success result starts a server status check. When that check reports the charge as
 * paid, the fragment notifies the cart over EventBus, opens the home screen, signals the receiver
 * and finishes the activity.
 */
package com.jalreria.erp.module.consumer.counter.compensate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentPaymentCounterConsumerBinding;
import com.jalreria.erp.module.consumer.common.Constants;
import com.jalreria.erp.module.consumer.counter.ConsumerCheckCounterActivity;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailCenterBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailHeadBean;
import com.jalreria.erp.module.consumer.counter.provider.AmountProvider;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.module.consumer.home.cart.ConsumerCartFragment;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.utils.OtherUtil;
import com.pingplusplus.android.Pingpp;
import com.x930073498.baseitemlib.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConsumerCounterCompensateFragment extends BaseFragment<ConsumerCounterCompensateContract.IPresenter, FragmentPaymentCounterConsumerBinding> implements ConsumerCounterCompensateContract.IView, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG = "CounterPaymentFragment";
    private static final String KEY_PAY_RESULT = "pay_result";
    private static final String RESULT_SUCCESS = "success";
    private static final String RESULT_FAIL = "fail";
    private static final String RESULT_CANCEL = "cancel";
    private static final String RESULT_INVALID = "invalid";
    private static final String RESULT_UNKNOWN = "unknown";

    /**
     * The selected channel starts as WeChat and is kept in step with the two checkboxes and the
     * row clicks.
     */
    private boolean isWeChat = true;
    private AmountProvider provider;
    /**
     * Parsed once in initData; a negative value hides the payment methods and makes both parts of
     * the split 0.
     */
    private int amount;
    private BaseAdapter detailAdapter;
    /**
     * Null when the launcher passed no receiver, so each use is guarded.
     */
    private ResultReceiver receiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            parsePaymentResult(data);
        }
    }

    @Override
    protected ConsumerCounterCompensateContract.IPresenter createPresenter() {
        return new ConsumerCounterCompensatePresenter(this, new ConsumerCounterCompensateModel());
    }

    @Override
    protected void initData() {
        super.initData();
        provider = getProvider();
        receiver = getArguments().getParcelable(Constants.KEY_SINGLE_BUNDLE);

        {
            // A provider must be present in the arguments, because provideAmount is called before
            // the null check below.
            amount = OtherUtil.parseInt(provider.provideAmount());
            detailAdapter = new BaseAdapter();
            List list = new ArrayList<>();
            // Without a provider the list stays empty and the detail view shows no rows.
            if (null != provider) {
                list.add(new TestPayDetailHeadBean("赔付金额", "￥" + provider.providePayment()).setSplit(""));
                list.add(new TestPayDetailCenterBean("退保证金", "￥-" + provider.provideDeposit()).setSplit(""));
            }
            detailAdapter.setData(list);
        }
    }

    private AmountProvider getProvider() {
        return (AmountProvider) getArguments().getSerializable(ConsumerCheckCounterActivity.KEY_BUNDLE);
    }

    @Override
    public void initView() {
        mViewBinding.recyclerDetail.recyclerView.setAdapter(detailAdapter);
        mViewBinding.recyclerDetail.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.recyclerDetail.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // With a negative amount neither balance nor channel is charged, so the method picker is
        // hidden.
        if (amount < 0) {
            mViewBinding.layoutPaymentMethod.getRoot().setVisibility(View.GONE);
        }

        mViewBinding.layoutPaymentMethod.checkboxAliPay.setOnCheckedChangeListener(this);
        mViewBinding.layoutPaymentMethod.checkboxWeChat.setOnCheckedChangeListener(this);

        // The balance row hides when no balance would be used, e.g. when the balance is 0 or the
        // amount is negative.
        if (getBalancePayment() <= 0) {
            mViewBinding.layoutPaymentMethod.llCash.setVisibility(View.GONE);
        }
        mViewBinding.btnPay.setOnClickListener(this);

        mViewBinding.layoutPaymentMethod.llAlipay.setOnClickListener(this);
        mViewBinding.layoutPaymentMethod.llWeChat.setOnClickListener(this);

        //填充实际应支付的金额
        AmountProvider provider = getProvider();
        if (null != provider) {
            mViewBinding.layoutPaymentMethod.tvCash.setText("￥" + getBalancePayment());
            //支付实际支付金额
            mViewBinding.llResult.tvValue.setText("￥" + provider.provideAmount());
        }
    }

    /**
     * Returns the balance share: the smaller of amount and balance, or 0 when the provider is
     * missing or the amount is negative. Example: amount 300 and balance 120 give 120; amount 80
     * and balance 120 give 80. The balance is parsed before the amount check, so it must be
     * integer text even when the amount is negative.
     */
    private int getBalancePayment() {
        AmountProvider provider = getProvider();
        if (provider == null) return 0;
        int deposit = Integer.parseInt(provider.provideBalance());
        if (amount < 0) return 0;
        return amount < deposit ? amount : deposit;
    }

    /**
     * Returns the part left for the external channel after the balance share. Example: amount 300
     * and balance 120 give 300 - 120 = 180; amount 80 and balance 120 give 0; amount 0 gives 0.
     */
    private int getChargeAmount() {
        if (null != provider)
            provider = getProvider();
        if (provider == null) return 0;
        if (amount < 0) return 0;
        return amount - (amount > 0 ? getBalancePayment() : 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check event acts, and checking one box unchecks the other. Unchecking a box by
        // itself leaves isWeChat at its last value.
        if (isChecked) {
            if (buttonView.getId() == R.id.checkboxAliPay) {
                mViewBinding.layoutPaymentMethod.checkboxWeChat.setChecked(false);
                isWeChat = false;
            } else {
                mViewBinding.layoutPaymentMethod.checkboxAliPay.setChecked(false);
                isWeChat = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPay:
                AmountProvider provider = getProvider();
                if (null != provider) {
                    // Sends the id, the channel code and both split amounts as decimal strings,
                    // e.g. "wx", "180", "120".
                    mPresenter.getPingCharge(provider.provideId(), getChargeChannel(), String.valueOf(getChargeAmount()), String.valueOf(getBalancePayment()));
                }
                break;
            case R.id.llAlipay:
                // Checking the box also fires onCheckedChanged, which unchecks the other box.
                mViewBinding.layoutPaymentMethod.checkboxAliPay.setChecked(true);
                isWeChat = false;
                break;
            case R.id.llWeChat:
                mViewBinding.layoutPaymentMethod.checkboxWeChat.setChecked(true);
                isWeChat = true;
                break;
        }
    }

    private String getChargeChannel() {
        // These become charge_channel: "wx" when WeChat is selected, "alipay" otherwise.
        return isWeChat ? "wx" : "alipay";
    }

    @Override
    public void updatePayment(JsonObject object) {
        Pingpp.DEBUG = true;
        showProgress();
        // Ping++ launches its payment screen from this fragment, so its result returns to
        // onActivityResult here with Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(this, object.toString());
    }

    @Override
    public void updatePaymentState(boolean paid) {
        Log.d(TAG, "updatePaymentState: enter this line");
        // An unpaid state does nothing and leaves the user on the checkout.
        if (paid) {
            {
                // The cart receives RESULT_OK before the home screen opens and the activity
                // finishes.
                ConsumerCartFragment.Tag tag = new ConsumerCartFragment.Tag();
                tag.setResultCode(Activity.RESULT_OK);
                EventBus.getDefault().post(tag);
            }
            startActivity(getActivity(), ConsumerHomeActivity.class, ConsumerHomeActivity.INDEX_SHARE);
            if(null!=receiver){
                receiver.send(Activity.RESULT_OK,null);
            }
            getActivity().finish();
        }
    }

    @Override
    public void updatePayment() {

    }

    /**
     * Ping++支付结果处理
     */
    public void parsePaymentResult(Intent data) {
        Log.d(TAG, "parsePaymentResult: enter this line");
        if (data != null) {
            Bundle bundle = data.getExtras();
            Log.d(TAG, "parsePaymentResult: bundle=" + bundle);
            if (bundle != null) {
                String result = bundle.getString(KEY_PAY_RESULT);
                // Maps the Ping++ result strings to codes: success becomes RESULT_OK; fail,
                // cancel, invalid and unknown become RESULT_FIRST_USER plus 0 to 3; any other text
                // stays RESULT_CANCELED.
                int flag = Activity.RESULT_CANCELED;
                if (result != null) {
                    switch (result) {
                        case RESULT_SUCCESS:
                            flag = Activity.RESULT_OK;
                            break;
                        case RESULT_FAIL:
                            flag = Activity.RESULT_FIRST_USER;
                            break;
                        case RESULT_CANCEL:
                            flag = Activity.RESULT_FIRST_USER + 1;
                            break;
                        case RESULT_INVALID:
                            flag = Activity.RESULT_FIRST_USER + 2;
                            break;
                        case RESULT_UNKNOWN:
                            flag = Activity.RESULT_FIRST_USER + 3;
                            break;
                    }
                    // Only a success result asks the server to confirm. The checkout closes only
                    // on the server's paid flag, never on the client result alone.
                    if (flag == Activity.RESULT_OK) {
                        checkPaymentState();
                    }
                }
            }
        }
    }

    private void checkPaymentState() {
        // Guarded because mPresenter may not be attached when a result or event arrives.
        if (null != mPresenter) {
            mPresenter.checkPaymentState();
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_counter_consumer;
    }

    /**
     * When the activity posts Tag.cancel, the payment state is checked again; other Tag values are
     * ignored.
     */
    @Subscribe
    public void cancelOrder(ConsumerCheckCounterActivity.Tag tag) {
        if (tag == ConsumerCheckCounterActivity.Tag.cancel) {
            checkPaymentState();
        }
    }
}
