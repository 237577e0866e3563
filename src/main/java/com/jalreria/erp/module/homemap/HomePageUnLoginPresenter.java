/*
 * Presenter for the logged-out home screen whose one public job is the advertising dialog.
 * showAdvertisingDialog asks StateContainer whether the dialog is due, shows it through
 * AdvertisingUtils over the view's activity, then records the shown state, so later calls are
 * gated by that record. Its callbacks navigate with ARouter: a non-empty URL opens the web route
 * carrying the URL under KEY_SINGLE_BUNDLE, and the callback that receives only the dialog opens
 * the login route.
 */
package com.jalreria.erp.module.homemap;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.globle.StateContainer;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.util.dialog.advertising.AdvertisingUtils;
import com.jalreria.erp.util.dialog.advertising.Option;

public class HomePageUnLoginPresenter extends BasePresenter<HomePageUnLoginContract.IView, HomePageUnLoginContract.IModel>
        implements HomePageUnLoginContract.IPresenter {
    public HomePageUnLoginPresenter(HomePageUnLoginContract.IView mView, HomePageUnLoginContract.IModel mModel) {
        super(mView, mModel);
    }

    @Override
    public void showAdvertisingDialog() {
        // Nothing happens unless the shared state says the dialog is due; the shown state is
        // pushed only on this branch.
        if (StateContainer.shouldShowLoginDialog()) {
            AdvertisingUtils.show(
                    mView.getActivity(),
                    R.drawable.dialog_bg_00,
                    "b53263f3b4",
                    (dialog, view, position, url) -> {
                        // A null or empty URL opens nothing, yet the callback still returns true.
                        if (!TextUtils.isEmpty(url)) {
                            ARouter.getInstance()
                                    .build("/module/common/web")
                                    .withString("KEY_SINGLE_BUNDLE", url)
                                    .navigation();
                        }
                        return true;
                    },
                    null,
                    dialog -> enterLogin(),
                    Option.create("登录").setAutoDismiss(false).setCancelVisible(true));
            // Recorded on every pass through this branch, whatever the user then does in the
            // dialog.
            StateContainer.pushLoginDialogShownState();
        }
    }

    private void enterLogin() {
        ARouter.getInstance().build("/module/common/login").navigation();
    }

    private void enterRegister() {
        Intent intent = new Intent(mView.getContext(), FragmentActivity.class);
        intent.putExtra("action", 1424);
        ContextCompat.startActivity(mView.getContext(), intent, null);
    }
}
