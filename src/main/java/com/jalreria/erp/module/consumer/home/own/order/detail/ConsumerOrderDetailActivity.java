/*
 * Shows one consumer order's details as a list, with an optional bottom bar of action buttons
 * inflated from a ViewStub, and serves as the view for ConsumerOrderDetailPresenter. dataType and
 * id come from the Intent extras and decide what the presenter loads and which bottom layout it
 * requests. initView hands setup to the presenter, and load requests from the list machinery go to
 * the presenter's pullData. The presenter then calls back inflateView, the button init methods and
 * show/hide. The stub's inflate listener stores inflatedView, which the button and visibility
 * methods depend on.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityDetailOrderConsumerBinding;
import com.jalreria.erp.module.common.home.content.stores.ColorDividerItemDecoration;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseItem;

@Route(path = "/module/consumer/home/own/order/detail")
public class ConsumerOrderDetailActivity extends BaseActivity<ConsumerOrderDetailContract.IPresenter,ActivityDetailOrderConsumerBinding> implements ConsumerOrderDetailContract.IView, ViewStub.OnInflateListener{
	/**
	 * Read by DataPresenter and the model as 0 share, 1 completion or 2 abnormal.
	 */
	int dataType;
	String id;
	/**
	 * Root of the inflated bottom bar. It is set only in onInflate and stays null until the stub
	 * inflates, or for good when the layout id is 0.
	 */
	View inflatedView;
	/**
	 * Set true by the presenter for the length of a relet or compensate request and false when a
	 * details load starts.
	 */
	private boolean isProgressShown=false;

	@Override
	public int getDataType() {
		return dataType;
	}
	@Override
	public String getId() {
		return id;
	}

	@Override
	public void showButtonLayout() {
		if(!mViewBinding.stub.isInflated()&&mPresenter!=null){
			mPresenter.inflateView();
		}
		if(inflatedView!=null){
			inflatedView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideButtonLayout() {
		if(inflatedView!=null){
			inflatedView.setVisibility(View.GONE);
		}
	}

	@Override
	protected boolean shouldShowProgress() {
		// && binds tighter than ||, so the presenter's flag shows progress on its own, whatever
		// the base class decides.
		return super.shouldShowProgress()&&isShowProgress()||isProgressShown;
	}
	@Override
	protected void pullData() {
		super.pullData();
		setShowProgress(true);
		startPullData();
	}

	@Override
	public void initRecycler() {
		final ColorDividerItemDecoration itemDecoration = new ColorDividerItemDecoration();
		itemDecoration.setDividerHeight(ScreenUtils.dip2px(4));
		itemDecoration.addDividerHeight(1,ScreenUtils.dip2px(10));
		addItemDecoration(itemDecoration);
		setLayoutManager(new LinearLayoutManager(getContext()));
		buildHelper(mViewBinding.base.layout.refreshLayout);
	}

	@Override
	public void inflateView(@LayoutRes int layoutId) {
		ViewStub viewStub = mViewBinding.stub.getViewStub();
		// A ViewStub can be inflated only once, so the isInflated check keeps repeated calls
		// harmless. The listener must be registered before inflate() so that onInflate records
		// inflatedView.
		if(viewStub!=null&&!mViewBinding.stub.isInflated()){
			mViewBinding.stub.setOnInflateListener(this);
			viewStub.setLayoutResource(layoutId);
			viewStub.inflate();
			mViewBinding.base.toolbar.setTitle(provideToolbarTitle());
		}
	}
	@Override
	public void enableButton(Button button) {
		if(button==null){
			return;
		}
		button.setEnabled(true);
	}

	@Override
	public void disableButton(Button button) {
		if(button==null){
			return;
		}
		button.setEnabled(false);
	}

	@Override
	public View getInflatedView() {
		// Inflates on demand through the presenter. The result can still be null, for example for
		// completion orders whose layout id is 0.
		if(inflatedView==null){
			if(mPresenter!=null){
				mPresenter.inflateView();
			}
		}
		return inflatedView;
	}

	@Override
	public void initReletButton(Button button) {
		if(button!=null){
			// mPresenter is checked at click time, not when the listener is attached.
			button.setOnClickListener(v -> {
				if(mPresenter!=null){
					mPresenter.relet();
				}
			});
		}

	}

	@Override
	public void initCompensateButton(Button button) {
		if(button!=null) {
			button.setOnClickListener(v -> {
				if(mPresenter!=null){
					mPresenter.compensate();
				}
			});
		}
	}
	@Override
	public void initRepresentButton(Button button) {
		if(button!=null) {
			button.setOnClickListener(v -> {
				if(mPresenter!=null){
					mPresenter.represent();
				}
			});
		}
	}

	/**
	 * Handed to the checkout screen through getResultReceiver. A RESULT_OK result closes this
	 * detail screen. With a null Handler, onReceiveResult is called on the sending thread instead
	 * of being posted.
	 */
	private ResultReceiver receiver=new ResultReceiver(null) {
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			if(resultCode==RESULT_OK){
				finish();
			}
		}
	};
	@Override
	public ResultReceiver getResultReceiver() {
		return receiver;
	}
	@Override
	public void setProgressShown(boolean isProgressShown) {
		this.isProgressShown=isProgressShown;
	}

	/**
	 * A LayoutTransition on the root makes visibility changes among its direct children animate.
	 */
	@Override
	public void setViews() {
		((ViewGroup)mViewBinding.getRoot()).setLayoutTransition(new LayoutTransition());
	}

	@Override
	protected void initView() {
		super.initView();
		// The presenter calls back setViews, setToolbar and initRecycler, in that order.
		if(mPresenter!=null){
			mPresenter.setViews();
		}
	}

	@Override
	protected ConsumerOrderDetailContract.IPresenter createPresenter() {
		return new ConsumerOrderDetailPresenter(this,new ConsumerOrderDetailModel());
	}
	/**
	 * page and pageData are ignored. Each load fetches the whole order again, and the presenter
	 * delivers the result as page 1.
	 */
	@Override
	public void startLoadData(int page, PageData<BaseItem> pageData) {
		if(mPresenter!=null){
			mPresenter.pullData();
		}
	}

	@Override
	protected CharSequence provideToolbarTitle() {
		return "单据详情";
	}

	@Override
	protected int provideToolbarTitleColorResId() {
		return R.color.white;
	}

	@Override
	protected boolean translucentStatusBar() {
		return true;
	}

	@Override
	public void setToolbar() {

	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_detail_order_consumer;
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		this.inflatedView=inflated;
	}

	@Override
	public int getReletButtonId() {
		return R.id.btnRelet;
	}

	@Override
	public int getShareInflateViewId() {
		return R.layout.layout_activity_detail_order_consumer_share_bottom_item;
	}
	@Override
	public int getCompensateButtonId() {
		return R.id.btnCompensate;
	}
	@Override
	public int getRepresentButtonId() {
		return R.id.btnRepresent;
	}
	@Override
	public int getAbnormalInflateViewId() {
		return R.layout.layout_activity_detail_order_consumer_abnormal_bottom_item;
	}
	/**
	 * 0 means completion orders have no bottom bar, so the presenter skips both inflation and
	 * button setup.
	 */
	@Override
	public int getCompletionInflateViewId() {
		return 0;
	}
	@Override
	protected boolean shouldRefreshData() {
		return true;
	}

	@Override
	public void onLoadEnd(boolean isSuccess) {

	}
	@Override
	protected boolean isARouterInjected() {
		return true;
	}

}
