/*
 * Shows the arrears detail list by reusing the bill screen's loading and paging. The injected shop
 * list becomes the names in a left spinner, and a right spinner selects the record type. Selecting
 * an item in either spinner updates a filter (shop id or type) and calls pullData. startLoadData
 * then asks the presenter for a page of arrears with the current type, date range and shop id.
 */
package com.jalreria.erp.module.business.home.own.lease.account.arrears.detail;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.module.business.home.own.lease.account.bill.HomeOwnLeaseAccountBillActivity;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.loadmore.PageData;

import java.util.List;

@Route(path = "/module/business/home/own/lease/account/arrears/detail")
public class HomeOwnLeaseAccountArrearsDetailActivity extends HomeOwnLeaseAccountBillActivity {
    /**
     * Shops to filter by, as sent by the arrears screen.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    List<AccountData> data;

    /**
     * Starts empty and is replaced by getStores, so getShopName fails for any position until the
     * stores have been loaded.
     */
    private String leftItems[] = new String[0];
    /**
     * The selected index, not the label, is sent as the type. For example, "还款" at index 2 sends
     * "2".
     */
    private String rightItems[] = new String[]{"全部", "预支", "还款", "待审核"};

    @Override
    protected boolean shouldShowProgress() {
        return true;
    }

    @Override
    protected void getStores() {
        // Converts the injected shop list into spinner labels via the superclass helper.
        leftItems = getStores(data);
    }

    @Override
    protected void attachList() {
        // Clearing first keeps the container to a single spinner pair if the list is attached
        // again.
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();

        attacher.attachPrevious(DefaultProvider.createTwoSpinner(new DefaultProvider.TwoSpinnerBundle(leftItems, rightItems, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The shop filter is set from the chosen position before pullData, so the reload
                // uses the new shop.
                getShopId(position);
                pullData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 ("全部") gives type "0", and so on up to "3".
                HomeOwnLeaseAccountArrearsDetailActivity.this.type = String.valueOf(position);
                pullData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        })));
    }

    @Override
    protected String getShopName(int position) {
        // Maps a spinner position back to its label; it relies on leftItems matching the left
        // spinner's contents.
        return leftItems[position];
    }

    @Override
    protected CharSequence provideTitle() {
        return "欠款明细";
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    public void startLoadData(int page, PageData<DefaultProvider.Parent> data) {
        if (mPresenter != null) {
            // Without a presenter, no request is made for that page.
            mPresenter.getArrears(page, type, start, end, shopId);
        }
    }
}
