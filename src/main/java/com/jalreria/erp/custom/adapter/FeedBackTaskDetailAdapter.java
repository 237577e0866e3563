/*
 * Lists FeedbackTaskDetailListVO entries as title and value buttons, the title being the user name
 * followed by a colon and the value the entry's count. Tapping a button hands that entry to the
 * listener's onDetail.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButtonLeft;
import com.jalreria.erp.vo.FeedbackTaskDetailListVO;

import java.util.ArrayList;

public class FeedBackTaskDetailAdapter extends MyBaseAdapter {
	private IFeedBackTaskDetailAdapterListener mListener;

	public FeedBackTaskDetailAdapter(Context mContext,
			ArrayList<FeedbackTaskDetailListVO> mListData, IFeedBackTaskDetailAdapterListener mListener) {
		super(mContext, mListData);
		this.mListener = mListener;
	}

	@Override
	protected View generalView(Object o, View convertView, ViewGroup parent) {
		// Items must be FeedbackTaskDetailListVO; the cast happens before the holder work, so a
		// wrong type fails before any view is inflated.
		final FeedbackTaskDetailListVO vo = (FeedbackTaskDetailListVO) o;
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_feedback_task_detail_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyInputButtonLeft) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setTitle(vo.getuName() + ":");
		holder.tvName.setInputValue(vo.getCount());
		// The listener is attached to the tvName button rather than to the whole row, so only taps
		// on that view reach onDetail; mListener is called without a null check, so the
		// constructor must receive a listener.
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onDetail(vo);
				
			}
		});
		return convertView;
	}

	class ViewHolder {
		MyInputButtonLeft tvName;
	}
	/**
	 * Receives the entry whose button was tapped.
	 */
	public interface IFeedBackTaskDetailAdapterListener {
		void onDetail(FeedbackTaskDetailListVO vo);
	}
}
