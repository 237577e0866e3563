/*
 * Shows an order's amount breakdown and lets the user pay the rest by WeChat or Alipay through the
 * Pingpp SDK. It reads an AmountProvider and a ResultReceiver from its arguments. initData builds
 * the breakdown rows, and initView binds them, the amounts and the click handlers. Pressing pay
 * asks the presenter for a charge, and updatePayment launches the SDK. The SDK's result reaches
 * parsePaymentResult through onActivityResult, and only a success result starts the presenter's
 * status polling. Once the presenter reports success, updatePaymentState notifies the cart over
 * EventBus and the caller through the receiver, then opens the home screen and finishes this
 * activity.
 */
package com.jalreria.erp.module.consumer.counter.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentPaymentCounterConsumerBinding;
import com.jalreria.erp.module.consumer.counter.ConsumerCheckCounterActivity;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailCenterBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailFootBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailHeadBean;
import com.jalreria.erp.module.consumer.counter.provider.AmountProvider;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.module.consumer.home.cart.ConsumerCartFragment;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.utils.OtherUtil;
import com.pingplusplus.android.Pingpp;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConsumerCounterPaymentFragment extends BaseFragment<ConsumerCounterPaymentContract.IPresenter, FragmentPaymentCounterConsumerBinding> implements ConsumerCounterPaymentContract.IView, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG = "CounterPaymentFragment";
    /**
     * Strings that parsePaymentResult compares, exactly, against the value read under
     * KEY_PAY_RESULT. Any other string leaves the result at -1.
     */
    private static final String RESULT_SUCCESS = "success";
    private static final String RESULT_FAIL = "fail";
    private static final String RESULT_CANCEL = "cancel";
    private static final String RESULT_INVALID = "invalid";
    private static final String RESULT_UNKNOWN = "unknown";
    private static final String KEY_PAY_RESULT = "pay_result";
    private BaseAdapter detailAdapter;
    /**
     * Selected channel: true maps to "wx" and false to "alipay" in getChargeChannel. If the user
     * never touches the method rows, WeChat is charged.
     */
    private boolean isWeChat = true;
    private String orderId;
    private boolean isReturn = false;
    /**
     * Filled from the "KEY_SINGLE_BUNDLE" argument in initData and may be null. In that case
     * success is reported only through EventBus and the screen switch.
     */
    private ResultReceiver receiver;


    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with the SDK's payment request code are parsed. Other request codes get
        // only the superclass call above.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            parsePaymentResult(data);
        }
    }

    @Override
    protected ConsumerCounterPaymentContract.IPresenter createPresenter() {
        return new ConsumerCounterPaymentPresenter(this, new ConsumerCounterPaymentModel());
    }

    @Override
    protected void initData() {
        super.initData();
        AmountProvider provider = getProvider();
        // Both argument lookups need the fragment's arguments to be set; a null bundle throws
        // here.
        receiver = getArguments().getParcelable("KEY_SINGLE_BUNDLE");

        detailAdapter = new BaseAdapter();

        List<BaseItem> list = new ArrayList<>();
        // A row is added only when its amount parses to a non-zero value, so a deposit of "0"
        // produces no row. Without a provider, the adapter gets an empty list.
        if (provider != null) {
            if (OtherUtil.parseInt(provider.provideDepositAmount()) != 0) {
                list.add(new TestPayDetailHeadBean("保证金", "￥" + provider.provideDepositAmount()).setSplit(""));
            }
            if (OtherUtil.parseInt(provider.provideRentAmount()) != 0) {
                list.add(new TestPayDetailCenterBean("共享金", "￥" + provider.provideRentAmount()).setSplit(""));
            }
            if (OtherUtil.parseInt(provider.provideBillFee()) != 0) {
                // The fee label puts the chinese_blank string resource between its two characters.
                list.add(new TestPayDetailFootBean("单" + getString(R.string.chinese_blank) + "费", "￥" + provider.provideBillFee()).setSplit(""));
            }
        }
        detailAdapter.setData(list);
    }

    private AmountProvider getProvider() {
        return (AmountProvider) getArguments().getSerializable("key_bundle");
    }

    @Override
    public void initView() {
        mViewBinding.recyclerDetail.recyclerView.setAdapter(detailAdapter);
        mViewBinding.recyclerDetail.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.recyclerDetail.recyclerView.setItemAnimator(new DefaultItemAnimator());
        AmountProvider provider = getProvider();
        // A negative total hides the payment method block. A missing provider leaves it shown.
        if (provider != null && OtherUtil.parseInt(provider.provideAmount()) < 0) {
            mViewBinding.layoutPaymentMethod.getRoot().setVisibility(View.GONE);
        }
        mViewBinding.layoutPaymentMethod.checkboxAliPay.setOnCheckedChangeListener(this);
        mViewBinding.layoutPaymentMethod.checkboxWeChat.setOnCheckedChangeListener(this);
        // The balance row is hidden when no balance would be applied, for example with a balance
        // of 0 or a total of 0 or less.
        if (getBalancePayment() <= 0) {
            mViewBinding.layoutPaymentMethod.llCash.setVisibility(View.GONE);
        }
        mViewBinding.btnPay.setOnClickListener(this);
        mViewBinding.layoutPaymentMethod.llAlipay.setOnClickListener(this);
        mViewBinding.layoutPaymentMethod.llWeChat.setOnClickListener(this);
        if (provider != null) {
            orderId = provider.provideOrderId();
            mViewBinding.layoutPaymentMethod.tvCash.setText("￥" + getBalancePayment());
            mViewBinding.llResult.tvValue.setText("￥" + provider.provideAmount());
        }
    }

    /**
     * Applies the smaller of total and balance, floored at 0. Total 100 with balance 30 gives 30,
     * total 20 with balance 50 gives 20, and total -5 gives 0. Integer.parseInt requires both
     * provider strings to be plain integers, otherwise it throws NumberFormatException.
     */
    private int getBalancePayment() {
        AmountProvider provider = getProvider();
        if (provider == null)
            return 0;
        int amount = Integer.parseInt(provider.provideAmount());
        int balance = Integer.parseInt(provider.provideBalance());
        return Math.max(0, amount >= balance ? balance : amount);
    }

    /**
     * Amount left for the external channel. Total 100 with balance 30 gives 100 - 30 = 70, and
     * total 20 with balance 50 gives 20 - 20 = 0. A provider must be present.
     */
    private int getChargeAmount() {
        return Integer.parseInt(getProvider().provideAmount()) - getBalancePayment();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the two checkboxes mutually exclusive. Unchecking changes nothing, so isWeChat
        // keeps the last checked channel even if the user then unchecks that box.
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
                if (provider != null) {
                    // Sends provideId as the charge id, plus the channel and the charge and
                    // balance parts as decimal strings, for example "70" and "30". The presenter
                    // stores the charge id from the response for later polling.
                    mPresenter.getPingCharge(provider.provideId(), getChargeChannel(), String.valueOf(getChargeAmount()), String.valueOf(getBalancePayment()));
                }
                break;
            case R.id.llAlipay:
                // When the box's state changes, setChecked fires onCheckedChanged, which unchecks
                // the other box. isWeChat is also set here because no callback fires if the box
                // was already checked.
                mViewBinding.layoutPaymentMethod.checkboxAliPay.setChecked(true);
                isWeChat = false;
                break;
            case R.id.llWeChat:
                mViewBinding.layoutPaymentMethod.checkboxWeChat.setChecked(true);
                isWeChat = true;
                break;
            default:
        }
    }

    private String getChargeChannel() {
        if (isWeChat) {
            return "wx";
        }
        return "alipay";
    }

    @Override
    public void updatePayment(JsonObject charge) {
        // Progress stays shown while the SDK screen runs, and its outcome returns through
        // onActivityResult.
        Pingpp.DEBUG = true;
        showProgress();
        Pingpp.createPayment(this, charge.toString());
    }

    @Override
    public void updatePayment() {

    }

    @Override
    public void updatePaymentState(boolean state) {
        // A false state does nothing here; retries and error messages are left to the presenter.
        if (state) {
            ConsumerCartFragment.Tag tag = new ConsumerCartFragment.Tag();
            tag.setResultCode(Activity.RESULT_OK);
            // Subscribers of ConsumerCartFragment.Tag learn the result first, then the caller's
            // receiver, and only then does the screen change.
            EventBus.getDefault().post(tag);
            if (receiver != null) {
                receiver.send(Activity.RESULT_OK, null);
            }
            startActivity(getActivity(), ConsumerHomeActivity.class, ConsumerHomeActivity.INDEX_SHARE);
            // getActivity() must be non-null at this point. The activity is finished after the
            // home screen starts, so going back does not land on this payment.
            getActivity().finish();
        }
    }

    /**
     * 解析 onActivityResult 返回的支付结果，支付成功时向服务器查询支付状态
     */
    public void parsePaymentResult(Intent data) {
        // Stays -1 when the intent, its extras or the pay_result value is missing, or the string
        // is not recognised.
        int result = -1;
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result_value = bundle.getString(KEY_PAY_RESULT);
                if (result_value != null) {
                    // 处理上一步得到的充值结果
                    switch (result_value) {
                        case RESULT_SUCCESS:
                            // 充值成功
                            result = 0;
                            break;
                        case RESULT_FAIL:
                            // 充值失败
                            result = 1;
                            break;
                        case RESULT_INVALID:
                            result = 2;
                            break;
                        case RESULT_CANCEL:
                            // 取消充值
                            result = 3;
                            break;
                        case RESULT_UNKNOWN:
                            // 充值结果未知
                            result = 4;
                            break;
                        default:
                    }

                    // Only success leads to a server status check. Fail, invalid, cancel and
                    // unknown become codes 1 to 4 but trigger nothing.
                    if (result == 0) {
                        checkPaymentState();
                    }
                }

            }
        }
    }

    private void checkPaymentState() {
        // The presenter polls only if an earlier charge response stored a charge id; otherwise it
        // returns at once.
        if (mPresenter != null) {
            mPresenter.checkPaymentState();
        }
    }

    @Subscribe
    public void cancelOrder(ConsumerCheckCounterActivity.Tag tag) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_counter_consumer;
    }
}
