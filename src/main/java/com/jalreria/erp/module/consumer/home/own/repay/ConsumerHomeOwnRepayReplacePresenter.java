/*
 * Runs the repayment screen: it clamps the entered amount to the range from zero to the total due
 * and splits it into a balance part and a channel part. It then sends both parts through the
 * model. The reply either carries a repay_id, which leads to a status check, or a charge_third
 * object, which is handed to Pingpp through PingppAttacher. A successful payment also ends in a
 * status check. checkStatus shares repay_id, isPaySuccess and the isError, isSuccess and
 * isInCheckState flags with those callbacks. On success it shows an AdvertisingDialog, and
 * dismissing that dialog calls mView.onSuccess().
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.own.balance.Channel;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.util.attacher.PingppAttacher;
import com.jalreria.erp.util.dialog.advertising.AdvertisingDialog;
import com.jalreria.erp.util.dialog.advertising.AdvertisingUtils;
import com.jalreria.erp.util.dialog.advertising.GlideImageLoader;
import com.jalreria.erp.util.dialog.advertising.Option;
import com.pingplusplus.android.Pingpp;

import java.math.BigDecimal;

public class ConsumerHomeOwnRepayReplacePresenter extends BasePresenter<ConsumerHomeOwnRepayReplaceContract.IView, ConsumerHomeOwnRepayReplaceContract.IModel> implements ConsumerHomeOwnRepayReplaceContract.IPresenter {

    public ConsumerHomeOwnRepayReplacePresenter(ConsumerHomeOwnRepayReplaceContract.IView view, ConsumerHomeOwnRepayReplaceContract.IModel model) {
        super(view, model);
    }

    private static final String TAG = "BalanceReplacePresenter";

    /**
     * isError and isSuccess record the outcome of the current status query for its final callback,
     * and isInCheckState keeps a second query from starting while one is running.
     */
    private boolean isError = false;
    private boolean isSuccess = false;
    private boolean isInCheckState = false;

    private String repay_id;
    /**
     * The part of the repay amount covered by the balance, set by calculateBalanceAmount and read
     * by repay and onPayAmountChanged.
     */
    private double balancePayAmount;
    private boolean isPaySuccess;

    @Override
    public void repay() {
        // The amount is clamped before the zero check, so a negative entry is set to 0 and then
        // rejected by the toast below.
        calculateRepayAmount();
        calculateBalanceAmount();
        if (mView.getRepayAmount() <= 0) {
            mView.showToast("归还货值金额不可为0！");
            return;
        }
        if (mModel != null) {
            // The channel part is the repay amount minus the balance part, worked out with
            // BigDecimal.valueOf so doubles such as 0.3 - 0.1 give 0.2 and not
            // 0.19999999999999998. For example, a total of 500, an entry of 800 and a balance of
            // 120 clamp to 500 and send "380.0" plus "120.0".
            mModel.repay(
                    mView.getChannel(),
                    String.valueOf(BigDecimal.valueOf(mView.getRepayAmount()).subtract(BigDecimal.valueOf(balancePayAmount)).doubleValue()),
                    String.valueOf(balancePayAmount),
                    create(bean -> {
                        if (bean == null) {
                            mView.showNetError();
                        } else {
                            boolean state = bean.getState();
                            String msg = bean.getMsg();
                            JSONObject data = bean.getData();
                            if (state) {
                                if (data == null) {
                                    showError(msg);
                                } else {
                                    repay_id = data.getString("repay_id");
                                    String charge_third = data.getString("charge_third");
                                    // With no charge_third, the repayment needs no third-party
                                    // step, so only repay_id decides between an error and a forced
                                    // status check.
                                    if (charge_third == null) {
                                        if (TextUtils.isEmpty(repay_id)) {
                                            showError(msg);
                                        } else {
                                            // 需要校验
                                            checkStatus(true);
                                        }
                                    } else {
                                        // 第三方支付
                                        toPingpp(data.getJSONObject("charge_third").toJSONString());
                                    }
                                }
                            } else {
                                showError(msg);
                            }
                        }
                    }, message -> showError(message))
            );
        }
    }

    /**
     * Shows progress until Pingpp reports a result. Success marks isPaySuccess so later checks
     * keep the progress visible. The extra callback given to createPayment runs
     * checkStatus(false).
     */
    private void toPingpp(String toJSONString) {
        mView.showProgress();
        Pingpp.DEBUG = true;
        PingppAttacher.attach(
                mView,
                result -> {
                    mView.dismissProgress();
                    isPaySuccess = true;
                    checkStatus(true);
                },
                error -> {
                    mView.onFailure(error);
                    mView.dismissProgress();
                }).createPayment(toJSONString, () -> checkStatus(false));
    }

    private AdvertisingDialog dialog;

    @Override
    public void checkStatus(boolean forceProgress) {
        // While the success dialog is on screen, every check returns here, so a second dialog
        // cannot be stacked.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (isPaySuccess || forceProgress) {
            mView.showProgress();
        }
        if (TextUtils.isEmpty(repay_id)) return;
        // After the success dialog is created the flag stays set, so later calls return here
        // without sending another query.
        if (isInCheckState) return;
        if (mModel != null) {
            isInCheckState = true;
            // Both outcome flags are cleared before each query so the final callback only sees
            // this query's result.
            isError = isSuccess = false;
            // Clears progress left by an earlier step, such as the one toPingpp shows, when the
            // check is neither forced nor after a successful payment.
            if (!forceProgress && !isPaySuccess) {
                mView.dismissProgress();
            }
            mModel.checkStatus(repay_id,
                    create(
                            result -> {
                                isSuccess = true;
                                mView.dismissProgress();
                            },
                            message -> {
                                // A failed query clears the guard and calls checkStatus again with
                                // the same flag, so the query is sent again.
                                isError = true;
                                isInCheckState = false;
                                mView.dismissProgress();
                                checkStatus(forceProgress);
                            },
                            () -> {
                                // The third callback acts only when the result callback set
                                // isSuccess. If neither flag is set, it frees the guard so a later
                                // call can query again.
                                if (isError) return;
                                if (isSuccess) {
                                    if (dialog != null && dialog.isShowing()) {
                                        isInCheckState = false;
                                        return;
                                    }
                                    dialog = AdvertisingUtils.show(
                                            mView.getActivity(),
                                            R.drawable.dialog_bg_06,
                                            new GlideImageLoader(),
                                            null,
                                            null,
                                            null,
                                            Option.create().setShouldShowCancel(true));
                                    dialog.setOnDismissListener(dialogInterface -> mView.onSuccess());
                                } else {
                                    isInCheckState = false;
                                }
                            },
                            false)
            );
        }
    }

    @Override
    public void setViews() {
        mView.setViews();
        mView.setListeners();
        // The button state comes from the view's own canRepay check, evaluated once here.
        mView.setButtonEnable(mView.canRepay());
    }

    /**
     * Negative entries become 0, and entries above the total are lowered to the total; for
     * example, with a total of 500, an entry of 800 becomes 500 and -5 becomes 0.
     */
    private void calculateRepayAmount() {
        double repayAmount = mView.getRepayAmount();
        if (repayAmount < 0) {
            mView.setRepayAmount(0);
        } else {
            if (repayAmount > mView.getTotalRepayAmount()) {
                mView.setRepayAmount(mView.getTotalRepayAmount());
            }
        }
    }

    /**
     * Takes the smaller of balance and repay amount when both are positive and 0 otherwise; for
     * example, a balance of 120 and a repay of 500 give 120, while a balance of 800 gives 500.
     */
    private void calculateBalanceAmount() {
        double balanceAmount = mView.getBalanceAmount();
        double repayAmount = mView.getRepayAmount();
        if (balanceAmount <= 0 || repayAmount <= 0) {
            balancePayAmount = 0;
        } else {
            if (balanceAmount >= repayAmount) {
                balancePayAmount = repayAmount;
            } else {
                balancePayAmount = balanceAmount;
            }
        }
    }

    @Override
    public void callRepayAll() {
        mView.setRepayAmount(mView.getTotalRepayAmount());
    }

    @Override
    public void onPayAmountChanged() {
        // Clamping runs first so the balance part is computed from the amount the view now holds.
        calculateRepayAmount();
        calculateBalanceAmount();
        mView.setBalancePayAmount(balancePayAmount);
    }

    @Override
    public void onTextFocusChanged() {
        // The hint is cleared while the field has focus and restored when it loses focus.
        if (mView.getEditFocus()) {
            mView.setRepayEditHint("");
        } else {
            mView.setRepayEditHint("请输入归还货值");
        }
    }

    @Override
    public void onChangeChannel(Channel channel) {
        // Only alipay and wx change the view; any other channel leaves it as it is.
        switch (channel) {
            case alipay:
                mView.setAlipayChannel();
                break;
            case wx:
                mView.setWxChannel();
                break;
        }
    }

    @Override
    public void enterDetail() {
        // This path is the route declared on ConsumerHomeOwnRepayDetailReplaceActivity.
        ARouter.getInstance()
                .build("/module/consumer/home/own/repay/detail")
                .navigation(mView.getContext());
    }

    @Override
    public void enterSuccess() {

    }

    @Override
    public void enterFailure(String msg) {
        Log.d(TAG, "enterFailure: msg=" + msg);
        // Opens the shared process page with this screen's title, a failure label, the message,
        // the view's receiver, a boolean option and two button labels.
        ARouter.getInstance()
                .build("/module/common/process")
                .withString("KEY_SINGLE_BUNDLE", "归还货值")
                .withString("KEY_MULTIPLE_BUNDLE", "操作失败")
                .withString("KEY_TRIPLE_BUNDLE", msg)
                .withParcelable("KEY_RECEIVER", mView.getReceiver())
                .withBoolean("KEY_FOURFOLD_BUNDLE", true)
                .withString("KEY_FIVEFOLD_BUNDLE", "重新支付")
                .withString("KEY_SIXFOLD_BUNDLE", "关闭")
                .navigation(mView.getContext());
    }
}
