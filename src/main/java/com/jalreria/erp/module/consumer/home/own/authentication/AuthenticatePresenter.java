/*
 * Drives the paid authentication flow. authenticate submits the form held by the
 * AuthenticationPresenter and, by the reply, reports success, opens the charge sheet or shows the
 * advertising dialog. The charge sheet lets the user pick the "wx" or "alipay" channel, requests a
 * charge for the returned auth id and hands it to PingppAttacher. PingppAttacher's callbacks call
 * checkStatus, which queries the result for authId. The flags isInCheckStatus, hasSuccess and
 * isError keep one query in flight and decide whether a failed one is repeated; dismissing the
 * advertising dialog navigates to the home route.
 */
package com.jalreria.erp.module.consumer.home.own.authentication;

import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutBottomSheetContainerBinding;
import com.jalreria.erp.databinding.LayoutDialogPayAuthenticationCompanyBinding;
import com.jalreria.erp.util.attacher.PingppAttacher;
import com.jalreria.erp.util.dialog.advertising.AdvertisingDialog;
import com.jalreria.erp.util.dialog.advertising.AdvertisingUtils;
import com.jalreria.erp.util.dialog.advertising.GlideImageLoader;
import com.jalreria.erp.util.dialog.advertising.Option;
import com.jalreria.erp.util.helper.CharSequenceHelper;

import java.util.Locale;

public class AuthenticatePresenter {
    private static final String TAG = "AuthenticatePresenter";
    /**
     * Channel sent with the charge request; reset to "wx" each time the sheet opens and switched
     * by the radio listeners.
     */
    private String channel = "wx";
    /**
     * Auth id of the pending charge; -1 until requestChargeDialog stores one, and checkStatus does
     * nothing while it is -1.
     */
    private int authId = -1;
    private AuthenticationContract.IModel mModel;
    private AuthenticationContract.IView mView;
    private AuthenticationPresenter presenter;
    private boolean hasSuccess = false;
    private boolean isError = false;
    /**
     * Set while a checkResult query is in flight. Cleared on error, or on completion without
     * success; it stays set after a success, so no further query is sent.
     */
    private boolean isInCheckStatus = false;
    /**
     * Once set it stays true, so every later checkStatus call shows the progress indicator.
     */
    private boolean isPaySuccess = false;
    private AdvertisingDialog dialog;

    public AuthenticatePresenter(AuthenticationPresenter presenter, AuthenticationContract.IView view, AuthenticationContract.IModel model) {
        this.presenter = presenter;
        mModel = model;
        mView = view;
    }

    public void authenticate() {
        if (mModel == null)
            return;
        // An empty token stops the submission before any request; the alert's first button calls
        // enterLogin.
        if (TextUtils.isEmpty(presenter.getAuthenticationBean().getUser_token())) {
            StyledDialog.buildIosAlert("提示", "当前账号在别处登录，请重新登录", new MyDialogListener() {
                @Override
                public void onFirst() {
                    enterLogin();
                }

                @Override
                public void onSecond() {

                }
            })
                    .setActivity(mView.getActivity())
                    .show();
            return;
        }
        mModel.authApply(presenter.getAuthenticationBean(), presenter.create(bean -> {
            if (bean == null)
                mView.showToast("网络错误，请检查网络！");
            else {
                if (bean.getState()) {
                    // Reply routing: auth_id above 0 opens the charge sheet with that id and
                    // charge_amount; 0 or below counts as success without payment; a reply without
                    // auth_id shows the advertising dialog.
                    if (bean.getData() != null && bean.getData().containsKey("auth_id")) {
                        int id = bean.getData().getIntValue("auth_id");
                        String money = bean.getData().getString("charge_amount");
                        if (id > 0)
                            requestChargeDialog(id, money);
                        else
                            mView.onAuthSuccess();
                    } else
                        showDialog();
                } else if (TextUtils.isEmpty(bean.getMsg()))
                    mView.showToast("网络错误，请检查网络！");
                else
                    mView.showToast(bean.getMsg());
            }
        }, message ->
                mView.showToast(message)));
    }

    private void showDialog() {
        // Keeps a second call from stacking another dialog over one still visible.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = AdvertisingUtils.show(mView.getActivity(), R.drawable.dialog_bg_03, new GlideImageLoader(), null, null, null, Option.create().setShouldShowCancel(true).setAutoDismiss(false));
        // Any dismissal of the dialog leads to the home route and a success report.
        dialog.setOnDismissListener(dialog -> {
            toIndex();
        });
        Log.d(TAG, "showDialog: ");
    }

