/*
 * Loads the account list through the model and shows it, then asks the model to sum it and shows
 * the totals, so getData drives parse.
 */
package com.jalreria.erp.module.business.home.own.lease.account;

import android.text.TextUtils;

import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

import java.util.List;

public class BusinessHomeOwnLeaseAccountPresenter extends BasePresenter<BusinessHomeOwnLeaseAccountContract.IView, BusinessHomeOwnLeaseAccountContract.IModel> implements BusinessHomeOwnLeaseAccountContract.IPresenter {
	public BusinessHomeOwnLeaseAccountPresenter(BusinessHomeOwnLeaseAccountContract.IView view, BusinessHomeOwnLeaseAccountContract.IModel model) {
		super(view, model);
	}

	@Override
	public void getData() {
		if (mModel == null) {
			return;
		}
		mModel.getData(create(bean -> {
			if (bean == null) {
				mView.onError();
				return;
			}
			// A reply with no data but a message is shown as a dialog without calling onError, so
			// the action buttons keep their current visibility.
			if (bean.getData() == null && !TextUtils.isEmpty(bean.getMsg())) {
				mView.showMsgDialog(bean.getMsg());
				return;
			}
			if (bean.getData() != null) {
				mView.update(bean.getData());
				parse(bean.getData());
			} else {
				mView.onError();
			}
		}, error -> {
			// A failed request shows its message and hides the action buttons.
			mView.showToast(error);
			mView.onError();
		}));
	}

	@Override
	public void parse(List<AccountData> data) {
		if (mModel == null) {
			return;
		}
		mModel.parseData(data, create(bean -> {
			mView.update(bean);
		}, error -> {
			mView.onError();
		}));
	}
}
