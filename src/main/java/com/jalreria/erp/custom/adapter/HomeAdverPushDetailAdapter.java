/*
 * Shows one row per push-detail record: the goods name, the formatted click time, the viewer's
 * name and three counts. Rows are recycled through a private ViewHolder stored in the view tag,
 * and the rows set no click handlers.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.BrandsPushDetailVO;

import java.util.ArrayList;

/**
 * 推送详情页面 适配器
 */
public class HomeAdverPushDetailAdapter extends MyBaseAdapter {
	
	public HomeAdverPushDetailAdapter(Context context, ArrayList<BrandsPushDetailVO> dataList) {
		super(context, dataList);
	}
	
	private class ViewHolder {
		TextView tvName; //货品名称
		MyTitleTextView tvClickTime; // 查看时间
		MyTitleTextView tvClickPerson; // 查看人物
		MyTitleTextView tvPush; // 推送量
		MyTitleTextView tvClick; // 浏览量
		MyTitleTextView tvShare; // 分享量
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLif.inflate(R.layout.fragment_home_adver_push_detail_item, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvClickTime = (MyTitleTextView) convertView.findViewById(R.id.tvClickTime);
			holder.tvClickPerson = (MyTitleTextView) convertView.findViewById(R.id.tvClickPerson);
			holder.tvPush = (MyTitleTextView) convertView.findViewById(R.id.tvPush);
			holder.tvClick = (MyTitleTextView) convertView.findViewById(R.id.tvClick);
			holder.tvShare = (MyTitleTextView) convertView.findViewById(R.id.tvShare);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The list must hold only BrandsPushDetailVO; any other type makes this cast throw
		// ClassCastException.
		BrandsPushDetailVO vo = (BrandsPushDetailVO)object;
		holder.tvName.setText(vo.getName());
		// The click time is formatted with DateUtils.getFormatTime2, unlike the getFormatTime used
		// by the hand-over lists.
		holder.tvClickTime.setInputValue(DateUtils.getFormatTime2(vo.getClick_time()));
		holder.tvClickPerson.setInputValue(vo.getUser_name());
		// Counts become text by concatenation with ""; tvClick shows getClick, while tvPush shows
		// getShow.
		holder.tvClick.setInputValue(vo.getClick() + "");
		holder.tvPush.setInputValue(vo.getShow() + "");
		holder.tvShare.setInputValue(vo.getShare() + "");
		
		return convertView;
	}
}