    private void requestChargeDialog(int id, String money) {
        // Stored before the sheet is shown so checkStatus can query this id after payment.
        authId = id;
        channel = "wx";
        BottomSheetDialog dialog = new BottomSheetDialog(mView.getContext(), R.style.BottomSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(mView.getContext());
        LayoutBottomSheetContainerBinding mContainerBinding = LayoutBottomSheetContainerBinding.inflate(inflater);
        LayoutDialogPayAuthenticationCompanyBinding mViewBinding = LayoutDialogPayAuthenticationCompanyBinding.inflate(inflater);
        mContainerBinding.contentView.addView(mViewBinding.getRoot());
        mViewBinding.tvTitle.setTextColor(ContextCompat.getColor(mView.getContext(),
                mView.isShop() ?
                        R.color.text_color_light_pink_designed :
                        R.color.design_black));
        mViewBinding.tvTitle.setText(mView.isShop() ? "门店认证" : "立即认证");
        mViewBinding.tvValue.setText(CharSequenceHelper.createSpan(R.color.text_color_light_pink_designed, String.format(Locale.CHINA, "￥%s", money)));
        // Tapping a row only checks its radio button; the checked listeners below then set channel
        // and uncheck the other, so at most one stays checked.
        mViewBinding.llAlipay.setOnClickListener(v -> {
            mViewBinding.rbAlipay.setChecked(true);
        });
        mViewBinding.llWeChat.setOnClickListener(v -> {
            mViewBinding.rbWechat.setChecked(true);
        });
        mViewBinding.rbAlipay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                channel = "alipay";
                mViewBinding.rbWechat.setChecked(false);
            }
        });
        mViewBinding.rbWechat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                channel = "wx";
                mViewBinding.rbAlipay.setChecked(false);
            }
        });
        mContainerBinding.btn.setText(mView.isShop() ? "立即认证" : "马上收客");
        mContainerBinding.btn.setOnClickListener(v -> {
            // The sheet closes and progress shows before the charge request; on error the progress
            // is dismissed and the message toasted.
            dialog.dismiss();
            mView.showProgress();
            if (mModel != null) {
                mModel.requestCharge(id, channel, presenter.create(bean -> {
                    // The success callback checks with loading forced on; the other callback given
                    // to createPayment checks with false.
                    PingppAttacher.attach(mView, (PingppAttacher.SuccessCallback) s -> checkStatus(true))
                            .createPayment(bean.getCharge().toJSONString(), () -> {
                                checkStatus(false);
                            });
                }, error -> {
                    mView.dismissProgress();
                    mView.showToast(error);
                }, () -> {

                }));
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(mContainerBinding.getRoot());
        dialog.show();
    }

    public void checkStatus() {
        checkStatus(isPaySuccess);
    }


    public synchronized void checkStatus(boolean needShowLoading) {
        // While the advertising dialog is showing, no check runs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Example: the first call from the success callback passes true and sets isPaySuccess, so
        // from then on checkStatus() also passes true.
        if (needShowLoading || isPaySuccess) {
            mView.showProgress();
            isPaySuccess = true;
        }
        // Only one query at a time; a call during a query returns here after the progress step
        // above.
        if (isInCheckStatus)
            return;
        if (authId == -1)
            return;
        if (mModel != null) {
            isInCheckStatus = true;
            hasSuccess = false;
            isError = false;
            // Reached only when no loading was requested, so progress left over from the charge
            // request is dismissed.
            if (!needShowLoading && !isPaySuccess)
                mView.dismissProgress();
            mModel.checkResult(authId, presenter.create(result -> {
                hasSuccess = true;
                mView.dismissProgress();
                if (mView.isShop())
                    mView.onAuthSuccess();
                else
                    showDialog();
            }, message -> {
                isError = true;
                mView.dismissProgress();
                isInCheckStatus = false;
                // A failed query is sent again at once with the same flag; isInCheckStatus is
                // cleared first so the guard lets it through.
                checkStatus(needShowLoading);
            }, () -> {
                // The completion callback clears the in-flight flag only when neither the success
                // nor the error callback has set its flag.
                if (isError)
                    return;
                if (hasSuccess)
                    return;
                isInCheckStatus = false;
            }, false));
        }
    }

    private void toIndex() {
        // Opens the home route with 0 under KEY_SINGLE_BUNDLE, then reports success to the view.
        ARouter
                .getInstance()
                .build("/module/consumer/home")
                .withInt("KEY_SINGLE_BUNDLE", 0)
                .navigation(mView.getContext());
        mView.onAuthSuccess();
    }

    private void enterLogin() {
    }
}
