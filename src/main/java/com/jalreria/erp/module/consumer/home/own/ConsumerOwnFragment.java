/*
 * Shows the consumer's account page. refreshData asks the presenter for account info, which
 * returns through update and fills the quota, balance, deposit, renting-amount and credit-point
 * fields. update also keeps the account so onClick can pass it to the balance and repay pages.
 * onClick routes every tap, including the exit prompt's confirm, because showExitDialog registers
 * this fragment as the listener. Confirming either logs out through the presenter or, for company
 * users, calls the host's switch-layout exit. After logout, exitSuccess wipes cached login state
 * and opens the login screen.
 */
package com.jalreria.erp.module.consumer.home.own;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.yeying.kit.YeYingManager;
import com.jaeger.library.StatusBarUtil;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentOwnConsumerHomeBinding;
import com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBinding;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.globle.User;
import com.jalreria.erp.globle.UserConfiguration;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.consumer.home.own.bean.ConsumerOwnData;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.tandong.switchlayout.SwichLayoutInterFace;

public class ConsumerOwnFragment extends BaseFragment<ConsumerOwnContract.IPresenter, FragmentOwnConsumerHomeBinding> implements ConsumerOwnContract.IView, View.OnClickListener {
    private static final String TAG = "ConsumerOwnFragment";
    /**
     * Account from the last non-null result, and it may itself be null. It is sent unchanged to
     * the balance and repay pages.
     */
    private ConsumerOwnData.AccountBean data;
    /**
     * Last value given to update, including null; only the rules link reads it.
     */
    private ConsumerOwnData result;
    private ConsumerOwnData.MemberBean member;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_own_consumer_home;
    }


    @Override
    protected void refreshData() {
        // The info arrives later through update, and nothing is requested while there is no
        // presenter.
        Log.d(TAG, "pullData: enter this line");
        if (mPresenter != null) {
            mPresenter.getOwnInfo();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // With a company, the exit button leads back to the merchant side, which matches the
        // dialog text and the confirm branch.
        if (UserConfiguration.hasCompany()) {
            mViewBinding.btnExit.setText("返回商户版");
        }
        initUI();

        mViewBinding.flCredit.setOnClickListener(this);
        mViewBinding.llDeposit.setOnClickListener(this);
        mViewBinding.llBalance.setOnClickListener(this);
        mViewBinding.llUnReturnBack.setOnClickListener(this);

        mViewBinding.btnMessage.setOnClickListener(this);
    }

    private void initUI() {
        // Tints the message icon white through DrawableCompat so the tint also applies on API
        // levels without native drawable tinting.
        Drawable messageDrawable = DrawableCompat.wrap(ActivityCompat.getDrawable(getActivity(), R.drawable.icon_message));
        DrawableCompat.setTint(messageDrawable,
                Color.WHITE);
        mViewBinding.btnMessage.setImageDrawable(messageDrawable);
    }

    private void initLinearLayout(LayoutOwnConsumerHomeItemBinding viewBinding, @DrawableRes int icon, String title) {
        initLinearLayout(viewBinding, icon, title, ""
        );
    }

    @SuppressLint("SetTextI18n")
    private void initLinearLayout(LayoutOwnConsumerHomeItemBinding viewBinding, @DrawableRes int icon, String title, String description) {
        viewBinding.setTitle(title);
        viewBinding.setIcon(ContextCompat.getDrawable(getActivity(), icon));
        viewBinding.setDescription(description);
        viewBinding.getRoot().setOnClickListener(this);
    }

    @Override
    protected ConsumerOwnContract.IPresenter createPresenter() {
        return new ConsumerOwnPresenter(this, new ConsumerOwnModel());
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Confirm button of the exit prompt; the prompt is closed first in every case.
            case R.id.btnConfrim:
                PromptUtil.getInstance().closeDialog();
                // For company users, the host activity's switch-layout exit runs if it implements
                // SwichLayoutInterFace, and no logout request is sent either way.
                if (UserConfiguration.hasCompany()) {
                    if (getActivity() instanceof SwichLayoutInterFace) {
                        SwichLayoutInterFace activity = (SwichLayoutInterFace) getActivity();
                        activity.setExitSwichLayout();
                    }
                    return;
                }
                exit();
                break;
            case R.id.tvBack:
            case R.id.btnExit:
                showExitDialog();
                return;
            case R.id.llChangeAccount:
                intent = new Intent(getActivity(), FragmentActivity.class);
                intent.putExtra("action", 818);
                startActivity(intent);
                break;
            case R.id.llModifyPassword:
                intent = new Intent(getActivity(), FragmentActivity.class);
                intent.putExtra("action", 770);
                startActivity(intent);
                break;
            case R.id.llDetailRules:
                // Opens the rules page only when config, rent_urls and a non-empty rules URL are
                // all present. Otherwise a toast says no rules exist yet.
                if (result != null && result.getConfig() != null && result.getConfig().getRent_urls() != null && !TextUtils.isEmpty(result.getConfig().getRent_urls().getRules()))
                    ARouter.getInstance().build("/module/consumer/home/own/rules")
                            .withString("KEY_SINGLE_BUNDLE", result.getConfig().getRent_urls().getRules())
                            .withCharSequence("KEY_MULTIPLE_BUNDLE", "体验细则")
                            .navigation();
                else {
                    showToast("当前无细则，稍候开放！");
                }
                break;
            case R.id.llCustomerService:
                // The customer-service SDK is initialised and its title bar configured on every
                // tap, before show is called.
                YeYingManager sdk = YeYingManager.sharedYYSDK();
                sdk.initWithToken("YOUR_YEYING_TOKEN", ".baidu.com");

                sdk.configTitleBar(null,
                        null,
                        R.drawable.back);

                try {
                    sdk.show(getActivity(), "online");
                } catch (Exception e) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("调用夜莺客服页面失败")
                            .setMessage(e.getMessage())
                            .show();
                }
                break;
            case R.id.llCreditPoint:
                break;
            case R.id.btnMessage:
                ARouter.getInstance().build("/module/consumer/home/own/message")
                        .navigation();
                break;
            case R.id.flCredit:
                ARouter.getInstance().build("/module/consumer/home/own/credit")
                        .navigation(getContext());
                break;
            case R.id.llDeposit:
                ARouter.getInstance().build("/module/consumer/home/own/deposit")
                        .navigation();
                break;
            case R.id.llBalance:
                ARouter.getInstance().build("/module/consumer/home/own/balance")
                        .withObject("KEY_SINGLE_BUNDLE", data)
                        .navigation();
                break;
            case R.id.llUnReturnBack:
                ARouter.getInstance().build("/module/consumer/home/own/repay")
                        .withObject("KEY_SINGLE_BUNDLE", data)
                        .navigation();
                break;
            case R.id.llMyOrder:
                ARouter.getInstance().build("/module/consumer/home/own/order")
                        .navigation();
                break;
            case R.id.llMyAccount:
                ARouter.getInstance().build("/module/consumer/home/own/account")
                        .navigation();
                break;
            default:
                // Any other clicked id only shows a toast saying the feature is not available.
                showToast("该功能尚未开通！");
                break;
        }
    }

    private void showExitDialog() {
        // The message depends on hasCompany, and this fragment is passed as the listener so the
        // confirm tap returns to onClick.
        PromptUtil.getInstance().showDialog(getContext(), UserConfiguration.hasCompany() ? "是否退出当前界面返回商户版？" : "您确定要退出本次登录？", "确定", "取消", this, null);
    }

    private void exit() {
        // Without a presenter, confirming only closes the dialog, which onClick already did.
        if (mPresenter != null) {
            PromptUtil.getInstance().closeDialog();
            mPresenter.loginOut();
        }
    }

    @Override
    public void update(ConsumerOwnData result) {
        Log.d(TAG, "update: ");
        this.result = result;
        // A null result still overwrites the result field above, but it keeps the earlier account
        // and member.
        if (result != null) {
            // Authorised users see the available credit taken from the account. Others see the
            // maximum amount from the result itself.
            if (result.isAuthorized())
                mViewBinding.tvQuotaTitle.setText("可用额度");
            else {
                mViewBinding.tvQuotaTitle.setText("最高额度");
                mViewBinding.tvQuota.setText(result.getAuth_max());
            }

            ConsumerOwnData.AccountBean account = result.getAccount();
            Log.d(TAG, "update: account=" + account);
            this.data = account;
            this.member = result.getMember();
            if (account != null) {
                // The authorised quota is filled only here, so it keeps its previous text when
                // account is null.
                if (result.isAuthorized())
                    mViewBinding.tvQuota.setText(account.getCredit_balance());
                mViewBinding.tvAccountBalance.setText(account.getBalance());
                mViewBinding.tvDeposit.setText(account.getDeposit());
                mViewBinding.tvRentingAmount.setText(account.getRenting_amount());
            }
            if (member != null) {
                // For example, an integral of "120" shows as 120, then the chinese_blank string,
                // then the points suffix.
                String integral = OtherUtil.parseInt(member.getIntegral()) + getString(R.string.chinese_blank) + "分";
                mViewBinding.llCreditPoint.setDescription(integral);
            }
        }
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        // The status-bar colour is reapplied each time the page becomes visible, before the base
        // class handles the change; 55 is passed as the library's status-bar alpha.
        if (visible)
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getContext(), R.color.colorPrimary), 55);
        super.onFragmentVisibilityChanged(visible);
    }

    @Override
    public void exitSuccess(StateBean stateBean) {
        // Runs after both success and failure of the logout request, because the presenter passes
        // null on error, and the argument is never read. Company code, SSO and auth caches are
        // wiped and the logged-out state is pushed before the login route opens.
        SpCacheUtils.setCompanyCode("");
        SpCacheUtils.setSsoInfo(null);
        LoginStateContainer.pushState(false);
        SpCacheUtils.setAuthInfo(null);
        ARouter.getInstance().build("/module/common/login").navigation();

        // User data is cleared and the activity finished only after navigation to login has been
        // started.
        User.clear();
        getActivity().finish();
    }

    private void exitApp() {
    }

    private void exitDirect() {
    }

    private void getToken() {
    }

    private void httpExitAppFinish(String message) {
    }

    @Override
    public void onPushMessageState(boolean haveUnRead) {
    }
}
