/*
 * Declares the account center roles. The view takes the raw list, the totals and an error signal.
 * The presenter loads and then sums, and the model wraps both the HTTP call and the summing step
 * as listener streams.
 */
package com.jalreria.erp.module.business.home.own.lease.account;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

public interface BusinessHomeOwnLeaseAccountContract {

	interface IView extends IBaseView {
		void update(List<AccountData> data);

		void update(AccountData result);

		void onError();
	}

	interface IPresenter extends IBasePresenter<IView, IModel> {
		void getData();

		void parse(List<AccountData> data);
	}

	interface IModel extends IBaseModel {
		void getData(Rx2RequestListener<MessageStateResultBean<List<AccountData>>> listener);

		void parseData(List<AccountData> data, Rx2RequestListener<AccountData> listener);
	}

	interface IService {
		/**
		 * Fetches the accounts as a list wrapped in MessageStateResultBean, delivered as a
		 * Flowable.
		 */
		@GET("merchant/accounts")
		Flowable<MessageStateResultBean<List<AccountData>>> getData();
	}
}
