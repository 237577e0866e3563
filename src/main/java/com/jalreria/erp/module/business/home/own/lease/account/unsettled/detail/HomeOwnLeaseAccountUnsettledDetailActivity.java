/*
 * Reuses the arrears detail screen as a balance detail page, replacing its filters with three
 * spinners: account, transaction type and shop. The shop labels come from the injected list. Each
 * selection records its choice and then calls pullData. startLoadData then passes both type
 * strings, the inherited start and end dates and shopId to the presenter's getBalance for the
 * requested page.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.detail;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.business.home.own.lease.account.arrears.detail.HomeOwnLeaseAccountArrearsDetailActivity;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.loadmore.PageData;

import java.util.List;

@Route(path = "/module/business/home/own/lease/account/unsettled/detail")
public class HomeOwnLeaseAccountUnsettledDetailActivity extends HomeOwnLeaseAccountArrearsDetailActivity {

    @Autowired(name = "KEY_SINGLE_BUNDLE")
    List<AccountData> data;

    /**
     * The spinner position, not the label text, is what reaches the request.
     */
    private String[] leftItems={"全部","账户余额","未结余额"};
    private String[] centerItems ={"全部","余额提现","租金收入","支付还款","未结转余额","理赔","定损"};
    /**
     * Filled from data by the getStores hook and read by index in getShopName.
     */
    private String[] rightItems;
    /**
     * Each stays null until its spinner reports a selection, so an earlier load sends null for
     * that filter.
     */
    private String type_one;
    private String type_two;

    @Override
    protected void getStores() {
        rightItems = getStores(data);
    }

    @Override
    protected String getShopName(int shopName) {
        // A position at or past rightItems.length throws ArrayIndexOutOfBoundsException.
        return rightItems[shopName];
    }

    @Override
    protected void attachList() {
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        attacher.attachPrevious(DefaultProvider.createThreeSpinner(new DefaultProvider.ThreeSpinnerBundle(
                leftItems,
                centerItems,
                rightItems,
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView,  View view, int i, long l) {
                        // The index is sent as text. For example, picking the second label gives
                        // "1".
                        type_one = i + "";
                        pullData();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                },
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView,  View view, int i, long l) {
                        type_two = i + "";
                        pullData();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                },
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The position goes through the inherited getShopId, and the reload then
                        // reads the inherited shopId field.
                        getShopId(i);
                        pullData();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        )));
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected CharSequence provideTitle() {
        return "余额明细";
    }

    @Override
    public void startLoadData(int page, PageData<DefaultProvider.Parent> data) {
        // Without a presenter, page loads are skipped silently. The data parameter here is the
        // page buffer, not the injected shop list.
        if (mPresenter == null) return;
        mPresenter.getBalance(page,type_one,type_two,start,end,shopId);
    }
}
