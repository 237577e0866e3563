/*
 * Lists the people who viewed a push. Each row shows the user name as the first field's title and
 * the role name as its value, plus the click count, click time and mobile number. Tapping the
 * phone or SMS area passes the row's BrandsPushPersonVO to the listener's onPhone or onSMS;
 * placing the call or sending the message is left to the listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.BrandsPushPersonVO;

import java.util.ArrayList;

/**
 * 点击详情 -- 个人 适配器
 */
public class HomeAdverPushDetailPersonAdapter extends MyBaseAdapter {

	/**
	 * Used by both tap handlers, so it must be non-null before a phone or SMS area is tapped.
	 */
	private IHomeAdverPushDetailPersonAdapterListener mListener;
	
	public HomeAdverPushDetailPersonAdapter(Context mContext, ArrayList<BrandsPushPersonVO> dataList, IHomeAdverPushDetailPersonAdapterListener map) {
		super(mContext, dataList);
		this.mListener = map;
		this.mContext = mContext;
	}
	
	class ViewHolder {
		MyTitleTextView tvName; // 人物
		MyTitleTextView tvClick;
		MyTitleTextView tvClickTime; // 查看时间
		TextView tvMobile; // 手机号码
		
		RelativeLayout layoutPhone, layoutSms;
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_home_adver_push_detail_person_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
			holder.tvClick = (MyTitleTextView) convertView.findViewById(R.id.tvClick);
			holder.tvClickTime = (MyTitleTextView) convertView.findViewById(R.id.tvClickTime);
			holder.tvMobile = (TextView) convertView.findViewById(R.id.tvMobile);
			holder.layoutPhone = (RelativeLayout) convertView.findViewById(R.id.layoutPhone);
			holder.layoutSms = (RelativeLayout) convertView.findViewById(R.id.layoutSms);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final BrandsPushPersonVO vo = (BrandsPushPersonVO)object;
		// The name field's title and value are both set per row: the title to the user name, the
		// value to the role name.
		holder.tvName.setInputTitle(vo.getUser_name());
		holder.tvName.setInputValue(vo.getRoleName());
		holder.tvClick.setInputValue(vo.getClick() + "");
		holder.tvMobile.setText(vo.getUser_mobile());
		
		// Formatted with DateUtils.getFormatTime2, the same formatter used for the push-detail
		// rows.
		holder.tvClickTime.setInputValue(DateUtils.getFormatTime2(vo.getClick_time()));
		
		// Both handlers are reattached on every bind and capture the final vo, so a recycled row
		// calls back with the record it now shows.
		holder.layoutPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onPhone(vo);
			}
		});
		
		holder.layoutSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onSMS(vo);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Each method receives the record of the row whose area was tapped; the adapter does nothing
	 * else on those taps.
	 */
	public interface IHomeAdverPushDetailPersonAdapterListener {
		public void onPhone(BrandsPushPersonVO vo);
		public void onSMS(BrandsPushPersonVO vo);
	}

}
