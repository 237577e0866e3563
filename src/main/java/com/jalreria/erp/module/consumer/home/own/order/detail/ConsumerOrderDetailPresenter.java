/*
 * Coordinates the order detail screen: it forwards setup to the view, loads details through the
 * model, and passes relet and compensate results on to the checkout screen. Bottom-bar logic that
 * depends on dataType is delegated to a DataPresenter built in the constructor with the same view
 * and model. Relet and compensate set the view's progress flag before the request and clear it in
 * the completion callback. Checkout gets the view's ResultReceiver, so a RESULT_OK result closes
 * the detail screen.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.consumer.counter.ConsumerCheckCounterActivity;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class ConsumerOrderDetailPresenter extends BasePresenter<ConsumerOrderDetailContract.IView,ConsumerOrderDetailContract.IModel> implements ConsumerOrderDetailContract.IPresenter {
	private DataPresenter presenter;
	public ConsumerOrderDetailPresenter(ConsumerOrderDetailContract.IView view, ConsumerOrderDetailContract.IModel model) {
		super(view, model);
		presenter=new DataPresenter(this,view,model);
	}

	@Override
	public void setViews() {
		mView.setViews();
		mView.setToolbar();
		mView.initRecycler();
	}

	@Override
	public void inflateView() {
		int inflateLayout = presenter.getInflateLayout();
		if (inflateLayout != 0) {
			mView.inflateView(inflateLayout);
			// without a layout there is nothing to bind, and asking for the view would inflate again
			presenter.initButton();
		}
	}

	@Override
	public void pullData() {
		if(mModel!=null){
			// Clearing the flag leaves progress during a reload to the base activity's own rule.
			mView.setProgressShown(false);
			// The list always replaces page 1, since the detail is a single page. The bill
			// callback lets DataPresenter inflate the bar and set the button states.
			mModel.getList(mView.getDataType(), mView.getId(),create(list -> mView.updateList(1,list, false)
					, s -> mView.updateListFailure(1)), create(data -> {
				presenter.initView(data);
			}));
		}
	}

	@Override
	public void relet() {
		if (mModel != null) {
			mView.setProgressShown(true);
			mModel.relet(mView.getId(), create(
					bean -> ConsumerCheckCounterActivity
							.startActivity(mView.getActivity(), bean, 3, mView.getResultReceiver())
					, s -> mView.showToast(s), () ->
							mView.setProgressShown(false)));
		}
	}

	@Override
	public void represent() {
		// Passes the order id under KEY_SINGLE_BUNDLE, with no progress flag and no model request.
		ARouter.getInstance().build("/module/consumer/home/order/abnormal/detail/appeal")
					.withString("KEY_SINGLE_BUNDLE",mView.getId())
					.navigation(mView.getContext());
	}

	@Override
	public void compensate() {
		if(mModel!=null){
			mView.setProgressShown(true);
			mModel.compensate(mView.getId(),create(bean->{
				// The response carries no order id, so it is copied in before the bean is passed
				// to checkout as a compensation.
				bean.setOrderId(mView.getId());
				ConsumerCheckCounterActivity.startActivity(mView.getActivity(),bean, ConsumerCheckCounterActivity.TYPE_COMPENSATE,mView.getResultReceiver());
			},s->mView.showToast(s),()->mView.setProgressShown(false)));
		}

	}



}
