/*
 * getPingCharge asks for a charge. It hands the charge to the view for the payment SDK, or checks
 * the status at once when the response has none. checkPaymentState queries the status for the
 * stored chargeId, and retryCheckStatus schedules the next query at least 2000 ms later. Both
 * share count, which limits a sequence to 15 retries. After that, count resets and the view gets
 * an error.
 */
package com.jalreria.erp.module.consumer.counter.payment;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.consumer.counter.payment.bean.ChargeResultBean;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ConsumerCounterPaymentPresenter extends BasePresenter<ConsumerCounterPaymentContract.IView, ConsumerCounterPaymentContract.IModel> implements ConsumerCounterPaymentContract.IPresenter {

    private static final String TAG = "PaymentPresenter";
    /**
     * Number of retries so far. It is reset when a poll sequence ends, so later checks on the same
     * presenter start from zero.
     */
    private int count = 0;
    /**
     * Set from the apply response. checkPaymentState does nothing while this is null, and each
     * later successful apply overwrites it.
     */
    private String chargeId;

    public ConsumerCounterPaymentPresenter(ConsumerCounterPaymentContract.IView view, ConsumerCounterPaymentContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getPingCharge(String chargeId, String chargeChannel, String chargeAmount, String balanceAmount) {
        // Every branch dismisses the progress shown here except the two that continue the flow:
        // handing a charge to the view, or checking the status.
        mView.showProgress();
        if (mModel != null) {
            mModel.getPingCharge(chargeId, chargeChannel, chargeAmount, balanceAmount, create(bean -> {
                if (bean != null) {
                    if (bean.getState()) {
                        ChargeResultBean data = bean.getData();
                        if (data == null) {
                            mView.showToast(bean.getMsg());
                            mView.dismissProgress();
                        } else {
                            this.chargeId = data.getCharge_id();
                            // Without a charge object there is nothing to give the payment SDK, so
                            // the status is checked directly.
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
                        mView.showToast(bean.getMsg());
                    }
                } else {
                    mView.dismissProgress();
                    mView.showNetError();
                }
            }, error -> {
                mView.dismissProgress();
                mView.showToast(error);
            }));
        }
    }

    @Override
    public void checkPaymentState() {
        if (chargeId == null) {
            return;
        }
        // Progress is shown only on the first query of a sequence; retries show it from
        // retryCheckStatus.
        if (count <= 0) {
            mView.showProgress();
        }
        if (mModel != null) {
            mModel.getPaymentState(chargeId, create(bean -> {
                Log.d(TAG, "onSuccess:stateMessageBean= " + bean);
                if (bean == null) {
                    // Every unsuccessful outcome retries while count is below 15. Each retry
                    // raises count by one, so a sequence makes at most 16 queries: the first one
                    // plus 15 retries. The 16th failure resets count and reports to the view.
                    if (count >= 15) {
                        count = 0;
                        mView.showNetError();
                    } else {
                        retryCheckStatus();
                    }
                } else {
                    if (bean.getState()) {
                        count = 0;
                        mView.updatePaymentState(true);
                    } else {
                        // A non-empty server message is shown as a toast only once retries run
                        // out. An empty message ends in the network error view instead.
                        mView.updatePaymentState(false);
                        if (!TextUtils.isEmpty(bean.getMsg())) {
                            if (count >= 15) {
                                count = 0;
                                mView.showToast(bean.getMsg());
                            } else {
                                retryCheckStatus();
                            }
                        } else {
                            if (count >= 15) {
                                count = 0;
                                mView.showNetError();
                            } else {
                                retryCheckStatus();
                            }
                        }
                    }
                }
            }, error -> {
                if (count >= 15) {
                    count = 0;
                    showError(error);
                } else {
                    retryCheckStatus();
                }
            }));
        }
    }

    /**
     * 重新检查订单状态
     */
    private void retryCheckStatus() {
        mView.showProgress();
        // count++ emits the old value and raises the field at once, so the next checkPaymentState
        // sees count above 0 and skips showing progress again. The emission passes through the
        // view's bindToLifecycle transformer and is delayed 2000 ms before the next query.
        Observable.just(count++)
                // 设置防抖间隔时间
                .debounce(500, TimeUnit.MILLISECONDS)
                .compose(mView.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .delay(2000, TimeUnit.MILLISECONDS)
                .subscribe(integer -> checkPaymentState(), e -> {
                    // An error in this scheduling stream also retries up to the same limit. Once
                    // the limit is reached, it reports failure to the view and dismisses the
                    // progress.
                    if (count >= 15) {
                        count = 0;
                        mView.updatePaymentState(false);
                        mView.showNetError();
                        mView.dismissProgress();
                    } else {
                        retryCheckStatus();
                    }
                });
    }
}
