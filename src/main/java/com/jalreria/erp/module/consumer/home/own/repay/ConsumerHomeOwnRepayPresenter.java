/*
 * Drives a repayment from request to confirmation. repay posts the amounts, then either starts a
 * status poll at once or passes the returned third-party charge to the view for a Ping++ payment.
 * Pingpp attaches a result listener to the component and launches the payment; both its success
 * path and its return-without-result path lead into checkStatus. checkStatus polls the model with
 * the repay_id that repay stored, and uses isInCheckState, isSuccess and isError to keep one poll
 * running at a time. A confirmed repayment shows an image dialog, and dismissing that dialog tells
 * the view the repayment succeeded.
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.R;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.attacher.PingppAttacher;
import com.jalreria.erp.util.dialog.advertising.AdvertisingDialog;
import com.jalreria.erp.util.dialog.advertising.AdvertisingUtils;
import com.jalreria.erp.util.dialog.advertising.GlideImageLoader;
import com.jalreria.erp.util.dialog.advertising.Option;
import com.pingplusplus.android.Pingpp;
import com.trello.navi2.NaviComponent;

public class ConsumerHomeOwnRepayPresenter extends BasePresenter<ConsumerHomeOwnRepayContract.IView, ConsumerHomeOwnRepayContract.IModel> implements ConsumerHomeOwnRepayContract.IPresenter {

    private final static String TAG = "OwnRepayPresenter";

    /**
     * Success dialog. While it is showing, checkStatus returns at once, so no further poll starts.
     */
    private AdvertisingDialog dialog;
    private boolean isError = false;
    private boolean isSuccess = false;
    /**
     * True while a poll is in flight. It is cleared on error, on an unconfirmed finish, or when a
     * dialog is already up, but it stays set once the dialog has been created.
     */
    private boolean isInCheckState = false;

    public ConsumerHomeOwnRepayPresenter(ConsumerHomeOwnRepayContract.IView view, ConsumerHomeOwnRepayContract.IModel model) {
        super(view, model);
    }

    /**
     * Id returned by the repay call; checkStatus does nothing until it is non-empty.
     */
    private String repay_id;
    /**
     * Set once the Ping++ payment reports success. It makes checkStatus show progress even when it
     * is called with false.
     */
    private boolean isPaySuccess;

    @Override
    public void repay(String channel, String pay_price, String balance_amount) {
        if (mModel != null) {
            final Rx2RequestListener<MessageStateResultBean<JSONObject>> listener = create(
                    bean -> {
                        if (bean == null) {
                            mView.showNetError();
                        } else {
                            boolean state = bean.getState();
                            String errorMessage = bean.getMsg();
                            JSONObject data = bean.getData();
                            if (state) {
                                if (data == null) {
                                    showError(errorMessage);
                                } else {
                                    this.repay_id = data.getString("repay_id");
                                    String charge_third = data.getString("charge_third");
                                    // Without a charge_third object there is no third-party
                                    // payment to make, so a present repay_id goes straight to
                                    // polling; with neither, the server message is shown.
                                    if (charge_third == null) {
                                        if (TextUtils.isEmpty(repay_id)) {
                                            showError(errorMessage);
                                        } else {
                                            checkStatus(true);
                                        }
                                    } else {
                                        // The charge object is serialized back to a JSON string
                                        // for the view, and the id is pushed to the view as well.
                                        mView.toPingpp(data.getJSONObject("charge_third").toJSONString());
                                        mView.updateRepayId(repay_id);
                                    }
                                }
                            } else {
                                showError(errorMessage);
                            }
                        }
                    }, error -> {
                        showError(error);
                    }
            );
            mModel.repay(channel, pay_price, balance_amount, listener);
        }
    }

    @Override
    public void Pingpp(NaviComponent component, String charge_third) {
        Log.d(TAG, "Pingpp: charge_third=" + charge_third);
        mView.showProgress();
        Pingpp.DEBUG = true;
        PingppAttacher attacher = PingppAttacher.attach(component,
                result -> {
                    mView.dismissProgress();
                    isPaySuccess = true;
                    checkStatus(true);
                }, error -> {
                    mView.onRePayFailure();
                    mView.dismissProgress();
                }
        );
        // returning from the payment app without a result still triggers a status check
        attacher.createPayment(charge_third, () -> checkStatus(false));
    }

    /**
     * The guards run in order, and the first three can each end the call: an open success dialog,
     * a missing repay_id, and a poll already in flight. Progress may already be showing before the
     * last two guards. Example: after a Ping++ success isPaySuccess is true, so checkStatus(false)
     * from the return callback still shows progress, and if the first poll is still running it
     * returns at the isInCheckState check.
     */
    @Override
    public synchronized void checkStatus(boolean showProgress) {
        if (dialog != null && dialog.isShowing()) return;
        if (isPaySuccess || showProgress) mView.showProgress();
        if (TextUtils.isEmpty(this.repay_id)) return;
        if (isInCheckState) return;
        if (mModel != null) {
            isInCheckState = true;
            isSuccess = false;
            isError = false;
            // A silent check (false, with no confirmed payment) hides any progress left showing.
            if (!showProgress && !isPaySuccess)mView.dismissProgress();
            final Rx2RequestListener<Boolean> listener = create(
                    success -> {
                        isSuccess = true;
                        mView.dismissProgress();
                    }, error -> {
                        isError = true;
                        isInCheckState = false;
                        mView.dismissProgress();
                        checkStatus(showProgress);
                    }, () -> {
                        if (isError) return;
                        if (isSuccess) {
                            if (dialog != null && dialog.isShowing()) {
                                isInCheckState = false;
                                return;
                            }
                            dialog = AdvertisingUtils.show(mView.getActivity(), R.drawable.dialog_bg_06, new GlideImageLoader(), null, null, null, Option.create().setShouldShowCancel(true));
                            // Dismissing the dialog, by any means, reports success to the view.
                            dialog.setOnDismissListener(dialogInterface -> mView.onRepaySuccess());
                        } else {
                            isInCheckState = false;
                        }
                    }, false
            );
            mModel.checkStatus(repay_id, listener);
        }
    }

    /**
     * An empty message falls back to the generic network error; any other message is shown as a
     * toast.
     */
    @Override
    protected void showError(String error) {
        if (TextUtils.isEmpty(error)) {
            mView.showNetError();
        } else {
            mView.showToast(error);
        }
    }

}
