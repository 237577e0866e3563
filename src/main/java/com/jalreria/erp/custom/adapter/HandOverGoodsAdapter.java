/*
 * Supplies swipeable rows for hand-over history entries, drawing each entry's time range and user
 * name inside the row container passed in by MySwipeAdapter. The base class gets a 50 dp value
 * converted to pixels plus the right-click listener. This class keeps its own list and answers
 * count, item and id from it by position.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.HandOverHistoryVO;

import java.util.ArrayList;

public class HandOverGoodsAdapter extends MySwipeAdapter {
	
	ArrayList<HandOverHistoryVO> mListData;
	
	public HandOverGoodsAdapter(Context context, ArrayList<HandOverHistoryVO> listData, IOnItemRightClickListener l) {
		super(context, OtherUtil.dip2px(context, 50), l);
		mListData = listData;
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
	protected void initChildView(View convertView, int position) {
		ViewGroup frameLayout = (ViewGroup)convertView;
		View childLayout;
		ViewHolder holder;
		// An empty container has not been filled yet. Inflating with a non-null root attaches the
		// layout and returns that root, so childLayout is convertView itself and the holder tag
		// lands where the else branch reads it back.
		if(frameLayout.getChildCount()==0) {
			childLayout = LayoutInflater.from(mContext).inflate(R.layout.custom_hand_over_history_item, (ViewGroup)convertView);
			holder = new ViewHolder();
			holder.tvDate = (MyTitleTextView) childLayout.findViewById(R.id.tvDate);
			holder.tvName = (MyTitleTextView) childLayout.findViewById(R.id.tvName);
			holder.tvUserName = (MyTitleTextView) childLayout.findViewById(R.id.tvUserName);
			// Hidden once at inflation; rows in this list never show the third field.
			holder.tvUserName.setVisibility(View.GONE);
			childLayout.setTag(holder);
		} else {
			childLayout = frameLayout.getChildAt(0);
			holder = (ViewHolder)convertView.getTag();
		}
		
		final HandOverHistoryVO vo = mListData.get(position);
		// Both ends of the hand-over period are formatted by DateUtils.getFormatTime and joined
		// with " - ".
		holder.tvDate.setInputValue(DateUtils.getFormatTime(vo.getHand_begin()) + " - " + DateUtils.getFormatTime(vo.getHand_end()));
		holder.tvName.setInputValue(vo.getUser_name());
	}
	
	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes whenever items before it are added or
		// removed.
		return position;
	}

}
