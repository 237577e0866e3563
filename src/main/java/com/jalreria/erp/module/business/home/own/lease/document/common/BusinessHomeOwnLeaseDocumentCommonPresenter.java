/*
 * Forwards a page request to the model and delivers the resulting rows, or an error, to the view.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common;

import com.jalreria.erp.mvp.base.fragment.BasePresenter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class BusinessHomeOwnLeaseDocumentCommonPresenter extends BasePresenter<BusinessHomeOwnLeaseDocumentCommonContract.IView, BusinessHomeOwnLeaseDocumentCommonContract.IModel> implements BusinessHomeOwnLeaseDocumentCommonContract.IPresenter {

    public BusinessHomeOwnLeaseDocumentCommonPresenter(BusinessHomeOwnLeaseDocumentCommonContract.IView view, BusinessHomeOwnLeaseDocumentCommonContract.IModel model) {
        super(view, model);
    }

    /**
     * Page 1 asks for offset 0 and page 3 for offset 40, so each page holds 20 rows. Rows are
     * copied into a BaseItem list for the view. A failure reports the page through onError, and
     * cancellation calls onCanceled. Nothing happens while the model is null.
     */
    @Override
    public void getList(int page, int status, String option, String type, String expired, String keyword, String orderNo) {
        if (mModel != null) {
            mModel.getList((page - 1) * 20, status, option, type, expired, keyword, orderNo, create(result -> {
                List<BaseItem> items = new ArrayList<>();
                items.addAll(result);
                if (mView != null) {
                    mView.updateList(page, status, items);
                }
            }, e -> mView.onError(page), () -> {}, () -> mView.onCanceled(), false));
        }
    }
}
