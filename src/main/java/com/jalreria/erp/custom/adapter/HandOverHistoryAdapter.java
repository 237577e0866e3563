/*
 * Lists hand-over history records, showing each record's period, user name and paid amount. A
 * tapped record is passed to the IHandOverHistoryAdapterListener given at construction. Rows are
 * reused through a ViewHolder stored in the view tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.HandOverHistoryVO;

import java.util.ArrayList;

public class HandOverHistoryAdapter extends MyBaseAdapter {

	public IHandOverHistoryAdapterListener mListener;
	
	public HandOverHistoryAdapter(Context context, ArrayList<HandOverHistoryVO> dataList, IHandOverHistoryAdapterListener l) {
		super(context, dataList);
		this.mListener = l;
	}

	/**
	 * 条目
	 */
	class ViewHolder {
		MyTitleTextView tvDate;
		MyTitleTextView tvName;
		MyTitleTextView tvUserName;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.custom_hand_over_history_item, null);
			holder = new ViewHolder();
			holder.tvDate = (MyTitleTextView) convertView.findViewById(R.id.tvDate);
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvUserName = (MyTitleTextView) convertView.findViewById(R.id.tvUserName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final HandOverHistoryVO vo = (HandOverHistoryVO) object;
		// The period's start and end are each formatted with DateUtils.getFormatTime and joined
		// with " - ".
		holder.tvDate.setInputValue(DateUtils.getFormatTime(vo.getHand_begin()) + " - " + DateUtils.getFormatTime(vo.getHand_end()));
		holder.tvName.setInputValue(vo.getUser_name());
		// Despite its name, the third field carries the paid amount, prefixed with ￥.
		holder.tvUserName.setInputValue("￥" + vo.getPaid());
		
		// Reattached on every bind and capturing the final vo, so a recycled row reports the
		// record it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onClick(vo);
			}
		});

		return convertView;
	}
	
	/**
	 * onClick receives the record of the tapped row.
	 */
	public interface IHandOverHistoryAdapterListener {
		void onClick(HandOverHistoryVO vo);
	}
}
