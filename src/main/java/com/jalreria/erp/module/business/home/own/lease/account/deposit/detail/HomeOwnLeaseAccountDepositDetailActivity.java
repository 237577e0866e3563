/*
 * Deposit-detail screen that keeps the arrears-detail screen's loading flow but supplies its own
 * filter row and data request. getStores turns the injected data list into the shop names for the
 * left spinner. Changing either spinner updates the shop selection or type and then calls
 * pullData. startLoadData then asks the presenter for deposit records using the current type,
 * start, end and shopId. attachList reads leftItems, so it depends on getStores having run first.
 */
package com.jalreria.erp.module.business.home.own.lease.account.deposit.detail;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.business.home.own.lease.account.arrears.detail.HomeOwnLeaseAccountArrearsDetailActivity;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.loadmore.PageData;

import java.util.List;

@Route(path = "/module/business/home/own/lease/account/deposit/detail")
public class HomeOwnLeaseAccountDepositDetailActivity extends HomeOwnLeaseAccountArrearsDetailActivity {

    /**
     * Positions in this array match the spinner positions, which is why getShopName can index it
     * directly.
     */
    private String[] leftItems;

    /**
     * A spinner position becomes type as its decimal string: "全部" gives "0", "退还" gives "1" and
     * "存入" gives "2".
     */
    private String[] rightItems = {"全部", "退还", "存入"};

    /**
     * Package-private so the router injector can assign it before the shop list is built from it.
     */
    List<AccountData> data;

    @Override
    protected void getStores() {
        leftItems = getStores(data);
    }

    @Override
    protected void attachList() {
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        attacher.attachPrevious(DefaultProvider.createTwoSpinner(new DefaultProvider.TwoSpinnerBundle(leftItems, rightItems, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The left-spinner position is resolved through getShopId before pullData, so the
                // reload uses the newly chosen shop.
                getShopId(position);
                pullData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, choosing "退还" at position 1 sets type to "1", and the list is then
                // reloaded with that filter.
                type = String.valueOf(position);
                pullData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        })));
    }

    @Override
    protected String getShopName(int position) {
        // No range check is done, so a position past the end of leftItems throws
        // ArrayIndexOutOfBoundsException.
        return leftItems[position];
    }

    @Override
    public void startLoadData(int page, PageData<DefaultProvider.Parent> data) {
        // If there is no presenter, no request is made. The data page argument is not read here,
        // because results come back through the presenter.
        if (mPresenter != null) {
            mPresenter.getDeposit(page, type, start, end, shopId);
        }
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected CharSequence provideTitle() {
        return "押金明细";
    }
}
