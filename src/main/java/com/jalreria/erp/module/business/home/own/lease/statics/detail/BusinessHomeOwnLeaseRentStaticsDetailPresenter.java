/*
 * Converts a 1-based page into a record offset of (page - 1) * 20, so page 1 asks for offset 0 and
 * page 3 for offset 40. It then routes the model's result back to the view.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.impl.StaticsBrandItemImpl;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BusinessHomeOwnLeaseRentStaticsDetailPresenter extends BasePresenter<BusinessHomeOwnLeaseRentStaticsDetailContract.IView,BusinessHomeOwnLeaseRentStaticsDetailContract.IModel>implements BusinessHomeOwnLeaseRentStaticsDetailContract.IPresenter {

    public BusinessHomeOwnLeaseRentStaticsDetailPresenter(BusinessHomeOwnLeaseRentStaticsDetailContract.IView view, BusinessHomeOwnLeaseRentStaticsDetailContract.IModel iModel) {
        super(view, iModel);
    }

    @Override
    public void getList(int page, String shopId, int type, int typeDate, String startTime, String endTime) {
        if (mModel != null){
            mModel.getList(mView.getAdapter(), (page - 1)*20, shopId, type, typeDate, startTime, endTime, create((MessageStateResultBean<List<StaticsBrandItemImpl>> bean) -> {
                    // checkResultValidate yields null for an unusable response, which is reported
                    // as a failure for that page. Otherwise a copy of the list is sent with
                    // isAppend set to false.
                    List<StaticsBrandItemImpl> dt = checkResultValidate(bean);
                    if (dt == null) {
                        mView.updateListFailure(page);
                    } else {
                        mView.updateList(page,new ArrayList<>(dt),false);
                    }
            }, message -> {
                    // An error shows its message and also ends the page as failed, so the view's
                    // paging state is closed either way.
                    showError(message);
                    mView.updateListFailure(page);
            }, () -> mView.dismissProgress(), () -> mView.dismissProgress(), mView.shouldShowProgress()));
        }
    }
}
