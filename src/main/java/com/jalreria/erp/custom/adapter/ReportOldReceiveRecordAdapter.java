/*
 * Shows old-material receive records with time, piece count and weight, hand-over user and
 * receiver. Recycled rows supplied by MyBaseAdapter are reused through a tagged holder. The
 * hand-over label depends on the depot type given to setDeportType, which has to be set before
 * rows are drawn for the label to change.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PayMaterialRecordVO;

import java.util.ArrayList;

/**
 * 旧料收取记录
 */
public class ReportOldReceiveRecordAdapter extends MyBaseAdapter {
	
	/**
	 * Holds "0", "1" or "2" to choose the hand-over label, and stays null until setDeportType is
	 * called.
	 */
	private String deportType;

	public ReportOldReceiveRecordAdapter(Context context,
			ArrayList<PayMaterialRecordVO> mList) {
		super(context, mList);
	}
	
	public void setDeportType(String deportType){
		this.deportType = deportType;
	}

	class ViewHolder {
		MyTypefaceTextView tvTime;
		MyTypefaceTextView tvNumber;
		MyTitleTextView tvHand;
		MyTitleTextView tvReceiver;
	}

	@Override
	protected View generalView(Object object, View arg1, ViewGroup arg2) {
		View mView;
		ViewHolder holder;
		if (arg1 == null) {
			mView = mLif.inflate(
					R.layout.fragment_report_old_receive_record_item, null);
			holder = new ViewHolder();
			holder.tvTime = (MyTypefaceTextView) mView
					.findViewById(R.id.tvTime);
			holder.tvNumber = (MyTypefaceTextView) mView
					.findViewById(R.id.tvNumber);
			holder.tvHand = (MyTitleTextView) mView
					.findViewById(R.id.tvHand);
			holder.tvReceiver = (MyTitleTextView) mView
					.findViewById(R.id.tvReceiver);
			mView.setTag(holder);
		} else {
			mView = arg1;
			holder = (ViewHolder) arg1.getTag();
		}

		final PayMaterialRecordVO vo = (PayMaterialRecordVO)object;
		
		holder.tvTime.setText(DateUtils.getFormatTime(vo.getBill_time()));
		
		// The count and weight are joined into one text. Number "3" gives "3件/" plus
		// formatDoubleKeep3 of the weights plus "g", and an empty number starts the text with
		// "0件/" instead.
		String mNumber = "";
		if (!TextUtils.isEmpty(vo.getNumber())) {
			mNumber = vo.getNumber() + "件";
		} else {
			mNumber = "0件";
		}
		mNumber = mNumber + "/" + OtherUtil.formatDoubleKeep3(vo.getWeights())
				+ "g";
		holder.tvNumber.setText(mNumber);
		
		// Any value other than "0", "1" or "2", including null, leaves the title as it came from
		// the layout or from the recycled row.
		if("0".equals(deportType)){//交班人
			holder.tvHand.setInputTitle("交班人:");
		}else if("1".equals(deportType)){//交料人
			holder.tvHand.setInputTitle("交料人:");
		}else if("2".equals(deportType)){//出库人
			holder.tvHand.setInputTitle("出库人:");
		}
		
		holder.tvHand.setInputValue(vo.getBill_hand_user_name());
		
		holder.tvReceiver.setInputValue(vo.getBill_receive_user_name());
		
		return mView;
	}

}
