/*
 * Groups the MVP pieces of the order detail screen: the model's three requests, the view's
 * callbacks, the presenter's actions and the Retrofit endpoints behind them. The presenter calls
 * IModel methods with Rx2RequestListener callbacks. The model calls IService, and the results come
 * back through the presenter into IView methods. IView also supplies the layout and button
 * resource ids that DataPresenter looks up, and 0 means none.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import android.os.ResultReceiver;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.Button;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.order.OrderData;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.mvp.base.activity.list.ListCommonContract;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.attacher.SimpleRecyclerViewHelperProvider;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConsumerOrderDetailContract {
	interface IModel extends IBaseModel {
		/**
		 * The first listener gets the items for the recycler. The second gets the order's bill,
		 * and only when the response contains one.
		 */
		void getList(int dataType,String id,Rx2RequestListener<List<BaseItem>> requestListener,Rx2RequestListener<OrderData> dataBeanRx2RequestListener);
		void relet(String id,Rx2RequestListener<ReletResultBean> requestListener);
		void compensate(String id,Rx2RequestListener<CompensateAmountBean> requestListener);
	}
	interface IView
			extends IBaseView, SimpleRecyclerViewHelperProvider, ListCommonContract.IView {
		void initRecycler();
		/**
		 * Has effect only while the stub is not yet inflated. Later calls with a different layout
		 * id change nothing.
		 */
		void inflateView(@LayoutRes int layoutId);
		int getShareInflateViewId();
		int getCompletionInflateViewId();
		int getAbnormalInflateViewId();
		int getReletButtonId();
		int getCompensateButtonId();
		View getInflatedView();
		void disableButton(Button button);
		void enableButton(Button button);
		void showButtonLayout();
		void hideButtonLayout();
		int getDataType();
		String getId();
		void initReletButton(Button button);
		void initCompensateButton(Button button);
		void initRepresentButton(Button button);
		ResultReceiver getResultReceiver();
		int getRepresentButtonId();
		void setProgressShown(boolean isProgressShown);
		void setToolbar();
		void setViews();
	}
	interface IPresenter extends IBasePresenter<IView,IModel> {
		void pullData();
		void relet();
		void compensate();
		/**
		 * Opens the appeal screen directly, without a model request.
		 */
		void represent();
		void inflateView();
		void setViews();
	}
	interface IService {
		/**
		 * Retrofit URL-encodes the id by default when it fills the path segment.
		 */
		@GET("orders/{id}")
		Observable<MessageStateResultBean<OrderDetailData>> getList(@Path("id") String id);
		@POST("orders/re-rent/{id}")
		Observable<MessageStateResultBean<ReletResultBean>> relet(@Path("id") String id);
		/**
		 * Unlike relet, the order id goes in the request body rather than the path.
		 */
		@POST("orders/compensate")
		Observable<MessageStateResultBean<CompensateAmountBean>> compensate(@Body RequestBody requestBody);
	}
}
