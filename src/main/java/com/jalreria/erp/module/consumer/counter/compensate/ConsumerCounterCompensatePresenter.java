/*
 * Runs the compensation charge flow for the consumer counter through the view and model.
 * getPingCharge shows progress and asks the model to apply for a charge. Its callback then reports
 * an error, hands a charge object to the view, or checks the status at once. The charge id from
 * the server is kept in a field, so checkPaymentState does nothing until an apply response has
 * stored one.
 */
package com.jalreria.erp.module.consumer.counter.compensate;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.consumer.counter.payment.bean.ChargeResultBean;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;

public class ConsumerCounterCompensatePresenter extends BasePresenter<ConsumerCounterCompensateContract.IView, ConsumerCounterCompensateContract.IModel> implements ConsumerCounterCompensateContract.IPresenter {
    private static final String TAG = "PaymentPresenter";

    public ConsumerCounterCompensatePresenter(ConsumerCounterCompensateContract.IView iView, ConsumerCounterCompensateContract.IModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void getPingCharge(String chargeId, String channel, String total, String twice) {

        mView.showProgress();

        if (mModel != null) {
            // A null response counts as a network failure. A false state or missing data only
            // shows the server message. Data with a charge object is passed to the view to be
            // paid.
            mModel.getPingCharge(chargeId, channel, total, twice, this.create(messageStateResultBean -> {
                if (messageStateResultBean != null) {
                    if (messageStateResultBean.getState()) {
                        ChargeResultBean data = messageStateResultBean.getData();
                        if (data == null) {
                            mView.showToast(messageStateResultBean.getMsg());
                            mView.dismissProgress();
                        } else {
                            // Storing the id here lets a later checkPaymentState call, including
                            // one made by the view after payment, query this charge.
                            this.chargeId = data.getCharge_id();
                            // With no charge object there is nothing for the view to pay, so the
                            // status is queried directly.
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
     * Null until an apply response carries data, and replaced by each later one.
     */
    private String chargeId;

    @Override
    public void checkPaymentState() {
        // Without a stored id the call returns quietly, before any progress is shown.
        if (chargeId == null) {
            return;
        }
        mView.showProgress();
        if (mModel != null) {
            mModel.getPaymentState(chargeId, this.create(stateMessageBean -> {

                Log.d(TAG, "onSuccess:stateMessageBean= " + stateMessageBean);
                // A null status counts as a network error. Otherwise the view gets true or false,
                // and a false state also shows the server message, or the network error if that
                // message is empty.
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
