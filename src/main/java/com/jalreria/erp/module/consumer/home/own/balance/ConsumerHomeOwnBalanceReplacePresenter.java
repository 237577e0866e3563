/*
 * Drives the withdrawal screen: it validates and clamps the typed amount, switches the channel,
 * fills in the whole balance and sends the withdraw request through the model. Each response goes
 * back to the view, which routes success to enterSuccess and failure to enterFailure. enterSuccess
 * shows a dialog whose dismissal finishes the activity, and enterFailure opens the process page
 * with the view's receiver.
 */
package com.jalreria.erp.module.consumer.home.own.balance;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.util.dialog.advertising.AdvertisingUtils;
import com.jalreria.erp.util.dialog.advertising.GlideImageLoader;
import com.jalreria.erp.util.dialog.advertising.Option;
import com.jalreria.erp.utils.OtherUtil;

/**
 * 我的余额-余额提现-发起提现-Presenter
 */
public class ConsumerHomeOwnBalanceReplacePresenter
        extends BasePresenter<ConsumerHomeOwnBalanceReplaceContract.IView, ConsumerHomeOwnBalanceReplaceContract.IModel>
        implements ConsumerHomeOwnBalanceReplaceContract.IPresenter {

    private final static String TAG = "BalanceReplacePresenter";
    /**
     * Last text this presenter wrote into the amount field; it is null until the first edit.
     */
    private String amount;


    public ConsumerHomeOwnBalanceReplacePresenter(ConsumerHomeOwnBalanceReplaceContract.IView view, ConsumerHomeOwnBalanceReplaceContract.IModel model) {
        super(view, model);
    }

    @Override
    public void withdraw() {
        String amount = mView.getWithdrawAmount();
        double aDouble = OtherUtil.parseDouble(amount);
        // Both bounds are inclusive: "10" and "10000" pass, while "9.99" or "10000.5" show the
        // limit message and send nothing.
        if (aDouble < 10 || aDouble > 10000) {
            mView.showErrorMsg("10元以上1万元以下，每日限提一次");
            return;
        }
        mView.showErrorMsg(null);

        if (mModel != null) {
            // A null bean shows a network-failure toast; otherwise the state flag picks the view's
            // success or failure path, and the second lambda shows any error message as a toast.
            mModel.withdraw(amount, mView.getWithdrawChannel(), create(bean -> {
                if (bean == null) {
                    mView.showToast("网络链接失败，请稍后重试！");
                } else {
                    if (bean.getState()) {
                        mView.onSuccess();
                    } else {
                        mView.onFailure(bean.getMsg());
                    }
                }
            }, message -> mView.showToast(message)));
        }
    }

    @Override
    public void setViews() {
        mView.setViews();
        mView.setListeners();
        // The submit button is enabled only when canWithdraw is true.
        mView.setButtonEnable(mView.canWithdraw());
        mView.initKeyboard();
    }

    @Override
    public void callWithdrawAll() {
        // Reads the balance from the displayed text; a zero or negative balance leaves the field
        // unchanged.
        if (mView.getBalanceAmount() > 0) {
            mView.setWithdrawAmount(OtherUtil.formatDoubleKeep0(
                    String.valueOf(mView.getBalanceAmount())));
        }
    }

    @Override
    public void toDetail() {
        ARouter.getInstance().build("/module/consumer/home/own/balance/detail").navigation(mView.getContext());
    }

    @Override
    public void onTextFocusChanged() {
        // The hint is cleared while the field has focus and restored when it loses focus.
        if (mView.getEditFocus())
            mView.setAmountTextHint("");
        else mView.setAmountTextHint("请输入提现金额");
    }

    @Override
    public void onTextChanged() {
        String text = mView.getWithdrawAmount();
        if (text == null) {
            mView.setWithdrawAmount("");
            return;
        }
        // Text equal to the last written amount means this call came from the presenter's own
        // setText, so returning here ends the loop.
        if (text.equals(amount)) return;
        double value = OtherUtil.parseDouble(text);
        if (value < 0) {
            amount = "0";
            mView.setWithdrawAmount(amount);
            return;
        }
        // Example: with a balance of 50.0, typing "80" writes "50.0"; the callback this triggers
        // sees "50.0" equal to amount and returns.
        if (value > mView.getBalanceAmount()) {
            amount = String.valueOf(mView.getBalanceAmount());
            mView.setWithdrawAmount(amount);
            return;
        }
        amount = text;
        mView.setWithdrawAmount(amount);
    }

    @Override
    public void onChangeChannel(Channel channel) {
        switch (channel) {
            case wx:
                mView.setWxChannel();
                break;
            case alipay:
                mView.setAlipayChannel();
                break;
        }
    }

    @Override
    public void enterSuccess() {
        AdvertisingUtils.show(mView.getActivity(), R.drawable.dialog_bg_08,
                new GlideImageLoader(), null, null, null, Option.create().setCancelVisible(true))
                .setOnDismissListener(dialog -> mView.getActivity().finish());
    }

    @Override
    public void enterFailure(String msg) {
        Log.d(TAG, "enterFailure: msg=" + msg);
        // Opens the process page with the title, the failure status, the server message and two
        // button labels; its result reaches the view's receiver.
        ARouter.getInstance().build("/module/common/process")
                .withString("KEY_SINGLE_BUNDLE", "余额提现")
                .withString("KEY_MULTIPLE_BUNDLE", "操作失败")
                .withString("KEY_TRIPLE_BUNDLE", msg)
                .withParcelable("KEY_RECEIVER", mView.getReceiver())
                .withBoolean("KEY_FOURFOLD_BUNDLE", true)
                .withString("KEY_FIVEFOLD_BUNDLE", "重新提现")
                .withString("KEY_SIXFOLD_BUNDLE", "关闭")
                .navigation(mView.getContext());
    }
}
