/*
 * Presents replacement compensation payments with the same flow as the compensation presenter,
 * over the replacement view and model. getPingCharge requests a charge and either passes the
 * returned charge JSON to the view, queries the status when no charge is returned, or reports the
 * message or a network error. The charge id from a successful response is held in a field, which
 * checkPaymentState needs before it sends any request.
 */
package com.jalreria.erp.module.consumer.counter.compensate;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.consumer.counter.payment.bean.ChargeResultBean;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;

public class ConsumerCounterCompensateReplacePresenter extends BasePresenter<ConsumerCounterCompensateReplaceContract.IView, ConsumerCounterCompensateReplaceContract.IModel> implements ConsumerCounterCompensateReplaceContract.IPresenter {
    private static final String TAG = "PaymentPresenter";

    public ConsumerCounterCompensateReplacePresenter(ConsumerCounterCompensateReplaceContract.IView iView, ConsumerCounterCompensateReplaceContract.IModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void getPingCharge(String chargeId, String channel, String total, String twice) {

        mView.showProgress();

        if (mModel != null) {
            // A null response means a network error. A false state, or a true state without data,
            // only shows the server message.
            mModel.getPingCharge(chargeId, channel, total, twice, this.create(messageStateResultBean -> {
                if (messageStateResultBean != null) {
                    if (messageStateResultBean.getState()) {
                        ChargeResultBean data = messageStateResultBean.getData();
                        if (data == null) {
                            mView.showToast(messageStateResultBean.getMsg());
                            mView.dismissProgress();
                        } else {
                            // Later status checks, including the one the view starts after a
                            // successful SDK payment, use this stored id.
                            this.chargeId = data.getCharge_id();
                            // A response without a charge object leaves nothing for the SDK to
                            // pay, so the status is checked at once.
                            if (data.getCharge() == null) {
                                checkPaymentState();
                                Log.d(TAG, "onSuccess: checkState");
                            } else {
                                Log.d(TAG, "onSuccess: ");
                                mView.updatePayment(data.getCharge());
                            }
                        }
                    } else {
                        mView.dismissProgress();
                        mView.showToast(messageStateResultBean.getMsg());
                    }
                } else {
                    mView.showNetError();
                }

            }));
        }

    }

    /**
     * Set only from apply responses that carry data, and null before the first one.
     */
    private String chargeId;

    @Override
    public void checkPaymentState() {
        // Called before any successful apply, this returns without showing progress or sending a
        // request.
        if (chargeId == null) {
            return;
        }
        mView.showProgress();
        if (mModel != null) {
            mModel.getPaymentState(chargeId, this.create(stateMessageBean -> {

                Log.d(TAG, "onSuccess:stateMessageBean= " + stateMessageBean);
                // A null status counts as a network error. A true state reports success, and a
                // false state reports failure along with the server message, or the network error
                // if the message is empty.
                if (stateMessageBean == null) {

                    mView.showNetError();

                } else if (stateMessageBean.getState()) {
                    if (mView != null) {
                        mView.updatePaymentState(true);
                    }
                } else {
                    if (mView != null) {
                        mView.updatePaymentState(false);
                        if (!TextUtils.isEmpty(stateMessageBean.getMsg())) {
                            mView.showToast(stateMessageBean.getMsg());
                        } else {
                            mView.showNetError();
                        }
                    }
                }


            }));
        }
    }
}
