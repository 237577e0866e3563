/*
 * Declares the withdrawal flow's layers. A Retrofit service posts to "account/withdraw" and
 * returns a `MessageStateResultBean` stream. The model builds that call and hands it to a
 * listener. The presenter exposes the `withdraw` entry point, and the view receives success or
 * failure. Amount and channel travel as strings, with the channel being a Channel name.
 */
package com.jalreria.erp.module.consumer.home.own.balance;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConsumerHomeOwnBalanceContract {
	interface IService {
		@POST("account/withdraw")
		Flowable<MessageStateResultBean<String>> withdraw(@Body RequestBody body);
	}

	interface IView extends IBaseView {
		void onSuccess();
		void onFailure(String msg);
	}

	interface IPresenter extends IBasePresenter<IView, IModel> {
		void withdraw(String amount, String channel);
	}

	interface IModel extends IBaseModel {
		/**
		 * Returns nothing; the request stream goes to the listener, which receives the result.
		 */
		void withdraw(String amount, String channel, Rx2RequestListener<MessageStateResultBean<String>> listener);
	}
}
