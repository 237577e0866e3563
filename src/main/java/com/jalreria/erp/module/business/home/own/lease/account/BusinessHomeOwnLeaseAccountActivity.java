/*
 * Shows account totals summed over all returned accounts and routes taps on the deposit, unsettled
 * and arrears panels to list or detail pages. The presenter from createPresenter loads the account
 * list, which arrives in update(List) and is kept as data. The summed totals then arrive in
 * update(AccountData) and are kept as result, and both are passed along on navigation. pullData
 * starts this load through the presenter when it exists.
 */
package com.jalreria.erp.module.business.home.own.lease.account;

import android.animation.LayoutTransition;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityAccountLeaseOwnHomeBusinessBinding;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.mvp.base.activity.BaseActivity;

import java.util.List;

@Route(path = "/module/business/home/own/lease/account")
public class BusinessHomeOwnLeaseAccountActivity extends BaseActivity<BusinessHomeOwnLeaseAccountContract.IPresenter, ActivityAccountLeaseOwnHomeBusinessBinding> implements View.OnClickListener, BusinessHomeOwnLeaseAccountContract.IView {
    /**
     * Per-account list from the last successful load. It is null until then, and its size decides
     * between single and multiple routing.
     */
    private List<AccountData> data;
    /**
     * Totals over data, produced by the model's parseData.
     */
    private AccountData result;

    @Override
    protected BusinessHomeOwnLeaseAccountContract.IPresenter createPresenter() {
        return new BusinessHomeOwnLeaseAccountPresenter(this, new BusinessHomeOwnLeaseAccountModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_lease_own_home_business;
    }


    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        super.onSingleMenuItemClick(item);
        // The bill menu passes the account list, which is still null if no load has finished.
        ARouter.getInstance().build("/module/business/home/own/lease/account/bill").withObject("KEY_SINGLE_BUNDLE", data).navigation();
    }

    @Override
    protected void createLocalMenu(Menu menu) {
        createSingleMenu(menu, "账单");
    }

    @Override
    protected boolean shouldRefreshData() {
        return true;
    }

    @Override
    protected void pullData() {
        if (mPresenter != null) {
            mPresenter.getData();
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        LayoutTransition transition = new LayoutTransition();
        ViewGroup group = (ViewGroup) mViewBinding.getRoot();
        group.setLayoutTransition(transition);
        mViewBinding.toolbar.setTitle("账户中心");
        mViewBinding.llButton.setRightName("提现");
        mViewBinding.llButton.setLeftName("还款");
        initListener();
    }

    private void initListener() {
        mViewBinding.llDeposit.llDeposit.setOnClickListener(this);
        mViewBinding.llUnsettled.llUnsettled.setOnClickListener(this);
        mViewBinding.llArrears.llArrears.setOnClickListener(this);
        mViewBinding.llButton.btnRight.setOnClickListener(this);
        mViewBinding.llButton.btnLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An empty path means the tap has no route; btnLeft and any other id fall through to the
        // toast.
        String path = "";
        switch (v.getId()) {
            case R.id.llDeposit:
                // With exactly one account the panel opens the detail route; with zero accounts,
                // several accounts or a null list it opens the list route.
                if (isSingle()) {
                    path = "/module/business/home/own/lease/account/deposit/detail";
                    break;
                }
                path = "/module/business/home/own/lease/account/deposit";
                break;
            case R.id.llUnsettled:
                if (isSingle()) {
                    path = "/module/business/home/own/lease/account/unsettled/detail";
                    break;
                }
                path = "/module/business/home/own/lease/account/unsettled";
                break;
            case R.id.llArrears:
                if (isSingle()) {
                    path = "/module/business/home/own/lease/account/arrears/detail";
                    break;
                }
                path = "/module/business/home/own/lease/account/arrears";
                break;
            case R.id.btnRight:
                path = "/module/business/home/own/lease/account/unsettled/withdraw";
                break;
        }
        if (TextUtils.isEmpty(path)){
            showToast("该功能暂未开通");
            return;
        }
        // Every route gets the account list, the totals and a fixed 0 under KEY_TRIPLE_BUNDLE;
        // either object can be null before loading completes.
        ARouter.getInstance().build(path).withObject("KEY_SINGLE_BUNDLE", data).withObject("KEY_MULTIPLE_BUNDLE", result)
                .withInt("KEY_TRIPLE_BUNDLE", 0).navigation();
    }

    private boolean isSingle() {
        return data != null && data.size() == 1;
    }

    @Override
    public void update(List<AccountData> data) {
        this.data = data;
        // The action buttons appear only once an account list has arrived, and onError hides them
        // again.
        mViewBinding.llButton.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void update(AccountData result) {
        this.result = result;
        // Each figure is written with String.valueOf, so the number shows in its raw form with no
        // formatting.
        mViewBinding.tvAvailable.setText(String.valueOf(result.getBalance_today()));
        mViewBinding.llUnsettled.tvAccountBalance.setText(String.valueOf(result.getBalance()));
        mViewBinding.llUnsettled.tvUnsettlement.setText(String.valueOf(result.getBalance_freeze()));
        mViewBinding.llDeposit.tvDeposit.setText(String.valueOf(result.getDeposit()));
        mViewBinding.llDeposit.tvAvailableInDeposit.setText(String.valueOf(result.getCredit_balance()));
        mViewBinding.llArrears.tvArrears.setText(String.valueOf(result.getCredit_used()));
        mViewBinding.llArrears.tvRecentlyRepayment.setText(String.valueOf(result.getRepay_in_week()));
    }

    @Override
    public void onError() {
        mViewBinding.llButton.getRoot().setVisibility(View.GONE);
    }
}
