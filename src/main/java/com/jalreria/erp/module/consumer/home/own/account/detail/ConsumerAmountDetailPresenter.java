/*
 * Drives the bill detail screen. setViews fills the title from the bill type. When the detail
 * response arrives, the presenter shows the total amount and then rebuilds up to four section
 * layouts. It picks them by bill type, inflates each into its ViewStub, fills each with parsed
 * name/value pairs and makes it visible. The layout fields are the shared state between these
 * steps, and any of them can be null for a type that lacks that section.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class ConsumerAmountDetailPresenter extends BasePresenter<ConsumerAmountDetailContract.IView,
        ConsumerAmountDetailContract.IModel> implements ConsumerAmountDetailContract.IPresenter {

    /**
     * These are set only in initLayout. A field stays null when DataParserUtil has no section of
     * that kind for the bill type, so every use below checks for null.
     */
    private Layout coastLayout, billDetailLayout, payMethodLayout, amountDetailLayout;

    ConsumerAmountDetailPresenter(ConsumerAmountDetailContract.IView view, ConsumerAmountDetailContract.IModel model) {
        super(view, model);
    }

    @Override
    public void showCoastLayout() {
        // Only layouts that implement VertivalLayout get the divider calls. SingleCoastLayout does
        // not implement it, so it is only made visible.
        if (coastLayout != null) {
            coastLayout.show();
            if (coastLayout instanceof VertivalLayout) {
                ((VertivalLayout) coastLayout).showTopDivider();
                ((VertivalLayout) coastLayout).showBottomDivider();
            }
        }
    }

    @Override
    public void showBillDetailLayout() {
        if (billDetailLayout != null) {
            billDetailLayout.show();
            if (billDetailLayout instanceof VertivalLayout) {
                ((VertivalLayout) billDetailLayout).showBottomDivider();
                ((VertivalLayout) billDetailLayout).showTopDivider();
            }
        }
    }

    @Override
    public void showPayMethodLayout() {
        if (payMethodLayout != null) {
            payMethodLayout.show();
            if (payMethodLayout instanceof VertivalLayout) {
                ((VertivalLayout) payMethodLayout).showTopDivider();
                ((VertivalLayout) payMethodLayout).showBottomDivider();
            }
        }
    }

    @Override
    public void showAmountLayout() {
        if (amountDetailLayout != null) {
            amountDetailLayout.show();
            if (amountDetailLayout instanceof VertivalLayout) {
                ((VertivalLayout) amountDetailLayout).showBottomDivider();
                ((VertivalLayout) amountDetailLayout).showTopDivider();
            }
        }
    }

    @Override
    public void setViews() {
        // An unknown type gives an empty title.
        mView.showTitle(DataParserUtil.getTitle(mView.getBillType()));
        mView.setToolBar();
        mView.setLayoutTransition();
    }

    @Override
    public void getOrderDetail() {
        if (mModel != null) {
            mModel.getOrderDetail(DataParserUtil.parseTypeToQuery(mView.getBillType()),
                    mView.getOrderId(), create(object -> {

                        // The total amount is shown before any section exists, so the amount still
                        // appears if the sections stay empty.
                        mView.showTotalAmount(DataParserUtil.getAmount(object, mView.getBillType()));

                        // The order is required. inflate needs the layout objects, create returns
                        // early while a layout has no binding, and show likewise does nothing
                        // before inflation.
                        initLayout();
                        inflateLayout();
                        createLayout(object);
                        showLayout();

                    }));
        }
    }

    /**
     * Each call goes to the view, which forwards it back to the matching public show method above.
     */
    private void showLayout() {

        mView.showCoastLayout();
        mView.showBillDetailLayout();
        mView.showPayMethodLayout();
        mView.showAmountLayout();

    }

    private void createLayout(JSONObject object) {
        if (coastLayout != null) {
            // The parser runs only when the section exists for this type, and each Layout ignores
            // a null or empty list.
            coastLayout.create(DataParserUtil.getCoast(object, mView.getBillType()));
        }
        if (billDetailLayout != null) {
            billDetailLayout.create(DataParserUtil.getBillDetail(object, mView.getBillType()));
        }
        if (payMethodLayout != null) {
            payMethodLayout.create(DataParserUtil.getPayMethod(object, mView.getBillType()));
        }
        if (amountDetailLayout != null) {
            amountDetailLayout.create(DataParserUtil.getAmountDetail(object, mView.getBillType()));
        }
    }

    private void inflateLayout() {
        // DataParserUtil.inflate skips the call when the layout or the stub is null.
        DataParserUtil.inflate(coastLayout, mView.getCoastViewStub());
        DataParserUtil.inflate(billDetailLayout, mView.getBillDetailViewStub());
        DataParserUtil.inflate(payMethodLayout, mView.getPayMethodViewStub());
        DataParserUtil.inflate(amountDetailLayout, mView.getAmountDetailViewStub());
    }

    private void initLayout() {

        // Every call reads the bill type again from the view, so all four sections follow the same
        // injected type.
        coastLayout = DataParserUtil.createCoast(mView.getBillType());
        billDetailLayout = DataParserUtil.createBillDetail(mView.getBillType());
        payMethodLayout = DataParserUtil.createPayMethod(mView.getBillType());
        amountDetailLayout = DataParserUtil.createAmountDetail(mView.getBillType());

    }
}
