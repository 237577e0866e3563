/*
 * Renders marketing policies, one row per policy. Each row shows the policy name and a creation
 * time converted from a seconds string. It also shows an enabled label chosen by the flag "0" or
 * "1". The last field is either a permanent-validity label or a start-to-end range built from up
 * to four date and time strings.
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
import com.jalreria.erp.vo.MarketingPolicyVO;

import java.util.ArrayList;

public class MarketingPolicyAdapter extends MyBaseAdapter {

	public MarketingPolicyAdapter(Context context, ArrayList<MarketingPolicyVO> data) {
		super(context, data);

	}

	@Override
	protected View generalView(Object data, View convertView, ViewGroup parent) {
		MarketingPolicyVO vo = (MarketingPolicyVO) data;
		ViewHolder holder;
		// A null convertView gets a new row and holder, and a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_marketing_policy_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvMarketingPolicyName);
			holder.tvCreateTime = (MyTitleTextView) convertView.findViewById(R.id.tvMarketingPolicyCreateTime);
			holder.tvEnable = (MyTypefaceTextView) convertView.findViewById(R.id.tvMarketingPolicyEnable);
			holder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvMarketingPolicyTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setInputValue(vo.getPolicyName());
		try{
			// The policy time is a count of seconds, scaled by 1000 to milliseconds for
			// formatting. A non-numeric or null value throws, is caught, and leaves the field with
			// whatever text it held before.
			long dateLong = Long.parseLong(vo.getPolicyTime()) * 1000;
			holder.tvCreateTime.setInputValue(DateUtils.getFormatedDateTime(DateUtils.DATETIME_SIMPLE, dateLong));
		}catch(Exception e){
			
		}
		String enable = vo.getPolicyEnabled();
		// Flags other than "0" and "1" leave the label text unchanged, and the same holds for time
		// modes other than "1" and "0" below.
		if ("0".equals(enable)) {
			holder.tvEnable.setText("未启用");
		} else if ("1".equals(enable)) {
			holder.tvEnable.setText("启用中");
		}
		String policyTimeMode = vo.getPolicyTimeMode();
		if ("1".equals(policyTimeMode)) {// 永久有效
			holder.tvTime.setInputValue("永久有效");
		} else if ("0".equals(policyTimeMode)) {
			String startDate = vo.getPolicySDate();
			String startTime = vo.getPolicySTime();
			String endDate = vo.getPolicyEDate();
			String endTime = vo.getPolicyETime();
			// isull records that an end date was written, so an end time then goes in parentheses
			// after it rather than standing alone.
			boolean isull = false;
			StringBuffer timer = new StringBuffer();
			if(!TextUtils.isEmpty(startDate)){
				timer.append(startDate);
			}
			if(!TextUtils.isEmpty(startTime)){
				if(timer.length() > 0){
					timer.append("(");
					timer.append(startTime);
					timer.append(")");
				}else{
					timer.append(startTime);
				}
			}
			// Take start date S, start time T, end date E and end time F: all four yield "S(T) -
			// E(F)", and only T and F yield "T - F". With no start parts the separator is skipped
			// and only the end parts appear, and with all four empty the result is an empty
			// string.
			if(timer.length() > 0){
				timer.append(" - ");
			}
			if(!TextUtils.isEmpty(endDate)){
				timer.append(endDate);
				isull = true;
			}
			if(!TextUtils.isEmpty(endTime)){
				if(isull){
					timer.append("(");
					timer.append(endTime);
					timer.append(")");
				}else{
					timer.append(endTime);
				}
			}
			String res = timer.toString();
			holder.tvTime.setInputValue(res);
		}
		return convertView;
	}

	class ViewHolder {
		public MyTitleTextView tvName;
		public MyTitleTextView tvCreateTime;
		public MyTypefaceTextView tvEnable;
		public MyTitleTextView tvTime;
	}

}
