/*
 * Fills list rows with push-message statistics. Each row is inflated once, its views are cached in
 * a ViewHolder stored as the row's tag, and a recycled row gets the holder back from that tag
 * instead of searching the layout again. Only BrandsPushVO items are bound; any other object
 * leaves a recycled row showing what it last displayed.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.BrandsPushVO;

import java.util.ArrayList;

public class HomeAdverPushMsgAdapter extends MyBaseAdapter{

	public HomeAdverPushMsgAdapter(Context context,
			ArrayList<BaseVO> listData) {
		super(context, listData);
		
	}
	
	@Override
	protected View generalView(Object obj, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		if(convertView==null){
			viewHolder = new ViewHolder();
			// With a null root the layout is not attached here; the list attaches the returned row
			// itself.
			convertView = mLif.inflate(R.layout.fragment_home_adver_push_msg_item,null);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvSendTime = (MyTitleTextView) convertView.findViewById(R.id.tvSendTime);
			viewHolder.tvSendTo = (MyTitleTextView) convertView.findViewById(R.id.tvSendTo);
			viewHolder.tvPush = (MyTitleTextView) convertView.findViewById(R.id.tvPush);
			viewHolder.tvClick = (MyTitleTextView) convertView.findViewById(R.id.tvClick);
			viewHolder.tvShare = (MyTitleTextView) convertView.findViewById(R.id.tvShare);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(obj instanceof BrandsPushVO){
			BrandsPushVO vo = (BrandsPushVO) obj;
			viewHolder.tvName.setText(vo.getTitle());
			// The raw push time goes through DateUtils.getFormatTime before display.
			viewHolder.tvSendTime.setInputValue(DateUtils.getFormatTime(vo.getPush_time()));
			viewHolder.tvSendTo.setInputValue(vo.getPush_obj());
			// Appending "" turns each numeric count into text. The click count goes to tvClick,
			// the show count to tvPush and the share count to tvShare.
			viewHolder.tvClick.setInputValue(vo.getClick()+"");
			viewHolder.tvPush.setInputValue(vo.getShow()+"");
			viewHolder.tvShare.setInputValue(vo.getShare()+"");
		}
		
		
		return convertView;
	}

	
	/**
	 * Holds the six views found at inflation, so rebinding a recycled row needs no findViewById
	 * calls.
	 */
	private class ViewHolder {
		TextView tvName;
		MyTitleTextView tvSendTime;
		MyTitleTextView tvSendTo;
		MyTitleTextView tvPush;
		MyTitleTextView tvClick;
		MyTitleTextView tvShare;
		
	}
}
