/*
 * Declares the routed center detail screen, pairing the center contract's presenter type with the
 * binding for its layout. createPresenter supplies no presenter, and initView sets nothing up.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.center;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding;
import com.jalreria.erp.mvp.base.activity.BaseActivity;

@Route(path = "/module/business/home/own/lease/detail/center")
public class BusinessHomeOwnLeaseAccountDetailCenterActivity extends BaseActivity<BusinessHomeOwnLeaseAccountDetailCenterContract.IPresenter, ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding> implements BusinessHomeOwnLeaseAccountDetailCenterContract.IView {


    @Override
    protected BusinessHomeOwnLeaseAccountDetailCenterContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // This resource matches the binding type given as the class's second type argument.
        return R.layout.activity_center_detail_account_lease_own_home_business;
    }

    @Override
    protected void initView() {

    }
}
