/*
 * Groups the MVP roles for the scan screen. The presenter fetches nearby stores, switches the
 * current store, and looks up goods by scanned code. The model carries out these calls through the
 * Retrofit endpoints in IService and reports back through Rx2RequestListener. Results reach the
 * view as a store list, a single good's detail or a list of goods.
 */
package com.jalreria.erp.module.consumer.home.scan;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsumerScanContract {

	interface IView extends IBaseView {
		/**
		 * 绑定门店列表
		 */
		void update(List<StoreProvider> data);


		void onStoreUpload(StoreProvider store);

		void onStoreUploadFailure(StoreProvider store);

		void goToAppendingGoodPage(StoreProvider store, String barcode, String price);

		void enterToDetail(SearchGood data);

		void enterToList(List<SearchGood> data);

		void continueScan();

	}

	interface IPresenter extends IBasePresenter<IView, IModel> {
		/**
		 * Unlike the model version, this one also takes the StoreProvider; the model gets only the
		 * cid and sid strings.
		 */
		void getGoodList(StoreProvider store, String cid, String sid, String price, String noMedicine, String codeLine);


		void getStoreList(String longitude, String latitude, String accessToken);

		/**
		 * 切换门店
		 */
		void setStore(StoreProvider store);
	}

	interface IModel extends IBaseModel {
		/**
		 * The listener receives the decoded goods list from the goods/scan endpoint.
		 */
		void getGoodList(String cid, String sid, String price, String noMedicine, String codeLine, Rx2RequestListener<List<SearchGood>> datums);

		void getStoreList(String longitude, String latitude, String accessToken, Rx2RequestListener<List<StoreProvider>> datums);

		void setStore(String sid, Rx2RequestListener<MessageStateResultBean<String>> datum);
	}


	interface IService {
		/**
		 * 扫码查询商品
		 */
		@GET("goods/scan")
		Flowable<MessageStateResultBean<List<SearchGood>>> queryGoodList(@Query("cid") String cid, @Query("sid") String shop_id, @Query("qr") String price, @Query("price") String noMedicine, @Query("letter") String codeLine);

		@GET("shops/nearby")
		Flowable<MessageStateResultBean<List<StoreProvider.DefaultStoreProvider>>> queryStoreList(@Query("longitude") String longitude, @Query("latitude") String latitude, @Query("merchant_id") String merchantId);

		/**
		 * The sid travels as a query parameter, not a request body.
		 */
		@POST("shops/current")
		Flowable<MessageStateResultBean<String>> setStore(@Query("sid") String sid);
	}

}
