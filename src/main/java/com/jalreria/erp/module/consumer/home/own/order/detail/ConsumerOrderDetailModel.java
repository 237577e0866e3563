/*
 * Makes the order detail network calls through a Retrofit service created in the instance
 * initializer. Each call passes the service's Observable through checkMessageBean and hands the
 * result to the caller's listener via create. getList also turns the response into list items,
 * using a binder chosen by dataType, and passes the order's bill to a second listener on the way.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import com.jalreria.erp.module.consumer.home.own.order.OrderData;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

public class ConsumerOrderDetailModel implements ConsumerOrderDetailContract.IModel {
	private ConsumerOrderDetailContract.IService service;

	{
		service = RetrofitServiceCreator.getInstance()
				.createRetrofitService(2, ConsumerOrderDetailContract.IService.class);
	}

	// data type: 0 share, 2 abnormal, anything else completion
	private WrapBinder getBinder(int dataType) {
		// A new binder is made for each response. Unknown types such as 3 or -1 get the completion
		// binder here, whereas DataPresenter inflates no bottom bar for them.
		switch (dataType) {
			case 0:
				return new ShareWrapBinder();
			case 2:
				return new AbnormalWrapBinder();
			default:
				return new CompletionWrapBinder();
		}
	}

	@Override
	public void getList(int dataType, String id,
	                    Rx2RequestListener<List<BaseItem>> requestListener, Rx2RequestListener<OrderData> dataBeanRx2RequestListener) {
		requestListener.create(checkMessageBean(service.getList(id), requestListener)
				.map(data -> {
					WrapBinder binder = getBinder(dataType);
					// The bill is sent from inside map as a side effect. With no bill, the second
					// listener is never called, and the bottom bar is not set up from this
					// response.
					if (data.getBill() != null) {
						dataBeanRx2RequestListener.create(Observable.just(data.getBill()));
					}
					return binder.wrap(data);
				}));
	}

	@Override
	public void relet(String id, Rx2RequestListener<ReletResultBean> requestListener) {
		requestListener.create(checkMessageBean(service.relet(id), requestListener));
	}

	@Override
	public void compensate(String id, Rx2RequestListener<CompensateAmountBean> requestListener) {
		// The id is sent in the body under the key order_id, built with an inherited create.
		requestListener.create(checkMessageBean(service.compensate(create("order_id", id)), requestListener));
	}
}
