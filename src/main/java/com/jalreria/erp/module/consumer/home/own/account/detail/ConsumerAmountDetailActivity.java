/*
 * Hosts the bill detail screen as the view half of an MVP trio. The router injects a bill type and
 * an order id, and the presenter reads them back through getBillType and getOrderId. initView asks
 * the presenter to set the title and toolbar, and pullData asks it to fetch the order detail. The
 * four show*Layout methods make a round trip: the presenter calls them on the view, and each one
 * forwards straight back to the presenter. The presenter owns the section layouts that are
 * inflated into the four ViewStubs exposed here.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.view.ViewStub;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityConsumerAmountDetailBinding;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.utils.OtherUtil;

import java.util.Locale;

@Route(path = "/module/consumer/home/own/account/detail")
public class ConsumerAmountDetailActivity extends BaseActivity<ConsumerAmountDetailContract.IPresenter,
        ActivityConsumerAmountDetailBinding> implements ConsumerAmountDetailContract.IView {

    /**
     * Bill type code that DataParserUtil compares against the AmountBillType constants to pick the
     * title, the sections and the query type; if nothing is injected it stays 0.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    int type;
    /**
     * Sent as the "id" query parameter of the detail request; it stays null if nothing is
     * injected.
     */
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String orderId;

    @Override
    public void showTitle(CharSequence title) {

        mViewBinding.tvTitle.setVisibility(View.VISIBLE);

        mViewBinding.tvTitle.setText(title);

    }

    @Override
    public void showTotalAmount(float amount) {

        mViewBinding.tvAmount.setVisibility(View.VISIBLE);
        // The float is turned into text with String.valueOf before OtherUtil formats it, so 12.5f
        // reaches the formatter as "12.5".
        mViewBinding.tvAmount.setText(String.format(Locale.CHINA, "￥%s",
                OtherUtil.formatDoubleKeep1(String.valueOf(amount))));

    }

    @Override
    public int getBillType() {
        return type;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void showCoastLayout() {

        // The presenter calls this through its showLayout, so this call goes back into the
        // presenter's own showCoastLayout, which checks the layout and shows it.
        if (mPresenter != null) {

            mPresenter.showCoastLayout();

        }

    }

    @Override
    public void showBillDetailLayout() {

        if (mPresenter != null) {

            mPresenter.showBillDetailLayout();

        }

    }

    @Override
    public void showPayMethodLayout() {

        if (mPresenter != null) {

            mPresenter.showPayMethodLayout();

        }

    }

    @Override
    public void showAmountLayout() {

        if (mPresenter != null) {

            mPresenter.showAmountLayout();

        }

    }

    @Override
    public ViewStub getCoastViewStub() {
        // Data binding's ViewStubProxy returns null once the stub has been inflated, and
        // DataParserUtil.inflate skips a null stub.
        return mViewBinding.viewStubCoast.getViewStub();
    }

    @Override
    public ViewStub getBillDetailViewStub() {
        return mViewBinding.viewStubDetail.getViewStub();
    }

    @Override
    public ViewStub getPayMethodViewStub() {
        return mViewBinding.viewStubPayMethod.getViewStub();
    }

    @Override
    public ViewStub getAmountDetailViewStub() {
        return mViewBinding.viewStubAmount.getViewStub();
    }

    @Override
    protected ConsumerAmountDetailContract.IPresenter createPresenter() {
        // The presenter gets this activity as its view and a new model for the network call.
        return new ConsumerAmountDetailPresenter(this, new ConsumerAmountDetailModel());
    }

    /**
     * The presenter's setViews calls this; here it does nothing.
     */
    @Override
    public void setLayoutTransition() {
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_amount_detail;
    }


    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        if (mPresenter != null) {

            mPresenter.setViews();

        }

    }

    @Override
    protected void pullData() {
        super.pullData();

        if (mPresenter != null) {

            mPresenter.getOrderDetail();

        }

    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        // The fixed toolbar title, while tvTitle shows the title for the bill type.
        return "账单详情";
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    /**
     * Also called from the presenter's setViews, and empty here.
     */
    @Override
    public void setToolBar() {
    }
}
