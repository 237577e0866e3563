/*
 * Shows a read-only log of member-point clearing: who did it, when, and how many records were
 * cleared. There are no click handlers.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.IntegralZeroMainVO;

import java.util.ArrayList;

public class IntegralZeroAdapter extends MyBaseAdapter {

	public IntegralZeroAdapter(Context context,
			ArrayList<IntegralZeroMainVO> list) {
		super(context, list);
		
	}

	@Override
	protected View generalView(Object object, View convertView, ViewGroup parent) {
		final IntegralZeroMainVO vo = (IntegralZeroMainVO) object;
		
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.custom_integral_zero_item, null);
			holder = new ViewHolder();
			holder.tvRoleName = (TextView) convertView.findViewById(R.id.tvRoleName);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvMemo = (TextView) convertView.findViewById(R.id.tvMemo);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tvRoleName.setText(vo.getUser_name());
		holder.tvTime.setText(vo.getTime());
		// The count is embedded in fixed text, so getNum 5 gives 清零5条会员积分.
		holder.tvMemo.setText("清零" + vo.getNum() + "条会员积分");
		return convertView;
	}

	class ViewHolder{
		TextView tvRoleName,tvTime,tvMemo;
	}
}
