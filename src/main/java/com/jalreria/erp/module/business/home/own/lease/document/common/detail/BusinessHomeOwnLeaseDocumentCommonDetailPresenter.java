package com.jalreria.erp.module.business.home.own.lease.document.common.detail;

import com.jalreria.erp.mvp.base.activity.BasePresenter;

/**
 * Prints a lease document; the view is told whether the server took the print.
 */
public class BusinessHomeOwnLeaseDocumentCommonDetailPresenter extends BasePresenter<BusinessHomeOwnLeaseDocumentCommonDetailContract.IView, BusinessHomeOwnLeaseDocumentCommonDetailContract.IModel>
        implements BusinessHomeOwnLeaseDocumentCommonDetailContract.IPresenter {

    public BusinessHomeOwnLeaseDocumentCommonDetailPresenter(BusinessHomeOwnLeaseDocumentCommonDetailContract.IView view, BusinessHomeOwnLeaseDocumentCommonDetailContract.IModel model) {
        super(view, model);
    }

    @Override
    public void print(String id) {
        // With no model there is no request and no answer to the view.
        if (mModel == null) return;
        // A null result or a false state counts as a failure, the same as a request error.
        mModel.print(id, create(bean -> mView.updateState(bean != null && bean.getState()),
                error -> mView.updateState(false)));
    }
}
