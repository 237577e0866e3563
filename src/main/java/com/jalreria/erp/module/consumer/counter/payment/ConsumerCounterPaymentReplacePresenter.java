/*
 * Requests a payment charge and then polls its status for the payment screen. getPingCharge sends
 * the charge id, channel, amount and balance read from the view to the model, stores the returned
 * chargeId, and either hands the charge object to the view or, when none comes back, starts
 * checkPaymentState at once. checkPaymentState queries the stored chargeId and reports the outcome
 * through updatePaymentState. It does nothing until getPingCharge has stored a chargeId.
 */
package com.jalreria.erp.module.consumer.counter.payment;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.ChargeResultBean;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;

public class ConsumerCounterPaymentReplacePresenter extends BasePresenter<ConsumerCounterPaymentReplaceContract.IView, ConsumerCounterPaymentReplaceContract.IModel> implements ConsumerCounterPaymentReplaceContract.IPresenter {

    private static final String TAG = "PaymentPresenter";
    private String chargeId;
    private boolean hasInCheck = false;
    private boolean isSuccess = false;
    /**
     * Never reset once set, so after one call with showLoading true every later check also shows
     * the progress indicator.
     */
    private boolean isPaySuccess = false;

    public ConsumerCounterPaymentReplacePresenter(ConsumerCounterPaymentReplaceContract.IView view, ConsumerCounterPaymentReplaceContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getPingCharge() {
        mView.showProgress();
        if (mModel == null) return;
        mModel.getPingCharge(mView.getChargeId(), mView.getChargeChannel(), mView.getChargeAmount(), mView.getBalanceAmount(), create(baseBean -> {
            if (baseBean == null) {
                mView.dismissProgress();
                mView.showNetError();
                return;
            }
            if (baseBean.getState()) {
                ChargeResultBean data = baseBean.getData();
                if (data == null) {
                    mView.showToast(baseBean.getMsg());
                    mView.dismissProgress();
                } else {
                    chargeId = data.getCharge_id();
                    if (data.getCharge() == null) {
                        // No charge object to hand to the view, so the status is checked at once
                        // with loading kept on.
                        checkPaymentState(true);
                    } else {
                        mView.updatePayment(data.getCharge());
                    }
                }
            } else {
                mView.dismissProgress();
                mView.showToast(baseBean.getMsg());
            }
        }, msg -> {
            mView.dismissProgress();
            mView.showToast(msg);
        }, () -> {
        }, false));
    }


    @Override
    public synchronized void checkPaymentState(boolean showLoading) {
        if (mView.isDialogShown())
            return;
        if (showLoading || isPaySuccess) {
            isPaySuccess = true;
            mView.showProgress();
        }
        if (chargeId == null) return;
        if (hasInCheck) return;
        if (mModel == null) return;
        hasInCheck = true;
        isSuccess = false;
        if (!showLoading && !isPaySuccess)
            mView.dismissProgress();
        // A one-element array so the message callback can mark a failure that the no-argument
        // callback then reads to skip its work.
        final boolean[] failed = new boolean[1];
        mModel.getPaymentState(chargeId, create(boolResultBaseBean -> {
            mView.dismissProgress();
            isSuccess = true;//支付成功
        }, msg -> {
            mView.dismissProgress();
            failed[0] = true;
            hasInCheck = false;
            // Retries at once with the same flag; hasInCheck is cleared first so this call is not
            // refused.
            checkPaymentState(showLoading);
            mView.updatePaymentState(false);
        }, () -> {
            if (failed[0]) return;//上一次请求状态失败，不执行该方法
            if (isSuccess) {
                mView.updatePaymentState(true);
            } else {
                // Cleared only when no success was seen, so after a success hasInCheck stays set
                // and blocks further queries.
                hasInCheck = false;
            }
        }, false));
    }

}
