/*
 * Holds the dataType-specific handling of the detail screen's bottom bar: which layout to inflate,
 * which buttons to wire after inflation, and whether to show or enable them once order data
 * arrives. ConsumerOrderDetailPresenter calls getInflateLayout and initButton when it inflates,
 * and calls initView when the bill arrives. initView inflates first, so the abnormal buttons are
 * already looked up before setAbnormalButton uses them.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import android.view.View;
import android.widget.Button;

import com.jalreria.erp.module.consumer.home.own.order.OrderData;

// data type: 0 share, 1 completion, 2 abnormal
public class DataPresenter {
	private ConsumerOrderDetailContract.IPresenter presenter;
	private ConsumerOrderDetailContract.IView view;
	private ConsumerOrderDetailContract.IModel model;
	/**
	 * Kept from initAbnormalButton so setAbnormalButton can toggle them later. They stay null
	 * outside the abnormal layout, and the view's enable and disable methods ignore null.
	 */
	private Button btnCompensate;
	private Button btnRepresent;
	DataPresenter(ConsumerOrderDetailContract.IPresenter presenter,ConsumerOrderDetailContract.IView view,ConsumerOrderDetailContract.IModel model){
		this.presenter=presenter;
		this.view=view;
		this.model=model;
	}

	void initView(OrderData data){
		// Inflation comes first and does nothing once the stub is inflated, so buttons are bound
		// before setButtons runs.
		presenter.inflateView();
		if(data==null){
			return;
		}
		setButtons(data);
	}

	private void setButtons(OrderData data){
		// Completion orders and unknown types leave the bar untouched.
		switch (view.getDataType()){
			case 0:
				setShareButton(data);
				break;
			case 2:
				setAbnormalButton(data);
				break;
			case 1:
				break;
		}
	}

	private void setAbnormalButton(OrderData data){
		// Example: status "0" with has_allege 1 shows the bar with both buttons disabled. Status
		// "1" hides the bar whatever has_allege is.
		if("0".equals(data.getStatus())){
			view.showButtonLayout();
			if(data.getHas_allege()==1){
				view.disableButton(btnRepresent);
				view.disableButton(btnCompensate);
			}else{
				view.enableButton(btnRepresent);
				view.enableButton(btnCompensate);
			}
		}else{
			view.hideButtonLayout();
		}
	}
	private void setShareButton(OrderData data){
		// An order that has already been re-rented hides the relet bar. Otherwise the bar is
		// shown, inflating it if needed.
		if(data.isIs_rerented()){
			view.hideButtonLayout();
		}else{
			view.showButtonLayout();
		}
	}

	int getInflateLayout(){
		switch (view.getDataType()){
			case 0:
				return view.getShareInflateViewId();
			case 1:
				return view.getCompletionInflateViewId();
			case 2:
				return view.getAbnormalInflateViewId();
		}
		// Unknown types return 0, which the presenter takes as no layout.
		return 0;
	}
	void initButton(){
		View inflatedView = view.getInflatedView();
		switch (view.getDataType()){
			case 0:
				initShareButton(inflatedView);
				break;
			case 1:
				initCompletionButton(inflatedView);
				break;
			case 2:
				initAbnormalButton(inflatedView);
				break;
			default:
				break;
		}
	}

	private void initShareButton(View inflated){
		if(inflated==null){
			return;
		}
		// An id of 0 means the view offers no relet button, so findViewById is not attempted.
		if(view.getReletButtonId()==0){
			return;
		}
		Button button = inflated.findViewById(view.getReletButtonId());
		if(button==null){
			return;
		}
		view.initReletButton(button);
	}
	private void initCompletionButton(View inflated){

	}
	private void initAbnormalButton(View inflated){
		if(inflated==null){
			return;
		}
		int representButtonId = view.getRepresentButtonId();
		int compensateButtonId = view.getCompensateButtonId();
		// Each button is looked up and wired on its own, so a layout missing one of them still
		// gets the other.
		if(representButtonId!=0) {
			btnRepresent = inflated.findViewById(representButtonId);
			if(btnRepresent!=null) {
				view.initRepresentButton(btnRepresent);
			}
		}
		if(compensateButtonId!=0){
			btnCompensate=inflated.findViewById(compensateButtonId);
			if(btnCompensate!=null) {
				view.initCompensateButton(btnCompensate);
			}
		}
	}
}
