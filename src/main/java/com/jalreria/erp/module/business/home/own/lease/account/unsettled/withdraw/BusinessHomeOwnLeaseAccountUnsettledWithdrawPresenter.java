/*
 * Forwards a withdraw request from the view to the model and maps the reply to a view callback.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw;

import android.text.TextUtils;

import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw.impl.Bundle;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

import java.util.List;

public class BusinessHomeOwnLeaseAccountUnsettledWithdrawPresenter extends BasePresenter<BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IView, BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IModel> implements BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IPresenter {

    public BusinessHomeOwnLeaseAccountUnsettledWithdrawPresenter(BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IView iView, BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void withdraw(int type, List<Bundle> data) {
        // With no model nothing is sent and the view gets no callback, so the button's click has
        // no visible effect.
        if (mModel != null)
            mModel.withdraw(type, data, create(stateMessageBean -> {
                if (stateMessageBean == null) {
                    mView.onError();
                    return;
                }
                // A null reply, a false state with an empty message or a thrown error all end in
                // onError. A false state with a message shows that message in a dialog instead,
                // and only a true state reaches onSuccess.
                if (stateMessageBean.getState()) {
                    mView.onSuccess();
                } else if (TextUtils.isEmpty(stateMessageBean.getMsg())) {
                    mView.onError();
                } else {
                    mView.showMsgDialog(stateMessageBean.getMsg());
                }
            }, throwable -> {
                mView.onError();
            }));
    }
}
